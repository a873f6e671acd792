/*
 * Shows a list of stores fetched for the period from the first day of last month to today. Tapping
 * a row opens either a passenger-flow page for that store or its cameras. Each request builds an
 * OkHttp form POST, runs it on a new thread, parses the JSON with Gson into a HomeNewBean wrapper,
 * and posts the result to myHandler. There, msg.what picks the action: 1 for an error, 2 for the
 * store list, 3 for store detail and 6 for the camera list. The stored token goes with each
 * request. When the list request fails with error code 217, postRequest logs in again, saves the
 * new token and fetches the list again.
 */
package com.lanlavel.dpsmart.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.PassengerFlowStoreListAdapter;
import com.lanlavel.dpsmart.bean.ScoreVoList;
import com.lanlavel.dpsmart.entity.DiagramDate;
import com.lanlavel.dpsmart.entity.DiagramListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.StoreListSBean;
import com.lanlavel.dpsmart.entity.WebLoginData;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class PassengerFlowStoreRankActivity extends AppCompatActivity {

    @BindView(R.id.recyclerView_store_list)
    RecyclerView recyclerView_store_list;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private Context mContext;
    private SharedPreferences sp;
    private String token;
    private String storeId, storeName;
    /**
     * The adapter receives this list at construction and setList receives each new one. Item
     * clicks index into this field, so it must match the rows the adapter shows.
     */
    private List<ScoreVoList> scoreVoLists;
    private PassengerFlowStoreListAdapter adapter;
    private Calendar cal;
    private String year = "";
    private String month = "";
    private String day = "";
    /**
     * Start of the query range: the first day of the previous month, set in initView.
     */
    private String lastMonth = "";
    /**
     * End of the query range: today's date in yyyy-MM-dd form.
     */
    private String timeing = "";
    private List<DiagramListBean> diagramList;
    private Toast mToast;
    /**
     * A value of 1 sends a tapped row to the camera lookup. Any other value, including the default
     * 0 when the extra is absent, opens the passenger-flow page.
     */
    private int type = 0;    //判断从哪个页面跳过来的
    private int num = 0;

    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String errmsg;
            switch (msg.what) {
                case 1:
                    errmsg = (String) msg.obj;
                    int error = msg.arg1;
                    Log.v("zk", "error = " + error);
                    // Only the list request and the login copy the error code into arg1, so 217
                    // from them starts a fresh login that re-fetches the list. Other failures
                    // arrive with arg1 at 0 or another code and are shown as toast text.
                    if (error == 217) {
                        postRequest();
                    } else {
                        toast(errmsg);
                    }
                    break;
                case 2:
                    scoreVoLists = (List<ScoreVoList>) msg.obj;
                    // A null data field leaves the previous list and the adapter untouched.
                    if (scoreVoLists == null) {
                        return;
                    }
                    adapter.setList(scoreVoLists);
                    break;
                case 3:
                    try {
                        // Only the name is kept; a null detail object makes getName throw a
                        // NullPointerException, which is caught and ignored.
                        StoreListSBean storeListBean = (StoreListSBean) msg.obj;
                        storeName = storeListBean.getName();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    try {
                        diagramList = (List<DiagramListBean>) msg.obj;
                        // The branch is chosen by the count the server reported in arg1, not by
                        // diagramList.size(). A null anywhere in the chains below is caught as a
                        // NullPointerException, and nothing opens.
                        int count = msg.arg1;
                        //判断当前有多少个摄像头，如果没有，弹出toast，如果有1个，直接跳转到播放页，如果有2个或2个以上，跳转到列表页
                        if (count == 0) {
                            toast("没有摄像头");
                            return;
                        } else if (count == 1) {
                            //判断视频平台类型，如果匹配，就跳转到这个页面
                            if (diagramList.get(0).getVideo().getPlatformType().getId().equals("f0193892344140669ee8c70f60049648")) {
                                // Reached only when the first camera's platform type id equals the
                                // fixed id above. The token, device, store and brand label then
                                // travel as intent extras.
                                Intent intent = new Intent();
                                intent.setClass(mContext, DiagramVideosActivity.class);
                                intent.putExtra("videoPlatformToken", diagramList.get(0).getChannel().getVideoPlatformToken());
                                intent.putExtra("deviceName", diagramList.get(0).getName());
                                intent.putExtra("storeName", diagramList.get(0).getVideo().getOrg().getName());
                                intent.putExtra("label", diagramList.get(0).getVideo().getBrand().getLabel());
                                startActivity(intent);
                            } else {
                                // For any other platform, the camera list, first camera, name and
                                // zoom flag go through the ConnectionManager singleton, and only
                                // type 0 travels in the intent.
                                ConnectionManager.getInstance().setDiagramList(diagramList);
                                ConnectionManager.getInstance().setDiagramBean(diagramList.get(0));
                                ConnectionManager.getInstance().setDeviceName(diagramList.get(0).getName());
                                ConnectionManager.getInstance().setIsZoom(diagramList.get(0).getIsZoom());
                                Intent intent = new Intent();
                                intent.setClass(mContext, DiagramVideoActivity.class);
                                intent.putExtra("type", 0);
                                startActivity(intent);
                            }
                        } else {
                            // Two or more cameras, or a negative count, open the list page, which
                            // receives only the store id.
                            Intent intent = new Intent();
                            intent.setClass(mContext, DiagramListActivity.class);
                            intent.putExtra("storeId", storeId);
                            startActivity(intent);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_flow_store_rank);
        // Binding must come before initView, which sets the adapter on recyclerView_store_list.
        // initView must come before getStoreList, which sends the token and the dates that
        // initView sets.
        ButterKnife.bind(this);

        //设置沉浸式
        Utils.initTranslucentStatus(this, R.color.passengerflow);

        //设置上下文对象
        mContext = this;

        //获取SharedPreferences对象
        sp = getSharedPreferences("device", Context.MODE_PRIVATE);

        //初始化布局
        initView();

        //获取门店列表
        getStoreList();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void initView() {
        //获取是从哪个页面跳过来的
        type = getIntent().getIntExtra("type", 0);

        //初始化scoreVoLists列表，防止没有数据传过来没有值
        scoreVoLists = new ArrayList<>();

        //获取token
        token = sp.getString("token", "");

        // Rows come from scoreVoLists, which starts empty, so the list shows nothing until message
        // 2 arrives.
        adapter = new PassengerFlowStoreListAdapter(mContext, scoreVoLists);
        recyclerView_store_list.setAdapter(adapter);
        recyclerView_store_list.setLayoutManager(new LinearLayoutManager(mContext));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                //回得到该门店id
                storeId = scoreVoLists.get(pos).getStoreId();

                Intent intent = new Intent();
                // type is read once in initView, so the route a tap takes is fixed when the
                // activity starts.
                if (type == 1) {  //判断类型，如果等于1，说明是从跳转到摄像头页面过来的，如果等于0或其他，说明是从首页过来的
                    // The camera lookup answers later through message 6, and this screen stays
                    // open.
                    getDiagramMess(storeId);
                } else {
                    intent.setClass(mContext, PassengerFlowActivity.class);
                    intent.putExtra("storeId", storeId);
                    intent.putExtra("frist", true);
                    startActivity(intent);
                    // This screen closes after opening the passenger-flow page, unlike the camera
                    // route.
                    finish();
                }
            }
        });

        //找到上个月的第一天
        cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);    //找到前一个月
        // The day is set after the month shift. For example, on the 31st the shift to a 30-day
        // month first clamps the day, and setting day 1 then gives the first of last month in
        // every case.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        lastMonth = new SimpleDateFormat("yyyy-MM-dd ").format(cal.getTime());
        // A fresh Calendar is used because cal now points at last month.
        timeing = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
    }

    /**
     * The binder's click listener on iv_back forwards here; any other id does nothing.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
        }
    }

    /**
     * 获取门店详情
     *
     * @param id
     */
    private void getStoreDetail(String id) {
        if (token == null || id == null) {
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("id", id)
                .build();

        Request request = new Request.Builder()
                .url("http://video.storecloud.example:8080/a/sys/office/api/getStoreById")
                .post(body)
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
                    String str = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean<StoreListSBean> bean = gson.fromJson(str, ConnectionManager.getInstance().type(HomeNewBean.class, StoreListSBean.class));
                    if (bean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = bean.getData();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errmsg = bean.getErrmsg();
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
     * 获取门店列表
     */
    private void getStoreList() {
        // Also called from postRequest's worker thread after a new token is saved, so this method
        // only builds a request and starts a thread and touches no views.
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("beginDate", lastMonth)
                .add("endDate", timeing)
                .build();

        Request request = new Request.Builder()
                .url("http://video.storecloud.example:8080/a/passenger/report/api/passenger_store_rank")
                .post(body)
                .build();
        // execute blocks until the reply arrives, so it runs on a new thread; Android does not
        // allow network calls on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx status becomes an IOException, so it takes the same path as a
                    // connection failure and reaches the user as the network-failure toast.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String str = response.body().string();
                    Gson gson = new Gson();
                    //把需要解析的值传递过去
                    ParameterizedType tParent = ConnectionManager.getInstance().type(List.class, ScoreVoList.class);
                    HomeNewBean<List<ScoreVoList>> bean = gson.fromJson(str, ConnectionManager.getInstance().type(HomeNewBean.class, tParent));
                    if (bean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = bean.getData();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errmsg = bean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        // Copies the error code into arg1 so the handler can recognise 217;
                        // errcode must parse as an int.
                        msg.arg1 = Integer.parseInt(bean.getErrcode());
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = "网络请求失败";
                    myHandler.sendMessageDelayed(msg, 0);
                }
            }
        }).start();
    }

    /**
     * 根据门店id获取门店的摄像头
     *
     * @param id
     */
    private void getDiagramMess(final String id) {
        // Skips the request when either value is null; empty strings are still sent.
        if (token == null || id == null) {
            return;
        }
        Log.v("zk", "storeId = " + id);
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("storeId", id)
                .build();

        Request request = new Request.Builder()
                .url("http://video.storecloud.example:8080/a/passenger/para/api/get_data")
                .post(body)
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
                    String str = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean<DiagramDate> bean = gson.fromJson(str, ConnectionManager.getInstance().type(HomeNewBean.class, DiagramDate.class));
                    if (bean.getErrcode().equals("0")) {
                        // A null camera list ends the call with no message, so the tap gives no
                        // visible response.
                        if (bean.getData().getList() == null) {
                            return;
                        }
                        Message msg = Message.obtain();
                        msg.what = 6;
                        msg.obj = bean.getData().getList();
                        // The count travels in arg1, separate from the list, and the handler
                        // branches on it.
                        msg.arg1 = bean.getData().getCount();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errmsg = bean.getErrmsg();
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
     * 用于重新请求token的功能
     */
    private void postRequest() {
        // Logs in again with the phone, password and tenant name kept in the "device" preferences;
        // missing entries are sent as empty strings.
        FormBody body = new FormBody.Builder()
                .add("username", sp.getString("phone", ""))
                .add("password", sp.getString("password", ""))
                .add("tenantName", sp.getString("storeName", ""))
                .build();
        Request request = new Request.Builder()
                .url("http://video.storecloud.example:8080/a/api/login")
                .post(body)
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
                    String str = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean<WebLoginData> bean = gson.fromJson(str, ConnectionManager.getInstance().type(HomeNewBean.class, WebLoginData.class));
                    WebLoginData webLoginData = bean.getData();
                    String errcode = bean.getErrcode();
                    if (errcode.equals("0")) {
                        // The token is written on this worker thread and read by the getStoreList
                        // call below on the same thread, so the request carries the new value.
                        token = webLoginData.getToken();
                        // commit writes the preference synchronously, so the new token is saved
                        // before the list is fetched again.
                        sp.edit().putString("token", token).commit();
                        // The re-fetch starts another thread and reports through myHandler as
                        // usual.
                        getStoreList();
                    } else {
                        String errmsg = bean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        msg.arg1 = Integer.parseInt(errcode);
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Reuses one Toast, so a rapid run of errors replaces the shown text instead of queuing a
     * toast for each; on reuse the duration is reset to short.
     */
    private void toast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
