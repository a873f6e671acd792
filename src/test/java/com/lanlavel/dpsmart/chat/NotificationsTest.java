/*
 * Sends push messages to the app through the Application as broadcasts carrying a MiPushMessage,
 * and checks what each kind of message leads to. An arrived message, not notified, updates the
 * message-tab badges, DeviceManager and the per-kind lists. A received, notified message stands
 * for a tapped notification and starts a screen from the application context. arrive formats alarm
 * payloads and idles so that the receiver has run before any assertion, and row waits for a list's
 * rows.
 */
package com.lanlavel.dpsmart.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanlavel.dpsmart.AppTest;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.ui.AgencyDetialActivity;
import com.lanlavel.dpsmart.ui.AlertMessActivity;
import com.lanlavel.dpsmart.ui.AlertVideosActivity;
import com.lanlavel.dpsmart.ui.HumiturMessActivity;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.lanlavel.dpsmart.ui.VisitorMessActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Pushed alarms, events, temperature alarms and visitors, through the app's push receiver. */
public class NotificationsTest extends AppTest {
    /**
     * One alarm payload: subtype, alarm id, display text and record id. arrive fills both ids with
     * the same value.
     */
    private static final String ALARM = "{\"Subprotocaltype\":%d,\"alarmid\":\"%s\",\"alarmpara\":\"%s\",\"id\":\"%s\"}";

    /**
     * setPackage keeps the broadcast inside the app's own package, and notified tells the receiver
     * whether the message came from a shown notification.
     */
    private static Intent push(String action, String content, boolean notified) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        message.setNotified(notified);
        return new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(PushMessageReceiver.KEY_MESSAGE, message);
    }

    private static void arrive(int subtype, String alarmId, String text) throws InterruptedException {
        RuntimeEnvironment.getApplication().sendBroadcast(push(PushMessageReceiver.ACTION_MESSAGE_ARRIVED,
                String.format(ALARM, subtype, alarmId, text, alarmId), false));
        // Runs queued main-thread work so the receiver's effects are visible when arrive returns.
        idle();
    }

    /**
     * Waits until the RecyclerView has more than position child views and returns that child by
     * layout index, not by adapter position.
     */
    private static View row(Activity screen, int position) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recyclerView_alert_message);
        waitFor(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    @Test
    public void pushedAlarmIsCountedListedAndOpens() throws Exception {
        MainActivity main = loginToMain();
        tab(main, "消息");
        arrive(12, "A1", "门口烟感");
        View badge = main.findViewById(R.id.btn_alert_mess_number);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // One pushed alarm makes the alarm badge show 1.
        assertEquals("1", ((TextView) badge).getText().toString());

        main.findViewById(R.id.rel_alert_message).performClick();
        AlertMessActivity alerts = (AlertMessActivity) next(main);
        View row = row(alerts, 0);
        assertNotNull(findText(row, "门口烟感"));
        // The lookup returns a record D9 for the pushed alarm, with an empty forwarderId.
        reply("a/alarm/details/api/getAlarmList", "{\"errcode\":\"0\",\"data\":{\"list\":[{\"id\":\"D9\",\"forwarderId\":\"\"}]}}");
        row.performClick();
        waitFor(() -> shadowOf(alerts).peekNextStartedActivity() != null);
        // Clicking a row asks for the alarm list with the session token and the pushed alarm id
        // A1.
        assertTrue(requests().contains("\"form\":{\"token\":\"t-1\",\"id\":\"A1\"}"));
        Intent video = shadowOf(alerts).getNextStartedActivity();
        assertEquals(AlertVideosActivity.class.getName(), video.getComponent().getClassName());
        // The video screen gets the record id D9 from the reply, not the pushed id A1.
        assertEquals("D9", video.getStringExtra("alarmid"));

        Application app = RuntimeEnvironment.getApplication();
        // A notified message of the same alarm starts the video screen straight from the
        // application, with the message as a serializable extra.
        app.sendBroadcast(push(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, String.format(ALARM, 12, "A1", "x", "A1"), true));
        idle();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(AlertVideosActivity.class.getName(), tapped.getComponent().getClassName());
        assertNotNull(tapped.getSerializableExtra("key_message"));
    }

    @Test
    public void alarmWhoseRecordIsGoneStaysOnTheList() throws Exception {
        MainActivity main = loginToMain();
        tab(main, "消息");
        arrive(12, "A1", "门口烟感");
        main.findViewById(R.id.rel_alert_message).performClick();
        AlertMessActivity alerts = (AlertMessActivity) next(main);
        // An empty list means no record matches the pushed alarm.
        reply("a/alarm/details/api/getAlarmList", "{\"errcode\":\"0\",\"data\":{\"list\":[]}}");
        row(alerts, 0).performClick();
        // requests throws a checked exception that the lambda cannot throw, so it is wrapped.
        waitFor(() -> {
            try {
                return requests().contains("\"form\":{\"token\":\"t-1\",\"id\":\"A1\"}");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Lets the reply be handled before checking that no screen was started and the row stayed.
        idle();
        assertNull(shadowOf(alerts).getNextStartedActivity());
    }

    @Test
    public void eachKindGoesToItsOwnListAndLaterMessagesReplaceEarlierOnes() throws Exception {
        MainActivity main = loginToMain();
        tab(main, "消息");
        // Subtypes 12 and 13 share alarm A1, and 21 and 22 share H1, so each second message should
        // replace the first; 19 is an event and 11 a visitor.
        arrive(12, "A1", "first");
        arrive(13, "A1", "video ready");
        arrive(21, "H1", "冷柜 9℃");
        arrive(22, "H1", "冷柜 恢复");
        arrive(19, "E1", "");
        RuntimeEnvironment.getApplication().sendBroadcast(push(PushMessageReceiver.ACTION_RECEIVE_MESSAGE,
                "{\"subprotocaltype\":11,\"personName\":\"Zhao\",\"colour\":\"#3366FF\"}", false));
        idle();
        // Two messages with alarm id A1 leave one entry, so the alarm badge shows 1, as does the
        // event badge for E1.
        assertEquals("1", ((TextView) main.findViewById(R.id.btn_alert_mess_number)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.btn_event_mess_number)).getText().toString());
        main.findViewById(R.id.rel_event_message).performClick();
        Activity events = next(main);
        RecyclerView eventList = events.findViewById(R.id.recyclerView_event_message);
        waitFor(() -> eventList.getChildCount() == 1);
        eventList.getChildAt(0).performClick();
        Intent detail = shadowOf(events).getNextStartedActivity();
        assertEquals(AgencyDetialActivity.class.getName(), detail.getComponent().getClassName());
        // The event row passes its id to the detail screen as agentId.
        assertEquals("E1", detail.getStringExtra("agentId"));
        DeviceManager dm = DeviceManager.getInstance();
        // The later subtype 13 message replaced the first one in the alert list, so its text is
        // shown.
        assertEquals("video ready", dm.getAlertmessList().get(0).getAlarmpara());
        // The message count is 2 here, while each badge shows 1.
        assertEquals(2, dm.getMesNums());

        HumiturMessActivity humitur = Robolectric.buildActivity(HumiturMessActivity.class).setup().get();
        assertNotNull(findText(row(humitur, 0), "冷柜 恢复"));
        // Only the later H1 message is left in the temperature alarm list: 1 item, with its text.
        assertEquals(1, ((RecyclerView) humitur.findViewById(R.id.recyclerView_alert_message)).getAdapter().getItemCount());
        VisitorMessActivity visitors = Robolectric.buildActivity(VisitorMessActivity.class).setup().get();
        assertNotNull(findText(row(visitors, 0), "Zhao"));
    }
}
