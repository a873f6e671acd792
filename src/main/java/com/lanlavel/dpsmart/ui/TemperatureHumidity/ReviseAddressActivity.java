/*
 * Lets the user edit a device's address text and save it to the server. initView fills the field
 * from the "address" extra. Confirming a non-blank, trimmed value posts the token, device id and
 * address to the save endpoint. The HTTP callback packs the outcome into a Message, and myHandler
 * then closes the screen on success or shows the server or network error, except that code 217
 * shows nothing.
 */
package com.lanlavel.dpsmart.ui.TemperatureHumidity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.HumitureBean.DeviceStoreList;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.lib.ActivityCollector;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

public class ReviseAddressActivity extends AppCompatActivity {

    private Context mContext;
    private Toast mToast;
    private SharedPreferences sp;
    private ImageView bar_iv_back;
    private EditText ed_address_name;
    private String token;
    private Button btn_confirm;
    private String deviceId;
    private String address;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_revise_address);
        Utils.initTranslucentStatus(ReviseAddressActivity.this, R.color.blue);
        sp = getSharedPreferences("device", MODE_PRIVATE);
        mContext = this;
        initView();

    }


    private void initView() {
        // 获取上个界面传递数据
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        address = intent.getStringExtra("address");
        // Empty-string default keeps token non-null, so only a missing deviceId stops a save.
        token = sp.getString("token", "");

        bar_iv_back = (ImageView) findViewById(R.id.bar_iv_back);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        ed_address_name = (EditText) findViewById(R.id.ed_address_name);
        ed_address_name.setText(address);


        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed both for the check and for the save, so whitespace-only
                // input is rejected and surrounding spaces are never sent.
                if (TextUtils.isEmpty(ed_address_name.getText().toString().trim())) {
                    toast("不能为空");
                } else {
                    saveAddress(ed_address_name.getText().toString().trim());
                }
            }
        });

        bar_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * modify the device location
     */
    private void saveAddress(String str) {
        // Logs only whether a token is present, with its value masked.
        Log.v("zk","token = " + (token == null ? "null" : "***"));
        Log.v("zk","deviceId = " +deviceId);
        // Without a device id the tap does nothing: no request, no message and no toast.
        if (token == null || deviceId == null) {
            return;
        }

        HttpUtils.with(this)
                .url("http://video.vendor.example:8080/a/alarm/alarmDevice/api/save")
                .param("token", token)
                .param("id", deviceId)
                .param("address", str)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // Reply data is parsed as a DeviceStoreList, but the handler only acts on
                        // errcode and does not read the data on success.
                        HomeNewBean deviceStoreDetialBean = new Gson().fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, DeviceStoreList.class));
                        Message msg = Message.obtain();
                        if (deviceStoreDetialBean.getErrcode().equals("0")) {
                            msg.what = 2;
                            msg.obj = deviceStoreDetialBean.getData();
                        } else {
                            msg.what = 1;
                            msg.obj = deviceStoreDetialBean.getErrmsg();
                            // Marks code "217" so the handler skips the toast; every other
                            // non-zero code carries arg1 0.
                            msg.arg1 = "217".equals(deviceStoreDetialBean.getErrcode()) ? 217 : 0;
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

    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String errmsg = (String) msg.obj;
                    int errcode = msg.arg1;
                    // Code 217 shows nothing and keeps the screen open; every other error toasts
                    // its message.
                    if (errcode == 217) {

                    } else {
                        toast(errmsg);
                    }

                    break;
                case 2:
                    // Success closes the screen without setting a result for the caller.
                    finish();
                    break;
            }
        }
    };

    //Toast提示框
    private void toast(String str) {
        // Reuses a single Toast so a new message replaces the text of the previous one.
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
