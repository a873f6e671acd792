/*
 * Shows live video for one camera channel taken from a list of patrol entries, and lets a scroll
 * gesture on the video step through that list. onCreate reads the server domain, port and patrol
 * list from ConnectionManager, initView loads the entry at index number and sets up the NetSdk and
 * the surface view, and init posts message 1 so the handler logs in and starts playback. Message 2
 * then installs a disconnect listener. Each scroll or disconnect stops the current stream through
 * onStopChnLive, and a scroll then plays the next entry's channel. mPlayGen, changed under the
 * activity's lock, lets a stop cancel any play thread that has not yet entered its synchronized
 * block.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.PatrolListBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.xm.ChnInfo;
import com.xm.DevInfo;
import com.xm.GlobalData;
import com.xm.NetSdk;
import com.xm.utils.OutputDebug;
import com.xm.video.MySurfaceView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SplitScreenActivity extends AppCompatActivity {
    @BindView(R.id.iv_four)
    ImageView iv_four;
    @BindView(R.id.iv_nine)
    ImageView iv_nine;
    @BindView(R.id.rel_one)
    RelativeLayout rel_one;
    @BindView(R.id.progress_one)
    ProgressBar progress_one;
    @BindView(R.id.mySurfaceView)
    MySurfaceView mySurfaceView;
    /**
     * Zero-based channel of the current entry: the bean's channel string minus one, so "3" becomes
     * 2. onReview may later replace it with the clamped ChannelNo.
     */
    private int channel;
    private Context mContext;
    //域名
    private String mapNetDomain;
    //端口号
    private String mapNetPort;
    private List<PatrolListBean> patroltList;
    private PatrolListBean patrolBean;
    private String serial;
    private String password;
    /**
     * Index into patroltList of the entry being shown; starts at 0 and wraps at both ends when
     * scrolled.
     */
    private int number = 0;

    /**
     * 设备相关信息类
     */
    private DevInfo mDevInfo = new DevInfo();
    /**
     * Copy of the socket style chosen in onLogin, passed again as the last argument of
     * onLoginDevNat.
     */
    private int mSocketStyle = 0;
    /**
     * Stream type placed in every ChnInfo that play builds.
     */
    private int miStreamType = 1;
    private boolean mbPTZ = false;
    /**
     * Bound to the looper of the thread that constructs the activity, which is the main thread, so
     * the view calls below run there. Message 3 hides the single-view progress bar after playback
     * has started.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //登录并开始播放
                case 1:
                    onLogin();
                    play();
                    // Message 2 is queued only after onLogin has returned, so GlobalData.mLoginId
                    // already holds this login's result when case 2 reads it.
                    Message dMessage = Message.obtain();
                    dMessage.what = 2;
                    myHandler.sendMessage(dMessage);
                    break;
                case 2:
                    // A login id of 0 counts as failure: no disconnect listener is installed and
                    // only a toast is shown.
                    if (GlobalData.mLoginId != 0) {
                        mNetSdk.setOnDisConnectListener(new NetSdk.OnDisConnectListener() {
                            @Override
                            public void onDisConnect(int arg0, long loginId, byte[] arg2, long arg3) {
                                // Only a disconnect of the current login resets the global id to 0
                                // and calls setReceiveCompleteVData(0, false). For any other login
                                // id the stream is still stopped.
                                if (loginId == GlobalData.mLoginId) {
                                    onStopChnLive();
                                    GlobalData.mLoginId = 0;
                                    mNetSdk.setReceiveCompleteVData(0, false);
                                } else {
                                    onStopChnLive();
                                }
                            }
                        });
                    } else {
                        toast("登录失败");
                    }
                    break;
                case 3:
                    progress_one.setVisibility(View.GONE);
                    break;
            }
        }
    };


    /**
     * Tap callback for the surface view; it only logs the event.
     */
    private MySurfaceView.MyOneCallBack myOneCallBack = new MySurfaceView.MyOneCallBack() {
        @Override
        public void onClick(int arg0, MotionEvent arg1) {
            Log.v("zk", "arg1 = " + arg1);
        }
    };


    private MySurfaceView.OnPTZScrollListener onPTZScrollListener = new MySurfaceView.OnPTZScrollListener() {
        @Override
        public void onPTZScroll(int direction) {
            // Negative directions are ignored, and mbPTZ being true also blocks switching.
            if (direction >= 0) {
                if (mbPTZ) {
                    return;
                }

                // Directions 0, 2, 4 and 5 move forward; any other non-negative direction moves
                // backward. With three entries, forward from index 2 wraps to 0 and backward from
                // 0 wraps to 2. An empty list leaves no valid index, so get below throws.
                if (direction == 0 || direction == 2 || direction == 4 || direction == 5) {
                    //概览图index自增，越界回到首个
                    if (number >= patroltList.size() - 1) {
                        number = 0;
                    } else {
                        number++;
                    }
                } else {
                    //概览图index自减，越界回到末个
                    if (number <= 0) {
                        number = patroltList.size() - 1;
                    } else {
                        number--;
                    }
                }

                // The old stream is stopped first, which also bumps mPlayGen, so any play still
                // pending for the previous entry gives up.
                onStopChnLive();
                progress_one.setVisibility(View.VISIBLE);
                patrolBean = patroltList.get(number);
                // serial and password are not reread here, so the new entry's channel is played
                // over the existing login.
                channel = Integer.parseInt(patrolBean.getChannel().getChannel()) - 1;
                play();
            }
        }
    };
    @BindView(R.id.tab_four)
    TableLayout tab_four;
    @BindView(R.id.tab_nine)
    TableLayout tab_nine;
    @BindView(R.id.progress_four1)
    ProgressBar progress_four1;
    @BindView(R.id.progress_four2)
    ProgressBar progress_four2;
    @BindView(R.id.progress_four3)
    ProgressBar progress_four3;
    @BindView(R.id.progress_four4)
    ProgressBar progress_four4;
    @BindView(R.id.mySurfaceView_four1)
    MySurfaceView mySurfaceView_four1;
    @BindView(R.id.mySurfaceView_four2)
    MySurfaceView mySurfaceView_four2;
    @BindView(R.id.mySurfaceView_four3)
    MySurfaceView mySurfaceView_four3;
    @BindView(R.id.mySurfaceView_four4)
    MySurfaceView mySurfaceView_four4;
    @BindView(R.id.mySurfaceView_nine1)
    MySurfaceView mySurfaceView_nine1;
    @BindView(R.id.mySurfaceView_nine2)
    MySurfaceView mySurfaceView_nine2;
    @BindView(R.id.mySurfaceView_nine3)
    MySurfaceView mySurfaceView_nine3;
    @BindView(R.id.mySurfaceView_nine4)
    MySurfaceView mySurfaceView_nine4;
    @BindView(R.id.mySurfaceView_nine5)
    MySurfaceView mySurfaceView_nine5;
    @BindView(R.id.mySurfaceView_nine6)
    MySurfaceView mySurfaceView_nine6;
    @BindView(R.id.mySurfaceView_nine7)
    MySurfaceView mySurfaceView_nine7;
    @BindView(R.id.mySurfaceView_nine8)
    MySurfaceView mySurfaceView_nine8;
    @BindView(R.id.mySurfaceView_nine9)
    MySurfaceView mySurfaceView_nine9;
    private int fourNumber = 0;
    private int nineNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_screen);
        // ButterKnife.bind must run before initView, which uses mySurfaceView and, through the
        // handler, progress_one.
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;

        // The server address and patrol list come from the shared ConnectionManager. The list must
        // be non-empty, because initData reads the entry at index number (0) straight away.
        mapNetDomain = ConnectionManager.getInstance().getDomainName();
        mapNetPort = ConnectionManager.getInstance().getPort();
        patroltList = ConnectionManager.getInstance().getPatroltList();

        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.v("zk", "onStart");
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Alarm messages, enabled with false in initView, are turned off with true here, and the
        // live stream is closed. onStart does not reopen either.
        mNetSdk.onStopAlarmMsg(true);
        onStopChnLive();
    }

    /**
     * 停止播放
     */
    private synchronized void onStopChnLive() {
        // Bumping the generation under the activity lock makes a play thread that has not yet
        // entered its synchronized block return without opening a stream.
        mPlayGen++;
        mySurfaceView.onStop();

        // A handle of 0 means no open stream, so repeated stops call onStopRealPlay at most once
        // per opened stream.
        if (mplayhandles != 0) {
            mNetSdk.onStopRealPlay(mplayhandles);
            mplayhandles = 0;
        }
    }

    private void initData() {
        // Loads the entry at number; a non-numeric channel string makes parseInt throw.
        patrolBean = patroltList.get(number);
        channel = Integer.parseInt(patrolBean.getChannel().getChannel()) - 1;
        serial = patrolBean.getVideo().getSerialNum();
        password = patrolBean.getVideo().getPassword();
    }

    private void initView() {
        initData();

        // The SDK is initialized and its instance fetched before the surface view is set up or any
        // login is attempted.
        NetSdk.DevInit();
        mNetSdk = NetSdk.getInstance();
        mNetSdk.onStopAlarmMsg(false);

        mySurfaceView.init(mContext, channel);
        mySurfaceView.setOneCallBack(myOneCallBack);
        mySurfaceView.setWndTouchType(1);
        mySurfaceView.setOnPTZScrollListener(onPTZScrollListener);

        init();
    }

    private void init() {
        // Message 1 is posted from a new thread but handled on the handler's thread, so login and
        // play begin only after onCreate has returned.
        new Thread() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                myHandler.sendMessage(message);
            }
        }.start();
    }

    private void onLogin() {
        mDevInfo.Ip = mapNetDomain;
        // An empty port string falls back to 9500; any other value must parse as an int.
        mDevInfo.TCPPort = (mapNetPort.equals("") ? 9500 : Integer.parseInt(mapNetPort));
        mDevInfo.UserName = serial.getBytes();
        mDevInfo.PassWord = password;

        // A domain of exactly 16 letters or digits uses socket style 2. Anything else, such as a
        // host name containing dots, uses 0.
        if (isSn(mDevInfo.Ip)) {
            mDevInfo.Socketstyle = 2;
        } else {
            mDevInfo.Socketstyle = 0;
        }
        mSocketStyle = mDevInfo.Socketstyle;

        int[] pError = new int[1];
        // The returned id is stored globally, where handler case 2 and the disconnect listener
        // compare against it.
        GlobalData.mLoginId = mNetSdk.onLoginDevNat(channel, mDevInfo, pError, mSocketStyle);
        mNetSdk.SetupAlarmChan(GlobalData.mLoginId);
        mNetSdk.SetAlarmMessageCallBack();
        OutputDebug.OutputDebugLogE("DemoMainActivity", "chnNum:" + this.mDevInfo.DigChannel);

    }

    /**
     * 播放
     */
    private void play() {
        // The generation is captured before the thread starts. If onStopChnLive runs in between,
        // the check below sees a different value and the thread exits.
        final int playGen = mPlayGen;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ChnInfo mChnInfo = new ChnInfo();
                mChnInfo.nStream = miStreamType;
                // A channel at or above the device's channel count falls back to 0; for example,
                // channel 5 on a 4-channel device plays channel 0.
                if (channel >= mDevInfo.getAllChnNum()) {
                    mChnInfo.ChannelNo = 0;
                } else {
                    mChnInfo.ChannelNo = channel;
                }
                // Opening the stream under the same lock as onStopChnLive means a stop lands
                // either before this block, cancelling it, or after it, closing the handle it
                // opened.
                synchronized (SplitScreenActivity.this) {
                    if (playGen != mPlayGen) {
                        return;
                    }
                    onReview(mChnInfo);

                    mySurfaceView.setAudioCtrl(1);
                    mySurfaceView.onPlay();
                    mNetSdk.setReceiveCompleteVData(channel, true);
                }
                // The progress bar is hidden 2000 ms after the stream starts. A cancelled play
                // returns before this point and leaves the bar as it is.
                Message message = Message.obtain();
                message.what = 3;
                myHandler.sendMessageDelayed(message, 2000);
            }
        }).start();
    }

    /**
     * Handle of the open real-play stream, or 0 when there is none; set by onReview and cleared by
     * onStopChnLive.
     */
    private long mplayhandles;
    /**
     * Incremented by every onStopChnLive; a play() started before the latest stop does not start.
     */
    private int mPlayGen;
    private void onReview(ChnInfo info) {
        // onRealPlay receives channel as it stood before clamping. Only afterwards is channel set
        // to the ChannelNo chosen in play, and the later setReceiveCompleteVData call uses that
        // value.
        mplayhandles = mNetSdk.onRealPlay(this.channel, GlobalData.mLoginId, info);
        mNetSdk.SetVBufferCount(30);
        mNetSdk.setDataCallback(mplayhandles);
        mySurfaceView.initData();
        channel = info.ChannelNo;
    }

    /**
     * True only when the whole string is 16 ASCII letters or digits. Strings of 15 or 17
     * characters, or any containing a dot, give false.
     */
    public static boolean isSn(String email) {
        String regex = "^[A-Za-z0-9]{16}$";
        return isPatternMatches(email, regex);
    }

    public static boolean isPatternMatches(String input, String regex) {
        boolean rslt = false;
        // The pattern is compiled on every call, and matches requires the entire input to fit, not
        // just part of it.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        if (matcher.matches()) {
            rslt = true;
        }
        return rslt;
    }

    private Toast mToast;
    private int splitScreen = 1;
    private NetSdk mNetSdk = null;

    /**
     * One Toast is kept and reused, so a new message replaces the text of the toast already shown
     * instead of queueing another.
     */
    private void toast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
