/*
 * Shows one alarm's camera as live video or as playback searched by time, saves stills, bursts and
 * recordings into a local album for that camera, and records how the alarm was handled. Start-up
 * is a chain: onCreate reads stored login data and the intent, then fetches the alarm details and
 * the list of alarm causes over HTTP. Each reply is posted to myHandler, whose case 11 builds the
 * views and starts a worker thread that logs in to the device through NetSdk and opens a stream.
 * Worker threads never touch views; they post Message codes that myHandler handles on the main
 * thread. Live and playback share mplayhandles, channel and ChnLive, so every switch stops the
 * current session before opening the next.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.AlarmCauseAdapter;
import com.lanlavel.dpsmart.adapter.CalendarViewAdapter;
import com.lanlavel.dpsmart.adapter.IncreaseAudioAdapter;
import com.lanlavel.dpsmart.adapter.MyAlertVideoAdapter;
import com.lanlavel.dpsmart.adapter.VideoTimeAdapter;
import com.lanlavel.dpsmart.bean.AlarmCause;
import com.lanlavel.dpsmart.bean.AlbumAudio;
import com.lanlavel.dpsmart.bean.AlbumDir;
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.bean.CustomDate;
import com.lanlavel.dpsmart.bean.DateUtil;
import com.lanlavel.dpsmart.bean.FileUtil;
import com.lanlavel.dpsmart.bean.LogUtil;
import com.lanlavel.dpsmart.bean.TimeObject;
import com.lanlavel.dpsmart.entity.AlertListBean;
import com.lanlavel.dpsmart.entity.AlertListMessBean;
import com.lanlavel.dpsmart.entity.AlertVideoData;
import com.lanlavel.dpsmart.entity.AlertVideoListBean;
import com.lanlavel.dpsmart.entity.DataListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.CalendarCard;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xm.ChnInfo;
import com.xm.DevInfo;
import com.xm.FindInfo;
import com.xm.GlobalData;
import com.xm.NetSdk;
import com.xm.audio.AudioParam;
import com.xm.audio.VoiceIntercom;
import com.xm.utils.OutputDebug;
import com.xm.utils.ThreadToast;
import com.xm.video.MySurfaceView;
import com.xm.view.MyDirection;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.litepal.LitePal;

/**报警相册的界面*/
public class AlertVideoActivity extends AppCompatActivity implements CalendarCard.OnCellClickListener, AbsListView.OnScrollListener {

    /**
     * The four arrow images are handled in onTouch: pressing sends a PTZ command with the stop
     * flag cleared, and releasing sends the same direction with the stop flag set.
     */
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.iv_up)
    ImageView iv_up;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    /**
     * Holding this image runs burst capture in onTouch; btn_continuous_beat is the full-screen
     * control that does the same.
     */
    @BindView(R.id.iv_lianpai)
    ImageView iv_lianpai;
    /**
     * btn_snap, btn_screen_cap and btn_continuous_beat are the full-screen counterparts of
     * snapshot, record and burst; fullScreenViewVisible shows them and smallScreenViewGONE hides
     * them. btn_snap saves into diskFileDir, while iv_zhuapai saves into the camera's own album
     * folder.
     */
    @BindView(R.id.btn_snap)
    RelativeLayout btn_snap;
    @BindView(R.id.btn_screen_cap)
    RelativeLayout btn_screen_cap;
    /**
     * Shown only while a PTZ swipe on the video is active; onPTZScroll sets the direction it
     * highlights and onPTZStop hides it again.
     */
    @BindView(R.id.direction)
    MyDirection mDirections;
    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.iv_zhuapai)
    ImageView iv_zhuapai;
    @BindView(R.id.iv_jump_time)
    ImageView iv_jump_time;
    @BindView(R.id.iv_lupin)
    ImageView iv_lupin;
    @BindView(R.id.iv_lupin_icon)
    ImageView iv_lupin_icon;
    @BindView(R.id.iv_screen_icon)
    ImageView iv_screen_icon;
    @BindView(R.id.iv_continuous_icon)
    ImageView iv_contin_icon;
    @BindView(R.id.iv_live)
    ImageView iv_live;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.iv_biaoqing)
    ImageView iv_biaoqing;
    @BindView(R.id.iv_gaoqing)
    ImageView iv_gaoqing;
    /**
     * Holds the frame just captured; onShowPicture shows it and handler case 4 hides it 500 ms
     * later.
     */
    @BindView(R.id.catpureiv)
    ImageView mCaptureIV;
    /**
     * Draws both the live stream and playback and does capture and recording; it also reports taps
     * through myOneCallBack and swipes through the PTZ listeners set in initView.
     */
    @BindView(R.id.mySurfaceView)
    MySurfaceView mySurfaceView;
    @BindView(R.id.rel_choice_video)
    RelativeLayout rel_choice_video;
    @BindView(R.id.rel_choice_gaoqing)
    RelativeLayout rel_choice_gaoqing;
    @BindView(R.id.btn_continuous_beat)
    RelativeLayout btn_continuous_beat;
    /**
     * The four screen_live_* overlays are shown and hidden by taps on the video through
     * myOneCallBack; the right one only appears in full screen and the left one only for cameras
     * that can zoom.
     */
    @BindView(R.id.screen_live_bottom)
    RelativeLayout screen_live_bottom;
    @BindView(R.id.screen_live_top)
    RelativeLayout screen_live_top;
    @BindView(R.id.screen_live_left)
    RelativeLayout screen_live_left;
    @BindView(R.id.screen_live_right)
    RelativeLayout screen_live_right;
    /**
     * The playback-only controls (play/pause, rewind, fast forward) are made visible in liveToVide
     * and hidden again in videoToLive.
     */
    @BindView(R.id.alert_video_iv_play_or_pause)
    RelativeLayout rel_play_or_pause;
    @BindView(R.id.alert_video_iv_kuaitui)
    RelativeLayout rel_kuaitui;
    @BindView(R.id.alert_video_iv_kuaijin)
    RelativeLayout rel_kuaijin;
    @BindView(R.id.btn_live_or_video)
    Button btn_live_or_video;
    @BindView(R.id.btn_definition)
    Button btn_definition;
    @BindView(R.id.lin_dialog_video)
    LinearLayout lin_dialog_video;
    @BindView(R.id.lin_dialog_type)
    LinearLayout lin_dialog_type;
    @BindView(R.id.rel_choice_live)
    RelativeLayout rel_choice_live;
    @BindView(R.id.iv_play_or_pause)
    ImageView iv_play_or_pause;
    @BindView(R.id.iv_back_icon)
    ImageView iv_back_icon;
    /**
     * Filled by handler case 2 with arg1 0, one entry per unhandled alarm returned for alertId;
     * tapping an entry starts playback at that alarm's time.
     */
    @BindView(R.id.recyclerView_UnHandleList)
    RecyclerView recyclerView_UnHandleList;
    @BindView(R.id.main_rela_album)
    RelativeLayout album;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_city_address)
    //城市位置
            TextView tv_city_address;
    //时间控制

    @BindView(R.id.monthRela)
    RelativeLayout monthRela;
    @BindView(R.id.monthText)
    TextView monthText;
    @BindView(R.id.monthImage)
    ImageView monthImage;
    @BindView(R.id.timeRela)
    RelativeLayout timeRela;
    @BindView(R.id.timeImage)
    ImageView timeImage;
    @BindView(R.id.timeText)
    TextView timeText;
    //时间控制
    @BindView(R.id.view_black)
    View view_black;
    @BindView(R.id.alarm_view_black)
    View alarm_view_black;
    @BindView(R.id.counter)
    TextView counter;
    @BindView(R.id.rel_month)
    RelativeLayout rel_month;
    @BindView(R.id.rel_time)
    RelativeLayout rel_time;
    /**
     * Calendar pager that reuses three CalendarCard views; setViewPager starts it at page 498 so
     * the user can swipe either way.
     */
    @BindView(R.id.vp_calendar)
    ViewPager mViewPager;
    /**
     * Hour picker with values 0 to 23; list2 below is the minute picker with 0 to 59. The value in
     * the second visible row becomes the chosen time once scrolling stops.
     */
    @BindView(R.id.video_dialog_time_listview1)
    ListView list1;
    @BindView(R.id.video_dialog_time_listview2)
    ListView list2;
    /**
     * Playback timeline in seconds since midnight of the searched day; onTimeSearch sets its range
     * and releasing the thumb seeks through secToTime.
     */
    @BindView(R.id.timeline)
    SeekBar mSeekBar;
    @BindView(R.id.rel_timer)
    RelativeLayout rel_timer;
    /**
     * Counts the length of the current recording; it is restarted from zero each time recording
     * begins.
     */
    @BindView(R.id.timer)
    Chronometer timer;
    @BindView(R.id.iv_screen_full_or_small)
    ImageView getIv_screen_fos;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.rel_alert_recyclerView)
    RelativeLayout rel_alert_recyclerView;
    @BindView(R.id.rel_alert_tv)
    RelativeLayout rel_alert_tv;
    /**
     * Free-text remark sent as "remarks" by getCommit together with the chosen cause.
     */
    @BindView(R.id.ed_commit)
    EditText ed_commit;
    /**
     * Shown while the stream is being opened; handler cases 5 and 10 hide it.
     */
    @BindView(R.id.pbLarge)
    ProgressBar mProgressBar;
    //跳转时间
    @BindView(R.id.btn_jump_time_change)
    RelativeLayout btn_jump_time_change;
    @BindView(R.id.rel_choice_biaoqing)
    RelativeLayout rel_choice_biaoqing;
    @BindView(R.id.lin_detail)
    LinearLayout lin_detail;//处理或未处理布局中详细信息的绑定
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
    @BindView(R.id.lin_detailed)
    LinearLayout lin_detailed;//已处理的布局绑定
    @BindView(R.id.detailed_tv1)
    TextView detailed_tv1;
    @BindView(R.id.detailed_tv2)
    TextView detailed_tv2;
    @BindView(R.id.detailed_tv3)
    TextView detailed_tv3;
    @BindView(R.id.rel_alarm_cause)
    RelativeLayout rel_alarm_cause;
    @BindView(R.id.tv_alert_reason)
    TextView tv_alert_reason;
    /**
     * Picker for the alarm cause; handler case 12 pads its list with a blank entry at both ends so
     * every real cause can reach the row that is read.
     */
    @BindView(R.id.alarm_cause_listview)
    ListView alarm_cause_listview;
    @BindView(R.id.rel_ruler)
    RelativeLayout rel_ruler;
    @BindView(R.id.scrollView_alert_video_bottom)
    ScrollView scrollView_alert_video_bottom;
    /**
     * Both bottom sheets start shifted down by the display height in initList; AlarmOnPull and
     * onPull slide them into view and the cancel methods slide them out again.
     */
    @BindView(R.id.rel_alarm_cause_dialog)
    LinearLayout rel_alarm_cause_dialog;
    @BindView(R.id.rel_bottom_dialog)
    LinearLayout rel_bottom_dialog;
    //时间的控制
    @BindView(R.id.rel_alert_video_bottom_dialog_time_confirm)
    RelativeLayout rel_time_confirm;
    @BindView(R.id.rel_alert_video_bottom_dialog_time_cancel)
    RelativeLayout rel_time_cancel;
    /**
     * Horizontal strip of this camera's saved captures and recordings, newest first; updateData
     * inserts at position 0 and refreshData reloads it from LitePal.
     */
    @BindView(R.id.main_rv)
    RecyclerView mRv;

    private AlarmCauseAdapter alarmAdapter;
    /*
* 时间控制
* */
    private VideoTimeAdapter adapter1;
    private VideoTimeAdapter adapter2;
    private ViewPropertyAnimator dialogAnimator;
    private CalendarViewAdapter<CalendarCard> adapter;

    /**
     * Submission time written by getCommit as "yyyy-MM-dd HH:mm" and shown again by handler case 9
     * once the server accepts the result.
     */
    private String timeing;//保存报警原因的时间
    /**
     * Unhandled alarms from getAlertVideo; the click listener in handler case 2 indexes into this
     * list by adapter position.
     */
    private List<AlertVideoListBean> alertvideo;
    /**
     * Detail list from getUntreatedVideo; only its first entry is displayed and its id becomes
     * alarmDetailId.
     */
    private List<AlertVideoListBean> alertvideo2;
    /**
     * Alarm settings cached in ConnectionManager by getStoreMess; the device serial, password,
     * channel and camera id all come from here.
     */
    private AlertListBean alertBean;//未处理报警相册的bean类
    private AlertVideoListBean alertMessVideo;//推送消息跳转到处理或未处理相册的bean类
    private MyAlertVideoAdapter myAlertVideoAdapter;
    /**
     * Set only when the screen is opened from a push notification; if it is present, type is
     * forced to 1.
     */
    private MiPushMessage message;//处理接收的消息
    private Context mContext;
    private String userId;// 请求接口所需的id
    private String token;
    private String deviceName;
    private String officeName;// 商铺名字
    private String domainName;//子域名
    private String port;//端口号
    private String serial;//用户名
    private String password;//密码
    private String alertId;
    private String alarmDetailId;
    private String alarmCauseId;
    private String alarmCauseName;
    /**
     * With type 1, init skips the live stream and the unhandled list and sends case 10 to play the
     * alarm clip directly; with type 2, handler case 5 opens the time picker once the live stream
     * has started.
     */
    private int type;//type等于1表示推送消息的过来的
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private Toast mToast;// 吐司
    private StringBuilder mPath;
    /**
     * Created in initView with myHandler so that its events arrive on the main thread.
     */
    private VoiceIntercom mVoiceIntercom = null;// 语音对讲
    private NetSdk mNetSdk = null;
    /**
     * Filled by onLogin; getAllChnNum is later used to clamp channel to 0 when it is beyond the
     * device's channel count.
     */
    private DevInfo mDevInfo = new DevInfo();
    /**
     * ChnLive is true while live video is the active mode and false once a playback session opens;
     * onPause, onStop and onResume use it to choose the matching stop or restart. mbPTZ blocks
     * repeated start commands during a single swipe.
     */
    private boolean ChnLive = true, mbPTZ = false;
    /**
     * "1" makes the left zoom panel visible; a null value from ConnectionManager is replaced with
     * "0" in initViews.
     */
    private String isZoom = "0";//可否变焦
    /**
     * Copied from mDevInfo.Socketstyle in onLogin and passed to onLoginDevNat.
     */
    private int mSocketStyle = 0;
    String path = "/sdcard/MyH264.h264";                    //路径
    File file = new File(path);
    private FileOutputStream fos;
    /**
     * Handle of the open live or playback session, or 0 if none is open; both stop methods reset
     * it to 0 and onResume reopens only when it is 0.
     */
    private long mplayhandles;
    /**
     * Zero-based device channel; a value below 0 means the alarm has no usable camera, and
     * playback and the stream set-up are then skipped.
     */
    private int channel;
    /**
     * mCount is the number of frames taken by the current burst; it is shared with the burst
     * thread and reset to 0 in handler case 8.
     */
    private int mCount = 0, mPlayState;//截图次数
    /**
     * Stream passed in ChnInfo.nStream: 1 (the default) is announced as the sub stream and 0 as
     * the main stream in onChangeStream.
     */
    private int miStreamType = 1;//码流
    private boolean isFullScreen = false;
    private List<AlarmCause> alarmCause;
    private boolean isVideoPlaying = true;
    /**
     * True while the tap overlays are showing, so the next tap on the video hides them.
     */
    private boolean isClick = false;
    /**
     * True while the definition popup is open; btn_definition toggles it and choosing a stream
     * closes it.
     */
    private boolean isBiaoqing = false;
    private boolean isLive = false;
    private boolean ptzStop = true;
    private int status = 1;
    /**
     * Duration in milliseconds of every bottom-sheet slide animation.
     */
    private int duration = 500;//Dialog显示的时间
    /**
     * Display height in pixels; a sheet shifted down by this amount sits entirely below the
     * screen.
     */
    private int dialogHeiget;
    /**
     * Last still from a snapshot button; picture2 holds the frame captured on exit, which is
     * uploaded and then deleted once saveThumbnail succeeds.
     */
    private File picture = null;
    private File picture2 = null;
    /**
     * year to second hold the chosen playback start, with month running 1 to 12. They are written
     * by the calendar, the time pickers, the alarm time minus five seconds, and secToTime.
     */
    private int year;
    private int month;
    private int day;
    private Integer hours;
    private Integer minutes;
    private Integer second = 0;
    /**
     * Values 0 to 23 and 0 to 59 that back the hour and minute pickers.
     */
    private ArrayList<Integer> listarr = new ArrayList<Integer>();
    private ArrayList<Integer> listarr2 = new ArrayList<Integer>();
    /**
     * First visible row of each picker, recorded by onScroll; the chosen value is the row below
     * it.
     */
    private int curHours;
    private int curMinutes;
    private int curAlarm;
    /**
     * Refreshed at the start of liveToVide so that compareTime and the end time use the current
     * clock; initList reads the starting hour and minute from it.
     */
    Calendar calendar = Calendar.getInstance();
    /*
    * 时间控制
    * */
    private SharedPreferences mPreferences;
    /**
     * Bounds of the latest playback search; the end is the current time for today and 23:59:59 for
     * any earlier day.
     */
    TimeObject startTime;
    TimeObject endTime;
    //日历滑动部分
    private int mCurrentIndex = 498;
    private SildeDirection mDirection = SildeDirection.NO_SILDE;
    /*
     * 上传相册部分
     * */
    private IncreaseAudioAdapter increaseAudioAdapter;
    /**
     * Album rows for this camera, loaded from LitePal by title + "/" + deviceName and shared with
     * increaseAudioAdapter.
     */
    private List<AlbumAudio> mSource;//音频期初为空
    /**
     * diskFileDir is the app's storage root; parentPath is the alarm-album folder below it, and
     * each camera gets a subfolder named after deviceName.
     */
    private String diskFileDir;
    private String parentPath;
    private String todayDate;
    /**
     * Path of the newest item, stored by updateDir as the album's cover; for a burst it is the
     * first frame.
     */
    private String prePath;
    /**
     * Number of items added since the last resume; updateDir adds it to the directory counts, and
     * refreshData resets it so the same items are not counted twice.
     */
    private int countShift;
    /**
     * Written by the UI thread and read by the burst thread; clearing it ends the capture loop.
     */
    private boolean isGraphing = false;//是否在连拍
    /**
     * Volatile so a running burst thread notices when a new press has replaced it and exits.
     */
    private volatile Thread mThread;
    /**
     * Folder for the frame captured when leaving, which keepImage uploads.
     */
    String keepImage = Environment.getExternalStorageDirectory() + "/keepImage";

    /**
     * Speed levels from 1 to 4 for fast forward and rewind; each tap moves one step and wraps from
     * 4 back to 1.
     */
    private int addNumber = 1;
    private int minusNumber = 1;
    /**
     * A tap on the video toggles the overlays: the first tap shows the bottom and top bars, plus
     * the right bar in full screen and the left bar when zoom is possible, and the next tap hides
     * every overlay and both popups.
     */
    MySurfaceView.MyOneCallBack myOneCallBack = new MySurfaceView.MyOneCallBack() {
        @Override
        public void onClick(int channel, MotionEvent event) {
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
    /**
     * Moves the seek bar to the playback position, given in seconds since midnight; a negative
     * position is ignored.
     */
    private MySurfaceView.OnPlayBackPosListener onPlayBackPosLs = new MySurfaceView.OnPlayBackPosListener() {
        @Override
        public void onPlayBackPos(int pos) {
            if (pos < 0) {
                return;
            }
            int hour = pos / 3600;
            int rest = pos % 3600;
            int minute = rest / 60;
            int sec = rest % 60;
            String.format("%02d:%02d:%02d", hour, minute, sec);
            mSeekBar.setProgress(pos);
        }
    };
    /**
     * Album category name; it is also the prefix of the "belong" key that ties LitePal rows to one
     * camera.
     */
    private final String title = "报警相册";

    /**
     * Sets up the layout and bindings, then starts the two HTTP requests whose replies drive the
     * rest of set-up through myHandler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alert_video);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);//沉浸式状态栏
        mContext = this;
        // The "device" preferences hold the logged-in user's id, token, shop name, domain and
        // port.
        sp = getSharedPreferences("device", MODE_PRIVATE);
        userId = sp.getString("userId", "");//用户id
        // The video surface is sized before any stream opens so that the first frames already have
        // a 16:9 area.
        initVideoSize();
        initMessage();
        getAlarmCause();
    }

    /**
     * Reads connection settings and finds the alarm id from one of two entry paths, then asks
     * getStoreMess to load that alarm.
     */
    private void initMessage() {
        //当前用户信息
        officeName = sp.getString("officeName", "");//商铺名字
        domainName = sp.getString("domainName", "");
        port = sp.getString("port", "");
        token = sp.getString("token", "");
        message = (MiPushMessage) getIntent().getSerializableExtra("key_message");//接收推送的消息
        // Without a push message, the intent must carry the extras "type" and "alarmid"; the alarm
        // id is also kept in alertId.
        if (message == null) {
            Intent intent = getIntent();
            type = intent.getExtras().getInt("type");
            alertId = intent.getExtras().getString("alarmid");
            getStoreMess(alertId);
        } else {
            type = 1;
            // The push payload is JSON whose alarm id is read through AlertListMessBean.
            getStoreMess(new Gson().fromJson(message.getContent(), AlertListMessBean.class).getAlarmid());//调用初始化方法
        }
    }

    /**
     * Loads the list of alarm causes; on success handler case 12 fills the picker, otherwise case
     * 1 shows the error.
     */
    private void getAlarmCause() {
        HttpUtils.with(mContext)
                .url("http://media-server.example:8080/a/sys/dict/api/get_alarm_cause_list")//服务器地址
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        HomeNewBean<List<AlarmCause>> bean = new Gson().fromJson(data, new TypeToken<HomeNewBean<List<AlarmCause>>>() {
                        }.getType());
                        Message message = Message.obtain();
                        if (bean.getErrcode().equals("0")) {
                            message.what = 12;
                            message.obj = bean.getData();
                        } else {
                            message.what = 1;
                            message.obj = bean.getErrmsg();
                            // Error code "217" is marked with arg1 217, which handler case 1 uses
                            // to skip the toast; every request in this class follows the same
                            // pattern.
                            message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        }
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = "获取报警原因失败";
                        myHandler.sendMessage(message);
                    }
                });
    }

    //初始化报警信息的实体类
    private void getStoreMess(String alarmId) {
        Log.v("zk", "alarmid = " + alarmId);
        Log.v("zk", "token = " + token);
        if (token != null && alarmId != null) {
            HttpUtils.with(mContext)
                    .url("http://media-server.example:8080/a/alarm/details/api/get_data")//服务器地址
                    .param("token", token)
                    .param("id", alarmId)
                    .post(new HttpCallback() {
                        @Override
                        public void onSuccess(String data) {
                            HomeNewBean<AlertVideoData> bean = new Gson().fromJson(data, ConnectionManager.getInstance().type(HomeNewBean.class, AlertVideoData.class));
                            if (bean.getErrcode().equals("0")) {
                                // Only the first entry of the returned list is used; an empty list
                                // would throw here.
                                ConnectionManager.getInstance().setAlertbean(bean.getData().getList().get(0).getAlarmpara());//报警相册的bean类
                                if (bean.getData().getList().get(0).getAlarmpara().getAlarmVideo() != null && bean.getData().getList().get(0).getAlarmpara().getAlarmVideo().getName() != null) {
                                    ConnectionManager.getInstance().setDeviceName(bean.getData().getList().get(0).getAlarmpara().getAlarmVideo().getName());//摄像头名字
                                }
                                ConnectionManager.getInstance().setIsZoom(bean.getData().getList().get(0).getAlarmpara().getIsZoom());//可否变焦
                                ConnectionManager.getInstance().setAlertVideo(bean.getData().getList().get(0));//报警相册处理和未处理的bean类
                                Message message = Message.obtain();
                                message.what = 11;
                                myHandler.sendMessageDelayed(message, 0);
                            } else {
                                String errmsg = bean.getErrmsg();
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = errmsg;
                                message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                                myHandler.sendMessageDelayed(message, 0);
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = "获取报警信息失败";
                            myHandler.sendMessage(message);
                        }
                    });
        }
    }

    /**
     * Landscape switches to full screen and portrait back to the small view; isFullScreen is set
     * first because the tap overlay and the back key both read it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            Log.e("TAG", "当前屏幕为横屏");
            isFullScreen = true;
            fullScreen();
            getIv_screen_fos.setImageResource(R.mipmap.tuichuhengping);
        } else {// 竖屏
            Log.e("TAG", "当前屏幕为竖屏");
            isFullScreen = false;
            smallScreen();
            getIv_screen_fos.setImageResource(R.mipmap.hengping);
        }
        super.onConfigurationChanged(newConfig);
    }

    //初始化报警相册界面
    private void initViews() {
        mContext = this;
        alertBean = ConnectionManager.getInstance().getAlertbean();
        serial = alertBean.getVideo().getSerialNum();
        password = alertBean.getVideo().getPassword();
        alertId = alertBean.getId();
        isZoom = ConnectionManager.getInstance().getIsZoom();
        rel_ruler.setVisibility(View.GONE);
        // ConnectionManager can hold a null zoom flag; "0" keeps the zoom panel hidden.
        if (isZoom == null) {
            isZoom = "0";//可否变焦
        }
        if (isZoom.equals("1")) {//可否变焦
            screen_live_left.setVisibility(View.VISIBLE);
        }
        tv_city_address.setText(officeName);
        deviceName = ConnectionManager.getInstance().getDeviceName();
        if (deviceName != null) {
            tv_device_name.setText(deviceName);
            // Album rows are loaded only when the camera name is known; otherwise mSource becomes
            // an empty list so the adapter always has a list.
            mSource = LitePal.where("belong = ? and type > ?", title + "/" + deviceName, String.valueOf(-1)).find(AlbumAudio.class);
        }
        if (mSource == null) {
            mSource = new ArrayList<>();
        }
        LinearLayoutManager llManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        increaseAudioAdapter = new IncreaseAudioAdapter(this, mRv, mSource, llManager);
        mRv.setLayoutManager(llManager);
        mRv.setAdapter(increaseAudioAdapter);
        // Outside the push path, the detail labels are filled from the alarm settings; the push
        // path fills them later in playAlertVideo.
        if (type != 1) {
            initZoom();
        }
        setViewPager();
        initList();
        // DevInit runs before getInstance, and alarm messages are switched back on because onStop
        // switches them off.
        NetSdk.DevInit();
        mNetSdk = NetSdk.getInstance();
        mNetSdk.onStopAlarmMsg(false);
        mNetSdk.setOnAlarmListener(new NetSdk.OnAlarmListener() {
            @Override
            public void onAlarm(long lLoginID, int iAlarmType, int iEvent, int iInput, int[] bChannel) {
                new ThreadToast(AlertVideoActivity.this, "iEvent:" + iEvent, 0).Show();
            }

        });
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // The server numbers channels from 1 and the SDK from 0, so "1" becomes 0. A value of "0"
        // gives -1, which shows a toast and skips surface set-up, and handler case 11 then goes
        // straight to playAlertVideo.
        channel = Integer.parseInt(alertBean.getVideoChannel().getChannel()) - 1;
        if (channel < 0) {
            toast("不存在该摄像头");
            return;
        }
        mySurfaceView.init(mContext, channel);
        mySurfaceView.setOneCallBack(myOneCallBack);
    }

    /**
     * Hides the remark input and fills the six detail labels and the zoom panel from alertBean;
     * videoToLive calls it again after returning to live video.
     */
    private void initZoom() {
        ed_commit.setVisibility(View.GONE);
        btn_commit.setVisibility(View.GONE);
        deviceName = alertBean.getName();
        isZoom = alertBean.getIsZoom();
        if (isZoom.equals("1")) {
            screen_live_left.setVisibility(View.VISIBLE);
        } else {
            screen_live_left.setVisibility(View.GONE);
        }
        tv_city_address.setText(officeName);
        detail_tv1.setText("布防名称： " + deviceName);
        detail_tv2.setText("所属店铺： " + alertBean.getVideo().getOrg().getName());
        detail_tv3.setText("报警类型： " + alertBean.getType().getLabel());
        detail_tv4.setText("布防等级： " + alertBean.getAlarmlevel().getLabel());

        // "0" means no; any other value is shown as yes.
        String zoomText = alertBean.getIsZoom().equals("0") ? "不可变焦" : "可变焦";
        String cloudText = alertBean.getIsCloud().equals("0") ? "不可操作" : "可操作";
        detail_tv5.setText("变焦性能： " + zoomText);
        detail_tv6.setText("可否云台操作： " + cloudText);
    }

    /**
     * Does the slow set-up on a worker thread in a fixed order: initDatas must run before initView
     * because it sets parentPath, and onLogin must run before play because onReview needs
     * GlobalData.mLoginId. Case 3 is posted last to report the login result. If deviceName is
     * null, initDatas is skipped and parentPath stays null.
     */
    private void init() {

        new Thread() {
            public void run() {
                if (deviceName != null) {
                    initDatas();
                }
                initView();
                onLogin();
                if (type == 1) {
                    Message message = Message.obtain();
                    message.what = 10;
                    myHandler.sendMessage(message);
                } else {
                    play();
                    getAlertVideo();//获取未处理相册
                }
                Message message = Message.obtain();
                message.what = 3;
                myHandler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Moves both bottom sheets off screen and builds the hour and minute pickers, starting at the
     * current time.
     */
    private void initList() {
        dialogHeiget = getWindowManager().getDefaultDisplay().getHeight();
        rel_bottom_dialog.setTranslationY(dialogHeiget);
        rel_alarm_cause_dialog.setTranslationY(dialogHeiget);
        hours = calendar.get(Calendar.HOUR_OF_DAY);
        minutes = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        timeText.setText("时间:" + hours + ":" + minutes);
        list1.setOnScrollListener(this);
        list2.setOnScrollListener(this);
        alarm_cause_listview.setOnScrollListener(this);
        for (int i = 0; i < 24; i++) {
            listarr.add(i);
        }
        for (int i = 0; i < 60; i++) {
            listarr2.add(i);
        }
        adapter1 = new VideoTimeAdapter(mContext, listarr, hours);
        list1.setAdapter(adapter1);
        adapter2 = new VideoTimeAdapter(mContext, listarr2, minutes);
        list2.setAdapter(adapter2);
        // Selecting hour - 1 puts the current hour in the second visible row, the row
        // onScrollStateChanged reads; at 14:05 the hour list scrolls to row 13 and the minute list
        // to row 4.
        list1.setSelection(hours - 1);
        list2.setSelection(minutes - 1);
    }

    /**
     * Makes sure the album folders exist and builds the prefix for burst file paths. The
     * "alertInit" preference makes the root folder and its AlbumDir row be created only once;
     * later runs rebuild the same path from diskFileDir.
     */
    private void initDatas() {
        diskFileDir = FileUtil.getDiskFileDir(this, "DPSMonitor");//获取系统盘下文件夹路径
        status = 1;
        mPreferences = getSharedPreferences("MainState", MODE_PRIVATE);
        editor = mPreferences.edit();
        if (!mPreferences.getBoolean("alertInit", false)) {
            try {
                parentPath = FileUtil.createFile(diskFileDir, new String[]{"报警相册"})[0];
                LogUtil.d("创建头目录:" + parentPath);
                AlbumDir dir = new AlbumDir(0, 0, title, parentPath, title, userId);
                if (dir.save()) {
                    LogUtil.d("目录创建成功-------------------");
                }
                editor.putBoolean("alertInit", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            parentPath = diskFileDir + File.separator + "报警相册";
        }
        // The camera folder and its AlbumDir row are created only when deviceName differs from the
        // last camera stored in "alertDevice"; a result of "exit" from createFile skips saving the
        // row.
        if (!deviceName.equals(mPreferences.getString("alertDevice", ""))) {
            try {
                String prename = FileUtil.createFile(parentPath, new String[]{deviceName})[0];
                if (!prename.equals("exit")) {
                    LogUtil.d("创建摄像头目录:" + prename);
                    AlbumDir dir = new AlbumDir(0, 1, title, prename, deviceName, userId);
                    if (dir.save()) {
                        LogUtil.d("目录创建成功-------------------");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            editor.putString("alertDevice", deviceName);
        }
        // One apply call stores both preference changes made above.
        editor.apply();
        // mPath starts as parentPath/deviceName/; burst capture appends file names with commas,
        // and handler case 8 resets it to this prefix.
        mPath = new StringBuilder(parentPath);//拼接路径
        mPath.append(File.separator);
        mPath.append(deviceName);
        mPath.append(File.separator);
    }

    /**
     * Sets the recording folders, the voice intercom, the seek bar and the swipe-to-PTZ listeners;
     * it runs on the init worker thread, after initDatas.
     */
    private void initView() {
        mySurfaceView.initRecord(parentPath + File.separator + deviceName + File.separator);
        mySurfaceView.initRecord(Environment.getExternalStorageDirectory() + File.separator +
                "demoRecord" + File.separator + "channel" + channel);

        AudioParam audioParam = getAudioParam();
        mVoiceIntercom = new VoiceIntercom(myHandler, audioParam, mContext);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The search runs only when the thumb is released, using the last value stored by
                // onProgressChanged.
                secToTime(mProgress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                mProgress = progress;
            }
        });

        int[] pics = new int[]{R.mipmap.up_selected, R.mipmap.down_selected,
                R.mipmap.left_selected, R.mipmap.right_selected,
                R.mipmap.left_up_selected, R.mipmap.left_down_selected,
                R.mipmap.right_up_selected, R.mipmap.right_down_selected};
        mDirections.onInit(pics);

        mySurfaceView.setWndTouchType(1);
        mySurfaceView.setOnPTZScrollListener(new MySurfaceView.OnPTZScrollListener() {

            @Override
            public void onPTZScroll(int direction) {
                // A swipe sends one start command, and mbPTZ blocks more until onPTZStop sends the
                // stop command for the same direction.
                if ((direction >= 0) && (!mbPTZ)) {
                    mNetSdk.PTZControl(GlobalData.mLoginId, 0, direction, false, 4, 0, 0);
                    mDirections.setVisibility(View.VISIBLE);
                    mDirections.setDirection(direction);
                    mbPTZ = true;
                }
            }
        });
        mySurfaceView.setOnPTZStopListener(new MySurfaceView.OnPTZStopListener() {
            @Override
            public void onPTZStop(int direction) {
                mNetSdk.PTZControl(GlobalData.mLoginId, 0, direction, true, 4, 0, 0);
                mDirections.setVisibility(View.GONE);
                mbPTZ = false;
            }
        });
    }

    /**
     * 按钮触摸事件：云台方向控制与连拍
     */
    @OnTouch({R.id.iv_down, R.id.iv_up, R.id.iv_left, R.id.iv_right, R.id.btn_continuous_beat, R.id.iv_lianpai})
    public boolean onTouch(View v, MotionEvent event) {
        // The four arrow images send a PTZ command on every touch event, each with its own
        // direction code: ACTION_DOWN clears ptzStop and ACTION_UP sets it, and other actions
        // repeat the current value. The burst controls start a capture thread on press and stop it
        // on release.
        switch (v.getId()) {
            case R.id.iv_down:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ptzStop = false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ptzStop = true;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, 0, 1, ptzStop, 4, 0, 0);
                break;
            case R.id.iv_up:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ptzStop = false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ptzStop = true;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, 0, 0, ptzStop, 4, 0, 0);

                break;
            case R.id.iv_left:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ptzStop = false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ptzStop = true;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, 0, 2, ptzStop, 4, 0, 0);
                break;
            case R.id.iv_right:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ptzStop = false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ptzStop = true;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, 0, 3, ptzStop, 4, 0, 0);
                break;
            case R.id.iv_lianpai:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_lianpai.setBackgroundResource(R.color.white_35);
                    isGraphing = true;
                    counter.setVisibility(View.VISIBLE);
                    // Captures a frame every 200 ms into the camera folder, adds each file name to
                    // mPath, and posts the running count as case 7.
                    mThread = new Thread() {
                        @Override
                        public void run() {
                            // The mThread == this check makes an older thread exit when a newer
                            // press has replaced it.
                            while (isGraphing && mThread == this) {
                                // Locks the activity, as handler case 8 does, so the count and
                                // path are never reset in the middle of a capture.
                                synchronized (AlertVideoActivity.this) {
                                    if (!isGraphing) {
                                        break;
                                    }
                                    File picFile = mySurfaceView.OnCapture(mContext, parentPath + File.separator + deviceName + File.separator);
                                    if (picFile != null) {
                                        mPath.append(picFile.getName());
                                        mPath.append(",");
                                        Message message1 = myHandler.obtainMessage();
                                        message1.what = 7;
                                        mCount += 1;
                                        message1.obj = "X" + mCount;
                                        myHandler.sendMessage(message1);
                                    }
                                    // Stops on its own at 50 frames, which is about ten seconds at
                                    // one frame per 200 ms, and posts case 8 to save the burst.
                                    if (mCount >= 50) {
                                        Message message1 = myHandler.obtainMessage();
                                        message1.what = 8;
                                        myHandler.sendMessage(message1);
                                        isGraphing = false;
                                    }
                                }
                                try {
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    };
                    mThread.start();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    iv_lianpai.setBackgroundResource(R.color.transparent);
                    Message message = myHandler.obtainMessage();
                    message.what = 8;
                    myHandler.sendMessage(message);
                    isGraphing = false;
                }
                break;
            case R.id.btn_continuous_beat:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btn_continuous_beat.setBackgroundResource(R.color.white_35);
                    isGraphing = true;
                    counter.setVisibility(View.VISIBLE);
                    mThread = new Thread() {
                        @Override
                        public void run() {
                            while (isGraphing && mThread == this) {
                                synchronized (AlertVideoActivity.this) {
                                    if (!isGraphing) {
                                        break;
                                    }
                                    File picFile = mySurfaceView.OnCapture(mContext, parentPath + File.separator + deviceName + File.separator);
                                    if (picFile != null) {
                                        mPath.append(picFile.getName());
                                        mPath.append(",");
                                        Message message1 = myHandler.obtainMessage();
                                        message1.what = 7;
                                        mCount += 1;
                                        message1.obj = "X" + mCount;
                                        message1.arg1 = mCount;
                                        myHandler.sendMessage(message1);
                                    }
                                    if (mCount >= 50) {
                                        Message message1 = myHandler.obtainMessage();
                                        message1.what = 8;
                                        myHandler.sendMessage(message1);
                                        isGraphing = false;
                                    }
                                }
                                try {
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    };
                    mThread.start();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    btn_continuous_beat.setBackgroundResource(R.color.transparent);
                    Message message = myHandler.obtainMessage();
                    message.what = 8;
                    myHandler.sendMessage(message);
                    isGraphing = false;
                }
                break;
        }
        // Returning true consumes the gesture, so ACTION_UP reaches this method and the stop
        // command is always sent.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
        // Reopens the stream that onPause closed, but only once the SDK exists, the channel is
        // valid, the device is logged in and no session is open; playback restarts from the stored
        // start time.
        if (mNetSdk != null && channel >= 0 && GlobalData.mLoginId != 0 && mplayhandles == 0) {
            if (ChnLive) {
                play();
            } else {
                liveToVide(0);
            }
        }

    }

    /**
     * Reloads this camera's album rows with type greater than -1 and resets countShift, since
     * updateDir already stored the previous count in onPause.
     */
    private void refreshData() {
        countShift = 0;
        if (mSource != null) {
            mSource = LitePal.where("belong = ? and type > ?", title + "/" + deviceName, String.valueOf(-1)).find(AlbumAudio.class);
            increaseAudioAdapter.setmSource(mSource);
        }
    }


    /**
     * When a picker stops scrolling, the row below the first visible one becomes the choice: if
     * row 8 is first in the hour list, hours becomes 9 and the label shows it.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (view.getId()) {
            case R.id.video_dialog_time_listview1:
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    adapter1.setType(curHours + 1);
                    list1.setSelection(curHours);
                    hours = adapter1.getItem(curHours + 1);
                    timeText.setText("时间:" + hours + ":" + minutes);
                }
                break;
            case R.id.video_dialog_time_listview2:
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    adapter2.setType(curMinutes + 1);
                    list2.setSelection(curMinutes);
                    minutes = adapter2.getItem(curMinutes + 1);
                    timeText.setText("时间:" + hours + ":" + minutes);
                }
                break;
            case R.id.alarm_cause_listview:
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    alarmAdapter.setType(curAlarm + 1);
                    // Because case 12 put blank entries at both ends, curAlarm + 1 always points
                    // at a real cause.
                    tv_alert_reason.setText(alarmCause.get(curAlarm + 1).getLabel());
                    alarmCauseName = alarmCause.get(curAlarm + 1).getLabel();
                    alarmCauseId = alarmCause.get(curAlarm + 1).getId();
                }
                break;
        }
    }

    /**
     * Only the first visible row is recorded here; the choice is made in onScrollStateChanged once
     * the list is idle.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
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
        }
    }

    /**
     * Closes whichever session is open and writes the counts of newly added album items to their
     * directory rows.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (ChnLive) {
            onStopChnLive();
        } else {
            onStopChnVideo();
        }
        updateDir();
    }

    /**
     * Switches alarm messages off and stops the session again; stopping twice has no effect
     * because both stop methods check for a zero handle.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mNetSdk != null) {
            mNetSdk.onStopAlarmMsg(true);
        }
        if (ChnLive) {
            onStopChnLive();
        } else {
            onStopChnVideo();
        }
    }

    /**
     * Clears the SDK listeners so they no longer point at this activity, and closes the output
     * stream opened in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNetSdk != null) {
            mNetSdk.setOnAlarmListener(null);
            mNetSdk.setOnDisConnectListener(null);
        }
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //处理或未处理相册的数据
    private void getAlertVideo() {
        if (token == null || alertId == null) {
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("paraId", alertId)
                .build();
        Request request = new Request.Builder()
                .url("http://media-server.example:8080/a/alarm/details/api/getUnHandleList")//服务器地址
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
                    // The body is read into a string once, then parsed by Gson into the generic
                    // wrapper built by ConnectionManager.type.
                    String json = response.body().string();//the response body can only be read once
                    HomeNewBean<AlertVideoData> bean = new Gson().fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, AlertVideoData.class));
                    if (bean.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = bean.getData().getList();
                        message.arg1 = 0;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = bean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Submits the handling result for alarmDetailId, with the cause from the picker, the remark
     * and the current minute as managetime; on success case 9 shows the handled block.
     */
    private void getCommit(String str) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        timeing = dateFormat.format(new Date());
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("alarmDetailId", alarmDetailId)
                .add("managetime", timeing)
                .add("alarmReason", alarmCauseId)
                .add("remarks", str)
                .build();
        Request request = new Request.Builder()
                .url("http://media-server.example:8080/a/alarm/details/api/updateManageInfo")//服务器地址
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
                    String json = response.body().string();//the response body can only be read once
                    HomeNewBean<AlertVideoData> bean = new Gson().fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, AlertVideoData.class));
                    if (bean.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 9;
                        message.obj = bean.getErrmsg();
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = bean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //用未处理相册里的alarmDetailId来访问接口得到查看视频的信息
    private void getUntreatedVideo(String alarmId) {
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("id", alarmId)
                .build();
        Request request = new Request.Builder()
                .url("http://media-server.example:8080/a/alarm/details/api/get_data")//服务器地址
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
                    String json = response.body().string();//the response body can only be read once
                    HomeNewBean<AlertVideoData> bean = new Gson().fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, AlertVideoData.class));
                    if (bean.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = bean.getData().getList();
                        message.arg1 = 1;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = bean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Dispatches every bound click; the handlers share state fields, so the order of calls inside
     * each case matters.
     */
    @OnClick({R.id.view_black, R.id.rel_choice_video, R.id.timeRela, R.id.monthRela,
            R.id.btn_definition, R.id.alert_video_iv_play_or_pause, R.id.alarm_view_black,
            R.id.alert_video_iv_kuaijin, R.id.btn_commit, R.id.alert_video_iv_kuaitui,
            R.id.rel_alert_video_bottom_dialog_time_cancel, R.id.rel_alarm_cause,
            R.id.rel_choice_biaoqing, R.id.rel_choice_gaoqing, R.id.rel_alert_video_bottom_dialog_time_confirm, R.id.rel_choice_live,
            R.id.btn_snap, R.id.iv_jump_time, R.id.iv_zhuapai, R.id.btn_screen_cap, R.id.btn_jump_time_change,
            R.id.iv_lupin, R.id.iv_screen, R.id.iv_back_icon, R.id.main_rela_album})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                getCommit(ed_commit.getText().toString().trim());
                break;
            case R.id.view_black:
                cancelOn();
                break;
            case R.id.alarm_view_black:
                AlarmCancelOn();
                break;
            case R.id.rel_alert_video_bottom_dialog_time_cancel:
                cancelOn();
                break;
            case R.id.rel_alarm_cause:
                AlarmOnPull();
                break;
            // Confirming the time sheet starts playback from the picked date, hour and minute,
            // then closes the sheet.
            case R.id.rel_alert_video_bottom_dialog_time_confirm:
                liveToVide(0);
                cancelOn();
                break;
            case R.id.btn_jump_time_change:
                onPull();
                break;
            case R.id.iv_jump_time:
                onPull();
                break;
            // The visible tick is the state that onChangeStream reads, so it must change before
            // that call.
            case R.id.rel_choice_biaoqing:
                iv_biaoqing.setVisibility(View.VISIBLE);
                iv_gaoqing.setVisibility(View.GONE);
                onChangeStream();
                break;
            case R.id.rel_choice_gaoqing:
                iv_biaoqing.setVisibility(View.GONE);
                iv_gaoqing.setVisibility(View.VISIBLE);
                onChangeStream();
                break;
            case R.id.alert_video_iv_play_or_pause:
                onPlayOrStop();
                break;
            case R.id.iv_screen:
                if (isFullScreen) {
                    smallScreen();
                    smallScreenViewGONE();
                } else {
                    fullScreen();
                    fullScreenViewVisible();
                }
                break;
            // checkDate must run before updateData so that a new day first gets its date header
            // row.
            case R.id.iv_zhuapai:
                picture = mySurfaceView.OnCapture(mContext, parentPath + File.separator + deviceName + File.separator);
                if (picture != null) {
                    onShowPicture(picture.getAbsoluteFile().toString());
                    checkDate();
                    updateData(picture.getAbsolutePath(), 0, 1);//拍照的数据更新

                }
                break;
            case R.id.btn_snap:
                picture = mySurfaceView.OnCapture(getApplicationContext(), diskFileDir);
                if (picture != null) {
                    onShowPicture(picture.getAbsoluteFile().toString());
                    toast("截图成功");
                    checkDate();
                    updateData(picture.getAbsolutePath(), 0, 1);
                }
                break;
            // isLupin true means no recording is running. The code treats record state 3 as
            // already recording, so it only starts a recording in other states and only stops one
            // in state 3.
            case R.id.iv_lupin:
                if (isLupin) {
                    if (mySurfaceView.getRecordState() != 3) {
                        toast("开始录像");
                        mySurfaceView.onStartRecord();
                    }
                    iv_lupin_icon.setImageResource(R.mipmap.stop_videotape);
                    iv_screen_icon.setImageResource(R.mipmap.stop_videotape);
                    rel_timer.setVisibility(View.VISIBLE);
                    timer.setBase(SystemClock.elapsedRealtime());
                    timer.start();
                    isLupin = false;
                } else {
                    if (mySurfaceView.getRecordState() == 3) {
                        toast("停止录像");
                        checkDate();
                        File video = mySurfaceView.onStopRecord(true);
                        // For a video, the duration from CommonUtil goes into the count argument
                        // of updateData.
                        updateData(video.getAbsolutePath(), 1, CommonUtil.getVideoDuration(video));
                    }
                    timer.stop();
                    iv_lupin_icon.setImageResource(R.mipmap.recording_screen);
                    iv_screen_icon.setImageResource(R.mipmap.recording_screen2);
                    rel_timer.setVisibility(View.GONE);
                    isLupin = true;
                }
                break;
            case R.id.btn_screen_cap:
                if (isLupin) {
                    if (mySurfaceView.getRecordState() != 3) {
                        toast("开始录像");
                        mySurfaceView.onStartRecord();
                    }
                    iv_lupin_icon.setImageResource(R.mipmap.stop_videotape);
                    iv_screen_icon.setImageResource(R.mipmap.stop_videotape);
                    rel_timer.setVisibility(View.VISIBLE);
                    timer.setBase(SystemClock.elapsedRealtime());
                    timer.start();
                    isLupin = false;
                } else {
                    if (mySurfaceView.getRecordState() == 3) {
                        toast("停止录像");
                        checkDate();
                        File video = mySurfaceView.onStopRecord(true);
                        updateData(video.getAbsolutePath(), 1, CommonUtil.getVideoDuration(video));
                    }
                    timer.stop();
                    iv_lupin_icon.setImageResource(R.mipmap.recording_screen);
                    iv_screen_icon.setImageResource(R.mipmap.recording_screen2);
                    rel_timer.setVisibility(View.GONE);
                    isLupin = true;
                }
                break;
            case R.id.rel_choice_video:
                onPull();
                break;
            // In full screen, back only returns to the small view; otherwise the current frame is
            // uploaded through keepImage and the activity finishes with result code 2.
            case R.id.iv_back_icon:
                if (isFullScreen) {
                    smallScreen();
                    smallScreenViewGONE();
                } else {
                    keepImage();
                    setResult(2);
                    finish();
                }
                break;
            case R.id.rel_choice_live:
                videoToLive();
                break;
            case R.id.monthRela:
                monthText.setTextColor(getResources().getColor(R.color.blue));
                monthImage.setVisibility(View.VISIBLE);
                timeText.setTextColor(getResources().getColor(R.color.fonter_color));
                timeImage.setVisibility(View.GONE);
                rel_month.setVisibility(View.VISIBLE);
                rel_time.setVisibility(View.GONE);
                break;
            case R.id.timeRela:
                timeText.setTextColor(getResources().getColor(R.color.blue));
                timeImage.setVisibility(View.VISIBLE);
                monthText.setTextColor(getResources().getColor(R.color.fonter_color));
                monthImage.setVisibility(View.GONE);
                rel_month.setVisibility(View.GONE);
                rel_time.setVisibility(View.VISIBLE);
                break;
            case R.id.alert_video_iv_kuaijin:
                onKuaijin();
                break;
            case R.id.alert_video_iv_kuaitui:
                onKuaitui();
                break;
            // Opens or closes the definition popup, closing the video-mode popup either way.
            case R.id.btn_definition:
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
                break;
            case R.id.main_rela_album:
                AlbumActivity.actionStart(AlertVideoActivity.this, "", 0);
                break;
        }
    }

    /**
     * Sets updateDate when no date has been stored or the stored date is not today, and stores
     * today's date, so that only the first capture of a day adds a date header.
     */
    private void checkDate() {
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

    /**
     * Saves one album row and puts it at the top of the strip. Stills and bursts (type 0) add
     * count to countShift, and for a burst the cover is the first path before the comma:
     * "dir/a.jpg,dir/b.jpg," gives "dir/a.jpg". Videos (type 1) add one.
     */
    private void updateData(String path, int type, int count) {
        if (updateDate) {
            new AlbumAudio(-1, title + "/" + deviceName, DateUtil.getNowDateInFormat()).save();
        }
        prePath = path;
        if (type == 0) {
            countShift = countShift + count;
            if (count > 1) {
                int loc = prePath.indexOf(",");
                prePath = path.substring(0, loc);
            }
        } else {
            countShift++;
        }
        AlbumAudio audio = new AlbumAudio(type, count, path, DateUtil.getNowDateInYMD(),
                title + "/" + deviceName, DateUtil.getNowTimeInHMS());
        audio.save();
        mSource.add(0, audio);
        increaseAudioAdapter.notifyItemInserted(0);
        increaseAudioAdapter.notifyDataSetChanged();
        mRv.smoothScrollToPosition(0);

    }

    /**
     * Adds countShift to the alarm-album rows at level 0 or titled with this camera, and to the
     * first "全部" row, then sets their cover path; that "全部" row must exist or get(0) throws.
     */
    private void updateDir() {
        if (countShift == 0) {
            return;
        }
        List<AlbumDir> list = LitePal.where("userId = ? and cate = ?", userId, title).find(AlbumDir.class);
        list.add(LitePal.where("userId = ? and cate = ?", userId, "全部").find(AlbumDir.class).get(0));
        LogUtil.d("update count:" + countShift + ",update path:" + prePath);
        for (AlbumDir dir : list) {
            if (dir.getLevel() == 0 || deviceName.equals(dir.getTitle())) {
                dir.setCount(dir.getCount() + countShift);
                dir.setPrePath(prePath);
            }
        }
        LitePal.saveAll(list);
    }

    /**
     * Toggles playback pause; the icon, the surface and the SDK control are changed together so
     * they stay in step.
     */
    private void onPlayOrStop() {
        if (isVideoPlaying) {
            iv_play_or_pause.setImageResource(R.mipmap.bofang2);
            mNetSdk.PlayBackControl(mplayhandles, 0L, 0L);
            mySurfaceView.onPause();
            isVideoPlaying = false;
        } else {
            iv_play_or_pause.setImageResource(R.mipmap.zanting);
            mySurfaceView.onPlay();
            mNetSdk.PlayBackControl(mplayhandles, 1L, 0L);
            isVideoPlaying = true;
        }
    }

    /**
     * Moves the fast-forward level 1→2→3→4→1, shown as x2, x4, x8 and x1, and sends it with
     * control code 3 unless the surface's play status is already 4.
     */
    private void onKuaijin() {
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
        if (mySurfaceView.mplaystatus != 4) {
            mPlayState = 4;
            boolean isOK = mNetSdk.PlayBackControl(mplayhandles, 3L, addNumber);
            Log.v("zk", "isOK2 = " + isOK);
        }
    }

    /**
     * Same cycle as onKuaijin for rewind, sent with control code 4 unless the surface's play
     * status is 5.
     */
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
        if (mySurfaceView.mplaystatus != 5) {
            mNetSdk.PlayBackControl(mplayhandles, 4L, minusNumber);
        }
    }

    //切换码流
    private void onChangeStream() {
        lin_dialog_type.setVisibility(View.GONE);
        isBiaoqing = false;
        isLive = false;
        if (mplayhandles != 0) {
            mNetSdk.onStopRealPlay(mplayhandles);
        }
        if (iv_gaoqing.getVisibility() == View.VISIBLE) {
            miStreamType = 0;
            btn_definition.setText(getResources().getText(R.string.high_definition));
            toast("主码流");
        } else {
            miStreamType = 1;
            btn_definition.setText(getResources().getText(R.string.standard_clear));
            toast("副码流");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                ChnInfo chnInfo = new ChnInfo();
                chnInfo.nStream = miStreamType;
                if (channel >= mDevInfo.getAllChnNum()) {
                    chnInfo.ChannelNo = 0;
                } else {
                    chnInfo.ChannelNo = channel;
                }
                onReview(chnInfo);
            }
        }).start();
    }

    /**
     * Copies the two times into a FindInfo and opens playback by time on the clamped channel; a
     * handle of 0 means the search failed and a toast is shown.
     */
    private void onTimeSearch(TimeObject start, TimeObject end, int type) {
        FindInfo findInfo = new FindInfo();
        findInfo.startTime.year = start.getYear();
        findInfo.startTime.month = start.getMonth();
        findInfo.startTime.day = start.getDay();
        findInfo.startTime.hour = start.getHour();
        findInfo.startTime.minute = start.getMinute();
        findInfo.startTime.second = start.getSecond();
        findInfo.endTime.year = end.getYear();
        findInfo.endTime.month = end.getMonth();
        findInfo.endTime.day = end.getDay();
        findInfo.endTime.hour = end.getHour();
        findInfo.endTime.minute = end.getMinute();
        findInfo.endTime.second = end.getSecond();
        findInfo.nChannelN0 = 0;
        findInfo.nFileType = 0;
        findInfo.szFileName = "";
        if (channel >= mDevInfo.getAllChnNum()) {
            findInfo.nChannelN0 = 0;
        } else {
            findInfo.nChannelN0 = channel;
        }
        mplayhandles = mNetSdk.PlayBackByTime(channel, GlobalData.mLoginId, findInfo, 1, 1);
        if (mplayhandles != 0) {
            ChnLive = false;
            mPlayState = 2;
            mySurfaceView.initData();
            channel = findInfo.nChannelN0;
            // The seek bar range is in seconds since midnight: a start of 09:59:58 gives 58 +
            // 59·60 + 9·3600 = 35998, and an end of 23:59:59 gives 86399.
            max = end.getSecond() + end.getMinute() * 60
                    + end.getHour() * 3600;
            int min = start.getSecond() + start.getMinute() * 60
                    + start.getHour() * 3600;
            mSeekBar.setMax(max);
            mSeekBar.setProgress(min);
            if (type == 1) {
                liveToVide(0);
            }
        } else {
            toast("打开失败，请检查输入时间是否正确");
        }
    }

    //将直播转化为录像
    private void liveToVide(int type) {
        //播放录像
        calendar = Calendar.getInstance();
        if (compareTime()) {
            iv_live.setVisibility(View.GONE);
            iv_video.setVisibility(View.VISIBLE);
            lin_dialog_video.setVisibility(View.GONE);
            isLive = false;
            btn_live_or_video.setText(getResources().getText(R.string.video));
            btn_definition.setVisibility(View.GONE);
            mSeekBar.setVisibility(View.VISIBLE);
            rel_kuaitui.setVisibility(View.VISIBLE);
            rel_kuaijin.setVisibility(View.VISIBLE);
            rel_play_or_pause.setVisibility(View.VISIBLE);
            if (ChnLive) {
                onStopChnLive();
            } else {
                onStopChnVideo();
            }
            // For today the end is the current time, so a 09:59:58 start with the clock at
            // 14:30:10 searches 09:59:58 to 14:30:10; for an earlier day it searches to 23:59:59.
            if (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) + 1 && day == calendar.get(Calendar.DAY_OF_MONTH)) {
                startTime = new TimeObject(second, minutes, hours, day, month, year);
                endTime = new TimeObject(calendar.get(Calendar.SECOND), calendar.get(Calendar.MINUTE), calendar.get(Calendar.HOUR_OF_DAY), day, month, year);
            } else {
                startTime = new TimeObject(second, minutes, hours, day, month, year);
                endTime = new TimeObject(59, 59, 23, day, month, year);
            }
            onTimeSearch(startTime, endTime, type);
        } else {
            toast("请检查输入时间是否正确");
        }
    }

    //将录像转化为直播
    private void videoToLive() {
        iv_live.setVisibility(View.VISIBLE);
        iv_video.setVisibility(View.GONE);
        lin_dialog_video.setVisibility(View.GONE);
        rel_play_or_pause.setVisibility(View.GONE);
        isLive = false;
        isBiaoqing = false;
        ChnLive = true;
        btn_live_or_video.setText(getResources().getText(R.string.live));
        btn_definition.setVisibility(View.VISIBLE);
        mSeekBar.setVisibility(View.GONE);
        rel_kuaitui.setVisibility(View.GONE);
        rel_kuaijin.setVisibility(View.GONE);
        onStopChnVideo();
        play();
        initZoom();//初始化内容
    }

    /**
     * Decodes the saved file, shows it with a scale animation and posts case 4 to hide it after
     * 500 ms.
     */
    private void onShowPicture(String str) {
        Bitmap bitmap = BitmapFactory.decodeFile(str);
        mCaptureIV.setImageBitmap(bitmap);
        mCaptureIV.setVisibility(View.VISIBLE);
        Animation myScaleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.popshow_anim2);
        mCaptureIV.setAnimation(myScaleAnimation);
        myScaleAnimation.start();
        myHandler.sendEmptyMessageDelayed(4, 500);
    }

    /**
     * Opens the live stream and stores its handle; channel then takes the clamped value, so an
     * out-of-range channel becomes 0 from here on.
     */
    private void onReview(ChnInfo chnInfo) {
        mplayhandles = mNetSdk.onRealPlay(channel, GlobalData.mLoginId, chnInfo);
        mNetSdk.SetVBufferCount(30);
        mNetSdk.setDataCallback(mplayhandles);
        mySurfaceView.initData();
        channel = chnInfo.ChannelNo;
    }

    /**
     * Logs in with the stored domain and port, using 9500 when the port is blank; a 16-character
     * alphanumeric address is given socket style 2, anything else style 0. The login id is kept in
     * GlobalData for every later SDK call and checked by handler case 3.
     */
    private void onLogin() {
        mDevInfo.Ip = domainName;
        mDevInfo.TCPPort = port.equals("") ? 9500 : Integer.parseInt(port);
        mDevInfo.UserName = serial.getBytes();
        mDevInfo.PassWord = password;
        if (isSn(mDevInfo.Ip)) {
            mDevInfo.Socketstyle = 2;
        } else {
            mDevInfo.Socketstyle = 0;
        }
        mSocketStyle = mDevInfo.Socketstyle;
        int[] err = new int[1];

        GlobalData.mLoginId = mNetSdk.onLoginDevNat(channel, mDevInfo, err, mSocketStyle);

        mNetSdk.SetupAlarmChan(GlobalData.mLoginId);
        mNetSdk.SetAlarmMessageCallBack();
        OutputDebug.OutputDebugLogE("DemoMainActivity", "chnNum:" + mDevInfo.DigChannel);
    }

    /**
     * Stops the surface and the live session and clears the handle; the same stop runs safely when
     * nothing is open.
     */
    private void onStopChnLive() {
        if (mySurfaceView != null) {
            mySurfaceView.onStop();
        }
        if (mplayhandles != 0) {
            mNetSdk.onStopRealPlay(mplayhandles);
            mplayhandles = 0;
        }
    }

    /**
     * Like onStopChnLive but for playback, and it also resets mPlayState to 0.
     */
    private void onStopChnVideo() {
        if (mySurfaceView != null) {
            mySurfaceView.onStop();
        }
        if (mPlayState > 0) {
            mPlayState = 0;
        }
        if (mplayhandles != 0) {
            mNetSdk.StopPlayBack(mplayhandles);
            mplayhandles = 0;
        }
    }

    /**
     * Handles the back key in the same way as the back icon; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isFullScreen) {
                    smallScreen();
                    smallScreenViewGONE();
                } else {
                    keepImage();
                    setResult(2);
                    finish();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Captures the current frame into keepImage and uploads it as "attach", with alertId as the
     * file name; on success case 6 passes the returned address to saveThumbnail. Nothing is sent
     * if the capture fails or token or alertId is null.
     */
    private void keepImage() {
        picture2 = mySurfaceView.OnCapture(mContext, keepImage);
        if (picture2 == null) {
            return;
        }
        if (token == null || alertId == null) {
            return;
        }
        final MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg; charset=utf-8");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody body2 = RequestBody.create(MEDIA_TYPE_JPG, picture2);
        builder.addFormDataPart("attach", picture2.getName(), body2)//表单数据
                .addFormDataPart("filename", alertId);//表单数据

        final Request request2 = new Request.Builder()
                .url("http://media-server.example:8080/a//sys/file/api/upload_file")
                .post(builder.build())//表单数据
                .build();
        new Thread() {
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request2).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String json = response.body().string();//the response body can only be read once
                    HomeNewBean<String> bean = new Gson().fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                    String data = bean.getData();
                    if (bean.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 6;
                        message.obj = data;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = bean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //接收子线程传送的信息
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //上传图片成功后保存缩略图并删除本地图片
                case 6:
                    String thumbnailUrl = (String) msg.obj;
                    saveThumbnail(thumbnailUrl);
                    break;
                // The submitted result is shown at once using the cause name and time stored
                // locally, without reloading from the server.
                case 9:
                    toast((String) msg.obj);
                    lin_detailed.setVisibility(View.VISIBLE);
                    rel_alarm_cause.setVisibility(View.GONE);
                    ed_commit.setVisibility(View.GONE);
                    btn_commit.setVisibility(View.GONE);
                    detailed_tv1.setText("处理结果：" + alarmCauseName + ",已处理");
                    detailed_tv2.setText("提交时间：" + timeing);
                    detailed_tv3.setText("提交人：" + ConnectionManager.getInstance().getUserName());
                    break;
                case 1:
                    String errmsg = (String) msg.obj;
                    if (msg.arg1 != 217) {
                        toast(errmsg);
                    }
                    break;
                // Builds the screen from the cached alarm; without a valid channel it only shows
                // the alarm details and does not try to log in.
                case 11:
                    initViews();
                    if (channel < 0) {
                        playAlertVideo();
                        break;
                    }
                    mProgressBar.setVisibility(View.VISIBLE);
                    init();
                    break;
                // The blank entries added at both ends let the first and last causes reach the row
                // read by onScrollStateChanged; the first real cause, at index 1, is the default.
                case 12:
                    try {
                        alarmCause = (List<AlarmCause>) msg.obj;
                        alarmCause.add(0, (new AlarmCause("")));
                        alarmCause.add(new AlarmCause(""));
                        alarmAdapter = new AlarmCauseAdapter(mContext, alarmCause, 1);
                        alarm_cause_listview.setAdapter(alarmAdapter);
                        tv_alert_reason.setText(alarmCause.get(1).getLabel());
                        alarmCauseName = alarmCause.get(1).getLabel();
                        alarmCauseId = alarmCause.get(curAlarm + 1).getId();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case 10:
                    rel_alert_tv.setVisibility(View.GONE);
                    rel_alert_recyclerView.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.GONE);//返回数据的progressbar
                    playAlertVideo();
                    break;
                // Posted two seconds after play starts; type 1 then shows the alarm clip and type
                // 2 opens the time sheet.
                case 5:
                    mProgressBar.setVisibility(View.GONE);
                    if (type == 1) {
                        playAlertVideo();
                    } else if (type == 2) {
                        onPull();
                    }
                    break;
                case 2:
                    try {
                        if (msg.arg1 == 0) {//获取未处理报警的数据
                            alertvideo = (List<AlertVideoListBean>) msg.obj;
                            ConnectionManager.getInstance().setAlertVideoList(alertvideo);
                            if (alertvideo == null) {
                                alertvideo = new ArrayList<>();
                            }
                            myAlertVideoAdapter = new MyAlertVideoAdapter(mContext, alertvideo);
                            LinearLayoutManager llManager = new LinearLayoutManager(mContext);
                            llManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            recyclerView_UnHandleList.setLayoutManager(llManager);
                            recyclerView_UnHandleList.setAdapter(myAlertVideoAdapter);
                            myAlertVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // The alarm time is cut at fixed positions in "yyyy-MM-dd
                                    // HH:mm:ss" form and moved five seconds back. For example
                                    // 10:00:03 has fewer than five seconds and no minutes, so it
                                    // becomes 09:59:58.
                                    String alarmtime = alertvideo.get(position).getAlarmtime();//得到的时间减five秒
                                    year = Integer.parseInt(alarmtime.substring(0, 4));
                                    month = Integer.parseInt(alarmtime.substring(5, 7));
                                    day = Integer.parseInt(alarmtime.substring(8, 10));
                                    hours = Integer.parseInt(alarmtime.substring(11, 13));
                                    minutes = Integer.parseInt(alarmtime.substring(14, 16));
                                    second = Integer.parseInt(alarmtime.substring(17));
                                    if (second >= 5) {
                                        second = second - 5;
                                    } else if (second < 5 && minutes > 0) {
                                        second = 60 - (5 - second);
                                        minutes = minutes - 1;
                                    } else if (second < 5 && minutes == 0 && hours > 0) {
                                        second = 60 - (5 - second);
                                        minutes = 59;
                                        hours = hours - 1;
                                    } else {
                                        second = 60 - (5 - second);
                                        minutes = 59;
                                        hours = 23;
                                        Calendar c = Calendar.getInstance();
                                        c.set(year, month - 1, day - 1);
                                        year = c.get(Calendar.YEAR);
                                        month = c.get(Calendar.MONTH) + 1;
                                        day = c.get(Calendar.DAY_OF_MONTH);
                                    }
                                    liveToVide(0);//将直播转化为录像
                                    alarmDetailId = alertvideo.get(position).getId();
                                    getUntreatedVideo(alarmDetailId);
                                }
                            });
                        } else {//获取处理报警的数据
                            // An empty reply gives an empty list, so reading the first entry
                            // throws and the NullPointerException catch does not cover it.
                            alertvideo2 = (List<AlertVideoListBean>) msg.obj;
                            if (alertvideo2 == null) {
                                alertvideo2 = new ArrayList<>();
                            }
                            ed_commit.setVisibility(View.VISIBLE);
                            btn_commit.setVisibility(View.VISIBLE);
                            detail_tv1.setText("布防名称：" + alertvideo2.get(0).getAlarmpara().getName());
                            detail_tv2.setText("所属店铺：" + alertvideo2.get(0).getAlarmpara().getVideo().getOrg().getName());
                            detail_tv3.setText("报警类型：" + alertvideo2.get(0).getAlarmpara().getType().getLabel());
                            detail_tv4.setText("报警动作：" + alertvideo2.get(0).getStateflag().getLabel());
                            detail_tv5.setText("布防等级：" + alertvideo2.get(0).getAlarmlevel().getLabel());
                            detail_tv6.setText("报警时间：" + alertvideo2.get(0).getAlarmtime());
                            alarmDetailId = alertvideo2.get(0).getId();
                            // A handled flag of "1" shows the stored result and hides the inputs;
                            // otherwise the cause picker and a cleared remark box are shown.
                            if (alertvideo2.get(0).getHandleFlag().trim().equals("1")) {
                                lin_detail.setVisibility(View.VISIBLE);
                                lin_detailed.setVisibility(View.VISIBLE);
                                rel_alarm_cause.setVisibility(View.GONE);
                                ed_commit.setVisibility(View.GONE);
                                ed_commit.setVisibility(View.GONE);
                                btn_commit.setVisibility(View.GONE);
                                detailed_tv1.setText("处理结果：" + alertvideo2.get(0).getAlarmReason().getLabel() + ",已处理");
                                detailed_tv2.setText("提交时间：" + alertvideo2.get(0).getManagetime());
                                detailed_tv3.setText("提交人：" + alertvideo2.get(0).getManageuser());
                            } else {
                                lin_detail.setVisibility(View.VISIBLE);
                                lin_detailed.setVisibility(View.GONE);
                                rel_alarm_cause.setVisibility(View.VISIBLE);
                                ed_commit.setText("");
                                ed_commit.setVisibility(View.VISIBLE);
                                ed_commit.setVisibility(View.VISIBLE);
                                btn_commit.setVisibility(View.VISIBLE);
                            }
                            scrollView_alert_video_bottom.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                // A nonzero login id means success; a disconnect listener is then set that stops
                // the live stream and, when the lost login is the current one, clears
                // GlobalData.mLoginId.
                case 3:// 登录
                    if (GlobalData.mLoginId != 0) {
                        toast("登录成功");
                        mNetSdk.setOnDisConnectListener(new NetSdk.OnDisConnectListener() {// 设置监听断线
                            @Override
                            public void onDisConnect(int code, long loginId, byte[] data, long userData) {
                                if (loginId == GlobalData.mLoginId) {
                                    onStopChnLive();
                                    GlobalData.mLoginId = 0;
                                    mNetSdk.setReceiveCompleteVData(0, false);
                                } else {
                                    onStopChnLive();
                                }
                            }
                        });
                    } else {
                        toast("登录失败");
                    }
                    break;
                case 4:
                    mCaptureIV.setVisibility(View.GONE);
                    break;
                //连拍计数
                case 7:
                    String name = (String) msg.obj;
                    counter.setText(name);
                    break;
                // Under the same lock as the burst thread, a burst of two or more frames is saved
                // as one album row, then the count and path prefix are reset; a single frame stays
                // on disk but gets no album row.
                case 8:
                    counter.setVisibility(View.GONE);
                    counter.setText("");
                    counter.setVisibility(View.GONE);
                    synchronized (AlertVideoActivity.this) {
                        if (mCount > 0) {
                            if (mCount > 1) {
                                checkDate();
                                updateData(mPath.toString(), 0, mCount);
                            }
                            mCount = 0;
                            mPath.setLength(0);
                            mPath.append(parentPath).append(File.separator).append(deviceName).append(File.separator);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * true while not recording; the record buttons flip it.
     */
    private boolean isLupin = true;
    /**
     * Set by checkDate; when true, updateData first saves a date header row.
     */
    private boolean updateDate = true;
    /**
     * Reuses one Toast so that quick messages replace each other instead of queueing.
     */
    private void toast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public int getWidth() {
        WindowManager windowManager = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        Display d = windowManager.getDefaultDisplay();
        d.getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Makes the video 16:9 at full width using integer steps: a width of 1080 gives 1080 / 16 =
     * 67, so the height is 67 × 9 = 603 pixels.
     */
    private void initVideoSize() {
        RelativeLayout.LayoutParams lps2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lps2.height = (getWidth() / 16) * 9;
        mySurfaceView.setLayoutParams(lps2);
    }

    /**
     * Fixed audio settings for the voice intercom: 8000 for the frequency, with channel and
     * sample-bit values of 2.
     */
    public AudioParam getAudioParam() {
        AudioParam param = new AudioParam();
        param.mFrequency = 8000;
        param.mChannel = 2;
        param.mSampBit = 2;
        return param;
    }

    /**
     * Hides the status bar, forces landscape and lets the video fill its parent.
     */
    private void fullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        showFullSurface();
    }

    private void showFullSurface() {
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mySurfaceView.setLayoutParams(lps);
    }

    private void smallScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        showSmallSurface();
    }

    /**
     * Sets the portrait height to width / 10 × 6, so a width of 1080 gives 648 pixels.
     */
    private void showSmallSurface() {
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lps.height = (getWidth() / 10) * 6;
        mySurfaceView.setLayoutParams(lps);
    }

    private void smallScreenViewGONE() {
        tv_city_address.setVisibility(View.GONE);
        btn_continuous_beat.setVisibility(View.GONE);
        btn_screen_cap.setVisibility(View.GONE);
        btn_snap.setVisibility(View.GONE);
        screen_live_right.setVisibility(View.GONE);
    }

    private void fullScreenViewVisible() {
        tv_city_address.setVisibility(View.VISIBLE);
        btn_continuous_beat.setVisibility(View.VISIBLE);
        btn_screen_cap.setVisibility(View.VISIBLE);
        btn_snap.setVisibility(View.VISIBLE);
        screen_live_right.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the tapped day as the playback date; months are compared as 1 to 12 in liveToVide and
     * compareTime.
     */
    @Override
    public void clickDate(CustomDate date) {
        String str = "日期:" + date.year + "/" + date.month + "/" + date.day;
        year = date.year;
        month = date.month;
        day = date.day;
        monthText.setText(str);
    }

    @Override
    public void changeDate(CustomDate date) {
        String str = "日期:" + date.year + "/" + date.month + "/" + date.day;
        year = date.year;
        month = date.month;
        day = date.day;
        monthText.setText(str);
    }

    //日历的滑动方向
    enum SildeDirection {
        /**
         * NO_SILDE is the resting state that updateCalendarView restores after each page change.
         */
        RIGHT, LEFT, NO_SILDE;
    }

    /**
     * The three reused calendar pages, read from the adapter on every page change.
     */
    private CalendarCard[] mShowViews;

    /**
     * Only three pages exist, so the page at position p is views[p % 3], which slides its month
     * forward or back as the user swipes.
     */
    private void setViewPager() {
        CalendarCard[] views = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCard(this, this);
        }
        adapter = new CalendarViewAdapter<>(views);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(498);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                measureDirection(position);
                updateCalendarView(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Compares the new page with the last one: a move from 498 to 499 is RIGHT and from 498 to 497
     * is LEFT.
     */
    private void measureDirection(int position) {

        if (position > mCurrentIndex) {
            mDirection = SildeDirection.RIGHT;

        } else if (position < mCurrentIndex) {
            mDirection = SildeDirection.LEFT;
        }
        mCurrentIndex = position;

    }

    /**
     * After a swipe to page 499, the page at 499 % 3 = 1 runs rightSlide to show the next month.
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
     * mProgress is the last seek bar value, and max is the end of the last search in seconds since
     * midnight.
     */
    private int mProgress;
    private int max;

    /**
     * Turns seconds since midnight back into the start time and reopens playback there: 35998
     * gives 599 minutes, which is 9 hours, 59 minutes and 35998 − 32400 − 3540 = 58 seconds. A
     * value of 0 or less is ignored.
     */
    public void secToTime(int time) {
        if (time <= 0)
            return;
        minutes = time / 60;
        if (minutes < 60) {
            hours = 0;
            second = time % 60;
        } else {
            hours = minutes / 60;
            if (hours > 99)
                return;
            minutes = minutes % 60;
            second = time - hours * 3600 - (minutes * 60);
        }
        liveToVide(0);
    }

    /**
     * True for exactly 16 ASCII letters or digits; onLogin uses it to pick the socket style.
     */
    public static boolean isSn(String str) {
        String reg = "^[A-Za-z0-9]{16}$";
        return isPatternMatches(str, reg);
    }

    /**
     * matches() tests the whole input, so a partial match returns false.
     */
    public static boolean isPatternMatches(String inputStr, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches())
            return true;
        else
            return false;
    }

    /**
     * Slides the time sheet back below the screen and removes the dimmed backdrop.
     */
    public void cancelOn() {
        dialogAnimator = rel_bottom_dialog.animate().translationY(dialogHeiget).setDuration(duration);
        dialogAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_bottom_dialog.setTranslationY(dialogHeiget);
            }
        });
        dialogAnimator.start();
        view_black.setVisibility(View.GONE);
    }

    /**
     * Makes the time sheet visible and slides it up to its resting place, with the dimmed backdrop
     * behind it.
     */
    public void onPull() {
        rel_bottom_dialog.setVisibility(View.VISIBLE);
        dialogAnimator = rel_bottom_dialog.animate().translationY(0).setDuration(duration);
        dialogAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_bottom_dialog.setTranslationY(0);
            }
        });
        dialogAnimator.start();
        view_black.setVisibility(View.VISIBLE);
    }

    /**
     * Same as cancelOn, for the alarm-cause sheet and its backdrop.
     */
    public void AlarmCancelOn() {
        dialogAnimator = rel_alarm_cause_dialog.animate().translationY(dialogHeiget).setDuration(duration);
        dialogAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_alarm_cause_dialog.setTranslationY(dialogHeiget);
            }
        });
        dialogAnimator.start();
        alarm_view_black.setVisibility(View.GONE);
    }

    /**
     * Same as onPull, for the alarm-cause sheet and its backdrop.
     */
    public void AlarmOnPull() {
        rel_alarm_cause_dialog.setVisibility(View.VISIBLE);
        dialogAnimator = rel_alarm_cause_dialog.animate().translationY(0).setDuration(duration);
        dialogAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_alarm_cause_dialog.setTranslationY(0);
            }
        });
        dialogAnimator.start();
        alarm_view_black.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the live stream on a worker thread, clamping the channel to 0 when it is beyond the
     * device's count, then starts the surface with audio control 1 and posts case 5 after two
     * seconds.
     */
    private void play() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ChnInfo chnInfo = new ChnInfo();
                chnInfo.nStream = miStreamType;
                if (channel >= mDevInfo.getAllChnNum()) {
                    chnInfo.ChannelNo = 0;
                } else {
                    chnInfo.ChannelNo = channel;
                }
                onReview(chnInfo);
                mySurfaceView.setAudioCtrl(1);
                mySurfaceView.onPlay();
                mNetSdk.setReceiveCompleteVData(channel, true);
                Message solidMessage = Message.obtain();
                solidMessage.what = 5;
                myHandler.sendMessageDelayed(solidMessage, 2000);
            }
        }).start();
    }

    /**
     * Fills the detail panel from the cached alarm record, chooses the handled or unhandled
     * controls, and starts playback five seconds before the alarm when a channel exists. It
     * returns at once if no record was cached.
     */
    private void playAlertVideo() {
        alertMessVideo = ConnectionManager.getInstance().getAlertVideo();
        if (alertMessVideo == null) {
            return;
        }
        detail_tv1.setText("布防名称：" + alertMessVideo.getAlarmpara().getName());
        detail_tv2.setText("所属店铺：" + alertMessVideo.getAlarmpara().getVideo().getOrg().getName());
        detail_tv3.setText("报警类型：" + alertMessVideo.getAlarmpara().getType().getLabel());
        detail_tv4.setText("报警动作：" + alertMessVideo.getStateflag().getLabel());
        detail_tv5.setText("布防等级：" + alertMessVideo.getAlarmlevel().getLabel());
        detail_tv6.setText("报警时间：" + alertMessVideo.getAlarmtime());

        alarmDetailId = alertMessVideo.getId();
        if (alertMessVideo.getHandleFlag().trim().equals("1")) {
            lin_detail.setVisibility(View.VISIBLE);
            lin_detailed.setVisibility(View.VISIBLE);
            rel_alarm_cause.setVisibility(View.GONE);
            ed_commit.setVisibility(View.GONE);
            ed_commit.setVisibility(View.GONE);
            btn_commit.setVisibility(View.GONE);
            detailed_tv1.setText("处理结果：" + alertMessVideo.getAlarmReason().getLabel() + ",已处理");
            detailed_tv2.setText("提交时间：" + alertMessVideo.getManagetime());
            detailed_tv3.setText("提交人：" + alertMessVideo.getManageuser());
        } else {
            lin_detail.setVisibility(View.VISIBLE);
            lin_detailed.setVisibility(View.GONE);
            rel_alarm_cause.setVisibility(View.VISIBLE);
            ed_commit.setText("");
            ed_commit.setVisibility(View.VISIBLE);
            ed_commit.setVisibility(View.VISIBLE);
            btn_commit.setVisibility(View.VISIBLE);
        }
        String alarmtime = alertMessVideo.getAlarmtime();//得到的时间减five秒
        year = Integer.parseInt(alarmtime.substring(0, 4));
        month = Integer.parseInt(alarmtime.substring(5, 7));
        day = Integer.parseInt(alarmtime.substring(8, 10));
        hours = Integer.parseInt(alarmtime.substring(11, 13));
        minutes = Integer.parseInt(alarmtime.substring(14, 16));
        second = Integer.parseInt(alarmtime.substring(17));
        if (second >= 5) {
            second = second - 5;
        } else if (second < 5 && minutes > 0) {
            second = 60 - (5 - second);
            minutes = minutes - 1;
        } else if (second < 5 && minutes == 0 && hours > 0) {
            second = 60 - (5 - second);
            minutes = 59;
            hours = hours - 1;
        } else {
            second = 60 - (5 - second);
            minutes = 59;
            hours = 23;
            Calendar c = Calendar.getInstance();
            // Calendar is lenient, so day - 1 = 0 becomes the last day of the previous month; on
            // the first of January the year also rolls back.
            c.set(year, month - 1, day - 1);
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH) + 1;
            day = c.get(Calendar.DAY_OF_MONTH);
        }
        if (channel >= 0) {
            liveToVide(1);//将直播转化为录像
        }
        scrollView_alert_video_bottom.fullScroll(ScrollView.FOCUS_DOWN);
    }

    /**
     * Registers the uploaded frame as the thumbnail for this camera's channel; on success the
     * local frame file is deleted, otherwise case 1 reports the error.
     */
    public void saveThumbnail(String thumbnailUrl) {
        FormBody body = new FormBody.Builder()
                .add("videoId", alertBean.getVideo().getId())
                .add("channel", alertBean.getVideoChannel().getChannel())
                .add("thumbnailUrl", thumbnailUrl)
                .build();
        Request request = new Request.Builder()
                .url("http://media-server.example:8080/a/videos/videosChannelName/api/saveThumbnail")//服务器地址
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
                    String json = response.body().string();//the response body can only be read once
                    HomeNewBean<DataListBean> bean = new Gson().fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, DataListBean.class));
                    if (bean.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        ConnectionManager.getInstance().delFile(picture2);
                    } else {
                        String errmsg = bean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns false if the chosen start is later than now, checked from the year down to the
     * minute; seconds are not compared. At 14:30 today, 14:31 and 15:00 are rejected, while 14:29
     * and any earlier day are accepted.
     */
    public boolean compareTime() {
        if (year > calendar.get(Calendar.YEAR)) {
            return false;
        } else if (year == calendar.get(Calendar.YEAR) && month > calendar.get(Calendar.MONTH) + 1) {
            return false;
        } else if (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) + 1 &&
                day > calendar.get(Calendar.DAY_OF_MONTH)) {
            return false;
        } else if (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) + 1 &&
                day == calendar.get(Calendar.DAY_OF_MONTH) && hours > calendar.get(Calendar.HOUR_OF_DAY)) {
            return false;
        } else {
            return !(year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) + 1 &&
                    day == calendar.get(Calendar.DAY_OF_MONTH) &&
                    hours == calendar.get(Calendar.HOUR_OF_DAY) && minutes > calendar.get(Calendar.MINUTE));
        }
    }
}
