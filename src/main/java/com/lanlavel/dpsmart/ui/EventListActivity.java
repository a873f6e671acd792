/*
 * Shows a list of events filtered by one of four status tabs: all, unHandle, handled and expired.
 * The tab comes from the launching intent and changes when the user taps another tab. Each time
 * the screen resumes or a tab is tapped, one of two POST requests runs on a new thread, chosen by
 * mode. The parsed list or an error text is passed back to the main thread through myHandler,
 * which updates the adapter or shows a toast. A per-request sequence number stops a slower, older
 * response from overwriting the list of a newer one.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.EventListAdapter;
import com.lanlavel.dpsmart.bean.EventListDetail;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

//事件列表
public class EventListActivity extends AppCompatActivity {
    @BindView(R.id.recycle_event)
    RecyclerView recycle_event;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rel_all)
    RelativeLayout rel_all;
    @BindView(R.id.iv_all)
    ImageView iv_all;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.rel_handleing)
    RelativeLayout rel_handleing;
    @BindView(R.id.iv_handleing)
    ImageView iv_handleing;
    @BindView(R.id.tv_handleing)
    TextView tv_handleing;
    @BindView(R.id.rel_handled)
    RelativeLayout rel_handled;
    @BindView(R.id.iv_handled)
    ImageView iv_handled;
    @BindView(R.id.tv_handled)
    TextView tv_handled;
    @BindView(R.id.rel_expired)
    RelativeLayout rel_expired;
    @BindView(R.id.iv_expired)
    ImageView iv_expired;
    @BindView(R.id.tv_expired)
    TextView tv_expired;
    private Context mContext;
    private Toast mToast;
    private String type;
    private String token;
    private String storeId;
    private EventListAdapter adapter;
    private List<EventListDetail> eventListDetails;
    private int mode=1;
    /**
     * Counts list requests. Each request stores the value it got, and myHandler drops list results
     * whose value no longer matches.
     */
    private int eventListSeq;

    /**
     * The Handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there. That makes it safe to touch the adapter and show toasts from here.
     * what 1 carries an error text, while 2 and 3 carry a list from getEventList or
     * getDZUserDetail.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String error = (String) msg.obj;
                    // Errors with server code 217 are swallowed without a toast. Every other error
                    // text, including the network-failure text, is shown.
                    if (msg.arg1 == 217) {
                    } else {
                        toast(error);
                    }
                    break;
                case 2:
                    // Example: tapping "all" sends request 1, then tapping "handled" sends request
                    // 2. If request 1 answers last, its arg2 of 1 differs from eventListSeq 2, so
                    // the "all" list is ignored.
                    if (msg.arg2 != eventListSeq) {
                        break;
                    }
                    // A missing data field arrives as null and is replaced with an empty list.
                    // This lets the adapter clear its rows instead of receiving null.
                    eventListDetails = (ArrayList<EventListDetail>) msg.obj;
                    if (eventListDetails == null) {
                        eventListDetails = new ArrayList<>();
                    }
                    adapter.setList(eventListDetails,type);
                    break;
                // Results from getDZUserDetail are handled exactly like case 2, including the same
                // staleness check.
                case 3:
                    if (msg.arg2 != eventListSeq) {
                        break;
                    }
                    eventListDetails = (ArrayList<EventListDetail>) msg.obj;
                    if (eventListDetails == null) {
                        eventListDetails = new ArrayList<>();
                    }
                    adapter.setList(eventListDetails,type);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        initView();
    }

    /**
     * Loading happens here rather than in onCreate, so the first display and every return to the
     * screen both fetch a fresh list for the current type.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Only modes 1 and 2 trigger a request. Any other value leaves the list empty.
        if(mode==1){
            getEventList();
        }else if(mode==2){
            getDZUserDetail();
        }
    }

    private void initView() {
        mContext = EventListActivity.this;
        Intent intent = getIntent();
        // The launching intent must carry extras and a non-null "type", because getExtras() and
        // type.equals are dereferenced directly.
        type = intent.getExtras().getString("type");
        token = intent.getExtras().getString("token");
        // Bundle.getInt returns 0 when "mode" is absent, which replaces the default of 1 and so
        // disables loading.
        mode=intent.getExtras().getInt("mode");
        storeId=intent.getExtras().getString("storeId");
        Log.v("zk","mode = "+mode);
        // Each branch first resets all tabs, then highlights one, so at most one tab looks
        // selected. An unknown type leaves every tab in its layout default.
        if (type.equals("all")) {
            clearView();
            tv_all.setTextColor(getResources().getColor(R.color.blue));
            iv_all.setVisibility(View.VISIBLE);
        } else if (type.equals("unHandle")) {
            clearView();
            tv_handleing.setTextColor(getResources().getColor(R.color.blue));
            iv_handleing.setVisibility(View.VISIBLE);
        } else if (type.equals("handled")) {
            clearView();
            tv_handled.setTextColor(getResources().getColor(R.color.blue));
            iv_handled.setVisibility(View.VISIBLE);
        } else if (type.equals("expired")) {
            clearView();
            tv_expired.setTextColor(getResources().getColor(R.color.blue));
            iv_expired.setVisibility(View.VISIBLE);
        }
        // The adapter starts with an empty list. Rows appear only after myHandler passes in the
        // first successful response.
        eventListDetails = new ArrayList<>();
        adapter = new EventListAdapter(mContext, eventListDetails,type);
        recycle_event.setAdapter(adapter);
        recycle_event.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent();
                intent.setClass(mContext, AgencyDetialActivity.class);
                // postion indexes eventListDetails, which myHandler replaces with the same list it
                // passes to adapter.setList, so the index refers to the row that was tapped.
                intent.putExtra("agentId", eventListDetails.get(postion).getId());
                intent.putExtra("type",2);
                intent.putExtra("token",token);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rel_all, R.id.rel_handleing, R.id.rel_handled, R.id.rel_expired})
    public void onViewClick(View v) {
        // The four tab cases repeat one pattern: store the new type, reset and highlight the tab,
        // then reload with the request that matches mode. The back icon just closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rel_all:
                type = "all";
                clearView();
                tv_all.setTextColor(getResources().getColor(R.color.blue));
                iv_all.setVisibility(View.VISIBLE);
                if(mode==1){
                    getEventList();
                }else if(mode==2){
                    getDZUserDetail();
                }
                break;
            case R.id.rel_handleing:
                type = "unHandle";
                clearView();
                tv_handleing.setTextColor(getResources().getColor(R.color.blue));
                iv_handleing.setVisibility(View.VISIBLE);
                if(mode==1){
                    getEventList();
                }else if(mode==2){
                    getDZUserDetail();
                }
                break;
            case R.id.rel_handled:
                type = "handled";
                clearView();
                tv_handled.setTextColor(getResources().getColor(R.color.blue));
                iv_handled.setVisibility(View.VISIBLE);
                if(mode==1){
                    getEventList();
                }else if(mode==2){
                    getDZUserDetail();
                }
                break;
            case R.id.rel_expired:
                type = "expired";
                clearView();
                tv_expired.setTextColor(getResources().getColor(R.color.blue));
                iv_expired.setVisibility(View.VISIBLE);
                if(mode==1){
                    getEventList();
                }else if(mode==2){
                    getDZUserDetail();
                }
                break;
        }
    }

    /**
     * Puts all four tabs into the unselected look: grey label colour and hidden indicator icon.
     */
    private void clearView() {
        tv_all.setTextColor(getResources().getColor(R.color.fonter_color_6));
        tv_handled.setTextColor(getResources().getColor(R.color.fonter_color_6));
        tv_handleing.setTextColor(getResources().getColor(R.color.fonter_color_6));
        tv_expired.setTextColor(getResources().getColor(R.color.fonter_color_6));
        iv_all.setVisibility(View.GONE);
        iv_handled.setVisibility(View.GONE);
        iv_handleing.setVisibility(View.GONE);
        iv_expired.setVisibility(View.GONE);
    }

    /**
     * Posts token and type, parses the reply on a background thread and reports through myHandler
     * with what 2 on success.
     */
    private void getEventList() {
        Log.v("zk","type = "+type);
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("type", type)
                .build();
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/patrol/patrolRecord/api/getEventList")
                .post(body)
                .build();
        // The increment happens on the main thread before the thread starts, so requests are
        // numbered in the order they were issued.
        final int seq = ++eventListSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // execute() blocks until the response arrives, which is why the call runs on
                    // its own thread and not on the main thread.
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if(!response.isSuccessful()){
                        response.close();
                        // A non-success HTTP status is closed and rethrown as an IOException. The
                        // catch below then reports it like a connection failure.
                        throw new IOException("Unexpected code "+response);
                    }else{
                        String data = response.body().string();
                        Gson gson = new Gson();
                        // The nested parameterized type tells Gson that the response wrapper's
                        // data holds a List of EventListDetail rather than untyped maps.
                        ParameterizedType type = ConnectionManager.getInstance().type(List.class,EventListDetail.class);
                        ParameterizedType type1 = ConnectionManager.getInstance().type(HomeNewBean.class,type);
                        HomeNewBean homeNewBean = gson.fromJson(data, type1);
                        // errcode "0" means success. Any other code sends the server's errmsg as
                        // an error message.
                        if(homeNewBean.getErrcode().equals("0")){
                            Message message = Message.obtain();
                            message.what =2;
                            message.arg2 = seq;
                            message.obj = homeNewBean.getData();
                            myHandler.sendMessageDelayed(message,0);
                        }else{
                            String error = homeNewBean.getErrmsg();
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = error;
                            // Only code "217" is marked in arg1, so myHandler can suppress its
                            // toast.
                            message.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(message,0);
                        }
                    }
                } catch (IOException e) {
                    // Failure messages carry no sequence number, so they are shown even when a
                    // newer request has since been sent.
                    e.printStackTrace();
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = "网络请求失败";
                    myHandler.sendMessageDelayed(message,0);
                }
            }
        }).start();
    }
    /**
     * Works like getEventList, but also posts storeId to a different endpoint and reports success
     * with what 3. It shares eventListSeq, so the latest request of either kind wins.
     */
    private void getDZUserDetail() {
        Log.v("zk","type = "+type);
        Log.v("zk","storeId = "+storeId);
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("type", type)
                .add("storeId",storeId)
                .build();
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/patrol/patrolRecord/api/getDZItemDetail")
                .post(body)
                .build();
        final int seq = ++eventListSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if(!response.isSuccessful()){
                        response.close();
                        throw new IOException("Unexpected code "+response);
                    }else{
                        String data = response.body().string();
                        Gson gson = new Gson();
                        ParameterizedType type = ConnectionManager.getInstance().type(List.class,EventListDetail.class);
                        ParameterizedType type1 = ConnectionManager.getInstance().type(HomeNewBean.class,type);
                        HomeNewBean homeNewBean = gson.fromJson(data, type1);
                        if(homeNewBean.getErrcode().equals("0")){
                            Message message = Message.obtain();
                            message.what =3;
                            message.arg2 = seq;
                            message.obj = homeNewBean.getData();
                            myHandler.sendMessageDelayed(message,0);
                        }else{
                            String error = homeNewBean.getErrmsg();
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = error;
                            message.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(message,0);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = "网络请求失败";
                    myHandler.sendMessageDelayed(message,0);
                }
            }
        }).start();
    }
    /**
     * Reuses one Toast instance so that a new message replaces the text already on screen instead
     * of queuing another toast.
     */
    private void toast(String toastMsg) {
        if (mToast == null) {
            mToast = Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(toastMsg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
