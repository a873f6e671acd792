/*
 * An activity that shows patrol points fetched from a video server as a list, where each row has a
 * thumbnail and an embedded WebView that plays a monitoring page. Network requests run on plain
 * threads and hand their results to myHandler on the main thread by message code: 1 for an error
 * text, 2 for the random list, 3 for one store's points, and 5 to hide the black overlay. Tapping
 * play on a row points the shared fields webView, view, mProgressBar and deviceId at that row. It
 * then reloads the page, and once loading reaches 100 it passes the row's video platform token to
 * the page through the JavaScript function callJSToken. Rotating to landscape or tapping the
 * screen icon forces landscape and shows rel_webView, whose myWebView gets the same token.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.PatrolListBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.lib.GlideCacheUtil;
import com.lanlavel.dpsmart.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.xm.DevInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements OnRefreshListener so that a swipe down on refreshLayout reaches onRefresh, which
 * reloads the random list.
 */
public class PatrolRandomsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * The single adapter for the list; myHandler swaps its data through setList, and its rows read
     * and write the activity's playback fields.
     */
    private MyPatrolRandomAdapter myPatrolRandomAdapter;
    /**
     * The "device" preferences file; initView reads the login token from it.
     */
    private SharedPreferences sp;
    private Context mContext;
    /**
     * Replaced by every list reply in myHandler, so it always holds the list last shown.
     */
    private List<PatrolListBean> patrolListBean;
    private String token;

    private String path = "/sdcard/MyH264.h264";
    /**
     * Set from the tapped row's channel when play is pressed, then wrapped by tokenScript for the
     * page.
     */
    private String videoPlatformToken = "";
    private File file = new File(path);
    private DevInfo mDevInfo = new DevInfo();

    private Toast mToast;

    /**
     * Index of the row whose play button was last tapped.
     */
    private int positions = -1;
    private int lastPosition = -1;

    /**
     * Id of the row currently playing; onBindViewHolder compares each row's id with it to decide
     * which row reveals its WebView. It stays null until the first play tap, so equals is false
     * for every row.
     */
    private String deviceId;

    /**
     * Changed only in onConfigurationChanged; the iv_screen click reads it to choose between
     * entering and leaving full screen.
     */
    private boolean isFullScreen = false;
    /**
     * The full/small icon of the row whose iv_screen was last tapped; onConfigurationChanged swaps
     * its image after each rotation.
     */
    private ImageView getIv_screen_fos;

    /**
     * The row WebView chosen by the last play tap; onResume, onPause and onDestroy act on it along
     * with myWebView.
     */
    private WebView webView;
    private View view;

    /**
     * Row WebViews that have already gone through initWebView; a play tap on one of them pushes
     * the token at once, and onDestroy destroys them.
     */
    private ArrayList<WebView> webViewList;
    private ProgressBar mProgressBar;
    private FileOutputStream fos;

    /**
     * States of the pinch-zoom tracker in onScaleChanged; SERVERAL_TIME (2) also serves as the
     * handler code for the random-list reply.
     */
    private final int FIRST_TIME = 0;
    private final int SECOND_TIME = 1;
    private final int SERVERAL_TIME = 2;
    /**
     * Reset to 0 on each play tap and set to 100 the first time the page finishes, so the token is
     * pushed once per load.
     */
    private int progress = 0;

    /**
     * Scale recorded before the first zoom event, compared on the second event to see whether the
     * user zoomed back.
     */
    private float orginalScale = 0;
    //    记录滑动时的最后一个缩放值
    private float currentScale = 0;
    //    记录手势缩放时的次数
    private int times = 0;
    /**
     * True when the newest scale equals currentScale; written by the scale tracker in both web
     * clients.
     */
    private boolean canSlip = false;

    @BindView(R.id.myWebView)
    WebView myWebView;
    @BindView(R.id.rel_webView)
    RelativeLayout rel_webView;
    @BindView(R.id.iv_back_small)
    ImageView iv_back_small;

    /**
     * Base address of the monitoring page loaded into myWebView and every row WebView.
     */
    private String URL_8080 = "http://video.example:8089";
    private String url = URL_8080 + "/monitoring/index2.html";
    /**
     * Black overlay shown while a pull refresh runs; list replies and message 5 hide it.
     */
    @BindView(R.id.view_black)
    View view_black;

    /**
     * Created on the main thread as a field initializer, so every message and runnable sent here
     * runs where views may be touched.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String errmsg = (String) msg.obj;
                    // The workers set arg1 to 217 when the server's errcode is "217", and in that
                    // case no toast is shown.
                    if (msg.arg1 != 217) {
                        toast(errmsg);
                    }
                    break;
                case SERVERAL_TIME:
                    refreshLayout.setRefreshing(false);
                    view_black.setVisibility(View.GONE);
                    // An unchecked cast of the decoded data. If it is null, a toast is shown and
                    // the return leaves the adapter on its previous list.
                    patrolListBean = (List<PatrolListBean>) msg.obj;
                    if (patrolListBean == null) {
                        toast("没有摄像头");
                        return;
                    }
                    // Type 1 makes each row show the "look" button, which opens that store's
                    // points.
                    myPatrolRandomAdapter.setList(patrolListBean, 1);
                    break;
                case 3:
                    refreshLayout.setRefreshing(false);
                    view_black.setVisibility(View.GONE);
                    patrolListBean = (List<PatrolListBean>) msg.obj;
                    if (patrolListBean == null) {
                        toast("没有摄像头");
                        return;
                    }
                    // A per-store reply sets type 2, so rows show the cancel button, which returns
                    // to the random list.
                    myPatrolRandomAdapter.setList(patrolListBean, 2);
                    break;
                // Sent by onRefresh; it only hides the overlay in case no list reply has done it
                // yet.
                case 5:
                    view_black.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_randoms);
        // Views must be bound before initView and initRefreshLayout touch them.
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.black);
        mContext = this;
        sp = getSharedPreferences("device", Context.MODE_PRIVATE);
        // Thumbnails are reloaded from the network each time the screen opens.
        GlideCacheUtil.getInstance().clearImageAllCache(mContext);
        initView();
        // Shows the spinner until the first reply or failure turns it off.
        refreshLayout.setRefreshing(true);
        initRefreshLayout();
        getPatrolList();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // An absent key gives the empty default, so the requests still go out with an empty token.
        token = sp.getString("token", "");
        patrolListBean = new ArrayList<>();
        webViewList = new ArrayList<>();
        // The adapter starts with this same empty list; later replies replace it through setList.
        myPatrolRandomAdapter = new MyPatrolRandomAdapter(mContext, patrolListBean, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(myPatrolRandomAdapter);
        recyclerview.setNestedScrollingEnabled(false);

        // This full-screen WebView loads the page at startup so it is ready when a play tap sends
        // it the token.
        myWebView.getSettings().setBuiltInZoomControls(true);
        WebSettings myWebSetting = myWebView.getSettings();
        myWebSetting.setUseWideViewPort(true);
        myWebSetting.setLoadWithOverviewMode(true);
        myWebSetting.setSupportZoom(false);
        myWebSetting.setJavaScriptEnabled(true);
        myWebSetting.setBlockNetworkImage(false);
        myWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        myWebSetting.setDomStorageEnabled(true);//设置适应Html5
        myWebSetting.setAllowFileAccessFromFileURLs(true);
        myWebSetting.setMediaPlaybackRequiresUserGesture(false);
        myWebView.loadUrl(url);
        myWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
                view.loadUrl(url);
                // Loading the link here and returning true keeps navigation inside the WebView.
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String s, String s1) {
                // Uses the older error callback and toasts its description text.
                Toast.makeText(mContext, "Oh no! " + s, Toast.LENGTH_SHORT).show();
                super.onReceivedError(webView, errorCode, s, s1);
            }

            /**
             * 监控手势缩放
             */
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                if (times == FIRST_TIME) {
                    orginalScale = oldScale;

                    currentScale = newScale;

                    times = SECOND_TIME;
                } else if (times == SECOND_TIME) {
                    if (newScale == orginalScale) {
                        currentScale = newScale;
                        times = SERVERAL_TIME;
                    } else {
                        times = SERVERAL_TIME;
                    }

                } else {

                    times = SERVERAL_TIME;
                }
                if (currentScale != newScale) {
                    canSlip = false;
                } else {
                    canSlip = true;
                }
                super.onScaleChanged(view, oldScale, newScale);
            }
        });
        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                //时时监听H5加载的进度
                Log.v("zk", "progress = " + i);
                if(i==100){
                    int a = progress;
                }
            }
        });

    }

    /**
     * 刷新控件初始化
     */
    private void initRefreshLayout() {
        // The spinner cycles through these four colors.
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_back_small})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_back_small:
                smallScreen();//small screen
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Shows the overlay and spinner. After 500 ms the spinner stops and message 5 is queued
        // for another 500 ms, so the overlay is gone about a second after the pull even if the
        // reply is late.
        view_black.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(true);
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                Message message = Message.obtain();
                message.what = 5;
                myHandler.sendMessageDelayed(message, 500);
            }
        }, 500);
        // Always reloads the random list, which also resets any per-store list back to type 1.
        getPatrolList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // pauseTimers and resumeTimers act on all WebViews in the process, so resuming through
            // either view restarts JavaScript timers for every row.
            webView.resumeTimers();
            webView.onResume();
        }
        if (myWebView != null) {
            myWebView.resumeTimers();
            myWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses the playing row and the full-screen view while the activity is hidden.
            webView.onPause();
            webView.pauseTimers();
        }
        if (myWebView != null) {
            myWebView.onPause();
            myWebView.pauseTimers();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips webView here because it is destroyed on its own just below; this avoids a second
        // destroy when it is also in the list.
        for (WebView w : webViewList) {
            if (w != webView) {
                w.destroy();
            }
        }
        webViewList.clear();
        if (webView != null) {
            webView.destroy();
            // Set to null so later lifecycle null checks skip the destroyed view.
            webView = null;
        }
        if (myWebView != null) {
            myWebView.destroy();
            myWebView = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape enters full screen and shows the exit icon; portrait leaves full screen and
        // shows the rotate icon on the row captured by the last iv_screen tap.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            Log.e("zk", "当前屏幕为横屏");
            isFullScreen = true;
            fullScreen();// full screen
            getIv_screen_fos.setImageResource(R.mipmap.tuichuhengping);
        } else {
            Log.e("zk", "当前屏幕为竖屏");
            isFullScreen = false;
            smallScreen();//small screen
            getIv_screen_fos.setImageResource(R.mipmap.hengping);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 全屏
     */
    private void fullScreen() {
        // Setting FLAG_FULLSCREEN with itself as the mask hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//去信号栏
        // Forces landscape and shows rel_webView, the layer holding myWebView.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏模式
        rel_webView.setVisibility(View.VISIBLE);

    }

    /**
     * 显示全屏图像
     */
    private void showFullSurface() {
        //播放窗口以ViewGroup.LayoutParams.FILL_PARENT(这里是-1的意思)显示，占满在屏幕上
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Needs a play tap first, since webView and view are set only there.
        webView.setLayoutParams(params);
        view.setLayoutParams(params);
    }

    /**
     * 小屏
     */
    private void smallScreen() {

        // The mask is FLAG_FULLSCREEN, and FORCE_NOT_FULLSCREEN has no bits in common with it, so
        // (flags & mask) is 0. Only the fullscreen bit is cleared, which brings the status bar
        // back.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//显示信号栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//纵屏
        // Hides the full-screen layer so the list is visible again.
        rel_webView.setVisibility(View.GONE);

    }

    /**
     * 显示小屏图像
     */
    private void showSmallSurface() {
        // 播放窗口以应有的高度显示在窗口布局的上方
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Integer division gives a 16:9 height: a width of 1080 becomes 1080/16 = 67, then 67*9 =
        // 603 pixels.
        params.height = getWidth() / 16 * 9;
        webView.setLayoutParams(params);
        view.setLayoutParams(params);
    }

    /**
     * 巡查布控点列表
     */
    private void getPatrolList() {
        if (token == null) {
            return;
        }
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("num", "5")
                .build();
        Request request = new Request.Builder()
                .url("http://video.example:8080/a/patrol/para/api/getRandomStore")
                .post(requestBody)
                .build();
        // OkHttp's execute blocks, so the call runs on its own thread and reports back only
        // through myHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx status closes the body and is turned into an IOException, so it
                    // ends in the same failure toast as a network error.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code" + response);
                    }
                    String string = response.body().string();
                    Gson gson = new Gson();
                    // Builds HomeNewBean<List<PatrolListBean>> so that Gson decodes the data field
                    // as a typed list rather than raw maps.
                    ParameterizedType type2 = ConnectionManager.getInstance().type(List.class, PatrolListBean.class);
                    ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, type2);
                    HomeNewBean out = gson.fromJson(string, type);
                    // Errcode "0" means success; any other code goes to message 1 with the
                    // server's errmsg.
                    if (out.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = SERVERAL_TIME;
                        msg.obj = out.getData();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errmsg = out.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        msg.arg1 = "217".equals(out.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // The failure path stops the spinner and toasts directly on the main thread
                    // instead of sending a coded message.
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                            toast("加载失败");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Screen width in pixels from the default display; every 16:9 video height is derived from it.
     */
    public int getWidth() {
        WindowManager wm = getWindowManager();
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(localDisplayMetrics);
        return localDisplayMetrics.widthPixels;
    }

    /**
     * Fetches the patrol points of one store with the same decode flow as getPatrolList. Success
     * uses code 3, so rows switch to type 2, and a failure only toasts through message 1.
     */
    private void getParaByStore(String storeId) {
        if (token == null) {
            return;
        }
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .build();
        Request request = new Request.Builder()
                .url("http://video.example:8080/a/patrol/para/api/getParaByStore")
                .post(requestBody)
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
                    String string = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type2 = ConnectionManager.getInstance().type(List.class, PatrolListBean.class);
                    ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, type2);
                    HomeNewBean out = gson.fromJson(string, type);
                    if (out.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = out.getData();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errmsg = out.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        msg.arg1 = "217".equals(out.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Sends code 1 with arg1 0, so the failure text is always shown.
                    myHandler.obtainMessage(1, "加载失败").sendToTarget();
                }
            }
        }).start();
    }

    /**
     * Binds each patrol point to a row and attaches the play, look, cancel, store and screen
     * actions. Those actions write the activity's shared playback fields.
     */
    class MyPatrolRandomAdapter extends RecyclerView.Adapter<MyPatrolRandomAdapter.AlertViewHolder> {

        private List<PatrolListBean> list;
        private Context mContext;
        /**
         * 1 while showing the random list, 2 while showing one store's points; it chooses which of
         * the two buttons each row shows.
         */
        private int type = 1;
        RequestOptions options;

        public MyPatrolRandomAdapter(Context mContext, List<PatrolListBean> list, int type) {
            // Only the constructor replaces a null list; setList keeps whatever it is given, so
            // the handler checks for null before calling it.
            this.list = list == null ? new ArrayList<PatrolListBean>() : list;
            options = new RequestOptions();
            // Thumbnails are center-cropped to fill the 16:9 image view.
            options.transform(new CenterCrop());
            this.mContext = mContext;
            this.type = type;
        }

        public void setList(List<PatrolListBean> list, int type) {
            this.list = list;
            this.type = type;
            // Every change rebinds all rows, which also refreshes which row shows as playing.
            notifyDataSetChanged();
        }

        @Override
        public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating without a parent drops the layout_ attributes of the item's root view.
            View view = View.inflate(mContext, R.layout.item_patrol_randoms, null);
            return new AlertViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final AlertViewHolder holder, final int position) {
            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Same 16:9 height as showSmallSurface, applied to both the WebView and the thumbnail
            // so they cover the same area.
            params.height = getWidth() / 16 * 9;
            holder.myWebView.setLayoutParams(params);
            holder.iv_display.setLayoutParams(params);
            // Area name and organisation name joined with a dash.
            holder.tv_area_name.setText(list.get(position).getVideo().getOrg().getArea().getName() + "-" + list.get(position).getVideo().getOrg().getName());
            holder.tv_store_name.setText(list.get(position).getName());
            holder.tv_device_name.setText(list.get(position).getName());

            Glide.with(mContext).load(list.get(position).getChannel().getThumbnailUrl()).apply(options).into(holder.iv_display);
            // The playing row hides its play button and thumbnail to reveal its WebView, and shows
            // the screen buttons. All other rows revert to thumbnail and play.
            if (list.get(position).getId().equals(deviceId)) {
                holder.iv_play.setVisibility(View.GONE);
                holder.iv_display.setVisibility(View.GONE);
                holder.iv_screen.setVisibility(View.VISIBLE);
                holder.iv_screen_full_or_small.setVisibility(View.VISIBLE);
            } else {
                holder.iv_play.setVisibility(View.VISIBLE);
                holder.iv_display.setVisibility(View.VISIBLE);
                holder.iv_screen.setVisibility(View.INVISIBLE);
                holder.iv_screen_full_or_small.setVisibility(View.INVISIBLE);
            }
            if (type == 1) {
                holder.btn_look.setVisibility(View.VISIBLE);
                holder.btn_cancle_look.setVisibility(View.GONE);
            } else {
                holder.btn_look.setVisibility(View.GONE);
                holder.btn_cancle_look.setVisibility(View.VISIBLE);
            }
            // The listener captures this bind's position; notifyDataSetChanged rebinds every row,
            // so the listeners match the current list.
            holder.btn_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Loads the points of this row's store; the reply switches the list to type 2.
                    getParaByStore(list.get(position).getVideo().getOrg().getId());
                }
            });

            holder.btn_cancle_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPatrolList();
                }
            });
            holder.tv_store_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the store's video screen with the row id, area name and store id as
                    // extras.
                    Intent intent = new Intent();
                    intent.setClass(mContext, StoreVideosActivity.class);
                    intent.putExtra("alertId", list.get(position).getId());
                    intent.putExtra("areaName", list.get(position).getAreaName());
                    intent.putExtra("storeId", list.get(position).getVideo().getOrg().getId());
                    mContext.startActivity(intent);
                }
            });
            /**
             * 播放按钮
             */
            holder.iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoPlatformToken = list.get(position).getChannel().getVideoPlatformToken();
                    // Marks this row as playing and shows its progress bar. The rebind below then
                    // swaps this row to its WebView and returns the previously playing row to its
                    // thumbnail.
                    positions = position;
                    deviceId = list .get(position).getId();
                    holder.pbLarge.setVisibility(View.VISIBLE);
                    notifyDataSetChanged();
                    // Points the shared playback fields at this row so that the chrome client in
                    // initWebView and the lifecycle methods act on it.
                    webView = holder.myWebView;
                    webView.resumeTimers();
                    webView.onResume();
                    view = holder.view;
                    mProgressBar = holder.pbLarge;
                    // A reset to 0 lets the next full load push the token again.
                    progress = 0;
                    final String script = tokenScript(videoPlatformToken);
                    // A WebView already set up may have its page loaded, so the token is sent to
                    // it at once; initWebView then reloads and sends it again at 100.
                    if (webViewList.contains(webView)) {
                        webView.evaluateJavascript(script, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                                Log.v("zk", "handle value = " + value);
                            }
                        });
                    }
                    // The full-screen view gets the same token so rotating shows the same stream.
                    myWebView.evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                            Log.v("zk", "handle value1 = " + value);
                        }
                    });
                    initWebView(webView, videoPlatformToken);
                    // Each WebView is listed once, however often its play button is tapped.
                    if (!webViewList.contains(webView)) {
                        webViewList.add(webView);
                    }
                }
            });

            holder.iv_screen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captured so that onConfigurationChanged can change this row's icon after the
                    // rotation this tap causes.
                    getIv_screen_fos = holder.iv_screen_full_or_small;

                    if (isFullScreen) {
                        smallScreen();//small screen
                    } else {
                        fullScreen();// full screen
                    }
                }
            });
            holder.iv_back_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In full screen the back icon returns to portrait; otherwise it closes the
                    // activity.
                    if (isFullScreen)
                        smallScreen();
                    else
                        finish();
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * ButterKnife fills these fields from the item layout by id when the holder is created.
         */
        public class AlertViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_store_name)
            TextView tv_store_name;
            @BindView(R.id.tv_device_name)
            TextView tv_device_name;
            @BindView(R.id.iv_display)
            ImageView iv_display;
            @BindView(R.id.iv_play)
            ImageView iv_play;
            @BindView(R.id.iv_screen)
            ImageView iv_screen;
            @BindView(R.id.tv_area_name)
            TextView tv_area_name;
            @BindView(R.id.iv_screen_full_or_small)
            ImageView iv_screen_full_or_small;
            @BindView(R.id.myWebView)
            WebView myWebView;
            @BindView(R.id.view)
            View view;
            @BindView(R.id.iv_back_icon)
            ImageView iv_back_icon;
            @BindView(R.id.pbLarge)
            ProgressBar pbLarge;
            @BindView(R.id.btn_look)
            Button btn_look;
            @BindView(R.id.btn_cancle_look)
            Button btn_cancle_look;
            public AlertViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }
    }

    /**
     * Reuses one Toast, so a new message replaces the text on screen instead of queueing behind
     * the old one.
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

    private static String tokenScript(String videoPlatformToken) {
        // Gson writes the token as a quoted JSON string with its quotes and backslashes escaped,
        // so it stays one argument: abc becomes callJSToken("abc"). String.valueOf turns a null
        // token into the text null.
        return "callJSToken(" + new Gson().toJson(String.valueOf(videoPlatformToken)) + ")";
    }

    /**
     * Applies the same settings as myWebView but without zoom controls. It reloads the page on
     * every play tap and pushes the token when loading completes.
     */
    private void initWebView(WebView webView, String videoPlatformToken) {
        WebSettings myWebSetting = webView.getSettings();
        myWebSetting.setUseWideViewPort(true);
        myWebSetting.setLoadWithOverviewMode(true);
        myWebSetting.setBuiltInZoomControls(false);
        myWebSetting.setSupportZoom(false);
        myWebSetting.setJavaScriptEnabled(true);
        myWebSetting.setBlockNetworkImage(false);
        myWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        myWebSetting.setDomStorageEnabled(true);//设置适应Html5
        myWebSetting.setAllowFileAccessFromFileURLs(true);
        myWebSetting.setMediaPlaybackRequiresUserGesture(false);
        // Loading again restarts the page, so the token has to be sent again afterwards.
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String s, String s1) {
                Toast.makeText(mContext, "Oh no! " + s, Toast.LENGTH_SHORT).show();
                super.onReceivedError(webView, errorCode, s, s1);
            }

            /**
             * 监控手势缩放
             */
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                if (times == FIRST_TIME) {
                    orginalScale = oldScale;

                    currentScale = newScale;

                    times = SECOND_TIME;
                } else if (times == SECOND_TIME) {
                    if (newScale == orginalScale) {
                        currentScale = newScale;
                        times = SERVERAL_TIME;
                    } else {
                        times = SERVERAL_TIME;
                    }

                } else {

                    times = SERVERAL_TIME;
                }
                if (currentScale != newScale) {
                    canSlip = false;
                } else {
                    canSlip = true;
                }
                super.onScaleChanged(view, oldScale, newScale);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                //时时监听H5加载的进度
                Log.v("zk", "progress = " + i);
                // onProgressChanged can report 100 more than once. The progress guard lets only
                // the first report after a play tap hide the bar and send the token. progress and
                // mProgressBar are activity fields, so they refer to the row tapped last.
                if(i==100&&progress!=100){
                    mProgressBar.setVisibility(View.GONE);
                    progress = i;
                    Log.v("zk", "handle videoPlatformToken");
                    final String script = tokenScript(videoPlatformToken);
                    // Uses the callback's own WebView argument, so the token goes to the view
                    // whose page finished.
                    webView.evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                            Log.v("zk", "handle value = " + value);
                        }
                    });
                }
            }
        });
    }
}
