/*
 * Edits one store's details: it loads the store named by the storeId extra, fills the form with
 * it, keeps a field for each input in sync through text watchers, and posts those fields back when
 * the commit button is pressed. Opening and closing times are picked in a bottom panel that slides
 * up, holding two scrolling lists whose scroll callbacks track the chosen hour and minute. A
 * picked photo is saved in two steps: the file is uploaded first, then the returned URL is sent as
 * the store thumbnail. Every network result is turned into a Message code and handled by
 * myHandler, which updates the views and chains the upload steps.
 */
package com.lanlavel.dpsmart.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.VideoTimeAdapter;
import com.lanlavel.dpsmart.bean.nobody.StoreBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.UserBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The activity is the scroll listener for both time lists and tells them apart by view id in the
 * two callbacks.
 */
public class SettingStoreActivity extends AppCompatActivity implements AbsListView.OnScrollListener{
    @BindView(R.id.view_black)
    View view_black;
    @BindView(R.id.lin_bottom)
    LinearLayout lin_bottom;
    @BindView(R.id.time_confirm)
    Button time_confirm;
    @BindView(R.id.time_cancel)
    Button time_cancel;
    @BindView(R.id.listview1)
    ListView listview1;  // 时
    @BindView(R.id.listview2)
    ListView listview2; // 分
    /**
     * Set when the picker is opened from tv_start_time (true) or tv_end_time (false); time_confirm
     * reads it to decide which time to write.
     */
    private boolean isStart;
    private VideoTimeAdapter adapter1;
    private VideoTimeAdapter adapter2; // 适配器

    @BindView(R.id.ed_address)
    EditText ed_address;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_store_name)
    EditText ed_store_name;
    @BindView(R.id.ed_shop_id)
    EditText ed_shop_id;
    @BindView(R.id.ed_store_area)
    EditText ed_store_area;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_handle)
    TextView tv_handle;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_camera)
    ImageView iv_camera;

    /**
     * Read once in initView to get the current hour and minute as the picker's first selection.
     */
    Calendar calendar = Calendar.getInstance();

    @BindView(R.id.store_background)
    ImageView store_background;

    private Toast mToast;

    /**
     * Full display height, used as translationY to park lin_bottom below the visible screen while
     * the picker is closed.
     */
    private int dialogHeiget;
    private String token;
    private SharedPreferences sp;
    private Context mContext;
    private SpannableString m2;

    /**
     * These fields mirror the inputs and are the values setStoreInfo sends; both the text watchers
     * and the loaded store data (message 3) write them.
     */
    private String phone = "";
    private String address = "";
    private String storeName ="";
    private String startTime = "";
    private String endTime = "";
    private String master = "";
    private String masterName = "";
    private String shopId ="";
    /**
     * From the storeId intent extra; when it is null, getStoreInfo and setStoreInfo send nothing.
     */
    private  String storeId;
    /**
     * Parsed from ed_store_area; it keeps its previous value when that field is emptied.
     */
    private int acreage ;


    /**
     * One Intent object reused each time ContactsActivity is launched.
     */
    Intent intent = new Intent();

    /**
     * hours and minutes hold the picked time: they start at the current time, change when a list
     * stops scrolling, and are formatted by time_confirm.
     */
    private int hours; //获取时
    private int minutes;//获取分
    /**
     * Index of the first visible row of each list, updated continuously by onScroll and read when
     * scrolling stops.
     */
    private int curHours; //时候
    private int curMinutes ;//分钟
    /**
     * listarr gets a leading 0 and then 0 to 23 (25 entries), so index k for k of 1 or more holds
     * k - 1; listarr2 is built the same way with 0 to 59 (61 entries).
     */
    private ArrayList<Integer> listarr = new ArrayList<>();
    private ArrayList<Integer> listarr2 = new ArrayList<>();  // 计算时间设置
    /**
     * Slide time of the picker panel, in milliseconds.
     */
    private int duration = 500;

    RequestOptions options = new RequestOptions();
    /**
     * Order matters: views are bound before initView touches them, sp is set before initView reads
     * the token, and getStoreInfo runs last because it needs token and storeId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_store);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;
        sp = getSharedPreferences("device", Context.MODE_PRIVATE);
        initView();
        getStoreInfo();
    }

    private void initView(){
        storeId = getIntent().getStringExtra("storeId");
        token = sp.getString("token", "");
        // Moving the panel down by the full display height hides it until onPull slides it back to
        // 0.
        dialogHeiget = getWindowManager().getDefaultDisplay().getHeight();
        lin_bottom.setTranslationY(dialogHeiget);

        // HOUR_OF_DAY gives 0 to 23, matching the range of values in listarr.
        hours = calendar.get(calendar.HOUR_OF_DAY);
        minutes = calendar.get(calendar.MINUTE);

        listview1.setOnScrollListener(this);
        listview2.setOnScrollListener(this);

        // The extra leading 0 shifts every value one position down, which the scroll handler
        // relies on when it reads position curHours + 1.
        listarr.add(0);
        listarr2.add(0);
        for (int i = 0; i < 24; i++) {
            listarr.add(i);
        }
        for (int j = 0; j < 60; j++) {
            listarr2.add(j);
        }
        adapter1 = new VideoTimeAdapter(mContext, listarr, hours);
        listview1.setAdapter(adapter1);
        adapter2 = new VideoTimeAdapter(mContext, listarr2, minutes);
        listview2.setAdapter(adapter2);

        // 设置默认值
        listview1.setSelection(hours - 1);
        listview2.setSelection(minutes - 1);


        // Each watcher re-reads the trimmed EditText on every change, so the mirror field always
        // matches what is shown, including text set by message 3.
        ed_store_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                storeName = ed_store_name.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ed_shop_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty or blank id becomes "", so a blank field is sent as an empty shopId.
                if (!TextUtils.isEmpty(ed_shop_id.getText().toString().trim())) {
                    shopId = ed_shop_id.getText().toString().trim();
                } else {
                    shopId = "";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ed_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                address= ed_address.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               phone = ed_phone.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ed_store_area.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text is parsed, for example "120" gives 120; a non-numeric string
                // would make parseInt throw.
                if(!TextUtils.isEmpty(ed_store_area.getText().toString().trim())){
                    acreage = Integer.parseInt(ed_store_area.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Reached through the click listeners the view binder attaches; the switch picks the action by
     * view id.
     */
    @OnClick({R.id.iv_back,R.id.tv_start_time, R.id.tv_end_time, R.id.tv_handle, R.id.btn_commit, R.id.time_cancel, R.id.time_confirm,
            R.id.view_black,R.id.iv_camera})
     public  void  onViewClicke(View view){
        switch (view.getId()){
            case R.id.view_black:
                cancelOn();
                break;
            // Pads hour and minute to two digits: hours 9 and minutes 5 give "09:05", hours 14 and
            // minutes 7 give "14:07", hours 14 and minutes 30 give "14:30".
            case R.id.time_confirm:
                if(isStart){
                    if (hours < 10 && minutes < 10) {
                         startTime = "0" + hours + ":0" + minutes;
                    } else if (hours < 10) {
                        startTime = "0" + hours + ":"+minutes;
                    }else if (minutes < 10) {
                        startTime = hours + ":0" +minutes ;
                    }else {
                        startTime = hours + ":" + "" +minutes;
                    }
                    tv_start_time.setText(startTime);
                }else {
                    if (hours < 10 &&minutes < 10) {
                        endTime = "0" + hours +":0"+ minutes;
                    } else if (hours < 10) {
                        endTime = "0" + hours + ":"+minutes ;
                    }else if (minutes < 10) {
                        endTime = hours  +":0"+ minutes;
                    }else {
                         endTime = hours + ":"+minutes;
                    }
                    tv_end_time.setText(endTime);
                }
                // The panel closes after either time is written.
                cancelOn();
                break;
            case R.id.time_cancel:
                cancelOn();
                break;
            // isStart must be set before the panel opens so time_confirm later writes the right
            // field.
            case R.id.tv_start_time:
                isStart = true;
                onPull();
                break;
            case R.id.tv_end_time:
                isStart = false;
                onPull();
                break;
            case R.id.iv_camera:
                showPopupWindow();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit://提交设置
                setStoreInfo();
                break;
            // Opens the contact picker with request code 2 and the current ids in master; the
            // choice comes back through onActivityResult.
            case R.id.tv_handle:
                intent.setClass(mContext, ContactsActivity.class);
                intent.putExtra("token", token);
                intent.putExtra("type", 2);
                intent.putExtra("ids", master);
                startActivityForResult(intent, 2);
                break;
        }
    }



    /**
     * Kept as a field so the menu items' listeners can dismiss the popup they belong to.
     */
    private  PopupWindow popupWindow;
    WindowManager.LayoutParams layoutParams;
    /**
     * Shows a bottom menu with album, camera and cancel items and dims the window while it is up;
     * both picture items end in onActivityResult with PictureConfig.CHOOSE_REQUEST.
     */
    private void showPopupWindow() {
        final View menuView = LayoutInflater.from(this).inflate(R.layout.bottom_menu, null);
        View linView  = getWindow().getDecorView();

        // layoutParams is fetched here before setWindowAlpha is called, since setWindowAlpha
        // writes into this object.
        layoutParams=getWindow().getAttributes();
        TextView album = menuView.findViewById(R.id.album);
        TextView camera = menuView.findViewById(R.id.camera);
        TextView cancel = menuView.findViewById(R.id.cancel);
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first also fires the dismiss listener, which restores full window
                // alpha before the selector opens.
                popupWindow.dismiss();
                // Gallery mode allows exactly one image, shows a camera tile in the grid and
                // compresses the result.
                PictureSelector.create(SettingStoreActivity.this)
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
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                PictureSelector.create(SettingStoreActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .compress(true)
                        .previewImage(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The window is dimmed to half alpha while the menu is visible.
        setWindowAlpha(0.5f);
        popupWindow  =  new PopupWindow(this);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.BottomDialogAnimation);
        popupWindow.setContentView(menuView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(linView, Gravity.BOTTOM,0, 0);

        // Registered for every way the popup closes, including an outside touch, so the dimming is
        // always undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

    }
    /* 设置窗口的透明度*/
    private void setWindowAlpha(float alpha){
        // The window only picks up the changed alpha when the attributes are set again.
        layoutParams.alpha=alpha;
        getWindow().setAttributes(layoutParams);
    }



    /**
     *  获取门店信息
     */
    private void getStoreInfo(){
        // A successful reply becomes message 3 carrying the StoreBean, an error reply becomes
        // message 1; a failed request sends nothing.
        if(token !=null && storeId !=null ) {
            HttpUtils.with(this)
                    .url("http://video.example:8080/a/sys/office/api/getStoreById")
                    .param("token", token)
                    .param("id", storeId)
                    .post( new HttpCallback() {
                        @Override
                        public void onSuccess(String result) {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the full generic type
                            // HomeNewBean<StoreBean> so Gson can build the nested data object.
                            Type type = new TypeToken<HomeNewBean<StoreBean>>() {
                            }.getType();
                            HomeNewBean<StoreBean> homeNewBean = gson.fromJson(result, type);
                            Message msg = Message.obtain();
                            // Errcode "0" marks success; any other code goes to the error branch.
                            if(homeNewBean.getErrcode().equals("0")){
                                msg.what = 3;
                                msg.obj = homeNewBean.getData();
                            }else {
                                msg.what = 1;
                                msg.obj = homeNewBean.getErrmsg();
                                // arg1 is set to 217 only when errcode is "217"; message 1 then
                                // shows no toast.
                                msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                            }
                            myHandler.sendMessage(msg);
                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }
    }
    /**
     * 编辑或者设置门店信息 修改门店信息
     */
    private void setStoreInfo(){
        // Sends the mirror fields, not the EditText contents; master is either the primary person
        // id from the loaded store or the comma-joined ids chosen in the contact picker.
        if(token != null && storeId !=null ) {
            HttpUtils.with(this)
                    .url("http://video.example:8080/a/sys/office/api/updCurrentStore")
                    .param("token", token)
                    .param("id",storeId)
                    .param("phone",phone)
                    .param("shopId",shopId)
                    .param("businessStartTime",startTime)
                    .param("businessEndTime",endTime)
                    .param("primaryPerson",master)
                    .param("acreage",acreage)
                    .param("address",address)
                    .param("name",storeName)
                    .post(new HttpCallback() {
                        @Override
                        public void onSuccess(String result) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<HomeNewBean<String>>() {
                            }.getType();
                            HomeNewBean<String> homeNewBean = gson.fromJson(result, type);
                            Message msg = Message.obtain();
                            if(homeNewBean.getErrcode().equals("0")){
                                // Success becomes message 2, which shows the server's message and
                                // closes the screen.
                                msg.what = 2;
                                msg.obj = homeNewBean.getErrmsg();
                            }else {
                                msg.what = 1;
                                msg.obj = homeNewBean.getErrmsg();
                                msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                            }
                            myHandler.sendMessage(msg);
                        }

                        @Override
                        public void onFailure(Exception e) {
                            // A failed request becomes message 1 with a fixed save-failed text.
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = "保存失败";
                            myHandler.sendMessage(msg);
                        }
                    });
        }
    }

    /**取消*/
    public void cancelOn() {
        // Slides the panel back to the hidden offset; the overlay is hidden at once rather than at
        // the end of the animation.
        oa= lin_bottom.animate().translationY(dialogHeiget).setDuration(duration);
        oa.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Setting the end position again makes sure the panel stays hidden after the
                // animation ends.
                lin_bottom.setTranslationY(dialogHeiget);
            }
        });
        oa.start();
        view_black.setVisibility(View.GONE);
    }
    /**
     * Holds the last started animator; each open or close sets a new listener on it.
     */
    private ViewPropertyAnimator oa;
    /**开启*/
    public void onPull() {
        // The overlay is shown at the same time as the panel slides up, and a tap on it runs
        // cancelOn.
        lin_bottom.setVisibility(View.VISIBLE);
        oa=lin_bottom.animate().translationY(0).setDuration(duration);
        oa.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lin_bottom.setTranslationY(0);
            }
        });
        oa.start();
        view_black.setVisibility(View.VISIBLE);
    }
    /**
     * Last uploaded thumbnail URL: set by message 5 and loaded into store_background by message 6.
     */
    private String url;
    /***
     *  保存门店缩略图 需要先上传文件返回url
     * @param url
     */
    private void saveStoreThumbnail(String url){
        // Second step of the thumbnail change: getUrl has uploaded the file, and this stores the
        // returned URL; success becomes message 6.
        HttpUtils.with(this)
                .url("http://video.example:8080/a/sys/office/api/saveStoreThumbnail")
                .param("token", token)
                .param("id",storeId)
                .param("thumbnail",url)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.v("saveStoreThumbnail",result);
                        Gson gson = new Gson();
                        Type type = new TypeToken<HomeNewBean<Object>>() {
                        }.getType();
                        HomeNewBean<Object> homeNewBean = gson.fromJson(result, type);
                        Message msg = Message.obtain();
                        if(homeNewBean.getErrcode().equals("0")){
                            msg.what = 6;
                            msg.obj = homeNewBean.getErrmsg();
                        }else {
                            msg.what = 1;
                            msg.obj = homeNewBean.getErrmsg();
                            msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                        }
                        myHandler.sendMessage(msg);
                    }
                    @Override
                    public void onFailure(Exception e) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = "上传失败";
                        myHandler.sendMessage(msg);
                    }
                });
    }




    /**
     * First step of the thumbnail change: uploads the picked file as a multipart form and hands
     * the returned URL to message 5.
     */
    private void getUrl(LocalMedia localMedia) {
        File file = new File(localMedia.getPath());
        // The random prefix makes each upload name distinct: a file named photo.jpg is sent as the
        // UUID followed by photo.jpg.
        String uid = UUID.randomUUID().toString();
        Log.v("zk","UUID= "+UUID.randomUUID().toString()+file.getName());

        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg; charset=utf-8");
        MultipartBody.Builder multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JPG,file);
        // The form carries the file under the part name attach and the prefixed name under
        // filename.
        multipartBody.addFormDataPart("attach",file.getName() ,requestBody).addFormDataPart("filename", uid + file.getName());

        final Request request = new Request.Builder()
                .url("http://video.example:8080/a//sys/file/api/upload_file_thumb")
                .post(multipartBody.build())
                .build();

        // execute() blocks until the reply arrives, so it runs on a new thread; Android does not
        // allow network calls on the main thread, and results reach the views only through
        // myHandler.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-success status closes the response and throws, which the catch below
                    // turns into message 1.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String result = response.body().string();
                    Gson gson = new Gson();
                    Type type = ConnectionManager.getInstance().type(HomeNewBean.class, String.class);
                    HomeNewBean<String> imageUrl = gson.fromJson(result, type);
                    // getData carries the stored file's URL on success and is passed to message 5.
                    String url = imageUrl.getData();
                    if(imageUrl.getErrcode().equals("0")){
                        Message msg = Message.obtain();
                        msg.what = 5;
                        msg.obj = url;
                        myHandler.sendMessageDelayed(msg,0);
                    }else{
                        String errMsg = imageUrl.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errMsg;
                        msg.arg1 = "217".equals(imageUrl.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg,0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = "上传失败";
                    myHandler.sendMessage(msg);
                }
            }
        }.start();
    }


    /**
     * Two results arrive here: resultCode 2 from the contact picker and RESULT_OK from the picture
     * selector.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("zk","resultCode = "+resultCode);
        if(resultCode == 2){
            if(requestCode == 2){
                // The chosen contacts are read from ConnectionManager's shared list, not from the
                // data Intent.
                master = getIds(ConnectionManager.getInstance().getChoiceList());
                masterName = getNames(ConnectionManager.getInstance().getChoiceList());
                tv_handle.setText(masterName);
            }
        }else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is used, since the gallery selection is limited to one
                    // image.
                    getUrl(selectList.get(0));
                    break;
            }
        }
    }

    /**
     * Joins user ids with commas and no trailing comma: ids a, b and c give "a,b,c"; an empty list
     * gives "".
     */
    private  String getIds(List<UserBean> users){
        String  ids = "";
        for(int i=0; i< users.size(); i++){
            if(i == users.size() -1){
                ids +=  users.get(i).getId();
            }else {
                ids +=  users.get(i).getId()+",";
            }
        }
        return ids;
    }

    /**
     * Same joining as getIds but with names; the local variable is called ids although it collects
     * names.
     */
    private  String getNames(List<UserBean> users){
        String  ids = "";
        for(int i=0; i< users.size(); i++){
            if(i == users.size() -1){
                ids +=  users.get(i).getName();
            }else {
                ids +=  users.get(i).getName()+",";
            }
        }
        return ids;
    }

    /**
     * Created while the activity is built on the main thread, so handleMessage runs there even for
     * messages sent from the upload thread. Codes: 1 error, 2 saved, 3 store loaded, 5 file
     * uploaded, 6 thumbnail saved.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    int what = msg.arg1;
                    // Errors flagged with arg1 217 are dropped silently; every other error message
                    // is shown.
                    if (what != 217) {
                        toast(result);
                    }
                    break;
                case 2:
                    String result2 = (String) msg.obj;
                    toast(result2);
                    finish();
                    break;
                case 3:
                    // Skips the view updates when the reply arrives after the activity is
                    // destroyed.
                    if (isDestroyed()) {
                        break;
                    }
                    try {
                        StoreBean storeBean = (StoreBean) msg.obj;
                        if(storeBean==null){
                            return;
                        }
                        // The fields are set before the views; the setText calls below fire the
                        // text watchers, which write the same values back.
                        storeName = storeBean.getName();
                        address = storeBean.getAddress();
                        phone = storeBean.getPhone();
                        acreage = storeBean.getAcreage();
                        startTime =storeBean.getBusinessStartTime();
                        endTime =storeBean.getBusinessEndTime();
                        if (storeBean.getPrimaryPerson() != null) {
                            master =storeBean.getPrimaryPerson().getId();
                        }
                        shopId = storeBean.getShopId();

                        ed_shop_id.setText(shopId);
                        ed_store_name.setText(storeName);
                        // Moves the cursor to the end of the loaded name.
                        ed_store_name.setSelection(ed_store_name.getText().length());
                        ed_address.setText(address);
                        ed_phone.setText(phone);
                        // Concatenation turns the int into text, for example 120 into "120".
                        ed_store_area.setText(""+acreage);
                        tv_start_time.setText(startTime);
                        tv_end_time.setText(endTime);
                        if (storeBean.getPrimaryPerson() != null) {
                            tv_handle.setText(storeBean.getPrimaryPerson().getName());
                        }

                        // Loads the store's current thumbnail with the shared RequestOptions.
                        Glide.with(mContext).load(storeBean.getThumbnail()).apply(options).into(store_background);
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    url = (String) msg.obj;
                    // The URL is kept in url so message 6 can show the same image once the server
                    // has stored it.
                    saveStoreThumbnail(url);
                    break;
                case 6:
                    try {
                        String result6 = (String) msg.obj;
                        toast(result6);
                        // The toast is shown first; only the image load is skipped when the
                        // activity is already destroyed.
                        if (isDestroyed()) {
                            break;
                        }
                        Glide.with(mContext).load(url).apply(options).into(store_background);
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    /**
     * Only SCROLL_STATE_IDLE acts: when a list stops, the row under the first visible position
     * becomes the picked value.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (view.getId()) {
            case R.id.listview1:
                switch (scrollState) {
                    case SCROLL_STATE_FLING:
                        break;
                    case SCROLL_STATE_IDLE:
                        // With first visible row 8, setType(9) is called, the list is pinned to
                        // row 8 and hours is read at position 9, where listarr holds 8.
                        adapter1.setType(curHours + 1);
                        adapter1.notifyDataSetChanged();
                        listview1.setSelection(curHours);
                        hours = adapter1.getItem(curHours + 1);
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    default:
                        break;
                }
                break;
            case R.id.listview2:
                switch (scrollState) {
                    case SCROLL_STATE_FLING:
                        break;
                    case SCROLL_STATE_IDLE:
                        // Same as the hour list, using curMinutes and listarr2.
                        adapter2.setType(curMinutes + 1);
                        adapter2.notifyDataSetChanged();
                        listview2.setSelection(curMinutes);
                        minutes = adapter2.getItem(curMinutes + 1);
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                }
                break;
        }
    }

    /**
     * Only records the first visible row; the picked value is taken when scrolling stops.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        switch (view.getId()) {
            case R.id.listview1:
                curHours = firstVisibleItem;
                break;
            case R.id.listview2:
                curMinutes = firstVisibleItem;
                break;
        }
    }

    /**
     * Reuses one Toast, so a new message replaces the text of the current one instead of queueing
     * another toast.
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

}
