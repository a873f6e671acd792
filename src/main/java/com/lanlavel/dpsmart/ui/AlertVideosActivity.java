/*
 * Shows one alarm event: it reads the alarm id from the launch extras or from a push message's
 * JSON, fetches the alarm details, fills the detail panel and plays the footage. Footage plays in
 * a video player when the alarm is at least seven days old, and otherwise in a WebView page driven
 * by a JavaScript call that carries a start and end time. Every network callback posts a Message
 * to myHandler, whose `what` code picks the UI update, so view changes run on the thread that
 * created the handler. Startup runs in a fixed order: getStoreMess, then handler case 11, then
 * playAlertVideo (which sets alarmtime), then initViews, then changePlayVideo. Side flows cover
 * snapshots that go into an album, submitting a handling reason, and forwarding the alarm to
 * chosen contacts.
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
import android.text.TextUtils;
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
import android.widget.EditText;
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

import cn.jzvd.Jzvd;

import com.lanlavel.dpsmart.IM.RecAlertVideoCallBackListener;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.AlarmCauseAdapter;
import com.lanlavel.dpsmart.adapter.AlbumImageAdapter;
import com.lanlavel.dpsmart.adapter.CalendarViewAdapter;
import com.lanlavel.dpsmart.adapter.IncreaseAudioAdapter;
import com.lanlavel.dpsmart.adapter.VideoTimeAdapter;
import com.lanlavel.dpsmart.bean.AlarmCause;
import com.lanlavel.dpsmart.bean.CustomDate;
import com.lanlavel.dpsmart.bean.H5sBean;
import com.lanlavel.dpsmart.data.ViewVisibilityManager;
import com.lanlavel.dpsmart.entity.AlertListBean;
import com.lanlavel.dpsmart.entity.AlertListMessBean;
import com.lanlavel.dpsmart.entity.AlertVideoData;
import com.lanlavel.dpsmart.entity.AlertVideoListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.KeyValueInfo;
import com.lanlavel.dpsmart.entity.SelectUserAlbumBean;
import com.lanlavel.dpsmart.entity.SelectUserAlbumListBean;
import com.lanlavel.dpsmart.entity.UserBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.CalendarCard;
import com.lanlavel.dpsmart.view.MyJzvdStd;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
 * Acts as the cell listener for the calendar cards (clickDate/changeDate) and as the scroll
 * listener for the hour, minute and alarm-cause wheel lists.
 */
public class AlertVideosActivity extends AppCompatActivity implements CalendarCard.OnCellClickListener, AbsListView.OnScrollListener {
    @BindView(R.id.webView)
    WebView webView;
    //播放或暂停
    @BindView(R.id.alert_video_iv_play_or_pause)
    RelativeLayout rel_play_or_pause;
    @BindView(R.id.iv_play_or_pause)
    ImageView iv_play_or_pause;

    /**
     * Non-null only when the activity was opened from a push message; initMessage then takes the
     * alarm and forwarder ids from its JSON content instead of from the intent extras.
     */
    MiPushMessage message;

    @BindView(R.id.btn_screen_cap)
    RelativeLayout btn_screen_cap;
    @BindView(R.id.btn_snap)
    RelativeLayout btn_snap;
    @BindView(R.id.btn_continuous_beat)
    RelativeLayout btn_continuous_beat;
    @BindView(R.id.iv_back_icon)
    ImageView iv_back_icon;
    @BindView(R.id.screen_live_right)
    RelativeLayout screen_live_right;


    @BindView(R.id.iv_lianpai)
    ImageView iv_lianpai;

    @BindView(R.id.iv_zhuapai)
    ImageView iv_zhuapai;

    @BindView(R.id.iv_lupin)
    ImageView iv_lupin;

    @BindView(R.id.iv_screen)
    ImageView iv_screen;

    @BindView(R.id.iv_lupin_icon)
    ImageView iv_lupin_icon;
    @BindView(R.id.iv_screen_icon)
    ImageView iv_screen_icon;
    @BindView(R.id.iv_continuous_icon)
    ImageView iv_contin_icon;
    @BindView(R.id.iv_jump_time)
    ImageView iv_jump_time;
    ImageView iv_live;

    @BindView(R.id.rel_lianpai)
    RelativeLayout rel_lianpai;
    @BindView(R.id.rel_zhuapai)
    RelativeLayout rel_zhuapai;
    @BindView(R.id.rel_lupin)
    RelativeLayout rel_lupin;
    @BindView(R.id.rel_talk_back)
    RelativeLayout rel_talk_back;

    @BindView(R.id.tv_city_address)
    TextView tv_city_address;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.btn_definition)
    Button btn_definition;
    @BindView(R.id.btn_live_or_video)
    Button btn_live_or_video;
    @BindView(R.id.btn_forward)
    Button btn_forward;

    @BindView(R.id.iv_screen_full_or_small)
    ImageView getIv_screen_fos;
    @BindView(R.id.screen_live_top)
    RelativeLayout screen_live_top;
    @BindView(R.id.screen_live_bottom)
    RelativeLayout screen_live_bottom;
    @BindView(R.id.screen_live_left)
    RelativeLayout screen_live_left;
    @BindView(R.id.btn_jump_time_change)
    RelativeLayout btn_jump_time_change;
    @BindView(R.id.lin_dialog_video)
    LinearLayout lin_dialog_video;
    @BindView(R.id.lin_dialog_type)
    LinearLayout lin_dialog_type;
    //变焦按钮
    @BindView(R.id.direction)
    MyDirection mDirections;

    @BindView(R.id.jz_video)
    MyJzvdStd jz_video;

    @BindView(R.id.recyclerView_UnHandleList)
    RecyclerView recyclerView_UnHandleList;

    @BindView(R.id.main_rv)
    RecyclerView main_rv;
    @BindView(R.id.main_rela_album)
    RelativeLayout album;
    @BindView(R.id.lin_rela_album)
    LinearLayout lin_rela_album;

    @BindView(R.id.detail_forwarderId)
    TextView detail_forwarderId;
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

    @BindView(R.id.detailed_tv1)
    TextView detailed_tv1;
    @BindView(R.id.detailed_tv2)
    TextView detailed_tv2;
    @BindView(R.id.detailed_tv3)
    TextView detailed_tv3;

    //时间显示
    @BindView(R.id.counter)
    TextView counter;


    @BindView(R.id.timer)
    Chronometer timer;

    @BindView(R.id.alarm_view_black)
    View alarm_view_black;

    @BindView(R.id.view_black)
    View view_black;

    @BindView(R.id.alarm_cause_listview)
    ListView alarm_cause_listview;

    @BindView(R.id.timeline)
    SeekBar mSeekBar;

    @BindView(R.id.pbLarge)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_alert_reason)
    TextView tv_alert_reason;

    @BindView(R.id.monthRela)
    RelativeLayout monthRela;

    @BindView(R.id.timeRela)
    RelativeLayout timeRela;

    @BindView(R.id.monthText)
    TextView monthText;

    @BindView(R.id.timeText)
    TextView timeText;

    @BindView(R.id.timeImage)
    ImageView timeImage;

    //日历
    @BindView(R.id.vp_calendar)
    ViewPager mViewPager;

    @BindView(R.id.tv_choise_time)
    TextView tv_choise_time;

    @BindView(R.id.btn_choise_time)
    Button btn_choise_time;

    @BindView(R.id.rel_ruler)
    RelativeLayout rel_ruler;
    @BindView(R.id.ruler_view)
    RulerView ruler_view;


    @BindView(R.id.rel_month)
    RelativeLayout rel_month;
    @BindView(R.id.rel_time)
    RelativeLayout rel_time;
    @BindView(R.id.rel_alert_tv)
    RelativeLayout rel_alert_tv;

    @BindView(R.id.rel_alert_recyclerView)
    RelativeLayout rel_alert_recyclerView;

    @BindView(R.id.lin_detail)
    LinearLayout lin_detail;
    @BindView(R.id.lin_detailed)
    LinearLayout lin_detailed;

    @BindView(R.id.rel_alarm_cause_dialog)
    LinearLayout rel_alarm_cause_dialog;
    @BindView(R.id.scrollView_alert_video_bottom)
    ScrollView scrollView_alert_video_bottom;

    @BindView(R.id.rl_forward)
    RelativeLayout rl_forward;
    @BindView(R.id.rel_alarm_cause)
    RelativeLayout rel_alarm_cause;

    @BindView(R.id.video_dialog_time_listview1)
    ListView list1;//时
    @BindView(R.id.video_dialog_time_listview2)
    ListView list2;//分


    @BindView(R.id.rel_alert_video_bottom_dialog_time_cancel)
    RelativeLayout rel_time_cancel;
    @BindView(R.id.rel_alert_video_bottom_dialog_time_confirm)
    RelativeLayout rel_time_confirm;


    @BindView(R.id.rel_timer)
    RelativeLayout rel_timer;
    @BindView(R.id.rel_commit)
    RelativeLayout rel_commit;
    @BindView(R.id.ed_commit)
    EditText ed_commit;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.rel_jump_time)
    RelativeLayout rel_jump_time;

    @BindView(R.id.rel_bottom_dialog)
    LinearLayout rel_bottom_dialog;
    /**
     * Wheel adapters for the hour list (0..23) and the minute list (0..59); each is built with the
     * value that starts out highlighted.
     */
    private VideoTimeAdapter adapter1, adapter2;

    /**
     * Holds the property animator most recently started by one of the four sheet show/hide
     * methods.
     */
    private ViewPropertyAnimator oa;
    /**
     * Backing values for the hour and minute wheels, filled in initList; each index equals its
     * value, so position 14 holds 14.
     */
    private ArrayList<Integer> listarr = new ArrayList<>();
    private ArrayList<Integer> listarr2 = new ArrayList<>();
    /**
     * Boxed hour and minute; playAlertVideo fills them from the alarm time shifted back five
     * seconds, and the wheels overwrite them once a scroll settles.
     */
    private Integer hours, minutes;
    /**
     * Set to 1 for push entries, otherwise taken from the "type" extra; initViews runs initZoom
     * only when this is not 1.
     */
    private int type;
    private CalendarViewAdapter<CalendarCard> adapter;
    private CalendarCard[] mShowViews;
    private Calendar calendar = Calendar.getInstance();
    /**
     * Full display height, used as the off-screen translationY for both bottom sheets so they
     * start hidden below the window.
     */
    private int dialogHeiget;//bottom_dialog的高
    private int duration = 500;//dialog向下弹的速度
    private boolean isFullScreen = false;

    /**
     * Toggled only by onPlayOrStop, where it picks which play/pause icon is shown.
     */
    private boolean isVideoPlaying = true;
    /**
     * True while the overlay control bars are showing; myOneCallBack flips it on each tap to show
     * or hide them.
     */
    private boolean isClick = false;
    /**
     * isBiaoqing and isLive track which of the two popups (type list or video list) is open, so
     * the two buttons can toggle them exclusively.
     */
    private boolean isBiaoqing = false;
    private boolean isLive = false;
    /**
     * curHours, curMinutes and curAlarm hold the first visible row of each wheel as reported by
     * onScroll. mCurrentIndex starts at 498, the same page setViewPager selects, so the first
     * swipe's direction is measured against the right index.
     */
    private int curHours, curMinutes, mCurrentIndex = 498, curAlarm;

    private AlarmCauseAdapter alarmAdapter;
    private AlbumImageAdapter imageAudioAdapter;
    private IncreaseAudioAdapter increaseAudioAdapter;
    private String alarmCauseId, alarmCauseName;
    private Integer second = 0;
    /**
     * isZoom and isCloud are "0"/"1" strings from the alarm details; eventId is the detail record
     * id that the forward-details button needs.
     */
    private String isZoom = "0", isCloud = "0", eventId;
    private int day, year, month;
    private String receiverId = "";
    //时间
    private String timeing;

    /**
     * alarmtime is a "yyyy-MM-dd HH:mm:ss" string built by playAlertVideo five seconds before the
     * alarm; changePlayVideo, the page load and the reset button all parse it.
     */
    private String currentTime, alarmtime;
    private String className;
    private String deviceName;
    private String officeName;
    private List<AlarmCause> alarmCause;
    /**
     * Reset to 0 by handler case 8 when it has grown past 1.
     */
    private int mCount;
    /**
     * True while no screen recording is shown; the two record buttons flip it and start or stop
     * the chronometer.
     */
    private boolean isLupin = true;

    private String keepImage = Environment.getExternalStorageDirectory() + "/keepImage";

    /**
     * Sent as the "session" parameter of the snapshot request.
     */
    private String sessionId = "YOUR_SESSION_ID";
    private ArrayList<SelectUserAlbumListBean> albumList;
    private String videoPlatforme = "f0193892344140669ee8c70f60049648";
    private AlertVideoListBean alertMessVideo;
    /**
     * Sent as "pbsession" in the snapshot request; the web page replaces it through
     * JavaScriptinterface.showToast.
     */
    private String pbSessionId = "YOUR_SESSION_ID";
    /**
     * videoPlatformToken comes from the alarm's video channel; date1 and date2 are the start and
     * end strings passed to the page's callJSBack.
     */
    private String videoPlatformToken = "", date1 = "", date2 = "";
    private String alarmvideo, alarmPic;

    private AlertListBean alertBean;
    private String alertId;
    private String forwarderId;

    /**
     * A single reused Toast so that a new message replaces the shown text instead of queueing
     * behind it.
     */
    private Toast mToast;

    /**
     * States for onScaleChanged: the first event records the scales, the second may confirm a
     * return to the original scale, and later events only keep the state at SERVERAL_TIME.
     */
    private final int FIRST_TIME = 0;
    private final int SECOND_TIME = 1;
    private final int SERVERAL_TIME = 2;
    private float orginalScale = 0, currentScale = 0;
    private int times = 0;

    /**
     * True when the WebView's latest scale equals the recorded current scale, false after any
     * other zoom.
     */
    private boolean canSlip = false;
    /**
     * Last load progress seen; once it is 100 it blocks the one-time setup in onProgressChanged
     * from running again on later loads.
     */
    private int progress = 0;
    private String domainName;
    private String userId;

    private SharedPreferences sp;
    private List<UserBean> contactsList;
    private String token;
    /**
     * One shared Intent reused each time the contact picker is opened.
     */
    Intent intent = new Intent();
    private String channelId;
    private String storeId;

    /**
     * Setup order matters: views are bound before any of them is touched, and mContext and the
     * token must be set before the first network calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_videos);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        // Must be assigned before getAlarmCause, which passes mContext to HttpUtils.
        mContext = this;
        // The "device" preferences supply userId, officeName, domainName and the token that every
        // request sends.
        sp = getSharedPreferences("device", Context.MODE_PRIVATE);
        userId = sp.getString("userId", "");

        // Sizes the WebView before any content loads; getAlarmCause runs in parallel with the
        // detail fetch and its result goes to handler case 12.
        initVideoSize();
        initMessage();
        getAlarmCause();
        new ViewVisibilityManager(this);
    }

    /**
     * Index 0 of a freshly filled stack trace is this method's own frame, so className becomes
     * this class's name.
     */
    private void getLogTagWithMethod() {
        className = new Throwable().fillInStackTrace().getStackTrace()[0].getClassName().trim();
    }

    private List<KeyValueInfo> viewArrayList = new ArrayList<>();

    /**
     * Receives a playback position in whole seconds and moves the seek bar to it. Negative
     * positions are ignored. For example, 3725 splits into hour 1, minute 2, second 5
     * ("01:02:05"), while the seek bar gets the raw 3725.
     */
    private MySurfaceView.OnPlayBackPosListener onPlayBackPosLs = new MySurfaceView.OnPlayBackPosListener() {
        @Override
        public void onPlayBackPos(int timestamp) {
            if (timestamp < 0) return;
            int hour = timestamp / 3600;
            int minute = (timestamp % 3600) / 60;
            int second = (timestamp % 3600) % 60;
            @SuppressLint("DefaultLocale") String strTimeCur = String.format("%02d:%02d:%02d", hour, minute, second);
            mSeekBar.setProgress(timestamp);
        }
    };

    /**
     * Loads the saved session values, then finds the alarm id. Intent extras supply it for list
     * entries, and the push payload supplies it otherwise. Both paths end in getStoreMess with
     * type 0, which leads to the full setup in handler case 11.
     */
    private void initMessage() {
        contactsList = new ArrayList<>();
        officeName = sp.getString("officeName", "");
        domainName = sp.getString("domainName", "");
        userId = sp.getString("userId", "");
        token = sp.getString("token", "");
        // The push message arrives as a Serializable extra under "key_message"; null means a
        // normal launch.
        message = (MiPushMessage) getIntent().getSerializableExtra("key_message");
        if (message == null) {
            Intent intent = getIntent();
            // getExtras() is dereferenced without a null check, so a normal launch must carry
            // extras.
            type = intent.getExtras().getInt("type");
            alertId = intent.getExtras().getString("alarmid");
            forwarderId = intent.getExtras().getString("forwarderId");
            // Defaulted to an empty string because the value goes into the "forwardEventId"
            // request parameter.
            if (forwarderId == null) {
                forwarderId = "";
            }
            getStoreMess(alertId, 0);
        } else {
            // Push entries always use type 1, which makes initViews skip initZoom.
            type = 1;
            Gson gson = new Gson();
            AlertListMessBean bean = gson.fromJson(message.getContent(), AlertListMessBean.class);
            alertId = bean.getAlarmid();
            forwarderId = bean.getForwarderId();
            if (forwarderId == null) {
                forwarderId = "";
            }
            getStoreMess(alertId, 0);
        }

    }

    /**
     * Builds the playback screen after the alarm details are in: it hides the live-only controls,
     * shows the time ruler, and wires the album list and forward button. Handler case 11 calls it
     * after playAlertVideo, so deviceName, isZoom and alertBean are already filled.
     */
    private void initViews() {

        btn_jump_time_change.setVisibility(View.GONE);
        rel_play_or_pause.setVisibility(View.GONE);
        btn_live_or_video.setVisibility(View.GONE);
        btn_definition.setVisibility(View.GONE);
        tv_device_name.setVisibility(View.GONE);
        rel_ruler.setVisibility(View.VISIBLE);
        mContext = this;
        // isZoom can come back null from the server; treating that as "0" keeps the equals calls
        // here and in initZoom from failing.
        if (isZoom == null) {
            isZoom = "0";
        }
        if (isZoom.equals("1")) {
            screen_live_left.setVisibility(View.VISIBLE);
        }
        tv_city_address.setText(officeName);
        tv_device_name.setText(deviceName);
        // For non-push entries initZoom rewrites detail_tv1..6. It runs after playAlertVideo in
        // case 11, so its texts replace the ones playAlertVideo set.
        if (type != 1) {
            initZoom();
        }

        // The album starts empty; getImgageById fills it later through handler case 5, which
        // replaces the list and hands it to the adapter.
        albumList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        main_rv.setLayoutManager(manager);
        imageAudioAdapter = new AlbumImageAdapter(mContext, albumList);
        main_rv.setAdapter(imageAudioAdapter);
        // Opening a thumbnail shares the whole album through ConnectionManager and passes the
        // chosen item's URL, its date (the part of createDate before the space) and the store and
        // channel ids.
        imageAudioAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ConnectionManager.getInstance().setAlbumList(albumList);
                // createDate is expected to hold a date and a time separated by a space; only the
                // date part is forwarded.
                String[] parts = albumList.get(position).getCreateDate().split(" ");
                Intent intent = new Intent();
                intent.setClass(mContext, DisPlayAlbumActivity.class);
                intent.putExtra("url", albumList.get(position).getUrl());
                intent.putExtra("date", parts[0]);
                intent.putExtra("storeId", storeId);
                intent.putExtra("storeName", officeName);
                intent.putExtra("videoChannelName", albumList.get(position).getVideoChannelName().getId());
                mContext.startActivity(intent);
            }
        });


        // eventId is the detail record id set in getStoreMess; it stays empty until the details
        // load, and the toast covers that case.
        rl_forward.setOnClickListener(view -> {
            if (TextUtils.isEmpty(eventId)) {
                toast("该事件无法获取转发详情");
                return;
            }
            Intent intent = new Intent(mContext, ForwardActivity.class);
            intent.putExtra("eventId", eventId);
            intent.putExtra("type", "0");
            startActivity(intent);
        });
        // The calendar pager, the off-screen sheets with the time wheels, and the first album
        // fetch, in that order.
        setViewPager();
        initList();
        getImgageById(1);
    }

    /**
     * Requests the user's album for the current video channel. On errcode "0" the list goes to
     * handler case 5 after a 1.5 s delay; any other errcode goes to case 1 as a toast. Transport
     * failures have an empty callback, so nothing happens on the screen.
     */
    private void getImgageById(int type) {
        HttpUtils.with(this)
                .url("http://video.platform.example:8080/a/sys/userFootprint/api/selectUserAlbum")
                .param("token", token)
                .param("type", type + "")
                .param("videoChannelName", channelId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        HomeNewBean<SelectUserAlbumBean> selectUserAlbumBeanHomeNewBean = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, SelectUserAlbumBean.class));
                        // errcode is compared as a string; "0" means success in every response
                        // this class parses.
                        if (selectUserAlbumBeanHomeNewBean.getErrcode().equals("0")) {
                            Message message = Message.obtain();
                            message.what = 5;
                            message.obj = selectUserAlbumBeanHomeNewBean.getData().getList();

                            myHandler.sendMessageDelayed(message, 1500);
                        } else {
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = selectUserAlbumBeanHomeNewBean.getErrmsg();
                            // arg1 is 217 only when errcode is "217"; handler case 1 then shows no
                            // toast for it.
                            message.arg1 = "217".equals(selectUserAlbumBeanHomeNewBean.getErrcode()) ? 217 : 0;

                            myHandler.sendMessageDelayed(message, 0);
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {

                    }
                });
    }

    /**
     * Asks the video platform for a snapshot of the current playback session. The chain is:
     * success sends a relative URL to case 3, case 3 prefixes the host and calls saveUserAlbum,
     * and that success reaches case 4, which toasts and reloads the album.
     */
    private void pbSnapshot() {
        HttpUtils.with(this)
                .url("http://video.platform.example:8089/api/v1/PbSnapshot")
                .param("token", videoPlatformToken)
                .param("session", sessionId)
                .param("pbsession", pbSessionId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        H5sBean h5sBean = gson.fromJson(json, ConnectionManager.getInstance().type(H5sBean.class, String.class));
                        // bStatus tells success apart; on failure the platform's status code text
                        // is shown as a toast through case 1.
                        if (h5sBean.isbStatus()) {
                            Message message2 = Message.obtain();
                            message2.what = 3;
                            message2.obj = h5sBean.getStrUrl();
                            myHandler.sendMessageDelayed(message2, 0);
                        } else {
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = h5sBean.getStrCode();
                            myHandler.sendMessageDelayed(message, 0);
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {

                    }
                });
    }

    /**
     * Saves a snapshot URL into the user's album for this channel, with type 1 when called from
     * case 3. Success posts case 4 with no payload.
     */
    private void saveUserAlbum(String url, int type) {
        HttpUtils.with(this)
                .url("http://video.platform.example:8080/a/sys/userFootprint/api/saveUserAlbum")
                .param("token", token)
                .param("type", type)
                .param("videoChannelName", channelId)
                .param("url", url)
                .param("remarks", "")
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        HomeNewBean<String> homeNewBean = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                        if (homeNewBean.getErrcode().equals("0")) {
                            Message message = Message.obtain();
                            message.what = 4;
                            myHandler.sendMessageDelayed(message, 0);
                        } else {
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = homeNewBean.getErrmsg();
                            message.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(message, 0);
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {

                    }
                });
    }

    /**
     * Chooses the playback path from the alarm's age. The current time is formatted and parsed
     * with the same pattern as alarmtime, so both Dates have whole-second precision.
     */
    private void changePlayVideo() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        currentTime = df.format(new Date(System.currentTimeMillis()));// new Date()为获取当前系统时间，也可使用当前时间戳

        try {
            Date date1 = df.parse(currentTime);
            Date date2 = df.parse(alarmtime);
            // A positive difference means the alarm lies in the past.
            long diff = date1.getTime() - date2.getTime();

            // Each unit is what remains after the larger unit is removed. For example, a
            // difference of 612,000,000 ms gives 7 days (604,800,000 ms), leaving 7,200,000 ms,
            // which is 2 hours and 0 minutes.
            long days = diff / (1000 * 60 * 60 * 24);

            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60))
                    / (1000 * 60);
            Log.v("zk", days + "天" + hours + "小时" + minutes + "分");

            // 报警超过7天用录像播放，否则用网页回放
            if (days >= 7) {
                // At 7 or more whole days the recorded alarm video plays; anything younger goes to
                // the web playback page.
                playVideo();
            } else {
                initWebView();
            }
        } catch (Exception e) {
            // Any failure, including an alarmtime that does not match the pattern, hides the
            // spinner and shows a toast instead of choosing a player.
            e.printStackTrace();
            mProgressBar.setVisibility(View.GONE);
            toast("报警时间无法解析");
        }
    }

    /**
     * Switches the view to the clip player: the WebView and the bottom control bar are hidden, and
     * the spinner that case 11 showed is hidden as well.
     */
    private void playVideo() {
        mProgressBar.setVisibility(View.GONE);
        jz_video.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        screen_live_bottom.setVisibility(View.GONE);
        // The thumbnail and the clip load only when the detail response supplied them; with no
        // video URL the player stays visible but idle.
        if (alarmPic != null) {
            Glide.with(this).load(alarmPic).into(jz_video.thumbImageView);
        }
        if (alarmvideo != null) {

            // SCREEN_NORMAL starts the player inline rather than in full screen.
            jz_video.setUp(alarmvideo, "", Jzvd.SCREEN_NORMAL);
            jz_video.startVideo();
        }
    }

    /**
     * Sets up the web playback page. Until the page finishes loading, nothing is sent to it;
     * onProgressChanged does the first callJSBack call once progress first reaches 100.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initWebView() {
        // Zoom controls are turned off and the page is fitted to the view width; JavaScript and
        // DOM storage are needed by the playback page.
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        //js可以使用 file
        settings.setAllowFileAccessFromFileURLs(true);
        // Lets the page start media without a tap, so playback begins right after callJSBack.
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.loadUrl("http://video.platform.example:8089/monitoring/index2.html");
        // The page sees this object as "android"; its showToast call is how the page hands back
        // the playback session id.
        webView.addJavascriptInterface(new JavaScriptinterface(this), "android");
        // The client keeps every link inside this WebView and reports load errors as a toast.
        webView.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL ourselves stops the system from handing it
                // to another app.
                view.loadUrl(url); //如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }


            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Toast.makeText(mContext, "Oh no! " + description, Toast.LENGTH_SHORT).show();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Tracks pinch zoom. For example, the first event (1.0 to 1.5) records original 1.0
            // and current 1.5, so canSlip is true. A second event back to 1.0 sets current to 1.0,
            // and canSlip stays true. A later event to 2.0 leaves current at 1.0, so canSlip
            // becomes false.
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
            @SuppressLint("SetTextI18n")
            public void onProgressChanged(WebView view, int progress) {
                Log.v("zk", "progress = " + progress);
                // Only the first time progress reaches 100 does the setup run: the field copy is
                // still below 100 then, and it is set to 100 right away.
                if (progress == 100 && AlertVideosActivity.this.progress != 100) {
                    mProgressBar.setVisibility(View.GONE);
                    AlertVideosActivity.this.progress = progress;
                    tv_choise_time.setText(alarmtime);
                    long timeStemp = 0;
                    try {
                        // If alarmtime cannot be parsed, the ruler is placed at timestamp 0.
                        timeStemp = dateToStamp(alarmtime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    ruler_view.setCurrentTimeMillis(timeStemp);
                    ruler_view.openMove();
                    // alarmtime is split into its date and time parts to build the page's time
                    // strings.
                    String[] parts = alarmtime.split(" ");
                    String part1 = parts[0];
                    String part2 = parts[1];
                    String[] parts1 = part1.split("-");
                    String[] parts2 = part2.split(":");
                    // The date is kept, the colons are removed from the time, and a fixed "+08" is
                    // appended; for example, time 10:30:15 becomes "…T103015+08".
                    date1 = parts1[0] + "-" + parts1[1] + "-" + parts1[2] + "T" + parts2[0] + parts2[1] + parts2[2] + "+08";
                    // The end of the range is always the last second of the same day as the start.
                    date2 = parts1[0] + "-" + parts1[1] + "-" + parts1[2] + "T" + "235959" + "+08";
                    Log.v("zk", "date1 = " + date1);
                    Log.v("zk", "date2 = " + date2);
                    // The token and both times are placed inside single quotes as JavaScript
                    // string literals; the callback only logs what the page returns.
                    String js = "callJSBack('" + videoPlatformToken + "','" + date1 + "','" + date2 + "')";
                    webView.evaluateJavascript(js, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.v("zk", "value = " + value);
                        }
                    });
                    // Ruler listeners are attached only after the page is ready, so bar moves can
                    // already drive callJSBack.
                    initRuler();
                }

            }
        });
    }

    /*
     * 将时间转换为时间戳
     */
    public Long dateToStamp(String s) throws ParseException {

        // Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns epoch
        // milliseconds; a mismatched string throws ParseException to the caller.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = simpleDateFormat.parse(s);

        long ts = date.getTime();

        return ts;

    }

    /**
     * Fetches the list of alarm causes; on success the list goes to handler case 12, and on error
     * to case 1.
     */
    private void getAlarmCause() {
        HttpUtils.with(mContext)
                .url("http://video.platform.example:8080/a/sys/dict/api/get_alarm_cause_list")
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        // A TypeToken is used because the payload is a list inside the generic
                        // wrapper, which a plain class cannot describe to Gson.
                        HomeNewBean<List<AlarmCause>> homeNewBean = gson.fromJson(json, new TypeToken<HomeNewBean<List<AlarmCause>>>() {
                        }.getType());
                        Message message = Message.obtain();
                        if (homeNewBean.getErrcode().equals("0")) {
                            message.what = 12;
                            message.obj = homeNewBean.getData();
                        } else {
                            message.what = 1;
                            message.obj = homeNewBean.getErrmsg();
                            message.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                        }
                        // Posted without a delay, unlike most callbacks here, which use a zero
                        // delay.
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(Exception exception) {
                    }
                });
    }

    /**
     * Detail record id set by playAlertVideo; getCommit sends it as alarmDetailId.
     */
    private String alarmDetailId;

    /**
     * Fetches the alarm details. type 0 leads to the full first-time setup (case 11); any other
     * value only refreshes the handled state (case 10). It returns without a request when token or
     * alarmid is null.
     */
    private void getStoreMess(String alarmid, int type) {

        Log.v("zk", "alarmid = " + alarmid);
        Log.v("zk", "forwarderId = " + forwarderId);
        // token is read from preferences with a "" default, so in practice only a missing alarm id
        // stops the request.
        if (token == null || alarmid == null) {
            return;
        }
        HttpUtils.with(mContext)
                .url("http://video.platform.example:8080/a/alarm/details/api/getErfAlarmDetails")
                .param("token", token)
                .param("id", alarmid)
                .param("forwardEventId", forwarderId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        HomeNewBean<AlertVideoListBean> alertListHomeNewBean = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, AlertVideoListBean.class));
                        // An error code or a missing data object both end up as a toast through
                        // case 1; no fields are changed.
                        if (!alertListHomeNewBean.getErrcode().equals("0") || alertListHomeNewBean.getData() == null) {
                            String message1 = alertListHomeNewBean.getErrmsg();
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = message1;
                            message.arg1 = "217".equals(alertListHomeNewBean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(message, 0);
                            return;
                        } else {
                            try {
                                // These fields feed initViews, initZoom, the players and the album
                                // and forward requests. A null anywhere along the getter chains
                                // jumps to the catch, and setup stops.
                                isCloud = alertListHomeNewBean.getData().getAlarmpara().getIsCloud();
                                isZoom = alertListHomeNewBean.getData().getAlarmpara().getIsZoom();
                                if (alertListHomeNewBean.getData().getAlarmpara().getAlarmVideo() != null && alertListHomeNewBean.getData().getAlarmpara().getAlarmVideo().getName() != null)
                                    deviceName = alertListHomeNewBean.getData().getAlarmpara().getAlarmVideo().getName();
                                alertBean = alertListHomeNewBean.getData().getAlarmpara();
                                videoPlatformToken = alertListHomeNewBean.getData().getAlarmpara().getVideoChannel().getVideoPlatformToken();
                                alertMessVideo = alertListHomeNewBean.getData();
                                alarmvideo = alertListHomeNewBean.getData().getAlarmvideo();
                                alarmPic = alertListHomeNewBean.getData().getAlarmPic();
                                videoPlatforme = alertListHomeNewBean.getData().getAlarmpara().getVideo().getPlatformType().getId();
                                storeId = alertListHomeNewBean.getData().getAlarmpara().getVideo().getOrg().getId();
                                channelId = alertListHomeNewBean.getData().getAlarmpara().getVideoChannel().getId();
                                eventId = alertListHomeNewBean.getData().getId();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = "报警数据不完整";
                                myHandler.sendMessageDelayed(message, 0);
                                return;
                            }

                            // alarmid is sent back so that case 11 runs the first-time setup; the
                            // bean is sent so that case 10 can update only the handled panel.
                            Message message = Message.obtain();
                            if (type == 0) {
                                message.what = 11;
                                message.obj = alarmid;
                            } else {
                                message.what = 10;
                                message.obj = alertListHomeNewBean.getData();
                            }

                            myHandler.sendMessageDelayed(message, 0);
                            return;
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {

                    }
                });
    }

    /**
     * Hides the comment box and fills the detail panel from alertBean. Callers must have loaded
     * the details first: alertBean, isZoom and isCloud are used without null checks.
     */
    private void initZoom() {
        ed_commit.setVisibility(View.GONE);
        rel_commit.setVisibility(View.GONE);

        if (isZoom.equals("1")) {
            screen_live_left.setVisibility(View.VISIBLE);
        } else {
            screen_live_left.setVisibility(View.GONE);
        }
        tv_city_address.setText(officeName);
        detail_tv1.setText("布防名称： " + deviceName);
        // The store name comes from the video's organisation in alertBean.
        detail_tv2.setText("所属店铺： " + alertBean.getVideo().getOrg().getName());
        detail_tv3.setText("报警类型： " + alertBean.getType().getLabel());
        detail_tv4.setText("布防等级： " + alertBean.getAlarmlevel().getLabel());
        String bianjiao = "", yuntai = "";
        // Both flags read "1" as yes; any value other than "0" counts as capable.
        if (isZoom.equals("0")) {
            bianjiao = "不可变焦";
        } else {
            bianjiao = "可变焦";
        }
        if (isCloud.equals("0")) {
            yuntai = "不可操作";
        } else {
            yuntai = "可操作";
        }
        detail_tv5.setText("变焦性能： " + bianjiao);
        detail_tv6.setText("可否云台操作： " + yuntai);
    }

    /**
     * Prepares the time wheels. Both sheets are pushed one display height down, so they are hidden
     * until onPull or AlarmOnPull slides them to 0.
     */
    private void initList() {
        //底部弹出框高度
        dialogHeiget = getWindowManager().getDefaultDisplay().getHeight();
        // Translating by the full display height keeps each sheet off-screen whatever its own
        // height.
        rel_bottom_dialog.setTranslationY(dialogHeiget);
        rel_alarm_cause_dialog.setTranslationY(dialogHeiget);
        // Starts from the wall clock captured when the calendar field was created, not from the
        // alarm time.
        hours = calendar.get(Calendar.HOUR_OF_DAY);
        minutes = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);

        timeText.setText("时间:" + hours + ":" + minutes);
        list1.setOnScrollListener(this);
        list2.setOnScrollListener(this);
        alarm_cause_listview.setOnScrollListener(this);
        // One row per hour and per minute; the adapters highlight the starting values.
        for (int i = 0; i < 24; i++) {
            listarr.add(i);
        }
        for (int i = 0; i < 60; i++) {
            listarr2.add(i);
        }
        // The third argument is the value that starts out highlighted.
        adapter1 = new VideoTimeAdapter(mContext, listarr, hours);
        list1.setAdapter(adapter1);
        adapter2 = new VideoTimeAdapter(mContext, listarr2, minutes);
        list2.setAdapter(adapter2);
        // Selecting value-1 scrolls that row to the top, so the value itself is in the second
        // visible row, which onScrollStateChanged reads as the selection. For example, hour 14
        // selects row 13.
        list1.setSelection(hours - 1);
        list2.setSelection(minutes - 1);
    }

    /**
     * Fills the detail panel from the loaded alarm and switches between the "handle it" form and
     * the "already handled" summary. Its last task is to set alarmtime, five seconds before the
     * alarm, which changePlayVideo and the web page then use. It does nothing when no details have
     * loaded.
     */
    private void playAlertVideo() {
        if (alertMessVideo == null) {
            return;
        }
        if (alertMessVideo.getForwarderName() != null) {
            detail_forwarderId.setVisibility(View.VISIBLE);
            detail_forwarderId.setText("转发人：" + alertMessVideo.getForwarderName());
        }
        detail_tv1.setText("布防名称：" + alertMessVideo.getAlarmpara().getName());
        detail_tv2.setText("所属店铺：" + alertMessVideo.getAlarmpara().getVideo().getOrg().getName());
        detail_tv3.setText("报警类型：" + alertMessVideo.getAlarmpara().getType().getLabel());
        detail_tv4.setText("报警动作：" + alertMessVideo.getStateflag().getLabel());
        detail_tv5.setText("布防等级：" + alertMessVideo.getAlarmlevel().getLabel());
        detail_tv6.setText("报警时间：" + alertMessVideo.getAlarmtime());
        alarmDetailId = alertMessVideo.getId();
        // Any handleFlag other than "1" (after trimming) shows the cause picker and the comment
        // box; "1" shows who handled the alarm and when.
        if (!alertMessVideo.getHandleFlag().trim().equals("1")) {
            lin_detail.setVisibility(View.VISIBLE);
            lin_detailed.setVisibility(View.GONE);
            rel_alarm_cause.setVisibility(View.VISIBLE);
            ed_commit.setText("");
            ed_commit.setVisibility(View.VISIBLE);
            ed_commit.setVisibility(View.VISIBLE);
            rel_commit.setVisibility(View.VISIBLE);
        } else {
            lin_detail.setVisibility(View.VISIBLE);
            lin_detailed.setVisibility(View.VISIBLE);
            rel_alarm_cause.setVisibility(View.GONE);
            ed_commit.setVisibility(View.GONE);
            ed_commit.setVisibility(View.GONE);
            rel_commit.setVisibility(View.GONE);
            detailed_tv1.setText("处理结果：" + alertMessVideo.getAlarmReason().getLabel() + ",已处理");
            detailed_tv2.setText("提交时间：" + alertMessVideo.getManagetime());
            detailed_tv3.setText("提交人：" + alertMessVideo.getManageuser());
        }
        // Fixed offsets assume "yyyy-MM-dd HH:mm:ss": year 0-4, month 5-7, day 8-10, hour 11-13,
        // minute 14-16, and seconds from 17 to the end.
        String str = alertMessVideo.getAlarmtime();
        year = Integer.parseInt(str.substring(0, 4));
        month = Integer.parseInt(str.substring(5, 7));
        day = Integer.parseInt(str.substring(8, 10));
        hours = Integer.parseInt(str.substring(11, 13));
        minutes = Integer.parseInt(str.substring(14, 16));
        second = Integer.parseInt(str.substring(17));

        // 回放从报警时间前5秒开始
        if (second >= 5) {
            // When there are at least 5 seconds, nothing needs to borrow; for example, 10:15:42
            // becomes 10:15:37.
            second = second - 5;
        } else if (second < 5 && minutes > 0) {
            // Borrows one minute: 10:15:03 becomes 10:14:58 (60 - (5 - 3) = 58).
            second = 60 - (5 - second);
            minutes = minutes - 1;
        } else if (second < 5 && minutes == 0 && hours > 0) {
            // Borrows through the hour: 10:00:02 becomes 09:59:57.
            second = 60 - (5 - second);
            minutes = 59;
            hours = hours - 1;
        } else {
            // At midnight the time wraps to 23:59:5x of the previous day, so the date part has to
            // be recomputed.
            second = 60 - (5 - second);
            minutes = 59;
            hours = 23;
            // month - 1 converts to Calendar's zero-based month. A lenient Calendar turns day 0
            // into the last day of the previous month, and the previous year as well when needed.
            Calendar c = Calendar.getInstance();
            // The formatted date keeps its trailing space, so the first 11 characters of str still
            // end with a space.
            c.set(year, month - 1, day - 1);
            str = new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA).format(c.getTime()) + str.substring(11);
        }
        // The first 11 characters are "yyyy-MM-dd " and the three parts are zero-padded, so the
        // result keeps the pattern that dateToStamp and changePlayVideo parse.
        alarmtime = str.substring(0, 11) + getNumber(hours) + ":" + getNumber(minutes) + ":" + getNumber(second);
        // Scrolls the detail area to its end so that the handling form or the summary is in view.
        scrollView_alert_video_bottom.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Left-pads a single-digit value with one zero, so 7 becomes "07" and 12 stays "12".
     */
    private String getNumber(int number) {
        String result = number + "";
        if (number < 10) {
            result = "0" + result;
        }
        return result;
    }

    /**
     * Wires the time ruler. The range listener only shows toasts at its limits. A bar drag updates
     * the label live, and releasing the bar sends a new start time to the page.
     */
    private void initRuler() {
        // The ruler fires these at its minimum and maximum range; the toast texts give the limits
        // as one and ten minutes.
        ruler_view.setOnSelectedTimeListener(new OnSelectedTimeListener() {
            @Override
            public void onMinTime() {
                Toast.makeText(mContext, "不能低于一分钟", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onMaxTime() {
                Toast.makeText(mContext, "不能超过10分钟", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDragging(long startTimeMillis, long endTimeMillis) {
            }
        });
        // Bar callbacks receive epoch milliseconds; only onDragBar and onBarMoveFinish act on
        // them.
        ruler_view.setOnBarMoveListener(new OnBarMoveListener() {
            @Override
            public void onDragBar(boolean isRight, long currentTime) {
                Log.v("zk", "11 DateUtils.getDateTime(currentTime) = " + DateUtils.getDateTime(currentTime));
                tv_choise_time.setText(DateUtils.getDateTime(currentTime));
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onBarMoveFinish(long currentTime) {
                // A release past the current time is clamped to now, and the ruler is moved back
                // there so the bar and the request agree.
                if (currentTime > System.currentTimeMillis()) {
                    currentTime = System.currentTimeMillis();
                    ruler_view.setCurrentTimeMillis(currentTime);
                    ruler_view.openMove();
                }
                Log.v("zk", "33 DateUtils.getDateTime(currentTime) = " + DateUtils.getDateTime(currentTime));
                tv_choise_time.setText(DateUtils.getDateTime(currentTime));
                // getDateTime2 is expected to return a date and a time separated by a space; the
                // two parts are joined with "T" and get the same "+08" suffix as on first load.
                String data_time = DateUtils.getDateTime2(currentTime);
                String[] parts = data_time.split(" ");
                String part1 = parts[0];
                String part2 = parts[1];
                // As on first load, the end of the range is the last second of the selected day.
                date1 = part1 + "T" + part2 + "+08";
                date2 = part1 + "T" + "235959" + "+08";
                Log.v("zk", "date1 = " + date1);
                Log.v("zk", "date2 = " + date2);
                String js = "callJSBack('" + videoPlatformToken + "','" + date1 + "','" + date2 + "')";
                webView.evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.v("zk", "value = " + value);
                    }
                });

            }

            @Override
            public void onBarMoving(long currentTime) {

            }

            @Override
            public void onMoveExceedStartTime() {
            }

            @Override
            public void onMoveExceedEndTime() {
            }

            @Override
            public void onMinScale() {
            }

            @Override
            public void onMaxScale() {
            }
        });
        // Passes an empty slot list, so the ruler shows no marked recording ranges.
        ArrayList<TimeSlot> vedioTimeSlotList = new ArrayList<>();
        ruler_view.setVedioTimeSlot(vedioTimeSlotList);
    }

    /**
     * Press-and-hold handling for the burst buttons: pressing highlights the button and shows the
     * counter, and releasing posts case 8, which hides and clears the counter.
     */
    @OnTouch({R.id.btn_continuous_beat, R.id.iv_lianpai})
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.btn_continuous_beat:
                switch (event.getAction()) {
                    // Highlighting on ACTION_DOWN and restoring on ACTION_UP gives pressed
                    // feedback that lasts as long as the finger stays down.
                    case MotionEvent.ACTION_DOWN:// 按下事件
                        btn_continuous_beat.setBackgroundResource(R.color.white_35);
                        counter.setVisibility(View.VISIBLE);
                        break;
                    // Message 8 goes through the handler, so hiding and clearing the counter
                    // happen in its normal message order.
                    case MotionEvent.ACTION_UP:
                        btn_continuous_beat.setBackgroundResource(R.color.transparent);
                        Message message = myHandler.obtainMessage();
                        message.what = 8;
                        myHandler.sendMessage(message);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.iv_lianpai:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:// 按下事件
                        iv_lianpai.setBackgroundResource(R.color.white_35);
                        counter.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        iv_lianpai.setBackgroundResource(R.color.transparent);
                        Message message = myHandler.obtainMessage();
                        message.what = 8;
                        myHandler.sendMessage(message);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;

        }
        // Returning true takes over the whole gesture, which is what lets this view receive the
        // later ACTION_UP.
        return true;
    }


    /**
     * When a wheel stops, it snaps and reads the selected value. The highlighted row is the one
     * below the first visible row; for example, with first visible row 13, row 14 is highlighted
     * and the hour becomes 14.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (view.getId()) {
            case R.id.video_dialog_time_listview1:
                // Only the idle state is handled; values read mid-fling would not be final.
                if (scrollState == SCROLL_STATE_IDLE) {
                    // The +1 matches the value-1 offset used in initList and case 12.
                    adapter1.setType(curHours + 1);
                    list1.setSelection(curHours);
                    hours = adapter1.getItem(curHours + 1);
                    timeText.setText("时间:" + hours + ":" + minutes);
                }
                break;
            case R.id.video_dialog_time_listview2:
                if (scrollState == SCROLL_STATE_IDLE) {
                    adapter2.setType(curMinutes + 1);
                    list2.setSelection(curMinutes);
                    minutes = adapter2.getItem(curMinutes + 1);
                    timeText.setText("时间:" + hours + ":" + minutes);
                }
                break;
            // The cause list has a blank entry at each end (added in case 12), so both the first
            // and the last real cause can reach the highlighted row.
            case R.id.alarm_cause_listview:
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Name and id are taken from the same row so that getCommit and case 9 stay
                    // consistent.
                    alarmAdapter.setType(curAlarm + 1);
                    tv_alert_reason.setText(alarmCause.get(curAlarm + 1).getLabel());
                    alarmCauseName = alarmCause.get(curAlarm + 1).getLabel();
                    alarmCauseId = alarmCause.get(curAlarm + 1).getId();
                }
                break;
                default:
                    break;
        }

    }


    /**
     * Records the first visible row of each wheel for onScrollStateChanged to use once scrolling
     * stops.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        switch (view.getId()) {
            case R.id.video_dialog_time_listview1:
                curHours = firstVisibleItem;
                break;
            case R.id.video_dialog_time_listview2:
                curMinutes = firstVisibleItem;
                break;
            case R.id.alarm_cause_listview:
                curAlarm = firstVisibleItem;
                break;
                default:
                    break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Resumes the WebView and registers for alarm updates; only the alarm on screen triggers a
     * refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // resumeTimers and pauseTimers act on all WebViews in the process, so they are paired with
        // this activity's onResume and onPause.
        webView.resumeTimers();
        webView.onResume();

        // An update for the same alarm id re-fetches the details with type 1, which reaches case
        // 10 and only refreshes the handled panel.
        ConnectionManager.getInstance().setAlertVideoCallBackListener(new RecAlertVideoCallBackListener() {
            @Override
            public void onReceiveData(String string) {
                Log.v("zk", "alertId = " + alertId);
                Log.v("zk", "agentId = " + string);
                if (alertId.equals(string)) {
                    getStoreMess(string, 1);
                }

            }
        });

    }

    /**
     * Pauses the page, then clears the listener so no refresh starts while the screen is in the
     * background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
        ConnectionManager.getInstance().setAlertVideoCallBackListener(null);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * The WebView is destroyed before the activity's teardown, and the field is cleared so nothing
     * can use the destroyed view.
     */
    @Override
    protected void onDestroy() {
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    /**
     * 变屏时调用此方法
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape switches to the full-screen layout and the exit-landscape icon; any other
        // orientation restores the small layout and the landscape icon.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //切换为横屏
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
     * 报警事件处理，提交备注
     */
    private void getCommit(String str) {
        //获取系统时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // The submit time has minute precision, and the same string is shown in the summary by
        // case 9.
        timeing = sdf.format(new Date());
        // The form sends alarmDetailId from playAlertVideo and alarmReason from the cause wheel,
        // with the trimmed comment text as remarks.
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("alarmDetailId", alarmDetailId)
                .add("managetime", timeing).add("alarmReason", alarmCauseId)
                .add("remarks", str)
                .build();
        Request request = new Request.Builder()
                .url("http://video.platform.example:8080/a/alarm/details/api/updateManageInfo")
                .post(formBody)
                .build();
        // The blocking call runs on its own thread, and its results come back to the screen only
        // as handler messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx reply closes the response and is turned into an IOException, which
                    // takes the same toast path as a network error.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String json = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean<AlertVideoData> homeNewBean = gson.fromJson(
                            json
                            , ConnectionManager.getInstance().type(HomeNewBean.class, AlertVideoData.class)
                    );
                    // Success goes to case 9, which switches the panel to "handled" using
                    // alarmCauseName and timeing.
                    if (homeNewBean.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 9;
                        message.obj = homeNewBean.getErrmsg();
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String message1 = homeNewBean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = message1;
                        message.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    // Any IOException, including a non-2xx reply, shows the "submit failed, retry"
                    // toast.
                    e.printStackTrace();
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = "提交失败，请重试";
                    myHandler.sendMessageDelayed(message, 0);
                }
            }
        }).start();
    }

    /**
     * Routes every background result to a UI update by its `what` code. The no-argument Handler
     * attaches to the Looper of the thread that creates the activity, so these cases run on that
     * thread.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Errors with errcode "217" are dropped without a toast; every other error
                    // text is shown.
                    if (msg.arg1 == 217) {
                        break;
                    }
                    toast((String) msg.obj);
                    break;
                case 3:
                    // A snapshot reply without a URL ends handling here.
                    if (msg.obj == null) {
                        return;
                    }
                    // The platform returns a path, so the host is prefixed before the URL is saved
                    // to the album.
                    String url = "http://video.platform.example:8089" + (String) msg.obj;
                    Log.v("zk", "snapUrl = " + url);
                    saveUserAlbum(url, 1);
                    break;
                case 4:
                    toast("抓拍成功");
                    getImgageById(1);
                    break;
                case 5:
                    // A null list from the server is replaced by an empty one, so the adapter
                    // always gets a list.
                    albumList = (ArrayList<SelectUserAlbumListBean>) msg.obj;
                    if (albumList == null) {
                        albumList = new ArrayList<>();
                    }
                    imageAudioAdapter.setList(albumList);
                    break;
                case 7:
                    String time = (String) msg.obj;
                    counter.setText(time);
                    break;
                // Ends a burst: hides the counter and clears its text.
                case 8:
                    counter.setVisibility(View.GONE);
                    counter.setText("");
                    counter.setVisibility(View.GONE);
                    if (mCount > 1) {
                        mCount = 0;  //用于进入再次计数
                    }
                    break;
                // Runs after a successful submit. The panel switches to the handled summary built
                // from local values rather than reloaded data. A NullPointerException here is
                // caught and only printed.
                case 9:
                    try {
                        toast((String) msg.obj);
                        lin_detailed.setVisibility(View.VISIBLE);
                        rel_alarm_cause.setVisibility(View.GONE);
                        ed_commit.setVisibility(View.GONE);
                        rel_commit.setVisibility(View.GONE);
                        detailed_tv1.setText("处理结果：" + alarmCauseName + ",已处理");
                        detailed_tv2.setText("提交时间：" + timeing);
                        detailed_tv3.setText("提交人：" + ConnectionManager.getInstance().getUserName());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                // Refresh after an external update: if the alarm is now handled, the form is
                // replaced by the summary; otherwise nothing changes.
                case 10:
                    AlertVideoListBean bean = (AlertVideoListBean) msg.obj;
                    Log.v("zk", "bean.getHandleFlag() = " + bean.getHandleFlag());
                    if (bean.getHandleFlag().equals("1")) {
                        lin_detailed.setVisibility(View.VISIBLE);
                        rel_alarm_cause.setVisibility(View.GONE);
                        ed_commit.setVisibility(View.GONE);
                        rel_commit.setVisibility(View.GONE);
                        detailed_tv1.setText("处理结果：" + bean.getAlarmReason().getLabel() + ",已处理");
                        detailed_tv2.setText("提交时间：" + bean.getManagetime());
                        detailed_tv3.setText("提交人：" + bean.getManageuser());
                    }
                    break;
                // First-time setup. playAlertVideo must run before changePlayVideo because it sets
                // alarmtime. The spinner stays up until playVideo hides it or the page reaches
                // full progress.
                case 11:
                    playAlertVideo();
                    mProgressBar.setVisibility(View.VISIBLE);
                    rel_alert_tv.setVisibility(View.GONE);
                    rel_alert_recyclerView.setVisibility(View.GONE);
                    initViews();
                    changePlayVideo();
                    break;
                // Installs the cause list for the wheel and selects the first real cause.
                case 12:
                    try {
                        alarmCause = (List<AlarmCause>) msg.obj;
                        // The blank entries at each end let the first and last real causes sit in
                        // the highlighted row.
                        alarmCause.add(0, new AlarmCause(""));
                        alarmCause.add(new AlarmCause(""));
                        alarmAdapter = new AlarmCauseAdapter(mContext, alarmCause, 1);
                        alarm_cause_listview.setAdapter(alarmAdapter);
                        tv_alert_reason.setText(alarmCause.get(1).getLabel());
                        alarmCauseName = alarmCause.get(1).getLabel();
                        // curAlarm is still 0 before any scroll, so this picks index 1, the same
                        // entry whose label was just set.
                        alarmCauseId = alarmCause.get(curAlarm + 1).getId();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                // Opens AlertVideoActivity for the given alarm id as a push-style entry (type 1)
                // and closes this screen.
                case 13:
                    String alarmId = (String) msg.obj;
                    Intent intent = new Intent();
                    intent.setClass(mContext, AlertVideoActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("alarmid", alarmId);
                    startActivity(intent);
                    finish();
                    break;
                case 14:
                    toast("发送成功");
                    break;
                default:
                    break;
            }
        }
    };

    private void keepImage() {
    }


    /**
     * A tap on the video surface toggles the overlay bars. Hiding closes every bar and popup.
     * Showing restores the bottom and top bars, adds the right bar only in full screen, and the
     * left bar only for zoom-capable cameras.
     */
    private MySurfaceView.MyOneCallBack myOneCallBack = new MySurfaceView.MyOneCallBack() {
        @Override
        public void onClick(int id, MotionEvent arg1) {
            Log.v("zk", "arg1.getAction() = " + arg1.getAction());
            Log.v("zk", "isClick = " + isClick);
            // isClick records the current state, so each tap flips between the two branches.
            if (isClick) {
                screen_live_bottom.setVisibility(View.GONE);
                screen_live_top.setVisibility(View.GONE);
                screen_live_left.setVisibility(View.GONE);
                screen_live_right.setVisibility(View.GONE);
                lin_dialog_video.setVisibility(View.GONE);
                lin_dialog_type.setVisibility(View.GONE);
                isClick = false;
            } else {
                // The right-hand panel belongs to the full-screen layout only.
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


    /**
     * One click handler for all buttons bound here, dispatched by view id.
     */
    @OnClick({R.id.alarm_view_black, R.id.alert_video_iv_play_or_pause, R.id.btn_definition, R.id.btn_live_or_video, R.id.rel_choice_video, R.id.iv_zhuapai,
            R.id.iv_lupin, R.id.btn_snap, R.id.iv_screen, R.id.rel_alert_video_bottom_dialog_time_cancel, R.id.rel_alert_video_bottom_dialog_time_confirm,
            R.id.monthRela, R.id.timeRela, R.id.btn_commit, R.id.rel_alarm_cause, R.id.btn_forward, R.id.btn_choise_time, R.id.view_black, R.id.btn_screen_cap,
            R.id.iv_back_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alarm_view_black:
                AlarmCancelOn();
                break;
            case R.id.rel_alert_video_bottom_dialog_time_cancel:
                cancelOn();
                break;
            case R.id.alert_video_iv_play_or_pause:
                onPlayOrStop();
                break;
            // Opening the type popup always closes the video popup, so at most one of the two is
            // visible.
            case R.id.btn_definition: {
                if (isBiaoqing) {
                    lin_dialog_type.setVisibility(View.GONE);
                    lin_dialog_video.setVisibility(View.GONE);
                    isBiaoqing = false;
                    isLive = false;
                } else {
                    lin_dialog_type.setVisibility(View.VISIBLE);
                    lin_dialog_video.setVisibility(View.GONE);
                    isBiaoqing = true;
                }
            }
            break;

            // Closing the video popup also hides the detail panel and resets both popup flags.
            case R.id.btn_live_or_video: {
                if (isLive) {
                    lin_dialog_type.setVisibility(View.GONE);
                    lin_dialog_video.setVisibility(View.GONE);
                    lin_detail.setVisibility(View.GONE);
                    isLive = false;
                    isBiaoqing = false;
                } else {
                    lin_dialog_type.setVisibility(View.GONE);
                    lin_dialog_video.setVisibility(View.VISIBLE);
                    isLive = true;
                }
            }
            break;

            // Resets the ruler and the page to alarmtime, repeating the first-load setup of
            // onProgressChanged without reloading the page.
            case R.id.btn_choise_time: {
                long timeStemp = 0;
                try {
                    timeStemp = dateToStamp(alarmtime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                ruler_view.setCurrentTimeMillis(timeStemp);
                ruler_view.openMove();
                String[] parts = alarmtime.split(" ");
                String part1 = parts[0];
                String part2 = parts[1];
                String[] parts1 = part1.split("-");
                String[] parts2 = part2.split(":");
                date1 = parts1[0] + "-" + parts1[1] + "-" + parts1[2] + "T" + parts2[0] + parts2[1] + parts2[2] + "+08";
                date2 = parts1[0] + "-" + parts1[1] + "-" + parts1[2] + "T" + "235959" + "+08";
                Log.v("zk", "date1 = " + date1);
                Log.v("zk", "date2 = " + date2);
                String js = "callJSBack('" + videoPlatformToken + "','" + date1 + "','" + date2 + "')";
                webView.evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.v("zk", "value = " + value);
                    }
                });
            }
            break;
            case R.id.rel_choice_video: {
                onPull();
            }
            break;
            case R.id.monthRela: {
                monthText.setTextColor(getResources().getColor(R.color.blue));
                timeText.setTextColor(getResources().getColor(R.color.fonter_color));
                timeImage.setVisibility(View.GONE);
                rel_month.setVisibility(View.VISIBLE);
                rel_time.setVisibility(View.GONE);
            }
            break;
            case R.id.timeRela: {
                timeText.setTextColor(getResources().getColor(R.color.blue));
                timeImage.setVisibility(View.VISIBLE);
                monthText.setTextColor(getResources().getColor(R.color.fonter_color));
                rel_month.setVisibility(View.GONE);
                rel_time.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.rel_alarm_cause://弹出报警原因
            {
                AlarmOnPull();
            }
            break;
            // Opens the contact picker with request code 2; onActivityResult acts on result code 2
            // for that request.
            case R.id.btn_forward: {
                intent.setClass(mContext, ContactsActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 2);
            }
            break;

            // Both record buttons share this toggle: the first press resets the chronometer base
            // to now and starts it, the second stops it and restores the icons.
            case R.id.btn_screen_cap:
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
            // Both snapshot buttons go through pbSnapshot and the case 3, then 4, chain.
            case R.id.btn_snap:

                pbSnapshot();

                break;
            case R.id.iv_zhuapai:
                pbSnapshot();
                break;
            // Confirm only closes the sheet, because hours and minutes were already updated when
            // the wheels stopped.
            case R.id.rel_alert_video_bottom_dialog_time_confirm:
                cancelOn();
                break;
            // Submits the trimmed comment together with the cause chosen on the wheel.
            case R.id.btn_commit:
                getCommit(ed_commit.getText().toString().trim());
                break;
            case R.id.view_black: {
                cancelOn();
            }
            break;
            // In full screen the back icon returns to the small layout; otherwise it finishes with
            // result code 2.
            case R.id.iv_back_icon:
                if (isFullScreen) {
                    smallScreen();
                    smallScreenViewGONE();
                } else {
                    setResult(2);
                    finish();
                }
                break;
            // Toggles between the layouts; the view-visibility helpers run alongside because
            // fullScreen and smallScreen only resize the page.
            case R.id.iv_screen:
                Log.v("TAG", "iv_screen isFullScreen = " + isFullScreen);
                if (isFullScreen) {
                    smallScreen();
                    smallScreenViewGONE();
                } else {
                    fullScreen();
                    fullScreenViewVisible();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Flips the flag and swaps the play/pause icon.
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
     * Back in full screen returns to the small layout instead of leaving; otherwise the activity
     * finishes with result code 2.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 监听返回键
                Log.v("TAG", "isFullScreen = " + isFullScreen);
                if (isFullScreen) {
                    smallScreen();
                    smallScreenViewGONE();
                } else {
                    setResult(2);
                    finish();
                }
                // Returning true stops the default back handling from also finishing the activity.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * A calendar tap stores the chosen date in year/month/day and shows it in the month tab label.
     */
    @Override
    public void clickDate(CustomDate date) {
        String calendar_time = "日期:" + date.year + "/" + date.month + "/" + date.day;
        year = date.year;
        month = date.month;
        day = date.day;
        Log.v("zk", "clickDate year:" + year + "month:" + month + "day:" + day + "hours:" + hours + "minutes:" + minutes);
        monthText.setText(calendar_time);
    }

    /**
     * A month change reported by a card is stored the same way as a tap.
     */
    @Override
    public void changeDate(CustomDate date) {
        String calendar_time = "日期:" + date.year + "/" + date.month + "/" + date.day;
        year = date.year;
        month = date.month;
        day = date.day;
        Log.v("zk", "changeDate year:" + year + "month:" + month + "day:" + day + "hours:" + hours + "minutes:" + minutes);
        monthText.setText(calendar_time);
    }



    /**
     * 初始化video尺寸
     */
    private void initVideoSize() {
        // Width matches the parent, and the height is set from the screen width.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int width = getWidth();
        // Integer division runs first, so the ratio is rounded down; for example, width 1080 gives
        // 1080/16 = 67, and 67*9 = 603 rather than 607.5.
        int height = width / 16 * 9;
        layoutParams.height = height;

        webView.setLayoutParams(layoutParams);
    }

    /**
     * 获取屏幕宽度
     */
    public int getWidth() {
        // Reads the default display's width in pixels through the window manager.
        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 全屏设置
     */
    private void fullScreen() {
        // Sets the full-screen window flag, locks landscape, and stretches the page to fill the
        // parent.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        showFullSurface();
    }

    /**
     * 全屏显示webView
     */
    private void showFullSurface() {
        // Both dimensions match the parent, so the page covers the layout in landscape.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
    }

    /**
     * 小屏显示
     */
    private void smallScreen() {
        // setFlags only changes bits inside the mask. With FLAG_FULLSCREEN as the mask, this call
        // clears full screen, and the FORCE_NOT_FULLSCREEN bit is masked away.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        showSmallSurface();
    }

    /**
     * 小屏显示webView
     */
    private void showSmallSurface() {
        // Restores a width-based height in portrait.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int width = getWidth();
        // Uses a 10:6 ratio, unlike initVideoSize's 16:9; for width 1080 this gives 108*6 = 648
        // instead of 603.
        int height = width / 10 * 6;
        layoutParams.height = height;
        webView.setLayoutParams(layoutParams);
    }

    /**
     * Three calendar cards are recycled across a pager that starts at page 498, so the user can
     * swipe many months either way from the start.
     */
    private void setViewPager() {
        // The local array goes to the adapter; the mShowViews field is filled later from
        // adapter.getAllItems().
        CalendarCard[] mShowViews = new CalendarCard[3];
        for (int i = 0; i < mShowViews.length; i++) {
            CalendarCard calendar = new CalendarCard(this, this);
            mShowViews[i] = calendar;
        }
        adapter = new CalendarViewAdapter<>(mShowViews);
        mViewPager.setAdapter(adapter);
        // Must equal mCurrentIndex's starting value, so that the first page change compares
        // against the right position.
        mViewPager.setCurrentItem(498);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                measureDirection(position);
                updateCalendarView(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Direction of the last page change; NO_SILDE means no card needs to shift.
     */
    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE
    }

    /**
     * Set by measureDirection and cleared by updateCalendarView after each page change.
     */
    private SildeDirection mDirection = SildeDirection.NO_SILDE;

    /**
     * Compares the new page with the previous one; for example, 499 after 498 gives RIGHT. A
     * same-page event keeps the earlier direction.
     */
    private void measureDirection(int position) {

        if (position > mCurrentIndex) {

            mDirection = SildeDirection.RIGHT;

        } else if (position < mCurrentIndex) {

            mDirection = SildeDirection.LEFT;
        }
        // Stored so the next page change is compared with this one.
        mCurrentIndex = position;

    }

    /**
     * Shifts the card that now shows by one month in the swipe direction, then clears the
     * direction.
     */
    private void updateCalendarView(int position) {

        // Refreshes the field from the adapter, the one place where the cards are held.
        mShowViews = adapter.getAllItems();

        if (mDirection == SildeDirection.RIGHT) {

            // position % 3 maps the page to its recycled card; for example, page 499 uses card 1.
            mShowViews[position % mShowViews.length].rightSlide();

        } else if (mDirection == SildeDirection.LEFT) {

            mShowViews[position % mShowViews.length].leftSlide();
        }
        // Cleared so that a later event with no direction does not shift a card again.
        mDirection = SildeDirection.NO_SILDE;
    }

    /**
     * Slides the time sheet back down by the display height and hides its dimming view. A view has
     * one property animator, so each call replaces the previous end listener.
     */
    public void cancelOn() {
        oa = rel_bottom_dialog.animate().translationY(dialogHeiget).setDuration(duration);
        // The end listener sets the final translation so the sheet rests there even if the
        // animation stops early.
        oa.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_bottom_dialog.setTranslationY(dialogHeiget);
            }
        });
        oa.start();
        view_black.setVisibility(View.GONE);
    }

    /**
     * Makes the time sheet visible, slides it to its resting position, and shows the dimming view
     * behind it.
     */
    public void onPull() {
        rel_bottom_dialog.setVisibility(View.VISIBLE);
        oa = rel_bottom_dialog.animate().translationY(0).setDuration(duration);
        oa.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_bottom_dialog.setTranslationY(0);
            }
        });
        oa.start();
        view_black.setVisibility(View.VISIBLE);
    }

    /**
     * Same slide-down as cancelOn, for the alarm-cause sheet and its dimming view.
     */
    public void AlarmCancelOn() {
        oa = rel_alarm_cause_dialog.animate().translationY(dialogHeiget).setDuration(duration);
        oa.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_alarm_cause_dialog.setTranslationY(dialogHeiget);
            }
        });
        oa.start();
        alarm_view_black.setVisibility(View.GONE);
    }

    /**
     * Same slide-up as onPull, for the alarm-cause sheet.
     */
    public void AlarmOnPull() {
        rel_alarm_cause_dialog.setVisibility(View.VISIBLE);
        oa = rel_alarm_cause_dialog.animate().translationY(0).setDuration(duration);
        oa.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_alarm_cause_dialog.setTranslationY(0);
            }
        });
        oa.start();
        alarm_view_black.setVisibility(View.VISIBLE);
    }


    /**
     * Hides the full-screen-only controls when returning to the small layout.
     */
    private void smallScreenViewGONE() {
        tv_city_address.setVisibility(View.GONE);
        btn_continuous_beat.setVisibility(View.GONE);
        btn_screen_cap.setVisibility(View.GONE);
        btn_snap.setVisibility(View.GONE);
        screen_live_right.setVisibility(View.GONE);
    }

    /**
     * Shows the full-screen-only controls and the right-hand panel.
     */
    private void fullScreenViewVisible() {
        tv_city_address.setVisibility(View.VISIBLE);
        btn_continuous_beat.setVisibility(View.VISIBLE);
        btn_screen_cap.setVisibility(View.VISIBLE);
        btn_snap.setVisibility(View.VISIBLE);
        screen_live_right.setVisibility(View.VISIBLE);
    }


    /**
     * Returns false when the chosen year/month/day/hour/minute is after the time in the calendar
     * field, which was captured when the activity was created; otherwise it returns true. Each
     * branch checks one unit after all larger units are equal.
     */
    public boolean compareTime() {
        // The month comparisons add 1 because Calendar.MONTH is zero-based, while `month` holds
        // 1..12.
        if (year > calendar.get(Calendar.YEAR)) {
            return false;
        } else if (year == calendar.get(Calendar.YEAR) && month > (calendar.get(Calendar.MONTH) + 1)) {
            return false;
        } else if (year == calendar.get(Calendar.YEAR) && month == (calendar.get(Calendar.MONTH) + 1) && day > calendar.get(Calendar.DAY_OF_MONTH)) {
            return false;
        } else if (year == calendar.get(Calendar.YEAR) && month == (calendar.get(Calendar.MONTH) + 1) && day == calendar.get(Calendar.DAY_OF_MONTH) && hours > calendar.get(Calendar.HOUR_OF_DAY)) {
            return false;
        } else if (year == calendar.get(Calendar.YEAR) && month == (calendar.get(Calendar.MONTH) + 1) && day == calendar.get(Calendar.DAY_OF_MONTH) && hours == calendar.get(Calendar.HOUR_OF_DAY) && minutes > calendar.get(Calendar.MINUTE)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The first call creates the Toast; later calls reuse it with new text, so rapid messages do
     * not pile up.
     */
    private void toast(String msg) {
        // Reusing one Toast means a new message replaces the one currently showing.
        if (mToast == null) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);

        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();

    }

    /**
     * Set in onCreate and again in initViews; every network helper and adapter here uses it as its
     * context.
     */
    private Context mContext;

    /**
     * Handles the contact picker's result. New contacts are merged into contactsList, and then the
     * alarm is forwarded to every chosen user.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("zk", "requestCode = " + requestCode);
        Log.v("zk", "resultCode = " + resultCode);
        // Both codes must be 2: the request code used by btn_forward and the result code the
        // picker returns.
        if (resultCode == 2 && requestCode == 2) {
            for (int i = 0; i < ConnectionManager.getInstance().getChoiceList().size(); i++) {
                // Adds only contacts whose id is not already in contactsList.
                if (isAbsent(contactsList, ConnectionManager.getInstance().getChoiceList().get(i))) {
                    contactsList.add(ConnectionManager.getInstance().getChoiceList().get(i));
                }
            }

            // The receivers come from the full choice list, not from the merged contactsList.
            receiverId = getIds(ConnectionManager.getInstance().getChoiceList());
            Log.v("zk", "ids = " + receiverId);
            // An empty choice sends nothing; otherwise forward and recordForward both run, each
            // with its own request.
            if (receiverId != null && !receiverId.equals("")) {
                forward(receiverId);
                recordForward(userId, receiverId);
            }
        }
    }

    /**
     * Joins the user ids with commas; for example, [a, b, c] gives "a,b,c", a single user gives
     * "a", and an empty list gives "".
     */
    private String getIds(List<UserBean> list) {
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            // The single-element case avoids a trailing comma; the last element also gets no
            // comma.
            if (i == 0 && list.size() == 1) {
                ids = list.get(i).getId();
            } else if (i == list.size() - 1) {
                ids = ids + list.get(i).getId();
            } else {
                ids = ids + list.get(i).getId() + ",";
            }
        }
        return ids;

    }

    /**
     * Returns false as soon as an entry has the same id as userBean. An entry with a null id ends
     * the scan with true, and so does an empty list or a list with no match.
     */
    private boolean isAbsent(List<UserBean> alarmInterfaceList, UserBean userBean) {
        for (int i = 0; i < alarmInterfaceList.size(); i++) {
            // A null id is checked first so that equals is never called on null.
            if (alarmInterfaceList.get(i).getId() == null) {
                return true;
            } else {
                if (alarmInterfaceList.get(i).getId().equals(userBean.getId())) {
                    return false;
                }

            }
        }
        return true;
    }

    /**
     * Records the forward event with this user as forwarder, the comma-joined receivers and type
     * 2. Success posts case 14, which shows the "sent" toast.
     */
    private void recordForward(String userId, String receiverId) {
        if (token == null || alertId == null) {
            return;
        }
        // The alarm id is sent as eventId here, while forward sends the same id as alarmDetailId.
        HttpUtils.with(this)
                .url("http://video.platform.example:8080/a/patrol/eventRec/api/eventRecordForward")
                .param("token", token)
                .param("eventId", alertId)
                .param("forwarderId", userId)
                .param("receiverId", receiverId)
                .param("type", 2)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        HomeNewBean<String> homeNewBean = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                        if (homeNewBean.getErrcode().equals("0")) {
                            Message message = Message.obtain();
                            message.what = 14;
                            message.obj = homeNewBean.getData();
                            myHandler.sendMessageDelayed(message, 0);
                        } else {
                            String message1 = homeNewBean.getErrmsg();
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = message1;
                            message.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(message, 0);
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {

                    }
                });
    }

    /**
     * Sends the alarm to the chosen user ids on a background thread. It skips the request when
     * token or alertId is null.
     */
    private void forward(String ids) {
        if (token == null || alertId == null) {
            return;
        }
        // toUserId carries the same comma-joined id string that recordForward sends.
        FormBody formBody = new FormBody.Builder()
                .add("token", token).add("toUserId", ids)
                .add("alarmDetailId", alertId)
                .build();
        Request request = new Request.Builder()
                .url("http://video.platform.example:8080/a/alarm/details/api/forwardAlarmInfo")
                .post(formBody)
                .build();
        // The blocking OkHttp call runs off the UI thread; results return only through myHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx reply is closed and turned into an IOException, which is only
                    // printed, so the user sees no message.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String json = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean<String> homeNewBean = gson.fromJson(
                            json
                            , ConnectionManager.getInstance().type(HomeNewBean.class, String.class)
                    );
                    if (homeNewBean.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 2;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String message1 = homeNewBean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = message1;
                        message.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Bridge object registered on the page as "android"; through it the page passes the playback
     * session id to the activity.
     */
    class JavaScriptinterface {

        Context context;

        /**
         * 构造函数
         */
        public JavaScriptinterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void showToast(String text) {
            Log.v("zk", "pbSessionIds = " + text);
            pbSessionId = text;
        }
    }

}
