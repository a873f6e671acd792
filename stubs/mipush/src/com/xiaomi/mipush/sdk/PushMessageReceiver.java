/*
 * A plain stand-in for the Xiaomi MiPush SDK (not served by any registry), written for this app:
 * the base of the app's push receiver. A push is a broadcast to that receiver carrying a
 * MiPushMessage in the extra "key_message": with the action ACTION_MESSAGE_ARRIVED it is a
 * notification that arrived; with ACTION_RECEIVE_MESSAGE it is a notification the user tapped
 * when the message is notified, else a pass-through message.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String KEY_MESSAGE = "key_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(KEY_MESSAGE);
        if (message == null) {
            return;
        }
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, message);
        } else if (message.isNotified()) {
            onNotificationMessageClicked(context, message);
        } else {
            onReceivePassThroughMessage(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }
}
