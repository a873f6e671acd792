// Stand-in for the XM NetSdk camera SDK (com.xm.*): no native code; logins and plays return handles, no frames.
package com.xm;

import java.util.HashSet;
import java.util.Set;

/**
 * The SDK entry point. Logins, live plays, playbacks and voice talks each get a new handle; a call on a handle
 * that was never given (or is closed) fails. No device is reached and no frame is decoded.
 */
public class NetSdk {
    private static NetSdk instance;
    private static boolean initialised;
    private long nextHandle = 1;
    private final Set<Long> logins = new HashSet<>();
    private final Set<Long> plays = new HashSet<>();
    private OnAlarmListener alarmListener;
    private OnDisConnectListener disConnectListener;

    public static synchronized void DevInit() {
        initialised = true;
    }

    public static synchronized NetSdk getInstance() {
        if (instance == null) {
            instance = new NetSdk();
        }
        return instance;
    }

    /** Logs in to the device by address (socket style 0) or serial number (2); fills its channel counts. */
    public synchronized long onLoginDevNat(int chn, DevInfo devInfo, int[] err, int socketStyle) {
        boolean named = devInfo != null && ((devInfo.Ip != null && !devInfo.Ip.isEmpty())
                || (devInfo.UserName != null && devInfo.UserName.length > 0));
        if (!initialised || !named) {
            if (err != null && err.length > 0) err[0] = -1;
            return 0;
        }
        if (devInfo.getAllChnNum() == 0) {
            devInfo.ChanNum = 1;
        }
        if (err != null && err.length > 0) err[0] = 0;
        long id = nextHandle++;
        logins.add(id);
        return id;
    }

    public synchronized long onRealPlay(int chn, long loginId, ChnInfo chnInfo) {
        return open(loginId);
    }

    public synchronized boolean onStopRealPlay(long playHandle) {
        return plays.remove(playHandle);
    }

    public synchronized long PlayBackByTime(int chn, long loginId, FindInfo findInfo, int a, int b) {
        return findInfo == null ? 0 : open(loginId);
    }

    public synchronized boolean PlayBackControl(long playHandle, long action, long value) {
        return plays.contains(playHandle);
    }

    public synchronized boolean StopPlayBack(long playHandle) {
        return plays.remove(playHandle);
    }

    public synchronized long StartVoiceComMR(long loginId, int chn) {
        return open(loginId);
    }

    public synchronized boolean PTZControl(long loginId, int chn, long command, boolean stop, int speed, int a, int b) {
        return logins.contains(loginId);
    }

    public void setDataCallback(long playHandle) {
    }

    public void SetVBufferCount(int count) {
    }

    public void setReceiveCompleteVData(int chn, boolean complete) {
    }

    public synchronized boolean SetupAlarmChan(long loginId) {
        return logins.contains(loginId);
    }

    public void SetAlarmMessageCallBack() {
    }

    public void onStopAlarmMsg(boolean stop) {
    }

    public void setOnAlarmListener(OnAlarmListener listener) {
        alarmListener = listener;
    }

    public void setOnDisConnectListener(OnDisConnectListener listener) {
        disConnectListener = listener;
    }

    private long open(long loginId) {
        if (!logins.contains(loginId)) {
            return 0;
        }
        long id = nextHandle++;
        plays.add(id);
        return id;
    }

    public interface OnAlarmListener {
        void onAlarm(long alarmHandle, int devId, int channel, int alarmType, int[] alarmData);
    }

    public interface OnDisConnectListener {
        void onDisConnect(int channel, long loginId, byte[] ip, long state);
    }
}
