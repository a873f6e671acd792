/*
 * Shows a list of temperature and humidity alert messages and opens a tapped one in
 * AlarmLogDetialActivity. onStart takes the list from the DeviceManager singleton. A listener
 * registered on ConnectionManager in onResume then replaces it live. Contacts picked with result
 * code 2 are merged, and their ids are posted to a forward endpoint on a worker thread. Server
 * replies come back through myHandler on the main thread as toasts.
 */
package com.lanlavel.dpsmart.ui;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.IM.RecHumiturDataCallBackListener;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.MyHumiturMessAdapter;
import com.lanlavel.dpsmart.entity.AlertListMessBean;
import com.lanlavel.dpsmart.entity.AlertVideoData;
import com.lanlavel.dpsmart.entity.AlertVideoListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.UserBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.ui.TemperatureHumidity.AlarmLogDetialActivity;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class HumiturMessActivity extends AppCompatActivity {
    /**
     * forward sends nothing until this is set from outside, since it starts as null.
     */
    public String alarmDetailId = null;
    private Context mContext;
    private SharedPreferences sp;
    private String storeId = null;
    private String token = null;
    private String ids = "";
    private String userId;
    private List<UserBean> contactsList;
    /**
     * Replaced wholesale by onStart and by the live listener. The item click handler reads it by
     * position, so it must be the same list the adapter shows.
     */
    private ArrayList<AlertListMessBean> humiturList = new ArrayList<>();
    private MyHumiturMessAdapter myHumiturAdapter;
    private Toast mToast;
    /**
     * One Intent shared by every launch; putExtra overwrites keys of the same name but leaves
     * other keys from earlier launches in place.
     */
    Intent intent = new Intent();
    @BindView(R.id.alert_mess_iv_back)
    ImageView iv_back;
    @BindView(R.id.recyclerView_alert_message)
    RecyclerView recyclerView;
    @BindView(R.id.tv_type)
    TextView tv_type;

    private DeviceManager deviceManager;
    /**
     * Created during construction on the main thread, so the no-argument Handler is tied to the
     * main looper and worker threads can post to it to touch views.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String errmsg = (String) msg.obj;
                    int errcode = msg.arg1;
                    // Error code 217 produces no toast; any other code shows the server's message.
                    if (errcode != 217) {
                        toast(errmsg);
                    }
                    break;
                case 2:
                    try {
                        AlertVideoData dete = (AlertVideoData) msg.obj;
                        List<AlertVideoListBean> list = dete.getList();
                        int positon = msg.arg1;
                        String alarmId = list.get(0).getId();        //报警事件id
                        intent.setClass(mContext, AlarmLogDetialActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("alarmid", alarmId);
                        startActivity(intent);

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    break;
                // Sent by forward after the server returns errcode 0.
                case 3:
                    toast("发送成功");
                    break;

            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_humitur_mess);
        // Binding has to come before initView, which uses tv_type and recyclerView.
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // deviceManager is only assigned in initView, so this relies on onCreate having run first,
        // which the activity lifecycle ensures.
        humiturList = deviceManager.getHumiturmessList();
        myHumiturAdapter.setList(humiturList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The anonymous listener holds this activity and writes to its list and adapter; onPause
        // passes null to the same setter.
        ConnectionManager.getInstance().setRecHumiturDataCallBackListener(new RecHumiturDataCallBackListener() {
            @Override
            public void onReceiveData(ArrayList<AlertListMessBean> list) {
                humiturList = list;
                myHumiturAdapter.setList(list);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        ConnectionManager.getInstance().setRecHumiturDataCallBackListener(null);
    }

    private void initView() {
        sp = getSharedPreferences("device", Context.MODE_PRIVATE);
        // Missing preferences give empty strings here rather than null.
        userId = sp.getString("userId", "");
        token = sp.getString("token", "");

        deviceManager = DeviceManager.getInstance();
        // DeviceManager is initialised with this activity and the stored user id before onStart
        // reads the list from it.
        deviceManager.init(this, userId);
        contactsList = new ArrayList<>();
        tv_type.setText(R.string.device_message);

        // The adapter starts with the empty list created at field initialisation, and onStart
        // fills it.
        myHumiturAdapter = new MyHumiturMessAdapter(mContext, humiturList);
        recyclerView.setAdapter(myHumiturAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        myHumiturAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                intent.setClass(mContext, AlarmLogDetialActivity.class);
                intent.putExtra("type", 1);
                // position indexes humiturList, which matches the list the adapter last received
                // through setList.
                intent.putExtra("alarmId", humiturList.get(position).getAlarmid());
                startActivity(intent);
            }
        });
    }

    private void getStoreMess(String alarmid, final int posizition) {
        if (token == null && storeId == null) return;
        Log.v("zk", "  alarmid = " + alarmid);
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("id", alarmid)
                .build();
        final Request request = new Request.Builder()
                .url("http://app-server.example:8080/a/alarm/details/api/getAlarmList")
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
                    String result = response.body().string();
                    HomeNewBean<AlertVideoData> bean = new Gson().fromJson(result, ConnectionManager.getInstance().type(HomeNewBean.class, AlertVideoData.class));
                    if (bean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = bean.getData();
                        msg.arg1 = posizition;
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errmsg = bean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        msg.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Reuses a single Toast so a new message replaces the one on screen instead of queuing behind
     * it.
     */
    private void toast(String content) {
        if (mToast == null) {
            mToast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(content);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @OnClick({R.id.alert_mess_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alert_mess_iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("zk", "requestCode = " + requestCode);
        Log.v("zk", "resultCode = " + resultCode);
        // Handled only when both request and result code are 2. A contact whose id is already in
        // contactsList is not added again.
        if (resultCode == 2 && requestCode == 2) {
            for (int i = 0; i < ConnectionManager.getInstance().getChoiceList().size(); i++) {
                if (isAbsent(contactsList, ConnectionManager.getInstance().getChoiceList().get(i))) {
                    contactsList.add(ConnectionManager.getInstance().getChoiceList().get(i));
                }
            }
            // The ids sent come from the whole current choice list, independent of what was merged
            // above. An empty choice list gives an empty string, and nothing is forwarded.
            ids = getIds(ConnectionManager.getInstance().getChoiceList());
            Log.v("zk", "ids = " + ids);
            if (ids != null && !ids.equals("")) {
                forward(ids);
            }
        }
    }

    /**
     * Joins the ids with commas and no trailing separator. For example, ids a, b, c give "a,b,c",
     * a single id gives "a", and an empty list gives an empty string.
     */
    private String getIds(List<UserBean> list) {
        String relId = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == 0 && list.size() == 1) {
                relId = list.get(i).getId();
                continue;
            }
            if (i == list.size() - 1) {
                relId += list.get(i).getId();
            } else {
                relId += list.get(i).getId() + ",";
            }
        }
        return relId;
    }

    /**
     * Returns false as soon as an entry with the same id as user is found; an empty list returns
     * true.
     */
    private boolean isAbsent(List<UserBean> list, UserBean user) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == null) return true;
            if (list.get(i).getId().equals(user.getId())) {
                return false;
            }
        }
        return true;
    }

    private void forward(String toUserId) {
        // Without a token or alarmDetailId, no request is made and no message is shown.
        if (token == null || alarmDetailId == null) return;
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("toUserId", toUserId)
                .add("alarmDetailId", alarmDetailId)
                .build();
        final Request request = new Request.Builder()
                .url("http://app-server.example:8080/a/alarm/details/api/forwardAlarmInfo")
                .post(body)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx status closes the response and throws. The catch below only logs
                    // it, so the user sees no message in that case.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String result = response.body().string();
                    // The reply is parsed as a HomeNewBean with a String payload, and only errcode
                    // decides success.
                    HomeNewBean<String> bean = new Gson().fromJson(result, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                    if (bean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errmsg = bean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        // arg1 is 217 only for that exact code and 0 for any other; the handler
                        // uses it to decide whether to toast.
                        msg.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
