/*
 * Shows one AlbumAudio record passed in the intent: type 0 is a picture, either single or a burst
 * whose comma-joined paths fill a horizontal strip, and any other type is a video played by a
 * MediaPlayer on a SurfaceView. Video playback runs surfaceCreated, then playUrl and prepareAsync,
 * then onPrepared. onPrepared starts the player and a polling thread that posts the position to
 * mHandler, which moves the seek bar and the time label. Boolean flags shared between lifecycle
 * callbacks, player callbacks and that thread decide whether to resume, seek or restart, and the
 * control bar hides itself five seconds after each show. Delete and share go through confirm
 * dialogs answered in doTask. Delete removes files, updates or deletes LitePal rows and lowers the
 * album directory counts.
 */
package com.lanlavel.dpsmart.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.MultiPicsAdapter;
import com.lanlavel.dpsmart.bean.AlbumAudio;
import com.lanlavel.dpsmart.bean.AlbumDir;
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.bean.DateUtil;
import com.lanlavel.dpsmart.bean.FileUtil;
import com.lanlavel.dpsmart.bean.ShareManager;
import com.lanlavel.dpsmart.bean.TaskTag;
import com.lanlavel.dpsmart.interfaces.OnOptionCallbackListener;
import com.lanlavel.dpsmart.interfaces.OnSelectPicListener;
import com.lanlavel.dpsmart.lib.DialogUtil;
import com.lanlavel.dpsmart.lib.MyHandler;
import com.lanlavel.dpsmart.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class CheckActivity extends AppCompatActivity implements
        OnOptionCallbackListener,
        OnSelectPicListener,
        SeekBar.OnSeekBarChangeListener,
        SurfaceHolder.Callback,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        View.OnClickListener {
    /**
     * Sent as msg.what; playback positions are never negative, so -1 cannot clash with the
     * position messages that share the handler.
     */
    private static final int HIDE_CONTROL_LAYOUT = -1;
    private boolean isFullScreen = false;
    /**
     * Volatile because the polling thread started in updateSeekBar reads these flags while the
     * main thread writes them.
     */
    private volatile boolean isPlay = false;
    /**
     * True while rela_ctrl is visible; refreshControlLayout flips it, and callers set it false
     * first to force a show.
     */
    private boolean isControl = false;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so only drags, not handler
     * updates, re-show the controls in onProgressChanged.
     */
    private boolean isSetProgress = false;
    /**
     * Set by onCompletion so the next play tap seeks to 0 instead of calling start at the end.
     */
    private boolean isPlayCom = false;
    /**
     * Stays true until the first onPrepared, and onStopTrackingTouch skips seeking while it is
     * true.
     */
    private boolean isFirstLoadVideo = true;
    private volatile boolean isPause = false;
    private volatile boolean isOnDestroy = false;

    @BindView(R.id.check_tv_timestamp)
    TextView tv_time;//时间
    @BindView(R.id.check_tv_device)
    TextView tv_device;//设备
    @BindView(R.id.check_tv_playlen)
    TextView tv_play_len;//播放时长
    @BindView(R.id.check_tv_type)
    TextView tv_type;//播放类型
    @BindView(R.id.check_iv_pic)
    ImageView iv_pic;//抓拍图
    @BindView(R.id.check_iv_play)
    ImageView iv_play;//抓拍图播放
    @BindView(R.id.check_iv_reverse)
    ImageView iv_reverse;//抓拍图逆序播放
    @BindView(R.id.check_iv_speed)
    ImageView iv_speed;//抓拍图播放速度
    @BindView(R.id.check_rela_continuous)
    RelativeLayout rela_cont;
    @BindView(R.id.check_rela_videoctrl)
    RelativeLayout rela_videoctrl;
    @BindView(R.id.check_rv_scroll)
    RecyclerView rv_scroll;
    @BindView(R.id.bar_iv_back)
    ImageView iv_back;//后退
    @BindView(R.id.bar_iv_share)
    ImageView share;//分享
    @BindView(R.id.bar_iv_delete)
    ImageView delete;//删除
    @BindView(R.id.check_surface_video)
    SurfaceView surfaceView;//视频播放view
    @BindView(R.id.check_iv_zoom)
    ImageView iv_zoom;//横竖屏切换
    @BindView(R.id.check_sb_progress)
    SeekBar seekBar;//进度条
    @BindView(R.id.check_tv_time_line)
    TextView tv_line;//时间轴
    @BindView(R.id.check_rela_video)
    RelativeLayout rela_video;
    @BindView(R.id.check_iv_play_central)
    ImageView iv_playCentral;//中间播放图标
    @BindView(R.id.check_rela_ctrl)
    RelativeLayout rela_ctrl;//底部控制布局


    /**
     * Full paths of the burst pictures built by generateSource, in strip order; only filled when
     * the picture record has a duration above 1.
     */
    private List<String> mSource;
    private SurfaceHolder mHolder;
    //音频管理器
    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    /**
     * The two halves of the "from / end" time label.
     */
    private String fromTime;
    private String endTime;
    /**
     * Path of the picture currently shown, or of the video; share, delete and the edit screen all
     * act on it.
     */
    private String mOptPath;
    private AlbumAudio mOptBean;
    private MultiPicsAdapter adapter;
    private Dialog custom;
    /**
     * Strip position of the shown burst picture, set by setPictureByPos and used by delete to find
     * that entry in the comma-joined path.
     */
    private int pathSplitIndex = 0;

    /**
     * Runs on the main thread: -1 toggles the control layout, and any other what is a playback
     * position in milliseconds that moves the seek bar.
     */
    private Handler mHandler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HIDE_CONTROL_LAYOUT) {
                refreshControlLayout();
            } else {
                tv_line.setText(fromTime + " / " + endTime);
                seekBar.setProgress(msg.what);
            }
        }
    };

    /**
     * ButterKnife.bind must run before initView, which reads the bound fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        Utils.initTranslucentStatus(this, R.color.blue);
        ButterKnife.bind(this);
        initView();
    }

    private void initVideoSize() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Integer math truncates before scaling: a width of 1085 gives 1085 / 10 = 108, times 6 =
        // 648 pixels high.
        params.height = getWidth() / 10 * 6;
        surfaceView.setLayoutParams(params);
    }

    /**
     * Registering this activity as callback is what starts playback, because surfaceCreated calls
     * playUrl.
     */
    private void initSurface() {
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Requires the "bean" extra set by actionStart, since every branch reads mOptBean at once.
     */
    private void initView() {
        delete.setVisibility(View.VISIBLE);
        share.setVisibility(View.VISIBLE);
        TextView title = (TextView) findViewById(R.id.bar_tv_title);
        custom = new Dialog(this, R.style.BottomDialogStyle);
        mOptBean = (AlbumAudio) getIntent().getSerializableExtra("bean");
        String path = mOptBean.getPath();
        int type = mOptBean.getType();
        if (type == 0) {
            title.setText("查看照片");
            iv_pic.setVisibility(View.VISIBLE);
            rela_videoctrl.setVisibility(View.GONE);
            rela_ctrl.setVisibility(View.GONE);
            tv_play_len.setVisibility(View.GONE);
            rela_video.setVisibility(View.GONE);
            // For pictures the duration is used as the picture count: the label shows it with
            // "连拍", and delete lowers it by one per removed picture.
            if (mOptBean.getDuration() > 1) {
                generateSource();
                adapter = new MultiPicsAdapter(this, mSource, this);
                rv_scroll.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                rv_scroll.setAdapter(adapter);
                tv_type.setText(mOptBean.getDuration() + "连拍");
                rela_cont.setVisibility(View.VISIBLE);
                // A burst path must contain a comma, or substring(0, -1) throws; the first entry
                // is a full path and is shown first.
                mOptPath = path.substring(0, path.indexOf(","));
            } else {
                tv_type.setText("抓拍图");
                rela_cont.setVisibility(View.GONE);
                mOptPath = path;
            }
            // BitmapFactory.decodeFile returns null for an unreadable file, which leaves the image
            // view empty.
            iv_pic.setImageBitmap(BitmapFactory.decodeFile(mOptPath));
        } else {
            mOptPath = path;
            mHolder = surfaceView.getHolder();
            mediaPlayer = new MediaPlayer();
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Keeps the screen awake while the video screen is open.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // isControl starts false, so this call shows the controls and queues the five-second
            // hide.
            refreshControlLayout();
            title.setText("查看视频");
            iv_pic.setVisibility(View.GONE);
            rela_video.setVisibility(View.VISIBLE);
            rela_cont.setVisibility(View.GONE);
            rela_videoctrl.setVisibility(View.VISIBLE);
            rela_ctrl.setVisibility(View.VISIBLE);
            tv_play_len.setVisibility(View.VISIBLE);
            tv_type.setText("录屏");
            fromTime = mOptBean.getTime();
            // Builds "date start ~ date end" using the same date on both sides, so a clip crossing
            // midnight still shows one date.
            StringBuilder builder = new StringBuilder(mOptBean.getDate()).append(" ").append(mOptBean.getTime()).append(" ~ ").
                    append(mOptBean.getDate());
            // Same getShiftHMS call that onProgressChanged makes with whole seconds, here shifted
            // by the record's duration.
            endTime = DateUtil.getShiftHMS(mOptBean.getTime(), mOptBean.getDuration());
            builder.append(" ").append(endTime);
            tv_line.setText(fromTime + " / " + endTime);
            tv_play_len.setText(builder);
            initVideoSize();
            // Listeners are set before surfaceCreated can run, so the player already has them when
            // prepareAsync completes.
            initSurface();
            seekBar.setOnSeekBarChangeListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
        }
        tv_device.setText(mOptBean.getBelong());
        String time2 = mOptBean.getDate() + " " + mOptBean.getTime();
        // The joined text must contain a colon, or substring throws; a time of 12:30:45 shows as
        // 12:30.
        time2 = time2.substring(0, time2.lastIndexOf(":"));
        tv_time.setText(time2);
    }

    /**
     * Toggles rela_ctrl. Showing it also restarts the hide timer, and the -1 message later lands
     * here with isControl true and hides it.
     */
    private void refreshControlLayout() {
        if (isControl) {
            rela_ctrl.setVisibility(View.INVISIBLE);
            isControl = false;
        } else {
            rela_ctrl.setVisibility(View.VISIBLE);
            isControl = true;
            // Dropping any pending hide first means each show gets a full five seconds instead of
            // the earlier deadline.
            mHandler.removeMessages(HIDE_CONTROL_LAYOUT);
            mHandler.sendEmptyMessageDelayed(HIDE_CONTROL_LAYOUT, 5000);
        }
    }

    /**
     * reset lets the same player be loaded again. prepareAsync returns at once and onPrepared
     * starts playback; an IOException is only printed, so playback then never starts.
     */
    private void playUrl(String videoUrl) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDisplay(mHolder);
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("TAG", "surfaceCreated");
        if (!isPause) {
            playUrl(mOptPath);
        } else {
            isPause = false;
            mediaPlayer.setDisplay(holder);
            if (isPlay) {
                mediaPlayer.start();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.e("TAG", "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e("TAG", "surfaceDestroyed");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is in milliseconds, so 65300 becomes 65 whole seconds added to the record's
        // start time to form the current time.
        fromTime = DateUtil.getShiftHMS(mOptBean.getTime(), seekBar.getProgress() / 1000);
        tv_line.setText(fromTime + " / " + endTime);
        // Handler updates also land here, but only a drag re-shows the controls and pushes the
        // hide back.
        if (isSetProgress) {
            isControl = false;
            Log.e("TAG", "onProgressChanged:refreshControlLayout");
            refreshControlLayout();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fromTime = DateUtil.getShiftHMS(mOptBean.getTime(), seekBar.getProgress() / 1000);
        tv_line.setText(fromTime + " / " + endTime);
        isSetProgress = true;
        isControl = false;
        refreshControlLayout();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSetProgress = false;
        isControl = false;
        refreshControlLayout();
        // Before the first onPrepared the player is not started, so the dragged position is not
        // sent to it.
        if (isFirstLoadVideo) {
            return;
        }
        //每次手动调整进度
        mediaPlayer.seekTo(seekBar.getProgress());
        fromTime = DateUtil.getShiftHMS(mOptBean.getTime(), seekBar.getProgress() / 1000);
        tv_line.setText(fromTime + " / " + endTime);
    }

    /**
     * Starts a thread that, while playing and not paused, posts the current position to mHandler
     * once a second until onDestroy sets isOnDestroy.
     */
    private void updateSeekBar() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isOnDestroy) {
                    if (isPlay && !isPause) {
                        try {
                            Message msg = new Message();
                            // The position travels in msg.what so the main thread can apply it to
                            // the seek bar.
                            msg.what = mediaPlayer.getCurrentPosition();
                            mHandler.sendMessage(msg);
                            Log.e("TAG", "while");
                            Thread.sleep(1000);  //设置线程的间隔时间
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        iv_playCentral.setBackgroundResource(R.mipmap.ic_videoctrl_central_play);
        isPlay = false;
        isPlayCom = true;
        isControl = false;
        Message msg = new Message();
        msg.what = mediaPlayer.getDuration();
        mHandler.sendMessage(msg);
        refreshControlLayout();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        isPlay = false;
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.e("TAG", "onBufferingUpdate,percent:" + percent);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        seekBar.setMax(mediaPlayer.getDuration());
        iv_playCentral.setBackgroundResource(R.mipmap.ic_videoctrl_central_pause);
        tv_line.setText(fromTime + " / " + endTime);
        mediaPlayer.start();
        isPlay = true;
        if (isFirstLoadVideo) {
            isFirstLoadVideo = false;
        }
        // Each prepare starts another polling thread; all of them stop only when isOnDestroy is
        // set.
        updateSeekBar();
    }

    @Override
    protected void onDestroy() {
        Log.e("TAG", "onDestroy");
        if (mOptBean.getType() == 1) {
            isOnDestroy = true;
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                isPlay = false;
            }
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Log.e("TAG", "onSeekComplete");
        if (!isPlay) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        if (mOptBean.getType() == 1) {
            isPause = true;
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (custom.isShowing()) {
            custom.dismiss();
        }

        if (mOptBean.getType() == 1) {
            if (isPause && isPlay && mHolder.getSurface().isValid()) {
                isPause = false;
                mediaPlayer.start();
            }
        }

    }

    @Override
    public void setPictureByPos(int clickPos) {
        pathSplitIndex = clickPos;
        mOptPath = mSource.get(clickPos);
        iv_pic.setImageBitmap(BitmapFactory.decodeFile(mOptPath));
    }

    /**
     * Only the first entry carries a directory; later entries are names in that directory, so
     * "/a/1.jpg,2.jpg" gives "/a/1.jpg" and "/a/2.jpg".
     */
    private void generateSource() {
        mSource = new ArrayList<>();
        String[] split = mOptBean.getPath().split(",");
        String dir = split[0].substring(0, split[0].lastIndexOf("/") + 1);
        mSource.add(split[0]);
        for (int i = 1; i < split.length; i++) {
            mSource.add(dir + split[i]);
        }
    }

    /**
     * Passes the record as the "bean" extra that initView requires.
     */
    public static void actionStart(Context context, AlbumAudio bean) {
        Intent intent = new Intent(context, CheckActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }


    @OnClick({R.id.check_iv_play, R.id.check_iv_reverse, R.id.check_iv_speed, R.id.bar_iv_back,
            R.id.bar_iv_share, R.id.bar_iv_delete, R.id.check_iv_zoom, R.id.check_iv_play_central,
            R.id.check_surface_video})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_iv_delete:
                DialogUtil.promptConfirm(new AlertDialog.Builder(this), "删除文件", "确定删除选中的文件?", this, TaskTag.DELETE);
                break;
            case R.id.bar_iv_share:
                promptShare();
                break;
            case R.id.check_surface_video:
                refreshControlLayout();
                break;
            case R.id.check_iv_play_central:
                // Pausing clears isPlay so the polling thread stops and onSeekComplete keeps the
                // player paused.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    isPlay = false;
                    iv_playCentral.setBackgroundResource(R.mipmap.ic_videoctrl_central_play);
                } else {
                    if (isPlayCom) {
                        // After completion the player is restarted through a seek: isPlay is set
                        // so onSeekComplete calls start at position 0.
                        mediaPlayer.seekTo(0);
                        isPlay = true;
                        isPlayCom = false;
                        iv_playCentral.setBackgroundResource(R.mipmap.ic_videoctrl_central_pause);
                    } else {
                        mediaPlayer.start();
                        isPlay = true;
                        iv_playCentral.setBackgroundResource(R.mipmap.ic_videoctrl_central_pause);
                    }
                }
                break;
            case R.id.check_iv_zoom:
                // isFullScreen is not changed here; onConfigurationChanged sets it when the new
                // orientation arrives.
                if (isFullScreen) {
                    //当前为全屏,切换竖屏
                    smallScreen();
                    iv_zoom.setBackgroundResource(R.mipmap.hengping);
                } else {
                    //当前为竖屏,切换横屏
                    fullScreen();
                    iv_zoom.setBackgroundResource(R.mipmap.shuping);
                }
                break;
        }
    }


    private void promptShare() {
        // Reuses the single dialog created in initView; four options go to onClick, and cancel
        // only dismisses.
        View view = LayoutInflater.from(this).inflate(R.layout.prompt_share, null);
        TextView contact = (TextView) view.findViewById(R.id.prompt_tv_contact);
        TextView wchat = (TextView) view.findViewById(R.id.prompt_tv_wechat);
        TextView qq = (TextView) view.findViewById(R.id.prompt_tv_qq);
        TextView event = (TextView) view.findViewById(R.id.prompt_tv_event);
        TextView cancel = (TextView) view.findViewById(R.id.prompt_tv_cancel);
        contact.setOnClickListener(this);
        wchat.setOnClickListener(this);
        qq.setOnClickListener(this);
        event.setOnClickListener(this);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom.dismiss();
            }
        });
        custom.setContentView(view);
        Window window = custom.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom sheet at 95% of screen width, 1080 giving 1026, lifted 20 pixels from the bottom
        // edge.
        lp.width = (int) (getWidth() * 0.95);
        lp.y = 20;
        window.setAttributes(lp);
        custom.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prompt_tv_contact:
                share(0, "", "contact");
                break;
            case R.id.prompt_tv_wechat:
                if (mOptBean.getType() == 1) {
                    share(0, "微信好友分享的说明", "wchat");
                } else {
                    DialogUtil.promptConfirm(new AlertDialog.Builder(this), null, "是否发送前编辑", this, TaskTag.SHARE_WCHAT);
                }
                break;
            case R.id.prompt_tv_qq:
                if (mOptBean.getType() == 1) {
                    share(0, "QQ好友分享的说明", "qq");
                } else {
                    DialogUtil.promptConfirm(new AlertDialog.Builder(this), null, "是否发送前编辑", this, TaskTag.SHARE_QQ);
                }
                break;
            case R.id.prompt_tv_event:
                if (mOptBean.getType() == 1) {
                    jump();
                } else {
                    DialogUtil.promptConfirm(new AlertDialog.Builder(this), null, "是否发送前编辑", this, TaskTag.CREATE_EVENT);
                }
                break;
        }
    }

    /**
     * Sends every file of the record: one path for a video or single picture, and every burst
     * picture rebuilt the same way as generateSource.
     */
    private void jump() {
        Intent intent = new Intent(this, CreateEventActivity.class);
        ArrayList<String> sources = new ArrayList<>();
        int type = mOptBean.getType();
        if (type == 1) {
            sources.add(mOptBean.getPath());
        } else {
            if (mOptBean.getDuration() > 1) {
                String[] split = mOptBean.getPath().split(",");
                String dir = split[0].substring(0, split[0].lastIndexOf("/") + 1);
                sources.add(split[0]);
                for (int i = 1; i < split.length; i++) {
                    sources.add(dir + split[i]);
                }
            } else {
                sources.add(mOptBean.getPath());
            }
        }
        intent.putExtra("path", sources);
        startActivity(intent);
    }

    /**
     * Shares only mOptPath, so a burst shares just the picture on screen.
     */
    private void share(int type, String s, String channel) {
        Toast.makeText(this, "请稍后", Toast.LENGTH_SHORT).show();
        String path = mOptPath;
        List<String> paths = new ArrayList<>();
        paths.add(path);
        ShareManager manager = new ShareManager(this);
        manager.setShareImage(type, paths, s, channel);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //当横竖屏切换时,调用此方法
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //当前为横屏,切换全屏
            Log.e("TAG", "当前屏幕为横屏");
            isFullScreen = true;
            fullScreen();
            iv_zoom.setBackgroundResource(R.mipmap.shuping);
        } else {
            Log.e("TAG", "当前屏幕为竖屏");
            isFullScreen = false;
            smallScreen();
            iv_zoom.setBackgroundResource(R.mipmap.hengping);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mOptBean.getType() == 0) {
                    finish();
                } else {
                    if (isFullScreen) {
                        smallScreen();
                    } else {
                        finish();
                    }
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void fullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        showFullSurface();
    }

    private void smallScreen() {
        // The mask covers only FLAG_FULLSCREEN, so this clears that flag and leaves
        // FLAG_FORCE_NOT_FULLSCREEN unset.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        showSmallSurface();
    }

    private void showFullSurface() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(params);
    }

    private void showSmallSurface() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.height = getWidth() / 10 * 6;
        surfaceView.setLayoutParams(params);
    }

    @SuppressWarnings("deprecation")
    private int getWidth() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * dir must contain a slash: its first segment selects the rows whose cate matches, and the
     * first "全部" row is added. Level-0 rows are always updated; deeper rows only when dir ends
     * with their title. For "A/B", a title "B" row is updated and a title "C" row is skipped.
     */
    private void updateDir(String dir, String prePath, int num) {
        List<AlbumDir> dirs = LitePal.where("cate = ?", dir.substring(0, dir.indexOf("/"))).find(AlbumDir.class);
        List<AlbumDir> dirAll = LitePal.where("cate = ?", "全部").find(AlbumDir.class);
        dirs.add(dirAll.get(0));
        for (AlbumDir d : dirs) {
            if (d.getLevel() != 0) {
                if (!dir.endsWith(d.getTitle())) {
                    continue;
                }
            }
            d.setCount(d.getCount() - num);
            d.setPrePath(prePath);
        }
        LitePal.saveAll(dirs);
    }

    @Override
    public void doTask(boolean switchValue, TaskTag task) {
        switch (task) {
            case DELETE:
                // Declining the delete does nothing.
                if (!switchValue) {
                    return;
                }
                //是否能删除
                boolean canDel = false;
                //预览路径
                String prePath = null;
                CommonUtil.toast(this, "正在处理...");
                int type = mOptBean.getType();
                if (type == 0) {
                    // A single picture is deleted like a video: file, then database row, then the
                    // preview becomes the first remaining record with the same belong.
                    if (mOptBean.getDuration() <= 1) {
                        if (FileUtil.delete(mOptBean.getPath())) {
                            // Lowering the count to 0 makes the check after deletion finish the
                            // screen.
                            mOptBean.setDuration(mOptBean.getDuration() - 1);
                            int res = LitePal.delete(AlbumAudio.class, mOptBean.getId());
                            canDel = res > 0;
                            List<AlbumAudio> list = LitePal.where("belong = ? and type > ?", mOptBean.getBelong(), "-1").find(AlbumAudio.class);
                            if (list != null && list.size() > 0) {
                                prePath = list.get(0).getPath();
                            }
                        }
                    } else {
                        // A burst keeps its row: only the shown picture's file is removed and the
                        // comma-joined path is rewritten.
                        String file = mOptPath;
                        if (FileUtil.delete(file)) {
                            // For "d/1.jpg,2.jpg,3.jpg" and pathSplitIndex 1, the loop leaves pos
                            // at 14, just past the comma after "2.jpg". For index 0 pos is 8, so
                            // cutting "1.jpg," gives "d/2.jpg,3.jpg" and keeps the directory.
                            String path = mOptBean.getPath();
                            int pos = 0;
                            for (int i = 0; i <= pathSplitIndex; i++) {
                                pos = path.indexOf(",", pos);
                                pos += 1;
                            }
                            mOptBean.setDuration(mOptBean.getDuration() - 1);
                            //从列表中移除已删除的路径
                            mSource.remove(file);
                            // After removal the first remaining picture becomes the shown path.
                            mOptPath = mSource.get(0);
                            // With one picture left, the path becomes that picture's full path
                            // alone.
                            if (mOptBean.getDuration() == 1) {
                                mOptBean.setPath(mOptPath);
                            } else {
                                //生成新的路径
                                String name = file.substring(file.lastIndexOf("/") + 1);
                                //去除名字加","的长度
                                int len = name.length() + 1;
                                // Cuts len characters ending at pos. In the example above, the deleted
                                // name "2.jpg" gives len 6, so substring(0, 8) +
                                // substring(14) yields "d/1.jpg,3.jpg". The last entry has no
                                // following comma, so pos ends at 0 and the comma before it is cut
                                // with its name from the end.
                                String newPath = pos > 0 ? path.substring(0, pos - len) + path.substring(pos)
                                        : path.substring(0, path.length() - len);
                                mOptBean.setPath(newPath);
                            }
                            // Saves the shortened path and count; success is a positive number of
                            // updated rows.
                            int res = mOptBean.update(mOptBean.getId());
                            canDel = res > 0;
                            // Preview is the entry after the deleted one, wrapping: deleting index
                            // 1 of three leaves two, and (1 + 1) % 2 picks entry 0.
                            prePath = mSource.get((pathSplitIndex + 1) % mSource.size());
                            adapter.resetClickPos();
                            tv_type.setText(mOptBean.getDuration() + "连拍");
                        }
                    }
                } else {
                    if (FileUtil.delete(mOptBean.getPath())) {
                        int res = LitePal.delete(AlbumAudio.class, mOptBean.getId());
                        canDel = res > 0;
                        List<AlbumAudio> list = LitePal.where("belong = ? and type > ?", mOptBean.getBelong(), "-1").find(AlbumAudio.class);
                        if (list != null && list.size() > 0) {
                            prePath = list.get(0).getPath();
                        }
                    }
                }
                if (canDel) {
                    CommonUtil.toast(this, "删除成功!");
                    updateDir(mOptBean.getBelong(), prePath, 1);
                    // A video or the last picture of a record leaves nothing to show, so the
                    // screen closes.
                    if (mOptBean.getType() == 1 || mOptBean.getDuration() == 0) {
                        finish();
                    }
                }
                break;
            case SHARE_WCHAT:
                // "No" shares the picture as is; "yes" opens the edit screen with the same caption
                // and channel.
                if (!switchValue) {
                    share(0, "微信好友分享的说明", "wchat");
                } else {
                    DoodleActivity.actionStart(this, mOptPath, "微信好友分享的说明", "wchat", 0, true, mOptBean);
                }
                break;
            case SHARE_QQ:
                if (!switchValue) {
                    share(0, "QQ好友分享的说明", "qq");
                } else {
                    DoodleActivity.actionStart(this, mOptPath, "QQ好友分享的说明", "qq", 0, true, mOptBean);
                }
                break;
            case CREATE_EVENT:
                if (!switchValue) {
                    jump();
                } else {
                    DoodleActivity.actionStart(this, mOptPath, "创建事件", "event", 1, true, mOptBean);
                }
                break;
        }
    }
}
