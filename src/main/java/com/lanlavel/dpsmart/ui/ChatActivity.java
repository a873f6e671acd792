/*
 * Runs a one-to-one chat screen with a single peer: it loads stored messages in pages of ten,
 * sends text, voice, image and video messages through the IM SDK's UDP sender, and shows incoming
 * messages handed to receiveMsg. Media is first uploaded over HTTP on a plain worker thread, and
 * the result is posted to myHandler under a what code. The handler runs on the main thread, where
 * it builds and sends the message. sendMsg stores each message locally, sends it, and on success
 * shows it and updates the conversation summary kept in messageEntity.
 */
package com.lanlavel.dpsmart.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.IM.IMClientManager;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.ChatAdapter;
import com.lanlavel.dpsmart.bean.ChatMsgEntity;
import com.lanlavel.dpsmart.bean.FileUtil;
import com.lanlavel.dpsmart.bean.MessageEntity;
import com.lanlavel.dpsmart.db.MsgLitePalMannager;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.lib.ActivityCollector;
import com.lanlavel.dpsmart.manager.AudioRecorderButton;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.DownloadUtil;
import com.lanlavel.dpsmart.utils.PermissionHelper;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.ralvolio.mobileimsdk.android.ClientCoreSDK;
import net.ralvolio.mobileimsdk.android.core.LocalUDPDataSender;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ChatActivity extends AppCompatActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    @BindView(R.id.chat_title)
    TextView title;
    @BindView(R.id.chat_msg_list)
    RecyclerView msgRv;
    @BindView(R.id.chat_msg_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.chat_input)
    EditText chatInput;
    @BindView(R.id.chat_input_more)
    ImageView mMenu;
    @BindView(R.id.chat_back)
    ImageView back;
    @BindView(R.id.chat_bottom_menu)
    LinearLayout bottom;
    @BindView(R.id.chat_input_send)
    Button input_send;
    @BindView(R.id.chat_input_voice)
    ImageView chat_input_voice;
    @BindView(R.id.chat_voice_btn)
    AudioRecorderButton chat_voice_btn;
    @BindView(R.id.menu_img)
    LinearLayout menu_img;
    @BindView(R.id.menu_camera)
    LinearLayout menu_camera;
    @BindView(R.id.menu_more)
    LinearLayout menu_more;
    @BindView(R.id.menu_view)
    LinearLayout menu_view;
    private PermissionHelper mHelper;

    public static final String TAG = "chat";
    //对方name
    private String name;
    //目标id
    private String userId;
    private String fromName;
    private String photoUrl;
    public String rec_head;
    //查询条件
    private long lastTime;
    /**
     * Number of pages of ten already loaded. The first load sets it to 1, and each non-empty
     * pull-to-refresh adds one; it is passed to queryMsgByTime.
     */
    private int page;

    private String toId;
    private List<ChatMsgEntity> msgList;
    private ChatAdapter mAdapter;
    /**
     * Direction values stored through setDirct. Every message built in this class uses SEND.
     */
    private final int SEND = 0;
    private final int RECEIVE = 1;

    private int position;
    /**
     * Summary row for this conversation. It stays null until the query started in initView
     * returns, and it is written back through replaceMessage after each sent or received message.
     */
    private MessageEntity messageEntity;

    /**
     * filePaths and second are set when a recording finishes and are read by sendVoiceMsg once
     * handler code 5 arrives. They therefore describe whichever recording finished last at that
     * moment.
     */
    private String filePaths;
    private float second;
    private String volumUrl;
    /**
     * Holds the last video entity built in onActivityResult. sendMsg's parameter of the same name
     * shadows it.
     */
    private ChatMsgEntity msgEntity;

    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Video entities that are already shown but not yet sent, keyed by their local file path.
     * Handler code 3 removes the entry by that same path.
     */
    private Map<String, ChatMsgEntity> pendingVideos = new HashMap<>();
    /**
     * Media of image messages loaded from storage, appended in load order by the first load and by
     * each refresh.
     */
    private List<LocalMedia> previewList = new ArrayList<>();
    private Uri imgUri;
    private String urls;

    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Server error from an upload. Upload threads set arg1 to 217 only when errcode is
                // "217", and in that case no toast is shown.
                case 1:
                    String errmsg = (String) msg.obj;
                    if (msg.arg1 != 217)
                        toast(errmsg);
                    break;
                case 2:
                    String url = (String) msg.obj;
                    // obj has the form url+mediaJson, and split takes an escaped regex so it
                    // splits on a literal plus. For example "u+{...}" gives data[0]="u" and
                    // data[1]="{...}".
                    String[] data = url.split("\\+");
                    sendImageMsg(data[0], data[1]);
                    break;
                case 3:
                    String rel_videoUrl = (String) msg.obj;
                    // Three plus-separated parts: the uploaded url, the local path that keys
                    // pendingVideos, and the media JSON.
                    String[] rel_url = rel_videoUrl.split("\\+");
                    sendVideoMsg(rel_url[0],rel_url[1],rel_url[2]);
                    break;
                case 5:
                    // Stores the uploaded voice url first, because sendVoiceMsg reads it from this
                    // field.
                    volumUrl = (String) msg.obj;
                    sendVoiceMsg();
                    break;
                case 99:
                    String m = (String) msg.obj;
                    toast(m);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_new);
        Utils.initTranslucentStatus(this, R.color.blue);

        ActivityCollector.addActivity(this);
        // Binding must come before initView, which writes to title and chatInput. initView must
        // come before initMsgList, because it sets userId and photoUrl, which the adapter and the
        // first query need.
        ButterKnife.bind(this);
        initView();
        initMsgList();
        initListener();
        initOthers();
    }

    public void initView() {
        Intent i = getIntent();
        name = i.getStringExtra("user_name");
        title.setText(name);

        userId = i.getStringExtra("user_id");
        photoUrl = i.getStringExtra("photoUrl");

        fromName = ConnectionManager.getInstance().getUserName();

        // For this one id no user_head extra is read, so rec_head stays null and the summary's
        // icon is left unset below.
        if (!userId.equals("12345")) {
            rec_head = i.getStringExtra("user_head");
        }


        // Looks up the conversation row on the io thread and emits the first result, or a fresh
        // MessageEntity when there is none. The subscriber on the main thread fills in peer, name,
        // owner and unread count and then writes the row back.
        Observable.create((ObservableEmitter<MessageEntity> e) -> {
            List<MessageEntity> list = MsgLitePalMannager.queryMessage(this, userId);
            MessageEntity msg = new MessageEntity();
            e.onNext(list != null && list.size() > 0 ? list.get(0) : msg);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((msg) -> {
                    messageEntity = msg;
                    messageEntity.setUser(userId);
                    if (!userId.equals("12345")) {
                        messageEntity.setUserIcon(rec_head);
                    }
                    messageEntity.setName(name);
                    messageEntity.setUnRead(0);
                    messageEntity.setOwner(ConnectionManager.getInstance().getUserId());
                    if(msg.getUser().length() > 0){
                        replaceMessage();
                    }else{
                        insertMessage();
                    }
                }, (throwable) -> {
                    throwable.printStackTrace();
                });

        chatInput.setFocusable(true);
    }

    private void insertMessage() {
        MsgLitePalMannager.insertMsgList(this, messageEntity);
    }

    private void replaceMessage() {
        MsgLitePalMannager.replaceMsgList(this, messageEntity);
    }

    /**
     * Fills in the summary's preview text by message type. Text keeps its body, while image, voice
     * and video get a fixed bracketed label. An unknown type keeps the previous preview, but time
     * and unread count are still updated. Nothing is saved here, so callers follow this with
     * replaceMessage.
     */
    private void setLastMsg(ChatMsgEntity chatMsgEntity) {
        String msgType = chatMsgEntity.getMsgType();
        switch (msgType) {
            case "text":
                messageEntity.setLastMsg(chatMsgEntity.getMsg());
                break;
            case "image":
                messageEntity.setLastMsg("[图片]");
                break;
            case "voice":
                messageEntity.setLastMsg("[语音]");
                break;
            case "video":
                messageEntity.setLastMsg("[视频]");
                break;
        }
        messageEntity.setTime(chatMsgEntity.getTime());
        messageEntity.setUnRead(0);
    }

    private void initListener() {
        back.setOnClickListener(this);
        mMenu.setOnClickListener(this);
        menu_img.setOnClickListener(this);
        menu_camera.setOnClickListener(this);
        menu_more.setOnClickListener(this);
        menu_view.setOnClickListener(this);

        chatInput.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        chatInput.setSingleLine(false);
        chatInput.setOnEditorActionListener(this);
        // Losing focus hides the keyboard. Gaining focus hides the bottom menu so the menu and the
        // keyboard are not open together.
        chatInput.setOnFocusChangeListener((v, focus) -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!focus) { // 如果失去焦点
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            } else { //如果获取焦点
                if (bottom.getVisibility() == View.VISIBLE) {
                    bottom.setVisibility(View.GONE);
                }
            }
        });
        chatInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("TextWatcher", "beforeTextChanged: s.l " + s.length() + " start " + start + " count " + count + " after " + after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("TextWatcher", "onTextChanged: s.l " + s.length() + " start " + start + " count " + count);

                // Swaps the more icon for the send button. Typing the first character hides mMenu
                // and shows send, and clearing the text back to empty reverses this. Later
                // characters do nothing, because the first branch only runs while mMenu is
                // visible.
                if (mMenu.getVisibility() == View.VISIBLE && s.length() > 0) {
                    mMenu.setVisibility(View.GONE);
                    if (input_send.getVisibility() != View.VISIBLE) {
                        input_send.setVisibility(View.VISIBLE);
                    }
                } else if (s.length() == 0) {
                    if (mMenu.getVisibility() != View.VISIBLE) {
                        mMenu.setVisibility(View.VISIBLE);
                    }
                    if (input_send.getVisibility() == View.VISIBLE) {
                        input_send.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("TextWatcher", "afterTextChanged: s.l ");
            }
        });
        //发送消息的点击事件
        input_send.setOnClickListener(v -> {
            sendTxtMsg();
        });

        //语音的点击事件
        chat_input_voice.setOnClickListener(v -> {
            // Toggles the hold-to-record button. The icon is set to the mode a further tap would
            // switch back to: a keyboard while recording mode is shown, and a recording icon
            // otherwise.
            if (chat_voice_btn.getVisibility() == View.VISIBLE) {
                chat_voice_btn.setVisibility(View.GONE);
                chat_input_voice.setImageDrawable(getResources().getDrawable(R.drawable.soundrecording));
            } else {
                chat_voice_btn.setVisibility(View.VISIBLE);
                chat_input_voice.setImageDrawable(getResources().getDrawable(R.drawable.keyboard));
            }
        });

        // Recording stays disabled until permission is granted. The finish listener is attached
        // only inside the grant callback, so without a grant no recording is ever uploaded.
        chat_voice_btn.setHasRecordPromission(false);
        mHelper = new PermissionHelper(this);
        mHelper.requestPermissions("请授予[录音]，[读写]权限，否则无法录音",
                new PermissionHelper.PermissionListener() {
                    @Override
                    public void doAfterGrand(String... permission) {
                        chat_voice_btn.setHasRecordPromission(true);
                        chat_voice_btn.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
                            @Override
                            public void onFinished(float seconds, String filePath) {
                                // Stored before the upload starts, because sendVoiceMsg reads
                                // these fields later, when handler code 5 arrives.
                                ChatActivity.this.filePaths = filePath;
                                ChatActivity.this.second = seconds;
                                getVolumeUrl(filePaths);
                            }
                        });
                    }

                    @Override
                    public void doAfterDenied(String... permission) {
                        chat_voice_btn.setHasRecordPromission(false);
                        Toast.makeText(ChatActivity.this, "请授权,否则无法录音",
                                Toast.LENGTH_LONG).show();
                    }
                });
        refreshLayout.setOnRefreshListener(() -> {

            Observable.create((ObservableEmitter<List<ChatMsgEntity>> e) -> {
                // Loads the next page of ten, using the current page count and the adapter's
                // getFirstTime as the query bounds.
                List<ChatMsgEntity> msgList = MsgLitePalMannager.queryMsgByTime(this, 10, page, userId, mAdapter.getFirstTime());
                e.onNext(msgList);
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((list) -> {
                        if (list.size() > 0) {
                            // With the reversed layout, the end of the data list is the top of the
                            // screen, so the loaded batch appears above the messages already
                            // shown. page only advances when rows were found; an empty result
                            // shows a no-more-messages toast instead.
                            mAdapter.addToEnd(list);
                            page++;
                            for (ChatMsgEntity i : list) {
                                if (i.getMsgType().equals("image")) {
                                    LocalMedia media = new Gson().fromJson(i.getMedia(), LocalMedia.class);
                                    previewList.add(media);
                                }
                            }
                        } else {
                            Toast.makeText(this, "没有更多信息", Toast.LENGTH_SHORT).show();
                        }
                        refreshLayout.setRefreshing(false);
                    }, (throwable) -> {
                        throwable.printStackTrace();
                    });
        });
    }

    private void initMsgList() {
        page = 0;
        previewList.clear();
        // The reversed layout puts position 0 at the bottom. addToStart therefore places new
        // messages at the bottom, and scrollToPosition(0) shows the newest one.
        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        manager.setStackFromEnd(true);
        msgList = new ArrayList<>();

        mAdapter = new ChatAdapter(this, msgList, photoUrl);
        msgRv.setAdapter(mAdapter);
        msgRv.setLayoutManager(manager);
        mAdapter.setmLayoutManager(manager);
        msgRv.scrollToPosition(0);
        msgRv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The list's bottom edge moving up means it got shorter, for example when the
                // keyboard opens. After a 100 ms delay the list scrolls back to the newest
                // message.
                if (bottom < oldBottom) {
                    msgRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            msgRv.scrollToPosition(0);
                        }
                    }, 100);
                }
            }
        });
        msgRv.setOnTouchListener((v, event) -> {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
            if (bottom.getVisibility() == View.VISIBLE) {
                bottom.setVisibility(View.GONE);
            }
            // Returning false lets the RecyclerView still handle the touch, so scrolling works
            // while the keyboard and menu are being closed.
            return false;
        });
        Observable.create((ObservableEmitter<List<ChatMsgEntity>> e) -> {
            // First page: offset 0 with ten rows. Afterwards page becomes 1, so the next refresh
            // continues from there.
            List<ChatMsgEntity> list = MsgLitePalMannager.queryMsg(this, 10, 0, userId);
            e.onNext(list);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((list) -> {
                    if (list.size() > 0) {
                        mAdapter.addToEnd(list);
                        page++;
                        msgRv.scrollToPosition(0);
                        for (ChatMsgEntity i : list) {
                            if (i.getMsgType().equals("image")) {
                                LocalMedia media = new Gson().fromJson(i.getMedia(), LocalMedia.class);
                                previewList.add(media);
                            }
                        }
                    }
                    refreshLayout.setRefreshing(false);
                }, throwable -> {
                    throwable.printStackTrace();
                });

    }

    private void initOthers() {
        // Hands this activity to both IM listeners as their context.
        IMClientManager.getInstance(this).getTransDataListener().setmContext(this);
        IMClientManager.getInstance(this).getBaseEventListener().setmContext(this);
        //将登录用户保存到messageSDK中
        ClientCoreSDK.getInstance().setCurrentLoginUserId(ConnectionManager.getInstance().getUserId());
    }

    @Override
    public void onClick(View v) {
        Log.d("onClick", "onClick " + v.getId());

        switch (v.getId()) {
            case R.id.chat_back:
                finish();
                break;
            case R.id.chat_input_more:
                // Opening the panel hides the keyboard first, and a second tap closes the panel.
                if (bottom.getVisibility() != View.VISIBLE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                    }
                    bottom.setVisibility(View.VISIBLE);
                } else {
                    bottom.setVisibility(View.GONE);
                }
                break;
            case R.id.menu_img:
                // All three pickers use CHOOSE_REQUEST, so picked images and videos come back
                // through the same branch in onActivityResult. The gallery allows up to 9 items of
                // any type.
                PictureSelector.create(ChatActivity.this)
                        .openGallery(PictureMimeType.ofAll())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(9)// 最大图片选择数量
                        .imageSpanCount(4)
                        .selectionMode(2)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .isCamera(false)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                        .isGif(true)// 是否显示gif图片
                        .compress(true)// 是否压缩
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.menu_more:
                // Passes the peer's head, id and name on to CreateEventActivity.
                Intent i = new Intent(this, CreateEventActivity.class);
                i.putExtra("head", rec_head);
                i.putExtra("id", userId);
                i.putExtra("name", name);
                startActivity(i);
                break;
            case R.id.menu_camera:
                PictureSelector.create(ChatActivity.this)
                        .openCamera(PictureMimeType.ofAll())
                        .theme(R.style.picture_default_style)
                        .compress(false)// 是否压缩
                        .enableCrop(false)
                        .previewImage(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.menu_view:
                PictureSelector.create(ChatActivity.this)
                        .openCamera(PictureMimeType.ofVideo())
                        .theme(R.style.picture_default_style)
                        .compress(true)// 是否压缩
                        .previewImage(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            default:
                break;
        }
    }

    /**
     * Returns a path only and does not create the file, though the directory is created if it is
     * missing. Names have one-second resolution, so two calls in the same second give the same
     * path. Returns null when building the directory path throws.
     */
    public File createFile() {
        File dir = null;
        try {
            dir = new File(FileUtil.getDiskFileDir(this, Environment.DIRECTORY_PICTURES));
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "IMG_" + timeStamp + ".png";
            return new File(dir.getAbsolutePath() + File.separator + imageFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("ChatActivity", "requestCode = " + requestCode);
        Log.v("ChatActivity", "resultCode = " + resultCode);
        //多张图片选中
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    Log.v("ChatActivity", "mSelects = ");
                    break;
                case 1:
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    selectList.clear();
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.d("getPath", "--->" + media.getPath());
                        // Media whose isPictureType is 2 take the video path. A video entity is
                        // built, keyed by its local path, and shown at once, and only then
                        // uploaded. All other media are uploaded first by getUrl and only appear
                        // after handler code 2 sends them.
                        if (PictureMimeType.isPictureType(media.getPictureType()) == 2) {
                            msgEntity = buildMsg(media.getPath(), new Gson().toJson(media));
                            pendingVideos.put(media.getPath(), msgEntity);
                            mAdapter.addToStart(msgEntity, true);
                            getVideoUrl(media.getPath(), media.getPictureType(),media);
                        } else {
                            getUrl(media);
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true for every action, so IME actions other than send are consumed as well and
        // do nothing.
        if (v.getId() == R.id.chat_input && actionId == EditorInfo.IME_ACTION_SEND) {
            sendTxtMsg();
        }
        return true;
    }

    public void sendTxtMsg() {
        // Trimming means text made only of whitespace is never sent. Clearing the input afterwards
        // fires the TextWatcher, which restores the more icon.
        String content = chatInput.getText().toString().trim();
        if (content.length() == 0) return;
        ChatMsgEntity entity = new ChatMsgEntity();
        Long time = System.currentTimeMillis();
        entity.setMsg(content);
        entity.setDirct(SEND);
        entity.setTime(time);
        entity.setName(name);
        entity.setUser(userId);
        entity.setFrom(fromName);
        entity.setStatu(1);
        entity.setMsgType("text");
        entity.setOwner(ConnectionManager.getInstance().getUserId());
        sendMsg(entity);
        chatInput.setText("");
    }

    /**
     * The body is the uploaded url from volumUrl. The local recording path and the duration travel
     * with it, and the duration is added to the sent JSON.
     */
    public void sendVoiceMsg() {
        ChatMsgEntity entity = new ChatMsgEntity();
        Long time = System.currentTimeMillis();
        entity.setMsg(volumUrl);
        entity.setDirct(SEND);
        entity.setTime(time);
        entity.setName(name);
        entity.setUser(userId);
        entity.setFrom(fromName);
        entity.setStatu(1);
        entity.setMsgType("voice");
        entity.setSecond(second);
        entity.setFilePath(filePaths);
        entity.setOwner(ConnectionManager.getInstance().getUserId());
        sendMsg(entity);
    }

    /**
     * filePath here is the uploaded url (data[0] from the handler) and becomes the body. The local
     * path is read back from the media JSON.
     */
    public void sendImageMsg(String filePath, String informationJson) {
        ChatMsgEntity entity = new ChatMsgEntity();
        Long time = System.currentTimeMillis();

        LocalMedia information = new Gson().fromJson(informationJson, LocalMedia.class);
        entity.setMsg(filePath);
        entity.setDirct(SEND);
        entity.setTime(time);
        entity.setName(name);
        entity.setUser(userId);
        entity.setFrom(fromName);
        entity.setStatu(1);
        entity.setMsgType("image");
        entity.setFilePath(information.getPath());
        entity.setMedia(informationJson);
        entity.setOwner(ConnectionManager.getInstance().getUserId());
        sendMsg(entity);
    }

    /**
     * Reuses the entity that has been on screen since onActivityResult. Only its body is filled
     * with the uploaded url before sending.
     */
    public void sendVideoMsg(String filePath, String tagPath, String mediaJson) {
        ChatMsgEntity entity = pendingVideos.remove(tagPath);
        position = mAdapter.getDataPosition(entity);
        entity.setMsg(filePath);
        sendMsg(entity);
    }

    /**
     * Builds a video message with no body yet. The body is set to the uploaded url in
     * sendVideoMsg.
     */
    public ChatMsgEntity buildMsg(String filePath, String mediaJson){
        ChatMsgEntity entity = new ChatMsgEntity();
        Long time = System.currentTimeMillis();
        entity.setDirct(SEND);
        entity.setTime(time);
        entity.setName(name);
        entity.setUser(userId);
        entity.setFrom(fromName);
        entity.setStatu(1);
        entity.setMsgType("video");
        entity.setFilePath(filePath);
        entity.setMedia(mediaJson);
        entity.setOwner(ConnectionManager.getInstance().getUserId());
        return entity;
    }

    public void sendMsg(ChatMsgEntity msgEntity) {

        // The JSON is built before any async work, so it reflects the entity as it is at call
        // time.
        String con = buildSendMsg(msgEntity);
        // Stores the message on the io thread whatever the send result is; the subscriber only
        // logs.
        Observable.create((ObservableEmitter<Boolean> ems) -> {
            MsgLitePalMannager.insertMsg(this, msgEntity);
            ems.onNext(true);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((insertSucc) -> {
                    Log.d("insert", "sendMsg insert succ");
                }, (throwable) -> {
                    throwable.printStackTrace();
                });

        new LocalUDPDataSender.SendCommonDataAsync(
                this, con, userId) {
            @Override
            protected void onPostExecute(final Integer code) {
                Log.d("sendCode", "code = " + code);
                // Code 0 means the send succeeded; any other code shows a toast that includes the
                // code. The message is stored either way, but the summary is only updated on
                // success.
                if (code == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Videos are already in the adapter, so only their row changes: play
                            // is shown and the upload progress is hidden. findViewByPosition
                            // returns null for rows that are off screen, which are then left as
                            // they are.
                            if(!msgEntity.getMsgType().equals("video"))
                                mAdapter.addToStart(msgEntity, true);
                            else{
                                View row = msgRv.getLayoutManager().findViewByPosition(mAdapter.getDataPosition(msgEntity));
                                if (row != null) {
                                    row.findViewById(R.id.play_video).setVisibility(View.VISIBLE);
                                    row.findViewById(R.id.update_progress).setVisibility(View.GONE);
                                }
                            }
                            setLastMsg(msgEntity);
                            replaceMessage();
                        }
                    });

                } else {
                    Toast.makeText(ChatActivity.this, "信息发送失败 code = "+code,
                            Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    public void receiveMsg(final ChatMsgEntity msg, final String rec_userid) {
        // Messages from any other peer are ignored here. Only the adapter change is posted to the
        // UI thread; the summary update runs on the caller's thread.
        if (rec_userid.equals(userId)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.addToStart(msg, true);
                }
            });
            setLastMsg(msg);
            replaceMessage();
        }
    }

    /**
     * Builds the payload sent to the peer, using the sender's name. For example, text "hi" from
     * user A gives {"msg":"hi","msgType":"text","name":"A"}. Voice adds "second", and image and
     * video add "media" as a JSON string.
     */
    public String buildSendMsg(ChatMsgEntity msgEntity) {
        JsonObject jo = new JsonObject();
        jo.addProperty("msg", msgEntity.getMsg());
        jo.addProperty("msgType", msgEntity.getMsgType());
        jo.addProperty("name", msgEntity.getFrom());
        if (msgEntity.getMsgType().equals("voice")) {
            jo.addProperty("second", msgEntity.getSecond());
        }
        if (msgEntity.getMsgType().equals("image")||msgEntity.getMsgType().equals("video")) {
            jo.addProperty("media", msgEntity.getMedia());
        }
        JsonObject min = new JsonObject();

        return jo.toString();

    }

    private void getVolumeUrl(String filePath) {
        // A null path returns without any upload or message.
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        MediaType type = MediaType.parse("mp3/amr; charset=utf-8");
        //创建RequestBody对象用来存放待上传的文件信息
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(type, file);
        // The file goes in part "attach" and a UUID-prefixed name in part "filename". For example,
        // rec.amr becomes a random UUID followed by rec.amr.
        requestBody.addFormDataPart("attach", file.getName(), fileBody)
                .addFormDataPart("filename", UUID.randomUUID().toString() + file.getName());
        Request request = new Request.Builder()
                .url("http://video.upload.example:8080/a//sys/file/api/upload_file_thumb")
                .post(requestBody.build())
                .build();
        Thread thread = new Thread() {
            public void run() {
                try {
                    // A blocking call on a plain thread; each outcome reaches the UI only through
                    // myHandler.
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-success status is thrown as an IOException, so it ends up in the same
                    // catch branch, which posts code 99 with a failure toast.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String b = response.body().string();
                    Gson gson = new Gson();
                    Type type = ConnectionManager.getInstance().type(HomeNewBean.class, String.class);
                    HomeNewBean<String> hb = gson.fromJson(b, type);
                    String a = hb.getData();
                    // Errcode "0" means data holds the uploaded url, which is posted as code 5.
                    // Any other errcode posts code 1 with the server's errmsg.
                    if (hb.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 5;
                        message.obj = a;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = hb.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(hb.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message m = Message.obtain();
                    m.what = 99;
                    m.obj = "语音发送失败";
                    myHandler.sendMessage(m);
                }
            }
        };
        thread.start();
    }

    private void getUrl(LocalMedia localMedia) {
        // Image upload following the same steps as the voice upload, but with an image media type.
        // Success posts code 2.
        File file = new File(localMedia.getPath());
        Log.v("zk", "UUID= " + UUID.randomUUID().toString() + file.getName());
        MediaType type = MediaType.parse("image/jpg; charset=utf-8");
        //创建RequestBody对象用来存放待上传的文件信息
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(type, file);
        requestBody.addFormDataPart("attach", file.getName(), fileBody)
                .addFormDataPart("filename", UUID.randomUUID().toString() + file.getName());
        Request request = new Request.Builder()
                .url("http://video.upload.example:8080/a//sys/file/api/upload_file_thumb")
                .post(requestBody.build())
                .build();
        Thread thread = new Thread() {
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String b = response.body().string();
                    Gson gson = new Gson();
                    Type type = ConnectionManager.getInstance().type(HomeNewBean.class, String.class);
                    HomeNewBean<String> hb = gson.fromJson(b, type);
                    String a = hb.getData();
                    if (hb.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 2;
                        // Joined with "+" so that handler case 2 can split the url from the media
                        // JSON.
                        message.obj = a + "+" + new Gson().toJson(localMedia);
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = hb.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(hb.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message m = Message.obtain();
                    m.what = 99;
                    m.obj = "图片发送失败";
                    myHandler.sendMessage(m);
                }
            }
        };
        thread.start();
    }

    private void getVideoUrl(String filePath, String mimeType, LocalMedia localMedia) {
        File file = new File(filePath);
        Log.v("zk", "name= " + file.getName());
        // The media type is built from the picture type string, for example "video/mp4" becomes
        // "video/mp4; charset=utf-8". This request posts to a different endpoint than images and
        // voice and sends no "filename" part.
        MediaType type = MediaType.parse(mimeType + "; charset=utf-8");
        //创建RequestBody对象用来存放待上传的文件信息
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(type, file);
        requestBody.addFormDataPart("attach", file.getName(), fileBody);
        Request request = new Request.Builder()
                .url("http://video.upload.example:8080/a//sys/file/api/upload_file")
                .post(requestBody.build())
                .build();
        Thread thread = new Thread() {
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String b = response.body().string();
                    Gson gson = new Gson();
                    Type type = ConnectionManager.getInstance().type(HomeNewBean.class, String.class);
                    HomeNewBean<String> hb = gson.fromJson(b, type);
                    String a = hb.getData();
                    if (hb.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 3;
                        // The local path in the middle is the key that handler case 3 uses to find
                        // the entity in pendingVideos.
                        message.obj = a + "+" + filePath+"+"+new Gson().toJson(localMedia);
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = hb.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(hb.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message m = Message.obtain();
                    m.what = 99;
                    m.obj = "视频发送失败";
                    myHandler.sendMessage(m);
                }
            }
        };
        thread.start();
    }

    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Saves the entity with its new local path, then hands that file path to PictureSelector's
     * externalPictureVideo.
     */
    private void updateDao(ChatMsgEntity entity) {
        MsgLitePalMannager.updateMsg(this, entity);
        PictureSelector.create(ChatActivity.this).externalPictureVideo(entity.getFilePath());
    }

    public void playVideo(ChatMsgEntity msgEntity, ProgressBar bar) {
        int position = mAdapter.getDataPosition(msgEntity);
        bar.setVisibility(View.VISIBLE);
        // Downloads the message body url into "download/video" and shows the given progress bar
        // while it runs.
        DownloadUtil.get().download(msgEntity.getMsg(), "download/video", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                msgEntity.setFilePath(path);
                updateDao(msgEntity);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The position is looked up again on the UI thread, because messages added
                        // during the download shift positions. A negative value means the entity
                        // is no longer in the adapter, so nothing is updated.
                        int pos = mAdapter.getDataPosition(msgEntity);
                        if(pos >= 0){
                            mAdapter.updateItemData(msgEntity,pos);
                            View row = msgRv.getLayoutManager().findViewByPosition(pos);
                            if (row != null) {
                                row.findViewById(R.id.play_video).setVisibility(View.VISIBLE);
                                row.findViewById(R.id.download_progress).setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
                Log.d("download", "progress = " + progress);
            }

            @Override
            public void onDownloadFailed() {
                // The failure goes through myHandler so that the toast is shown on the main
                // thread.
                Message m = Message.obtain();
                m.obj = "视频下载失败";
                m.what = 99;
                myHandler.sendMessage(m);
            }
        });
    }
}
