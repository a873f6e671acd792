/*
 * Screen that shows patrol areas in the left list and a paged list of patrol items for the chosen
 * area in the right list, with pull-to-refresh. onCreate binds the views, reads the token, storeId
 * and type from the launching intent, then getArea posts a request. Both request callbacks send
 * Messages to myHandler rather than changing views themselves: what 2 carries the area list, 3 a
 * page of items, 1 an error text, and 5 hides the refresh overlay. Loading the areas selects the
 * first one and calls getVideo. Paging depends on pageNo, pageSize and isNext, which blocks
 * load-more while a request is pending. Tapping an item opens one of three screens, chosen by
 * type.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.LoadMoreWrapper;
import com.lanlavel.dpsmart.adapter.MonitorCoreAreaAdapter;
import com.lanlavel.dpsmart.adapter.MonitorCoreDeviceAdapter;
import com.lanlavel.dpsmart.entity.AreaListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.PatrolData;
import com.lanlavel.dpsmart.entity.PatrolListBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.lib.GlideCacheUtil;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class ActivityMonitorCore extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rel_search)
    RelativeLayout rel_search;

    @BindView(R.id.recycle_left)
    RecyclerView recycle_left;

    @BindView(R.id.recycle_right)
    RecyclerView recycle_right;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.view)
    View view;

    /**
     * Reused for every item tap: setClass and putExtra run on this same object each time, so
     * extras from an earlier tap remain on it.
     */
    private  Intent intent = new Intent();
    private Context mContext;
    private List<AreaListBean> areaList;
    /**
     * Backs the right-hand list. addItem appends each page to it, and it is cleared when the area
     * changes or the list is refreshed.
     */
    private List<PatrolListBean> patroltList;
    /**
     * Holds the items of the most recent page; a null list from the server becomes an empty one.
     */
    private List<PatrolListBean> list;
    private MonitorCoreAreaAdapter areaAdapter;
    private MonitorCoreDeviceAdapter deviceAdapter;
    private String token;
    private String storeId;
    private String areaId;
    private PatrolData bean;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Set to false when getVideo starts and back to true when myHandler handles the result (case 1
     * or 3), so the load-more callback does not request another page while one is pending.
     */
    private boolean isNext = true;
    private Toast mToast;
    private int type = 0; //0巡核视频，1长按巡核，2现场巡核
    private String alertId;
    private String videoPlatform; //视频平台
    private String areaName;
    /**
     * Taken from the intent and passed on unchanged to the type 1 and type 2 screens.
     */
    private int groupPosition;
    private int areaPosition;

    /**
     * Page numbers start at 1. pageNo is raised before a load-more request and lowered again when
     * that request fails or the server answers with a different page.
     */
    private int pageNo = 1;
    private int pageSize = 10;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_core);
        // Must run before initView, which uses recycle_left.
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(ActivityMonitorCore.this, R.color.blue);
        // Clears Glide's image cache each time this screen is created.
        GlideCacheUtil.getInstance().clearImageAllCache(this);
        initView();
        initRefreshLayout();
        // Runs after initView because the request needs the token and storeId that initView reads.
        getArea();
    }
    private void initView(){
        mContext = ActivityMonitorCore.this;
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, which selects the StoreVideosActivity branch on
        // item tap.
        type = intent.getIntExtra("type",0);
        token = intent.getStringExtra("token");
        storeId = intent.getStringExtra("storeId");
        groupPosition = intent.getIntExtra("groupPosition",0);
        areaList = new ArrayList<>();
        patroltList = new ArrayList<>();
        areaAdapter = new MonitorCoreAreaAdapter(mContext, areaList);
        recycle_left.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycle_left.setAdapter(areaAdapter);
        // Choosing an area highlights it, clears the loaded items and resets pageNo to 1; handler
        // case 3 then builds a new right-hand adapter instead of appending.
        areaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                areaAdapter.setType(position);
                areaId = areaList.get(position).getId();
                areaName = areaList.get(position).getName();
                patroltList.clear();
                areaPosition = position;
                pageNo = 1;
                getVideo();
            }
        });

    }

    private void initRefreshLayout(){

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // The overlay 'view' is shown during a refresh. After 500 ms the spinner stops, and
        // message 5 hides the overlay 500 ms later, so it stays visible for about one second.
        view.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(true);
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                Message message = Message.obtain();
                message.what = 5;
                myHandler.sendMessageDelayed(message,500);
            }
        },500);
        // A refresh reloads from page 1 of the current area, which rebuilds the adapter in handler
        // case 3.
        patroltList.clear();
        pageNo = 1;
        getVideo();
    }
    // 获取巡核区域数据
    private void getArea(){

        // If the token or storeId is missing, no request is sent, so no areas and no items ever
        // load.
        if (token != null && storeId != null) {
            HttpUtils.with(this).url("http://video.example:8080/a/patrol/patrolArea/api/get_area").param("token",token).param("storeId",storeId)
                    .post(new HttpCallback() {
                        @Override
                        public void onSuccess(String result) {
                            Gson gson = new Gson();
                            // Builds the generic type HomeNewBean<List<AreaListBean>> so Gson can
                            // parse the nested list.
                            ParameterizedType areaType = ConnectionManager.getInstance().type(List.class,AreaListBean.class);
                            HomeNewBean<List<AreaListBean>> bean = gson.fromJson(result, ConnectionManager.getInstance().type(HomeNewBean.class, areaType));
                            // Errcode "0" counts as success; any other code is treated as an
                            // error.
                            if (bean.getErrcode().equals("0")) {
                                Message message = Message.obtain();
                                message.what = 2;
                                message.obj = bean.getData();
                                myHandler.sendMessageDelayed(message,0);
                            }else {
                                String errmsg = bean.getErrmsg();
                                Message message = Message.obtain();
                                message.what=1;
                                message.obj=errmsg;
                                // Error code "217" sets arg1 to 217, which makes handler case 1
                                // skip the toast. arg2 stays 0 here, so pageNo is not changed.
                                message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                                myHandler.sendMessageDelayed(message,0);
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            Message message = Message.obtain();
                            message.what=1;
                            message.obj=e.getMessage();
                            myHandler.sendMessageDelayed(message,0);
                        }
                    });
        }

    }
    //获取视频列表
    private void getVideo(){
        // Clearing isNext before the request stops a second load-more from starting until handler
        // case 1 or 3 sets it again.
        isNext = false;
        Log.v("zk","storeId = "+storeId);
        Log.v("zk","areaId = "+areaId);
        Log.v("zk","pageNo = "+pageNo);
        Log.v("zk","pageSize = "+pageSize);
        HttpUtils.with(this).url("http://video.example:8080/a/patrol/para/api/get_data").param("token",token).param("storeId",storeId).param("areaId",areaId)
                .param("pageNo",String.valueOf(pageNo)).param("pageSize",String.valueOf(pageSize)).post(new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                HomeNewBean<PatrolData> newBean = gson.fromJson(result, ConnectionManager.getInstance().type(HomeNewBean.class, PatrolData.class));
                if (newBean.getErrcode().equals("0")) {
                    Message message = Message.obtain();
                    message.what = 3;
                    message.obj = newBean.getData();
                    myHandler.sendMessageDelayed(message,0);
                }else {
                    String errmsg = newBean.getErrmsg();
                    Message message = Message.obtain();
                    message.what=1;
                    // arg2 = 1 marks this as a paging error, so handler case 1 can undo the
                    // pageNo++ done by load-more.
                    message.arg2=1;
                    message.obj=errmsg;
                    message.arg1 = "217".equals(newBean.getErrcode()) ? 217 : 0;
                    myHandler.sendMessageDelayed(message,0);
                }
            }

            @Override
            public void onFailure(Exception e) {
                Message message = Message.obtain();
                message.what=1;
                message.arg2=1;
                message.obj=e.getMessage();
                myHandler.sendMessageDelayed(message,0);
            }
        });

    }


    @OnClick({R.id.iv_back, R.id.view,R.id.rel_search})
    public void onViewClicke(View view) {
        Intent intent = new Intent();
        // Only iv_back and rel_search have cases here; a click on R.id.view matches neither and
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rel_search:
                intent.setClass(mContext,PatrolListActivity.class);
                intent.putExtra("storeId",storeId);
                startActivity(intent);
                break;
        }
    }

    //添加数据
    public void addItem(List<PatrolListBean> list){
        // Appends to patroltList, the list whose positions the item click handler reads.
        patroltList.addAll(list);
    }

    private void toast(String msg) {
        // One Toast is reused, so a new message replaces the text of the one shown instead of
        // queueing another.
        if (mToast == null) {
            mToast = Toast.makeText(ActivityMonitorCore.this, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 1 is an error text (arg1 217 means no toast, arg2 1 means a paging
            // request), 2 is the area list, 3 is a PatrolData page, and 5 hides the refresh
            // overlay.
            switch (msg.what){
                case 1:
                    String s = (String) msg.obj;
                    if (msg.arg1 != 217){
                        toast(s);
                    }
                    // For example, if page 3 fails, pageNo goes back to 2 and isNext becomes true,
                    // so the next load-more asks for page 3 again. pageNo is never lowered below
                    // 1.
                    if (msg.arg2 == 1 && pageNo > 1) {
                        pageNo--;
                    }
                    isNext = true;
                    break;
                case 2:
                    try {
                        // The server list replaces areaList. The area click listener reads this
                        // field, so later taps index the new list.
                        areaList = (List<AreaListBean>) msg.obj;
                        if (areaList == null) {
                            break;
                        }
                        areaAdapter.setList(areaList,0);
                        // An empty list still goes to the adapter, so the left list is cleared,
                        // but no area is selected and no items are requested.
                        if (areaList.isEmpty()) {
                            break;
                        }
                        areaName = areaList.get(0).getName();
                        areaId = areaList.get(0).getId();
                        getVideo();
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    bean = (PatrolData) msg.obj;
                    list = bean.getList();
                    // A missing item list is treated as an empty page, so the rest of this case
                    // can use it without a null check.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // The first page builds a new layout manager, adapter and load-more wrapper
                    // around patroltList; later pages only append to these.
                    if (pageNo == 1) {
                        addItem(list);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        recycle_right.setLayoutManager(linearLayoutManager);
                        deviceAdapter = new MonitorCoreDeviceAdapter(mContext, patroltList);
                        loadMoreWrapper = new LoadMoreWrapper(deviceAdapter);
                        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                Log.v("zk", "isNext = " + isNext);
                                // For example, with pageNo 1 and no request pending, a scroll to
                                // the end sets pageNo to 2 and requests page 2.
                                if (isNext) {
                                    pageNo++;
                                    getVideo();
                                }
                            }
                        });
                        recycle_right.setAdapter(loadMoreWrapper);
                        deviceAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The catch covers a tap position outside patroltList, for example
                                // after the list was cleared by a refresh or an area change.
                                try {
                                    //0：正常巡核，1：长按视频，2，实时巡核
                                    if (type == 0){
                                        // Only type 0 sends the item's id as alertId; types 1 and
                                        // 2 send the group, area and item positions instead.
                                        alertId = patroltList.get(position).getId();
                                        intent.setClass(mContext,StoreVideosActivity.class);
                                        intent.putExtra("type",0);
                                        intent.putExtra("storeId",storeId);
                                        intent.putExtra("areaName",areaName);
                                        intent.putExtra("alertId",alertId);
                                        startActivity(intent);
                                    }else if (type == 1){
                                        intent.setClass(mContext,LongPatrolsActivity.class);
                                        intent.putExtra("type",0);
                                        intent.putExtra("groupPosition",groupPosition);
                                        intent.putExtra("areaPosition",areaPosition);
                                        intent.putExtra("devicePosition",position);
                                        mContext.startActivity(intent);
                                    }else if (type == 2){
                                        intent.setClass(mContext,PatrolSceneActivity.class);
                                        intent.putExtra("type",0);
                                        intent.putExtra("groupPosition",groupPosition);
                                        intent.putExtra("areaPosition",areaPosition);
                                        intent.putExtra("devicePosition",position);
                                        mContext.startActivity(intent);
                                    }
                                }catch (IndexOutOfBoundsException e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        Log.v("zk","loadMoreWrapper pageNo = "+pageNo);
                        // server returned a different page: no more data
                        if (pageNo != bean.getPageNo()) {
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
                            loadMoreWrapper.setNoMore(true);
                            pageNo --;
                        } else {
                            addItem(list);
                            deviceAdapter.addItem(list);
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }
                    }
                    // Set on both branches so the load-more callback can request again; after
                    // setNoMore it stays available but pageNo is reset each time.
                    isNext = true;
                    break;
                case 5:
                    // Hides the overlay that onRefresh showed; this message comes from the delayed
                    // task posted in onRefresh.
                    view.setVisibility(View.GONE);
                    break;
            }
        }
    };


}
