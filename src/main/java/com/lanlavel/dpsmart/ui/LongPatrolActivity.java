/*
 * Runs a remote store patrol: live camera video through the NetSdk device library, a list of
 * inspection items marked qualified or not, notes and captured frames per item, and one submitted
 * patrol record. The intent's "type" extra picks the mode: 2 shows a saved record read-only, 1
 * looks the store up on the server, and any other value takes it from ConnectionManager's store
 * list. Each HTTP request and the device login run on their own threads and report back to
 * myHandler by message code, so view changes happen on the main thread. Per-item scores, notes and
 * image URLs live in the shared scoreLists, matched by store, area, item and type 1, and are
 * handed to dm on exit.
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
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.MyAreaAdapter;
import com.lanlavel.dpsmart.adapter.MyCameraAdapter;
import com.lanlavel.dpsmart.adapter.PresetAdapter;
import com.lanlavel.dpsmart.bean.AreaListCommitBean;
import com.lanlavel.dpsmart.bean.ImgListBean;
import com.lanlavel.dpsmart.bean.ItemListBean;
import com.lanlavel.dpsmart.bean.PatrolRecord;
import com.lanlavel.dpsmart.bean.PresetBean;
import com.lanlavel.dpsmart.bean.ScoreList;
import com.lanlavel.dpsmart.bean.SingleAreaListBean;
import com.lanlavel.dpsmart.bean.SinglePatrolBean;
import com.lanlavel.dpsmart.entity.AreaListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.PatrolData;
import com.lanlavel.dpsmart.entity.PatrolListBean;
import com.lanlavel.dpsmart.entity.ScoreListBean;
import com.lanlavel.dpsmart.entity.StoreListSBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.xm.ChnInfo;
import com.xm.DevInfo;
import com.xm.GlobalData;
import com.xm.NetSdk;
import com.xm.utils.OutputDebug;
import com.xm.video.MySurfaceView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 巡视 大
 */
public class LongPatrolActivity extends AppCompatActivity implements View.OnTouchListener {
    private Context mContext;
    private Toast mToast;
    /**
     * Tracks the landscape mode entered through the screen button or an orientation change; the
     * back key and the screen button read it to decide whether to shrink the video or leave.
     */
    private boolean isFullScreen = false;
    /**
     * Indexes from the intent in the default mode: group picks the store in ConnectionManager's
     * list and child the area inside it; child changes on each area tap.
     */
    private int group = 0, child = 0;
    private NetSdk mNetSdk = null;
    /**
     * Stream opened on the file at path whenever a camera is set up, and closed through closeFos
     * before reopening and in onDestroy.
     */
    private FileOutputStream fos;
    /**
     * Fixed path of the file behind fos.
     */
    private String path = "/sdcard/MyH264.h264";
    private File file = new File(path);
    private SharedPreferences sp;
    private String domainName;
    private int channel;
    private DevInfo mDevInfo = new DevInfo();
    /**
     * Copy of the Socketstyle chosen in onLogin, passed again as the last login argument.
     */
    private int mSocketStyle = 0;
    /**
     * Handle returned by onRealPlay for the running stream; 0 means none, which is why each stop
     * path checks it and resets it to 0 after onStopRealPlay.
     */
    private long mplayhandles;
    private int mPlayState;
    /**
     * Stream index put into ChnInfo.nStream; starts at 1 and onChangeStream flips it between 1 and
     * 0.
     */
    private int miStreamType = 1;
    /**
     * The current camera's isZoom flag as text; "1" lets initZoom and the video tap callback show
     * the left control panel.
     */
    private String isZoom;
    /**
     * URLs for the picture strip of the item being edited, newest first; the last entry is drawn
     * as the capture button rather than loaded.
     */
    private ArrayList<String> mSource;
    private PatrolLongPicAdapter adapter;
    private String port;
    private List<ScoreListBean> scoreList;
    private MyScoreAdapter scoreAdapter;
    private MyCameraAdapter cameraAdapter;
    private String id;
    private boolean isNewRecord;
    private CreateByBean createBy;
    private String createDate;
    private String updateDate;
    private String patrolParaId;
    private String name;
    private String presetPointNo;
    private String icon;
    @BindView(R.id.mySurfaceView)
    MySurfaceView mySurfaceView;
    @BindView(R.id.long_patrol_lin_dialog)
    LinearLayout long_patrol_lin_dialog;
    @BindView(R.id.long_patrol_iv_screen)
    ImageView long_patrol_iv_screen;
    @BindView(R.id.screen_live_bottom)
    RelativeLayout screen_live_bottom;
    @BindView(R.id.screen_live_left)
    RelativeLayout screen_live_left;
    @BindView(R.id.recycle_region)
    RecyclerView recycle_region;
    @BindView(R.id.recycle_score)
    RecyclerView recycle_score;
    @BindView(R.id.recycle_camera)
    RecyclerView recycle_camera;
    @BindView(R.id.recycle_image)
    RecyclerView recycle_image;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.long_patrol_iv_back)
    ImageView long_patrol_iv_back;
    @BindView(R.id.move_right)
    ImageView moveRight;
    @BindView(R.id.move_left)
    ImageView moveLeft;
    @BindView(R.id.move_down)
    ImageView moveDown;
    @BindView(R.id.move_up)
    ImageView moveUp;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.long_patrol_view)
    View long_patrol_view;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.ed_detail)
    EditText ed_detail;
    @BindView(R.id.iv_up)
    ImageView iv_up;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.lin_dialog_video)
    LinearLayout lin_dialog_video;
    @BindView(R.id.lin_dialog_type)
    LinearLayout lin_dialog_type;
    @BindView(R.id.btn_definition)
    Button btn_definition;
    @BindView(R.id.iv_gaoqing)
    ImageView iv_gaoqing;
    @BindView(R.id.iv_biaoqing)
    ImageView iv_biaoqing;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.preset_fr)
    FrameLayout preset_fr;
    @BindView(R.id.preset_list)
    RecyclerView preset_list;
    @BindView(R.id.ll_preset)
    LinearLayout ll_preset;
    @BindView(R.id.set_preset)
    RelativeLayout set_preset;
    @BindView(R.id.preset_view)
    RelativeLayout presetView;
    @BindView(R.id.cancel_setting)
    ImageView cancelSetting;
    @BindView(R.id.btn_preset)
    Button btn_preset;
    PresetAdapter presetAdapter;
    @BindView(R.id.preset_name)
    EditText preset_name;
    @BindView(R.id.pbLarge)
    ProgressBar mProgressBar;
    private int type;
    private String storeId, recordId, storeName, beginDate, endDate;
    private PatrolRecord patrolRecord;
    private String areaId;
    private List<AreaListBean> areaList;
    private MyAreaAdapter areaAdapter;
    private List<StoreListSBean> storeList;
    private StoreListSBean storeBean;
    private DeviceManager dm;
    /**
     * scoreLists is the shared per-item list taken from dm in initView and edited in place;
     * localScoreList is scratch space that several methods clear and refill with filtered entries
     * before counting or saving them.
     */
    private List<ScoreList> localScoreList, scoreLists;
    /**
     * Id of the item whose detail sheet is open; the confirm button, the upload result and picture
     * deletion use it to find that item's entry in scoreLists.
     */
    private String itemId;
    private ArrayList<AreaListCommitBean> areaLists;
    private String serial;
    private String password;
    private List<PatrolListBean> patroltList;
    private String token;
    private String userId;
    /**
     * url holds a '|'-joined image list read from or written to a scoreLists entry, and detail
     * that entry's note; both are shared scratch fields that each handler reloads before use.
     */
    private String url, detail;
    /**
     * Set by pull and cleared by cancelpull to mirror whether the detail sheet is on screen.
     */
    private boolean isPopShowH;
    @BindView(R.id.ed_back)
    ImageView edBack;
    /**
     * Percentage score from the intent in modes 1 and 2; mode 2 scales it by scoreSize to show
     * points.
     */
    private float score;
    /**
     * Number of scoring items the store has, set by message 8; commit refuses to submit while
     * fewer entries than this are recorded.
     */
    private int scoreSize;
    private SinglePatrolBean singlePatrolBean;
    private List<SingleAreaListBean> singAreaList;
    private MySingAreaAdapter mySingAreaAdapter;
    private MySingScoreAdapter singScoreAdapter;
    private PatrolListBean patrolBean;
    /**
     * Written by getPermission's worker thread from the server's presetConf flag; case 12 reads
     * it, and while it is false the preset grid is put in MODULE_NOT_PERMISSION.
     */
    private boolean isPointSetting;
    /**
     * Whether the quality chooser opened by btn_definition is showing; onChangeStream resets it
     * after a choice.
     */
    private boolean isBiaoqing = false;
    /**
     * Length in milliseconds of the detail sheet's slide in pull and cancelpull.
     */
    final int duration = 500;
    private File picture = null;
    /**
     * Preset number passed to PTZ calls and to setPresetPoint; set from a tapped preset or from
     * getAddPointId for a new one.
     */
    private int pointId = 0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public CreateByBean getCreateBy() {
        return createBy;
    }

    public void setCreateBy(CreateByBean createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getPatrolParaId() {
        return patrolParaId;
    }

    public void setPatrolParaId(String patrolParaId) {
        this.patrolParaId = patrolParaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPresetPointNo() {
        return presetPointNo;
    }

    public void setPresetPointNo(String presetPointNo) {
        this.presetPointNo = presetPointNo;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Reads domainName, token, port and userId from the private "device" preferences, each falling
     * back to an empty string, then sizes the video, builds the views for the chosen mode and
     * starts the preset permission query. initView reads token and dm, so both are set before it
     * runs; initAdapter creates the picture adapter that upload results and score rows later fill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_patrol);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;
        sp = this.getSharedPreferences("device", Context.MODE_PRIVATE);
        domainName = sp.getString("domainName", "");
        token = sp.getString("token", "");
        port = sp.getString("port", "");
        userId = sp.getString("userId", "");
        dm = DeviceManager.getInstance();
        // dm is initialised for this user before initView calls dm.getScoreList.
        dm.init(mContext, userId);
        initVideoSize();
        initView();
        initAdapter();

        // The answer sets isPointSetting, which decides whether the preset grid allows editing
        // when message 12 builds it.
        getPermission("presetConf");
    }

    /**
     * After onStop, repeats the login and playback for the camera already chosen; on the first
     * start mNetSdk is still null because the camera list has not arrived, so nothing happens
     * here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mNetSdk == null) {
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        init();
    }

    /**
     * Stops alarm delivery and the live stream while the activity is hidden; onStart logs in and
     * plays again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mNetSdk == null) {
            return;
        }
        mNetSdk.onStopAlarmMsg(true);
        onStopChnLive();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing message 10 breaks the timer loop, which otherwise reposts itself every second
        // through startTime and keeps updating tv_time.
        myHandler.removeMessages(10);
        if (mNetSdk == null) {
            return;
        }
        mNetSdk.onStopAlarmMsg(true);
        onStopChnLive();
        closeFos();
    }

    /**
     * Registers the swipe listener on the video surface, runs the blocking device login on a
     * background thread and then posts message 4, so play and the disconnect listener start on the
     * main thread once GlobalData.mLoginId holds the result.
     */
    private void init() {
        new Thread() {

            @Override
            public void run() {
                mySurfaceView.setWndTouchType(1);
                // Swipe directions 2 and 3 become messages 6 and 7, which step to the next or
                // previous camera in patroltList; other non-negative directions are only logged
                // and negative ones ignored.
                mySurfaceView.setOnPTZScrollListener(new MySurfaceView.OnPTZScrollListener() {
                    @Override
                    public void onPTZScroll(int direction) {
                        if (direction < 0) {
                            return;
                        }
                        Log.v("zk", "direction = " + direction);
                        if (direction == 2) {
                            Message message = Message.obtain();
                            message.what = 6;
                            myHandler.sendMessage(message);
                        } else if (direction == 3) {
                            Message message = Message.obtain();
                            message.what = 7;
                            myHandler.sendMessage(message);
                        }
                    }
                });
                // onLogin returns only after the SDK call gives a login id, so message 4 always
                // follows a finished attempt.
                onLogin();
                Message message = Message.obtain();
                message.what = 4;
                myHandler.sendMessage(message);
            }
        }.start();

    }

    /**
     * Fills mDevInfo from the preferences and the selected camera, logs in and stores the id in
     * GlobalData.mLoginId, where message 4, the PTZ calls and the disconnect listener read it.
     * serial and password must already be set by a camera selection; this runs on init's worker
     * thread.
     */
    private void onLogin() {
        mDevInfo.Ip = domainName;
        // An empty port falls back to 9500; a non-numeric saved port makes parseInt throw
        // NumberFormatException on the worker thread.
        if (!port.equals("")) {
            mDevInfo.TCPPort = Integer.parseInt(port);
        } else {
            mDevInfo.TCPPort = 9500;
        }
        // The camera's serial number is passed as the user name, encoded with getBytes' platform
        // default charset.
        mDevInfo.UserName = serial.getBytes();
        mDevInfo.PassWord = password;
        // A host that is exactly 16 letters or digits is treated as a device serial and uses
        // socket style 2; anything else, such as a dotted host name, uses 0.
        if (isSn(mDevInfo.Ip)) {
            mDevInfo.Socketstyle = 2;
        } else {
            mDevInfo.Socketstyle = 0;
        }
        mSocketStyle = mDevInfo.Socketstyle;
        int[] error = new int[1];
        // Case 4 treats a returned id of 0 as a failed login.
        GlobalData.mLoginId = mNetSdk.onLoginDevNat(channel, mDevInfo, error, mSocketStyle);
        mNetSdk.SetupAlarmChan(GlobalData.mLoginId);
        mNetSdk.SetAlarmMessageCallBack();
        OutputDebug.OutputDebugLogE("DemoMainActivity", "chnNum:" + mDevInfo.DigChannel);
    }
    /**
     * Example: "AB12CD34EF56GH78" matches, while "AB12-CD34" fails on both its length and the
     * dash.
     */
    public static boolean isSn(String sn) {
        return isPatternMatches(sn, "^[A-Za-z0-9]{16}$");
    }

    /**
     * matches() requires the whole input to fit the pattern, unlike find(); the pattern is
     * compiled again on every call.
     */
    public static boolean isPatternMatches(String input, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    /**
     * Screen height read in initView; the detail sheet rests translated down by this much while
     * hidden.
     */
    private int dialogHeight;

    /**
     * Slides the detail sheet up to its laid-out position and shows long_patrol_view behind it,
     * whose click closes the sheet again.
     */
    public void pull() {
        isPopShowH = true;
        long_patrol_lin_dialog.setVisibility(View.VISIBLE);
        ViewPropertyAnimator downviewPropertyAnimator = long_patrol_lin_dialog.animate().translationY(0).setDuration(duration);
        // The end listener pins the translation at 0 so the sheet finishes exactly in place.
        downviewPropertyAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                long_patrol_lin_dialog.setTranslationY(0);
            }
        });
        downviewPropertyAnimator.start();
        long_patrol_view.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of pull: slides the sheet down by dialogHeight, off screen, and hides the backdrop at
     * once rather than after the animation.
     */
    public void cancelpull() {
        isPopShowH = false;
        ViewPropertyAnimator downviewPropertyAnimator = long_patrol_lin_dialog.animate().translationY(dialogHeight)
                .setDuration(duration);
        downviewPropertyAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                long_patrol_lin_dialog.setTranslationY(dialogHeight);
            }
        });
        downviewPropertyAnimator.start();
        long_patrol_view.setVisibility(View.GONE);
    }

    /**
     * Stops the surface's rendering and, if a stream handle is held, closes that stream in the
     * SDK; used before switching camera or area and from onStop and onDestroy.
     */
    private void onStopChnLive() {
        mySurfaceView.onStop();
        Log.v("zk", "mplayhandles直播 = " + mplayhandles);
        if (mplayhandles != 0) {
            mNetSdk.onStopRealPlay(mplayhandles);
            mplayhandles = 0;
        }
    }

    /**
     * Closes and forgets the current output stream; with fos already null it does nothing, so
     * every camera switch can call it before reopening.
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
     * Returns the current local time as yyyy-MM-dd HH:mm:ss text, used for the record's begin and
     * end dates and each entry's end time.
     */
    private String getTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long currentSecond = System.currentTimeMillis();
        String format = formatter.format(new Date(currentSecond));
        return format;
    }

    /**
     * Sets up the static parts, then branches on the intent's type. Mode 2 hides commit and loads
     * a saved record; mode 1 fetches every store and waits for message 33 to pick this one; other
     * values take the store directly and build the area tabs, score list, video and timer at once.
     * Modes 1 and 2 both read their id from the extra named "storeId".
     */
    private void initView() {
        preset_fr.setVisibility(View.GONE);
        WindowManager wm = this.getWindowManager();
        // getHeight on the default display is the full screen height, so translating the sheet by
        // it places the sheet below the visible area until pull runs.
        dialogHeight = wm.getDefaultDisplay().getHeight();
        long_patrol_lin_dialog.setTranslationY(dialogHeight);
        localScoreList = new ArrayList<>();
        // This list is kept and edited in place; exit paths hand it, or a filtered copy, back to
        // dm.
        scoreLists = dm.getScoreList();
        //初始化一条巡视记录表
        beginDate = getTime();
        // The record's begin date is the moment the screen opened; commit later adds end date,
        // areas and elapsed seconds.
        patrolRecord = new PatrolRecord();
        patrolRecord.setBeginDate(beginDate);
        Intent intent = getIntent();
        // getExtras() has to be non-null here; an intent with no extras makes this line throw
        // NullPointerException.
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            recordId = intent.getExtras().getString("storeId");
            score = intent.getExtras().getFloat("score");
            btn_commit.setVisibility(View.GONE);
            getPatrolRecord(recordId);
        } else if (type == 1) {
            recordId = intent.getExtras().getString("storeId");
            score = intent.getExtras().getFloat("score");
            getAllStore();
        } else {
            group = intent.getExtras().getInt("group");
            child = intent.getExtras().getInt("child");
            // group indexes ConnectionManager's cached store list, so the caller must pass a
            // position inside it.
            storeBean = ConnectionManager.getInstance().getStoreList().get(group);
            storeName = storeBean.getName();
            Log.v("zk", "storeBean.getId() = " + storeBean.getId());
            getScoreSize(storeBean.getId());
            storeId = storeBean.getId();
            areaList = storeBean.getAreaList();
            areaLists = new ArrayList<>();
            patrolRecord.setStoreId(storeBean.getId());
            // The area tabs start with child selected, matching the area whose cameras are loaded
            // below.
            areaAdapter = new MyAreaAdapter(mContext, areaList, child);
            LinearLayoutManager areaLayout = new LinearLayoutManager(this);
            areaLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycle_region.setLayoutManager(areaLayout);
            recycle_region.setAdapter(areaAdapter);
            // Restores the elapsed time saved for this store before startTime begins counting, so
            // a reopened patrol continues from its old duration.
            getOldTime();
            scoreList = new ArrayList<>();
            scoreAdapter = new MyScoreAdapter(mContext, scoreList);
            LinearLayoutManager scoreLayout = new LinearLayoutManager(this);
            scoreLayout.setOrientation(LinearLayoutManager.VERTICAL);
            recycle_score.setLayoutManager(scoreLayout);
            recycle_score.setAdapter(scoreAdapter);
            // areaId must name the selected area before getScore runs and before message 3
            // arrives, because IsCheck, IsExist and setList key entries by it.
            areaId = storeBean.getAreaList().get(child).getId();
            // Switching area hides the preset panel, stops the current stream and reloads cameras
            // and items; getVideo updates storeId and areaId before getScore reads them.
            areaAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    child = position;
                    preset_fr.setVisibility(View.GONE);
                    areaAdapter.setSelect(position);
                    if (mNetSdk != null) {
                        onStopChnLive();
                    }
                    getVideo(group, child);
                    getScore();
                }
            });
            // Initial load for the preselected area: cameras arrive as message 2 and items as
            // message 3.
            getVideo(group, child);
            getScore();
            // Starts the one-second tick loop driven by message 10.
            startTime();
        }
    }
    /**
     * Applies the current camera's flags: isZoom "1" shows the left control panel and isCloud "0"
     * hides the preset button. patrolBean must be set first, and a null flag string makes equals
     * throw.
     */
    private void initZoom() {
        isZoom = patrolBean.getIsZoom();
        if (isZoom.equals("1")) {
            screen_live_left.setVisibility(View.VISIBLE);
        } else {
            screen_live_left.setVisibility(View.GONE);
        }
        if (patrolBean.getIsCloud().equals("0")) {
            btn_preset.setVisibility(View.GONE);
        } else {
            btn_preset.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Builds the horizontal picture strip inside the detail sheet; tapping its last item, which
     * the adapter draws as the camera icon, captures and uploads a frame.
     */
    private void initAdapter() {
        mSource = new ArrayList<>();
        adapter = new PatrolLongPicAdapter(mContext, mSource);
        recycle_image.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycle_image.setAdapter(adapter);
        // Adds a 5-pixel gap to the right of every picture except the last, and no other spacing.
        recycle_image.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int itemCount = adapter.getItemCount();
                int pos = parent.getChildAdapterPosition(view);
                outRect.left = 0;
                outRect.top = 0;
                outRect.bottom = 0;
                if (pos == itemCount - 1) {
                    outRect.right = 0;
                } else {
                    outRect.right = 5;
                }
            }
        });

        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.v("zk", "view = " + v);
                // Only the trailing slot reacts; taps on existing pictures do nothing here.
                if (position == mSource.size() - 1) {
                    keepImage();
                }
            }
        });
    }

    /**
     * Mode 2 loader: posts the record id and hands the parsed SinglePatrolBean to message 22, or
     * the server's error text to message 1. A non-2xx response is closed and turned into an
     * IOException, which is only printed, leaving the screen without data.
     */
    private void getPatrolRecord(String patrolRecordId) {
        Log.v("zk", "recordId = " + patrolRecordId);
        if (token == null)
            return;
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("recordId", patrolRecordId)
                .build();
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/patrol/patrolRecord/api/get")
                .post(requestBody)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // Throwing inside the try sends HTTP status failures to the same catch as
                    // network errors.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String json = response.body().string();
                    Gson gson = new Gson();
                    // A ParameterizedType lets Gson fill the generic HomeNewBean's data with
                    // SinglePatrolBean, which a plain class token would lose to type erasure.
                    ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, SinglePatrolBean.class);
                    HomeNewBean<SinglePatrolBean> list = gson.fromJson(json, type);
                    String errcode = list.getErrcode();
                    if (errcode.equals("0")) {
                        Message message = Message.obtain();
                        message.what = 22;
                        message.obj = list.getData();
                        // A delay of 0 queues the message like sendMessage, so the handler runs it
                        // on the main thread.
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = list.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        // arg1 is 217 when the server's error code is "217"; case 1 shows no toast
                        // for it.
                        message.arg1 = "217".equals(list.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Mode 1 loader: fetches the whole store list as List<StoreListSBean> and passes it to message
     * 33, which picks the store whose id equals recordId.
     */
    private void getAllStore() {
        if (token == null)
            return;
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("isRemote", "1")
                .build();
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/sys/office/api/getStoreByAreaId")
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
                    String json = response.body().string();
                    Gson gson = new Gson();
                    // The nested type is built in two steps, List<StoreListSBean> first and then
                    // HomeNewBean of that list.
                    ParameterizedType type2 = ConnectionManager.getInstance().type(List.class, StoreListSBean.class);
                    ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, type2);
                    HomeNewBean<List<StoreListSBean>> list = gson.fromJson(json, type);
                    String errcode = list.getErrcode();
                    if (errcode.equals("0")) {
                        Message message = Message.obtain();
                        message.what = 33;
                        message.obj = list.getData();
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = list.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(list.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Main-thread dispatcher for worker results. Codes: 1 error, 2 cameras, 3 scoring items, 4
     * login done, 5 playback started, 6 and 7 next and previous camera, 8 item count, 9 uploaded
     * image, 10 timer tick, 11 submitted, 12 presets, 13 preset saved, 14 preset deleted, 22 saved
     * record, 33 store list. Messages are handled in the order workers post them, not the order
     * requests were made.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String errmsg = (String) msg.obj;
                    // Errors flagged 217 are dropped silently; every other error text is shown.
                    if (msg.arg1 != 217) {
                        toast(errmsg);
                    }
                    break;
                case 2:
                    patroltList = (List<PatrolListBean>) msg.obj;
                    // An empty or missing camera list stops here with a toast and leaves mNetSdk
                    // as it was, so onStart and onStop keep skipping their device work when no
                    // camera was ever set up.
                    if (patroltList == null || patroltList.isEmpty()) {
                        toast("没有设备");
                        return;
                    }
                    // A new adapter per list with index 0 selected, matching the first camera
                    // started below.
                    cameraAdapter = new MyCameraAdapter(mContext, patroltList, 0);
                    LinearLayoutManager cameraLayout = new LinearLayoutManager(mContext);
                    cameraLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recycle_camera.setLayoutManager(cameraLayout);
                    recycle_camera.setAdapter(cameraAdapter);
                    // A tapped camera goes through the same steps as the first one below: stop the
                    // stream, point number, serial, password and patrolBean at it, initialise the
                    // SDK, reopen fos, derive the channel and start init.
                    cameraAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            cameraAdapter.setSelect(position);
                            if (mNetSdk != null) {
                                onStopChnLive();
                            }
                            number = position;
                            serial = patroltList.get(position).getVideo().getSerialNum();
                            password = patroltList.get(position).getVideo().getPassword();
                            patrolBean = patroltList.get(position);
                            initZoom();
                            // DevInit is called before getInstance on each camera setup, here and
                            // in cases 6 and 7.
                            NetSdk.DevInit();
                            mNetSdk = NetSdk.getInstance();
                            // Alarm delivery is enabled with false here and disabled with true in
                            // onStop, onDestroy and the swipe cases.
                            mNetSdk.onStopAlarmMsg(false);
                            mNetSdk.setOnAlarmListener(new NetSdk.OnAlarmListener() {
                                @Override
                                public void onAlarm(long lLoginID, int nMsgType, int nChn, int nAlarmType, int[] nAlarm) {

                                }
                            });
                            closeFos();
                            try {
                                fos = new FileOutputStream(file);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            // The server's channel number is decremented, so "1" becomes 0; "0" or
                            // less gives a negative channel, which shows a toast and stops before
                            // init, and a non-numeric value makes parseInt throw.
                            channel = Integer.parseInt(patroltList.get(position).getChannel().getChannel()) - 1;
                            if (channel < 0) {
                                toast("不存在该摄像头");
                                return;
                            }
                            // The surface is bound to the channel and to myOneCallBack, which
                            // toggles the overlay on taps, before init logs in.
                            mySurfaceView.init(mContext, channel);
                            mySurfaceView.setOneCallBack(myOneCallBack);
                            mProgressBar.setVisibility(View.VISIBLE);
                            init();
                        }
                    });
                    // Without a tap, playback starts with the first camera.
                    number = 0;
                    serial = patroltList.get(0).getVideo().getSerialNum();
                    password = patroltList.get(0).getVideo().getPassword();
                    patrolBean = patroltList.get(0);
                    initZoom();
                    NetSdk.DevInit();
                    mNetSdk = NetSdk.getInstance();
                    mNetSdk.onStopAlarmMsg(false);
                    mNetSdk.setOnAlarmListener(new NetSdk.OnAlarmListener() {
                        @Override
                        public void onAlarm(long lLoginID, int nMsgType, int nChn, int nAlarmType, int[] nAlarm) {

                        }
                    });
                    closeFos();
                    try {
                        fos = new FileOutputStream(file);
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
                    init();
                    break;
                // The list the adapter currently shows is emptied before the field is replaced by
                // the new result.
                case 3:
                    scoreList.clear();
                    scoreList = (List<ScoreListBean>) msg.obj;
                    if (scoreList == null) {
                        scoreList = new ArrayList<>();
                    }
                    // Each item's qualified state comes from its cached scoreLists entry, or 1
                    // when this area has none for it, so unscored items first appear qualified.
                    for (int i = 0; i < scoreList.size(); i++) {
                        scoreList.get(i).setQualified(IsCheck(scoreList.get(i), scoreLists));
                    }
                    // setList also adds a scoreLists entry for every item not yet recorded for
                    // this store and area.
                    scoreAdapter.setList(scoreList);
                    break;
                case 4:
                    // A login id of 0 only shows a failure toast; otherwise playback starts and a
                    // disconnect listener is registered.
                    if (GlobalData.mLoginId != 0) {
                        play();
                        mNetSdk.setOnDisConnectListener(new NetSdk.OnDisConnectListener() {

                            @Override
                            public void onDisConnect(int lCommand, long lLoginID, byte[] pchDVRIP, long nDVRPort) {
                                // Any disconnect stops the live stream; only one for the current
                                // login also clears GlobalData.mLoginId and turns off
                                // complete-frame delivery, so later PTZ calls pass 0 as the login.
                                if (lLoginID == GlobalData.mLoginId) {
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
                // Posted 500 ms after playback starts; it re-enables camera swipes through isDone
                // and hides the progress bar.
                case 5:
                    isDone = true;
                    mProgressBar.setVisibility(View.GONE);
                    break;
                // Next camera on a swipe. isDone drops further swipes until message 5 from the new
                // playback arrives; with a single camera the flag is restored and nothing changes.
                case 6:
                    Log.v("zk", "isDone = " + isDone);
                    Log.v("zk", "patroltList.size() = " + patroltList.size());
                    Log.v("zk", "number = " + number);
                    if (isDone) {
                        isDone = false;
                    } else {
                        return;
                    }
                    if (patroltList.size() == 1) {
                        isDone = true;
                        break;
                    }
                    // Wraps around: with 4 cameras, number 3 goes to 0, otherwise it grows by one.
                    if (number == (patroltList.size() - 1)) {
                        number = 0;
                    } else {
                        number++;
                    }
                    // The highlight moves first, then the old stream and alarm delivery stop and
                    // the new camera is set up as a tap in case 2 would.
                    cameraAdapter.setSelect(number);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mNetSdk.onStopAlarmMsg(true);
                    onStopChnLive();
                    closeFos();
                    serial = patroltList.get(number).getVideo().getSerialNum();
                    password = patroltList.get(number).getVideo().getPassword();
                    patrolBean = patroltList.get(number);
                    initZoom();
                    NetSdk.DevInit();
                    mNetSdk = NetSdk.getInstance();
                    mNetSdk.onStopAlarmMsg(false);
                    mNetSdk.setOnAlarmListener(new NetSdk.OnAlarmListener() {
                        @Override
                        public void onAlarm(long lLoginID, int nMsgType, int nChn, int nAlarmType, int[] nAlarm) {

                        }
                    });
                    try {
                        fos = new FileOutputStream(file);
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
                // Previous camera on a swipe, with the same gate and setup as case 6.
                case 7:
                    Log.v("zk", "isDone = " + isDone);
                    Log.v("zk", "patroltList.size() = " + patroltList.size());
                    Log.v("zk", "number = " + number);
                    if (isDone) {
                        isDone = false;
                    } else {
                        return;
                    }
                    if (patroltList.size() == 1) {
                        isDone = true;
                        break;
                    }
                    // Wraps the other way: with 4 cameras, number 0 becomes 3.
                    if (number == 0) {
                        number = patroltList.size() - 1;
                    } else {
                        number--;
                    }
                    cameraAdapter.setSelect(number);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mNetSdk.onStopAlarmMsg(true);
                    onStopChnLive();
                    closeFos();
                    serial = patroltList.get(number).getVideo().getSerialNum();
                    password = patroltList.get(number).getVideo().getPassword();
                    patrolBean = patroltList.get(number);
                    initZoom();
                    NetSdk.DevInit();
                    mNetSdk = NetSdk.getInstance();
                    mNetSdk.onStopAlarmMsg(false);
                    mNetSdk.setOnAlarmListener(new NetSdk.OnAlarmListener() {
                        @Override
                        public void onAlarm(long lLoginID, int nMsgType, int nChn, int nAlarmType, int[] nAlarm) {

                        }
                    });
                    try {
                        fos = new FileOutputStream(file);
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
                // In mode 2 the record is finished, so progress reads scoreSize of scoreSize and
                // the points are the saved percentage scaled to the item count and truncated:
                // score 80 with 12 items gives 9.6, shown as 9. Other modes only store scoreSize
                // here and let the score rows write the texts.
                case 8:
                    scoreSize = (int) msg.obj;
                    Log.v("zk", "scoreSize = " + scoreSize);
                    if (type == 2) {
                        int getScore = (int) (score * scoreSize / 100);
                        tv_progress.setText("进度 " + scoreSize + "/" + scoreSize);
                        tv_score.setText("得分 " + getScore + "/" + scoreSize);
                    }
                    break;
                // Finds the open item's stored image list, appends the new URL after a '|', writes
                // it back and rebuilds the strip newest first. Example: stored "a|b" plus upload
                // "c" gives "a|b|c" and a strip of c, b, a, with a in the trailing capture slot.
                // With nothing stored, string concatenation makes the first segment the text
                // "null", which then sits in that slot.
                case 9:
                    //给进度添加图片
                    for (int i = 0; i < scoreLists.size(); i++) {
                        if (scoreLists.get(i).getStoreId().equals(storeId) && scoreLists.get(i).getAreaId().equals(areaId) && scoreLists.get(i).getItemId().equals(itemId)&&scoreLists.get(i).getType()==1) {
                            url = scoreLists.get(i).getImgUrl();
                        }
                    }
                    // setSource below points the adapter at this refilled list and redraws it.
                    mSource.clear();
                    String urlStr = (String) msg.obj;
                    url = url + "|" + urlStr;
                    for (int i = 0; i < scoreLists.size(); i++) {
                        if (scoreLists.get(i).getStoreId().equals(storeId) && scoreLists.get(i).getAreaId().equals(areaId) && scoreLists.get(i).getItemId().equals(itemId)&&scoreLists.get(i).getType()==1) {
                            scoreLists.get(i).setImgUrl(url);
                        }
                    }
                    String[] str = url.split("\\|");
                    for (int i = str.length - 1; i >= 0; i--) {
                        mSource.add(str[i]);
                    }
                    adapter.setSource(mSource);
                    // The score rows redraw so each thumbnail shows its item's newest picture, the
                    // last '|' segment.
                    scoreAdapter.notifyDataSetChanged();
                    break;
                // Timer tick: shows the elapsed time and schedules the next tick; onDestroy
                // removes message 10 to end the loop.
                case 10:
                    tv_time.setText("时间 " + getFormatHMS(currentSecond));
                    startTime();
                    break;
                case 11:
                    String message = (String) msg.obj;
                    toast(message);
                    localScoreList.clear();
                    // After a successful submit, keeps every entry of other stores and this
                    // store's entries whose type is not 1, so this patrol's scores are dropped
                    // from the saved list before the screen closes.
                    for (int i = 0; i < scoreLists.size(); i++) {
                        if (!scoreLists.get(i).getStoreId().equals(storeId) || (scoreLists.get(i).getStoreId().equals(storeId) && scoreLists.get(i).getType() != 1)) {
                            localScoreList.add(scoreLists.get(i));
                        }
                    }
                    dm.setScoreList(localScoreList);//设置缓存
                    dm.saveDeviceData(userId);
                    finish();
                    break;
                // Builds the three-column preset grid. The adapter is put in MODULE_SET, then
                // MODULE_NOT_PERMISSION if preset editing was not granted, including when the
                // permission answer has not arrived; a missing list shows an empty grid.
                case 12:
                    List<PresetBean> list1 = (List<PresetBean>) msg.obj;
                    GridLayoutManager layoutmanager = new GridLayoutManager(LongPatrolActivity.this, 3);
                    preset_list.setLayoutManager(layoutmanager);
                    presetAdapter = new PresetAdapter(LongPatrolActivity.this);
                    if (list1 == null) {
                        list1 = new ArrayList<>();
                    }
                    presetAdapter.setList(list1);
                    presetAdapter.setModule(PresetAdapter.MODULE_SET);
                    if (!isPointSetting) {
                        presetAdapter.setModule(PresetAdapter.MODULE_NOT_PERMISSION);
                    }
                    preset_list.setAdapter(presetAdapter);
                    presetAdapter.notifyDataSetChanged();
                    //调用预置位
                    presetAdapter.setItemClickListener(new PresetAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view) {
                            // A tap sends a PTZ call with code 19L and the preset's number;
                            // presetPointNo must be a decimal string or Integer.valueOf throws.
                            pointId = Integer.valueOf(presetAdapter.getList().get(position).getPresetPointNo());
                            mNetSdk.PTZControl(GlobalData.mLoginId, 0, 19L, false, pointId, 0, 0);
                            // In add mode the tap also opens the edit form filled with the
                            // preset's name; preset_module 1 and adapterPosion make setPresetPoint
                            // include this preset's id in its request.
                            if (presetAdapter.getModule() == PresetAdapter.MODULE_ADD) {
                                //隐藏获取的view，显示设置的view
                                ll_preset.setVisibility(View.GONE);
                                cancelSetting.setVisibility(View.GONE);
                                set_preset.setVisibility(View.VISIBLE);
                                preset_name.setText(presetAdapter.getList().get(position).getName());
                                preset_module = 1;
                                adapterPosion = position;
                            }
                        }
                    });
                    // The add tile works in two steps: in MODULE_SET a tap switches to MODULE_ADD
                    // and shows the cancel button; in MODULE_ADD a tap opens the empty form for a
                    // new preset numbered by getAddPointId.
                    presetAdapter.setOnAddPicClickListener(new PresetAdapter.onAddItemClickListener() {
                        @Override
                        public void onAddItemClick(int module) {
                            //显示删除按钮
                            if (module == PresetAdapter.MODULE_SET) {
                                presetAdapter.setModule(PresetAdapter.MODULE_ADD);
                                presetAdapter.notifyDataSetChanged();
                                cancelSetting.setVisibility(View.VISIBLE);
                            } else if (module == PresetAdapter.MODULE_ADD) {
                                //隐藏获取的view，显示设置的view
                                ll_preset.setVisibility(View.GONE);
                                cancelSetting.setVisibility(View.GONE);
                                set_preset.setVisibility(View.VISIBLE);
                                preset_module = 0;
                                pointId = getAddPointId();
                            }
                        }
                    });
                    // The delete request goes to the server and the row is removed locally at
                    // once, without waiting for message 14.
                    presetAdapter.setOnDeleteItemClickListener(new PresetAdapter.onDeleteItemClickListener() {
                        @Override
                        public void onDeleteItemClick(int position) {
                            //删除
                            DelPresetPoint(presetAdapter.getList().get(position).getId());
                            presetAdapter.removeData(position);
                        }
                    });

                    break;
                case 13:
                    toast("设置成功");
                    preset_fr.setVisibility(View.GONE);
                    preset_name.setText("");
                    break;
                case 14:
                    toast("删除成功");
                    break;
                case 22:
                    singlePatrolBean = (SinglePatrolBean) msg.obj;
                    // Read-only record view: requests the item count, then shows the first area's
                    // cameras and saved items; an empty area list leaves video and lists blank.
                    getScoreSize(singlePatrolBean.getStoreId());
                    singAreaList = singlePatrolBean.getAreaList();
                    if (singAreaList == null) {
                        singAreaList = new ArrayList<>();
                    }
                    if (singAreaList.isEmpty()) {
                        break;
                    }
                    SinggetVideo(singlePatrolBean.getStoreId(), singAreaList.get(0).getAreaId());
                    singScoreAdapter = new MySingScoreAdapter(mContext, singAreaList.get(0).getItemList());
                    LinearLayoutManager scoreLayout = new LinearLayoutManager(mContext);
                    scoreLayout.setOrientation(LinearLayoutManager.VERTICAL);
                    recycle_score.setLayoutManager(scoreLayout);
                    recycle_score.setAdapter(singScoreAdapter);
                    mySingAreaAdapter = new MySingAreaAdapter(mContext, singAreaList, 0);
                    LinearLayoutManager cameraLayout2 = new LinearLayoutManager(mContext);
                    cameraLayout2.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recycle_region.setLayoutManager(cameraLayout2);
                    recycle_region.setAdapter(mySingAreaAdapter);
                    // Choosing another area reloads cameras for it and swaps in its saved items;
                    // nothing is editable in this mode.
                    mySingAreaAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            mySingAreaAdapter.setSelect(position);
                            if (mNetSdk != null) {
                                onStopChnLive();
                            }
                            SinggetVideo(singlePatrolBean.getStoreId(), singAreaList.get(position).getAreaId());
                            singScoreAdapter.setList(singAreaList.get(position).getItemList());
                            singScoreAdapter.notifyDataSetChanged();
                        }
                    });
                    break;
                case 33:
                    try {
                        storeList = (ArrayList<StoreListSBean>) msg.obj;
                        Log.v("zk", "recordId = " + recordId);
                        // Picks the store whose id equals recordId; if several match, the last one
                        // wins. With no match storeBean keeps its previous value, and when that is
                        // null the next line throws NullPointerException, caught at the end to
                        // show a toast.
                        for (int i = 0; i < storeList.size(); i++) {
                            if (recordId.equals(storeList.get(i).getId())) {
                                storeBean = storeList.get(i);
                            }
                        }
                        storeName = storeBean.getName();
                        getScoreSize(storeBean.getId());
                        storeId = storeBean.getId();
                        areaList = storeBean.getAreaList();
                        if (areaList == null) {
                            areaList = new ArrayList<>();
                        }
                        areaLists = new ArrayList<>();
                        patrolRecord.setStoreId(storeBean.getId());
                        areaAdapter = new MyAreaAdapter(mContext, areaList, child);
                        LinearLayoutManager areaLayout = new LinearLayoutManager(mContext);
                        areaLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recycle_region.setLayoutManager(areaLayout);
                        recycle_region.setAdapter(areaAdapter);
                        getOldTime();
                        scoreList = new ArrayList<>();
                        scoreAdapter = new MyScoreAdapter(mContext, scoreList);
                        LinearLayoutManager storeScoreLayout = new LinearLayoutManager(mContext);
                        storeScoreLayout.setOrientation(LinearLayoutManager.VERTICAL);
                        recycle_score.setLayoutManager(storeScoreLayout);
                        recycle_score.setAdapter(scoreAdapter);
                        // The setup mirrors initView's default branch; child is still 0 here
                        // because mode 1 reads no child extra, so the first area is selected.
                        areaId = areaList.get(child).getId();
                        areaAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                child = position;
                                areaAdapter.setSelect(position);
                                if (mNetSdk != null) {
                                    onStopChnLive();
                                }
                                getVideo(group, child);
                                getScore();
                            }
                        });
                        getVideo(group, child);
                        getScore();
                        startTime();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        toast("没有找到该门店");
                    }
                    break;
            }
        }


    };
    /**
     * Position in presetAdapter of the preset being edited, read by setPresetPoint while
     * preset_module is 1.
     */
    private int adapterPosion;
    /**
     * Starts the live stream on a worker thread, using channel 0 when the chosen channel is at or
     * beyond the device's channel count, then posts message 5 half a second later to hide the
     * progress bar and re-enable swipes.
     */
    private void play() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                ChnInfo mChInfo = new ChnInfo();
                mChInfo.nStream = miStreamType;
                if (channel >= mDevInfo.getAllChnNum()) {
                    mChInfo.ChannelNo = 0;
                } else {
                    mChInfo.ChannelNo = channel;
                }
                onReview(mChInfo);
                mySurfaceView.setAudioCtrl(1);
                mySurfaceView.onPlay();
                // Complete-frame delivery is switched on for playback here and off again by the
                // disconnect listener.
                mNetSdk.setReceiveCompleteVData(0, true);
                Message message = Message.obtain();
                message.what = 5;
                myHandler.sendMessageDelayed(message, 500);
            }
        }).start();

    }

    /**
     * Opens the live stream for the current login and keeps its handle, sets the SDK's video
     * buffer count to 30 and its data callback for that handle, then resets the surface's data.
     * channel is overwritten with ChnInfo.ChannelNo so later PTZ calls and stream switches use the
     * channel actually opened.
     */
    private void onReview(final ChnInfo ChnInfo) {
        mplayhandles = mNetSdk.onRealPlay(channel, GlobalData.mLoginId, ChnInfo);
        Log.v("zk", "mplayhandles = " + mplayhandles);
        mNetSdk.SetVBufferCount(30);
        mNetSdk.setDataCallback(mplayhandles);
        mySurfaceView.initData();
        channel = ChnInfo.ChannelNo;
    }

    private void initVideoSize() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Integer maths for a 16:9 frame: a 1080-pixel-wide screen gives 1080 / 16 = 67, times 9 =
        // 603 pixels.
        params.height = getWidth() / 16 * 9;
        mySurfaceView.setLayoutParams(params);
    }

    /**
     * Follows orientation changes reported by the system: landscape enters full screen and
     * portrait leaves it, each also swapping the screen button's icon.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("zk", "当前屏幕为横屏");
            isFullScreen = true;
            fullScreen();
            long_patrol_iv_screen.setImageResource(R.mipmap.tuichuhengping);
        } else {
            Log.e("zk", "当前屏幕为竖屏");
            isFullScreen = false;
            smallScreen();
            long_patrol_iv_screen.setImageResource(R.mipmap.hengping);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Hides the status bar, locks landscape and lets the video fill its parent.
     */
    private void fullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        showFullSurface();
    }

    private void showFullSurface() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mySurfaceView.setLayoutParams(params);
    }

    private void smallScreen() {
        // With FLAG_FULLSCREEN as the mask and FORCE_NOT_FULLSCREEN as the value, the masked bit
        // becomes 0, which clears full-screen mode.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        showSmallSurface();
    }

    private void showSmallSurface() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The portrait height uses a 10:6 ratio, unlike the 16:9 of initVideoSize: 1080 pixels
        // wide gives 108 times 6 = 648.
        params.height = getWidth() / 10 * 6;
        mySurfaceView.setLayoutParams(params);
    }

    /**
     * Current display width in pixels; the local dm here is a DisplayMetrics and hides the field
     * of the same name inside this method.
     */
    public int getWidth() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }

    /**
     * Shows the top bar when leaving full screen.
     */
    private void smallScreenViewGONE() {
        rel_top.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the top bar in full screen.
     */
    private void fullScreenViewVisible() {
        rel_top.setVisibility(View.GONE);
    }

    /**
     * One click handler bound by ButterKnife to every listed id, switching on the clicked view's
     * id.
     */
    @OnClick({R.id.long_patrol_iv_screen, R.id.rel_choice_gaoqing, R.id.rel_choice_biaoqing, R.id.long_patrol_iv_back, R.id.btn_confirm,
            R.id.btn_cancle, R.id.long_patrol_view, R.id.btn_definition, R.id.btn_preset,
            R.id.btn_set_preset, R.id.cancel_setting, R.id.btn_commit, R.id.ed_back})
    public void onViewClicke(View view) {
        switch (view.getId()) {
            case R.id.long_patrol_iv_screen:
                Log.v("zk", "iv_screen isFullScreen = " + isFullScreen);
                // The screen button toggles between the two modes, and the top bar follows.
                if (isFullScreen) {
                    smallScreen();
                    smallScreenViewGONE();
                } else {
                    fullScreen();
                    fullScreenViewVisible();
                }
                break;
            case R.id.long_patrol_view:
                cancelpull();
                break;
            case R.id.btn_cancle:
                cancelpull();
                break;
            case R.id.btn_confirm:
                // Saves the note into the open item's entry, the one matching storeId, areaId,
                // itemId and type 1, then closes the sheet; if no entry matches, the text is not
                // kept.
                for (int i = 0; i < scoreLists.size(); i++) {
                    if (scoreLists.get(i).getStoreId().equals(storeId) && scoreLists.get(i).getAreaId().equals(areaId) && scoreLists.get(i).getItemId().equals(itemId)&&scoreLists.get(i).getType()==1) {
                        scoreLists.get(i).setDescription(ed_detail.getText().toString());
                        scoreAdapter.notifyDataSetChanged();
                    }
                }
                cancelpull();
                break;
            case R.id.long_patrol_iv_back:
                // Stamps every entry of this store, of any type, with the end time and elapsed
                // seconds, hands the whole list to dm and closes; the back key does the same
                // outside full screen.
                for (int i = 0; i < scoreLists.size(); i++) {
                    if (scoreLists.get(i).getStoreId().equals(storeId)) {
                        scoreLists.get(i).setEndTime(getTime());
                        scoreLists.get(i).setTime(currentSecond / 1000);
                    }
                }
                dm.setScoreList(scoreLists);//设置缓存
                dm.saveDeviceData(userId);
                finish();
                break;
            // Both quality rows call the same onChangeStream, which flips miStreamType; only the
            // check icons differ per row.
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
            case R.id.btn_definition:
                Log.v("zk", "isBiaoqing = " + isBiaoqing);
                // btn_definition opens or closes the quality chooser; the video panel is hidden
                // either way.
                if (isBiaoqing) {
                    lin_dialog_type.setVisibility(View.GONE);
                    lin_dialog_video.setVisibility(View.GONE);
                    isBiaoqing = false;
                } else {
                    lin_dialog_type.setVisibility(View.VISIBLE);
                    lin_dialog_video.setVisibility(View.GONE);
                    isBiaoqing = true;
                }
                break;
            case R.id.btn_preset://预置位
                // Cameras with isCloud "0" get a toast; otherwise the button toggles the preset
                // panel, and opening it resets to the list view and fetches presets again.
                if (patroltList.get(number).getIsCloud().equals("0")) {
                    toast("该摄像头不支持预置位");
                    return;
                }
                if (preset_fr.getVisibility() == View.VISIBLE) {
                    preset_fr.setVisibility(View.GONE);
                    set_preset.setVisibility(View.GONE);
                } else {
                    preset_fr.setVisibility(View.VISIBLE);
                    ll_preset.setVisibility(View.VISIBLE);
                    set_preset.setVisibility(View.GONE);
                    getPresetList();
                }
                break;
            case R.id.btn_set_preset://设置预置位并调用预置位点
                // Sends a PTZ call with code 17L and pointId to the camera, then saves the
                // preset's name and number on the server.
                mNetSdk.PTZControl(GlobalData.mLoginId, 0, 17L, true, pointId, 0, 0);
                setPresetPoint();
                break;
            case R.id.cancel_setting://取消删除按钮
                cancelSetting.setVisibility(View.GONE);
                // Leaves delete mode by returning the grid to MODULE_SET.
                presetAdapter.setModule(PresetAdapter.MODULE_SET);
                presetAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_commit:
                commit();
                break;
            // Returns from the edit form to the preset grid, keeping the cancel button visible
            // since the grid is still in add mode.
            case R.id.ed_back:
                //隐藏获取的view，显示设置的view
                ll_preset.setVisibility(View.VISIBLE);
                cancelSetting.setVisibility(View.VISIBLE);
                set_preset.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Closes the chooser, stops the current stream, flips miStreamType between 1 and 0 with a
     * matching button label and toast, then reopens the same channel on a worker thread with the
     * new stream type.
     */
    private void onChangeStream() {
        lin_dialog_type.setVisibility(View.GONE);
        isBiaoqing = false;
        // onStopChnLive below then finds the handle already 0 and only stops the surface.
        if (mplayhandles != 0) {
            mNetSdk.onStopRealPlay(mplayhandles);
            mplayhandles = 0;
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
                ChnInfo ChnInfo = new ChnInfo();
                ChnInfo.nStream = miStreamType;
                // Same fallback to channel 0 as play when the channel is at or past the device's
                // channel count.
                if (channel >= mDevInfo.getAllChnNum()) {
                    ChnInfo.ChannelNo = 0;
                } else {
                    ChnInfo.ChannelNo = channel;
                }
                onReview(ChnInfo);
                mySurfaceView.onPlay();
            }
        }).start();
    }

    /**
     * Gathers this store's type-1 entries and blocks submission with a toast until their count
     * reaches scoreSize. It then groups them per area in areaList order, fills the PatrolRecord
     * with end date, type "1", areas and elapsed seconds, turns it into JSON and posts it.
     */
    private void commit() {
        localScoreList.clear();
        for (int i = 0; i < scoreLists.size(); i++) {
            if (scoreLists.get(i).getStoreId().equals(storeId)&&scoreLists.get(i).getType()==1) {
                localScoreList.add(scoreLists.get(i));
            }
        }
        if (localScoreList.size() < scoreSize) {
            toast("请全部评完");
            return;
        }
        areaLists.clear();
        // Every area gets an entry even if none of its items were scored; that area's item list is
        // then empty.
        for (int i = 0; i < areaList.size(); i++) {
            ArrayList<ItemListBean> itemList = new ArrayList<>();
            for (int j = 0; j < localScoreList.size(); j++) {
                if (localScoreList.get(j).getAreaId().equals(areaList.get(i).getId())) {
                    int score = localScoreList.get(j).getScore();
                    String itemId = localScoreList.get(j).getItemId();
                    String description = localScoreList.get(j).getDescription();
                    String urlStr = localScoreList.get(j).getImgUrl();
                    ArrayList<ImgListBean> imgList = new ArrayList<>();
                    if (urlStr != null) {
                        String[] str = urlStr.split("\\|");
                        // k stops above 0, so the first '|' segment, the one the strip draws as
                        // its capture slot, is not sent; the rest go newest first, so "x|a|b"
                        // yields b then a.
                        for (int k = str.length - 1; k > 0; k--) {
                            imgList.add(new ImgListBean(str[k]));
                        }
                    }
                    itemList.add(new ItemListBean(itemId, score, description, imgList));
                }
            }
            areaLists.add(new AreaListCommitBean(areaList.get(i).getId(), itemList));
        }
        endDate = getTime();
        patrolRecord.setEndDate(endDate);
        patrolRecord.setPatrolType("1");
        patrolRecord.setAreaList(areaLists);
        // Elapsed milliseconds become whole seconds as text: 95000 gives "95".
        patrolRecord.setTimeConsuming(currentSecond / 1000 + "");
        String str = javabeanToJson(patrolRecord);
        Log.v("zk", "str.length() = " + str.length());
        getCommit(str);
    }

    /**
     * Posts the JSON record as one form field. Success goes to message 11 with the server's
     * message, a server error to message 1, and an IOException to message 1 with a fixed failure
     * text so the user learns the submit did not go through.
     */
    private void getCommit(String patrolRecords) {
        if (token == null)
            return;
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("patrolRecords", patrolRecords)
                .build();
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/patrol/patrolRecord/api/saveData")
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
                    String json = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, String.class);
                    HomeNewBean<String> list = gson.fromJson(json, type);
                    String errmsg = list.getErrmsg();
                    String errcode1 = list.getErrcode();
                    if (errcode1.equals("0")) {
                        Message message = Message.obtain();
                        message.what = 11;
                        message.obj = errmsg;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(list.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // Unlike the other requests, a network or status failure here is reported to
                    // the user.
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = "提交失败";
                    myHandler.sendMessage(message);
                }
            }
        }).start();

    }

    /**
     * Shows the open item's pictures from mSource as thumbnails, with the final position used as
     * the capture button. Item clicks go through this adapter's own onClick, which reads the
     * position stored in the view's tag.
     */
    class PatrolLongPicAdapter extends RecyclerView.Adapter<PatrolLongPicAdapter.ViewHolder> implements View.OnClickListener {
        private Context mContext;
        private List<String> mSource;
        /**
         * One CenterCrop option set shared by every thumbnail load.
         */
        private RequestOptions options = new RequestOptions();
        private OnItemClickListener listener;

        public PatrolLongPicAdapter(Context context, List<String> src) {
            mContext = context;
            mSource = src;
            options.transform(new CenterCrop());
        }

        /**
         * Replaces the list reference and redraws; the caller passes the activity's mSource, so
         * both then refer to one list.
         */
        public void setSource(List<String> src) {
            mSource = src;
            notifyDataSetChanged();
        }

        public void setListener(OnItemClickListener l) {
            listener = l;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patrol_long_pic, parent, false);
            // The click listener is attached once per created view; which position it reports
            // depends on the tag set in each bind.
            v.setOnClickListener(this);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // The tag is refreshed on every bind so a recycled view reports its current position.
            holder.itemView.setTag(position);
            // Every position but the last is an uploaded picture with a delete badge; the last
            // shows the bundled screenshot icon instead of its own URL.
            if (position != mSource.size() - 1) {
                holder.iv_close.setVisibility(View.VISIBLE);
                // Thumbnails are loaded from the _thumbs path in place of /images/ in the stored
                // URL.
                String str = mSource.get(position).replaceAll("/images/", "/_thumbs/");
                Log.v("zk", "str = " + str);
                Glide.with(mContext).load(str).apply(options).into(holder.pic);
            } else {
                holder.iv_close.setVisibility(View.GONE);
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.cam_screenshot);
                Glide.with(mContext).load(bitmap).apply(options).into(holder.pic);
            }
            // The view at index 3 is hidden; the else branch is needed because a recycled view
            // keeps the visibility set by an earlier bind.
            if (position == 3) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
            //删除某项
            holder.iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete removes the entry at the bound position, then rebuilds the item's
                    // stored string from the remaining entries in display order, skipping null or
                    // "null" ones.
                    mSource.remove(position);
                    // url starts as null, so concatenation makes the rebuilt string begin with the
                    // text "null": keeping b and a gives "null|b|a".
                    url = null;
                    for (int i = 0; i < mSource.size(); i++) {
                        if (mSource.get(i) == null || mSource.get(i).equals("null")) {
                        } else {
                            url = url + "|" + mSource.get(i);
                        }
                    }
                    // Writes the rebuilt string into the open item's entry, matched by store,
                    // area, itemId and type 1.
                    for (int i = 0; i < scoreLists.size(); i++) {
                        if (scoreLists.get(i).getStoreId().equals(storeId) && scoreLists.get(i).getAreaId().equals(areaId) && scoreLists.get(i).getItemId().equals(itemId)&&scoreLists.get(i).getType()==1) {
                            scoreLists.get(i).setImgUrl(url);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mSource.size();
        }

        /**
         * Forwards a click with the tagged position; without a listener the click is ignored.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, (int) v.getTag());
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView pic;
            ImageView iv_close;

            private ViewHolder(View itemView) {
                super(itemView);
                pic = itemView.findViewById(R.id.item_create_event_iv);
                iv_close = itemView.findViewById(R.id.iv_close);
            }
        }
    }

    /**
     * Renders the current area's scoring items and keeps scoreLists in step with the qualified and
     * not-qualified taps. Each bind recomputes the progress and score counters above the list from
     * scoreLists, and the row buttons open the detail sheet for notes and pictures.
     */
    class MyScoreAdapter extends RecyclerView.Adapter<MyScoreAdapter.AlertViewHolder> {
        private List<ScoreListBean> list;
        private Context mContext;


        public MyScoreAdapter(Context mContext, List<ScoreListBean> list) {
            // A null list becomes an empty one so getItemCount works.
            this.list = list == null ? new ArrayList<ScoreListBean>() : list;
            this.mContext = mContext;
        }

        /**
         * Besides redrawing, adds an entry to scoreLists for each item of this store and area that
         * has none, built from storeId, storeName, areaId and beginDate as they are at call time;
         * IsExist stops a repeated call from adding duplicates.
         */
        public void setList(List<ScoreListBean> list) {
            this.list = list;
            notifyDataSetChanged();
            for (int i = 0; i < list.size(); i++) {
                if (!IsExist(list.get(i).getId(), scoreLists)) {
                    scoreLists.add(new ScoreList(storeId, storeName, areaId, list.get(i).getId(), 1, null, null, 1, beginDate));
                } else {
                    Log.v("zk", "已存在");
                }
            }
        }

        @Override
        public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mContext, R.layout.item_score, null);
            return new AlertViewHolder(view);
        }

        /**
         * Binding one row also updates the header counters and the row's note, thumbnail and
         * button icons, and attaches its click handlers.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(final AlertViewHolder holder, final int position) {
            RequestOptions options = new RequestOptions();
            options.transform(new CenterCrop());
            // Progress counts every type-1 entry recorded for this store, across all areas,
            // against scoreSize: 10 entries and 12 items read 10/12.
            localScoreList.clear();
            for (int i = 0; i < scoreLists.size(); i++) {
                if (scoreLists.get(i).getStoreId().equals(storeId)&&scoreLists.get(i).getType()==1) {
                    localScoreList.add(scoreLists.get(i));
                }
            }
            tv_progress.setText("进度 " + localScoreList.size() + "/" + scoreSize);
            localScoreList.clear();
            // Score counts those entries whose score is 1, so 7 qualified of 12 items reads 7/12.
            for (int i = 0; i < scoreLists.size(); i++) {
                if (scoreLists.get(i).getStoreId().equals(storeId)&&scoreLists.get(i).getType()==1 && scoreLists.get(i).getScore() == 1) {

                    localScoreList.add(scoreLists.get(i));
                }
            }
            tv_score.setText("得分 " + localScoreList.size() + "/" + scoreSize);
            // Finds this row's entry for its image list and note; a null or empty note hides the
            // note text.
            for (int i = 0; i < scoreLists.size(); i++) {
                if (scoreLists.get(i).getStoreId().equals(storeId) && scoreLists.get(i).getAreaId().equals(areaId) && scoreLists.get(i).getItemId().equals(list.get(position).getId())&&scoreLists.get(i).getType()==1) {
                    url = scoreLists.get(i).getImgUrl();
                    Log.v("zk", "onBindViewHolder url = " + url);
                    detail = scoreLists.get(i).getDescription();
                    if (detail == null) {
                        holder.tv_detail.setVisibility(View.GONE);
                    } else if (detail.equals("")) {
                        holder.tv_detail.setVisibility(View.GONE);
                    } else {
                        holder.tv_detail.setText(detail);
                        holder.tv_detail.setVisibility(View.VISIBLE);
                    }
                }
            }

            // The thumbnail is the last '|' segment, the most recent upload.
            if (url != null) {
                String[] picUrl = url.split("\\|");
                Glide.with(mContext).load(picUrl[picUrl.length - 1]).apply(options).into(holder.iv_picture);
            } else
                Glide.with(mContext).load("").apply(options).into(holder.iv_picture);
            Drawable left = mContext.getResources().getDrawable(R.mipmap.radiobutton);
            Drawable outLeft = mContext.getResources().getDrawable(R.mipmap.radiobutton_outline);
            holder.tv_name.setText(list.get(position).getPatrolEventCatalog().getName());
            // 0 highlights the not-qualified button and 1 the qualified button.
            if (list.get(position).getQualified() == 0) {
                holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(outLeft, null, null, null);
                holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            } else if (list.get(position).getQualified() == 1) {
                holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
                holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(outLeft, null, null, null);
            }

            holder.tv_qualified.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only when the item is not already qualified (0 or -1): updates the
                    // icons, the bean and the matching scoreLists entry, then recounts the score
                    // text.
                    if (list.get(position).getQualified() == 0 || list.get(position).getQualified() == -1) {
                        holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
                        holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(outLeft, null, null, null);
                        list.get(position).setQualified(1);
                        for (int j = 0; j < scoreLists.size(); j++) {
                            if (scoreLists.get(j).getStoreId().equals(storeId) && scoreLists.get(j).getAreaId().equals(areaId) && scoreLists.get(j).getItemId().equals(list.get(position).getId())&&scoreLists.get(j).getType()==1) {
                                scoreLists.get(j).setScore(1);
                            }
                        }
                        localScoreList.clear();
                        for (int i = 0; i < scoreLists.size(); i++) {
                            if (scoreLists.get(i).getStoreId().equals(storeId)&&scoreLists.get(i).getType()==1 && scoreLists.get(i).getScore() == 1) {

                                localScoreList.add(scoreLists.get(i));
                            }
                        }
                        tv_score.setText("得分 " + localScoreList.size() + "/" + scoreSize);
                    }
                }
            });
            holder.tv_not_qualified.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state changes only from 1 or -1, but every tap opens the detail sheet so
                    // a note and pictures can be added.
                    if (list.get(position).getQualified() == 1 || list.get(position).getQualified() == -1) {
                        holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(outLeft, null, null, null);
                        holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
                        list.get(position).setQualified(0);
                        for (int j = 0; j < scoreLists.size(); j++) {
                            if (scoreLists.get(j).getStoreId().equals(storeId) && scoreLists.get(j).getAreaId().equals(areaId) && scoreLists.get(j).getItemId().equals(list.get(position).getId())&&scoreLists.get(j).getType()==1) {
                                scoreLists.get(j).setScore(0);

                            }
                        }
                        localScoreList.clear();
                        for (int i = 0; i < scoreLists.size(); i++) {
                            if (scoreLists.get(i).getStoreId().equals(storeId)&&scoreLists.get(i).getType()==1 && scoreLists.get(i).getScore() == 1) {
                                localScoreList.add(scoreLists.get(i));
                            }
                        }
                        tv_score.setText("得分 " + localScoreList.size() + "/" + scoreSize);
                    }
                    pull();
                    // A new list for the picture strip, filled from this item's stored string in
                    // reverse so the newest picture comes first.
                    mSource = new ArrayList<>();
                    for (int i = 0; i < scoreLists.size(); i++) {
                        if (scoreLists.get(i).getStoreId().equals(storeId) && scoreLists.get(i).getAreaId().equals(areaId) && scoreLists.get(i).getItemId().equals(list.get(position).getId())&&scoreLists.get(i).getType()==1) {
                            url = scoreLists.get(i).getImgUrl();
                            detail = scoreLists.get(i).getDescription();
                        }
                    }
                    Log.v("zk", "detail = " + detail);
                    if (detail != null && !detail.equals("")) {
                        holder.tv_detail.setText(detail);
                        holder.tv_detail.setVisibility(View.VISIBLE);
                    }
                    ed_detail.setText(detail);
                    // itemId is set before keepImage so the upload result in message 9 and the
                    // confirm button update this item.
                    itemId = list.get(position).getId();
                    // With no stored pictures a frame is captured and uploaded at once; otherwise
                    // the stored ones are shown.
                    if (url == null || url.equals("")) {
                        keepImage();
                    } else {

                        if (url != null) {
                            String[] str = url.split("\\|");
                            for (int i = str.length - 1; i >= 0; i--) {
                                mSource.add(str[i]);
                            }
                            adapter.setSource(mSource);
                        }
                    }
                }
            });
            // The edit icon opens the same sheet and loading as the not-qualified tap, without
            // changing the score.
            holder.iv_editor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pull();
                    mSource = new ArrayList<>();
                    for (int i = 0; i < scoreLists.size(); i++) {
                        if (scoreLists.get(i).getStoreId().equals(storeId) && scoreLists.get(i).getAreaId().equals(areaId) && scoreLists.get(i).getItemId().equals(list.get(position).getId())&&scoreLists.get(i).getType()==1) {
                            url = scoreLists.get(i).getImgUrl();
                            detail = scoreLists.get(i).getDescription();
                        }
                    }
                    Log.v("zk", "detail = " + detail);
                    if (detail != null && !detail.equals("")) {
                        holder.tv_detail.setText(detail);
                        holder.tv_detail.setVisibility(View.VISIBLE);
                    }
                    ed_detail.setText(detail);
                    itemId = list.get(position).getId();
                    if (url == null || url.equals("")) {
                        keepImage();
                    } else {

                        if (url != null) {
                            String[] str = url.split("\\|");
                            for (int i = str.length - 1; i >= 0; i--) {
                                mSource.add(str[i]);
                            }
                            adapter.setSource(mSource);
                        }
                    }
                }
            });
            // Tapping the thumbnail does the same as the edit icon.
            holder.iv_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pull();
                    mSource = new ArrayList<>();
                    for (int i = 0; i < scoreLists.size(); i++) {
                        if (scoreLists.get(i).getStoreId().equals(storeId) && scoreLists.get(i).getAreaId().equals(areaId) && scoreLists.get(i).getItemId().equals(list.get(position).getId())&&scoreLists.get(i).getType()==1) {
                            url = scoreLists.get(i).getImgUrl();
                            detail = scoreLists.get(i).getDescription();
                        }
                    }
                    Log.v("zk", "detail = " + detail);
                    if (detail != null && !detail.equals("")) {
                        holder.tv_detail.setText(detail);
                        holder.tv_detail.setVisibility(View.VISIBLE);
                    }
                    ed_detail.setText(detail);
                    itemId = list.get(position).getId();
                    if (url == null || url.equals("")) {
                        keepImage();
                    } else {

                        if (url != null) {
                            String[] str = url.split("\\|");
                            for (int i = str.length - 1; i >= 0; i--) {
                                mSource.add(str[i]);
                            }
                            adapter.setSource(mSource);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        // ViewHolder
        public class AlertViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_qualified)
            TextView tv_qualified;
            @BindView(R.id.tv_not_qualified)
            TextView tv_not_qualified;
            @BindView(R.id.iv_editor)
            ImageView iv_editor;
            @BindView(R.id.iv_picture)
            ImageView iv_picture;
            @BindView(R.id.tv_detail)
            TextView tv_detail;

            public AlertViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Returns the score of the first scoreLists entry matching this store, the current areaId, the
     * bean's id and type 1; with no match it returns 1, so items never scored start as qualified.
     */
    private int IsCheck(ScoreListBean bean, List<ScoreList> scoreList) {
        for (int i = 0; i < scoreList.size(); i++) {
            if (scoreList.get(i).getStoreId().equals(storeId) && scoreList.get(i).getAreaId().equals(areaId)
                    && scoreList.get(i).getItemId().equals(bean.getId())&&scoreList.get(i).getType()==1) {
                return scoreList.get(i).getScore();
            }
        }
        return 1;
    }

    /**
     * True when scoreLists already holds a type-1 entry for this store, current area and item id;
     * setList relies on it to avoid duplicates.
     */
    private boolean IsExist(String id, List<ScoreList> scoreList) {
        for (int i = 0; i < scoreList.size(); i++) {
            if (scoreList.get(i).getStoreId().equals(storeId) && scoreList.get(i).getAreaId().equals(areaId) && scoreList.get(i).getItemId().equals(id)&&scoreList.get(i).getType()==1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the camera list for an area of storeBean, chosen by the child argument, and posts it
     * as message 2. storeId and areaId are updated before the request, so getScore called right
     * after reads the new area.
     */
    private void getVideo(int group, int child) {
        storeId = storeBean.getId();
        areaId = storeBean.getAreaList().get(child).getId();
        if (token == null)
            return;
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .add("areaId", areaId)
                .build();
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/patrol/para/api/get_data")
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
                    String json = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, PatrolData.class);
                    HomeNewBean<PatrolData> list = gson.fromJson(json, type);
                    String errcode = list.getErrcode();
                    if (errcode.equals("0")) {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = list.getData().getList();
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = list.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(list.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Same camera request as getVideo but for the saved record's store and area, passed as
     * arguments and not copied into the fields; its result also arrives as message 2.
     */
    private void SinggetVideo(String storeId, String areaId) {
        if (token == null)
            return;
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .add("areaId", areaId)
                .build();
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/patrol/para/api/get_data")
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
                    String json = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, PatrolData.class);
                    HomeNewBean<PatrolData> list = gson.fromJson(json, type);
                    String errcode = list.getErrcode();
                    if (errcode.equals("0")) {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = list.getData().getList();
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = list.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(list.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Fetches the scoring items of areaId as List<ScoreListBean> for message 3; areaId has to name
     * the selected area already, which getVideo or initView sets just before the call.
     */
    private void getScore() {
        if (token == null)
            return;
        Log.v("zk", "areaId = " + areaId);
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("areaId", areaId)
                .build();
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/patrol/patrolScoreItem/api/get_item")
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
                    String json = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type1 = ConnectionManager.getInstance().type(List.class, ScoreListBean.class);
                    ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, type1);
                    HomeNewBean<List<ScoreListBean>> list = gson.fromJson(json, type);
                    String errcode = list.getErrcode();
                    if (errcode.equals("0")) {
                        Message message = Message.obtain();
                        message.what = 3;
                        message.obj = list.getData();
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = list.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(list.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Fetches the number of scoring items for the given store, which message 8 stores in
     * scoreSize.
     */
    private void getScoreSize(String storeId) {
        if (token == null)
            return;
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .add("isRemote", "1")
                .build();
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/patrol/patrolArea/api/getItemCount")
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
                    String json = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, Integer.class);
                    HomeNewBean<Integer> list = gson.fromJson(json, type);
                    String errcode = list.getErrcode();
                    if (errcode.equals("0")) {
                        Message message = Message.obtain();
                        message.what = 8;
                        message.obj = list.getData();
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = list.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(list.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Plain holder for five fields with accessors; within this activity it only types the createBy
     * field.
     */
    public static class CreateByBean {
        private boolean admin;
        private String id;
        private boolean isNewRecord;
        private String loginFlag;
        private String roleNames;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public String getLoginFlag() {
            return loginFlag;
        }

        public void setLoginFlag(String loginFlag) {
            this.loginFlag = loginFlag;
        }

        public boolean isAdmin() {
            return admin;
        }

        public void setAdmin(boolean admin) {
            this.admin = admin;
        }

        public String getRoleNames() {
            return roleNames;
        }

        public void setRoleNames(String roleNames) {
            this.roleNames = roleNames;
        }
    }

    /**
     * A fresh Gson with default settings, so null fields are left out of the JSON.
     */
    public String javabeanToJson(PatrolRecord obj) {
        Gson gson = new Gson();
        String toJson = gson.toJson(obj);
        return toJson;
    }

    /**
     * Captures the current video frame into the patrollong folder on external storage and uploads
     * it as a multipart form; the returned URL goes to message 9, which appends it to the open
     * item. A failed capture returns quietly, and the success toast reflects the capture, shown
     * before the upload starts.
     */
    private void keepImage() {
        String filepath = Environment.getExternalStorageDirectory() + "/patrollong";
        picture = mySurfaceView.OnCapture(mContext, filepath);
        if (picture == null) {
            return;
        }
        if (token == null)
            return;
        Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg; charset=utf-8");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_JPG, picture);
        // The filename part is a random UUID prefixed to the file's name, so captures with the
        // same name still get distinct upload names.
        builder.addFormDataPart("attach", picture.getName(), fileBody)
                .addFormDataPart("filename", UUID.randomUUID().toString() + picture.getName());
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a//sys/file/api/upload_file_thumb")
                .post(builder.build())
                .build();
        new Thread() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String json = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, String.class);
                    HomeNewBean<String> list = gson.fromJson(json, type);
                    // The data field carries the uploaded file's URL.
                    String urlStr = list.getData();
                    String errcode = list.getErrcode();
                    if (errcode.equals("0")) {
                        Message message = Message.obtain();
                        message.what = 9;
                        message.obj = urlStr;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = list.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(list.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    //预置位获取
    private void getPresetList() {
        // Fetches the presets configured for the current camera, identified by the id of
        // patroltList at number, and passes them to message 12.
        if (token == null)
            return;
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("patrolParaId", patroltList.get(number).getId())
                .build();
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/patrol/presetPointConf/api/get_data")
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
                    String json = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type1 = ConnectionManager.getInstance().type(List.class, PresetBean.class);
                    ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, type1);
                    HomeNewBean<List<PresetBean>> list = gson.fromJson(json, type);
                    String errcode = list.getErrcode();
                    if (errcode.equals("0")) {
                        Message message = Message.obtain();
                        message.what = 12;
                        message.obj = list.getData();
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = list.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(list.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 0 while creating a preset and 1 while editing one; decides whether setPresetPoint sends an
     * id.
     */
    int preset_module;


    /**
     * Posts the form's name, the current camera's id and pointId; message 13 then hides the panel
     * and clears the name field.
     */
    private void setPresetPoint() {
        if (token == null)
            return;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("token", token)
                .add("patrolParaId", patroltList.get(number).getId())
                .add("name", preset_name.getText().toString())
                .add("presetPointNo", pointId + "");
        if (preset_module == 1) {
            builder.add("id", presetAdapter.getList().get(adapterPosion).getId());
        }
        RequestBody requestBody = builder.build();
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/patrol/presetPointConf/api/saveConf")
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
                    String json = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, Object.class);
                    HomeNewBean<Object> list = gson.fromJson(json, type);
                    String errcode = list.getErrcode();
                    if (errcode.equals("0")) {
                        Message message = Message.obtain();
                        message.what = 13;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = list.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(list.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Deletes one preset on the server by its id; success only shows a toast through message 14,
     * as the caller has already removed the row.
     */
    private void DelPresetPoint(String id) {
        if (token == null)
            return;

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("token", token)
                .add("id", id);
        RequestBody requestBody = builder.build();
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/patrol/presetPointConf/api/delConf")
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
                    String json = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, Object.class);
                    HomeNewBean<Object> list = gson.fromJson(json, type);
                    String errcode = list.getErrcode();
                    if (errcode.equals("0")) {
                        Message message = Message.obtain();
                        message.what = 14;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = list.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(list.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Asks the server whether the user holds the named permission and stores the first result's
     * presetConf in isPointSetting; a server error sets it to false, and until the answer arrives
     * the field keeps its default of false.
     */
    private void getPermission(String permissions) {
        if (token == null)
            return;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("token", token)
                .add("permissions", permissions);
        RequestBody requestBody = builder.build();
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/sys/user/api/funAclCheck")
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
                    String json = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type1 = ConnectionManager.getInstance().type(List.class, Permission.class);
                    ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, type1);
                    HomeNewBean<List<Permission>> list = gson.fromJson(json, type);
                    String errcode = list.getErrcode();
                    if (errcode.equals("0")) {
                        Message message = Message.obtain();
                        // Only the first element of the returned list is read.
                        isPointSetting = list.getData().get(0).isPresetConf();
                    } else {
                        String errmsg = list.getErrmsg();
                        Message message = Message.obtain();
                        isPointSetting = false;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Example: numbers 1, 2 and 4 give 3; numbers 1, 2 and 3 give 4 from the fallback below. Each
     * presetPointNo must be a decimal string or Integer.valueOf throws.
     */
    private int getAddPointId() {
        List<PresetBean> listBean = presetAdapter.getList();
        if (listBean != null && listBean.size() > 0) {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < listBean.size(); i++) {
                list.add(Integer.valueOf(listBean.get(i).getPresetPointNo()));
            }
            // smallest preset number not yet in use
            for (int x = 1; x <= list.size(); x++) {
                if (!list.contains(x)) {
                    return x;
                }
            }
        }
        // Reached when 1 up to the list size are all taken, or when the list is empty, where it
        // gives 1.
        return listBean.size() + 1;
    }


    /**
     * Restores currentSecond from the saved seconds of the first type-1 entry of this store,
     * turned back into milliseconds; with no such entry the timer keeps its value, 0 on a fresh
     * screen.
     */
    private void getOldTime() {
        for (int i = 0; i < scoreLists.size(); i++) {
            if (scoreLists.get(i).getStoreId().equals(storeId)&&scoreLists.get(i).getType()==1) {
                currentSecond = scoreLists.get(i).getTime() * 1000;
                Log.v("zk", "currentSecond = " + currentSecond);
                return;
            }
        }
    }

    /**
     * Elapsed patrol time in milliseconds; shown by message 10, saved as seconds on exit and sent
     * as timeConsuming on submit.
     */
    private long currentSecond = 0;

    /**
     * One timer tick: a short-lived thread adds 1000 ms and posts message 10 a second later, whose
     * handler shows the time and calls this again. Each call from initView or case 33 starts such
     * a loop.
     */
    private void startTime() {
        new Thread() {
            @Override
            public void run() {
                currentSecond += 1 * 1000;//毫秒
                Message message = Message.obtain();
                message.what = 10;
                myHandler.sendMessageDelayed(message, 1000);
            }
        }.start();

    }

    /**
     * Shows minutes and seconds only, with minutes not folded into hours: 125000 ms gives "02:05"
     * and 3725000 ms gives "62:05".
     */
    private String getFormatHMS(long time) {
        time = time / 1000;//总秒数
        int min = (int) (time / 60);//分
        int sec = (int) (time % 60);//秒
        return String.format("%02d:%02d", min, sec);
    }

    /**
     * Read-only rows for a saved record's items, showing the saved score, note and first image; no
     * click handlers are attached.
     */
    class MySingScoreAdapter extends RecyclerView.Adapter<MySingScoreAdapter.AlertViewHolder> {
        private List<ScoreListBean> list;
        private Context mContext;


        public MySingScoreAdapter(Context mContext, List<ScoreListBean> list) {
            this.list = list == null ? new ArrayList<ScoreListBean>() : list;
            this.mContext = mContext;
        }

        public void setList(List<ScoreListBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mContext, R.layout.item_score, null);
            return new AlertViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(final AlertViewHolder holder, final int position) {
            RequestOptions options = new RequestOptions();
            options.transform(new CenterCrop());
            // Each bind rewrites the header texts with full progress and the percentage score
            // scaled to points, as in case 8.
            int getScore = (int) (score * scoreSize / 100);
            tv_progress.setText("进度 " + scoreSize + "/" + scoreSize);
            tv_score.setText("得分 " + getScore + "/" + scoreSize);

            holder.tv_name.setText(list.get(position).getCategoryName());
            Drawable left = mContext.getResources().getDrawable(R.mipmap.radiobutton);
            Drawable outLeft = mContext.getResources().getDrawable(R.mipmap.radiobutton_outline);
            // Here the score is a string, and "1" highlights qualified while any other value
            // highlights not qualified.
            if (list.get(position).getScore().equals("1")) {
                Log.v("zk", "list.get(position).getScore() = " + list.get(position).getScore());
                holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
                holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(outLeft, null, null, null);
            } else {
                holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(outLeft, null, null, null);
                holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            }
            if (list.get(position).getDescription() == null) {
                holder.tv_detail.setVisibility(View.GONE);
            } else if (list.get(position).getDescription().equals("")) {
                holder.tv_detail.setVisibility(View.GONE);
            } else {
                holder.tv_detail.setText(list.get(position).getDescription());
                holder.tv_detail.setVisibility(View.VISIBLE);
            }
            // Only the first image of the item's list is shown.
            if(list.get(position).getImgList()!=null){
                Glide.with(mContext).load(list.get(position).getImgList().get(0).getImgUrl()).apply(options).into(holder.iv_picture);
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        // ViewHolder
        public class AlertViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_qualified)
            TextView tv_qualified;
            @BindView(R.id.tv_not_qualified)
            TextView tv_not_qualified;
            @BindView(R.id.iv_editor)
            ImageView iv_editor;
            @BindView(R.id.iv_picture)
            ImageView iv_picture;
            @BindView(R.id.tv_detail)
            TextView tv_detail;

            public AlertViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Area tabs for the saved record; the tab at index child is drawn in blue with its underline,
     * the others grey without.
     */
    class MySingAreaAdapter extends RecyclerView.Adapter<MySingAreaAdapter.AlertViewHolder> {
        private List<SingleAreaListBean> list;
        private Context mContext;
        private int child;
        private OnItemClickListener mOnItemClickListener;

        public void setSelect(int child) {
            this.child = child;
            notifyDataSetChanged();
        }

        public MySingAreaAdapter(Context mContext, List<SingleAreaListBean> list, int child) {
            this.list = list;
            this.mContext = mContext;
            this.child = child;
        }

        public void setList(List<SingleAreaListBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mContext, R.layout.item_area, null);
            return new AlertViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final AlertViewHolder holder, final int position) {
            RequestOptions options = new RequestOptions();
            options.transform(new CenterCrop());
            holder.tv_area_name.setText(list.get(position).getAreaName());

            // The comparison uses this adapter's own child field, set through setSelect, not the
            // activity's child.
            if (position == child) {
                holder.tv_area_name.setTextColor(mContext.getResources().getColor(R.color.blue));
                holder.iv_bottom.setVisibility(View.VISIBLE);
            } else {
                holder.tv_area_name.setTextColor(mContext.getResources().getColor(R.color.fonter_color_6));
                holder.iv_bottom.setVisibility(View.GONE);
            }
            final View itemView = holder.itemView;
            if (mOnItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tab is clicked rather than captured at
                        // bind time.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
        }

        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        // ViewHolder
        public class AlertViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_area_name)
            TextView tv_area_name;
            @BindView(R.id.iv_bottom)
            ImageView iv_bottom;

            public AlertViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Gson target for the permission answer; only presetConf is read from it.
     */
    public class Permission {
        private boolean presetConf;

        public Permission() {
        }

        public Permission(boolean presetConf) {
            this.presetConf = presetConf;
        }

        public boolean isPresetConf() {
            return presetConf;
        }

        public void setPresetConf(boolean presetConf) {
            this.presetConf = presetConf;
        }
    }
    /**
     * Tapping the video toggles the overlay: one tap shows the bottom bar and, for isZoom "1"
     * cameras, the left panel; the next hides them along with both choosers. isZoom must be set by
     * initZoom before the first tap.
     */
    private MySurfaceView.MyOneCallBack myOneCallBack = new MySurfaceView.MyOneCallBack() {
        @Override
        public void onClick(int arg0, MotionEvent arg1) {
            Log.v("zk", "arg1.getAction() = " + arg1.getAction());
            Log.v("zk", "isClick = " + isClick);
            if (isClick) {
                screen_live_bottom.setVisibility(View.GONE);
                screen_live_left.setVisibility(View.GONE);
                lin_dialog_video.setVisibility(View.GONE);
                lin_dialog_type.setVisibility(View.GONE);
                isClick = false;
            } else {
                screen_live_bottom.setVisibility(View.VISIBLE);
                if (isZoom.equals("1")) {
                    screen_live_left.setVisibility(View.VISIBLE);
                }
                isClick = true;
            }
        }

    };
    /**
     * Cleared when a swipe starts a camera switch and set again by message 5, or at once when
     * there is only one camera; swipes are ignored while it is false.
     */
    private boolean isDone = true;
    /**
     * Whether the video tap has currently shown the overlay controls.
     */
    private boolean isClick = false;

    /**
     * Press and release on the eight direction views each send one PTZ call: false on ACTION_DOWN,
     * true on ACTION_UP, and the default false for any other action. move_* views pass channel 0
     * and iv_* views the current channel, with 0L to 3L in the order up, down, left, right and 4
     * as dwPTZCommand. Returning true consumes ACTION_DOWN, which is what lets ACTION_UP reach the
     * view.
     */
    @OnTouch({R.id.move_up, R.id.move_down, R.id.move_left, R.id.move_right, R.id.iv_up, R.id.iv_down, R.id.iv_left, R.id.iv_right})
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean bIs解码停止 = false;
        int dwPTZCommand = 4;
        switch (view.getId()) {
            case R.id.move_up:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    bIs解码停止 = false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    bIs解码停止 = true;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, 0, 0L, bIs解码停止, dwPTZCommand, 0, 0);
                break;
            case R.id.move_down:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    bIs解码停止 = false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    bIs解码停止 = true;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, 0, 1L, bIs解码停止, dwPTZCommand, 0, 0);
                break;
            case R.id.move_left:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    bIs解码停止 = false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    bIs解码停止 = true;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, 0, 2L, bIs解码停止, dwPTZCommand, 0, 0);
                break;
            case R.id.move_right:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    bIs解码停止 = false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    bIs解码停止 = true;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, 0, 3L, bIs解码停止, dwPTZCommand, 0, 0);
                break;
            case R.id.iv_up:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    bIs解码停止 = false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    bIs解码停止 = true;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, 0L, bIs解码停止, dwPTZCommand, 0, 0);
                break;
            case R.id.iv_down:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    bIs解码停止 = false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    bIs解码停止 = true;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, 1L, bIs解码停止, dwPTZCommand, 0, 0);
                break;
            case R.id.iv_left:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    bIs解码停止 = false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    bIs解码停止 = true;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, 2L, bIs解码停止, dwPTZCommand, 0, 0);
                break;
            case R.id.iv_right:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    bIs解码停止 = false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    bIs解码停止 = true;
                }
                mNetSdk.PTZControl(GlobalData.mLoginId, channel, 3L, bIs解码停止, dwPTZCommand, 0, 0);
                break;
        }
        return true;
    }

    /**
     * Index of the playing camera in patroltList, moved by taps and swipes; the preset requests
     * use it to pick the camera's id.
     */
    private int number = 0;

    /**
     * Back in full screen only returns to portrait; otherwise it saves end time and elapsed
     * seconds on this store's entries, hands the list to dm and closes, as the back icon does.
     * Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isFullScreen) {
                    smallScreen();
                    smallScreenViewGONE();
                } else {
                    for (int i = 0; i < scoreLists.size(); i++) {
                        if (scoreLists.get(i).getStoreId().equals(storeId)) {
                            scoreLists.get(i).setEndTime(getTime());
                            scoreLists.get(i).setTime(currentSecond / 1000);
                        }
                    }
                    dm.setScoreList(scoreLists);//设置缓存
                    dm.saveDeviceData(userId);
                    finish();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Reuses one Toast and replaces its text, so quick successive messages update the visible
     * toast instead of queueing several.
     */
    private void toast(String s) {
        if (mToast == null) {
            mToast = Toast.makeText(this, s, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(s);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }


}
