/*
 * Runs one store delivery visit through signing in near the store, posting order and goods photos,
 * and leaving with the door closed. On start it loads the visit's recorded progress and replays
 * every stage that is already done. Each network callback sends a Message to myHandler, whose what
 * code picks the UI step (1 errors, 2 progress, 3 map, 4 password prompt, 6 open door, 7 to 10
 * stage changes, 11 photo refresh). processType records the current stage and gates both clicks
 * and the photo adapters' item counts. Photos go through PictureSelector and a background upload
 * thread; door control starts a web page for a result keyed by OPEN_DOOR or CLOSE_DOOR.
 */
package com.lanlavel.dpsmart.ui.NobodyReceiver;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.bean.nobody.DeviceInfo;
import com.lanlavel.dpsmart.bean.nobody.PeopleInStore;
import com.lanlavel.dpsmart.bean.nobody.StoreBean;
import com.lanlavel.dpsmart.bean.nobody.StoreProcessInfo;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.BaseActivity;
import com.lanlavel.dpsmart.ui.CommontWebActivity;
import com.lanlavel.dpsmart.ui.DisplayPhotoActivity;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.example.dialog.DialogPassword;
import com.example.dialog.InputDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostProcessActivity extends BaseActivity {

    /**
     * These two codes serve as request codes for controlDoor and onActivityResult. OPEN_DOOR is
     * also reused as the PostPhotoAdapter view type of the add-photo cell.
     */
    public static final int CLOSE_DOOR = 0x88;
    public static final int OPEN_DOOR = 0x99;
    /**
     * The toolbar id comes from the picture library's R class, the same id the view binder looks
     * up.
     */
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.btn_sign)
    Button btnSign;
    @BindView(R.id.btn_post)
    Button btnPost;
    @BindView(R.id.post_photo)
    RecyclerView postPhoto;
    @BindView(R.id.post_good_photo)
    RecyclerView postGoodPhoto;
    @BindView(R.id.post_field)
    CardView postField;
    @BindView(R.id.leave_title)
    TextView leaveTitle;
    @BindView(R.id.man_in_store)
    RecyclerView manInStore;
    @BindView(R.id.leave_note)
    TextView leaveNote;
    @BindView(R.id.btn_leave_store)
    Button btnLeaveStore;
    @BindView(R.id.btn_leave_close)
    Button btnLeaveClose;
    @BindView(R.id.leave_field)
    CardView leaveField;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.sign_group)
    Group signGroup;
    @BindView(R.id.sign_complete_group)
    Group signCompleteGroup;
    @BindView(R.id.group_befor_leave)
    Group beforeLeaveGroup;
    @BindView(R.id.group_leave)
    Group leaveGroup;
    @BindView(R.id.sign_people)
    ImageView signPeople;
    @BindView(R.id.icon_open_door)
    ImageView iconOpenDoor;
    @BindView(R.id.sign_people_name)
    TextView signPeopleName;
    @BindView(R.id.sign_title)
    TextView signTitle;
    @BindView(R.id.post_title)
    TextView postTitle;
    @BindView(R.id.tv_leave_title)
    TextView tvLeaveTitle;
    @BindView(R.id.cv_sign)
    ImageView cvSign;
    @BindView(R.id.cv_post)
    ImageView iconPost;
    @BindView(R.id.cv_leave)
    ImageView iconLeave;
    @BindView(R.id.leave_people)
    ImageView leavePeople;
    @BindView(R.id.leave_people_name)
    TextView leavePeopleName;
    @BindView(R.id.float_button)
    FloatingActionButton floatButton;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    /**
     * Becomes true the first time a location fix puts the user 100 m or less from the store, and
     * nothing here sets it back. btn_sign still rechecks the latest distance.
     */
    private boolean permission = false;
    private String storeId;
    private String storeName;
    private String remark;
    /**
     * Stage marker: -1 before initView, 0 at load, 1 right after a successful sign-in, 2 after
     * completeSignIn, 3 after completePost, 5 after completeLeave. Clicks and adapter counts
     * compare against these values.
     */
    private int processType = -1;
    private PostPhotoAdapter mOrderAdapter;
    private PostPhotoAdapter mGoodsAdapter;
    /**
     * Handed to the photo adapters as their base lists. The click handlers preview from these when
     * they are non-empty, and from the server photo arrays otherwise.
     */
    List<LocalMedia> orderList;
    List<LocalMedia> goodsList;
    /**
     * Store position taken from the store info response. myLatlng below holds the latest device
     * fix, and the two feed calculateDistance.
     */
    private LatLonPoint latlng;
    private AMap aMap;
    Marker marker;
    private MyLocationStyle myLocationStyle;
    private MarkerOptions markerOption;
    private LatLonPoint myLatlng;
    /**
     * Set to 1 for the order list or 2 for the goods list just before the camera opens. getUrl
     * copies it so each upload result lands in the right list.
     */
    private int cameraFlag = -1;
    /**
     * Uploaded photo URLs for each list, joined with "|" and null until the first upload succeeds.
     * btn_post refuses to submit until both are non-empty.
     */
    private String orderUrl;
    private String goodsUrl;
    /**
     * Last measured distance to the store in whole metres, truncated from the float result.
     * btn_sign reads it as well as the text view.
     */
    private int distance;
    private StoreProcessInfo processInfo;
    private String planId;
    /**
     * From the "type" intent extra, defaulting to 0. Any other value makes the screen view-only:
     * onViewClicked returns at once and the photo cells never open the camera.
     */
    private int type = -1;
    private DeviceInfo deviceInfo;
    /**
     * Filled by splitting the server's deliverGoodsImage, so recorded photos can be previewed when
     * the local lists are empty.
     */
    private String[] orderPhotos;
    private String[] goodsPhotos;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity.
     * Callbacks on other threads post here rather than touching views themselves.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://error info
                    String errmsg = (String) msg.obj;
                    // When an error carries code 217, arg1 is set to 217 and the message is
                    // dropped without a toast.
                    if (msg.arg1 == 217) {
                        return;
                    }
                    toast(errmsg);
                    break;
                case 2://get process
                    if (processInfo == null) {
                        return;
                    }
                    //not sign in
                    if (TextUtils.isEmpty(processInfo.getSignInTime())) {
                        // Only a visit with no sign-in yet loads the store info, so the map,
                        // marker and distance tracking exist only before sign-in.
                        getStoreInfo();
                        return;
                    }
                    //complete sign in
                    completeSignIn();
                    //not post
                    if (TextUtils.isEmpty(processInfo.getDeliverGoodsTime())) {
                        return;
                    }
                    completePost();
                    // The server's remark is shown as is. It does not touch the local remark
                    // field, which only the remark dialog changes.
                    if (!TextUtils.isEmpty(processInfo.getRemarks())) {
                        tvRemark.setText(processInfo.getRemarks());
                        tvRemark.setVisibility(View.VISIBLE);
                    } else {
                        tvRemark.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(processInfo.getDeliverGoodsImage())) {
                        // The two lists are split on "&" and each list on "|". For example
                        // "o1|o2&g1" gives orderPhotos [o1, o2] and goodsPhotos [g1], the same
                        // format post() sends.
                        String[] strings = processInfo.getDeliverGoodsImage().split("&");
                        orderPhotos = strings[0].split("\\|");
                        goodsPhotos = strings[1].split("\\|");
                        mOrderAdapter.setUrls(orderPhotos);
                        mGoodsAdapter.setUrls(goodsPhotos);
                    }
                    //not leave
                    if (TextUtils.isEmpty(processInfo.getLeaveTime())) {
                        return;
                    }
                    //complete leave
                    completeLeave();
                    break;
                case 3://get store info
                    StoreBean bean = (StoreBean) msg.obj;
                    if (bean == null) {
                        return;
                    }
                    // LatLonPoint takes latitude first, so the store's Y value is used as latitude
                    // and X as longitude.
                    latlng = new LatLonPoint(bean.getY(), bean.getX());
                    initMap();
                    break;
                case 4:
                    // processType is 1 while the password dialog opens, and completeSignIn then
                    // raises it to 2. Either value lets the door buttons through.
                    processType = 1;
                    showPwd();
                    completeSignIn();
                    break;
                case 5://get device info
                    getDeviceInfo();
                    break;
                case 6://open door
                    // Reached only after checkPwd's request succeeds. controlDoor still stops with
                    // a toast if device info has not loaded.
                    controlDoor(OPEN_DOOR);
                    break;
                case 7:
                    completePost();
                    break;
                case 8:
                    // The cast relies on getPeopleInStore putting a List<PeopleInStore> in obj.
                    // Each message builds a fresh horizontal adapter.
                    List<PeopleInStore> beanList = (List<PeopleInStore>) msg.obj;
                    if (beanList == null) {
                        return;
                    }
                    manInStore.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    PeopleInStoreAdapter adapter = new PeopleInStoreAdapter(beanList);
                    manInStore.setAdapter(adapter);
                    break;
                case 9:
                    completeLeave();
                    break;
                case 10:
                    // After a leave with close=true, the door-close page is launched first and the
                    // leave stage is then marked done.
                    controlDoor(CLOSE_DOOR);
                    completeLeave();
                    break;
                case 11:
                    // uploaded photo urls are joined with "|"
                    if (msg.arg1 == 1) {
                        // arg1 carries the cameraFlag captured when the upload began. The whole
                        // joined string is split again, so "u1|u2" refreshes the list to two
                        // photos plus the add cell.
                        mOrderAdapter.setUrls(orderUrl.split("\\|"));
                        mOrderAdapter.notifyDataSetChanged();
                    } else if (msg.arg1 == 2) {
                        mGoodsAdapter.setUrls(goodsUrl.split("\\|"));
                        mGoodsAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs its lifecycle calls forwarded. mapView is used right after super.onCreate,
        // so it must already be bound by then.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The matching onResume, onPause and onDestroy forwards keep the map in step with the
        // activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nobody_post_process;
    }

    @Override
    protected void initView() {
        // Binding comes first because every later step here uses the bound views.
        ButterKnife.bind(this);
        remark = "";
        orderList = new ArrayList<>();
        goodsList = new ArrayList<>();
        // Both cards stay hidden until their stage opens: completeSignIn shows postField and
        // completePost shows leaveField.
        postField.setVisibility(View.GONE);
        leaveField.setVisibility(View.GONE);
        storeId = getIntent().getStringExtra("storeId");
        storeName = getIntent().getStringExtra("storeName");
        planId = getIntent().getStringExtra("planId");
        // A missing extra yields 0, which is the editable mode.
        type = getIntent().getIntExtra("type", 0);
        toolbar.setTitle(storeName);
        toolbar.setNavigationOnClickListener(v -> finish());
        postPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mOrderAdapter = new PostPhotoAdapter(orderList);
        postPhoto.setAdapter(mOrderAdapter);
        // Before posting, the last cell is the add-photo cell (view type OPEN_DOOR), which opens
        // the camera in editable mode. Any other cell previews a photo.
        mOrderAdapter.setOnItemClickListener((view, position) -> {
            if (mOrderAdapter.getItemViewType(position) == OPEN_DOOR && type == 0) {
                // Set before launching so the later onActivityResult upload goes to the order
                // list.
                cameraFlag = 1;
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofAll())
                        .theme(R.style.picture_default_style)
                        .compress(true)
                        .previewImage(true)
                        .enableCrop(false)
                        .forResult(PictureConfig.REQUEST_CAMERA);
            } else {
                // Local media is preferred. Otherwise the position indexes the server's
                // orderPhotos, which lines up because photo cells come before the add cell.
                if (orderList != null && orderList.size() > 0) {
                    displayPhoto(orderList.get(position).getPath());
                } else {
                    if (orderPhotos != null && orderPhotos.length > 0) {
                        displayPhoto(orderPhotos[position]);
                    }
                }
            }
        });
        postGoodPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mGoodsAdapter = new PostPhotoAdapter(goodsList);
        postGoodPhoto.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemClickListener((view, position) -> {
            if (mGoodsAdapter.getItemViewType(position) == OPEN_DOOR && type == 0) {
                // Same flow as the order list, but tags the upload for the goods list.
                cameraFlag = 2;
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofAll())
                        .theme(R.style.picture_default_style)
                        .compress(true)
                        .previewImage(true)
                        .enableCrop(false)
                        .forResult(PictureConfig.REQUEST_CAMERA);
            } else {
                if (goodsList != null && goodsList.size() > 0) {
                    displayPhoto(goodsList.get(position).getPath());
                } else {
                    if (goodsPhotos != null && goodsPhotos.length > 0) {
                        displayPhoto(goodsPhotos[position]);
                    }
                }
            }
        });
        // processType starts at 0 before progress loads. Device info is requested alongside
        // because every door action needs deviceInfo.
        processType = 0;
        getProcessInfo();
        getDeviceInfo();
    }

    /**
     * Opens the full-screen viewer with the local path or remote URL passed under the "url" extra.
     */
    private void displayPhoto(String url) {
        Intent intent = new Intent(mContext, DisplayPhotoActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Loads the visit's recorded progress for this plan and store. On errcode "0" the data is
     * stored in processInfo before what 2 is sent, so the handler reads it from the field.
     */
    private void getProcessInfo() {
        HttpUtils.with(this).url("http://video.server.example:8080/a/door/door/api/deliverProcess")
                .param("token", token)
                .param("deliverGoodsPlanId", planId)
                .param("storeId", storeId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        HomeNewBean<StoreProcessInfo> bean = gson.fromJson(json,
                                new TypeToken<HomeNewBean<StoreProcessInfo>>() {
                                }.getType());
                        Message message = Message.obtain();
                        if (bean.getErrcode().equals("0")) {
                            message.what = 2;
                            processInfo = bean.getData();
                        } else {
                            message.what = 1;
                            message.obj = bean.getErrmsg();
                            // Only the exact code "217" is flagged. The handler uses that flag to
                            // skip the toast.
                            message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        }
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Transport failures always send what 1 with a fixed retry message, and
                        // arg1 stays 0 so it is shown.
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = "网络异常，请重试";
                        myHandler.sendMessage(message);
                    }
                });
    }


    /**
     * Fetches the store record so the handler can place it on the map. It is only called while the
     * visit is not yet signed in.
     */
    private void getStoreInfo() {
        HttpUtils.with(this).url("http://video.server.example:8080/a/door/door/api/getInfoByStore")
                .param("token", token)
                .param("storeId", storeId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        HomeNewBean<StoreBean> bean = gson.fromJson(json,
                                new TypeToken<HomeNewBean<StoreBean>>() {
                                }.getType());
                        Message message = Message.obtain();
                        if (bean.getErrcode().equals("0")) {
                            message.what = 3;
                            message.obj = bean.getData();
                        } else {
                            message.what = 1;
                            message.obj = bean.getErrmsg();
                            message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        }
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        myHandler.obtainMessage(1, "网络异常，请重试").sendToTarget();
                    }
                });
    }


    /**
     * Records the sign-in. Only the errcode of the parsed response is used, and success sends what
     * 4, which prompts for the door password.
     */
    private void signIn() {
        HttpUtils.with(this).url("http://video.server.example:8080/a/door/door/api/signIn")
                .param("token", token)
                .param("storeId", storeId)
                .param("deliverGoodsPlanId", planId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        HomeNewBean<StoreProcessInfo> bean = gson.fromJson(json,
                                new TypeToken<HomeNewBean<StoreProcessInfo>>() {
                                }.getType());
                        Message message = Message.obtain();
                        if (bean.getErrcode().equals("0")) {
                            message.what = 4;
                        } else {
                            message.what = 1;
                            message.obj = bean.getErrmsg();
                            message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        }
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        myHandler.obtainMessage(1, "网络异常，请重试").sendToTarget();
                    }
                });
    }

    /**
     * Sends the result of CommonUtil.md5 on the entered text for verification. Success sends what
     * 6, which opens the door page.
     */
    private void checkPwd(String pwd) {
        pwd = CommonUtil.md5(pwd);
        HttpUtils.with(this).url("http://video.server.example:8080/a/door/door/api/verifyPwd")
                .param("token", token)
                .param("pwd", pwd)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        HomeNewBean<String> bean = gson.fromJson(json,
                                new TypeToken<HomeNewBean<String>>() {
                                }.getType());
                        Message message = Message.obtain();
                        if (bean.getErrcode().equals("0")) {
                            message.what = 6;
                        } else {
                            message.what = 1;
                            message.obj = bean.getErrmsg();
                            message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        }
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        myHandler.obtainMessage(1, "网络异常，请重试").sendToTarget();
                    }
                });
    }

    /**
     * Submits the remark and both photo lists as one imageUrl value. For example orderUrl "a|b"
     * and goodsUrl "c" become "a|b&c", and success sends what 7.
     */
    private void post() {
        HttpUtils.with(this).url("http://video.server.example:8080/a/door/door/api/deliverGoods")
                .param("token", token)
                .param("deliverGoodsPlanId", planId)
                .param("storeId", storeId)
                .param("remarks", remark)
                .param("imageUrl", orderUrl + "&" + goodsUrl)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        HomeNewBean<String> bean = gson.fromJson(json,
                                new TypeToken<HomeNewBean<String>>() {
                                }.getType());
                        Message message = Message.obtain();
                        if (bean.getErrcode().equals("0")) {
                            message.what = 7;
                        } else {
                            message.what = 1;
                            message.obj = bean.getErrmsg();
                            message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        }
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        myHandler.obtainMessage(1, "网络异常，请重试").sendToTarget();
                    }
                });
    }

    /**
     * Uploads one captured photo's compressed file as multipart form data with an "attach" file
     * part and a "filename" part of a random UUID plus the file name. The logged UUID is a
     * separate random value from the one sent.
     */
    private void getUrl(LocalMedia media) {
        File file = new File(media.getCompressPath());
        Log.v("upload", "UUID= " + UUID.randomUUID().toString() + file.getName());
        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg; charset=utf-8");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody image = RequestBody.create(MEDIA_TYPE_JPG, file);
        builder.addFormDataPart("attach", file.getName(), image).addFormDataPart("filename",
                UUID.randomUUID().toString() + file
                .getName());

        Request request = new Request.Builder()
                .url("http://video.server.example:8080/a//sys/file/api/upload_file_thumb")
                .post(builder.build())
                .build();

        // The flag is copied now, so a later camera launch that changes cameraFlag cannot redirect
        // this upload's result.
        final int flag = cameraFlag;
        new Thread() {
            @Override
            public void run() {
                try {
                    // execute() blocks, which is why the call runs on this worker thread instead
                    // of the main thread.
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        // A non-2xx response is turned into an IOException, so it ends in the
                        // catch block with the upload-failed toast.
                        response.close();
                        throw new IOException("Unexpected code " +
                                response);
                    }
                    String json = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean<String> bean = gson.fromJson(json,
                            ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                    String url = bean.getData();
                    Message message = Message.obtain();
                    String errmsg = "";
                    if (bean.getErrcode().equals("0")) {
                        // Uploads can finish on several threads at once, and appending to the URL
                        // string is a read-modify-write, so it is done under the activity's lock.
                        synchronized (PostProcessActivity.this) {
                            if (flag == 1) {
                                if (TextUtils.isEmpty(orderUrl)) {
                                    // The first URL is stored bare and later ones are appended
                                    // with "|", giving for example "u1", then "u1|u2".
                                    orderUrl = url;
                                } else {
                                    orderUrl = orderUrl + "|" + url;
                                }
                            } else if (flag == 2) {
                                if (TextUtils.isEmpty(goodsUrl)) {
                                    goodsUrl = url;
                                } else {
                                    goodsUrl = goodsUrl + "|" + url;
                                }
                            }
                        }
                        Message message1 = Message.obtain();
                        message1.what = 11;
                        message1.arg1 = flag;
                        myHandler.sendMessage(message1);
                    } else {
                        errmsg = bean.getErrmsg();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                    }
                    myHandler.sendMessageDelayed(message, 0);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message errMessage = Message.obtain();
                    errMessage.what = 1;
                    errMessage.obj = "图片上传失败，请重试";
                    myHandler.sendMessage(errMessage);
                }
            }
        }.start();
    }


    /**
     * Loads the store's door device. Success only fills deviceInfo and sends no message, and a
     * failed request is ignored, so deviceInfo can stay null and controlDoor will report it.
     */
    private void getDeviceInfo() {
        HttpUtils.with(this).url("http://video.server.example:8080/a/door/door/api/getDeviceByStore")
                .param("token", token)
                .param("storeId", storeId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        HomeNewBean<DeviceInfo> bean = gson.fromJson(json,
                                new TypeToken<HomeNewBean<DeviceInfo>>() {
                                }.getType());
                        Message message = Message.obtain();
                        if (bean.getErrcode().equals("0")) {
                            deviceInfo = bean.getData();
                        } else {
                            message.what = 1;
                            message.obj = bean.getErrmsg();
                            message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });

    }


    /**
     * Called from completePost. It lists the people currently in the store and sends what 8 with
     * the list for the horizontal adapter.
     */
    private void getPeopleInStore() {
        HttpUtils.with(this)
                .url("http://video.server.example:8080/a/door/door/api/getUserInStore")
                .param("token", token)
                .param("deliverGoodsPlanId", planId)
                .param("storeId", storeId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        HomeNewBean<List<PeopleInStore>> bean = gson.fromJson(json,
                                new TypeToken<HomeNewBean<List<PeopleInStore>>>() {
                                }.getType());
                        Message message = Message.obtain();
                        if (bean.getErrcode().equals("0")) {
                            message.what = 8;
                            message.obj = bean.getData();
                        } else {
                            message.what = 1;
                            message.obj = bean.getErrmsg();
                            message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        }
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        myHandler.obtainMessage(1, "网络异常，请重试").sendToTarget();
                    }
                });
    }

    /**
     * Records leaving the store. close picks what 10 (close the door, then finish the stage) or
     * what 9 (finish the stage only); both leave buttons shown here pass true.
     */
    private void leaveStore(boolean close) {
        HttpUtils.with(this).url("http://video.server.example:8080/a/door/door/api/leaveStore")
                .param("token", token)
                .param("deliverGoodsPlanId", planId)
                .param("storeId", storeId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        HomeNewBean<String> bean = gson.fromJson(json,
                                new TypeToken<HomeNewBean<String>>() {
                                }.getType());
                        Message message = Message.obtain();
                        if (bean.getErrcode().equals("0")) {
                            message.what = close ? 10 : 9;
                        } else {
                            message.what = 1;
                            message.obj = bean.getErrmsg();
                            message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        }
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        myHandler.obtainMessage(1, "网络异常，请重试").sendToTarget();
                    }
                });

    }

    private void initMap() {
        // The map object is fetched once and reused, so a repeat call only reapplies settings and
        // adds another marker.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setLogoBottomMargin(-50);//隐藏logo
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        addMarkersToMap();
        // Each location fix recomputes the distance to the store. This keeps running until
        // completeSignIn turns location display off.
        aMap.setOnMyLocationChangeListener(location -> {
            Log.v("Post", "OnMyLocationChangeListener");
            if (location != null) {
                myLatlng = new LatLonPoint(location.getLatitude(), location.getLongitude());
                Log.v("Post", myLatlng.toString());
                // This local string shadows the distance field. calculateDistance updates the
                // field as a side effect.
                String distance = calculateDistance(myLatlng, latlng);
                tvDistance.setText(distance);
            } else {
                toast("定位失败");
            }
        });
    }

    /**
     * Measures the straight-line distance in metres, truncated to int, and returns display text.
     * For example 85.7 m becomes 85, enables sign-in and returns "85 m"; 1500 m goes through
     * Utils.getFriendlyLength with " km" appended.
     */
    private String calculateDistance(LatLonPoint point, LatLonPoint target) {
        distance = (int) AMapUtils.calculateLineDistance(new LatLng(point.getLatitude(),
                point.getLongitude()), new LatLng(target.getLatitude(), target.getLongitude()));
        // The button is restyled only on the first fix within range, because permission then stays
        // true.
        if (distance <= 100) {
            if (!permission) {
                permission = true;
                btnSign.setBackground(getResources().getDrawable(R.drawable.bg_round_33_blue));
            }
        }
        if (distance >= 1000) {
            return Utils.getFriendlyLength(distance) + " km";
        } else {
            return distance + " m";
        }
    }

    /**
     * Turns on the device location display, drops a draggable store marker and centres the camera
     * on the store at zoom 15. It needs latlng set first, which the handler does before calling
     * initMap.
     */
    private void addMarkersToMap() {
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.store_blue_circle))
                .position(new LatLng(latlng.getLatitude(), latlng.getLongitude()))
                .draggable(true);
        marker = aMap.addMarker(markerOption);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latlng.getLatitude(),
                latlng.getLongitude()), 15));
    }


    /**
     * Moves the screen to the signed-in stage. It stops location updates, sets processType to 2,
     * opens the post card and shows the signer from processInfo when it is loaded.
     */
    private void completeSignIn() {
        signGroup.setVisibility(View.GONE);
        if (aMap != null) {
            aMap.setMyLocationEnabled(false);
        }
        processType = 2;
        signCompleteGroup.setVisibility(View.VISIBLE);
        floatButton.setImageResource(R.mipmap.open_door);
        signTitle.setTextColor(Color.parseColor("#2C98FB"));
        cvSign.setImageResource(R.mipmap.sign_in_complete);
        postField.setVisibility(View.VISIBLE);
        if (processInfo != null) {
            signPeopleName.setText(processInfo.getUserName());
            Glide.with(mContext).load(processInfo.getPhoto()).into(signPeople);
        }
    }

    /**
     * Moves the screen to the posted stage. processType is set to 3 before the adapters refresh,
     * so they drop the add cell (2 URLs give 2 items instead of 3); it then opens the leave card
     * and loads who is in the store.
     */
    private void completePost() {
        iconPost.setImageResource(R.mipmap.post_complete);
        postTitle.setTextColor(Color.parseColor("#2C98FB"));
        processType = 3;
        mOrderAdapter.notifyDataSetChanged();
        mGoodsAdapter.notifyDataSetChanged();
        floatButton.setImageResource(R.drawable.ic_lock);
        // A replayed visit has an empty local remark, so this hides the view, and the handler then
        // reshows it if the server has remarks.
        if (TextUtils.isEmpty(remark)) {
            tvRemark.setVisibility(View.GONE);
        }
        btnPost.setVisibility(View.GONE);
        leaveField.setVisibility(View.VISIBLE);
        getPeopleInStore();
    }

    /**
     * processType 5 is the final stage, and it stops the floating door button from reacting.
     */
    private void completeLeave() {
        beforeLeaveGroup.setVisibility(View.GONE);
        leaveGroup.setVisibility(View.VISIBLE);
        processType = 5;
        iconLeave.setImageResource(R.mipmap.leave_complete);
        tvLeaveTitle.setTextColor(Color.parseColor("#2C98FB"));
        if (processInfo != null) {
            leavePeopleName.setText(processInfo.getUserName());
            Glide.with(mContext).load(processInfo.getPhoto()).into(leavePeople);
        }
    }

    /**
     * Shows the password dialog. A completed entry goes to checkPwd and cancelling does nothing.
     */
    private void showPwd() {
        new DialogPassword.Builder(this).setListener(new DialogPassword.OnListener() {

            @Override
            public void onCompleted(Dialog dialog, String content) {
                checkPwd(content);
            }

            @Override
            public void onCancel(Dialog dialog) {

            }
        }).show();
    }

    @OnClick({R.id.btn_sign, R.id.btn_post, R.id.btn_leave_store, R.id.btn_leave_close, R.id
            .tvRemark, R.id.float_button, R.id.iv_open_door})
    public void onViewClicked(View view) {
        // View-only mode: no button acts when the screen was opened with a non-zero type.
        if (type != 0) {//query
            return;
        }
        switch (view.getId()) {
            case R.id.iv_open_door:
                // This door icon only needs the visit to be signed in. Unlike the floating button
                // it has no upper stage limit.
                if (processType < 1) {
                    return;
                }
                showPwd();
                break;
            case R.id.btn_sign://sign
                // Both the one-time permission and the latest measured distance must be within 100
                // m.
                if (!permission || distance > 100) {
                    return;
                }
                signIn();
                break;
            case R.id.btn_post://post
                // Each list needs at least one uploaded URL. Photos still uploading do not count
                // until their URL is appended.
                if (TextUtils.isEmpty(orderUrl)) {
                    toast("请先订单拍照");
                    return;
                }
                if (TextUtils.isEmpty(goodsUrl)) {
                    toast("请先实物拍照");
                    return;
                }
                post();
                break;
            case R.id.btn_leave_store://leave
                // Confirms before leaving. Confirming calls leaveStore(true), which also closes
                // the door after the server accepts.
                new AlertDialog.Builder(this).setMessage("您好，关门后就进不去了" +
                        "\n请再次确认是否关门？\n")
                        .setPositiveButton("确定", (dialogInterface, i) -> leaveStore(true))
                        .setNegativeButton("取消", (dialogInterface, i) -> {
                            toast("取消关门");
                        })
                        .show();
                break;
            case R.id.btn_leave_close://leave close
                new AlertDialog.Builder(this).setMessage("您好，关门后就进不去了" +
                        "\n请再次确认是否关门？\n")
                        .setPositiveButton("确定", (dialogInterface, i) -> {
                            leaveStore(true);
                        })
                        .setNegativeButton("取消", (dialogInterface, i) -> {
                            toast("取消关门");
                        })
                        .show();
                break;
            case R.id.tvRemark://remark
                // The dialog opens prefilled with the current remark. Empty input is ignored, so
                // this dialog cannot clear an existing remark.
                new InputDialog.Builder(this).setOldContent(remark)
                        .setListener((dialog, content) -> {
                            if (!TextUtils.isEmpty(content)) {
                                tvRemark.setText(content);
                                remark = content;
                            }
                        }).show();
                break;
            case R.id.float_button://pwd
                // Door control from the floating button is allowed only from sign-in (1) up to
                // before leaving (5).
                if (processType < 1 || processType >= 5) {
                    return;
                }
                showPwd();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored. For an OK result, data is read without a null
        // check.
        if (resultCode == RESULT_OK) {
            // A missing errCode extra defaults to -1 and is treated as a failure.
            int errCode = data.getIntExtra("errCode", -1);
            switch (requestCode) {
                case OPEN_DOOR:
                    if (errCode == 0) {
                        toast("开门成功");
                    } else {
                        toast("开门失败");
                    }
                    break;
                case CLOSE_DOOR:
                    if (errCode == 0) {
                        toast("关门成功");
                        // After a successful close the screen finishes 1000 ms later on a new
                        // main-thread Handler.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    } else {
                        toast("关门失败");
                    }
                    break;
                case PictureConfig.REQUEST_CAMERA://camera capture
                    // Only the first returned media item is uploaded, and getUrl reads its
                    // compressed path.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);
                        getUrl(media);
                    }
                    break;
            }
        }
    }


    /**
     * Shows a URL array plus an optional trailing add-photo cell rather than its base list, and
     * reads the outer processType to decide the cell count.
     */
    public class PostPhotoAdapter extends BaseAdapter<LocalMedia> {
        /**
         * Null until setUrls is called, which is handled as an empty list.
         */
        String urls[] = null;

        public PostPhotoAdapter(List<LocalMedia> list) {
            super(list);
        }

        /**
         * Replaces the array and refreshes at once, so callers need not notify again.
         */
        public void setUrls(String[] urls) {
            this.urls = urls;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // After posting (stage above 2) only photos count. Before posting an add cell is
            // appended, so null gives 1 cell and 3 URLs give 4.
            if (processType > 2) {
                return urls != null && urls.length > 0 ? urls.length : 0;
            }
            // the last item is the add-photo button
            return urls != null && urls.length > 0 ? urls.length + 1 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position becomes the add cell only before the post stage. Every other
            // position uses the base view type and indexes urls.
            if (position == (getItemCount() - 1) && processType < 3) {
                return OPEN_DOOR;
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.setAdapter(this);
            // This local type shadows the activity's type field inside this method.
            int type = getItemViewType(position);
            switch (type) {
                case OPEN_DOOR:
                    if (processType > 2) {
                        holder.setVisibility(R.id.iv_default, View.GONE).setVisibility(R.id
                                .iv_photo, View.GONE);
                        return;
                    }
                    // The add cell shows only the default image, which the item click listeners
                    // turn into a camera launch.
                    holder.setVisibility(R.id.iv_default, View.VISIBLE).setVisibility(R.id.iv_photo,
                            View.GONE);
                    break;
                case CLOSE_DOOR:
                    holder.setVisibility(R.id.iv_default, View.GONE)
                            .setVisibility(R.id.iv_photo, View.VISIBLE)
                            .setImage(mContext, R.id.iv_photo, urls[position]);
                    break;
                default:
                    // Photo cells index urls directly, so they rely on getItemCount keeping
                    // positions within the array.
                    holder.setVisibility(R.id.iv_default, View.GONE)
                            .setVisibility(R.id.iv_photo, View.VISIBLE)
                            .setImage(mContext, R.id.iv_photo, urls[position]);
                    break;
            }
        }

        /**
         * Left empty because onBindViewHolder here binds every cell itself without calling super.
         */
        @Override
        protected void cover(BaseViewHolder holder, LocalMedia item, int position) {

        }

        @Override
        protected int getItemResId() {
            return R.layout.item_inspection_point_exe_photo;
        }
    }

    /**
     * Needs deviceInfo loaded. It builds the door-control page URL from the token, device id and
     * API key, and starts it for a result whose request code is what, so onActivityResult can tell
     * an open from a close.
     */
    private void controlDoor(int what) {
        if (deviceInfo == null) {
            toast("设备信息为空,请重试");
            return;
        }

        String url = "http://video.server.example:8089/monitoring/control_door.html?token=" + token + "&id=" + deviceInfo.getDeviceid() + "&key=" + deviceInfo.getApikey();
        Intent intent = new Intent(this, CommontWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", storeName);
        startActivityForResult(intent, what);
    }

    /**
     * Fills each row of the people-in-store list with that person's photo and name.
     */
    public class PeopleInStoreAdapter extends com.lanlavel.dpsmart.adapter.BaseAdapter<PeopleInStore> {

        public PeopleInStoreAdapter(List<PeopleInStore> list) {
            super(list);
        }

        @Override
        protected void cover(BaseViewHolder holder, PeopleInStore item, int position) {
            holder.setImage(mContext, R.id.people_icon, item.getPhoto())
                    .setText(R.id.people_name, item.getName());
        }

        @Override
        protected int getItemResId() {
            return R.layout.item_nobody_people_in_store;
        }
    }
}
