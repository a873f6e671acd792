/*
 * Android home-screen fragment that fills its views from three HTTP feeds each time it starts: a
 * banner list, a news list and the home-page permission tiles. Each feed is fetched on its own
 * worker thread with OkHttp and parsed by Gson into a HomeNewBean wrapper. The result is posted to
 * myHandler, whose what code picks the branch that builds the matching adapter and click listener.
 * Permission tiles are merged with the copy stored in DeviceManager and saved back. onCreateView
 * must run before onStart, because the handler needs the views, the layout manager and the
 * homepage list set up there.
 */
package com.lanlavel.dpsmart.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.HomePageAdapter;
import com.lanlavel.dpsmart.adapter.HomePageImgAdapter;
import com.lanlavel.dpsmart.adapter.MyIndustryAdapter;
import com.lanlavel.dpsmart.bean.IndustryBean;
import com.lanlavel.dpsmart.bean.Power;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.interfaces.ViewPageCallBack;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.ui.AlertListActivity;
import com.lanlavel.dpsmart.ui.CreateEventActivity;
import com.lanlavel.dpsmart.ui.DataCenterActivity;
import com.lanlavel.dpsmart.ui.DiagramActivity;
import com.lanlavel.dpsmart.ui.GlobalSearchActivity;
import com.lanlavel.dpsmart.ui.HomePageSettingActivity;
import com.lanlavel.dpsmart.ui.HomePageURLActivity;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.lanlavel.dpsmart.ui.PatrolListActivity;
import com.lanlavel.dpsmart.view.AutoLoopViewPager;
import com.lanlavel.dpsmart.view.SimpleCircleIndicator;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.ralvolio.mobileimsdk.android.ClientCoreSDK;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 第一个主页
 */
public class HomePageFragment extends Fragment implements View.OnClickListener {

    /**
     * One Intent serves every navigation in this fragment; each launch only changes its target
     * class and the extras it sets, so extras from earlier launches stay on it.
     */
    Intent intent = new Intent();
    private AutoLoopViewPager mViewPager;
    private HomePageImgAdapter mAdapter;
    private SimpleCircleIndicator simpleindicator;
    private ScrollView scrollView_home_page;
    private ImageView iv_dianpu;
    private ImageView iv_create_event;
    private Context mContext;
    public TextView tv_store_child;
    private RelativeLayout iv_call_the_police;
    private RelativeLayout iv_call_the_patrol_shop;
    private RelativeLayout iv_data_center;
    private ImageView iv_main_right;
    private RelativeLayout iv_clients_statistics;
    private RelativeLayout rel_search;
    private View homeLayout;
    private RecyclerView recyclerView_Industry_information;
    private MyIndustryAdapter myIndustryAdapter;
    private LinearLayoutManager layoutManager;
    private MainActivity mActivity;
    private List<IndustryBean> listJournalism;
    private List<IndustryBean> listIndustry;
    private List<Power> oldHomepage;
    private String token;
    private RecyclerView recycle_permission;
    private HomePageAdapter adapter;
    private ArrayList<Power> power;
    private DeviceManager dm;
    /**
     * Filled only by the what 4 branch; it is created in onCreateView and cleared on each
     * permission response.
     */
    private ArrayList<Power> homepage; //处理后的主页权限
    private Toast mToast;
    /**
     * Ordered tile list shown in the permission grid, saved through DeviceManager, and indexed by
     * position when a tile is clicked.
     */
    private ArrayList<Power> newHomepage=new ArrayList<>();
    /**
     * A Handler built with no Looper binds to the thread that constructs the fragment. Worker
     * threads post here with what 1 for an error text, 2 for news, 3 for banners and 4 for
     * permissions; any other code is ignored.
     */
    private Handler myHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // error message
                    String error = (String) msg.obj;
                    toast(error);
                    break;
                case 2: // news list

                    // A null data field means the server sent no list, and only a toast is shown;
                    // a non-null empty list still installs an empty adapter.
                    listIndustry = (List<IndustryBean>) msg.obj;
                    if (listIndustry == null) {
                        toast("没有设备");
                    } else {
                        myIndustryAdapter = new MyIndustryAdapter(mContext, listIndustry);
                        recyclerView_Industry_information.setAdapter(myIndustryAdapter);
                        // layoutManager refuses vertical scrolling, so the news list moves with
                        // the outer ScrollView instead of scrolling itself.
                        recyclerView_Industry_information.setLayoutManager(layoutManager);
                        myIndustryAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The clicked position indexes listIndustry, the same list handed
                                // to the adapter; obs 1 marks a news link, against 0 for a banner
                                // link.
                                intent.setClass(mContext, HomePageURLActivity.class);
                                intent.putExtra("agreeMenturl", listIndustry.get(position).getUrl());
                                intent.putExtra("obs",1);
                                startActivity(intent);
                            }
                        });
                    }

                    break;
                case 3: // banner list
                    listJournalism = (List<IndustryBean>) msg.obj;
                    if (listJournalism == null) {
                        toast("没有设备");
                    } else {
                        mAdapter = new HomePageImgAdapter(mContext, listJournalism);
                        mViewPager.setAdapter(mAdapter);
                        // The pager auto-advances every 3000 ms; the indicator is bound after
                        // setAdapter so it sees the page count.
                        mViewPager.setInterval(3000);
                        mViewPager.startAutoScroll();
                        simpleindicator.setViewPager(mViewPager);
                        mAdapter.setCallBackListener(new ViewPageCallBack() {
                            @Override
                            public void callBack(int position) {
                                Log.v("zk", "onResume = " + position);
                                intent.setClass(mContext, HomePageURLActivity.class);
                                intent.putExtra("agreeMenturl", listJournalism.get(position).getUrl());
                                intent.putExtra("obs",0);
                                startActivity(intent);
                            }
                        });
                    }

                    break;
                case 4: // home page permissions
                    // The list is expected to hold at least one entry; only the first entry's
                    // sub-items are candidate tiles.
                    power = (ArrayList<Power>) msg.obj;
                    // Cleared first because onStart refetches on every start and this list would
                    // otherwise keep tiles from the previous response.
                    homepage.clear();
                    //判断是否是true
                    for (int i = 0; i < power.get(0).getSubItems().size(); i++) {

                        // Only sub-items whose hasPermission string equals "1" become tiles; any
                        // other value, such as "0", drops the item.
                        if (power.get(0).getSubItems().get(i).getHasPermission().equals("1")) {
                            homepage.add(power.get(0).getSubItems().get(i));
                        }
                        Log.v("zk","isSwitch = "+power.get(0).getSubItems().get(i).isSwitch());
                    }

                    //获取存储的权限 切始终与最新权限对比
                    oldHomepage = dm.getHomePower();

                    // Merge step: each permitted item whose permission code matches a stored item
                    // is replaced by that stored object and removed from homepage. The i--
                    // revisits the index that the removal shifted. Example: homepage [A,B,C] and
                    // stored [C,A] give newHomepage [A(stored), C(stored)] with B left behind.
                    // Stored items the server no longer permits are dropped.
                    newHomepage.clear();
                    for (int i=0;i<homepage.size();i++) {
                     for (int j = 0; j < oldHomepage.size(); j++) {
                         if (homepage.get(i).getPermission().equals(oldHomepage.get(j).getPermission())){
                             newHomepage.add(oldHomepage.get(j));
                             homepage.remove(i);
                             i--;
                             break;
                         }

                        }

                    }


                    // Permitted items with no stored copy are appended after the matched ones; the
                    // example above ends as [A, C, B].
                    for (int i=0;i<homepage.size();i++){
                        newHomepage.add(homepage.get(i));
                    }
                    // The merged list replaces the stored one in memory, and the next line
                    // persists it under the current user id.
                    dm.setHomePower(newHomepage);
                    //存首页权限
                    dm.saveDeviceData(ConnectionManager.getInstance().getUserId());
                    adapter = new HomePageAdapter(mContext, newHomepage);
                    // Tiles are laid out four per row.
                    recycle_permission.setLayoutManager(new GridLayoutManager(mContext, 4));
                    recycle_permission.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            // Dispatch by permission code, not by position; a code outside these
                            // four does nothing when tapped.
                            if (newHomepage.get(position).getPermission().equals("alarmManage")) {
                                intent.setClass(mContext, AlertListActivity.class);
                                intent.putExtra("text", "");
                                startActivity(intent);
                            } else if (newHomepage.get(position).getPermission().equals("patrolManage")) {
                                intent.setClass(mContext, PatrolListActivity.class);
                                intent.putExtra("text", "");
                                startActivity(intent);
                            } else if (newHomepage.get(position).getPermission().equals("diagramFlow")) {
                                intent.setClass(mContext, DiagramActivity.class);
                                startActivity(intent);
                            } else if (newHomepage.get(position).getPermission().equals("dataCenter")) {
                                intent.setClass(mContext, DataCenterActivity.class);
                                startActivity(intent);
                            }

                        }
                    });
                    break;
            }
        }
    };

    public HomePageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate with attachToRoot false returns the fragment's own root, which initView searches
        // for every child view.
        homeLayout = inflater.inflate(R.layout.fragment_home_page, container, false);
        mContext = getActivity();
        // The cast needs MainActivity as host; its phone and address fields and showDrawer are
        // used below.
        mActivity = (MainActivity) getActivity();
        dm = DeviceManager.getInstance();
        // DeviceManager is set up for the current user here, before the permission branch reads
        // and saves home power through it.
        dm.init(mContext, ConnectionManager.getInstance().getUserId());
        ClientCoreSDK.getInstance().setCurrentLoginName(mActivity.phone);
        initView();
        // Created after initView but before onStart, so it exists before any what 4 message
        // arrives.
        homepage = new ArrayList<>();


        tv_store_child.setText(mActivity.address);
        return homeLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The three requests run in parallel on separate threads, so the handler branches may run
        // in any order.
        getJournalism();
        getIndustryInformation();
        getPageFun();
    }

    private void initView() {
        // The token is read once when the views are built; getPageFun uses this copy and skips the
        // request while it is null.
        token = ConnectionManager.getInstance().getToken();
        recycle_permission = (RecyclerView) homeLayout.findViewById(R.id.recycle_permission);
        iv_create_event = (ImageView) homeLayout.findViewById(R.id.iv_create_event);
        iv_dianpu = (ImageView) homeLayout.findViewById(R.id.iv_dianpu);
        iv_main_right = (ImageView) homeLayout.findViewById(R.id.iv_main_right);//新闻右边的点点
        tv_store_child = (TextView) homeLayout.findViewById(R.id.tv_store_child);//XXX门店
        rel_search = (RelativeLayout) homeLayout.findViewById(R.id.home_page_rel_search);//头部整体的点击区域
        scrollView_home_page = (ScrollView) homeLayout.findViewById(R.id.scrollView_home_page);
        recyclerView_Industry_information = (RecyclerView) homeLayout.findViewById(R.id.recyclerView_Industry_information);//最底的资讯
        mViewPager = (AutoLoopViewPager) homeLayout.findViewById(R.id.alvp_viewpager);
        simpleindicator = (SimpleCircleIndicator) homeLayout.findViewById(R.id.simple_indicator);
        iv_call_the_patrol_shop = (RelativeLayout) homeLayout.findViewById(R.id.iv_call_the_patrol_shop);//巡店一键呼叫
        iv_call_the_police = (RelativeLayout) homeLayout.findViewById(R.id.iv_call_the_police);//警备一键报警
        iv_clients_statistics = (RelativeLayout) homeLayout.findViewById(R.id.iv_clients_statistics);//数据
        iv_data_center = (RelativeLayout) homeLayout.findViewById(R.id.iv_data_center);//数据中心

        iv_clients_statistics.setOnClickListener(this);
        tv_store_child.setOnClickListener(this);
        iv_dianpu.setOnClickListener(this);
        iv_create_event.setOnClickListener(this);
        iv_call_the_patrol_shop.setOnClickListener(this);
        iv_call_the_police.setOnClickListener(this);
        iv_data_center.setOnClickListener(this);
        rel_search.setOnClickListener(this);
        iv_main_right.setOnClickListener(this);

        // Anonymous subclass whose only change is to turn off vertical scrolling; it is attached
        // to the news list on each what 2 message.
        layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }


    /**
     * Public so the host can jump the page to its top; FOCUS_UP scrolls fully to the start.
     */
    public void setScrollViewToTop() {
        scrollView_home_page.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Counterpart that scrolls fully to the bottom of the page.
     */
    public void setScrollViewToDown() {
        scrollView_home_page.fullScroll(ScrollView.FOCUS_DOWN);
    }

    private void getJournalism() {
        Request request = new Request
                .Builder()
                .url("http://video.example:8080/a/cms/article/api/bannerList")
                .build();
        // execute blocks, so the call must run off the main thread; the worker only posts results
        // and never touches views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A non-2xx reply closes the response and throws, which the catch below only
                    // prints; no message is posted, so the banner stays as it was.
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String json = response.body().string();
                    Gson gson = new Gson();
                    Type type;
                    // Two nested type calls give HomeNewBean of List of IndustryBean, which lets
                    // Gson fill the generic data field with IndustryBean objects.
                    type = ConnectionManager.getInstance().type(List.class, IndustryBean.class);
                    type = ConnectionManager.getInstance().type(HomeNewBean.class, type);
                    HomeNewBean<List<IndustryBean>> list = gson.fromJson(json, type);
                    // Errcode "0" means success; any other value sends the server's errmsg to the
                    // handler as what 1 for a toast.
                    if (list.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = list.getData();
                        // A zero delay queues the message right away; handleMessage then runs it
                        // on the handler's thread.
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errmsg = list.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    private void getPageFun() {
        // Without a token no request is sent and the permission grid keeps its previous content.
        if (token != null) {
            // The form posts the token and the fixed permission key "homePage"; the reply lists
            // the tiles visible under that key.
            FormBody formBody = new FormBody
                    .Builder()
                    .add("token", token)
                    .add("permission", "homePage")
                    .build();
            Request request = new Request
                    .Builder()
                    .url("http://video.example:8080/a/sys/user/api/getPageFunAclByPermission")
                    .post(formBody)
                    .build();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Response response = ConnectionManager.client.newCall(request).execute();
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        }
                        // Same flow as the banner call, but the data is a list of Power and
                        // success posts what 4.
                        String json = response.body().string();
                        Gson gson = new Gson();
                        Type type;
                        type = ConnectionManager.getInstance().type(List.class, Power.class);
                        type = ConnectionManager.getInstance().type(HomeNewBean.class, type);
                        HomeNewBean<List<Power>> power = gson.fromJson(json, type);
                        // On success the Power list becomes msg.obj; the handler casts it to
                        // ArrayList, so Gson must deserialize the List as an ArrayList.
                        if (power.getErrcode().equals("0")) {
                            Message msg = Message.obtain();
                            msg.what = 4;
                            msg.obj = power.getData();
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String errmsg = power.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            myHandler.sendMessageDelayed(msg, 0);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        }
    }

    /**
     * Fetches the news list with a plain GET and posts what 2 on success, following the same parse
     * and error path as getJournalism.
     */
    private void getIndustryInformation() {
        Request request = new Request
                .Builder()
                .url("http://video.example:8080/a/cms/article/api/newsList")
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String json = response.body().string();
                    Gson gson = new Gson();
                    Type type;
                    type = ConnectionManager.getInstance().type(List.class, IndustryBean.class);
                    type = ConnectionManager.getInstance().type(HomeNewBean.class, type);
                    HomeNewBean<List<IndustryBean>> list = gson.fromJson(json, type);
                    if (list.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = list.getData();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errmsg = list.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Returns silently when the fragment is detached, since getActivity is then null. A single
     * Toast is reused, so a new message replaces the shown text rather than queuing a second
     * toast.
     */
    private void toast(String id) {
        if (getActivity() == null) {
            return;
        }
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), id, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(id);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @Override
    public void onClick(View v) {
        // Clicks on the shop icon and on the store title both open the host's drawer; every other
        // id starts an activity through the shared intent.
        switch (v.getId()) {
            case R.id.iv_dianpu:
                mActivity.showDrawer();
                break;
            case R.id.tv_store_child://工具栏中间的xxxx门店
                mActivity.showDrawer();
                break;
            // Despite the field name, this view opens HomePageSettingActivity.
            case R.id.iv_main_right://资讯右侧的更多
                intent.setClass(mContext, HomePageSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_create_event:
                intent.setClass(mContext, CreateEventActivity.class);
                startActivity(intent);
                break;
            // These two shortcuts open the same screens as the alarmManage and patrolManage tiles,
            // with the same empty text extra.
            case R.id.iv_call_the_police:
                intent.setClass(mContext, AlertListActivity.class);
                intent.putExtra("text", "");
                startActivity(intent);
                break;
            case R.id.iv_call_the_patrol_shop:
                intent.setClass(mContext, PatrolListActivity.class);
                intent.putExtra("text", "");
                startActivity(intent);
                break;
            // Same targets as the diagramFlow and dataCenter tiles, with no extras set.
            case R.id.iv_clients_statistics:
                intent.setClass(mContext, DiagramActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_data_center:
                intent.setClass(mContext, DataCenterActivity.class);
                startActivity(intent);
                break;
            // The whole header area opens the global search screen.
            case R.id.home_page_rel_search:
                intent.setClass(mContext, GlobalSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

}
