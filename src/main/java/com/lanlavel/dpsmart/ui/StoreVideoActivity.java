/*
 * Plays live video from a store's patrol cameras and lets the user switch cameras, steer and zoom
 * them, jump into recorded footage by date and time, and save snapshots, bursts and recordings
 * into a local album. Startup runs getArea on a worker thread. Its reply reaches myHandler as
 * message 9, which resolves areaId and calls getVideo; the camera list comes back as 22 (or as 2
 * after an area tap) and drives initZoom, initDatas, surface setup and init. init logs in through
 * NetSdk and posts 1004, which starts play; play later posts 1005 to clear the isDone guard that
 * swipe switching relies on. Workers report by posting numbered messages to myHandler, and the
 * steps share patroltList, number, patrolBean, channel, mplayhandles and GlobalData.mLoginId.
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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioFormat;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.CalendarViewAdapter;
import com.lanlavel.dpsmart.adapter.IncreaseAudioAdapter;
import com.lanlavel.dpsmart.adapter.MyVideoAreaAdapter;
import com.lanlavel.dpsmart.adapter.PresetAdapter;
import com.lanlavel.dpsmart.adapter.RecyclerViewListAdapter;
import com.lanlavel.dpsmart.adapter.VideoTimeAdapter;
import com.lanlavel.dpsmart.bean.AlbumAudio;
import com.lanlavel.dpsmart.bean.AlbumDir;
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.bean.CustomDate;
import com.lanlavel.dpsmart.bean.DateUtil;
import com.lanlavel.dpsmart.bean.FileUtil;
import com.lanlavel.dpsmart.bean.PresetBean;
import com.lanlavel.dpsmart.bean.TimeObject;
import com.lanlavel.dpsmart.entity.AreaListBean;
import com.lanlavel.dpsmart.entity.DataListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.PatrolData;
import com.lanlavel.dpsmart.entity.PatrolListBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.CalendarCard;
import com.google.gson.Gson;
import com.xm.ChnInfo;
import com.xm.DevInfo;
import com.xm.FindInfo;
import com.xm.GlobalData;
import com.xm.NetSdk;
import com.xm.audio.AudioParam;
import com.xm.audio.VoiceIntercom;
import com.xm.utils.OutputDebug;
import com.xm.video.MySurfaceView;
import com.xm.view.MyDirection;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.litepal.LitePal;

/**
 * Implements the calendar cell callbacks, the scroll callbacks of the hour and minute picker
 * lists, and the touch handler that ButterKnife routes the press-and-hold buttons to.
 */
public class StoreVideoActivity extends AppCompatActivity implements  CalendarCard.OnCellClickListener, AbsListView.OnScrollListener, View.OnTouchListener{
    @BindView(R.id.video_dialog_time_listview1)
    ListView list1;
    @BindView(R.id.video_dialog_time_listview2)
    ListView list2;
    @BindView(R.id.timeline)
    SeekBar mSeekBar;
    @BindView(R.id.main_rv)
    RecyclerView mRv;
    @BindView(R.id.timer)
    Chronometer timer;
    @BindView(R.id.counter)
    TextView counter;
    @BindView(R.id.direction)
    MyDirection mDirections;
    @BindView(R.id.vp_calendar)
    ViewPager mViewPager;
    @BindView(R.id.monthImage)
    ImageView monthImage;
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
    @BindView(R.id.catpureiv)
    ImageView mCaptureIV;
    @BindView(R.id.pbLarge)
    ProgressBar mProgressBar;
    @BindView(R.id.recycle_video)
    RecyclerView recycle_video;
    @BindView(R.id.recycle_region)
    RecyclerView recycle_region;
    @BindView(R.id.preset)
    Button preset;
    /**
     * 视频播放区域
     */
    @BindView(R.id.mySurfaceView)
    MySurfaceView mySurfaceView;
    /**
     * 截图
     */
    @BindView(R.id.btn_snap)
    RelativeLayout btn_snap;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_up)
    ImageView iv_up;
    @BindView(R.id.iv_talk_back_icon)
    ImageView iv_talk_back_icon;
    @BindView(R.id.iv_play_or_pause)
    ImageView iv_play_or_pause; //暂停或者开始
    @BindView(R.id.btn_definition)
    Button btn_definition;
    //标清高清，直播录像状态
    @BindView(R.id.iv_biaoqing)
    ImageView iv_biaoqing;
    @BindView(R.id.iv_gaoqing)
    ImageView iv_gaoqing;
    @BindView(R.id.iv_live)
    ImageView iv_live;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.lin_dialog_type)
    LinearLayout lin_dialog_type;
    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.lin_dialog_video)
    LinearLayout lin_dialog_video;
    @BindView(R.id.iv_screen_icon)
    ImageView iv_screen_icon;
    @BindView(R.id.iv_continuous_icon)
    ImageView iv_contin_icon;
    @BindView(R.id.iv_lupin_icon)
    ImageView iv_lupin_icon;

    @BindView(R.id.btn_screen_cap)
    RelativeLayout btn_screen_cap;
    @BindView(R.id.btn_live_or_video)
    Button btn_live_or_video;
    @BindView(R.id.iv_screen_full_or_small)
    ImageView getIv_screen_fos;

    @BindView(R.id.iv_iris_add)
    Button iv_iris_add;
    @BindView(R.id.iv_iris_minus)
    Button iv_iris_minus;
    @BindView(R.id.iv_zoom_minus)
    Button iv_zoom_minus;
    @BindView(R.id.iv_zoom_add)
    Button iv_zoom_add;
    @BindView(R.id.iv_focus_add)
    Button iv_focus_add;
    @BindView(R.id.iv_focus_minus)
    Button iv_focus_minus;
    @BindView(R.id.rel_lupin)
    RelativeLayout rel_lupin;
    @BindView(R.id.rel_zhuapai)
    RelativeLayout rel_zhuapai;
    @BindView(R.id.rel_lianpai)
    RelativeLayout rel_lianpai;
    @BindView(R.id.btn_continuous_beat)
    RelativeLayout btn_continuous_beat;

    @BindView(R.id.lin_zoom)
    LinearLayout lin_zoom;
    @BindView(R.id.rel_bottom_dialog)
    LinearLayout rel_bottom_dialog;

    //跳转时间
    @BindView(R.id.btn_jump_time_change)
    RelativeLayout btn_jump_time_change;
    @BindView(R.id.rel_jump_time)
    RelativeLayout rel_jump_time;
    @BindView(R.id.rel_alert_video_bottom_dialog_time_cancel)
    RelativeLayout rel_time_cancel;
    @BindView(R.id.rel_alert_video_bottom_dialog_time_confirm)
    RelativeLayout rel_time_confirm;
    @BindView(R.id.view_black)
    View view_black;
    @BindView(R.id.rel_choice_biaoqing)
    RelativeLayout rel_choice_biaoqing;
    @BindView(R.id.rel_choice_gaoqing)
    RelativeLayout rel_choice_gaoqing;
    @BindView(R.id.rel_choice_live)
    RelativeLayout rel_choice_live;
    @BindView(R.id.rel_choice_video)
    RelativeLayout rel_choice_video;
    @BindView(R.id.rel_month)
    RelativeLayout rel_month;
    @BindView(R.id.rel_time)
    RelativeLayout rel_time;
    @BindView(R.id.btn_patrol_create_event)
    Button btn_patrol_create_event;
    @BindView(R.id.alert_video_iv_play_or_pause)
    RelativeLayout rel_play_or_pause;
    //快进与快退
    @BindView(R.id.alert_video_iv_kuaijin)
    RelativeLayout rel_kuaijin;
    @BindView(R.id.alert_video_iv_kuaitui)
    RelativeLayout rel_kuaitui;

    @BindView(R.id.rel_timer)
    RelativeLayout rel_timer;

    //直播窗口区域
    @BindView(R.id.screen_live_bottom)
    RelativeLayout screen_live_bottom;
    @BindView(R.id.screen_live_top)
    RelativeLayout screen_live_top;
    @BindView(R.id.screen_live_left)
    RelativeLayout screen_live_left;
    @BindView(R.id.screen_live_right)
    RelativeLayout screen_live_right;
    @BindView(R.id.iv_back_icon)
    ImageView iv_back_icon;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_city_address)
    TextView tv_city_address;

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

    @BindView(R.id.main_rela_album)
    RelativeLayout album;
    private ViewPropertyAnimator bottomDialogAnimator;
    private PopupWindow popupWindow;
    private EditText preset_name;
    private Button btn_set_preset;
    private RelativeLayout set_preset;
    private LinearLayout ll_preset;
    ImageView edBack;
    ImageView moveUp;
    ImageView moveDown;
    ImageView moveLeft;
    ImageView moveRight;
    private ImageView cancel_setting;
    private RecyclerView preset_list;
    PresetAdapter presetAdapter;
    private MyVideoAreaAdapter areaAdapter;
    /**
     * Used both as the album folder name under the disk directory and, joined with "/" and the
     * device name, as the belong key of every album row this screen writes and reads.
     */
    private final String title = "巡店相册";
    /**
     * Last PTZ command code chosen for zoom, focus or iris; it is only ever handed straight to
     * PTZControl.
     */
    private int changeState = 0;
    private int mCount = 0;
    /**
     * True while live video is the active mode. onTimeSearch clears it when a playback opens, and
     * onPause, onDestroy and fullScreenViewVisible read it to choose between live and playback
     * handling.
     */
    private boolean ChnLive = true;
    /**
     * Latest seek bar value, in seconds of the day; secToTime reads it when the thumb is released.
     */
    private int mProgress;
    /**
     * Shared by all press-and-hold PTZ controls: false while a finger is down and true once it
     * lifts. It is passed as the stop flag, so the same command code both starts and ends a
     * movement.
     */
    private boolean ptzStop=true;
    private VideoTimeAdapter adapter1;
    private VideoTimeAdapter adapter2;
    /**
     * Volatile because the burst-capture worker loops on it while the touch handler and the
     * worker's own 50-frame limit clear it.
     */
    private volatile boolean isGraphing=false;
    private RecyclerViewListAdapter mRecyclerViewListAdapter;
    /**
     * Backing values for the hour picker (0 to 23) and, in listarr2, the minute picker (0 to 59),
     * both filled in initList.
     */
    private ArrayList<Integer> listarr = new ArrayList<>();
    private ArrayList<Integer> listarr2 = new ArrayList<>();
    /**
     * Selected hour and minute for a playback jump. The pickers and secToTime set them;
     * compareTime and liveToVide read them.
     */
    private Integer hours;
    private Integer minutes;
    private  Thread  mThread;
    /**
     * Handle of whichever stream is open, live or playback. Zero means none, and both stop methods
     * reset it to zero, so a repeat stop call skips the NetSdk call.
     */
    private  long  mplayhandles;
    private IncreaseAudioAdapter increaseAudioAdapter;
    /**
     * Stream selector copied into ChnInfo.nStream. It starts at 1, which onChangeStream's toast
     * labels as the sub stream; 0 is the main stream.
     */
    private int miStreamType = 1;
    private NetSdk mNetSdk;
    private DevInfo mDevInfo = new DevInfo();
    private int mSocketStyle = 0;
    /**
     * Seek bar maximum: the playback end time in seconds of the day.
     */
    private int max;
    /**
     * Set by checkDate. When true, the next updateData first writes a date header row.
     */
    private boolean updateDate = true;
    private VoiceIntercom mVoiceIntercom = null;
    /**
     * Kept in step with the orientation by onConfigurationChanged; back handling and the tap
     * overlay branch on it.
     */
    private boolean isFullScreen = false;
    private boolean isVideoPlaying = true;//视频播放开始
    /**
     * Whether the overlay bars around the video are shown; each tap on the surface flips it.
     */
    private boolean isClick = false;
    /**
     * Open state of the definition menu and, below, of the live/playback menu. Their buttons
     * toggle them, and the stream and mode choices clear them.
     */
    private boolean isBiaoqing = false;
    private boolean isLive = false;
    private Context mContext;

    private int status = 1;
    private File picture = null;
    private File picture2 = null;

    /**
     * 是否开始录像
     */
    private boolean isLupin = true;
    /**前Fragment下标*/
    private int mCurrentIndex = 49;

    /**
     * Zero-based camera channel: the list's channel string minus one. onReview and onTimeSearch
     * replace it with 0 when it is not below the device's channel count.
     */
    private int channel;
    private boolean mbPTZ = false;

    private CalendarCard[] mShowViews; //日历控件

    private CalendarViewAdapter<CalendarCard> adapter; //日历adapter

    /**
     * Set to 2 when a playback opens and to 4 on fast-forward; onStopChnVideo resets it to 0.
     */
    private int mPlayState;
    private SildeDirection mDirection = SildeDirection.NO_SILDE; //划出初始值：静止

    /**
     * Guard for swipe camera switching. It is cleared when a switch starts and set again by
     * message 1005 after play, by a failed login in 1004, or when the new channel is invalid, so
     * swipes that arrive mid-switch are ignored.
     */
    private boolean isDone = true;


    /**
     * Fast-forward speed level from 1 to 4, with minusNumber as the rewind level. The toasts show
     * level n as speed 2^(n-1); level 3, for example, is x4.
     */
    private  int  addNumber = 1;
    private  int  minusNumber = 1;
    /**
     * Directory prefix followed by comma-joined burst file names, for example
     * dir/device/a.jpg,b.jpg, . The capture worker appends to it while message 8 resets it, so
     * both sides lock on the activity.
     */
    private StringBuilder mPath;

    private String deviceName = null;
    private List<AlbumAudio> mSource;

    /**
     * Display height in pixels, used as the translation that parks the time sheet below the
     * screen.
     */
    private int dialogHeiget;
    /**
     * Slide time in milliseconds for the time sheet animations.
     */
    private int duration = 500;
    /**
     * Stream on the fixed file path. reopenFos replaces it each time a camera is set up, and
     * onDestroy closes it.
     */
    private FileOutputStream fos;

    /**
     * Date picked in the calendar, set by clickDate and changeDate.
     */
    private int year;
    private int month;
    private int day;

    private String parentPath;
    private String todayDate;
    /**
     * compareTime refreshes it; liveToVide then compares the picked day against it to decide
     * whether playback ends now or at 23:59:59.
     */
    Calendar calendar = Calendar.getInstance();
    private String prePath;

    TimeObject startTime, endTime;
    private String diskDir;
    /**
     * Fixed output file that reopenFos opens for writing.
     */
    String path = "/sdcard/MyH264.h264";
    File file = new File(path);
    private  int  mPercentage =0 ;
    /**
     * String flags from the camera entry: isZoom "1" shows the zoom panel, and isCloud "0" blocks
     * the preset popup.
     */
    private String isZoom;
    private String isCloud;
    private String password;
    private String serial;
    /**
     * Filled by getPermission's worker. When false, message 12 opens the preset grid in
     * MODULE_NOT_PERMISSION.
     */
    private boolean isPointSetting;

    /**
     * Cameras of the selected area, replaced by each camera-list message; number indexes the one
     * currently shown.
     */
    private List<PatrolListBean> patroltList;
    private List<AreaListBean>  areaList;
    private String token;
    private String storeId;
    private String port;
    private SharedPreferences sp;
    private String domainName;
    private String userId;
    private String areaName;
    private String areaId;
    private PatrolListBean patrolBean;
    private String officeName;
    /**
     * Time of the last accepted preset click or popup dismissal, used for the preset button's 500
     * ms gate.
     */
    private long lastTime;

    private  String alertId;
    /**
     * Launch mode from the intent; message 5 opens the time sheet when it is 2.
     */
    private int type;
    private String deviceImageUrl;
    /**
     * Index in patroltList of the camera shown now; swipes and taps move it.
     */
    private int number;
    private SharedPreferences.Editor editor;
    private SharedPreferences mPreferences;

    /**
     * Folder for the frame captured on exit and uploaded as the camera thumbnail.
     */
    private String   keepImage = Environment.getExternalStorageDirectory()+"/keepImage";
    private  String  alertImage;
    /**
     * Intercom handle. It is zero until StartVoiceComMR returns one, and the talk button starts
     * audio only when it is non-zero.
     */
    private long mlVoiceHandle = 0;
    /**
     * initVoiceIntercom reports its result to the handler only while this is 0.
     */
    private int mbConnectMode=0;


    /**
     * Preset popup height in pixels; 0 means it has not been measured yet.
     */
    private int pop_heigh=0;
    /**
     * Grid position of the preset being edited; its id is sent when saving.
     */
    private int adapterPosion;
    /**
     * 1 when the preset form edits an existing preset, 0 when it adds a new one.
     */
    int preset_module;
    /**
     * Single Toast reused by toast(), so a new message replaces the one on screen instead of
     * queueing behind it.
     */
    private Toast mToast;


    /**
     * Order matters here. sp must exist before initView reads port, token, domain and office name
     * from it, and initView must run before getPermission because it loads the token.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_videos);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);//设置状态栏颜色
        mContext = this;
        sp = getSharedPreferences("device",MODE_PRIVATE);
        userId = sp.getString("userId","");


        initView(); //初始化界面
        initVideoSize();
        setViewPager();
        initList();

        NetSdk.DevInit();
        // Runs after initView, so the token is already loaded. Without a token the check is
        // skipped and isPointSetting stays false.
        getPermission("presetConf");
        mNetSdk = NetSdk.getInstance();
        mNetSdk.onStopAlarmMsg(false);

        mNetSdk.setOnAlarmListener(new NetSdk.OnAlarmListener() {

            @Override
            public void onAlarm(long arg0, int arg1, int arg2, int arg3, int[] arg4) {

            }
        });

        try {
            fos = reopenFos();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // channel is still 0 here. replay, the list messages and camera taps call init again with
        // the real channel.
        mySurfaceView.init(mContext,channel);
        mySurfaceView.setOneCallBack(myOneCallBack);

        // Built once with the 8000 Hz 16-bit PCM parameters from getAudioParam; the talk button
        // starts and releases it.
        AudioParam audioParam = getAudioParam();
        mVoiceIntercom = new VoiceIntercom(myHandler, audioParam,this);

    }


    /**
     * Calls replay to restart the current camera when the screen returns, since onPause stopped
     * the stream.
     */
    @Override
    protected void onStart() {
        Log.v("zk","onStart");
        super.onStart();
        replay();
    }

    /**
     * Reloads the album strip so rows saved elsewhere show up.
     */
    @Override
    protected void onResume() {
        Log.v("zk","onResume");
        super.onResume();
        refreshData();  //数据刷新
    }

    /**
     * areaId stays null until message 9 resolves it, so the first onStart does nothing and startup
     * goes through getVideo instead. Later starts rebuild the session for the camera at number:
     * labels, album, SDK, output file, surface, login, and then message 1004 to play.
     */
    private void replay(){
        Log.v("zk","areaId = " + areaId);
        if(areaId != null) {
            initZoom();
            refreshData();  //数据刷新
            NetSdk.DevInit();
            mNetSdk = NetSdk.getInstance();
            mNetSdk.onStopAlarmMsg(false);

            mNetSdk.setOnAlarmListener(new NetSdk.OnAlarmListener() {

                @Override
                public void onAlarm(long arg0, int arg1, int arg2, int arg3, int[] arg4) {

                }
            });

            try {
                fos = reopenFos();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // Channel strings in the list are one-based. A value of 0 or below leaves no camera to
            // open, so setup stops after the toast.
            channel = Integer.parseInt(patroltList.get(number).getChannel().getChannel()) - 1;
            if (channel < 0) {
                toast("不存在该摄像头");
                return;
            }

            mySurfaceView.init(mContext, channel);
            mySurfaceView.setOneCallBack(myOneCallBack);
            mProgressBar.setVisibility(View.VISIBLE);
            onLogin();
            Message msg = Message.obtain();
            msg.what = 1004;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * 从数据库重新读取当前摄像头的相册数据
     */

    private void refreshData() {
        // Resets countShift. Once initView has created mSource and initZoom has set deviceName, it
        // reloads every album row of this camera; the type > -1 filter leaves out the -1 date
        // header rows that updateData writes.
        countShift = 0;
        if (mSource != null && deviceName != null) {
            mSource = LitePal.where("belong = ? and type > ?", title + "/" + deviceName , String.valueOf(-1)).find(AlbumAudio.class);
            increaseAudioAdapter.setmSource(mSource);
        }
    }
    /**
     * Reads the launch extras and session values, wires the preset button, seek bar, camera strip
     * and album strip, and then starts getArea, which leads on to the camera list.
     */
    private void initView() {
        patroltList = new ArrayList<>();
        Intent intent = getIntent();
        type = intent.getIntExtra("type",0);
        areaName = intent.getStringExtra("areaName");
        storeId = intent.getStringExtra("storeId");
        alertId = intent.getStringExtra("alertId");
        Log.v("zk","alertId = " + alertId);
        port = sp.getString("port","");
        token = sp.getString("token","");
        userId = sp.getString("userId","");
        domainName = sp.getString("domainName","");
        officeName = sp.getString("officeName","");

        // Cameras whose isCloud is "0" cannot use presets. The 500 ms gate works with the dismiss
        // listener, which also sets lastTime, so a click arriving within 500 ms of a dismissal
        // does not reopen the popup.
        preset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                long currentTime = System.currentTimeMillis();
                Log.d("lastTime", "lastTime = " + lastTime);

                String isCloud = patroltList.get(number).getIsCloud();
                if(isCloud.equals("0")){
                    toast("该摄像头不支持预置位");
                    return;
                }
                if(currentTime -lastTime>500){
                    lastTime = currentTime;
                    if (popupWindow != null&&popupWindow.isShowing()==true) {
                        popupWindow.dismiss();
                    } else {
                        showPopupWindow();
                    }
                }
            }
        });

        /**获取其SeekBar的进度*/
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the thumb turns the seconds value into hours and minutes and opens
                // playback there.
                secToTime(mProgress);
            }
        });

        mRecyclerViewListAdapter = new RecyclerViewListAdapter(mContext, patroltList);
        LinearLayoutManager ms = new LinearLayoutManager(mContext);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_video.setLayoutManager(ms);
        recycle_video.setAdapter(mRecyclerViewListAdapter);

        // Tapping a camera stops the current live stream and runs the same setup as replay for the
        // tapped position.
        mRecyclerViewListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                patrolBean = patroltList.get(pos);
                deviceImageUrl = patrolBean.getChannel().getThumbnailUrl();
                alertId = patrolBean.getId();//获取视频视频id，保存视频照片函数使用
                Log.v("zk","deviceImageUrl = " + deviceImageUrl);
                Log.v("zk","alertId = " + alertId);
                mRecyclerViewListAdapter.setAlertId(alertId);

                number = pos;
                onStopChnLive();
                initZoom();
                refreshData();  //数据刷新
                NetSdk.DevInit();
                mNetSdk = NetSdk.getInstance();
                mNetSdk.onStopAlarmMsg(false);

                mNetSdk.setOnAlarmListener(new NetSdk.OnAlarmListener() {

                    @Override
                    public void onAlarm(long arg0, int arg1, int arg2, int arg3, int[] arg4) {

                    }
                });

                try {
                    fos = reopenFos();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }


                channel = Integer.parseInt(patroltList.get(pos).getChannel().getChannel()) - 1;
                if (channel < 0) {
                    toast("不存在该摄像头");
                    return;
                }

                mySurfaceView.init(mContext, channel);
                mySurfaceView.setOneCallBack(myOneCallBack);
                mProgressBar.setVisibility(View.VISIBLE);
                onLogin();
                Message msg = Message.obtain();
                msg.what = 1004;
                myHandler.sendMessage(msg);
            }
        });

        // mSource starts empty; refreshData fills it only after a camera is known.
        mSource = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        increaseAudioAdapter = new IncreaseAudioAdapter(this, mRv, mSource,manager);
        mRv.setLayoutManager(manager);
        mRv.setAdapter(increaseAudioAdapter);

        getArea();
    }

    /**
     * 创建家目录和摄像头目录
     */
    private void initDatas(){
        // diskDir is also where btn_snap writes its captures.
        diskDir = FileUtil.getDiskFileDir(this, "DPSMonitor");
        status = 1;
        mPreferences = getSharedPreferences("MainState", Context.MODE_PRIVATE);
        editor =  mPreferences.edit();
        // The first run creates the album root folder and its level-0 AlbumDir row. Later runs
        // rebuild the same path without touching the database.
        if(!mPreferences.getBoolean("patrolInit",false)) {

            try {
                parentPath= FileUtil.createFile(diskDir, new String[]{title})[0];
                Log.v("TAG", "创建头目录:" + parentPath);
                AlbumDir dir = new AlbumDir(0, 0, "巡店相册", parentPath, "巡店相册", userId);
                if (dir.save()) {
                    Log.v("TAG", "目录创建成功-------------------");
                }
                editor.putBoolean("patrolInit", true);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            parentPath = diskDir + File.separator + title;
        }

        Log.v("TAG","摄像头:"+deviceName);
        // A camera folder and level-1 row are created only when this camera differs from the one
        // last stored in patrolDevice. A createFile result of "exit" skips the row.
        if(!deviceName.equals(mPreferences.getString("patrolDevice",""))) {
            try {
                String s= FileUtil.createFile(parentPath, new String[]{deviceName})[0];
                if(!s.equals("exit")){
                    Log.v("TAG","创建摄像头目录:"+s);
                    AlbumDir dir = new AlbumDir(0, 1, "巡店相册", s, deviceName,userId);
                    if (dir.save()) {
                        Log.v("TAG", "目录创建成功-------------------");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            editor.putString("patrolDevice", deviceName);
        }

        // One apply commits both the first-run flag and the stored camera name.
        editor.apply();

        // mPath becomes parentPath/deviceName/, so burst file names can be appended directly after
        // it.
        mPath = new StringBuilder(parentPath);
        mPath.append(File.separator);
        mPath.append(deviceName);
        mPath.append(File.separator);
    }
    /**
     * Posts token and storeId on a new thread. A zero errcode sends the area list as message 9;
     * any other code sends the error text as message 1. Network and HTTP status failures are only
     * printed.
     */
    private void getArea(){
        if(token == null || storeId == null){
            return;
        }

        FormBody formBody = new FormBody.Builder().add("token",token).add("storeId",storeId).build();
        Request request = new Request.Builder().url("http://api.example:8080/a/patrol/patrolArea/api/get_area").post(formBody).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    Gson gson = new Gson();
                    String jsonStr = response.body().string();
                    // Nests List<AreaListBean> as the data type inside HomeNewBean so Gson returns
                    // typed items.
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, AreaListBean.class);
                    HomeNewBean  bean = gson.fromJson(jsonStr, ConnectionManager.getInstance().type(HomeNewBean.class,type));
                    if (bean.getErrcode().equals("0")) {
                        Message message1 = Message.obtain();
                        message1.what = 9;
                        message1.obj = bean.getData();
                        myHandler.sendMessageDelayed(message1, 0);
                    } else {
                        String error = bean.getErrmsg();
                        Message message2 = Message.obtain();
                        message2.what = 1;
                        message2.obj = error;
                        myHandler.sendMessageDelayed(message2, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * type 1 marks the initial load and is answered as message 22, which can preselect the camera
     * from alertId. Any other type is answered as message 2, which starts at the first camera.
     * Without token, storeId or areaId nothing is sent.
     */
    private void getVideo(final int type) {
        Log.v("zk","storeId = " + storeId);
        Log.v("zk","areaId = " + areaId);
        if(token == null || storeId == null || areaId == null){
            return;
        }

        HttpUtils.with(this)
                .url("http://api.example:8080/a/patrol/para/api/get_data")
                .param("token",token)
                .param("storeId",storeId)
                .param("areaId",areaId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String string) {
                        Gson gson = new Gson();
                        HomeNewBean bean = gson.fromJson(string,  ConnectionManager.getInstance().type(HomeNewBean.class,PatrolData.class));
                        if(bean.getErrcode().equals("0")){
                            Message message = Message.obtain();
                            if(type == 1){
                                message.what = 22;
                            }else{
                                message.what = 2;
                            }
                            message.obj = ((PatrolData)bean.getData()).getList();
                            myHandler.sendMessageDelayed(message,0);
                        }else{
                            String erroMsg = bean.getErrmsg();
                            Message message2 = Message.obtain();
                            message2.what = 1;
                            message2.obj = erroMsg;
                            myHandler.sendMessageDelayed(message2,0);
                        }
                    }

                    // Posted to myHandler so the spinner and toast run on the main thread.
                    @Override
                    public void onFailure(Exception e) {
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mProgressBar.setVisibility(View.GONE);
                                toast("网络异常，加载设备列表失败");
                            }
                        });
                    }
                });
    }

    /**
     * On a worker, opens the intercom once and starts it when prepare succeeds. msg.obj is 1 for
     * an open handle and 2 otherwise, and the message is sent only while mbConnectMode is 0.
     */
    private void initVoiceIntercom() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = myHandler.obtainMessage(1);
                System.out.println("VoiceIntercom--->msg.obj" + msg.obj);
                if (mlVoiceHandle == 0) {
                    mlVoiceHandle = mNetSdk.StartVoiceComMR(GlobalData.mLoginId, 0);
                }
                if (mlVoiceHandle != 0) {
                    msg.obj = 1;
                    if (mVoiceIntercom.prepare()) {
                        System.out.println("VoiceIntercom,prepare--->msg.obj" + msg.obj);
                        mVoiceIntercom.start(mlVoiceHandle);
                    }
                } else {
                    msg.obj = 2;
                }
                if (mbConnectMode == 0) {
                    msg.sendToTarget();
                }
            }
        }).start();
    }

    @Override
    @OnTouch({ R.id.rel_lianpai, R.id.btn_continuous_beat, R.id.iv_zoom_add, R.id.iv_zoom_minus,
            R.id.iv_up, R.id.iv_left, R.id.iv_down, R.id.iv_right,R.id.iv_talk_back_icon})
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.rel_lianpai:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rel_lianpai.setBackgroundResource(R.color.white_35);
                        // A worker captures a frame into the camera folder every 200 ms while
                        // isGraphing stays true.
                        isGraphing = true;
                        //显示拍摄数量
                        counter.setVisibility(View.VISIBLE);
                        new Thread() {
                            @Override
                            public void run() {
                                while (isGraphing) {
                                    File file = mySurfaceView.OnCapture(mContext, parentPath + File.separator +deviceName+ File.separator);
                                    if(file!=null){
                                        String countStr;
                                        // Locked on the activity because message 8 reads and
                                        // resets mPath and mCount on the main thread.
                                        synchronized (StoreVideoActivity.this) {
                                            mPath.append(file.getName());
                                            mPath.append(",");
                                            countStr = "X" + (++mCount);
                                        }
                                        Message m = myHandler.obtainMessage();
                                        m.what = 7;
                                        m.obj = countStr;
                                        myHandler.sendMessage(m);
                                    }
                                    // Ends the burst at 50 frames even if the finger is still
                                    // down. The later ACTION_UP sends a second 8, which finds
                                    // mCount already reset to 0 and saves nothing.
                                    if(mCount>=50){
                                        Message m = myHandler.obtainMessage();
                                        m.what = 8;
                                        myHandler.sendMessage(m);
                                        isGraphing = false;
                                    }
                                    try {
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }.start();
                        break;
                    // Releasing ends the loop and asks the handler to save the burst. A burst of a
                    // single frame is not added to the album.
                    case MotionEvent.ACTION_UP:
                        rel_lianpai.setBackgroundResource(R.color.transparent);
                        Message m = myHandler.obtainMessage();
                        m.what = 8;
                        myHandler.sendMessage(m);
                        isGraphing = false;
                        break;
                }
                break;
            // Same burst capture as rel_lianpai, bound to the full-screen button.
            case R.id.btn_continuous_beat:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btn_continuous_beat.setBackgroundResource(R.color.white_35);
                        isGraphing = true;
                        //显示拍摄数量
                        counter.setVisibility(View.VISIBLE);
                        new Thread() {
                            @Override
                            public void run() {
                                while (isGraphing) {

                                    File file = mySurfaceView.OnCapture(mContext, parentPath + File.separator +deviceName+ File.separator);
                                    if(file!=null){
                                        String countStr;
                                        synchronized (StoreVideoActivity.this) {
                                            mPath.append(file.getName());
                                            mPath.append(",");
                                            countStr = "X" + (++mCount);
                                        }
                                        Message m = myHandler.obtainMessage();
                                        m.what = 7;
                                        m.obj = countStr;
                                        myHandler.sendMessage(m);
                                    }
                                    if(mCount>=50){
                                        Message m = myHandler.obtainMessage();
                                        m.what = 8;
                                        myHandler.sendMessage(m);
                                        isGraphing = false;
                                    }
                                    try {
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }.start();
                        break;
                    case MotionEvent.ACTION_UP:
                        btn_continuous_beat.setBackgroundResource(R.color.transparent);
                        Message m = myHandler.obtainMessage();
                        m.what = 8;
                        myHandler.sendMessage(m);
                        isGraphing = false;
                        break;
                }
                break;
            case R.id.iv_up:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each arrow sends its own direction code twice with the same other
                        // arguments: once with stop false on press and once with stop true on
                        // release, so the movement spans the press.
                        ptzStop=false;
                        //向上运动
                        mNetSdk.PTZControl(GlobalData.mLoginId, channel, 0, ptzStop, 4, 0, 0);
                        break;
                    case MotionEvent.ACTION_UP:
                        ptzStop=true;  //表示暂停状态
                        mNetSdk.PTZControl(GlobalData.mLoginId, channel, 0, ptzStop, 4, 0, 0);
                        break;
                }
                break;
            case R.id.iv_left:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ptzStop=false;
                        mNetSdk.PTZControl(GlobalData.mLoginId, channel, 2, ptzStop, 4, 0, 0);
                        break;
                    case MotionEvent.ACTION_UP:
                        ptzStop=true;
                        mNetSdk.PTZControl(GlobalData.mLoginId, channel, 2, ptzStop, 4, 0, 0);
                        break;
                }
                break;
            case R.id.iv_right:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ptzStop=false;
                        mNetSdk.PTZControl(GlobalData.mLoginId, channel, 3, ptzStop, 4, 0, 0);
                        break;
                    case MotionEvent.ACTION_UP:
                        ptzStop=true;
                        mNetSdk.PTZControl(GlobalData.mLoginId, channel, 3, ptzStop, 4, 0, 0);
                        break;
                }
                break;
            case R.id.iv_down:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ptzStop=false;
                        mNetSdk.PTZControl(GlobalData.mLoginId, channel, 1, ptzStop, 4, 0, 0);
                        break;
                    case MotionEvent.ACTION_UP:
                        ptzStop=true;
                        mNetSdk.PTZControl(GlobalData.mLoginId, channel, 1, ptzStop, 4, 0, 0);
                        break;
                }
                break;
            case R.id.iv_talk_back_icon:
                switch (event.getAction()) {
                    // Starts sending audio only when an intercom handle exists and prepare
                    // succeeds.
                    case MotionEvent.ACTION_DOWN:
                        iv_talk_back_icon.setImageResource(R.mipmap.talk_back_up);
                        if (mlVoiceHandle != 0 && mVoiceIntercom.prepare()) {
                            mVoiceIntercom.start(mlVoiceHandle);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        iv_talk_back_icon.setImageResource(R.mipmap.talk_back);
                        // Lifting the finger stops and frees the intercom 500 ms later.
                        myHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mVoiceIntercom.stop();
                                mVoiceIntercom.release();
                            }
                        }, 500);
                        break;
                }
                break;
            case R.id.iv_zoom_add:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Zoom in and zoom out use codes 9 and 8 and pass 2 and 1 in the slot
                        // where the arrows pass 4. The click handler further down sends the same
                        // codes with 4.
                        ptzStop=false;
                        changeState = 9;
                        mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 2, 0, 0);
                        break;
                    case MotionEvent.ACTION_UP:
                        ptzStop=true;
                        changeState = 9;
                        mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 2, 0, 0);
                        break;
                }
                break;
            case R.id.iv_zoom_minus:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ptzStop=false;
                        changeState = 8;
                        mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 1, 0, 0);
                        break;
                    case MotionEvent.ACTION_UP:
                        ptzStop=true;
                        changeState = 8;
                        mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 1, 0, 0);
                        break;
                }
                break;

        }
        return true;
    }

    /**
     * Copies the selected camera's serial, password, id, name and flags into the fields that
     * onLogin, the album and the overlay use, then fills the title and the six detail lines.
     */
    private void initZoom(){
        serial = patrolBean.getVideo().getSerialNum();
        password = patrolBean.getVideo().getPassword();
        alertId = patrolBean.getId();
        deviceName = patrolBean.getName();
        isZoom = patrolBean.getIsZoom();
        isCloud = patrolBean.getIsCloud();

        tv_device_name.setText(deviceName);
        if(isZoom.equals("1")){
            screen_live_left.setVisibility(View.VISIBLE);
        }else{
            screen_live_left.setVisibility(View.GONE);
        }
        tv_city_address.setText(officeName);
        patrol_tv_defatil_1.setText("布防名称： " + deviceName);
        patrol_tv_defatil_2.setText("所属店铺： " + officeName);
        patrol_tv_defatil_3.setText("设备类型： " + "巡店摄像头");
        patrol_tv_defatil_4.setText("设备型号： " + patrolBean.getVideo().getBrand().getLabel());
        String zoomText = patrolBean.getIsZoom().equals("0") ?"不可变焦":"可变焦";
        String cloudText = patrolBean.getIsCloud().equals("0") ?"不可操作":"可操作";
        patrol_tv_defatil_5.setText("变焦性能： " + zoomText);
        patrol_tv_defatil_6.setText("可否云台操作： " + cloudText);
    }

    /**
     * On a worker, sets the surface touch mode and maps swipe states 2 and 3 to messages 1006 and
     * 1007; other states, including negative ones, do nothing. It then logs in and posts 1004 to
     * start play.
     */
    private void init() {
        new Thread(){
            @Override
            public void run() {
                mySurfaceView.setWndTouchType(1);

                mySurfaceView.setOnPTZScrollListener(new MySurfaceView.OnPTZScrollListener() {
                    @Override
                    public void onPTZScroll(int state) {
                        if (state >= 0) {
                            Log.v("zk", "direction = " + state);
                            if (state == 2) {
                                Message message2 = Message.obtain();
                                message2.what = 1006;
                                myHandler.sendMessage(message2);
                            } else if (state == 3) {
                                Message message2 = Message.obtain();
                                message2.what = 1007;
                                myHandler.sendMessage(message2);
                            }
                        }
                    }
                });

                onLogin();
                Message msg = Message.obtain();
                msg.what = 1004;
                myHandler.sendMessage(msg);

            }
        }.start();

    }
    /**
     * When a picker stops, the row just below the first visible one becomes the value. With first
     * visible hour 13, position 14 is highlighted, the list snaps back so 13 is first again, and
     * hours becomes the item at position 14.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (view.getId()){
            case R.id.video_dialog_time_listview1:
                switch(scrollState) {
                    case SCROLL_STATE_IDLE:
                        //实现居中复制
                        adapter1.setType(curHours + 1);
                        //更新适配器
                        adapter1.notifyDataSetChanged();
                        //将listview回滚到中间位置(同时也是恢复到中间位置)
                        list1.setSelection(curHours);
                        hours = adapter1.getItem(curHours + 1);
                        timeText.setText("时间:" + hours + ":" + minutes);
                        break;
                }
                break;
            case R.id.video_dialog_time_listview2:
                switch(scrollState){
                    case SCROLL_STATE_IDLE:
                        //实现居中复制
                        adapter2.setType(curMinutes+1);
                        //更新适配器
                        adapter2.notifyDataSetChanged();
                        //将listview回滚到中间位置(同时也是恢复到中间位置)
                        list2.setSelection(curMinutes);
                        minutes = adapter2.getItem(curMinutes+1);
                        timeText.setText("时间:"+hours + ":"+minutes);
                        break;
                }
                break;
        }


    }

    //记录中间时间
    private int curHours = 0;
    private int curMinutes = 0;
    /**
     * Only records the first visible row; onScrollStateChanged reads it once scrolling settles.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        switch (view.getId()){
            case R.id.video_dialog_time_listview1:
                curHours = firstVisibleItem;
                break;
            case R.id.video_dialog_time_listview2:
                curMinutes = firstVisibleItem;
                break;
        }
    }

    /**
     * Stops whichever stream mode is active; replay in onStart starts live again later.
     */
    @Override
    protected void onPause() {
        Log.v("zk","onPause");
        super.onPause();
        if (ChnLive) {
            onStopChnLive();
        } else {
            onStopChnVideo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stops alarm messages, closes the output file and stops the active stream.
     */
    @Override
    protected void onDestroy() {
        Log.v("zk","onDestroy");
        super.onDestroy();
        mNetSdk.onStopAlarmMsg(true);
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (ChnLive) {
            onStopChnLive();
        } else {
            onStopChnVideo();
        }
    }

    /**
     * Keeps isFullScreen and the full-screen icon in step with the real orientation, whether it
     * came from rotating the device or from fullScreen and smallScreen requesting it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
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

    @OnClick({ R.id.iv_screen, R.id.iv_back_icon, 2131297802, R.id.rel_lupin, R.id.rel_jump_time, R.id.monthRela,
            R.id.btn_screen_cap, R.id.btn_snap, R.id.btn_definition, R.id.main_rela_album, 2131298050,
            R.id.btn_live_or_video, R.id.rel_choice_biaoqing, R.id.rel_choice_video, R.id.rel_choice_gaoqing,
            R.id.rel_choice_live, R.id.view_black, R.id.rel_alert_video_bottom_dialog_time_cancel,
            R.id.rel_alert_video_bottom_dialog_time_confirm, R.id.alert_video_iv_kuaijin, R.id.alert_video_iv_kuaitui,
            R.id.alert_video_iv_play_or_pause, R.id.btn_jump_time_change, 2131297862, R.id.btn_patrol_create_event})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_screen:
                Log.v("zk","iv_screen isFullScreen = " + isFullScreen);
                if (isFullScreen) {
                    //小屏:关闭右下角功能区
                    smallScreen();
                    smallScreenViewGONE();
                } else {
                    //全屏，展现全部功能区
                    fullScreen();
                    fullScreenViewVisible();

                }
                break;
            case R.id.btn_jump_time_change:
                onPull();
                break;
            case R.id.view_black:
                cancelOn();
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
            case R.id.alert_video_iv_play_or_pause:
                onPlayOrStop();
                break;
            case R.id.alert_video_iv_kuaijin:
                onKuaijin();
                break;
            case R.id.alert_video_iv_kuaitui:
                onKuaitui();
                break;
            // Toggles recording. With isLupin true it starts a recording unless getRecordState()
            // already reports 3, and starts the on-screen timer. The next press stops it if the
            // state is 3 and saves the file as a type-1 album row whose count is the duration from
            // CommonUtil.
            case R.id.btn_screen_cap:
                if (isLupin) {
                    if (mySurfaceView.getRecordState() != 3) {
                        Toast.makeText(this, "开始录像", Toast.LENGTH_SHORT).show();
                        mySurfaceView.onStartRecord();
                    }
                    iv_lupin_icon.setImageResource(R.mipmap.stop_videotape);
                    iv_screen_icon.setImageResource(R.mipmap.stop_videotape);
                    rel_timer.setVisibility(View.VISIBLE);
                    counter.setVisibility(View.GONE);
                    timer.setBase(SystemClock.elapsedRealtime());
                    timer.start();
                    isLupin = false;
                } else {
                    if (mySurfaceView.getRecordState() == 3) {
                        Toast.makeText(getApplicationContext(), "停止录像", Toast.LENGTH_SHORT).show();
                        checkDate();
                        File file = mySurfaceView.onStopRecord(true);
                        updateData(file.getAbsolutePath(), 1,CommonUtil.getVideoDuration(file));
                    }
                    timer.stop();
                    iv_screen_icon.setImageResource(R.mipmap.recording_screen2);
                    iv_lupin_icon.setImageResource(R.mipmap.recording_screen);//录像
                    rel_timer.setVisibility(View.GONE);
                    isLupin = true;
                }
                break;
            // Captures into diskDir itself rather than the camera folder used by rel_zhuapai and
            // bursts, then flashes the image and stores a type-0 row with count 1.
            case R.id.btn_snap:
                picture = mySurfaceView.OnCapture(getApplicationContext(),diskDir);
                if(picture!=null){
                    String picturepath = picture.getAbsoluteFile().toString();
                    onShowPicture(picturepath);
                    Toast.makeText(getApplicationContext(), "截图成功", Toast.LENGTH_SHORT).show();
                    checkDate();
                    updateData(picture.getAbsolutePath(), 0,1);

                }

                break;
            // The definition and mode buttons each toggle their own menu and always hide the other
            // one.
            case R.id.btn_definition:
                if(isBiaoqing){
                    lin_dialog_type.setVisibility(View.GONE);
                    lin_dialog_video.setVisibility(View.GONE);
                    isBiaoqing=false;
                    isLive=false;
                }else{
                    lin_dialog_type.setVisibility(View.VISIBLE);
                    lin_dialog_video.setVisibility(View.GONE);
                    isBiaoqing=true;
                }

                break;
            case R.id.btn_live_or_video:
                if(isLive){
                    lin_dialog_type.setVisibility(View.GONE);
                    lin_dialog_video.setVisibility(View.GONE);
                    isLive=false;
                    isBiaoqing=false;
                }else{
                    lin_dialog_type.setVisibility(View.GONE);
                    lin_dialog_video.setVisibility(View.VISIBLE);
                    isLive=true;
                }
                break;
            case R.id.rel_choice_biaoqing:
                iv_biaoqing.setVisibility(View.VISIBLE);
                iv_gaoqing.setVisibility(View.GONE);
                onChangeStream();  //高清标清转换
                break;
            case R.id.rel_choice_gaoqing:
                iv_biaoqing.setVisibility(View.GONE);
                iv_gaoqing.setVisibility(View.VISIBLE);
                onChangeStream();  //高清标清转换
                break;
            case R.id.rel_choice_live:
                videoToLive();
                break;
            case R.id.rel_choice_video:
                onPull();
                break;
            case R.id.rel_jump_time:
                onPull();
                break;
            // Same recording toggle as btn_screen_cap.
            case R.id.rel_lupin:
                //录像
                if (isLupin) {
                    if (mySurfaceView.getRecordState() != 3) {
                        Toast.makeText(this, "开始录像", Toast.LENGTH_SHORT).show();
                        mySurfaceView.onStartRecord();
                    }
                    iv_lupin_icon.setImageResource(R.mipmap.stop_videotape);
                    iv_screen_icon.setImageResource(R.mipmap.stop_videotape);
                    rel_timer.setVisibility(View.VISIBLE);
                    counter.setVisibility(View.GONE);
                    timer.setBase(SystemClock.elapsedRealtime());
                    timer.start();
                    isLupin = false;
                } else {
                    if (mySurfaceView.getRecordState() == 3) {
                        Toast.makeText(getApplicationContext(), "停止录像", Toast.LENGTH_SHORT).show();
                        checkDate();
                        File file = mySurfaceView.onStopRecord(true);
                        updateData(file.getAbsolutePath(), 1,CommonUtil.getVideoDuration(file));
                    }
                    timer.stop();
                    iv_screen_icon.setImageResource(R.mipmap.recording_screen2);
                    iv_lupin_icon.setImageResource(R.mipmap.recording_screen);//录像
                    rel_timer.setVisibility(View.GONE);
                    isLupin = true;
                }
                break;
            case R.id.rel_zhuapai:
                //点击拍照，显示图片
                picture = mySurfaceView.OnCapture(mContext, parentPath + File.separator +deviceName+ File.separator);
                if(picture!=null){
                    onShowPicture(picture.getAbsoluteFile().toString());
                    checkDate();
                    updateData(picture.getAbsolutePath(), 0,1);
                    Toast.makeText(getApplicationContext(), "截图成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_iris_add:
                changeState = 12;
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 4, 0, 0);
                break;
            case R.id.iv_iris_minus:
                changeState = 13;
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 4, 0, 0);
                break;
            case R.id.iv_zoom_minus:
                changeState = 8;
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 4, 0, 0);
                break;
            case R.id.iv_zoom_add:
                changeState = 9;
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 4, 0, 0);
                break;
            case R.id.iv_focus_add:
                changeState = 10;
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 4, 0, 0);
                break;
            case R.id.iv_focus_minus:
                changeState = 11;
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 4, 0, 0);
                break;
            // In full screen, back only leaves full screen. Otherwise it uploads a thumbnail frame
            // through keepImage and closes the screen.
            case R.id.iv_back_icon:
                Log.v("zk","iv_back isFullScreen = " + isFullScreen);
                if (isFullScreen) {
                    //小屏:关闭右下角功能区
                    smallScreen();
                    smallScreenViewGONE();
                } else {
                    keepImage();
                    finish();
                }
                break;
            case R.id.btn_patrol_create_event:
                Intent intent = new Intent();
                intent.setClass(mContext,CreateEventActivity.class);
                intent.putExtra("token",token);
                intent.putExtra("storeName",officeName);
                intent.putExtra("storeId",storeId);
                startActivity(intent);
                break;
            case R.id.rel_alert_video_bottom_dialog_time_cancel:
                cancelOn();
                break;
            // Confirming the time sheet opens playback at the picked date and time, then slides
            // the sheet away.
            case R.id.rel_alert_video_bottom_dialog_time_confirm:
                liveToVide();
                cancelOn();
                break;
            case R.id.main_rela_album:
                AlbumActivity.actionStart(this, "", 0);
                break;
        }
    }

    /**
     * Decides whether the next album row starts a new day. It is true on the first call and
     * whenever the todayDate stored in MainState differs from today, and then the new date is
     * stored; it is false on the same day. It needs initDatas first, which creates mPreferences
     * and editor.
     */
    private  void checkDate(){
        todayDate = mPreferences.getString("todayDate",null);
        if(todayDate==null){
            todayDate = DateUtil.getNowDateInFormat();
            updateDate = true;
            editor.putString("todayDate",todayDate);
        }else{
            if(!todayDate.equals(DateUtil.getNowDateInFormat())){
                todayDate = DateUtil.getNowDateInFormat();
                updateDate = true;
                editor.putString("todayDate",todayDate);
            }else{
                updateDate = false;
            }
        }
        editor.apply();
    }
    private int countShift;

    /**
     *
     * @param pw 路径
     * @param type 0照片 1视频
     * @param count
     */
    private  void updateData(String pw,int type,int count){
        // A new day first gets a type -1 header row carrying today's date; refreshData leaves
        // these rows out by querying type > -1.
        if(updateDate){
            new AlbumAudio(-1,title+"/"+deviceName, DateUtil.getNowDateInFormat()).save();
        }
        prePath = pw;
        // Photos add their frame count to countShift and videos add one. For a burst path such as
        // dir/cam/a.jpg,b.jpg, only dir/cam/a.jpg is kept as the preview path.
        if(type==0){
            countShift+=count;
            if(count>1){
                prePath = pw.substring(0,prePath.indexOf(","));
            }
        }else{
            ++countShift;
        }
        AlbumAudio audio = new AlbumAudio(type, count,pw, DateUtil.getNowDateInYMD(),title+"/"+deviceName, DateUtil.getNowTimeInHMS());
        audio.save();

        // The new row goes to the head of the strip, and the list scrolls there so the newest item
        // is in view.
        mSource.add(0,audio);
        increaseAudioAdapter.notifyItemInserted(0);
        increaseAudioAdapter.notifyDataSetChanged();

        mRv.smoothScrollToPosition(0);
    }

    /**
     * 更新相册目录的数量和预览路径
     */
    private  void updateDir(){
        // Loads the user's 巡店相册 rows plus the first 全部 row. Each row at level 0 or titled with
        // this camera's name gets countShift added to its count and prePath as its preview. When
        // countShift is 0 nothing changes.
        Log.v("zk","userId = " + userId);
        if(countShift==0){
            return;
        }
        List<AlbumDir> mDirs = LitePal.where("userId = ? and cate = ?",userId, title).find(AlbumDir.class);
        AlbumDir  dir = LitePal.where("userId = ? and cate = ?",userId, "全部").find(AlbumDir.class).get(0);
        mDirs.add(dir);
        Log.v("TAG","update count:"+countShift+",update path:"+prePath);
        for(AlbumDir dire:mDirs){
            if(dire.getLevel() ==0  || deviceName.equals(dire.getTitle())){
                dire.setCount(dire.getCount()+countShift);
                dire.setPrePath(prePath);
            }
        }
        LitePal.saveAll(mDirs);
    }

    /**
     * Pauses or resumes both the device stream and the surface and swaps the icon; the pause
     * branch sends 0 and the resume branch sends 1.
     */
    private void onPlayOrStop() {

        if (isVideoPlaying) {
            iv_play_or_pause.setImageResource(R.mipmap.bofang2);
            mNetSdk.PlayBackControl(mplayhandles, 0, 0);
            mySurfaceView.onPause();
            isVideoPlaying = false;
        } else {
            iv_play_or_pause.setImageResource(R.mipmap.zanting);
            mySurfaceView.onPlay();
            mNetSdk.PlayBackControl(mplayhandles, 1, 0);
            isVideoPlaying = true;
        }
    }

    /**
     * Cycles the level 1→2→3→4→1. The request is skipped while the surface's mplaystatus is 4;
     * when it is sent, mPlayState is set to 4.
     */
    private void onKuaijin() {
        if(addNumber==1){
            addNumber =2;
            toast("x2");
        }else if(addNumber ==2){
            addNumber =3;
            toast("x4");
        }else if(addNumber ==3){
            addNumber =4;
            toast("x8");
        }else{
            addNumber =1;
            toast("x1");

        }
        Log.v("zk","mySurfaceView.mplaystatus = " + mySurfaceView.mplaystatus);
        Log.v("zk","mplayhandles = " + mplayhandles);
        if(mySurfaceView.mplaystatus != 4){
            mPlayState = 4;
            boolean isOK2 = mNetSdk.PlayBackControl(mplayhandles, 3, addNumber);
            Log.v("zk","isOK2 = " + isOK2);
        }
    }

    //5:快退
    private  void onKuaitui() {
        // Same cycle for rewind, sent as command 4 unless mplaystatus is 5. The wrap back to level
        // 1 toasts x1 without a minus.
        if(minusNumber==1){
            minusNumber =2;
            toast("-x2");
        }else if(minusNumber ==2){
            minusNumber =3;
            toast("-x4");
        }else if(minusNumber ==3){
            minusNumber =4;
            toast("-x8");
        }else{
            minusNumber =1;
            toast("x1");

        }
        Log.v("zk","mySurfaceView.mplaystatus = " + mySurfaceView.mplaystatus);
        Log.v("zk","mplayhandles = " + mplayhandles);
        if(mySurfaceView.mplaystatus != 5){
            mNetSdk.PlayBackControl(mplayhandles, 4, minusNumber);
        }
    }

    /**
     * Flips between the main stream (0) and the sub stream (1), relabels the button, stops live
     * video and reopens it on a worker with the new nStream.
     */
    private void onChangeStream() {
        lin_dialog_type.setVisibility(View.GONE);
        isBiaoqing=false;
        isLive=false;
        if( mplayhandles !=0){
            mNetSdk.onStopRealPlay(mplayhandles);
        }
        if (miStreamType == 1) {
            miStreamType = 0;
            btn_definition.setText(getResources().getText(R.string.high_definition));
            Toast.makeText(mContext, "主码流", Toast.LENGTH_SHORT).show();
        } else {
            miStreamType = 1;
            btn_definition.setText(getResources().getText(R.string.standard_clear));
            Toast.makeText(mContext, "副码流", Toast.LENGTH_SHORT).show();
        }
        onStopChnLive();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ChnInfo chnInfo = new ChnInfo();
                chnInfo.nStream = miStreamType;
                // A channel at or above the device's channel count is replaced by 0, and onReview
                // stores that replacement in channel.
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
     * Rejects a time in the future through compareTime. Otherwise it switches the controls to
     * playback mode, stops live video and searches from the picked hour and minute at second 0.
     */
    private void liveToVide() {
        boolean compareTime = compareTime();
        if (compareTime) {
            //直播转换视频
            Integer getSeconds = 0;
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
            onStopChnLive();  //停止播放，跳转日期时间播放视频

            // Calendar.MONTH is zero-based, hence the +1. On today the range ends at the current
            // time; on an earlier day it ends at 23:59:59.
            if (year == calendar.get(calendar.YEAR) && month == (calendar.get(calendar.MONTH)+1) && day == calendar.get(calendar.DATE)) {
                startTime = new TimeObject(getSeconds, minutes, hours, day, month, year);
                endTime = new TimeObject(calendar.get(calendar.SECOND), calendar.get(calendar.MINUTE), calendar.get(calendar.HOUR_OF_DAY), day, month, year);
            } else {
                startTime = new TimeObject(getSeconds, minutes, hours, day, month, year);
                endTime = new TimeObject(59, 59, 23, day, month, year);
            }
            onTimeSearch(startTime, endTime);

        } else {
            Toast.makeText(getApplicationContext(), "请检查输入时间是否正确...", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Restores the live controls, closes the playback stream and starts live video again through
     * play.
     */
    private void videoToLive(){
        iv_live.setVisibility(View.VISIBLE);
        iv_video.setVisibility(View.GONE);
        lin_dialog_video.setVisibility(View.GONE);
        rel_play_or_pause.setVisibility(View.GONE);  //暂停或开始
        isLive=false;
        isBiaoqing=false;
        btn_live_or_video.setText(getResources().getText(R.string.live));
        btn_definition.setVisibility(View.VISIBLE);
        mSeekBar.setVisibility(View.GONE);
        rel_kuaitui.setVisibility(View.GONE); //快退
        rel_kuaijin.setVisibility(View.GONE);  //快进
        onStopChnVideo();
        play();
    }

    /**
     * Returns false when the picked year, month, day, hour and minute lie after now, comparing
     * field by field. For example, today at hours 15 while the clock reads 14:50 gives false, and
     * today at 14:30 gives true. Seconds are not compared.
     */
    public boolean compareTime() {
        calendar = Calendar.getInstance();
        if (year > calendar.get(calendar.YEAR)) {
            return false;
        } else if (year == calendar.get(calendar.YEAR) && month > (calendar.get(calendar.MONTH)+1)) {
            return false;
        } else if (year == calendar.get(calendar.YEAR) && month == (calendar.get(calendar.MONTH)+1) && day > calendar.get(calendar.DATE)) {
            return false;
        } else if (year == calendar.get(calendar.YEAR) && month == (calendar.get(calendar.MONTH)+1) && day == calendar.get(calendar.DATE) && hours > calendar.get(calendar.HOUR_OF_DAY)) {
            return false;
        } else if (year == calendar.get(calendar.YEAR) && month == (calendar.get(calendar.MONTH)+1) && day == calendar.get(calendar.DATE) && hours == calendar.get(calendar.HOUR_OF_DAY) && minutes > calendar.get(calendar.MINUTE)) {
            return false;
        }
        return true;
    }

    /**
     * Shows the capture with an animation; message 4 hides it again after 500 ms.
     */
    private void onShowPicture(String picturePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        mCaptureIV.setImageBitmap(bitmap);
        mCaptureIV.setVisibility(View.VISIBLE);
        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.popshow_anim2);
        mCaptureIV.setAnimation(animationSet);
        animationSet.start();
        myHandler.sendEmptyMessageDelayed(4,500);
    }

    /**
     * Opens live video on the current login, sets the video buffer count to 10, attaches the data
     * callback to that handle, resets the surface and stores the channel actually used.
     */
    private void onReview(ChnInfo chnInfo) {
        mplayhandles = mNetSdk.onRealPlay(channel, GlobalData.mLoginId, chnInfo);
        Log.v("zk","mplayhandles = " + mplayhandles);
        mNetSdk.SetVBufferCount(10);
        mNetSdk.setDataCallback(mplayhandles);
        mySurfaceView.initData();
        channel = chnInfo.ChannelNo;
    }

    /**
     * sn 登录方式
     */
    private void onLogin() {
        // An empty stored port falls back to 9500. A domain of exactly 16 letters and digits, such
        // as ABCD1234EFGH5678, passes isSn and uses socket style 2; anything else, such as a
        // dotted host name, uses 0. The login id goes into the static GlobalData.mLoginId, which
        // 1004 checks before playing and treats 0 as a failed login.
        mDevInfo.Ip = domainName; //域名
        mDevInfo.TCPPort = !port.equals("") ?Integer.parseInt(port):9500;
        mDevInfo.UserName = serial.getBytes();
        mDevInfo.PassWord = password;
        if (isSn(mDevInfo.Ip)) {
            mDevInfo.Socketstyle = 2;
        } else {
            mDevInfo.Socketstyle = 0;
        }
        mSocketStyle = mDevInfo.Socketstyle;
        int[] error = new int[1];

        GlobalData.mLoginId = mNetSdk.onLoginDevNat(channel, mDevInfo, error, mSocketStyle);
        mNetSdk.SetupAlarmChan(GlobalData.mLoginId);
        mNetSdk.SetAlarmMessageCallBack();
        OutputDebug.OutputDebugLogE("DemoMainActivity", "chnNum:" + mDevInfo.DigChannel);
    }

    /**
     * Stops the surface and, if a handle is open, the live stream. Zeroing the handle makes repeat
     * calls skip the SDK stop.
     */
    private void onStopChnLive() {
        mySurfaceView.onStop();
        Log.v("zk","mplayhandles直播 = " + mplayhandles);
        if (mplayhandles != 0) {
            mNetSdk.onStopRealPlay(mplayhandles);
            mplayhandles = 0;
        }

    }
    /**
     * Playback counterpart of onStopChnLive. It also clears mPlayState, and it zeroes the handle
     * the same way.
     */
    private void onStopChnVideo() {
        mySurfaceView.onStop();
        if (mPlayState > 0)
            mPlayState = 0;

        Log.v("zk","mplayhandles录像 = " + mplayhandles);
        if (0 != mplayhandles) {
            mNetSdk.StopPlayBack(mplayhandles);
            mplayhandles = 0;
        }
    }

    /**
     * Back behaves like the on-screen back icon and is consumed either way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Log.v("zk","onKeyDown isFullScreen = " + isFullScreen);
                if (isFullScreen) {
                    //小屏:关闭右下角功能区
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

    /**
     * Stores the picked date for compareTime and liveToVide and shows it on the month tab;
     * changeDate does the same when the calendar page changes.
     */
    @Override
    public void clickDate(CustomDate date) {
        Log.v("zk", "clickDate date = " + date);
        String str = "日期:" +date.year+"/"+date.month+"/"+date.day;
        Log.v("zk", "clickDate str = " + str);
        year = date.year;
        month = date.month;
        day = date.day;
        monthText.setText(str);
    }

    @Override
    public void changeDate(CustomDate date) {
        Log.v("zk", "changeDate date = " + date);
        String str = "日期:" +date.year+"/"+date.month+"/"+date.day;
        Log.v("zk", "changeDate str = " + str);
        year = date.year;
        month = date.month;
        day = date.day;
        monthText.setText(str);
    }

    /**
     * 初始化播放区域
     */
    private void initVideoSize() {
        // Sizes the surface to 16:9 of the screen width, dividing before multiplying: a 1080-pixel
        // width gives 1080 / 16 = 67, times 9 = 603.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = ((getWidth() / 16) * 9);
        mySurfaceView.setLayoutParams(layoutParams);
    }

    /**
     * 初始化时间列表
     */
    private void initList() {
        // Parks the time sheet one display height below its place, so onPull can slide it up to 0
        // and cancelOn back down.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        dialogHeiget = defaultDisplay.getHeight();
        rel_bottom_dialog.setTranslationY(defaultDisplay.getHeight());

        //记录最开始的时分秒
        hours=  calendar.get(Calendar.HOUR_OF_DAY);
        minutes = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        timeText.setText("时间:"+hours + ":"+minutes);

        //给listview设置监听,主要是为了确定中间的item
        list1.setOnScrollListener(this);
        list2.setOnScrollListener(this);
        for(int i = 0; i<24;i++) {
            listarr.add(i);
        }
        for(int i = 0; i<60;i++) {
            listarr2.add(i);
        }
        //给listview设置适配器
        adapter1 = new VideoTimeAdapter(mContext, listarr,hours);
        list1.setAdapter(adapter1);
        adapter2 = new VideoTimeAdapter(mContext, listarr2,minutes);
        list2.setAdapter(adapter2);

        // The pickers start at the current hour and minute. setSelection(value - 1) puts that
        // value in the row just below the top, which is the row onScrollStateChanged reads.
        list1.setSelection(hours-1);
        list2.setSelection(minutes-1);
    }


    private Integer second;
    /**
     * Turns seek bar seconds into hours and minutes and opens playback there. 125 gives minutes 2
     * with hours 0; 3725 gives minutes 62, so hours 1, minutes 2 and second 5. Zero or negative
     * input, and hours above 99, return without playing.
     */
    public void secToTime(int time) {
        if(time<=0){
            return;
        }
        minutes = time / 60;
        if (minutes < 60) {
            hours = 0;
            second = time % 60;
        }else{
            hours = minutes / 60;
            if (hours > 99)
                return;
            minutes = minutes % 60;
            second = time - hours * 3600 - minutes * 60;
        }
        liveToVide();

    }

    /**
     * True only for a string of exactly 16 ASCII letters and digits.
     */
    public static boolean isSn(String str) {
        return isPatternMatches(str, "^[A-Za-z0-9]{16}$");
    }

    /**
     * Compiles the pattern on each call and requires the whole string to match.
     */
    public static boolean isPatternMatches(String toValue, String strPattern) {
        Pattern pattern = Pattern.compile(strPattern);
        Matcher matcher = pattern.matcher(toValue);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 录音参数
     */
    public AudioParam getAudioParam() {
        AudioParam audioParam = new AudioParam();
        audioParam.mFrequency = 8000;
        audioParam.mChannel = 2;
        audioParam.mSampBit = AudioFormat.ENCODING_PCM_16BIT;
        return audioParam;
    }

    /**
     * 提供宽度的方法
     */
    public int getWidth() {
        // Reads the current display metrics, so the value follows the current orientation.
        WindowManager wm = this.getWindowManager();

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        int width = outMetrics.widthPixels;
        return width;
    }

    /**
     * 横屏事件
     */
    private void fullScreen() {
        // Hides the status bar, forces landscape and stretches the surface to fill its parent;
        // onConfigurationChanged then updates isFullScreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏
        showFullSurface();
    }

    /**
     * 最大程度的显示播放区域
     */
    private void showFullSurface() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mySurfaceView.setLayoutParams(layoutParams);
    }

    /**
     * 小窗口的判定
     */
    private void smallScreen() {
        // Clears the full-screen flag, forces portrait and shrinks the surface.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        showSmallSurface();
    }

    /**
     * 显示小控制界面
     */
    private void showSmallSurface() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Portrait height is 6/10 of the width, not the 16:9 used by initVideoSize: 1080 gives 108
        // × 6 = 648.
        layoutParams.height = ((getWidth() / 10) * 6);
        mySurfaceView.setLayoutParams(layoutParams);
    }

    /**
     * Three CalendarCard views are reused for all pages. The pager starts at 49, and
     * updateCalendarView picks the card by position modulo 3.
     */
    private void setViewPager() {
        // 当前日历
        CalendarCard[] mShowViews = new CalendarCard[3];
        // This local array shadows the field; updateCalendarView fills the field from the adapter.
        for (int i = 0; i < mShowViews.length; i++) {
            CalendarCard calendar = new CalendarCard(this, this);
            mShowViews[i] = calendar;
        }
        adapter = new CalendarViewAdapter<>(mShowViews);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(49);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //判断滑动方向，并将结果传递给CalendarCard：rightSlide或者leftSlide
                measureDirection(position);
                updateCalendarView(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }
    /**
     * Compares the new page with the previous one: 49 to 50 gives RIGHT and 49 to 48 gives LEFT.
     * An equal position leaves the NO_SILDE that updateCalendarView last set.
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
     * Page 50 uses card 50 % 3 = 2 and calls rightSlide on it. The direction is reset afterwards,
     * so each page change is judged on its own.
     */
    private void updateCalendarView(int position) {
        mShowViews = adapter.getAllItems();
        if (mDirection == SildeDirection.RIGHT){
            mShowViews[position % mShowViews.length].rightSlide();
        } else if (mDirection == SildeDirection.LEFT){
            mShowViews[position % mShowViews.length].leftSlide();
        }
        mDirection = SildeDirection.NO_SILDE;
    }
    /**
     * 回滚动画
     */
    public void cancelOn() {

        // Slides the sheet down by the display height over duration ms and hides the dimming view;
        // the end listener pins the final translation.
        bottomDialogAnimator = rel_bottom_dialog
                .animate()
                .translationY(dialogHeiget)
                .setDuration(duration);
        bottomDialogAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_bottom_dialog.setTranslationY(dialogHeiget); // 重新设置动画起点
            }
        });
        bottomDialogAnimator.start();
        view_black.setVisibility(View.GONE);
    }

    /**
     * 上拉动画
     */
    public void onPull() {
        // Shows the sheet, slides it up to translation 0 and shows the dimming view behind it.
        rel_bottom_dialog.setVisibility(View.VISIBLE);
        bottomDialogAnimator= rel_bottom_dialog.animate()
                .translationY( 0)
                .setDuration(duration);
        bottomDialogAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_bottom_dialog.setTranslationY( 0); // 重新设置动画起点
            }
        });
        bottomDialogAnimator.start();
        view_black.setVisibility(View.VISIBLE);
    }
    /**
     * On a worker, opens live video, enables audio and starts the surface, then posts 1005 after
     * 500 ms, which clears isDone and hides the spinner.
     */
    private void play(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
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
                    mNetSdk.setReceiveCompleteVData(0, true);
                    Message msg = Message.obtain();
                    msg.what = 1005;
                    myHandler.sendMessageDelayed(msg, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Hides the controls that only belong in full screen.
     */
    private void smallScreenViewGONE() {
        tv_city_address.setVisibility(View.GONE);
        btn_continuous_beat.setVisibility(View.GONE);
        btn_screen_cap.setVisibility(View.GONE);
        btn_snap.setVisibility(View.GONE);
        screen_live_right.setVisibility(View.GONE);
        lin_zoom.setVisibility(View.GONE);
    }

    /**
     * The zoom panel comes back only while live video is the active mode.
     */
    private void fullScreenViewVisible() {
        tv_city_address.setVisibility(View.VISIBLE);
        btn_continuous_beat.setVisibility(View.VISIBLE);
        btn_screen_cap.setVisibility(View.VISIBLE);
        btn_snap.setVisibility(View.VISIBLE);
        screen_live_right.setVisibility(View.VISIBLE);
        if(ChnLive){
            lin_zoom.setVisibility(View.VISIBLE);
        }else{
            lin_zoom.setVisibility(View.GONE);
        }
    }
    /**
     * Copies both TimeObjects into FindInfo, asks for all file types on the clamped channel and
     * opens playback by time. On success the mode becomes playback and the seek bar spans seconds
     * of the day: a 14:30:00 start is progress 52200, and a 23:59:59 end is max 86399.
     */
    private void onTimeSearch(TimeObject startTime, TimeObject endTime) {
        FindInfo findInfo = new FindInfo();

        findInfo.startTime.year = startTime.getYear();
        findInfo.startTime.month = startTime.getMonth();
        findInfo.startTime.day = startTime.getDay();
        findInfo.startTime.hour = startTime.getHour();
        findInfo.startTime.minute = startTime.getMinute();
        findInfo.startTime.second = startTime.getSecond();

        findInfo.endTime.year = endTime.getYear();
        findInfo.endTime.month = endTime.getMonth();
        findInfo.endTime.day = endTime.getDay();
        findInfo.endTime.hour = endTime.getHour();
        findInfo.endTime.minute = endTime.getMinute();
        findInfo.endTime.second = endTime.getSecond();

        findInfo.nChannelN0 = 0;
        findInfo.nFileType = 0;//文件类型(0：所有文件)
        findInfo.szFileName = "";
        Log.v("zk", "mDevInfo.ChanNum = " + mDevInfo.ChanNum);
        if (channel>= mDevInfo.getAllChnNum()) {
            findInfo.nChannelN0 = 0;
        } else {
            findInfo.nChannelN0 = channel;
        }
        mplayhandles = mNetSdk.PlayBackByTime(channel, GlobalData.mLoginId, findInfo, 1, 1);
        if(mplayhandles!=0){
            ChnLive = false;
            mPlayState = 2;
            mySurfaceView.initData();
            channel = findInfo.nChannelN0;
            Toast.makeText(getApplicationContext(), "打开成功", Toast.LENGTH_SHORT).show();
            max = endTime.getSecond() + endTime.getMinute() * 60 + endTime.getHour() * 3600 ;
            int progress = startTime.getSecond() + startTime.getMinute() * 60 + startTime.getHour() * 3600;
            Log.v("zk","max = " + max + "   progress = " + progress);
            mSeekBar.setMax(max);
            mSeekBar.setProgress(progress);
        }else{
            Toast.makeText(getApplicationContext(), "打开失败，请检查输入时间是否正确...", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Swipe direction between calendar pages; NO_SILDE means no card is updated.
     */
    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE

    }

    /**
     * Runs every result on the main thread; workers and SDK callbacks post numbered what codes
     * here.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Reply to an area tap through getVideo(2). It always starts at the first camera
                // and, unlike 22, does not look up alertId. A null list stops with a toast.
                case  2:
                    patroltList = (List<PatrolListBean>) msg.obj;
                    if(patroltList == null){
                        toast("没有设备");
                        return;
                    }
                    mRecyclerViewListAdapter.setData(patroltList);
                    patrolBean = patroltList.get(0);
                    deviceImageUrl = patrolBean.getChannel().getThumbnailUrl();
                    alertId = patrolBean.getId();//获取视频视频id，保存视频照片函数使用
                    Log.v("zk","deviceImageUrl = " + deviceImageUrl);
                    mRecyclerViewListAdapter.setAlertId(alertId);
                    number = 0;
                    initZoom();
                    // initDatas needs deviceName, which initZoom has just set.
                    initDatas();
                    refreshData();  //数据刷新
                    NetSdk.DevInit();
                    mNetSdk = NetSdk.getInstance();
                    mNetSdk.onStopAlarmMsg(false);

                    mNetSdk.setOnAlarmListener(new NetSdk.OnAlarmListener() {

                        @Override
                        public void onAlarm(long arg0, int arg1, int arg2, int arg3, int[] arg4) {

                        }
                    });

                    try {
                        fos = reopenFos();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    channel = Integer.parseInt(patroltList.get(0).getChannel().getChannel()) - 1;
                    if (channel < 0) {
                        toast("不存在该摄像头");
                        return;
                    }

                    mySurfaceView.init(mContext, channel);
                    mySurfaceView.setOneCallBack(myOneCallBack);
                    mProgressBar.setVisibility(View.VISIBLE);
                    // init logs in on a worker and posts 1004.
                    init();
                    break;
                // Error text from a request. Any arg1 other than 217 hides the spinner and shows
                // the text.
                case 1:
                    String error = (String) msg.obj;
                    if(msg.arg1!=217){
                        mProgressBar.setVisibility(View.GONE);
                        toast(error);
                        break;
                    }
                    // arg1 217 goes on into the device list handling of case 22
                case  22:
                    // Initial load. When alertId came with the intent, the camera with that id is
                    // selected; number ends at the last match and stays 0 when none match.
                    patroltList = (List<PatrolListBean>) msg.obj;
                    if(patroltList == null){
                        toast("没有设备");
                        return;
                    }
                    mRecyclerViewListAdapter.setData(patroltList);
                    number = 0;
                    if(alertId == null){
                        patrolBean = patroltList.get(0);
                        deviceImageUrl = patrolBean.getChannel().getThumbnailUrl();
                        alertId = patrolBean.getId();//获取视频视频id，保存视频照片函数使用
                        mRecyclerViewListAdapter.setAlertId(alertId);
                    }else{
                        for(int i = 0; i<patroltList.size();i++){
                            if(patroltList.get(i).getId().equals(alertId)){
                                patrolBean = patroltList.get(i);
                                number = i;
                            }
                        }
                        deviceImageUrl = patrolBean.getChannel().getThumbnailUrl();
                        mRecyclerViewListAdapter.setAlertId(alertId);
                    }

                    initZoom();
                    initDatas();
                    refreshData();  //数据刷新
                    NetSdk.DevInit();
                    mNetSdk = NetSdk.getInstance();
                    mNetSdk.onStopAlarmMsg(false);

                    mNetSdk.setOnAlarmListener(new NetSdk.OnAlarmListener() {

                        @Override
                        public void onAlarm(long arg0, int arg1, int arg2, int arg3, int[] arg4) {

                        }
                    });

                    try {
                        fos = reopenFos();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    channel = Integer.parseInt(patroltList.get(number).getChannel().getChannel()) - 1;
                    if (channel < 0) {
                        toast("不存在该摄像头");
                        return;
                    }

                    mySurfaceView.init(mContext, channel);
                    mySurfaceView.setOneCallBack(myOneCallBack);
                    mProgressBar.setVisibility(View.VISIBLE);
                    init();
                    break;
                // Same handling as 1004.
                case 3:
                    if (GlobalData.mLoginId != 0) {
                        play();

                        mNetSdk.setOnDisConnectListener(new NetSdk.OnDisConnectListener() {

                            @Override
                            public void onDisConnect(int errorCode, long netsdkId, byte[] ip, long userData) {
                                if (netsdkId == GlobalData.mLoginId) {
                                    onStopChnLive();
                                    GlobalData.mLoginId = 0;
                                    mNetSdk.setReceiveCompleteVData(0, false);
                                } else {
                                    onStopChnLive();
                                }

                            }
                        });
                    } else {
                        Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4:
                    mCaptureIV.setVisibility(View.GONE);
                    break;
                // Next camera, wrapping around: with 4 cameras, number 3 becomes 0. A one-camera
                // list, or a switch already in progress, is ignored.
                case 1006:
                    Log.v("zk","isDone = " + isDone);
                    Log.v("zk","patroltList.size() = " + patroltList.size());
                    Log.v("zk","number = " + number);
                    //控制请求图片或者cpu上升
                    if(isDone){
                        isDone = false;
                        if(patroltList.size() == 1){
                            isDone = true;
                            return;
                        }else if(number == patroltList.size() - 1 ){
                            number = 0;
                        }else{
                            number = number + 1;
                        }
                        mProgressBar.setVisibility(View.VISIBLE);
                        // Alarm messages are paused while the old stream closes and resumed once
                        // NetSdk is set up again.
                        mNetSdk.onStopAlarmMsg(true);
                        onStopChnLive();

                        patrolBean = patroltList.get(number);
                        alertId = patrolBean.getId();
                        mRecyclerViewListAdapter.setAlertId(alertId);

                        initZoom();
                        refreshData();  //数据刷新
                        NetSdk.DevInit();
                        mNetSdk = NetSdk.getInstance();
                        mNetSdk.onStopAlarmMsg(false);

                        mNetSdk.setOnAlarmListener(new NetSdk.OnAlarmListener() {

                            @Override
                            public void onAlarm(long arg0, int arg1, int arg2, int arg3, int[] arg4) {

                            }
                        });

                        try {
                            fos = reopenFos();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }


                        channel = Integer.parseInt(patroltList.get(number).getChannel().getChannel()) - 1;
                        if (channel < 0) {
                            toast("不存在该摄像头");
                            // Reset here because no play will follow to post 1005.
                            isDone = true;
                            return;
                        }

                        mySurfaceView.init(mContext, channel);
                        mySurfaceView.setOneCallBack(myOneCallBack);
                        mProgressBar.setVisibility(View.VISIBLE);
                        onLogin();
                        Message loginMessage = Message.obtain();
                        loginMessage.what = 1004;
                        myHandler.sendMessage(loginMessage);
                    }

                    break;
                // Previous camera, wrapping around: with 4 cameras, number 0 becomes 3. Same guard
                // and setup as 1006.
                case 1007:
                    Log.v("zk","isDone = " + isDone);
                    Log.v("zk","patroltList.size() = " + patroltList.size());
                    Log.v("zk","number = " + number);
                    //控制请求图片或者cpu上升
                    if(isDone){
                        isDone = false;

                        if(patroltList.size() == 1){
                            isDone = true;
                            return;
                        }else if(number == 0 ){
                            number = patroltList.size() - 1;
                        }else{
                            number = number - 1;
                        }
                        mProgressBar.setVisibility(View.VISIBLE);
                        mNetSdk.onStopAlarmMsg(true);
                        onStopChnLive();

                        patrolBean = patroltList.get(number);
                        alertId = patrolBean.getId();
                        mRecyclerViewListAdapter.setAlertId(alertId);

                        initZoom();
                        refreshData();  //数据刷新
                        NetSdk.DevInit();
                        mNetSdk = NetSdk.getInstance();
                        mNetSdk.onStopAlarmMsg(false);

                        mNetSdk.setOnAlarmListener(new NetSdk.OnAlarmListener() {

                            @Override
                            public void onAlarm(long arg0, int arg1, int arg2, int arg3, int[] arg4) {

                            }
                        });

                        try {
                            fos = reopenFos();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }


                        channel = Integer.parseInt(patroltList.get(number).getChannel().getChannel()) - 1;
                        if (channel < 0) {
                            toast("不存在该摄像头");
                            isDone = true;
                            return;
                        }

                        mySurfaceView.init(mContext, channel);
                        mySurfaceView.setOneCallBack(myOneCallBack);
                        mProgressBar.setVisibility(View.VISIBLE);
                        onLogin();
                        Message loginMessage = Message.obtain();
                        loginMessage.what = 1004;
                        myHandler.sendMessage(loginMessage);
                    }

                    break;
                // Hides the spinner and, when the screen was opened with type 2, raises the time
                // sheet.
                case 5:
                    mProgressBar.setVisibility(View.GONE);
                    if(type == 2){
                        onPull();
                    }
                    break;
                // URL returned by the exit-frame upload; saveThumbnail stores it as the camera's
                // thumbnail.
                case 6:
                    String thumbnailUrl = (String) msg.obj;
                    saveThumbnail(thumbnailUrl);
                    break;
                case 7:
                    String counterStr = (String) msg.obj;
                    counter.setText(counterStr);
                    break;
                // End of a burst, from the touch release or from the 50-frame limit.
                case 8:
                    counter.setVisibility(View.GONE);
                    //重置文本和隐藏
                    counter.setText("");
                    counter.setVisibility(View.GONE);
                    //当拍摄张数大于1时，更新数据
                    synchronized (StoreVideoActivity.this) {
                        if(mCount>1){
                            checkDate();
                            updateData(mPath.toString(), 0, mCount);
                        }
                        mCount = 0;
                        // Resets the prefix for the next burst.
                        mPath = new StringBuilder(parentPath + File.separator + deviceName + File.separator);
                    }
                    break;
                // areaId ends as the id of the last area named like areaName from the intent. A
                // null list becomes empty, and getVideo then returns early because areaId is still
                // null.
                case 9:
                    areaList = (List<AreaListBean>) msg.obj;
                    if(areaList == null){
                        areaList = new ArrayList<>();
                    }
                    for(int i = 0; i<areaList.size();i++){
                        if(areaList.get(i).getName().equals(areaName)){
                            areaId = areaList.get(i).getId();
                        }
                    }
                    areaAdapter = new MyVideoAreaAdapter(mContext, areaList,areaName);
                    LinearLayoutManager ms = new LinearLayoutManager(mContext);
                    ms.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recycle_region.setLayoutManager(ms);
                    recycle_region.setAdapter(areaAdapter);
                    // Tapping an area stops live video and loads that area's cameras as message 2.
                    areaAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            areaId = areaList.get(pos).getId();
                            areaName = areaList.get(pos).getName();
                            areaAdapter.setSelect(areaName);
                            if(mNetSdk != null){
                                onStopChnLive();
                            }
                            areaId = areaList.get(pos).getId();
                            getVideo(2);
                        }
                    });
                    getVideo(1);
                    break;
                // Follows init or a camera switch. It plays if the login id is non-zero and
                // listens for disconnects; a failed login releases the isDone guard.
                case 1004:
                    if (GlobalData.mLoginId != 0) {
                        play();

                        mNetSdk.setOnDisConnectListener(new NetSdk.OnDisConnectListener() {

                            @Override
                            public void onDisConnect(int errorCode, long netsdkId, byte[] ip, long userData) {
                                // A disconnect of the current login also clears the login id, so a
                                // later 1004 reports a failed login.
                                if (netsdkId == GlobalData.mLoginId) {
                                    onStopChnLive();
                                    GlobalData.mLoginId = 0;
                                    mNetSdk.setReceiveCompleteVData(0, false);
                                } else {
                                    onStopChnLive();
                                }

                            }
                        });
                    } else {
                        Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
                        isDone = true;
                    }
                    break;
                // Play has had 500 ms to start; swipe switching is allowed again.
                case 1005:
                    isDone = true;
                    mProgressBar.setVisibility(View.GONE);
                    break;

                // Preset list reply. It shows a three-column grid in MODULE_SET mode, or in
                // MODULE_NOT_PERMISSION when getPermission did not grant preset setting.
                case 12:
                    List<PresetBean> pointList = (List<PresetBean>) msg.obj;
                    GridLayoutManager manager = new GridLayoutManager(StoreVideoActivity.this,3);
                    preset_list.setLayoutManager(manager);
                    presetAdapter = new PresetAdapter(StoreVideoActivity.this);
                    if(pointList == null){
                        pointList = new ArrayList<>();
                    }
                    presetAdapter.setList(pointList);
                    presetAdapter.setModule(PresetAdapter.MODULE_SET);
                    if(!isPointSetting){
                        presetAdapter.setModule(PresetAdapter.MODULE_NOT_PERMISSION);
                    }
                    preset_list.setAdapter(presetAdapter);
                    presetAdapter.notifyDataSetChanged();
                    presetAdapter.setItemClickListener(new PresetAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view) {
                            // Tapping a preset sends command 19 with its point number. In
                            // MODULE_ADD mode it also opens the form to rename that preset and
                            // remembers its position, whose id is sent on save.
                            pointId = Integer.valueOf(presetAdapter.getList().get(position).getPresetPointNo());
                            mNetSdk.PTZControl(GlobalData.mLoginId, channel, 19, false, pointId, 0, 0);
                            if(presetAdapter.getModule() == PresetAdapter.MODULE_ADD){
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
                            // The add tile first switches the grid to MODULE_ADD. In that mode it
                            // opens an empty form for a new preset, numbered by getAddPointId.
                            if(module == PresetAdapter.MODULE_SET){
                                presetAdapter.setModule(PresetAdapter.MODULE_ADD);
                                presetAdapter.notifyDataSetChanged();
                                cancel_setting.setVisibility(View.VISIBLE);
                            }else if(module == PresetAdapter.MODULE_ADD) {
                                ll_preset.setVisibility(View.GONE);
                                cancel_setting.setVisibility(View.GONE);
                                set_preset.setVisibility(View.VISIBLE);
                                preset_module = 0;
                                pointId = getAddPointId();
                            }
                        }
                    });

                    // Deletes on the server and removes the tile at once, without waiting for the
                    // reply.
                    presetAdapter.setOnDeleteItemClickListener(new PresetAdapter.onDeleteItemClickListener() {
                        @Override
                        public void onDeleteItemClick(int pos) {
                            DelPresetPoint(presetAdapter.getList().get(pos).getId());
                            presetAdapter.removeData(pos);
                        }
                    });
                    break;
                // Save succeeded: the popup closes and the name field is cleared.
                case 13:
                    toast("设置成功");
                    popupWindow.dismiss();
                    preset_name.setText("");
                    break;
                case 14:
                    toast("删除成功");
                    break;
            }
        }
    };

    /**
     * Moves the seek bar to the reported playback second and ignores negative positions. The h:m:s
     * text is only logged: 3725 becomes 01:02:05.
     */
    private MySurfaceView.OnPlayBackPosListener onPlayBackPosLs = new MySurfaceView.OnPlayBackPosListener() {
        @Override
        public void onPlayBackPos(int pos) {
            if(pos!=-1){
                Log.v("zk","pos = " + pos);
            }
            if(pos<0){
                return;
            }
            int BThour=0;
            int BTminute=0;
            int BTsecond=0;

            int TimeTemp = pos;
            if (TimeTemp >= 3600) {//时
                BThour = TimeTemp / 3600;
                TimeTemp = TimeTemp % 3600;
            }
            if (TimeTemp >= 60) {//分
                BTminute = TimeTemp / 60;
                TimeTemp = TimeTemp % 60;
            }
            BTsecond = TimeTemp;
            String str = String.format("%02d:%02d:%02d", BThour, BTminute, BTsecond);
            Log.v("zk", "pos = " + pos + "  time = " + str);
            mSeekBar.setProgress(pos);
        }
    };
    /**
     * Each tap on the video toggles the overlay bars. The right bar comes back only in full
     * screen, and the left bar only for zoom cameras.
     */
    private MySurfaceView.MyOneCallBack myOneCallBack = new MySurfaceView.MyOneCallBack() {
        @Override
        public void onClick(int _id, MotionEvent arg1) {
            Log.v("zk","arg1.getAction() = " + arg1.getAction());
            Log.v("TAG","isClick = " + isClick );
            Log.v("TAG","onClick isFullScreen = " + isFullScreen );
            if (isClick) {
                //关闭右下角功能区
                screen_live_bottom.setVisibility(View.GONE);
                screen_live_top.setVisibility(View.GONE);
                screen_live_left.setVisibility(View.GONE);
                screen_live_right.setVisibility(View.GONE);
                //关闭数据格式选择区与视频及直播选择区
                lin_dialog_video.setVisibility(View.GONE);
                lin_dialog_type.setVisibility(View.GONE);
                isClick = false;
            } else {
                //仅全屏时可见
                if (isFullScreen) {
                    screen_live_right.setVisibility(View.VISIBLE);
                }
                //全屏/半屏均可见
                screen_live_bottom.setVisibility(View.VISIBLE);
                //可变焦时显示
                if(isZoom.equals("1")){
                    screen_live_left.setVisibility(View.VISIBLE);
                }
                //全屏/半屏均可见
                screen_live_top.setVisibility(View.VISIBLE);
                isClick = true;
            }
        }
        };

    /**
     * On leaving, grabs the current frame into keepImage and uploads it under a name built from
     * alertId. The _two marker is set opposite to the current thumbnail URL: with alertId A and
     * frame x.jpg, a URL containing _two gives Ax.jpg, and any other URL gives A_twox.jpg. A
     * successful upload posts the returned URL as message 6.
     */
    private void keepImage(){
        picture2 = mySurfaceView.OnCapture(mContext, keepImage);
        if(picture2 == null){
            return;
        }
        if(deviceImageUrl.contains("_two")){
            alertImage = alertId + picture2.getName();
        }else{
            alertImage = alertId + "_two"+ picture2.getName();
        }
        Log.v("zk","alertImage = " + alertImage);
        if(picture2 == null){
            return;
        }
        Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();

        // Skips the upload only when both token and alertId are missing.
        if(token == null && alertId == null){
            return;
        }

        MediaType FILE = MediaType.parse("image/jpg; charset=utf-8");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        RequestBody requestBody = RequestBody.create(FILE, picture2);
        builder.addFormDataPart("attach", picture2.getName(), requestBody)
                .addFormDataPart("filename",alertImage);

        Request request = new Request.Builder()
                .url("http://api.example:8080/a//sys/file/api/upload_file")
                .post(builder.build())
                .build();
        new Thread() {
            public void run() {
                // POST上传截图
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String jsonStr = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean bean = gson.fromJson(jsonStr, ConnectionManager.getInstance().type(HomeNewBean.class,String.class));
                    String url = (String) bean.getData();
                    Log.v("zk","url = " + url);
                    if (bean.getErrcode().equals("0")) {

                        Message messageImagUrl = Message.obtain();
                        messageImagUrl.what = 6;
                        messageImagUrl.obj = url;
                        myHandler.sendMessageDelayed(messageImagUrl, 0);
                    } else {
                        String error = bean.getErrmsg();
                        Message message2 = Message.obtain();
                        message2.what = 1;
                        message2.obj = error;
                        myHandler.sendMessageDelayed(message2, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }.start();

    }

    /**
     * Posts the camera's video id, channel and uploaded URL on a worker. On success the local exit
     * frame in picture2 is deleted; on an error code the text goes to message 1.
     */
    public void saveThumbnail(String thumbnailUrl){
        Log.v("zk","videoId" + patrolBean.getVideo().getId());
        Log.v("zk","channel" + patrolBean.getChannel().getChannel());
        Log.v("zk","thumbnailUrl" + thumbnailUrl);
        FormBody formBody = new FormBody.Builder()
                .add("videoId",patrolBean.getVideo().getId())
                .add("channel",patrolBean.getChannel().getChannel())
                .add("thumbnailUrl",thumbnailUrl)
                .build();
        Request request = new Request.Builder()
                .url("http://api.example:8080/a/videos/videosChannelName/api/saveThumbnail")
                .post(formBody)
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
                    String jsonStr = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean bean = gson.fromJson(jsonStr, ConnectionManager.getInstance().type(HomeNewBean.class,DataListBean.class));
                    if (bean.getErrcode().equals("0")) {
                        Message message1 = Message.obtain();
                        ConnectionManager.getInstance().delFile(picture2);
                    } else {
                        String error = bean.getErrmsg();
                        Message message2 = Message.obtain();
                        message2.what = 1;
                        message2.obj = error;
                        myHandler.sendMessageDelayed(message2, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Closes the previous stream before opening a new one on the same path. FileOutputStream
     * without the append flag truncates the file each time.
     */
    private FileOutputStream reopenFos() throws FileNotFoundException {
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new FileOutputStream(file);
    }

    /**
     * Reuses one Toast, so rapid messages replace each other instead of queueing.
     */
    private void toast(String toast){
        if(mToast == null){
            mToast = Toast.makeText(this,toast,Toast.LENGTH_SHORT);
        }else{
            mToast.setText(toast);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * 动画效果区域呼出
     */
    private void showPopupWindow() {
        // The height is measured once, on the first open.
        if(pop_heigh == 0){
            initPopHeigh();
        }
            // A new popup and preset view are built on each open; initPresetView also requests the
            // preset list.
            View view = LayoutInflater.from(this).inflate(R.layout.view_preset, null);
            View bottom= LayoutInflater.from(this).inflate(R.layout.activity_store_video, null);
            initPresetView(view);
            popupWindow = new PopupWindow(this);
            popupWindow.setHeight(pop_heigh);
            popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // 设置动画效果
            popupWindow.setAnimationStyle(R.style.BottomDialogAnimation);
            popupWindow.setContentView(view);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.showAtLocation(bottom, Gravity.BOTTOM, 0, 0);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Records the dismissal time for the preset button's 500 ms gate and clears
                    // the name field.
                    lastTime = System.currentTimeMillis();
                    preset_name.setText("");
                }
            });
    }

    /**
     * Finds the popup's views, wires save, back and cancel, and then loads the preset list.
     */
    private void initPresetView(View rootView) {

        preset_name = rootView.findViewById(R.id.preset_name);
        btn_set_preset = rootView.findViewById(R.id.btn_set_preset);
        set_preset = rootView.findViewById(R.id.set_preset);
        ll_preset = rootView.findViewById(R.id.ll_preset);
        cancel_setting = rootView.findViewById(R.id.cancel_setting);
        preset_list = rootView.findViewById(R.id.preset_list);
        edBack = rootView.findViewById(R.id.ed_back);
        moveUp = rootView.findViewById(R.id.move_up);
        moveLeft = rootView.findViewById(R.id.move_left);
        moveRight = rootView.findViewById(R.id.move_right);
        moveDown = rootView.findViewById(R.id.move_down);

        btn_set_preset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends command 17 with pointId to the device, then saves the name and number on
                // the server.
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, 17, true, pointId, 0, 0);
                setPresetPoint();
            }
        });

        edBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from the form shows the grid and its cancel button again.
                ll_preset.setVisibility(View.VISIBLE);
                cancel_setting.setVisibility(View.VISIBLE);
                set_preset.setVisibility(View.GONE);
            }
        });

        cancel_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns the grid to MODULE_SET.
                cancel_setting.setVisibility(View.GONE);
                presetAdapter.setModule(PresetAdapter.MODULE_SET);
                presetAdapter.notifyDataSetChanged();

            }
        });

        initMove();
        getPresetList();
    }
    /**
     * The popup's arrows send the same direction codes as the main arrows. PTZControl is called on
     * every touch event, including moves, with the current ptzStop, so a move repeats the start
     * command and the up event sends the stop.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initMove(){
        moveUp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        ptzStop=false;
                        break;
                    case MotionEvent.ACTION_UP:
                        ptzStop=true;
                        break;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, 0, ptzStop, 4, 0, 0);
                return true;
            }
        });
        moveLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        ptzStop=false;
                        break;
                    case MotionEvent.ACTION_UP:
                        ptzStop=true;
                        break;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, 2, ptzStop, 4, 0, 0);
                return true;
            }
        });
        moveRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        ptzStop=false;
                        break;
                    case MotionEvent.ACTION_UP:
                        ptzStop=true;
                        break;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, 3, ptzStop, 4, 0, 0);
                return true;
            }
        });
        moveDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        ptzStop=false;
                        break;
                    case MotionEvent.ACTION_UP:
                        ptzStop=true;
                        break;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, 1, ptzStop, 4, 0, 0);
                return true;
            }
        });

    }

    /**
     * Height from just below the preset button to the screen bottom, less 5 pixels: a 1920-pixel
     * screen with the button at y 1200 and 100 pixels high gives 615.
     */
    private void initPopHeigh(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int local[] = new int[2];
        preset.getLocationInWindow(local);
        pop_heigh = height - local[1] - preset.getHeight() - 5;
    }

    /**
     * Loads the presets of the current camera's patrol entry; the list arrives as message 12.
     */
    private void getPresetList(){
        if(token == null){
            return;
        }
        FormBody formBody = new FormBody.Builder()
                .add("token",token)
                .add("patrolParaId",patroltList.get(number).getId())
                .build();
        Request request = new Request.Builder().url("http://api.example:8080/a/patrol/presetPointConf/api/get_data").post(formBody).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    Gson gson = new Gson();
                    String jsonStr = response.body().string();
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, PresetBean.class);
                    HomeNewBean  bean = gson.fromJson(jsonStr, ConnectionManager.getInstance().type(HomeNewBean.class,type));
                    if (bean.getErrcode().equals("0")) {
                        Message message1 = Message.obtain();
                        message1.what = 12;
                        message1.obj = bean.getData();
                        myHandler.sendMessageDelayed(message1, 0);
                    } else {
                        String error = bean.getErrmsg();
                        Message message2 = Message.obtain();
                        message2.what = 1;
                        message2.obj = error;
                        myHandler.sendMessageDelayed(message2, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Sends the name and pointId. In edit mode (preset_module 1) the stored preset's id is added;
     * add mode sends no id. Success is message 13.
     */
    private void setPresetPoint(){
        if(token == null){
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
                builder.add("token",token)
                .add("patrolParaId",patroltList.get(number).getId())
                .add("name",preset_name.getText().toString())
                .add("presetPointNo", pointId + "");
                if(preset_module == 1){
                    builder.add("id",presetAdapter.getList().get(adapterPosion).getId());
                }
                FormBody formBody = builder.build();
        Request request = new Request.Builder().url("http://api.example:8080/a/patrol/presetPointConf/api/saveConf").post(formBody).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    Gson gson = new Gson();
                    String jsonStr = response.body().string();
                    HomeNewBean  bean = gson.fromJson(jsonStr, ConnectionManager.getInstance().type(HomeNewBean.class,Object.class));
                    if (bean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 13;
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String error = bean.getErrmsg();
                        Message message2 = Message.obtain();
                        message2.what = 1;
                        message2.obj = error;
                        myHandler.sendMessageDelayed(message2, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Deletes one preset by id on the server. Success shows message 14, and an error code goes to
     * message 1.
     */
    private void DelPresetPoint(String id){
        if(token == null){
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("token",token)
                .add("id",id);
        FormBody formBody = builder.build();
        Request request = new Request.Builder().url("http://api.example:8080/a/patrol/presetPointConf/api/delConf").post(formBody).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    Gson gson = new Gson();
                    String jsonStr = response.body().string();
                    HomeNewBean  bean = gson.fromJson(jsonStr, ConnectionManager.getInstance().type(HomeNewBean.class,Object.class));
                    if (bean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 14;
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String error = bean.getErrmsg();
                        Message message2 = Message.obtain();
                        message2.what = 1;
                        message2.obj = error;
                        myHandler.sendMessageDelayed(message2, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Asks whether the user holds the named permission. isPointSetting takes the isPresetConf flag
     * of the first returned item, or false on an error code; it is written on the worker and read
     * when message 12 builds the grid.
     */
    private void getPermission(String name){
        if(token == null){
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("token",token)
                .add("permissions",name);
        FormBody formBody = builder.build();
        Request request = new Request.Builder().url("http://api.example:8080/a/sys/user/api/funAclCheck").post(formBody).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    Gson gson = new Gson();
                    String jsonStr = response.body().string();
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, LongPatrolActivity.Permission.class);
                    HomeNewBean  bean = gson.fromJson(jsonStr, ConnectionManager.getInstance().type(HomeNewBean.class,type));
                    if (bean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        isPointSetting = ((List<LongPatrolActivity.Permission>)bean.getData()).get(0).isPresetConf();
                    } else {
                        String error = bean.getErrmsg();
                        Message msg = Message.obtain();
                        isPointSetting = false;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Preset number used by the next save; preset taps and getAddPointId set it.
     */
    private int pointId = 0;
    /**
     * Returns the smallest positive number not used by a preset, searching 1 up to the list size:
     * [1, 2, 4] gives 3, [1, 2, 3] gives 4, and an empty list gives 1.
     */
    private int getAddPointId(){
        List<PresetBean> data = presetAdapter.getList();
        if(data != null && data.size() > 0){
            List<Integer> pointIds = new ArrayList<>();
            for(int i = 0; i<data.size();i++){
                pointIds.add(Integer.valueOf(data.get(i).getPresetPointNo()));
            }
            for(int i = 1; i<= pointIds.size();i++){
                if(!pointIds.contains(i)){
                    return i;
                }
            }
        }
        return (data.size() + 1);
    }
}
