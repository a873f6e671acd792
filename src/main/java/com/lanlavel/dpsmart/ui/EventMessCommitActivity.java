/*
 * Shows one event record and lets the user submit a handling result for it. onCreate binds the
 * views and reads the token and event id from ConnectionManager. It then starts getEventMess,
 * which posts a form request on a worker thread and hands the parsed reply to myHandler as a coded
 * message. myHandler runs on the main thread and fills the text views, the handler, copy-person
 * and picture lists, the voice strip and the visibility of the commit area. EventCommit sends the
 * typed result the same way and closes the activity on success, and all taps are routed through
 * onViewClicked.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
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
import com.lanlavel.dpsmart.adapter.EventPersonAdapter;
import com.lanlavel.dpsmart.adapter.EventResultPicAdapter;
import com.lanlavel.dpsmart.entity.EventBeam;
import com.lanlavel.dpsmart.entity.EventListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.manager.Player;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.CommonsUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 事件详情
 */

public class EventMessCommitActivity extends AppCompatActivity {
    /**
     * ButterKnife.bind in onCreate fills these fields, so they must stay non-private for the
     * binder to assign them.
     */
    @BindView(R.id.event_mess_commit_iv_back)
    ImageView iv_back;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.rel_commite)
    RelativeLayout rel_commite;
    @BindView(R.id.ed_handle)
    EditText ed_handle;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.tv_create_person)
    TextView tv_create_person;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_commit_person)
    TextView tv_commit_person;
    @BindView(R.id.tv_commit_person_time)
    TextView tv_commit_person_time;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_handle_result)
    TextView tv_handle_result;
    @BindView(R.id.iv_show_big_image)
    ImageView iv_show_big_image;
    @BindView(R.id.rel_show_big_image)
    RelativeLayout rel_show_big_image;
    @BindView(R.id.recycle_handle_person)
    RecyclerView recycle_handle_person;
    @BindView(R.id.recycle_copy_person)
    RecyclerView recycle_copy_person;
    @BindView(R.id.iv_lin)
    ImageView iv_lin;
    @BindView(R.id.lin_copy_person)
    LinearLayout lin_copy_person;
    @BindView(R.id.recycle_pic)
    RecyclerView recycle_pic;
    @BindView(R.id.rel_commited)
    LinearLayout rel_commited;
    @BindView(R.id.rel_voiceLine)
    RelativeLayout rel_voiceLine;
    @BindView(R.id.iea_iv_voiceLine)
    ImageView iea_iv_voiceLine;
    @BindView(R.id.iea_ll_singer)
    LinearLayout iea_ll_singer;


    /**
     * This activity itself, used where a Context is needed inside the anonymous classes below.
     */
    private Context mContext;

    /**
     * initView fills both from ConnectionManager, and both are sent as form fields with every
     * request made here.
     */
    private String eventId = null;
    private String token = null;
    private EventPersonAdapter adapter1;
    private EventPersonAdapter adapter2;
    private EventResultPicAdapter adapter;
    private EventListBean eventListBean;
    /**
     * Holds the pieces of the last urls string split in myHandler; it is used only during that
     * loop.
     */
    private String[] temp = null;
    private MediaPlayer mediaPlayer;
    private String voiceUrl = "";
    private String voiceLength = "";
    /**
     * Background of iea_ll_singer, started when the voice strip is tapped and reset through
     * resetAnim.
     */
    AnimationDrawable animationDrawable;
    @BindView(R.id.tv_second)
    TextView tv_second;
    /**
     * Addresses shown in recycle_pic: image entries hold thumbnail paths, and mp4 entries hold the
     * path exactly as received.
     */
    private ArrayList<String> mSource;
    /**
     * Every animation passed to resetAnim, so that one tap can stop all of them before one is
     * restarted.
     */
    List<AnimationDrawable> mAnimationDrawables = new ArrayList<>();
    /**
     * A single Toast reused by toast(), so a new message replaces the visible one instead of
     * queueing behind it.
     */
    private Toast mToast;
    /**
     * Created at the end of onCreate with the animation and voiceLength values held at that
     * moment.
     */
    private Player mPlayer;

    /**
     * Order matters here. bind must precede initView, which reads iea_ll_singer, and initView must
     * set token and eventId before getEventMess builds its form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_mess_commit);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;
        initView();
        getEventMess();
        // voiceLength still holds its initial value here. The fetch reply reaches myHandler on
        // this main thread, and that cannot happen until onCreate returns.
        mPlayer = new Player(animationDrawable, voiceLength);
    }

    private void initView() {
        // The cast throws ClassCastException unless the layout gives iea_ll_singer an
        // animation-list background.
        animationDrawable = (AnimationDrawable) iea_ll_singer.getBackground();
        token = ConnectionManager.getInstance().getToken();
        eventId = ConnectionManager.getInstance().getEventId();
        // Output goes to the music stream; onDestroy releases this player.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * Fetches the event by id. On success it sends code 2 with the first record; otherwise it
     * sends code 1 with a message to show.
     */
    private void getEventMess() {
        Log.v("zk", "eventId = " + eventId);
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("id", eventId)
                .build();
        final Request request = new Request.Builder()
                .url("http://server.example:8080/a/patrol/eventRec/api/get_data")
                .post(requestBody)
                .build();
        // OkHttp's execute blocks and Android rejects network calls on the main thread, so the
        // call runs on a new thread and results come back only as myHandler messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx reply becomes an IOException, so it takes the same path as a
                    // connection failure: code 1 with the network-failure text. The response is
                    // closed first because its body is never read on this path.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String body = response.body().string();
                    Gson gson = new Gson();
                    Type type = ConnectionManager.getInstance().type(HomeNewBean.class, EventBeam.class);
                    HomeNewBean homeNewBean = gson.fromJson(body, type);
                    // Errcode "0" means success, but a success reply with a null or empty list is
                    // still reported as code 1 carrying errmsg.
                    if (homeNewBean.getErrcode().equals("0")) {
                        if (((EventBeam) homeNewBean.getData()).getList() != null && !((EventBeam) homeNewBean.getData()).getList().isEmpty()) {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            // Only the first record is shown, even when the list holds several.
                            msg.obj = ((EventBeam) homeNewBean.getData()).getList().get(0);
                            // A delay of 0 just queues the message on the main looper, so views
                            // are touched only from there.
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String result = homeNewBean.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = result;
                            myHandler.sendMessageDelayed(msg, 0);
                        }
                    } else {
                        String result = homeNewBean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = result;
                        // arg1 is set to 217 only for server code 217, so myHandler skips the
                        // toast for that code; any other code gets 0 and is shown.
                        msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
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
     * Submits the trimmed handling text for eventId. Success sends code 3 with errmsg, and failure
     * follows the same code 1 rules as getEventMess.
     */
    private void EventCommit(String content) {
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("eventRecId", eventId)
                .add("handleResult", content)
                .build();
        final Request request = new Request.Builder()
                .url("http://server.example:8080/a/patrol/eventRec/api/submitHandle")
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
                    String body = response.body().string();
                    Gson gson = new Gson();
                    Type type = ConnectionManager.getInstance().type(HomeNewBean.class, EventBeam.class);
                    HomeNewBean homeNewBean = gson.fromJson(body, type);
                    if (homeNewBean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = homeNewBean.getErrmsg();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String result = homeNewBean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = result;
                        msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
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
     * Built with the no-argument Handler constructor while the activity is being constructed, so
     * it is tied to the main looper and every case runs on the UI thread. Code 1 shows an error
     * unless arg1 is 217, 2 fills the page from an EventListBean, 3 shows the commit reply and
     * finishes, and 4 shows a download percentage.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            RequestOptions requestOptions2 = new RequestOptions().transform(new CenterCrop());
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    if (msg.arg1 != 217) {
                        toast(result);
                    }
                    break;
                case 2:
                    try {
                        // A null record returns early and leaves the page as laid out.
                        eventListBean = (EventListBean) msg.obj;
                        if (eventListBean == null) {
                            return;
                        } else {
                            adapter1 = new EventPersonAdapter(mContext, eventListBean.getHandlerList());
                            adapter2 = new EventPersonAdapter(mContext, eventListBean.getCcList());
                            // Both person lists lay out five people per row.
                            recycle_handle_person.setLayoutManager(new GridLayoutManager(mContext, 5));
                            recycle_handle_person.setAdapter(adapter1);
                            recycle_copy_person.setLayoutManager(new GridLayoutManager(mContext, 5));
                            recycle_copy_person.setAdapter(adapter2);
                            // Only a null cc list hides the copy section; an empty list keeps it
                            // visible with no entries.
                            if (eventListBean.getCcList() == null) {
                                lin_copy_person.setVisibility(View.GONE);
                                iv_lin.setVisibility(View.GONE);
                            }
                            eventListBean.getSubmitUserName();
                            tv_detail.setText(eventListBean.getDescription());
                            tv_type.setText("类型-" + eventListBean.getEventCatalog().getName());
                            tv_create_person.setText("创建人：" + eventListBean.getCreateBy().getName());
                            tv_create_time.setText(eventListBean.getCreateDate());
                            tv_commit_person.setText("提交人：" + eventListBean.getSubmitUserName());
                            tv_commit_person_time.setText(eventListBean.getSubmitDate());
                            tv_handle_result.setText(eventListBean.getHandleResult());
                            mSource = new ArrayList<>();
                            // Example: "x/images/a.jpg|y/v.mp4" splits into two entries, stored as
                            // "x/_thumbs/a.jpg" and "y/v.mp4". The bar is escaped because split
                            // takes a regular expression.
                            String urls = eventListBean.getUrls();
                            if (urls != null && !urls.equals("")){
                                temp = null;
                                temp = urls.split("\\|");
                                for (int i=0;i<temp.length;i++){
                                    String strresult;
                                    if (temp[i].endsWith("mp4")){
                                        strresult = temp[i];
                                    } else {
                                        strresult = temp[i].replaceAll("/images/", "/_thumbs/");
                                    }
                                    mSource.add(strresult);
                                }
                            }

                            // When urls is null or empty, the adapter receives an empty list.
                            adapter = new EventResultPicAdapter(mContext, mSource);
                            recycle_pic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
                            recycle_pic.setAdapter(adapter);
                            // A tap on an mp4 entry opens the video player. Any other tap shares
                            // the whole list through the static ConnectionManager.imgaeList and
                            // passes the tapped position as "number"; that shared list still
                            // contains any mp4 entries.
                            adapter.setListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    if (mSource.get(position).endsWith("mp4")){
                                        playVideo(mSource.get(position));
                                    } else {
                                        ConnectionManager.imgaeList= mSource;
                                        Intent intent = new Intent();
                                        intent.setClass(mContext,DisPlayImageActivity.class);
                                        intent.putExtra("number", position);
                                        startActivity(intent);
                                    }
                                }
                            });
                            // Three states are possible. Handled ("1") and needed shows the result
                            // block; unhandled ("0") and needed shows the editor and commit row;
                            // anything else hides all three. A null flag or need value throws
                            // NullPointerException, which is caught below.
                            if (eventListBean.getHandlFlg().equals("1")&&eventListBean.getNendHand().equals("需要")) {
                                rel_commite.setVisibility(View.GONE);
                                ed_handle.setVisibility(View.GONE);
                                rel_commited.setVisibility(View.VISIBLE);
                            } else if (eventListBean.getHandlFlg().equals("0")&&eventListBean.getNendHand().equals("需要")) {
                                rel_commited.setVisibility(View.GONE);
                                ed_handle.setVisibility(View.VISIBLE);
                                rel_commite.setVisibility(View.VISIBLE);
                            } else {
                                rel_commited.setVisibility(View.GONE);
                                rel_commite.setVisibility(View.GONE);
                                ed_handle.setVisibility(View.GONE);
                            }

                            // The voice row is visible only for a non-null, non-empty voiceUrl.
                            voiceUrl = eventListBean.getVoiceUrl();
                            if (voiceUrl!=null&&!voiceUrl.equals("")){
                                rel_voiceLine.setVisibility(View.VISIBLE);
                            }else {
                                rel_voiceLine.setVisibility(View.GONE);
                            }
                            // voiceLength must be a decimal integer of seconds; it sets the label
                            // and, through CommonsUtils.getVoiceLineWight, the strip width. A
                            // non-numeric value throws NumberFormatException after the label is
                            // already set.
                            voiceLength=eventListBean.getVoiceLength();
                            if (voiceLength!=null){
                                tv_second.setText(voiceLength+"s");
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iea_iv_voiceLine.getLayoutParams();
                                params.width = CommonsUtils.getVoiceLineWight(mContext,Integer.parseInt(voiceLength));
                                iea_iv_voiceLine.setLayoutParams(params);
                            }
                        }
                    } catch (NullPointerException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                // A successful commit shows the server reply, then closes the page.
                case 3:
                    String content = (String) msg.obj;
                    toast(content);
                    finish();
                    break;
                case 4:
                    // The percentage arrives boxed as an Integer in msg.obj.
                    int progress = (Integer) msg.obj;
                    String str = "视频下载中 " + progress + "%";
                    toast(str);
                    break;
            }
        }
    };

    /**
     * The first call creates mToast; later calls change its text and duration in place before
     * showing it again.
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
     * btn_commit and rel_commite behave the same: trimmed text is required, and blank or
     * whitespace-only input only shows a toast. Both image ids just hide the enlarged-image
     * overlay.
     */
    @OnClick({R.id.event_mess_commit_iv_back, R.id.btn_commit, R.id.rel_commite, R.id.rel_show_big_image, R.id.iv_show_big_image,R.id.iea_iv_voiceLine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.event_mess_commit_iv_back:
                finish();
                break;
            case R.id.btn_commit:
                if (ed_handle.getText().toString().trim().equals("")) {
                    toast("不能为空");
                } else {
                    EventCommit(ed_handle.getText().toString().trim());
                }
                break;
            case R.id.rel_commite:
                if (ed_handle.getText().toString().trim().equals("")) {
                    toast("不能为空");
                } else {
                    EventCommit(ed_handle.getText().toString().trim());
                }
                break;
            case R.id.iv_show_big_image:
                rel_show_big_image.setVisibility(View.GONE);
                break;
            case R.id.rel_show_big_image:
                rel_show_big_image.setVisibility(View.GONE);
                break;
            // Resets every registered animation to its first frame, restarts this one, then plays
            // voiceUrl on a new thread. With no voiceUrl, the animation still runs without audio.
            case R.id.iea_iv_voiceLine:
                resetAnim(animationDrawable);
                animationDrawable.start();
                if (voiceUrl!=null&&!voiceUrl.equals("")) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mPlayer.playUrl(voiceUrl);
                        }
                    }).start();
                }

                break;
        }
    }

    /**
     * 将所有语音动画重置到第一帧并停止
     */
    private void resetAnim(AnimationDrawable mAnimation) {
        // Only unseen drawables are added, which keeps the list free of duplicates. Every call
        // here passes animationDrawable, so the list holds at most one entry.
        if (!mAnimationDrawables.contains(mAnimation)) {
            mAnimationDrawables.add(mAnimation);
        }

        // Calling selectDrawable(0) before stop leaves each animation showing its first frame
        // instead of the frame it stopped on.
        for (AnimationDrawable frameAnim : mAnimationDrawables) {
            frameAnim.selectDrawable(0);
            frameAnim.stop();
        }

    }

    /**
     * Opens VideoPlayerActivity with the address under the "url" extra.
     */
    public void playVideo(String url) {
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Releases the MediaPlayer created in initView and nulls it, so the null check skips any later
     * release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
