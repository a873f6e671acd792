/*
 * Receives push messages and routes them by the sub-type read from their JSON content.
 * Pass-through messages and arrived notifications go as a Message to the application's handler,
 * when one exists. A clicked notification opens the activity that matches its sub-type and carries
 * the whole push message as an extra; an unknown sub-type is only logged.
 */
package com.lanlavel.dpsmart.mipushdemo;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;
import com.lanlavel.dpsmart.ui.AgencyDetialActivity;
import com.lanlavel.dpsmart.ui.AlertVideosActivity;
import com.lanlavel.dpsmart.ui.FaceViewActivity;
import com.lanlavel.dpsmart.ui.TemperatureHumidity.AlarmLogDetialActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Map;

/**
 * 小米推送的接收者：收到的消息（内容为 JSON，带子类型 subprotocaltype）交给 DemoApplication 的 handler，
 * 点击通知时打开该消息的页面（extra key_message）
 */
public class DemoMessageReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        dispatch(message);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        dispatch(message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // For example, content whose subprotocaltype is 13 opens AlertVideosActivity, while
        // content without the key yields 0 and only logs.
        Class<?> page;
        switch (subType(message)) {
            case 11:
                page = FaceViewActivity.class;
                break;
            case 12:
            case 13:
            case 18:
                page = AlertVideosActivity.class;
                break;
            case 14:
            case 15:
            case 16:
            case 17:
            case 19:
            case 20:
                page = AgencyDetialActivity.class;
                break;
            case 21:
            case 22:
                page = AlarmLogDetialActivity.class;
                break;
            default:
                Log.d(DemoApplication.TAG, "no page for push " + message.getContent());
                return;
        }
        Intent intent = new Intent(context, page);
        intent.putExtra(KEY_MESSAGE, message);
        // Starting an activity from a receiver's context, outside any activity, needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** what 1: obj 为消息 JSON，arg1 为子类型 */
    private void dispatch(MiPushMessage message) {
        DemoApplication.DemoHandler handler = DemoApplication.getHandler();
        // With no handler registered, the message is dropped, not queued.
        if (handler != null) {
            // arg2 is always 0, and obj is the raw content string, not the parsed object.
            Message msg = Message.obtain(handler, 1, subType(message), 0, message.getContent());
            handler.sendMessage(msg);
        }
    }

    /** 消息 JSON 的子类型（Subprotocaltype，大小写不限），没有时为 0 */
    private static int subType(MiPushMessage message) {
        try {
            // Null content, a top-level value that is not an object, or a string value that is not
            // a number all land in the catch and give 0, the same as a missing key.
            JsonObject object = new JsonParser().parse(message.getContent()).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                if (entry.getKey().equalsIgnoreCase("subprotocaltype")) {
                    return entry.getValue().getAsInt();
                }
            }
        } catch (JsonParseException | IllegalStateException | NullPointerException | NumberFormatException e) {
            Log.w(DemoApplication.TAG, "push content is not JSON: " + message.getContent());
        }
        return 0;
    }
}
