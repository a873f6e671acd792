package com.lanlavel.dpsmart.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.AgencyDetialActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J15: an event of the to-do list opened, replied to, forwarded and handled. */
public class EventDetailTest extends EventsBase {
    private static final String EVENT_DATA = "a/patrol/eventRec/api/";

    private Activity list;
    private Intent opened;

    private Activity detail() throws Exception {
        reply(EVENT_DATA + "todoListByCondition", ok("{\"pageNo\":1,\"count\":1,\"list\":[{\"id\":\"e1\",\"storeName\":\"North shop\","
                + "\"description\":\"broken door\",\"status\":\"0\",\"forwardEventId\":\"f1\"}]}"));
        reply(EVENT_DATA + "getPatrolEventDetails", ok("{\"id\":\"e1\",\"storeName\":\"North shop\",\"description\":\"broken door\","
                + "\"createBy\":{\"id\":\"u9\",\"name\":\"Lee\"},\"handlerName\":\"Ann\",\"handlFlg\":\"0\",\"patrolType\":\"2\","
                + "\"eventCatalog\":{\"name\":\"Safety\"},\"replayList\":[{\"content\":\"on my way\",\"createBy\":{\"name\":\"Ann\"}}]}"));
        list = function("alarmManage", "待办任务");
        reply("a/sys/user/api/getPageFunAclByPermission", ok("[{\"permission\":\"" + AgencyDetialActivity.class.getName()
                + "\",\"subItems\":[{\"permission\":\"btn_yanshou\",\"hasPermission\":\"1\"},"
                + "{\"permission\":\"tv_forward\",\"hasPermission\":\"1\"}]}]"));
        clickRow(list, "broken door");
        opened = shadowOf(list).peekNextStartedActivity();
        Activity detail = next(list);
        shown(detail, "on my way");
        assertSent(EVENT_DATA + "getPatrolEventDetails", "id=e1", "forwardEventId=f1", "token=t-1");
        return detail;
    }

    @Test
    public void detailShowsEventAndSendsReply() throws Exception {
        Activity detail = detail();
        shown(detail, "Safety");
        shown(detail, "现场巡店");
        shown(detail, "Ann");
        click(detail, R.id.btn_reply);
        click(detail, R.id.btn_confirm);
        assertTrue(ShadowToast.showedToast("请输入内容或者图片或者语音"));

        reply("a/patrol/patrolEventReplay/api/replay", ok("[{\"content\":\"on my way\",\"createBy\":{\"name\":\"Ann\"}},"
                + "{\"content\":\"fixed the lock\",\"createBy\":{\"name\":\"Lee\"}}]"));
        ((EditText) detail.findViewById(R.id.event_edt_mess)).setText("fixed the lock");
        click(detail, R.id.btn_confirm);
        shown(detail, "fixed the lock");
        assertSent("a/patrol/patrolEventReplay/api/replay", "eventRecId=e1", "content=fixed the lock", "token=t-1");
        assertEquals(1, sent("a/patrol/patrolEventReplay/api/replay").size());
    }

    @Test
    public void forwardSendsEventToPickedContact() throws Exception {
        Activity detail = detail();
        reply(EVENT_DATA + "forwardEventInfo", ok("\"\""));
        reply(EVENT_DATA + "eventRecordForward", ok("\"\""));
        View forward = detail.findViewById(R.id.tv_forward);
        waitFor(() -> forward.getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_forward);
        pickContact(detail, "Bob");
        waitSent("eventRecordForward");
        assertSent(EVENT_DATA + "forwardEventInfo", "toUserId=u3", "patrolEventRecId=e1");
        assertSent(EVENT_DATA + "eventRecordForward", "eventId=e1", "receiverId=u3", "forwarderId=u1", "type=1");
        waitFor(() -> ShadowToast.showedToast("发送成功"));
    }

    @Test
    public void handlingSubmitsFinishesAndReloadsList() throws Exception {
        Activity detail = detail();
        View handle = detail.findViewById(R.id.btn_yanshou);
        waitFor(() -> handle.getVisibility() == View.VISIBLE);
        reply(EVENT_DATA + "eventHandle", "{\"errcode\":\"0\",\"errmsg\":\"\"}");
        click(detail, R.id.btn_yanshou);
        ((EditText) detail.findViewById(R.id.event_edt_mess)).setText("lock replaced");
        click(detail, R.id.btn_confirm);
        waitFor(detail::isFinishing);
        assertSent(EVENT_DATA + "eventHandle", "eventRecId=e1", "status=submit", "content=lock replaced");
        assertEquals(999, shadowOf(detail).getResultCode());

        int before = sent(EVENT_DATA + "todoListByCondition").size();
        shadowOf(list).receiveResult(opened, 999, null);
        waitFor(() -> {
            try {
                return sent(EVENT_DATA + "todoListByCondition").size() > before;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
