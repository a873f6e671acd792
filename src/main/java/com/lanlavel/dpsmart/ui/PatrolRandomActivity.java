/*
 * Shows a list of patrol cameras fetched from an HTTP endpoint and plays a live stream from a
 * camera in a row when its play icon is tapped. Network calls run on plain worker threads, and
 * results come back to the UI as messages to myHandler. Message 2 or 3 swaps the adapter list, 4
 * starts playback after login, and 5 hides the spinner. A tap on play stops any running stream,
 * logs in to the device through NetSdk on a worker thread and then calls play(). The fields
 * mNetSdk, mySurfaceView, mplayhandles, channel and deviceId hold the one active stream and are
 * shared by the UI thread and these workers. Rotation and the screen buttons switch the active
 * surface between a landscape full-screen view and a portrait inline view.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.PatrolListBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;
import com.xm.ChnInfo;
import com.xm.DevInfo;
import com.xm.GlobalData;
import com.xm.NetSdk;
import com.xm.utils.OutputDebug;
import com.xm.video.MySurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class PatrolRandomActivity extends AppCompatActivity {

    /**
     * Bound by ButterKnife in onCreate, so it must not be used before ButterKnife.bind runs.
     */
    @BindView(R.id.recycle_patrol_random)
    RecyclerView recycle_patrol_random;
    private MyPatrolRandomAdapter myPatrolRandomAdapter;
    private String areaName;
    private List<PatrolListBean> patrolListBean;
    private Context mContext;
    private String domainName;
    private String port;
    private SharedPreferences sp;
    private String serial;
    private String password;
    private int channel;
    private String token;
    /**
     * The stream file is reopened, and so truncated, on each play tap, and closed in onDestroy.
     */
    private String path = "/sdcard/MyH264.h264";
    private File file = new File(path);
    private FileOutputStream fos;
    /**
     * Copied into ChnInfo.nStream by play() before the real-play call.
     */
    private int miStreamType = 1;
    private NetSdk mNetSdk = null;
    private DevInfo mDevInfo = new DevInfo();
    private MySurfaceView mySurfaceView;
    private ProgressBar mProgressBar;
    /**
     * Handle returned by onRealPlay; 0 means no live stream is open, which onStopChnLive checks
     * before stopping.
     */
    private long mplayhandles;
    private int mSocketStyle = 0;
    /**
     * positions is the row whose stream was last started; lastPosition is the row that message 5
     * refreshes before taking over that value. Both start at -1 before any play.
     */
    private int positions = -1;
    private int lastPosition = -1;

    /**
     * Id of the row currently playing; onBindViewHolder hides the play icon of the row with this
     * id.
     */
    private String deviceId;
    /**
     * Full/small icon of the row whose screen button was last tapped; onConfigurationChanged swaps
     * its image on rotation.
     */
    private ImageView getIv_screen_fos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_random);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.black);
        mContext = this;

        sp = getSharedPreferences("device", MODE_PRIVATE);
        initView();
        getPatrolList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            fos = null;
        }
    }

    private Toast mToast;

    /**
     * Reuses one Toast so a new message replaces the one on screen instead of queuing behind it.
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
     * Runs on the main thread, so worker threads post here to touch views or the adapter.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String errMsg = (String) msg.obj;
                    // getPatrolList and getParaByStore set arg1 to 217 when errcode is "217", and
                    // 0x0000D9 equals 217, so that error is dropped silently while every other
                    // error text is toasted.
                    if (msg.arg1 == 0x0000D9) {
                    } else {
                        toast(errMsg);
                    }
                    break;
                case 2:
                    patrolListBean = (List<PatrolListBean>) msg.obj;
                    if (patrolListBean == null) {
                        toast("没有摄像头");
                        return;
                    }
                    // Type 1 makes each row show the look button, used for the random list.
                    myPatrolRandomAdapter.setList(patrolListBean, 1);
                    break;
                case 3:
                    patrolListBean = (List<PatrolListBean>) msg.obj;
                    if (patrolListBean == null) {
                        toast("没有摄像头");
                        return;
                    }
                    // Type 2 shows the cancel button instead, used for the per-store list from
                    // getParaByStore.
                    myPatrolRandomAdapter.setList(patrolListBean, 2);
                    break;
                case 4:
                    // onLogin has just written this id on the worker thread that posted message 4;
                    // a value of 0 means the login failed.
                    final long isloginId = GlobalData.mLoginId;
                    if (isloginId != 0) {
                        play();
                        mNetSdk.setOnDisConnectListener(new NetSdk.OnDisConnectListener() {
                            @Override
                            public void onDisConnect(int i, long nLoginId, byte[] b, long l) {
                                // A disconnect of the current login stops the stream, clears the
                                // shared id and stops complete-frame delivery; a disconnect of any
                                // other login only stops the stream.
                                if (nLoginId == GlobalData.mLoginId) {
                                    onStopChnLive();
                                    GlobalData.mLoginId = 0;
                                    mNetSdk.setReceiveCompleteVData(0, false);
                                } else {
                                    onStopChnLive();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 5:
                    // Posted by play() 500 ms after playback starts. Example: play on row 2 first
                    // notifies row -1 and sets lastPosition to 2. A later play on row 4 rebinds
                    // row 2, whose id no longer equals deviceId, so its play icon returns.
                    mProgressBar.setVisibility(View.GONE);
                    myPatrolRandomAdapter.notifyItemChanged(lastPosition);
                    lastPosition = positions;
                    break;
            }
        }
    };
    private boolean isFullScreen = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape means full screen. The flag is kept so the screen and back buttons know which
        // way to toggle.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("zk", "当前屏幕为横屏");
            isFullScreen = true;
            fullScreen();
            getIv_screen_fos.setImageResource(R.mipmap.tuichuhengping);
        } else {
            Log.e("zk", "当前屏幕为竖屏");
            isFullScreen = false;
            smallScreen();
            getIv_screen_fos.setImageResource(R.mipmap.hengping);
        }
        super.onConfigurationChanged(newConfig);
    }


    private void initView() {
        // Connection settings come from the "device" preferences; port may be empty, which onLogin
        // turns into 9500.
        token = sp.getString("token", "");
        domainName = sp.getString("domainName", "");
        port = sp.getString("port", "");

        patrolListBean = new ArrayList<>();
        // Starts on an empty list in type 1 mode; getPatrolList fills it once the request returns.
        myPatrolRandomAdapter = new MyPatrolRandomAdapter(mContext, patrolListBean, 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_patrol_random.setLayoutManager(linearLayoutManager);
        recycle_patrol_random.setAdapter(myPatrolRandomAdapter);
        recycle_patrol_random.setNestedScrollingEnabled(false);
    }

    /**
     * Binds patrol rows and owns the click handling that starts a stream, switches list mode and
     * opens store screens.
     */
    class MyPatrolRandomAdapter extends RecyclerView.Adapter<MyPatrolRandomAdapter.AlertViewHolder> {

        private List<PatrolListBean> list;
        private Context mContext;
        /**
         * 1 shows the look button on each row, any other value shows the cancel button; it applies
         * to the whole list.
         */
        private int type = 1;

        public MyPatrolRandomAdapter(Context mContext, List<PatrolListBean> list, int type) {
            this.list = list == null ? new ArrayList<PatrolListBean>() : list;
            this.mContext = mContext;
            this.type = type;
        }

        /**
         * Replaces the list reference itself rather than copying it, and redraws every row.
         */
        public void setList(List<PatrolListBean> list, int type) {
            this.list = list;
            this.type = type;
            notifyDataSetChanged();
        }

        @Override
        public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = View.inflate(mContext, R.layout.item_patrol_random, null);
            AlertViewHolder alertViewHolder = new AlertViewHolder(inflate);
            return alertViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull AlertViewHolder holder, int position) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Keeps the inline video 16:9 with integer division, e.g. width 1080 gives 1080 / 16 =
            // 67, then 67 * 9 = 603 pixels.
            layoutParams.height = getWidth() / 16 * 9;
            holder.mySurfaceView.setLayoutParams(layoutParams);

            // Builds "area-store" text, but the view is hidden right after, so its click listener
            // is not reachable while hidden.
            holder.tv_area_name.setText(list.get(position).getVideo().getOrg().getArea().getName() + "-" + list.get(position).getVideo().getOrg().getName());
            holder.tv_area_name.setVisibility(View.GONE);
            holder.tv_store_name.setText(list.get(position).getName());
            holder.tv_device_name.setText(list.get(position).getName());

            // Both screen icons stay invisible in every row when bound.
            holder.iv_screen.setVisibility(View.INVISIBLE);
            holder.iv_screen_full_or_small.setVisibility(View.INVISIBLE);
            if (list.get(position).getId().equals(deviceId)) {
                holder.iv_play.setVisibility(View.GONE);
            } else {
                holder.iv_play.setVisibility(View.VISIBLE);
            }
            if (type == 1) {
                holder.btn_look.setVisibility(View.VISIBLE);
                holder.btn_cancle_look.setVisibility(View.GONE);
            } else {
                holder.btn_look.setVisibility(View.GONE);
                holder.btn_cancle_look.setVisibility(View.VISIBLE);
            }
            holder.btn_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Loads the cameras of this row's store, which switches the list to type 2.
                    getParaByStore(list.get(position).getVideo().getOrg().getId());
                }
            });
            holder.btn_cancle_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reloads the random list, which switches back to type 1.
                    getPatrolList();
                }
            });
            holder.tv_store_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, StoreVideosActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("areaName", list.get(position).getAreaName());
                    intent.putExtra("storeId", list.get(position).getVideo().getOrg().getId());
                    intent.putExtra("alertId", list.get(position).getId());
                    mContext.startActivity(intent);
                }
            });
            holder.tv_area_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, StoreHomeActivity.class);
                    intent.putExtra("thumbnail", list.get(position).getVideo().getOrg().getThumbnail());
                    intent.putExtra("storeId", list.get(position).getVideo().getOrg().getId());
                    intent.putExtra("storeName", list.get(position).getVideo().getOrg().getName());
                    mContext.startActivity(intent);
                }
            });
            holder.iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records the row so message 5 can later refresh it and the previously playing
                    // row.
                    positions = position;
                    deviceId = list.get(position).getId();
                    holder.iv_play.setVisibility(View.GONE);
                    holder.pbLarge.setVisibility(View.VISIBLE);
                    // Stops the earlier stream before this row's surface and handle replace the
                    // shared fields.
                    if (mNetSdk != null) {
                        onStopChnLive();
                    }
                    // The shared surface and spinner now point at this row; play(), onReview and
                    // message 5 act on them.
                    mySurfaceView = holder.mySurfaceView;
                    mProgressBar = holder.pbLarge;
                    serial = list.get(position).getVideo().getSerialNum();
                    password = list.get(position).getVideo().getPassword();
                    NetSdk.DevInit();
                    mNetSdk = NetSdk.getInstance();
                    mNetSdk.onStopAlarmMsg(false);
                    mNetSdk.setOnAlarmListener(new NetSdk.OnAlarmListener() {
                        @Override
                        public void onAlarm(long log, int ai, int ai1, int ai2, int[] ints) {
                        }
                    });
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                        fos = new FileOutputStream(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The channel in the data counts from 1 and the SDK counts from 0, so "1"
                    // becomes 0, and "0" gives -1, which is rejected below and the row reset.
                    channel = Integer.parseInt(list.get(position).getChannel().getChannel()) - 1;
                    if (channel < 0) {
                        toast("不存在该摄像头");
                        deviceId = null;
                        holder.pbLarge.setVisibility(View.GONE);
                        holder.iv_play.setVisibility(View.VISIBLE);
                        return;
                    }
                    // The surface is initialised on the main thread; login runs on a worker
                    // because onLoginDevNat is a call to the device.
                    mySurfaceView.init(mContext, channel);
                    mySurfaceView.setOneCallBack(myOneCallBack);
                    // Message 4 is sent whether or not login worked; the handler checks
                    // GlobalData.mLoginId to decide.
                    new Thread() {
                        @Override
                        public void run() {
                            onLogin();
                            Message message = Message.obtain();
                            message.what = 4;
                            myHandler.sendMessage(message);

                        }
                    }.start();
                }
            });
            holder.iv_screen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Does nothing until some row has started a stream and set the shared surface.
                    if (mySurfaceView == null) {
                        return;
                    }
                    mySurfaceView = holder.mySurfaceView;
                    getIv_screen_fos = holder.iv_screen_full_or_small;
                    Log.v("zk", "iv_screen isFullScreen = " + isFullScreen);
                    if (isFullScreen) {
                        smallScreen();
                        holder.screen_live_top.setVisibility(View.GONE);
                    } else {
                        fullScreen();
                        holder.screen_live_top.setVisibility(View.VISIBLE);
                    }
                }
            });
            holder.iv_back_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.v("zk", "iv_screen isFullScreen = " + isFullScreen);
                    if (isFullScreen) {
                        smallScreen();
                        holder.screen_live_top.setVisibility(View.GONE);
                    } else {
                        // Outside full screen the back icon closes the activity.
                        finish();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public void play(int position) {
        }

        /**
         * Views are bound by ButterKnife in the constructor, so each holder has all its views once
         * built.
         */
        public class AlertViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.btn_look)
            Button btn_look;
            @BindView(R.id.btn_cancle_look)
            Button btn_cancle_look;


            @BindView(R.id.iv_play)
            ImageView iv_play;

            @BindView(R.id.tv_area_name)
            TextView tv_area_name;
            @BindView(R.id.tv_store_name)
            TextView tv_store_name;
            @BindView(R.id.tv_device_name)
            TextView tv_device_name;


            @BindView(R.id.mySurfaceView)
            MySurfaceView mySurfaceView;
            @BindView(R.id.pbLarge)
            ProgressBar pbLarge;
            @BindView(R.id.screen_live_top)
            RelativeLayout screen_live_top;
            @BindView(R.id.iv_screen)
            ImageView iv_screen;
            @BindView(R.id.iv_back_icon)
            ImageView iv_back_icon;
            @BindView(R.id.iv_screen_full_or_small)
            ImageView iv_screen_full_or_small;


            public AlertViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }
    }

    /**
     * Sets the window flag, requests landscape and stretches the current surface to fill its
     * parent.
     */
    private void fullScreen() {
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //切换横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        showFullSurface();
    }

    private void showFullSurface() {
        //横屏SurfaceView全屏显示
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mySurfaceView.setLayoutParams(params);
    }

    private void smallScreen() {
        //清除FLAG_FULLSCREEN
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //切换成竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        showSmallSurface();
    }

    private void showSmallSurface() {
        //显示正常尺寸的SurfaceView
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses a 6:10 height, e.g. width 1080 gives (1080 / 10) * 6 = 648, which differs from the
        // 603 set in onBindViewHolder.
        params.height = (getWidth() / 10) * 6;
        mySurfaceView.setLayoutParams(params);
    }

    /**
     * Posts the token and num=5, then hands the result to myHandler: message 2 with the list on
     * errcode "0", otherwise message 1 with the error text.
     */
    private void getPatrolList() {
        if (token == null){
            return;
        }
        //post方式提交的数据
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("num", "5")
                .build();
        Request request = new Request.Builder()
                .url("http://video.example:8080/a/patrol/para/api/getRandomStore")
                .post(formBody)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocking call, so it must stay on this worker thread.
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        // Closes the body first, then jumps to the catch, which reports "加载失败"
                        // through message 1.
                        throw new IOException("Unexpected code" + response);
                    }
                    String responseData = response.body().string();
                    Gson gson = new Gson();
                    // Composes the generic type so Gson can read the data field as a list of
                    // PatrolListBean inside HomeNewBean.
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, PatrolListBean.class);
                    HomeNewBean listBean = gson.fromJson(responseData, ConnectionManager.getInstance().type(HomeNewBean.class, type));
                    String errcode = listBean.getErrcode();
                    if (errcode.equals("0")) {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = listBean.getData();
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = listBean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(listBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = "加载失败";
                    myHandler.sendMessage(message);
                }
            }
        }).start();

    }

    /**
     * Reads the current display width, which changes with orientation, so the results of both
     * height formulas depend on when they run.
     */
    public int getWidth() {
        WindowManager wm = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Runs on a worker after login. It opens the live stream, starts the surface with audio, then
     * posts message 5 after 500 ms to hide the spinner.
     */
    private void play() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ChnInfo chn = new ChnInfo(); //码流
                chn.nStream = miStreamType;
                // Falls back to channel 0 when the index is outside the device's channels, e.g.
                // channel 3 on a device reporting 2 channels plays 0.
                if (channel >= mDevInfo.getAllChnNum()) {
                    chn.ChannelNo = 0;
                } else {
                    chn.ChannelNo = channel;
                }
                onReview(chn);
                mySurfaceView.setAudioCtrl(1);
                mySurfaceView.onPlay();
                mNetSdk.setReceiveCompleteVData(0, true);
                Message message = Message.obtain();
                message.what = 5;
                myHandler.sendMessageDelayed(message, 500);
            }
        }).start();

    }

    private void onReview(ChnInfo chn) {
        //获取链接
        mplayhandles = mNetSdk.onRealPlay(channel, GlobalData.mLoginId, chn);
        Log.v("zk", "mplayhandles = " + mplayhandles);
        mNetSdk.SetVBufferCount(30);
        mNetSdk.setDataCallback(mplayhandles);
        mySurfaceView.initData();
        // Writes back the index actually used, so later calls see the fallback channel when one
        // was chosen.
        channel = chn.ChannelNo;

    }

    /**
     * Same flow as getPatrolList but keyed by storeId and answered with message 3. An IOException
     * here is only printed, so the list on screen stays as it was.
     */
    private void getParaByStore(String storeId) {
        if (token == null) {
            return;
        }
        //post方式提交的数据
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .build();
        Request request = new Request.Builder()
                .url("http://video.example:8080/a/patrol/para/api/getParaByStore")
                .post(formBody)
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
                    String responseData = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, PatrolListBean.class);
                    HomeNewBean listBean = gson.fromJson(responseData, ConnectionManager.getInstance().type(HomeNewBean.class, type));
                    String errcode = listBean.getErrcode();
                    if (errcode.equals("0")) {
                        Message message = Message.obtain();
                        message.what = 3;
                        message.obj = listBean.getData();
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = listBean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = "217".equals(listBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

    /**
     * Runs on a worker thread. Fills the device info from preferences and the tapped row, logs in,
     * and stores the login id in GlobalData for message 4 to check.
     */
    private void onLogin() {
        //设置mDevInfo参数
        mDevInfo.Ip = domainName;
        // An empty port falls back to 9500; any other value must parse as an integer.
        mDevInfo.TCPPort = port.equals("") ? 9500 : Integer.parseInt(port);
        mDevInfo.UserName = serial.getBytes();
        mDevInfo.PassWord = password;

        // A 16-character alphanumeric address is treated as a serial number (mode 2), anything
        // else as a domain (mode 0).
        if (isSn(mDevInfo.Ip)) {
            mDevInfo.Socketstyle = 2;//socket模式:sn
        } else {
            mDevInfo.Socketstyle = 0;//socket模式:domain
        }
        mSocketStyle = mDevInfo.Socketstyle;//获取模式
        int[] i = new int[1];

        GlobalData.mLoginId = mNetSdk.onLoginDevNat(channel, mDevInfo, i, mSocketStyle);//登录

        mNetSdk.SetupAlarmChan(GlobalData.mLoginId);
        mNetSdk.SetAlarmMessageCallBack();
        OutputDebug.OutputDebugLogE("DemoMainActivity", "chnNum:" + mDevInfo.DigChannel);
    }

    /**
     * Stops the surface, then closes the stream if a handle is open and zeroes it, so a second
     * call does not stop the same handle again.
     */
    private void onStopChnLive() {
        mySurfaceView.onStop();

        Log.v("zk", "mplayhandles直播 = " + mplayhandles);
        if (mplayhandles != 0) {
            mNetSdk.onStopRealPlay(mplayhandles);
            mplayhandles = 0;
        }

    }

    /*
     * 判断字符串是否是sn
     */
    public static boolean isSn(String str) {
        // Whole-string match of exactly 16 letters or digits, e.g. "ABCDEF0123456789" gives true,
        // "cam.example.net" gives false.
        String regex = "^[A-Za-z0-9]{16}$";
        boolean isSn = isPatternMatches(str, regex);
        return isSn;
    }

    /**
     * Compiles the pattern on each call and needs the whole input to match, not just a part of it.
     */
    public static boolean isPatternMatches(String input, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        // 返回是否匹配的结果
        if (matcher.matches()) {
            return true;
        } else return false;
    }
    /**
     * Set on each surface that starts playing; it only logs the touch action.
     */
    private MySurfaceView.MyOneCallBack myOneCallBack = new MySurfaceView.MyOneCallBack() {
        @Override
        public void onClick(int i, MotionEvent motionEvent) {
            Log.v("zk", "arg1.getAction() = " + motionEvent.getAction());
        }
    };
}
