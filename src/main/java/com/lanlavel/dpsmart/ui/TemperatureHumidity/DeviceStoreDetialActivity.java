/*
 * Shows the details of one device and acts as the hub for editing it. initView reads deviceId,
 * storeId and storeName from the intent and the token from the "device" preferences. Each onResume
 * posts deviceId to the detail endpoint, and the callback hands either an error text (what 1) or a
 * DeviceStoreList bean (what 2) to myHandler. Handling what 2 copies the bean's name, address,
 * date, type, store and thresholds into fields and views. onClick then forwards those fields when
 * it opens the alarm log, address, temperature or humidity screens.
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
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备详情
 */
public class DeviceStoreDetialActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView bar_iv_back;
    private SharedPreferences sp;
    private Context mContext;
    private Toast mToast;
    /**
     * Required: without it getDeviceStoreDetial sends nothing, and the views keep their layout
     * defaults.
     */
    private String deviceId;
    private String className;//用以获取类名
    /**
     * These start as intent extras, but each detail response overwrites them before they are
     * forwarded to the alarm log screen.
     */
    private String storeId, storeName;
    private String token;
    private String deviceName;
    private String address;
    private String createDate;
    private String deviceType;
    private boolean isOn = true;
    private List<DeviceStoreList> deviceStoreList;
    private List<DeviceStoreList> list;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recycle_device_store_list;
    private TextView tv_address_name;
    private TextView tv_alarmed;
    private RelativeLayout rel_address_time;
    private RelativeLayout rel_address_name;
    private RelativeLayout rel_alarmed;
    private TextView tv_install_time;
    private TextView tv_device_name;
    private RelativeLayout rel_humidity_alarm_section;
    private RelativeLayout rel_temperature_alarm_section;
    private RelativeLayout rel_install_time;
    private RelativeLayout rel_device_name;
    private TextView tv_address_time;
    private TextView tv_temperature_alarm_section;
    private TextView tv_humidity_alarm_section;
    /**
     * The four thresholds are kept exactly as the server sent them, undivided. The revise screens
     * receive these raw numbers, while the temperature label shows them divided by ten.
     */
    private int lowTemperature;//低温度值
    private int highTemperature;//高温度值
    private int lowHumidity;//低湿度值
    private int highHumidity;//高湿度值
    private double radio;
    /**
     * Shared by every branch of onClick; extras put for one target stay on the object, so a later
     * launch also carries keys such as address or thresholds set by an earlier one.
     */
    Intent intent = new Intent();
    private List<KeyValueInfo> viewArrayList = new ArrayList<>();
    /**
     * Receives the HTTP results so that views are touched in handleMessage: what 1 carries an
     * error text, what 2 a single DeviceStoreList.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    // An error with code 217 comes with arg1 217 and shows nothing; any other
                    // error text, including the network failure text, is toasted.
                    if (msg.arg1 != 217) {
                        toast(str);
                    }
                    break;
                case 2:
                    // If the response had no data, the first getter throws NullPointerException,
                    // which is caught here so the fields and views keep their previous values.
                    DeviceStoreList detialList = null;
                    try {
                        detialList = (DeviceStoreList) msg.obj;
                        deviceName = detialList.getDeviceName();
                        address = detialList.getAddress();
                        createDate = detialList.getCreateDate();
                        deviceType = detialList.getDeviceType();
                        storeId = detialList.getStoreId();
                        storeName = detialList.getStoreName();
                        // Device type "1" hides both threshold rows, which also removes their
                        // click targets; any other value, including null, shows them.
                        if ("1".equals(deviceType)){
                            rel_temperature_alarm_section.setVisibility(View.GONE);
                            rel_humidity_alarm_section.setVisibility(View.GONE);
                        }else{
                            rel_temperature_alarm_section.setVisibility(View.VISIBLE);
                            rel_humidity_alarm_section.setVisibility(View.VISIBLE);
                        }
                        tv_device_name.setText(deviceName);
                        tv_address_name.setText(address);
                        tv_install_time.setText(createDate);
                        lowTemperature = detialList.getLowTemperature();
                        highTemperature = detialList.getHighTemperature();
                        lowHumidity = detialList.getLowHumidity();
                        highHumidity = detialList.getHighHumidity();
                        // Uses integer division by ten, so a low of 255 and a high of 301 display
                        // as "25°C - 30°C", dropping the remainder. Humidity values are shown
                        // unscaled, so 40 and 80 become "40% - 80%".
                        tv_temperature_alarm_section.setText((detialList.getLowTemperature() / 10) + "°C - " + (detialList.getHighTemperature() / 10) + "°C");
                        tv_humidity_alarm_section.setText(detialList.getLowHumidity() + "% - " + detialList.getHighHumidity() + "%");
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_device_store_detial);
        Utils.initTranslucentStatus(this, R.color.blue);
        sp = getSharedPreferences("device", Context.MODE_PRIVATE);
        mContext = this;
        initView();
        new ViewVisibilityManager(this);
    }

    private void getLogTagWithMethod() {
        className = new Throwable().fillInStackTrace().getStackTrace()[0].getClassName().trim();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so after returning from an alarm log or revise screen the details
        // and thresholds are read again from the server.
        getDeviceStoreDetial();
    }

    private void initView() {
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        storeId = intent.getStringExtra("storeId");
        storeName = intent.getStringExtra("storeName");
        // Defaults to an empty string when nothing is stored, so the token check in
        // getDeviceStoreDetial does not block the request.
        token = sp.getString("token", "");
        deviceStoreList = new ArrayList<>();
        refreshLayout = findViewById(R.id.refreshLayout);
        bar_iv_back = (ImageView) findViewById(R.id.bar_iv_back);
        recycle_device_store_list = findViewById(R.id.recycle_device_store_list);
        tv_device_name = findViewById(R.id.tv_device_name);
        tv_address_name = findViewById(R.id.tv_address_name);
        tv_install_time = findViewById(R.id.tv_install_time);
        tv_address_time = findViewById(R.id.tv_address_time);
        tv_temperature_alarm_section = findViewById(R.id.tv_temperature_alarm_section);
        tv_humidity_alarm_section = findViewById(R.id.tv_humidity_alarm_section);
        tv_alarmed = findViewById(R.id.tv_alarmed);
        rel_device_name = findViewById(R.id.rel_device_name);
        rel_address_name = findViewById(R.id.rel_address_name);
        rel_install_time = findViewById(R.id.rel_install_time);
        rel_address_time = findViewById(R.id.rel_address_time);
        rel_temperature_alarm_section = findViewById(R.id.rel_temperature_alarm_section);
        rel_humidity_alarm_section = findViewById(R.id.rel_humidity_alarm_section);
        rel_alarmed = findViewById(R.id.rel_alarmed);
        bar_iv_back.setOnClickListener(this);
        // Only these four rows react to taps; onClick decides which screen each one opens.
        rel_alarmed.setOnClickListener(this);
        rel_address_name.setOnClickListener(this);
        rel_temperature_alarm_section.setOnClickListener(this);
        rel_humidity_alarm_section.setOnClickListener(this);
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.rel_alarmed:
                // The alarm log receives storeId and storeName as refreshed by the last response,
                // together with deviceId from the intent.
                intent.setClass(mContext, AlarmLogListActivity.class);
                intent.putExtra("storeId", storeId);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("storeName", storeName);
                startActivity(intent);
                break;
            case R.id.rel_address_name:
                intent.setClass(mContext, ReviseAddressActivity.class);
                intent.putExtra("deviceId", deviceId);
                // Passes the current address so the edit screen can start from it; the value is
                // null until the first detail response has been handled.
                intent.putExtra("address", address);
                startActivity(intent);
                break;
            case R.id.rel_temperature_alarm_section:
                intent.setClass(mContext, ReviseTemperatureActivity.class);
                intent.putExtra("deviceId", deviceId);
                // Thresholds are sent in the server's raw form, not the divided label values, so
                // 255 goes out rather than 25.
                intent.putExtra("lowTemperature", lowTemperature);
                intent.putExtra("highTemperature", highTemperature);
                startActivity(intent);
                break;
            case R.id.rel_humidity_alarm_section:
                intent.setClass(mContext, ReviseHumidityActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("lowHumidity", lowHumidity);
                intent.putExtra("highHumidity", highHumidity);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 设备详情
     */
    private void getDeviceStoreDetial() {
        Log.v("zk", "deviceId = " + deviceId);
        // Only deviceId must be present; without it the screen never loads, since no other path
        // fills the views.
        if (token != null && deviceId != null) {
            HttpUtils.with(this)
                    .url("http://video.example:8080/a/alarm/alarmDevice/api/get")
                    .param("token", token)
                    .param("id", deviceId)
                    .post(new HttpCallback() {
                        @Override
                        public void onSuccess(String data) {
                            Gson gson = new Gson();

                            // Parameterizes HomeNewBean with DeviceStoreList so that Gson builds
                            // the data field as that bean rather than a generic map.
                            ParameterizedType baseType = ConnectionManager.getInstance().type(HomeNewBean.class, DeviceStoreList.class);
                            HomeNewBean<DeviceStoreList> returnBean = gson.fromJson(data, baseType);

                            Message msg = Message.obtain();
                            // Only errcode "0" delivers data; any other code sends errmsg instead,
                            // with arg1 set to 217 when the code is "217" so the handler skips the
                            // toast.
                            if (returnBean.getErrcode().equals("0")) {
                                msg.what = 2;
                                msg.obj = returnBean.getData();
                            } else {
                                msg.what = 1;
                                msg.obj = returnBean.getErrmsg();
                                msg.arg1 = "217".equals(returnBean.getErrcode()) ? 217 : 0;
                            }
                            myHandler.sendMessage(msg);
                        }

                        @Override
                        public void onFailure(Exception e) {
                            Message msg = Message.obtain();
                            msg.what = 1;
                            // Transport failures carry a fixed text and leave arg1 at 0, so they
                            // are toasted.
                            msg.obj = "网络请求失败";
                            myHandler.sendMessage(msg);
                        }
                    });

        }
    }

    /**
     * Reuses a single Toast, so a new error replaces the text already showing.
     */
    private void toast(String str) {
        if (mToast == null) {
            mToast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(str);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
