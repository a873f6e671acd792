/*
 * Shows a paged, pull-to-refresh list of one store's devices. The list is fetched with the token
 * from the "device" preferences and the type, store and area ids passed in the starting intent.
 * Each request posts pageNo and pageSize, and the HTTP callback turns the reply into a Message for
 * myHandler, which does all view work: what 1 carries an error, 2 a page of data, and 5 hides the
 * overlay view. The first page builds the adapter, the LoadMoreWrapper and their listeners; later
 * pages append to the shared deviceStoreList. isNext makes load-more wait until the previous reply
 * has been handled, and tapping a row opens the detail screen for that device.
 */
package com.lanlavel.dpsmart.ui.TemperatureHumidity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.DeviceStoreListAdapter;
import com.lanlavel.dpsmart.adapter.LoadMoreWrapper;
import com.lanlavel.dpsmart.bean.HumitureBean.DeviceStoreList;
import com.lanlavel.dpsmart.bean.HumitureBean.DeviceStoreListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.lib.ActivityCollector;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DeviceStoreListActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Overlay that onRefresh shows and that is hidden when a page arrives or by the delayed what-5
     * message; its clicks reach onClick, which has no case for it.
     */
    private View view;
    private Context mContext;
    private Toast mToast;
    private SharedPreferences sp;
    private ImageView bar_iv_back;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recycle_device_store_list;
    /**
     * 1-based number of the page last requested; it steps back again when a load-more page fails
     * or comes back past the end, so the next scroll asks for the same page.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Set only after the handler has processed a reply (case 1 or a page in case 2) and cleared at
     * the start of each request; onLoadMore reads it before asking for another page.
     */
    private boolean isNext;
    private DeviceStoreListAdapter adapter;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Backing list handed to the adapter, so clearing or appending here changes what the
     * RecyclerView shows once the wrapper is notified.
     */
    private List<DeviceStoreList> deviceStoreList;
    private String token;
    private String deviceType;
    private String storeId;
    private String areaId;
    /**
     * Rows from the most recent reply only, replaced by an empty list when the reply has none.
     */
    private List<DeviceStoreList> list;
    private String storeName;
    /**
     * One Intent reused for every row tap; the same three extras are written each time, so earlier
     * values are overwritten.
     */
    Intent intent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_device_store_list);
        Utils.initTranslucentStatus(DeviceStoreListActivity.this, R.color.blue);
        sp = getSharedPreferences("device", MODE_PRIVATE);
        mContext = this;
        initView();
        // Spinner starts before the first request so the initial load shows progress; the handler
        // stops it when a reply is handled.
        refreshLayout.setRefreshing(true);
        initRefreshLayout();
        getDeviceStoreList();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    private void initView() {
        // 获取上个界面传递数据
        Intent intent = getIntent();
        // If deviceType, storeId or areaId is missing, getDeviceStoreList returns without sending
        // a request.
        deviceType = intent.getStringExtra("deviceType");
        storeId = intent.getStringExtra("storeId");
        areaId = intent.getStringExtra("areaId");
        storeName = intent.getStringExtra("storeName");
        // Defaults to an empty string, so token is never null and the null check in
        // getDeviceStoreList never blocks on it.
        token = sp.getString("token", "");
        deviceStoreList = new ArrayList<DeviceStoreList>();
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        bar_iv_back = (ImageView) findViewById(R.id.bar_iv_back);
        view = findViewById(R.id.view);
        recycle_device_store_list = (RecyclerView) findViewById(R.id.recycle_device_store_list);

        bar_iv_back.setOnClickListener(this);
        view.setOnClickListener(this);
    }

    /**
     * 设置下拉刷新进度条的颜色
     */
    private void initRefreshLayout() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(this);//刷新监听。
    }


    @Override
    public void onRefresh() {
        // Overlay shows at once; 500 ms later the spinner stops and a what-5 message hides the
        // overlay after another 500 ms, about one second in all, whether or not the reply has
        // arrived.
        view.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(true);
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                Message msg = Message.obtain();
                msg.what = 5;
                myHandler.sendMessageDelayed(msg, 500);
            }
        }, 500);
        // Old rows are cleared and the wrapper notified before page 1 is requested again; a
        // refresh does not wait on isNext.
        deviceStoreList.clear();
        if (loadMoreWrapper != null) {
            loadMoreWrapper.notifyDataSetChanged();
        }
        pageNo = 1;
        getDeviceStoreList();
    }

    /**
     * 获取设备地点列表
     */
    private void getDeviceStoreList() {
        // Cleared before the argument check, so an early return leaves load-more disabled.
        isNext = false;
        if (token == null || storeId == null || deviceType == null || areaId == null) {
            return;
        }

        HttpUtils.with(this)
                .url("http://video.vendor.example:8080/a/alarm/alarmDevice/api/list")
                .param("token", token)
                .param("id", storeId)
                .param("deviceType", deviceType)
                .param("areaId", areaId)
                .param("pageNo", pageNo)
                .param("pageSize", pageSize)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {

                        // Gson parses the reply into HomeNewBean with its data typed as
                        // DeviceStoreListBean, using the generic type built by ConnectionManager.
                        HomeNewBean deviceStoreListBean = new Gson().fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, DeviceStoreListBean.class));
                        Message msg = Message.obtain();
                        // errcode "0" is success; any other code sends what 1 with the server
                        // message, and arg1 is 217 only for code "217" (e.g. "217" gives no toast,
                        // "5" gives arg1 0 and a toast).
                        if (deviceStoreListBean.getErrcode().equals("0")) {
                            msg.what = 2;
                            msg.obj = deviceStoreListBean.getData();
                        } else {
                            msg.what = 1;
                            msg.obj = deviceStoreListBean.getErrmsg();
                            msg.arg1 = "217".equals(deviceStoreListBean.getErrcode()) ? 217 : 0;
                        }
                        // All results go through myHandler so fields and views change on the
                        // thread that created it, the main thread.
                        myHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        // Network failure leaves arg1 at 0, so it always shows a toast.
                        msg.obj = "网络请求失败";
                        myHandler.sendMessage(msg);
                    }
                });
    }

    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String errmsg = (String) msg.obj;
                    int errcode = msg.arg1;
                    refreshLayout.setRefreshing(false);
                    // Undoes the increment from onLoadMore so the failed page is asked for again;
                    // page 1 stays at 1.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    if (errcode != 217) {
                        toast(errmsg);
                    }
                    isNext = true;
                    break;
                case 2:
                    refreshLayout.setRefreshing(false);
                    DeviceStoreListBean deviceStoreListBean = (DeviceStoreListBean) msg.obj;
                    // A success without data returns here, leaving isNext false and the overlay as
                    // it was.
                    if (deviceStoreListBean == null) {
                        return;
                    }
                    list = deviceStoreListBean.getList();
                    if (list == null) {
                        list = new ArrayList<>();
                    }

                    // Page 1 (first load or refresh) builds a new layout manager, adapter and
                    // wrapper over deviceStoreList; later pages only append.
                    if (pageNo == 1) {
                        deviceStoreList.clear();
                        addItem(list);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        recycle_device_store_list.setLayoutManager(layoutManager);
                        adapter = new DeviceStoreListAdapter(mContext, deviceStoreList);
                        loadMoreWrapper = new LoadMoreWrapper(adapter);

                        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                // Ignores load-more while a request is pending; pageNo moves
                                // forward before the request and the handler moves it back on
                                // failure or end of data.
                                if (isNext) {
                                    pageNo++;
                                    getDeviceStoreList();
                                }
                            }
                        });

                        recycle_device_store_list.setAdapter(loadMoreWrapper);

                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                try {
                                    intent.setClass(mContext, DeviceStoreDetialActivity.class);
                                    // position indexes deviceStoreList directly; a position
                                    // outside the list is caught and only logged, so that tap
                                    // opens nothing.
                                    intent.putExtra("deviceId", deviceStoreList.get(position).getId());
                                    intent.putExtra("storeName", storeName);
                                    intent.putExtra("storeId",storeId);
                                    startActivity(intent);
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                    } else {
                        // A reply whose pageNo differs from the one asked for counts as no more
                        // data. Example: page 4 is requested and the reply reports 3, so the
                        // footer shows the end, further loads stop and pageNo returns to 3.
                        if (pageNo != deviceStoreListBean.getPageNo()) {
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
                            loadMoreWrapper.setNoMore(true);
                            pageNo--;
                        } else {
                            // Matching page: rows are appended and the footer is set back to
                            // complete so the next scroll can load again.
                            addItem(list);
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }
                    }
                    // Every handled page hides the overlay and re-enables load-more.
                    view.setVisibility(View.GONE);
                    isNext = true;
                    break;
                case 5:
                    view.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Appends in reply order without checking for rows already shown.
     */
    public void addItem(List<DeviceStoreList> list) {
        deviceStoreList.addAll(list);
    }

    //Toast提示框
    private void toast(String str) {
        // One Toast is reused so quick successive messages replace its text instead of queueing
        // new toasts.
        if (null == mToast) {
            this.mToast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(str);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending refresh timers and queued messages so they cannot touch the views after
        // the activity is destroyed.
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }


}
