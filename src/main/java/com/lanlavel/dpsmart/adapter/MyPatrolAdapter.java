/*
 * Shows one live camera video per ViewPager page for a list of patrol entries. Each new page is
 * inflated and then goes through init, which sets the channel, surface, recording path and audio,
 * and onLogin, which logs in to the device. A 500 ms delayed handler message then checks the login
 * and starts play on a worker thread. play opens the real-time stream and later hides the spinner.
 * All pages share one surface, progress bar, channel and play handle, which always refer to the
 * most recently instantiated page. The login id is kept globally in GlobalData.
 */
package com.lanlavel.dpsmart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.PatrolListBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.xm.ChnInfo;
import com.xm.DevInfo;
import com.xm.GlobalData;
import com.xm.NetSdk;
import com.xm.audio.AudioParam;
import com.xm.audio.VoiceIntercom;
import com.xm.utils.OutputDebug;
import com.xm.video.MySurfaceView;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 视频adapter
 */
public class MyPatrolAdapter extends PagerAdapter {

    private List<PatrolListBean> patroltList;
    private Context context;
    /**
     * Overwritten by every instantiateItem, so it refers to the last page the pager created, which
     * may be a neighbour rather than the visible page.
     */
    private MySurfaceView mySurfaceView;
    private ProgressBar mProgressBar;
    /**
     * Zero-based channel, for example "3" gives 2. onReview overwrites it with the channel
     * actually played.
     */
    private int channel;
    private Toast mToast;
    private String domainName;
    private String port;
    private String serial;
    private String password;

    private NetSdk mNetSdk = null;
    private int miStreamType = 1;
    private DevInfo mDevInfo = new DevInfo();
    private VoiceIntercom mVoiceIntercom = null;
    private int mSocketStyle = 0;

    /**
     * Handle returned by onRealPlay. 0 means no stream is open.
     */
    private long mplayhandles;

    public MyPatrolAdapter(Context context, List<PatrolListBean> patroltList) {
        this.patroltList = patroltList;
        this.context = context;
        // The SDK is initialised before the shared instance is fetched and used.
        NetSdk.DevInit();
        mNetSdk = NetSdk.getInstance();
        mNetSdk.onStopAlarmMsg(false);
        // Port and domain are read once here, so later changes in ConnectionManager do not reach
        // this adapter.
        port = ConnectionManager.getInstance().getPort();
        domainName = ConnectionManager.getInstance().getDomainName();
    }

    private void showFullSurface() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mySurfaceView.setLayoutParams(params);
    }

    /**
     * 初始化摄像头
     */
    private void init(int position) {
        // A non-numeric channel throws NumberFormatException. A channel of "0" gives -1, which
        // shows the toast and skips surface and audio setup, yet login still proceeds.
        channel = Integer.parseInt(patroltList.get(position).getChannel().getChannel()) - 1;
        if (channel <0){
            Toast.makeText(context, "不存在该摄像头", Toast.LENGTH_SHORT).show();
        }else {
            mySurfaceView.init(context,channel);
            //录像存储路径
            String dirPath = Environment.getExternalStorageDirectory() + File.separator + "demoRecord";
            //通道便于管理，路径在根路径下有通道的命名
            dirPath = dirPath + File.separator + "channel"
                    + channel;
            mySurfaceView.initRecord(dirPath);


            //////////初始化音频对象
            AudioParam params = getAudioParam();
            mVoiceIntercom = new VoiceIntercom(myHandler, params, context);
        }
        // Read in both branches because onLogin always needs the serial and password.
        serial = patroltList.get(position).getVideo().getSerialNum();
        password = patroltList.get(position).getVideo().getPassword();
    }

    @Override
    public int getCount() {
        return patroltList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rootView = View.inflate(context, R.layout.item_one_screen, null);
        mySurfaceView = (MySurfaceView) rootView.findViewById(R.id.mySurfaceView_one);
        showFullSurface();
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.pbLarge);
        mProgressBar.setVisibility(View.VISIBLE);
        // init must run before onLogin, which reads the channel, serial and password that init
        // sets.
        init(position);
        onLogin();
        container.addView(rootView);
        return rootView;
    }

    /**
     * 登录
     */
    private void onLogin() {
        mDevInfo.Ip = domainName;
        // An empty port falls back to 9500, and "8000" gives 8000. A non-numeric port throws.
        mDevInfo.TCPPort = port.equals("")?9500:Integer.parseInt(port);
        mDevInfo.UserName = serial.getBytes();
        mDevInfo.PassWord = password;
        // A 16-character alphanumeric host is treated as a device serial and uses socket style 2.
        // A dotted IP address or a domain name uses style 0.
        if (isSn(mDevInfo.Ip)){
            mDevInfo.Socketstyle = 2;
        }else {
            mDevInfo.Socketstyle = 0;
        }
        mSocketStyle = mDevInfo.Socketstyle;
        int[] error = new int[1];
        // The error array receives the SDK's error code, but only the returned login id is checked
        // later, in handler case 3.
        GlobalData.mLoginId = mNetSdk.onLoginDevNat(channel, mDevInfo, error, mSocketStyle);
        mNetSdk.SetupAlarmChan(GlobalData.mLoginId);
        mNetSdk.SetAlarmMessageCallBack();
        //输出mdev中的数字通道数，以便于区分是否为nvr主机还是IPC,根据DigChannel的值来判别
        OutputDebug.OutputDebugLogE("DemoMainActivity", "chnNum:" + mDevInfo.DigChannel);
        Message msg = Message.obtain();
        msg.what = 3;
        // The login result is checked 500 ms later on the handler's thread.
        myHandler.sendMessageDelayed(msg,500);
    }

    public static boolean isSn(String text){
        String pattern1 = "^[A-Za-z0-9]{16}$";
        return isPatternMatches(text, pattern1);
    }

    /**
     * matches() requires the whole text to match. A null text throws NullPointerException.
     */
    public static boolean isPatternMatches(String text, String pattern){
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(text);
        if(m.matches()){
            return true;
        }
        return false;
    }
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager destroy and recreate every page on
        // notifyDataSetChanged, which runs init and login again.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        MySurfaceView surfaceView = (MySurfaceView) ((View) object).findViewById(R.id.mySurfaceView_one);
        // Only the page holding the shared surface owns the live stream handle. Any other page
        // just has its surface stopped.
        if (surfaceView == mySurfaceView) {
            onStopChnLive();
        } else if (surfaceView != null) {
            surfaceView.onStop();
        }
        container.removeView((View) object);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 停止实时监视
     */
    private void onStopChnLive() {
        mySurfaceView.onStop();// 停止播放
        // The handle is reset to 0 so the stream is stopped only once even if this runs again.
        if (mplayhandles != 0) {
            mNetSdk.onStopRealPlay(mplayhandles);
            mplayhandles = 0;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1: {// 提示消息
                    String obj = (String) msg.obj;
                    toast(obj);
                    break;
                }

                case 3:// 登录成功后接收到的消息
                {
                    // A non-zero login id means onLoginDevNat succeeded.
                    if (GlobalData.mLoginId != 0) {
                        toast("登录成功");
                        play();
                        mNetSdk.setOnDisConnectListener(new NetSdk.OnDisConnectListener() {

                            @Override
                            public void onDisConnect(int m_ip0, long loginId, byte[] m_ip2, long m_ip3) {
                                // A disconnect of this login also clears the global login id. A
                                // disconnect of any other login still stops the current playback.
                                if (loginId == GlobalData.mLoginId) {
                                    onStopChnLive();//网络断开时停止当前播放的通道
                                    GlobalData.mLoginId = 0;
                                    mNetSdk.setReceiveCompleteVData(0, false);
                                } else
                                    onStopChnLive();//其他NVR的网络断开时停止当前播放的通道
                            }
                        });
                    } else {
                        toast("登录失败");
                    }
                    break;
                }
                case 5:{
                    // Hides only the most recently instantiated page's spinner.
                    mProgressBar.setVisibility(View.GONE);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 播放
     */
    private void play() {
        // Runs the stream setup off the handler's thread. The message 5 sent 500 ms after onPlay
        // hides the spinner.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ChnInfo chnInfo = new ChnInfo();
                chnInfo.nStream = miStreamType;
                // A channel beyond the device's channel count falls back to 0. For example,
                // channel 5 on a 4-channel device plays channel 0.
                if (channel >= mDevInfo.getAllChnNum()) {
                    chnInfo.ChannelNo = 0;
                } else {
                    chnInfo.ChannelNo = channel;
                }
                onReview(chnInfo);
                mySurfaceView.setAudioCtrl(1);
                mySurfaceView.onPlay();
                mNetSdk.setReceiveCompleteVData(channel, true);
                Message msg = Message.obtain();
                msg.what = 5;
                myHandler.sendMessageDelayed(msg,500);
            }
        }).start();
    }

    /**
     * 视频实时监视
     *
     * @param chnInfo 通道信息
     */
    private void onReview(ChnInfo chnInfo) {
        mplayhandles = mNetSdk.onRealPlay(channel, GlobalData.mLoginId, chnInfo);
        Log.v("zk","mplayhandles = "+mplayhandles);
        mNetSdk.SetVBufferCount(30);
        mNetSdk.setDataCallback(mplayhandles); // 设置裸码流监听
        mySurfaceView.initData();
        // Storing the chosen channel makes play pass the same channel to setReceiveCompleteVData.
        channel = chnInfo.ChannelNo;
    }

    /**
     * 获取音频参数
     */
    public AudioParam getAudioParam() {
		/* mFrequency:采样率,mChannel:通道,mSampBit:位数*/
        AudioParam params = new AudioParam();
        params.mFrequency = 8000;
        params.mChannel = 2;
        params.mSampBit = 2;
        return params;
    }


    /**
     * 打印提示消息
     */
    private void toast(String text) {
        // One Toast is reused so that a new message replaces the shown text instead of queuing
        // another toast.
        if (mToast == null) {
            mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
