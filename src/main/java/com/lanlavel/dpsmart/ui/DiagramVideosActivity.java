/*
 * Shows one camera channel in a WebView-hosted player page and adds snapshot, recording-timer,
 * playback-time and album controls around it. onCreate reads the channel, store and token from the
 * launching Intent and SharedPreferences, sizes and loads the WebView, and requests the album
 * list; when the page first reports full progress, the ruler is set up and the video platform
 * token is passed into the page through evaluateJavascript. Network callbacks never touch views
 * themselves: they post Message codes to myHandler, which chains snapshot, saveUserAlbum and album
 * reload. A JavaScript interface named android lets the page replace pbSessionId, which decides
 * whether snapshots use the live or the playback endpoint.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.AlarmCauseAdapter;
import com.lanlavel.dpsmart.adapter.AlbumImageAdapter;
import com.lanlavel.dpsmart.adapter.CalendarViewAdapter;
import com.lanlavel.dpsmart.adapter.IncreaseAudioAdapter;
import com.lanlavel.dpsmart.adapter.VideoTimeAdapter;
import com.lanlavel.dpsmart.bean.AlbumAudio;
import com.lanlavel.dpsmart.bean.CustomDate;
import com.lanlavel.dpsmart.bean.H5sBean;
import com.lanlavel.dpsmart.data.ViewVisibilityManager;
import com.lanlavel.dpsmart.entity.AlertVideoData;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.SelectUserAlbumBean;
import com.lanlavel.dpsmart.entity.SelectUserAlbumListBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.CalendarCard;
import com.lanlavel.dpsmart.view.MyJzvdStd;
import com.google.gson.Gson;
import com.hdl.ruler.RulerView;
import com.hdl.ruler.bean.OnBarMoveListener;
import com.hdl.ruler.bean.OnSelectedTimeListener;
import com.hdl.ruler.bean.TimeSlot;
import com.hdl.ruler.utils.DateUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xm.video.MySurfaceView;
import com.xm.view.MyDirection;

import java.io.IOException;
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

/**
 * OnCellClickListener lets CalendarCard cells report clickDate and changeDate, and
 * OnScrollListener lets the two time lists report their first visible row and idle state; both
 * only store values and update labels.
 */
public class DiagramVideosActivity extends AppCompatActivity implements
        CalendarCard.OnCellClickListener,AbsListView.OnScrollListener {

    /**
     * Every BindView field is written by the generated ViewBinder during ButterKnife.bind in
     * onCreate and set back to null by its unbind, so none of them may be read before that bind.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.pbLarge)
    ProgressBar mProgressBar;

    @BindView(R.id.iv_screen)
    ImageView iv_screen;

    @BindView(R.id.btn_live_or_video)
    Button btn_live_or_video;

    @BindView(R.id.btn_definition)
    Button btn_definition;

    @BindView(R.id.iv_screen_full_or_small)
    ImageView getIv_screen_fos;

    @BindView(R.id.screen_live_top)
    RelativeLayout screen_live_top;

    @BindView(R.id.screen_live_left)
    RelativeLayout screen_live_left;

    @BindView(R.id.tv_device_name)
    TextView tv_device_name;

    @BindView(R.id.screen_live_bottom)
    RelativeLayout screen_live_bottom;

    @BindView(R.id.screen_live_right)
    RelativeLayout screen_live_right;

    /**
     * btn_screen_cap, btn_snap and btn_continuous_beat are RelativeLayouts despite the prefix;
     * fullScreenViewVisible shows them and smallScreenViewGONE hides them.
     */
    @BindView(R.id.btn_screen_cap)
    RelativeLayout btn_screen_cap;

    @BindView(R.id.btn_snap)
    RelativeLayout btn_snap;

    @BindView(R.id.btn_continuous_beat)
    RelativeLayout btn_continuous_beat;

    @BindView(R.id.btn_jump_time_change)
    RelativeLayout btn_jump_time_change;

    @BindView(R.id.iv_zhuapai)
    ImageView iv_zhuapai;

    @BindView(R.id.iv_lianpai)
    ImageView iv_lianpai;

    @BindView(R.id.iv_lupin)
    ImageView iv_lupin;

    @BindView(R.id.iv_lupin_icon)
    ImageView iv_lupin_icon;

    @BindView(R.id.iv_jump_time)
    ImageView iv_jump_time;

    @BindView(R.id.lin_dialog_type)
    LinearLayout lin_dialog_type;

    @BindView(R.id.lin_dialog_video)
    LinearLayout lin_dialog_video;

    @BindView(R.id.monthText)
    TextView monthText;

    @BindView(R.id.monthRela)
    RelativeLayout monthRela;

    @BindView(R.id.timeImage)
    ImageView timeImage;

    @BindView(R.id.timeText)
    TextView timeText;

    @BindView(R.id.timeRela)
    RelativeLayout timeRela;

    @BindView(R.id.rel_bottom_dialog)
    LinearLayout rel_bottom_dialog;

    @BindView(R.id.vp_calendar)
    ViewPager mViewPager;

    /**
     * Backdrop shown by onPull and hidden by cancelOn while the bottom dialog is open; tapping it
     * also closes the dialog.
     */
    @BindView(R.id.view_black)
    View view_black;

    @BindView(R.id.alarm_view_black)
    View alarm_view_black;

    @BindView(R.id.rel_month)
    RelativeLayout rel_month;

    @BindView(R.id.rel_time)
    RelativeLayout rel_time;

    /**
     * list1 feeds hours and list2 feeds minutes through onScroll and onScrollStateChanged.
     */
    @BindView(R.id.video_dialog_time_listview1)
    ListView list1;

    @BindView(R.id.video_dialog_time_listview2)
    ListView list2;

    @BindView(R.id.alarm_cause_listview)
    ListView alarm_cause_listview;

    @BindView(R.id.rel_alert_video_bottom_dialog_time_cancel)
    RelativeLayout rel_time_cancel;

    @BindView(R.id.rel_alert_video_bottom_dialog_time_confirm)
    RelativeLayout rel_time_confirm;

    /**
     * Its progress is set to the playback position in seconds by onPlayBackPosLs.
     */
    @BindView(R.id.timeline)
    SeekBar mSeekBar;

    @BindView(R.id.alert_video_iv_play_or_pause)
    RelativeLayout rel_play_or_pause;

    @BindView(R.id.iv_play_or_pause)
    ImageView iv_play_or_pause;

    @BindView(R.id.main_rv)
    RecyclerView main_rv;

    @BindView(R.id.main_rela_album)
    RelativeLayout album;

    /**
     * Counts recording time; the recording toggle resets its base before starting it.
     */
    @BindView(R.id.timer)
    Chronometer timer;

    /**
     * Visible while btn_continuous_beat or iv_lianpai is held down; message 8 clears and hides it.
     */
    @BindView(R.id.counter)
    TextView counter;

    @BindView(R.id.rel_timer)
    RelativeLayout rel_timer;

    @BindView(R.id.direction)
    MyDirection mDirections;

    @BindView(R.id.detail_tv1)
    TextView detail_tv1;

    @BindView(R.id.detail_tv2)
    TextView detail_tv2;

    @BindView(R.id.detail_tv3)
    TextView detail_tv3;

    @BindView(R.id.detail_tv4)
    TextView detail_tv4;

    @BindView(R.id.detail_tv5)
    TextView detail_tv5;

    @BindView(R.id.detail_tv6)
    TextView detail_tv6;

    @BindView(R.id.iv_screen_icon)
    ImageView iv_screen_icon;

    @BindView(R.id.scrollView_alert_video_bottom)
    ScrollView scrollView_alert_video_bottom;

    @BindView(R.id.rel_alert_tv)
    RelativeLayout rel_alert_tv;

    @BindView(R.id.rel_alert_recyclerView)
    RelativeLayout rel_alert_recyclerView;

    @BindView(R.id.iv_back_icon)
    ImageView iv_back_icon;

    @BindView(R.id.lin_rela_album)
    LinearLayout lin_rela_album;

    @BindView(R.id.rel_ruler)
    RelativeLayout rel_ruler;

    @BindView(R.id.jz_video)
    MyJzvdStd jz_video;

    @BindView(R.id.tv_choise_time)
    TextView tv_choise_time;

    @BindView(R.id.ruler_view)
    RulerView ruler_view;

    @BindView(R.id.tv_jump_icon)
    TextView tv_jump_icon;

    @BindView(R.id.iv_jump_icon)
    ImageView iv_jump_icon;

    @BindView(R.id.btn_patrol_create_event)
    Button btn_patrol_create_event;

    @BindView(R.id.rel_zhuapai)
    RelativeLayout rel_zhuapai;

    @BindView(R.id.rel_lianpai)
    RelativeLayout rel_lianpai;

    @BindView(R.id.rel_lupin)
    RelativeLayout rel_lupin;

    @BindView(R.id.rel_talk_back)
    RelativeLayout rel_talk_back;

    @BindView(R.id.rel_jump_time)
    RelativeLayout rel_jump_time;

    ImageView iv_live;
    MiPushMessage message;

    private VideoTimeAdapter adapter1;
    private VideoTimeAdapter adapter2;
    private IncreaseAudioAdapter increaseAudioAdapter;
    private ViewPropertyAnimator bottomDialogAnimator;
    private int dialogHeiget;
    private CalendarViewAdapter<CalendarCard> adapter;
    private CalendarCard[] mShowViews;
    private Context mContext;
    private AlarmCauseAdapter alarmAdapter;
    private AlbumImageAdapter imageAudioAdapter;
    private List<AlbumAudio> mSource;
    /**
     * isZoom equal to "1" shows screen_live_left; initZoom turns isZoom and isCloud into the zoom
     * and cloud-control detail labels.
     */
    private String isZoom = "0", isCloud = "0";
    private boolean isFullScreen = false;
    /**
     * Only selects the icon in onPlayOrStop; starting true means the first tap shows the play
     * icon.
     */
    private boolean isVideoPlaying = true;
    /**
     * isClick records whether myOneCallBack last showed the overlay panels; isLive and isBiaoqing
     * record which selector panel is open.
     */
    private boolean isClick = false, isBiaoqing = false,isLive=false;
    /**
     * mCurrentIndex starts at 498 and is the page index measureDirection compares against; year,
     * month and day hold the date last reported by the calendar.
     */
    private int mCurrentIndex = 498, year, month, day;
    /**
     * curHours and curMinutes are the first visible rows of list1 and list2, written by onScroll.
     */
    private int curHours,curMinutes,curAlarm;
    /**
     * Integer, not int: both stay null until a time list settles, and compareTime unboxes them, so
     * they must be set before it reaches its hour and minute checks.
     */
    private Integer hours,minutes;
    private String timeing, channelId, deviceName, storeName;
    private SharedPreferences sp;
    private String userId, token;
    private String currentTime,alarmvideo,alertId,alarmCauseName,alarmCauseId,
            alarmPic,alarmDetailId,label,storeId,domainName;
    /**
     * Set by measureDirection and reset to NO_SILDE once updateCalendarView has applied it.
     */
    private SildeDirection mDirection = SildeDirection.NO_SILDE;
    private int mCount = 0;
    private Integer second = 0;
    private ArrayList<Integer> listarr = new ArrayList<Integer>();
    private ArrayList<Integer> listarr2 = new ArrayList<Integer>();
    /**
     * Captured once when the activity object is created; compareTime measures against this
     * instant, not the time of the call.
     */
    private Calendar calendar = Calendar.getInstance();
    private ArrayList<SelectUserAlbumListBean> albumList;
    /**
     * While pbSessionId still equals this initial literal, snapshot clicks call snapshot(); once
     * the page's showToast replaces it they call pbSnapshot() with it as pbsession, until leaving
     * playback restores the literal.
     */
    private String pbSessionId = "c1782caf-b670-42d8-ba90-2244d0b0ee83";
    /**
     * true means not recording; btn_screen_cap and iv_lupin flip this same flag, so either one
     * stops a recording the other started.
     */
    private boolean isLupin = true;
    /**
     * true while the playback ruler is shown in place of the album strip.
     */
    private boolean isVideo = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind fills the fields, sp must
        // be opened before initViews reads the token from it, and initViews runs before
        // initWebView so videoPlatformToken is already read when the page's load completion passes
        // it to callJSToken.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_videos);
        ButterKnife.bind(this);
        //设置状态栏
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;
        // The "device" preferences file supplies userId here and token in initViews.
        sp = getSharedPreferences("device", Context.MODE_PRIVATE);
        userId = sp.getString("userId", "");
        initVideoSize();
        initViews();
        initWebView();
        new ViewVisibilityManager(this);
    }

    /**
     * Requires the launching Intent to carry extras: getExtras() is dereferenced for each key, so
     * an Intent without extras throws here, while a single missing key only yields null.
     */
    private void initViews() {
        Intent intent = getIntent();
        videoPlatformToken = intent.getExtras().getString("videoPlatformToken");
        deviceName = intent.getExtras().getString("deviceName");
        channelId = intent.getExtras().getString("channelId");
        storeName = intent.getExtras().getString("storeName");
        storeId = intent.getExtras().getString("storeId");
        label = intent.getExtras().getString("label");
        token = sp.getString("token", "");

        // These controls start hidden, and no code in this class makes them visible again.
        btn_jump_time_change.setVisibility(View.GONE);
        rel_play_or_pause.setVisibility(View.GONE);
        btn_live_or_video.setVisibility(View.GONE);
        btn_definition.setVisibility(View.GONE);
        tv_device_name.setVisibility(View.GONE);
        rel_alert_tv.setVisibility(View.GONE);
        rel_alert_recyclerView.setVisibility(View.GONE);
        mContext = this;
        if (isZoom == null) {
            isZoom = "0";
        }

        if (isZoom.equals("1")) {
            screen_live_left.setVisibility(View.VISIBLE);
        }
        tv_device_name.setText(deviceName);

        //相册
        albumList = new ArrayList<>();
        // Horizontal, non-reversed strip of album thumbnails backed by albumList; handler message
        // 5 later replaces the list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        main_rv.setLayoutManager(linearLayoutManager);
        //设置 Adapter
        imageAudioAdapter = new AlbumImageAdapter(mContext, albumList);
        main_rv.setAdapter(imageAudioAdapter);
        imageAudioAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The whole list is stored in the ConnectionManager singleton before the launch;
                // only the clicked item's fields travel as extras.
                ConnectionManager.getInstance().setAlbumList(albumList);
                String date=albumList.get(position).getCreateDate();
                // Only the part of createDate before the first space is passed as date; with no
                // space, the whole string is passed.
                String[] datearr = date.split(" ");

                Intent intent = new Intent();
                intent.setClass(mContext, DisPlayAlbumActivity.class);
                intent.putExtra("url",albumList.get(position).getUrl());
                intent.putExtra("date",datearr[0]);
                intent.putExtra("storeId",storeId);
                intent.putExtra("storeName",storeName);
                // getVideoChannelName() must be non-null for every clicked item, since its id is
                // read unconditionally.
                intent.putExtra("videoChannelName",albumList.get(position).getVideoChannelName().getId());
                mContext.startActivity(intent);
            }
        });

        // initZoom fills the detail labels; the album request that follows asks for type 1, the
        // type handler case 3 saves snapshots with.
        initZoom();
        //图片
        getImgageById(1);
    }

    /**
     * Shows screen_live_left only for a zoomable camera and writes the six detail lines, the
     * device-type line being fixed text; it runs again when leaving playback mode.
     */
    private void initZoom() {
        if (isZoom.equals("1")) {
            screen_live_left.setVisibility(View.VISIBLE);

        } else {
            screen_live_left.setVisibility(View.GONE);
        }

        //布防详情
        detail_tv1.setText("布防名称： " + deviceName);
        detail_tv2.setText("所属店铺： " + storeName);
        detail_tv3.setText("设备类型： " + "客流摄像头");
        detail_tv4.setText("设备型号： " + label);
        // With the default isZoom "0" this picks the not-zoomable text; any other value, not only
        // "1", picks the zoomable one, whereas the visibility test above needs exactly "1".
        String zoomText = isZoom.equals("0") ? "不可变焦" : "可变焦";
        String cloudText = isCloud.equals("0") ? "不可操作" : "可操作";
        detail_tv5.setText("变焦性能： " + zoomText);
        detail_tv6.setText("可否云台操作： " + cloudText);
    }

    /**
     * Last progress value that triggered setup; once it holds 100, further 100% reports are
     * ignored, so ruler setup and the token call run once per activity.
     */
    private int progress = 0;

    //webview
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        //开启缩放控件
        webView.getSettings().setBuiltInZoomControls(true);
        // Configures the WebView for the player page: JavaScript and DOM storage on, a wide
        // viewport fitted to the screen, media allowed to start without a tap, and file URLs
        // allowed to read other files.
        WebSettings webSettings = webView.getSettings();

        webSettings.setUseWideViewPort(true);//关键点

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);  //支持js
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);//播放音频，多媒体需要用户手动？设置为false为可自动播放
        webView.loadUrl(url);

        //设置Web视图
        webView.addJavascriptInterface(new JavaScriptinterface(this), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This four-argument onReceivedError delivers a description string, shown to the
                // user in a short toast.
                Toast.makeText(mContext, "Oh no! " + description, Toast.LENGTH_SHORT).show();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Tracks pinch zoom in three states: the first call records oldScale as base and
            // newScale as current, a second call that returns to the base re-records current, and
            // every later call only sets SERVERAL_TIME. canSlip is true only when newScale equals
            // the stored currentScale; for example base 1.0, first change to 1.5 gives true, a
            // later change to 2.0 gives false, and a later return to 1.5 gives true again.
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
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
                // Runs once, on the first report of 100: hides the spinner, records 100 so later
                // reports skip this block, builds the ruler, then hands the token to the page's
                // callJSToken function.
                if (newProgress == 100 && progress != 100) {
                    mProgressBar.setVisibility(View.GONE);
                    progress = newProgress;
                    initRuler();
                    String pbCall = "callJSToken('" + jsString(videoPlatformToken) + "')";
                    // evaluateJavascript runs asynchronously; the callback only logs the
                    // function's result, which arrives JSON-encoded.
                    webView.evaluateJavascript(pbCall, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            Log.v("zk", "value = " + s);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the user's album entries of the given type for this channel. Success posts the list
     * as message 5 after 1.5 s; an error code posts message 1 with the server text, and a
     * transport failure posts message 1 with a fixed album-load-failed text, so all results reach
     * views through myHandler.
     */
    private void getImgageById(int type) {
        HttpUtils.with(this).url("http://video.example:8080/a/sys/userFootprint/api/selectUserAlbum")
                .param("token", token)
                .param("type", type + "")
                .param("videoChannelName", channelId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String string) {

                        // Parsed as a HomeNewBean whose data is a SelectUserAlbumBean, using the
                        // parameterized type ConnectionManager builds.
                        HomeNewBean homeNewBean = new Gson().fromJson(string, ConnectionManager.getInstance().type(HomeNewBean.class, SelectUserAlbumBean.class));
                        if (homeNewBean.getErrcode().equals("0")) {
                            Message msg = Message.obtain();
                            msg.what = 5;
                            msg.obj = ((SelectUserAlbumBean) homeNewBean.getData()).getList();
                            myHandler.sendMessageDelayed(msg, 1500);
                        } else {
                            String info = homeNewBean.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = info;
                            // Errcode "217" sets arg1 to 217, which makes handler case 1 skip the
                            // toast; every other code leaves arg1 at 0 and the message is shown.
                            msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(msg, 0);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = "相册加载失败";
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                });
    }

    /**
     * Saves a snapshot URL to the user's album under the given type. Success posts message 4,
     * which toasts and reloads the album; errors follow the same 217 rule as getImgageById, and a
     * transport failure posts a fixed save-failed text.
     */
    private void saveUserAlbum(String snapUrl, final int type) {
        HttpUtils.with(this).url("http://video.example:8080/a/sys/userFootprint/api/saveUserAlbum")
                .param("token", token)
                .param("type", type)
                .param("videoChannelName", channelId)
                .param("url", snapUrl)
                .param("remarks", "")
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String string) {

                        HomeNewBean homeNewBean = new Gson().fromJson(string, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                        if (homeNewBean.getErrcode().equals("0")) {
                            Message msg = Message.obtain();
                            msg.what = 4;
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String info = homeNewBean.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = info;
                            msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(msg, 0);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = "抓拍保存失败";
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                });
    }

    /**
     * Base for the player page, both snapshot endpoints and the relative snapshot paths that
     * handler case 3 turns into full URLs.
     */
    private String URL_8080 = "http://video.example:8089";
    /**
     * Sent as the session parameter by both snapshot calls; no code in this class reassigns it.
     */
    private String sessionId = "c1782caf-b670-42d8-ba90-2244d0b0ee83";
    /**
     * Built from URL_8080 at field initialization; field initializers run in declaration order, so
     * URL_8080 must stay declared above it.
     */
    private String url = URL_8080 + "/monitoring/index2.html";

    /**
     * Filled from the Intent in initViews and passed to the page and to both snapshot endpoints.
     */
    private String videoPlatformToken = "";
    /**
     * date1 and date2 hold the playback start and end strings built in onBarMoveFinish.
     */
    private String date1 = "";
    private String date2 = "";
    private String keepImage = Environment.getExternalStorageDirectory() + "/keepImage";

    private void keepImage() {
    }



    /**
     * Object exposed to page script as android. Its methods are invoked on the WebView's
     * JavaScript thread rather than the main thread, so they must not touch views directly; here
     * they only assign pbSessionId, log, or call keepImage.
     */
    class JavaScriptinterface {
        Context context;

        public JavaScriptinterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showToast(String message) {
            // Despite its name, showToast only stores its argument as pbSessionId, which moves
            // later snapshot clicks from snapshot() to pbSnapshot().
            pbSessionId = message;
        }

        @JavascriptInterface
        public void showLive() {
            Log.v("zk", "showLive");
            keepImage();
        }

        /**
         * Overload chosen when page script passes one argument; it only logs.
         */
        @JavascriptInterface
        public void showLive(String token) {
            Log.v("zk", "showLive token received");
        }
    }

    /**
     * Milliseconds for the bottom dialog slide in onPull and cancelOn.
     */
    private int duration = 500;

    /**
     * Live and playback snapshot endpoints, derived from URL_8080 and so declared after it.
     */
    private String URL_Snapshot = URL_8080 + "/api/v1/Snapshot";
    private String URL_PbSnapshot = URL_8080 + "/api/v1/PbSnapshot";
    /**
     * The three states of the onScaleChanged tracker; times starts at FIRST_TIME.
     */
    private final int FIRST_TIME = 0;
    private final int SECOND_TIME = 1;
    private final int SERVERAL_TIME = 2;
    private float orginalScale = 0;
    private float currentScale = 0;
    private int times = 0;
    private boolean canSlip = false;

    /**
     * Requests a live snapshot with the platform token and session. A true bStatus posts the
     * returned relative path as message 3, which saves it to the album; a false one posts strCode
     * as message 1 with arg1 0, so it is always toasted.
     */
    private void snapshot() {
        HttpUtils.with(this).url(URL_Snapshot)
                .param("token", videoPlatformToken)
                .param("session", sessionId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String string) {
                        H5sBean h5sBean = new Gson().fromJson(string, ConnectionManager.getInstance().type(H5sBean.class, String.class));
                        if (h5sBean.isbStatus()) {
                            Message msg = Message.obtain();
                            msg.what = 3;
                            msg.obj = h5sBean.getStrUrl();
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String info = h5sBean.getStrCode();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = info;
                            myHandler.sendMessageDelayed(msg, 0);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = "抓拍失败";
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                });
    }

    /**
     * Same flow as snapshot, against the playback endpoint and with pbSessionId as the extra
     * pbsession parameter.
     */
    private void pbSnapshot() {
        HttpUtils.with(this).url(URL_PbSnapshot)
                .param("token", videoPlatformToken)
                .param("session", sessionId)
                .param("pbsession", pbSessionId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String string) {
                        H5sBean h5sBean = new Gson().fromJson(string, ConnectionManager.getInstance().type(H5sBean.class, String.class));
                        if (h5sBean.isbStatus()) {
                            Message msg = Message.obtain();
                            msg.what = 3;
                            msg.obj = h5sBean.getStrUrl();
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String info = h5sBean.getStrCode();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = info;
                            myHandler.sendMessageDelayed(msg, 0);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = "抓拍失败";
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                });
    }

    /**
     * 字符串转换为时间戳
     */
    public Long dateToStamp(String time) throws ParseException {
        // Parses in the device's default time zone with pattern yyyy-MM-dd HH:mm:ss and returns
        // epoch milliseconds; a string that does not match raises ParseException to the caller.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(time);
        return date.getTime();
    }

    /**
     * Escapes a value for use inside a single- or double-quoted JavaScript string literal built by
     * hand for evaluateJavascript.
     */
    private static String jsString(String value) {
        // String.valueOf maps null to the text null, so a missing value becomes that word in the
        // script instead of throwing.
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Control characters, both quote kinds, backslash, angle brackets and the U+2028 and
            // U+2029 separators are escaped, since each could end or alter the literal; every
            // other char is copied unchanged.
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>'
                    || c == 0x2028 || c == 0x2029) {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Pads single-digit values to two digits: 7 gives "07", 12 stays "12".
     */
    private String getNumber(int number) {
        String time = number + "";
        if (number < 10) {
            time = "0" + number;
        }
        return time;
    }

    /**
     * Starts the ruler at the current time and wires its callbacks; only the bar-move callbacks do
     * real work, updating tv_choise_time and, when a move ends, asking the page to play back from
     * the chosen time.
     */
    private void initRuler() {
        ruler_view.setCurrentTimeMillis(System.currentTimeMillis());
        ruler_view.setOnSelectedTimeListener(new OnSelectedTimeListener() {
            @Override
            public void onDragging(long startTime, long endTime) {
            }

            // onMaxTime and onMinTime only toast the range-limit messages.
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
            //贴边回调
            @Override
            public void onMoveExceedStartTime() {
            }

            @Override
            public void onMoveExceedEndTime() {
            }

            @Override
            public void onMaxScale() {
            }

            @Override
            public void onMinScale() {
            }

            @Override
            public void onDragBar(boolean isDrag, long time) {
                tv_choise_time.setText(DateUtils.getDateTime(time));
            }

            //时间变化回调
            @Override
            public void onBarMoving(long time) {
                tv_choise_time.setText(DateUtils.getDateTime(time));
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onBarMoveFinish(long time) {
                // A time in the future is clamped to now, and the ruler is reset to that time
                // before the label and request use it.
                if (time > System.currentTimeMillis()){
                    time = System.currentTimeMillis();
                    ruler_view.setCurrentTimeMillis(time);
                    ruler_view.openMove();
                }
                tv_choise_time.setText(DateUtils.getDateTime(time));
                // getDateTime2 must yield a date and a time separated by a space, since split[1]
                // is read unconditionally.
                String dateTime1 = DateUtils.getDateTime2(time);
                String[] split = dateTime1.split(" ");
                // The start joins date, T, time and a +08 suffix; the end joins the same date with
                // the fixed digits 235959 and the same suffix.
                date1 = split[0] + "T" + split[1] + "+08";
                date2 = split[0] + "T" + 235959 + "+08";

                Log.v("zk","date1 = " +date1);
                Log.v("zk","date2 = " +date2);

                // All three arguments go through jsString before being wrapped in single quotes,
                // giving callJSBack('token','start','end').
                String pbCall = "callJSBack('" + jsString(videoPlatformToken) +
                        "','" + jsString(date1)
                        + "','" + jsString(date2) + "'" + ")";
                webView.evaluateJavascript(pbCall, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Log.v("zk","value = " +s);
                    }
                });
            }
        });
        // No TimeSlot is supplied, so the ruler receives an empty list.
        ArrayList<TimeSlot> list = new ArrayList<>();

        ruler_view.setVedioTimeSlot(list);
    }

    /**
     * Handles press and release on the two continuous-capture views: ACTION_DOWN highlights the
     * pressed view and shows counter, ACTION_UP restores a transparent background and posts
     * message 8, which clears and hides counter. Other actions change nothing, and returning true
     * for every event keeps the gesture with this view.
     */
    @OnTouch({R.id.btn_continuous_beat, R.id.iv_lianpai})
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.btn_continuous_beat: {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btn_continuous_beat.setBackgroundResource(R.color.white_35);
                    counter.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    btn_continuous_beat.setBackgroundResource(R.color.transparent);
                    // obtainMessage takes a pooled Message already targeted at myHandler.
                    Message message = myHandler.obtainMessage();
                    message.what = 8;
                    myHandler.sendMessage(message);
                }
                break;
            }
            case R.id.iv_lianpai: {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_lianpai.setBackgroundResource(R.color.white_35);
                    counter.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    iv_lianpai.setBackgroundResource(R.color.transparent);
                    Message message = myHandler.obtainMessage();
                    message.what = 8;
                    myHandler.sendMessage(message);
                }
                break;
            }
        }
        return true;
    }

    /**
     * When list1 or list2 stops scrolling, the row after the first visible one is highlighted, the
     * list snaps so that first row stays on top, and the highlighted row's value becomes hours or
     * minutes. Example: first visible row 5 in list1 highlights position 6, selects 5 and reads
     * hours from item 6.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (view.getId()) {
            case R.id.video_dialog_time_listview1:
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:

                        adapter1.setType(curHours + 1);
                        list1.setSelection(curHours);
                        hours = adapter1.getItem(curHours + 1);
                        timeText.setText("时间:" + hours + ":" + minutes);
                        break;
                }
                break;
            case R.id.video_dialog_time_listview2:
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:

                        adapter2.setType(curMinutes + 1);
                        list2.setSelection(curMinutes);
                        minutes = adapter2.getItem(curMinutes + 1);
                        timeText.setText("时间:" + hours + ":" + minutes);
                        break;
                }
                break;
        }
    }

    /**
     * Only records the first visible row per list; the idle handler above uses it.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        switch (view.getId()) {
            case R.id.video_dialog_time_listview1:
                curHours = firstVisibleItem;//第一个可见的
                break;
            case R.id.video_dialog_time_listview2:
                curMinutes = firstVisibleItem;//第一个可见的
                break;
        }
    }

    /**
     * Back leaves full screen first when isFullScreen is set and finishes the activity otherwise,
     * consuming the key either way; other keys keep default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        Log.v("TAG", "isFullScreen = " + isFullScreen);
        if (isFullScreen) {
            smallScreen();
            smallScreenViewGONE();
        } else {
            this.finish();
        }

        return true;
    }

    /**
     * Single handler for all bound click views, dispatching on the view id; ids without a case
     * fall through the switch and do nothing.
     */
    @OnClick({R.id.iv_screen, R.id.btn_snap, R.id.btn_screen_cap, R.id.btn_live_or_video,
            R.id.btn_definition, R.id.alert_video_iv_play_or_pause, R.id.iv_zhuapai, R.id.btn_jump_time_change,
            R.id.iv_lupin, R.id.iv_jump_time, R.id.monthRela, R.id.timeRela, R.id.view_black,
            R.id.alarm_view_black, R.id.rel_alert_video_bottom_dialog_time_cancel,
            R.id.rel_alert_video_bottom_dialog_time_confirm,R.id.iv_back_icon,R.id.rel_choice_video,
            R.id.rel_choice_live,R.id.btn_patrol_create_event,R.id.main_rela_album})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_patrol_create_event:
                // The Intent field is reused for every launch from here, so each click adds its
                // extras to the same Intent object.
                intent.setClass(mContext, CreateEventActivity.class);
                intent.putExtra("token", token);
                intent.putExtra("storeName", storeName);
                intent.putExtra("storeId", storeId);
                startActivity(intent);
                break;
            case R.id.iv_back_icon:
                if (isFullScreen) {
                    smallScreen();
                    smallScreenViewGONE();
                }else {
                    finish();
                }
                break;
            // isFullScreen changes only in onConfigurationChanged, so this toggle relies on the
            // orientation change that fullScreen or smallScreen requests being delivered there.
            case R.id.iv_screen:
                Log.v("TAG","iv_screen isFullScreen = " +isFullScreen);
                if (isFullScreen) {
                    smallScreen();
                    smallScreenViewGONE();
                } else {
                    fullScreen();
                    fullScreenViewVisible();
                }
                break;

            // Recording toggle: starting swaps both icons to the stop image, shows rel_timer and
            // restarts timer; stopping reverses that. The iv_lupin case below is identical and
            // shares isLupin.
            case R.id.btn_screen_cap:
                if (isLupin) {
                    iv_lupin_icon.setImageResource(R.mipmap.stop_videotape);
                    iv_screen_icon.setImageResource(R.mipmap.stop_videotape);
                    rel_timer.setVisibility(View.VISIBLE);
                    // Setting the base to elapsedRealtime just before start makes the Chronometer
                    // count from zero.
                    timer.setBase(SystemClock.elapsedRealtime());
                    timer.start();
                    isLupin = false;
                } else {
                    timer.stop();
                    iv_lupin_icon.setImageResource(R.mipmap.recording_screen);
                    iv_screen_icon.setImageResource(R.mipmap.recording_screen2);
                    rel_timer.setVisibility(View.GONE);
                    isLupin = true;
                }

                break;

            case R.id.btn_snap://抓拍
                // Comparing with the literal pbSessionId starts with picks live snapshot() until
                // the page supplies a playback session through showToast; iv_zhuapai uses the same
                // test.
                if (pbSessionId.equals("c1782caf-b670-42d8-ba90-2244d0b0ee83")) {
                    snapshot();
                } else {
                    pbSnapshot();
                }
                break;

            case R.id.btn_live_or_video: //直播或录像
                // Opening one selector panel hides the other without clearing its flag; closing
                // either panel clears both flags.
                if (isLive){
                    lin_dialog_type.setVisibility(View.GONE);
                    lin_dialog_video.setVisibility(View.GONE);
                    isLive=false;
                    isBiaoqing=false;
                }else {
                    lin_dialog_type.setVisibility(View.GONE);
                    lin_dialog_video.setVisibility(View.VISIBLE);
                    isLive=true;
                }
                break;

            case R.id.btn_definition: //标准 高清
                if (isBiaoqing){
                    lin_dialog_type.setVisibility(View.GONE);
                    lin_dialog_video.setVisibility(View.GONE);
                    isBiaoqing=false;
                    isLive=false;
                }else {
                    lin_dialog_type.setVisibility(View.VISIBLE);
                    lin_dialog_video.setVisibility(View.GONE);
                    isBiaoqing=true;
                }

                break;

            // Entering playback shows the ruler in place of the album strip; playback itself
            // starts only when a ruler move ends in onBarMoveFinish.
            case R.id.iv_jump_time: //跳转时间
                if (!isVideo) {
                    isVideo = true;
                    rel_ruler.setVisibility(View.VISIBLE);
                    lin_rela_album.setVisibility(View.GONE);
                    iv_jump_icon.setImageResource(R.mipmap.change_video);
                    tv_jump_icon.setText("返回直播");
                }else {
                    // Returning to live restores the album strip and labels, sends the token again
                    // through callJSToken, and resets pbSessionId to its initial literal so the
                    // next snapshot uses the live endpoint.
                    isVideo = false;
                    rel_ruler.setVisibility(View.GONE);
                    lin_rela_album.setVisibility(View.VISIBLE);
                    iv_jump_icon.setImageResource(R.mipmap.change_time);
                    tv_jump_icon.setText("回放");
                    initZoom();


                    String liveCall = "callJSToken('" + jsString(videoPlatformToken) + "')";
                    webView.evaluateJavascript(liveCall, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            Log.v("zk","handle value = " +s);
                        }
                    });

                    pbSessionId = "c1782caf-b670-42d8-ba90-2244d0b0ee83";
                }

                break;

            case R.id.rel_choice_video: //选择视频
                onPull();
                break;

            // monthRela and timeRela switch the bottom dialog between its month and time tabs by
            // swapping text colors and which panel is visible.
            case R.id.monthRela:
                monthText.setTextColor(getResources().getColor(R.color.blue));
                timeText.setTextColor(getResources().getColor(R.color.fonter_color));
                timeImage.setVisibility(View.GONE);
                rel_month.setVisibility(View.VISIBLE);
                rel_time.setVisibility(View.GONE);

                break;

            case R.id.timeRela:
                timeText.setTextColor(getResources().getColor(R.color.blue));
                timeImage.setVisibility(View.VISIBLE);
                monthText.setTextColor(getResources().getColor(R.color.fonter_color));
                rel_month.setVisibility(View.GONE);
                rel_time.setVisibility(View.VISIBLE);

                break;

            case R.id.iv_zhuapai:

                if (pbSessionId.equals("c1782caf-b670-42d8-ba90-2244d0b0ee83")) {
                    snapshot();
                } else {
                    pbSnapshot();
                }
                break;

            case R.id.iv_lupin:
                if (isLupin) {
                    iv_lupin_icon.setImageResource(R.mipmap.stop_videotape);
                    iv_screen_icon.setImageResource(R.mipmap.stop_videotape);
                    rel_timer.setVisibility(View.VISIBLE);
                    timer.setBase(SystemClock.elapsedRealtime());
                    timer.start();
                    isLupin = false;
                } else {
                    timer.stop();
                    iv_lupin_icon.setImageResource(R.mipmap.recording_screen);
                    iv_screen_icon.setImageResource(R.mipmap.recording_screen2);
                    rel_timer.setVisibility(View.GONE);
                    isLupin = true;
                }
                break;

            // Confirm, cancel and the backdrop all just close the dialog; the selected date and
            // time stay in their fields.
            case R.id.rel_alert_video_bottom_dialog_time_confirm:

                cancelOn();
                break;

            case R.id.rel_alert_video_bottom_dialog_time_cancel:
                cancelOn();
                break;

            case R.id.view_black:
                cancelOn();
                break;


            case R.id.alert_video_iv_play_or_pause:
                onPlayOrStop();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Flips isVideoPlaying and shows the matching icon: bofang2 after pausing, zanting after
     * resuming.
     */
    private void onPlayOrStop() {
        if (isVideoPlaying) {
            iv_play_or_pause.setImageResource(R.mipmap.bofang2);
            isVideoPlaying = false;
        } else {
            iv_play_or_pause.setImageResource(R.mipmap.zanting);
            isVideoPlaying = true;
        }
    }

    /**
     * Used by the create-event click; initViews declares its own local Intent, so this field is
     * not the launching Intent.
     */
    Intent intent = new Intent();

    @Override
    protected void onResume() {
        super.onResume();
        // activity 可见时加载网页
        webView.resumeTimers();
        // resumeTimers and onResume mirror the two calls in onPause, so returning from the
        // background restarts page timers and rendering.
        webView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // activity 不可见时暂停加载网页
        webView.onPause();
        webView.pauseTimers();  //当应用程序(存在WebView)被切换到后台时，这个方法不仅仅针对当前的WebView而是全局的全应用程序的WebView，它会暂停所有WebView的layout，parsing，JavaScriptTimer。降低CPU功耗。
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        // The WebView is destroyed and the field nulled before super.onDestroy, so any later
        // access to webView from this class finds null.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape sets isFullScreen and applies fullScreen; any other orientation clears it and
        // applies smallScreen, and the getIv_screen_fos icon is swapped to match.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("TAG", "当前屏幕为横屏");
            isFullScreen = true;
            fullScreen();
            getIv_screen_fos.setImageResource(R.mipmap.tuichuhengping);
        } else {
            Log.e("TAG", "当前屏幕为竖屏");
            isFullScreen = false;
            smallScreen();
            getIv_screen_fos.setImageResource(R.mipmap.hengping);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Both calendar callbacks store the picked date into year, month and day and show it;
     * compareTime treats month as 1-based by comparing it with Calendar.MONTH + 1.
     */
    @Override
    public void clickDate(CustomDate date) {
        String s = "日期:" + date.year + "/" + date.month + "/" + date.day;
        year = date.year;
        month = date.month;
        day = date.day;
        Log.v("zk", "clickDate year:" + year + "month:" + month + "day:" + day + "hours:" + hours + "minutes:" + minutes);
        monthText.setText(s);
    }

    @Override
    public void changeDate(CustomDate date) {
        String s = "日期:" + date.year + "/" + date.month + "/" + date.day;
        year = date.year;
        month = date.month;
        day = date.day;
        Log.v("zk", "changeDate year:" + year + "month:" + month + "day:" + day + "hours:" + hours + "minutes:" + minutes);
        monthText.setText(s);
    }


    /**
     * Direction of the last calendar page change, set by measureDirection.
     */
    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE;
    }

    //视频大小
    private void initVideoSize() {
        // Sizes the WebView to full width and a 16:9 height; integer division truncates before
        // multiplying, so a 1080-pixel width gives 1080 / 16 = 67, times 9 = 603 pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = getWidth() / 16 * 9;
        webView.setLayoutParams(layoutParams);
    }


    /**
     * Width in pixels of the default display, read through WindowManager metrics for the current
     * rotation.
     */
    public int getWidth() {
        WindowManager wm1 = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm1.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        return width;
    }


    /**
     * When the landscape request reaches onConfigurationChanged, that method calls fullScreen
     * again, which reapplies the same flag, orientation and layout.
     */
    private void fullScreen() {
        // 先设置屏幕显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏显示
        // 设置横屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // 再设置webView填充布局
        showFullSurface();
    }

    private void showFullSurface() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
    }


    /**
     * The mask passed to setFlags is FLAG_FULLSCREEN, so only that bit can change, and since
     * FLAG_FORCE_NOT_FULLSCREEN lies outside the mask the call amounts to clearing the fullscreen
     * flag; portrait and the small WebView size follow.
     */
    private void smallScreen() {
        // 先恢复显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 退出全屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 设置竖屏显示
        // 再还原webView的大小
        showSmallSurface();
    }

    private void showSmallSurface() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The small size uses a 10:6 ratio, unlike the 16:9 of initVideoSize: 1080 / 10 = 108,
        // times 6 = 648 pixels.
        layoutParams.height = getWidth() / 10 * 6;
        webView.setLayoutParams(layoutParams);
    }

    /**
     * Created while the activity is constructed on the main thread, so messages posted from HTTP
     * callbacks or getCommit's worker thread are handled on the main thread, where views may be
     * touched. Codes: 1 error text, 3 snapshot path, 4 save succeeded, 5 album list, 7 counter
     * text, 8 end of continuous capture.
     */
    private Handler myHandler = new Handler() {
        //重写消息处理方法
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    String info = (String) msg.obj;
                    // Errcode 217 is marked in arg1 by the senders and silenced here; every other
                    // error is toasted.
                    if (msg.arg1 != 217) {
                        toast(info);
                    }
                    break;
                case 3:
                    String strUrl3 = (String) msg.obj;

                    // A successful reply without strUrl ends handling here, with no toast.
                    if (strUrl3==null){
                        return;
                    }
                    // The returned path is appended to URL_8080 and the result saved as album type
                    // 1.
                    String snapUrl3 = URL_8080+strUrl3;
                    Log.v("zk", "snapUrl = " + snapUrl3);
                    saveUserAlbum(snapUrl3, 1);
                    break;
                case 4:
                    toast("抓拍成功");
                    // After a successful save the album is fetched again, which arrives 1.5 s
                    // later as message 5.
                    getImgageById(1);
                    break;

                case 5:
                    // Unchecked cast of the list sent by getImgageById; a null list is replaced by
                    // an empty one so the adapter never receives null.
                    albumList = (ArrayList<SelectUserAlbumListBean>) msg.obj;
                    if (albumList == null) {
                        albumList = new ArrayList<>();
                    }
                    imageAudioAdapter.setList(albumList);
                    break;

                case 7:
                    String countText = (String) msg.obj;
                    counter.setText(countText);
                    break;

                case 8:
                    counter.setVisibility(View.GONE);
                    counter.setText("");
                    counter.setVisibility(View.GONE);
                    if (mCount > 1) {
                        mCount = 0;
                    }
                    break;

            }
        }
    };


    /**
     * Treats pos as seconds, splits it into hours, minutes and seconds, and moves mSeekBar to pos;
     * negative positions are ignored. Example: 3725 gives 1, 2 and 5, formatted 01:02:05.
     */
    private MySurfaceView.OnPlayBackPosListener onPlayBackPosLs = new MySurfaceView.OnPlayBackPosListener() {
        @Override
        public void onPlayBackPos(int pos) {

            if (pos < 0) {
                return;
            }
            int h = pos / 3600;
            int m = pos % 3600 / 60;
            int s = pos % 3600 % 60;
            String time = String.format("%02d:%02d:%02d", h, m, s);
            mSeekBar.setProgress(pos);
        }

    };


    /**
     * Tap handler for the video surface that toggles the overlay panels: with isClick set it hides
     * all four side panels and both selector panels; otherwise it shows top and bottom, the right
     * panel only in full screen and the left panel only when isZoom is "1".
     */
    private MySurfaceView.MyOneCallBack myOneCallBack = new MySurfaceView.MyOneCallBack() {
        @Override
        public void onClick(int cmd, MotionEvent event) {
            Log.v("zk", "arg1.getAction() = " + event.getAction());
            Log.v("zk", "isClick = " + isClick);
            if (isClick) {
                screen_live_bottom.setVisibility(View.GONE);
                screen_live_top.setVisibility(View.GONE);
                screen_live_left.setVisibility(View.GONE);
                screen_live_right.setVisibility(View.GONE);
                lin_dialog_video.setVisibility(View.GONE);
                lin_dialog_type.setVisibility(View.GONE);
                isClick = false;
            } else {
                if (isFullScreen) {
                    screen_live_right.setVisibility(View.VISIBLE);
                }
                screen_live_bottom.setVisibility(View.VISIBLE);
                if (isZoom.equals("1")) {
                    screen_live_left.setVisibility(View.VISIBLE);
                }
                screen_live_top.setVisibility(View.VISIBLE);
                isClick = true;
            }
        }
    };


    //提交报警处理信息
    private void getCommit(String s) {
        //获取时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // getCommit stamps the submission with the current time as yyyy-MM-dd HH:mm and posts the
        // alarm form on a new thread, because the OkHttp call below blocks.
        Date date2 = new Date();
        timeing = format.format(date2);
        // 请求 okhttp
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("alarmDetailId", alarmDetailId)
                .add("managetime", timeing)
                .add("alarmReason", alarmCauseId)
                .add("remarks", s)
                .build();
        Request request = new Request.Builder()
                .url("http://video.example:8080/a/alarm/details/api/updateManageInfo")
                .post(body)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // execute blocks this worker thread until a response arrives or an IOException
                    // is thrown.
                    Response response = ConnectionManager.client.newCall(request).execute();

                    // A non-2xx status closes the response and throws, so control jumps to the
                    // catch, which only prints the trace; no message is posted in that case.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String info = response.body().string();
                    HomeNewBean homeNewBean = new Gson().fromJson(info, ConnectionManager.getInstance().type(HomeNewBean.class, AlertVideoData.class));
                    // Success posts message 9 carrying errmsg; errors use message 1 with the usual
                    // 217 marker.
                    if (homeNewBean.getErrcode().equals("0")) {
                        String res = homeNewBean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 9;
                        msg.obj = res;
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String info2 = homeNewBean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = info2;
                        msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //小屏时隐藏全屏操作按钮
    private void smallScreenViewGONE() {

            // Hides the capture controls and the right-hand panel when leaving full screen;
            // fullScreenViewVisible is its exact inverse.
            btn_continuous_beat.setVisibility(View.GONE);
            btn_screen_cap.setVisibility(View.GONE);
            btn_snap.setVisibility(View.GONE);
            screen_live_right.setVisibility(View.GONE);
    }

    //全屏时显示操作按钮
    private void fullScreenViewVisible() {

            btn_continuous_beat.setVisibility(View.VISIBLE);
            btn_screen_cap.setVisibility(View.VISIBLE);
            btn_snap.setVisibility(View.VISIBLE);
            screen_live_right.setVisibility(View.VISIBLE);
    }

    //视频上拉
    public void onPull() {
        // Makes the dialog visible, animates it up to translationY 0 over duration ms and shows
        // the backdrop; the end listener writes the final value again.
        rel_bottom_dialog.setVisibility(View.VISIBLE);
        bottomDialogAnimator = rel_bottom_dialog.animate().translationY(0).setDuration(duration);
        bottomDialogAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_bottom_dialog.setTranslationY(0);
            }
        });
        bottomDialogAnimator.start();
        view_black.setVisibility(View.VISIBLE);
    }

    //关闭 下拉
    public void cancelOn() {
        // Reads the dialog height at call time and slides it down by exactly that much; a dialog
        // not yet laid out has height 0 and does not move. The dialog stays VISIBLE, only
        // translated.
        dialogHeiget = rel_bottom_dialog.getHeight();
        bottomDialogAnimator = rel_bottom_dialog.animate().translationY(dialogHeiget).setDuration(duration);
        bottomDialogAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_bottom_dialog.setTranslationY(dialogHeiget);
            }
        });
        bottomDialogAnimator.start();
        view_black.setVisibility(View.GONE);
    }

    /**
     * Sets mDirection from how newIndex compares with the stored page index, then stores newIndex.
     * Example: from 498, 499 gives RIGHT, 497 gives LEFT, and 498 leaves the previous direction
     * unchanged.
     */
    private void measureDirection(int newIndex) {

        if (newIndex > mCurrentIndex) {
            mDirection = SildeDirection.RIGHT;

        } else if (newIndex < mCurrentIndex) {
            mDirection = SildeDirection.LEFT;
        }
        mCurrentIndex = newIndex;
    }

    /**
     * Applies the pending slide to the card at position modulo the card count, then clears the
     * direction; with three cards, position 499 picks card 1.
     */
    private void updateCalendarView(int position) {
        mShowViews = adapter.getAllItems();
        if (mDirection == SildeDirection.RIGHT) {
            mShowViews[position % mShowViews.length].rightSlide();
        } else if (mDirection == SildeDirection.LEFT) {
            mShowViews[position % mShowViews.length].leftSlide();
        }
        mDirection = SildeDirection.NO_SILDE;
    }

    /**
     * Returns false when the chosen year, month, day, hour and minute lie after the instant in
     * calendar, checking field by field from year down; equal values at every level count as not
     * later and give true. hours and minutes are unboxed only when all higher fields are equal, so
     * they must be non-null in that case.
     */
    public boolean compareTime() {
        if (year > calendar.get(Calendar.YEAR)) {
            return false;
        }
        if (year == calendar.get(Calendar.YEAR) && month > calendar.get(Calendar.MONTH) + 1) {
            return false;
        }
        if (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) + 1 && day > calendar.get(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        if (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) + 1 && day == calendar.get(Calendar.DAY_OF_MONTH) && hours > calendar.get(Calendar.HOUR_OF_DAY)) {
            return false;
        }
        if (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) + 1 && day == calendar.get(Calendar.DAY_OF_MONTH) && hours == calendar.get(Calendar.HOUR_OF_DAY) && minutes > calendar.get(Calendar.MINUTE)) {
            return false;
        }
        return true;
    }


    private Toast mToast;

    /**
     * Reuses one Toast, so a new message replaces the text of the visible one instead of queueing
     * another toast behind it.
     */
    private void toast(String msg) {
        if (mToast == null)
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }


}
