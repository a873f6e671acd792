/*
 * Shows one alarm log record and lets the user record how it was handled. The alarm id comes
 * either from an "alarmId" intent extra or from the JSON content of a MiPushMessage. The id is
 * used to fetch the record, and the record's device type decides which list of alarm causes is
 * loaded next. The user picks a cause from a list panel that slides up from the bottom, then
 * commits that cause with remarks. Every HTTP callback hands its result to myHandler as a Message,
 * and the views are updated only there; a successful commit closes the activity.
 */
package com.lanlavel.dpsmart.ui.TemperatureHumidity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.SmokeAlarmCauseAdapter;
import com.lanlavel.dpsmart.bean.HumitureBean.AlarmLogList;
import com.lanlavel.dpsmart.bean.HumitureBean.SmokeAlarmCauseList;
import com.lanlavel.dpsmart.data.ViewVisibilityManager;
import com.lanlavel.dpsmart.entity.AlertListMessBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.KeyValueInfo;
import com.lanlavel.dpsmart.lib.ActivityCollector;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;
import java.util.List;

public class AlarmLogDetialActivity extends AppCompatActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    private Context mContext;
    private TextView tv_alarm_log_store, tv_alarm_log_time, tv_alarm_log_reason, tv_alarm_log_device,
            tv_alarm_reason, tv_confirm;
    private RelativeLayout rel_buzz_switch, rel_alarm_reason;
    private CheckBox checkbox_alarm;
    private EditText editText_remarks;
    private Button btn_commit;
    private ImageView bar_iv_back, iv_smoke_backgroup_icon;
    private SharedPreferences sp;
    private String token;
    private ViewPropertyAnimator dialogAnimator;
    private LinearLayout rel_alarm_cause_dialog;
    private ListView alarm_cause_listview;
    /**
     * Screen height in pixels, used as the translationY that parks the cause panel just off the
     * bottom of the screen.
     */
    private int dialogHeiget;
    /**
     * Length of the panel slide animation, in milliseconds.
     */
    private int duration = 500;
    private String className;
    private Toast mToast;
    private View alarm_view_black;
    private boolean isOn = true;
    private MiPushMessage message;
    private int pageNo = 1;
    private int pageSize = 10;
    Intent intent = new Intent();
    private String alarmId, alarmCauseId, alarmCauseName;
    /**
     * Cause list shown in the panel, after myHandler has added one empty entry at each end.
     */
    private List<KeyValueInfo> viewArrayList = new ArrayList<>();
    private List<SmokeAlarmCauseList> alarmCause;
    private SmokeAlarmCauseAdapter alarmAdapter;
    /**
     * Index of the first visible row in the cause list, updated on every scroll. Because of the
     * leading padding entry, the selected cause is always alarmCause.get(curAlarm + 1).
     */
    private int curAlarm;

    /**
     * Message codes: 1 shows an error text, 2 fills the views from a loaded record, 3 installs a
     * loaded cause list, 4 closes after a successful commit. The network callbacks send here, so
     * these view changes run on the thread that created the activity.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    final String string = (String) message.obj;
                    // An arg1 of 217 marks a server errcode of "217", and no toast is shown for
                    // it.
                    if (message.arg1 != 217) {
                        toast(string);
                    }
                    break;
                case 2:
                    try {
                        AlarmLogList logDetial = (AlarmLogList) message.obj;
                        tv_alarm_log_device.setText(logDetial.getDeviceName());
                        tv_alarm_log_store.setText(logDetial.getStoreName());
                        tv_alarm_log_time.setText(logDetial.getCreateDate());
                        tv_alarm_log_reason.setText(logDetial.getAlarmType());
                        // Device type "1" gets the smoke icon, shows the buzzer row and loads the
                        // smoke cause list. Any other type loads the temperature/humidity list, so
                        // exactly one cause request follows each loaded record.
                        if (logDetial.getDeviceType().equals("1")) {
                            iv_smoke_backgroup_icon.setImageResource(R.mipmap.smoke_backgroup_icon);
                            rel_buzz_switch.setVisibility(View.VISIBLE);
                            getSmokeAlarmCause();
                        } else {
                            iv_smoke_backgroup_icon.setImageResource(R.mipmap.temperature_humidity_backgroup_icon);
                            rel_buzz_switch.setVisibility(View.GONE);
                            getTempertureHumidityAlarmCause();
                        }
                        // A handle flag of "0" leaves the form editable with the commit button
                        // shown. Any other value shows the stored reason and remarks read-only.
                        if (logDetial.getHandleFlag().equals("0")) {
                            editText_remarks.setEnabled(true);
                            rel_alarm_reason.setEnabled(true);
                            btn_commit.setVisibility(View.VISIBLE);
                        } else {
                            editText_remarks.setEnabled(false);
                            rel_alarm_reason.setEnabled(false);
                            btn_commit.setVisibility(View.GONE);
                            tv_alarm_reason.setText(logDetial.getAlarmReasonName());
                            editText_remarks.setText(logDetial.getRemarks());
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    alarmCause = (List<SmokeAlarmCauseList>) message.obj;
                    // Padding at both ends lets the first and the last real cause each sit at the
                    // "first visible + 1" position that the selection logic reads.
                    alarmCause.add(0, new SmokeAlarmCauseList(""));
                    alarmCause.add(new SmokeAlarmCauseList(""));
                    alarmAdapter = new SmokeAlarmCauseAdapter(mContext, alarmCause, 1);
                    alarm_cause_listview.setAdapter(alarmAdapter);
                    // The name comes from index 1 while the id comes from curAlarm + 1. With
                    // curAlarm still 0, both point at the first real cause, so a commit is
                    // possible before the user scrolls.
                    alarmCauseName = alarmCause.get(1).getLabel();
                    alarmCauseId = alarmCause.get(curAlarm + 1).getId();
                    break;
                case 4:
                    finish();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with ActivityCollector; onDestroy removes it again.
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_alarm_log_detial);
        Utils.initTranslucentStatus(this, R.color.blue);
        sp = getSharedPreferences("device", MODE_PRIVATE);
        mContext = this;
        // Views must be bound before initMessage starts a request, because the handler writes into
        // them when the reply arrives.
        initView();
        initMessage();
        ViewVisibilityManager viewManager = new ViewVisibilityManager(this);
    }

    private void getLogTagWithMethod() {
        // Frame 0 of a fresh Throwable is this method itself, so className becomes the name of
        // this class.
        StackTraceElement[] ste = new Throwable().fillInStackTrace().getStackTrace();
        className = ste[0].getClassName().trim();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initMessage() {
        token = sp.getString("token", "");
        // A push notification opening this screen carries its payload under "key_message"; without
        // it, the caller passed the id directly.
        message = (MiPushMessage) getIntent().getSerializableExtra("key_message");
        if (message == null) {
            alarmId = getIntent().getStringExtra("alarmId");   //获取alarmId
            Log.v("zk", "alertId = " + alarmId);
            getAlarmLogDetial(alarmId);
        } else {
            // The push content is parsed as JSON into AlertListMessBean, and only its alarm id is
            // used.
            AlertListMessBean logBean = new Gson().fromJson(message.getContent(), AlertListMessBean.class);
            alarmId = logBean.getAlarmid();
            getAlarmLogDetial(alarmId);
        }
    }

    private void initView() {
        token = sp.getString("token", "");
        // Starting translated by the full display height keeps the cause panel out of view until
        // AlarmOnPull slides it in.
        dialogHeiget = this.getWindowManager().getDefaultDisplay().getHeight();
        rel_alarm_cause_dialog = (LinearLayout) findViewById(R.id.rel_alarm_cause_dialog);
        rel_alarm_cause_dialog.setTranslationY(dialogHeiget);
        tv_alarm_log_store = (TextView) findViewById(R.id.tv_alarm_log_store);
        tv_alarm_log_time = (TextView) findViewById(R.id.tv_alarm_log_time);
        tv_alarm_log_reason = (TextView) findViewById(R.id.tv_alarm_log_reason);
        tv_alarm_log_device = (TextView) findViewById(R.id.tv_alarm_log_device);
        rel_buzz_switch = (RelativeLayout) findViewById(R.id.rel_buzz_switch);
        rel_alarm_reason = (RelativeLayout) findViewById(R.id.rel_alarm_reason);
        checkbox_alarm = (CheckBox) findViewById(R.id.checkbox_alarm);
        editText_remarks = (EditText) findViewById(R.id.editText_remarks);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        bar_iv_back = (ImageView) findViewById(R.id.bar_iv_back);
        tv_alarm_reason = (TextView) findViewById(R.id.tv_alarm_reason);
        alarm_view_black = findViewById(R.id.alarm_view_black);
        alarm_cause_listview = (ListView) findViewById(R.id.alarm_cause_listview);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        iv_smoke_backgroup_icon = (ImageView) findViewById(R.id.iv_smoke_backgroup_icon);
        // Scroll events drive cause selection; see onScroll and onScrollStateChanged.
        alarm_cause_listview.setOnScrollListener(this);
        bar_iv_back.setOnClickListener(this);
        rel_alarm_reason.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        alarm_view_black.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.rel_alarm_reason:
                AlarmOnPull();
                break;
            case R.id.btn_commit:
                updateAlarmLogDetial();
                break;
            case R.id.alarm_view_black:
                AlarmCancelOn();
                break;
            case R.id.tv_confirm:
                // Ignored until a cause list has arrived, since there is nothing to pick yet.
                if (alarmCause == null) break;
                tv_alarm_reason.setText(alarmCause.get(curAlarm + 1).getLabel());
                alarmCauseName = alarmCause.get(curAlarm + 1).getLabel();
                alarmCauseId = alarmCause.get(curAlarm + 1).getId();
                AlarmCancelOn();
                // Confirming is the only path here that enables the commit button and turns its
                // background blue.
                btn_commit.setEnabled(true);
                btn_commit.setBackgroundResource(R.color.blue);
                break;
        }
    }

    /**
     * Slides the cause panel back down by the screen height over 500 ms. The dim overlay is hidden
     * at once, not at the end of the animation.
     */
    public void AlarmCancelOn() {
        dialogAnimator = rel_alarm_cause_dialog.animate().translationY(dialogHeiget).setDuration(duration);
        dialogAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Re-applies the final offset so the panel stays fully off-screen once the
                // animation ends.
                rel_alarm_cause_dialog.setTranslationY(dialogHeiget);
            }
        });
        dialogAnimator.start();
        alarm_view_black.setVisibility(View.GONE);
    }

    /**
     * Makes the panel visible and slides it up to offset 0, then shows the dim overlay; a tap on
     * the overlay calls AlarmCancelOn.
     */
    public void AlarmOnPull() {
        rel_alarm_cause_dialog.setVisibility(View.VISIBLE);
        dialogAnimator = rel_alarm_cause_dialog.animate().translationY(0).setDuration(duration);
        dialogAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                rel_alarm_cause_dialog.setTranslationY(0);
            }
        });
        dialogAnimator.start();
        alarm_view_black.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the smoke alarm cause list. A reply with errcode "0" becomes message 3; any other
     * errcode becomes message 1 carrying the server's errmsg.
     */
    private void getSmokeAlarmCause() {
        if (token == null) {
            return;
        }
        HttpUtils.with(this)
                .url("http://video.vendor.example:8080/a/sys/dict/api/get_smoke_alarm_cause_list")
                .param("token", token)
                .post(new HttpCallback() {

                    @Override
                    public void onSuccess(String data) {
                        HomeNewBean result = new Gson().fromJson(data, new TypeToken<HomeNewBean<List<SmokeAlarmCauseList>>>() {
                        }.getType());
                        Message message = Message.obtain();
                        if (result.getErrcode().equals("0")) {
                            message.what = 3;
                            message.obj = result.getData();
                        } else {
                            message.what = 1;
                            message.obj = result.getErrmsg();
                            message.arg1 = "217".equals(result.getErrcode()) ? 217 : 0;
                        }
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Transport failures show a fixed network-failure text with arg1 left at
                        // 0, so it is always toasted.
                        myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
                    }
                });
    }

    /**
     * Same flow as getSmokeAlarmCause against the temperature/humidity endpoint. Both feed message
     * 3, so the reply replaces alarmCause and resets the adapter.
     */
    private void getTempertureHumidityAlarmCause() {
        if (token == null) {
            return;
        }
        HttpUtils.with(this)
                .url("http://video.vendor.example:8080/a/sys/dict/api/get_humiture_alarm_cause_list")
                .param("token", token)
                .post(new HttpCallback() {

                    @Override
                    public void onSuccess(String data) {
                        HomeNewBean result = new Gson().fromJson(data, new TypeToken<HomeNewBean<List<SmokeAlarmCauseList>>>() {
                        }.getType());
                        Message message = Message.obtain();
                        if (result.getErrcode().equals("0")) {
                            message.what = 3;
                            message.obj = result.getData();
                        } else {
                            message.what = 1;
                            message.obj = result.getErrmsg();
                            message.arg1 = "217".equals(result.getErrcode()) ? 217 : 0;
                        }
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
                    }
                });
    }


    /**
     * Fetches one alarm log record by id. Success becomes message 2, which fills the form and then
     * triggers the cause request.
     */
    private void getAlarmLogDetial(String alarmId) {
        if (token == null || alarmId == null) return;
        HttpUtils.with(this)
                .url("http://video.vendor.example:8080/a/alarm/alarmLog/api/get")
                .param("token", token)
                .param("id", alarmId)
                .post(new HttpCallback() {

                    @Override
                    public void onSuccess(String data) {
                        // The type from ConnectionManager tells Gson to read the reply's data as
                        // an AlarmLogList.
                        HomeNewBean<AlarmLogList> result = new Gson().fromJson(data, ConnectionManager.getInstance().type(HomeNewBean.class, AlarmLogList.class));
                        Message message = Message.obtain();
                        if (result.getErrcode().equals("0")) {
                            message.what = 2;
                            message.obj = result.getData();
                        } else {
                            message.what = 1;
                            message.obj = result.getErrmsg();
                            message.arg1 = "217".equals(result.getErrcode()) ? 217 : 0;
                        }
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
                    }
                });
    }


    /**
     * Sends the chosen cause id and the current remarks text for this alarm. Nothing is sent until
     * alarmCauseId has been set, either by a loaded cause list, by a scroll that stops, or by
     * pressing confirm.
     */
    private void updateAlarmLogDetial() {
        Log.v("zk", "token set = " + (token != null));
        Log.v("zk", "alarmId = " + alarmId);
        Log.v("zk", "alarmCauseId = " + alarmCauseId);
        Log.v("zk", "editText_remarks.getText().toString() = " + editText_remarks.getText().toString());
        if (token == null || alarmId == null || alarmCauseId == null) return;
        HttpUtils.with(this)
                .url("http://video.vendor.example:8080/a/alarm/alarmLog/api/updateManageInfo")
                .param("token", token)
                .param("id", alarmId)
                .param("alarmReasonId", alarmCauseId)
                .param("remarks", editText_remarks.getText().toString())
                .post(new HttpCallback() {

                    @Override
                    public void onSuccess(String data) {
                        HomeNewBean<String> result = new Gson().fromJson(data, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                        Message message = Message.obtain();
                        if (result.getErrcode().equals("0")) {
                            // Success needs no payload; message 4 just finishes the activity.
                            message.what = 4;
                        } else {
                            message.what = 1;
                            message.obj = result.getErrmsg();
                            message.arg1 = "217".equals(result.getErrcode()) ? 217 : 0;
                        }
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
                    }
                });
    }


    /**
     * Reuses a single Toast, so a new message replaces the text already on screen instead of
     * queueing behind it.
     */
    private void toast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When the cause list stops scrolling, the entry after the first visible row becomes the
        // selection right away. For example, firstVisibleItem 2 selects index 3, the third real
        // cause. setType passes the adapter the index to highlight.
        if (view.getId() == R.id.alarm_cause_listview && scrollState == SCROLL_STATE_IDLE) {
            alarmAdapter.setType(curAlarm + 1);
            tv_alarm_reason.setText(alarmCause.get(curAlarm + 1).getLabel());
            alarmCauseName = alarmCause.get(curAlarm + 1).getLabel();
            alarmCauseId = alarmCause.get(curAlarm + 1).getId();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view.getId() == R.id.alarm_cause_listview) {
            // Only records the position here; the selection is applied when the scroll settles.
            curAlarm = firstVisibleItem;
        }
    }
}
