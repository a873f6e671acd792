/*
 * Plays one camera channel of a store-patrol device, live or recorded, and lets the user pan, tilt
 * and zoom, take single or burst snapshots, record clips, and browse the album of saved captures.
 * onCreate reads the selected diagram entry from ConnectionManager and builds the views, the
 * calendar and the hour/minute wheels. Each onStart runs init() on a worker thread, which prepares
 * album folders, wires playback and PTZ listeners and logs in; it then posts message 3 so the UI
 * thread starts live play. myHandler carries every result from worker threads back to the UI
 * thread, and mplayhandles is the single stream handle shared by live and playback paths. Leaving
 * the screen captures a frame, uploads it and stores the returned URL as the channel thumbnail.
 */
package com.lanlavel.dpsmart.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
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
import android.view.KeyEvent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.lanlavel.dpsmart.adapter.MyDiagramAdapter;
import com.lanlavel.dpsmart.adapter.VideoTimeAdapter;
import com.lanlavel.dpsmart.bean.AlbumAudio;
import com.lanlavel.dpsmart.bean.AlbumDir;
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.bean.CustomDate;
import com.lanlavel.dpsmart.bean.DateUtil;
import com.lanlavel.dpsmart.bean.FileUtil;
import com.lanlavel.dpsmart.bean.LogUtil;
import com.lanlavel.dpsmart.bean.TimeObject;
import com.lanlavel.dpsmart.entity.DataListBean;
import com.lanlavel.dpsmart.entity.DiagramListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.litepal.LitePal;

/**
 * Also serves as the calendar cell callback (clickDate/changeDate), the scroll listener for the
 * two time wheels, and the touch handler that ButterKnife routes press-and-hold buttons to.
 */
public class DiagramVideoActivity extends AppCompatActivity implements CalendarCard.OnCellClickListener, AbsListView.OnScrollListener, View.OnTouchListener {

    /**
     * Taken from NetSdk.getInstance() in onCreate and taken again whenever the user switches to
     * another camera in the list.
     */
    private NetSdk mNetSdk = null;
    /**
     * Filled by onLogin before login; getAllChnNum() is later used to fall back to channel 0 when
     * the requested channel is out of range.
     */
    private DevInfo mDevInfo = new DevInfo();
    /**
     * Zero-based channel: the server's channel string minus one, so "3" becomes 2. onReview and
     * onTimeSearch overwrite it with the value actually opened, which may be 0 after the range
     * fallback.
     */
    private int channel;
    /**
     * Copied from mDevInfo.Socketstyle in onLogin: 2 when the host string looks like a
     * 16-character serial, otherwise 0.
     */
    private int mSocketStyle = 0;

    String path = "/sdcard/MyH264.h264";
    /**
     * Opened on the file below in onCreate and again on every camera switch (after closeFos), and
     * closed in onDestroy.
     */
    private FileOutputStream fos;
    File file = new File(path);

    /**
     * Stream type passed in ChnInfo.nStream: 0 when the high-definition icon is selected, 1 for
     * standard definition, which is also the starting value.
     */
    private int miStreamType = 1;

    @BindView(R.id.video_dialog_time_listview1)
    ListView list1;
    /**
     * Index of the first visible row of the hour wheel, updated continuously by onScroll and read
     * when scrolling stops.
     */
    private int curHours;

    @BindView(R.id.video_dialog_time_listview2)
    ListView list2;
    /**
     * Index of the first visible row of the minute wheel, maintained the same way as curHours.
     */
    private int curMinutes;

    //调取分辨率
    @BindView(R.id.btn_definition)
    Button btn_definition;
    //回放是否正在播放
    private boolean isVideoPlaying = true;
    //暂停和播放
    @BindView(R.id.alert_video_iv_play_or_pause)
    RelativeLayout rel_play_or_pause;
    @BindView(R.id.iv_play_or_pause)
    ImageView iv_play_or_pause;
    //快进
    @BindView(R.id.alert_video_iv_kuaijin)
    RelativeLayout rel_kuaijin;
    //快退
    @BindView(R.id.alert_video_iv_kuaitui)
    RelativeLayout rel_kuaitui;
    //返回
    @BindView(R.id.iv_back_icon)
    ImageView iv_back_icon;
    //转屏按钮
    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    /**
     * Set only by onConfigurationChanged from the real orientation; the screen button and Back
     * both branch on it.
     */
    private boolean isFullScreen = false;
    //转屏图标
    @BindView(R.id.iv_screen_full_or_small)
    ImageView getIv_screen_fos;
    //切换直播和录播按钮
    @BindView(R.id.btn_live_or_video)
    Button btn_live_or_video;
    //查询直播
    @BindView(R.id.rel_choice_live)
    RelativeLayout rel_choice_live;
    //查询录播
    @BindView(R.id.rel_choice_video)
    RelativeLayout rel_choice_video;
    //视频底部控制栏
    @BindView(R.id.rel_bottom_dialog)
    LinearLayout rel_bottom_dialog;
    //查询底部时间
    @BindView(R.id.rel_alert_video_bottom_dialog_time_confirm)
    RelativeLayout rel_time_confirm;
    //底部时间取消
    @BindView(R.id.rel_alert_video_bottom_dialog_time_cancel)
    RelativeLayout rel_time_cancel;

    @BindView(R.id.rel_choice_gaoqing)
    RelativeLayout rel_choice_gaoqing;

    @BindView(R.id.rel_choice_biaoqing)
    RelativeLayout rel_choice_biaoqing;

    @BindView(R.id.vp_calendar)
    ViewPager mViewPager;
    @BindView(R.id.view_black)
    View view_black;
    @BindView(R.id.rel_month)
    RelativeLayout rel_month;
    @BindView(R.id.rel_time)
    RelativeLayout rel_time;
    @BindView(R.id.monthRela)
    RelativeLayout monthRela;
    @BindView(R.id.timeRela)
    RelativeLayout timeRela;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.monthText)
    TextView monthText;
    @BindView(R.id.timeImage)
    ImageView timeImage;
    @BindView(R.id.monthImage)
    ImageView monthImage;
    @BindView(R.id.lin_dialog_type)
    LinearLayout lin_dialog_type;
    @BindView(R.id.lin_dialog_video)
    LinearLayout lin_dialog_video;
    //高清图片
    @BindView(R.id.iv_gaoqing)
    ImageView iv_gaoqing;
    //标清图片
    @BindView(R.id.iv_biaoqing)
    ImageView iv_biaoqing;
    //录播图片
    @BindView(R.id.iv_video)
    ImageView iv_video;
    //直播图片
    @BindView(R.id.iv_live)
    ImageView iv_live;
    //视频播放区底部控制栏
    @BindView(R.id.screen_live_bottom)
    RelativeLayout screen_live_bottom;
    //视频播放区顶部控制栏
    @BindView(R.id.screen_live_top)
    RelativeLayout screen_live_top;
    //视频播放区右侧控制栏
    @BindView(R.id.screen_live_right)
    RelativeLayout screen_live_right;
    //视频播放区左侧控制栏
    @BindView(R.id.screen_live_left)
    RelativeLayout screen_live_left;
    //云台方向按钮
    @BindView(R.id.iv_up)
    ImageView iv_up;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_lupin)
    ImageView iv_lupin;
    @BindView(R.id.iv_lianpai)
    ImageView iv_lianpai;
    @BindView(R.id.iv_continuous_icon)
    ImageView iv_contin_icon;
    @BindView(R.id.iv_jump_time)
    ImageView iv_jump_time;
    @BindView(R.id.btn_jump_time_change)
    RelativeLayout btn_jump_time_change;
    @BindView(R.id.iv_zoom_add)
    Button iv_zoom_add;
    @BindView(R.id.iv_zoom_minus)
    Button iv_zoom_minus;
    @BindView(R.id.iv_focus_add)
    Button iv_focus_add;
    @BindView(R.id.iv_focus_minus)
    Button iv_focus_minus;
    @BindView(R.id.iv_iris_add)
    Button iv_iris_add;
    @BindView(R.id.iv_iris_minus)
    Button iv_iris_minus;

    /**
     * True while the overlay control bars are shown; each tap on the video surface flips it.
     */
    private boolean isClick = false;
    /**
     * isBiaoqing tracks whether the definition picker is open and isLive whether the live/playback
     * picker is open; opening one hides the other panel, and closing either resets both flags.
     */
    private boolean isBiaoqing = false;
    private boolean isLive = false;

    @BindView(R.id.mySurfaceView)
    MySurfaceView mySurfaceView;
    @BindView(R.id.pbLarge)
    ProgressBar mProgressBar;
    @BindView(R.id.timer)
    Chronometer timer;

    @BindView(R.id.btn_snap)
    RelativeLayout btn_snap;    //抓图按钮
    @BindView(R.id.btn_screen_cap)
    RelativeLayout btn_screen_cap;    //录屏按钮
    @BindView(R.id.iv_zhuapai)
    ImageView iv_zhuapai;
    @BindView(R.id.iv_lupin_icon)
    ImageView iv_lupin_icon;
    @BindView(R.id.iv_screen_icon)
    ImageView iv_screen_icon;
    @BindView(R.id.catpureiv)
    ImageView mCaptureIV;
    /**
     * Set to 1 again each time initDatas runs.
     */
    private int status = 1;
    /**
     * Most recent single snapshot from either snap button.
     */
    private File picture = null;
    /**
     * Frame captured on exit; keepImage uploads it and saveThumbnail deletes it once the server
     * accepts the thumbnail.
     */
    private File picture2 = null;
    private Context mContext;
    private SharedPreferences sp;
    private String userId;
    private String token, domainName, port, password, serial, alertId;
    private String diskFileDir, parentPath, deviceName, todayDate;
    /**
     * Path of the newest capture, written by updateData and stored as the album cover in
     * updateDir.
     */
    private String prePath;   //上一次的更新路径
    /**
     * Burst accumulator: starts as "<album dir>/<device>/" and each burst frame appends "name,",
     * so two frames give ".../cam/a.jpg,b.jpg,". Message 8 saves it and resets it to the prefix.
     */
    private StringBuilder mPath;
    /**
     * Handle of the open live or playback stream; 0 means none is open, which the stop methods
     * check before calling the SDK.
     */
    private long mplayhandles;   //播放句柄
    /**
     * Set by checkDate; when true, the next updateData first inserts a date header row (type -1)
     * into the album table.
     */
    private boolean updateDate = true;   //判断日期是否改变
    private final String title = "巡店相册";
    /**
     * The "MainState" preferences and their editor are created in initDatas on the init thread, so
     * checkDate and anything calling it depend on init having run first.
     */
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Intent extra read in onCreate; when it is 2, message 5 opens the time picker as soon as live
     * play has started.
     */
    private int type;
    /**
     * Identity of the current burst thread; each burst loop keeps running only while it is still
     * the thread stored here, so starting a new burst makes an older one exit.
     */
    private volatile Thread mThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before initViews, and initViews must run before
        // the channel is parsed because it loads diagramBean from ConnectionManager.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_video);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        //初始化环境
        Log.v("zk", "onCreate");
        mContext = this;
        sp = getSharedPreferences("device", MODE_PRIVATE);
        userId = sp.getString("userId", "");
        Bundle bundle = getIntent().getExtras();
        // getExtras() must be non-null for this screen; a missing "type" key yields 0, which skips
        // the automatic time-picker opening in message 5.
        type = bundle.getInt("type");

        initViews();
        initVideoSize();
        setViewPager();
        initList();

        // Fills the list of other cameras of the same diagram, if there is more than one.
        getPatrolDevice();

        //初始化SDK
        NetSdk.DevInit();
        mNetSdk = NetSdk.getInstance();
        // Alarm messages are enabled here and turned off again in onStop.
        mNetSdk.onStopAlarmMsg(false);
        mNetSdk.setOnAlarmListener(new NetSdk.OnAlarmListener() {

            @Override
            public void onAlarm(long nLoginID, int nChType, int nGroup, int nIndex, int[] nAlarmState) {

            }

        });
        // Opening the stream can fail (for example without storage access); the exception is only
        // printed and fos stays null, which closeFos tolerates.
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Server channels are one-based; "1" maps to channel 0.
        channel = Integer.parseInt(diagramBean.getChannel().getChannel()) - 1;
        // A channel string of "0" gives -1 here; setup stops with a toast, before the surface is
        // bound to a channel or the tap callback is set.
        if (channel < 0) {
            toast("不存在该摄像头");
            return;
        }
        mySurfaceView.init(mContext, channel);
        mySurfaceView.setOneCallBack(myOneCallBack);
    }

    private DiagramListBean diagramBean;
    @BindView(R.id.tv_other_video)
    TextView tv_other_video;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    private List<DiagramListBean> diagramList;

    @BindView(R.id.tv_city_address)
    TextView tv_city_address;

    /**
     * Tap handler for the video surface: toggles all overlay bars and closes both pickers when
     * hiding.
     */
    private MySurfaceView.MyOneCallBack myOneCallBack = new MySurfaceView.MyOneCallBack() {
        @Override
        public void onClick(int position, MotionEvent event) {
            Log.v("zk", "arg1.getAction() = " + event.getAction());
            Log.v("zk", "isClick = " + isClick);
            if (isClick) {//隐藏视频底部导航栏
                screen_live_bottom.setVisibility(View.GONE);
                screen_live_top.setVisibility(View.GONE);
                screen_live_left.setVisibility(View.GONE);
                screen_live_right.setVisibility(View.GONE);
                lin_dialog_video.setVisibility(View.GONE);
                lin_dialog_type.setVisibility(View.GONE);
                isClick = false;
            } else {
                // The right-hand control bar is only re-shown in landscape, and the left zoom bar
                // only when the camera reports isZoom "1".
                if (isFullScreen)
                    screen_live_right.setVisibility(View.VISIBLE);
                screen_live_bottom.setVisibility(View.VISIBLE);
                if (isZoom.equals("1"))
                    screen_live_left.setVisibility(View.VISIBLE);
                screen_live_top.setVisibility(View.VISIBLE);
                isClick = true;
            }

        }

    };

    /**
     * "1" marks a camera with zoom support; initZoom sets it and the tap callback reads it.
     */
    private String isZoom;
    /**
     * Stop flag passed to PTZControl: false from ACTION_DOWN until ACTION_UP sets it true, so a
     * held button moves the camera until release.
     */
    private boolean ptzStop = true;

    /**
     * Press-and-hold controls. Every touch event, including moves, re-sends the PTZ command with
     * the current stop flag. Returning true consumes the whole gesture so ACTION_UP is delivered
     * here.
     */
    @OnTouch({R.id.iv_zoom_minus, R.id.iv_zoom_add, R.id.iv_lianpai, R.id.btn_continuous_beat, R.id.iv_up, R.id.iv_down, R.id.iv_left, R.id.iv_right})
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.btn_continuous_beat:
                // Burst capture: ACTION_DOWN starts a worker thread that grabs a frame every 200
                // ms; ACTION_UP only clears isGraphing, and the loop notices on its next pass.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btn_continuous_beat.setBackgroundResource(R.color.white_35);
                        isGraphing = true;
                        counter.setVisibility(View.VISIBLE);
                        mThread = new Thread() {
                            @Override
                            public void run() {
                                // Stops when the finger lifts, when 50 frames are reached, or when
                                // a newer burst thread has replaced this one in mThread.
                                while (isGraphing && mThread == this) {
                                    // Frames go into the device folder under the album root, the
                                    // same folder as the iv_zhuapai snapshot.
                                    File picture = mySurfaceView.OnCapture(mContext,parentPath + File.separator + deviceName + File.separator);
                                    if (picture != null) {
                                        // mPath is appended from this worker thread and reset by
                                        // message 8 on the UI thread, which is only posted after
                                        // this loop ends.
                                        mPath.append(picture.getName());
                                        mPath.append(",");
                                        Message message = myHandler.obtainMessage();
                                        message.what = 7;
                                        // Counter label shown by message 7; the third frame shows
                                        // "X3".
                                        message.obj = "X" + ++mCount;
                                        myHandler.sendMessage(message);
                                    }
                                    // Caps a burst at 50 frames even if the button is still held.
                                    if (mCount >= 50) {
                                        isGraphing = false;
                                    }
                                    try {
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Message 8 runs on the UI thread, saves the burst as one album
                                // entry and resets the counter and path.
                                Message message = myHandler.obtainMessage();
                                message.what = 8;
                                myHandler.sendMessage(message);
                            }
                        };
                        mThread.start();
                        break;
                    case MotionEvent.ACTION_UP:
                        btn_continuous_beat.setBackgroundResource(R.color.transparent);
                        isGraphing = false;
                        break;
                }
                break;
            // Zoom-in press-and-hold: command 9 on the current channel, with the stop flag toggled
            // by press and release.
            case R.id.iv_zoom_add:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ptzStop = false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ptzStop = true;
                }
                Log.v("zk", "iv_zoom_add ptzStop = " + ptzStop);
                changeState = 9;
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 2, 0, 0);
                break;
            // Zoom-out press-and-hold: command 8 with the same press/release handling as zoom-in.
            case R.id.iv_zoom_minus:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ptzStop = false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ptzStop = true;
                }
                Log.v("zk", "ptzStop = " + ptzStop);
                changeState = 8;
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 1, 0, 0);
                break;
            // The four direction buttons send commands 1 (down), 2 (left), 0 (up) and 3 (right) on
            // channel 0 rather than the current channel.
            case R.id.iv_down:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ptzStop = false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ptzStop = true;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, 0, 1, ptzStop, 4, 0, 0);
                break;
            case R.id.iv_left:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ptzStop = false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ptzStop = true;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, 0, 2, ptzStop, 4, 0, 0);
                break;
            case R.id.iv_up:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ptzStop = false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ptzStop = true;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, 0, 0, ptzStop, 4, 0, 0);
                break;
            case R.id.iv_right:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ptzStop = false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ptzStop = true;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, 0, 3, ptzStop, 4, 0, 0);
                break;
            // Same burst behaviour as btn_continuous_beat, for the portrait-layout button.
            case R.id.iv_lianpai:
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        iv_lianpai.setBackgroundResource(R.color.white_35);
                        isGraphing = true;
                        counter.setVisibility(View.VISIBLE);
                        mThread = new Thread() {
                            @Override
                            public void run() {
                                while (isGraphing && mThread == this) {
                                    File picture = mySurfaceView.OnCapture(mContext,parentPath + File.separator + deviceName + File.separator);
                                    if (picture != null) {
                                        mPath.append(picture.getName());
                                        mPath.append(",");
                                        Message message = myHandler.obtainMessage();
                                        message.what = 7;
                                        message.obj = "X" + ++mCount;
                                        myHandler.sendMessage(message);
                                    }
                                    if (mCount >= 50) {
                                        isGraphing = false;
                                    }
                                    try {
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                Message message = myHandler.obtainMessage();
                                message.what = 8;
                                myHandler.sendMessage(message);
                            }
                        };
                        mThread.start();
                        break;
                    case MotionEvent.ACTION_UP:
                        iv_lianpai.setBackgroundResource(R.color.transparent);
                        isGraphing = false;
                        break;
                }
                break;
        }
        return true;
    }

    @BindView(R.id.counter)
    TextView counter;
    /**
     * Volatile because the UI thread clears it while the burst thread reads it.
     */
    private volatile boolean isGraphing = false;
    /**
     * Frame count of the running burst; incremented on the burst thread and reset to 0 by message
     * 8.
     */
    private int mCount = 0;

    @BindView(R.id.main_rela_album)
    RelativeLayout album;

    /**
     * Loads the selected camera and session data from ConnectionManager, fills the detail panel
     * through initZoom, and binds the horizontal album strip to this device's saved captures.
     */
    private void initViews() {

        tv_other_video.setText(R.string.other_diagram_video);
        btn_patrol_create_event.setVisibility(View.GONE);

        diagramBean = ConnectionManager.getInstance().getDiagramBean();
        token = ConnectionManager.getInstance().getToken();
        serial = diagramBean.getVideo().getSerialNum();
        password = diagramBean.getVideo().getPassword();
        alertId = diagramBean.getId();
        Log.v("zk", "token present = " + (token != null));
        Log.v("zk", "alertId = " + alertId);
        domainName = ConnectionManager.getInstance().getDomainName();
        port = ConnectionManager.getInstance().getPort();
        tv_device_name.setText(deviceName);

        // initZoom sets deviceName from the diagram entry; the next line then replaces it with
        // ConnectionManager's device name.
        initZoom();

        deviceName = ConnectionManager.getInstance().getDeviceName();

        tv_device_name.setText(deviceName);
        // type > -1 excludes the date header rows, which updateData saves with type -1.
        mSource = LitePal.where("belong = ? and type > ?", deviceName, String.valueOf(-1)).find(AlbumAudio.class);
        if (mSource == null) {
            mSource = new ArrayList<>();
        }
        // The album strip scrolls horizontally; updateData inserts new captures at position 0.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        increaseAudioAdapter = new IncreaseAudioAdapter(this, mRv, mSource, mLinearLayoutManager);
        mRv.setLayoutManager(mLinearLayoutManager);
        mRv.setAdapter(increaseAudioAdapter);

    }

    /**
     * Applies per-camera settings: shows the zoom bar only for isZoom "1", and writes the six
     * detail lines. Runs at startup and again on every camera switch.
     */
    private void initZoom() {

        deviceName = diagramBean.getName();
        isZoom = diagramBean.getIsZoom();
        if (isZoom.equals("1"))
            screen_live_left.setVisibility(View.VISIBLE);
        else
            screen_live_left.setVisibility(View.GONE);
        tv_city_address.setText(ConnectionManager.getInstance().getAddress());

        //详情
        patrol_tv_defatil_1.setText("布防名称： " + deviceName);
        patrol_tv_defatil_2.setText("所属店铺： " + diagramBean.getVideo().getOrg().getName());
        patrol_tv_defatil_3.setText("设备类型： " + "巡店摄像头");
        patrol_tv_defatil_4.setText("设备型号： " + diagramBean.getVideo().getBrand().getLabel());
        String zoom = "";
        // Only "0" counts as not zoomable; any other value, including unexpected ones, is shown as
        // zoomable. The cloud flag below is read the same way.
        zoom = diagramBean.getIsZoom().equals("0") ? "不可变焦" : "可变焦";
        String cloudText = "";
        cloudText = diagramBean.getIsCloud().equals("0") ? "不可操作" : "可操作";
        patrol_tv_defatil_5.setText("变焦性能： " + zoom);
        patrol_tv_defatil_6.setText("可否云台操作： " + cloudText);
    }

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

    /**
     * Runs the slow setup off the UI thread in a fixed order: album folders and preferences,
     * recorder and listeners, then the blocking device login. Message 3 then starts play on the UI
     * thread. Runs on every onStart and after a camera switch (message 10).
     */
    private void init() {
        new Thread() {
            @Override
            public void run() {
                initDatas();
                initView();
                onLogin();

                Message msg = Message.obtain();
                msg.what = 3;
                myHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * UI-thread dispatcher for worker results: 1 error toast, 3 login finished, 4 hide snapshot
     * preview, 5 stream started, 6 thumbnail URL received, 7 burst counter text, 8 burst finished,
     * 10 re-run init after a camera switch.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String msgInfo = (String) msg.obj;
                    int errorCode = msg.arg1;
                    // Error code 217 is passed in arg1 by the upload threads when the server
                    // answers errcode "217"; that case shows no toast.
                    if (errorCode == 217)
                        break;
                    toast(msgInfo);
                    break;
                case 3:
                    //打开视频 同时进行监听
                    if (GlobalData.mLoginId != 0) {
                        play();
                        mNetSdk.setOnDisConnectListener(new NetSdk.OnDisConnectListener() {
                            @Override
                            public void onDisConnect(int errorCode, long loginID, byte[] outBuffer, long outLen) {
                                // A disconnect of the current login also clears the global login
                                // id and turns off complete-frame delivery; a disconnect of
                                // another login only stops live play.
                                if (loginID == GlobalData.mLoginId) {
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
                    // Posted 500 ms after onShowPicture so the snapshot preview disappears after
                    // its animation.
                    mCaptureIV.setVisibility(View.GONE);
                    break;
                case 5:
                    mProgressBar.setVisibility(View.GONE);
                    // Type 2 screens open the time picker right after live play begins.
                    if (type == 2) {
                        onPull();
                    }
                    break;
                case 6:
                    String thumbnailUrl = (String) msg.obj;
                    saveThumbnail(thumbnailUrl);
                    break;
                case 7:
                    String str = (String) msg.obj;
                    counter.setText(str);
                    break;
                case 8:
                    counter.setVisibility(View.GONE);
                    counter.setText("");
                    counter.setVisibility(View.GONE);
                    // A burst with no successful frames saves nothing; otherwise it becomes one
                    // album row whose extra is the frame count.
                    if (mCount > 0) {
                        checkDate();
                        updateData(mPath.toString(), 0, mCount);
                    }
                    mCount = 0;
                    // Reset to the device folder prefix so the next burst starts with an empty
                    // name list.
                    mPath = new StringBuilder(parentPath + File.separator + deviceName + File.separator);
                    break;
                case 10:
                    init();
                    break;
            }

        }

    };

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the album strip and zeroes countShift, so updateDir on the next pause only adds
        // captures made since this resume.
        refreshData();
    }

    private void refreshData() {
        countShift = 0;
        if (mSource != null) {
            // Filters by "巡店相册/<device>", the belong value updateData writes; the first load in
            // initViews uses the bare device name instead.
            mSource = LitePal.where("belong = ? and type > ?", title + "/" + deviceName, String.valueOf(-1)).find(AlbumAudio.class);
            increaseAudioAdapter.setmSource(mSource);
        }
    }

    @Override
    protected void onStart() {
        Log.v("zk", "onStart");
        super.onStart();
        // Hidden again by message 5 once live play has been started.
        mProgressBar.setVisibility(View.VISIBLE);
        // init runs on every start, so returning from another screen logs in and opens the stream
        // again.
        init();
    }

    /**
     * When a wheel stops, the row just below the first visible one is taken as the selection: it
     * is highlighted, setSelection snaps the list so it stays in that slot, and its value updates
     * the time label. If row 9 is first visible, item 10 is chosen.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (view.getId()) {
            case R.id.video_dialog_time_listview1:
                if (scrollState == SCROLL_STATE_IDLE) {
                    adapter1.setType(curHours + 1);
                    adapter1.notifyDataSetChanged();
                    list1.setSelection(curHours);
                    hours = adapter1.getItem(curHours + 1);
                    timeText.setText("时间:" + hours + ":" + minutes);
                }
                break;
            case R.id.video_dialog_time_listview2:
                if (scrollState == SCROLL_STATE_IDLE) {
                    adapter2.setType(curMinutes + 1);
                    adapter2.notifyDataSetChanged();
                    list2.setSelection(curMinutes);
                    minutes = adapter2.getItem(curMinutes + 1);
                    timeText.setText("时间:" + hours + ":" + minutes);
                }
                break;
        }
    }

    /**
     * Only records the first visible row; the selection is made when scrolling stops.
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
        }
    }

    @Override
    protected void onPause() {
        // Stops both live and playback and writes the capture counts gathered since onResume to
        // the album folders.
        super.onPause();
        onStopChnLive();
        onStopChnVideo();
        updateDir();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Alarm messages are turned off here; streams are stopped again in case onPause ran before
        // a stream opened.
        mNetSdk.onStopAlarmMsg(true);
        onStopChnLive();
        onStopChnVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeFos();
    }

    /**
     * Null-safe and idempotent: fos is cleared after closing, so onDestroy and a camera switch can
     * both call it.
     */
    private void closeFos() {
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            fos = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // isFullScreen follows the actual orientation, so rotating by hand and the screen button
        // end in the same state and icon.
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
     * One click dispatcher for the buttons listed in the annotation; the three numeric entries are
     * resource ids used as written.
     */
    @OnClick({R.id.iv_back_icon, R.id.iv_screen, R.id.btn_definition, R.id.btn_jump_time_change, R.id.btn_live_or_video, R.id.iv_jump_time,
            R.id.rel_choice_live, R.id.rel_choice_video, R.id.rel_alert_video_bottom_dialog_time_confirm,
            R.id.rel_alert_video_bottom_dialog_time_cancel, R.id.alert_video_iv_kuaitui, R.id.alert_video_iv_kuaijin, R.id.alert_video_iv_play_or_pause,
            R.id.monthRela, R.id.rel_choice_gaoqing, R.id.rel_choice_biaoqing, R.id.iv_lupin, R.id.iv_zhuapai, R.id.btn_screen_cap, R.id.btn_snap, R.id.main_rela_album,
            2131297862, 2131298050, 2131298539})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_icon:
                // In landscape, Back-icon returns to portrait; in portrait it captures an exit
                // frame for upload and closes the screen.
                if (isFullScreen) {
                    smallScreen();
                    smallScreenViewGONE();
                } else {
                    keepImage();
                    finish();
                }
                break;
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
            case R.id.btn_jump_time_change:
                onPull();
                break;
            case R.id.iv_jump_time:
                onPull();
                break;
            // Toggles the definition picker; closing it also clears isLive so the next
            // live/playback tap opens that picker.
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
            case R.id.btn_live_or_video:

                if (isLive) {
                    lin_dialog_type.setVisibility(View.GONE);
                    lin_dialog_video.setVisibility(View.GONE);
                    isLive = false;
                    isBiaoqing = false;
                } else {
                    lin_dialog_type.setVisibility(View.GONE);
                    lin_dialog_video.setVisibility(View.VISIBLE);
                    isLive = true;
                }

                break;
            // Single-tap PTZ commands: 9/8 for the zoom buttons, 10/11 focus, 12/13 iris, each
            // with the current stop flag.
            case R.id.iv_zoom_add:
                changeState = 9;
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 4, 0, 0);
                break;
            case R.id.iv_zoom_minus:
                changeState = 8;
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
            case R.id.iv_iris_add:
                changeState = 12;
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 4, 0, 0);
                break;
            case R.id.iv_iris_minus:
                changeState = 13;
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 4, 0, 0);
                break;
            case R.id.rel_choice_live:
                videoToLive();
                break;
            // Opening playback only shows the time picker; the stream changes after the confirm
            // button calls liveToVide.
            case R.id.rel_choice_video:
                onPull();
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
            // The visible icon is the state: onChangeStream reads iv_gaoqing's visibility to pick
            // the stream type.
            case R.id.rel_choice_gaoqing:
                iv_biaoqing.setVisibility(View.GONE);
                iv_gaoqing.setVisibility(View.VISIBLE);
                onChangeStream();
                break;
            case R.id.rel_choice_biaoqing:
                iv_biaoqing.setVisibility(View.VISIBLE);
                iv_gaoqing.setVisibility(View.GONE);
                onChangeStream();
                break;
            case R.id.main_rela_album:
                AlbumActivity.actionStart(this, "", 0);
                break;
            // This button saves to the root capture directory, while iv_zhuapai saves into the
            // device folder; both count as one image in the album.
            case R.id.btn_snap:
                picture = mySurfaceView.OnCapture(getApplicationContext(),diskFileDir);
                if (picture != null) {
                    onShowPicture(picture.getAbsoluteFile().toString());
                    Toast.makeText(getApplicationContext(), "截图成功", Toast.LENGTH_SHORT).show();
                    checkDate();
                    updateData(picture.getAbsolutePath(), 0, 1);
                }

                break;
            case R.id.iv_zhuapai:
                picture = mySurfaceView.OnCapture(mContext,parentPath + File.separator + deviceName + File.separator);
                if (picture != null) {
                    onShowPicture(picture.getAbsoluteFile().toString());
                    checkDate();
                    updateData(picture.getAbsolutePath(), 0, 1);
                    Toast.makeText(getApplicationContext(), "截图成功", Toast.LENGTH_SHORT).show();
                }
                break;
            // isLupin true means not recording. Start calls onStartRecord unless the recorder
            // already reports state 3, the value the stop branch treats as recording, and resets
            // the on-screen timer.
            case R.id.btn_screen_cap:    //录屏按钮
                if (isLupin) {

                    if (mySurfaceView.getRecordState() != 3) {
                        Toast.makeText(this, "开始录像", Toast.LENGTH_SHORT).show();
                        mySurfaceView.onStartRecord();
                    }

                    iv_lupin_icon.setImageResource(R.mipmap.stop_videotape);
                    iv_screen_icon.setImageResource(R.mipmap.stop_videotape);
                    rel_timer.setVisibility(View.VISIBLE);
                    counter.setVisibility(View.GONE);
                    timer.setBase(SystemClock.elapsedRealtime());//计时器清零
                    timer.start();
                    isLupin = false;
                } else {
                    if (mySurfaceView.getRecordState() == 3) {
                        Toast.makeText(getApplicationContext(), "停止录像", Toast.LENGTH_SHORT).show();
                        checkDate();
                        // The stopped clip is saved as type 1 with its duration as extra.
                        File file = mySurfaceView.onStopRecord(true);
                        updateData(file.getAbsolutePath(), 1, CommonUtil.getVideoDuration(file));
                    }

                    timer.stop();
                    iv_screen_icon.setImageResource(R.mipmap.recording_screen2);
                    iv_lupin_icon.setImageResource(R.mipmap.recording_screen);
                    rel_timer.setVisibility(View.GONE);
                    isLupin = true;
                }

                break;
            // Same start/stop recording toggle as btn_screen_cap, for the portrait-layout button.
            case R.id.iv_lupin:
                if (isLupin) {

                    if (mySurfaceView.getRecordState() != 3) {
                        Toast.makeText(this, "开始录像", Toast.LENGTH_SHORT).show();
                        mySurfaceView.onStartRecord();
                    }

                    iv_lupin_icon.setImageResource(R.mipmap.stop_videotape);
                    iv_screen_icon.setImageResource(R.mipmap.stop_videotape);
                    rel_timer.setVisibility(View.VISIBLE);
                    counter.setVisibility(View.GONE);
                    timer.setBase(SystemClock.elapsedRealtime());//计时器清零
                    timer.start();
                    isLupin = false;
                } else {
                    if (mySurfaceView.getRecordState() == 3) {
                        Toast.makeText(getApplicationContext(), "停止录像", Toast.LENGTH_SHORT).show();
                        checkDate();
                        File file = mySurfaceView.onStopRecord(true);
                        updateData(file.getAbsolutePath(), 1, CommonUtil.getVideoDuration(file));
                    }

                    timer.stop();
                    iv_screen_icon.setImageResource(R.mipmap.recording_screen2);
                    iv_lupin_icon.setImageResource(R.mipmap.recording_screen);
                    rel_timer.setVisibility(View.GONE);
                    isLupin = true;
                }

                break;
            case R.id.view_black:
                //动画收起底部弹窗
                cancelOn();
                break;
            // 底部弹出框的取消按钮
            case R.id.rel_alert_video_bottom_dialog_time_cancel:
                //动画收起底部弹窗
                cancelOn();
                break;
            // Confirm starts playback for the chosen date and time first, then slides the picker
            // away.
            case R.id.rel_alert_video_bottom_dialog_time_confirm:
                liveToVide();

                cancelOn();
                break;
            // Switches the picker to the date tab; timeRela switches to the hour/minute wheels.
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
        }
    }

    /**
     * Last PTZ command code sent; only the zoom, focus and iris paths set it.
     */
    private int changeState = 0;

    /**
     * Adds the captures counted since onResume to the album folder rows and stores the newest
     * capture as their cover. A row is updated if it is a level-0 row or is titled with this
     * device name; with countShift 3 each such row's count rises by 3. At least one "全部" row must
     * exist, since its first row is appended unconditionally.
     */
    private void updateDir() {
        if (countShift == 0) return;
        List<AlbumDir> list = LitePal.where("cate = ?", title).find(AlbumDir.class);
        List<AlbumDir> tarList = LitePal.where("cate = ?", "全部").find(AlbumDir.class);
        list.add(tarList.get(0));

        LogUtil.d("update count:" + countShift + ",update path:" + prePath);

        for (AlbumDir ab : list) {
            if (ab.getLevel() == 0 || deviceName.equals(ab.getTitle())) {
                ab.setCount(ab.getCount() + countShift);
                ab.setPrePath(prePath);
            }
        }
        LitePal.saveAll(list);
    }

    /**
     * Records the first capture of each day: when the stored date is missing or differs from today
     * it is replaced and updateDate becomes true, so only the first updateData of the day adds a
     * date header row.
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


    private int countShift;

    /**
     * Saves one capture row and shows it at the head of the strip. type 0 is images with extra as
     * the frame count; type 1 is a video with extra as its duration. Images add extra to
     * countShift; a video adds 1.
     */
    private void updateData(String path, int type, int extra) {
        if (updateDate) {
            // The header row uses type -1, which the album queries exclude with type > -1.
            new AlbumAudio(-1, title + "/" + deviceName, DateUtil.getNowDateInFormat()).save();
        }
        prePath = path;
        if (type == 0) {
            countShift += extra;
            // For a burst the path is "prefix/a.jpg,b.jpg,"; the cover becomes everything before
            // the first comma, "prefix/a.jpg".
            if (extra > 1) {
                prePath = path.substring(0, prePath.indexOf(","));
            }
        } else {
            ++countShift;
        }
        AlbumAudio ad = new AlbumAudio(type, extra, path, DateUtil.getNowDateInYMD(),
                title + "/" + deviceName, DateUtil.getNowTimeInHMS());
        ad.save();

        // The new row is prepended in memory as well as saved, so the strip updates without a
        // reload.
        mSource.add(0, ad);
        increaseAudioAdapter.notifyItemInserted(0);
        increaseAudioAdapter.notifyDataSetChanged();
        mRv.scrollToPosition(0);
    }


    /**
     * Playback toggle: sends PlayBackControl command 0 together with pausing the surface, and
     * command 1 together with resuming it.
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
     * Playback mode: 0 none, 2 after a successful time search, 4 after fast-forward; liveToVide
     * and onStopChnVideo branch on it being positive.
     */
    private int mPlayState;
    private int addNumber = 1;
    private int minusNumber = 1;

    /**
     * Each tap steps the speed level 1→2→3→4→1, with toasts x2, x4, x8, x1, and sends level
     * addNumber with command 3 unless the surface's play status is 4.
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
            Log.v("zk", "isOK2 = " + mNetSdk.PlayBackControl(mplayhandles, 3, addNumber));
        }
    }

    /**
     * Rewind works the same way with minusNumber and command 4, skipped when the surface's play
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
            mNetSdk.PlayBackControl(mplayhandles, 4, minusNumber);
        }
    }

    /**
     * 清晰度改变
     */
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
            Toast.makeText(mContext, "主码流", Toast.LENGTH_SHORT).show();
        } else {
            miStreamType = 1;
            btn_definition.setText(getResources().getText(R.string.standard_clear));
            Toast.makeText(mContext, "副码流", Toast.LENGTH_SHORT).show();
        }

        new Thread(new Runnable() {

            public void run() {
                ChnInfo chnInfo = new ChnInfo();
                chnInfo.nStream = miStreamType;
                // Channels at or beyond the device's reported total fall back to channel 0.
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
     * Set by the calendar callbacks with a one-based month. They stay 0 until a date is picked,
     * and compareTime treats year 0 as a past date.
     */
    private int year, month, day;
    /**
     * Hour and minute from the wheels, starting at the current time in initList.
     */
    private Integer hours, minutes, second;
    Calendar calendar = Calendar.getInstance();
    TimeObject startTime;
    TimeObject endTime;

    /**
     * Starts playback from the chosen date and time. The selection must not be later than now. On
     * the current day the range runs to the present second: picked 09:30 at 14:05:12 gives
     * 09:30:00–14:05:12. An earlier day runs to 23:59:59.
     */
    private void liveToVide() {
        calendar = Calendar.getInstance();
        //判断当前的时间是否大于现在的时间,一定要小于现在的时间才可以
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
            // The stream being replaced may be an earlier playback or the live stream; each stop
            // method uses its own SDK call.
            if (mPlayState > 0) {
                onStopChnVideo();
            } else {
                onStopChnLive();
            }

            if (year == calendar.get(Calendar.YEAR) && (month == (calendar.get(Calendar.MONTH) + 1)) && day == calendar.get(Calendar.DAY_OF_MONTH)) {
                startTime = new TimeObject(0, minutes, hours, day, month, year);
                endTime = new TimeObject(calendar.get(Calendar.SECOND), calendar.get(Calendar.MINUTE), calendar.get(Calendar.HOUR_OF_DAY), day, month, year);
            } else {
                startTime = new TimeObject(0, minutes, hours, day, month, year);
                endTime = new TimeObject(59, 59, 23, day, month, year);
            }
            onTimeSearch(startTime, endTime);
        } else {
            Toast.makeText(getApplicationContext(), "请检查输入时间是否正确...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Restores the live layout and controls, stops playback and starts live play again on a worker
     * thread.
     */
    private void videoToLive() {
        iv_live.setVisibility(View.VISIBLE);
        iv_video.setVisibility(View.GONE);
        lin_dialog_video.setVisibility(View.GONE);
        rel_play_or_pause.setVisibility(View.GONE);
        isLive = false;
        isBiaoqing = false;
        btn_live_or_video.setText(getResources().getText(R.string.live));
        btn_definition.setVisibility(View.VISIBLE);
        mSeekBar.setVisibility(View.GONE);
        rel_kuaitui.setVisibility(View.GONE);
        rel_kuaijin.setVisibility(View.GONE);
        onStopChnVideo();
        play();
    }

    /**
     * Shows the captured frame over the video with an animation; message 4 hides it 500 ms later.
     */
    private void onShowPicture(String path) {

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        mCaptureIV.setImageBitmap(bitmap);
        mCaptureIV.setVisibility(View.VISIBLE);
        AnimationSet scanningAnimation = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.popshow_anim2);
        mCaptureIV.setAnimation(scanningAnimation);
        scanningAnimation.start();
        myHandler.sendEmptyMessageDelayed(4, 500);
    }

    /**
     * Opens a live stream and attaches it to the surface. It runs on worker threads from play and
     * onChangeStream. channel is then replaced by the value in chnInfo, so an out-of-range request
     * leaves channel at 0.
     */
    private void onReview(ChnInfo chnInfo) {
        mplayhandles = mNetSdk.onRealPlay(channel, GlobalData.mLoginId, chnInfo);
        Log.v("zk", "mplayhandles = " + mplayhandles);
        mNetSdk.SetVBufferCount(30);
        mNetSdk.setDataCallback(mplayhandles);
        mySurfaceView.initData();
        channel = chnInfo.ChannelNo;
    }

    private void onLogin() {
        mDevInfo.Ip = domainName;
        // An empty port string means the default 9500; "34567" is parsed as 34567, and a
        // non-numeric value throws on the init thread.
        mDevInfo.TCPPort = port.equals("") ? 9500 : Integer.parseInt(port);
        mDevInfo.UserName = serial.getBytes();
        mDevInfo.PassWord = password;
        // A host that is exactly 16 letters or digits is treated as a device serial and uses
        // socket style 2.
        if (isSn(mDevInfo.Ip)) {
            mDevInfo.Socketstyle = 2;
        } else {
            mDevInfo.Socketstyle = 0;
        }
        mSocketStyle = mDevInfo.Socketstyle;
        int[] pError = new int[1];
        // Blocking login; the id is stored globally and read by PTZ calls, playback and the
        // disconnect listener. 0 means failure, which message 3 reports.
        GlobalData.mLoginId = mNetSdk.onLoginDevNat(channel, mDevInfo, pError, mSocketStyle);

        mNetSdk.SetupAlarmChan(GlobalData.mLoginId);
        mNetSdk.SetAlarmMessageCallBack();

        OutputDebug.OutputDebugLogE("DemoMainActivity", "chnNum:" + mDevInfo.DigChannel);
    }

    /**
     * Stops the surface and the live stream, then clears the handle so a second call does nothing.
     */
    private void onStopChnLive() {
        mySurfaceView.onStop();
        if (mplayhandles != 0) {
            mNetSdk.onStopRealPlay(mplayhandles);
            mplayhandles = 0;
        }
    }

    /**
     * Stops playback if a handle is open; the handle itself is kept until onReview or onTimeSearch
     * replaces it.
     */
    private void onStopChnVideo() {
        mySurfaceView.onStop();
        if (mPlayState > 0) {
            mPlayState = 0;
        }
        if (mplayhandles != 0) {
            mNetSdk.StopPlayBack(mplayhandles);
        }
    }

    /**
     * Hardware Back behaves like the back icon and always consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.v("TAG", "isFullScreen = " + isFullScreen);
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


    /**
     * 日期被点击的时候回调
     *
     * @param date
     */
    @Override
    public void clickDate(CustomDate date) {
        String text = "日期:" + date.year + "/" + date.month + "/" + date.day;
        year = date.year;
        month = date.month;
        day = date.day;
        Log.v("zk", "clickDate year:" +  year  + "month:" +  month  + "day:" +  day  + "hours:" +  hours  + "minutes:" +  minutes);
        monthText.setText(text);
    }

    /**
     * 当ViewPager切换页面时回调
     *
     * @param date
     */
    @Override
    public void changeDate(CustomDate date) {
        String text = "日期:" + date.year + "/" + date.month + "/" + date.day;
        year = date.year;
        month = date.month;
        day = date.day;
        Log.v("zk", "changeDate year:" +  year  + "month:" +  month  + "day:" +  day  + "hours:" +  hours  + "minutes:" +  minutes);
        monthText.setText(text);
    }

    @BindView(R.id.timeline)
    SeekBar mSeekBar;
    private ViewPropertyAnimator bottomDialogAnimator;
    private CalendarCard[] mShowViews;

    private CalendarViewAdapter<CalendarCard> adapter;

    /**
     * Sets a 16:9 portrait player height with integer math: width 1080 gives 1080/16 = 67, times 9
     * = 603 px.
     */
    private void initVideoSize() {
        RelativeLayout.LayoutParams layoutParams;
        //设置竖屏中布局的高度
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = getWidth() / 16 * 9;
        mySurfaceView.setLayoutParams(layoutParams);
    }

    /**
     * The bottom dialog starts pushed down by the full screen height. The wheels hold 0–23 and
     * 0–59, and each is scrolled so the current value is the second row, the slot that
     * onScrollStateChanged reads as selected.
     */
    private void initList() {
        dialogHeiget = getWindowManager().getDefaultDisplay().getHeight();
        rel_bottom_dialog.setTranslationY(dialogHeiget);
        hours = calendar.get(Calendar.HOUR_OF_DAY);
        minutes = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        timeText.setText("时间:" + hours + ":" + minutes);
        list1.setOnScrollListener(this);
        list2.setOnScrollListener(this);
        //listview1时间
        for (int i = 0; i < 24; i++) {
            listarr.add(i);
        }
        //listview2分钟
        for (int i = 0; i < 60; i++) {
            listarr2.add(i);
        }
        adapter1 = new VideoTimeAdapter(mContext, listarr, hours);
        list1.setAdapter(adapter1);
        adapter2 = new VideoTimeAdapter(mContext, listarr2, minutes);
        list2.setAdapter(adapter2);
        //初始化获取当前
        list1.setSelection(hours - 1);
        list2.setSelection(minutes - 1);
    }

    /**
     * Runs on the init thread. On first use it creates the album root folder and its level-0
     * AlbumDir row. When the device differs from the last one remembered, it creates the device
     * folder and its level-1 row. Finally it builds the burst path prefix.
     */
    private void initDatas() {
        diskFileDir = FileUtil.getDiskFileDir(this, "DPSMonitor");
        status = 1;
        mPreferences = getSharedPreferences("MainState", MODE_PRIVATE);    //模式使得只能被自己的应用程序访问
        editor = mPreferences.edit();
        if (!mPreferences.getBoolean("diagramInit", false)) {
            try {
                // If folder creation or saving throws, the root path is still derived by hand and
                // diagramInit stays unset, so the next run tries again.
                parentPath = FileUtil.createFile(diskFileDir, new String[]{"巡店相册"})[0];
                LogUtil.d("创建头目录:" + parentPath);
                boolean s = new AlbumDir(0, 0, title, parentPath, "巡店相册", userId).save();
                if (s) {
                    LogUtil.d("目录创建成功-------------------");
                }
                editor.putBoolean("diagramInit", true);
            } catch (Exception e) {
                e.printStackTrace();
                parentPath = diskFileDir + File.separator + "巡店相册";
            }
        } else {
            parentPath = diskFileDir + File.separator + "巡店相册";
        }

        LogUtil.d("摄像头:" + deviceName);
        if (!deviceName.equals(mPreferences.getString("diagramDevice", ""))) {
            try {
                String s = FileUtil.createFile(parentPath, new String[]{deviceName})[0];
                // A result of "exit" is skipped, so no second AlbumDir row is written for that
                // folder.
                if (!s.equals("exit")) {
                    LogUtil.d("创建摄像头目录:" + s);
                    boolean res = new AlbumDir(0, 1, title, s, deviceName, userId).save();
                    if (res) {
                        LogUtil.d("目录创建成功-------------------");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            editor.putString("diagramDevice", deviceName);
        }
        editor.apply();
        mPath = new StringBuilder(parentPath);
        mPath.append(File.separator);
        mPath.append(deviceName);
        mPath.append(File.separator);
    }


    /**
     * Prepares the recording folder for this channel, audio intercom, seek handling and
     * swipe-to-PTZ on the surface; runs on the init thread before login.
     */
    private void initView() {
        /**
         * 初始化录像和播放操作
         */
        mySurfaceView.initRecord(Environment.getExternalStorageDirectory() + File.separator + "demoRecord" + File.separator
                + "channel" + channel);
        AudioParam audioParam = getAudioParam();
        mVoiceIntercom = new VoiceIntercom(myHandler, audioParam, mContext);
        //播放进度监听
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking sends a percentage of the range with command 5: progress 43200 of max
                // 86399 gives 43200*100/86399 = 49. A zero max, before any playback, is ignored.
                if (max == 0) return;
                mPercentage = mProgress * 100 / max;
                mNetSdk.PlayBackControl(mplayhandles, 5, mPercentage);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mProgress = progress;
            }
        });
        // Eight arrow images passed to the direction overlay.
        int resID[] = {R.mipmap.up_selected, R.mipmap.down_selected, R.mipmap.left_selected, R.mipmap.right_selected,
                R.mipmap.left_up_selected, R.mipmap.left_down_selected, R.mipmap.right_up_selected, R.mipmap.right_down_selected};
        mDirections.onInit(resID);
        mySurfaceView.setWndTouchType(1);
        mySurfaceView.setOnPTZScrollListener(new MySurfaceView.OnPTZScrollListener() {
            @Override
            public void onPTZScroll(int Direction) {
                // mbPTZ ensures one start command per swipe; the stop listener sends the stop flag
                // for the same direction and clears it.
                if (Direction >= 0 && !mbPTZ) {
                    Log.v("zk", "direction = " + Direction);
                    mNetSdk.PTZControl(GlobalData.mLoginId, 0, Direction, false, 4, 0, 0);
                    mDirections.setVisibility(View.VISIBLE);
                    mDirections.setDirection(Direction);
                    mbPTZ = true;
                }
            }
        });
        mySurfaceView.setOnPTZStopListener(new MySurfaceView.OnPTZStopListener() {
            @Override
            public void onPTZStop(int Direction) {
                mNetSdk.PTZControl(GlobalData.mLoginId, 0, Direction, true, 4, 0, 0);
                mDirections.setVisibility(View.GONE);
                mbPTZ = false;
            }
        });
    }


    //设备序列号匹配
    public static boolean isSn(String sn) {
        String patternStr = "^[A-Za-z0-9]{16}$";
        boolean isMatch = isPatternMatches(sn, patternStr);
        return isMatch;
    }

    /**
     * matches() tests the whole string, not a substring; the pattern is compiled on every call,
     * and a null input throws.
     */
    public static boolean isPatternMatches(String input, String pattern) {
        Pattern p = Pattern.compile(pattern);
        boolean isMatch = p.matcher(input).matches();
        if (isMatch) {
            return true;
        }
        return false;
    }

    private void getPatrolDevice() {
        loadGridDate();
    }


    private ArrayList<Integer> listarr = new ArrayList<>();
    private ArrayList<Integer> listarr2 = new ArrayList<>();
    private VideoTimeAdapter adapter1;
    private VideoTimeAdapter adapter2;

    /**
     * With more than one camera in the diagram, fills the horizontal camera list; otherwise hides
     * both "other camera" sections and returns before the album setup below.
     */
    private void loadGridDate() {
        diagramList = ConnectionManager.getInstance().getDiagramList();
        if(diagramList.size() > 1){
            mRecyclerViewListAdapter = new MyDiagramAdapter(DiagramVideoActivity.this, diagramList);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(DiagramVideoActivity.this);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView_UnHandleList.setLayoutManager(mLinearLayoutManager);
            recyclerView_UnHandleList.setAdapter(mRecyclerViewListAdapter);
            mRecyclerViewListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    diagramBean = diagramList.get(position);
                    // Selecting the camera already playing does nothing. Otherwise live play stops
                    // and per-camera fields are refreshed. The SDK and fos are reinitialized and
                    // the surface is rebound. Message 10 then runs init again, which logs in and
                    // plays.
                    if ((Integer.parseInt(diagramBean.getChannel().getChannel()) - 1) != channel) {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mNetSdk.onStopAlarmMsg(true);
                        onStopChnLive();

                        serial = diagramBean.getVideo().getSerialNum();
                        password = diagramBean.getVideo().getPassword();
                        alertId = diagramBean.getId();
                        channel = Integer.parseInt(diagramBean.getChannel().getChannel()) - 1;
                        tv_device_name.setText(diagramBean.getName());
                        initZoom();

                        //初始化SDK
                        NetSdk.DevInit();
                        mNetSdk = NetSdk.getInstance();
                        mNetSdk.onStopAlarmMsg(false);
                        mNetSdk.setOnAlarmListener(new NetSdk.OnAlarmListener() {

                            @Override
                            public void onAlarm(long nLoginID, int nChType, int nGroup, int nIndex, int[] nAlarmState) {

                            }

                        });
                        closeFos();
                        try {
                            fos = new FileOutputStream(file);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        // A channel string of "0" stops the switch here with a toast, after the
                        // previous stream has already been stopped.
                        channel = Integer.parseInt(diagramBean.getChannel().getChannel()) - 1;
                        if (channel < 0) {
                            toast("不存在该摄像头");
                            return;
                        }
                        mySurfaceView.init(mContext, channel);
                        mySurfaceView.setOneCallBack(myOneCallBack);
                        Message msg = Message.obtain();
                        msg.what = 10;
                        myHandler.sendMessage(msg);
                    }

                }
            });
        }else{
            rel_other_video.setVisibility(View.GONE);
            rel_other_video2.setVisibility(View.GONE);
            return;
        }
        mSource = LitePal.where("belong = ? and type > ?", deviceName, String.valueOf(-1)).find(AlbumAudio.class);
        if (mSource == null) {
            mSource = new ArrayList<>();
        }
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        increaseAudioAdapter = new IncreaseAudioAdapter(this, mRv, mSource, mLinearLayoutManager);
        mRv.setLayoutManager(mLinearLayoutManager);
        mRv.setAdapter(increaseAudioAdapter);
    }

    @BindView(R.id.main_rv)
    RecyclerView mRv;
    private List<AlbumAudio> mSource;
    private MyDiagramAdapter mRecyclerViewListAdapter;

    @BindView(R.id.recyclerView_UnHandleList)
    RecyclerView recyclerView_UnHandleList;

    private VoiceIntercom mVoiceIntercom = null;
    private IncreaseAudioAdapter increaseAudioAdapter;

    private long mProgress;
    private long mPercentage = 0;

    /**
     * Intercom audio settings: 8000 Hz with channel and sample fields both set to 2.
     */
    public AudioParam getAudioParam() {
        AudioParam audioParam = new AudioParam();
        audioParam.mFrequency = 8000;
        //声道
        audioParam.mChannel = 2;
        //采样
        audioParam.mSampBit = 2;
        return audioParam;
    }

    public int getWidth() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // 获取屏幕的宽
        return metrics.widthPixels;
    }

    /**
     * 设置全屏
     **/
    private void fullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        showFullSurface();
    }

    /**
     * 取消全屏
     **/
    private void smallScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        showSmallSurface();
    }

    private void showFullSurface() {
        RelativeLayout.LayoutParams layoutParams;
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mySurfaceView.setLayoutParams(layoutParams);
    }

    /**
     * The portrait height is width/10*6 in integer math: 1080 gives 648 px, which differs from
     * initVideoSize's 603.
     */
    private void showSmallSurface() {
        RelativeLayout.LayoutParams layoutParams;
        //设置竖屏中布局的高度
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = getWidth() / 10 * 6;
        mySurfaceView.setLayoutParams(layoutParams);
    }

    /**
     * 设置ViewPager
     */
    private void setViewPager() {
        //设置当前页
        CalendarCard[] mShowViews = new CalendarCard[3];
        for (int i = 0; i < mShowViews.length; i++) {
            mShowViews[i] = new CalendarCard(this, this);
        }

        adapter = new CalendarViewAdapter<CalendarCard>(mShowViews);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(498);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                //用来监听左右切换的方向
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

    //******************************************************************************
    //用来监听ViewPageView左右切换的方向
    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE;
    }

    private SildeDirection mDirection = SildeDirection.NO_SILDE;// 默认不动

    private int mCurrentIndex = 498;    //用来记录currentIndex

    /**
     * 判断界面切换的左右方向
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
     * 更新日历控件
     */
    private void updateCalendarView(int position) {
        mShowViews = adapter.getAllItems();
        //如果是向右滑动更新右边一个View的数字
        if (mDirection == SildeDirection.RIGHT) {
            mShowViews[position % mShowViews.length].rightSlide();
        }
        //如果是左滑动更新左边一个View的数字
        else if (mDirection == SildeDirection.LEFT) {
            mShowViews[position % mShowViews.length].leftSlide();
        }
        //完成后恢复成默认不动
        mDirection = SildeDirection.NO_SILDE;
    }

    private int dialogHeiget;
    private boolean mbPTZ = false;

    @BindView(R.id.direction)
    MyDirection mDirections;

    /**
     * Slides the bottom dialog down by the screen height over 500 ms and removes the dimmed
     * background.
     */
    public void cancelOn() {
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

    private int duration = 500;

    /**
     * Makes the dialog visible and slides it to translation 0 over the same 500 ms; the end
     * listener pins it there.
     */
    public void onPull() {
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

    /**
     * Opens live play on a worker thread, enables audio and complete-frame delivery, then posts
     * message 5 after 500 ms to hide the progress bar.
     */
    private void play() {
        new Thread(new Runnable() {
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
                mNetSdk.setReceiveCompleteVData(0, true);
                Message msg = Message.obtain();
                msg.what = 5;
                myHandler.sendMessageDelayed(msg, 500);
            }
        }).start();
    }

    //小屏幕界面是其中导航条是否显示
    private void smallScreenViewGONE() {
        tv_city_address.setVisibility(View.GONE);
        btn_continuous_beat.setVisibility(View.GONE);
        btn_screen_cap.setVisibility(View.GONE);
        btn_snap.setVisibility(View.GONE);
        screen_live_right.setVisibility(View.GONE);
        lin_zoom.setVisibility(View.GONE);
    }

    //大屏幕界面是否显示
    private void fullScreenViewVisible() {
        tv_city_address.setVisibility(View.VISIBLE);
        btn_continuous_beat.setVisibility(View.VISIBLE);
        btn_screen_cap.setVisibility(View.VISIBLE);
        btn_snap.setVisibility(View.VISIBLE);
        screen_live_right.setVisibility(View.VISIBLE);
        lin_zoom.setVisibility(View.VISIBLE);
    }

    @BindView(R.id.btn_patrol_create_event)
    Button btn_patrol_create_event;

    @BindView(R.id.btn_continuous_beat)
    RelativeLayout btn_continuous_beat;

    @BindView(R.id.lin_zoom)
    LinearLayout lin_zoom;


    /**
     * Opens playback for a time range and sets up the seek bar. The seek bar counts seconds of the
     * day: an end of 14:05:12 gives max 50712. The start offset is computed only for the log.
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
        findInfo.nFileType = 0;
        findInfo.szFileName = "";
        //开始查询录像
        Log.v("zk", "mDevInfo.ChanNum = " + mDevInfo.ChanNum);
        // Out-of-range channels search channel 0, the same fallback used for live play.
        if (channel >= mDevInfo.getAllChnNum()) {
            findInfo.nChannelN0 = 0;
        } else {
            findInfo.nChannelN0 = channel;
        }

        mplayhandles = mNetSdk.PlayBackByTime(channel, GlobalData.mLoginId, findInfo, 1, 1);
        if (mplayhandles != 0) {
            mPlayState = 2;
            mySurfaceView.initData();

            // After a successful open, channel takes the value that was searched.
            channel = findInfo.nChannelN0;
            //查找回放录像成功后，初始化进度条
            Toast.makeText(getApplicationContext(), "打开成功", Toast.LENGTH_SHORT).show();
            max = endTime.getSecond() + endTime.getMinute() * 60 + endTime.getHour() * 60 * 60;
            int progress = startTime.getSecond() + startTime.getMinute() * 60 + startTime.getHour() * 60 * 60;
            Log.v("zk", "max = " + max + "   progress = " + progress);
            mSeekBar.setMax(max);
            mySurfaceView.setOnPlayBackPosListener(onPlayBackPosLs);
        } else {
            Toast.makeText(getApplicationContext(), "打开失败2，请检查输入时间是否正确...", Toast.LENGTH_SHORT).show();
        }
    }

    private int max;
    /**
     * Playback position reports; negative values are ignored. The value is shown as seconds of the
     * day: 3725 is 01:02:05, and it moves the seek bar directly.
     */
    private MySurfaceView.OnPlayBackPosListener onPlayBackPosLs = new MySurfaceView.OnPlayBackPosListener() {
        @Override
        public void onPlayBackPos(int nPos) {
            if (nPos != -1) {
                Log.v("zk", "pos = " + nPos);
            }
            if (nPos < 0) {
                return;
            }

            int hour = nPos / 3600;
            int minute = (nPos % 3600) / 60;
            int second = (nPos % 3600) % 60;

            String timeStr = String.format("%02d:%02d:%02d", hour, minute, second);
            Log.v("zk", "pos = " + nPos + "  time = " + timeStr);
            mSeekBar.setProgress(nPos);
        }
    };

    /**
     * Returns false if the chosen date and time is later than calendar, checked from year down to
     * minute; an equal minute or any earlier moment returns true.
     */
    public boolean compareTime() {
        boolean iscompare = false;
        if (year > calendar.get(Calendar.YEAR)) {
            iscompare = false;
        } else if (year == calendar.get(Calendar.YEAR) && month > (calendar.get(Calendar.MONTH) + 1)) {
            iscompare = false;
        } else if (year == calendar.get(Calendar.YEAR) && month == (calendar.get(Calendar.MONTH) + 1) && day > calendar.get(Calendar.DAY_OF_MONTH)) {
            iscompare = false;
        } else if ((year == calendar.get(Calendar.YEAR) && (month == (calendar.get(Calendar.MONTH) + 1)) && day == calendar.get(Calendar.DAY_OF_MONTH)
                && hours > calendar.get(Calendar.HOUR_OF_DAY))) {
            iscompare = false;
        } else if ((year == calendar.get(Calendar.YEAR) && (month == (calendar.get(Calendar.MONTH) + 1)) && day == calendar.get(Calendar.DAY_OF_MONTH)
                && hours == calendar.get(Calendar.HOUR_OF_DAY) && minutes > calendar.get(Calendar.MINUTE))) {
            iscompare = false;
        } else {
            iscompare = true;
        }
        return iscompare;
    }

    private Toast mToast;

    /**
     * Reuses one Toast so rapid messages replace each other instead of queueing.
     */
    private void toast(String info) {
        if (mToast == null) {
            mToast = Toast.makeText(this, info, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(info);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @BindView(R.id.rel_other_video)
    RelativeLayout rel_other_video;
    @BindView(R.id.rel_other_video2)
    RelativeLayout rel_other_video2;

    @BindView(R.id.rel_timer)
    RelativeLayout rel_timer;
    /**
     * True while no recording is running; both record buttons flip it.
     */
    private boolean isLupin = true;

    private String keepImage = Environment.getExternalStorageDirectory() + "/keepImage";

    /**
     * Captures the current frame on exit. Only when a token and alert id exist is it uploaded as
     * multipart field "attach", with the alert id as "filename". A zero errcode posts the returned
     * URL as message 6; any other sends the error text as message 1.
     */
    private void keepImage(){
        picture2 = mySurfaceView.OnCapture(mContext,keepImage);
        Log.v("zk", "picture2 = " + picture2);
        if (picture2 == null) {
            return;
        }
        Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
        if (token == null || alertId == null) {
            return;
        }

        MediaType MEDIA_TYPE = MediaType.parse("image/jpg; charset=utf-8");
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE, picture2);
        bodyBuilder.addFormDataPart("attach", picture2.getName(), requestBody)
                .addFormDataPart("filename", alertId);
        Request request = new Request.Builder().url("http://patrol-server.example:8080/a//sys/file/api/upload_file")
                .post(bodyBuilder.build()).build();

        new Thread() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx response is closed and turned into an IOException, which the catch
                    // below only prints.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String str = response.body().string();
                    Gson gson = new Gson();
                    // The response data is read as a plain string, the uploaded file's URL.
                    HomeNewBean homeNewBean = gson.fromJson(str, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                    String url = (String) homeNewBean.getData();
                    Log.v("zk", "url = " + url);
                    if (homeNewBean.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 6;
                        message.obj = url;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String ErrInfo = homeNewBean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = ErrInfo;
                        message.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //保存缩略图链接
    public void saveThumbnail(String thumbnailUrl) {
        Log.v("zk", "videoId" + diagramBean.getVideo().getId());
        Log.v("zk", "channel" + diagramBean.getChannel().getChannel());
        Log.v("zk", "thumbnailUrl" + thumbnailUrl);
        FormBody formBody = new FormBody.Builder()
                .add("videoId", diagramBean.getVideo().getId())
                .add("channel", diagramBean.getChannel().getChannel())
                .add("thumbnailUrl", thumbnailUrl).build();
        final Request request = new Request.Builder().url("http://patrol-server.example:8080/a/videos/videosChannelName/api/saveThumbnail").post(formBody).build();
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }

                    String str = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean<DataListBean> homeNewBean = gson.fromJson(str, ConnectionManager.getInstance().type(HomeNewBean.class, DataListBean.class));
                    Log.v("zk", "saveurl.getErrcode() = " + homeNewBean.getErrcode());
                    if (homeNewBean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        ConnectionManager.getInstance().delFile(picture2);
                    } else {
                        String ErrInfo = homeNewBean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = ErrInfo;
                        message.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
