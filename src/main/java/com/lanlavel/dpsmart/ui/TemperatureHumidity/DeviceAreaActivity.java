/*
 * Shows the areas of one store for a given device type and lets the user pick one. initView reads
 * deviceType, storeId and storeName from the launching intent and the token from the "device"
 * preferences. onResume then calls getDeviceArea, whose callback parses the reply and posts either
 * an error text (what 1) or the area list (what 2) to myHandler. The handler shows a toast or
 * rebuilds the list, and a tapped row opens DeviceStoreListActivity with the same three extras
 * plus that row's areaId.
 */
package com.lanlavel.dpsmart.ui.TemperatureHumidity;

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

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.DeviceAreaAdapter;
import com.lanlavel.dpsmart.bean.HumitureBean.DeviceAreaBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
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
 * 选择区域列表
 */
public class DeviceAreaActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView bar_iv_back;
    private RecyclerView recycle_device_area;
    private DeviceAreaAdapter adapter;
    private SharedPreferences sp;
    private Context mContext;
    private Toast mToast;
    private String deviceType;
    private String storeId, storeName;
    private String token;
    /**
     * Replaced on every successful load together with the adapter; the click listener reads this
     * field at click time, so a position indexes the list the adapter was last built with.
     */
    private List<DeviceAreaBean> deviceAreaBeanList;
    /**
     * One Intent reused for every row tap; each tap overwrites the same four extras before
     * starting the next screen.
     */
    Intent intent = new Intent();
    /**
     * Receives the HTTP results so that view work happens in handleMessage: what 1 carries an
     * error text, what 2 the parsed area list.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    // An error with code 217 arrives with arg1 set to 217 and is dropped silently;
                    // every other error text is toasted, including the network failure text, whose
                    // arg1 stays 0.
                    if (msg.arg1 != 217) {
                        toast(str);
                    }
                    break;
                case 2:
                    deviceAreaBeanList = (List<DeviceAreaBean>) msg.obj;
                    // A missing data field becomes an empty list, so neither the adapter nor the
                    // click lookup receives null.
                    if (deviceAreaBeanList == null) {
                        deviceAreaBeanList = new ArrayList<>();
                    }
                    // The layout manager and adapter are created fresh on each load, so a reload
                    // from onResume replaces the whole list instead of updating it in place.
                    LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                    recycle_device_area.setLayoutManager(manager);
                    adapter = new DeviceAreaAdapter(mContext, deviceAreaBeanList);
                    recycle_device_area.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            intent.setClass(mContext, DeviceStoreListActivity.class);
                            intent.putExtra("deviceType",deviceType);
                            intent.putExtra("storeId", storeId);
                            intent.putExtra("storeName", storeName);
                            intent.putExtra("areaId", deviceAreaBeanList.get(position).getAreaId());
                            startActivity(intent);
                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_device_area);
        Utils.initTranslucentStatus(this, R.color.blue);
        sp = getSharedPreferences("device", Context.MODE_PRIVATE);
        mContext = this;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the areas each time the screen returns to
        // the foreground, for example after coming back from DeviceStoreListActivity.
        getDeviceArea();
    }

    private void initView() {
        Intent intent = getIntent();
        deviceType = intent.getStringExtra("deviceType");
        storeId = intent.getStringExtra("storeId");
        storeName = intent.getStringExtra("storeName");
        // Defaults to an empty string when no token is stored, so the request is still sent; only
        // missing intent extras stop it.
        token = sp.getString("token", "");
        bar_iv_back = (ImageView) findViewById(R.id.bar_iv_back);
        recycle_device_area = (RecyclerView) findViewById(R.id.recycle_device_area);
        bar_iv_back.setOnClickListener(this);
    }

    /**
     * 请求设备区域信息
     */
    private void getDeviceArea() {
        Log.v("zk", "storeId = " + storeId);
        Log.v("zk", "deviceType = " + deviceType);
        // If storeId or deviceType was not passed in the intent, no request is made and the list
        // is never filled.
        if (token != null && storeId != null && deviceType != null) {
            HttpUtils.with(this)
                    .url("http://video.example:8080/a/alarm/alarmDevice/api/getDeviceArea")
                    .param("token", token)
                    .param("storeId", storeId)
                    .param("deviceType", deviceType)
                    .post(new HttpCallback() {
                        @Override
                        public void onSuccess(String data) {
                            Gson gson = new Gson();

                            // Builds HomeNewBean<List<DeviceAreaBean>> as a runtime type so that
                            // Gson fills the nested list with typed beans rather than generic
                            // maps.
                            ParameterizedType deviceAreaType = ConnectionManager.getInstance().type(List.class, DeviceAreaBean.class);
                            ParameterizedType baseType = ConnectionManager.getInstance().type(HomeNewBean.class, deviceAreaType);
                            HomeNewBean<List<DeviceAreaBean>> areaResult = gson.fromJson(data, baseType);

                            Message msg = Message.obtain();
                            // Errcode "0" means success; any other code sends its errmsg as an
                            // error text instead of the data.
                            if (areaResult.getErrcode().equals("0")) {
                                msg.what = 2;
                                msg.obj = areaResult.getData();
                            } else {
                                msg.what = 1;
                                msg.obj = areaResult.getErrmsg();
                                msg.arg1 = "217".equals(areaResult.getErrcode()) ? 217 : 0;
                            }
                            myHandler.sendMessage(msg);
                        }

                        @Override
                        public void onFailure(Exception e) {
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = "网络请求失败";
                            myHandler.sendMessage(msg);
                        }
                    });

        }
    }

    /**
     * Reuses a single Toast, so a new error replaces the text being shown instead of creating
     * another toast.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
