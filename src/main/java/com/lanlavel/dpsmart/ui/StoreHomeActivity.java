/*
 * Shows one store's home screen: a grid of eight function tiles, a grid of the store's areas, and
 * a header with the store name, background image and figures from a second request. initView
 * starts three parallel requests for areas, store details and a footprint update. Each result is
 * posted as a numbered message to myHandler, which updates the UI on the main thread. The
 * store-details result (case 3) triggers the header request (case 4), which reads the store bean
 * saved in case 3. Picking a photo from the camera menu uploads it (case 5), saves it as the store
 * thumbnail (case 6) and reloads the background.
 */
package com.lanlavel.dpsmart.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.MyGridViewAdapter;
import com.lanlavel.dpsmart.adapter.StoreHomeFunctionAdapter;
import com.lanlavel.dpsmart.bean.HeadInfo;
import com.lanlavel.dpsmart.bean.Power;
import com.lanlavel.dpsmart.entity.AreaListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.PatrolData;
import com.lanlavel.dpsmart.entity.StoreListSBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.NobodyReceiver.NBReceiveActivity;
import com.lanlavel.dpsmart.ui.TemperatureHumidity.TemperatureHumidityActivity;
import com.lanlavel.dpsmart.ui.inspection.InspectionActivity;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.MyGridView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class StoreHomeActivity extends AppCompatActivity{

    /**
     * Created once and then reused by toast(), so a new message replaces the text on screen
     * instead of queueing another toast.
     */
    private Toast mToast;
    /**
     * These fields are filled by ButterKnife.bind in onCreate through the generated binder, so the
     * binder needs them non-private and they are usable only after that call.
     */
    @BindView(R.id.recycle_function)
    RecyclerView recycle_function;
    @BindView(R.id.myGridView)
    MyGridView myGridView;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.store_background)
    ImageView store_background;
    @BindView(R.id.tempratrue)
    TextView tempratrue;
    @BindView(R.id.flow)
    TextView flow;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.problem_rote)
    TextView problemRote;

    @BindView(R.id.camera)
    ImageView camera;
    @BindView(R.id.rel_store_home_area)
    RelativeLayout rel_store_home_area;

    /**
     * storeId and storeName come from the launching intent and token comes from the "device"
     * preferences. All three are sent with most requests and passed to the screens opened from
     * here.
     */
    private String token;
    private String storeId;
    private String storeName;
    /**
     * Set when an area cell is tapped, before that area's request is sent, so case 7 can pass the
     * area name to StoreVideosActivity.
     */
    private String areaName;

    private Context mContext;
    private SharedPreferences sp;
    private PopupWindow popupWindow;
    /**
     * The eight tiles shown in the function grid. The click listener picks an action from each
     * tile's permission string.
     */
    private List<Power> newHomepage = new ArrayList<>();
    private StoreHomeFunctionAdapter storeHomeFunctionAdapter;
    /**
     * Stays null until case 2 runs. Tile "2" and the area grid both read it, so a tap on tile "2"
     * before then only shows a toast.
     */
    private List<AreaListBean> areaList;
    private List<StoreListSBean> storeList = null;
    private MyGridViewAdapter myGridViewAdapter;
    /**
     * A single Intent shared by every screen launch in this activity. Each launch only sets its
     * target class and the extras it needs.
     */
    Intent intent = new Intent();
    /**
     * Captured in showPopupWindow and written back by setWindowAlpha, which must not run before
     * that capture.
     */
    WindowManager.LayoutParams layoutParams;
    /**
     * Set to center-crop in onCreate and applied to both Glide loads of the store background.
     */
    RequestOptions options = new RequestOptions();

    /**
     * The address returned by the upload (case 5). It is sent to saveStoreThumbnail and loaded
     * again in case 6 once the save succeeds.
     */
    private String url;
    private HeadInfo headInfo;
    /**
     * The store details from case 3. Case 4 reads its area name, and the float button falls back
     * to storeName while it is still null.
     */
    private StoreListSBean bean;


    /**
     * The order matters: the layout is set before ButterKnife binds views from it, and sp is set
     * before initView reads the token from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_home);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this,R.color.blue);
        mContext=this;
        sp=getSharedPreferences("device",MODE_PRIVATE);
        options.transform(new CenterCrop());
        initView();
    }


    /**
     * Reads the launch extras, builds the function grid and starts the three initial requests.
     */
    private void initView() {
        Intent launchIntent = getIntent();
        storeId=launchIntent.getStringExtra("storeId");
        storeName=launchIntent.getStringExtra("storeName");
        // Defaults to "" when no token is stored, so the later token == null guards only stop
        // requests when the stored value itself is null.
        token=sp.getString("token","");

        // Adds one tile per action, with permission strings "1" to "8". Each of these strings has
        // a branch in the click listener below.
        newHomepage.add(new Power(1, "1", "1", false));
        newHomepage.add(new Power(2, "2", "1", false));
        newHomepage.add(new Power(3, "3", "1", false));
        newHomepage.add(new Power(4, "4", "1", false));
        newHomepage.add(new Power(5, "5", "1", false));
        newHomepage.add(new Power(6, "6", "1", false));
        newHomepage.add(new Power(7, "7", "1", false));
        newHomepage.add(new Power(8, "8", "1", false));


        storeHomeFunctionAdapter = new StoreHomeFunctionAdapter(mContext, newHomepage);
        // Four columns, so the eight tiles form two rows of four.
        recycle_function.setLayoutManager(new GridLayoutManager(mContext, 4));
        recycle_function.setAdapter(storeHomeFunctionAdapter);
        storeHomeFunctionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Branches on the tile's permission string, not on the position. Reordering the
                // list therefore changes the layout but not what each tile does.
                if (newHomepage.get(position).getPermission().equals("1")) {
                    //巡店
                    intent.setClass(mContext, PatrolSceneActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("storeId", storeId);
                    startActivity(intent);
                } else if (newHomepage.get(position).getPermission().equals("2")) {
                    // The area list arrives asynchronously. If it has not arrived or is empty, the
                    // user gets a toast instead of a request.
                    if(areaList==null||areaList.size()==0){
                        toast("没有设备");
                        return;
                    }
                    // Requests data for the first area. On success, case 8 opens
                    // LongPatrolsActivity.
                    getFristVideo(areaList.get(0).getId());
                } else if (newHomepage.get(position).getPermission().equals("3")) {
                    //客流统计
                    intent.setClass(mContext, PassengerFlowActivity.class);
                    intent.putExtra("storeId", storeId);
                    intent.putExtra("token", token);
                    startActivity(intent);
                } else if (newHomepage.get(position).getPermission().equals("4")) {
                    //暂不处理
                } else if (newHomepage.get(position).getPermission().equals("5")) {
                    //启动点检项目页面
                    intent.setClass(mContext, InspectionActivity.class);
                    intent.putExtra("storeName", storeName);
                    intent.putExtra("storeId", storeId);
                    startActivity(intent);
                } else if (newHomepage.get(position).getPermission().equals("6")) {
                    //温湿度
                    intent.setClass(mContext, TemperatureHumidityActivity.class);
                    intent.putExtra("storeName", storeName);
                    intent.putExtra("storeId", storeId);
                    startActivity(intent);
                } else if (newHomepage.get(position).getPermission().equals("7")) {
                    // Opens the next screen without setting any extras of its own.
                    intent.setClass(mContext, NBReceiveActivity.class);
                    startActivity(intent);
                } else if (newHomepage.get(position).getPermission().equals("8")) {
                    //门店信息
                    intent.setClass(mContext, SettingStoreActivity.class);
                    intent.putExtra("storeId", storeId);
                    startActivity(intent);
                }

            }
        });

        // The three requests run in parallel, so their results can reach myHandler in any order.
        // Only the header request waits, because case 3 starts it.
        getArea();
        getStoreDetail();
        saveFootPrinte();

    }


    /**
     * Called only from case 3, after bean has been set, because case 4 reads bean.getArea() while
     * building the temperature text.
     */
    private void getHeadInfo() {
        HttpUtils.with(this).url("http://video.store-service.example:8080/a/api/index/getHeadInfo")
                .param("token",token)
                .param("storeId",storeId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Used as the Gson target type for this reply, and case 4 casts getData()
                        // to HeadInfo.
                        ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, HeadInfo.class);
                        HomeNewBean bean = new Gson().fromJson(data, type);
                        Message msg = Message.obtain();
                        // An errcode of "0" means success. Any other code becomes a case 1 error
                        // message, and arg1 is set to 217 when that code is "217" so case 1 shows
                        // no toast.
                        if (bean.getErrcode().equals("0")) {
                            msg.what = 4;
                            msg.obj = bean.getData();
                        } else {
                            msg.what = 1;
                            msg.obj = bean.getErrmsg();
                            msg.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        }
                        myHandler.sendMessage(msg);
                    }

                    // A failure leaves the header fields as the layout set them.
                    @Override
                    public void onFailure(Exception exc) {

                    }
                });
    }

    /**
     * Stores the uploaded image address as the store's thumbnail. On success, case 6 shows the
     * server's message and reloads the background from url.
     */
    private void saveStoreThumbnail(final String url) {
        HttpUtils.with(this).url("http://video.store-service.example:8080/a/sys/office/api/saveStoreThumbnail")
                .param("token",token)
                .param("id",storeId)
                .param("thumbnail",url)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Log.v("saveStoreThumbnail",data);
                        // Parsed with Object data because only errcode and errmsg are read.
                        HomeNewBean bean = new Gson().fromJson(data, new TypeToken<HomeNewBean<Object>>() {
                        }.getType());
                        Message msg = Message.obtain();
                        if (bean.getErrcode().equals("0")) {
                            msg.what = 6;
                            msg.obj = bean.getErrmsg();
                        } else {
                            msg.what = 1;
                            msg.obj = bean.getErrmsg();
                            msg.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        }
                        myHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Exception exc) {
                        // A network failure always shows the same fixed upload-failure message.
                        Message m = Message.obtain();
                        m.what = 1;
                        m.obj = "上传失败";
                        myHandler.sendMessage(m);
                    }
                });
    }

    /**
     * Uploads the picked image as a multipart form and posts the returned address as case 5, or an
     * error as case 1.
     */
    private void getUrl(LocalMedia localMedia) {
        File file= new File(localMedia.getPath());

        Log.v("zk","UUID= "+UUID.randomUUID().toString()+file.getName());
        MediaType MEDIA_TYPE_JPG = MediaType.parse( "image/jpg; charset=utf-8" );
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody fileBody= RequestBody.create(MEDIA_TYPE_JPG,file);
        // Sends the file under the "attach" part and a "filename" part made of a random UUID
        // joined to the file name, so two uploads of the same file get different names, for
        // example a UUID followed by "a.jpg".
        builder.addFormDataPart("attach",file.getName(),fileBody)
                .addFormDataPart("filename",UUID.randomUUID().toString()+file.getName());

        final Request request = new Request.Builder()
                .url("http://video.store-service.example:8080/a//sys/file/api/upload_file_thumb")
                .post(builder.build())
                .build();

        // execute() blocks until the reply comes, and Android rejects network calls on the main
        // thread, so this runs on its own thread and hands results to myHandler.
        new Thread(){
            public void run(){
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx status becomes an IOException, so it ends in the same catch block
                    // as a network error and shows the fixed failure message.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String data = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, String.class);
                    HomeNewBean bean = gson.fromJson(data, type);
                    // On success, the data field holds the uploaded image's address, which case 5
                    // saves as the thumbnail.
                    String msg= (String) bean.getData();
                    if (bean.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 5;
                        message.obj=msg;
                        // A zero delay makes this the same as sendMessage: the message is queued
                        // for the main thread.
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = bean.getErrmsg();
                        Message m = Message.obtain();
                        m.what = 1;
                        m.obj = errmsg;
                        m.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(m, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    Message m = Message.obtain();
                    m.what = 1;
                    m.obj = "上传失败";
                    myHandler.sendMessage(m);
                }
            }
        }.start();

    }

    /**
     * Reports the visit to this store. The reply is only logged, and failures are ignored.
     */
    private void saveFootPrinte() {
        HttpUtils.with(this).url("http://video.store-service.example:8080/a/sys/userFootprint/api/update")
                .param("token",token)
                .param("storeId",storeId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Log.v("saveFootPrinte",data);
                    }

                    @Override
                    public void onFailure(Exception exc) {

                    }
                });
    }

    /**
     * Loads the store's details for the header. It uses OkHttp directly on a new thread instead of
     * HttpUtils, and a success leads to case 3.
     */
    private void getStoreDetail() {
        // Skips the request when either value is missing, because FormBody.Builder.add requires
        // non-null values.
        if (token == null ||storeId ==null) {
            return;
        }

        RequestBody body = new FormBody.Builder()
                .add("token",token)
                .add("id",storeId)
                .build();
        final Request request = new Request.Builder()
                .url("http://video.store-service.example:8080/a/sys/office/api/getStoreById")
                .post(body)
                .build();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }

                    String data = response.body().string();
                    Gson gson = new Gson();
                    // Used as the Gson target type, and case 3 casts getData() to StoreListSBean.
                    ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, StoreListSBean.class);
                    HomeNewBean bean = gson.fromJson(data, type);
                    if (bean.getErrcode().equals("0")) {

                        Message message = Message.obtain();
                        message.what = 3;
                        message.obj = bean.getData();
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = bean.getErrmsg();
                        Message m = Message.obtain();
                        m.what = 1;
                        m.obj = errmsg;
                        m.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(m, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Loads the store's areas for the grid. The success data goes to case 2 as a list.
     */
    private void getArea() {
        if (token == null ||storeId ==null) {
            return;
        }
        HttpUtils.with(this).url("http://video.store-service.example:8080/a/patrol/patrolArea/api/get_area")
                .param("token",token)
                .param("storeId",storeId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Gson gson = new Gson();
                        // Builds the inner List<AreaListBean> type first, then wraps it in
                        // HomeNewBean, so that case 2 can cast the data to a list.
                        ParameterizedType type2 = ConnectionManager.getInstance().type(List.class, AreaListBean.class);
                        HomeNewBean bean = gson.fromJson(data, ConnectionManager.getInstance().type(HomeNewBean.class, type2));
                        if (bean.getErrcode().equals("0")) {
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = bean.getData();
                            myHandler.sendMessageDelayed(message, 0);
                        } else {
                            String errmsg = bean.getErrmsg();
                            Message m = Message.obtain();
                            m.what = 1;
                            m.obj = errmsg;
                            m.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(m, 0);
                        }
                    }

                    @Override
                    public void onFailure(Exception exc) {
                        // A network failure shows a fixed area-failure message through case 1.
                        Message m = Message.obtain();
                        m.what = 1;
                        m.obj = "获取区域失败";
                        myHandler.sendMessage(m);
                    }
                });
    }

    /**
     * Requests data for the tapped area. Only success or failure is used: on success, the grid
     * position is passed in arg1 and case 7 picks the next screen from it.
     */
    private void getVideo(String id, final int position) {

        if(token==null){
            return;
        }

        // storeId is not checked here, while FormBody.Builder.add needs non-null values. Callers
        // only reach this after getArea, which needs storeId.
        RequestBody body = new FormBody.Builder()
                .add("token",token)
                .add("storeId",storeId)
                .add("areaId",id)
                .build();
        final Request request = new Request.Builder()
                .url("http://video.store-service.example:8080/a/patrol/para/api/get_data")
                .post(body)
                .build();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String data = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, PatrolData.class);
                    HomeNewBean bean = gson.fromJson(data, type);
                    if (bean.getErrcode().equals("0")) {

                        Message message = Message.obtain();
                        message.what = 7;
                        message.arg1=position;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = bean.getErrmsg();
                        Message m = Message.obtain();
                        m.what = 1;
                        m.obj = errmsg;
                        m.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(m, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends the same request as getVideo, but for tile "2". Success posts case 8 and carries no
     * position.
     */
    private void getFristVideo(String id) {

        if(token==null){
            return;
        }

        RequestBody body = new FormBody.Builder()
                .add("token",token)
                .add("storeId",storeId)
                .add("areaId",id)
                .build();
        final Request request = new Request.Builder()
                .url("http://video.store-service.example:8080/a/patrol/para/api/get_data")
                .post(body)
                .build();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String data = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, PatrolData.class);
                    HomeNewBean bean = gson.fromJson(data, type);
                    if (bean.getErrcode().equals("0")) {

                        Message message = Message.obtain();
                        message.what = 8;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = bean.getErrmsg();
                        Message m = Message.obtain();
                        m.what = 1;
                        m.obj = errmsg;
                        m.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(m, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Created while the activity is being built on the main thread, so it runs on the main looper.
     * All UI changes from the network threads and callbacks go through this switch.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){


                // Error path shared by every request.
                case 1:
                    //错误提示
                    String message0= (String) msg.obj;
                    // Code 217 is turned into arg1 = 217 by the senders. Those errors produce no
                    // toast, and every other error shows its message.
                    if(msg.arg1==217){

                    }else {
                        toast(message0);
                    }
                    break;
                // Case 2: the area list has arrived.
                case 2:
                    //成功获取区域列表
                    areaList = (List<AreaListBean>) msg.obj;
                    // A null list becomes an empty one, so the grid shows no cells and tile "2"
                    // shows its no-device toast.
                    if (areaList == null) {
                        areaList = new ArrayList<>();
                    }
                    myGridViewAdapter = new MyGridViewAdapter(mContext, areaList,true);
                    myGridView.setAdapter(myGridViewAdapter);
                    myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The area name is saved before the request so that case 7 can pass it
                            // on.
                            areaName=areaList.get(position).getName();
                            getVideo(areaList.get(position).getId(),position);
                        }
                    });

                    break;
                // Case 3: the store details have arrived.
                case 3:
                    //成功获取门店
                    if (isDestroyed()) {
                        break;
                    }
                    try {
                        bean = (StoreListSBean) msg.obj;
                        tv_store_name.setText(bean.getName());
                        // commit() writes the store name to "device" preferences at once, on this
                        // main thread.
                        sp.edit().putString("officeName",bean.getName()).commit();
                        Glide.with(mContext).load(bean.getThumbnail()).apply(options).into(store_background);

                        // The header request starts only now, because case 4 depends on bean being
                        // set.
                        getHeadInfo();
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                    break;
                // Case 4: the header data has arrived.
                case 4:
                    //成功获取头布局信息
                    try {
                        headInfo = (HeadInfo) msg.obj;
                        if (headInfo == null) {
                            // Returns instead of breaking, with the same effect because nothing
                            // follows the switch.
                            return;
                        }
                        String lowTemperature = "";
                        // An empty low reading leaves the temperature line blank.
                        if (TextUtils.isEmpty(headInfo.getLowTemperature())) {
                            lowTemperature = "";
                        } else {
                            String areaLabel = bean.getArea() == null ? "" : bean.getArea().getName();
                            // Joins the store area's name with both readings, each minus its first
                            // three characters. For example, area "Hall" with readings "abc18" and
                            // "abc26" gives "Hall 18~26".
                            lowTemperature = TextUtils.concat(areaLabel, " " + headInfo.getLowTemperature().substring(3) + "~" + headInfo.getHighTemperature().substring(3)).toString();
                        }
                        tempratrue.setText(lowTemperature);
                        // Groups thousands with commas, for example 12345 becomes "12,345".
                        DecimalFormat df = new DecimalFormat("#,###");
                        flow.setText(df.format(headInfo.getTotalNum()));
                        score.setText(String.valueOf(headInfo.getScore()));
                        problemRote.setText(headInfo.getRatio() + "%");
                    }catch (NullPointerException e){
                       e.printStackTrace();
                    }
                    break;
                // Case 5: the upload returned an image address, which is now saved as the store
                // thumbnail.
                case 5:
                    //上传url
                    url= (String) msg.obj;
                    saveStoreThumbnail(url);
                    break;
                // Case 6: the thumbnail was saved. The toast is shown before the destroyed check,
                // and the reload comes after it.
                case 6:
                    //保存门店背景
                    try {
                        String message6= (String) msg.obj;
                        toast(message6);
                        if (isDestroyed()) {
                            break;
                        }
                        // Loads the newly saved image from url, the address kept in case 5.
                        Glide.with(mContext).load(url).apply(options).into(store_background);
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                    break;
                // Case 7: area data was fetched successfully.
                case 7:
                    //跳转到视频回看
                    try {
                        // arg1 is the tapped grid position. Position 7, the eighth cell, opens
                        // ActivityMonitorCore with the token, and every other position opens
                        // StoreVideosActivity with the area name.
                        if(msg.arg1==7){
                            intent.setClass(mContext,ActivityMonitorCore.class);
                            intent.putExtra("token",token);
                            intent.putExtra("storeId",storeId);
                            intent.putExtra("type",0);
                            startActivity(intent);

                        }else {
                            intent.setClass(mContext,StoreVideosActivity.class);
                            intent.putExtra("type",0);
                            intent.putExtra("areaName",areaName);
                            intent.putExtra("storeId",storeId);
                            startActivity(intent);
                        }

                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                    break;

                // Case 8: opens LongPatrolsActivity after the first area's data was fetched from
                // tile "2".
                case 8:
                    intent.setClass(mContext,LongPatrolsActivity.class);
                    intent.putExtra("type",1);
                    intent.putExtra("storeId", storeId);
                    startActivity(intent);
                    break;

            }

        }
    };


    /**
     * Reuses one Toast object. The first call creates it, and later calls only change its text and
     * duration, which avoids a queue of toasts.
     */
    private void toast(String message) {
        if (mToast == null) {
            mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * The generated binder attaches this to all four ids, with debouncing, so the switch below
     * must cover every id listed here.
     */
    @OnClick({R.id.iv_back,R.id.camera, R.id.rel_store_home_area,R.id.float_button})
    public void onViewClicke(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the photo menu. A picked image flows through onActivityResult into the upload.
            case R.id.camera:
                showPopupWindow();
                break;
            case R.id.rel_store_home_area:
                intent.setClass(mContext,ActivityMonitorCore.class);
                intent.putExtra("token",token);
                intent.putExtra("storeId",storeId);
                intent.putExtra("type",0);
                startActivity(intent);
                break;
            case R.id.float_button:
                // bean stays null until case 3 runs, so the name from the launch intent is used
                // until then.
                String name = bean == null ? storeName : bean.getName();
                Log.v("zk","storeId = "+storeId);
                Log.v("zk","bean.getName() = "+name);
                intent.setClass(mContext,CreateEventActivity.class);
                intent.putExtra("token",token);
                intent.putExtra("storeId",storeId);
                intent.putExtra("storeName",name);
                intent.putExtra("type",0);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the album/camera/cancel menu at the bottom of the screen and dims the window behind
     * it. Every way of closing the menu goes through the dismiss listener, which restores full
     * opacity.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_menu, null);
        View the_panent = getWindow().getDecorView();
        // Must be captured before setWindowAlpha runs below, because that method writes into this
        // object.
        layoutParams = getWindow().getAttributes();

        TextView album = contentView.findViewById(R.id.album);
        TextView camera = contentView.findViewById(R.id.camera);
        TextView cancel = contentView.findViewById(R.id.cancel);

        // Gallery picker for exactly one image, with in-picker camera and compression enabled. The
        // result reaches onActivityResult under CHOOSE_REQUEST.
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option dismisses first, which also restores the window alpha through the
                // dismiss listener.
                popupWindow.dismiss();
                PictureSelector.create(StoreHomeActivity.this)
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

        // Opens the camera directly. The result uses the same request code, so both paths share
        // the upload in onActivityResult.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                PictureSelector.create(StoreHomeActivity.this)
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


        // Dims the activity to half opacity while the menu is open.
        setWindowAlpha(0.5f);
        popupWindow = new PopupWindow(this);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets a touch outside the menu close it, which also goes through the dismiss listener.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.BottomDialogAnimation);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(the_panent, Gravity.BOTTOM, 0, 0);
        // Restores full opacity however the menu closes, whether by one of its items or a touch
        // outside.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
    }

    /**
     * Writes the alpha into the saved window attributes and applies them. It relies on
     * layoutParams having been captured in showPopupWindow.
     */
    private void setWindowAlpha(float alpha) {
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }


    /**
     * Reacts only to a successful picker result. The picker allows at most one image, so only the
     * first item is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            getUrl(selectList.get(0));
        }
    }
}
