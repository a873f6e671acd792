/*
 * Runs one inspection point of a patrol route: it loads the point's check items from the server,
 * lets the user mark each item pass or fail, add remarks and photos, and then submits the result
 * after a QR scan. initView reads routeId, pointId and type from the Intent and the route detail
 * from LiveDataBus key "route_detail", then getRouteDetail fills beanList and the item adapter.
 * Photos come from the PictureSelector camera, and onActivityResult sends each one either to the
 * tapped item (cameraPos >= 0) or to the point-level photo strip (cameraPos == -1). getUrl uploads
 * each photo on a background thread that reports back through myHandler on the main thread. A scan
 * started from tvCommit returns a code, and setCommitData packs it with the items, photoUrl and
 * the remark into JSON for commit; type == 1 turns the screen into a read-only view.
 */
package com.lanlavel.dpsmart.ui.inspection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.bean.inspection.PatrolLogPointItemsBean;
import com.lanlavel.dpsmart.bean.inspection.PatrolLogRouteDetailsBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.BaseActivity;
import com.lanlavel.dpsmart.ui.CreateEventActivity;
import com.lanlavel.dpsmart.ui.DisplayPhotoActivity;
import com.lanlavel.dpsmart.utils.FileUtils;
import com.lanlavel.dpsmart.utils.LiveDataBus;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.example.dialog.InputDialog;
import com.example.qrcode.ScannerActivity;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class InspectionPointExecuteActivity extends BaseActivity {
    @BindView(com.luck.picture.lib.R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.btn_confirm) Button btnConfirm;
    @BindView(com.luck.picture.lib.R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.float_button) FloatingActionButton floatBtn;
    @BindView(R.id.tvCommit) TextView tvCommit;
    @BindView(R.id.photo_list) RecyclerView photoList;
    @BindView(R.id.ed_remark) EditText edRemark;

    private InspectionPointExeAdapter adapter;
    private InspectionPhotoAdapter photoAdapter;
    private CompositeDisposable mDis;
    /**
     * Index of the check item whose photo is being taken, or -1 when the shot belongs to the
     * point-level photo strip; it is set before the camera opens and read again in
     * onActivityResult and getUrl.
     */
    private int cameraPos = -1;
    /**
     * Loaded check items; the click handlers, myHandler and setCommitData all read and edit this
     * list. It stays null until getRouteDetail succeeds, and setCommitData refuses to submit while
     * it is null.
     */
    private List<PatrolLogPointItemsBean> beanList;
    private String routeId;
    private String pointId;
    /**
     * Route detail read from LiveDataBus; initView calls getPointName on it, so the bus must
     * already hold a value when this screen starts. Its id, remarks and point image are reused for
     * the title, query mode and submission.
     */
    private PatrolLogRouteDetailsBean routeDetails;
    /**
     * Request code for the scanner result; the photo adapter separately uses the literal 153 as
     * its placeholder view type.
     */
    private static final int RESULT_REQUEST_CODE = 153;
    private List<LocalMedia> selectorList;
    /**
     * True while uploads belong to the point-level strip, so that successful upload URLs are
     * appended to photoUrl instead of being set on an item.
     */
    private boolean isSelector = false;
    /**
     * Comma-joined URLs of uploaded strip photos; after uploads return "a" then "b" it holds
     * "a,b". It is reset on each new strip shot and sent as pointImg only when non-empty.
     */
    private String photoUrl = "";
    /**
     * Taken from the Intent extra "type"; when the extra is absent it stays -1, which acts as edit
     * mode because the code only tests for 1.
     */
    private int type = -1;

    @Override protected boolean isManagerView() {
        return false;
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_inspection_point_exe;
    }

    /**
     * Views are bound and mDis is created before anything else, because the adapters, listeners
     * and getRouteDetail all use them; the Intent extras are read before any listener checks type.
     */
    @Override protected void initView() {
        ButterKnife.bind(this);
        mDis = new CompositeDisposable();
        selectorList = new ArrayList<>();
        if(getIntent() != null) {
            type = getIntent().getIntExtra("type", -1);
            routeId = getIntent().getStringExtra("routeId");
            pointId = getIntent().getStringExtra("pointId");
        }
        // The value is read once here, so later posts to the bus do not update this screen.
        routeDetails = LiveDataBus.get().with("route_detail", PatrolLogRouteDetailsBean.class).getValue();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InspectionPointExeAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Dispatches on the id of the tapped child view; the item adapter registers these same ids
        // through setListener in cover.
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent();
            switch(view.getId()) {
                case R.id.iv_editor:
                case R.id.ed_remark:
                    if(type == 1) {
                        //如果type==1查询，不允许任何修改操作
                        break;
                    }
                    InputDialog.Builder builder = new InputDialog.Builder(this);
                    // An existing remark pre-fills the dialog so it can be edited; otherwise only
                    // a hint is shown.
                    if (TextUtils.isEmpty(beanList.get(position).getRemarks())) {
                        builder.setHint("请描述问题");
                    } else {
                        builder.setOldContent(beanList.get(position).getRemarks());
                    }
                    builder.setListener((dialog, content) -> {
                        // Empty input is ignored, so the dialog can replace a remark but cannot
                        // clear it.
                        if (!TextUtils.isEmpty(content)) {
                            beanList.get(position).setRemarks(content);
                            //更新数据
                            adapter.notifyItemChanged(position);
                        }
                    })
                            .show();
                    break;
                case R.id.ic_default:
                    if(type == 1) {
                        break;
                    }
                    // Records the tapped row so that onActivityResult sees cameraPos >= 0 and
                    // attaches the single result to this item.
                    cameraPos = position;
                    PictureSelector.create(InspectionPointExecuteActivity.this)
                            .openCamera(PictureMimeType.ofAll())
                            .theme(R.style.picture_default_style)
                            .compress(true)
                            .previewImage(true)
                            .enableCrop(false)
                            .forResult(PictureConfig.REQUEST_CAMERA);
                    break;
                // Viewing an item photo is allowed in both edit and query mode.
                case R.id.iv_photo:
                    intent.setClass(mContext, DisplayPhotoActivity.class);
                    intent.putExtra("url", beanList.get(position).getPointItemImg());
                    startActivity(intent);
                    break;
            }
        });
        photoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new InspectionPhotoAdapter(new ArrayList<>());
        photoList.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // In edit mode a tap anywhere on the strip opens the camera, with cameraPos -1
                // marking the shot as a point photo; in query mode the tap opens the saved point
                // image, if there is one.
                if(type != 1) {
                    cameraPos = -1;
                    PictureSelector.create(InspectionPointExecuteActivity.this)
                            .openCamera(PictureMimeType.ofAll())
                            .theme(R.style.picture_default_style)
                            .compress(true)
                            .previewImage(true)
                            .enableCrop(false)
                            .forResult(PictureConfig.REQUEST_CAMERA);
                } else {
                    if(!TextUtils.isEmpty(routeDetails.getPointImg())) {
                        Intent intent = new Intent(mContext, DisplayPhotoActivity.class);
                        intent.putExtra("url", routeDetails.getPointImg());
                        startActivity(intent);
                    }
                }
            }
        });
        toolbar.setTitle(routeDetails.getPointName());
        toolbar.setNavigationOnClickListener(view -> finish());
        // Items are requested last so that the adapter and its listeners already exist when the
        // response arrives.
        getRouteDetail();
    }

    /**
     * Clearing the CompositeDisposable disposes the pending item request, so its callbacks don't
     * run after the screen is gone; the upload threads started by getUrl are not tracked here.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        mDis.clear();
    }

    /**
     * Sets up query mode: it shows the route remark (a single space when there is none), locks the
     * remark field, and hides the confirm, scan and new-event buttons. This works only if
     * super.onCreate has already run initView, which sets type and routeDetails; otherwise type is
     * still -1 and nothing here runs.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(type == 1) {
            if(!TextUtils.isEmpty(routeDetails.getRemarks())) {
                edRemark.setText(routeDetails.getRemarks());
            } else {
                edRemark.setText(" ");
            }
            edRemark.setFocusable(false);
            edRemark.setFocusableInTouchMode(false);
            btnConfirm.setVisibility(View.GONE);
            tvCommit.setVisibility(View.GONE);
            floatBtn.setVisibility(View.GONE);
        }

    }

    /**
     * tvCommit opens the QR scanner, whose result reaches onActivityResult under
     * RESULT_REQUEST_CODE and leads to submission. float_button clones this screen's Intent, so
     * routeId, pointId and any other extras carry over; it drops "type", adds the token and opens
     * CreateEventActivity.
     */
    @OnClick({R.id.btn_confirm, R.id.float_button, R.id.tvCommit}) public void onViewClick(View view) {
        switch(view.getId()) {
            case R.id.tvCommit:
                startActivityForResult(new Intent(this, ScannerActivity.class), RESULT_REQUEST_CODE);
                break;
            case R.id.float_button:
                Intent intent = (Intent) getIntent().clone();
                intent.setClass(InspectionPointExecuteActivity.this, CreateEventActivity.class);
                intent.removeExtra("type");
                intent.putExtra("token", token);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts token, routeId and pointId, and parses the body on the io scheduler. On the main
     * thread, errcode "0" stores the list; any other errcode shows errmsg. An empty body makes map
     * return null, which RxJava treats as an error, so the failure toast appears.
     */
    private void getRouteDetail() {
        mDis.add(HttpUtils.with(this)
                .url("http://server.inspection.example:8080/a/patrol/patrolLog/api/getItemListByPoint")
                .param("token", token)
                .param("id", routeId)
                .param("pointId", pointId)
                .post()
                .map(response -> {
                    ResponseBody body = response.body();
                    if(body != null) {
                        String json = body.string();
                        Gson gson = new Gson();
                        // The TypeToken keeps the full generic type, so Gson builds
                        // PatrolLogPointItemsBean objects inside the list instead of plain maps.
                        Type type = new TypeToken<HomeNewBean<List<PatrolLogPointItemsBean>>>(){}.getType();
                        return (HomeNewBean<List<PatrolLogPointItemsBean>>) gson.fromJson(json,type);
                    }
                    return null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if(bean.getErrcode().equals("0")) {
                        if(bean.getData() != null) {
                            // beanList and the adapter both receive bean.getData(); a successful
                            // response with null data leaves both unchanged.
                            beanList = bean.getData();
                            adapter.setData(bean.getData());
                        }
                    } else {
                        toast(bean.getErrmsg());
                    }
                }, e -> {
                    e.printStackTrace();
                    toast("获取巡检项失败");
                }));
    }

    /**
     * Photo strip for the point. In edit mode it shows a placeholder cell (view type 153) until
     * photos exist and then the local file path; in query mode it loads the server point image
     * through FileUtils.transformImage.
     */
    public class InspectionPhotoAdapter extends BaseAdapter<LocalMedia> {

        public InspectionPhotoAdapter(List<LocalMedia> data) {
            super(data);
        }

        /**
         * Left empty because onBindViewHolder is overridden below and does all the binding itself.
         */
        @Override protected void cover(BaseViewHolder holder, LocalMedia item, int pos) {

        }

        @Override public int getItemViewType(int position) {
            // Example: in edit mode with an empty list this returns 153, so the camera placeholder
            // is shown. Query mode never returns 153, so it always takes the image branch with
            // routeDetails.getPointImg().
            if(type != 1 && (data == null || data.size() == 0)) return 153;
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.setAdapter(this);
            if(getItemViewType(position)== 153) {
                holder.setVisibility(R.id.iv_default, View.VISIBLE)
                        .setVisibility(R.id.iv_photo, View.GONE);
            } else {
                holder.setVisibility(R.id.iv_default, View.GONE)
                        .setVisibility(R.id.iv_photo, View.VISIBLE)
                        .setImage(InspectionPointExecuteActivity.this.mContext,R.id.iv_photo, type != 1 ? data.get(position).getPath()
                                : FileUtils.INSTANCE.transformImage(routeDetails.getPointImg()));
            }
        }

        @Override public int getItemCount() {
            if(type == 1) {

                return 1;
            }
            return 1;
        }

        @Override protected int getItemResId() {
            return R.layout.item_inspection_point_exe_photo;
        }
    }

    /**
     * One row per check item, showing a numbered name, an optional remark, either the photo or a
     * camera icon, and a pass/fail RadioGroup.
     */
    public class InspectionPointExeAdapter extends BaseAdapter<PatrolLogPointItemsBean> {

        public InspectionPointExeAdapter(List<PatrolLogPointItemsBean> data) {
            super(data);
        }

        @Override protected void cover(BaseViewHolder holder, PatrolLogPointItemsBean item, int pos) {
            // pos + 1 numbers rows from 1, so pos 0 with name "X" shows "1.X". The registered ids
            // are the ones initView's click listener switches on.
            holder.setText(R.id.tv_name, pos + 1 + "." + item.getPointItemName())
                    .setListener(R.id.ed_remark)
                    .setListener(R.id.ic_default)
                    .setListener(R.id.iv_photo)
                    .setListener(R.id.iv_editor);
            if (!TextUtils.isEmpty(item.getRemarks())) {
                holder.setVisibility(R.id.ed_remark, View.VISIBLE)
                        .setText(R.id.ed_remark, item.getRemarks());
            } else {
                holder.setVisibility(R.id.ed_remark, View.GONE);
            }
            // The icon is made INVISIBLE rather than GONE, so it keeps its space in the layout
            // next to the photo.
            if(!TextUtils.isEmpty(item.getPointItemImg())) {
                holder.setVisibility(R.id.ic_default, View.INVISIBLE)
                        .setVisibility(R.id.iv_photo,View.VISIBLE)
                        .setImage(InspectionPointExecuteActivity.this.mContext, R.id.iv_photo,
                                FileUtils.INSTANCE.transformImage(item.getPointItemImg()));
            } else {
                holder.setVisibility(R.id.ic_default, View.VISIBLE)
                        .setVisibility(R.id.iv_photo, View.GONE);
            }
            // The position is stored in the tag before setChecked runs, so a listener left over
            // from a recycled row fires for this row's position and writes back the state that was
            // just read.
            RadioGroup group = (RadioGroup) holder.itemView.findViewById(R.id.radio_group);
            group.setTag(pos);
            // An empty state defaults to "1" and is written into the item, so the default is also
            // what gets submitted.
            if(TextUtils.isEmpty(data.get(pos).getState())) {
                data.get(pos).setState("1");
            }
            // State "1" checks the first radio child; any other value checks the second.
            if(data.get(pos).getState().equals("1")) {
                ((RadioButton)group.getChildAt(0)).setChecked(true);
            } else {
                ((RadioButton)group.getChildAt(1)).setChecked(true);
            }
            if(type == 1) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    group.getChildAt(i).setEnabled(false);
                }
            }
            // rb_succ stores "1" and rb_fail stores "0"; any other id leaves the state unchanged.
            group.setOnCheckedChangeListener((radioGroup, optId) -> {
                int p = (int) radioGroup.getTag();
                if(optId == R.id.rb_succ) {
                    data.get(p).setState("1");
                } else if(optId == R.id.rb_fail) {
                    data.get(p).setState("0");
                }
            });
        }

        @Override protected int getItemResId() {
            return R.layout.item_inspection_point_exe;
        }
    }

    /**
     * Brings results from the upload threads and commit back onto the looper this Handler was
     * created on. what 1 shows a toast unless arg1 is 217; what 2 sets the image URL on the item
     * at arg1 and refreshes that row; what 3 reports success and closes the screen. A message left
     * with what 0 (a successful strip upload) matches no case.
     */
    private Handler myHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case 1:
                    String err = (String) msg.obj;
                    if(msg.arg1 != 217) {
                        toast(err);
                    }
                    break;
                case 2:
                    String url = (String) msg.obj;
                    beanList.get(msg.arg1).setPointItemImg(url);
                    adapter.notifyItemChanged(msg.arg1);
                    break;
                case 3:
                    toast("执行成功");
                    finish();
                    break;
            }
        }
    };

    /**
     * 上传照片
     * @param media
     */
    private void getUrl(LocalMedia media) {
        // Uploads the compressed image as multipart form data with fields "attach" and "filename",
        // where the filename is a random UUID followed by the file name.
        File file = new File(media.getCompressPath());
        Log.v("zk", "UUID= " + UUID.randomUUID().toString() + file.getName());
        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg; charset=utf-8");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_JPG, file);
        builder.addFormDataPart("attach", file.getName(), fileBody)
                .addFormDataPart("filename", UUID.randomUUID().toString() + file.getName());
        Request request = new Request.Builder().url("http://server.inspection.example:8080/a//sys/file/api/upload_file_thumb").post(builder.build()).build();
        // cameraPos and isSelector are captured now, so a later camera action that changes them
        // cannot redirect this upload's result.
        final int pos = cameraPos;
        final boolean selector = isSelector;
        // OkHttp's execute() blocks, so it runs on a separate thread; every UI change goes back
        // through myHandler.
        new Thread() {
            @Override public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx response is closed and turned into an IOException, so the catch
                    // block posts the upload-failure toast.
                    if(!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    } else {
                        String json = response.body().string();
                        Gson gson = new Gson();
                        Type type = ConnectionManager.getInstance().type(HomeNewBean.class, String.class);
                        HomeNewBean<String> bean = gson.fromJson(json, type);
                        String url = bean.getData();
                        Message msg = Message.obtain();
                        // On errcode "0", strip mode appends the URL to photoUrl and item mode
                        // posts what 2 with the captured row. Any other errcode posts what 1 with
                        // errmsg, and arg1 is 217 only for that code so the toast is suppressed.
                        if (bean.getErrcode().equals("0")) {
                            if(selector) {
                                if(TextUtils.isEmpty(photoUrl)) {
                                    photoUrl = url;
                                } else {
                                    photoUrl = photoUrl + "," + url;
                                }
                                Log.v("photoUrl", photoUrl);
                            } else {
                                msg.what = 2;
                                msg.obj = url;
                                msg.arg1 = pos;
                            }
                        } else {
                            String err = bean.getErrmsg();
                            msg.what = 1;
                            msg.obj = err;
                            msg.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        }
                        // A delay of 0 just queues the message on the handler's looper right away.
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch(IOException e) {
                    e.printStackTrace();
                    myHandler.obtainMessage(1, "照片上传失败").sendToTarget();
                }
            }
        }.start();
    }

    /**
     * 上传照片
     * @param path
     */
    private void getUrl(String path) {
        File file = new File(path);
        Log.v("zk", "UUID= " + UUID.randomUUID().toString() + file.getName());
        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg; charset=utf-8");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_JPG, file);
        builder.addFormDataPart("attach", file.getName(), fileBody)
                .addFormDataPart("filename", UUID.randomUUID().toString() + file.getName());
        Request request = new Request.Builder()
                .url("http://server.inspection.example:8080/a//sys/file/api/upload_file_thumb")
                .post(builder.build())
                .build();
        new Thread(){
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    } else {
                        String json = response.body().string();
                        Gson gson = new Gson();
                        Type type = ConnectionManager.getInstance().type(HomeNewBean.class, String.class);
                        HomeNewBean<String> bean = gson.fromJson(json, type);
                        String url = bean.getData();
                        Message msg = Message.obtain();
                        if (bean.getErrcode().equals("0")) {
                            if(isSelector) {
                                if(TextUtils.isEmpty(photoUrl)) {
                                    photoUrl = url;
                                } else {
                                    photoUrl = photoUrl + "," + url;
                                }
                                Log.v("photoUrl", photoUrl);
                            } else {
                                msg.what = 2;
                                msg.obj = url;
                                msg.arg1 = cameraPos;
                            }
                        } else {
                            String err = bean.getErrmsg();
                            msg.what = 1;
                            msg.obj = err;
                            msg.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        }
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 执行
     * @param json
     */
    private void commit(String json) {
        HttpUtils.with(this).url("http://server.inspection.example:8080/a/patrol/patrolLogRouteDetail/api/patrolLogRouteDetailSave")
                .param("token", token)
                .param("patrolLogRouteDetail", json)
                .post(new HttpCallback() {
                    @Override public void onSuccess(String json) {
                        JsonParser parser = new JsonParser();
                        JsonObject obj = (JsonObject) parser.parse(json);
                        Message msg = Message.obtain();
                        if(obj.get("errcode").getAsString().equals("0")) {
                            msg.what = 3;
                        } else {
                            msg.what = 1;
                            msg.obj = obj.get("errmsg").getAsString();
                            msg.arg1 = "217".equals(obj.get("errcode").getAsString()) ? 217 : 0;
                        }
                        myHandler.sendMessage(msg);
                    }

                    @Override public void onFailure(Exception e) {
                        myHandler.obtainMessage(1, "提交失败，请检查网络").sendToTarget();
                    }
                });
    }

    /**
     * 填充提交数据
     * @param code
     */
    private void setCommitData(String code) {
        // Builds a new bean instead of sending routeDetails, so only id, the scanned code as
        // qrcode, the optional pointImg and remarks, and the item list are filled.
        PatrolLogRouteDetailsBean routeDetailsBean = new PatrolLogRouteDetailsBean();
        routeDetailsBean.setId(routeDetails.getId());
        routeDetailsBean.setQrcode(code);
        if(!TextUtils.isEmpty(photoUrl)) {
            routeDetailsBean.setPointImg(photoUrl);
        }
        List<PatrolLogPointItemsBean> items = new ArrayList<>();
        // Without loaded items the method shows a toast and returns before any request is made.
        if (beanList == null) {
            toast("巡检项尚未加载");
            return;
        }
        // Copies only id, state, image and remarks of each item, so other loaded fields are left
        // out of the submitted JSON.
        for (PatrolLogPointItemsBean itemsBean : beanList) {
            PatrolLogPointItemsBean item = new PatrolLogPointItemsBean();
            item.setId(itemsBean.getId());
            item.setState(itemsBean.getState());
            item.setPointItemImg(itemsBean.getPointItemImg());
            item.setRemarks(itemsBean.getRemarks());
            items.add(item);
        }
        routeDetailsBean.setPatrolLogPointItems(items);
        if(!TextUtils.isEmpty(edRemark.getText().toString())) {
            routeDetailsBean.setRemarks(edRemark.getText().toString());
        }

        // Drops fields named isNewRecord and orderNo, and every field whose declared type is
        // primitive boolean or int; boxed Boolean and Integer fields have other class names and
        // are kept.
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override public boolean shouldSkipField(FieldAttributes f) {
                        String fieldName = f.getName();
                        return fieldName.equals("isNewRecord")
                                || fieldName.equals("orderNo");
                    }
                    @Override public boolean shouldSkipClass(Class<?> clazz) {
                        String className = clazz.getName();
                        return className.equals(boolean.class.getName())
                                || className.equals(int.class.getName());
                    }
                }).create();
        String json = gson.toJson(routeDetailsBean);
        commit(json);
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera or scan leaves all state unchanged.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK) {
            switch(requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    break;
                case PictureConfig.REQUEST_CAMERA:
                    // A strip shot replaces the strip list, turns the confirm button blue with
                    // white text, and uploads every returned photo.
                    if(cameraPos < 0) {
                        selectorList = PictureSelector.obtainMultipleResult(data);
                        if (selectorList != null) {
                            btnConfirm.setBackgroundColor(getResources().getColor(R.color.blue));
                            btnConfirm.setTextColor(getResources().getColor(R.color.white));
                            photoAdapter.setData(selectorList);
                            photoAdapter.notifyDataSetChanged();
                            // isSelector and photoUrl are reset before the uploads start, because
                            // each upload thread captures isSelector at start and appends to
                            // photoUrl.
                            isSelector = true;
                            photoUrl = "";
                            for (LocalMedia selector : selectorList) {
                                getUrl(selector);
                            }
                        }
                    } else {
                        // An item shot clears isSelector and uploads only the first returned
                        // photo, for row cameraPos.
                        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                        isSelector = false;
                        if(list != null && list.size() > 0) {
                            getUrl(list.get(0));
                        }
                    }
                    break;
                // The scanner returns its text under "result_content", and that text is submitted
                // as the point's QR code.
                case RESULT_REQUEST_CODE:
                    if (data == null) return;
                    data.getStringExtra("result_code_type");
                    String content = data.getStringExtra("result_content");
                    setCommitData(content);
                    break;
            }
        }
    }

}
