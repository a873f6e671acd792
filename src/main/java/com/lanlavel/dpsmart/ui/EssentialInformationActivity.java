/*
 * Shows a user profile screen: it loads profile data from the server, lets the current user edit
 * name, email and phone, and replaces the avatar. onCreate reads a saved token and optional userId
 * and photoUrl extras; without userId it loads the token's own profile, with one it loads that
 * user's profile and locks the form read-only. Each network call runs on its own background thread
 * and reports back by posting a Message to myHandler, which does all UI work on the main thread,
 * keyed by msg.what. The avatar path runs click, popup menu, picture selector, onActivityResult,
 * upload in getUrl, then handler case 4, which calls changeHead to save the new address.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.UserBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.RxBus;
import com.lanlavel.dpsmart.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * <h3>个人信息</h3>
 */
public class EssentialInformationActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; any use before that call sees null.
     */
    @BindView(R.id.btn_confirm) RelativeLayout btn_confirm; //确认修改
    @BindView(R.id.ed_name) EditText ed_name;
    @BindView(R.id.btn_sex) Button btn_sex;
    @BindView(R.id.ed_phone) EditText ed_phone;
    @BindView(R.id.ed_email) EditText ed_email;
    @BindView(R.id.ed_no) EditText ed_no;
    @BindView(R.id.ed_department) EditText ed_department;
    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.user_icon) CircleImageView user_icon;

    /**
     * Holds the preferences from which the token is read in onCreate; the token goes with each
     * profile load and update request.
     */
    private SharedPreferences sp;
    private String token;
    private Toast mToast;
    /**
     * Set by handler case 2 from the loaded profile, and stays null if the server's data field was
     * empty.
     */
    private UserBean user;
    /**
     * Non-null only when the starter passed a userId extra; its presence switches onCreate to the
     * read-only path.
     */
    private String userId; //其他人的id
    private String photoUrl; //其他人的头像
    private PopupWindow popupWindow;
    /**
     * Assigned in showPopupWindow and then changed by setWindowAlpha, so setWindowAlpha must not
     * run before the popup has been shown once.
     */
    WindowManager.LayoutParams layoutParams; //popowindow的布局对象

    /**
     * Created with the no-argument constructor while the activity is being built, so it is bound
     * to the main thread's looper and every case below runs there. Codes: 1 error text, 2 profile
     * loaded, 3 profile saved, 4 avatar uploaded, 5 avatar saved.
     */
    private Handler  myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage( msg );
            String errorMessage;
            switch(msg.what){
                case 1:
                    errorMessage = (String) msg.obj;
                    // arg1 217 marks the one server error code whose text is not shown; the worker
                    // threads set it by comparing errcode with the string "217".
                    if(msg.arg1 != 217) {
                        toast(errorMessage);
                    }
                    break;
                case 2:
                    try {
                        // A null data field from the server ends here without touching the form.
                        user = (UserBean) msg.obj;
                        if(user == null){
                            return;
                        }
                        ed_name.setText( user.getName() );
                        // Only a userType of exactly "1" gives the first label; any other non-null
                        // value gives the second, and null leaves the button text as laid out.
                        if(user.getUserType()!=null){
                            if(user.getUserType().equals("1")){
                                btn_sex.setText("男");
                            }else{
                                btn_sex.setText("女");
                            }
                        }
                        ed_phone.setText( user.getPhone() );
                        ed_email.setText( user.getEmail() );
                        ed_no.setText( user.getNo() );
                        // office may be absent, in which case the department field is emptied
                        // rather than dereferencing null.
                        ed_department.setText( user.getOffice() != null ? user.getOffice().getName() : "");
                        RequestOptions options = new RequestOptions().centerCrop() ;
                        Glide.with(EssentialInformationActivity.this).load(user.getPhoto()).apply(options).into( user_icon ) ;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    toast("修改成功");
                    // A saved profile closes the screen, returning to whatever started it.
                    finish();
                    break;
                case 4:
                    // obj carries the address returned by the upload. The avatar is shown at once,
                    // before changeHead has saved it, and the address is posted through RxBus so
                    // other subscribers can update too.
                    String photo = (String) msg.obj;
                    RequestOptions options = new RequestOptions().centerCrop() ;
                    Glide.with(EssentialInformationActivity.this).load(photo).apply(options).into( user_icon ) ;
                    changeHead(photo);
                    RxBus.getInstance().post(photo);
                    break;
                case 5:
                    // Reached only after changeHead's update succeeds; the image is already on
                    // screen from case 4.
                    toast("头像修改成功");
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_essential_inform );
        ButterKnife.bind(this);
        Utils.initTranslucentStatus( this,R.color.blue );
        // Private preferences file shared by name with other screens; a missing token entry yields
        // an empty string.
        sp = getSharedPreferences( "device", Context.MODE_PRIVATE );
        token = sp.getString( "token", "" );
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        photoUrl = intent.getStringExtra("photoUrl");
        RequestOptions options = new RequestOptions().centerCrop() ;
        // The avatar passed in by the starter is shown right away, so the icon is filled before
        // the profile request returns.
        Glide.with(EssentialInformationActivity.this).load(photoUrl).apply(options).into( user_icon ) ;
        // No userId extra means the screen shows the token's own user, whose fields stay editable.
        if(userId == null){
            getMess();
        }else {
            getOtherMessger();
        }
    }

    /**
     * Turning off both focus flags keeps these fields from taking input focus, so the keyboard
     * cannot open on them; hiding the save button and disabling the icon removes both editing
     * actions.
     */
    private void setEdNotEdit(){
        ed_department.setFocusable(false);
        ed_department.setFocusableInTouchMode(false);
        ed_email.setFocusable(false);
        ed_email.setFocusableInTouchMode(false);
        ed_name.setFocusable(false);
        ed_name.setFocusableInTouchMode(false);
        ed_phone.setFocusable(false);
        ed_phone.setFocusableInTouchMode(false);
        btn_confirm.setVisibility(View.GONE);
        user_icon.setEnabled(false);
    }

    //根据userId获取其他人的信息
    private void getOtherMessger() {
        if (token == null) {
            return;
        }
        // Locked before the request, so the form is read-only even if the load fails.
        setEdNotEdit();
        RequestBody parmeter = new FormBody.Builder()
                .add( "userId",userId )
                .add( "token", token )
                .build();
        final Request request = new Request.Builder()
                .url( "http://server.example:8080/a/sys/user/api/getUserInfo" )
                .post( parmeter )
                .build();
        new Thread( new Runnable() {
            @Override
            public void run() {
                try {
                    // execute blocks until the reply arrives, which is why the call runs on this
                    // separate thread instead of the main thread.
                    Response response = ConnectionManager.client.newCall( request ).execute();
                    if (response.isSuccessful()) {
                        String jsonData = response.body().string();
                        // The type wraps UserBean inside HomeNewBean so Gson builds getData() as a
                        // UserBean, which handler case 2 casts back.
                        Type type = ConnectionManager.getInstance().type(HomeNewBean.class, UserBean.class);
                        HomeNewBean homeNewBean = new Gson().fromJson(jsonData, type);
                        String errcode = homeNewBean.getErrcode();
                        if (errcode.equals( "0" )) {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = homeNewBean.getData();
                            // A delay of 0 queues the message for the main thread at once; the
                            // worker thread itself never touches views.
                            myHandler.sendMessageDelayed( msg, 0 );
                        } else {
                            String errmsg = homeNewBean.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            // Only errcode "217" is tagged; every other failure gets arg1 0 and is
                            // toasted.
                            msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed( msg, 0 );
                        }
                    } else {
                        response.close();
                        // A non-success status is turned into an IOException so it reaches the
                        // same catch and shows the generic network message.
                        throw new IOException( "Unexpected code " + response );
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    sendNetError();
                }

            }
        } ).start();
    }

    //获取用户信息
    private void getMess() {
        if (token == null) {
            return;
        }
        // Same request and reply handling as getOtherMessger, but only the token is sent, so the
        // server answers for the token's own user, and the form stays editable.
        RequestBody parmeter = new FormBody.Builder()
                .add( "token", token )
                .build();
        final Request request = new Request.Builder()
                .url( "http://server.example:8080/a/sys/user/api/getuser" )
                .post( parmeter )
                .build();
        new Thread( new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall( request ).execute();
                    if (response.isSuccessful()) {
                        String jsonData = response.body().string();
                        Type type = ConnectionManager.getInstance().type(HomeNewBean.class, UserBean.class) ;
                        HomeNewBean homeNewBean = new Gson().fromJson(jsonData, type);
                        String errcode = homeNewBean.getErrcode();
                        // Success and failure reuse handler cases 2 and 1, so both load paths fill
                        // the form in the same way.
                        if (errcode.equals( "0" )) {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = homeNewBean.getData();
                            myHandler.sendMessageDelayed( msg, 0 );
                        } else {
                            String errmsg = homeNewBean.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed( msg, 0 );
                        }
                    } else {
                        response.close();
                        throw new IOException( "Unexpected code " + response );
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    sendNetError();
                }

            }
        } ).start();
    }

    /**
     * The three ids must match the ones the view binder wires, since all its listeners call this
     * one method.
     */
    @OnClick({R.id.btn_confirm, R.id.iv_back, R.id.user_icon})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.btn_confirm:
                commitMess();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.user_icon: //点击更换头像
                // The keyboard is hidden first so it does not sit over the bottom popup.
                InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
                if (manager != null)
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * 显示相册、摄像头、取消
     */
    private void showPopupWindow() {
        // Inflated without a parent because the popup becomes its container.
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_menu, null);
        View rootView = getWindow().getDecorView();//这个获取Activity布局
        // Keeps the activity window's attributes so setWindowAlpha can dim and later restore them.
        layoutParams = getWindow().getAttributes();
        TextView album = (TextView) view.findViewById(R.id.album);
        TextView camera = (TextView) view.findViewById(R.id.camera);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        album.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
                // Gallery selection is fixed at exactly one image, matching onActivityResult,
                // which reads only the first result.
                PictureSelector.create(EssentialInformationActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            //关闭窗口并打开相机
            public void onClick(View v) {
                popupWindow.dismiss();
                // Camera and gallery use the same request code, so onActivityResult handles a
                // photo from either source the same way.
                PictureSelector.create(EssentialInformationActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .compress(true)
                        .previewImage(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {//取消按钮
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Dimmed before showing; the dismiss listener restores full opacity whichever button or
        // outside touch closes the popup.
        setWindowAlpha(0.5f);
        popupWindow = new PopupWindow(this);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.BottomDialogAnimation);
        popupWindow.setContentView(view);
        // A background drawable is set so that setOutsideTouchable takes effect and a touch
        // outside closes the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {   //监听器
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * 0.5 dims the whole activity while the menu is up; 1.0 restores it.
     */
    private void setWindowAlpha(float alpha) {
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    //选取头像之后的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns a different result code and is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Only the first selected item is uploaded.
                    List<LocalMedia> photos = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = photos.get(0);
                    getUrl(media);//去服务器获取url
                    break;
                default:
                    break;
            }
        }
    }

    private void getUrl(final LocalMedia media) {
        File file = new File(media.getPath());
        Log.v("zk","UUID= "+UUID.randomUUID().toString()+file.getName());
        MediaType MEDIA_TYPE_JPG  = MediaType.parse("image/jpg; charset=utf-8");
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM); //表单类型
        // The file contents go in the "attach" part, while a separate "filename" part carries a
        // fresh random UUID followed by the original name, e.g. a UUID then photo.jpg, so each
        // upload sends a different name value.
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JPG , file);
        builder.addFormDataPart( "attach",file.getName(),requestBody)//"attach"对应服务端的key值  file.getName()对应文件名
                .addFormDataPart( "filename",UUID.randomUUID().toString()+file.getName());
        final Request request = new Request.Builder()
                .url( "http://server.example:8080/a//sys/file/api/upload_file_thumb" )
                .post( builder.build() )
                .build();
        new Thread(){
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall( request ).execute();
                    if(response.isSuccessful()){
                        String data = response.body().string();
                        // The reply's data is parsed as a String: the address of the uploaded
                        // image.
                        Type type = ConnectionManager.getInstance().type(HomeNewBean.class, String.class) ;
                        HomeNewBean bean = new Gson().fromJson( data,type);
                        String photo = (String) bean.getData();
                        //根据接口判断请求是否成功
                        String errcode = bean.getErrcode() ;
                        if(errcode.equals("0")){
                            Message msg = Message.obtain() ;
                            msg.what = 4;
                            Gson gson = new Gson();
                            String info = gson.toJson(media);
                            msg.obj = photo;
                            // Case 4 shows the image and then starts changeHead with the same
                            // address.
                            myHandler.sendMessageDelayed(msg,0);
                        }else{
                            String errmsg = bean.getErrmsg() ;
                            Message msg = Message.obtain() ;
                            msg.what = 1;
                            msg.obj = errmsg;
                            msg.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(msg,0);
                        }
                    }else{
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    sendNetError();
                }
            }
        }.start();
    }

    /**
     * Saves the uploaded address as the user's photo through the same update request commitMess
     * uses, sending only token and photo.
     */
    private void changeHead(String url) {
        RequestBody parmeter = new FormBody.Builder()
                .add("token",token)
                .add("photo",url)
                .build();
        final Request request = new Request.Builder()
                .url( "http://server.example:8080/a/sys/user/api/updateuser" )
                .post( parmeter )
                .build();
        new Thread( new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall( request ).execute();
                    if (response.isSuccessful()) {
                        String jsonData = response.body().string();
                        Type type = ConnectionManager.getInstance().type(HomeNewBean.class, String.class);
                        HomeNewBean homeNewBean = new Gson().fromJson(jsonData, type);
                        String errcode = homeNewBean.getErrcode();
                        if (errcode.equals( "0" )) {
                            Message msg = Message.obtain();
                            msg.what = 5;
                            // obj carries the address, though case 5 only shows a toast and does
                            // not read it.
                            msg.obj = url;
                            myHandler.sendMessageDelayed( msg, 0 );
                        } else {
                            String errmsg = homeNewBean.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed( msg, 0 );
                        }
                    } else {
                        response.close();
                        throw new IOException( "Unexpected code " + response );
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    sendNetError();
                }

            }
        } ).start();
    }

    //提交用户基本信息
    private void commitMess() {
        // Sends the trimmed name, email and phone; department, number and sex are displayed but
        // never sent.
        RequestBody parmeter = new FormBody.Builder()
                .add( "token", token )
                .add( "name", ed_name.getText().toString().trim() )
                .add( "email", ed_email.getText().toString().trim() )
                .add( "phone", ed_phone.getText().toString().trim() )
                .build();
        final Request request = new Request.Builder()
                .url( "http://server.example:8080/a/sys/user/api/updateuser" )
                .post( parmeter )
                .build();
        new Thread( new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall( request ).execute();
                    if (response.isSuccessful()) {
                        String jsonData = response.body().string();
                        Type type = ConnectionManager.getInstance().type(HomeNewBean.class, String.class);
                        HomeNewBean homeNewBean = new Gson().fromJson(jsonData, type);
                        String errcode = homeNewBean.getErrcode();
                        if (errcode.equals( "0" )) {
                            Message msg = Message.obtain();
                            msg.what = 3;
                            // Case 3 toasts and finishes, so the screen closes only after the
                            // server accepts the change.
                            myHandler.sendMessageDelayed( msg, 0 );
                        } else {
                            String errmsg = homeNewBean.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed( msg, 0 );
                        }
                    } else {
                        response.close();
                        throw new IOException( "Unexpected code " + response );
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    sendNetError();
                }
            }
        } ).start();
    }

    /**
     * Shared by every worker's catch block; arg1 stays 0, so this message is always shown.
     */
    private void sendNetError() {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = "网络异常，请稍后重试";
        // Posting from a worker thread hands the toast over to the main thread.
        myHandler.sendMessage( msg );
    }

    /**
     * Reuses one Toast so a new message replaces the text of a visible one instead of stacking
     * another.
     */
    private void toast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText( EssentialInformationActivity.this, msg, Toast.LENGTH_SHORT );
        } else {
            mToast.setText( msg );
            mToast.setDuration( Toast.LENGTH_SHORT );
        }
        mToast.show();
    }


}
