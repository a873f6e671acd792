/*
 * A plain stand-in for the Xiaomi MiPush SDK (not served by any registry), written for this app:
 * no network. It records the registration (app id and key) and the user account in the
 * SharedPreferences file "mipush"; pushes reach the app as broadcasts to its PushMessageReceiver.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class MiPushClient {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    public static void registerPush(Context context, String appId, String appKey) {
        preferences(context).edit().putString("appId", appId).putString("appKey", appKey).apply();
        Logger.log("registerPush " + appId);
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
        preferences(context).edit().putString("userAccount", userAccount).apply();
        Logger.log("setUserAccount " + userAccount);
    }

    /** Clears the recorded account when it is this one. */
    public static void unsetUserAccount(Context context, String userAccount, String category) {
        SharedPreferences preferences = preferences(context);
        if (userAccount != null && userAccount.equals(preferences.getString("userAccount", null))) {
            preferences.edit().remove("userAccount").apply();
        }
        Logger.log("unsetUserAccount " + userAccount);
    }
}
