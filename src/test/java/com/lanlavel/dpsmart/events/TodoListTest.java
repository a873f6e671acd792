/*
 * Drives the to-do list screen, opened through the functions tab, and the event detail it leads
 * to, against canned answers. detail() loads a list with one event, e1, and checks the list
 * request's default filters. It then grants the detail screen's buttons and opens the row, keeping
 * the list in the list field for the test that returns to it. The tests reply, forward, handle or
 * accept through the detail, or use the filter drawer and the created tab, then check the recorded
 * requests, toasts and result code.
 */
package com.lanlavel.dpsmart.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.AgencyDetialActivity;
import com.lanlavel.dpsmart.ui.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The to-do list, its modes and filter drawer; an event opened, replied to, forwarded and handled. */
public class TodoListTest extends EventsBase {
    private static final String EVENT = "a/patrol/eventRec/api/";
    private static final String TODO = EVENT + "todoListByCondition";

    /**
     * The list opened by detail(), kept so a test can drive its lifecycle after the detail
     * finishes.
     */
    private Activity list;

    private Activity detail() throws Exception {
        // A pending event (state 0) whose creator is not u1, the user that the forward request
        // names as forwarder.
        return detail("0", "u9");
    }

    /** The event of the to-do list opened: handling state {@code flag}, created by user {@code creator}. */
    private Activity detail(String flag, String creator) throws Exception {
        // One pending event with forward id f1. Opening it must send both e1 and f1 to the details
        // request.
        reply(TODO, ok("{\"pageNo\":1,\"count\":1,\"list\":[{\"id\":\"e1\",\"storeName\":\"North shop\","
                + "\"description\":\"broken door\",\"status\":\"0\",\"creator\":\"Lee\",\"forwardEventId\":\"f1\"}]}"));
        // flag and creator go into handlFlg and createBy.id, so tests can vary the handling state
        // and the creator. The single reply, from Ann, is what detail() waits for on screen.
        reply(EVENT + "getPatrolEventDetails", ok("{\"id\":\"e1\",\"storeName\":\"North shop\",\"description\":\"broken door\","
                + "\"createBy\":{\"id\":\"" + creator + "\",\"name\":\"Lee\"},\"handlerName\":\"Ann\",\"handlFlg\":\"" + flag + "\",\"patrolType\":\"2\",\"urls\":\"http://server.example:8080/v/door.mp4\","
                + "\"eventCatalog\":{\"name\":\"Safety\"},\"replayList\":[{\"content\":\"on my way\",\"createBy\":{\"name\":\"Ann\"}}]}"));
        // function() opens the alarmManage tile from the functions tab. The first list request
        // asks for events that the user handles and that are unhandled, in store s1, page 1.
        list = function("alarmManage", "待办任务");
        shown(list, "创建人Lee");
        shown(list, "待处理");
        assertSent(TODO, "type=myHandler", "status=unHandle", "token=t-1", "storeId=s1", "pageNo=1");
        // Answered only after the list is open, because function() used this path for the tile
        // menu. The detail's permission request gets grants for handle, accept and forward, but
        // none for reject.
        reply("a/sys/user/api/getPageFunAclByPermission", ok("[{\"permission\":\"" + AgencyDetialActivity.class.getName()
                + "\",\"subItems\":[{\"permission\":\"btn_yanshou\",\"hasPermission\":\"1\"},"
                + "{\"permission\":\"btn_accpt\",\"hasPermission\":\"1\"},"
                + "{\"permission\":\"tv_forward\",\"hasPermission\":\"1\"}]}]"));
        clickRow(shown(list, "broken door"));
        Activity detail = next(list);
        // The detail has loaded once the reply text "on my way" is on screen.
        shown(detail, "on my way");
        assertSent(EVENT + "getPatrolEventDetails", "id=e1", "forwardEventId=f1", "token=t-1");
        return detail;
    }

    @Test
    public void detailShowsEventAndSendsReplyWithPhotoAndVoice() throws Exception {
        Activity detail = detail();
        shown(detail, "Safety");
        shown(detail, "现场巡店");
        RecyclerView replies = detail.findViewById(R.id.recycle_replayList);
        assertEquals("Ann", ((TextView) replies.getChildAt(0).findViewById(R.id.tv_agent_reply_name)).getText().toString());
        // The banner's first child is its pager. Waiting for its pages avoids clicking before the
        // adapter has filled it.
        ViewGroup pager = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();   // the event's video plays
        // The video page starts the player with the event's URL as its url extra.
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://server.example:8080/v/door.mp4", video.getStringExtra("url"));
        // Opening the reply box and confirming with no text, image or voice must be refused.
        click(detail, R.id.btn_reply);
        click(detail, R.id.btn_confirm);
        assertTrue(ShadowToast.showedToast("请输入内容或者图片或者语音"));

        String upload = "a//sys/file/api/upload_file_thumb";
        // The photo upload is answered before the voice answer is registered, so each media item
        // gets its own URL.
        reply(upload, ok("\"http://server.example:8080/images/lock.jpg\""));
        attachPhoto(detail, R.id.recycle_image);
        waitSent(upload, 1);
        reply(upload, ok("\"http://server.example:8080/voice/r.amr\""));
        recordVoice(detail);
        waitSent(upload, 2);
        idle();
        // The reply answer returns the new reply list, which the detail must then show.
        reply("a/patrol/patrolEventReplay/api/replay", ok("[{\"content\":\"fixed the lock\",\"createBy\":{\"name\":\"Lee\"}}]"));
        ((EditText) detail.findViewById(R.id.event_edt_mess)).setText("fixed the lock");
        click(detail, R.id.btn_confirm);
        shown(detail, "fixed the lock");
        assertSent("a/patrol/patrolEventReplay/api/replay", "eventRecId=e1", "content=fixed the lock", "token=t-1",
                "imageUrl=http://server.example:8080/images/lock.jpg", "voiceUrl=http://server.example:8080/voice/r.amr",
                "voiceLength=2");
        // One confirm must send only one reply request.
        assertEquals(1, sent("a/patrol/patrolEventReplay/api/replay").size());
    }

    @Test
    public void photoWhoseUploadFailedLeavesTheReplySendable() throws Exception {
        Activity detail = detail();
        click(detail, R.id.btn_reply);
        attachPhoto(detail, R.id.recycle_image); // the upload is not answered
        // An unanswered upload must end in the upload-failure toast, with rel_agency_wait hidden
        // again.
        waitFor(() -> ShadowToast.showedToast("图片上传失败"));
        assertEquals(View.GONE, detail.findViewById(R.id.rel_agency_wait).getVisibility());
        reply("a/patrol/patrolEventReplay/api/replay", ok("[]"));
        ((EditText) detail.findViewById(R.id.event_edt_mess)).setText("door fixed");
        click(detail, R.id.btn_confirm);
        // With no stored image URL the reply still goes out, with imageUrl empty.
        assertSent("a/patrol/patrolEventReplay/api/replay", "eventRecId=e1", "content=door fixed", "imageUrl=");
    }

    @Test
    public void forwardSendsEventToPickedContact() throws Exception {
        Activity detail = detail();
        // Both forward steps are answered with an empty string as data.
        reply(EVENT + "forwardEventInfo", ok("\"\""));
        reply(EVENT + "eventRecordForward", ok("\"\""));
        View forward = detail.findViewById(R.id.tv_forward);
        // Waits for the forward button to become visible before clicking it.
        waitFor(() -> forward.getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_forward);
        // Bob is u3 in pickContact's answer. The forward records him as receiver, with u1 as
        // forwarder and type 1.
        pickContact(detail, "Bob");
        waitSent(EVENT + "eventRecordForward", 1);
        assertSent(EVENT + "forwardEventInfo", "toUserId=u3", "patrolEventRecId=e1");
        assertSent(EVENT + "eventRecordForward", "eventId=e1", "receiverId=u3", "forwarderId=u1", "type=1");
        waitFor(() -> ShadowToast.showedToast("发送成功"));
    }

    @Test
    public void handlingSubmitsFinishesAndReloadsList() throws Exception {
        Activity detail = detail();
        View handle = detail.findViewById(R.id.btn_yanshou);
        waitFor(() -> handle.getVisibility() == View.VISIBLE);
        // done("") answers with an empty message, and the handling must still finish the detail.
        reply(EVENT + "eventHandle", done(""));
        click(detail, R.id.btn_yanshou);
        ((EditText) detail.findViewById(R.id.event_edt_mess)).setText("lock replaced");
        click(detail, R.id.btn_confirm);
        waitFor(detail::isFinishing);
        // Handling sends status=submit with the typed content, and the detail finishes with result
        // code 999.
        assertSent(EVENT + "eventHandle", "eventRecId=e1", "status=submit", "content=lock replaced");
        assertEquals(999, shadowOf(detail).getResultCode());

        // Counts the list requests, then stops, restarts and starts the list as when the user
        // comes back to it. At least one more list request must follow.
        int before = sent(TODO).size();
        Instrumentation back = InstrumentationRegistry.getInstrumentation(); // the user is back on the list
        back.callActivityOnStop(list);
        back.callActivityOnRestart(list);
        back.callActivityOnStart(list);
        waitSent(TODO, before + 1);
    }

    @Test
    public void creatorAcceptsHandledEvent() throws Exception {
        // Handled state 1, created by u1, the user the forward test shows as the logged-in one.
        // The accept button is then shown.
        Activity detail = detail("1", "u1");
        View reject = detail.findViewById(R.id.btn_jujie);
        waitFor(() -> !reject.isShown()); // no permission for it
        assertTrue(detail.findViewById(R.id.btn_accpt).isShown());
        reply(EVENT + "eventHandle", done(""));
        click(detail, R.id.btn_accpt);
        click(detail, R.id.btn_confirm);
        waitFor(detail::isFinishing);
        // Accepting sends status=pass with empty content, since nothing was typed.
        assertSent(EVENT + "eventHandle", "eventRecId=e1", "status=pass", "content=");
    }

    @Test
    public void createdListOpenedAfterAFilterShowsEachEventOnce() throws Exception {
        // The one-event answer serves every load, so each load of the created list returns e1.
        reply(TODO, ok("{\"pageNo\":1,\"count\":1,\"list\":[{\"id\":\"e1\",\"description\":\"broken door\",\"status\":\"0\"}]}"));
        Activity list = function("alarmManage", "待办任务");
        shown(list, "broken door");
        click(list, R.id.iv_screen);
        click(list, R.id.btn_confirm);   // 待处理: the flag that the first tab also loads for
        click(list, R.id.check_btn_my_create);
        // Waits for at least two created-list loads in state unHandle before counting rows. Both
        // answers carry e1, so a list that kept both would hold it twice.
        waitFor(() -> sent(TODO).stream().filter(line -> line.contains("myCreate") && line.contains("unHandle")).count() >= 2);
        idle();
        RecyclerView rows = ((FragmentActivity) list).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.handle_vp_content_create + ":0").getView().findViewById(R.id.handle_rv_content);
        assertEquals(2, rows.getAdapter().getItemCount());   // the event and the load-more footer
    }

    @Test
    public void filterDrawerSendsChosenStoreAndStateAndCancelClearsThem() throws Exception {
        reply(TODO, ok("{\"pageNo\":1,\"count\":0,\"list\":[]}"));
        Activity list = function("alarmManage", "待办任务");
        // Switches to the created tab first, so the filtered query goes out with type=myCreate.
        click(list, R.id.check_btn_my_create);
        click(list, R.id.iv_screen);
        click(list, R.id.rel_store_choise);
        Intent stores = shadowOf(list).getNextStartedActivityForResult().intent;
        // The store picker's result, code 2 with storeId s9 and name West shop, is fed back
        // directly, and the drawer must then show West shop.
        shadowOf(list).receiveResult(stores, 2, new Intent().putExtra("storeId", "s9").putExtra("storeName", "West shop"));
        assertEquals("West shop", ((TextView) list.findViewById(R.id.tv_store_choise)).getText().toString());
        ((RadioButton) list.findViewById(R.id.finished)).setChecked(true);
        click(list, R.id.btn_confirm);
        assertSent(TODO, "type=myCreate", "status=finished", "storeId=s9");

        // Cancel clears the filter: the store label goes back to 全部, and the next confirm must
        // send no storeId.
        click(list, R.id.btn_cancel);
        assertEquals("全部", ((TextView) list.findViewById(R.id.tv_store_choise)).getText().toString());
        int before = sent(TODO).size();
        click(list, R.id.btn_confirm);
        waitSent(TODO, before + 1);
        List<String> lines = sent(TODO);
        assertFalse(lines.get(lines.size() - 1), lines.get(lines.size() - 1).contains("storeId"));
    }
}
