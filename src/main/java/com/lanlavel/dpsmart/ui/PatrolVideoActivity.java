/*
 * Shows one store camera as a live stream or as a recorded playback found by time, through the
 * NetSdk device library, with pan/tilt/zoom control, snapshots, burst capture, screen recording
 * and a horizontal album strip stored with LitePal. onCreate reads the selected patrol camera from
 * ConnectionManager and builds the views. onStart then calls init(), which prepares folders, logs
 * in on a worker thread and posts message 3 so myHandler can start play(). Worker threads report
 * back only through myHandler messages, and mplayhandles holds the one open live or playback
 * session, with ChnLive choosing which stop call ends it. Each capture goes through checkDate and
 * then updateData, which saves album rows and adds to countShift; onPause flushes that count into
 * the directory rows in updateDir.
 */
package com.lanlavel.dpsmart.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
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
import com.lanlavel.dpsmart.adapter.RecyclerViewListAdapter;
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
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.PatrolListBean;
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
 * Registered as the calendar cards' cell listener, so picked dates arrive through clickDate and
 * changeDate. It also serves as the scroll listener for the hour and minute lists and as the touch
 * handler for the PTZ and burst buttons.
 */
public class PatrolVideoActivity extends AppCompatActivity implements CalendarCard.OnCellClickListener, AbsListView.OnScrollListener, View.OnTouchListener {
    /**
     * Album category name. Joined as title + "/" + deviceName, it forms the belong key of
     * AlbumAudio rows, and updateDir matches it against the AlbumDir cate column.
     */
    private final String title = "巡店相册";
    /**
     * SDK singleton, fetched after NetSdk.DevInit() in onCreate and again on each device switch;
     * all login, stream, playback and PTZ calls go through it.
     */
    private NetSdk mNetSdk = null;
    private long mlVoiceHandle;
    @BindView(R.id.vp_calendar)
    ViewPager mViewPager;
    @BindView(R.id.btn_definition)
    Button btn_definition;
    private Context mContext;
    /**
     * Index of the first visible row in the hour list, written by onScroll and read when the list
     * comes to rest.
     */
    private int curHours;
    private int curMinutes;
    @BindView(R.id.video_dialog_time_listview1)
    ListView list1;
    @BindView(R.id.video_dialog_time_listview2)
    ListView list2;
    /**
     * Selected search hour, minute and second, set to the current time in initList and changed by
     * the time lists and by secToTime. liveToVide and compareTime read them.
     */
    private Integer hours;
    private Integer minutes;
    private Integer second;
    @BindView(R.id.catpureiv)
    ImageView mCaptureIV;
    @BindView(R.id.pbLarge)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.direction)
    MyDirection mDirections;
    @BindView(R.id.lin_dialog_video)
    LinearLayout lin_dialog_video;
    @BindView(R.id.lin_dialog_type)
    LinearLayout lin_dialog_type;
    @BindView(R.id.lin_zoom)
    LinearLayout lin_zoom;
    @BindView(R.id.iv_live)
    ImageView iv_live;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.btn_live_or_video)
    Button btn_live_or_video;
    // 轮播的时间轴
    @BindView(R.id.timeline)
    SeekBar mSeekBar;
    /**
     * Editor for mPreferences. It stays null until initDatas runs inside init(), so checkDate can
     * only work once init() has run.
     */
    private SharedPreferences.Editor editor;
    /**
     * Set by checkDate when the stored day differs from today; updateData then saves a date header
     * row before the capture row.
     */
    private boolean updateDate = true;
    private CalendarViewAdapter<CalendarCard> adapter;
    private CalendarCard[] mShowViews;
    /**
     * Direction of the last calendar swipe. measureDirection sets it and updateCalendarView uses
     * it once and then resets it to NO_SILDE.
     */
    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE;
    }
    /**
     * Output stream on file, opened in onCreate and again on device switch, and closed by
     * closeFos.
     */
    private FileOutputStream fos;
    private SildeDirection mDirection = SildeDirection.NO_SILDE;
    @BindView(R.id.btn_snap)
    RelativeLayout btn_snap;
    @BindView(R.id.alert_video_iv_play_or_pause)
    RelativeLayout rel_play_or_pause;
    @BindView(R.id.alert_video_iv_kuaijin)
    RelativeLayout rel_kuaijin;
    @BindView(R.id.alert_video_iv_kuaitui)
    RelativeLayout rel_kuaitui;
    @BindView(R.id.btn_screen_cap)
    RelativeLayout btn_screen_cap;
    @BindView(R.id.mySurfaceView)
    MySurfaceView mySurfaceView;
    @BindView(R.id.btn_patrol_create_event)
    Button btn_patrol_create_event;
    @BindView(R.id.main_rela_album)
    RelativeLayout album;
    @BindView(R.id.main_rv)
    RecyclerView mRv;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.iv_screen_full_or_small)
    ImageView getIv_screen_fos;
    @BindView(R.id.iv_play_or_pause)
    ImageView iv_play_or_pause;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_up)
    ImageView iv_up;
    @BindView(R.id.iv_jump_time)
    ImageView iv_jump_time;
    @BindView(R.id.timer)
    Chronometer timer;
    @BindView(R.id.iv_zhuapai)
    ImageView iv_zhuapai;
    @BindView(R.id.iv_screen_icon)
    ImageView iv_screen_icon;
    @BindView(R.id.iv_lupin_icon)
    ImageView iv_lupin_icon;
    @BindView(R.id.iv_lupin)
    ImageView iv_lupin;
    @BindView(R.id.rel_timer)
    RelativeLayout rel_timer;
    @BindView(R.id.counter)
    TextView counter;
    @BindView(R.id.iv_continuous_icon)
    ImageView iv_contin_icon;
    @BindView(R.id.btn_continuous_beat)
    RelativeLayout btn_continuous_beat;
    @BindView(R.id.iv_lianpai)
    ImageView iv_lianpai;
    /**
     * Frames taken in the current burst. The burst thread increments it, and message 8 reads it
     * and resets it to 0.
     */
    private int mCount;
    /**
     * The "device" preferences, read only for userId, which goes into the AlbumDir rows created by
     * initDatas.
     */
    private SharedPreferences sp;
    @BindView(R.id.btn_jump_time_change)
    RelativeLayout btn_jump_time_change;
    @BindView(R.id.iv_iris_add)
    Button iv_iris_add;
    @BindView(R.id.iv_iris_minus)
    Button iv_iris_minus;
    @BindView(R.id.iv_focus_add)
    Button iv_focus_add;
    @BindView(R.id.iv_focus_minus)
    Button iv_focus_minus;
    @BindView(R.id.iv_zoom_add)
    Button iv_zoom_add;
    @BindView(R.id.iv_zoom_minus)
    Button iv_zoom_minus;
    private RecyclerViewListAdapter mRecyclerViewListAdapter;
    @BindView(R.id.recyclerView_UnHandleList)
    RecyclerView recyclerView_UnHandleList;
    /**
     * Search window built by liveToVide and passed to onTimeSearch.
     */
    TimeObject startTime, endTime;
    /**
     * True while mplayhandles refers to a live stream and false after PlayBackByTime returns a
     * non-zero handle. The lifecycle methods and liveToVide use it to choose onStopChnLive or
     * onStopChnVideo.
     */
    private boolean ChnLive = true;
    /**
     * Length of the bottom dialog slide animation in milliseconds, shared by onPull and cancelOn.
     */
    private int duration = 500;
    /**
     * Fast-forward and rewind speed steps. They cycle 1→2→3→4→1 and are shown as x1, x2, x4, x8,
     * so step n is displayed as 2^(n-1).
     */
    private int addNumber = 1;
    private int minusNumber = 1;
    /**
     * Hour values 0..23 and minute values 0..59 for the two picker lists, filled in initList.
     */
    private ArrayList<Integer> listarr = new ArrayList<Integer>();
    private ArrayList<Integer> listarr2 = new ArrayList<Integer>();
    /**
     * Open state of the definition menu and of the live/video menu. Opening one menu hides the
     * other, and choosing a stream or mode clears both flags.
     */
    private boolean isBiaoqing = false;
    private boolean isLive = false;
    private VideoTimeAdapter adapter1;
    private VideoTimeAdapter adapter2;
    /**
     * Taken once when the activity is created and not refreshed anywhere here, so "today" and
     * "now" in compareTime and liveToVide mean that moment.
     */
    Calendar calendar = Calendar.getInstance();
    // 进入全屏的标志
    private boolean isFullScreen = false;
    // 判断视频是否正在播放的标志
    private boolean isVideoPlaying = true;
    /**
     * Whether the overlay controls around the video are showing. myOneCallBack flips it on each
     * tap.
     */
    private boolean isClick = false;
    /**
     * True when no recording runs. btn_screen_cap and iv_lupin share it, so either button stops a
     * recording the other one started.
     */
    private boolean isLupin = true;

    /**
     * Login parameters filled by onLogin. getAllChnNum() is used to clamp channel to a channel the
     * device has.
     */
    private DevInfo mDevInfo = new DevInfo();
    private int mPlayState;
    /**
     * Copy of the socket style picked in onLogin and passed to onLoginDevNat.
     */
    private int mSocketStyle = 0;
    /**
     * Last SeekBar position, in seconds of the day, applied by secToTime when the user lets go of
     * the bar.
     */
    private int mProgress;
    private int mPercentage = 0;
    private String serial;
    private String deviceName;
    private String password;
    private String userId;
    /**
     * Screen height. The bottom dialog is hidden by moving it down this far.
     */
    private int dialogHeiget;
    private int status = 1;
    private int day;
    private int year;
    private int month;
    /**
     * Zero-based channel, equal to the server's channel number minus 1. onReview and onTimeSearch
     * replace it with the channel they actually opened.
     */
    private int channel;
    /**
     * Handle of the open onRealPlay or PlayBackByTime session, 0 when none is open. Both stop
     * methods reset it to 0, so a second stop skips the SDK call.
     */
    private long mplayhandles;
    /**
     * Number of album items captured since the last refreshData. updateDir adds it to the
     * directory counts when the activity pauses.
     */
    private int countShift;
    /**
     * Starts equal to the ViewPager's first page, so the first swipe compares against the right
     * page.
     */
    private int mCurrentIndex = 498;
    private SharedPreferences mPreferences;
    /**
     * Device folder path. During a burst it is followed by comma-terminated file names; message 8
     * passes the whole string to updateData and then resets it to the folder alone.
     */
    private StringBuilder mPath;
    /**
     * Volatile so each burst loop sees when a newer press has replaced it and exits.
     */
    private volatile Thread mThread;
    /**
     * 1 selects the sub stream (the default) and 0 the main stream; onChangeStream sets it.
     */
    private int miStreamType = 1;
    private VoiceIntercom mVoiceIntercom = null;

    /**
     * PTZ command code of the last lens button pressed.
     */
    private int changeState = 0;

    /**
     * Raw stream output file under /sdcard, opened through fos.
     */
    String path = "/sdcard/MyH264.h264";
    File file = new File(path);

    /**
     * Root album folder, set by initDatas; captures go into parentPath/deviceName/.
     */
    private String parentPath;
    /**
     * App disk folder from FileUtil. btn_snap saves its captures straight into it.
     */
    private String str;
    /**
     * Path of the latest capture. updateDir stores it as the preview of the directories it
     * updates.
     */
    private String prePath;
    private String token;
    private String domainName;
    private String port;
    private List<PatrolListBean> patroltList;
    /**
     * Album strip data. updateData puts each new row at index 0 and refreshData reloads it from
     * the database.
     */
    private List<AlbumAudio> mSource;
    private IncreaseAudioAdapter increaseAudioAdapter;
    /**
     * Id of the selected patrol camera. The list adapter highlights it and keepImage sends it as
     * the upload's filename field.
     */
    private String alertId;
    /**
     * Volatile so the burst thread notices ACTION_UP, which clears it on the UI thread.
     */
    private volatile boolean isGraphing = false;
    /**
     * True while a swipe-driven PTZ move is running. It blocks repeated onPTZScroll commands until
     * onPTZStop clears it.
     */
    private boolean mbPTZ = false;

    /**
     * Last manual capture, and the exit snapshot that saveThumbnail deletes once the server
     * accepts it.
     */
    private File picture = null;
    private File picture2 = null;
    private PatrolListBean patrolBean;
    /**
     * "1" shows the zoom panel on the left of the video.
     */
    private String isZoom;
    /**
     * Folder that holds the exit snapshot taken by keepImage.
     */
    private String keepImage =  Environment.getExternalStorageDirectory()+ "/keepImage";

    /**
     * Value given to mPlayState once a playback session opens.
     */
    private static final int DATA_VIDEO = 2;
    /**
     * Launch mode taken from the Intent extras. 2 makes message 5 open the time picker as soon as
     * the live stream starts.
     */
    private int type = 0;
    private String todayDate;

    /**
     * Created as a field, so it is bound to the main thread the activity is built on. Worker
     * threads post here to touch views: 1 is an error toast, 3 login finished, 4 hide the capture
     * preview, 5 stream started, 6 upload URL ready, 7 burst counter, 8 burst finished, 10
     * reconnect.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String erErrorMsg = (String) msg.obj;
                    // keepImage and saveThumbnail set arg1 to 217 when the server's errcode is
                    // "217"; that error shows no toast.
                    if(msg.arg1 == 217){
                        break;
                    } else {
                        toast(erErrorMsg);
                    }
                    break;
                case 3:
                    // onLoginDevNat leaves 0 here when login failed, and init() posts message 3
                    // either way.
                    if (GlobalData.mLoginId != 0) {
                        /**
                         * 登录成功后开始播放视频。
                         */
                        play();

                        // When the dropped connection is the current login, the global id is
                        // cleared and complete-frame delivery is turned off; a drop from any other
                        // login only stops the live view.
                        mNetSdk.setOnDisConnectListener(new NetSdk.OnDisConnectListener() {
                            @Override
                            public void onDisConnect(int nChannelID, long mLoginID, byte[] nShelterType, long nState) {
                                if (mLoginID == GlobalData.mLoginId) {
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
                case 5:
                    mProgressBar.setVisibility(View.GONE);
                    // Launch type 2 opens the time picker as soon as live video appears.
                    if (type == 2){
                        onPull();
                    }
                    break;
                case 6:
                    String url = (String) msg.obj;
                    saveThumbnail(url);
                    break;
                case 7:
                    String text = (String) msg.obj;
                    counter.setText(text);
                    break;
                case 8:
                    counter.setVisibility(View.GONE);
                    counter.setText("");
                    counter.setVisibility(View.GONE);
                    // Only bursts of two or more frames are saved, as one row whose count is
                    // mCount. For example, 12 frames give one row with count 12 whose path lists
                    // 12 names, and countShift grows by 12.
                    if (mCount > 1){
                        checkDate();
                        updateData(mPath.toString(), 0, mCount);
                    }
                    mCount = 0;
                    // Reset to the bare device folder for the next burst.
                    mPath = new StringBuilder(parentPath + File.separator + deviceName + File.separator);
                    break;

                // Reconnect after the device list switched cameras. init() runs initDatas(), initView()
                // and onLogin() on a worker thread, so mPath follows the new camera's folder.
                case 10:
                    init();
                    break;

            }
        }
    };
    private boolean ptzStop = true;

    @Override
    @OnTouch({R.id.iv_up, R.id.iv_down, R.id.iv_left, R.id.iv_lianpai, R.id.btn_continuous_beat, R.id.iv_right,R.id.iv_zoom_minus, R.id.iv_zoom_add})
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.iv_up:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ptzStop = false;
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ptzStop = true;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, 0, 0, ptzStop, 4,0,0);
                break;
            case R.id.iv_down:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ptzStop = false;
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ptzStop = true;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, 0, 1, ptzStop, 4,0,0);
                break;
            case R.id.iv_left:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ptzStop = false;
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ptzStop = true;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, 0, 2, ptzStop, 4,0,0);
                break;
            case R.id.iv_right:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ptzStop = false;
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ptzStop = true;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, 0, 3, ptzStop, 4,0,0);
                break;
            case R.id.iv_zoom_add:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ptzStop = false;
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ptzStop = true;
                }
                Log.v("zk", "iv_zoom_add ptzStop = "+ptzStop);
                // Zoom in sends code 9 at speed 2 and zoom out sends code 8 at speed 1, both on
                // the camera's channel rather than 0.
                changeState = 9;
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 2,0,0);
                break;
            case R.id.iv_zoom_minus:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ptzStop = false;
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ptzStop = true;
                }
                Log.v("zk", "ptzStop = "+ptzStop);
                changeState = 8;
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 1,0,0);
                break;
            case R.id.iv_lianpai:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_lianpai.setBackgroundResource(R.color.white_35);
                    // Burst capture runs on a worker thread while isGraphing is true and it is still
                    // mThread, so a new press ends an older burst thread. It grabs a frame every
                    // 200 ms and stops by itself at 50 frames, about 10 s. Each file name is appended
                    // to mPath with a trailing comma. The counter label is updated only through
                    // message 7, so the view is changed on the UI thread.
                    isGraphing = true;
                    counter.setVisibility(View.VISIBLE);
                    mThread = new Thread() {
                        @Override
                        public void run() {
                            while (isGraphing && mThread == this) {
                                File captureFile = mySurfaceView.OnCapture(mContext,
                                        parentPath + File.separator + deviceName + File.separator);
                                if (captureFile != null) {
                                    mPath.append(captureFile.getName()).append(",");
                                    Message msg = myHandler.obtainMessage();
                                    msg.what = 7;
                                    // Pre-increment, so the first label shows X1.
                                    msg.obj = "X"+ ++mCount;
                                    myHandler.sendMessage(msg);
                                }
                                // Cap of 50 frames, so a held button stops by itself after about
                                // 10 s.
                                if (mCount >= 50){
                                    isGraphing = false;
                                }
                                try {
                                    sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Message 8 is sent whenever the loop ends, whether by release, by the
                            // cap or by a newer thread taking over mThread.
                            Message msg = myHandler.obtainMessage();
                            msg.what = 8;
                            myHandler.sendMessage(msg);
                        }
                    };
                    mThread.start();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    iv_lianpai.setBackgroundResource(R.color.transparent);
                    isGraphing = false;
                }
                break;
            // Same burst loop as iv_lianpai, for the burst button shown only in full screen.
            case R.id.btn_continuous_beat:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btn_continuous_beat.setBackgroundResource(R.color.white_35);
                    isGraphing = true;
                    counter.setVisibility(View.VISIBLE);
                    mThread = new Thread() {
                        @Override
                        public void run() {
                            while (isGraphing && mThread == this) {
                                File captureFile = mySurfaceView.OnCapture(mContext,
                                        parentPath + File.separator + deviceName + File.separator);
                                if (captureFile != null) {
                                    mPath.append(captureFile.getName()).append(",");
                                    Message msg = myHandler.obtainMessage();
                                    msg.what = 7;
                                    msg.obj = "X"+ ++mCount;
                                    myHandler.sendMessage(msg);
                                }
                                if (mCount >= 50){
                                    isGraphing = false;
                                }
                                try {
                                    sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            Message msg = myHandler.obtainMessage();
                            msg.what = 8;
                            myHandler.sendMessage(msg);
                        }
                    };
                    mThread.start();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    btn_continuous_beat.setBackgroundResource(R.color.transparent);
                    isGraphing = false;
                }
                break;
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_video);
        ButterKnife.bind(this);
        // 调用透明状态栏
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = PatrolVideoActivity.this;
        sp = getSharedPreferences("device", MODE_PRIVATE);
        userId = sp.getString("userId", "");
        Bundle bundel = getIntent().getExtras();
        // The launching Intent must carry extras, or getExtras() is null; a missing "type" key
        // reads as 0.
        type = bundel.getInt("type");
        initViews();
        initVideoSize();
        setViewPager();
        initList();
        getPatrolDevice();
        // DevInit runs before getInstance here and again in the device-switch path.
        NetSdk.DevInit();
        mNetSdk = NetSdk.getInstance();
        // Alarm messages are turned on here with false; onStop, onDestroy and a device switch pass
        // true.
        mNetSdk.onStopAlarmMsg(false);
        mNetSdk.setOnAlarmListener(new NetSdk.OnAlarmListener() {
            @Override
            public void onAlarm(long lAlarmHandle, int lDevId, int nAlarmChannel, int nAlarmType, int[] nAlarmData) {
            }
        });
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // A server channel of "1" becomes 0 and "3" becomes 2.
        channel = Integer.parseInt(patrolBean.getChannel().getChannel()) - 1;
        if (channel < 0){
            toast("不存在该摄像头");
            return;
        }
        mySurfaceView.init(mContext, channel);
        mySurfaceView.setOneCallBack(myOneCallBack);
    }

    /**
     * Copies the selected camera's credentials, id and server address out of the ConnectionManager
     * singleton; onLogin and the uploads read them later.
     */
    private void initViews(){
        patrolBean = ConnectionManager.getInstance().getPatrolBean();
        token = ConnectionManager.getInstance().getToken();
        serial = patrolBean.getVideo().getSerialNum();
        password = patrolBean.getVideo().getPassword();
        alertId = patrolBean.getId();
        Log.v("zk", "alertId = " + alertId);
        domainName = ConnectionManager.getInstance().getDomainName();
        port = ConnectionManager.getInstance().getPort();
        tv_device_name.setText(patrolBean.getName());
        initZoom();
    }

    private void initZoom() {
        // Sets deviceName, which names the capture folder and the album key. The device switch
        // calls this too, so both follow the new camera.
        deviceName = patrolBean.getName();
        isZoom = patrolBean.getIsZoom();
        if (isZoom.equals("1")){
            screen_live_left.setVisibility(View.VISIBLE);
        }else {
            screen_live_left.setVisibility(View.GONE);
        }
        tv_city_address.setText(ConnectionManager.getInstance().getAddress());
        String name = patrolBean.getName();
        patrol_tv_defatil_1.setText("布防名称： "+name);
        patrol_tv_defatil_2.setText("所属店铺： "+ConnectionManager.getInstance().getAddress());
        patrol_tv_defatil_3.setText("设备类型： "+"巡店摄像头");
        patrol_tv_defatil_4.setText("设备型号： "+patrolBean.getVideo().getBrand().getLabel());

        String zoomStr = "不可变焦";
        // Here only "0" counts as not zoomable, while the panel above is shown only for "1".
        if (patrolBean.getIsZoom().equals("0")){
            zoomStr = "不可变焦";
        }else {
            zoomStr = "可变焦";
        }
        String cloudStr = "不可操作";
        if (patrolBean.getIsCloud().equals("0")){
            cloudStr = "不可操作";
        }else {
            cloudStr = "可操作";
        }
        patrol_tv_defatil_5.setText("变焦性能： "+zoomStr);
        patrol_tv_defatil_6.setText("可否云台操作： "+cloudStr);

    }

    /**
     * Runs folder setup, view setup and onLogin on one worker thread so the login does not block
     * the UI. Message 3 is posted after onLogin returns, whatever the outcome.
     */
    private void init() {
        new Thread(){
            @Override
            public void run() {
                initDatas();
                /**
                 * 初始化界面View和添加监听器
                 */
                initView();
                /**
                 * 登录设备
                 */
                onLogin();
                Message msg = Message.obtain();
                msg.what = 3;
                myHandler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // countShift is reset here, after onPause has already flushed it through updateDir.
        refreshData();
    }

    private void refreshData() {
        countShift = 0;
        // mSource is null only before loadGridDate has run. The type > -1 condition leaves out the
        // date header rows that updateData saves with type -1.
        if (mSource != null){
            mSource = LitePal.where("belong = ? and type > ?",
                    title+"/"+deviceName,String.valueOf(-1))
                    .find(AlbumAudio.class);
            increaseAudioAdapter.setmSource(mSource);
        }
    }

    @Override
    protected void onStart() {
        Log.v("zk", "onStart");
        super.onStart();
        mProgressBar.setVisibility(View.VISIBLE);
        // Runs on every start, so coming back from another screen logs in and starts the stream
        // again.
        init();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (view.getId()) {
            case R.id.video_dialog_time_listview1:
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    adapter1.setType(curHours + 1);
                    adapter1.notifyDataSetChanged();
                    list1.setSelection(curHours);
                    hours = adapter1.getItem(curHours + 1);
                    timeText.setText("时间:" + hours + ":" + minutes);
                }
                break;
            case R.id.video_dialog_time_listview2:
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    adapter2.setType(curMinutes + 1);
                    adapter2.notifyDataSetChanged();
                    list2.setSelection(curMinutes);
                    minutes = adapter2.getItem(curMinutes + 1);
                    timeText.setText("时间:" + hours + ":" + minutes);
                }
                break;
        }
    }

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
        // Stops whichever session is open before updateDir adds this visit's captures to the
        // directory counts.
        super.onPause();
        if (ChnLive) {
            onStopChnLive();
        } else {
            onStopChnVideo();
        }
        updateDir();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Calling the stop methods again after onPause finds mplayhandles at 0 and only stops the
        // surface.
        mNetSdk.onStopAlarmMsg(true);
        if (ChnLive) {
            onStopChnLive();
        } else {
            onStopChnVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeFos();
        mNetSdk.onStopAlarmMsg(true);
        if (ChnLive) {
            onStopChnLive();
        } else {
            onStopChnVideo();
        }
    }

    /**
     * Sets fos to null after closing, so a second call does nothing.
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

    /**
     * 横竖屏切换
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // isFullScreen follows the new orientation: landscape sets the full-screen layout and
        // portrait the small one.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 设置横屏
            Log.e("TAG", "当前屏幕为横屏");
            isFullScreen = true;
            fullScreen();
            getIv_screen_fos.setImageResource(R.mipmap.tuichuhengping);
            Log.e("TAG", "当前屏幕为横屏");

        } else {// 设置竖屏
            Log.e("TAG", "当前屏幕为竖屏");
            isFullScreen = false;
            smallScreen();
            getIv_screen_fos.setImageResource(R.mipmap.hengping);

        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent action) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 返回键

                Log.v("TAG", "isFullScreen = " + isFullScreen);
                if (isFullScreen) {
                    // smallScreen leaves isFullScreen unchanged; only onConfigurationChanged
                    // updates it once portrait takes effect.
                    smallScreen();
                    smallScreenViewGONE();

                } else {
                    keepImage();

                    finish();
                }

                return true;
            default:
                return super.onKeyDown(keyCode, action);
        }
    }

    @OnClick({R.id.iv_screen, R.id.iv_back, R.id.iv_zhuapai, R.id.iv_lupin, R.id.iv_jump_time, R.id.monthRela, R.id.btn_screen_cap, R.id.btn_snap,
            R.id.btn_definition, R.id.main_rela_album, R.id.timeRela, R.id.btn_live_or_video, R.id.rel_choice_biaoqing, R.id.rel_choice_video,
            R.id.rel_choice_gaoqing, R.id.rel_choice_live, R.id.view_black, R.id.rel_alert_video_bottom_dialog_time_cancel,
            R.id.rel_alert_video_bottom_dialog_time_confirm, R.id.alert_video_iv_kuaijin, R.id.alert_video_iv_kuaitui,
            R.id.alert_video_iv_play_or_pause, R.id.btn_jump_time_change, 2131297862, R.id.btn_patrol_create_event})
    public void onViewClicked(View view) {
        // Pause, fast-forward and rewind act on the playback session through mplayhandles. Three
        // buttons lead to the same time picker.
        switch (view.getId()) {

            case R.id.alert_video_iv_play_or_pause:// 播放或停止
                onPlayOrStop();
                break;

            case R.id.alert_video_iv_kuaijin:// 快进
                onKuaijin();
                break;

            case R.id.alert_video_iv_kuaitui:// 快退
                onKuaitui();
                break;
            case R.id.btn_jump_time_change:
                onPull();
                break;
            case R.id.iv_jump_time:
                onPull();
                break;
            case R.id.rel_choice_video:
                onPull();
                break;
            case R.id.btn_definition:// 标清高清开关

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

            case R.id.rel_choice_biaoqing:// 切换标清

                // The icons must be set before onChangeStream, which picks the stream type from
                // iv_gaoqing's visibility.
                iv_biaoqing.setVisibility(View.VISIBLE);
                iv_gaoqing.setVisibility(View.GONE);
                onChangeStream();

                break;

            case R.id.rel_choice_gaoqing:// 切换高清

                iv_biaoqing.setVisibility(View.GONE);
                iv_gaoqing.setVisibility(View.VISIBLE);
                onChangeStream();
                break;

            case R.id.rel_choice_live:// 切换直播
                videoToLive();
                break;

            case R.id.btn_live_or_video:// 直播录像开关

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
            case R.id.rel_alert_video_bottom_dialog_time_cancel:
                cancelOn();
                break;
            case R.id.rel_alert_video_bottom_dialog_time_confirm:
                // Searches with the picked date and time first, then slides the picker away.
                liveToVide();
                cancelOn();
                break;

            case R.id.view_black:
                cancelOn();
                break;

            case R.id.main_rela_album:
                AlbumActivity.actionStart(this, "", 0);
                break;

            case R.id.iv_screen:
                Log.v("TAG","iv_screen isFullScreen = "+isFullScreen);
                if (isFullScreen) {
                    smallScreen();
                    smallScreenViewGONE();

                } else {
                    fullScreen();
                    fullScreenViewVisible();

                }
                break;

            case R.id.iv_back:

                Log.v("TAG","iv_back isFullScreen = "+isFullScreen);
                if (isFullScreen) {
                    smallScreen();
                    smallScreenViewGONE();

                } else {
                    keepImage();
                    finish();
                }

                break;

            case R.id.btn_snap:// 直播拍照


                // Saves into the app disk root str rather than the device folder, and records one
                // album row with count 1.
                picture = mySurfaceView.OnCapture(getApplicationContext(),str);
                if (picture != null) {
                    onShowPicture(picture.getAbsoluteFile().toString());
                    Toast.makeText(getApplicationContext(), "截图成功", Toast.LENGTH_SHORT).show();
                    checkDate();
                    updateData(picture.getAbsolutePath(), 0, 1);
                }

                break;
            case R.id.btn_patrol_create_event:
                Intent intent = new Intent();
                intent.setClass(mContext, CreateEventActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_screen_cap:// 直播录屏
                // getRecordState() 3 is treated as recording. Recording starts only when the state
                // is not 3, and stop saves a type 1 row with the video duration only when it is 3;
                // the icons and timer change either way.
                if (isLupin) {
                    if (mySurfaceView.getRecordState() != 3) {
                        Toast.makeText(this, "开始录像", Toast.LENGTH_SHORT).show();
                        mySurfaceView.onStartRecord();
                    }
                    iv_lupin_icon.setImageResource(R.mipmap.stop_videotape);
                    iv_screen_icon.setImageResource(R.mipmap.stop_videotape);
                    rel_timer.setVisibility(View.VISIBLE);
                    counter.setVisibility(View.GONE);
                    // Resets the chronometer base so it counts from zero.
                    timer.setBase(SystemClock.elapsedRealtime());
                    timer.start();
                    isLupin = false;

                } else {
                    if (mySurfaceView.getRecordState() == 3) {
                        Toast.makeText(getApplicationContext(), "停止录像", Toast.LENGTH_SHORT).show();
                        checkDate();
                        File recordFile = mySurfaceView.onStopRecord(true);
                        updateData(recordFile.getAbsolutePath(), 1, CommonUtil.getVideoDuration(recordFile));
                    }
                    timer.stop();
                    iv_screen_icon.setImageResource(R.mipmap.recording_screen2);
                    iv_lupin_icon.setImageResource(R.mipmap.recording_screen);
                    rel_timer.setVisibility(View.GONE);
                    isLupin = true;
                }

                break;

            case R.id.iv_zhuapai:// 直播拍照

                // Saves into the device folder that the burst captures also use.
                picture = mySurfaceView.OnCapture(mContext,
                        parentPath + File.separator + deviceName + File.separator);
                if (picture != null) {
                    onShowPicture(picture.getAbsoluteFile().toString());
                    checkDate();
                    updateData(picture.getAbsolutePath(), 0, 1);
                    Toast.makeText(getApplicationContext(), "截图成功", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.iv_lupin:// 直播录屏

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
                        File recordFile = mySurfaceView.onStopRecord(true);
                        updateData(recordFile.getAbsolutePath(), 1, CommonUtil.getVideoDuration(recordFile));
                    }
                    timer.stop();
                    iv_screen_icon.setImageResource(R.mipmap.recording_screen2);
                    iv_lupin_icon.setImageResource(R.mipmap.recording_screen);
                    rel_timer.setVisibility(View.GONE);
                    isLupin = true;
                }

                break;

            case R.id.iv_zoom_add:

                // Each lens case sends one PTZControl with the code shown and whatever ptzStop
                // onTouch last set.
                changeState = 9;
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 4,0,0);

                break;

            case R.id.iv_zoom_minus:

                changeState = 8;
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 4,0,0);

                break;

            case R.id.iv_focus_add:

                changeState = 10;
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 4,0,0);

                break;

            case R.id.iv_focus_minus:

                changeState = 11;
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 4,0,0);
                break;

            case R.id.iv_iris_add:
                changeState = 12;
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 4,0,0);

                break;

            case R.id.iv_iris_minus:
                changeState = 13;
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, changeState, ptzStop, 4,0,0);

                break;

            case R.id.monthRela:

                // Shows the calendar panel, and timeRela below shows the hour and minute lists;
                // each highlights its own tab.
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
     * Sets updateDate to true when no day is stored or the stored day differs from today, and
     * saves today. So the first capture of each day gets a date header row.
     */
    private void checkDate(){
        todayDate = mPreferences.getString("todayDate", null);
        if (todayDate == null){
            todayDate = DateUtil.getNowDateInFormat();
            updateDate = true;
            editor.putString("todayDate",todayDate);
        }else {
            if (!todayDate.equals(DateUtil.getNowDateInFormat())){
                todayDate = DateUtil.getNowDateInFormat();
                updateDate = true;
                editor.putString("todayDate",todayDate);
            }else {
                updateDate = false;
            }
        }
        editor.apply();
    }

    /**
     * type is 0 for photos and 1 for videos. For photos ifPatrol is the frame count, and for
     * videos it is the duration. For example, a 12-frame burst adds 12 to countShift and sets
     * prePath to the folder plus the first name, while a video adds only 1 whatever its length.
     */
    private void updateData(String path, int type, int ifPatrol) {
        if (updateDate){
            // Date header row with type -1 under the same belong key.
            AlbumAudio model = new AlbumAudio(-1, title+"/"+deviceName, DateUtil.getNowDateInFormat());
            model.save();
        }
        prePath = path;
        if (type == 0){
            countShift += ifPatrol;
            if (ifPatrol > 1){
                prePath = path.substring(0,prePath.indexOf(","));
            }
        }else {
            countShift++;
        }
        Log.v("zk", "resType = "+type);
        Log.v("zk", "path = "+path);
        Log.v("zk", "title = "+title);
        Log.v("zk", "deviceName = "+deviceName);
        Log.v("zk", "DateUtil.getNowDateInYMD() = "+DateUtil.getNowDateInYMD());
        Log.v("zk", "DateUtil.getNowTimeInHMS() = "+DateUtil.getNowTimeInHMS());
        AlbumAudio model = new AlbumAudio(type,ifPatrol,path,
                DateUtil.getNowDateInYMD(), title+"/"+deviceName, DateUtil.getNowTimeInHMS());
        model.save();
        // The new row goes first in the strip, and the strip scrolls back to show it.
        mSource.add(0,model);
        increaseAudioAdapter.notifyItemInserted(0);
        increaseAudioAdapter.notifyDataSetChanged();
        mRv.smoothScrollToPosition(0);
    }

    /**
     * Adds countShift to every level-0 directory of this category, to the directory titled
     * deviceName and to the first directory of the total category, and gives each the latest
     * preview path. It needs at least one row in the total category, or get(0) throws.
     */
    private void updateDir() {
        if (countShift== 0) return;
        List<AlbumDir> dirs = LitePal.where("cate = ?",title).find(AlbumDir.class);
        //总目录

        List<AlbumDir> total = LitePal.where("cate = ?","全部").find(AlbumDir.class);
        dirs.add(total.get(0));
        LogUtil.d("update count:"+countShift+",update path:"+prePath);
        for (AlbumDir audioDir : dirs){
            if (audioDir.getLevel() == 0 || deviceName.equals(audioDir.getTitle())){
                audioDir.setCount(audioDir.getCount()+countShift);
                audioDir.setPrePath(prePath);
            }
        }
        LitePal.saveAll(dirs);
    }

    /**
     * 播放或停止播放回看
     */
    private void onPlayOrStop() {

        /**
         * 播放或暂停回看
         */
        if (isVideoPlaying) {
            iv_play_or_pause.setImageResource(R.mipmap.bofang2);
            // Pauses the SDK before the surface, and on resume starts the surface before the SDK.
            // isVideoPlaying starts as true.
            mNetSdk.PlayBackControl(mplayhandles, 0, 0);

            mySurfaceView.onPause();
            isVideoPlaying = false;

        } else {

            // 播放视频
            iv_play_or_pause.setImageResource(R.mipmap.zanting);
            mySurfaceView.onPlay();
            mNetSdk.PlayBackControl(mplayhandles, 1, 0);
            isVideoPlaying = true;

        }

    }
    /**
     * 录像回放时的快进
     */
    private void onKuaijin() {

        // Example: three presses move the step from 1 to 4 and show x8, and a fourth returns to 1.
        // Command 3 carries the step and is skipped while the surface's mplaystatus is 4.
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
        Log.v("zk", "mySurfaceView.mplaystatus = "+mySurfaceView.mplaystatus);
        Log.v("zk", "mplayhandles = "+mplayhandles);
        if (mySurfaceView.mplaystatus != 4){
            mPlayState = 4;
            Log.v("zk", "isOK2 = "+mNetSdk.PlayBackControl(mplayhandles, 3, addNumber));
        }

    }

    /**
     * 录像回放时的快退
     */
    private void onKuaitui() {
        // Same cycle as fast-forward, sent as command 4 unless mplaystatus is 5.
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

        Log.v("zk", "mySurfaceView.mplaystatus = "+mySurfaceView.mplaystatus);
        Log.v("zk", "mplayhandles = "+mplayhandles);
        if (mySurfaceView.mplaystatus != 5){
            mNetSdk.PlayBackControl(mplayhandles, 4, minusNumber);
        }
    }

    /**
     * 切换码流
     */
    private void onChangeStream() {

        // Closes the menu, ends the current live session, picks main (0) or sub (1) stream from
        // the HD icon and opens a new session on a worker thread.
        lin_dialog_type.setVisibility(View.GONE);
        isBiaoqing = false;
        isLive = false;

        if (mplayhandles != 0) {
            mNetSdk.onStopRealPlay(mplayhandles);
            mplayhandles = 0;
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

        onStopChnLive();

        new Thread(new Runnable() {

            @Override
            public void run() {

                ChnInfo chnInfo = new ChnInfo();
                chnInfo.nStream = miStreamType;
                // A channel at or past the device's channel count falls back to 0.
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
     * 切换直播视频
     */
    private void liveToVide() {
        boolean compareTime = compareTime();
        if (compareTime) {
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
            // The current live or playback stream is stopped before searching, because
            // PlayBackByTime replaces mplayhandles. ChnLive turns false only if the search succeeds.
            if (ChnLive) {
                onStopChnLive();
            } else {
                onStopChnVideo();
            }
            // For today, the search ends at the calendar's current time. Example: picking 14:30 at
            // 16:05:20 searches 14:30:00 to 16:05:20. Any other day ends at 23:59:59, and the
            // start seconds are always 0.
            if(year == calendar.get(Calendar.YEAR)&&month==(calendar.get(Calendar.MONTH)+1)&&day==calendar.get(Calendar.DAY_OF_MONTH)){
                startTime = new TimeObject(0,minutes,hours,day,month,year);
                endTime = new TimeObject(calendar.get(Calendar.SECOND),calendar.get(Calendar.MINUTE),calendar.get(Calendar.HOUR_OF_DAY),day,month,year);
            }else{
                startTime = new TimeObject(0,minutes,hours,day,month,year);
                endTime = new TimeObject(59,59,23,day,month,year);
            }
            onTimeSearch(startTime,endTime);
        } else {
            Toast.makeText(getApplicationContext(), "请检查输入时间是否正确...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 切换视频直播
     */
    private void videoToLive() {

        // Marks the session as live before the playback is stopped and play() opens a new live
        // stream.
        ChnLive = true;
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

    private void onShowPicture(String filePath) {

        // Decodes the whole file for the pop-up preview; message 4 hides it 500 ms later.
        Bitmap bm = BitmapFactory.decodeFile(filePath);
        mCaptureIV.setImageBitmap(bm);
        mCaptureIV.setVisibility(View.VISIBLE);
        final AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.popshow_anim2);
        mCaptureIV.setAnimation(animationSet);
        animationSet.start();
        myHandler.sendEmptyMessageDelayed(4, 500);
    }

    private void onReview(ChnInfo chnInfo) {

        // Runs on a worker thread. It opens the stream, keeps 30 frames of buffer, sends data to
        // the surface, and then stores the channel actually used. For example, 5 on a 4-channel
        // device becomes 0.
        mplayhandles = mNetSdk.onRealPlay(channel, GlobalData.mLoginId, chnInfo);

        Log.v("zk", "mplayhandles = " + mplayhandles);

        mNetSdk.SetVBufferCount(30);
        mNetSdk.setDataCallback(mplayhandles);
        mySurfaceView.initData();

        channel = chnInfo.ChannelNo;

    }

    private void onLogin() {

        mDevInfo.Ip = domainName;

        // An empty port string falls back to 9500.
        mDevInfo.TCPPort = !port.equals("") ? Integer.parseInt(port) : 9500;

        mDevInfo.UserName = serial.getBytes();
        mDevInfo.PassWord = password;

        // A host of exactly 16 letters and digits is taken as a device serial and uses socket
        // style 2; anything else uses style 0.
        if (isSn(mDevInfo.Ip)) {
            mDevInfo.Socketstyle = 2;
        } else {
            mDevInfo.Socketstyle = 0;
        }

        mSocketStyle = mDevInfo.Socketstyle;

        int[] state = new int[1];
        // The result becomes the global login id that every later SDK call uses; 0 means failure.
        GlobalData.mLoginId = mNetSdk.onLoginDevNat(channel, mDevInfo, state, mSocketStyle);

        mNetSdk.SetupAlarmChan(GlobalData.mLoginId);
        mNetSdk.SetAlarmMessageCallBack();

        OutputDebug.OutputDebugLogE("DemoMainActivity", "chnNum:" + mDevInfo.DigChannel);

    }

    /**
     * 停止直播
     */
    private void onStopChnLive() {

        // Stops the surface even when no handle is open, then frees the real-play handle once.
        mySurfaceView.onStop();
        Log.v("zk", "mplayhandles直播 = " + mplayhandles);
        if (mplayhandles != 0) {
            mNetSdk.onStopRealPlay(mplayhandles);
            mplayhandles = 0;
        }

    }

    /**
     * 停止录像回放
     */
    private void onStopChnVideo() {

        mySurfaceView.onStop();
        if (mPlayState > 0) {
            mPlayState = 0;
        }
        Log.v("zk", "mplayhandles录像 = " + mplayhandles);
        if (mplayhandles != 0) {
            mNetSdk.StopPlayBack(mplayhandles);
            mplayhandles = 0;
        }

    }

    @Override
    public void clickDate(CustomDate date) {
        // Only stores and shows the picked date; compareTime checks it when the search is
        // confirmed.
        String searchTime = "日期:" + date.year + "/" + date.month + "/" + date.day;
        year = date.year;
        month = date.month;
        day = date.day;
        Log.v("zk", "clickDate year:"+year+"month:"+month+"day:"+day+"hours:"+hours+"minutes:"+minutes);
        monthText.setText(searchTime);
    }

    @Override
    public void changeDate(CustomDate date) {
        String searchTime = "日期:" + date.year + "/" + date.month + "/" + date.day;
        year = date.year;
        month = date.month;
        day = date.day;
        Log.v("zk", "changeDate year:"+year+"month:"+month+"day:"+day+"hours:"+hours+"minutes:"+minutes);
        monthText.setText(searchTime);
    }

    public int getWidth() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    private void initVideoSize() {
        RelativeLayout.LayoutParams videoParm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Integer division gives a 16:9 height. For example, width 1080 gives 1080/16 = 67, times
        // 9 = 603.
        videoParm.height = getWidth() / 16 * 9;
        mySurfaceView.setLayoutParams(videoParm);
    }

    private void fullScreen() {
        // Hides the status bar and forces landscape, then stretches the video to fill the parent.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // 设置为横屏后显示全屏界面
        showFullSurface();

    }

    private void smallScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 设置为竖屏后显示小屏界面
        showSmallSurface();

    }

    /**
     * 初始化横屏界面
     */
    private void showFullSurface() {

        RelativeLayout.LayoutParams videoParm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mySurfaceView.setLayoutParams(videoParm);

    }

    /**
     * 初始化竖屏界面
     */
    private void showSmallSurface() {
        RelativeLayout.LayoutParams videoParm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Portrait height is width/10*6. For example, 1080 gives 648, taller than the 603 set in
        // onCreate.
        videoParm.height = getWidth() / 10 * 6;
        mySurfaceView.setLayoutParams(videoParm);
    }

    private void setViewPager() {
        // Three cards are reused for every page, and position % 3 picks the card for a page. The
        // pager starts at page 498 to match mCurrentIndex.
        CalendarCard[] views = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCard(this, this);
        }
        adapter = new CalendarViewAdapter<>(views);
        mViewPager.setAdapter(adapter);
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

    /**
     * 判断划动的方向
     *
     * @param position
     */
    private void measureDirection(int position) {

        // An equal position leaves the old direction in place, though updateCalendarView resets it
        // after each use.
        if (position > mCurrentIndex) {
            mDirection = SildeDirection.RIGHT;

        } else if (position < mCurrentIndex) {
            mDirection = SildeDirection.LEFT;
        }
        mCurrentIndex = position;
    }

    // 更新日历视图
    private void updateCalendarView(int position) {
        mShowViews = adapter.getAllItems();
        if (mDirection == SildeDirection.RIGHT) {
            // Example: a swipe from page 498 to 499 calls rightSlide on card 499 % 3 = 1.
            mShowViews[position % mShowViews.length].rightSlide();
        } else if (mDirection == SildeDirection.LEFT) {
            mShowViews[position % mShowViews.length].leftSlide();
        }
        mDirection = SildeDirection.NO_SILDE;
    }

    public void cancelOn() {
        // Slides the dialog down by the screen height and pins that offset when the animation
        // ends; the dim overlay hides at once.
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

    @BindView(R.id.rel_bottom_dialog)
    LinearLayout rel_bottom_dialog;
    @BindView(R.id.rel_choice_gaoqing)
    RelativeLayout rel_choice_gaoqing;
    @BindView(R.id.rel_choice_biaoqing)
    RelativeLayout rel_choice_biaoqing;
    @BindView(R.id.rel_choice_live)
    RelativeLayout rel_choice_live;
    @BindView(R.id.rel_choice_video)
    RelativeLayout rel_choice_video;
    @BindView(R.id.rel_alert_video_bottom_dialog_time_confirm)
    RelativeLayout rel_time_confirm;
    @BindView(R.id.rel_alert_video_bottom_dialog_time_cancel)
    RelativeLayout rel_time_cancel;
    @BindView(R.id.rel_month)
    RelativeLayout rel_month;
    @BindView(R.id.rel_time)
    RelativeLayout rel_time;
    @BindView(R.id.view_black)
    View view_black;
    @BindView(R.id.screen_live_left)
    RelativeLayout screen_live_left;
    @BindView(R.id.screen_live_bottom)
    RelativeLayout screen_live_bottom;
    @BindView(R.id.screen_live_right)
    RelativeLayout screen_live_right;
    @BindView(R.id.screen_live_top)
    RelativeLayout screen_live_top;
    @BindView(R.id.monthRela)
    RelativeLayout monthRela;
    @BindView(R.id.timeRela)
    RelativeLayout timeRela;
    @BindView(R.id.monthText)
    TextView monthText;
    @BindView(R.id.monthImage)
    ImageView monthImage;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.timeImage)
    ImageView timeImage;
    @BindView(R.id.iv_biaoqing)
    ImageView iv_biaoqing;
    @BindView(R.id.iv_gaoqing)
    ImageView iv_gaoqing;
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
    private ViewPropertyAnimator dialogAnimator;

    private void initList() {

        // The dialog starts off screen, below its rest position, until onPull slides it up.
        dialogHeiget = getWindowManager().getDefaultDisplay().getHeight();
        rel_bottom_dialog.setTranslationY(dialogHeiget);


        hours = calendar.get(Calendar.HOUR_OF_DAY);
        minutes = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        timeText.setText("时间:" + hours + ":" + minutes);

        list1.setOnScrollListener(this);
        list2.setOnScrollListener(this);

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

        // Puts the current value one row below the top, matching the +1 in onScrollStateChanged.
        // For example, hour 9 selects row 8 as the first visible row.
        list1.setSelection(hours - 1);
        list2.setSelection(minutes - 1);
    }

    /**
     * Creates the root folder and its level-0 directory row only the first time, marked by
     * "patrolInit". It adds a level-1 row for a camera whose name differs from the last stored
     * "patrolDevice" and then resets mPath.
     */
    private void initDatas() {

        // 拿到默认真机路径作为照片存储根目录
        str = FileUtil.getDiskFileDir(this, "DPSMonitor");
        status = 1;
        mPreferences = getSharedPreferences("MainState", MODE_PRIVATE);
        editor = mPreferences.edit();
        boolean init = mPreferences.getBoolean("patrolInit", false);
        if (!init) {
            try {
                parentPath = FileUtil.createFile(str, new String[]{"巡店相册"})[0];
                LogUtil.d("创建头目录:" + parentPath);
                AlbumDir headDir = new AlbumDir(0, 0, "巡店相册",
                        parentPath, "巡店相册",userId);
                if (headDir.save()) {
                    LogUtil.d("目录创建成功-------------------");
                }
                editor.putBoolean("patrolInit", true);


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            parentPath = str + File.separator + "巡店相册";
        }

        LogUtil.d("摄像头:" + deviceName);
        String device = mPreferences.getString("patrolDevice", "");
        if (!deviceName.equals(device)) {
            try {
                String path = FileUtil.createFile(parentPath, new String[]{deviceName})[0];
                // A result equal to "exit" skips saving the directory row.
                if (!path.equals("exit")) {
                    LogUtil.d("创建摄像头目录:" + path);
                    AlbumDir dir = new AlbumDir(0, 1, "巡店相册",
                           path, deviceName, userId);
                    if (dir.save()) {
                        LogUtil.d("目录创建成功-------------------");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            editor.putString("patrolDevice", deviceName);
        }
        editor.apply();
        mPath = new StringBuilder(parentPath);
        mPath.append(File.separator).append(deviceName).append(File.separator);
    }

    private void initView() {
        // Recordings go to a per-channel folder under external storage.
        mySurfaceView.initRecord(Environment.getExternalStorageDirectory()+File.separator+
                                                "demoRecord"+File.separator+"channel"+channel);

        AudioParam audioParam = getAudioParam();
        mVoiceIntercom = new VoiceIntercom(myHandler, audioParam, mContext);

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
                // Releasing the bar restarts the search at the chosen second through secToTime.
                secToTime(mProgress);
            }
        });


        // 加载方向锁数组图片
        mDirections.onInit(new int[]{R.mipmap.up_selected, R.mipmap.down_selected, R.mipmap.left_selected,
                R.mipmap.right_selected, R.mipmap.left_up_selected, R.mipmap.left_down_selected,
                R.mipmap.right_up_selected, R.mipmap.right_down_selected});

        mySurfaceView.setWndTouchType(1);
        mySurfaceView.setOnPTZScrollListener(new MySurfaceView.OnPTZScrollListener() {
            @Override
            public void onPTZScroll(int direction) {
                // Negative directions are ignored, and mbPTZ lets only the first scroll of a
                // gesture send a start command.
                if (direction < 0 || mbPTZ) return;
                Log.v("zk", "direction = "+direction);
                mNetSdk.PTZControl(GlobalData.mLoginId, 0, direction, false, 4, 0, 0);
                mDirections.setVisibility(View.VISIBLE);
                mDirections.setDirection(direction);
                mbPTZ = true;
            }
        });

        mySurfaceView.setOnPTZStopListener(new MySurfaceView.OnPTZStopListener() {
            @Override
            public void onPTZStop(int direction) {
                // Sends the stop for the same direction and hides the direction indicator.
                mNetSdk.PTZControl(GlobalData.mLoginId, 0, direction, true, 4, 0, 0);
                mDirections.setVisibility(View.GONE);
                mbPTZ = false;
            }
        });

    }

    private MySurfaceView.OnPlayBackPosListener onPlayBackPosLs = new MySurfaceView.OnPlayBackPosListener() {

        @Override
        public void onPlayBackPos(int pos) {
            if (pos != -1) {
                Log.v("zk", "pos = " + pos);
            }
            if (pos < 0)
                return;
            // pos is seconds. For example, 3725 gives h 1, m 2, s 5, shown as "01:02:05", and the
            // bar moves to 3725.
            int h = pos / 60 / 60;
            int m = pos % 3600 / 60;
            int s = pos % 3600 % 60;
            String time = String.format("%02d:%02d:%02d", h, m, s);
            Log.v("zk", "pos = " + pos + "  time = " + time);
            mSeekBar.setProgress(pos);
        }

    };

    private int max;
    /**
     * Splits a bar position into time fields and searches again. For example, 5430 gives minutes
     * 90, so hours 1, minutes 30, second 30; 1500 gives 0:25:00. Zero or a negative position does
     * nothing.
     */
    public void secToTime(int pos) {
        if (pos <= 0) {
            return;
        }
        minutes = pos / 60;
        if (minutes < 60) {
            hours = 0;
            second = pos % 60;
        }
        else {
            hours = minutes / 60;
            if (hours > 99)
                return;
            minutes = minutes % 60;
            second = pos - hours * 3600 - minutes * 60;
        }
        liveToVide();
    }
    // 判断序列号格式
    public static boolean isSn(String input) {
        // Whole-string match of exactly 16 ASCII letters or digits.
        return isPatternMatches(input, "^[A-Za-z0-9]{16}$");
    }

    public static boolean isPatternMatches(String input, String regex) {
        // The pattern is compiled on every call.
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(input).matches() ? true : false;
    }

    /**
     * 获取设备 RecyclerView
     */
    private void getPatrolDevice() {

        loadGridDate();

    }

    /**
     * RecyclerView数据加载
     */
    private void loadGridDate() {
        // The camera list comes from ConnectionManager, and alertId marks the current camera in
        // it.
        patroltList = ConnectionManager.getInstance().getPatroltList();

        mRecyclerViewListAdapter = new RecyclerViewListAdapter(this, patroltList);
        mRecyclerViewListAdapter.setAlertId(alertId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView_UnHandleList.setLayoutManager(linearLayoutManager);
        recyclerView_UnHandleList.setAdapter(mRecyclerViewListAdapter);

        mRecyclerViewListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                patrolBean = patroltList.get(position);

                // A tap on the same serial and channel does nothing. Otherwise alarms and the live
                // view stop, the credentials switch, the SDK and surface are set up again, and
                // message 10 makes init() log in to the new camera.
                if (!patrolBean.getVideo().getSerialNum().equals(serial) ||
                        Integer.parseInt(patrolBean.getChannel().getChannel()) - 1 != channel) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mNetSdk.onStopAlarmMsg(true);
                    onStopChnLive();

                    serial = patrolBean.getVideo().getSerialNum();
                    password = patrolBean.getVideo().getPassword();
                    alertId = patrolBean.getId();
                    channel = Integer.parseInt(patrolBean.getChannel().getChannel()) - 1;
                    tv_device_name.setText(patrolBean.getName());
                    mRecyclerViewListAdapter.setAlertId(alertId);
                    mRecyclerViewListAdapter.notifyDataSetChanged();
                    initZoom();
                    refreshData();

                    NetSdk.DevInit();
                    mNetSdk = NetSdk.getInstance();
                    mNetSdk.onStopAlarmMsg(false);
                    mNetSdk.setOnAlarmListener(new NetSdk.OnAlarmListener() {
                        @Override
                        public void onAlarm(long lAlarmHandle, int lDevId, int nAlarmChannel, int nAlarmType, int[] nAlarmData) {
                        }
                    });
                    closeFos();
                    try {
                        fos = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    channel = Integer.parseInt(patrolBean.getChannel().getChannel()) - 1;
                    if (channel < 0){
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
        Log.v("zk", "deviceName = "+deviceName);
        // First strip load; refreshData in onResume reloads it with the title/deviceName key.
        mSource = LitePal.where("belong = ? and type > ?",deviceName,String.valueOf(-1))
                .find(AlbumAudio.class);

        if (mSource == null){
            mSource = new ArrayList<>();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        increaseAudioAdapter = new IncreaseAudioAdapter(this,mRv,mSource,layoutManager);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(increaseAudioAdapter);
    }


    /**
     * 初始化音频参数
     */
    public AudioParam getAudioParam() {
        AudioParam mAudioParam = new AudioParam();
        // 8000 Hz sampling with the channel and sample-size values VoiceIntercom receives.
        mAudioParam.mFrequency = 8000;
        mAudioParam.mChannel = 2;
        mAudioParam.mSampBit = 2;
        return mAudioParam;
    }

    /**
     * 判断选择的时间是否不晚于当前时间
     *
     * @return
     */
    public boolean compareTime() {
        // Compares field by field from year down to minute, against the moment in calendar. It is
        // false only when the pick is later; the same minute passes. For example, 16:05 passes at
        // 16:05:40.
        if (year > calendar.get(Calendar.YEAR)) {
            return false;
        } else if (year == calendar.get(Calendar.YEAR)) {
            if (month > (calendar.get(Calendar.MONTH) + 1)) {
                return false;
            } else if (month == (calendar.get(Calendar.MONTH) + 1)) {
                if (day > calendar.get(Calendar.DAY_OF_MONTH)) {
                    return false;
                } else if (day == calendar.get(Calendar.DAY_OF_MONTH)) {
                    if (hours > calendar.get(Calendar.HOUR_OF_DAY)) {
                        return false;
                    } else if (hours == calendar.get(Calendar.HOUR_OF_DAY)) {
                        if (minutes > calendar.get(Calendar.MINUTE)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    private void play() {

        // Opens the live stream on a worker thread, turns audio on and starts the surface. Message
        // 5 hides the spinner 500 ms later.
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
                mNetSdk.setReceiveCompleteVData(0, true);
                Message msg = Message.obtain();
                msg.what = 5;
                myHandler.sendMessageDelayed(msg,500);

            }
        }).start();

    }

    /**
     * 设置小屏幕隐藏的View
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
     * 设置横屏显示的View
     */
    private void fullScreenViewVisible() {

        tv_city_address.setVisibility(View.VISIBLE);
        btn_continuous_beat.setVisibility(View.VISIBLE);
        btn_screen_cap.setVisibility(View.VISIBLE);
        btn_snap.setVisibility(View.VISIBLE);
        screen_live_right.setVisibility(View.VISIBLE);
        // The zoom bar shows in full screen only for a live session.
        if (ChnLive){
            lin_zoom.setVisibility(View.VISIBLE);
        }else {
            lin_zoom.setVisibility(View.GONE);
        }

    }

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
        Log.v("zk","mDevInfo.ChanNum = "+ mDevInfo.ChanNum);
        // The search uses the clamped channel, and after success channel takes that value too.
        if (channel >= mDevInfo.getAllChnNum()){
            findInfo.nChannelN0 =0;
        }else {
            findInfo.nChannelN0 = channel;
        }
        mplayhandles = mNetSdk.PlayBackByTime(channel, GlobalData.mLoginId, findInfo, 1, 1);
        if (mplayhandles != 0){
            ChnLive = false;
            mPlayState = DATA_VIDEO;
            mySurfaceView.initData();
            channel = findInfo.nChannelN0;
            Toast.makeText(getApplicationContext(), "打开成功", Toast.LENGTH_SHORT).show();

            // The bar spans seconds of the day. For example, a 23:59:59 end gives max 86399, and a
            // 14:30:00 start gives progress 52200.
            max = endTime.getSecond()+endTime.getMinute()*60+endTime.getHour()*3600;
            int progress = startTime.getSecond()+startTime.getMinute()*60+startTime.getHour()*3600;
            Log.v("zk", "max = "+max + "   progress = "+progress);
            mSeekBar.setMax(max);
            mSeekBar.setProgress(progress);
        }else {
            Toast.makeText(getApplicationContext(), "打开失败，请检查输入时间是否正确...", Toast.LENGTH_SHORT).show();
        }
    }

    private void keepImage(){
        // Without a captured frame, nothing is uploaded.
        picture2 = mySurfaceView.OnCapture(mContext,keepImage);
        Log.v("zk", "picture2 = "+picture2);
        if (picture2 != null) {
            Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
        } else {
            return;
        }

        // Upload runs when either token or alertId is non-null. The snapshot is sent as the attach
        // part with alertId as the filename field.
        if (token != null || alertId != null) {
            String url = "http://video.example:8080/a//sys/file/api/upload_file";
            MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg; charset=utf-8");// 上传图片
            MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
            RequestBody fileBody = RequestBody.create(MEDIA_TYPE_JPG, picture2);
            requestBody.addFormDataPart("attach", picture2.getName(), fileBody).addFormDataPart("filename", alertId);
            Request request = new Request.Builder().url(url).post(requestBody.build()).build();
            Thread thread = new Thread() {
                public void run() {
                    try {
                        Response response = ConnectionManager.client.newCall(request).execute();
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        }
                        Gson gson = new Gson();
                        String responseData = response.body().string();
                        HomeNewBean dataListBeen = gson.fromJson(responseData,
                                ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                        String url = (String) dataListBeen.getData();
                        Log.v("zk", "url = " + url);
                        // errcode "0" passes the returned URL through message 6 to saveThumbnail
                        // on the main thread; any other code posts message 1.
                        if (dataListBeen.getErrcode().equals("0")) {

                            Message message = Message.obtain();
                            message.what = 6;
                            message.obj = url;
                            myHandler.sendMessageDelayed(message,0);

                        } else {
                            String errormessage = dataListBeen.getErrmsg();
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = errormessage;
                            message.arg1 = "217".equals(dataListBeen.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(message,0);
                        }

                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            };
            thread.start();

        }
    }

    public void saveThumbnail(String thumbnailUrl) {

        Log.v("zk", "videoId"+patrolBean.getVideo().getId());
        Log.v("zk", "channel"+patrolBean.getChannel().getChannel());
        Log.v("zk", "thumbnailUrl"+thumbnailUrl);


        // Links the uploaded URL to this camera's video id and channel on the server.
        RequestBody req = new FormBody.Builder()
                .add("videoId", patrolBean.getVideo().getId())
                .add("channel", patrolBean.getChannel().getChannel())
                .add("thumbnailUrl", thumbnailUrl)
                .build();

        Request request = new Request.Builder()
                .url("http://video.example:8080/a/videos/videosChannelName/api/saveThumbnail")
                .post(req)
                .build();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    } else {
                        Gson gson = new Gson();
                        String responseData = response.body().string();

                        HomeNewBean<DataListBean> saveurl = gson.fromJson(responseData,
                                ConnectionManager.getInstance().type(HomeNewBean.class, DataListBean.class));
                        Log.v("zk", "saveurl.getErrcode() = "+saveurl.getErrcode());
                        if (saveurl.getErrcode().equals("0")) {

                            Message message = Message.obtain();
                            // The local snapshot is removed only after the server confirms it.
                            ConnectionManager.getInstance().delFile(picture2);

                        } else {
                            String errormessage = saveurl.getErrmsg();
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = errormessage;
                            message.arg1 = "217".equals(saveurl.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(message,0);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    public void onPull() {

        // Slides the dialog up to its rest position and shows the dim overlay, which cancelOn
        // reverses.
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

    private MySurfaceView.MyOneCallBack myOneCallBack = new MySurfaceView.MyOneCallBack() {
        @Override
        public void onClick(int status, MotionEvent event) {
            Log.v("zk", "arg1.getAction() = " + event.getAction());
            Log.v("zk", "isClick = " + isClick);

            // Hiding closes every overlay and both menus. Showing brings back the right panel only
            // in full screen and the left panel only for zoomable cameras.
            if (isClick) {
                screen_live_bottom.setVisibility(View.GONE);
                screen_live_top.setVisibility(View.GONE);
                screen_live_left.setVisibility(View.GONE);
                screen_live_right.setVisibility(View.GONE);
                lin_dialog_video.setVisibility(View.GONE);
                lin_dialog_type.setVisibility(View.GONE);
                isClick = false;
            } else {
                if (isFullScreen){
                    screen_live_right.setVisibility(View.VISIBLE);
                }
                screen_live_bottom.setVisibility(View.VISIBLE);
                if (isZoom.equals("1")){
                    screen_live_left.setVisibility(View.VISIBLE);
                }
                screen_live_top.setVisibility(View.VISIBLE);
                isClick = true;
            }
        }
    };

    /**
     * Toas提示框
     *
     * @param str toast内容
     */
    private Toast mToast;
    /**
     * Reuses one Toast, so a new message replaces the shown text instead of queuing behind it.
     */
    private void toast(String str) {
        if (mToast == null) {
            mToast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(str);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
