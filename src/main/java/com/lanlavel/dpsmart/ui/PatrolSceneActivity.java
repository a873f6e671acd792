/*
 * Runs one store patrol screen. The integer "type" extra picks the mode: start a new patrol from a
 * store's areas and scoring items, show a finished record read-only, or run a spot check of an
 * existing record. In the editable modes the user marks each item qualified or not and adds a note
 * and photos. Answers live in scoreLists, the list of ScoreList entries from DeviceManager, keyed
 * by a store or record id, an area id, an item id and a type of 2 (patrol) or 3 (spot check); they
 * are saved locally when the user leaves. Every network call runs off the UI thread and reports
 * back to myHandler by message code, whose cases build the adapters, update the counters and drive
 * the one-second timer. Camera photos are uploaded, their server paths are appended to the item's
 * pipe-joined image string, and the commit button turns the answers into a JSON record sent to the
 * server.
 */
package com.lanlavel.dpsmart.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.MyAreaAdapter;
import com.lanlavel.dpsmart.bean.AreaListCommitBean;
import com.lanlavel.dpsmart.bean.ImgListBean;
import com.lanlavel.dpsmart.bean.ItemListBean;
import com.lanlavel.dpsmart.bean.PatrolRecord;
import com.lanlavel.dpsmart.bean.ScoreList;
import com.lanlavel.dpsmart.bean.SingleAreaListBean;
import com.lanlavel.dpsmart.bean.SinglePatrolBean;
import com.lanlavel.dpsmart.bean.spotCheckBean.SpotCheckItemListBean;
import com.lanlavel.dpsmart.bean.spotCheckBean.SpotCheckListCommitBean;
import com.lanlavel.dpsmart.bean.spotCheckBean.SpotCheckPatrolRecord;
import com.lanlavel.dpsmart.data.ViewVisibilityManager;
import com.lanlavel.dpsmart.entity.AreaListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.KeyValueInfo;
import com.lanlavel.dpsmart.entity.PatrolData;
import com.lanlavel.dpsmart.entity.ScoreListBean;
import com.lanlavel.dpsmart.entity.StoreListSBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.lib.DialogUtil;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.luck.picture.lib.CustomCameraActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The inner adapters are non-static, so they read and write the activity's fields (scoreLists,
 * storeId, recordId, areaId, url, detail, itemId, scoreSize) directly. The request threads touch
 * only their prepared request, the type value and myHandler. View changes happen in handler cases
 * and click listeners on the main thread.
 */
public class PatrolSceneActivity extends AppCompatActivity {

    /**
     * Length in milliseconds of the slide animation that pull and cancelpull run on the editing
     * panel.
     */
    final int duration = 500;
    @BindView(R.id.recycle_region)
    RecyclerView recycle_region;
    @BindView(R.id.recycle_score)
    RecyclerView recycle_score;
    @BindView(R.id.recycle_image)
    RecyclerView recycle_image;
    /**
     * Adapter for ordinary patrol items (type 1 and the default branch). It is created in initView
     * or in handler case 22 and refilled by case 3 after each getScore call.
     */
    private MyScoreAdapter scoreAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Commit payload for spot checks; the commit button clears and rebuilds it from scoreLists on
     * each press. areaLists below is the same for ordinary patrols.
     */
    private ArrayList<SpotCheckListCommitBean> areaLists2;

    /**
     * beginDate is fixed once in initView and shared by both record objects; endDate is taken when
     * the commit button is pressed.
     */
    private String endDate, beginDate;
    /**
     * patrolRecord is serialized for ordinary patrols and patrolRecord2 for spot checks. Both get
     * the same begin time, end time and elapsed seconds, and the type decides which one is sent.
     */
    private PatrolRecord patrolRecord;
    private SpotCheckPatrolRecord patrolRecord2;

    /**
     * scoreLists is the list handed out by DeviceManager and holds cached answers for any store or
     * record. localScoreList is a scratch list that binds, click handlers, the commit and case 11
     * clear and refill to count or filter entries, so its contents hold only right after the loop
     * that fills it.
     */
    private List<ScoreList> scoreLists, localScoreList;

    private SharedPreferences sp;

    private Toast mToast;

    /**
     * url and detail are scratch values. Binds and item clicks write them; handler cases 9 and 99,
     * the iv_close handler and the panel read them. itemId names the item whose editing panel is
     * open. For types 2 and 3, recordId is read from the "storeId" extra.
     */
    private String token, userId, storeId, recordId, paths, areaId, storeName, itemId, url, detail, className;

    // Request code for the camera activity
    private final static int CAMERA = 1;

    private Context mContext;

    private DeviceManager dm;

    private FileOutputStream fos;

    private Uri imgUri;

    private boolean isDone = true;
    private String path = "/sdcard/MyH264.h264";

    private List<ScoreListBean> scoreList;
    /**
     * mSource backs the photo strip. The image adapter draws whatever sits in the last slot as the
     * camera tile, so real photo paths occupy the slots before it.
     */
    private ArrayList<String> mSource, image;

    @BindView(R.id.long_patrol_lin_dialog)
    LinearLayout long_patrol_lin_dialog;
    /**
     * Areas of the current store for ordinary patrols; the commit loop groups answers by these
     * ids, so it must be set before a type-2 commit is built.
     */
    private List<AreaListBean> areaList;
    @BindView(R.id.tv_patrol_name)
    TextView tv_patrol_name;


    private ArrayList<AreaListCommitBean> areaLists;
    /**
     * Score of a finished record, scaled as score * scoreSize / 100 to show points: 80 with 15
     * items shows 12.
     */
    private float score;
    private StoreListSBean storeBean;
    private PatrolLongPicAdapter adapter;

    /**
     * The three positions come from extras only in the default branch of initView. For other types
     * areaPosition stays at its default of 0, which case 22 uses to pick the first area.
     */
    private int groupPosition, areaPosition, devicePosition, number = 0, scoreSize = 0;

    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    @BindView(R.id.ed_detail)
    EditText ed_detail;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_progress)
    TextView tv_progress;

    @BindView(R.id.btn_commit)
    Button btn_commit;

    @BindView(R.id.long_patrol_view)
    View long_patrol_view;

    private MyAreaAdapter areaAdapter;
    private MyCheckScoreAdapter myCheckScoreAdapter;

    private MySingScoreAdapter mySingScoreAdapter;
    private MySingAreaAdapter mySingAreaAdapter;

    private List<SingleAreaListBean> singAreaList;

    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Elapsed patrol time in milliseconds despite the name. Each tick adds 1000, and it is saved
     * and sent divided by 1000, as whole seconds.
     */
    private long currentSecond = 0;
    @BindView(R.id.long_patrol_iv_back)
    ImageView long_patrol_iv_back;

    private boolean isFullScreen = false;

    /**
     * Screen height in pixels; used as the translationY that keeps the editing panel pushed fully
     * below the visible area.
     */
    private int dialogHeight;
    private boolean isPopShowH;

    private SinglePatrolBean singlePatrolBean;
    /**
     * Mode from the "type" extra: 1 loads areas by store id, 2 shows a finished record, 3 runs a
     * spot check; any other value uses the store picked by position from ConnectionManager's list.
     */
    private int type;

    /**
     * One Intent reused by the floating button; each press overwrites the same extras before
     * starting the activity.
     */
    Intent intent = new Intent();
    private List<KeyValueInfo> viewArrayList = new ArrayList<KeyValueInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_scene);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        // sp must exist before initView reads token and userId. initView sets mContext, which
        // getPermission passes to checkSelfPermission, so these calls must keep this order.
        sp = getSharedPreferences("device", MODE_PRIVATE);
        initView();
        getPermission();

        ViewVisibilityManager mManager = new ViewVisibilityManager(this);


    }

    /**
     * Element 0 of a fresh Throwable's stack trace is this method's own frame, so className
     * receives the fully qualified name of this activity class.
     */
    private void getLogTagWithMethod() {
        Throwable ex = new Throwable();
        StackTraceElement[] stackElements = ex.fillInStackTrace().getStackTrace();
        className = stackElements[0].getClassName().trim();
    }

    /**
     * On API 23 and above, asks for the camera permission with request code 1 when it is not yet
     * granted. Below 23 nothing is asked, since the permission is granted at install.
     */
    private void getPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(PatrolSceneActivity.this, new String[]{android.Manifest.permission.CAMERA}, 1);
                return;
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removes the queued timer message 10 so the one-second loop in startTime stops, along
        // with any results still waiting in the queue.
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Opens the editing panel. It slides from its hidden offset (dialogHeight) up to translationY
     * 0 over duration ms, and the overlay view behind it is shown so a tap there can close the
     * panel. The end listener pins translationY to exactly 0.
     */
    public void pull() {
        isPopShowH = true;
        long_patrol_lin_dialog.setVisibility(View.VISIBLE);
        ViewPropertyAnimator animator = long_patrol_lin_dialog.animate().translationY(0).setDuration(duration);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                long_patrol_lin_dialog.setTranslationY(0);
            }
        });
        animator.start();
        long_patrol_view.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the editing panel by sliding it back down to dialogHeight and hiding the overlay at
     * once, without waiting for the animation. isPopShowH records that the panel is closed.
     */
    public void cancelpull() {
        isPopShowH = false;
        ViewPropertyAnimator animator = long_patrol_lin_dialog.animate().translationY(dialogHeight).setDuration(duration);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                long_patrol_lin_dialog.setTranslationY(dialogHeight);
            }
        });
        animator.start();
        long_patrol_view.setVisibility(View.GONE);
    }

    /**
     * Current local time formatted as yyyy-MM-dd HH:mm:ss. It is used for begin and end dates and
     * for the end-time stamp written on cached entries.
     */
    private String getTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String time = formatter.format(date);
        return time;
    }

    /**
     * Reads the credentials, starts DeviceManager for this user, creates both record objects with
     * one begin time and hides the panel below the screen. It then branches on the type extra to
     * start the right requests, and last builds the photo strip, which every mode shares.
     */
    private void initView() {
        mContext = this;
        token = sp.getString("token", "");
        userId = sp.getString("userId", "");
        beginDate = getTime();
        dm = DeviceManager.getInstance();
        // dm must be initialised for this user before getScoreList below, since scoreLists comes
        // from it.
        dm.init(mContext, userId);
        patrolRecord = new PatrolRecord();
        patrolRecord.setBeginDate(beginDate);
        patrolRecord2 = new SpotCheckPatrolRecord();
        patrolRecord2.setBeginDate(beginDate);
        dialogHeight = getWindowManager().getDefaultDisplay().getHeight();
        long_patrol_lin_dialog.setTranslationY(dialogHeight);
        scoreLists = dm.getScoreList();
        localScoreList = new ArrayList<>();
        areaLists = new ArrayList<>();
        areaLists2 = new ArrayList<>();
        image = new ArrayList<>();
        Intent intent = getIntent();
        // getExtras() must return a Bundle, so whoever starts this activity has to pass at least
        // the "type" extra.
        type = intent.getExtras().getInt("type");
        // Type 2 is read-only: the commit button is hidden and no timer starts. The record is
        // fetched and handled by case 33.
        if (type == 2) {
            recordId = intent.getExtras().getString("storeId");
            score = intent.getExtras().getFloat("score");
            btn_commit.setVisibility(View.GONE);
            getPatrolRecord(recordId, type);
        } else if (type == 1) {
            storeId = intent.getExtras().getString("storeId");
            getArea();
        } else if (type == 3) {
            scoreLists.clear();
            recordId = intent.getExtras().getString("storeId");
            score = intent.getExtras().getFloat("score");
            getPatrolRecord(recordId, type);
            tv_patrol_name.setText("\u70b9\u68c0\u5de1\u5e97");
            startTime();
        } else {
            groupPosition = intent.getExtras().getInt("groupPosition");
            areaPosition = intent.getExtras().getInt("areaPosition");
            devicePosition = intent.getExtras().getInt("devicePosition");
            storeBean = ConnectionManager.getInstance().getStoreList().get(groupPosition);
            getScoreSize(storeBean.getId(), 0);
            storeId = storeBean.getId();
            storeName = storeBean.getName();
            areaList = storeBean.getAreaList();
            patrolRecord.setStoreId(storeBean.getId());
            areaAdapter = new MyAreaAdapter(mContext, areaList, areaPosition);
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycle_region.setLayoutManager(layoutManager);
            recycle_region.setAdapter(areaAdapter);
            // Restores the elapsed time of an earlier unfinished patrol of this store before
            // startTime begins counting on top of it.
            getOldTime();
            areaId = storeBean.getAreaList().get(devicePosition).getId();
            // Tapping an area tab switches areaId and refetches that area's items; their cached
            // answers are matched again in case 3.
            areaAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    areaPosition = position;
                    areaId = storeBean.getAreaList().get(areaPosition).getId();
                    areaAdapter.setSelect(position);
                    getScore();
                }
            });
            scoreList = new ArrayList<>();

            scoreAdapter = new MyScoreAdapter(mContext, scoreList);
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycle_score.setLayoutManager(layoutManager);
            recycle_score.setAdapter(scoreAdapter);
            getScore();
            // Starts the self-rescheduling timer; see startTime and case 10.
            startTime();
        }


        // The strip starts with one empty entry, which the image adapter draws as the camera tile
        // at the last position.
        mSource = new ArrayList<>();
        mSource.add("");

        adapter = new PatrolLongPicAdapter(mContext, mSource);
        recycle_image.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycle_image.setAdapter(adapter);
        // Puts a 5 px gap to the right of every photo tile except the last. With three items,
        // positions 0 and 1 get 5 px and position 2 gets 0.
        recycle_image.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int allCount = adapter.getItemCount();
                int p = parent.getChildAdapterPosition(view);
                outRect.left = 0;
                outRect.top = 0;
                outRect.bottom = 0;
                if (p != allCount - 1) {
                    outRect.right = 5;
                } else {
                    // no spacing after the last item
                    outRect.right = 0;
                }
            }
        });
        // A tap on the last tile opens the camera with request code CAMERA, and the result arrives
        // in onActivityResult. A tap on any other tile opens DisplayPhotoActivity with that
        // entry's path as the "url" extra.
        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position != mSource.size() - 1) {
                    Intent intent = new Intent(mContext, DisplayPhotoActivity.class);
                    intent.putExtra("url", mSource.get(position));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CustomCameraActivity.class);
                    startActivityForResult(intent, CAMERA);
                }
            }
        });
    }

    /**
     * Fetches the store's areas through HttpUtils. On errcode "0" it posts message 22 with the
     * area list. A server error posts message 1 with the server text, and a transport failure
     * posts message 1 with a fixed text.
     */
    private void getArea() {
        if (token == null) {
            return;
        }
        if (storeId == null) {
            return;
        }
        HttpUtils.with(PatrolSceneActivity.this).url("http://video.patrol.example:8080/a/patrol/patrolArea/api/get_area")
                .param("token", token)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String t) {
                        Gson g = new Gson();
                        // The type built from List and AreaListBean, wrapped in HomeNewBean below,
                        // tells Gson how to parse the data field into a list of areas.
                        ParameterizedType type = ConnectionManager.getInstance().type(List.class, AreaListBean.class);
                        HomeNewBean newBean = (HomeNewBean) g.fromJson(t,
                                ConnectionManager.getInstance().type(HomeNewBean.class, type)
                        );
                        if (newBean.getErrcode().equals("0")) {
                            Message msg = Message.obtain();
                            msg.what = 22;
                            msg.obj = newBean.getData();
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String errMsg = newBean.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errMsg;
                            // arg1 carries 217 when the server answers with errcode "217"; case 1
                            // shows no toast for that code.
                            msg.arg1 = "217".equals(newBean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(msg, 0);
                        }

                    }

                    @Override
                    public void onFailure(Exception e) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = "网络请求失败";
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                });
    }

    /**
     * Runs a blocking OkHttp call on a new thread. A non-2xx reply is closed and turned into an
     * IOException, which the catch below reports as message 1. On success the data is parsed as a
     * SinglePatrolBean.
     */
    private void getPatrolRecord(String records, int type) {
        Log.v("zk", "getPatrolRecord token = " + token);
        Log.v("zk", "getPatrolRecord storeId = " + records);
        if (token == null) {
            return;
        }
        RequestBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("recordId", records)
                .build();
        final Request request = new Request.Builder()
                .url("http://video.patrol.example:8080/a/patrol/patrolRecord/api/get")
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
                    String responseData = response.body().string();
                    Gson g = new Gson();
                    HomeNewBean newBean = g.fromJson(responseData,
                            ConnectionManager.getInstance().type(HomeNewBean.class, SinglePatrolBean.class));
                    // The type parameter shadows the field, so the message code follows the
                    // argument: 3 posts 44 (spot check setup), anything else posts 33 (read-only
                    // view).
                    if (newBean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        if (type == 3) {
                            msg.what = 44;
                        } else {
                            msg.what = 33;
                        }
                        msg.obj = newBean.getData();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errMsg = newBean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errMsg;
                        msg.arg1 = "217".equals(newBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = "网络请求失败";
                    myHandler.sendMessageDelayed(msg, 0);
                }
            }
        }).start();
    }


    /**
     * Resumes the timer from the first cached type-2 entry of this store; that entry's time is
     * stored in seconds. For 95 s, currentSecond becomes 95000 and the first tick shows 01:36.
     * With no match the value stays as it was.
     */
    private void getOldTime() {
        for (int i = 0; i < scoreLists.size(); i++) {
            if (scoreLists.get(i).getStoreId().equals(storeId)) {
                if (scoreLists.get(i).getType() == 2) {
                    currentSecond = scoreLists.get(i).getTime() * 1000;
                    Log.v("zk", "currentSecond = " + currentSecond);
                    return;
                }

            }
        }
        return;
    }

    /**
     * Adds a second before posting, so each tick shows a value that already counts the second
     * about to pass. Case 10 calls this again, giving one tick per second until onDestroy removes
     * the pending message.
     */
    private void startTime() {
        currentSecond += 1000;
        Message msg = Message.obtain();
        msg.what = 10;
        myHandler.sendMessageDelayed(msg, 1000);
    }

    /**
     * Converts milliseconds to mm:ss with no hour field, so minutes keep growing: 3,725,000 ms is
     * 3725 s, which is 62 min 5 s and shows "62:05".
     */
    private String getFormatHMS(long time) {
        time = time / 1000;
        int minute = (int) (time / 60);
        int second = (int) (time % 60);
        return String.format("%02d:%02d", minute, second);
    }


    /**
     * Fetches the scoring items of the current areaId and posts message 3 with the list. A server
     * error becomes message 1. An IOException is only printed, so the score list stays as it was.
     */
    private void getScore() {
        if (token == null) {
            return;
        }
        RequestBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("areaId", areaId)
                .build();
        final Request request = new Request.Builder()
                .url("http://video.patrol.example:8080/a/patrol/patrolScoreItem/api/get_item")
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
                    String responseData = response.body().string();
                    Gson g = new Gson();
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, ScoreListBean.class);
                    HomeNewBean newBean = g.fromJson(responseData,
                            ConnectionManager.getInstance().type(HomeNewBean.class, type));
                    if (newBean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = newBean.getData();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errMsg = newBean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errMsg;
                        msg.arg1 = "217".equals(newBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Asks for the total number of scoring items of a store, with isRemote sent as text ("0" from
     * every caller shown). The count is posted as message 8 and becomes the denominator of the
     * progress and score texts.
     */
    private void getScoreSize(String records, int isRemote) {
        if (token == null) {
            return;
        }
        RequestBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("storeId", records)
                .add("isRemote", isRemote + "")
                .build();
        final Request request = new Request.Builder()
                .url("http://video.patrol.example:8080/a/patrol/patrolArea/api/getItemCount")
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
                    String responseData = response.body().string();
                    Gson g = new Gson();
                    HomeNewBean newBean = g.fromJson(responseData,
                            ConnectionManager.getInstance().type(HomeNewBean.class, Integer.class));
                    if (newBean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 8;
                        msg.obj = newBean.getData();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errMsg = newBean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errMsg;
                        msg.arg1 = "217".equals(newBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends the patrol JSON as the "patrolRecords" form field. On errcode "0" it posts message 11
     * with the server's errmsg, which case 11 shows before saving and finishing. A server error or
     * an IOException posts message 1.
     */
    private void getCommit(String records) {
        if (token == null) {
            return;
        }
        RequestBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("patrolRecords", records)
                .build();
        final Request request = new Request.Builder()
                .url("http://video.patrol.example:8080/a/patrol/patrolRecord/api/saveData")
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
                    String responseData = response.body().string();
                    Gson g = new Gson();
                    HomeNewBean newBean = g.fromJson(responseData,
                            ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                    String errMsg = newBean.getErrmsg();
                    if (newBean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 11;
                        msg.obj = errMsg;
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errMsg;
                        msg.arg1 = "217".equals(newBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = "提交失败";
                    myHandler.sendMessageDelayed(msg, 0);
                }
            }
        }).start();
    }


    /**
     * Same flow as getCommit but sent to the spot-check save endpoint; the button handler uses it
     * only for type 3.
     */
    private void getCommit3(String records) {
        if (token == null) {
            return;
        }
        RequestBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("patrolRecords", records)
                .build();
        final Request request = new Request.Builder()
                .url("http://video.patrol.example:8080/a/patrol/patrolRecord/api/pointInsSaveData")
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
                    String responseData = response.body().string();
                    Gson g = new Gson();
                    HomeNewBean newBean = g.fromJson(responseData,
                            ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                    String errMsg = newBean.getErrmsg();
                    if (newBean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 11;
                        msg.obj = errMsg;
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errMsg;
                        msg.arg1 = "217".equals(newBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = "提交失败";
                    myHandler.sendMessageDelayed(msg, 0);
                }
            }
        }).start();
    }


    /**
     * Rows for ordinary patrol items. Each row reads and writes the type-2 cache entry that
     * matches storeId, areaId and the item's id, and its buttons open the shared editing panel for
     * that item.
     */
    class MyScoreAdapter extends RecyclerView.Adapter<MyScoreAdapter.AlertViewHolder> {

        private List<ScoreListBean> list;

        private Context mContext;

        public MyScoreAdapter(Context mContext, List<ScoreListBean> list) {
            this.list = list == null ? new ArrayList<>() : list;
            this.mContext = mContext;
        }

        /**
         * Replaces the rows, then adds a cache entry for every item that has no type-2 entry for
         * the current store and area yet. notifyDataSetChanged only schedules a rebind, so those
         * entries exist by the time onBindViewHolder looks them up.
         */
        public void setList(List<ScoreListBean> list) {
            if (list == null) {
                list = new ArrayList<>();
            }
            this.list = list;
            notifyDataSetChanged();
            for (int i = 0; i < list.size(); i++) {
                if (!IsExist(list.get(i).getId(), scoreLists)) {
                    scoreLists.add(new ScoreList(storeId, storeName, areaId,
                            list.get(i).getId(), 1, "", null, 2, beginDate));
                }
            }
        }

        @Override
        public AlertViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = View.inflate(mContext, R.layout.item_score, null);
            AlertViewHolder vh = new AlertViewHolder(v);
            return vh;
        }

        /**
         * Each bind recomputes both counters from scoreLists, finds this row's cached entry for
         * its note and thumbnail, and attaches the click handlers for this position.
         */
        @Override
        public void onBindViewHolder(AlertViewHolder holder, int position) {
            RequestOptions options = new RequestOptions();
            options.transform(new CenterCrop());
            // Resetting url keeps a row with no cached entry from showing the picture left by the
            // previously bound row.
            url = null;
            localScoreList.clear();
            for (int j = 0; j < scoreLists.size(); j++) {
                if (scoreLists.get(j).getStoreId().equals(storeId)) {
                    if (scoreLists.get(j).getType() == 2) {
                        localScoreList.add(scoreLists.get(j));
                    }
                }
            }
            // Progress counts every type-2 entry for this store, across all areas, against the
            // scoreSize total: 12 entries with scoreSize 15 shows 12/15.
            tv_progress.setText("\u8fdb\u5ea6 " + localScoreList.size() + "/" + scoreSize);
            localScoreList.clear();
            for (int j = 0; j < scoreLists.size(); j++) {
                if (scoreLists.get(j).getStoreId().equals(storeId)) {
                    if (scoreLists.get(j).getType() == 2) {
                        if (scoreLists.get(j).getScore() == 1) {
                            localScoreList.add(scoreLists.get(j));
                        }
                    }
                }
            }
            // Score counts only the entries among them whose score is 1: 9 of those 12 shows 9/15.
            tv_score.setText("\u5f97\u5206 " + localScoreList.size() + "/" + scoreSize);
            for (int j = 0; j < scoreLists.size(); j++) {
                if (scoreLists.get(j).getStoreId().equals(storeId) &&
                        scoreLists.get(j).getAreaId().equals(areaId) &&
                        scoreLists.get(j).getItemId().equals(list.get(position).getId())) {
                    if (scoreLists.get(j).getType() == 2) {
                        url = scoreLists.get(j).getImgUrl();
                        detail = scoreLists.get(j).getDescription();
                        if (detail == null) {
                            holder.tv_detail.setVisibility(View.GONE);
                        } else {
                            if (detail.equals("")) {
                                holder.tv_detail.setVisibility(View.GONE);
                            } else {
                                holder.tv_detail.setText(detail);
                                holder.tv_detail.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            // The thumbnail uses the last pipe-separated segment with "/images/" replaced by
            // "/_thumbs/". For "|/images/a.jpg|/images/b.jpg" it loads "/_thumbs/b.jpg"; a path
            // without "/images/" is loaded unchanged.
            if (url != null) {
                String[] mUrl = url.split("\\|");
                String mThumbsImages = mUrl[mUrl.length - 1].replaceAll("/images/", "/_thumbs/");
                Glide.with(mContext).load(mThumbsImages).apply(options).into(holder.iv_picture);
            } else {
                // A load is still issued so Glide replaces whatever request the recycled view held
                // before.
                Glide.with(mContext).load("").apply(options).into(holder.iv_picture);
            }
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.radiobutton);
            Drawable drawable2 = mContext.getResources().getDrawable(R.mipmap.radiobutton_outline);
            holder.tv_name.setText(list.get(position).getPatrolEventCatalog().getName());
            // Qualified 0 marks "not qualified" and 1 marks "qualified"; for any other value, such
            // as -1, the drawables are left as they are.
            if (list.get(position).getQualified() == 0) {
                holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else if (list.get(position).getQualified() == 1) {
                holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
            }
            // Acts only when the item is not already qualified. It sets the bean and the matching
            // cache entry to 1, then recounts the score text over all type-2 entries of this
            // store.
            holder.tv_qualified.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(position).getQualified() == 0 || list.get(position).getQualified() == -1) {
                        holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                        list.get(position).setQualified(1);

                        for (int j = 0; j < scoreLists.size(); j++) {
                            if (scoreLists.get(j).getStoreId().equals(storeId) &&
                                    scoreLists.get(j).getAreaId().equals(areaId) &&
                                    scoreLists.get(j).getItemId().equals(list.get(position).getId())) {
                                if (scoreLists.get(j).getType() == 2) {
                                    scoreLists.get(j).setScore(1);
                                }

                            }
                        }
                        localScoreList.clear();
                        for (int j = 0; j < scoreLists.size(); j++) {
                            if (scoreLists.get(j).getStoreId().equals(storeId)) {
                                if (scoreLists.get(j).getType() == 2) {
                                    if (scoreLists.get(j).getScore() == 1) {
                                        localScoreList.add(scoreLists.get(j));
                                    }
                                }
                            }
                        }

                        tv_score.setText("\u5f97\u5206 " + localScoreList.size() + "/" + scoreSize);

                    }
                }
            });
            // Sets the item to not qualified when it was 1 or -1, updating the cache entry and the
            // score text. Every press then opens the editing panel for this item, whatever the
            // previous value.
            holder.tv_not_qualified.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(position).getQualified() == 1 || list.get(position).getQualified() == -1) {
                        holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                        holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        list.get(position).setQualified(0);

                        for (int j = 0; j < scoreLists.size(); j++) {
                            if (scoreLists.get(j).getStoreId().equals(storeId) &&
                                    scoreLists.get(j).getAreaId().equals(areaId) &&
                                    scoreLists.get(j).getItemId().equals(list.get(position).getId())) {

                                if (scoreLists.get(j).getType() == 2) {
                                    scoreLists.get(j).setScore(0);
                                }
                            }
                        }
                        localScoreList.clear();
                        for (int j = 0; j < scoreLists.size(); j++) {
                            if (scoreLists.get(j).getStoreId().equals(storeId)) {
                                if (scoreLists.get(j).getType() == 2) {
                                    if (scoreLists.get(j).getScore() == 1) {
                                        localScoreList.add(scoreLists.get(j));
                                    }
                                }
                            }
                        }
                        tv_score.setText("\u5f97\u5206 " + localScoreList.size() + "/" + scoreSize);

                    }
                    pull();
                    // A new list is built for the photo strip and handed to the image adapter at
                    // the end, so mSource and the adapter share it and onActivityResult inserts
                    // into the list on screen.
                    mSource = new ArrayList<>();
                    for (int j = 0; j < scoreLists.size(); j++) {
                        if (scoreLists.get(j).getStoreId().equals(storeId) &&
                                scoreLists.get(j).getAreaId().equals(areaId) &&
                                scoreLists.get(j).getItemId().equals(list.get(position).getId())) {
                            if (scoreLists.get(j).getType() == 2) {
                                url = scoreLists.get(j).getImgUrl();
                                detail = scoreLists.get(j).getDescription();
                            }
                        }
                    }
                    if (detail != null) {
                        if (!detail.equals("")) {
                            holder.tv_detail.setText(detail);
                            holder.tv_detail.setVisibility(View.VISIBLE);
                        }
                    }
                    // Prefills the note editor with the cached description; btn_confirm later
                    // writes the edited text back to the entry named by itemId.
                    ed_detail.setText(detail);
                    // itemId must be set before the camera is launched, since the upload result
                    // (cases 9 and 99), btn_confirm and the close button all find the entry
                    // through it.
                    itemId = list.get(position).getId();
                    // Splits the stored image string and adds it in reverse, so the newest path
                    // comes first and the leading segment lands in the last slot as the camera
                    // tile. "|a.jpg|b.jpg" gives ["b.jpg", "a.jpg", ""].
                    if (url != null) {
                        if (!url.equals("")) {
                            if (url != null) {
                                String[] mNames = url.split("\\|");
                                for (int r = mNames.length - 1; r >= 0; r--) {
                                    mSource.add(mNames[r]);
                                }
                            }
                        } else {
                            int permission = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA);
                            if (permission != PackageManager.PERMISSION_GRANTED) {
                                toast("\u6ca1\u6709\u62cd\u7167\u6743\u9650");
                                ActivityCompat.requestPermissions((Activity) mContext, new String[]{android.Manifest.permission.CAMERA}, 1);
                            } else {
                                mSource.add("");
                                Intent intent = new Intent(mContext, CustomCameraActivity.class);
                                startActivityForResult(intent, CAMERA);
                            }
                        }
                    } else {
                        int permission = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA);
                        if (permission != PackageManager.PERMISSION_GRANTED) {
                            toast("\u6ca1\u6709\u62cd\u7167\u6743\u9650");
                            ActivityCompat.requestPermissions((Activity) mContext, new String[]{android.Manifest.permission.CAMERA}, 1);
                        } else {
                            mSource.add("");
                            Intent intent = new Intent(mContext, CustomCameraActivity.class);
                            startActivityForResult(intent, CAMERA);
                        }
                    }
                    adapter.setSource(mSource);
                }
            });
            // The edit icon opens the same panel as the not-qualified button, with the same photo
            // and note loading, but leaves the score unchanged.
            holder.iv_editor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pull();
                    mSource = new ArrayList<>();
                    for (int j = 0; j < scoreLists.size(); j++) {
                        if (scoreLists.get(j).getStoreId().equals(storeId) &&
                                scoreLists.get(j).getAreaId().equals(areaId) &&
                                scoreLists.get(j).getItemId().equals(list.get(position).getId())) {
                            if (scoreLists.get(j).getType() == 2) {
                                url = scoreLists.get(j).getImgUrl();
                                detail = scoreLists.get(j).getDescription();
                            }
                        }
                    }
                    if (detail != null) {
                        if (!detail.equals("")) {
                            holder.tv_detail.setText(detail);
                            holder.tv_detail.setVisibility(View.VISIBLE);
                        }
                    }
                    ed_detail.setText(detail);
                    itemId = list.get(position).getId();
                    if (url != null) {
                        if (!url.equals("")) {
                            if (url != null) {
                                String[] mNames = url.split("\\|");
                                for (int r = mNames.length - 1; r >= 0; r--) {
                                    mSource.add(mNames[r]);
                                }
                            }
                        } else {
                            int permission = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA);
                            if (permission != PackageManager.PERMISSION_GRANTED) {
                                toast("\u6ca1\u6709\u62cd\u7167\u6743\u9650");
                                ActivityCompat.requestPermissions((Activity) mContext, new String[]{android.Manifest.permission.CAMERA}, 1);
                            } else {
                                mSource.add("");
                                Intent intent = new Intent(mContext, CustomCameraActivity.class);
                                startActivityForResult(intent, CAMERA);
                            }
                        }
                    } else {
                        int permission = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA);
                        if (permission != PackageManager.PERMISSION_GRANTED) {
                            toast("\u6ca1\u6709\u62cd\u7167\u6743\u9650");
                            ActivityCompat.requestPermissions((Activity) mContext, new String[]{android.Manifest.permission.CAMERA}, 1);
                        } else {
                            mSource.add("");
                            Intent intent = new Intent(mContext, CustomCameraActivity.class);
                            startActivityForResult(intent, CAMERA);
                        }
                    }
                    adapter.setSource(mSource);
                }
            });

            // Tapping the thumbnail behaves like the edit icon: it opens the panel with the item's
            // photos and note, or goes straight to the camera when there are none.
            holder.iv_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pull();
                    mSource = new ArrayList<>();
                    for (int j = 0; j < scoreLists.size(); j++) {
                        if (scoreLists.get(j).getStoreId().equals(storeId) &&
                                scoreLists.get(j).getAreaId().equals(areaId) &&
                                scoreLists.get(j).getItemId().equals(list.get(position).getId())) {
                            if (scoreLists.get(j).getType() == 2) {
                                url = scoreLists.get(j).getImgUrl();
                                detail = scoreLists.get(j).getDescription();
                            }

                        }
                    }
                    if (detail != null) {
                        if (!detail.equals("")) {
                            holder.tv_detail.setText(detail);
                            holder.tv_detail.setVisibility(View.VISIBLE);
                        }
                    }
                    ed_detail.setText(detail);
                    itemId = list.get(position).getId();
                    if (url != null) {
                        if (!url.equals("")) {
                            if (url != null) {
                                String[] mNames = url.split("\\|");
                                for (int r = mNames.length - 1; r >= 0; r--) {
                                    mSource.add(mNames[r]);
                                }
                            }
                        } else {
                            int permission = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA);
                            if (permission != PackageManager.PERMISSION_GRANTED) {
                                toast("\u6ca1\u6709\u62cd\u7167\u6743\u9650");
                                ActivityCompat.requestPermissions((Activity) mContext, new String[]{android.Manifest.permission.CAMERA}, 1);
                            } else {
                                mSource.add("");
                                Intent intent = new Intent(mContext, CustomCameraActivity.class);
                                startActivityForResult(intent, CAMERA);
                            }
                        }
                    } else {
                        int permission = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA);
                        if (permission != PackageManager.PERMISSION_GRANTED) {
                            toast("\u6ca1\u6709\u62cd\u7167\u6743\u9650");
                            ActivityCompat.requestPermissions((Activity) mContext, new String[]{android.Manifest.permission.CAMERA}, 1);
                        } else {
                            mSource.add("");
                            Intent intent = new Intent(mContext, CustomCameraActivity.class);
                            startActivityForResult(intent, CAMERA);
                        }
                    }
                    adapter.setSource(mSource);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Views of one item_score row, bound by ButterKnife from the inflated row.
         */
        public class AlertViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_picture)
            ImageView iv_picture;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_detail)
            TextView tv_detail;
            @BindView(R.id.tv_qualified)
            TextView tv_qualified;
            @BindView(R.id.tv_not_qualified)
            TextView tv_not_qualified;
            @BindView(R.id.iv_editor)
            ImageView iv_editor;

            public AlertViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }


    /**
     * Rows for spot-check items. Cache entries are type 3 and are keyed by recordId (held in the
     * storeId field), areaId and the bean's own id from getId, not by getItemId. The whole bind
     * runs inside a NullPointerException catch.
     */
    class MyCheckScoreAdapter extends RecyclerView.Adapter<MyCheckScoreAdapter.AlertViewHolder> {

        private List<ScoreListBean> list;

        private Context mContext;

        public MyCheckScoreAdapter(Context mContext, List<ScoreListBean> list) {
            this.list = list == null ? new ArrayList<>() : list;
            this.mContext = mContext;
        }

        /**
         * Adds a type-3 cache entry for each item that lacks one for this recordId and area. The
         * entry stores the item's getItemId as its item id and getId as its own id; the commit
         * sends these two as categoryId and itemId.
         */
        public void setList(List<ScoreListBean> list) {
            if (list == null) {
                list = new ArrayList<>();
            }
            this.list = list;
            notifyDataSetChanged();
            for (int i = 0; i < list.size(); i++) {
                if (!IsExist2(list.get(i).getId(), recordId, scoreLists)) {
                    scoreLists.add(new ScoreList(recordId, storeName, areaId,
                            list.get(i).getItemId(), list.get(i).getId(), 1, "", null, 3, beginDate));
                }
            }
        }

        @Override
        public AlertViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = View.inflate(mContext, R.layout.item_score, null);
            AlertViewHolder vh = new AlertViewHolder(v);
            return vh;
        }

        /**
         * Same flow as the patrol adapter's bind, but every lookup and count uses recordId and
         * type 3, so spot-check answers never mix with patrol answers of the same store.
         */
        @Override
        public void onBindViewHolder(AlertViewHolder holder, int position) {

            RequestOptions options = new RequestOptions();
            options.transform(new CenterCrop());
            url = null;
            try {
                localScoreList.clear();
                for (int j = 0; j < scoreLists.size(); j++) {
                    if (scoreLists.get(j).getStoreId().equals(recordId)) {
                        if (scoreLists.get(j).getType() == 3) {
                            localScoreList.add(scoreLists.get(j));
                        }
                    }
                }
                // Progress and score count the type-3 entries of this record against scoreSize,
                // which case 44 takes from the record's item count.
                tv_progress.setText("\u8fdb\u5ea6 " + localScoreList.size() + "/" + scoreSize);
                localScoreList.clear();
                for (int j = 0; j < scoreLists.size(); j++) {
                    if (scoreLists.get(j).getStoreId().equals(recordId)) {
                        if (scoreLists.get(j).getType() == 3) {
                            if (scoreLists.get(j).getScore() == 1) {
                                localScoreList.add(scoreLists.get(j));
                            }
                        }
                    }
                }
                tv_score.setText("\u5f97\u5206 " + localScoreList.size() + "/" + scoreSize);
                for (int j = 0; j < scoreLists.size(); j++) {
                    if (scoreLists.get(j).getStoreId().equals(recordId) &&
                            scoreLists.get(j).getAreaId().equals(areaId) &&
                            scoreLists.get(j).getId().equals(list.get(position).getId())) {
                        if (scoreLists.get(j).getType() == 3) {
                            url = scoreLists.get(j).getImgUrl();
                            detail = scoreLists.get(j).getDescription();
                            if (detail == null) {
                                holder.tv_detail.setVisibility(View.GONE);
                            } else {
                                if (detail.equals("")) {
                                    holder.tv_detail.setVisibility(View.GONE);
                                } else {
                                    holder.tv_detail.setText(detail);
                                    holder.tv_detail.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                if (url != null) {
                    String[] mUrl = url.split("\\|");
                    String mThumbsImages = mUrl[mUrl.length - 1].replaceAll("/images/", "/_thumbs/");
                    Glide.with(mContext).load(mThumbsImages).apply(options).into(holder.iv_picture);
                } else {
                    Glide.with(mContext).load("").apply(options).into(holder.iv_picture);
                }
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.radiobutton);
                Drawable drawable2 = mContext.getResources().getDrawable(R.mipmap.radiobutton_outline);
                try {
                    // The category name lookup has its own catch, so a row with no category still
                    // gets its buttons and click handlers.
                    holder.tv_name.setText(list.get(position).getCategoryName());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (list.get(position).getQualified() == 0) {
                    holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                    holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else if (list.get(position).getQualified() == 1) {
                    holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                }
                // Marks the item qualified when it was 0 or -1, updates the type-3 entry matched
                // by recordId, areaId and id, and recounts the score text.
                holder.tv_qualified.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(position).getQualified() == 0 || list.get(position).getQualified() == -1) {
                            holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                            list.get(position).setQualified(1);
                            for (int j = 0; j < scoreLists.size(); j++) {
                                if (scoreLists.get(j).getStoreId().equals(recordId) &&
                                        scoreLists.get(j).getAreaId().equals(areaId) &&
                                        scoreLists.get(j).getId().equals(list.get(position).getId())) {
                                    if (scoreLists.get(j).getType() == 3) {
                                        scoreLists.get(j).setScore(1);
                                    }

                                }
                            }
                            localScoreList.clear();
                            for (int j = 0; j < scoreLists.size(); j++) {
                                if (scoreLists.get(j).getStoreId().equals(recordId)) {
                                    if (scoreLists.get(j).getType() == 3) {
                                        if (scoreLists.get(j).getScore() == 1) {
                                            localScoreList.add(scoreLists.get(j));
                                        }

                                    }
                                }
                            }

                            tv_score.setText("\u5f97\u5206 " + localScoreList.size() + "/" + scoreSize);

                        }
                    }
                });
                // Marks the item not qualified when needed, then always opens the panel with the
                // item's photos and note, or starts the camera when there are none.
                holder.tv_not_qualified.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(position).getQualified() == 1 || list.get(position).getQualified() == -1) {
                            holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                            holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            list.get(position).setQualified(0);
                            for (int j = 0; j < scoreLists.size(); j++) {
                                if (scoreLists.get(j).getStoreId().equals(recordId) &&
                                        scoreLists.get(j).getAreaId().equals(areaId) &&
                                        scoreLists.get(j).getId().equals(list.get(position).getId())) {
                                    if (scoreLists.get(j).getType() == 3) {
                                        scoreLists.get(j).setScore(0);
                                    }

                                }
                            }
                            localScoreList.clear();
                            for (int j = 0; j < scoreLists.size(); j++) {
                                if (scoreLists.get(j).getStoreId().equals(recordId)) {
                                    if (scoreLists.get(j).getType() == 3) {
                                        if (scoreLists.get(j).getScore() == 1) {
                                            localScoreList.add(scoreLists.get(j));
                                        }

                                    }
                                }
                            }

                            tv_score.setText("\u5f97\u5206 " + localScoreList.size() + "/" + scoreSize);

                        }
                        pull();
                        mSource = new ArrayList<>();
                        for (int j = 0; j < scoreLists.size(); j++) {
                            if (scoreLists.get(j).getStoreId().equals(recordId) &&
                                    scoreLists.get(j).getAreaId().equals(areaId) &&
                                    scoreLists.get(j).getId().equals(list.get(position).getId())) {
                                if (scoreLists.get(j).getType() == 3) {
                                    url = scoreLists.get(j).getImgUrl();
                                    detail = scoreLists.get(j).getDescription();
                                }
                            }
                        }
                        if (detail != null) {
                            if (!detail.equals("")) {
                                holder.tv_detail.setText(detail);
                                holder.tv_detail.setVisibility(View.VISIBLE);
                            }
                        }
                        ed_detail.setText(detail);
                        itemId = list.get(position).getId();
                        if (url != null) {
                            if (!url.equals("")) {
                                if (url != null) {
                                    String[] mNames = url.split("\\|");
                                    for (int r = mNames.length - 1; r >= 0; r--) {
                                        mSource.add(mNames[r]);
                                    }
                                }
                            } else {
                                int permission = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA);
                                if (permission != PackageManager.PERMISSION_GRANTED) {
                                    toast("\u6ca1\u6709\u62cd\u7167\u6743\u9650");
                                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{android.Manifest.permission.CAMERA}, 1);
                                } else {
                                    mSource.add("");
                                    Intent intent = new Intent(mContext, CustomCameraActivity.class);
                                    startActivityForResult(intent, CAMERA);
                                }
                            }
                        } else {
                            int permission = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA);
                            if (permission != PackageManager.PERMISSION_GRANTED) {
                                toast("\u6ca1\u6709\u62cd\u7167\u6743\u9650");
                                ActivityCompat.requestPermissions((Activity) mContext, new String[]{android.Manifest.permission.CAMERA}, 1);
                            } else {
                                mSource.add("");
                                Intent intent = new Intent(mContext, CustomCameraActivity.class);
                                startActivityForResult(intent, CAMERA);
                            }
                        }
                        adapter.setSource(mSource);
                    }
                });
                // The edit icon reopens the panel for this spot-check item without touching its
                // score.
                holder.iv_editor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pull();
                        mSource = new ArrayList<>();
                        for (int j = 0; j < scoreLists.size(); j++) {
                            if (scoreLists.get(j).getStoreId().equals(recordId) &&
                                    scoreLists.get(j).getAreaId().equals(areaId) &&
                                    scoreLists.get(j).getId().equals(list.get(position).getId())) {
                                if (scoreLists.get(j).getType() == 3) {
                                    url = scoreLists.get(j).getImgUrl();
                                    detail = scoreLists.get(j).getDescription();
                                }
                            }
                        }
                        if (detail != null) {
                            if (!detail.equals("")) {
                                holder.tv_detail.setText(detail);
                                holder.tv_detail.setVisibility(View.VISIBLE);
                            }
                        }
                        ed_detail.setText(detail);
                        itemId = list.get(position).getId();
                        if (url != null) {
                            if (!url.equals("")) {
                                if (url != null) {
                                    String[] mNames = url.split("\\|");
                                    for (int r = mNames.length - 1; r >= 0; r--) {
                                        mSource.add(mNames[r]);
                                    }
                                }
                            } else {
                                int permission = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA);
                                if (permission != PackageManager.PERMISSION_GRANTED) {
                                    toast("\u6ca1\u6709\u62cd\u7167\u6743\u9650");
                                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{android.Manifest.permission.CAMERA}, 1);
                                } else {
                                    mSource.add("");
                                    Intent intent = new Intent(mContext, CustomCameraActivity.class);
                                    startActivityForResult(intent, CAMERA);
                                }
                            }
                        } else {
                            int permission = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA);
                            if (permission != PackageManager.PERMISSION_GRANTED) {
                                toast("\u6ca1\u6709\u62cd\u7167\u6743\u9650");
                                ActivityCompat.requestPermissions((Activity) mContext, new String[]{android.Manifest.permission.CAMERA}, 1);
                            } else {
                                mSource.add("");
                                Intent intent = new Intent(mContext, CustomCameraActivity.class);
                                startActivityForResult(intent, CAMERA);
                            }
                        }
                        adapter.setSource(mSource);
                    }
                });

                // Tapping the thumbnail works like the edit icon for spot-check items.
                holder.iv_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pull();
                        mSource = new ArrayList<>();
                        for (int j = 0; j < scoreLists.size(); j++) {
                            if (scoreLists.get(j).getStoreId().equals(recordId) &&
                                    scoreLists.get(j).getAreaId().equals(areaId) &&
                                    scoreLists.get(j).getId().equals(list.get(position).getId())) {
                                if (scoreLists.get(j).getType() == 3) {
                                    url = scoreLists.get(j).getImgUrl();
                                    detail = scoreLists.get(j).getDescription();
                                }

                            }
                        }
                        if (detail != null) {
                            if (!detail.equals("")) {
                                holder.tv_detail.setText(detail);
                                holder.tv_detail.setVisibility(View.VISIBLE);
                            }
                        }
                        ed_detail.setText(detail);
                        itemId = list.get(position).getId();
                        if (url != null) {
                            if (!url.equals("")) {
                                if (url != null) {
                                    String[] mNames = url.split("\\|");
                                    for (int r = mNames.length - 1; r >= 0; r--) {
                                        mSource.add(mNames[r]);
                                    }
                                }
                            } else {
                                int permission = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA);
                                if (permission != PackageManager.PERMISSION_GRANTED) {
                                    toast("\u6ca1\u6709\u62cd\u7167\u6743\u9650");
                                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{android.Manifest.permission.CAMERA}, 1);
                                } else {
                                    mSource.add("");
                                    Intent intent = new Intent(mContext, CustomCameraActivity.class);
                                    startActivityForResult(intent, CAMERA);
                                }
                            }
                        } else {
                            int permission = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA);
                            if (permission != PackageManager.PERMISSION_GRANTED) {
                                toast("\u6ca1\u6709\u62cd\u7167\u6743\u9650");
                                ActivityCompat.requestPermissions((Activity) mContext, new String[]{android.Manifest.permission.CAMERA}, 1);
                            } else {
                                mSource.add("");
                                Intent intent = new Intent(mContext, CustomCameraActivity.class);
                                startActivityForResult(intent, CAMERA);
                            }
                        }
                        adapter.setSource(mSource);


                    }
                });

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class AlertViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_picture)
            ImageView iv_picture;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_detail)
            TextView tv_detail;
            @BindView(R.id.tv_qualified)
            TextView tv_qualified;
            @BindView(R.id.tv_not_qualified)
            TextView tv_not_qualified;
            @BindView(R.id.iv_editor)
            ImageView iv_editor;

            public AlertViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }


    /**
     * Horizontal strip of photo tiles whose last position is drawn as the camera tile. Each item
     * view carries its position as a tag, and the adapter itself is the click listener that
     * forwards the tag to the registered OnItemClickListener.
     */
    class PatrolLongPicAdapter extends RecyclerView.Adapter<PatrolLongPicAdapter.ViewHolder> implements View.OnClickListener {

        private Context mContext;
        private List<String> mSource;

        private OnItemClickListener listener;

        private RequestOptions options = new RequestOptions();

        /**
         * The list passed in replaces the empty list created first, so the adapter and its caller
         * share one list object.
         */
        public PatrolLongPicAdapter(Context context, List<String> resource) {
            if (mSource == null) mSource = new ArrayList<>();
            mContext = context;
            mSource = resource;
            options.transform(new CenterCrop());
        }

        /**
         * Keeps the given list itself, not a copy, so later edits through the activity's mSource
         * field appear after the next notify.
         */
        public void setSource(List<String> resource) {
            if (mSource == null) mSource = new ArrayList<>();
            mSource = resource;
            notifyDataSetChanged();
        }

        public void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_patrol_long_pic, viewGroup, false);
            view.setOnClickListener(this);
            return new ViewHolder(view);
        }

        /**
         * The tag stores the bound position for onClick. The iv_close listener also captures that
         * position, so it removes the entry the row showed when it was last bound.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
            viewHolder.itemView.setTag(position);

            try {
                if (position != mSource.size() - 1) {
                    viewHolder.iv_close.setVisibility(View.VISIBLE);
                    // Photo tiles show the thumbnail by swapping "/images/" for "/_thumbs/" in the
                    // path; the last slot shows the camera icon bitmap and hides its close button.
                    String mThumbsImages = mSource.get(position).replaceAll("/images/", "/_thumbs/");
                    Glide.with(mContext).load(mThumbsImages).apply(options).into(viewHolder.pic);
                } else {
                    viewHolder.iv_close.setVisibility(View.GONE);
                    Bitmap bmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.cam_screenshot);
                    Glide.with(mContext).load(bmap).apply(options).into(viewHolder.pic);
                }

                // The item at position 3 is set GONE, while every other position is visible.
                if (position == 3) {
                    viewHolder.itemView.setVisibility(View.GONE);
                } else {
                    viewHolder.itemView.setVisibility(View.VISIBLE);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            // Removes the photo, rebuilds the pipe string from the remaining entries that are
            // neither null nor the text "null", and writes it to the current item's cache entry.
            // Starting from null, Java string joining makes the first segment the text null:
            // remaining ["b.jpg", ""] gives "null|b.jpg|".
            viewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSource.remove(position);
                    url = null;
                    for (int r = 0; r < mSource.size(); r++) {
                        if (mSource.get(r) != null) {
                            if (!mSource.get(r).equals("null")) {
                                url = url + "|" + mSource.get(r);
                            }
                        }
                    }
                    // Spot-check entries are matched through getId and patrol entries through
                    // getItemId, both using the itemId of the item whose panel is open.
                    if (type == 3) {
                        for (int i = 0; i < scoreLists.size(); i++) {
                            if (scoreLists.get(i).getStoreId().equals(storeId) &&
                                    scoreLists.get(i).getAreaId().equals(areaId) &&
                                    scoreLists.get(i).getId().equals(itemId)) {
                                if (scoreLists.get(i).getType() == 3) {
                                    scoreLists.get(i).setImgUrl(url);
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < scoreLists.size(); i++) {
                            if (scoreLists.get(i).getStoreId().equals(storeId) &&
                                    scoreLists.get(i).getAreaId().equals(areaId) &&
                                    scoreLists.get(i).getItemId().equals(itemId)) {
                                if (scoreLists.get(i).getType() == 2) {
                                    scoreLists.get(i).setImgUrl(url);
                                }
                            }
                        }
                    }
                    notifyDataSetChanged();
                }
            });

        }


        /**
         * Reads the position from the view's tag set in onBindViewHolder; no forwarding happens
         * until setListener has been called.
         */
        @Override
        public void onClick(View v) {
            if (null != listener) {
                int position = (int) v.getTag();
                listener.onItemClick(v, position);
            }
        }

        @Override
        public int getItemCount() {
            return mSource.size();
        }

        /**
         * Holds the tile's image and its close button; the close button is hidden on the camera
         * tile.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView pic, iv_close;

            private ViewHolder(@NonNull View itemView) {
                super(itemView);
                pic = itemView.findViewById(R.id.item_create_event_iv);
                iv_close = itemView.findViewById(R.id.iv_close);
            }
        }
    }


    /**
     * Fetches data for one store area of a finished record and posts message 2 with the list
     * inside the PatrolData reply. Server errors and IOExceptions become message 1.
     */
    private void SinggetVideo(String storeId, String areaId) {
        if (token == null) {
            return;
        }
        RequestBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .add("areaId", areaId)
                .build();
        final Request request = new Request.Builder()
                .url("http://video.patrol.example:8080/a/patrol/para/api/get_data")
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
                    String responseData = response.body().string();
                    Gson g = new Gson();
                    HomeNewBean newBean = g.fromJson(responseData,
                            ConnectionManager.getInstance().type(HomeNewBean.class, PatrolData.class));
                    if (newBean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = ((PatrolData) newBean.getData()).getList();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errMsg = newBean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errMsg;
                        msg.arg1 = "217".equals(newBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
                }
            }
        }).start();
    }


    /**
     * Returns the cached score of the type-2 entry for this store, area and item, or 1 when there
     * is none, so unanswered items start out marked qualified.
     */
    private int IsCheck(ScoreListBean itemBean, List<ScoreList> scoreLists) {
        for (int i = 0; i < scoreLists.size(); i++) {
            if (scoreLists.get(i).getStoreId().equals(storeId) &&
                    scoreLists.get(i).getAreaId().equals(areaId) &&
                    scoreLists.get(i).getItemId().equals(itemBean.getId())) {
                if (scoreLists.get(i).getType() == 2) {
                    return scoreLists.get(i).getScore();
                }
            }
        }
        return 1;
    }


    /**
     * Type-3 counterpart of IsCheck; it matches on recordId and the bean id and also returns 1
     * when no entry exists.
     */
    private int IsCheck2(String scoreId, List<ScoreList> scoreLists) {
        for (int i = 0; i < scoreLists.size(); i++) {
            if (scoreLists.get(i).getStoreId().equals(recordId) &&
                    scoreLists.get(i).getAreaId().equals(areaId) &&
                    scoreLists.get(i).getId().equals(scoreId)) {
                if (scoreLists.get(i).getType() == 3) {
                    return scoreLists.get(i).getScore();
                }
            }
        }
        return 1;
    }


    /**
     * True when a type-2 entry already exists for this store, area and item id;
     * MyScoreAdapter.setList uses it to avoid duplicate entries.
     */
    private boolean IsExist(String scoreId, List<ScoreList> scoreLists) {
        for (int i = 0; i < scoreLists.size(); i++) {
            if (scoreLists.get(i).getStoreId().equals(storeId) &&
                    scoreLists.get(i).getAreaId().equals(areaId) &&
                    scoreLists.get(i).getItemId().equals(scoreId)) {
                if (scoreLists.get(i).getType() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when a type-3 entry exists for this area, id and the given record id; the record id is
     * compared last.
     */
    private boolean IsExist2(String scoreId, String storeIds, List<ScoreList> scoreLists) {
        for (int i = 0; i < scoreLists.size(); i++) {
            if (scoreLists.get(i).getAreaId().equals(areaId) &&
                    scoreLists.get(i).getId().equals(scoreId)) {
                if (scoreLists.get(i).getType() == 3) {
                    if (scoreLists.get(i).getStoreId().equals(storeIds)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Built during the activity's construction on the main thread, so every case runs on the UI
     * thread and may touch views. Request threads only post messages to it.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shows the text as a toast unless arg1 is 217.
                case 1:
                    String mMsg = (String) msg.obj;
                    if (msg.arg1 != 217) {
                        toast(mMsg);
                    }
                    break;
                // Applies cached answers to the freshly fetched items before handing them to the
                // adapter, whose setList then adds entries for items not yet cached.
                case 3:
                    scoreList = (List<ScoreListBean>) msg.obj;
                    if (scoreList == null) {
                        scoreList = new ArrayList<>();
                    }
                    for (int i = 0; i < scoreList.size(); i++) {
                        ScoreListBean b = scoreList.get(i);
                        b.setQualified(IsCheck(scoreList.get(i), scoreLists));
                    }
                    scoreAdapter.setList(scoreList);
                    break;
                // Stores the item total. For a read-only record it also fills both counters from
                // the record's score: 80 with 15 items gives progress 15/15 and score 12/15.
                case 8:
                    scoreSize = (int) msg.obj;
                    if (type == 2) {
                        int score2 = (int) (score * scoreSize / 100);
                        tv_progress.setText("\u8fdb\u5ea6 " + scoreSize + "/" + scoreSize);
                        tv_score.setText("\u5f97\u5206 " + score2 + "/" + scoreSize);
                    }
                    Log.v("zk", "scoreSize = " + scoreSize);
                    break;
                // An upload finished for a patrol item. The new server path is appended to the
                // item's stored pipe string, the result is written back, and the strip is rebuilt
                // newest first. "|a.jpg" plus "b.jpg" gives "|a.jpg|b.jpg" and the strip ["b.jpg",
                // "a.jpg", ""].
                case 9:
                    for (int i = 0; i < scoreLists.size(); i++) {
                        if (scoreLists.get(i).getStoreId().equals(storeId) &&
                                scoreLists.get(i).getAreaId().equals(areaId) &&
                                scoreLists.get(i).getItemId().equals(itemId)) {
                            if (scoreLists.get(i).getType() == 2) {
                                url = scoreLists.get(i).getImgUrl();
                            }
                        }
                    }
                    mSource.clear();
                    String url1 = (String) msg.obj;
                    url = url + "|" + url1;
                    // The write-back matches area, item id and type 2 without checking the store
                    // id.
                    for (int i = 0; i < scoreLists.size(); i++) {
                        if (scoreLists.get(i).getAreaId().equals(areaId) &&
                                scoreLists.get(i).getItemId().equals(itemId)) {
                            if (scoreLists.get(i).getType() == 2) {
                                scoreLists.get(i).setImgUrl(url);
                            }
                        }
                    }
                    String[] mNames = url.split("\\|");
                    for (int r = mNames.length - 1; r >= 0; r--) {
                        mSource.add(mNames[r]);
                    }
                    Log.v("zk", "9 mSource = " + mSource);
                    adapter.setSource(mSource);
                    scoreAdapter.setList(scoreList);
                    break;
                // Spot-check version of case 9. It matches entries by recordId and getId, writes
                // the new string to type-3 entries with that area and id, and refreshes
                // myCheckScoreAdapter.
                case 99:
                    for (int i = 0; i < scoreLists.size(); i++) {
                        if (scoreLists.get(i).getStoreId().equals(recordId) &&
                                scoreLists.get(i).getAreaId().equals(areaId) &&
                                scoreLists.get(i).getId().equals(itemId)) {
                            if (scoreLists.get(i).getType() == 3) {
                                url = scoreLists.get(i).getImgUrl();
                            }
                        }
                    }
                    mSource.clear();
                    String url2 = (String) msg.obj;
                    url = url + "|" + url2;
                    for (int i = 0; i < scoreLists.size(); i++) {
                        if (scoreLists.get(i).getAreaId().equals(areaId) &&
                                scoreLists.get(i).getId().equals(itemId)) {
                            if (scoreLists.get(i).getType() == 3) {
                                scoreLists.get(i).setImgUrl(url);
                            }
                        }
                    }
                    String[] mNames2 = url.split("\\|");
                    for (int r = mNames2.length - 1; r >= 0; r--) {
                        mSource.add(mNames2[r]);
                    }
                    Log.v("zk", "99 mSource = " + mSource);
                    adapter.setSource(mSource);
                    myCheckScoreAdapter.setList(scoreList);
                    break;

                // Timer tick: shows the formatted elapsed time and schedules the next tick through
                // startTime.
                case 10:
                    tv_time.setText("\u65f6\u95f4 " + getFormatHMS(currentSecond));
                    startTime();
                    break;
                // The commit succeeded. The server message is shown, the committed entries are
                // dropped from the local cache, the rest is saved, and the activity finishes with
                // result code 999.
                case 11:
                    String message = (String) msg.obj;
                    if (message != null) {
                        toast(message);
                    }
                    localScoreList.clear();
                    // keep every record except the ones just committed
                    if (type == 3) {
                        // The condition reduces to "a different id, or the same id with another
                        // type". With recordId R, entries (R,3), (R,2) and (T,3) leave (R,2) and
                        // (T,3).
                        for (int i = 0; i < scoreLists.size(); i++) {
                            if (!scoreLists.get(i).getStoreId().equals(recordId)
                                    || scoreLists.get(i).getStoreId().equals(recordId)
                                    && scoreLists.get(i).getType() != 3) {
                                localScoreList.add(scoreLists.get(i));
                            }
                        }

                    } else {
                        // With storeId S, entries (S,2), (S,3) and (T,2) keep (S,3) and (T,2), so
                        // only this store's patrol answers are removed.
                        for (int i = 0; i < scoreLists.size(); i++) {
                            if (!scoreLists.get(i).getStoreId().equals(storeId)
                                    || scoreLists.get(i).getStoreId().equals(storeId)
                                    && scoreLists.get(i).getType() != 2) {
                                localScoreList.add(scoreLists.get(i));
                            }
                        }
                    }
                    dm.setScoreList(localScoreList);
                    dm.saveDeviceData(userId);
                    setResult(999);
                    finish();
                    break;
                // Area list for type 1. It builds the same area tabs and item list as the default
                // branch of initView, selects the area at areaPosition (0 for this type), resumes
                // the old time and starts the item fetch and the timer.
                case 22:
                    areaList = ((List<AreaListBean>) msg.obj);
                    if (areaList == null) {
                        return;
                    }
                    getScoreSize(storeId, 0);
                    patrolRecord.setStoreId(storeId);
                    areaAdapter = new MyAreaAdapter(mContext, areaList, areaPosition);
                    layoutManager = new LinearLayoutManager(mContext);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recycle_region.setLayoutManager(layoutManager);
                    recycle_region.setAdapter(areaAdapter);
                    getOldTime();
                    scoreList = new ArrayList<>();
                    scoreAdapter = new MyScoreAdapter(mContext, scoreList);
                    layoutManager = new LinearLayoutManager(mContext);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recycle_score.setLayoutManager(layoutManager);
                    recycle_score.setAdapter(scoreAdapter);
                    areaId = areaList.get(areaPosition).getId();
                    areaAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            areaPosition = position;
                            areaId = areaList.get(areaPosition).getId();
                            areaAdapter.setSelect(position);
                            getScore();
                        }
                    });
                    getScore();
                    startTime();
                    break;
                // Read-only record. It fetches the item total, shows the record's areas with the
                // first one selected, and shows the first area's items, which a tab tap swaps for
                // another area's items.
                case 33:
                    singlePatrolBean = (SinglePatrolBean) msg.obj;
                    if (singlePatrolBean == null) {
                        return;
                    }
                    try {
                        getScoreSize(singlePatrolBean.getStoreId(), 0);
                        singAreaList = singlePatrolBean.getAreaList();
                        if (singAreaList == null || singAreaList.isEmpty()) {
                            return;
                        }
                        mySingAreaAdapter = new MySingAreaAdapter(mContext, singAreaList, 0);
                        layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recycle_region.setLayoutManager(layoutManager);
                        recycle_region.setAdapter(mySingAreaAdapter);
                        // Data for the first area is requested here, and again for each area the
                        // user selects.
                        SinggetVideo(singlePatrolBean.getStoreId(), singAreaList.get(0).getAreaId());

                        mySingScoreAdapter = new MySingScoreAdapter(mContext, singAreaList.get(0).getItemList());
                        layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recycle_score.setLayoutManager(layoutManager);
                        recycle_score.setAdapter(mySingScoreAdapter);

                        mySingAreaAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                mySingAreaAdapter.setSelect(position);
                                SinggetVideo(singlePatrolBean.getStoreId(), singAreaList.get(position).getAreaId());
                                mySingScoreAdapter.setList(singAreaList.get(position).getItemList());
                            }
                        });
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                // Spot-check setup. storeId and both records' store ids come from the fetched
                // record, scoreSize from its item count, and the first area is selected. Its items
                // get cached answers through IsCheck2 before setList adds missing entries.
                case 44:
                    singlePatrolBean = (SinglePatrolBean) msg.obj;
                    if (singlePatrolBean == null) {
                        return;
                    }
                    try {
                        storeId = singlePatrolBean.getStoreId();
                        patrolRecord.setStoreId(storeId);
                        patrolRecord2.setStoreId(storeId);
                        scoreSize = singlePatrolBean.getItemCount();
                        singAreaList = singlePatrolBean.getAreaList();
                        areaId = singAreaList.get(0).getId();
                        if (singAreaList == null) {
                            singAreaList = new ArrayList<>();
                        }
                        scoreList = new ArrayList<>();
                        myCheckScoreAdapter = new MyCheckScoreAdapter(mContext, scoreList);
                        layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recycle_score.setLayoutManager(layoutManager);
                        recycle_score.setAdapter(myCheckScoreAdapter);
                        scoreList = singAreaList.get(0).getItemList();
                        for (int i = 0; i < scoreList.size(); i++) {
                            scoreList.get(i).setQualified(IsCheck2(scoreList.get(i).getId(), scoreLists));
                        }
                        myCheckScoreAdapter.setList(scoreList);

                        mySingAreaAdapter = new MySingAreaAdapter(mContext, singAreaList, 0);
                        layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recycle_region.setLayoutManager(layoutManager);
                        recycle_region.setAdapter(mySingAreaAdapter);

                        // Switching areas changes areaId first, so IsCheck2 and the adapter's
                        // lookups use the new area.
                        mySingAreaAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                mySingAreaAdapter.setSelect(position);
                                areaId = singAreaList.get(position).getId();
                                scoreList = singAreaList.get(position).getItemList();
                                for (int i = 0; i < scoreList.size(); i++) {
                                    scoreList.get(i).setQualified(IsCheck2(scoreList.get(i).getId(), scoreLists));
                                }
                                myCheckScoreAdapter.setList(scoreList);
                            }
                        });
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    };

    /**
     * Handles only RESULT_OK from the camera. Before the upload starts, the new path is inserted
     * just before the camera tile, so ["a", ""] becomes ["a", path, ""] and the two changed
     * positions, 1 and 2, are rebound.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA:
                    if (data != null) {
                        paths = data.getStringExtra("path");
                        Log.v("zk", "paths 111 = " + paths);
                        // The tile shows DialogUtil.path, while the file that is uploaded comes
                        // from the "path" extra the camera returned.
                        mSource.add(mSource.size() - 1, DialogUtil.path);
                        adapter.notifyItemRangeChanged(mSource.size() - 2, 2);
                        File file = new File(paths);

                        keepImage(file);
                    }

                    break;
            }
        }
    }

    /**
     * Uploads the photo as a multipart form and reads the stored server path from the reply's data
     * field. On success it posts 99 for spot checks and 9 otherwise; a server error posts 1, and
     * an IOException is only printed.
     */
    private void keepImage(File file) {
        MediaType mediaType = MediaType.parse("image/jpg; charset=utf-8");
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(mediaType, file);
        b.addFormDataPart("attach", file.getName(), fileBody)
                .addFormDataPart("filename", UUID.randomUUID().toString() + file.getName());
        final Request request = new Request.Builder().url("http://video.patrol.example:8080/a//sys/file/api/upload_file_thumb")
                .post(b.build())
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
                    String responseData = response.body().string();
                    Gson g = new Gson();
                    HomeNewBean newBean = g.fromJson(responseData,
                            ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                    String errMsg = (String) newBean.getData();
                    if (newBean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        if (type == 3) {
                            msg.what = 99;
                        } else {
                            msg.what = 9;
                        }

                        msg.obj = errMsg;
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errMsg2 = newBean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errMsg2;
                        msg.arg1 = "217".equals(newBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Single click handler for the panel buttons, the overlay, the back icon, the commit button
     * and the floating button, dispatched by view id.
     */
    @OnClick({R.id.btn_confirm, R.id.btn_cancle, R.id.btn_commit, R.id.long_patrol_iv_back,
            R.id.long_patrol_view, R.id.float_button})
    public void onViewClicke(View v) {
        switch (v.getId()) {
            // Saves the panel text as the description of the item named by itemId (type 3 matched
            // by recordId and getId, otherwise by storeId and getItemId), refreshes the list and
            // closes the panel.
            case R.id.btn_confirm:
                if (type == 3) {
                    for (int i = 0; i < scoreLists.size(); i++) {
                        if (scoreLists.get(i).getStoreId().equals(recordId) &&
                                scoreLists.get(i).getAreaId().equals(areaId) &&
                                scoreLists.get(i).getId().equals(itemId)) {
                            if (scoreLists.get(i).getType() == 3) {
                                scoreLists.get(i).setDescription(ed_detail.getText().toString());
                                myCheckScoreAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < scoreLists.size(); i++) {
                        if (scoreLists.get(i).getStoreId().equals(storeId) &&
                                scoreLists.get(i).getAreaId().equals(areaId) &&
                                scoreLists.get(i).getItemId().equals(itemId)) {
                            if (scoreLists.get(i).getType() == 2) {
                                scoreLists.get(i).setDescription(ed_detail.getText().toString());
                                scoreAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                cancelpull();
                break;
            case R.id.btn_cancle:
                cancelpull();
                break;
            // Both records get the same end time and elapsed seconds; only the one for the current
            // type is filled and sent.
            case R.id.btn_commit:
                endDate = getTime();
                patrolRecord.setEndDate(endDate);
                patrolRecord.setAreaList(areaLists);
                patrolRecord.setTimeConsuming(currentSecond / 1000 + "");

                patrolRecord2.setEndDate(endDate);
                patrolRecord2.setAreaList(areaLists2);
                patrolRecord2.setTimeConsuming(currentSecond / 1000 + "");

                if (type == 3) {

                    // Collects this record's type-3 answers, then groups them by the record's
                    // areas. An area with no answers is still sent, with an empty item list.
                    localScoreList.clear();
                    for (int i = 0; i < scoreLists.size(); i++) {
                        if (scoreLists.get(i).getStoreId().equals(recordId)) {
                            if (scoreLists.get(i).getType() == 3) {
                                localScoreList.add(scoreLists.get(i));
                            }

                        }
                    }
                    // to area
                    areaLists2.clear();
                    for (int i = 0; i < singAreaList.size(); i++) {
                        ArrayList<SpotCheckItemListBean> itemLists = new ArrayList<>();
                        for (int j = 0; j < localScoreList.size(); j++) {
                            if (localScoreList.get(j).getAreaId().equals(singAreaList.get(i).getId())) {
                                int qualified = localScoreList.get(j).getScore();
                                String itemId = localScoreList.get(j).getId();
                                String categoryId = localScoreList.get(j).getItemId();
                                String corrective = localScoreList.get(j).getDescription();
                                String url = localScoreList.get(j).getImgUrl();
                                ArrayList<ImgListBean> imgList = new ArrayList<>();
                                if (url != null) {
                                    String[] mNames = url.split("\\|");
                                    // The loop stops before index 0, so the leading segment of the
                                    // pipe string is never sent: "|a.jpg|b.jpg" sends b.jpg, then
                                    // a.jpg.
                                    for (int k = mNames.length - 1; k > 0; k--) {
                                        imgList.add(new ImgListBean(mNames[k]));
                                    }
                                }

                                itemLists.add(new SpotCheckItemListBean(itemId, categoryId, qualified, corrective, imgList));
                            }
                        }
                        areaLists2.add(new SpotCheckListCommitBean(singAreaList.get(i).getId(), itemLists));
                    }

                    // The spot-check record carries the record id and patrol type "3" and goes to
                    // getCommit3.
                    patrolRecord2.setId(recordId);
                    patrolRecord2.setPatrolType("3");
                    Gson g = new Gson();
                    String recordJson = g.toJson(patrolRecord2);
                    Log.v("zk", "recordJson = " + recordJson);
                    Log.v("zk", "recordJson.length() = " + recordJson.length());
                    getCommit3(recordJson);
                } else {
                    // Collects this store's type-2 answers and groups them by areaList, which only
                    // type 1 and the default branch set.
                    localScoreList.clear();
                    for (int i = 0; i < scoreLists.size(); i++) {
                        if (scoreLists.get(i).getStoreId().equals(storeId)) {
                            if (scoreLists.get(i).getType() == 2) {
                                localScoreList.add(scoreLists.get(i));
                            }

                        }
                    }
                    // to area
                    areaLists.clear();
                    for (int i = 0; i < areaList.size(); i++) {
                        ArrayList<ItemListBean> itemLists = new ArrayList<>();
                        for (int j = 0; j < localScoreList.size(); j++) {
                            if (localScoreList.get(j).getAreaId().equals(areaList.get(i).getId())) {
                                int qualified = localScoreList.get(j).getScore();
                                String itemId = localScoreList.get(j).getItemId();
                                String corrective = localScoreList.get(j).getDescription();
                                String url = localScoreList.get(j).getImgUrl();
                                ArrayList<ImgListBean> imgList = new ArrayList<>();
                                if (url != null) {
                                    String[] mNames = url.split("\\|");
                                    for (int k = mNames.length - 1; k > 0; k--) {
                                        imgList.add(new ImgListBean(mNames[k]));
                                    }
                                }

                                itemLists.add(new ItemListBean(itemId, qualified, corrective, imgList));
                            }
                        }
                        areaLists.add(new AreaListCommitBean(areaList.get(i).getId(), itemLists));
                    }

                    // Ordinary patrols are sent with patrol type "2" through getCommit.
                    patrolRecord.setPatrolType("2");
                    Gson g = new Gson();
                    String str = g.toJson(patrolRecord);
                    getCommit(str);
                }

                break;
            // Leaves without committing. Every cached entry of this store, of any type, gets the
            // end time and elapsed seconds, and the cache is saved under ConnectionManager's user
            // id so getOldTime can resume the timer later.
            case R.id.long_patrol_iv_back:
                for (int i = 0; i < scoreLists.size(); i++) {
                    if (scoreLists.get(i).getStoreId().equals(storeId)) {
                        scoreLists.get(i).setEndTime(getTime());
                        scoreLists.get(i).setTime(currentSecond / 1000);
                    }
                }

                dm.setScoreList(scoreLists);
                dm.saveDeviceData(ConnectionManager.getInstance().getUserId());
                finish();

                break;
            case R.id.long_patrol_view:
                cancelpull();
                break;
            // Opens CreateEventActivity for the current store with the token, store name and type
            // 0.
            case R.id.float_button:
                intent.setClass(mContext, CreateEventActivity.class);
                intent.putExtra("token", token);
                intent.putExtra("storeId", storeId);
                intent.putExtra("storeName", storeName);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
        }
    }


    /**
     * Reuses one Toast, so a new message replaces the text on screen instead of queueing behind
     * the last one.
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

    /**
     * The back key saves this store's cached answers with end time and elapsed seconds, the same
     * way the back icon does, except for spot checks, which finish without saving. Returning true
     * keeps the default back handling from running.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (!(type == 3)) {
                    for (int i = 0; i < scoreLists.size(); i++) {
                        if (scoreLists.get(i).getStoreId().equals(storeId)) {
                            scoreLists.get(i).setEndTime(getTime());
                            scoreLists.get(i).setTime(currentSecond / 1000);
                        }
                    }

                    dm.setScoreList(scoreLists);
                    dm.saveDeviceData(ConnectionManager.getInstance().getUserId());
                }

                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Area tabs for the read-only and spot-check modes. child is the selected index, shown in blue
     * with the bottom marker visible.
     */
    class MySingAreaAdapter extends RecyclerView.Adapter<MySingAreaAdapter.AlertViewHolder> {

        private List<SingleAreaListBean> list;

        private Context mContext;
        private int child;
        private OnItemClickListener mOnItemClickListener;

        public MySingAreaAdapter(Context mContext, List<SingleAreaListBean> list, int child) {
            this.list = list == null ? new ArrayList<>() : list;
            this.mContext = mContext;
            this.child = child;
        }

        public void setList(List<SingleAreaListBean> list) {
            this.list = list == null ? new ArrayList<SingleAreaListBean>() : list;
            notifyDataSetChanged();
        }

        /**
         * Moves the highlight to the given index and rebinds every tab.
         */
        public void setSelect(int ch) {
            this.child = ch;
            notifyDataSetChanged();
        }

        @Override
        public AlertViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = View.inflate(mContext, R.layout.item_area, null);
            AlertViewHolder vh = new AlertViewHolder(v);
            return vh;
        }

        /**
         * Click handlers are attached only in binds that run after setOnItemClickListener.
         */
        @Override
        public void onBindViewHolder(AlertViewHolder holder, int position) {
            RequestOptions options = new RequestOptions();
            options.transform(new CenterCrop());
            holder.tv_area_name.setText(list.get(position).getAreaName());
            if (position == child) {
                holder.tv_area_name.setTextColor(mContext.getResources().getColor(R.color.blue));
                holder.iv_bottom.setVisibility(View.VISIBLE);
            } else {
                holder.tv_area_name.setTextColor(mContext.getResources().getColor(R.color.fonter_color_6));
                holder.iv_bottom.setVisibility(View.GONE);
            }
            View itemView = holder.itemView;
            if (null != mOnItemClickListener) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, not captured at bind time.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        public class AlertViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_area_name)
            TextView tv_area_name;
            @BindView(R.id.iv_bottom)
            ImageView iv_bottom;

            public AlertViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * Read-only rows of a finished record: no click handlers, and both counters come from the
     * record's percentage score instead of the cache.
     */
    class MySingScoreAdapter extends RecyclerView.Adapter<MySingScoreAdapter.AlertViewHolder> {

        private List<ScoreListBean> list;

        private Context mContext;

        public MySingScoreAdapter(Context mContext, List<ScoreListBean> list) {
            this.list = list == null ? new ArrayList<>() : list;
            this.mContext = mContext;
        }

        public void setList(List<ScoreListBean> list) {
            this.list = list == null ? new ArrayList<ScoreListBean>() : list;
            notifyDataSetChanged();
        }

        @Override
        public AlertViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = View.inflate(mContext, R.layout.item_score, null);
            AlertViewHolder vh = new AlertViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(AlertViewHolder holder, int position) {
            RequestOptions options = new RequestOptions();
            options.transform(new CenterCrop());
            // Worked example: score 80 and scoreSize 15 give (int) 12.0 = 12, shown as score 12/15
            // with progress 15/15.
            int score2 = (int) (score * scoreSize / 100);
            tv_progress.setText("\u8fdb\u5ea6 " + scoreSize + "/" + scoreSize);
            tv_score.setText("\u5f97\u5206 " + score2 + "/" + scoreSize);
            holder.tv_name.setText(list.get(position).getCategoryName());
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.radiobutton);
            Drawable drawable2 = mContext.getResources().getDrawable(R.mipmap.radiobutton_outline);
            // The item's score is text; "1" shows the qualified marker and any other text shows
            // not qualified.
            if (list.get(position).getScore().equals("1")) {
                Log.v("zk", "list.get(position).getScore() = " + list.get(position).getScore());
                holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
            } else {
                holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            if (list.get(position).getDescription() == null) {
                holder.tv_detail.setVisibility(View.GONE);
            } else {
                if (list.get(position).getDescription().equals("")) {
                    holder.tv_detail.setVisibility(View.GONE);
                } else {
                    holder.tv_detail.setText(list.get(position).getDescription());
                    holder.tv_detail.setVisibility(View.VISIBLE);
                }
            }
            // Only the first image is shown, loaded from its stored URL without the thumbnail path
            // swap the editable adapters use.
            if (list.get(position).getImgList() != null && !list.get(position).getImgList().isEmpty()) {
                Glide.with(mContext).load(list.get(position).getImgList().get(0).getImgUrl()).apply(options).into(holder.iv_picture);
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class AlertViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_picture)
            ImageView iv_picture;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_detail)
            TextView tv_detail;
            @BindView(R.id.tv_qualified)
            TextView tv_qualified;
            @BindView(R.id.tv_not_qualified)
            TextView tv_not_qualified;
            @BindView(R.id.iv_editor)
            ImageView iv_editor;

            public AlertViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }


}
