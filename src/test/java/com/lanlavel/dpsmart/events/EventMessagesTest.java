/*
 * Checks what pushed event messages do in the app, and how event records lead to their handling.
 * push wraps JSON content in a MiPushMessage and broadcasts it to the app's receiver; its notified
 * flag is set differently for the listing test and the tapped-notification test. The tests then
 * follow the screens the push fills or opens and read the recorded detail requests. The record
 * tests build EventRecordActivity directly after login and go from a record row to its handling
 * screen, where a result is submitted.
 */
package com.lanlavel.dpsmart.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.AgencyDetialActivity;
import com.lanlavel.dpsmart.ui.EventRecordActivity;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Event messages pushed to the user, and the event records with their handling. */
public class EventMessagesTest extends EventsBase {
    private static final String DETAILS = "a/patrol/eventRec/api/getPatrolEventDetails";

    /** A push as the push service delivers it: a broadcast to the app's receiver. */
    private static void push(String content, boolean notified) throws InterruptedException {
        // The content is the JSON the app's receiver reads. The main looper runs after the
        // broadcast so the receiver's work is done before the test goes on.
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        message.setNotified(notified);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        idle();
    }

    @Test
    public void pushedEventIsListedOpensDetailAndChangesReloadIt() throws Exception {
        // The detail answer is registered before login, so both opening the pushed event and the
        // later reload get e7.
        reply(DETAILS, ok("{\"id\":\"e7\",\"description\":\"pipe leak\",\"createBy\":{\"name\":\"Lee\"},\"handlFlg\":\"0\"}"));
        MainActivity main = loginToMain();
        // A push that is not marked notified puts the event on the message list, which the test
        // then reaches through the 消息 tab.
        push("{\"subprotocaltype\":19,\"id\":\"e7\",\"description\":\"pipe leak\",\"creator\":\"Lee\",\"urls\":\"\"}", false);
        tab(main, "消息");
        main.findViewById(R.id.rel_event_message).performClick();
        Activity messages = next(main);
        shown(messages, "创建人：Lee");
        // Text is matched exactly, so the row is found by its full prefixed label.
        clickRow(shown(messages, "事件详情：pipe leak"));
        Activity detail = next(messages);
        shown(detail, "pipe leak");
        assertSent(DETAILS, "id=e7");

        // A second push for the same event while its detail is open must make the detail ask
        // again, giving two detail requests in all.
        push("{\"subprotocaltype\":15,\"id\":\"e7\",\"description\":\"pipe leak\",\"urls\":\"\"}", false);
        waitSent(DETAILS, 2);
    }

    @Test
    public void tappedEventNotificationOpensItsDetail() throws Exception {
        reply(DETAILS, ok("{\"id\":\"e8\",\"description\":\"no power\",\"createBy\":{\"name\":\"Lee\"}}"));
        loginToMain();
        push("{\"subprotocaltype\":14,\"id\":\"e8\",\"forwarderId\":\"f8\"}", true);
        // A notified push starts the detail screen by itself. The intent is read from the
        // application shadow, then built to check that it loads e8 with forward id f8 taken from
        // the push.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AgencyDetialActivity.class.getName(), opened.getComponent().getClassName());
        shown(Robolectric.buildActivity(AgencyDetialActivity.class, opened).setup().get(), "no power");
        assertSent(DETAILS, "id=e8", "forwardEventId=f8");
    }

    @Test
    public void eventRecordOpensHandlingWhichIsSubmitted() throws Exception {
        loginToMain();
        // The record answer gives handlFlg 0, which the row shows as 状态：未处理.
        reply("a/patrol/eventRec/api/get_data", ok("{\"list\":[{\"id\":\"e3\",\"description\":\"leak\",\"createBy\":{\"name\":\"Lee\"},"
                + "\"handlFlg\":\"0\",\"nendHand\":\"需要\",\"eventCatalog\":{\"name\":\"Water\"},\"handlerList\":[{\"name\":\"Ann\"}]}]}"));
        Activity records = Robolectric.buildActivity(EventRecordActivity.class).setup().get();
        shown(records, "状态：未处理");
        clickRow(shown(records, "事件详情：leak"));
        Activity commit = next(records);
        shown(commit, "类型-Water");
        // Opening the handling screen requests the record by its id together with the login token.
        assertSent("a/patrol/eventRec/api/get_data", "id=e3", "token=t-1");

        // Committing an empty handling result is refused with a toast.
        click(commit, R.id.btn_commit);
        assertTrue(ShadowToast.showedToast("不能为空"));
        reply("a/patrol/eventRec/api/submitHandle", done("提交成功"));
        ((EditText) commit.findViewById(R.id.ed_handle)).setText("pipe sealed");
        click(commit, R.id.btn_commit);
        waitFor(commit::isFinishing);
        // The submit carries the record id, the typed result and the token.
        assertSent("a/patrol/eventRec/api/submitHandle", "eventRecId=e3", "handleResult=pipe sealed", "token=t-1");
        assertTrue(ShadowToast.showedToast("提交成功"));
    }

    @Test
    public void eventRecordWithoutVoiceOpensItsHandling() throws Exception {
        loginToMain();
        // Same record shape but with empty voiceUrl and voiceLength strings. After the looper
        // runs, the handling input must still be visible.
        reply("a/patrol/eventRec/api/get_data", ok("{\"list\":[{\"id\":\"e4\",\"description\":\"dust\",\"createBy\":{\"name\":\"Lee\"},"
                + "\"handlFlg\":\"0\",\"nendHand\":\"需要\",\"eventCatalog\":{\"name\":\"Dirt\"},\"handlerList\":[{\"name\":\"Ann\"}],"
                + "\"voiceUrl\":\"\",\"voiceLength\":\"\"}]}"));
        Activity records = Robolectric.buildActivity(EventRecordActivity.class).setup().get();
        clickRow(shown(records, "事件详情：dust"));
        Activity commit = next(records);
        shown(commit, "类型-Dirt");
        idle();
        assertEquals(View.VISIBLE, commit.findViewById(R.id.ed_handle).getVisibility());
    }
}
