/*
 * Shows or hides a screen's views according to the per-page permissions the server returns.
 * setPower stores the caller's key-to-view list, posts the token and page name to the permission
 * endpoint, and queues a message that clears the stored list. When the reply's errcode is "0", the
 * callback posts the parsed Power list, together with the same view list, to myHandler. The
 * handler takes the first Power's sub-items; a view whose key equals a sub-item's permission
 * becomes VISIBLE when hasPermission is "1" and GONE otherwise. All view changes happen inside
 * handleMessage, on the thread the handler is bound to.
 */
package com.lanlavel.dpsmart.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.lanlavel.dpsmart.bean.Power;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.KeyValueInfo;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * One shared instance serves every caller, so a second setPower overwrites the first call's
 * fields; each reply still updates its own views, because the callback carries them in the
 * message.
 */
public class ViewPowerManager {

    /**
     * Created lazily by the first getInstance call and never reset, so it lives as long as the
     * process.
     */
    private static ViewPowerManager mViewPowerManager;
    /**
     * Set by setPower and set back to null by message 1; case 2 of the handler uses the list
     * carried in the message, not this field.
     */
    private List<KeyValueInfo> viewList;
    private String className;

    /**
     * Holds the sub-items of the first Power from the latest successful reply and is replaced by
     * each message 2.
     */
    private List<Power> powerList;

    /**
     * 获取入口对象
     */
    public static ViewPowerManager getInstance() {
        // Creates the instance on the first call and returns that same object on every later call.
        if (mViewPowerManager == null) {
            mViewPowerManager = new ViewPowerManager();
        }
        return mViewPowerManager;
    }


    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs
     * ViewPowerManager, so every setVisibility call below runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 only clears the stored view list; message 2 carries an array of
            // {List<Power>, List<KeyValueInfo>} in obj and applies the permissions.
            switch (msg.what) {
                case 1:
                    ViewPowerManager.this.viewList = null;
                    break;
                case 2:
                    Object[] result = (Object[]) msg.obj;
                    List<Power> powerL = (List<Power>) result[0];
                    List<KeyValueInfo> viewList = (List<KeyValueInfo>) result[1];
                    // Only the first Power's sub-items are used; a null list, an empty list or a
                    // null first element falls to the else branch, which hides every view.
                    if (powerL != null && !powerL.isEmpty() && powerL.get(0) != null) {
                        powerList = powerL.get(0).getSubItems();
                        // A first Power without sub-items grants nothing, so every view in the
                        // list is hidden.
                        if (powerList == null) {
                            for (int i = 0; i < viewList.size(); i++) {
                                viewList.get(i).getValue().setVisibility(View.GONE);
                            }
                        } else {
                            // Each view is compared with every sub-item, so a key listed twice
                            // ends with its last match, and a view whose key matches no permission
                            // keeps its current visibility; e.g. keys btnAdd and btnDel with
                            // sub-items [{btnAdd,"1"}] make btnAdd VISIBLE and leave btnDel
                            // unchanged.
                            for (int i = 0; i < viewList.size(); i++) {
                                for (int j = 0; j < powerList.size(); j++) {

                                    if (viewList.get(i).getKey().equals(powerList.get(j).getPermission())) {
                                        // Only the exact string "1" grants; any other value such
                                        // as "0" hides the view, and a null hasPermission throws
                                        // here.
                                        if (powerList.get(j).getHasPermission().equals("1")) {
                                            viewList.get(i).getValue().setVisibility(View.VISIBLE);
                                            Log.v("zk", "1111 viewList.get(i).getKey() = " + viewList.get(i).getKey());
                                        } else {
                                            viewList.get(i).getValue().setVisibility(View.GONE);
                                            Log.v("zk", "0000 viewList.get(i).getKey() = " + viewList.get(i).getKey());
                                        }
                                    }
                                }
                            }
                        }

                    } else {
                        for (int i = 0; i < viewList.size(); i++) {
                            viewList.get(i).getValue().setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 权限设置
     *
     * @param context
     * @param token
     * @param className
     * @param viewList
     */
    public void setPower(Context context, String token, String className, List<KeyValueInfo> viewList) {
        Log.v("zk", "token = " + token);
        Log.v("zk", "name = " + className);
        // This field copy is cleared by the message queued at the end of this method, so the reply
        // works from the local views captured below.
        this.viewList = viewList;
        this.className = className;
        // Final local so the anonymous callback can hand this exact list to the handler.
        final List<KeyValueInfo> views = viewList;
        // Sends the token and className as the permission parameter; the reply is HomeNewBean JSON
        // whose data is a list of Power.
        HttpUtils
                .with(context)
                .url("http://server.example:8080/a/sys/user/api/getPageFunAclByPermission")
                .param("token", token)
                .param("permission", className)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            Gson gson = new Gson();
                            // Builds the runtime type HomeNewBean<List<Power>> in two steps,
                            // because Gson needs the full generic type to fill data with Power
                            // objects rather than maps.
                            ParameterizedType pt1 = ConnectionManager.getInstance().type(List.class, Power.class);
                            ParameterizedType pt2 = ConnectionManager.getInstance().type(HomeNewBean.class, pt1);
                            HomeNewBean<List<Power>> data = gson.fromJson(response, pt2);
                            // Any errcode other than "0" queues message 1 with errmsg as obj;
                            // message 1 only clears the stored list, so the views keep their
                            // current visibility.
                            if (data.getErrcode().equals("0")) {
                                Message msg = Message.obtain();
                                msg.what = 2;
                                msg.obj = new Object[]{data.getData(), views};
                                // A zero delay just enqueues the message, moving the view updates
                                // from the callback's thread onto the handler's thread.
                                myHandler.sendMessageDelayed(msg, 0);
                            } else {
                                Log.v("zk", "getPatrol");
                                String errM = data.getErrmsg();
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = errM;
                                myHandler.sendMessageDelayed(msg, 0);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
        // Queued as soon as the request is handed to HttpUtils; it clears only the field copy of
        // the list.
        Message msg = Message.obtain();
        msg.what = 1;
        myHandler.sendMessageDelayed(msg, 0);
    }
}
