/*
 * Screen for filing an event. The user picks a two-level event type from a bottom sheet, chooses
 * handlers, copied contacts and a store, writes a description, attaches up to four photos or
 * videos and may record a voice clip; the whole set is posted as one form. Media and voice files
 * upload on worker threads as soon as they are picked, and every reply returns as a Message to
 * myHandler, which applies it on the main thread to urls, volumUrl or the type lists.
 * pendingUploads counts uploads in flight so submit waits for them, and uploadGen tags image and
 * video uploads so replies for a replaced selection are dropped. onCreate must run initView, which
 * reads the token, before initList builds the adapters, and both must run before
 * getListByParentId, whose reply fills those adapters.
 */
package com.lanlavel.dpsmart.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.adapter.ContactsAdapter;
import com.lanlavel.dpsmart.adapter.EventResultPicAdapter;
import com.lanlavel.dpsmart.adapter.GridImageAdapter;
import com.lanlavel.dpsmart.data.ViewVisibilityManager;
import com.lanlavel.dpsmart.entity.AlertVideoData;
import com.lanlavel.dpsmart.entity.EventTypeBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.KeyValueInfo;
import com.lanlavel.dpsmart.entity.UserBean;
import com.lanlavel.dpsmart.interfaces.Observable;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.lib.ActivityCollector;
import com.lanlavel.dpsmart.lib.MessageCenter;
import com.lanlavel.dpsmart.lib.Observer;
import com.lanlavel.dpsmart.manager.AudioRecorderButton;
import com.lanlavel.dpsmart.manager.FullyGridLayoutManager;
import com.lanlavel.dpsmart.manager.MediaManager;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.CommonsUtils;
import com.lanlavel.dpsmart.utils.PermissionHelper;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Registers with MessageCenter under TAG as both observer and observable in initView and
 * unregisters in onDestroy. As observable it passes back a bundle with mode set to true; as
 * observer it ignores updates.
 */
public class CreateEventActivity extends AppCompatActivity implements Observer, Observable {


    @BindView(R.id.create_event_rv)
    RecyclerView create_event_rv;
    @BindView(R.id.recycler_processing_person)
    RecyclerView recycler_processing_person;
    @BindView(R.id.recycler_copy_person)
    RecyclerView recycler_copy_person;
    @BindView(R.id.event_rel_commit)
    RelativeLayout event_rel_commit;
    @BindView(R.id.event_edt_mess)
    EditText event_edt_mess;
    @BindView(R.id.event_iv_feedback1)
    ImageView event_iv_feedback1;
    @BindView(R.id.event_iv_feedback2)
    ImageView event_iv_feedback2;
    @BindView(R.id.event_lin_feedback_need)
    LinearLayout event_lin_feedback_need;
    @BindView(R.id.event_lin_feedback_no_need)
    LinearLayout event_lin_feedback_no_need;
    @BindView(R.id.event_rel_type)
    RelativeLayout event_rel_type;
    @BindView(R.id.event_rel_bottom_dialog)
    LinearLayout event_rel_bottom_dialog;
    @BindView(R.id.event_tv_cancle)
    TextView event_tv_cancle;
    @BindView(R.id.bar_iv_back)
    ImageView bar_iv_back;
    @BindView(R.id.tv_type1)
    TextView tv_type1;
    @BindView(R.id.em_tv_btn)
    AudioRecorderButton em_tv_btn;
    @BindView(R.id.rel_voiceLine)
    RelativeLayout rel_voiceLine;
    @BindView(R.id.iea_iv_voiceLine)
    ImageView iea_iv_voiceLine;
    @BindView(R.id.iea_ll_singer)
    LinearLayout iea_ll_singer;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.tv_choise_store)
    TextView tv_choise_store;
    @BindView(R.id.event_list_pager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    /**
     * The two picker pages, inflated from the same layout: index 0 holds the first-level list
     * (titleRecycler) and index 1 the second-level list (eventRecycler).
     */
    private List<View> views;
    private EventListViewPagerAdapter pagerAdapter;
    //用来装标题的recycler
    private RecyclerView titleRecycler;
    //用来装标题的adapter
    private TitleAdapter titleAdapter;
    //用来装事件的recycler
    private RecyclerView eventRecycler;
    //用来装事件的adapter
    private EventAdapter eventAdapter;
    private ContactsAdapter contactsAdapter, contactsAdapter2;
    /**
     * Both contact lists end with a blank UserBean that acts as the add tile. A tap on the last
     * position opens ContactsActivity, picks are inserted before it, and getIds leaves it out.
     */
    private List<UserBean> contactsList1, contactsList2;

    private ViewPropertyAnimator bottomDialogAnimator;
    /**
     * Height of the default display; the bottom sheet is parked at this translationY while hidden
     * and slides to 0 when shown.
     */
    private int dialogHeiget;
    private String token;
    /**
     * Comma-separated media addresses from the intent, used only in the read-only type 1 mode;
     * temp holds them split.
     */
    private String url;
    private Context mContext;
    private FormBody formBody;
    /**
     * Upload results joined with '|' in arrival order; null means no result yet, and submit turns
     * null into an empty string.
     */
    private String urls = null;
    /**
     * Generation of the current media selection. Each image or video upload copies it at start,
     * and its reply is kept only if the value still matches.
     */
    private int uploadGen = 0;
    /**
     * Uploads in flight, raised before a worker starts and lowered in its finally block; submit is
     * refused while it is above zero.
     */
    private final AtomicInteger pendingUploads = new AtomicInteger();
    private String[] temp = null;
    private int count = 2;
    private ArrayList<String> mSource;
    /**
     * Comma-separated ids of the chosen handlers (ids) and copied contacts (ids2). They are
     * rebuilt from the lists by getIds or reported by the adapters after a delete, and an empty
     * ids blocks submit.
     */
    private String ids = "";
    private String ids2 = "";

    private EventResultPicAdapter albumAdapter;
    /**
     * Tab titles of the type picker; its size is the pager's page count, either one (prompt only)
     * or two (chosen first-level name plus prompt).
     */
    private List<String> strings;
    private ArrayList<EventTypeBean> typeList;
    private ArrayList<EventTypeBean> childList;
    /**
     * Feedback choice sent as the nendHand field; the two feedback rows switch it between the
     * needed and not-needed values.
     */
    private String event_feedback = "需要";
    private String eventCatalogId = "";//事件类型id
    private int duration = 500;
    /**
     * Selected row in the first-level (cur1) and second-level (cur2) lists, -1 for none; the
     * adapters color the row whose index matches.
     */
    private int cur1 = -1;
    private int cur2 = -1;

    private int volumSecond = 0;//录音长度
    /**
     * Launch mode from the intent: 1 shows existing media read-only from url, and any other value
     * shows the editable picker grid.
     */
    private int type = 0;

    /**
     * Every voice animation started so far, so resetAnim can rewind them all before a new one
     * plays.
     */
    private List<AnimationDrawable> mAnimationDrawables = new ArrayList<>();
    /**
     * Local path of the recorded voice clip. The recorder callback sets it, the delete button
     * nulls it, and submit checks it for content.
     */
    private String filePaths = "";
    private String className;
    /**
     * Current picked media, replaced wholesale by each picker result and shared with the grid
     * adapter.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private GridImageAdapter adapter;
    private Toast mToast;
    /**
     * Server result for the voice upload, sent as voiceUrl; cleared when the clip is deleted.
     */
    private String volumUrl = "";
    /**
     * Chosen store id and name, taken from the intent or the store picker; an empty storeId blocks
     * submit.
     */
    private String storeId="";
    private String storeName = "";
    private List<KeyValueInfo> viewArrayList = new ArrayList<>();
    /**
     * Opens the picker for images and videos, at most four, with the current selection
     * preselected, so the returned list is the full new selection. The result arrives in
     * onActivityResult under CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {//调用相机
            PictureSelector.create(CreateEventActivity.this)
                    .openGallery(PictureMimeType.ofAll())
                    .maxSelectNum(4)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(true)// 是否裁剪
                    .compress(true)// 是否压缩
                    .selectionMedia(selectList)// 是否传入已选图片
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };
    public static final String TAG = "event";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_event);
        ActivityCollector.addActivity(this);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;
        // Order matters: initView reads the token and builds the media and contact lists, initList
        // builds the type adapters, and only then does getListByParentId start a fetch whose reply
        // fills those adapters.
        initView();
        initList();
        getListByParentId();
        initListener();
        ViewVisibilityManager manager = new ViewVisibilityManager(this);
    }

    /**
     * Stores in className the class of the top stack frame, which is this method's own frame, so
     * it yields this activity's class name.
     */
    private void getLogTagWithMethod() {
        StackTraceElement[] traceElements = new Throwable().fillInStackTrace().getStackTrace();
        className = traceElements[0].getClassName().trim();
    }

    /**
     * 动态申请权限
     */
    PermissionHelper mHelper;

    /**
     * The recorder stays disabled until both audio and storage permissions are granted. Only then
     * is the finish listener attached, so no recording callback runs without them.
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
                    public void onFinished(float secondTime, String filePath) {
                        Log.v("zk", "seconds = " + secondTime + "  filePath = " + filePath);
                        filePaths = filePath;
                        // A clip shorter than one second still counts as 1: for example 0.6 s
                        // casts to 0 and is raised to 1, and the same value sets the label and the
                        // bar width.
                        volumSecond = (int) secondTime <= 0 ? 1 : (int) secondTime;
                        em_tv_btn.setVisibility(View.GONE);
                        rel_voiceLine.setVisibility(View.VISIBLE);
                        tv_second.setText(((int) secondTime <= 0 ? 1 : (int) secondTime) + "s");
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iea_iv_voiceLine.getLayoutParams();
                        layoutParams.width = CommonsUtils.getVoiceLineWight(mContext, (int) secondTime <= 0 ? 1 : (int) secondTime);
                        iea_iv_voiceLine.setLayoutParams(layoutParams);
                        // The clip is uploaded at once, so the submit check on pendingUploads
                        // waits for it.
                        getVolumeUrl(filePaths);

                    }
                });
            }

            @Override
            public void doAfterDenied(String... permission) {
                // Denial keeps recording off and shows a toast explaining why.
                em_tv_btn.setHasRecordPromission(false);
                toast("请授权,否则无法录音");

            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v("zk", "onStart");
    }

    /**
     * 通过类型Id查解析结果
     */
    private void getListByParentId() {
        // Without a token nothing is fetched and the type picker stays empty. Otherwise parentId 0
        // asks for the top-level types, each carrying its children, and a success reply goes to
        // myHandler as message 4.
        if (token == null)
            return;
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("parentId", "0")
                .build();

        final Request request = new Request.Builder()
                .url("http://api.server.example:8080/a/patrol/eventCatalog/api/listByParentId")
                .post(formBody)
                .build();
        // Network work runs on a plain thread; the UI is touched only through myHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx reply becomes an IOException, which the catch below only prints,
                    // so the user sees nothing for it.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String body = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type1 = ConnectionManager.getInstance().type(List.class, EventTypeBean.class);
                    // The reply is parsed as a HomeNewBean wrapping a List of EventTypeBean, built
                    // as a parameterized type so Gson can fill the generic data.
                    HomeNewBean<List<EventTypeBean>> homeBean = gson.fromJson(body, ConnectionManager.getInstance().type(HomeNewBean.class, type1));
                    if (homeBean.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 4;
                        message.obj = homeBean.getData();
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String msg = homeBean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = msg;
                        // arg1 carries 217 when the server returns error code 217, which tells
                        // handleMessage to skip the toast; any other code shows errmsg.
                        message.arg1 = "217".equals(homeBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);

                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Same request and reply handling as getListByParentId, but without the parentId filter; a
     * success also lands as message 4.
     */
    private void getEventType() {
        if (token == null)
            return;
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .build();

        final Request request = new Request.Builder()
                .url("http://api.server.example:8080/a/patrol/eventCatalog/api/list")
                .post(formBody)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String body = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type1 = ConnectionManager.getInstance().type(List.class, EventTypeBean.class);
                    HomeNewBean<List<EventTypeBean>> homeBean = gson.fromJson(body, ConnectionManager.getInstance().type(HomeNewBean.class, type1));
                    if (homeBean.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 4;
                        message.obj = homeBean.getData();
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String msg = homeBean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = msg;
                        message.arg1 = "217".equals(homeBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);

                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any voice playback, then drops this activity from the collector and from both
        // MessageCenter registrations made in initView.
        MediaManager.release();
        ActivityCollector.removeActivity(this);
        MessageCenter.instance().removeObserver(TAG, this);
        MessageCenter.instance().removeObservable(TAG, this);
    }

    /**
     * Receives every worker reply on the main thread: 1 shows an error toast, 2 appends an upload
     * result, 3 shows the save message and closes the screen, 4 loads the type lists, and 5 stores
     * the voice result.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String error_msg = (String) msg.obj;

                    if (msg.arg1 != 217) {
                        toast(error_msg);
                    }

                    break;
                case 2:
                    // Drops a reply from an older selection. After picking A and B (generation 1)
                    // and then C (generation 2), a late reply for A carries 1 and is ignored.
                    if (msg.arg1 != uploadGen) break;
                    String data = (String) msg.obj;
                    // Results are joined in arrival order: 'a' then 'b' gives 'a|b', whatever
                    // order the files were picked in.
                    if (urls == null) {
                        urls = data;
                    } else {
                        urls = urls + "|" + data;
                    }
                    break;
                case 3:
                    toast((String) msg.obj);
                    // Only a successful save closes the screen; errors arrive as message 1 and
                    // leave it open.
                    finish();
                    break;
                case 4:
                    try {
                        typeList = (ArrayList<EventTypeBean>) msg.obj;
                        // An empty or missing list returns before the adapters change, so the
                        // picker keeps its previous content.
                        if (typeList == null || typeList.isEmpty()) return;
                        // The second-level list starts with the first type's children until
                        // another first-level row is tapped.
                        childList = typeList.get(0).getChildrens();
                        titleAdapter.setData(typeList);
                        eventAdapter.setData(childList);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    // No generation check here: the last voice reply to arrive wins.
                    volumUrl = (String) msg.obj;
                    break;
            }
        }
    };

    private void initView() {
        MessageCenter.instance().registerObservable(TAG, this);
        MessageCenter.instance().registerObserver(TAG, this);
        // The intent's token wins; otherwise the saved one is used. If both are missing it stays
        // null and the fetches return early.
        token = getIntent().getStringExtra("token");
        if (token == null) token = getSharedPreferences("device", MODE_PRIVATE).getString("token", null);

        UserBean userBean;
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        // A name extra means a preset handler: its id and photo come from the same intent, and it
        // becomes the first handler entry.
        if (name != null && name.length() > 0) {
            userBean = new UserBean(name);
            userBean.setId(intent.getStringExtra("id"));
            userBean.setPhoto(intent.getStringExtra("head"));
        } else {

            userBean = new UserBean("");
        }
        storeId=intent.getStringExtra("storeId");
        // A store passed in the intent counts as chosen, so the store picker need not be used.
        if(!TextUtils.isEmpty(storeId)){
            storeName=intent.getStringExtra("storeName");
            tv_choise_store.setText(storeName);
        }
        url = intent.getStringExtra("url");
        if (url != null)
            temp = url.split(",");

        type = intent.getIntExtra("type", 0);
        Log.v("zk", "type = " + type);
        // Type 1 expects a url extra and shows it as a horizontal read-only strip. urls is
        // prefilled from it, so 'a.jpg,b.mp4' becomes 'a.jpg|b.mp4' and is submitted as is.
        if (type == 1) {
            urls = url.replace(",", "|");
            mSource = new ArrayList<>();
            for (int i = 0; i < temp.length; i++) {
                mSource.add(temp[i]);
            }
            albumAdapter = new EventResultPicAdapter(mContext, mSource);
            create_event_rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            create_event_rv.setAdapter(albumAdapter);
            albumAdapter.setListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Entries ending in mp4 play in the video screen. Others open the image viewer
                    // at that position, with the list handed over through
                    // ConnectionManager.imgaeList.
                    if (mSource.get(position).endsWith("mp4")) {
                        playVideo(mSource.get(position));
                    } else {
                        ConnectionManager.imgaeList = mSource;
                        Intent intent = new Intent();
                        intent.setClass(mContext, DisPlayImageActivity.class);
                        intent.putExtra("number", position);
                        startActivity(intent);
                    }
                }
            });
        } else {
            // Editable mode: a four-column grid with an add tile, capped at four items.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
            create_event_rv.setLayoutManager(manager);

            adapter = new GridImageAdapter(onAddPicClickListener, mContext);
            adapter.setList(selectList);
            adapter.setSelectMax(4);
            create_event_rv.setAdapter(adapter);
            // a photo deleted from the grid leaves urls: the rest are uploaded again, as after a pick
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    // Starting a new generation discards replies from uploads still running for
                    // the old set. pendingUploads still counts those uploads, so submit also waits
                    // for them.
                    urls = null;
                    uploadGen++;
                    for (LocalMedia media : selectList) {
                        // PictureSelector type 2 goes to the video upload; any other type goes to
                        // the image upload.
                        if (PictureMimeType.isPictureType(media.getPictureType()) == 2) {
                            getVideoUrl(media.getPath(), media.getPictureType(), media);
                        } else {
                            getUrl(media);
                        }
                    }
                }
            });
            adapter.setmItemClickListener(new GridImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // A tap on a video plays it; any other item opens the picker's preview at that
                    // position.
                    if (selectList.size() > 0) {
                        int pictureType = PictureMimeType.isPictureType(selectList.get(position).getPictureType());
                        if (pictureType == 2) {
                            PictureSelector.create(CreateEventActivity.this).externalPictureVideo(selectList.get(position).getPath());
                        } else {
                            PictureSelector.create(CreateEventActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                        }
                    }
                }
            });
        }
        contactsList1 = new ArrayList<>();
        contactsList1.add(userBean);
        // With a preset handler the list is [preset, add tile] and ids starts as the preset's id.
        // Without one it is just the add tile, and ids stays empty until a pick.
        if (name != null && name.length() > 0) {
            contactsList1.add(new UserBean(""));
            ids = getIds(contactsList1);
        }
        contactsList2 = new ArrayList<>();
        contactsList2.add(new UserBean(""));
        //设置第一个联系人列表
        contactsAdapter = new ContactsAdapter(this, contactsList1);
        recycler_processing_person.setLayoutManager(new GridLayoutManager(mContext, 5));
        recycler_processing_person.setAdapter(contactsAdapter);
        // After a delete the adapter reports the remaining ids, which replace ids directly.
        contactsAdapter.setmOnDelete(new ContactsAdapter.OnDetele() {
            @Override
            public void setSelectedNum(String all_select_ids) {
                ids = all_select_ids;
            }
        });

        contactsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the last tile, the add tile, opens the contact picker (request code 2);
                // taps on chosen contacts do nothing here.
                if (position == (contactsList1.size() - 1)) {
                    //点击添加联系选择人
                    Intent intent = new Intent();
                    intent.setClass(CreateEventActivity.this, ContactsActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("token", token);
                    startActivityForResult(intent, 2);
                }
            }
        });

        //设置第二个联系人列表
        contactsAdapter2 = new ContactsAdapter(this, contactsList2);
        recycler_copy_person.setLayoutManager(new GridLayoutManager(mContext, 5));
        recycler_copy_person.setAdapter(contactsAdapter2);
        // Same wiring for the copied-contacts list, reporting into ids2 and using request code 3.
        contactsAdapter2.setmOnDelete(new ContactsAdapter.OnDetele() {
            @Override
            public void setSelectedNum(String all_select_ids) {
                ids2 = all_select_ids;
            }
        });
        contactsAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (position == (contactsList2.size() - 1)) {
                    Intent intent = new Intent();
                    intent.setClass(CreateEventActivity.this, ContactsActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("token", token);
                    startActivityForResult(intent, 3);
                }
            }
        });
    }

    private void initList() {
        // Height of the default display, used as the off-screen translation for the bottom sheet.
        dialogHeiget = getWindowManager().getDefaultDisplay().getHeight();
        event_rel_bottom_dialog.setTranslationY(dialogHeiget);


        typeList = new ArrayList<>();
        childList = new ArrayList<>();
        // With cur2 at -1, this shows the prompt text in tv_type1.
        setTypeName();
        strings = new ArrayList<>();

        // Both pages come from the same layout, inflated without a parent because the pager adds
        // them itself.
        View v1 = LayoutInflater.from(this).inflate(R.layout.layout_recyclerview, null, false);
        View v2 = LayoutInflater.from(this).inflate(R.layout.layout_recyclerview, null, false);
        views = new ArrayList<>();
        views.add(v1);
        views.add(v2);

        //这里找到装它们的控件
        titleRecycler = (RecyclerView) v1.findViewById(com.luck.picture.lib.R.id.recyclerView);
        eventRecycler = (RecyclerView) v2.findViewById(com.luck.picture.lib.R.id.recyclerView);

        //设置ViewPage的适配器
        pagerAdapter = new EventListViewPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        setSelect();


        //第一页中
        titleAdapter = new TitleAdapter(typeList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        titleRecycler.setLayoutManager(manager);
        titleRecycler.setAdapter(titleAdapter);
        //titleRecycler点击监听，选中变色
        titleAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping a new first-level row clears the second-level choice, loads that row's
                // children and changes strings from [prompt] to [name, prompt]. Any tap, even on
                // the same row, refreshes the tabs and moves to page 1.
                if (position != cur1) {
                    childList = typeList.get(position).getChildrens();
                    cur2 = -1;
                    eventAdapter.setData(childList);

                    titleAdapter.notifyDataSetChanged();
                    strings.clear();
                    strings.add(typeList.get(position).getName());
                    strings.add("请选择");
                }//防止二次点击,重新移动
                cur1 = position;
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(1);

            }
        });

        //第二页中
        eventAdapter = new EventAdapter(childList);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        eventRecycler.setLayoutManager(manager1);
        eventRecycler.setAdapter(eventAdapter);
        eventAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Picking a second-level row records it, closes the sheet, shows its name and
                // keeps its id as the catalog sent on submit.
                cur2 = position;
                eventAdapter.notifyDataSetChanged();
                cancelOn();
                setTypeName();
                eventCatalogId = childList.get(cur2).getId();
            }
        });


    }

    /**
     * Bundle handed back to MessageCenter observers; it only carries mode set to true.
     */
    @Override
    public Bundle passBackData() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("mode", true);
        return bundle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("zk", "requestCode = " + requestCode);
        Log.v("zk", "resultCode = " + resultCode);
        // RESULT_OK comes back from the media picker. The contact and store screens reply with
        // result code 2 and are told apart by request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case PictureConfig.CHOOSE_REQUEST:
                    // A new pick replaces the whole selection, so urls and the generation are
                    // reset and every item, old or new, is uploaded again.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    urls = null;
                    uploadGen++;
                    if (selectList.size() > 0) {
                        for (LocalMedia media : selectList) {

                            int mediaType = PictureMimeType.isPictureType(media.getPictureType());
                            if (mediaType == 2) {
                                getVideoUrl(media.getPath(), media.getPictureType(), media);
                            } else {
                                getUrl(media);
                            }
                        }
                    }
                    break;
            }
        } else if (resultCode == 2) {
            switch (requestCode) {

                case 2:
                    for (int i = 0; i < ConnectionManager.getInstance().getChoiceList().size(); i++) {
                        // Choices from the shared ConnectionManager list are inserted just before
                        // the add tile, skipping those isAbsent reports as present; ids is then
                        // rebuilt from the list.
                        if (isAbsent(contactsList1, ConnectionManager.getInstance().getChoiceList().get(i))) {
                            contactsList1.add(contactsList1.size() - 1, ConnectionManager.getInstance().getChoiceList().get(i));
                        }

                    }
                    contactsAdapter.setList(contactsList1);
                    ids=getIds(contactsList1);
                    Log.v("zk","ids = "+ids);
                    break;
                case 3:

                    for (int i = 0; i < ConnectionManager.getInstance().getChoiceList().size(); i++) {
                        if (isAbsent(contactsList2, ConnectionManager.getInstance().getChoiceList().get(i))) {
                            contactsList2.add(contactsList2.size() - 1, ConnectionManager.getInstance().getChoiceList().get(i));

                        }

                    }
                    contactsAdapter2.setList(contactsList2);
                    ids2=getIds(contactsList2);
                    break;
                case 4:
                    // Request code 4 is the store picker; without data the previous store stays.
                    if(data!=null){
                        storeId=data.getStringExtra("storeId");
                        storeName=data.getStringExtra("storeName");
                        tv_choise_store.setText(storeName);

                    }
                    if(storeId.equals("")){

                    }
                    break;
            }
        }
    }

    public void playVideo(String url) {
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }


    /**
     * Joins the ids of every entry but the last, the add tile, with commas: [A id 1, B id 2, tile]
     * gives '1,2', and a list holding only the tile gives an empty string.
     */
    private String getIds(List<UserBean> list) {
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            if (i != list.size() - 1) {
                if (i == list.size() - 2) {
                    ids += list.get(i).getId();
                } else {
                    ids += list.get(i).getId() + ",";
                }

            }
        }
        return ids;
    }

    /**
     * Returns false at the first entry whose id equals the candidate's. An entry with a null id
     * ends the scan at once with true, as does reaching the end.
     */
    private boolean isAbsent(List<UserBean> list, UserBean userBean) {
        boolean absent = true;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == null)
                return true;
            if (list.get(i).getId().equals(userBean.getId())) {
                absent = false;
                break;
            }

        }
        return absent;
    }

    /**
     * Adds the drawable to the known set, then rewinds every known drawable to frame 0 and stops
     * it, so the caller's next start is the only one running.
     */
    private void resetAnim(AnimationDrawable animationDrawable) {
        if (!mAnimationDrawables.contains(animationDrawable))
            mAnimationDrawables.add(animationDrawable);
        for (AnimationDrawable animationDrawable2 : mAnimationDrawables) {
            animationDrawable2.selectDrawable(0);
            animationDrawable2.stop();
        }
    }

    /**
     * Single handler for every clickable view bound by the generated binder; the view id picks the
     * action.
     */
    @OnClick({R.id.event_rel_commit, R.id.event_lin_feedback_need, R.id.event_lin_feedback_no_need, R.id.event_rel_type,
            R.id.event_tv_cancle, R.id.bar_iv_back, R.id.iea_iv_voiceLine, R.id.iv_delete, R.id.tv_choise_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.event_rel_commit:
                // Submit checks run in this order: handlers, event type, store, uploads still
                // running, then content. The first failure shows a toast and stops.
                if (TextUtils.isEmpty(ids)) {
                    toast("处理人不能为空");
                    return;
                }
                if(eventCatalogId.equals("")){
                    toast("不能为空");
                    return;
                }
                if (TextUtils.isEmpty(storeId)) {
                    toast("门店不能为空");
                    return;
                }
                if (pendingUploads.get() > 0) {
                    toast("文件正在上传，请稍候");
                    return;
                }
                // A null urls becomes an empty string, so the form field gets a value and the
                // content check reads it as no media.
                if (urls == null) {
                    urls = "";
                }

                // At least one of text, uploaded media or a recorded clip is required; filePaths
                // is null after a delete, which also counts as empty.
                if ((event_edt_mess.getText().toString().trim().equals("")) && TextUtils.isEmpty(urls) && TextUtils.isEmpty(filePaths)) {
                    toast("请输入内容或者图片或者语音");
                    return;
                }
                getCommit(event_edt_mess.getText().toString().trim());
                break;
            case R.id.event_lin_feedback_need:
                // The two feedback icons act as a radio pair: the tapped row gets the chosen icon
                // and the other gets the empty circle.
                event_iv_feedback1.setImageResource(R.mipmap.album_chooes);
                event_iv_feedback2.setImageResource(R.mipmap.album_chooes_circle);
                event_feedback = "需要";
                break;
            case R.id.event_lin_feedback_no_need:
                event_iv_feedback2.setImageResource(R.mipmap.album_chooes);
                event_iv_feedback1.setImageResource(R.mipmap.album_chooes_circle);
                event_feedback = "不需要";
                break;
            case R.id.event_rel_type:
                onPull();
                break;
            case R.id.event_tv_cancle:
                cancelOn();
                break;
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.iea_iv_voiceLine:

                // The singer layout's background is cast to an AnimationDrawable. It is rewound
                // with the others, started, and stopped again when playback completes.
                final AnimationDrawable animationDrawable = (AnimationDrawable) iea_ll_singer.getBackground();
                resetAnim(animationDrawable);
                animationDrawable.start();
                // Releasing first stops any clip already playing before the new one starts.
                MediaManager.release();
                MediaManager.playSound(filePaths, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        animationDrawable.selectDrawable(0);
                        animationDrawable.stop();
                    }
                });
                break;
            case R.id.iv_delete:

                // Shows the record button again and clears the local path and the length along
                // with the uploaded address.
                em_tv_btn.setVisibility(View.VISIBLE);
                rel_voiceLine.setVisibility(View.GONE);
                filePaths = null;
                // 删除录音后不再提交已上传的语音
                volumUrl = "";
                volumSecond = 0;
                break;
            case R.id.tv_choise_store:
                Intent intent=new Intent();
                intent.setClass(mContext,AllStoreListActivity.class);
                intent.putExtra("token",token);
                // The store picker returns with result code 2 under request code 4.
                startActivityForResult(intent,4);
                break;
        }
    }

    public void cancelOn() {
        // Slides the sheet down by the screen height over duration ms and pins it there when the
        // animation ends.
        bottomDialogAnimator = event_rel_bottom_dialog.animate().translationY(dialogHeiget).setDuration(duration);
        bottomDialogAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                event_rel_bottom_dialog.setTranslationY(dialogHeiget);
            }
        });
        bottomDialogAnimator.start();
    }

    public void onPull() {
        event_rel_bottom_dialog.setVisibility(View.VISIBLE);
        bottomDialogAnimator = event_rel_bottom_dialog.animate().translationY(0).setDuration(duration);
        bottomDialogAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                event_rel_type.setTranslationY(0);
            }
        });
        // Each opening starts on the first tab, the first-level list.
        tabLayout.getTabAt(0).select();
        bottomDialogAnimator.start();
    }

    private void getCommit(String msg) {
        Log.v("zk", "urls = " + urls);
        // Builds the save form from the current state. urls is not null here because the submit
        // check set it, and paraId is a fixed value.
        formBody = new FormBody.Builder()
                .add("token", token)
                .add("paraId", "7018824dfbc44bcd9e9f9f65b24388ea")
                .add("eventId", eventCatalogId)
                .add("handler", ids)
                .add("cc", ids2)
                .add("description", msg)
                .add("nendHand", event_feedback)
                .add("urls", urls)
                .add("voiceUrl", volumUrl)
                .add("voiceLength", "" + volumSecond)
                .add("storeId",storeId)
                .build();

        // Success goes to myHandler as message 3, which closes the screen. A server error is
        // message 1, and any IOException, including a non-2xx reply, shows a retry toast.
        final Request request = new Request.Builder()
                .url("http://api.server.example:8080/a/patrol/eventRec/api/save_data")
                .post(formBody)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String body = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean<AlertVideoData> homeBean = gson.fromJson(body, ConnectionManager.getInstance().type(HomeNewBean.class, AlertVideoData.class));
                    if (homeBean.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 3;
                        message.obj = homeBean.getErrmsg();
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String msg = homeBean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = msg;
                        message.arg1 = "217".equals(homeBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);

                    }


                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = "提交失败，请检查网络后重试";
                    myHandler.sendMessageDelayed(message, 0);
                }

            }
        }).start();

    }

    private void getVolumeUrl(String filePath) {
        // A null path uploads nothing and leaves the counter alone.
        if (filePath == null)
            return;
        // Counted before the worker starts, so a submit right after sees it; the finally block
        // below lowers it on every outcome.
        pendingUploads.incrementAndGet();

        File file = new File(filePath);
        MediaType MEDIA_TYPE = MediaType.parse("mp3/amr; charset=utf-8");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE, file);
        builder.addFormDataPart("attach", file.getName(), requestBody);
        // The filename part is a random UUID prefixed to the local name, so repeated uploads of
        // the same file get distinct names.
        builder.addFormDataPart("filename", UUID.randomUUID().toString() + file.getName());
        final Request request = new Request.Builder()
                .url("http://api.server.example:8080/a//sys/file/api/upload_file_thumb")
                .post(builder.build())
                .build();

        new Thread() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String body = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean<String> homeBean = gson.fromJson(body, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));

                    String data = homeBean.getData();
                    // Success goes back as message 5, without a generation tag.
                    if (homeBean.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 5;
                        message.obj = data;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String msg = homeBean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = msg;
                        message.arg1 = "217".equals(homeBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);

                    }


                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    pendingUploads.decrementAndGet();
                }

            }
        }.start();


    }

    private void getUrl(LocalMedia media) {
        // Captures the generation at call time; the reply carries it in arg1 for the check in
        // handleMessage.
        final int gen = uploadGen;
        pendingUploads.incrementAndGet();

        String path;
        // A cropped image is uploaded from its crop path, otherwise from the original path.
        if (media.isCut())
            path = media.getCutPath();
        else
            path = media.getPath();
        File file = new File(path);
        MediaType MEDIA_TYPE = MediaType.parse("image/jpg; charset=utf-8");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE, file);
        builder.addFormDataPart("attach", file.getName(), requestBody);
        builder.addFormDataPart("filename", UUID.randomUUID().toString() + file.getName());
        final Request request = new Request.Builder()
                .url("http://api.server.example:8080/a//sys/file/api/upload_file_thumb")
                .post(builder.build())
                .build();

        new Thread() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String body = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean<String> homeBean = gson.fromJson(body, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));

                    String data = homeBean.getData();
                    if (homeBean.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = data;
                        message.arg1 = gen;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String msg = homeBean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = msg;
                        message.arg1 = "217".equals(homeBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);

                    }


                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    pendingUploads.decrementAndGet();
                }

            }
        }.start();
    }

    private void getVideoUrl(String filePath, String type, LocalMedia media) {
        final int gen = uploadGen;
        pendingUploads.incrementAndGet();
        File file = new File(filePath);
        Log.v("zk", "name= " + file.getName());
        // The media type is built from the picker's type string, and the upload goes to the plain
        // file endpoint without a filename part.
        MediaType MEDIA_TYPE = MediaType.parse(type + "; charset=utf-8");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE, file);
        builder.addFormDataPart("attach", file.getName(), requestBody);
        final Request request = new Request.Builder()
                .url("http://api.server.example:8080/a//sys/file/api/upload_file")
                .post(builder.build())
                .build();

        new Thread() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String body = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean<String> homeBean = gson.fromJson(body, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));

                    String data = homeBean.getData();
                    if (homeBean.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = data;
                        message.arg1 = gen;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String msg = homeBean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = msg;
                        message.arg1 = "217".equals(homeBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);

                    }


                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    pendingUploads.decrementAndGet();
                }

            }
        }.start();


    }

    /**
     * Same image upload as the LocalMedia version but for a given file; it also tags its reply
     * with the current generation.
     */
    private void getUrl(File file) {
        final int gen = uploadGen;
        pendingUploads.incrementAndGet();
        MediaType MEDIA_TYPE = MediaType.parse("image/jpg; charset=utf-8");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE, file);
        builder.addFormDataPart("attach", file.getName(), requestBody);
        builder.addFormDataPart("filename", UUID.randomUUID().toString() + file.getName());
        final Request request = new Request.Builder()
                .url("http://api.server.example:8080/a//sys/file/api/upload_file_thumb")
                .post(builder.build())
                .build();

        new Thread() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String body = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean<String> homeBean = gson.fromJson(body, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));

                    String data = homeBean.getData();
                    if (homeBean.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = data;
                        message.arg1 = gen;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String msg = homeBean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = msg;
                        message.arg1 = "217".equals(homeBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);

                    }


                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    pendingUploads.decrementAndGet();
                }

            }
        }.start();
    }

    private void toast(String msg) {
        // One Toast is reused, so a new message replaces the one on screen instead of queueing
        // behind it.
        if (mToast == null) {
            mToast = android.widget.Toast.makeText(this, msg, android.widget.Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(android.widget.Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    private void setTypeName() {
        // Shows the chosen second-level name, or the prompt while cur2 is -1.
        tv_type1.setText(cur2 >= 0 ? childList.get(cur2).getName() : "请选择事件类型");
    }

    private void setSelect() {
        // Seeds a single prompt tab only when no titles exist yet.
        if (strings.size() == 0) {
            strings.add("请选择");
            pagerAdapter.notifyDataSetChanged();
            tabLayout.getTabAt(0).select();
        }
    }

    /**
     * Updates from MessageCenter are ignored.
     */
    @Override
    public void update(Bundle bundle) {
    }


    /**
     * Second-level list; the row at cur2 is drawn in the app's blue and the rest in dark gray.
     */
    public class EventAdapter extends BaseAdapter<EventTypeBean> {


        public EventAdapter(List<EventTypeBean> list) {
            super(list);
        }

        @Override
        protected void cover(BaseViewHolder holder, EventTypeBean item, int pos) {

            holder.setText(R.id.text, item.getName());
            holder.setTextColor(R.id.text, cur2 == pos ? getResources().getColor(R.color.blue) : Color.parseColor("#444444"));

        }

        @Override
        protected int getItemResId() {

            return R.layout.item_picker;
        }
    }

    /**
     * First-level list, highlighting the row at cur1 the same way.
     */
    public class TitleAdapter extends BaseAdapter<EventTypeBean> {


        public TitleAdapter(List<EventTypeBean> list) {
            super(list);
        }

        @Override
        protected void cover(BaseViewHolder holder, EventTypeBean item, int pos) {

            holder.setText(R.id.text, item.getName());
            holder.setTextColor(R.id.text, cur1 == pos ? getResources().getColor(R.color.blue) : Color.parseColor("#444444"));

        }

        @Override
        protected int getItemResId() {

            return R.layout.item_picker;
        }
    }

    //ViewPage的适配器
    public class EventListViewPagerAdapter extends PagerAdapter {

        /**
         * strings only ever holds one or two titles, so positions stay within the two pre-inflated
         * views.
         */
        @Override
        public int getCount() {
            return strings.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The pre-inflated page is added and returned as its own key, which is why
            // isViewFromObject compares identity.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view from the container but keeps it in views for reuse.
            container.removeView(views.get(position));
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return strings.get(position);
        }


        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

    }

}
