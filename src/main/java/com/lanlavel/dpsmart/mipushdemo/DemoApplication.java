/*
 * Application entry point that sets up local storage, Xiaomi push registration and SDK logging,
 * then turns incoming push messages into in-memory message lists shared through ConnectionManager.
 * The push side posts messages to the handler returned by getHandler(). Message 1 carries a JSON
 * string in obj and a subtype code in arg1. Each subtype picks one pair of ConnectionManager
 * lists: the new entry goes to the front of both, the pair is handed to DeviceManager and saved
 * under the current user id, and any registered listeners are then notified. A static context,
 * handler, activity reference and media player live for the whole process.
 */
package com.lanlavel.dpsmart.mipushdemo;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.FaceViewBean;
import com.lanlavel.dpsmart.entity.AlertListMessBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.google.gson.Gson;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.ralvolio.mobileimsdk.android.core.AlertData;

import org.litepal.LitePal;

/**
 * Application subclass named in the manifest; its static fields are shared by every caller in the
 * process.
 */
public class DemoApplication extends Application {
    private static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    private static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";
    /**
     * Set in onCreate, so getContext() returns null if called before the application has been
     * created.
     */
    private static Context mContext;
    // log tag
    public static final String TAG = "zk";

    /**
     * Created once in onCreate; the null check there keeps it a single instance per process.
     */
    private static DemoHandler sHandler = null;
    /**
     * Stored by setMainActivity and read only in the handler's default branch.
     */
    private static MainActivity sMainActivity = null;
    /**
     * Kept static so each playSound call can release the previous player before it creates a new
     * one.
     */
    private static MediaPlayer player;

    public static Context getContext() {
        return mContext;
    }

    /**
     * Order matters: LitePal is initialised and mContext is set before the push and handler setup.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
        mContext = getApplicationContext();
        // Application.onCreate runs in every process the app starts, so registration is limited to
        // the main process to happen only once.
        if (shouldInit()) {
            MiPushClient.registerPush(this, APP_ID, APP_KEY);
        }

        //开启log
        Logger.setLogger(this, new LoggerInterface() {

            // The push SDK logger ignores the tag it is given and writes everything to logcat at
            // debug level under TAG.
            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                Log.d(TAG, content, t);
            }

            @Override
            public void log(String content) {
                Log.d(TAG, content);
            }
        });

        // A Handler built with the no-argument constructor binds to the current thread's Looper;
        // onCreate runs on the main thread, so handleMessage always runs on the UI thread.
        if (sHandler == null) {
            sHandler = new DemoHandler(getApplicationContext());
        }
    }

    /**
     * Returns true only when this process's pid matches an entry whose process name equals the
     * package name, which is the default name of the main process. For example, a push service
     * process named "package:pushservice" fails the name test and returns false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registers again with the same credentials, using the application context so that no activity
     * is held by the SDK. Unlike onCreate, there is no main-process check here.
     */
    public static void reInitPush(Context context) {
        MiPushClient.registerPush(context.getApplicationContext(), APP_ID, APP_KEY);
    }

    /**
     * May be null if called before onCreate has run.
     */
    public static DemoHandler getHandler() {
        return sHandler;
    }

    /**
     * Whoever calls this owns the reference's lifetime; nothing here clears it.
     */
    public static void setMainActivity(MainActivity activity) {
        sMainActivity = activity;
    }


    // handle mess
    public class DemoHandler extends Handler {

        /**
         * Kept for the handler's use; the shared lists themselves come from ConnectionManager.
         */
        private Context context;

        public DemoHandler(Context context) {
            this.context = context;
        }

        /**
         * Only what == 1 is processed: obj must be a JSON String and arg1 the subtype code. Every
         * matching branch follows the same order: update both lists, give them to DeviceManager,
         * save, then notify listeners, so a listener always sees data that has already been saved.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 在此处理收到的推送消息
                case 1:
                    String strResponse = (String) msg.obj;

                    int Subprotocaltype = msg.arg1;

                    Log.v(TAG, "Subprotocaltype = "+msg.arg1);

                    Log.v(TAG, "点进去之前收到的. "+strResponse);

                    Gson gson = new Gson();
                    // Subtype 11 is parsed as a FaceViewBean; every other subtype is parsed as
                    // AlertData, even one that matches no branch below and so changes nothing.
                    if (Subprotocaltype == 11) {
                        FaceViewBean faceViewBean = gson.fromJson(strResponse, FaceViewBean.class);
                        // A new bean is built from the parsed fields, replacing its first two
                        // values with the subtype and the local receive time. Adding at index 0
                        // keeps the list newest-first.
                        ConnectionManager.getInstance().visitorListMess.add(0, new FaceViewBean(Subprotocaltype, getTimeing(), faceViewBean.getFaceRes(), faceViewBean.getNote(), faceViewBean.getUpdateDate(), faceViewBean.getOrgName(), faceViewBean.getSex(), faceViewBean.getConfidence(), faceViewBean.getVisitNum(), faceViewBean.getDeviceNo(), faceViewBean.getDeviceName(), faceViewBean.getPersonName(), faceViewBean.getImgUrl(), faceViewBean.getCustomerTypeName(), faceViewBean.getColour(), faceViewBean.getEmotion(), faceViewBean.getCreateTime(), faceViewBean.getEntryName(), faceViewBean.getStoreName(), faceViewBean.getPersonId(), faceViewBean.getPersonType(), faceViewBean.getFaceParaName(), faceViewBean.getAge(), faceViewBean.getCreateDate()));
                        // A second, separate object with the same values goes into the Num list,
                        // so the two lists never share an instance. getTimeing is called again, so
                        // the two times can differ if a second boundary falls between the calls.
                        ConnectionManager.getInstance().visitorListMessNum.add(0, new FaceViewBean(Subprotocaltype, getTimeing(), faceViewBean.getFaceRes(), faceViewBean.getNote(), faceViewBean.getUpdateDate(), faceViewBean.getOrgName(), faceViewBean.getSex(), faceViewBean.getConfidence(), faceViewBean.getVisitNum(), faceViewBean.getDeviceNo(), faceViewBean.getDeviceName(), faceViewBean.getPersonName(), faceViewBean.getImgUrl(), faceViewBean.getCustomerTypeName(), faceViewBean.getColour(), faceViewBean.getEmotion(), faceViewBean.getCreateTime(), faceViewBean.getEntryName(), faceViewBean.getStoreName(), faceViewBean.getPersonId(), faceViewBean.getPersonType(), faceViewBean.getFaceParaName(), faceViewBean.getAge(), faceViewBean.getCreateDate()));

                        DeviceManager.getInstance().setVisitorList(ConnectionManager.getInstance().visitorListMess);
                        DeviceManager.getInstance().setVisitorListNum(ConnectionManager.getInstance().visitorListMessNum);
                        DeviceManager.getInstance().saveDeviceData(ConnectionManager.getInstance().getUserId());

                        // The single listener gets the main list and the plural listener gets the
                        // Num list; either one may be unset.
                        if (ConnectionManager.getInstance().visitorDataCallBackListener != null) {
                            ConnectionManager.getInstance().visitorDataCallBackListener.onReceiveData(ConnectionManager.getInstance().visitorListMess);
                        }
                        if (ConnectionManager.getInstance().visitorDataCallBackListeners != null) {
                            ConnectionManager.getInstance().visitorDataCallBackListeners.onReceiveData(ConnectionManager.getInstance().visitorListMessNum);
                        }
                    } else {
                        AlertData alertData = gson.fromJson(strResponse, AlertData.class);

                        // Subtypes 21 and 22 go to the humitur lists; 22 first clears earlier 21
                        // entries that have the same alarm id.
                        if (Subprotocaltype == 21 || Subprotocaltype == 22) {
                            if (Subprotocaltype == 22) {
                                // drop earlier type-21 entries of the same alarm
                                for (int i = 0; i < ConnectionManager.getInstance().humiturListMess.size(); i++) {
                                    // An entry is removed only when both the alarm id and subtype
                                    // 21 match; entries with other subtypes, including earlier
                                    // 22s, stay in the list.
                                    if (ConnectionManager.getInstance().humiturListMess.get(i).getAlarmid().equals(alertData.getAlarmid())&& ConnectionManager.getInstance().humiturListMess.get(i).getSubprotocaltype() == 21) {
                                        ConnectionManager.getInstance().humiturListMess.remove(i);
                                        // Stepping back after a removal makes the loop re-check
                                        // the element that shifted into slot i. Trace for [A(21),
                                        // B(21), C], all with the same alarm id: at i=0 A is
                                        // removed, i goes to -1 and then back to 0, so B is tested
                                        // and removed as well.
                                        i--;
                                    }
                                }

                            }
                            // The clearing above touches only humiturListMess; humiturListMessNum
                            // keeps every entry it has received.
                            ConnectionManager.getInstance().humiturListMess.add(0, new AlertListMessBean(Subprotocaltype, getTimeing(), alertData.getAlarmtime(), alertData.getAlarmpara(), alertData.getStateflag(), alertData.getAlarmlevel(), alertData.getAlarmparatype(), alertData.getAlarmid(), alertData.getId(), alertData.getCreator(), alertData.getSubmitor(), alertData.getDescription(), alertData.getUrls(), alertData.getCreateTime(), alertData.getFromUserId()));
                            ConnectionManager.getInstance().humiturListMessNum.add(0, new AlertListMessBean(Subprotocaltype, getTimeing(), alertData.getAlarmtime(), alertData.getAlarmpara(), alertData.getStateflag(), alertData.getAlarmlevel(), alertData.getAlarmparatype(), alertData.getAlarmid(), alertData.getId(), alertData.getCreator(), alertData.getSubmitor(), alertData.getDescription(), alertData.getUrls(), alertData.getCreateTime(), alertData.getFromUserId()));

                            DeviceManager.getInstance().setHumiturmessList(ConnectionManager.getInstance().humiturListMess);
                            DeviceManager.getInstance().setHumiturmessListNum(ConnectionManager.getInstance().humiturListMessNum);
                            DeviceManager.getInstance().saveDeviceData(ConnectionManager.getInstance().getUserId());

                            if (ConnectionManager.getInstance().humiturDataCallBackListener != null) {
                                ConnectionManager.getInstance().humiturDataCallBackListener.onReceiveData(ConnectionManager.getInstance().humiturListMess);
                            }
                            if (ConnectionManager.getInstance().humiturDataCallBackListeners != null) {
                                ConnectionManager.getInstance().humiturDataCallBackListeners.onReceiveData(ConnectionManager.getInstance().humiturListMessNum);
                            }
                        } else if (Subprotocaltype == 19) {
                            ConnectionManager.getInstance().eventListMess.add(0, new AlertListMessBean(Subprotocaltype, getTimeing(), alertData.getAlarmtime(), alertData.getAlarmpara(), alertData.getStateflag(), alertData.getAlarmlevel(), alertData.getAlarmparatype(), alertData.getAlarmid(), alertData.getId(), alertData.getCreator(), alertData.getSubmitor(), alertData.getDescription(), alertData.getUrls(), alertData.getCreateTime(), alertData.getFromUserId()));
                            ConnectionManager.getInstance().eventListMessNum.add(0, new AlertListMessBean(Subprotocaltype, getTimeing(), alertData.getAlarmtime(), alertData.getAlarmpara(), alertData.getStateflag(), alertData.getAlarmlevel(), alertData.getAlarmparatype(), alertData.getAlarmid(), alertData.getId(), alertData.getCreator(), alertData.getSubmitor(), alertData.getDescription(), alertData.getUrls(), alertData.getCreateTime(), alertData.getFromUserId()));

                            DeviceManager.getInstance().setEventmessList(ConnectionManager.getInstance().eventListMess);
                            DeviceManager.getInstance().setEventmessListNum(ConnectionManager.getInstance().eventListMessNum);
                            DeviceManager.getInstance().saveDeviceData(ConnectionManager.getInstance().getUserId());

                            if (ConnectionManager.getInstance().eventDataCallBackListener != null) {
                                ConnectionManager.getInstance().eventDataCallBackListener.onReceiveData(ConnectionManager.getInstance().eventListMess);
                            }
                            if (ConnectionManager.getInstance().eventDataCallBackListeners != null) {
                                ConnectionManager.getInstance().eventDataCallBackListeners.onReceiveData(ConnectionManager.getInstance().eventListMessNum);
                            }
                        } else if (Subprotocaltype == 14 || Subprotocaltype == 15 || Subprotocaltype == 16 || Subprotocaltype == 17 || Subprotocaltype == 20) {
                            // drop earlier entries of the same event
                            for (int i =0;i < ConnectionManager.getInstance().eventListMess.size();i++){
                                // The same step-back after remove as in the humitur loop, so that
                                // neighbouring duplicates are all removed.
                                if (ConnectionManager.getInstance().eventListMess.get(i).getId().equals(alertData.getId())){
                                    ConnectionManager.getInstance().eventListMess.remove(i);
                                    i--;
                                }
                            }

                            // The detail listener gets only the id, after old entries are gone and
                            // before the new one is inserted.
                            if (ConnectionManager.getInstance().agencyDetialCallBackListener != null){
                                ConnectionManager.getInstance().agencyDetialCallBackListener.onReceiveData(alertData.getId());
                            }
                            // Only eventListMess was cleared; eventListMessNum gains one more
                            // entry for each update of the same id.
                            ConnectionManager.getInstance().eventListMess.add(0, new AlertListMessBean(Subprotocaltype, getTimeing(), alertData.getAlarmtime(), alertData.getAlarmpara(), alertData.getStateflag(), alertData.getAlarmlevel(), alertData.getAlarmparatype(), alertData.getAlarmid(), alertData.getId(), alertData.getCreator(), alertData.getSubmitor(), alertData.getDescription(), alertData.getUrls(), alertData.getCreateTime(), alertData.getFromUserId()));
                            ConnectionManager.getInstance().eventListMessNum.add(0, new AlertListMessBean(Subprotocaltype, getTimeing(), alertData.getAlarmtime(), alertData.getAlarmpara(), alertData.getStateflag(), alertData.getAlarmlevel(), alertData.getAlarmparatype(), alertData.getAlarmid(), alertData.getId(), alertData.getCreator(), alertData.getSubmitor(), alertData.getDescription(), alertData.getUrls(), alertData.getCreateTime(), alertData.getFromUserId()));
                            DeviceManager.getInstance().setEventmessList(ConnectionManager.getInstance().eventListMess);
                            DeviceManager.getInstance().setEventmessListNum(ConnectionManager.getInstance().eventListMessNum);
                            DeviceManager.getInstance().saveDeviceData(ConnectionManager.getInstance().getUserId());


                            if (ConnectionManager.getInstance().eventDataCallBackListener != null) {
                                ConnectionManager.getInstance().eventDataCallBackListener.onReceiveData(ConnectionManager.getInstance().eventListMess);
                            }
                            if (ConnectionManager.getInstance().eventDataCallBackListeners != null) {
                                ConnectionManager.getInstance().eventDataCallBackListeners.onReceiveData(ConnectionManager.getInstance().eventListMessNum);
                            }
                        } else if (Subprotocaltype == 12 || Subprotocaltype == 13) {

                            if (Subprotocaltype == 13) {
                                // drop earlier type-12 entries of the same alarm
                                for (int i = 0; i < ConnectionManager.getInstance().alertListMess.size(); i++) {
                                    // Matching needs the same alarm id and subtype 12, so an
                                    // earlier 13 with the same alarm id is kept.
                                    if (ConnectionManager.getInstance().alertListMess.get(i).getAlarmid().equals(alertData.getAlarmid())&& ConnectionManager.getInstance().alertListMess.get(i).getSubprotocaltype() == 12) {
                                        ConnectionManager.getInstance().alertListMess.remove(i);
                                        i--;
                                    }
                                }
                                // The video listener is told the alarm id only for subtype 13,
                                // after the clearing step and before the new entry is added.
                                if (ConnectionManager.getInstance().alertVideoCallBackListener != null){
                                    ConnectionManager.getInstance().alertVideoCallBackListener.onReceiveData(alertData.getAlarmid());
                                }
                            }
                            // Subtypes 12 and 13 share the same insert, save and notify steps;
                            // only the clearing before them differs.
                            ConnectionManager.getInstance().alertListMess.add(0, new AlertListMessBean(Subprotocaltype, getTimeing(), alertData.getAlarmtime(), alertData.getAlarmpara(), alertData.getStateflag(), alertData.getAlarmlevel(), alertData.getAlarmparatype(), alertData.getAlarmid(), alertData.getId(), alertData.getCreator(), alertData.getSubmitor(), alertData.getDescription(), alertData.getUrls(), alertData.getCreateTime(), alertData.getFromUserId()));
                            ConnectionManager.getInstance().alertListMessNum.add(0, new AlertListMessBean(Subprotocaltype, getTimeing(), alertData.getAlarmtime(), alertData.getAlarmpara(), alertData.getStateflag(), alertData.getAlarmlevel(), alertData.getAlarmparatype(), alertData.getAlarmid(), alertData.getId(), alertData.getCreator(), alertData.getSubmitor(), alertData.getDescription(), alertData.getUrls(), alertData.getCreateTime(), alertData.getFromUserId()));

                            DeviceManager.getInstance().setAlertmessList(ConnectionManager.getInstance().alertListMess);
                            DeviceManager.getInstance().setAlertmessListNum(ConnectionManager.getInstance().alertListMessNum);
                            DeviceManager.getInstance().saveDeviceData(ConnectionManager.getInstance().getUserId());

                            if (ConnectionManager.getInstance().alertDataCallBackListener != null) {
                                ConnectionManager.getInstance().alertDataCallBackListener.onReceiveData(ConnectionManager.getInstance().alertListMess);
                            }
                            if (ConnectionManager.getInstance().alertDataCallBackListeners != null) {
                                ConnectionManager.getInstance().alertDataCallBackListeners.onReceiveData(ConnectionManager.getInstance().alertListMessNum);
                            }
                        } else if (Subprotocaltype == 18) {

                            ConnectionManager.getInstance().alertListMess.add(0, new AlertListMessBean(Subprotocaltype, getTimeing(), alertData.getAlarmtime(), alertData.getAlarmpara(), alertData.getStateflag(), alertData.getAlarmlevel(), alertData.getAlarmparatype(), alertData.getAlarmid(), alertData.getId(), alertData.getCreator(), alertData.getSubmitor(), alertData.getDescription(), alertData.getUrls(), alertData.getCreateTime(), alertData.getFromUserId()));
                            ConnectionManager.getInstance().alertListMessNum.add(0, new AlertListMessBean(Subprotocaltype, getTimeing(), alertData.getAlarmtime(), alertData.getAlarmpara(), alertData.getStateflag(), alertData.getAlarmlevel(), alertData.getAlarmparatype(), alertData.getAlarmid(), alertData.getId(), alertData.getCreator(), alertData.getSubmitor(), alertData.getDescription(), alertData.getUrls(), alertData.getCreateTime(), alertData.getFromUserId()));

                            // The same list objects are passed again on every message, so
                            // DeviceManager and ConnectionManager refer to the same lists.
                            DeviceManager.getInstance().setAlertmessList(ConnectionManager.getInstance().alertListMess);
                            DeviceManager.getInstance().setAlertmessListNum(ConnectionManager.getInstance().alertListMessNum);
                            DeviceManager.getInstance().saveDeviceData(ConnectionManager.getInstance().getUserId());


                            // Same listener pair as the 12/13 branch, so alert screens cannot tell
                            // an 18 from the others except through the entry's subtype.
                            if (ConnectionManager.getInstance().alertDataCallBackListener != null) {
                                ConnectionManager.getInstance().alertDataCallBackListener.onReceiveData(ConnectionManager.getInstance().alertListMess);
                            }
                            if (ConnectionManager.getInstance().alertDataCallBackListeners != null) {
                                ConnectionManager.getInstance().alertDataCallBackListeners.onReceiveData(ConnectionManager.getInstance().alertListMessNum);
                            }
                        }
                    }
                    break;

                // Any what other than 1 ends up here; it reads the activity and status but changes
                // no state.
                default:
                    MainActivity activity = sMainActivity;
                    // The cast needs obj to be a String or null; any other type throws
                    // ClassCastException.
                    String status = (String) msg.obj;
                    TextUtils.isEmpty(status);

                    break;

            }

        }
    }

    // event playSound
    public void playSound() {
        // Releasing the earlier player before replacing it means only one alarm plays at a time; a
        // new call cuts off a sound that is still playing.
        if (player != null) {
            player.release();
        }
        // MediaPlayer.create returns a prepared player, so start can follow at once; the instance
        // method uses this Application as the context.
        player = MediaPlayer.create(this, R.raw.alarm);
        player.start();
    }

    /**
     * Formats the current local time in the default time zone as a 19-character "yyyy-MM-dd
     * HH:mm:ss" string. A new formatter is made on each call because SimpleDateFormat is not
     * thread-safe.
     */
    public static String getTimeing() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //获取当前时间
        Date date = new Date(System.currentTimeMillis());
        return formatter.format(date);
    }

    /**
     * attachBaseContext runs before onCreate.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, right after super, so that classes in secondary dex
        // files can be loaded before onCreate touches LitePal or the push SDK.
        MultiDex.install(this);
    }
}
