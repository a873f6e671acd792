/*
 * Gates the app on a first-run flag, then logs the user in. If the state prefs lack the "first"
 * flag, it opens WelcomActivity and finishes. Otherwise it fills the phone and tenant fields from
 * the device prefs, and presses login itself when the last session was not logged out and a
 * password is saved. A login posts the phone, password and tenant name, and the callback parses
 * the reply before switching to the UI thread. On success it stores the account data in prefs and
 * ConnectionManager and opens MainActivity; on failure it re-enables the button and shows the
 * message.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.WebLoginData;
import com.lanlavel.dpsmart.lib.ActivityCollector;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpURL;
import com.lanlavel.dpsmart.net.HttpUtils;

/**
 * 启动页：首次运行先进入引导页，之后用手机号、密码和租户名登录
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText et_phone, et_password, et_store_name;
    private Button btn_login;
    private TextView tv_login_error;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default is false, so with no state prefs the welcome screen always comes first; this
        // class never sets the flag itself.
        if (!getSharedPreferences("state", MODE_PRIVATE).getBoolean("first", false)) {
            startActivity(new Intent(this, WelcomActivity.class));
            finish();
            // return ends setup here, so no views are looked up for an activity that is already
            // finishing.
            return;
        }
        setContentView(R.layout.activity_login);
        ActivityCollector.addActivity(this);
        sp = getSharedPreferences("device", MODE_PRIVATE);
        et_phone = findViewById(R.id.et_phone);
        et_password = findViewById(R.id.et_password);
        et_store_name = findViewById(R.id.et_store_name);
        tv_login_error = findViewById(R.id.tv_login_error);
        btn_login = findViewById(R.id.btn_login);
        et_phone.setText(sp.getString("phone", ""));
        et_store_name.setText(sp.getString("storeName", ""));
        btn_login.setOnClickListener(this);
        // 未退出登录（isLogin 为 0）时用保存的账号自动登录
        if (sp.getInt("isLogin", 1) == 0 && !TextUtils.isEmpty(sp.getString("password", ""))) {
            // Calling onClick directly reuses the same checks and request path as a real tap on
            // the button.
            et_password.setText(sp.getString("password", ""));
            onClick(btn_login);
        }
    }

    @Override
    public void onClick(View v) {
        String phone = et_phone.getText().toString().trim();
        // The password is not trimmed, unlike the phone and tenant, so it is sent exactly as
        // typed.
        String password = et_password.getText().toString();
        String storeName = et_store_name.getText().toString().trim();
        // The tenant name may be empty; only the phone and password are required.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            tv_login_error.setText("请输入手机号和密码");
            return;
        }
        // The button stays disabled until the reply, so repeated taps cannot send parallel logins;
        // each failure path turns it back on.
        btn_login.setEnabled(false);
        HttpUtils.with(this)
                .url(HttpURL.URL_WebLogin)
                .param("username", phone)
                .param("password", password)
                .param("tenantName", storeName)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The response type is built from HomeNewBean with WebLoginData as its
                        // type argument, and all view changes are posted through runOnUiThread.
                        HomeNewBean<WebLoginData> bean = new Gson().fromJson(response,
                                ConnectionManager.getInstance().type(HomeNewBean.class, WebLoginData.class));
                        runOnUiThread(() -> {
                            // Only errcode "0" counts as success; any other code shows errmsg.
                            if ("0".equals(bean.getErrcode())) {
                                loginSuccess(bean.getData(), phone, password, storeName);
                            } else {
                                btn_login.setEnabled(true);
                                tv_login_error.setText(bean.getErrmsg());
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                        runOnUiThread(() -> {
                            btn_login.setEnabled(true);
                            tv_login_error.setText("网络连接失败");
                        });
                    }
                });
    }

    private void loginSuccess(WebLoginData data, String phone, String password, String storeName) {
        // isLogin 0 marks a live session and makes the next launch log in automatically; commit
        // writes synchronously, so MainActivity reads the new values from the same prefs.
        sp.edit().putInt("isLogin", 0)
                .putString("token", data.getToken())
                .putString("userId", data.getUserId())
                .putString("phone", phone)
                .putString("password", password)
                .putString("storeName", storeName)
                .putString("userName", data.getUserName())
                .putString("role", data.getRole())
                .putString("storeId", data.getStoreId())
                .putString("address", data.getAddress())
                .putString("domainName", data.getDomainName())
                .putString("port", data.getPort())
                .putString("videoPlatform", data.getVideoPlatform())
                .commit();
        // ConnectionManager gets the token and ids in memory as well; MainActivity sets them again
        // from prefs in its own onCreate.
        ConnectionManager.getInstance().setToken(data.getToken());
        ConnectionManager.getInstance().setUserId(data.getUserId());
        ConnectionManager.getInstance().setUserName(data.getUserName());
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the login screen, so Back from the main screen does not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
