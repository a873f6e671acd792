/*
 * Shows one patrol event and lets the user reply to it, submit it, reject it, pass it or forward
 * it. onCreate binds the views and calls initMessage. That method reads the event id from the
 * intent extras or from a push message's JSON, and getDetial then fetches the event on a worker
 * thread. Every network method reports back by posting a what code to myHandler: 1 error toast, 2
 * detail loaded, 3 attachment uploaded, 4 replies refreshed, 5 voice uploaded, 6 handled, after
 * which the screen closes. Uploads collect into imgUrls and volumUrl, and btn_confirm sends them
 * to the endpoint that commitType selects. getPermission decides which action buttons are visible
 * once the detail has arrived.
 */
package com.lanlavel.dpsmart.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.IM.RecAgencyDetialCallBackListener;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.GridImageAdapter;
import com.lanlavel.dpsmart.adapter.MyAgentReplyAdapter;
import com.lanlavel.dpsmart.bean.AgencyDetial;
import com.lanlavel.dpsmart.bean.EventReplayBean;
import com.lanlavel.dpsmart.bean.Power;
import com.lanlavel.dpsmart.entity.AlertListMessBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.UserBean;
import com.lanlavel.dpsmart.interfaces.Observable;
import com.lanlavel.dpsmart.lib.ActivityCollector;
import com.lanlavel.dpsmart.lib.GlideRoundTransform;
import com.lanlavel.dpsmart.lib.MessageCenter;
import com.lanlavel.dpsmart.lib.Observer;
import com.lanlavel.dpsmart.manager.AudioRecorderButton;
import com.lanlavel.dpsmart.manager.FullyGridLayoutManager;
import com.lanlavel.dpsmart.manager.MediaManager;
import com.lanlavel.dpsmart.manager.Player;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.CommonsUtils;
import com.lanlavel.dpsmart.utils.PermissionHelper;
import com.lanlavel.dpsmart.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AgencyDetialActivity extends AppCompatActivity implements Observer, Observable {
    public static final String TAG = "agency";
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.agent_tv_store_name)
    TextView agent_tv_store_name;
    @BindView(R.id.agent_tv_area_name)
    TextView agent_tv_area_name;
    @BindView(R.id.agent_tv_create_person)
    TextView agent_tv_create_person;
    @BindView(R.id.agent_tv_cc_person)
    TextView agent_tv_cc_person;
    @BindView(R.id.agent_tv_handle_person)
    TextView agent_tv_handle_person;

    @BindView(R.id.agent_tv_type_detial)
    TextView agent_tv_type_detial;
    @BindView(R.id.recycle_replayList)
    RecyclerView recycle_replayList;
    @BindView(R.id.btn_reply)
    Button btn_reply;
    @BindView(R.id.iv_agent_reply_head)
    ImageView iv_agent_reply_head;
    @BindView(R.id.tv_agent_reply_name)
    TextView tv_agent_reply_name;
    @BindView(R.id.tv_agent_reply_description)
    TextView tv_agent_reply_description;
    @BindView(R.id.rel_voiceLine)
    RelativeLayout rel_voiceLine;
    @BindView(R.id.iea_iv_voiceLine)
    ImageView iea_iv_voiceLine;
    @BindView(R.id.iea_ll_singer)
    LinearLayout iea_ll_singer;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.tv_agent_reply_time)
    TextView tv_agent_reply_time;
    @BindView(R.id.em_tv_btn)
    AudioRecorderButton em_tv_btn;
    @BindView(R.id.rel_voiceLine2)
    RelativeLayout rel_voiceLine2;
    @BindView(R.id.iea_iv_voiceLine2)
    ImageView iea_iv_voiceLine2;
    @BindView(R.id.iea_ll_singer2)
    LinearLayout iea_ll_singer2;
    @BindView(R.id.tv_second2)
    TextView tv_second2;


    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.event_edt_mess)
    EditText event_edt_mess;

    @BindView(R.id.recycle_image)
    RecyclerView recycle_image;
    @BindView(R.id.agency_view)
    View agency_view;
    @BindView(R.id.agency_lin_dialog)
    LinearLayout agency_lin_dialog;


    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    /**
     * Pipe-separated media URLs from the last loaded detail. Handler case 2 splits this string
     * into mSource for the banner.
     */
    private String urls = "";
    /**
     * Comma-joined URLs of uploaded attachments, built by handler case 3 as each upload finishes.
     * For example, uploads returning a and then b give "a,b". It is reset when a new selection
     * comes back from the picker and after each confirm.
     */
    private String imgUrls = "";
    /**
     * Id of the event being shown. It is passed as id to getDetial and as eventRecId to every
     * handling request, and it is compared with the ids that ConnectionManager reports in
     * onResume.
     */
    private String agentId;
    private SharedPreferences sp;
    private Context mContext;
    private String token;
    private MyAgentReplyAdapter myAgentReplyAdapter;
    private List<EventReplayBean> replayList;
    AnimationDrawable animationDrawable;
    RequestOptions options = new RequestOptions();
    /**
     * Screen height in pixels. While hidden, the bottom panel sits translated this far down, which
     * puts it fully off screen.
     */
    private int dialogHeight;
    PermissionHelper mHelper;
    /**
     * Length of the last recording in whole seconds, clamped to at least 1. It is sent as
     * voiceLength with every commit, even when no recording was made.
     */
    private int volumSecond;
    /**
     * Local path of the last recording. A non-empty path with an empty volumUrl means the upload
     * has not returned yet, and btn_confirm refuses to send in that state.
     */
    private String filePaths = "";
    /**
     * Server URL of the uploaded recording. Handler case 5 sets it; confirm and iv_delete reset it
     * to empty.
     */
    private String volumUrl = "";
    private Toast mToast;
    /**
     * Every voice-bubble animation played so far, so resetAnim can stop all of them before the
     * next one starts.
     */
    List<AnimationDrawable> mAnimationDrawables = new ArrayList<>();
    /**
     * Slide time of the bottom panel, in milliseconds, used by both pull and cancelpull.
     */
    private int duration = 500;
    private boolean isPopShowH;
    /**
     * Set by whichever button opened the panel and read by btn_confirm to pick a request. Only
     * value 0 requires text, an attachment or a voice before sending.
     */
    private int commitType = 0;//0回复 1提交 2驳回 3验收
    @BindView(R.id.btn_yanshou)
    Button btn_yanshou;
    private String userId;
    private GridImageAdapter adapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    private ArrayList<String> imageSource;
    private ArrayList<String> imageSources;
    private boolean isVideo = false;
    @BindView(R.id.rel_type_two)
    RelativeLayout rel_type_two;
    @BindView(R.id.btn_jujie)
    Button btn_jujie;
    @BindView(R.id.btn_accpt)
    Button btn_accpt;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Banner sources in the reverse order of urls. The same list is handed to the full-screen
     * viewer, so the index passed there refers to this reversed order.
     */
    private ArrayList<String> mSource;
    @BindView(R.id.play_video)
    ImageView playVideo;
    /**
     * Contacts picked for forwarding across every return from ContactsActivity, each id kept once
     * according to isAbsent.
     */
    private List<UserBean> contactsList = new ArrayList<>();
    private String receiverId = "";
    /**
     * Sent as forwardEventId in getDetial. A null value from the intent or from the push message
     * is replaced with an empty string before that request is built.
     */
    private String forwarderId = "";
    /**
     * Last loaded detail. setVisible reads its creator id to decide whether the accept and reject
     * row appears.
     */
    private AgencyDetial agencyDetial;
    @BindView(R.id.rel_forwarderId)
    RelativeLayout rel_forwarderId;
    @BindView(R.id.tv_forwarderId_person)
    TextView tv_forwarderId_person;
    @BindView(R.id.rel_commit)
    RelativeLayout rel_commit;
    @BindView(R.id.tv_commit_person)
    TextView tv_commit_person;
    @BindView(R.id.rl_forward)
    RelativeLayout rl_forward;
    /**
     * Id reported by the loaded detail. rl_forward refuses to open the forward history until this
     * is set.
     */
    private String eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_detial);
        // Registered with ActivityCollector so that code holding the collector can reach this
        // screen.
        ActivityCollector.addActivity(this);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        sp = getSharedPreferences("device", MODE_PRIVATE);
        mContext = this;
        // initMessage touches the bound views and sp, so it must come after ButterKnife.bind and
        // getSharedPreferences.
        initMessage();
        // Assigned after initMessage has started the detail request. getPermission reads it only
        // once the response is handled on this thread's queue, which happens after onCreate
        // returns, so the value is in place by then.
        className = getClass().getName();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Replaced on every resume. The callback refetches the detail only when the id it receives
        // equals agentId; any other event id is ignored.
        ConnectionManager.getInstance().setAgencyDetialCallBackListener(new RecAgencyDetialCallBackListener() {
            @Override
            public void onReceiveData(String id) {
                if (agentId.equals(id)) {
                    getDetial(id);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases MediaManager, which plays the local recording from iea_iv_voiceLine2, so that
        // playback does not outlive the screen.
        MediaManager.release();
    }

    private String className;

    private void getLogTagWithMethod() {
        StackTraceElement stack[] = (new Throwable()).fillInStackTrace().getStackTrace();
        className = stack[0].getClassName().trim();
    }

    MiPushMessage message;

    private void initMessage() {
        userId = sp.getString("userId", "");
        // Registers this screen with MessageCenter under the key "agency" as both an observable
        // and an observer, which is what update and passBackData serve.
        MessageCenter.instance().registerObservable("agency", this);
        MessageCenter.instance().registerObserver("agency", this);

        // Read before any layout pass, so it is the display height rather than the height of the
        // panel.
        dialogHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Parks the panel one screen height below its place, so it starts out of view until pull
        // slides it in.
        agency_lin_dialog.setTranslationY(dialogHeight);


        // Rounds the corners of the creator avatar loaded in handler case 2.
        options.transform(new GlideRoundTransform(40));


        mSource = new ArrayList<>();

        // Four-column grid for at most four attachments, matching maxSelectNum(4) in the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext,
                4, GridLayoutManager.VERTICAL, false);
        recycle_image.setLayoutManager(manager);
        adapter = new GridImageAdapter(onAddPicClickListener, mContext);
        adapter.setList(selectList);
        adapter.setSelectMax(4);
        recycle_image.setAdapter(adapter);

        adapter.setmItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {


                // The guard keeps selectList.get from running when the list is empty.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // As the existing comments note, type 2 opens the video preview with the file
                    // path. Every other type opens the image previewer at the tapped position over
                    // the whole selection.
                    int mediaType = PictureMimeType.isPictureType(pictureType);
                    switch (mediaType) {
                        case 2:
                            // 预览视频
                            PictureSelector.create(AgencyDetialActivity.this).externalPictureVideo(media.getPath());
                            break;

                        default:
                            // 预览图片
                            PictureSelector.create(AgencyDetialActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                            break;
                    }
                }
            }
        });
        replayList = new ArrayList<>();
        myAgentReplyAdapter = new MyAgentReplyAdapter(mContext, replayList);
        recycle_replayList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycle_replayList.setAdapter(myAgentReplyAdapter);


        // Replaces the manager set just above with one that refuses vertical scrolling. The reply
        // list therefore never scrolls by itself, and nested scrolling is switched off so the page
        // scrolls as a whole.
        recycle_replayList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycle_replayList.setNestedScrollingEnabled(false);

        recycle_replayList.setHasFixedSize(true);
        recycle_replayList.setFocusable(false);

        token = sp.getString("token", "");
        // A push message takes priority over the intent. Without one, the ids come from the intent
        // extras, and getExtras must not be null because it is dereferenced for type.
        message = (MiPushMessage) getIntent().getSerializableExtra("key_message");
        if (message == null) {
            Intent intent = getIntent();
            agentId = intent.getStringExtra("agentId");
            forwarderId = intent.getStringExtra("forwarderId");
            // Bundle.getInt returns 0 when the key is absent. The field's default of 2 therefore
            // survives only for screens opened from a push message.
            type = intent.getExtras().getInt("type");
            if (forwarderId==null){
                forwarderId="";
            }
            getDetial(agentId);
            initListener();
        } else {
            // The push content is JSON for AlertListMessBean. Only its id and forwarderId are
            // used, and type keeps its default of 2.
            AlertListMessBean bean = new Gson().fromJson(message.getContent(), AlertListMessBean.class);
            agentId = bean.getId();
            forwarderId = bean.getForwarderId();
            if (forwarderId==null){
                forwarderId="";
            }
            getDetial(agentId);
            initListener();
        }
        // Opens the forward history for eventId, which stays unset until the detail has loaded, so
        // an early tap only shows a toast.
        rl_forward.setOnClickListener(view -> {
            if (TextUtils.isEmpty(eventId)){
                toast("该事件无法获取转发详情");
                return;
            }
            Intent intent = new Intent(mContext,ForwardActivity.class);
            intent.putExtra("eventId",eventId);
            intent.putExtra("type","1");
            startActivity(intent);
        });

    }

    /**
     * Mode supplied by the caller. setVisible offers accept and reject only when it equals 2.
     */
    private int type = 2;

    /**
     * The record button stays disabled until both permissions are granted, and only the grant path
     * attaches the listener that handles finished recordings.
     */
    private void initListener() {
        em_tv_btn.setHasRecordPromission(false);
        mHelper = new PermissionHelper(this);
        mHelper.requestPermissions("请授予[录音]，[读写]权限，否则无法录音", new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                em_tv_btn.setHasRecordPromission(true);
                em_tv_btn.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {

                    @Override
                    public void onFinished(float seconds, String filePath) {

                        // Seconds are truncated and clamped: 0.6 s gives 0 and is then raised to
                        // 1, and 3.9 s gives 3.
                        filePaths = filePath;
                        volumSecond = (int) seconds;
                        if (volumSecond <= 0) {
                            volumSecond = 1;
                        }
                        // Swaps the record button for the playable bubble of the new recording.
                        // iv_delete and confirm swap them back.
                        em_tv_btn.setVisibility(View.GONE);
                        rel_voiceLine2.setVisibility(View.VISIBLE);

                        tv_second2.setText(volumSecond + "s");

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iea_iv_voiceLine2.getLayoutParams();
                        // The width of the bubble grows with the clamped length through
                        // CommonsUtils, using the same value as the label.
                        params.width = CommonsUtils.getVoiceLineWight(mContext, (int) seconds <= 0 ? 1 : (int) seconds);
                        iea_iv_voiceLine2.setLayoutParams(params);

                        // The upload starts at once. btn_confirm waits until handler case 5 fills
                        // volumUrl.
                        getVolumeUrl(filePaths);

                    }
                });

            }

            @Override
            public void doAfterDenied(String... permission) {
                // On denial, recording stays blocked and the user is told why.
                em_tv_btn.setHasRecordPromission(false);
                toast("请授权,否则无法录音");
            }
        }, "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Uploads the recording on a new thread as form part attach, plus a filename prefixed with a
     * random UUID so that names do not collide. Success posts case 5 with the returned URL and a
     * server error posts case 1. An IOException is only printed, which leaves volumUrl empty.
     */
    private void getVolumeUrl(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        MediaType fileType = MediaType.parse("mp3/amr; charset=utf-8");
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody uploadFileRequestBody = RequestBody.create(fileType, file);
        multipartBodyBuilder.addFormDataPart("attach", file.getName(), uploadFileRequestBody).
                addFormDataPart("filename", UUID.randomUUID().toString() + file.getName());
        Request request = new Request.Builder().url("http://video.server.example:8080/a//sys/file/api/upload_file_thumb").post(multipartBodyBuilder.build()).build();
        new Thread() {//子线程
            public void run() {
                try {
                    // execute blocks until the response arrives, which is why the call runs on its
                    // own thread instead of the main thread.
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        // A non-2xx response is closed and turned into an IOException, so it ends
                        // in the catch below.
                        throw new IOException("Unexpected code " + response);
                    }
                    String json = response.body().string();
                    final HomeNewBean<String> result;
                    result = new Gson().fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));

                    final String data = result.getData();
                    // The server marks success with errcode "0"; any other code carries a message
                    // in errmsg.
                    if (result.getErrcode().equals("0")) {


                        Message msg = Message.obtain();
                        msg.what = 5;
                        msg.obj = data;

                        myHandler.sendMessageDelayed(msg, 0);

                    } else {
                        String errmsg = result.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;

                        myHandler.sendMessageDelayed(msg, 0);
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    // -------------------------- 图片选择 -----------------------------------------------------------

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 相册
            PictureSelector.create(AgencyDetialActivity.this)
                    .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(4)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(true)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };


    /**
     * Uploads a video with its own MIME type to the plain upload endpoint, without the filename
     * part. Success posts case 3, which appends the URL to imgUrls in the same way as an image.
     */
    private void getVideoUrl(String path, String type, LocalMedia media) {

        File file = new File(path);
        MediaType fileType = MediaType.parse(type + "; charset=utf-8");
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody uploadFileRequestBody = RequestBody.create(fileType, file);
        multipartBodyBuilder.addFormDataPart("attach", file.getName(), uploadFileRequestBody);
        Request request = new Request.Builder().url("http://video.server.example:8080/a//sys/file/api/upload_file").post(multipartBodyBuilder.build()).build();
        new Thread() {//子线程
            public void run() {

                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String json = response.body().string();
                    final HomeNewBean<String> result;

                    result = new Gson().fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));

                    String data = result.getData();
                    if (result.getErrcode().equals("0")) {


                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = data;

                        myHandler.sendMessageDelayed(msg, 0);

                    } else {
                        String errmsg = result.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;

                        myHandler.sendMessageDelayed(msg, 0);
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Uploads one picked image, preferring the cropped file when the picker produced one, and
     * shows the wait overlay until the result comes back.
     */
    private void getUrl(LocalMedia media) {

        rel_agency_wait.setVisibility(View.VISIBLE);
        String path = "";
        if (media.isCut()) {
            path = media.getCutPath();
        } else {
            path = media.getPath();
        }
        File file = new File(path);
        MediaType fileType = MediaType.parse("image/jpg; charset=utf-8");
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody uploadFileRequestBody = RequestBody.create(fileType, file);
        multipartBodyBuilder.addFormDataPart("attach", file.getName(), uploadFileRequestBody).
                addFormDataPart("filename", UUID.randomUUID().toString() + file.getName());
        Request request = new Request.Builder().url("http://video.server.example:8080/a//sys/file/api/upload_file_thumb").post(multipartBodyBuilder.build()).build();
        new Thread() {//子线程
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String json = response.body().string();
                    final HomeNewBean<String> result;

                    result = new Gson().fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                    String data = result.getData();
                    if (result.getErrcode().equals("0")) {


                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = data;

                        myHandler.sendMessageDelayed(msg, 0);

                    } else {
                        String errmsg = result.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        // arg1 1 tells handler case 1 to hide the wait overlay as well as show the
                        // toast.
                        msg.arg1 = 1;
                        myHandler.sendMessageDelayed(msg, 0);
                    }


                } catch (IOException e) {
                    // Unlike the other uploads, a network failure here is reported, so the overlay
                    // shown above does not stay up.
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = "图片上传失败";
                    msg.arg1 = 1;
                    myHandler.sendMessageDelayed(msg, 0);
                }
            }
        }.start();
    }

    private void getUrl(File file) {


        MediaType fileType = MediaType.parse("image/jpg; charset=utf-8");
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody uploadFileRequestBody = RequestBody.create(fileType, file);
        multipartBodyBuilder.addFormDataPart("attach", file.getName(), uploadFileRequestBody).
                addFormDataPart("filename", UUID.randomUUID().toString() + file.getName());
        Request request = new Request.Builder().url("http://video.server.example:8080/a//sys/file/api/upload_file_thumb").post(multipartBodyBuilder.build()).build();
        new Thread() {//子线程
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String json = response.body().string();
                    final HomeNewBean<String> result;

                    result = new Gson().fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));

                    String data = result.getData();
                    if (result.getErrcode().equals("0")) {


                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = data;

                        myHandler.sendMessageDelayed(msg, 0);

                    } else {
                        String errmsg = result.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;

                        myHandler.sendMessageDelayed(msg, 0);
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 结果回调
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
                imgUrls = "";
                if (selectList.size() > 0) {
                    for (LocalMedia media : selectList) {

                        int mediaType = PictureMimeType.isPictureType(media.getPictureType());
                        // Type 2 goes to the video upload; everything else is treated as an image.
                        if (mediaType == 2) {
                            getVideoUrl(media.getPath(), media.getPictureType(), media);
                        } else {
                            getUrl(media);
                        }


                    }
                }
            }
        } else if (resultCode == 2) {
            if (requestCode == 3) {
                for (int i = 0; i < ConnectionManager.getInstance().getChoiceList().size(); i++) {


                    if (isAbsent(contactsList, ConnectionManager.getInstance().getChoiceList().get(i))) {
                        contactsList.add(ConnectionManager.getInstance().getChoiceList().get(i));
                    }

                }
                // receiverId holds only this round's choices, joined by commas, while contactsList
                // keeps the merged history.
                receiverId = getIds(ConnectionManager.getInstance().getChoiceList());

                if (receiverId != null && !receiverId.equals("")) {
                    // The forward request and the forward record are sent side by side, with the
                    // current user as the forwarder.
                    forward(receiverId);
                    recordForward(userId,receiverId);
                }
            }
        }
    }

    /**
     * Joins ids with commas and no trailing comma. For example, ids a, b, c give "a,b,c", a single
     * id a gives "a", and an empty list gives "", which the caller treats as nothing to forward.
     */
    private String getIds(List<UserBean> choiceList) {
        String ids = "";
        for (int i = 0; i < choiceList.size(); i++) {
            if (i == 0 && choiceList.size() == 1) {
                ids = choiceList.get(i).getId();
            } else {
                if (i == choiceList.size() - 1) {
                    ids = ids + choiceList.get(i).getId();
                } else {
                    ids = ids + choiceList.get(i).getId() + ",";
                }
            }

        }
        return ids;
    }

    /**
     * Scans the list in order and returns false as soon as a stored contact has userBean's id. It
     * returns true when the scan ends without a match, so an empty list always yields true.
     */
    private boolean isAbsent(List<UserBean> contactsList, UserBean userBean) {
        for (int i = 0; i < contactsList.size(); i++) {
            if (contactsList.get(i).getId() == null) {
                return true;
            }
            if (contactsList.get(i).getId().equals(userBean.getId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Posts the comma-joined receivers and this event on a new thread. It does nothing without
     * token and agentId, and a server error becomes a case 1 toast.
     */
    private void forward(String receiverId) {
        if (token == null || agentId == null) {
            return;
        }
        FormBody body = new FormBody.Builder().add("token", token).add("toUserId", receiverId).add("patrolEventRecId", agentId).build();
        Request request = new Request.Builder().url("http://video.server.example:8080/a/patrol/eventRec/api/forwardEventInfo").post(body).build();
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
                    final HomeNewBean<String> result;
                    result = new Gson().fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                    if (result.getErrcode().equals("0")) {

                        Message msg = Message.obtain();
                        msg.what = 8;
                        myHandler.sendMessageDelayed(msg, 0);

                    } else {
                        String errmsg = result.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Records who forwarded the event to whom through HttpUtils. A success posts case 9, which
     * shows a confirmation toast, and onFailure does nothing.
     */
    private void recordForward(String forwarderId, String receiverId) {
        if (token == null || agentId == null) {
            return;
        }
        HttpUtils.with(this)
                .url("http://video.server.example:8080/a/patrol/eventRec/api/eventRecordForward")
                .param("token", token)
                .param("eventId", agentId)
                .param("forwarderId", forwarderId)
                .param("receiverId", receiverId)
                .param("type",1)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        HomeNewBean<String> result = new Gson().fromJson(response, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                        if (result.getErrcode().equals("0")) {

                            Message msg = Message.obtain();
                            msg.what = 9;
                            msg.obj = result.getData();
                            myHandler.sendMessageDelayed(msg, 0);

                        }else {
                            String errmsg = result.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;

                            myHandler.sendMessageDelayed(msg, 0);
                        }

                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    /**
     * The field is created while the activity is being constructed, so the Handler uses the main
     * looper. handleMessage may therefore touch views, while worker threads only post messages to
     * it.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String ms = (String) msg.obj;

                    toast(ms);
                    // Only the image-upload path sets arg1 to 1, so other errors leave the wait
                    // overlay as it is.
                    if (msg.arg1 == 1) {
                        rel_agency_wait.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    try {

                        agencyDetial = (AgencyDetial) msg.obj;

                        // The forwarder and submitter rows stay hidden unless the detail names
                        // them.
                        if (agencyDetial.getForwarderName() != null) {
                            rel_forwarderId.setVisibility(View.VISIBLE);
                            tv_forwarderId_person.setText(agencyDetial.getForwarderName());
                        }
                        if (agencyDetial.getSubmitUserName() != null) {
                            rel_commit.setVisibility(View.VISIBLE);
                            tv_commit_person.setText(agencyDetial.getSubmitUserName());
                        }


                        urls = agencyDetial.getUrls();
                        String type = agencyDetial.getHandlFlg();
                        // Which action buttons appear depends on handlFlg and on a separate
                        // permission request, so the buttons change only when that request
                        // returns.
                        getPermission(token, type);

                        if (urls != null) {
                            mSource.clear();
                            // split takes a regex, so the pipe has to be escaped. The loop
                            // reverses the order: "a|b|c" fills mSource with c, b, a.
                            String[] split1 = urls.split("\\|");
                            for (int i = split1.length - 1; i >= 0; i--) {
                                mSource.add(split1[i]);
                            }
                            banner.setImageLoader(new GlideImageLoader());
                            banner.setImages(mSource);
                            banner.isAutoPlay(false);
                            banner.start();
                        }


                        eventId = agencyDetial.getId();
                        String createName = agencyDetial.getCreateBy().getName();
                        if (createName != null) {
                            agent_tv_create_person.setText(createName);
                            tv_agent_reply_name.setText(createName);
                        }

                        String ccName = agencyDetial.getCcName();
                        if (ccName != null) {
                            agent_tv_cc_person.setText(ccName);
                        }
                        String handlerName = agencyDetial.getHandlerName();
                        if (handlerName != null) {
                            agent_tv_handle_person.setText(handlerName);
                        }
                        String storeName = agencyDetial.getStoreName();
                        if (storeName != null) {
                            agent_tv_store_name.setText(storeName);
                        }
                        String desc = agencyDetial.getDescription();
                        if (desc != null) {
                            tv_agent_reply_description.setText(desc);
                        }
                        if (agencyDetial.getEventCatalog() != null) {
                            String typeDetial = agencyDetial.getEventCatalog().getName();
                            if (typeDetial != null) {
                                agent_tv_type_detial.setText(typeDetial);
                            }
                        }
                        if (agencyDetial.getPatrolPara() != null) {
                            String areaName = agencyDetial.getPatrolPara().getAreaName();
                            if (areaName != null) {
                                agent_tv_area_name.setText(areaName);
                            }
                        }

                        tv_agent_reply_time.setText(agencyDetial.getCreateDate());

                        // Codes "1" to "4" map to fixed labels. Null and any other code get the
                        // same default label.
                        String patrol_type = agencyDetial.getPatrolType();

                        if (patrol_type == null) {
                            tv_patrolType.setText("主动创建");
                        } else if (patrol_type.equals("2")) {
                            tv_patrolType.setText("现场巡店");
                        } else if (patrol_type.equals("1")) {
                            tv_patrolType.setText("远程巡店");
                        } else if (patrol_type.equals("3")) {
                            tv_patrolType.setText("点检巡店");
                        } else if (patrol_type.equals("4")) {
                            tv_patrolType.setText("巡更");
                        } else {
                            tv_patrolType.setText("主动创建");
                        }

                        // Glide.with rejects the context of an activity that has been destroyed,
                        // which can happen when the response lands after the screen closed. The
                        // error is only printed.
                        try {
                            Glide.with(mContext).load(agencyDetial.getCreateBy().getPhoto()).apply(options).into(iv_agent_reply_head);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }


                        voiceUrl = agencyDetial.getVoiceUrl();
                        voiceLength = agencyDetial.getVoiceLength();

                        if (voiceUrl != null && !voiceUrl.equals("")) {


                            rel_voiceLine.setVisibility(View.VISIBLE);

                            // A null or "0" length leaves the bubble's label and width as they are
                            // in the layout.
                            if (voiceLength != null && !voiceLength.equals("0")) {
                                tv_second.setText(voiceLength + "s");
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iea_iv_voiceLine.getLayoutParams();
                                params.width = CommonsUtils.getVoiceLineWight(mContext, Integer.parseInt(voiceLength));
                                iea_iv_voiceLine.setLayoutParams(params);
                            }


                        } else {
                            rel_voiceLine.setVisibility(View.GONE);
                        }

                        // Each reply's comma-separated imageUrl becomes a list with the empty
                        // pieces dropped, so "a,,b" gives a and b. Replies without images keep
                        // whatever url list they already had.
                        if (agencyDetial.getReplayList() != null) {
                            replayList = agencyDetial.getReplayList();
                            for (int j = 0; j < agencyDetial.getReplayList().size(); j++) {
                                ArrayList<String> urlsR = new ArrayList<>();
                                String imageUrl = agencyDetial.getReplayList().get(j).getImageUrl();
                                if (imageUrl != null && !imageUrl.equals("")) {

                                    String[] split = imageUrl.split(",");
                                    for (int k = 0; k < split.length; k++) {
                                        if (!split[k].equals("")) {
                                            urlsR.add(split[k]);
                                        }
                                    }
                                    replayList.get(j).setUrl(urlsR);
                                }


                            }

                            myAgentReplyAdapter.setList(replayList);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    break;
                case 3:
                    // Every upload result hides the overlay, even while other uploads from the
                    // same selection are still running.
                    rel_agency_wait.setVisibility(View.GONE);

                    String urls2 = (String) msg.obj;
                    if (TextUtils.isEmpty(imgUrls)) {
                        imgUrls = urls2;
                    } else {
                        imgUrls = imgUrls + "," + urls2;
                    }


                    break;
                case 4:
                    try {
                        // Fresh reply list returned after a reply is posted. A null list becomes
                        // an empty one so that the adapter still gets a list.
                        replayList = (List<EventReplayBean>) msg.obj;

                        if (replayList == null) {
                            replayList = new ArrayList<>();
                        } else {


                            for (int j = 0; j < replayList.size(); j++) {
                                ArrayList<String> urlsR = new ArrayList<>();
                                String imageUrl = replayList.get(j).getImageUrl();

                                if (imageUrl != null && !imageUrl.equals("")) {

                                    String[] split = imageUrl.split(",");
                                    for (int k = 0; k < split.length; k++) {
                                        if (!split[k].equals("")) {
                                            urlsR.add(split[k]);
                                        }
                                    }
                                    replayList.get(j).setUrl(urlsR);
                                }


                            }
                        }

                        myAgentReplyAdapter.setList(replayList);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:

                    volumUrl = (String) msg.obj;

                    break;
                case 6:
                    String data = (String) msg.obj;
                    // Only the last setResult counts, so the caller receives 999 when this screen
                    // finishes after a submit, reject or pass.
                    setResult(2);
                    setResult(999);
                    finish();
                    break;
                case 7:
                    Integer progress = (Integer) msg.obj;
                    String s = "视频加载中 " + progress.intValue() + "%";
                    toast(s);
                    break;
                case 9:
                    toast("发送成功");
                    break;
                default:
                    break;
            }
        }
    };


    @OnClick({R.id.iea_iv_voiceLine, R.id.iea_iv_voiceLine2, R.id.iv_back, R.id.btn_reply, R.id.btn_confirm, R.id.rel_agency_wait, R.id.btn_cancle, R.id.iv_delete, R.id.agency_view, R.id.btn_yanshou, R.id.btn_jujie, R.id.btn_accpt, R.id.tv_forward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the dimmed backdrop behind the panel closes the panel, like cancel.
            case R.id.agency_view:
                cancelpull();
                break;
            case R.id.btn_accpt:

                commitType = 3;
                pull();

                break;
            case R.id.btn_cancle:
                cancelpull();
                break;
            case R.id.btn_confirm:


                // A recording whose upload has not returned blocks every kind of send.
                if (!filePaths.equals("")) {
                    if (volumUrl.equals("")) {
                        toast("语音上传中，请稍等···");
                        return;
                    }
                }

                // Empty content is refused only for a plain reply; submit, reject and pass may go
                // out blank.
                if (event_edt_mess.getText().toString().trim().equals("") && imgUrls.equals("") && volumUrl.equals("") && commitType == 0) {
                    toast("请输入内容或者图片或者语音");
                    return;
                }

                if (commitType == 0) {
                    getCommit(event_edt_mess.getText().toString().trim());
                } else if (commitType == 1) {

                    getSubmit(event_edt_mess.getText().toString().trim());

                } else if (commitType == 2) {

                    getReject(event_edt_mess.getText().toString().trim());

                } else if (commitType == 3) {

                    getPass(event_edt_mess.getText().toString().trim());
                }

                // Each request method has already built its form body from the text, imgUrls and
                // volumUrl before starting its thread, so the draft can be cleared right away.
                cancelpull();

                em_tv_btn.setVisibility(View.VISIBLE);
                rel_voiceLine2.setVisibility(View.GONE);

                event_edt_mess.setText("");
                // A new list is assigned instead of clearing the old one, and the adapter is
                // pointed at it.
                selectList = new ArrayList<>();
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
                imgUrls = "";
                volumUrl = "";
                filePaths = "";

                break;
            case R.id.btn_jujie:

                commitType = 2;
                pull();

                break;
            case R.id.btn_reply:

                commitType = 0;
                pull();

                break;
            case R.id.btn_yanshou:

                commitType = 1;
                pull();

                break;
            case R.id.iea_iv_voiceLine:

                // Plays the event's remote voice. Every other bubble animation is stopped first,
                // and playUrl runs on a new thread so the main thread is not blocked.
                animationDrawable = (AnimationDrawable) iea_ll_singer.getBackground();
                mPlayer = new Player(animationDrawable, voiceLength);
                resetAnim(animationDrawable);
                animationDrawable.start();
                if (!voiceUrl.equals("") && voiceUrl != null) {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mPlayer.playUrl(voiceUrl);
                        }
                    }).start();

                }
                break;
            case R.id.iea_iv_voiceLine2:
                // Plays the local recording. The previous MediaManager playback is released first,
                // and on completion the animation returns to its first frame and stops.
                animationDrawable = (AnimationDrawable) iea_ll_singer2.getBackground();
                mPlayer = new Player(animationDrawable, volumSecond + "");
                resetAnim(animationDrawable);
                animationDrawable.start();

                MediaManager.release();
                MediaManager.playSound(filePaths, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //播放完成的时候调用
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                    }
                });

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:

                em_tv_btn.setVisibility(View.VISIBLE);
                rel_voiceLine2.setVisibility(View.GONE);
                filePaths = "";
                volumUrl = "";
                break;
            case R.id.tv_forward:
                Intent intent = new Intent();
                intent.setClass(mContext, ContactsActivity.class);
                intent.putExtra("type", 1);
                // Request code 3 is the one onActivityResult expects back from ContactsActivity
                // together with result code 2.
                startActivityForResult(intent, 3);
                break;

            default:
                break;
        }
    }

    @BindView(R.id.tv_patrolType)
    TextView tv_patrolType;
    @BindView(R.id.rel_agency_wait)
    RelativeLayout rel_agency_wait;
    @BindView(R.id.tv_forward)
    TextView tv_forward;

    /**
     * Sends the draft to eventHandle with status submit. Success posts case 6, which closes the
     * screen.
     */
    private void getSubmit(String content) {
        FormBody body = new FormBody.Builder().add("token", token).add("eventRecId", agentId)
                .add("content", content).add("imageUrl", imgUrls).add("voiceUrl", volumUrl).add("voiceLength", volumSecond+"")
                .add("status", "submit").build();
        Request request = new Request.Builder().url("http://video.server.example:8080/a/patrol/eventRec/api/eventHandle").post(body).build();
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
                    // Builds the List<EventReplayBean> type first, then wraps it in HomeNewBean,
                    // so Gson can parse the nested generic data.
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, EventReplayBean.class);
                    HomeNewBean<List<EventReplayBean>> lists = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, type));
                    if (lists.getErrcode().equals("0")) {

                        Message msg = Message.obtain();
                        msg.what = 6;
                        msg.obj = lists.getData();
                        myHandler.sendMessageDelayed(msg, 0);

                    } else {
                        String errmsg = lists.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Same request as getSubmit, but with status reject.
     */
    private void getReject(String content) {
        FormBody body = new FormBody.Builder().add("token", token).add("eventRecId", agentId)
                .add("content", content).add("imageUrl", imgUrls).add("voiceUrl", volumUrl).add("voiceLength", volumSecond+"")
                .add("status", "reject").build();
        Request request = new Request.Builder().url("http://video.server.example:8080/a/patrol/eventRec/api/eventHandle").post(body).build();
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
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, EventReplayBean.class);
                    HomeNewBean<List<EventReplayBean>> lists = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, type));
                    if (lists.getErrcode().equals("0")) {

                        Message msg = Message.obtain();
                        msg.what = 6;
                        msg.obj = lists.getData();
                        myHandler.sendMessageDelayed(msg, 0);

                    } else {
                        String errmsg = lists.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Same request as getSubmit, but with status pass.
     */
    private void getPass(String content) {
        FormBody body = new FormBody.Builder().add("token", token).add("eventRecId", agentId)
                .add("content", content).add("imageUrl", imgUrls).add("voiceUrl", volumUrl).add("voiceLength", volumSecond+"")
                .add("status", "pass").build();
        Request request = new Request.Builder().url("http://video.server.example:8080/a/patrol/eventRec/api/eventHandle").post(body).build();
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
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, EventReplayBean.class);
                    HomeNewBean<List<EventReplayBean>> lists = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, type));
                    if (lists.getErrcode().equals("0")) {

                        Message msg = Message.obtain();
                        msg.what = 6;
                        msg.obj = lists.getData();
                        myHandler.sendMessageDelayed(msg, 0);

                    } else {
                        String errmsg = lists.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Posts a plain reply to the reply endpoint, without a status field. Success posts case 4,
     * which refreshes the reply list in place instead of closing the screen.
     */
    private void getCommit(String content) {

        FormBody body = new FormBody.Builder().add("token", token).add("eventRecId", agentId)
                .add("content", content).add("imageUrl", imgUrls).add("voiceUrl", volumUrl).add("voiceLength", volumSecond+"")
                .build();
        Request request = new Request.Builder().url("http://video.server.example:8080/a/patrol/patrolEventReplay/api/replay").post(body).build();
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
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, EventReplayBean.class);
                    HomeNewBean<List<EventReplayBean>> lists = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, type));
                    if (lists.getErrcode().equals("0")) {

                        Message msg = Message.obtain();
                        msg.what = 4;
                        msg.obj = lists.getData();
                        myHandler.sendMessageDelayed(msg, 0);

                    } else {
                        String errmsg = lists.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Voice URL and length of the loaded event, set in handler case 2 and read when
     * iea_iv_voiceLine is tapped.
     */
    private String voiceUrl = "";
    private String voiceLength = "";
    private Player mPlayer;


    /**
     * Makes the panel visible, slides it up to its place and shows the backdrop at once. The end
     * listener pins the final translation to 0.
     */
    public void pull() {
        isPopShowH = true;
        agency_lin_dialog.setVisibility(View.VISIBLE);
        ViewPropertyAnimator animator = agency_lin_dialog.animate().translationY(0).setDuration(duration);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                agency_lin_dialog.setTranslationY(0);
            }
        });
        animator.start();
        agency_view.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the panel back down by dialogHeight. The backdrop hides immediately, while the panel
     * stays VISIBLE but off screen.
     */
    public void cancelpull() {
        isPopShowH = false;
        ViewPropertyAnimator animator = agency_lin_dialog.animate().translationY(dialogHeight).setDuration(duration);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                agency_lin_dialog.setTranslationY(dialogHeight);
            }
        });
        animator.start();
        agency_view.setVisibility(View.GONE);
    }

    /**
     * Adds the drawable to the list if it is new, then rewinds every known animation to its first
     * frame and stops it. Only the one the caller starts next will run.
     */
    private void resetAnim(AnimationDrawable animationDrawable) {
        if (!mAnimationDrawables.contains(animationDrawable)) {
            mAnimationDrawables.add(animationDrawable);
        }
        for (AnimationDrawable a : mAnimationDrawables) {
            a.selectDrawable(0);
            a.stop();
        }
    }

    /**
     * Fetches the event by id and forwardEventId on a new thread. Success posts case 2 with the
     * parsed AgencyDetial.
     */
    private void getDetial(String id) {
        FormBody body = new FormBody.Builder().add("token", token).add("id", id)
                .add("forwardEventId", forwarderId)
                .build();
        Request request = new Request.Builder().url("http://video.server.example:8080/a/patrol/eventRec/api/getPatrolEventDetails").post(body).build();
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

                    HomeNewBean<AgencyDetial> homeNewBean = new Gson().fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, AgencyDetial.class));
                    if (homeNewBean.getErrcode().equals("0")) {

                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = homeNewBean.getData();
                        myHandler.sendMessageDelayed(msg, 0);

                    } else {
                        String errmsg = homeNewBean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Loads each banner page from a thumbnail and decides what a tap on that page does.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions map = new RequestOptions();
            String imgPath = (String) path;

            // The play icon reflects whichever page was displayed most recently.
            if (imgPath.endsWith("mp4")) {
                playVideo.setVisibility(View.VISIBLE);
                isVideo = true;
            } else {
                playVideo.setVisibility(View.GONE);
                isVideo = false;
            }
            String replace;
            if (imgPath.endsWith("mp4")) {

                // replace changes every "mp4" in the path: "v/mp4/a.mp4" becomes "v/jpg/a.jpg".
                replace = imgPath.replace("mp4", "jpg");
            } else {
                // Image pages load the thumbnail that sits under "/_thumbs/" instead of
                // "/images/".
                replace = imgPath.replaceAll("/images/", "/_thumbs/");
            }


            try {
                Glide.with(context).load(replace).apply(map).into(imageView);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }


            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (imgPath.endsWith("mp4")) {
                        playVideo(path.toString());
                    } else {
                        int index = 0;
                        // The loop does not break, so a duplicated URL opens the viewer at its
                        // last position.
                        for (int k = 0; k < mSource.size(); k++) {
                            if (path.toString().equals(mSource.get(k))) {
                                index = k;
                            }
                        }
                        // The viewer receives the list through a static field on ConnectionManager
                        // and the start index through the "number" extra.
                        ConnectionManager.imgaeList = mSource;
                        Intent intent = new Intent();
                        intent.setClass(mContext, DisPlayImageActivity.class);
                        intent.putExtra("number", index);
                        mContext.startActivity(intent);
                    }


                }
            });

        }
    }

    /**
     * Permission flags filled by setVisible. They stay false until the server grants the matching
     * sub-permission.
     */
    private boolean yanshou = false;
    private boolean forward = false;
    private boolean accpt = false;
    private boolean jujie = false;

    /**
     * Asks the server for the sub-permissions of the page named className. The response is parsed
     * on an io thread, and setVisible is applied on the main thread.
     */
    private void getPermission(String token, String type) {
        HttpUtils.with(mContext)
                .url("http://video.server.example:8080/a/sys/user/api/getPageFunAclByPermission")
                .param("token", token)
                .param("permission", className)
                .post()
                .map(new Function<Response, HomeNewBean<List<Power>>>() {
                    @Override
                    public HomeNewBean<List<Power>> apply(Response response) throws Exception {
                        ResponseBody body = response.body();
                        if (body == null) {
                            return null;
                        }
                        HomeNewBean<List<Power>> result = new Gson().fromJson(body.string(), new TypeToken<HomeNewBean<List<Power>>>() {
                        }.getType());
                        return result;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeNewBean<List<Power>>>() {
                    @Override
                    public void accept(HomeNewBean<List<Power>> result) throws Exception {

                        List<Power> data = result.getData();
                        if (result.getErrcode().equals("0")) {
                            if (data != null) {
                                // Only the first entry is checked, and it must name this page.
                                if (data.get(0).getPermission().equals(className)) {

                                    setVisible(data.get(0).getSubItems(), type);
                                }
                            }
                        }

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * Visibility rules: type "0" with yanshou shows only the submit button. Type "1" with
     * this.type 2 and the current user as creator shows the accept and reject row, each button by
     * its own flag. Every other case hides all four controls. tv_forward follows its own flag
     * whatever the type.
     */
    private void setVisible(List<Power> p, String type) {
        try {
            for (Power power : p) {
                if (power.getPermission().equals("btn_yanshou")) {
                    // hasPermission "1" grants the button; any other value revokes it.
                    yanshou = power.getHasPermission().equals("1");
                }
                if (power.getPermission().equals("tv_forward")) {
                    forward = power.getHasPermission().equals("1");
                }
                if (power.getPermission().equals("btn_accpt")) {
                    accpt = power.getHasPermission().equals("1");
                }
                if (power.getPermission().equals("btn_jujie")) {
                    jujie = power.getHasPermission().equals("1");
                }
            }
            tv_forward.setVisibility(forward ? View.VISIBLE : View.GONE);

            if (type.equals("0") && yanshou) {
                btn_yanshou.setVisibility(View.VISIBLE);
                rel_type_two.setVisibility(View.GONE);
            } else if (type.equals("1")) {
                if (type.equals("1") && this.type == 2 && agencyDetial.getCreateBy().getId().equals(userId)) {
                    btn_yanshou.setVisibility(View.GONE);
                    rel_type_two.setVisibility(View.VISIBLE);
                    btn_accpt.setVisibility(accpt ? View.VISIBLE : View.GONE);
                    btn_jujie.setVisibility(jujie ? View.VISIBLE : View.GONE);
                } else {
                    btn_yanshou.setVisibility(View.GONE);
                    rel_type_two.setVisibility(View.GONE);
                    btn_accpt.setVisibility(View.GONE);
                    btn_jujie.setVisibility(View.GONE);
                }
            } else {
                btn_yanshou.setVisibility(View.GONE);
                rel_type_two.setVisibility(View.GONE);
                btn_accpt.setVisibility(View.GONE);
                btn_jujie.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Field getField(Field[] fields, String key) {
        for (Field field : fields) {
            if (field.getName().equals(key)) {
                return field;
            }
        }
        return null;
    }

    /**
     * Reuses one Toast, so quick messages replace each other instead of queuing.
     */
    private void toast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);

        } else {

            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @Override
    public void update(Bundle bundle) {
    }

    /**
     * Returns a new Bundle with mode set to true on each call.
     */
    @Override
    public Bundle passBackData() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("mode", true);
        return bundle;
    }

    /**
     * Opens VideoPlayerActivity with the full video URL, not the thumbnail.
     */
    public void playVideo(String url) {
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
