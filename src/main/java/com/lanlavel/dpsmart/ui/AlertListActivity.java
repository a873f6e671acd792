/*
 * Shows a store's list of AlertListBean entries that can be filtered by name, device type and
 * alarm level, and starts AlertVideosActivity for a tapped entry. onStart fetches the full list on
 * a background thread and posts it to myHandler, which builds the adapter. Each edit of the search
 * box or tap on a filter button calls SearchAlertName, and its posted result replaces the
 * adapter's list. The three filter strings, where empty means no filter, are shared by the text
 * watcher, the click handler and myHandler. searchSeq lets myHandler drop search replies that a
 * newer search has overtaken. The filter panel slides up from below the screen behind a dark mask
 * and slides back down on confirm or a tap on the mask.
 */
package com.lanlavel.dpsmart.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.MyAlertAdapter;
import com.lanlavel.dpsmart.entity.AlertData;
import com.lanlavel.dpsmart.entity.AlertListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 设备列表页面
 */
public class AlertListActivity extends AppCompatActivity {
    /**
     * Filled in by ButterKnife.bind in onCreate; none of these may be used before that call.
     */
    @BindView(R.id.recyclerView_alert_device)
    RecyclerView recyclerView;
    @BindView(R.id.btn_door_lock)
    Button btn_door_lock;
    @BindView(R.id.btn_infra_red)
    Button btn_infra_red;
    @BindView(R.id.btn_all_device)
    Button btn_all_device;
    @BindView(R.id.btn_one_level_prevention)
    Button btn_one_prevention;
    @BindView(R.id.btn_two_level_prevention)
    Button btn_two_prevention;
    @BindView(R.id.btn_all_level_prevention)
    Button btn_all_prevention;
    @BindView(R.id.ed_alert_search)
    EditText ed_alert_search;
    @BindView(R.id.tv_sleat_cancel)
    TextView tv_sleat_cancel;
    @BindView(R.id.dialog_screen)
    RelativeLayout dialog_screen;
    //蒙版
    @BindView(R.id.view_black)
    View view_black;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.iv_confirm)
    ImageView iv_confirm;
    /**
     * Latest list received from either request; the item click listener reads it, so a tap
     * resolves its position against whichever list was applied last.
     */
    private List<AlertListBean> alertList;
    /**
     * Created once the first full list arrives; filtered results are only shown once it exists.
     */
    private MyAlertAdapter myAlertAdapter;
    private SharedPreferences sp;
    /**
     * Sent with the token as form fields on both requests.
     */
    private String storeId = null;
    private String token = null;
    private String address = null;
    private Toast mToast;
    /**
     * Current name filter, kept in step with the trimmed search text by the text watcher.
     */
    private String deviceName = "";
    /**
     * Type and level filters hold a fixed id or "" for all; the filter buttons set them.
     */
    private String deviceType = "";
    private String deviceAlarmLevel = "";
    private ViewPropertyAnimator animator;
    /**
     * Slide time in milliseconds for both directions of the filter panel.
     */
    private int duration = 500;
    /**
     * Screen height in pixels, used as the panel's hidden offset so it sits just below the visible
     * area.
     */
    private int dialogHeiget;
    /**
     * Increments with each search; the handler applies only the reply whose number still matches.
     */
    private int searchSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        // The "device" preferences supply the address and token; a missing key yields "".
        sp = getSharedPreferences("device", MODE_PRIVATE);
        storeId = "5870d965bd3f4494bd5df1953bc20acb";
        address = sp.getString("address", "");
        token = sp.getString("token", "");
        // Reads the "text" extra from the starting intent as the initial name filter.
        Bundle extra = this.getIntent().getExtras();
        // 获取bundle中的数据
        deviceName = extra.getString("text");
        // The text watcher must be installed before setText below, so setting the initial name
        // fires it and starts a filtered search right away.
        initView();
        ed_alert_search.setText(deviceName);
    }

    /**
     * Runs on every return to the screen, for example back from AlertVideosActivity, so the full
     * list is fetched again and the adapter rebuilt each time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getStoreMess(0);
    }

    private void initView() {
        // Pushing the panel down by the full screen height hides it until onPull animates it to 0.
        dialogHeiget = getWindowManager().getDefaultDisplay().getHeight();
        dialog_screen.setTranslationY(dialogHeiget);
        ed_alert_search.addTextChangedListener(new TextWatcher() {

            // Fires on each keystroke, so every change sends its own request; searchSeq keeps only
            // the newest reply. An empty, trimmed name hides the clear button.
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                deviceName = ed_alert_search.getText().toString().trim();
                if (deviceName.equals("")) {
                    tv_sleat_cancel.setVisibility(View.GONE);
                } else {
                    tv_sleat_cancel.setVisibility(View.VISIBLE);
                }
                SearchAlertName(deviceName, deviceType, deviceAlarmLevel);

            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 设备名搜索
     */
    private void SearchAlertName(String name, String deviceType, String deviceAlarmLevel) {
        // Builds a form from the non-empty filters, posts it on a worker thread and sends the
        // decoded list to myHandler as message 3, tagged with this search's sequence number.
        if (token == null && storeId == null) {
            return;
        }
        FormBody formBody = null;
        // The branches cover no filter or exactly one filter; any other mix falls to the last
        // branch, which sends all three. For example, with name "" and both type and level set,
        // every earlier test fails, so name is sent as "".
        if (name.equals("") && deviceType.equals("") && deviceAlarmLevel.equals("")) {
            formBody = new FormBody.Builder()
                    .add("token", token)
                    .add("storeId", storeId)
                    .build();
        } else if (name.equals("") && deviceType.equals("")) {
            formBody = new FormBody.Builder()
                    .add("token", token)
                    .add("storeId", storeId)
                    .add("alarmlevel.id", deviceAlarmLevel)
                    .build();
        } else if (name.equals("") && deviceAlarmLevel.equals("")) {
            formBody = new FormBody.Builder()
                    .add("token", token)
                    .add("storeId", storeId)
                    .add("type.id", deviceType)
                    .build();
        } else if (deviceAlarmLevel.equals("") && deviceType.equals("")) {
            formBody = new FormBody.Builder()
                    .add("token", token)
                    .add("storeId", storeId)
                    .add("name", name)
                    .build();
        } else {
            formBody = new FormBody.Builder()
                    .add("token", token)
                    .add("storeId", storeId)
                    .add("name", name)
                    .add("type.id", deviceType)
                    .add("alarmlevel.id", deviceAlarmLevel)
                    .build();
        }
        String url = "http://video.alerts.example:8080/a/alarm/para/api/get_data";
        final Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        // 执行请求
        final int seq = ++searchSeq;
        // Network I/O cannot run on the main thread, so the call runs here and results go back
        // only through myHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx status is turned into an IOException so it shares the
                    // network-failure message below.
                    if (response.isSuccessful() == false) {
                        throw new IOException("Unexpected code " + response);
                    }
                    String bodyString = response.body().string();
                    Gson gson = new Gson();
                    // Gson decodes the body into HomeNewBean using the Type that ConnectionManager
                    // builds for HomeNewBean with AlertData, which is why getData can be cast to
                    // AlertData.
                    HomeNewBean homeNewBean = gson.fromJson(bodyString, ConnectionManager.getInstance().type(HomeNewBean.class, AlertData.class));
                    // Errcode "0" means success; any other code becomes an error message for the
                    // handler.
                    if (homeNewBean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.arg2 = seq;
                        msg.obj = ((AlertData) homeNewBean.getData()).getList();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errorMess = homeNewBean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errorMess;
                        // arg1 marks errcode "217" so the handler can skip the toast for it; every
                        // other code leaves 0 and is shown.
                        msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);

                    }
                } catch (IOException e) {
                    // A network failure posts a fixed message with arg1 left at 0, so it is always
                    // shown.
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = "网络连接失败";
                    myHandler.sendMessageDelayed(msg, 0);
                } finally {
                    // Runs on success and on failure, so the response is released whether or not
                    // its body was read.
                    if (response != null) {
                        response.close();
                    }
                }
            }
        }).start();
    }

    /**
     * 获取场所设备列表
     */
    private void getStoreMess(int number) {
        // Fetches the whole store list with no filters. number selects the reply: 0 posts message
        // 2, which builds a new adapter (the call in onStart uses this), and 1 posts message 3,
        // which only swaps the list.
        if (token == null && storeId == null) {
            return;
        }
        Log.v("zk", "storeId = " + storeId);
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .build();
        String url = "http://video.alerts.example:8080/a/alarm/para/api/get_data";
        final Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = ConnectionManager.client.newCall(request).execute();

                    if (response.isSuccessful() == false) {
                        throw new IOException("Unexpected code " + response);
                    }
                    String bodyString = response.body().string();
                    Gson gson = new Gson();
                    Type type = ConnectionManager.getInstance().type(HomeNewBean.class,AlertData.class);

                    HomeNewBean device = gson.fromJson(bodyString, type);
                    if (device.getErrcode().equals("0")&&number==0) {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = ((AlertData) device.getData()).getList();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else if (device.getErrcode().equals("0")&&number==1){
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = ((AlertData) device.getData()).getList();
                        myHandler.sendMessageDelayed(msg, 0);
                    }else {
                        String errorMess = device.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errorMess;
                        msg.arg1 = "217".equals(device.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = "网络连接失败";
                    myHandler.sendMessageDelayed(msg, 0);
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }
            }
        }).start();

    }

    /**
     * Built without a looper argument while the activity is being constructed, so it runs on the
     * main thread; all view changes from the worker threads pass through here.
     */
    private Handler myHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 carries an error text in obj and the "217" marker in arg1.
                case 1:
                    String errorMess = (String) msg.obj;
                    if(msg.arg1!=217){
                        toast(errorMess);
                    }
                    break;
                // Message 2 is the full list: it is stored, shared through ConnectionManager, and
                // wrapped in a new adapter with a fresh click listener.
                case 2:
                    alertList = (List<AlertListBean>) msg.obj;
                    ConnectionManager.getInstance().setAlertList(alertList);
                    if (alertList == null) {
                        toast("没有设备");
                    } else {
                        myAlertAdapter = new MyAlertAdapter(AlertListActivity.this, alertList);
                        recyclerView.setAdapter(myAlertAdapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(AlertListActivity.this));
                        myAlertAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Before starting the detail screen, the tapped entry, its name
                                // and its zoom flag are handed to ConnectionManager, and "type" 0
                                // is passed as an extra.
                                ConnectionManager.getInstance().setAlertbean(alertList.get(position));
                                ConnectionManager.getInstance().setDeviceName(alertList.get(position).getName());
                                ConnectionManager.getInstance().setIsZoom(alertList.get(position).getIsZoom());
                                Intent mIntent = new Intent();
                                mIntent.setClass(AlertListActivity.this, AlertVideosActivity.class);
                                mIntent.putExtra("type", 0);
                                startActivity(mIntent);

                            }

                        });
                        // A search fired before the adapter existed, such as the one from the
                        // initial setText, could not update the view, so it is sent again here
                        // with the current filters.
                        if (!deviceName.equals("") || !deviceType.equals("") || !deviceAlarmLevel.equals("")) {
                            SearchAlertName(deviceName, deviceType, deviceAlarmLevel);
                        }
                    }
                    break;
                // Message 3 is a filtered or refreshed list that only replaces the adapter's data.
                case 3:
                    // Drops stale search replies. If searches 1 and 2 are in flight and 1 answers
                    // last, its arg2 of 1 differs from searchSeq 2 and it is skipped. Untagged
                    // replies (arg2 0) always pass.
                    if (msg.arg2 != 0 && msg.arg2 != searchSeq) {
                        break;
                    }
                    // The field is replaced even when no adapter exists yet, so the click listener
                    // and later code see this list.
                    alertList = (List<AlertListBean>) msg.obj;
                    if (alertList == null) {
                        toast("没有设备");
                    } else if (myAlertAdapter != null) {
                        myAlertAdapter.setList(alertList);
                    }
                    break;
            }
        }
    };

    /**
     * toast
     */
    private void toast(String str) {
        // One Toast is reused, so a new message replaces the one on screen instead of queueing
        // behind it.
        if (mToast == null) {
            mToast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(str);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    // 收起筛选框动画
    public void cancelOn() {
        // Slides the panel back down by the screen height. animate() returns the view's single
        // animator, so setListener replaces the listener left by onPull.
        animator = dialog_screen.animate().translationY(dialogHeiget).setDuration(duration);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Pins the final offset once the animation ends.
                dialog_screen.setTranslationY(dialogHeiget);
            }
        });
        animator.start();
        // The mask disappears at once rather than after the slide finishes.
        view_black.setVisibility(View.GONE);
    }

    /**
     * Slides the filter panel up to its resting position and shows the mask, whose tap closes the
     * panel again.
     */
    public void onPull() {
        // The panel is made visible first so the upward slide can be seen; cancelOn never hides it
        // again and relies only on the offset.
        dialog_screen.setVisibility(View.VISIBLE);
        animator = dialog_screen.animate().translationY(0).setDuration(duration);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog_screen.setTranslationY(0);
            }
        });
        animator.start();
        view_black.setVisibility(View.VISIBLE);
    }

    @OnClick({
            R.id.iv_back, R.id.iv_screen, R.id.btn_all_device,
            R.id.btn_infra_red, R.id.btn_door_lock, R.id.btn_all_level_prevention,
            R.id.btn_one_level_prevention, R.id.btn_two_level_prevention,
            R.id.view_black, R.id.iv_confirm, R.id.tv_sleat_cancel, R.id.dialog_screen})
    public void onViewClicked(View view) {
        // Every bound click arrives here and is told apart by view id; iv_confirm and view_black
        // both close the panel, and the filters apply as soon as they are tapped.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_all_device:
                // Each filter case sets its field before calling the helper, because the helper
                // searches with the current fields and resets all button styles; the highlight
                // applied afterwards survives that reset.
                deviceType = "";
                sendDveiceType();
                btn_all_device.setBackgroundResource(R.drawable.shape_on_circle_blue);
                btn_all_device.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.btn_infra_red:
                // A fixed type id sent as "type.id"; the all-devices button uses "" so the type
                // field is left out of the form.
                deviceType = "975b6ebf2eab4a26bbfe8f601cc7c797";
                sendDveiceType();
                btn_infra_red.setBackgroundResource(R.drawable.shape_on_circle_blue);
                btn_infra_red.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.btn_door_lock:
                deviceType = "6ff7eb6a095b48ecb2c5e71e4c508d73";
                sendDveiceType();
                btn_door_lock.setBackgroundResource(R.drawable.shape_on_circle_blue);
                btn_door_lock.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.btn_all_level_prevention:
                deviceAlarmLevel = "";
                sendDveiceAlarmLevel();
                btn_all_prevention.setBackgroundResource(R.drawable.shape_on_circle_blue);
                btn_all_prevention.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.btn_one_level_prevention:
                // A fixed alarm level id sent as "alarmlevel.id".
                deviceAlarmLevel = "2202fb3c51f04d81939b03798c4f0fb0";
                sendDveiceAlarmLevel();
                btn_one_prevention.setBackgroundResource(R.drawable.shape_on_circle_blue);
                btn_one_prevention.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.btn_two_level_prevention:
                deviceAlarmLevel = "7e921ba1601e46fc823acd930cd34691";
                sendDveiceAlarmLevel();
                btn_two_prevention.setBackgroundResource(R.drawable.shape_on_circle_blue);
                btn_two_prevention.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.iv_screen:
                onPull();
                break;
            case R.id.iv_confirm:
                cancelOn();
                break;
            case R.id.view_black:
                cancelOn();
                break;
            case R.id.tv_sleat_cancel:
                // Clearing the text fires the watcher, which hides this button and searches with
                // an empty name.
                ed_alert_search.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Resets the three type buttons to the unselected look, then searches with all current
     * filters; the caller highlights the chosen button afterwards.
     */
    private void sendDveiceType() {
        //全部样式
        btn_all_device.setBackgroundResource(R.drawable.shape_on_circle_btn_white);
        //人体红外
        btn_infra_red.setBackgroundResource(R.drawable.shape_on_circle_btn_white);
        //门锁模块
        btn_door_lock.setBackgroundResource(R.drawable.shape_on_circle_btn_white);
        //全部颜色
        btn_all_device.setTextColor(getResources().getColor(R.color.fonter_color_9));
        //人体红外颜色
        btn_infra_red.setTextColor(getResources().getColor(R.color.fonter_color_9));
        //门锁模块颜色
        btn_door_lock.setTextColor(getResources().getColor(R.color.fonter_color_9));
        SearchAlertName(deviceName,deviceType,deviceAlarmLevel);
    }

    /**
     * Does the same as the type reset for the three alarm-level buttons, then searches with all
     * current filters.
     */
    private void sendDveiceAlarmLevel() {
        //2级
        btn_two_prevention.setBackgroundResource(R.drawable.shape_on_circle_btn_white);
        //1级
        btn_one_prevention.setBackgroundResource(R.drawable.shape_on_circle_btn_white);
        //全部
        btn_all_prevention.setBackgroundResource(R.drawable.shape_on_circle_btn_white);
        //2级颜色
        btn_two_prevention.setTextColor(getResources().getColor(R.color.fonter_color_9));
        //1级颜色
        btn_one_prevention.setTextColor(getResources().getColor(R.color.fonter_color_9));
        //全部颜色
        btn_all_prevention.setTextColor(getResources().getColor(R.color.fonter_color_9));
        SearchAlertName(deviceName,deviceType,deviceAlarmLevel);
    }
}
