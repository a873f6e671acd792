/*
 * Lets the user edit a device's low and high temperature alarm thresholds and posts them to a
 * server. initView reads both limits from the launching Intent and splits each into a whole-degree
 * magnitude, shown in an EditText, plus a sign held in the lowUp/highUp flags and shown by which
 * of two buttons is highlighted. onClick rebuilds the signed values on confirm, checks their order
 * and calls saveTemperature. The HTTP callbacks pass their outcome as Messages to myHandler, which
 * either shows an error toast or closes the screen.
 */
package com.lanlavel.dpsmart.ui.TemperatureHumidity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.HumitureBean.DeviceStoreList;
import com.lanlavel.dpsmart.data.ViewVisibilityManager;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.KeyValueInfo;
import com.lanlavel.dpsmart.lib.ActivityCollector;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ReviseTemperatureActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate.
     */
    private Context mContext;
    private String className;
    /**
     * The "device" preferences file, read in initView for the request token.
     */
    private SharedPreferences sp;
    private ImageView bar_iv_back;
    private EditText ed_low_temperature, ed_high_temperature;
    private Button btn_low_temperature_up, btn_low_temperature_down, btn_high_temperature_up, btn_high_temperature_down, btn_confirm;
    private String deviceId, token, address;
    private Toast mToast;
    /**
     * Each holds the magnitude in whole degrees while editing; onClick replaces it with the signed
     * value just before saving.
     */
    private int lowTemperature, highTemperature;
    /**
     * Sign of each limit: true means zero or above, false means below zero; they start true and
     * initView clears them for negative Intent values.
     */
    private boolean lowUp = true, highUp = true;
    private List<KeyValueInfo> viewArrayList = new ArrayList<>();
    /**
     * Built as a field, so it is bound to the looper of the thread that constructs the activity;
     * the HTTP callbacks send their results here rather than touching views themselves.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String errString = null;
            switch (msg.what) {
                // Error case: obj carries the message and arg1 is 217 or 0, as set in
                // saveTemperature.
                case 1:
                    errString = (String) msg.obj;
                    int code = msg.arg1;
                    switch (code) {
                        // Errcode 217 is set apart in saveTemperature and ends here with no toast.
                        case 217:
                            break;
                        default:
                            toast(errString);
                    }
                    break;
                // A save the server accepted closes the screen.
                case 2:
                    finish();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_revise_temperature);
        Utils.initTranslucentStatus(this, R.color.blue);
        sp = this.getSharedPreferences("device", MODE_PRIVATE);
        mContext = this;
        initView();
        new ViewVisibilityManager(ReviseTemperatureActivity.this);
    }

    /**
     * Element 0 of a trace built here is this method's own frame, so className gets the name of
     * the class it runs in.
     */
    private void getLogTagWithMethod() {
        StackTraceElement ste = new Throwable().fillInStackTrace().getStackTrace()[0];
        //得到当前类
        className = ste.getClassName().trim();
    }

    private void initView() {
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        // The Intent carries tenths of a degree; integer division truncates toward zero, so 255
        // becomes 25 and -55 becomes -5, and a missing extra gives 0.
        lowTemperature = intent.getIntExtra("lowTemperature", 0) / 10;
        highTemperature = intent.getIntExtra("highTemperature", 0) / 10;
        btn_low_temperature_up = (Button) findViewById(R.id.btn_low_temperature_up);
        btn_low_temperature_down = (Button) findViewById(R.id.btn_low_temperature_down);
        btn_high_temperature_up = (Button) findViewById(R.id.btn_high_temperature_up);
        btn_high_temperature_down = (Button) findViewById(R.id.btn_high_temperature_down);
        bar_iv_back = (ImageView) findViewById(R.id.bar_iv_back);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        ed_low_temperature = (EditText) findViewById(R.id.ed_low_temperature);
        ed_high_temperature = (EditText) findViewById(R.id.ed_high_temperature);
        // A negative limit is split into sign and magnitude: the down button gets the highlight,
        // the flag is cleared and only the absolute value goes in the text field, so -5 shows as
        // "5" with "down" selected.
        if (lowTemperature < 0) {
            lowUp = false;
            btn_low_temperature_up.setBackgroundResource(R.color.transparent);
            btn_low_temperature_up.setTextColor(getResources().getColor(R.color.white));
            btn_low_temperature_down.setBackgroundResource(R.drawable.shape_on_circle_blue);
            btn_low_temperature_down.setTextColor(getResources().getColor(R.color.colorLightGray));
            lowTemperature = Math.abs(lowTemperature);
        }
        if (highTemperature < 0) {
            highUp = false;
            btn_high_temperature_up.setBackgroundResource(R.color.transparent);
            btn_high_temperature_up.setTextColor(getResources().getColor(R.color.white));
            btn_high_temperature_down.setBackgroundResource(R.drawable.shape_on_circle_blue);
            btn_high_temperature_down.setTextColor(getResources().getColor(R.color.colorLightGray));
            highTemperature = Math.abs(highTemperature);
        }
        // Defaults to an empty string, so token is never null when the guard in saveTemperature is
        // reached.
        token = sp.getString("token", "");
        ed_low_temperature.setText(lowTemperature + "");
        ed_high_temperature.setText(highTemperature + "");
        ed_low_temperature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing is parsed while the field is empty, so lowTemperature keeps its last
                // value until new digits arrive.
                if (!TextUtils.isEmpty(ed_low_temperature.getText().toString().trim())) {
                    lowTemperature = Integer.parseInt(ed_low_temperature.getText().toString().trim());
                    // Values over 100 are clamped; the setText call fires this watcher again, but
                    // 100 passes the check, so it runs just one extra time. The cursor is moved
                    // back to the end after the replacement.
                    if (lowTemperature > 100) {
                        ed_low_temperature.setText("100");
                        ed_low_temperature.setSelection(ed_low_temperature.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ed_high_temperature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same clamp-to-100 logic as the low field.
                if (!TextUtils.isEmpty(ed_high_temperature.getText().toString().trim())) {
                    highTemperature = Integer.parseInt(ed_high_temperature.getText().toString().trim());
                    if (highTemperature > 100) {
                        ed_high_temperature.setText("100");
                        ed_high_temperature.setSelection(ed_high_temperature.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn_confirm.setOnClickListener(this);
        btn_low_temperature_up.setOnClickListener(this);
        btn_low_temperature_down.setOnClickListener(this);
        btn_high_temperature_up.setOnClickListener(this);
        btn_high_temperature_down.setOnClickListener(this);
        bar_iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Both fields must contain text; the values are read again from the fields here,
                // not from what the watchers stored.
                if (TextUtils.isEmpty(ed_low_temperature.getText().toString().trim()) || TextUtils.isEmpty(ed_high_temperature.getText().toString().trim())) {
                    toast("不能为空");
                } else {
                    if (lowUp) {
                        lowTemperature = Math.abs(Integer.parseInt(ed_low_temperature.getText().toString().trim()));
                    } else {
                        // |x| - |2x| equals -|x|, so this negates the magnitude: typing 15 with
                        // "down" selected gives 15 - 30 = -15.
                        lowTemperature = Math.abs(Integer.parseInt(ed_low_temperature.getText().toString().trim()))
                                - Math.abs(Integer.parseInt(ed_low_temperature.getText().toString().trim()) * 2);
                    }
                    if (highUp) {
                        highTemperature = Math.abs(Integer.parseInt(ed_high_temperature.getText().toString().trim()));
                    } else {
                        highTemperature = Math.abs(Integer.parseInt(ed_high_temperature.getText().toString().trim()))
                                - Math.abs(Integer.parseInt(ed_high_temperature.getText().toString().trim()) * 2);
                    }
                    // The signed values are compared, so low -5 with high 3 passes, while low 20
                    // with high 10 is rejected and nothing is sent.
                    if (lowTemperature > highTemperature) {
                        toast("低温不能高于高温");
                        return;
                    }
                    saveTemperature(lowTemperature, highTemperature);
                }
                break;
            // Making the low limit positive while the high one is negative would give low > high,
            // so the choice is refused.
            case R.id.btn_low_temperature_up:
                if (!highUp) {
                    toast("最低温度不能高于最高温度");
                } else {
                    lowUp = true;
                    // Selected state: blue circle with light grey text; the other button becomes
                    // transparent with white text.
                    btn_low_temperature_up.setBackgroundResource(R.drawable.shape_on_circle_blue);
                    btn_low_temperature_up.setTextColor(getResources().getColor(R.color.colorLightGray));
                    btn_low_temperature_down.setBackgroundResource(R.color.transparent);
                    btn_low_temperature_down.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.btn_low_temperature_down:
                lowUp = false;
                btn_low_temperature_up.setBackgroundResource(R.color.transparent);
                btn_low_temperature_up.setTextColor(getResources().getColor(R.color.white));
                btn_low_temperature_down.setBackgroundResource(R.drawable.shape_on_circle_blue);
                btn_low_temperature_down.setTextColor(getResources().getColor(R.color.colorLightGray));
                break;
            case R.id.btn_high_temperature_up:
                highUp = true;
                btn_high_temperature_up.setBackgroundResource(R.drawable.shape_on_circle_blue);
                btn_high_temperature_up.setTextColor(getResources().getColor(R.color.colorLightGray));
                btn_high_temperature_down.setBackgroundResource(R.color.transparent);
                btn_high_temperature_down.setTextColor(getResources().getColor(R.color.white));
                break;
            // Making the high limit negative while the low one is positive would give high < low,
            // so the choice is refused.
            case R.id.btn_high_temperature_down:
                if (lowUp) {
                    toast("最高温度不能低于最低温度");
                } else {
                    highUp = false;
                    btn_high_temperature_up.setBackgroundResource(R.color.transparent);
                    btn_high_temperature_up.setTextColor(getResources().getColor(R.color.white));
                    btn_high_temperature_down.setBackgroundResource(R.drawable.shape_on_circle_blue);
                    btn_high_temperature_down.setTextColor(getResources().getColor(R.color.colorLightGray));
                }
                break;
        }
    }

    /**
     * Takes signed whole degrees and sends them as tenths, so -15 and 30 go out as -150 and 300.
     */
    private void saveTemperature(final int low, final int high) {
        Log.v("zk", "deviceId = " + deviceId);
        Log.v("zk", "lowTem = " + low);
        Log.v("zk", "highTem = " + high);
        // If the Intent had no deviceId, no request is made and the user gets no message.
        if (token != null && deviceId != null) {
            // the server stores thresholds in tenths of a degree
            HttpUtils.with(ReviseTemperatureActivity.this)
                    .url("http://video.example:8080/a/alarm/alarmDevice/api/save")
                    .param("token", token)
                    .param("id", deviceId)
                    .param("lowTemperature", low * 10)
                    .param("highTemperature", high * 10)
                    .post(new HttpCallback() {
                        @Override
                        public void onSuccess(String data) {
                            // Parses the reply as a HomeNewBean carrying DeviceStoreList data;
                            // only errcode "0" counts as success.
                            HomeNewBean deviceStoreListBeans = new Gson().fromJson(data, ConnectionManager.getInstance().type(HomeNewBean.class, DeviceStoreList.class));
                            Message msg = Message.obtain();
                            if (deviceStoreListBeans.getErrcode().equals("0")) {
                                msg.what = 2;
                                msg.obj = deviceStoreListBeans.getData();
                            } else {
                                msg.what = 1;
                                msg.obj = deviceStoreListBeans.getErrmsg();
                                // Any other error code is sent as 0, so its message is shown; only
                                // 217 is hidden.
                                msg.arg1 = "217".equals(deviceStoreListBeans.getErrcode()) ? 217 : 0;
                            }
                            myHandler.sendMessage(msg);
                        }

                        @Override
                        public void onFailure(Exception e) {
                            // Network failures use the error path with arg1 left at 0, so this
                            // fixed message is always shown.
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = "网络请求失败";
                            myHandler.sendMessage(msg);
                        }
                    });
        }

    }

    /**
     * Reuses one Toast, replacing its text instead of stacking new toasts when messages arrive
     * quickly.
     */
    private void toast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(ReviseTemperatureActivity.this, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
