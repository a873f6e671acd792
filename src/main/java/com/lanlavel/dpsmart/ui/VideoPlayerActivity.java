/*
 * Plays the video named by the "url" extra and first downloads it into download/video on external
 * storage, unless a file with the same name is already there. During the download a cover image
 * loaded with Glide and a progress bar are shown. On success the download callback records the
 * path and posts to myHandler, which starts playback on the main thread. Pause and resume save and
 * restore the position and playing state, onDestroy cancels the download, a playback error toasts
 * and closes the activity, and completion shows the play button again so a tap replays mPath.
 */
package com.lanlavel.dpsmart.ui;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.net.DownloadUtil;
import com.lanlavel.dpsmart.utils.Utils;
import com.bumptech.glide.Glide;

import java.io.File;

public class VideoPlayerActivity extends AppCompatActivity implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    @BindView(R.id.video)
    VideoView video;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.play_video)
    ImageView playVideo;
    @BindView(R.id.progress_download)
    ProgressBar progressDownload;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    private MediaController mMediaController;
    /**
     * -1 means no position is saved; onResume restores only a value of 0 or more set by onPause,
     * then resets it.
     */
    private int mPositionWhenPaused = -1;
    private boolean mPlayingWhenPaused;
    private String url;
    private String mPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // 设置媒体控制条
        mMediaController = new MediaController(this);
        progressDownload.setProgress(0);
        video.setBackgroundColor(Color.BLACK);
        // 视频播放结束回调函数
        video.setOnCompletionListener(this);
        // 视频资源准备完毕回调函数
        video.setOnPreparedListener(this);
        // 视频播放失败回调函数
        video.setOnErrorListener(this);
        // 设置控制条
        video.setMediaController(mMediaController);

        url = getIntent().getStringExtra("url");
        // An empty or missing url shows a toast and finishes after a short pause, with no
        // download.
        if (!TextUtils.isEmpty(url)) {
            downVideo(url);
        } else {
            Toast.makeText(this, "URL为空，请重试", Toast.LENGTH_SHORT).show();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            finish();
        }

    }

    private void setDownloadUI() {
        progressDownload.setVisibility(View.VISIBLE);
        tvProgress.setVisibility(View.VISIBLE);
        image.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        // The position and playing state are read before pause, since after pausing isPlaying
        // would report false.
        mPositionWhenPaused = video.getCurrentPosition();
        mPlayingWhenPaused = video.isPlaying();
        video.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // video is nulled here, and myHandler checks it, so a late download success cannot start
        // playback after destroy.
        DownloadUtil.get().cancel();
        mMediaController = null;
        video = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        if (mPositionWhenPaused >= 0) {
            video.seekTo(mPositionWhenPaused);
            // Playback restarts only if the video was playing at pause; otherwise the view just
            // holds the saved position.
            if (mPlayingWhenPaused) {
                video.start();
            }
            mPositionWhenPaused = -1;
        }
        super.onResume();
    }

    @OnClick({R.id.back, R.id.play_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.play_video:
                playVideo();
                playVideo.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void playVideo() {
        // An empty mPath means there is no local file yet, so the tap does nothing; once it is
        // set, the progress UI and cover are hidden and the file plays.
        if (!TextUtils.isEmpty(mPath)) {
            progressDownload.setVisibility(View.GONE);
            tvProgress.setVisibility(View.GONE);
            video.setVideoPath(mPath);
            video.start();
            image.setVisibility(View.GONE);
        }
    }

    public void downVideo(String url) {
        File path = new File(Environment.getExternalStorageDirectory(), "download/video");
        // The local name is the url's last path segment, so a url ending in /v/a.mp4 gives
        // download/video/a.mp4. mPath is set before the download starts, and onDownloadFailed
        // deletes whatever file exists at that path.
        File file = new File(path.getAbsolutePath(), url.substring(url.lastIndexOf("/") + 1));
        mPath = file.getAbsolutePath();
        if (file.exists()) {
            playVideo();
            return;
        }

        // 视频封面图与视频同名，扩展名为jpg
        String imageUrl = url.replace("mp4", "jpg");
        Glide.with(this)
                .load(imageUrl)
                .into(image);

        DownloadUtil.get().download(url, "download/video", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                Log.v("playVideo", "onDownloadSuccess = " + path);
                mPath = path;
                Message msg = Message.obtain();
                msg.what = 1;
                myHandler.sendMessage(msg);
            }

            @Override
            public void onDownloading(int progress) {
                // The update goes through runOnUiThread because it touches views; a progress of 42
                // shows as 42%.
                runOnUiThread(() -> {
                    progressDownload.setProgress(progress);
                    tvProgress.setText(progress + "%");
                });
            }

            @Override
            public void onDownloadFailed() {
                Log.v("playVideo", "onDownloadFailed");
                // Deleting the file left after a failed download means the next visit downloads
                // again instead of playing a partial file.
                if (mPath != null) {
                    File fileDelete = new File(mPath);
                    if (fileDelete.exists()) {
                        fileDelete.delete();
                    }
                }
            }
        });
    }

    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {   //handleMessage到主线程中取执行
            super.handleMessage(msg);
            if (msg.what == 1 && video != null) {
                playVideo();
            }
        }
    };


    @Override
    public void onCompletion(MediaPlayer mp) {
        if (playVideo != null) {
            playVideo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // 资源错误
        Log.v("onError", " what = " + what);
        Utils.toast(this, "播放失败");
        finish();
        // Returning true marks the error as handled, so VideoView does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // The black background set in init stays until the first frame renders, then turns
                // transparent so the frames show; other info events return false.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    video.setBackgroundColor(Color.TRANSPARENT);
                    return true;
                }
                return false;
            }
        });

    }
}
