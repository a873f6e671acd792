package com.lanlavel.dpsmart.manager;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Plays a voice note from its URL while its speaker animation runs; the animation goes back to
 * its first frame when the note ends or cannot be played.
 */
public class Player implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private final AnimationDrawable animationDrawable;
    /**
     * The note's length in seconds, as the server or the recorder gave it.
     */
    private final String voiceLength;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;

    public Player(AnimationDrawable animationDrawable, String voiceLength) {
        this.animationDrawable = animationDrawable;
        this.voiceLength = voiceLength;
    }

    /**
     * Blocks while the note is fetched and prepared; callers run it off the main thread.
     */
    public void playUrl(String url) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Log.e("Player", "cannot play " + url + " (" + voiceLength + "s)", e);
            stop();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stop();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stop();
        return true;
    }

    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (animationDrawable != null) {
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                }
            }
        });
    }
}
