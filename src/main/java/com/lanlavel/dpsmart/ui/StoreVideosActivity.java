/*
 * Runs the in-store camera screen: an embedded WebView page plays the live or recorded stream,
 * while the native UI steers the camera, takes snapshots and recordings, and manages presets and
 * the user's album. Once the page first reports full load, getArea starts a chain (area list, then
 * getVideo, then camera selection) that fills patrolBean, alertId, number and videoPlatformToken
 * and passes the token to the page with callJSToken. Worker threads and HttpUtils callbacks never
 * touch views directly; they post numbered Messages to myHandler, whose switch does every UI
 * update and starts follow-up requests. Playback is requested through callJSBack with a date
 * range, and the page hands its playback session back through JavaScriptinterface.
 */
package com.lanlavel.dpsmart.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.AlbumImageAdapter;
import com.lanlavel.dpsmart.adapter.CalendarViewAdapter;
import com.lanlavel.dpsmart.adapter.MyVideoAreaAdapter;
import com.lanlavel.dpsmart.adapter.PresetAdapter;
import com.lanlavel.dpsmart.adapter.RecyclerViewListAdapter;
import com.lanlavel.dpsmart.adapter.VideoTimeAdapter;
import com.lanlavel.dpsmart.bean.AlbumAudio;
import com.lanlavel.dpsmart.bean.AlbumDir;
import com.lanlavel.dpsmart.bean.CustomDate;
import com.lanlavel.dpsmart.bean.DateUtil;
import com.lanlavel.dpsmart.bean.FileUtil;
import com.lanlavel.dpsmart.bean.H5sBean;
import com.lanlavel.dpsmart.bean.ImageListBean;
import com.lanlavel.dpsmart.bean.PresetBean;
import com.lanlavel.dpsmart.bean.SearchByFilename;
import com.lanlavel.dpsmart.bean.TimeObject;
import com.lanlavel.dpsmart.data.ViewVisibilityManager;
import com.lanlavel.dpsmart.entity.AreaListBean;
import com.lanlavel.dpsmart.entity.DataListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.PatrolData;
import com.lanlavel.dpsmart.entity.PatrolListBean;
import com.lanlavel.dpsmart.entity.SelectUserAlbumBean;
import com.lanlavel.dpsmart.entity.SelectUserAlbumListBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.lib.CustomViewBehind;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.lib.GlideCacheUtil;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.CalendarCard;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hdl.ruler.RulerView;
import com.hdl.ruler.bean.OnBarMoveListener;
import com.hdl.ruler.bean.OnSelectedTimeListener;
import com.hdl.ruler.bean.TimeSlot;
import com.hdl.ruler.utils.DateUtils;
import com.xm.DevInfo;
import com.xm.NetSdk;
import com.xm.audio.AudioParam;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.LitePal;

/**
 * Besides being the screen, the activity serves as the CalendarCard cell listener and as the
 * scroll listener for the two time lists in the bottom date/time dialog.
 */
public class StoreVideosActivity extends AppCompatActivity implements CalendarCard.OnCellClickListener,
        AbsListView.OnScrollListener {

    /**
     * Hour and minute adapters for list1 and list2, built in initList over 0..23 and 0..59 and
     * re-highlighted when each list stops scrolling.
     */
    private VideoTimeAdapter adapter1;
    private VideoTimeAdapter adapter2;

    @BindView(R.id.video_dialog_time_listview1)
    ListView list1;
    @BindView(R.id.video_dialog_time_listview2)
    ListView list2;
    @BindView(R.id.vp_calendar)
    ViewPager mViewPager;

    @BindView(R.id.rel_alert_video_bottom_dialog_time_confirm)
    RelativeLayout rel_time_confirm;
    @BindView(R.id.rel_alert_video_bottom_dialog_time_cancel)
    RelativeLayout rel_time_cancel;
    @BindView(R.id.timer)
    Chronometer timer;
    @BindView(R.id.rel_timer)
    RelativeLayout rel_timer;
    @BindView(R.id.rel_zhuapai)
    RelativeLayout rel_zhuapai;
    @BindView(R.id.rel_lupin)
    RelativeLayout rel_lupin;
    @BindView(R.id.rel_lianpai)
    RelativeLayout rel_lianpai;
    @BindView(R.id.tv_choise_time)
    TextView tv_choise_time;
    @BindView(R.id.btn_choise_time)
    Button btn_choise_time;
    @BindView(R.id.rel_bottom_dialog)
    LinearLayout rel_bottom_dialog;
    @BindView(R.id.monthImage)
    ImageView monthImage;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.btn_jump_time_change)
    RelativeLayout btn_jump_time_change;
    @BindView(R.id.rel_jump_time)
    RelativeLayout rel_jump_time;
    @BindView(R.id.alert_video_iv_play_or_pause)
    RelativeLayout rel_play_or_pause;
    @BindView(R.id.rel_month)
    RelativeLayout rel_month;
    @BindView(R.id.rel_time)
    RelativeLayout rel_time;
    @BindView(R.id.view_black)
    View view_black;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.pbLarge)
    ProgressBar mProgressBar;
    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.rel_talk_back)
    RelativeLayout rel_talk_back;
    @BindView(R.id.iv_play_or_pause)
    ImageView iv_play_or_pause;
    @BindView(R.id.iv_back_icon)
    ImageView iv_back_icon;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.iv_screen_full_or_small)
    ImageView getIv_screen_fos;
    @BindView(R.id.btn_definition)
    Button btn_definition;
    @BindView(R.id.iv_iris_minus)
    Button iv_iris_minus;
    @BindView(R.id.iv_iris_add)
    Button iv_iris_add;
    @BindView(R.id.iv_focus_minus)
    Button iv_focus_minus;
    @BindView(R.id.iv_focus_add)
    Button iv_focus_add;
    @BindView(R.id.iv_zoom_minus)
    Button iv_zoom_minus;
    @BindView(R.id.iv_zoom_add)
    Button iv_zoom_add;
    @BindView(R.id.main_rv)
    RecyclerView main_rv;
    @BindView(R.id.ruler_view)
    RulerView ruler_view;
    @BindView(R.id.iv_up)
    ImageView iv_up;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.iv_continuous_icon)
    ImageView iv_contin_icon;
    @BindView(R.id.btn_live_or_video)
    Button btn_live_or_video;

    @BindView(R.id.rel_ruler)
    RelativeLayout rel_ruler;
    @BindView(R.id.recycle_video)
    RecyclerView recycle_video;
    @BindView(R.id.screen_live_top)
    RelativeLayout screen_live_top;
    @BindView(R.id.screen_live_bottom)
    RelativeLayout screen_live_bottom;
    @BindView(R.id.btn_patrol_create_event)
    Button btn_patrol_create_event;
    @BindView(R.id.counter)
    TextView counter;

    @BindView(R.id.tv_city_address)
    TextView tv_city_address;
    @BindView(R.id.btn_continuous_beat)
    RelativeLayout btn_continuous_beat;
    @BindView(R.id.screen_live_right)
    RelativeLayout screen_live_right;
    @BindView(R.id.rel_focus)
    RelativeLayout rel_focus;
    @BindView(R.id.rel_iris)
    RelativeLayout rel_iris;
    @BindView(R.id.recycle_region)
    RecyclerView recycle_region;
    @BindView(R.id.screen_live_left)
    RelativeLayout screen_live_left;
    @BindView(R.id.btn_screen_cap)
    RelativeLayout btn_screen_cap;
    @BindView(R.id.btn_snap)
    RelativeLayout btn_snap;
    @BindView(R.id.alert_video_iv_kuaijin)
    RelativeLayout rel_kuaijin;
    @BindView(R.id.alert_video_iv_kuaitui)
    RelativeLayout rel_kuaitui;
    @BindView(R.id.rel_zoom)
    RelativeLayout rel_zoom;
    @BindView(R.id.preset)
    Button preset;
    @BindView(R.id.iv_screen_icon)
    ImageView iv_screen_icon;

    @BindView(R.id.lin_zoom)
    LinearLayout lin_zoom;
    @BindView(R.id.iv_talk_back_icon)
    ImageView iv_talk_back_icon;
    @BindView(R.id.iv_jump_icon)
    ImageView iv_jump_icon;
    @BindView(R.id.iv_lupin_icon)
    ImageView iv_lupin_icon;
    @BindView(R.id.tv_jump_icon)
    TextView tv_jump_icon;
    @BindView(R.id.lin_other_deivce)
    LinearLayout lin_other_deivce;

    @BindView(R.id.iv_restore)
    ImageView iv_restore;

    @BindView(R.id.patrol_tv_defatil_1)
    TextView patrol_tv_defatil_1;
    @BindView(R.id.patrol_tv_defatil_2)
    TextView patrol_tv_defatil_2;
    @BindView(R.id.patrol_tv_defatil_3)
    TextView patrol_tv_defatil_3;
    @BindView(R.id.patrol_tv_defatil_4)
    TextView patrol_tv_defatil_4;
    @BindView(R.id.patrol_tv_defatil_5)
    TextView patrol_tv_defatil_5;
    @BindView(R.id.patrol_tv_defatil_6)
    TextView patrol_tv_defatil_6;

    @BindView(R.id.timeImage)
    ImageView timeImage;

    @BindView(R.id.monthText)
    TextView monthText;
    @BindView(R.id.monthRela)
    RelativeLayout monthRela;
    @BindView(R.id.timeRela)
    RelativeLayout timeRela;
    @BindView(R.id.main_rela_album)
    RelativeLayout album;
    /**
     * Pager adapter over the three recycled CalendarCard pages that setViewPager creates.
     */
    private CalendarViewAdapter<CalendarCard> adapter;
    private CalendarCard[] mShowViews;
    /**
     * Direction of the last calendar page change, worked out by measureDirection and reset to
     * NO_SILDE after each slide animation.
     */
    private SildeDirection mDirection = SildeDirection.NO_SILDE;

    private Toast mToast;
    /**
     * Fast-forward and rewind steps, each cycling 1..4; a step n is shown as the factor 2^(n-1),
     * so step 3 shows x4.
     */
    private int addNumber = 1;
    private int minusNumber = 1;
    /**
     * Boxed hour, minute and second picked in the time lists; initList seeds them from the current
     * time, and clickDate formats them into the playback start.
     */
    private Integer hours;
    private Integer minutes;
    private Integer second;
    private int curHours;
    private int curMinutes;
    private int max;
    private ArrayList<Integer> listarr = new ArrayList<>();
    private ArrayList<Integer> listarr2 = new ArrayList<>();
    private Calendar cal;

    private Context mContext;
    private ArrayList<ImageListBean> mList;

    private int mProgress;
    /**
     * Starts equal to the ViewPager's initial item 498, so the first page change is compared
     * against the page actually shown.
     */
    private int mCurrentIndex = 498;
    private int mPercentage = 0;
    private final String title = "巡店相册";
    private int changeState = 0;

    private int mCount;
    /**
     * Folder prefix of the form parentPath/deviceName/, rebuilt by initDatas and used as the path
     * prefix when a burst capture ends (message 8).
     */
    private StringBuilder mPath;
    private int mPlayState;
    private List<AlbumAudio> mSource;
    private List<SearchByFilename> searchByFilenames;
    private SharedPreferences mPreferences;
    private boolean isGraphing;
    /**
     * True when today's date has not yet been recorded, so the next updateData also stores a
     * date-directory record; checkDate sets it.
     */
    private boolean updateDate = true;
    private String todayDate;
    private String str, port, token, userId, domainName, address, alertId;
    private String action = "";

    /**
     * Written by getPermission's worker thread and read when the preset list arrives (message 12),
     * where false puts the adapter into MODULE_NOT_PERMISSION.
     */
    private boolean isPointSetting; //是否有点位设置权限
    private boolean isLupin = true;
    /**
     * Re-entry guard for the next/previous camera messages 1006 and 1007; while it is false those
     * messages return at once.
     */
    private boolean isDone = true;
    private boolean isVideo;
    /**
     * Set when a pinch sends a zoom command and cleared by message 10 one second later; while
     * true, single-finger drags send no pan commands.
     */
    private boolean zoom;

    /**
     * Camera list of the current area, replaced by each getVideo response; number indexes into it
     * and patrolBean is the chosen entry.
     */
    private List<PatrolListBean> patroltList; // 巡店列表
    private List<AreaListBean> areaList;
    private DevInfo mDevInfo = new DevInfo();
    private SharedPreferences sp;
    private MyVideoAreaAdapter areaAdapter;
    private int mSocketStyle = 0;
    private AlbumImageAdapter imageAudioAdapter;
    private ArrayList<SelectUserAlbumListBean> albumList; // 电子相册集合

    private boolean isFullScreen = false;   //屏幕当前是否为横屏，true为横屏
    private boolean isVideoPlaying = true;  //视频是否在播放，true为播放中
    private boolean isClick = false;
    private boolean isBiaoqing = false;
    private boolean isLive = false;         //true为直播，false为视频

    private RecyclerViewListAdapter mRecyclerViewListAdapter;
    private String officeName;

    private int status = 1;
    private String deviceName, areaName, isZoom, isCloud, areaId, storeId;

    TimeObject startTime;
    TimeObject endTime;
    CustomViewBehind gestureDetector;

    private File picture = null;
    private File picture2 = null;

    private String path = "/sdcard/MyH264.h264";
    File file = new File(path);
    private long mplayhandles;
    private String videoFileName;
    private String parentPath;
    private ViewPropertyAnimator bottomDialogAnimator;

    /**
     * Length in milliseconds of the bottom-dialog slide in onPull and cancelOn.
     */
    private int duration = 500;
    /**
     * Display height in pixels; translating the bottom dialog by this amount parks it below the
     * screen.
     */
    private int dialogHeiget;
    private long mlVoiceHandle;
    private int mbConnectMode;
    /**
     * Preset popup height, worked out once by initPopHeigh when still 0.
     */
    private int pop_heigh= 0;
    /**
     * Index of the selected camera in patroltList; the preset calls read patroltList.get(number)
     * for the patrolParaId.
     */
    private int number;

    /**
     * Per-camera token sent to the web page through callJSToken/callJSBack and as the token
     * parameter of every video-platform call (Ptz, Snapshot, recording, presets).
     */
    private String videoPlatformToken = "";
    private String sessionId = "YOUR_SESSION_ID";

    Intent intent = new Intent();
    private android.content.SharedPreferences.Editor editor;
    private String prePath;
    private Thread mThread;
    private RelativeLayout set_preset;
    private LinearLayout ll_preset;
    /**
     * Playback session reported by the page through JavaScriptinterface.showToast; while it still
     * holds its initial value the capture buttons call snapshot, otherwise pbSnapshot with this
     * session.
     */
    private String pbSessionId = "YOUR_SESSION_ID";
    /**
     * Start and end of the playback range passed to callJSBack; initRuler's bar callback and
     * clickDate overwrite them before each call.
     */
    private String date1 = "20190403t133000z";
    private String date2 = "20190403t143000z";
    /**
     * Running count of album items captured since the activity started; updateDir adds it to the
     * directory counts in onPause and skips the work when it is 0.
     */
    private int countShift;
    /**
     * States of onScaleChanged: FIRST_TIME before any scale callback, SECOND_TIME after the first,
     * SERVERAL_TIME once the scale has come back or a third change arrived.
     */
    private final int FIRST_TIME = 0;
    private final int SECOND_TIME = 1;
    private final int SERVERAL_TIME = 2;
    /**
     * Scale pair recorded by onScaleChanged; canSlip is true only while the page's new scale
     * equals currentScale.
     */
    private float orginalScale = 0;
    private float currentScale = 0;
    private int times = 0;
    private boolean canSlip = false;
    /**
     * Holds 100 once the page has finished loading, so the load-complete branch and its getArea
     * call run once per activity instance.
     */
    private int progress = 0;
    private ImageView cancel_setting;
    private RecyclerView preset_list;
    PresetAdapter presetAdapter;
    private Button btn_set_preset;
    private EditText preset_name;
    private PopupWindow popupWindow;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView touches any bound view, and sp must be set
        // before initView reads the stored token; getPermission comes after initView because it
        // returns early while token is still null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_video);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;
        sp = this.getSharedPreferences("device", MODE_PRIVATE);
        userId = sp.getString("userId", "");
        GlideCacheUtil.getInstance().clearImageAllCache(mContext);
        initView();
        initVideoSize();
        setViewPager();
        initList();
        getPermission("presetConf");
        initRuler();
        new ViewVisibilityManager(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes WebView JavaScript timers paused in onPause; pauseTimers/resumeTimers act on
        // every WebView in the process, so the two calls must stay paired.
        refreshData();
        webView.resumeTimers();
        webView.onResume();
    }

    @SuppressLint("JavascriptInterface")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        // Playback-only controls start hidden; the screen opens in live mode.
        btn_jump_time_change.setVisibility(View.GONE);
        rel_play_or_pause.setVisibility(View.GONE);
        btn_live_or_video.setVisibility(View.GONE);
        btn_definition.setVisibility(View.GONE);
        timeRela.setVisibility(View.GONE);
        mList = new ArrayList<>();
        cal = Calendar.getInstance();
        patroltList = new ArrayList<>();
        // This local intent is the launching one; the field intent is a separate object reused
        // only to start CreateEventActivity.
        Intent intent = getIntent();
        // A non-null alertId makes the first camera list (message 22) preselect the camera with
        // this id instead of the first one.
        alertId = intent.getStringExtra("alertId");
        areaName = intent.getStringExtra("areaName");
        storeId = intent.getStringExtra("storeId");
        // Session values stored in the "device" preferences; an empty token still passes the null
        // checks in the request methods.
        port = sp.getString("port", "");
        token = sp.getString("token", "");
        userId = sp.getString("userId", "");
        domainName = sp.getString("domainName", "");
        address = sp.getString("address", "");
        officeName = sp.getString("officeName","");

        WebSettings ws = webView.getSettings();
        ws.setBuiltInZoomControls(false);//设置缩放按钮
        ws.setSupportZoom(false);//支持缩放
        ws.setUseWideViewPort(true);//设置使用wide viewport
        ws.setLoadWithOverviewMode(true);//设置把网页加载到屏幕大小
        ws.setJavaScriptEnabled(true);//启动js
        ws.setBlockNetworkImage(false);//设置阻止网络图片
        ws.setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过JS打开新窗口
        ws.setDomStorageEnabled(true);  //启用本地DOM存储
        // Lets scripts in file URLs read other file URLs, and the next line lets media start
        // without a user gesture so the stream can autoplay.
        ws.setAllowFileAccessFromFileURLs(true);
        ws.setMediaPlaybackRequiresUserGesture(false);
        webView.setBackgroundColor(Color.TRANSPARENT);

        // The monitoring page defines callJSToken and callJSBack, which this class later runs
        // through evaluateJavascript; the calls only work after it has loaded.
        webView.loadUrl("http://video.example:8089/monitoring/index2.html");
        // Exposes JavaScriptinterface to the page under the name "android", so page script can
        // report its playback session through android.showToast.
        webView.addJavascriptInterface(new JavaScriptinterface(this), "android");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every link in this WebView and returning true keeps navigation out of an
                // external browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                Toast.makeText(mContext, "Oh no! " + description, Toast.LENGTH_SHORT).show();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                // Trace: the first call, say 1.0 to 1.5, records orginalScale 1.0 and currentScale
                // 1.5; a second call back to 1.0 moves currentScale to 1.0; every later call only
                // sets SERVERAL_TIME. A following change to 1.3 then differs from currentScale and
                // clears canSlip.
                if (times == FIRST_TIME) {
                    orginalScale = oldScale;
                    currentScale = newScale;
                    times = SECOND_TIME;
                } else if (times == SECOND_TIME && newScale == orginalScale) {

                    currentScale = newScale;
                    times = SERVERAL_TIME;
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
            public void onProgressChanged(WebView view, int newProgress) {
                Log.v("zk", "progress = " + newProgress);
                // Progress can reach 100 more than once; the progress field stops the area request
                // from repeating after the first full load.
                if (newProgress == 100 && progress != 100) {
                    mProgressBar.setVisibility(View.GONE);
                    progress = newProgress;
                    getArea(); //获取区域
                }
            }
        });

        preset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // Guards against an empty or not yet loaded camera list before number is used as
                // an index.
                if(patroltList == null || number >= patroltList.size()){
                    return;
                }
                // Presets need a pan/tilt camera; isCloud "0" marks a camera without it, and
                // getIsCloud must be non-null here.
                if(patroltList.get(number).getIsCloud().equals("0")){
                    toast("该摄像头不支持预置位");
                    return;
                }
                // Debounces taps by 500 ms; the popup's dismiss listener also stamps lastTime, so
                // a tap that closes the popup by touching outside is not taken as a request to
                // reopen it.
                if (currentTime - lastTime > 500) {
                    lastTime = currentTime;
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        showPopupWindow();
                    }
                }
            }
        });
        //rv 基本配置


        mRecyclerViewListAdapter = new RecyclerViewListAdapter(mContext, patroltList);
        // Horizontal strip of the area's cameras; the adapter is told alertId so it can mark the
        // selected one.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_video.setLayoutManager(layoutManager2);
        recycle_video.setAdapter(mRecyclerViewListAdapter);
        mRecyclerViewListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Switching cameras updates patrolBean, alertId, token and number together, and
                // initZoom must come after patrolBean is set because it reads it.
                patrolBean = patroltList.get(position);
                alertId = patrolBean.getId();
                videoPlatformToken = patrolBean.getChannel().getVideoPlatformToken();
                mRecyclerViewListAdapter.setAlertId(alertId);
                number = position;
                initZoom();
                refreshData();

                // The new token goes to the page as a quoted JS string literal so the page
                // switches its stream; pbSessionId goes back to its initial value because any
                // playback session belonged to the old camera.
                String callJSToken = "callJSToken(" + toJsString(videoPlatformToken) + ")";
                webView.evaluateJavascript(callJSToken, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                pbSessionId = "YOUR_SESSION_ID";
                getImgageById(1);
            }
        });

        albumList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        main_rv.setLayoutManager(layoutManager);
        imageAudioAdapter = new AlbumImageAdapter(mContext, albumList);
        main_rv.setAdapter(imageAudioAdapter);
        imageAudioAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The whole album list is handed to ConnectionManager before the viewer starts, so
                // the next activity can page through it.
                ConnectionManager.getInstance().setAlbumList(albumList);
                String time = albumList.get(position).getCreateDate();
                // createDate is split on the first space; for a value of the form "yyyy-MM-dd
                // HH:mm:ss" only the "yyyy-MM-dd" part is passed on as date.
                String[] dateStr = time.split(" ");
                Intent intent = new Intent();
                intent.setClass(mContext, DisPlayAlbumActivity.class);
                intent.putExtra("url", albumList.get(position).getUrl());
                intent.putExtra("date", dateStr[0]);
                intent.putExtra("storeId", storeId);
                intent.putExtra("storeName", officeName);
                intent.putExtra("videoChannelName", albumList.get(position).getVideoChannelName().getId());
                mContext.startActivity(intent);
            }
        });
    }

    private void initRuler() {
        // The ruler starts at the current time and its range checks surface as toasts through
        // onMaxTime and onMinTime.
        ruler_view.setCurrentTimeMillis(System.currentTimeMillis());
        ruler_view.setOnSelectedTimeListener(new OnSelectedTimeListener() {
            @Override
            public void onDragging(long start, long end) {

            }

            @Override
            public void onMaxTime() {
                Toast.makeText(mContext, "不能超过10分钟", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onMinTime() {
                Toast.makeText(mContext, "不能低于一分钟", Toast.LENGTH_SHORT).show();
            }

        });

        ruler_view.setOnBarMoveListener(new OnBarMoveListener() {
            @Override
            public void onMoveExceedEndTime() {

            }

            @Override
            public void onMinScale() {

            }

            @Override
            public void onMaxScale() {

            }

            @Override
            public void onDragBar(boolean isUp, long time) {
                tv_choise_time.setText(DateUtils.getDateTime(time));

            }

            @Override
            public void onMoveExceedStartTime() {

            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onBarMoveFinish(long time) {

                // A bar dropped in the future is pulled back to now, and the ruler is moved to
                // match before the range is built.
                if (time > System.currentTimeMillis()) {
                    time = System.currentTimeMillis();
                    ruler_view.setCurrentTimeMillis(time);
                    ruler_view.openMove();
                }
                tv_choise_time.setText(DateUtils.getDateTime(time));

                // Relies on getDateTime2 returning a date and a time separated by one space; the
                // end of the range is always the last second (235959) of the same day, in the +08
                // offset.
                String s = DateUtils.getDateTime2(time);
                String[] split = s.split(" ");
                date1 = split[0] + "T" + split[1] + "+08";
                date2 = split[0] + "T" + "235959" + "+08";
                Log.v("zk", "videoPlatformToken = " + videoPlatformToken);
                Log.v("zk", "date1 = " + date1);
                Log.v("zk", "date2 = " + date2);
                // Each part is quoted by toJsString so the page's callJSBack receives three string
                // arguments, token, start and end.
                String callJSBack = "callJSBack(" + toJsString(videoPlatformToken) + "," + toJsString(date1) + "," + toJsString(date2) + ")";
                webView.evaluateJavascript(callJSBack, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.v("zk", "value = " + value);
                    }
                });

            }


            @Override
            public void onBarMoving(long time) {

            }
        });

        // The ruler is given an empty slot list, so no recorded segments are marked on it.
        ArrayList<TimeSlot> timeSlots = new ArrayList<>();
        ruler_view.setVedioTimeSlot(timeSlots);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector only sees touches while canSlip holds, that is while the page scale
        // matches the value onScaleChanged recorded.
        if (canSlip && gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 初始化
     */
    private void initDatas() {
        // Builds the local album folders: the root folder and its level-0 AlbumDir record once per
        // install (tracked by "patrolInit"), and a per-camera folder with a level-1 record
        // whenever deviceName differs from the last one stored.
        str = FileUtil.getDiskFileDir(this, "DPSMonitor");
        status = 1;
        mPreferences = getSharedPreferences("MainState", MODE_PRIVATE);
        editor = mPreferences.edit();
        // On later runs the root path is rebuilt from str and title instead of being created, so
        // both branches must produce the same path.
        if (!mPreferences.getBoolean("patrolInit", false)) {
            try {
                //创建头目录
                String[] parent = FileUtil.createFile(str, new String[]{title});
                parentPath = parent[0];
                Log.v("TAG", "创建头目录:" + parentPath);
                AlbumDir result = new AlbumDir(0, 0, "巡店相册", parentPath
                        , "巡店相册", userId);
                if (result.save()) {
                    Log.v("TAG", "目录创建成功-------------------");
                }
                // The flag is written only after createFile succeeds; if it throws, the next call
                // tries to create the root again.
                editor.putBoolean("patrolInit", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            parentPath = str + File.separator + title;
        }
        Log.v("TAG", "摄像头:" + deviceName);
        // deviceName must be set first; every shown caller runs initZoom just before this method,
        // which fills it from patrolBean.
        if (!deviceName.equals(mPreferences.getString("patrolDevice", ""))) {
            //创建摄像头目录
            String deviceDirP;
            try {
                String[] deviceDir = FileUtil.createFile(parentPath, new String[]{deviceName});
                deviceDirP = deviceDir[0];
                // When createFile reports "exit" instead of a path, no AlbumDir record is saved
                // for the camera folder.
                if (!deviceDirP.equals("exit")) {
                    Log.v("TAG", "创建摄像头目录:" + deviceDirP);
                    AlbumDir result2 = new AlbumDir(0, 1, "巡店相册", deviceDirP
                            , deviceName, userId);
                    if (result2.save()) {

                        Log.v("TAG", "目录创建成功-------------------");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            editor.putString("patrolDevice", deviceName);
        }
        // One apply commits both the "patrolInit" flag and the "patrolDevice" name.
        editor.apply();

        mPath = new StringBuilder(parentPath);
        mPath.append(File.separator);
        mPath.append(deviceName);
        mPath.append(File.separator);

    }

    private void getArea() {
        // Returns quietly without token or storeId, and the area strip then never appears.
        if (token == null || storeId == null) {
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .build();
        Request request = new Request.Builder()
                .url("http://video.example:8080/a/patrol/patrolArea/api/get_area")
                .post(body)
                .build();

        // The call is synchronous OkHttp execute, so it runs on its own thread; results reach the
        // UI only through myHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String responseText = response.body().string();
                    Gson gson = new Gson();
                    // Builds the nested type HomeNewBean<List<AreaListBean>> so Gson creates
                    // AreaListBean objects rather than generic maps.
                    ParameterizedType listType = ConnectionManager.getInstance().type(List.class, AreaListBean.class);
                    HomeNewBean userBeans = gson.fromJson(responseText, ConnectionManager.getInstance().type(HomeNewBean.class,listType));
                    String errCode = userBeans.getErrcode();
                    if (errCode.equals("0")) {
                        Message message = Message.obtain();
                        message.what = 9;
                        message.obj = userBeans.getData();
                        myHandler.sendMessageDelayed(message, 0);
                    } else {//非0时提示错误信息
                        String errorMessage = userBeans.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errorMessage;
                        // Error code "217" is flagged in arg1 and message 1 then shows no toast
                        // for it; IOExceptions in this method are only printed.
                        message.arg1 = "217".equals(userBeans.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The argument picks the reply message: 1 becomes 22 (first load, keeps a camera matching
     * alertId), 2 becomes 2 (area switch, first camera), anything else becomes 222 (refresh the
     * strip only, as after saveThumbnail's getVideo(3)).
     */
    private void getVideo(final int what) {

        Log.v("zk", "token = " + (token == null ? "null" : "***"));
        Log.v("zk", "storeId = " + storeId);
        Log.v("zk", "areaId = " + areaId);
        // areaId stays null until message 9 finds an area whose name matches areaName, and until
        // then no camera list is requested.
        if (token == null || areaId == null) {
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .add("areaId", areaId)
                .build();
        Request request = new Request.Builder()
                .url("http://video.example:8080/a/patrol/para/api/get_data")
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
                    String responseText = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType listType = ConnectionManager.getInstance().type(HomeNewBean.class, PatrolData.class);
                    HomeNewBean<PatrolData> userBeans = gson.fromJson(responseText, listType);
                    String errCode = userBeans.getErrcode();
                    if (errCode.equals("0")) {
                        Message message = Message.obtain();
                        if (what == 1) {
                            message.what = 22;
                        } else if (what == 2) {
                            message.what = 2;
                        }else{
                            message.what = 222;
                        }
                        message.obj = userBeans.getData().getList();
                        myHandler.sendMessageDelayed(message, 0);
                    } else {//非0时提示错误信息
                        String errorMessage = userBeans.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errorMessage;
                        message.arg1 = "217".equals(userBeans.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Unlike the other request methods, a transport failure here is shown to the
                    // user through message 1.
                    myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
                }
            }
        }).start();
    }

    /**
     * 主线程，ui处理，更新ui
     */
    private Handler myHandler = new Handler() {
        //主线程接收子线程传过来的数据进行，对ui处理
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 1 error toast, 2/22/222 camera lists, 3 snapshot URL, 4 and 44
            // recording start/stop, 5 album list, 6 thumbnail, 7 counter text, 8 burst end, 9
            // areas, 10 zoom hold end, 12 preset list, 13/14 preset saved/deleted, 1006/1007
            // next/previous camera.
            switch (msg.what) {
                case 22:
                    try {
                        // A null list and an empty list both toast and stop; the empty list is
                        // still given to the strip adapter first so it clears.
                        patroltList = (List<PatrolListBean>) msg.obj;
                        if(patroltList == null){
                            toast("没有设备");
                            return;
                        }
                        mRecyclerViewListAdapter.setData(patroltList);
                        if(patroltList.isEmpty()){
                            toast("没有设备");
                            return;
                        }
                        if(alertId == null){
                            patrolBean = patroltList.get(0);
                            alertId = patrolBean.getId();
                            videoPlatformToken = patrolBean.getChannel().getVideoPlatformToken();
                        }else{
                            // Defaults to the first camera and takes the last entry whose id
                            // equals alertId, so an id that is not found falls back to index 0.
                            patrolBean = patroltList.get(0);
                            for (int i = 0; i < patroltList.size(); i++) {
                                if(patroltList.get(i).getId().equals(alertId)){
                                    patrolBean = patroltList.get(i);
                                }
                            }
                            alertId = patrolBean.getId();
                            videoPlatformToken = patrolBean.getChannel().getVideoPlatformToken();
                        }
                        mRecyclerViewListAdapter.setAlertId(alertId);
                        // number is recovered from the chosen bean so the next/previous and preset
                        // code index the same camera.
                        number = patroltList.indexOf(patrolBean);
                        initZoom();
                        // initZoom must precede initDatas because initDatas builds folders from
                        // the deviceName that initZoom sets.
                        initDatas();
                        refreshData();

                        Log.v("zk","videoPlatformToken = "+videoPlatformToken);
                        String callJSToken = "callJSToken(" + toJsString(videoPlatformToken) + ")";
                        webView.evaluateJavascript(callJSToken, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                        getImgageById(1);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        patroltList = (List<PatrolListBean>) msg.obj;
                        if(patroltList == null){
                            toast("没有设备");
                            return;
                        }
                        mRecyclerViewListAdapter.setData(patroltList);
                        if(patroltList.isEmpty()){
                            toast("没有设备");
                            return;
                        }
                        // After an area switch the first camera is always selected, whatever
                        // alertId held.
                        patrolBean = patroltList.get(0);
                        alertId = patrolBean.getId();
                        videoPlatformToken = patrolBean.getChannel().getVideoPlatformToken();
                        mRecyclerViewListAdapter.setAlertId(alertId);
                        number = 0;
                        initZoom();
                        initDatas();
                        refreshData();

                        Log.v("zk","videoPlatformToken = "+videoPlatformToken);
                        String callJSToken = "callJSToken(" + toJsString(videoPlatformToken) + ")";
                        webView.evaluateJavascript(callJSToken, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                        // A new camera cannot still be in the previous playback session, so
                        // capture goes back to live snapshots.
                        pbSessionId = "YOUR_SESSION_ID";
                        getImgageById(1);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case 33:
                    toast("抓拍成功");
                    // A saved snapshot or recording reloads image album entries (type 1).
                    getImgageById(1);
                    break;
                case 1:
                    String result = (String) msg.obj;
                    // Code 217 errors reach here with arg1 set and are dropped without a toast.
                    if(msg.arg1 == 217){
                        return;
                    }
                    toast(result);
                    break;
                case 3:
                    String snapUrl = (String) msg.obj;
                    if(snapUrl == null){
                        return;
                    }
                    // The server returns a path relative to the video server, which is prefixed
                    // with its base before being stored as an album image (type 1).
                    snapUrl = "http://video.example:8089" + snapUrl;
                    Log.v("zk","snapUrl = "+snapUrl);
                    saveUserAlbum(snapUrl, 1);
                    break;
                case 44:
                    boolean success = (boolean) msg.obj;
                    // Saves the recording only if message 4 supplied a file name for this run;
                    // manualRecordStart clears videoFileName, so a name from an earlier recording
                    // is never reused.
                    if (success && videoFileName != null) {
                        saveUserAlbum(videoFileName, 2);
                    }
                    break;
                case 4:
                    String videoUrl = (String) msg.obj;
                    if(videoUrl == null){
                        return;
                    }
                    // The recording URL is only remembered here and is saved as album type 2 when
                    // message 44 reports the stop.
                    videoFileName = "http://video.example:8089" + videoUrl;
                    Log.v("zk","videoFileName = "+videoFileName);
                    break;
                case 5:
                    albumList = (ArrayList<SelectUserAlbumListBean>) msg.obj;
                    if (albumList == null) {
                        albumList = new ArrayList<>();
                    }

                    imageAudioAdapter.setList(albumList);
                    break;
                case 6:
                    String thumbnailUrl = (String) msg.obj;
                    Log.v("zk","URL_8080 + thumbnailUrl = http://video.example:8089" + thumbnailUrl);
                    saveThumbnail("http://video.example:8089" + thumbnailUrl);
                    break;
                case 7:
                    String time = (String) msg.obj;
                    counter.setText(time);
                    break;
                case 8:
                    counter.setVisibility(View.GONE);
                    counter.setText("");
                    counter.setVisibility(View.GONE);
                    // Saves a burst entry only when more than one frame was counted; checkDate
                    // runs first so updateData knows whether to add a date record, and mCount is
                    // reset afterwards.
                    if (mCount > 1) {
                        checkDate();
                        updateData(mPath.toString(), 0, mCount);
                        mCount = 0;
                    }
                    break;
                case 9:
                    areaList = (List<AreaListBean>) msg.obj;
                    if (areaList == null) {
                        areaList = new ArrayList<>();
                    }

                    // Picks the id of the area named areaName; the last match wins, and with no
                    // match areaId keeps its previous value.
                    for (int i = 0; i < areaList.size(); i++) {
                        if (areaList.get(i).getName().equals(areaName)) {
                            areaId = areaList.get(i).getId();
                        }
                    }

                    areaAdapter = new MyVideoAreaAdapter(mContext, areaList, areaName);
                    LinearLayoutManager line = new LinearLayoutManager(mContext);
                    line.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recycle_region.setLayoutManager(line);
                    recycle_region.setAdapter(areaAdapter);
                    areaAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            // keepImage stores a thumbnail of the camera being left before the
                            // area changes, then getVideo(2) loads the new area and selects its
                            // first camera.
                            keepImage();
                            areaId = areaList.get(position).getId();
                            areaName = areaList.get(position).getName();
                            areaAdapter.setSelect(areaName);
                            areaId = areaList.get(position).getId();
                            getVideo(2);
                        }
                    });
                    // The first camera list after the areas arrive goes through message 22, which
                    // honours the alertId the screen was opened with.
                    getVideo(1);
                    break;
                case 12:
                    List<PresetBean> presetList = (List<PresetBean>) msg.obj;
                    GridLayoutManager gridLayoutManager= new GridLayoutManager(StoreVideosActivity.this,3);
                    preset_list.setLayoutManager(gridLayoutManager);
                    presetAdapter = new PresetAdapter(StoreVideosActivity.this);
                    if(presetList == null){
                        presetList = new ArrayList<>();
                    }
                    presetAdapter.setList(presetList);
                    // Without point-setting permission the module is overridden so the adapter
                    // offers no editing.
                    presetAdapter.setModule(PresetAdapter.MODULE_SET);
                    if(!isPointSetting){
                        presetAdapter.setModule(PresetAdapter.MODULE_NOT_PERMISSION);
                    }
                    preset_list.setAdapter(presetAdapter);
                    presetAdapter.notifyDataSetChanged();
                    presetAdapter.setItemClickListener(new PresetAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View v) {
                            // Any tap first moves the camera to that preset's number through
                            // Ptz("preset"); in MODULE_ADD it also opens the edit form with
                            // preset_module 1, so the save updates the entry at adapterPosion.
                            pointId = Integer.valueOf(presetAdapter.getList().get(position).getPresetPointNo());
                            Ptz("preset");
                            if(presetAdapter.getModule() == PresetAdapter.MODULE_ADD)
                            {
                                ll_preset.setVisibility(View.GONE);
                                cancel_setting.setVisibility(View.GONE);
                                set_preset.setVisibility(View.VISIBLE);
                                preset_name.setText(presetAdapter.getList().get(position).getName());
                                preset_module = 1;
                                adapterPosion = position;
                            }
                        }
                    });
                    presetAdapter.setOnAddPicClickListener(new PresetAdapter.onAddItemClickListener() {
                        @Override
                        public void onAddItemClick(int module) {
                            // The first add tap switches the grid into MODULE_ADD and shows
                            // cancel_setting; a tap in MODULE_ADD opens the form for a new preset
                            // (preset_module 0) using the lowest free number from getAddPointId.
                            if(module == PresetAdapter.MODULE_SET){
                                presetAdapter.setModule(PresetAdapter.MODULE_ADD);
                                presetAdapter.notifyDataSetChanged();
                                cancel_setting.setVisibility(View.VISIBLE);
                            }else if(module == PresetAdapter.MODULE_ADD){
                                ll_preset.setVisibility(View.GONE);
                                cancel_setting.setVisibility(View.GONE);
                                set_preset.setVisibility(View.VISIBLE);
                                preset_module = 0;
                                pointId = getAddPointId();
                            }
                        }
                    });
                    presetAdapter.setOnDeleteItemClickListener(new PresetAdapter.onDeleteItemClickListener() {
                        @Override
                        public void onDeleteItemClick(int position) {
                            String id = presetAdapter.getList().get(position).getId();
                            // Deletion is sent twice: to the camera by preset number through the
                            // video API and to the server record by id.
                            delCloudPresetPoint("" + presetAdapter.getList().get(position).getPresetPointNo());
                            DelPresetPoint(id);
                        }
                    });
                    break;
                case 13:
                    toast("设置成功");
                    // Also closes the preset popup, whose dismiss listener restores the hidden
                    // overlays and clears the name field.
                    popupWindow.dismiss();
                    preset_name.setText("");
                    break;
                case 14:
                    toast("删除成功");
                    break;
                case 222:
                    patroltList = (List<PatrolListBean>) msg.obj;
                    if(patroltList == null){
                        toast("没有设备");
                        return;
                    }
                    mRecyclerViewListAdapter.setData(patroltList);
                    break;
                case 1006:
                    // 切换到下一个监控
                    Log.v("zk","isDone = "+isDone);
                    Log.v("zk","patroltList.size() = "+patroltList.size());
                    Log.v("zk","number = "+number);
                    if(!isDone){
                        return;
                    }
                    isDone = false;
                    // With a single camera there is nothing to switch to, so the guard is released
                    // and nothing changes.
                    if(patroltList.size() == 1){
                        isDone = true;
                        return;
                    }

                    // Wraps around: with 3 cameras, number 2 moves to 0 here, and in 1007 number 0
                    // moves to 2.
                    if(number == patroltList.size()-1){
                        number = 0;
                    }else {
                        number++;
                    }
                    patrolBean = patroltList.get(number);
                    alertId = patrolBean.getId();
                    mRecyclerViewListAdapter.setAlertId(alertId);
                    initZoom();
                    refreshData();
                    NetSdk.DevInit();
                    break;
                case 1007:
                    // 切换到上一个监控
                    Log.v("zk","isDone = "+isDone);
                    Log.v("zk","patroltList.size() = "+patroltList.size());
                    Log.v("zk","number = "+number);
                    if(!isDone){
                        return;
                    }
                    isDone = false;
                    if(patroltList.size() == 1){
                        isDone = true;
                        return;
                    }

                    if(number == 0){
                        number = patroltList.size()-1;
                    }else {
                        number--;
                    }
                    patrolBean = patroltList.get(number);
                    alertId = patrolBean.getId();
                    mRecyclerViewListAdapter.setAlertId(alertId);
                    initZoom();
                    refreshData();
                    NetSdk.DevInit();
                    break;
                case 10:
                    // Ends the one-second hold started by a pinch, so drags may pan the camera
                    // again.
                    zoom =  false;
                    break;
            }
        }
    };

    /**
     * Preset number used by Ptz("preset"), SetPreset and the server save; set from a tapped preset
     * or from getAddPointId.
     */
    private int pointId = 0;

    @OnTouch({R.id.iv_up, R.id.iv_left, R.id.iv_down, R.id.iv_right, R.id.iv_zoom_minus, R.id.iv_zoom_add, R.id.view,
    R.id.rel_lianpai})
    public boolean onTouch(View v, MotionEvent event) {
        // Each arrow or zoom button sends its command on press and "stop" on release or cancel, so
        // the camera moves only while the finger is down.
        switch (v.getId()) {
            case R.id.iv_up:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        action = "up";
                        Ptz(action);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        action = "stop";
                        Ptz(action);
                        break;
                }
                break;
            case R.id.iv_left:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        action = "left";
                        Ptz(action);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        action = "stop";
                        Ptz(action);
                        break;
                }
                break;
            case R.id.iv_right:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        action = "right";
                        Ptz(action);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        action = "stop";
                        Ptz(action);
                        break;
                }

                break;
            case R.id.iv_down:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        action = "down";
                        Ptz(action);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        action = "stop";
                        Ptz(action);
                        break;
                }

                break;
            case R.id.iv_zoom_add:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        action = "zoomin";
                        Ptz(action);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        action = "stop";
                        Ptz(action);
                        break;
                }
                break;
            case R.id.iv_zoom_minus:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        action = "zoomout";
                        Ptz(action);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        action = "stop";
                        Ptz(action);
                        break;
                }
                break;
            case R.id.view:
                int pointerCnt = event.getPointerCount(); //捕获多点触控
                // A single-finger press on the overlay toggles the control bars; the left zoom
                // panel returns only for zoom-capable cameras and the right panel only in full
                // screen. The press point becomes the anchor for drag panning.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN && 1 == pointerCnt) {
                    if (isClick) {
                        isClick = false;
                        screen_live_bottom.setVisibility(View.VISIBLE);
                        screen_live_top.setVisibility(View.VISIBLE);
                        if(patrolBean != null && !patrolBean.getIsZoom().equals("0")){
                            screen_live_left.setVisibility(View.VISIBLE);
                        }
                        if (isFullScreen) {
                            screen_live_right.setVisibility(View.VISIBLE);
                        }
                    } else {
                        isClick = true;
                        screen_live_bottom.setVisibility(View.GONE);
                        screen_live_top.setVisibility(View.GONE);
                        screen_live_left.setVisibility(View.GONE);
                        screen_live_right.setVisibility(View.GONE);
                    }
                    xlenStart = Math.abs((int) event.getX());
                    ylenStart = Math.abs((int) event.getY());
                } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE && 1 == pointerCnt) {
                    for (int i = 0; i < pointerCnt; i++) {
                        float x = event.getX(i);
                        float y = event.getY(i);
                        new Point((int) x, (int) y);
                    }
                    int xlen = Math.abs((int) event.getX()); //当前坐标x
                    int ylen = Math.abs((int) event.getY()); //当前坐标y

                    // Pans only after the finger has moved more than 50 px from the anchor, which
                    // then moves to the finger. Example: anchor x 100, finger at 160 sends "right"
                    // and re-anchors at 160; a further move to 170 sends nothing.
                    if (xlen > xlenStart && (xlen - xlenStart) > 50) {
                        xlenStart = xlen;
                        // Comparing with action sends each direction once per change rather than
                        // on every move event.
                        if (!action.equals("right") && !zoom) {
                            action = "right";
                            Ptz(action);
                        }
                    } else if (xlenStart > xlen && (xlenStart - xlen) > 50) {
                        xlenStart = xlen;
                        if (!action.equals("left") && !zoom) {
                            action = "left";
                            Ptz(action);
                        }
                    } else if (xlenStart == xlen) {
                        if (!action.equals("stop") ) {
                            action = "stop";
                            Ptz(action);
                        }
                    }

                    // The vertical check runs after the horizontal one, so a diagonal move can
                    // send two commands in one event and the vertical one is the last sent.
                    if (ylen > ylenStart && (ylen - ylenStart) > 50) {
                        ylenStart = ylen;
                        if (!action.equals("down") && !zoom) {
                            action = "down";
                            Ptz(action);
                        }
                    } else if (ylenStart > ylen && (ylenStart - ylen) > 50) {
                        ylenStart = ylen;
                        if (!action.equals("up") && !zoom) {
                            action = "up";
                            Ptz(action);
                        }
                    }else if (ylenStart == ylen) {
                        if (!action.equals("stop") && !zoom){
                            action = "stop";
                            Ptz(action);
                        }
                    }

                }
                //第二个手指单点按下
                else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN && 2 == pointerCnt) {
                    for (int i = 0; i < pointerCnt; i++) {
                        float x = event.getX(i);
                        float y = event.getY(i);
                        new Point((int) x, (int) y);
                    }
                    // Start distance between the two fingers, e.g. offsets of 30 and 40 px give
                    // 50.
                    int lenx = Math.abs((int) event.getX(0) - (int) event.getX(1));
                    int leny = Math.abs((int) event.getY(0) - (int) event.getY(1));
                    nLenStart = Math.sqrt((double) lenx * (double) lenx + (double) leny * (double) leny);

                }
                //双指移动
                else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE && 2 == pointerCnt) {
                    for (int i = 0; i < pointerCnt; i++) {
                        float x = event.getX(i);
                        float y = event.getY(i);
                        new Point((int) x, (int) y);
                    }
                    int lenx = Math.abs((int) event.getX(0) - (int) event.getX(1));
                    int leny = Math.abs((int) event.getY(0) - (int) event.getY(1));
                    double len = Math.sqrt((double) lenx * (double) lenx + (double) leny * (double) leny);
                    // Zooms in once the spread has grown by more than 10 px (50 to 65, say),
                    // re-bases the distance, and blocks panning for one second through message 10.
                    if (len > nLenStart && (len - nLenStart)> 10) {
                        if (!action.equals("zoomin")) {
                            action = "zoomin";
                            Ptz(action);
                            zoom =  true;
                            nLenStart = len;

                            Message message = Message.obtain();
                            message.what = 10;
                            myHandler.sendMessageDelayed(message, 1000);
                        }
                    } else if (nLenStart > len && (nLenStart - len) > 10 && !action.equals("zoomout")) {
                        action = "zoomout";
                        Ptz(action);
                        zoom =  true;
                        nLenStart = len;
                        Message message = Message.obtain();
                        message.what = 10;
                        myHandler.sendMessageDelayed(message, 1000);
                    }
                }

                //当两指按着的时候，有手指离开
                else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
                    // Lifting any finger, or the whole gesture ending or being cancelled, stops
                    // camera motion.
                    action = "stop";
                    Ptz(action);

                } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    action = "stop";
                    Ptz(action);
                } else {
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL) {
                        action = "stop";
                        Ptz(action);
                    }
                }
                break;
            case R.id.rel_lianpai:
                switch (event.getAction()) {
                    // Releasing the burst button ends the burst: message 8 stores the frames
                    // counted and isGraphing is cleared.
                    case MotionEvent.ACTION_UP:
                        rel_lianpai.setBackgroundResource(R.color.transparent);
                        Message message3 = myHandler.obtainMessage();
                        message3.what = 8;
                        myHandler.sendMessage(message3);
                        isGraphing = false;
                        break;
                }
                break;
        }
        // Returning true consumes every event, so View.onTouchEvent never runs on these views and
        // their normal click processing does not happen.
        return true;
    }

    private int xlenStart = 0;
    private int ylenStart = 0;
    private double nLenStart = 0;

    private void Ptz(String action) {
        Log.v("zk", "action = " + action);
        HttpUtils builder = HttpUtils.with(this)
                .url("http://video.example:8089/api/v1/Ptz");
        // Only the "preset" action carries the preset number and speed 1; the builder chain
        // continues on the next line with the common token, session and action.
        if(action.equals("preset")){
            builder.param("preset", pointId)
                    .param("speed", 1);
        }
                builder.param("token", videoPlatformToken)
                .param("session", sessionId)
                .param("action", action)
                .get(new HttpCallback() {
                    /**
                     * 请求返回成功
                     */
                    @Override
                    public void onSuccess(String response) {
                        H5sBean h5sBean = new Gson()
                                .fromJson(response,
                                        ConnectionManager.getInstance().type(H5sBean.class, String.class));
                        // Only a false status is reported (as message 1 with the server code);
                        // transport failures are silent.
                        if (!h5sBean.isbStatus()) {
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = h5sBean.getStrCode();
                            myHandler.sendMessageDelayed(message, 0);
                        }
                    }

                    /**
                     * 请求异常
                     */
                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    private void initZoom() {
        // Requires patrolBean to be set; it copies the camera's name and capability flags that
        // initDatas and the touch code read later.
        alertId = patrolBean.getId();
        deviceName = patrolBean.getName();
        isZoom = patrolBean.getIsZoom();
        isCloud = patrolBean.getIsCloud();
        tv_device_name.setText(deviceName);
        // The left zoom panel appears only for isZoom "1", while the detail text below treats
        // every value other than "0" as zoom-capable.
        if (isZoom.equals("1")) {
            screen_live_left.setVisibility(View.VISIBLE);
        } else {
            screen_live_left.setVisibility(View.GONE);
        }
        tv_city_address.setText(address);

        patrol_tv_defatil_1.setText("布防名称： "+deviceName);
        patrol_tv_defatil_2.setText("所属店铺： "+officeName);
        patrol_tv_defatil_3.setText("设备类型： "+"巡店摄像头");
        // getVideo() and getBrand() must both be non-null or this throws.
        patrol_tv_defatil_4.setText("设备型号： "+patrolBean.getVideo().getBrand().getLabel());

        String zoomText ;
        String cloudText ;
        if(patrolBean.getIsZoom().equals("0")){
            zoomText = "不可变焦";
        }else{
            zoomText = "可变焦";
        }
        if(patrolBean.getIsCloud().equals("0")){
            cloudText = "不可操作";
        }else{
            cloudText = "可操作";
        }
        patrol_tv_defatil_5.setText("变焦性能： "+zoomText);
        patrol_tv_defatil_6.setText("可否云台操作： "+cloudText);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (view.getId()) {
            case R.id.video_dialog_time_listview1:
                switch (scrollState) {
                    // When the hour list settles, the row below the first visible one becomes the
                    // pick: first visible row 5 highlights and returns the entry at index 6, and
                    // the list is re-scrolled so row 5 stays on top.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        adapter1.setType(curHours + 1);
                        adapter1.notifyDataSetChanged();//强制listview进行刷新
                        list1.setSelection(curHours);
                        hours = adapter1.getItem(curHours + 1);
                        timeText.setText("时间:" + hours + ":" + minutes);
                        break;
                }
                break;
            case R.id.video_dialog_time_listview2:
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        adapter2.setType(curMinutes + 1);
                        adapter2.notifyDataSetChanged();//强制listview进行刷新
                        list2.setSelection(curMinutes);
                        minutes = adapter2.getItem(curMinutes + 1);
                        timeText.setText("时间:" + hours + ":" + minutes);
                        break;
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        switch (view.getId()) {
            case R.id.video_dialog_time_listview1:
                // Only the first visible row is tracked; onScrollStateChanged turns it into the
                // picked value when scrolling stops.
                curHours = firstVisibleItem;
                break;
            case R.id.video_dialog_time_listview2:
                curMinutes = firstVisibleItem;
                break;
        }
    }



    @Override
    protected void onPause() {
        Log.v("zk", "onPause");
        super.onPause();
        // Folds the captured-item count into the stored directory records before the screen
        // leaves, then pauses the page and its timers.
        updateDir();
        webView.onPause();
        webView.pauseTimers();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed and the field nulled, so nothing may touch webView after this
        // point.
        webView.destroy();
        webView = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape turns on full screen and the exit-landscape icon; portrait reverses it.
        // fullScreen and smallScreen also request the matching orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("zk", "当前屏幕为横屏");
            isFullScreen = true;
            fullScreen();
            getIv_screen_fos.setImageResource(R.mipmap.tuichuhengping);

        } else {
            Log.e("zk", "当前屏幕为竖屏");
            isFullScreen = false;
            smallScreen();
            getIv_screen_fos.setImageResource(R.mipmap.hengping);
        }
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Shared debounce timestamp for the preset button, also set when the preset popup closes.
     */
    private long lastTime;
    @OnClick({R.id.rel_lupin, R.id.rel_zhuapai, R.id.btn_jump_time_change, R.id.iv_destroy_all, R.id.iv_destroy_all2, R.id.rel_alert_video_bottom_dialog_time_confirm, R.id.rel_alert_video_bottom_dialog_time_cancel,
             R.id.btn_choise_time, R.id.btn_patrol_create_event, R.id.btn_snap,R.id.iv_restore, R.id.iv_screen,
            R.id.rel_jump_time, R.id.view_black, R.id.alert_video_iv_kuaijin, R.id.alert_video_iv_kuaitui,
            R.id.iv_back_icon, R.id.monthRela, R.id.timeRela, R.id.view
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_lupin:
                // isLupin true means not recording: a tap resets the chronometer to zero, starts
                // it and asks the server to record; the next tap stops both.
                if(isLupin){
                    iv_lupin_icon.setImageResource(R.mipmap.stop_videotape);
                    iv_screen_icon.setImageResource(R.mipmap.stop_videotape);
                    rel_timer.setVisibility(View.VISIBLE);
                    counter.setVisibility(View.GONE);
                    timer.setBase(SystemClock.elapsedRealtime());
                    timer.start();
                    isLupin = false;
                    manualRecordStart();
                }else{
                    timer.stop();
                    iv_screen_icon.setImageResource(R.mipmap.recording_screen2);
                    iv_lupin_icon.setImageResource(R.mipmap.recording_screen);
                    rel_timer.setVisibility(View.GONE);
                    isLupin = true;
                   manualRecordStop();

                }

                break;

            case R.id.rel_zhuapai:
                // Live capture while no playback session is known, playback capture once the page
                // has reported one.
                if(pbSessionId.equals("YOUR_SESSION_ID"))
                {
                    snapshot();
                }else{
                    pbSnapshot();
                }

                break;
            case R.id.rel_alert_video_bottom_dialog_time_cancel:
                cancelOn();
                break;
            case R.id.rel_alert_video_bottom_dialog_time_confirm:
                cancelOn();
                break;
            case R.id.rel_jump_time:
                // isVideo toggles playback mode: entering shows the time ruler instead of the
                // camera strip; leaving re-runs camera setup, sends the token back to the page for
                // live view and forgets the playback session.
                if (!isVideo) {
                    isVideo = true;
                    rel_ruler.setVisibility(View.VISIBLE);
                    lin_other_deivce.setVisibility(View.GONE);
                    iv_jump_icon.setImageResource(R.mipmap.change_video);
                    tv_jump_icon.setText("返回直播");
                } else {
                    isVideo = false;
                    rel_ruler.setVisibility(View.GONE);
                    lin_other_deivce.setVisibility(View.VISIBLE);
                    iv_jump_icon.setImageResource(R.mipmap.change_time);
                    tv_jump_icon.setText("回放");
                    initZoom();
                    initDatas();
                    refreshData();
                    Log.v("zk","handle videoPlatformToken = "+videoPlatformToken);
                    String callJSToken = "callJSToken(" + toJsString(videoPlatformToken) + ")";
                    webView.evaluateJavascript(callJSToken, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.v("zk","handle value = "+value);
                        }
                    });
                    pbSessionId = "YOUR_SESSION_ID";
                }
                break;
            case R.id.iv_screen: //全屏
                Log.v("zk","iv_screen isFullScreen = "+isFullScreen);
                // The same control exits or enters full screen and swaps the extra full-screen
                // buttons.
                if (isFullScreen) {
                    smallScreen();
                    smallScreenViewGONE();
                } else {
                    fullScreen();
                    fullScreenViewVisible();
                }
                break;
            case R.id.view_black:
                cancelOn();
                break;

            case R.id.timeRela:
                // Switches the bottom dialog between its time tab and its month tab by colouring
                // the active label and showing its panel.
                timeText.setTextColor(getResources().getColor(R.color.blue));
                timeImage.setVisibility(View.VISIBLE);
                monthText.setTextColor(getResources().getColor(R.color.fonter_color));
                monthImage.setVisibility(View.GONE);
                rel_month.setVisibility(View.GONE);
                rel_time.setVisibility(View.VISIBLE);
                break;
            case R.id.monthRela:
                monthText.setTextColor(getResources().getColor(R.color.blue));
                monthImage.setVisibility(View.VISIBLE);
                timeText.setTextColor(getResources().getColor(R.color.fonter_color));
                timeImage.setVisibility(View.GONE);
                rel_month.setVisibility(View.VISIBLE);
                rel_time.setVisibility(View.GONE);
                break;
            case R.id.alert_video_iv_kuaijin:

                // Fast-forward and rewind only cycle their step counters and toast the factor.
                onKuaijin();
                break;
            case R.id.alert_video_iv_kuaitui:
                onKuaitui();
                break;
            case R.id.btn_choise_time:
                onPull();
                break;
            case R.id.btn_snap:
                if(pbSessionId.equals("YOUR_SESSION_ID")) {
                    snapshot();
                }else{
                    pbSnapshot();
                }
                // The album is re-requested at once; the capture is saved asynchronously, so
                // message 33 reloads it again once the save succeeds.
                getImgageById(1);
                break;
            case R.id.btn_patrol_create_event:
                // Reuses the intent field, so extras put on it earlier stay on it.
                intent.setClass(mContext, CreateEventActivity.class);
                intent.putExtra("token", token);
                intent.putExtra("storeName", officeName);
                intent.putExtra("storeId", storeId);
                startActivity(intent);
                break;
            case R.id.iv_back_icon:
                Log.v("zk","iv_back isFullScreen = "+isFullScreen);
                // In full screen, back first returns to portrait instead of closing.
                if (isFullScreen) {
                    smallScreen();
                    smallScreenViewGONE();
                } else {
                    finish();
                }
                break;
            case R.id.iv_restore:
                // Stop is sent as the restore action.
                action = "stop";
                Ptz(action);
                break;
        }
    }

    /**
     * Loads the user's album entries of the given type (1 for images) for the current camera's
     * channel; patrolBean must be set, since its channel id is read before the request.
     */
    private void getImgageById(int type){
        Log.v("zk","patrolBean.getChannel().getId() = "+patrolBean.getChannel().getId());
        HttpUtils.with(this)
                .url("http://video.example:8080/a/sys/userFootprint/api/selectUserAlbum")
                .param("token", token)
                .param("type", type+"")
                .param("videoChannelName",patrolBean.getChannel().getId())
                .post(new HttpCallback() {
                    /**
                     * 当请求成功时的回调函数
                     */
                    @Override
                    public void onSuccess(String response) {
                        Gson gson = new Gson();
                        HomeNewBean userBeans = gson.fromJson(response, ConnectionManager.getInstance().type(HomeNewBean.class, SelectUserAlbumBean.class));
                        String errCode = userBeans.getErrcode();
                        if (errCode.equals("0")) {
                            Message message = Message.obtain();
                            message.what = 5;
                            message.obj = ((SelectUserAlbumBean)userBeans.getData()).getList();
                            // The list is delivered 1500 ms later, which gives a save started just
                            // before time to land before the reload.
                            myHandler.sendMessageDelayed(message, 1500);
                        } else {//非0时提示错误信息
                            String errorMessage = userBeans.getErrmsg();
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = errorMessage;
                            message.arg1 = "217".equals(userBeans.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(message, 0);

                        }
                    }

                    /**
                     * 当请求异常失败时的回调函数
                     */
                    @Override
                    public void onFailure(Exception e) {

                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = "相册加载失败";
                        myHandler.sendMessageDelayed(message, 0);
                    }
                });
    }

    private void checkDate() {
        // First use or a new day stores today's date and sets updateDate, so only the first burst
        // of each day also writes a date-directory record.
        todayDate = mPreferences.getString("todayDate", null);
        if (todayDate == null) {
            todayDate = DateUtil.getNowDateInFormat();
            updateDate = true;
            editor.putString("todayDate", todayDate);
        } else if (!todayDate.equals(DateUtil.getNowDateInFormat())) {
            todayDate = DateUtil.getNowDateInFormat();
            updateDate = true;
            editor.putString("todayDate", todayDate);
        } else {
            updateDate = false;
        }
        editor.apply();
    }

    private void updateData(String prefix, int model, int count) {
        String name;
        // The date record uses model -1 under the name title/deviceName with today's date.
        if (updateDate) {
            //日期目录增加
            name = title + "/" + deviceName;
            AlbumAudio dateDir = new AlbumAudio(-1, name, DateUtil.getNowDateInFormat());
            dateDir.save();
        }

        prePath = prefix;
        // model 0 is a burst of count frames whose prefix may join several paths with commas; only
        // the first path is kept as preview. Example: "a.jpg,b.jpg" with count 2 gives prePath
        // "a.jpg" and adds 2 to countShift. Any other model adds 1.
        if (model == 0) {
            countShift += count;
            if (count > 1) {
                prePath = prePath.substring(0, prePath.indexOf(","));
            }
        } else {
            countShift++;
        }
        name = title + "/" + deviceName;
        AlbumAudio album = new AlbumAudio(model, count, prefix
                , DateUtil.getNowDateInYMD(), name, DateUtil.getNowTimeInHMS());
        album.save();
        // The new entry goes to the front of mSource and the strip scrolls to it.
        mSource.add(0, album);
        main_rv.smoothScrollToPosition(0);

    }
    private void updateDir() {
        // Nothing was captured, so the stored counts are left alone.
        if (countShift == 0) {
            return;
        }

        List<AlbumDir> dirList = LitePal
                .where("userId = ? and cate = ?", userId, title)
                .find(AlbumDir.class);
        List<AlbumDir> allDirList = LitePal
                .where("userId = ? and cate = ?", userId, "全部")
                .find(AlbumDir.class);
        // Expects at least one "全部" directory record for this user; it is updated along with the
        // album's own directories.
        dirList.add(allDirList.get(0));
        Log.v("TAG", "update count:" + countShift + ",update path:" + prePath);
        for (AlbumDir dir : dirList) {
            // Only level-0 records and the record titled with the current deviceName get the added
            // count and new preview path.
            if (dir.getLevel() == 0 || deviceName.equals(dir.getTitle())) {
                dir.setCount(dir.getCount() + countShift);
                dir.setPrePath(prePath);
            }
        }

        LitePal.saveAll(dirList);
    }


    private void onKuaijin() {
        // Steps 1, 2, 3, 4 show x1, x2, x4, x8, and the step after 4 returns to 1.
        if (addNumber == 1) {
            addNumber = 2;
            toast("x2");
        } else if (addNumber == 2) {
            addNumber = 3;
            toast("x4");
        } else if (addNumber == 3) {
            addNumber = 4;
            toast("x8");
        } else {
            addNumber = 1;
            toast("x1");
        }
    }

    private void onKuaitui() {
        if (minusNumber == 1) {
            minusNumber = 2;
            toast("-x2");
        } else if (minusNumber == 2) {
            minusNumber = 3;
            toast("-x4");
        } else if (minusNumber == 3) {
            minusNumber = 4;
            toast("-x8");
        } else {
            minusNumber = 1;
            toast("x1");
        }
    }

    /**
     * Currently selected camera; null until the first camera list arrives, and most request and
     * display methods read it.
     */
    private PatrolListBean patrolBean;

    private void keepImage() {
        Log.v("zk", "videoPlatformToken = " + videoPlatformToken);
        Log.v("zk", "sessionId = " + sessionId);
        // Builds a frame-grab URL for the current camera's token and stores it as the camera's
        // thumbnail.
        String url = "http://video.example:8089/api/v1/GetImage?token=" + videoPlatformToken;
        Log.v("zk", "thumbnailUrl = " + url);
        saveThumbnail(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back leaves full screen first; otherwise it stores a thumbnail of the current
                // camera and closes, and returning true stops the default handling.
                if (isFullScreen) {
                    smallScreen();
                    smallScreenViewGONE();
                } else {
                    keepImage();
                    finish();
                }
                return true;


        }
        return super.onKeyDown(keyCode, event);
    }

    private int year;
    private int month;
    private int day;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void clickDate(CustomDate date) throws ParseException {
        // A date tap moves the ruler to the picked day at the picked hour and minute, closes the
        // dialog and asks the page for playback from that moment to 23:59:59 the same day.
        String string = "日期:" + date.year + "/" + date.month + "/" + date.day;
        year = date.year;
        month = date.month;
        day = date.day;
        monthText.setText(string);
        // The string joins CustomDate.toString() with the unpadded hour and minute; dateToStamp
        // then parses it, and a mismatch raises ParseException to the caller.
        long time = dateToStamp(date.toString() + " " + hours + ":" + minutes + ":" + "00");
        ruler_view.setCurrentTimeMillis(time);
        ruler_view.openMove();
        cancelOn();
        // Fields are zero-padded here, giving a start of the form yyyy-MM-ddTHHmm00+08 and an end
        // of the form yyyy-MM-ddT235959+08.
        date1 = String.format(Locale.US, "%04d-%02d-%02dT%02d%02d00+08", year, month, day, hours, minutes);
        date2 = String.format(Locale.US, "%04d-%02d-%02dT235959+08", year, month, day);
        String callJSBack = "callJSBack(" + toJsString(videoPlatformToken) + "," + toJsString(date1) + "," + toJsString(date2) + ")";
        webView.evaluateJavascript(callJSBack, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    @Override
    public void changeDate(CustomDate date) {
        // A calendar swipe only updates the label and the remembered day; no playback is
        // requested.
        String string = "日期:" + date.year + "/" + date.month + "/" + date.day;
        year = date.year;
        month = date.month;
        day = date.day;
        monthText.setText(string);
    }


    public Long dateToStamp(String time) throws ParseException {
        // Parses "yyyy-MM-dd HH:mm:ss" in the device time zone and returns epoch milliseconds;
        // numeric fields also accept single digits, so an hour of 9 and minute of 5 parse.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(time);
        long ts = date.getTime();
        return ts;
    }

    //初始化播放的范围
    private void initVideoSize() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Integer division comes first: a 1080 px wide display gives 1080 / 16 = 67, then 67 * 9 =
        // 603 px rather than 607. The WebView and its touch overlay share the parameters so the
        // overlay covers the player exactly.
        params.height = getWidth() / 16 * 9;
        webView.setLayoutParams(params);
        view.setLayoutParams(params);

    }

    private void initList() {

        // The dialog starts translated down by the full display height, fully off screen, until
        // onPull brings it back.
        dialogHeiget = getWindowManager().getDefaultDisplay().getHeight();
        rel_bottom_dialog.setTranslationY(dialogHeiget);
        hours = cal.get(Calendar.HOUR_OF_DAY);
        minutes = cal.get(Calendar.MINUTE);
        second = cal.get(Calendar.SECOND);
        timeText.setText("时间:" + hours + ":" + minutes);
        list1.setOnScrollListener(this);
        list2.setOnScrollListener(this);
        for (int i = 0; i < 24; i++) { //将数字加到ArrayList
            listarr.add(i);
        }
        for (int j = 0; j < 60; j++) {
            listarr2.add(j);
        }
        adapter1 = new VideoTimeAdapter(mContext, listarr, hours);
        list1.setAdapter(adapter1);
        adapter2 = new VideoTimeAdapter(mContext, listarr2, minutes);
        list2.setAdapter(adapter2);
        // Selecting one row above the current value puts it second from the top, where
        // onScrollStateChanged reads curHours + 1.
        list1.setSelection(hours - 1);
        list2.setSelection(minutes - 1);
    }

    public void secToTime(int time) {
        // Splits seconds into hours, minutes and seconds; 125 gives 2 minutes 5 seconds with hours
        // untouched, and 3725 gives 1 hour 2 minutes 5 seconds. A value of 0 or less changes
        // nothing, and over 99 hours returns with minutes still holding the total.
        if (time <= 0)
            return;
        else {
            minutes = time / 60;
            if (minutes < 60) {
                second = time % 60;
            } else {
                hours = minutes / 60;
                if (hours > 99)
                    return;
                minutes = minutes % 60;
                second = time - hours * 3600 - minutes * 60;
            }
        }
    }

    public AudioParam getAudioParam() {
        // Fixed audio parameters: frequency 8000 with channel and sample-bit fields both 2.
        AudioParam audioParam = new AudioParam();
        audioParam.mFrequency = 8000;
        audioParam.mChannel = 2;
        audioParam.mSampBit = 2;
        return audioParam;
    }

    public int getWidth() {
        WindowManager windowManager = this.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Width in pixels of the default display, used for the player height.
        return displayMetrics.widthPixels;
    }

    private void fullScreen() {
        // Hides the status bar, forces landscape and stretches player and overlay to fill the
        // window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        showFullSurface();
    }

    //巡店全屏播放界面里面
    private void showFullSurface() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        view.setLayoutParams(params);
    }

    private void smallScreen() {
        // setFlags changes only the bits in the mask, so this clears FLAG_FULLSCREEN and leaves
        // FLAG_FORCE_NOT_FULLSCREEN unset.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        showSmallSurface();
    }

    private void showSmallSurface() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Portrait height after leaving full screen is width / 10 * 6, e.g. 1080 px gives 648 px,
        // taller than the 603 px set at start-up.
        params.height = getWidth() / 10 * 6;
        webView.setLayoutParams(params);
        view.setLayoutParams(params);
    }

    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE;
    }

    private void setViewPager() {

        // Three cards are reused across all pages; page p shows card p % 3. This array is local,
        // and the field mShowViews is read back from the adapter later.
        CalendarCard[] mShowViews = new CalendarCard[3];
        for (int i = 0; i < mShowViews.length; i++) {
            mShowViews[i] = new CalendarCard(this, this);
        }
        adapter = new CalendarViewAdapter<>(mShowViews);
        mViewPager.setAdapter(adapter);
        // Opening on item 498 leaves room to swipe either way and matches mCurrentIndex.
        mViewPager.setCurrentItem(498);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                measureDirection(position);
                updateCalendarView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void measureDirection(int position) {
        // Example: moving from 498 to 499 is RIGHT; an unchanged position leaves the direction as
        // it was.
        if (position > mCurrentIndex) {
            mDirection = SildeDirection.RIGHT;

        } else if (position < mCurrentIndex) {
            mDirection = SildeDirection.LEFT;
        }
        mCurrentIndex = position;
    }

    private void updateCalendarView(int position) {
        mShowViews = adapter.getAllItems();
        if (mDirection == SildeDirection.RIGHT) {
            // The card for page 499 is 499 % 3 = 1, so card 1 runs the slide.
            mShowViews[position % mShowViews.length].rightSlide();//执行右滑动画
        } else if (mDirection == SildeDirection.LEFT) {
            mShowViews[position % mShowViews.length].leftSlide();  //执行左滑动画
        }
        mDirection = SildeDirection.NO_SILDE;
    }

    public void cancelOn() {
        // Slides the dialog down by the display height over duration ms and pins the final offset
        // when the animation ends, then removes the dimming view.
        bottomDialogAnimator = rel_bottom_dialog.animate()
                .translationY(dialogHeiget)
                .setDuration(duration);

        bottomDialogAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_bottom_dialog.setTranslationY(dialogHeiget);
            }
        });
        bottomDialogAnimator.start();
        view_black.setVisibility(View.GONE);
    }

    public void onPull() {
        // Brings the dialog from its parked offset back to 0 and shows the dimming view, whose tap
        // calls cancelOn.
        rel_bottom_dialog.setVisibility(View.VISIBLE);

        bottomDialogAnimator = rel_bottom_dialog.animate()
                .translationY(0)
                .setDuration(duration);

        bottomDialogAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_bottom_dialog.setTranslationY(0);
            }
        });
        bottomDialogAnimator.start();
        view_black.setVisibility(View.VISIBLE);
    }

    private static String toJsString(String value) {
        return new Gson().toJson(String.valueOf(value));
    }

    public class JavaScriptinterface {

        Context c = null;

        public JavaScriptinterface(Context c) {
            this.c = c;
        }

        // 页面回传回放会话
        @JavascriptInterface
        public void showToast(String toast) {
            // Despite its name this stores the playback session the page reports; WebView runs
            // such calls on a thread other than the main one.
            pbSessionId = toast;
        }
    }

    private void snapshot() {
        // Live snapshot of the current camera; a success reply's relative image path becomes
        // message 3, which saves it to the album.
        HttpUtils.with(this)
                .url("http://video.example:8089/api/v1/Snapshot")
                .param("token", videoPlatformToken)
                .param("session", sessionId)

                .post(new HttpCallback() {
                    /**
                     * 请求返回成功
                     */
                    @Override
                    public void onSuccess(String response) {
                        H5sBean h5sBean = new Gson()
                                .fromJson(response,
                                        ConnectionManager.getInstance().type(H5sBean.class, String.class));
                        if (h5sBean.isbStatus()) {
                            Message message = Message.obtain();
                            message.what = 3;
                            message.obj = h5sBean.getStrUrl();
                            myHandler.sendMessageDelayed(message, 0);
                        } else {
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = h5sBean.getStrCode();
                            myHandler.sendMessageDelayed(message, 0);
                        }
                    }

                    /**
                     * 请求异常
                     */
                    @Override
                    public void onFailure(Exception e) {

                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = "抓拍失败";
                        myHandler.sendMessageDelayed(message, 0);
                    }
                });
    }

    private void pbSnapshot(){
        // Snapshot from the playback stream, which also needs the session the page reported.
        HttpUtils.with(this)
                .url("http://video.example:8089/api/v1/PbSnapshot")
                .param("token", videoPlatformToken)
                .param("session", sessionId)
                .param("pbsession", pbSessionId)
                .post(new HttpCallback() {
                    /**
                     * 请求返回成功
                     */
                    @Override
                    public void onSuccess(String response) {
                        H5sBean h5sBean = new Gson()
                                .fromJson(response,
                                        ConnectionManager.getInstance().type(H5sBean.class, String.class));
                        if (h5sBean.isbStatus()) {
                            Message message = Message.obtain();
                            message.what = 3;
                            message.obj = h5sBean.getStrUrl();
                            myHandler.sendMessageDelayed(message, 0);
                        } else {
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = h5sBean.getStrCode();
                            myHandler.sendMessageDelayed(message, 0);
                        }
                    }

                    /**
                     * 请求异常
                     */
                    @Override
                    public void onFailure(Exception e) {

                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = "抓拍失败";
                        myHandler.sendMessageDelayed(message, 0);
                    }
                });
    }

    private void manualRecordStart(){
        // Clearing the name first means message 44 saves only a URL returned for this recording.
        videoFileName = null;

        HttpUtils.with(this)
                .url("http://video.example:8089/api/v1/ManualRecordStart")
                .param("token", videoPlatformToken)
                .param("session", sessionId)
                .param("alwayscreate", true)
                .param("limittime", 180)
                .post(new HttpCallback() {
                    /**
                     * 请求返回成功
                     */
                    @Override
                    public void onSuccess(String response) {

                        H5sBean h5sBean = new Gson()
                                .fromJson(response,
                                        ConnectionManager.getInstance().type(H5sBean.class, String.class));
                        if (h5sBean.isbStatus()) {
                            Message message = Message.obtain();
                            message.what = 4;
                            message.obj = h5sBean.getStrUrl();
                            myHandler.sendMessageDelayed(message, 0);
                        } else {
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = h5sBean.getStrCode();
                            myHandler.sendMessageDelayed(message, 0);
                        }
                    }

                    /**
                     * 请求异常
                     */
                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    private void manualRecordStop() {

        HttpUtils.with(this)
                .url("http://video.example:8089/api/v1/ManualRecordStop")
                .param("token", videoPlatformToken)
                .param("session", sessionId)
                .post(new HttpCallback() {
                    /**
                     * 请求返回成功
                     */
                    @Override
                    public void onSuccess(String response) {
                        H5sBean h5sBean = new Gson()
                                .fromJson(response,
                                        ConnectionManager.getInstance().type(H5sBean.class, String.class));
                        if (h5sBean.isbStatus()) {
                            Message message = Message.obtain();
                            message.what = 44;
                            // Message 44 carries the success status and triggers the album save of
                            // the name stored by message 4.
                            message.obj = h5sBean.isbStatus();
                            myHandler.sendMessageDelayed(message, 0);
                        } else {
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = h5sBean.getStrCode();
                            myHandler.sendMessageDelayed(message, 0);
                        }
                    }

                    /**
                     * 请求异常
                     */
                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    private void saveUserAlbum(String url, int type) {
        Log.v("zk","");
        // Records a captured item in the user's album: type 1 for a snapshot URL, type 2 for a
        // recording URL, tied to the current camera channel.
        HttpUtils.with(this)
                .url("http://video.example:8080/a/sys/userFootprint/api/saveUserAlbum")
                .param("token", token)
                .param("type", type)
                .param("videoChannelName", patrolBean.getChannel().getId())
                .param("url", url)
                .param("remarks", "") //备注
                .post(new HttpCallback() {
                    /**
                     * 请求返回成功
                     */
                    @Override
                    public void onSuccess(String response) {
                        Gson gson = new Gson();
                        HomeNewBean userBeans = gson.fromJson(response, ConnectionManager.getInstance().type(HomeNewBean.class,String.class));
                        String errCode = userBeans.getErrcode();
                        if (errCode.equals("0")) {
                            Message message = Message.obtain();
                            message.what = 33;
                            myHandler.sendMessageDelayed(message, 0);
                        } else {//非0时提示错误信息
                            String errorMessage = userBeans.getErrmsg();
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = errorMessage;
                            message.arg1 = "217".equals(userBeans.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(message, 0);
                        }
                    }

                    /**
                     * 请求异常
                     */
                    @Override
                    public void onFailure(Exception e) {

                        Message message = Message.obtain();
                        message.what = 1;
                        // The failure text depends on type, 1 for snapshot and otherwise
                        // recording.
                        message.obj = type == 1 ? "抓拍保存失败" : "录像保存失败";
                        myHandler.sendMessageDelayed(message, 0);
                    }
                });
    }


    private void smallScreenViewGONE() {
        // Hides the extra full-screen controls after leaving full screen.
        tv_city_address.setVisibility(View.GONE);
        btn_continuous_beat.setVisibility(View.GONE);
        btn_screen_cap.setVisibility(View.GONE);
        btn_snap.setVisibility(View.GONE);
        screen_live_right.setVisibility(View.GONE);
        lin_zoom.setVisibility(View.GONE);
    }

    private void fullScreenViewVisible() {
        tv_city_address.setVisibility(View.VISIBLE);
        btn_continuous_beat.setVisibility(View.VISIBLE);
        btn_snap.setVisibility(View.VISIBLE);
        screen_live_right.setVisibility(View.VISIBLE);
        // Zoom buttons appear only for cameras with a zoom flag other than "0", and focus and iris
        // stay hidden then.
        if (patrolBean != null && !patrolBean.getIsZoom().equals("0")) {
            lin_zoom.setVisibility(View.VISIBLE);
            rel_focus.setVisibility(View.GONE);
            rel_iris.setVisibility(View.GONE);
        }
    }


    public void saveThumbnail(String thumbnailUrl) {
        // Quietly does nothing without a selected camera, a video record or a URL.
        if(patrolBean == null || patrolBean.getVideo() == null || thumbnailUrl == null){
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("videoId", patrolBean.getVideo().getId())
                .add("channel", patrolBean.getChannel().getChannel())
                .add("thumbnailUrl", thumbnailUrl)
                .build();

        Request request = new Request.Builder()
                .url("http://video.example:8080/a/videos/videosChannelName/api/saveThumbnail")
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

                    String responseText = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType listType = ConnectionManager.getInstance().type(HomeNewBean.class, DataListBean.class);
                    HomeNewBean resultBean = gson.fromJson(responseText, listType);
                    String errCode = resultBean.getErrcode();
                    // A saved thumbnail triggers getVideo(3), which refreshes the camera strip
                    // through message 222 without changing the selection.
                    if (errCode.equals("0")) {
                        getVideo(3);

                    } else {//非0时提示错误信息
                        String errorMessage = resultBean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errorMessage;
                        message.arg1 = "217".equals(resultBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

    private void toast(String msg) {
        // One Toast is reused so a new message replaces the one showing instead of queuing after
        // it.
        if (mToast == null) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    private void showPopupWindow() {
        // The height is measured once, from where the preset button sits the first time the popup
        // opens.
        if(pop_heigh == 0){
            initPopHeigh();
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.view_preset, null);
        View rootview = getWindow().getDecorView();
        initPresetView(contentView);
        // The left and top overlays are hidden under the popup and restored by the dismiss
        // listener.
        screen_live_left.setVisibility(View.GONE);
        screen_live_top.setVisibility(View.GONE);
        popupWindow = new PopupWindow(this);
        popupWindow.setHeight(pop_heigh);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable plus outside-touchable lets a tap outside or the back key dismiss it; the
        // transparent background drawable lets the popup handle those outside touches.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.BottomDialogAnimation);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0,
                0);
        popupWindow.setOnDismissListener(() -> {

            // Stamping lastTime stops the same tap that closed the popup from reopening it through
            // the preset button.
            lastTime = System.currentTimeMillis();
            preset_name.setText("");
            screen_live_left.setVisibility(View.VISIBLE);
            screen_live_top.setVisibility(View.VISIBLE);
        });
    }

    private void initPresetView(View view){
        preset_name = view.findViewById(R.id.preset_name);
        btn_set_preset = view.findViewById(R.id.btn_set_preset);
        set_preset = view.findViewById(R.id.set_preset);
        ll_preset = view.findViewById(R.id.ll_preset);
        cancel_setting = view.findViewById(R.id.cancel_setting);
        preset_list = view.findViewById(R.id.preset_list);
        edBack = view.findViewById(R.id.ed_back);
        moveUp = view.findViewById(R.id.move_up);
        moveLeft = view.findViewById(R.id.move_left);
        moveRight = view.findViewById(R.id.move_right);
        moveDown = view.findViewById(R.id.move_down);
        // Saving sends the preset to the camera first, then to the server record, both with the
        // same pointId.
        btn_set_preset.setOnClickListener(view1 -> {
            setCloudPresetPoint();
            setPresetPoint();
        });
        edBack.setOnClickListener(view1 -> {
            ll_preset.setVisibility(View.VISIBLE);
            cancel_setting.setVisibility(View.VISIBLE);
            set_preset.setVisibility(View.GONE);
        });
        // Leaves edit mode and returns the grid to MODULE_SET; presetAdapter is created by message
        // 12.
        cancel_setting.setOnClickListener(view1 -> {
            cancel_setting.setVisibility(View.GONE);
            presetAdapter.setModule(PresetAdapter.MODULE_SET);
            presetAdapter.notifyDataSetChanged();
        });

        initMove();
        // The preset list arrives later through message 12, which builds the grid and its
        // listeners.
        getPresetList();
    }

    private void initPopHeigh(){
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        int[] location = new int[2];
        preset.getLocationInWindow(location);
        // Height from just below the preset button to the bottom of the display, less 5 px; e.g.
        // display 1920, button top 700 and button height 100 give 1115.
        pop_heigh = heightPixels - location[1] - preset.getHeight() - 5;
    }

    ImageView edBack;
    ImageView moveUp;
    ImageView moveLeft;
    ImageView moveRight;
    ImageView moveDown;

    @SuppressLint("ClickableViewAccessibility")
    private void initMove() {

        // Popup arrows steer the camera like the main ones: press sends the direction, release
        // sends "stop".
        moveUp.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    action = "up";
                    Ptz(action);
                    break;
                case MotionEvent.ACTION_UP:
                    action = "stop";
                    Ptz(action);
                    break;
            }
            return true;

        });
        moveLeft.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    action = "left";
                    Ptz(action);
                    break;
                case MotionEvent.ACTION_UP:
                    action = "stop";
                    Ptz(action);
                    break;
            }
            return true;
        });
        moveRight.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    action = "right";
                    Ptz(action);
                    break;
                case MotionEvent.ACTION_UP:
                    action = "stop";
                    Ptz(action);
                    break;
            }
            return true;
        });
        moveDown.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    action = "down";
                    Ptz(action);
                    break;
                case MotionEvent.ACTION_UP:
                    action = "stop";
                    Ptz(action);
                    break;
            }
            return true;
        });
    }

    private void getPresetList() {
        if(token == null){
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("patrolParaId",patroltList.get(number).getId())
                .build();
        Request request = new Request.Builder()
                .url("http://video.example:8080/a/patrol/presetPointConf/api/get_data")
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
                    String responseText = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType listType = ConnectionManager.getInstance().type(List.class, PresetBean.class);
                    HomeNewBean userBeans = gson.fromJson(responseText, ConnectionManager.getInstance().type(HomeNewBean.class,listType));
                    String errCode = userBeans.getErrcode();
                    if (errCode.equals("0")) {
                        Message message = Message.obtain();
                        message.what =12 ;
                        message.obj = userBeans.getData();
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errorMessage = userBeans.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errorMessage;
                        message.arg1 = "217".equals(userBeans.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private void setCloudPresetPoint() {
        HttpUtils.with(this)
                .url("http://video.example:8089/api/v1/SetPreset")
                .param("session", sessionId)
                .param("token", videoPlatformToken)
                .param("presetname", "" + pointId)
                .param("presettoken", "" + pointId)
                .get(new HttpCallback() {
                    /**
                     * 当请求成功时的回调函数
                     */
                    @Override
                    public void onSuccess(String response) {
                        // Only a failure is reported; a stored preset gives no message of its own.
                        H5sBean h5Bean = new Gson().fromJson(response, new TypeToken<H5sBean<String>>() {}.getType());
                        Message message = Message.obtain();
                        if (!h5Bean.isbStatus()) {
                            message.what = 1;
                            message.obj = h5Bean.getStrCode();
                            myHandler.sendMessage(message);
                        }
                    }

                    /**
                     * 当请求异常失败时的回调函数
                     */
                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    private void delCloudPresetPoint(String presetToken) {
        HttpUtils.with(this)
                .url("http://video.example:8089/api/v1/DelPreset")
                .param("session", sessionId)
                .param("token", videoPlatformToken)
                .param("presettoken", ""+presetToken)
                .get(new HttpCallback() {
                    /**
                     * 当请求成功时的回调函数
                     */
                    @Override
                    public void onSuccess(String response) {
                        // The preset is removed from the camera by its number; success is silent.
                        H5sBean h5Bean = new Gson().fromJson(response, new TypeToken<H5sBean<String>>() {}.getType());
                        Message message = Message.obtain();
                        if (!h5Bean.isbStatus()) {
                            message.what = 1;
                            message.obj = h5Bean.getStrCode();
                            myHandler.sendMessage(message);
                        }
                    }

                    /**
                     * 当请求异常失败时的回调函数
                     */
                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    private void setPresetPoint() {
        if(token == null){
            return;
        }
        FormBody.Builder params = new FormBody.Builder();
        params.add("token", token);
        params.add("patrolParaId", patroltList.get(number).getId());
        // The name comes from the popup's field; pointId is the number chosen when the form was
        // opened.
        params.add("name", preset_name.getText().toString());
        params.add("presetPointNo", ""+pointId);
        // preset_module 1 (edit) also sends the existing record's id so the server updates it; 0
        // creates a new record.
        if(preset_module == 1){
            params.add("id", presetAdapter.getList().get(adapterPosion).getId());
        }
        FormBody body = params.build();
        Request request = new Request.Builder()
                .url("http://video.example:8080/a/patrol/presetPointConf/api/saveConf")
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
                    String responseText = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean userBeans = gson.fromJson(responseText, ConnectionManager.getInstance().type(HomeNewBean.class,Object.class));
                    String errCode = userBeans.getErrcode();
                    if (errCode.equals("0")) {
                        Message message = Message.obtain();
                        message.what =13 ;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errorMessage = userBeans.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errorMessage;
                        message.arg1 = "217".equals(userBeans.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Row of the preset being edited, and whether the form edits (1) or creates (0); both are set
     * when the form opens.
     */
    private int adapterPosion;
    int preset_module;
    private void DelPresetPoint(String id) {
        if(token == null){
            return;
        }
        FormBody.Builder params = new FormBody.Builder();
        params.add("token", token);
        params.add("id", id);
        FormBody body = params.build();
        Request request = new Request.Builder()
                .url("http://video.example:8080/a/patrol/presetPointConf/api/delConf")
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
                    String responseText = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean userBeans = gson.fromJson(responseText, ConnectionManager.getInstance().type(HomeNewBean.class,Object.class));
                    String errCode = userBeans.getErrcode();
                    if (errCode.equals("0")) {
                        Message message = Message.obtain();
                        message.what =14 ;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errorMessage = userBeans.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errorMessage;
                        message.arg1 = "217".equals(userBeans.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Asks the server whether the user holds the given function permission; on errcode "0" the
     * first returned entry's presetConf flag becomes isPointSetting, otherwise it is false.
     */
    private void getPermission(String permissions) {
        if(token == null){
            return;
        }
        FormBody.Builder params = new FormBody.Builder();
        params.add("token", token);
        params.add("permissions", permissions);
        FormBody body = params.build();
        Request request = new Request.Builder()
                .url("http://video.example:8080/a/sys/user/api/funAclCheck")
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
                    String responseText = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType listType2 = ConnectionManager.getInstance().type(List.class, LongPatrolActivity.Permission.class);
                    HomeNewBean<List<LongPatrolActivity.Permission>> userBeans = gson.fromJson(responseText,
                            ConnectionManager.getInstance().type(HomeNewBean.class,listType2));
                    String errCode = userBeans.getErrcode();
                    if (errCode.equals("0")) {
                        Message message = Message.obtain();
                        // getData() must hold at least one entry on success.
                        isPointSetting = userBeans.getData().get(0).isPresetConf();
                    } else {
                        String errorMessage = userBeans.getErrmsg();
                        Message message = Message.obtain();
                        isPointSetting = false;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private int getAddPointId(){
        // Returns the smallest positive preset number not in use: numbers 1, 2, 4 give 3; 1, 2, 3
        // find no gap and give size + 1 = 4; an empty list gives 1.
        List<PresetBean> list = presetAdapter.getList();
        if(list != null && list.size() > 0){
            List<Integer> integerList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                integerList.add(Integer.valueOf(list.get(i).getPresetPointNo()));
            }
            for (int i = 1; i <= integerList.size(); i++) {
                if(!integerList.contains(i)){
                    return i;
                }
            }
        }
        return list.size()+1;
    }

    private int  getNumber(int number){
        // Ignores its argument and always returns 0.
        number = 0;
        return number;
    }

    private void refreshData(){
    }

}
