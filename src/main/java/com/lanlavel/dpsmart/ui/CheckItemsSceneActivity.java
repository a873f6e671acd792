/*
 * Runs one store inspection: it loads the check items for a record id, lets the user step through
 * them marking each yes or no with a remark and photos, then posts the whole record back.
 * getPatrolRecord, getCommit and keepImage each send an OkHttp request on a new thread and report
 * back through myHandler, which updates views on the main thread by message code. Answers live in
 * itemList, while itemLists holds the server items used for category names; both are indexed by
 * speed_count. score, imgList and the remark box hold the shown item's pending answer until a
 * navigation copies them into itemList. mSource feeds the photo strip and ends with an empty entry
 * drawn as the add-photo cell.
 */
package com.lanlavel.dpsmart.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.CheckItemRecord;
import com.lanlavel.dpsmart.bean.ImgListBean;
import com.lanlavel.dpsmart.bean.spotCheckBean.CheckItemSceneListBean;
import com.lanlavel.dpsmart.data.ViewVisibilityManager;
import com.lanlavel.dpsmart.entity.CheckItemsPatrolBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.KeyValueInfo;
import com.lanlavel.dpsmart.entity.ScoreListBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.lib.DialogUtil;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.luck.picture.lib.CustomCameraActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.io.File;
import java.io.IOException;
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

public class CheckItemsSceneActivity extends AppCompatActivity {

    private String className;
    private Context mContext;
    private SharedPreferences sp;
    private String token;
    private String paths;
    /**
     * Answer of the shown item as text, "1" for yes and "0" for no; navigation saves it with
     * Integer.parseInt, so it must stay numeric.
     */
    private String score = "1";
    private Toast mToast;
    /**
     * Uploaded image URLs of the shown item, each preceded by '|', for example "|a|b"; message 9
     * splits it to rebuild mSource.
     */
    private String ImageUrl = "";
    /**
     * Record id sent to both the fetch and the commit request.
     */
    private String recordId;
    /**
     * Answers sent on commit, one per server item and in the same order as itemLists, so one index
     * means the same item in both lists.
     */
    private ArrayList<CheckItemSceneListBean> itemList;
    /**
     * Server items from the record fetch, read only for category names by position.
     */
    private ArrayList<ScoreListBean> itemLists;
    /**
     * Photos of the shown item; replaced whenever a photo is added or removed and copied into
     * itemList on navigation.
     */
    ArrayList<ImgListBean> imgList;
    private EventListAdapter eventListAdapter;
    private String beginDate;
    private String endDate;
    private CheckItemRecord patrolRecord;
    /**
     * Photo strip contents: image URLs followed by one empty string that the adapter draws as the
     * add-photo cell, so the photo count is size minus one.
     */
    private ArrayList<String> mSource;
    private PatrolLongPicAdapter adapter;
    /**
     * Zero-based index of the shown item; the labels show it plus one.
     */
    private int speed_count = 0;
    /**
     * Number of yes answers among items 0 through speed_count, recounted after each change.
     */
    private int score_count = 0;
    /**
     * Item total reported by the server; tv_down treats index itemCount - 1 as the last item.
     */
    private int itemCount;
    /**
     * True while the list of all items is shown instead of one item; it changes what btn_commit
     * and iv_back do.
     */
    private boolean isCommit = false;
    private List<KeyValueInfo> viewArrayList = new ArrayList<>();

    @BindView(R.id.tv_speed_count)
    TextView tv_speed_count;//当前第几题
    @BindView(R.id.tv_speed_total)
    TextView tv_speed_total;//有多少题
    @BindView(R.id.tv_score_count)
    TextView tv_score_count;//得分是 多少题
    @BindView(R.id.tv_score_total)
    TextView tv_score_total;//得分共多少题
    @BindView(R.id.tv_up)
    TextView tv_up;//上一题
    @BindView(R.id.tv_item_list_number)
    TextView tv_item_list_number; //所有item的列表  第几个item
    @BindView(R.id.tv_down)
    TextView tv_down;//下一题
    @BindView(R.id.tv_categoryName)
    TextView tv_categoryName;//题目
    @BindView(R.id.recycle_image)
    RecyclerView recycle_image;//拍照的图片
    @BindView(R.id.recycle_check_item)
    RecyclerView recycle_check_item;//所有的checkItem 列表
    @BindView(R.id.lin_all_check_item)
    LinearLayout lin_all_check_item;//题目的总布局
    @BindView(R.id.tv_check_item_name)
    TextView tv_check_item_name;
    @BindView(R.id.ed_markes)
    EditText ed_markes;//备注
    @BindView(R.id.btn_yes)
    Button btn_yes; //是
    @BindView(R.id.btn_no)
    Button btn_no; //否
    @BindView(R.id.btn_commit)
    Button btn_commit; //提交
    @BindView(R.id.view_black)
    View view_black; //展示黑色背景

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_items_scene);
        ButterKnife.bind(this);

        Utils.initTranslucentStatus(this,R.color.blue);

        mContext = this;
        // The token used by every request is read from the "device" preferences file.
        sp = getSharedPreferences("device", MODE_PRIVATE);
        // Order matters: views are bound above before initView uses recycle_image, and initView
        // sets token and recordId before getPatrolRecord reads them.
        initView();
        getPermission();
        getPatrolRecord();
        new ViewVisibilityManager(this);
    }


    /**
     * 记录当前类名
     */
    private void getLogTagWithMethod( ) {
        // Element 0 of a fresh Throwable's stack trace is this method's own frame, so this stores
        // the name of the class that declares it.
        className = new Throwable().fillInStackTrace().getStackTrace() [ 0 ].getClassName().trim( );
    }

    private void getPermission() {
        // Runtime permission prompts exist only from API 23 on; below that the install-time grant
        // applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // Asks for the camera only when it is not yet granted, with request code 1.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA}, 1);
            }
        }
    }

    /**
     * Reads the record id, starts the answer record with the current time as its begin date, and
     * sets up the photo strip with only the add cell.
     */
    private void initView() {
        //接受intent传递过来的值
        MiPushMessage message = (MiPushMessage) getIntent().getSerializableExtra("key_message");

        // A push message carries the record id as the "id" member of its content; the cast assumes
        // that content parses to a JSON object.
        if(message!= null){
            String content = message.getContent();
            JsonParser jsonParser = new JsonParser();
            JsonObject object = (JsonObject) jsonParser.parse(content);
            recordId = object.get("id").getAsString();

        } else {
          // Precondition: without a push message the launching intent must carry extras, since
          // getExtras() is null otherwise.
          recordId = getIntent().getExtras().getString("storeId");
        }

        token = sp.getString("token", "");
        itemList = new ArrayList<>();
        beginDate = getTime();
        patrolRecord = new CheckItemRecord();
        patrolRecord.setBeginDate(beginDate);

        mSource = new ArrayList<>();
        // The strip starts with only the empty add-photo entry.
        mSource.add("");
        adapter = new PatrolLongPicAdapter(mContext, mSource);
        recycle_image.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycle_image.setAdapter(adapter);
        // Puts a 5-pixel gap right of every cell except the last; with three entries, cells 0 and
        // 1 get right = 5 and cell 2 gets 0.
        recycle_image.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                //拿到这个item的数量
                int itemCount = adapter.getItemCount();
                //拿到这个item所处位置
                int currentPosition = parent.getChildAdapterPosition(view);
                outRect.left = 0;
                outRect.top = 0;
                outRect.bottom = 0;
                if(currentPosition != itemCount - 1){
                    outRect.right = 5;
                } else {
                    outRect.right = 0;
                }
            }
        });

        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any cell but the last opens that photo in a viewer; the last, empty cell opens
                // the camera with request code 1, which onActivityResult handles.
                if (position != mSource.size() - 1) {
                    Intent intent = new Intent(mContext, DisplayPhotoActivity.class);
                    intent.putExtra("url", mSource.get(position));
                    startActivity(intent);
                } else {

                    Intent intent1 = new Intent(mContext, CustomCameraActivity.class);
                    startActivityForResult(intent1, 1);

                }
            }
        });
    }

    /**
     * Local time as "yyyy-MM-dd HH:mm:ss", used for the record's begin and end dates.
     */
    private String getTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Single handler for all seven clickable views, branching on the view id.
     */
    @OnClick({R.id.tv_up, R.id.tv_down, R.id.btn_yes, R.id.btn_no, R.id.view_black, R.id.btn_commit, R.id.iv_back})
    public void onViewClicke(View view) {
        switch (view.getId()) {
            // Back first returns from the all-items list to the single item; only when a single
            // item is shown does it close the screen.
            case R.id.iv_back:
                if (isCommit){
                    isCommit = false;
                    lin_all_check_item.setVisibility(View.VISIBLE);
                    recycle_check_item.setVisibility(View.GONE);
                    btn_commit.setText("目录");
                } else {
                    finish();
                }
                break;
            case R.id.btn_commit://目录 提交

                // In list mode the button submits: the record gets the end time, all answers, the
                // record id and patrol type "3", and is sent as JSON.
                if (isCommit) {//如果是目录
                    endDate = getTime();
                    patrolRecord.setEndDate(endDate);
                    patrolRecord.setItemList(itemList);
                    patrolRecord.setId(recordId);
                    patrolRecord.setPatrolType("3");
                    String recordJson = new Gson().toJson(patrolRecord);
                    Log.v("zk", "recordJson = " + recordJson);
                    getCommit(recordJson);
                } else if (itemList.isEmpty()) {
                    toast("无题目");
                } else {
                    // In item mode it saves the shown item's pending photos, remark and score,
                    // then switches to the all-items list.
                    itemList.get(speed_count).setImgList(imgList);
                    itemList.get(speed_count).setDescription(ed_markes.getText().toString().trim());
                    itemList.get(speed_count).setScore(Integer.parseInt(score));

                    lin_all_check_item.setVisibility(View.GONE);
                    recycle_check_item.setVisibility(View.VISIBLE);
                    btn_commit.setText("提交");
                    tv_check_item_name.setText("所有巡店项");
                    isCommit = true;

                    // A new adapter over itemList is made on each switch, so the list shows the
                    // answers just saved.
                    eventListAdapter = new EventListAdapter(mContext, itemList);
                    recycle_check_item.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    recycle_check_item.setAdapter(eventListAdapter);
                    // Tapping a row returns to item mode at that row and reloads its stored answer
                    // into score, imgList, the remark box and the photo strip; nothing is saved
                    // first because list mode was entered after a save.
                    eventListAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            isCommit = false;
                            lin_all_check_item.setVisibility(View.VISIBLE);
                            recycle_check_item.setVisibility(View.GONE);
                            btn_commit.setText("目录");

                            speed_count = position;

                            tv_speed_count.setText("" + (speed_count + 1));
                            tv_item_list_number.setText("" + (speed_count + 1));

                            // A stored score of 0 highlights 'no'; any other value highlights
                            // 'yes'.
                            if (itemList.get(speed_count).getScore() == 0) {
                                btn_yes.setBackgroundResource(R.drawable.shape_on_circle_gray);
                                btn_no.setBackgroundResource(R.drawable.shape_on_circle_blue);
                            } else {
                                btn_yes.setBackgroundResource(R.drawable.shape_on_circle_blue);
                                btn_no.setBackgroundResource(R.drawable.shape_on_circle_gray);
                            }
                            imgList = itemList.get(speed_count).getImgList();
                            score = itemList.get(speed_count).getScore() + "";
                            // Rebuilds both photo views from the stored list: photos a and b give
                            // mSource [a, b, ""] and ImageUrl "|a|b".
                            ImageUrl = "";
                            mSource.clear();
                            if (itemList.get(speed_count).getImgList() != null) {
                                for (int j = 0; j < itemList.get(speed_count).getImgList().size(); j++) {
                                    mSource.add(itemList.get(speed_count).getImgList().get(j).getImgUrl());
                                    ImageUrl += "|" + itemList.get(speed_count).getImgList().get(j).getImgUrl();
                                }
                            }

                            mSource.add("");

                            ed_markes.setText(itemList.get(speed_count).getDescription());

                            adapter.setSource(mSource);

                            // Counts yes answers only up to the shown item: with answers 1, 0, 1
                            // and speed_count 1 the count is 1.
                            score_count = 0;
                            for (int i = 0; i <= speed_count; i++) {
                                if (itemList.get(i).getScore() == 1) {
                                    score_count++;
                                }
                            }

                            tv_categoryName.setText(itemLists.get(speed_count).getCategoryName());
                            tv_score_count.setText("" + score_count);
                        }
                    });
                }

                break;
            case R.id.tv_up://上一题

                // At the first item nothing is saved and the method returns at once.
                if (speed_count <= 0) {
                    toast("已是第一题");
                    return;
                } else {
                    // Saves the pending answer before moving, since score, imgList and the remark
                    // box are overwritten with the previous item's values below.
                    itemList.get(speed_count).setImgList(imgList);
                    itemList.get(speed_count).setDescription(ed_markes.getText().toString().trim());
                    itemList.get(speed_count).setScore(Integer.parseInt(score));

                    speed_count--;
                    tv_speed_count.setText("" + (speed_count + 1));
                    tv_item_list_number.setText("" + (speed_count + 1));
                    if (itemList.get(speed_count).getScore() == 0){
                        btn_yes.setBackgroundResource(R.drawable.shape_on_circle_gray);
                        btn_no.setBackgroundResource(R.drawable.shape_on_circle_blue);
                    } else {
                        btn_yes.setBackgroundResource(R.drawable.shape_on_circle_blue);
                        btn_no.setBackgroundResource(R.drawable.shape_on_circle_gray);
                    }
                    imgList = itemList.get(speed_count).getImgList();
                    score = itemList.get(speed_count).getScore()+"";
                    ImageUrl ="";
                    mSource.clear();
                    if (itemList.get(speed_count).getImgList() != null){
                        for (int i = 0; i < itemList.get(speed_count).getImgList().size(); i++){
                                mSource.add(itemList.get(speed_count).getImgList().get(i).getImgUrl());
                                ImageUrl += "|"+itemList.get(speed_count).getImgList().get(i).getImgUrl();
                        }
                    }
                    Log.v("zk", " u ImageUrl = "+ ImageUrl);
                    mSource.add("");

                    ed_markes.setText(itemList.get(speed_count).getDescription());

                    adapter.setSource(mSource);

                    score_count = 0;
                    for (int i = 0; i <= speed_count; i++){
                        if (itemList.get(i).getScore() == 1){
                            score_count++;
                        }
                    }

                    tv_categoryName.setText(itemLists.get(speed_count).getCategoryName());
                    tv_score_count.setText("" + score_count);

                }
                break;
            case R.id.tv_down://下一题

                // At the last index, next opens the all-items list instead of moving; with
                // itemCount 5 this happens at speed_count 4.
                if (speed_count >= itemCount - 1) {
                    // Only the remark is copied here; the yes and no buttons, uploads and photo
                    // removal already write score and photos straight into itemList.
                    if (itemList != null && itemList.size() != 0) {
                        //如果是当前是最后一个 保存当前的数据
                        itemList.get(speed_count).setDescription(ed_markes.getText().toString().trim());
                        lin_all_check_item.setVisibility(View.GONE);
                        recycle_check_item.setVisibility(View.VISIBLE);
                        btn_commit.setText("提交");
                        tv_check_item_name.setText("所有巡店项");
                        isCommit = true;

                        eventListAdapter = new EventListAdapter(mContext, itemList);
                        recycle_check_item.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        recycle_check_item.setAdapter(eventListAdapter);
                        eventListAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                isCommit = false;
                                lin_all_check_item.setVisibility(View.VISIBLE);
                                recycle_check_item.setVisibility(View.GONE);
                                btn_commit.setText("目录");
                                speed_count = position;

                                tv_speed_count.setText("" + (speed_count + 1));
                                tv_item_list_number.setText("" + (speed_count + 1));

                                if (itemList.get(speed_count).getScore() == 0) {
                                    btn_yes.setBackgroundResource(R.drawable.shape_on_circle_gray);
                                    btn_no.setBackgroundResource(R.drawable.shape_on_circle_blue);
                                } else {
                                    btn_yes.setBackgroundResource(R.drawable.shape_on_circle_blue);
                                    btn_no.setBackgroundResource(R.drawable.shape_on_circle_gray);
                                }
                                ImageUrl = "";
                                imgList = itemList.get(speed_count).getImgList();
                                score = itemList.get(speed_count).getScore() + "";
                                mSource.clear();
                                if (itemList.get(speed_count).getImgList() != null) {
                                    for (int j = 0; j < itemList.get(speed_count).getImgList().size(); j++) {
                                        mSource.add(itemList.get(speed_count).getImgList().get(j).getImgUrl());
                                        ImageUrl += "|" + itemList.get(speed_count).getImgList().get(j).getImgUrl();
                                    }
                                }
                                Log.v("zk", "d on ImageUrl = " + ImageUrl);
                                mSource.add("");
                                ed_markes.setText(itemList.get(speed_count).getDescription());

                                adapter.setSource(mSource);

                                score_count = 0;
                                for (int i = 0; i <= speed_count; i++) {
                                    if (itemList.get(i).getScore() == 1) {
                                        score_count++;
                                    }
                                }

                                tv_categoryName.setText(itemLists.get(speed_count).getCategoryName());
                                tv_score_count.setText("" + score_count);

                            }
                        });
                    } else {
                        toast("无题目");
                    }
                } else {
                    // Saves the pending answer, then advances and loads the next item's stored
                    // answer into the same fields.
                    itemList.get(speed_count).setImgList(imgList);
                    itemList.get(speed_count).setDescription(ed_markes.getText().toString().trim());
                    itemList.get(speed_count).setScore(Integer.parseInt(score));

                    speed_count++;
                    ed_markes.setText(itemList.get(speed_count).getDescription());
                    tv_categoryName.setText(itemLists.get(speed_count).getCategoryName());
                    tv_speed_count.setText("" + (speed_count + 1));
                    tv_item_list_number.setText("" + (speed_count + 1));
                    if (itemList.get(speed_count).getScore() == 1) {
                        btn_yes.setBackgroundResource(R.drawable.shape_on_circle_blue);
                        btn_no.setBackgroundResource(R.drawable.shape_on_circle_gray);
                    } else {
                        btn_yes.setBackgroundResource(R.drawable.shape_on_circle_gray);
                        btn_no.setBackgroundResource(R.drawable.shape_on_circle_blue);
                    }

                    imgList = itemList.get(speed_count).getImgList();
                    score = itemList.get(speed_count).getScore() + "";
                    ImageUrl = "";
                    mSource.clear();
                    if (itemList.get(speed_count).getImgList() != null) {

                        for (int j = 0; j < itemList.get(speed_count).getImgList().size(); j++) {
                            mSource.add(itemList.get(speed_count).getImgList().get(j).getImgUrl());
                            ImageUrl += "|" + itemList.get(speed_count).getImgList().get(j).getImgUrl();
                        }
                    }
                    Log.v("zk", " d ImageUrl = " + ImageUrl);
                    mSource.add("");

                    adapter.setSource(mSource);

                    score_count = 0;
                    for (int i = 0; i <= speed_count; i++) {
                        if (itemList.get(i).getScore() == 1) {
                            score_count++;
                        }
                    }
                    tv_score_count.setText("" + score_count);
                }


                break;
            case R.id.btn_yes://是
                // Guards taps made before items load, when speed_count would index an empty list.
                if (itemList.isEmpty()) {
                    toast("无题目");
                    break;
                }

                // Writes yes both to score and straight into itemList, so the answer survives
                // leaving through the list without a save.
                score = "1";
                Log.v("zk", "speed_count yes = " + speed_count);
                itemList.get(speed_count).setScore(1);
                btn_yes.setBackgroundResource(R.drawable.shape_on_circle_blue);
                btn_no.setBackgroundResource(R.drawable.shape_on_circle_gray);
                score_count = 0;
                for (int i = 0; i <= speed_count; i++){
                    if (itemList.get(i).getScore() == 1){
                        score_count++;
                    }
                }
                tv_score_count.setText("" + score_count);
                break;
            case R.id.btn_no://否
                if (itemList.isEmpty()) {
                    toast("无题目");
                    break;
                }
                // Same as yes with score 0, which highlights 'no' and lowers the recount.
                score = "0";
                Log.v("zk", "speed_count no = " + speed_count);
                itemList.get(speed_count).setScore(0);
                btn_yes.setBackgroundResource(R.drawable.shape_on_circle_gray);
                btn_no.setBackgroundResource(R.drawable.shape_on_circle_blue);
                score_count = 0;
                for (int i = 0; i <= speed_count; i++){
                    if (itemList.get(i).getScore() == 1){
                        score_count++;
                    }
                }
                tv_score_count.setText("" + score_count);
                break;
            // view_black is listed so it gets a click listener, but its click does nothing.
            case R.id.view_black:
                break;
            default:
                break;
        }
    }

    /**
     * 根据巡检记录id 拿到巡检的题目
     */
    private void getPatrolRecord() {
        // Without a token or record id no request is sent and itemList stays empty.
        if (token == null || recordId == null) return;
            FormBody formBody = new FormBody.Builder()
                    .add("token", token)
                    .add("recordId", recordId)
                    .build();
            final Request request = new Request.Builder()
                    .url("http://video.patrol-service.example:8080/a/patrol/patrolRecord/api/get")
                    .post(formBody)
                    .build();
            // The blocking execute() runs off the main thread; results return through myHandler
            // because views are updated on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        okhttp3.Response response = ConnectionManager.client.newCall(request).execute();
                        // A non-success status becomes an IOException so it takes the same path as
                        // a network error: message 1 with the failure text.
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        }
                        String res = response.body().string();
                        // Parses the body as HomeNewBean with CheckItemsPatrolBean as its data
                        // type.
                        HomeNewBean be1 = new Gson().fromJson(res, ConnectionManager.getInstance().type(HomeNewBean.class, CheckItemsPatrolBean.class));
                    // Errcode "0" sends the data as message 2; any other code sends message 1 with
                    // the server text, and arg1 is 217 only for errcode "217", which the handler
                    // does not toast.
                    if (be1.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = be1.getData();
                        // A delay of 0 queues the message as sendMessage would.
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errMsg = be1.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errMsg;
                        message.arg1 = "217".equals(be1.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = "获取题目失败";
                    myHandler.sendMessageDelayed(message, 0);
                }
            }
        }).start();
    }

    /**
     * Posts the record JSON as form field patrolRecords; errcode "0" sends message 11, which shows
     * the server text and closes the screen.
     */
    private void getCommit(String str) {
        if (token == null) return;
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("patrolRecords", str)
                .build();
        final Request request = new Request.Builder()
                .url("http://video.patrol-service.example:8080/a/patrol/patrolRecord/api/pointInsSaveData")
                .post(formBody)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    okhttp3.Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String res = response.body().string();
                    HomeNewBean be1 = new Gson().fromJson(res, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                    String errMsg = be1.getErrmsg();
                    if (be1.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 11;
                        message.obj = errMsg;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errMsg;
                        message.arg1 = "217".equals(be1.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    // A network or status failure is only printed; no message reaches the handler,
                    // so the screen stays as it was.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Horizontal photo strip over a list of URLs whose last entry is the add-photo cell; a tap on
     * any cell reports the position held in its tag to listener.
     */
    class PatrolLongPicAdapter extends RecyclerView.Adapter<PatrolLongPicAdapter.ViewHolder>
            implements View.OnClickListener {
        private List<String> list;
        private Context mContext;
        private OnItemClickListener listener;
        /**
         * Shared options that center-crop every thumbnail.
         */
        private RequestOptions options = new RequestOptions();

        public PatrolLongPicAdapter(Context mContext, List<String> list) {
            this.mContext = mContext;
            this.list = list;
            options.transform(new CenterCrop());
        }

        /**
         * Replaces the list and redraws; every caller passes mSource, the same list getItemCount
         * reads.
         */
        public void setSource(List<String> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_check_items_pic, viewGroup, false);
            // One listener serves all cells; onClick reads the position from the tag set at bind
            // time.
            view.setOnClickListener(this);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // The tag is rewritten on every bind so a recycled view reports its current position.
            holder.itemView.setTag(position);

            try {
                // The last entry is the add cell: it shows the add layout and hides the picture
                // and its close button.
                if (position == list.size() - 1) {
                    holder.iv_close.setVisibility(View.GONE);
                    holder.rel_create_event_iv.setVisibility(View.VISIBLE);
                    holder.pic.setVisibility(View.GONE);
                } else {
                    holder.iv_close.setVisibility(View.VISIBLE);
                    holder.rel_create_event_iv.setVisibility(View.GONE);
                    holder.pic.setVisibility(View.VISIBLE);

                    if (list.get(position) != null) {

                        // Loads a thumbnail by swapping the "/images/" path segment for
                        // "/_thumbs/", so ".../images/a.jpg" becomes ".../_thumbs/a.jpg".
                        String thumbUrl = list.get(position).replaceAll("/images/","/_thumbs/");
                        Glide.with(mContext).load(thumbUrl).apply(options)
                                .into(holder.pic);

                    }
                }

                // Cells from position 3 on are hidden, so at most three show; once three photos
                // exist, the add cell at position 3 is hidden too.
                if (position >= 3) {
                    holder.itemView.setVisibility(View.GONE);
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                }
            } catch (NullPointerException e){
                e.printStackTrace();
            }

            // Close removes the bound position from mSource, rebuilds ImageUrl and imgList from
            // what remains, and stores imgList on the shown item.
            holder.iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mSource.remove(position);
                    ImageUrl = "";
                    for (int i = 0; i < mSource.size(); i++){
                        // Empty entries such as the add cell are left out of ImageUrl.
                        if (mSource.get(i) != null && !mSource.get(i).equals("")){
                            ImageUrl += "|"+mSource.get(i);
                        }
                    }
                    notifyDataSetChanged();

                    imgList = new ArrayList<>();
                    // Stops one short of the end to skip the trailing add entry.
                    for (int i = 0; i < mSource.size()-1; i++) {
                        Log.v("zk", "mSource.get(i) = "+mSource.get(i));
                        imgList.add(new ImgListBean(mSource.get(i)));
                    }

                    itemList.get(speed_count).setImgList(imgList);
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The tag holds the Integer position set at bind time.
                listener.onItemClick(v, (int) v.getTag());
            }
        }

        @Override
        public int getItemCount() {
            // Sizes the strip from mSource, which is the list every caller hands to this adapter.
            return mSource.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView pic, iv_close;
            RelativeLayout rel_create_event_iv;

            private ViewHolder(View itemView) {
                super(itemView);
                pic = (ImageView) itemView.findViewById(R.id.item_create_event_iv);
                iv_close = (ImageView) itemView.findViewById(R.id.iv_close);
                rel_create_event_iv = (RelativeLayout) itemView.findViewById(R.id.rel_create_event_iv);

            }
        }

    }


    /**
     * 跳转到相机 返回的结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 1, the camera, is handled; a cancelled or empty result changes
        // nothing.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The captured file path comes back in the "path" extra.
                        paths = data.getStringExtra("path");
                        Log.v("zk", "paths 111 = " + paths);

                        toast("图片上传中···");
                        // view_black stays visible while the upload runs and is hidden by message
                        // 3 or 9.
                        view_black.setVisibility(View.VISIBLE);

                        // Inserts DialogUtil.path just before the add cell as a placeholder so the
                        // new cell shows at once, then redraws the last two positions; on failure
                        // message 3 removes the entry at size - 2, which is this one.
                        mSource.add((mSource.size() - 1), DialogUtil.path);
                        adapter.notifyItemRangeChanged(mSource.size() - 2, 2);
                        keepImage(new File(paths));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uploads the photo as multipart field "attach" plus a "filename" of a random UUID joined to
     * the file name; errcode "0" sends the returned URL as message 9, while a server error or
     * IOException sends message 3.
     */
    private void keepImage(File file) {
        final MediaType MEDIA_TYPE = MediaType.parse("image/jpg; charset=utf-8");
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE, file);
        requestBody.addFormDataPart("attach", file.getName(), fileBody)
                .addFormDataPart("filename", UUID.randomUUID().toString() + file.getName());
        final Request request = new Request.Builder()
                .url("http://video.patrol-service.example:8080/a//sys/file/api/upload_file_thumb")
                .post(requestBody.build())
                .build();
        new Thread() {
            @Override
            public void run() {
                try {
                    okhttp3.Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String res = response.body().string();
                    HomeNewBean be = new Gson().fromJson(res, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                    String data = (String) be.getData();
                    if (be.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 9;
                        message.obj = data;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = be.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 3;
                        message.obj = errmsg;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = Message.obtain();
                    message.what = 3;
                    // No text is attached, which is fine because message 3 shows a fixed toast and
                    // never reads obj.
                    myHandler.sendMessageDelayed(message, 0);
                }
            }
        }.start();
    }

    /**
     * Created with no looper argument, it binds to the looper of the thread constructing the
     * activity, the main thread, so handleMessage can update views; codes are 1 error text, 2
     * items loaded, 3 upload failed, 9 upload done, 11 commit done.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    String errmsg = (String) msg.obj;
                    // Errors with code 217 are not shown, since workers set arg1 to 217 only for
                    // that code.
                    if (msg.arg1 != 217) {
                        toast(errmsg);
                    }
                    break;
                case 2://获取巡检题目成功
                    try {
                        // The cast matches the data type given to Gson in getPatrolRecord.
                        CheckItemsPatrolBean bean = (CheckItemsPatrolBean) msg.obj;
                        if (bean == null) {
                            return;
                        }
                        itemLists = (ArrayList<ScoreListBean>) bean.getItemList();
                        patrolRecord.setStoreId(bean.getStoreId());
                        tv_categoryName.setText(itemLists.get(0).getCategoryName());
                        itemCount = bean.getItemCount();
                        tv_speed_total.setText(itemCount + "");
                        tv_score_total.setText(itemCount + "");

                        speed_count = 0;
                        score_count = 0;

                        tv_speed_count.setText((speed_count + 1) + "");
                        // The score label starts at 1, which matches item 0 being set to yes at
                        // the end of this block.
                        tv_score_count.setText((score_count + 1) + "");
                        tv_item_list_number.setText((speed_count + 1) + "");

                        // Every built answer receives this same list instance as its photo list,
                        // starting empty, along with the server's score parsed from text and an
                        // empty remark.
                        ArrayList<ImgListBean> imgList = new ArrayList<>();
                        for (int i = 0; i < itemLists.size(); i++) {
                            int score = Integer.parseInt(itemLists.get(i).getScore());
                            String itemId = itemLists.get(i).getId();
                            String catalogId = itemLists.get(i).getCatalogId();
                            itemList.add(new CheckItemSceneListBean(itemId, catalogId, score, "", imgList));
                        }
                        // The first item starts as yes, matching the default score "1".
                        itemList.get(speed_count).setScore(1);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    toast("上传失败");
                    // Drops the placeholder inserted before the add cell.
                    mSource.remove(mSource.size() - 2);
                    adapter.notifyDataSetChanged();
                    view_black.setVisibility(View.GONE);
                    break;
                case 9:
                    view_black.setVisibility(View.GONE);
                    // Rebuilds mSource from ImageUrl with the new URL appended: "|a" plus b gives
                    // "|a|b", which splits to ["", "a", "b"] and read backwards gives [b, a, ""],
                    // so photos run newest first and the leading empty piece becomes the add cell.
                    mSource.clear();
                    String url1 = (String) msg.obj;
                    ImageUrl += "|" + url1;
                    Log.v("zk", " 9 ImageUrl = " + ImageUrl);

                    String[] split = ImageUrl.split("\\|");
                    for (int i = split.length - 1; i >= 0; i--) {
                        mSource.add(split[i]);
                    }
                    adapter.setSource(mSource);

                    // Skips the trailing add entry, then stores the list on the shown item.
                    imgList = new ArrayList<>();

                    for (int i = 0; i < mSource.size() - 1; i++) {
                        imgList.add(new ImgListBean(mSource.get(i)));
                    }
                    itemList.get(speed_count).setImgList(imgList);
                    break;
                case 11:
                    String resultMsg = (String) msg.obj;
                    if (msg.obj != null) {
                        toast(resultMsg);
                    }
                    // Returns result code 999 to the caller before closing.
                    setResult(999);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reuses one Toast so a quick new message replaces the shown text instead of queueing another
     * toast.
     */
    private void toast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * Vertical list of all items: row text comes from itemLists and the pass or fail icon from
     * list, both read at the same position.
     */
    class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.AlertViewHolder> {
        private List<CheckItemSceneListBean> list;
        private Context mContext;
        private OnItemClickListener mOnItemClickListener;

        public EventListAdapter(Context mContext, List<CheckItemSceneListBean> list) {
            this.mContext = mContext;
            this.list = list;
        }

        public void setList(List<CheckItemSceneListBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row root's layout params are not resolved against
            // the RecyclerView.
            View view = View.inflate(mContext, R.layout.item_check_item_list, null);
            AlertViewHolder viewHolder = new AlertViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final AlertViewHolder holder, int position) {
            holder.area_name.setText(itemLists.get(position).getCategoryName());
            // Score 1 shows the qualified icon; every other score shows the not-qualified one.
            if (list.get(position).getScore() == 1) {
                holder.iv_arrow_up.setImageResource(R.mipmap.check_item_qualified);
            } else {
                holder.iv_arrow_up.setImageResource(R.mipmap.check_item_no_qualified);
            }
            final View itemView = holder.itemView;
            // The click listener is attached at bind time, so it must be set before rows bind; the
            // activity sets it right after setAdapter, before the next layout pass binds rows.
            if (mOnItemClickListener != null){
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time rather than the bind-time one, so the
                        // reported row stays current.
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            mOnItemClickListener = itemClickListener;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class AlertViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.area_name)
            TextView area_name;
            @BindView(R.id.iv_arrow_up)
            ImageView iv_arrow_up;

            public AlertViewHolder(View view) {
                super(view);
                // Fills area_name and iv_arrow_up through the matching view binder class.
                ButterKnife.bind(this, view);
            }
        }
    }
}
