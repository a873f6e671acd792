/*
 * Lets a signed-in user change their password. The three text fields are checked on the UI thread.
 * A background thread then posts the old and new passwords with the stored token and hands the
 * outcome back through myHandler. Message what=2 means success: it shows a toast and closes the
 * screen. what=1 carries an error text to toast, unless arg1 is 217. The token is read from the
 * "device" preferences in onCreate, and on success the new password is written to the same
 * preferences.
 */
package com.lanlavel.dpsmart.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class ChangePswActivity extends AppCompatActivity  {

    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.psw_edt_confirm)
    EditText edt_confirm;
    @BindView(R.id.psw_edt_new)
    EditText edt_new;
    @BindView(R.id.psw_edt_ori)
    EditText edt_ori;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private SharedPreferences sp;
    private Toast mToast;
    private String token;
    /**
     * Created on the main thread, so handleMessage runs there and may show toasts and call finish
     * even though the network thread sends the messages.
     */
    private Handler myHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    // arg1 is 217 only when the server's errcode was "217", and that case shows
                    // nothing. Every other error text, including the local failure text, is
                    // toasted.
                    if(msg.arg1 != 217){
                        toast(str);
                    }
                    break;
                case 2:
                        // Shows the success text, then closes the activity, returning to the
                        // previous screen.
                        toast("密码修改成功");
                        finish();
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        ButterKnife.bind(this);

        Utils.initTranslucentStatus(this, R.color.blue);

        // Same "device" preferences file that CheckItemsSceneedActivity reads its token from.
        sp = getSharedPreferences("device", MODE_PRIVATE);

        initLocalView();
        // A missing token comes back as the empty string, and changeWord sends it as is.
        token = sp.getString("token", "");
    }

    private void initLocalView() {
    }

    @OnClick({R.id.iv_back,R.id.btn_confirm})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Fields are trimmed before the empty check, so a field of only spaces counts as
                // empty. For example, "   " trims to "" and shows the empty-field toast.
                if(edt_confirm.getText().toString().trim().equals("") || edt_ori.getText().toString().trim().equals("") || edt_new.getText().toString().trim().equals("")){
                    toast("不能为空");
                    return;
                }
                String neww = edt_new.getText().toString().trim();
                String comfirm = edt_confirm.getText().toString().trim();
                // Both values are already trimmed, so "abc " and "abc" match because each becomes
                // "abc".
                if(!comfirm.equals(neww)){
                    toast("前后密码不同");
                    return;
                }
                if(token == null){
                    return;
                }
                // Both passwords are trimmed, so leading or trailing spaces never reach the
                // server.
                changeWord(edt_ori.getText().toString().trim(),edt_new.getText().toString().trim());
                break;
        }

    }

    //修改密码请求
    private void changeWord(String oripsw, String newpsw) {
        // Sent as a URL-encoded form POST with the fields token, oldpassword and newpassword.
        FormBody body = new FormBody.Builder()
                .add("token",token)
                .add("oldpassword",oripsw)
                .add("newpassword",newpsw).build();
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/sys/user/api/modifypwd")
                .post(body)
                .build();
        // The blocking execute call runs on a new thread because Android disallows network access
        // on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx status is turned into an IOException. It then shares the catch
                    // path with connection failures and shows the generic failure text.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String result = response.body().string();
                    Gson gson = new Gson();
                    // Parsed as a HomeNewBean whose data type argument is String. Only errcode and
                    // errmsg are read.
                    HomeNewBean bean = gson.fromJson(result,ConnectionManager.getInstance().type(HomeNewBean.class,String.class));
                    if(bean.getErrcode().equals("0")){
                        // commit writes synchronously on this thread, so the stored password is
                        // updated before the success message is posted and the screen closes.
                        sp.edit().putString("password", newpsw).commit();
                        Message message2 = Message.obtain();
                        message2.what = 2;
                        myHandler.sendMessageDelayed(message2,0);
                    }else {
                        final String errmsg = bean.getErrmsg();
                        Message message2 = Message.obtain();
                        message2.what = 1;
                        message2.obj = errmsg ;
                        // Only errcode "217" maps to 217. Any other code sends 0, so its errmsg is
                        // shown.
                        message2.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message2,0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // Connection errors, non-success statuses and body read errors all end here
                    // with a fixed failure text instead of the server's message.
                    Message message3 = Message.obtain();
                    message3.what = 1;
                    message3.obj = "密码修改失败";
                    myHandler.sendMessage(message3);
                }
            }
        }).start();
    }

    /**
     * Reuses one Toast. The first call creates it; later calls change its text and show it again,
     * so rapid messages replace the visible one instead of queuing.
     */
    private void toast(String msg) {
        if (null == mToast) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
