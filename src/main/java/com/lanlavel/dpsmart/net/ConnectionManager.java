/*
 * Keeps app-wide session state in one lazily created shared instance and runs two separate logins.
 * imLogin reads the saved account and IM server address from the "device" preferences and builds
 * the progress helper and result observer through initForLogin. It then goes through doLogin
 * (network check, address and port checks, SDK settings) and doLoginImpl (sends the login packet
 * in the background). The server's answer arrives later through the observer registered on the IM
 * client's event listener, while a progress dialog with a timeout offers a retry. postRequest
 * separately posts an HTTP form login on a worker thread and keeps the returned token in a static
 * field and in preferences. The remaining members are plain getters and setters that let screens
 * pass lists, selected items and callback listeners to each other through this instance.
 */
package com.lanlavel.dpsmart.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.lanlavel.dpsmart.IM.IMClientManager;
import com.lanlavel.dpsmart.IM.RecAgencyDetialCallBackListener;
import com.lanlavel.dpsmart.IM.RecAlertDataCallBackListener;
import com.lanlavel.dpsmart.IM.RecAlertDataCallBackListeners;
import com.lanlavel.dpsmart.IM.RecAlertVideoCallBackListener;
import com.lanlavel.dpsmart.IM.RecEventDataCallBackListener;
import com.lanlavel.dpsmart.IM.RecEventDataCallBackListeners;
import com.lanlavel.dpsmart.IM.RecHumiturDataCallBackListener;
import com.lanlavel.dpsmart.IM.RecHumiturDataCallBackListeners;
import com.lanlavel.dpsmart.IM.RecVisitorDataCallBackListener;
import com.lanlavel.dpsmart.IM.RecVisitorDataCallBackListeners;
import com.lanlavel.dpsmart.bean.AlbumAudio;
import com.lanlavel.dpsmart.bean.ConfigureListBean;
import com.lanlavel.dpsmart.bean.FaceViewBean;
import com.lanlavel.dpsmart.entity.AlertListBean;
import com.lanlavel.dpsmart.entity.AlertListMessBean;
import com.lanlavel.dpsmart.entity.AlertVideoListBean;
import com.lanlavel.dpsmart.entity.AreaListBean;
import com.lanlavel.dpsmart.entity.DiagramListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.PatrolListBean;
import com.lanlavel.dpsmart.entity.SelectUserAlbumListBean;
import com.lanlavel.dpsmart.entity.StoreListSBean;
import com.lanlavel.dpsmart.entity.UserBean;
import com.lanlavel.dpsmart.entity.WebLoginData;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.ralvolio.mobileimsdk.android.ClientCoreSDK;
import net.ralvolio.mobileimsdk.android.conf.ConfigEntity;
import net.ralvolio.mobileimsdk.android.core.LocalUDPDataSender;
import net.ralvolio.mobileimsdk.android.core.LocalUDPSocketProvider;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Screens reach this object through getInstance, so every field below acts as shared session
 * state: whatever one screen stores is what the next screen reads.
 */
public class ConnectionManager {
    private Context mContext;
    private SharedPreferences sp;
    private List<AlertListBean> alertList;
    private AlertListBean alertbean;
    private AlertVideoListBean alertVideo;
    private List<AlertVideoListBean> alertVideoList;
    private List<DiagramListBean> diagramList;
    private List<PatrolListBean> patroltList;
    private List<StoreListSBean> storeList;
    private List<AreaListBean> areaList;
    private ConfigureListBean configureListBean;
    private DiagramListBean diagramBean;
    private List<UserBean> choiceList;
    private PatrolListBean patrolBean;
    public static String currentPath;
    /**
     * A single OkHttpClient is kept for the whole process so that requests reuse its connection
     * pool and threads instead of building new ones per call.
     */
    public static final OkHttpClient client = new OkHttpClient();
    public static ArrayList<String> imgaeList = new ArrayList<>();
    public static ArrayList<String> imgaeListPos = new ArrayList<>();
    public static ArrayList<String> imageSource = new ArrayList<>();
    public static List<AlbumAudio> mAudioSource = new ArrayList<>();
    private static ConnectionManager mConnectionManager;
    /**
     * Static, so the token is shared no matter which instance is used; postRequest writes it from
     * its worker thread and setToken writes it directly.
     */
    private static String token;
    private String store = null;
    private String role = null, UserName;
    private String address = null, deviceName;
    /**
     * Port and host are held as strings; imLogin replaces them with saved values, using these as
     * fallbacks, and doLogin parses the port to an int.
     */
    private String port = "9500";
    private String domainName = "video.company.example";
    public ArrayList<AlertListMessBean> alertListMess = new ArrayList<>();//告警消息数量
    public ArrayList<AlertListMessBean> eventListMess = new ArrayList<>();//事件消息数量
    public ArrayList<AlertListMessBean> humiturListMess = new ArrayList<>();//温湿度消息数量
    public ArrayList<FaceViewBean> visitorListMess = new ArrayList<>();//陌生人消息数量
    public ArrayList<AlertListMessBean> alertListMessNum = new ArrayList<>();//告警消息数
    public ArrayList<AlertListMessBean> eventListMessNum = new ArrayList<>();//事件消息数
    public ArrayList<AlertListMessBean> humiturListMessNum = new ArrayList<>();//温湿度数
    public ArrayList<FaceViewBean> visitorListMessNum = new ArrayList<>();//陌生人数
    private String eventId;//进入日历查询
    private String isZoom = "0";//是否点击了全屏回放
    private int isSend = 0; //进入视频监控的界面, 是否监控成功 或者之前为 false , 是否继续给服务器发起监控命令
    private int obs;
    private Calendar calendar = Calendar.getInstance();
    /**
     * Both stay null until initForLogin runs, and doLoginImpl dereferences onLoginProgress, so
     * initForLogin must be called before any login is sent; imLogin keeps that order.
     */
    private Observer onLoginSucessObserver = null;
    private OnLoginProgress onLoginProgress = null;
    /**
     * imLogin fills name and password from preferences and doLoginImpl sends them; userId comes
     * only from setUserId, so it has to be set before imLogin.
     */
    private String phone,name,password,userId,officeName,userPhoto;
    private ArrayList<SelectUserAlbumListBean> albumList = new ArrayList<>();



    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static ConnectionManager getInstance() {
        if (mConnectionManager == null) {
            mConnectionManager = new ConnectionManager();
        }
        return mConnectionManager;
    }

    /**
     * Each slot holds one listener, so calling a setter again replaces the earlier listener rather
     * than adding a second one.
     */
    public RecAgencyDetialCallBackListener agencyDetialCallBackListener;
    public RecAlertDataCallBackListener alertDataCallBackListener;
    public RecAlertDataCallBackListeners alertDataCallBackListeners;
    public RecEventDataCallBackListener eventDataCallBackListener;
    public RecEventDataCallBackListeners eventDataCallBackListeners;
    public RecHumiturDataCallBackListener humiturDataCallBackListener;
    public RecHumiturDataCallBackListeners humiturDataCallBackListeners;
    public RecVisitorDataCallBackListener visitorDataCallBackListener;
    public RecVisitorDataCallBackListeners visitorDataCallBackListeners;
    public RecAlertVideoCallBackListener alertVideoCallBackListener;

    public void setAlertVideoCallBackListener(RecAlertVideoCallBackListener alertVideoCallBackListener) {
        this.alertVideoCallBackListener = alertVideoCallBackListener;
    }


    public void setAgencyDetialCallBackListener(RecAgencyDetialCallBackListener agencyDetialCallBackListener) {
        this.agencyDetialCallBackListener = agencyDetialCallBackListener;
    }

    public void setRecAlertDataCallBackListener(RecAlertDataCallBackListener listener) {
        this.alertDataCallBackListener = listener;
    }
    public void setRecAlertDataCallBackListeners(RecAlertDataCallBackListeners listener) {
        this.alertDataCallBackListeners = listener;
    }

    public void setRecEventDataCallBackListener(RecEventDataCallBackListener listener) {
        this.eventDataCallBackListener = listener;
    }
    public void setRecEventDataCallBackListeners(RecEventDataCallBackListeners listener) {
        this.eventDataCallBackListeners = listener;
    }

    public void setRecHumiturDataCallBackListener(RecHumiturDataCallBackListener listener) {
        this.humiturDataCallBackListener = listener;
    }
    public void setRecHumiturDataCallBackListeners(RecHumiturDataCallBackListeners listener) {
        this.humiturDataCallBackListeners = listener;
    }

    public void setVisitorDataCallBackListener(RecVisitorDataCallBackListener listener) {
        this.visitorDataCallBackListener = listener;
    }

    public void setVisitorDataCallBackListeners(RecVisitorDataCallBackListeners listener) {
        this.visitorDataCallBackListeners = listener;
    }

    /********记录IM通信状态********/
    public void refreshMyid() {
        // Only logs the SDK's current connection state; nothing is changed or returned.
        boolean connectedToServer = ClientCoreSDK.getInstance().isConnectedToServer();
        Log.v("zk", connectedToServer ? "通信正常" : "连接断开");
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        ConnectionManager.token = token;
    }

    /**
     * 返回接口数据Model
     *
     * @param raw
     * @param args
     * @return
     */
    public ParameterizedType type(final Class raw, final Type... args) {
        // Builds a runtime description of a generic type so Gson can fill a generic wrapper; for
        // example, type(HomeNewBean.class, WebLoginData.class) stands for
        // HomeNewBean<WebLoginData>, which makes Gson parse the data field as WebLoginData. A null
        // owner type marks it as a top-level class.
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<AlertListBean> getAlertList() {
        return alertList;
    }

    public void setAlertList(List<AlertListBean> alertList) {
        this.alertList = alertList;
    }

    public AlertListBean getAlertbean() {
        return alertbean;
    }

    public void setAlertbean(AlertListBean alertbean) {
        this.alertbean = alertbean;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public List<AlertVideoListBean> getAlertVideoList() {
        return alertVideoList;
    }

    public void setAlertVideoList(List<AlertVideoListBean> alertVideoList) {
        this.alertVideoList = alertVideoList;
    }

    public List<PatrolListBean> getPatroltList() {
        return patroltList;
    }

    public void setPatroltList(List<PatrolListBean> patroltList) {
        this.patroltList = patroltList;
    }

    public ArrayList<SelectUserAlbumListBean> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(ArrayList<SelectUserAlbumListBean> albumList) {
        this.albumList = albumList;
    }

    public PatrolListBean getPatrolBean() {
        return patrolBean;
    }

    public void setPatrolBean(PatrolListBean patrolBean) {
        this.patrolBean = patrolBean;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setAlertListMess(ArrayList<AlertListMessBean> alertListMess) {
        this.alertListMess = alertListMess;
    }

    public void setAlertListMessNum(ArrayList<AlertListMessBean> alertListMessNum) {
        this.alertListMessNum = alertListMessNum;
    }


    public void setEventListMess(ArrayList<AlertListMessBean> eventListMess) {
        this.eventListMess = eventListMess;
    }

    public void setEventListMessNum(ArrayList<AlertListMessBean> eventListMessNum) {
        this.eventListMessNum = eventListMessNum;
    }

    public void setHumiturListMess(ArrayList<AlertListMessBean> humiturListMess) {
        this.humiturListMess = humiturListMess;
    }

    public void setHumiturListMessNum(ArrayList<AlertListMessBean> humiturListMessNum) {
        this.humiturListMessNum = humiturListMessNum;
    }

    public void setVisitorListMess(ArrayList<FaceViewBean> visitorListMess) {
        this.visitorListMess = visitorListMess;
    }

    public void setVisitorListMessNum(ArrayList<FaceViewBean> visitorListMessNum) {
        this.visitorListMessNum = visitorListMessNum;
    }

    /**
     * 删除文件  file取得是你想要删除的文件的路径
     */
    public void delFile(File file) {
        // Recursive: a directory is walked and each child is passed back here. Only non-directory
        // files reach delete(), so the directories themselves stay in place.
        if (file == null) {
            return;
        }
        Log.v("zk", "file = " + file);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles() returns null when the directory cannot be read, so the walk stops here
            // instead of throwing.
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                delFile(files[i]);
            }
        } else if (file.exists()) {
            // The boolean result of delete() is ignored, so a file that cannot be removed is
            // skipped silently.
            file.delete();
        }
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getIsZoom() {
        return isZoom;
    }

    public void setIsZoom(String isZoom) {
        this.isZoom = isZoom;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public int getIsSend() {
        return isSend;
    }

    public AlertVideoListBean getAlertVideo() {
        return alertVideo;
    }

    public void setAlertVideo(AlertVideoListBean alertVideo) {
        this.alertVideo = alertVideo;
    }

    public List<DiagramListBean> getDiagramList() {
        return diagramList;
    }

    public void setDiagramList(List<DiagramListBean> diagramList) {
        this.diagramList = diagramList;
    }

    public DiagramListBean getDiagramBean() {
        return diagramBean;
    }

    public void setDiagramBean(DiagramListBean diagramBean) {
        this.diagramBean = diagramBean;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<UserBean> getChoiceList() {
        return choiceList;
    }

    public void setChoiceList(List<UserBean> choiceList) {
        this.choiceList = choiceList;
    }

    public List<StoreListSBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreListSBean> storeList) {
        this.storeList = storeList;
    }

    public List<AreaListBean> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AreaListBean> areaList) {
        this.areaList = areaList;
    }

    public ConfigureListBean getConfigureListBean() {
        return configureListBean;
    }

    public void setConfigureListBean(ConfigureListBean configureListBean) {
        this.configureListBean = configureListBean;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    /**
     * 服务器登录后由主界面调用：用登录时保存的账号、密码和IM服务器地址登录IM服务器
     */
    public void imLogin(Activity activity) {
        // The "phone" preference is used as the IM login name. Host and port fall back to the
        // current field values, so an earlier setDomainName or setPort is used when nothing is
        // saved.
        SharedPreferences device = activity.getSharedPreferences("device", Context.MODE_PRIVATE);
        name = device.getString("phone", "");
        password = device.getString("password", "");
        domainName = device.getString("domainName", domainName);
        port = device.getString("port", port);
        // Hands this activity to the IM client's data listener before any connection attempt
        // starts.
        IMClientManager.getInstance(activity).getTransDataListener().setmContext(activity);
        // initForLogin has to come first, because doLogin leads to doLoginImpl, which uses the
        // progress helper and observer created there.
        initForLogin(activity);
        doLogin(domainName, port, activity);
    }

    /**
     * 提交登陆或连接请求到服务器
     *
     * @param serverIp   服务器IP或域名
     * @param serverPort
     */
    private void doLogin(String serverIp, String serverPort,Context context) {
        // When there is no usable network, CheckNetworkState has already shown its dialog, so this
        // returns without any further message.
        if (!CheckNetworkState(context)) return;
        // Values that are empty or only whitespace are rejected. Both values are trimmed before
        // they are used.
        if (serverIp.trim().length() > 0 && serverPort.trim().length() > 0) {
            //先关闭当前的本地UDP连接
            LocalUDPSocketProvider.getInstance().closeLocalUDPSocket();
            //设置服务器ip和端口号
            ConfigEntity.serverIP = serverIp.trim();
            try {
                // For example, "9500" becomes 9500, while "95a0" throws, shows the toast and
                // returns without connecting. serverIP has already been updated by that point and
                // stays changed.
                ConfigEntity.serverUDPPort = Integer.parseInt(serverPort.trim());
            } catch (Exception e) {
                Toast.makeText(context, "请输入合法的端口号！", Toast.LENGTH_SHORT).show();
                return;
            }

            //开始连接到IM服务器
            doLoginImpl(context);
        } else {
            Toast.makeText(context, "请确保服务端地址和端口号都不为空！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检查网络连接状态
     * <p>
     * param context
     *
     * @return true表示网络可用
     */
    private boolean CheckNetworkState(Context mContext) {
        // flag stays false when there is no active network, and the caller then aborts its login.
        boolean flag = false;
        ConnectivityManager manager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager.getActiveNetworkInfo() != null) {
            flag = manager.getActiveNetworkInfo().isAvailable();
        }

        // The dialog is only informational for the caller: this method returns false at once and
        // does not wait for the user's choice.
        if (!flag) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setTitle("Network not avaliable");
            builder.setMessage("Current network is not avaliable, set it?");
            builder.setPositiveButton("Setting",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // The platform settings action opens the system Wi-Fi screen; nothing
                            // here checks whether the network becomes available afterwards.
                            mContext.startActivity(new Intent(
                                    "android.settings.WIFI_SETTINGS"));
                        }
                    });
            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.cancel();
                        }
                    }).create();
            builder.show();
        }
        return flag;
    }

    /**
     * 真正的登陆/连接提交到IM服务器
     */
    private void doLoginImpl(Context mContext) {
        // Showing progress also starts the timeout timer of OnLoginProgress, so every path below
        // that ends the attempt must hide it again.
        onLoginProgress.showProgressing(true);
        // Registers the observer created in initForLogin, so the server's login reply (an Integer
        // code) reaches its update().
        IMClientManager.getInstance(mContext).getBaseEventListener()
                .setLoginOkForLaunchObserver(onLoginSucessObserver);

        /**
         * 发送用户登录信息给服务器
         */
        new LocalUDPDataSender.SendLoginDataAsync(mContext, getInstance().getUserId(), password, name) {
            @Override
            protected void fireAfterSendLogin(int code) {
                // Code 0 only means the login packet was sent. Whether the server accepts the
                // login is reported later through the observer. Any other code logs out to reset
                // the IM client and hides the progress, which also cancels the pending timeout.
                if (code == 0) {
                    Toast.makeText(mContext, "数据发送成功！", Toast.LENGTH_SHORT).show();
                    Log.d(MainActivity.class.getSimpleName(), "登陆/连接信息已成功发出！");
                } else {
                    doImLogout(mContext);
                    Toast.makeText(mContext, "数据发送失败。错误码是：" + code + "！", Toast.LENGTH_SHORT).show();
                    onLoginProgress.showProgressing(false);
                }
            }
        }.execute();
    }

    /**
     * 初始化登陆事件
     */
    private void initForLogin(Context mContext) {
        // The context is cast to Activity, so callers must pass an Activity; each call replaces
        // the previous progress helper and observer.
        onLoginProgress = new OnLoginProgress((Activity) mContext);
        onLoginSucessObserver = new Observer() {
            @Override
            public void update(Observable o, final Object arg) {
                // Runs on every reply, whether it is a success or a failure, so the dialog is
                // closed and the timeout callback is removed before the code is checked.
                onLoginProgress.showProgressing(false);

                // The argument is expected to be an Integer code: 0 means success and shows
                // nothing; any other value opens a dialog that shows the code.
                int code = (Integer) arg;
                if (code != 0) {
                    new AlertDialog.Builder(mContext)
                            .setTitle("友情提示")
                            .setMessage("Sorry，IM服务器连接失败，错误码="+code)
                            .setPositiveButton("知道了", null)
                            .show();
                }
            }
        };
    }

    /**
     * 登陆请求响应窗口类。
     *
     */
    private class OnLoginProgress
    {
        /**
         * 登陆超时时间（毫秒）
         */
        private final static int RETRY_DELAY = 6000;
    
        /**
         * The no-argument Handler binds to the Looper of the thread that builds this object, so
         * the timeout runnable runs on that thread; it is built from imLogin's activity path.
         */
        private Handler handler = null;
        private Runnable runnable = null;
        private Observer retryObsrver = null;
    
        private ProgressDialog progressDialogForPairing = null;
        private Activity parentActivity = null;
    
        /**
         * One helper exists per initForLogin call. Its dialog and runnable are created once here
         * and reused across repeated show and hide calls.
         */
        public OnLoginProgress(Activity activity)
        {
            this.parentActivity = activity;
            init();
        }
    
        private void init() {
            this.progressDialogForPairing = new ProgressDialog(this.parentActivity);
            this.progressDialogForPairing
                    .setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialogForPairing.setTitle("登陆中");
            this.progressDialogForPairing.setMessage("正在登陆中，请稍候。。。");
            // Touching outside the dialog does not close it, so the attempt ends only on a reply,
            // a send failure or the timeout.
            this.progressDialogForPairing.setCanceledOnTouchOutside(false);
    
            this.handler = new Handler();
            // The runnable is kept in a field so the same instance can be removed from the
            // handler; a new Runnable would not cancel the pending one.
            this.runnable = new Runnable()
            {
                public void run()
                {
                    OnLoginProgress.this.onTimeout();
                }
            };
        }
    
        /**
         * Retry hides the current progress and calls doLogin again with the current host and port
         * fields. That path shows the progress once more and restarts the timer through
         * doLoginImpl.
         */
        private void onTimeout() {
            new AlertDialog.Builder(this.parentActivity)
                    .setTitle("超时了")
                    .setMessage("登陆超时，可能是网络故障或服务器无法连接，是否重试？")
                    .setPositiveButton("重试！", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            showProgressing(false);
                            doLogin(domainName, port, parentActivity);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            showProgressing(false);
                        }
                    }).show();
        }
    
        /**
         * Pending callbacks are removed before posting, so repeated calls restart the timer
         * instead of stacking it; for example, showing at 0 s and again at 2 s fires the timeout
         * once, at 8 s. Hiding removes the callback, so a late timeout cannot appear after a
         * reply.
         */
        public void showProgressing(boolean isShowProgressing) {
            if (isShowProgressing) {
                showLoginProgressGUI(true);
                this.handler.removeCallbacks(this.runnable);
                this.handler.postDelayed(this.runnable, RETRY_DELAY);
            } else {
                this.handler.removeCallbacks(this.runnable);
                showLoginProgressGUI(false);
            }
        }
    
        /**
         * Both branches skip the dialog when the activity is finishing, because a window cannot be
         * shown or closed for an activity that is going away.
         */
        private void showLoginProgressGUI(boolean show) {
            if (show) {
                try {
                    if ((this.parentActivity != null) && (!this.parentActivity.isFinishing())) {
                        this.progressDialogForPairing.show();
                    }
                } catch (WindowManager.BadTokenException e) {
                    // BadTokenException is thrown when the activity's window token is no longer
                    // valid; it is logged so a failed login UI does not crash the app.
                    Log.e("zk", e.getMessage(), e);
                }
            } else if ((this.parentActivity != null) &&
                    (!this.parentActivity.isFinishing())) {
                this.progressDialogForPairing.dismiss();
            }
        }
    }

    /**
     * 退出登陆
     */
    public void doImLogout(Context mContext) {
        // The logout is sent on a background thread. Any exception from sendLoginout is swallowed
        // and leaves code at -1.
        new AsyncTask<Object, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                int code = -1;
                try {
                    code = LocalUDPDataSender.getInstance(mContext).sendLoginout();
                } catch (Exception e) {
                }

                // The init flag is reset whether or not the logout packet was sent, so the next
                // login starts the IM client fresh.
                IMClientManager.getInstance(mContext).resetInitFlag();

                return code;
            }

            @Override
            protected void onPostExecute(Integer code) {
                // Only success is logged; a failed logout produces no message and is not retried.
                if (code == 0) {
                    Log.d(MainActivity.class.getSimpleName(), "注销登陆请求已完成！");
                }
            }
        }.execute();
    }

    /**
     * Stores the context and the "device" preferences in fields so the worker thread below can
     * write the token back into the same preferences.
     */
    public void postRequest(Context mContext) {
        this.mContext = mContext;
        sp = mContext.getSharedPreferences("device", Context.MODE_PRIVATE);
        // The saved "phone" value is sent as username and "storeName" as tenantName; missing
        // values are sent as empty strings.
        FormBody formBody = new FormBody.Builder()
                .add("username", sp.getString("phone", ""))
                .add("password", sp.getString("password", ""))
                .add("tenantName", sp.getString("storeName", ""))
                .build();
        final Request request = new Request.Builder()
                .url("http://video.company.example:8080/a/api/login")
                .post(formBody)
                .build();
        // execute() blocks until the response arrives, and Android does not allow network calls on
        // the main thread, so the request runs on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = client.newCall(request).execute();
                    // A non-2xx status closes the response and throws. The throw is caught below
                    // and only printed, so token and preferences keep their earlier values.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    } else {
                        String body = response.body().string();
                        Gson gson = new Gson();
                        // Uses type() so Gson parses the data field as WebLoginData, which makes
                        // the cast on the next line valid.
                        HomeNewBean homeBean = gson.fromJson(body, ConnectionManager.getInstance().type(HomeNewBean.class, WebLoginData.class));
                        WebLoginData data = (WebLoginData) homeBean.getData();
                        // errcode is compared as the string "0". Only then is the token stored,
                        // both in the static field and under "token"; commit() writes
                        // synchronously, which is acceptable on this worker thread.
                        if (homeBean.getErrcode().equals("0")) {
                            token = data.getToken();
                            sp.edit().putString("token", token).commit();
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 显示成功信息的方法。
     *
     * @param pStr
     */
    public void showIMInfo_green(String pStr) {
    }

    /**
     * 显示错误信息的方法。
     *
     * @param pStr
     */
    public void showIMInfo_red(String pStr) {
    }
}
