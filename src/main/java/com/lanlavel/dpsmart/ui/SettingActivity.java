/*
 * Settings screen that reads the stored userId, shows and toggles the push-account switch, and
 * handles back, change-password and sign-out clicks. Sign-out goes through a confirmation dialog;
 * ExitLogon then posts the token to a logout endpoint on a background thread. The result comes
 * back as a Message to myHandler on the main thread. Whatever the result, myHandler writes
 * isLogin, unsets the push account, finishes other collected activities except LoginActivity and
 * opens LoginActivity.
 */
package com.lanlavel.dpsmart.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.lib.ActivityCollector;
import com.lanlavel.dpsmart.mipushdemo.DemoApplication;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 设置界面
 */
public class SettingActivity extends AppCompatActivity {
    /**
     * Filled in by the generated view binder during ButterKnife.bind; null before that call.
     */
    @BindView(R.id.btn_action_sign_out)
    Button btn_action_sign_out;
    @BindView(R.id.push_switch)
    SwitchCompat push_switch;

    private Toast mToast;
    // SharedPreferences 对象
    private SharedPreferences sp;
    /**
     * Shared with myHandler, which stores the LoginActivity intent here before starting it.
     */
    Intent intent;
    private String userId;
    /**
     * Comes from the launching intent's "token" extra in initLocalView and stays null when that
     * extra is missing; ExitLogon sends it as a form field.
     */
    private String token = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_new);
        // Must run before initLocalView, which calls methods on push_switch.
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        // Registering here lets finishActivitiesExclude in myHandler close this screen on
        // sign-out.
        ActivityCollector.addActivity(this);

        // 初始化SharedPreferences对象
        sp = this.getSharedPreferences("device", MODE_PRIVATE);
        // Defaults to empty when no user is stored, which makes the push switch listener skip its
        // work.
        userId = sp.getString("userId", "");

        initLocalView();
    }

    /**
     * Get the version name of the application.
     */
    public String getVersionName(Context context) {
        // Stays empty if the package lookup throws, so callers get "" rather than null.
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    private void initLocalView() {
        token = getIntent().getStringExtra("token");

        // Defaults to checked when the "MIPush_swith" key was never written; the key spelling must
        // match the write in the listener.
        push_switch.setChecked(sp.getBoolean("MIPush_swith", true));

        push_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // With no stored userId, toggling changes neither the saved flag nor the push
                // account; only the switch's on-screen state moves.
                if (!userId.isEmpty()) {
                    sp.edit().putBoolean("MIPush_swith", b).apply();
                    if (b) {
                        MiPushClient.setUserAccount(DemoApplication.getContext(), userId, null);
                    } else {
                        MiPushClient.unsetUserAccount(DemoApplication.getContext(), userId, null);
                    }
                }
            }
        });
    }

    /**
     * These three IDs match the views the view binder attaches listeners to; a new clickable view
     * needs an entry in both places.
     */
    @OnClick({R.id.bar_iv_back, R.id.password_line, R.id.btn_action_sign_out})
    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.password_line:
                intent = new Intent(this, ChangePswActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_action_sign_out:
                showDialog();
                break;
        }
    }

    private void showDialog(){
        final Dialog dialog = new Dialog(this, R.style.popupDialog);
        dialog.setContentView(R.layout.dialog_main_exit);
        // Outside touches are ignored, so the dialog closes only through one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Button btn_ok = (Button) dialog.findViewById(R.id.mian_dialog_exit_btn_ok);
        Button btn_cancel = (Button) dialog.findViewById(R.id.mian_dialog_exit_btn_cancel);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before ExitLogon, which returns at once after starting its thread, so
                // the dialog closes without waiting for the network.
                dialog.dismiss();
                ExitLogon();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Built during construction on the main thread, so handleMessage runs there and can touch
     * views and start activities. Worker threads post what=1 for a server error or an IO failure
     * and what=2 for errcode "0".
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // commit writes synchronously, so the value is stored before the login screen
                    // starts and reads it.
                    sp.edit().putInt("isLogin", 1).commit();
                    // 解绑
                    MiPushClient.unsetUserAccount(SettingActivity.this, userId, null);
                    // Closes every collected activity except LoginActivity, then starts a new
                    // LoginActivity.
                    ActivityCollector.finishActivitiesExclude(LoginActivity.class);
                    intent = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    sp.edit().putInt("isLogin", 1).commit();
                    // 解绑
                    MiPushClient.unsetUserAccount(SettingActivity.this, userId, null);
                    ActivityCollector.finishActivitiesExclude(LoginActivity.class);
                    intent = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(intent);

                    // Only a server-confirmed logout (what=2) also clears the application's main
                    // activity reference.
                    DemoApplication.setMainActivity(null);
                    break;
            }
        }
    };

    //退出登录
    private void ExitLogon(){
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .build();
        final Request request = new Request.Builder()
                .url("http://video.shopcam.example:8080/a/api/logout")
                .post(formBody)
                .build();
        // execute blocks until the response arrives, so the call runs on its own thread and
        // reports back only through myHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response;
                try {
                    response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx status closes the response and throws, which lands in the catch
                    // and sends what=1.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    final String responseData = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean homeBean = gson.fromJson(responseData, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                    String errcode = homeBean.getErrcode();
                    // Example: errcode "0" posts what=2; errcode "5" posts what=1 with errmsg in
                    // obj, which case 1 never reads.
                    if(errcode.equals("0")){
                        Message mes = Message.obtain();
                        mes.what = 2;
                        myHandler.sendMessageDelayed(mes, 0);
                    }else{
                        String errmsg = homeBean.getErrmsg();
                        Message mes = Message.obtain();
                        mes.what = 1;
                        mes.obj = errmsg;
                        myHandler.sendMessageDelayed(mes, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Network failures still sign the user out locally through case 1.
                    myHandler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    /**
     * Reuses one Toast, so rapid calls replace the shown text instead of queueing several toasts.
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

}
