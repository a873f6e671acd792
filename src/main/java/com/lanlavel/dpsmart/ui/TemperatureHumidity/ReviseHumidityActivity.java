/*
 * Edits a device's low and high humidity limits and saves them to the server. Both limits arrive
 * as int extras, defaulting to 0, and are shown in two fields. Text watchers keep lowHumidity and
 * highHumidity in step with the fields and cap each at 100. Confirm needs both fields non-empty
 * and low not above high before saveHumidity posts both numbers. The reply becomes a Message that
 * myHandler turns into finish on success or a toast on error, code 217 excepted.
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

public class ReviseHumidityActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private Toast mToast;
    private SharedPreferences sp;
    private EditText ed_low_humidity;
    private EditText ed_high_humidity;
    private String token;
    private Button btn_confirm;
    private String deviceId;
    /**
     * Updated by the watcher on every non-empty edit; clearing the field keeps the last parsed
     * value, but confirm rejects empty fields before using it.
     */
    private int lowHumidity;
    private int highHumidity;
    private ImageView bar_iv_back;
    private String address;
    private List<KeyValueInfo> viewArrayList = new ArrayList<>();
    private String className;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_revise_humidity);
        Utils.initTranslucentStatus(ReviseHumidityActivity.this, R.color.blue);
        sp = getSharedPreferences("device", MODE_PRIVATE);
        mContext = this;
        initView();
        new ViewVisibilityManager(this);
    }

    /**
     * 记录当前类名
     */
    private void getLogTagWithMethod() {
        // Element 0 of a fresh Throwable's stack is this method's own frame, so className becomes
        // this activity's fully qualified class name.
        StackTraceElement stackTraceElement = new Throwable().fillInStackTrace().getStackTrace()[0];
        String className = stackTraceElement.getClassName().trim();
        this.className = className;
    }

    private void initView() {
        // 获取上个界面传递数据
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        lowHumidity = intent.getIntExtra("lowHumidity", 0);
        highHumidity = intent.getIntExtra("highHumidity", 0);
        token = sp.getString("token", "");
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        ed_low_humidity = (EditText) findViewById(R.id.ed_low_humidity);
        ed_high_humidity = (EditText) findViewById(R.id.ed_high_humidity);
        bar_iv_back = (ImageView) findViewById(R.id.bar_iv_back);
        // Appending "" turns the int into text; missing extras show "0".
        ed_low_humidity.setText(lowHumidity + "");
        ed_high_humidity.setText(highHumidity + "");


        ed_low_humidity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // The whole trimmed field is parsed, not just the change. Typing "1", "5", "0"
                // stores 15, then 150; since 150 > 100 the field is set to "100", which fires this
                // watcher again and stores 100, and the cursor moves to the end.
                if (!TextUtils.isEmpty(ed_low_humidity.getText().toString().trim())) {
                    lowHumidity = Integer.parseInt(ed_low_humidity.getText().toString().trim());
                    if (lowHumidity > 100) {
                        ed_low_humidity.setText("100");
                        ed_low_humidity.setSelection(ed_low_humidity.length());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_high_humidity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(ed_high_humidity.getText().toString().trim())) {
                    // Same capping as the low field: values above 100 are replaced by "100" and
                    // re-parsed.
                    highHumidity = Integer.parseInt(ed_high_humidity.getText().toString().trim());
                    if (highHumidity > 100) {
                        ed_high_humidity.setText("100");
                        ed_high_humidity.setSelection(ed_high_humidity.length());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_confirm.setOnClickListener(this);
        bar_iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Both fields must be non-empty, then the cached ints are compared. Example: low
                // 60 and high 40 gives a toast, while 50 and 50 is allowed and saved.
                if (!TextUtils.isEmpty(ed_low_humidity.getText().toString().trim()) &&
                        !TextUtils.isEmpty(ed_high_humidity.getText().toString().trim())) {
                    if (lowHumidity > highHumidity) {
                        toast("高湿度不能低于低湿度");
                    } else {
                        saveHumidity(lowHumidity, highHumidity);
                    }
                } else {
                    toast("不能为空");
                }
                break;
            case R.id.bar_iv_back:
                finish();
                break;
        }
    }
    /**
     * modify the device Humidity value
     */
    private void saveHumidity(int low, int high) {
        Log.v("zk","token = " + (token == null ? "null" : "***"));
        Log.v("zk","deviceId = " +deviceId);
        Log.v("zk","low = " +low);
        Log.v("zk","high = " +high);
        // token defaults to an empty string, so only a missing deviceId stops the request.
        if (token == null || deviceId == null) {
            return;
        }

        HttpUtils.with(this)
                .url("http://video.vendor.example:8080/a/alarm/alarmDevice/api/save")
                .param("token", token)
                .param("id", deviceId)
                .param("lowHumidity", low)
                .param("highHumidity", high)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // Data is parsed as a DeviceStoreList, but only errcode and errmsg are
                        // used afterwards.
                        HomeNewBean deviceStoreDetialBean = new Gson().fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, DeviceStoreList.class));
                        Message msg = Message.obtain();
                        if (deviceStoreDetialBean.getErrcode().equals("0")) {
                            msg.what = 2;
                            msg.obj = deviceStoreDetialBean.getData();
                        } else {
                            msg.what = 1;
                            msg.obj = deviceStoreDetialBean.getErrmsg();
                            msg.arg1 = "217".equals(deviceStoreDetialBean.getErrcode()) ? 217 : 0;
                        }
                        myHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        // Network failure carries arg1 0, so the save-failed text is always shown.
                        msg.obj = "保存失败";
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
                    // Code 217 shows no toast and leaves the screen open for another try.
                    if (errcode == 217) {

                    } else {
                        toast(errmsg);
                    }

                    break;
                case 2:
                    // Success closes the screen; the caller gets no result value.
                    finish();
                    break;
            }
        }
    };

    //Toast提示框
    private void toast(String str) {
        // Reuses one Toast so repeated messages replace the text rather than stacking.
        if (null == mToast) {
            this.mToast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(str);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

}
