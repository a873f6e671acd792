/*
 * Covers the alarm centre and the screens an alarm leads to: the centre's lists and filters, an
 * alarm's detail with its replay, handling and forwarding, the native alarm player, the alarm
 * device list and cached alarm messages. alarm() builds one alarm record in the shape the answers
 * use, with its time made relative to now by at(), so the age passed in alone decides how the
 * detail plays the alarm. openCentre(), centre() and detail() build on one another: each sets the
 * answers for the next screen, opens it and waits until the alarm shows.
 */
package com.lanlavel.dpsmart.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.UserBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.ui.AlertListActivity;
import com.lanlavel.dpsmart.ui.AlertMessActivity;
import com.lanlavel.dpsmart.ui.AlertVideoActivity;
import com.lanlavel.dpsmart.ui.AlertVideosActivity;
import com.lanlavel.dpsmart.ui.ContactsActivity;
import com.lanlavel.dpsmart.ui.ForwardActivity;
import com.lanlavel.dpsmart.ui.HandleVideoActivity;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.lanlavel.dpsmart.view.MyJzvdStd;
import com.xm.GlobalData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/** The alarm centre, an alarm's detail (replay, handling, forwarding) and the alarm lists. */
public class AlarmTest extends VideoTest {
    /**
     * Formats the current time minus ago milliseconds in the server's date format and the default
     * zone; 3_600_000 gives the time one hour back.
     */
    static String at(long ago) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - ago));
    }

    /**
     * One alarm record in which only id, handleFlag and time vary; the rest is fixed, such as
     * camera Door cam in store s1, channel token vt1, forwardEventId f1 and forwarder u9, which
     * the tests later find in requests and extras.
     */
    static String alarm(String id, String flag, String time) {
        return "{'id':'" + id + "','alarmtime':'" + time + "','handleFlag':'" + flag + "','forwardEventId':'f1','forwarderId':'u9',"
                + "'stateflag':{'label':'Enter'},'alarmlevel':{'label':'High'},'alarmvideo':'http://video.example:8080/clip.mp4',"
                + "'alarmpara':{'name':'Door cam','isCloud':'0','isZoom':'0','type':{'label':'Intrusion'},"
                + "'alarmlevel':{'label':'High'},'video':{'platformType':{'id':'h5s'},'serialNum':'SN1','password':'pw',"
                + "'org':{'id':'s1','name':'Shop A'}},'videoChannel':{'id':'ch1','channel':'1','videoPlatformToken':'vt1'},"
                + "'alarmVideo':{'name':'Door cam'}}}";
    }

    /** Home tab's alarm-centre tile → the centre, its lists as the server answers getAlarmList. */
    HandleVideoActivity openCentre() throws Exception {
        // OK opens a success reply and the data follows, so each body ends with the brace that
        // closes it; the top menu grants only the alarm-centre entry.
        reply("a/sys/menu/api/getTopMenu", OK + "[{'name':'报警中心','permission':'alarmCenter'}]}");
        // One alarm address and two causes feed the filter pickers; a picker confirmed without
        // scrolling takes the first of each.
        reply("a/alarm/para/api/getAlarmAddr", OK + "[{'id':'ad1','name':'Back door'}]}");
        reply("a/sys/dict/api/get_alarm_cause_list", OK + "[{'id':'r1','label':'False alarm'},{'id':'r2','label':'Theft'}]}");
        MainActivity main = loginToMain();
        tab(main, "首页");
        View menu = main.findViewById(R.id.function_list);
        // The menu fills after getTopMenu has been answered, so the tile is waited for before
        // clicking.
        waitFor(() -> findText(menu, "报警中心") != null);
        click(menu, "报警中心");
        return (HandleVideoActivity) next(main);
    }

    /** The centre's unhandled tab showing one alarm. */
    HandleVideoActivity centre() throws Exception {
        // One unhandled alarm, flag 0 and an hour old, on page 1.
        reply("a/alarm/details/api/getAlarmList", OK + "{'pageNo':1,'list':[" + alarm("al1", "0", at(3_600_000L)) + "]}}");
        HandleVideoActivity centre = openCentre();
        // The camera name appearing in the pager shows that the list has loaded.
        waitFor(() -> findText(centre.findViewById(R.id.handle_vp_content), "Door cam") != null);
        return centre;
    }

    /** An alarm of this age opened from the centre, its details shown. */
    AlertVideosActivity detail(long ago) throws Exception {
        HandleVideoActivity centre = centre();
        // The detail answer repeats the alarm with the requested age and is set before the click
        // that opens the detail.
        reply("a/alarm/details/api/getErfAlarmDetails", OK + alarm("al1", "0", at(ago)) + "}");
        click(centre.findViewById(R.id.handle_vp_content), "Door cam");
        AlertVideosActivity detail = (AlertVideosActivity) next(centre);
        TextView name = detail.findViewById(R.id.detail_tv1);
        // The first detail line gains its label prefix once the detail answer has been handled.
        waitFor(() -> "布防名称：Door cam".contentEquals(name.getText()));
        return detail;
    }

    @Test
    public void alarmCentreOpensAlarmAndReplaysIt() throws Exception {
        HandleVideoActivity centre = centre();
        // The first list request asks for page 1 of 10 unhandled alarms in the user's store s1.
        assertSent("a/alarm/details/api/getAlarmList", "token", "t-1", "handleFlag", "0", "pageNo", "1", "pageSize", "10", "store_id", "s1");
        assertSent("a/alarm/para/api/getAlarmAddr", "token", "t-1");
        String alarmAt = at(3_600_000L);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(      // the replay starts 5 s before
                new Date(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(alarmAt).getTime() - 5_000L));
        reply("a/alarm/details/api/getErfAlarmDetails", OK + alarm("al1", "0", alarmAt) + "}");
        click(centre.findViewById(R.id.handle_vp_content), "Door cam");
        Activity detail = next(centre);
        assertEquals(AlertVideosActivity.class, detail.getClass());
        assertSent("a/alarm/details/api/getErfAlarmDetails", "token", "t-1", "id", "al1", "forwardEventId", "f1");
        WebView web = detail.findViewById(R.id.webView);
        // The chrome client is set when the page loads; the replay call is made only when progress
        // reaches 100, which the test reports by hand.
        waitFor(() -> shadowOf(web).getWebChromeClient() != null);
        assertEquals("http://video.platform.example:8089/monitoring/index2.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("所属店铺：Shop A", ((TextView) detail.findViewById(R.id.detail_tv2)).getText().toString());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        // The expected call holds the day in ISO form, the time with colons removed and a +08
        // offset, from 5 s before the alarm to the end of that day; an alarm at 10:00:05 gives
        // T100000+08 through T235959+08.
        String day = time.substring(0, 10);
        assertEquals("callJSBack('vt1','" + day + "T" + time.substring(11).replace(":", "") + "+08','" + day + "T235959+08')",
                shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void alarmListWithoutDataLeavesCentreUsable() throws Exception {
        reply("a/alarm/details/api/getAlarmList", "{'errcode':'0','errmsg':''}");     // success, no data
        HandleVideoActivity centre = openCentre();
        assertSent("a/alarm/details/api/getAlarmList", "handleFlag", "0");
        // The empty answer is handled before the next answer replaces it.
        idle();
        reply("a/alarm/details/api/getAlarmList", OK + "{'pageNo':1,'list':[" + alarm("al1", "0", at(3_600_000L)) + "]}}");
        // Confirming the filter reloads the list, which now finds the alarm, showing the empty
        // answer left the centre working.
        centre.findViewById(R.id.filter).performClick();
        centre.findViewById(R.id.filter_confirm).performClick();
        waitFor(() -> findText(centre.findViewById(R.id.handle_vp_content), "Door cam") != null);
    }

    @Test
    public void failedNextAlarmPageStopsLoading() throws Exception {
        // Ten alarms make a full page of 10, so scrolling to the end asks for page 2.
        reply("a/alarm/details/api/getAlarmList", OK + "{'pageNo':1,'list':["
                + String.join(",", Collections.nCopies(10, alarm("al1", "0", at(3_600_000L)))) + "]}}");
        ViewPager pages = openCentre().findViewById(R.id.handle_vp_content);
        RecyclerView list = pages.getChildAt(0).findViewById(R.id.handle_rv_content);
        // Eleven items, one more than the ten alarms, the extra being the loading row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        new File(data, "a/alarm/details/api/getAlarmList.json").delete();      // page 2 fails
        // Scrolling far past the end triggers the request for the next page.
        list.scrollBy(0, 100000);
        assertSent("a/alarm/details/api/getAlarmList", "handleFlag", "0", "pageNo", "2");
        idle();
        // After the failure the loading row is gone, so loading has stopped.
        assertNull(findText(list, "正在加载..."));
    }

    @Test
    public void filtersGoWithHandledList() throws Exception {
        HandleVideoActivity centre = centre();
        // Both picker lists are read by reflection and must be loaded before the pickers can open.
        waitFor(() -> ReflectionHelpers.getField(centre, "addrList") != null && ReflectionHelpers.getField(centre, "reasonList") != null);
        centre.findViewById(R.id.filter).performClick();
        centre.findViewById(R.id.address).performClick();
        idle();
        // Confirming an untouched picker takes its first entry: address ad1, then cause r1.
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_confirm).performClick();
        centre.findViewById(R.id.reason).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_confirm).performClick();
        assertEquals("Back door", ((TextView) centre.findViewById(R.id.address)).getText().toString());
        // The contacts picker returns user u2 as the submitter.
        pickCommitor(centre, "Ann", "u2");
        centre.findViewById(R.id.handled).performClick();
        centre.findViewById(R.id.filter_confirm).performClick();
        // Choosing handled moves the pager to its second page.
        assertEquals(1, ((ViewPager) centre.findViewById(R.id.handle_vp_content)).getCurrentItem());
        assertSent("a/alarm/details/api/getAlarmList", "handleFlag", "1", "alarm_area", "ad1", "alarm_reason", "r1", "store_id", "s1",
                "submit_user", "u2");
        // Reset clears the chosen filters before the next submitter pick.
        centre.findViewById(R.id.filter_reset).performClick();
        pickCommitor(centre, "Bo", "u3");   // the reset submitter is not picked again
        assertEquals("Bo", ((TextView) centre.findViewById(R.id.commitor)).getText().toString());
        centre.findViewById(R.id.filter_confirm).performClick();
        // After the reset, area and store are expected as null while the new submitter u3 is sent.
        assertSent("a/alarm/details/api/getAlarmList", "handleFlag", "1", "alarm_area", null, "store_id", null, "submit_user", "u3");
    }

    /**
     * Opens the submitter picker, puts the chosen user in ConnectionManager's shared choice list,
     * then answers the started picker intent with result code 2.
     */
    private static void pickCommitor(HandleVideoActivity centre, String name, String id) {
        centre.findViewById(R.id.commitor).performClick();
        UserBean user = new UserBean(name);
        user.setId(id);
        ConnectionManager.getInstance().setChoiceList(Collections.singletonList(user));
        // Result code 2 comes with no data, so the centre has to read the choice from
        // ConnectionManager.
        shadowOf(centre).receiveResult(shadowOf(centre).getNextStartedActivity(), 2, null);
    }

    @Test
    public void alarmHandledWithChosenCause() throws Exception {
        // The handling answer succeeds with errcode 0 and a message.
        reply("a/alarm/details/api/updateManageInfo", "{'errcode':'0','errmsg':'处理成功'}");
        AlertVideosActivity detail = detail(3_600_000L);
        AbsListView causes = detail.findViewById(R.id.alarm_cause_listview);
        TextView reason = detail.findViewById(R.id.tv_alert_reason);
        // The cause text starts at the first cause, r1.
        waitFor(() -> "False alarm".contentEquals(reason.getText()));
        // Called directly with first visible item 1 of 4, followed by the idle state, which
        // settles the choice on the second cause, r2.
        detail.onScroll(causes, 1, 3, 4);           // the wheel stopped on the second cause
        detail.onScrollStateChanged(causes, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("Theft", reason.getText().toString());
        ((EditText) detail.findViewById(R.id.ed_commit)).setText("checked");
        detail.findViewById(R.id.btn_commit).performClick();
        // Handling sends the cause id r2, not its label, along with the remark.
        assertSent("a/alarm/details/api/updateManageInfo", "token", "t-1", "alarmDetailId", "al1", "alarmReason", "r2",
                "remarks", "checked");
        TextView result = detail.findViewById(R.id.detailed_tv1);
        // The result line joins the cause label and the handled state, and the commit area is
        // hidden.
        waitFor(() -> "处理结果：Theft,已处理".contentEquals(result.getText()));
        assertEquals(View.GONE, detail.findViewById(R.id.rel_commit).getVisibility());
    }

    @Test
    public void alarmForwardedToChosenContacts() throws Exception {
        reply("a/alarm/details/api/forwardAlarmInfo", OK + "null}");
        reply("a/patrol/eventRec/api/eventRecordForward", OK + "null}");
        AlertVideosActivity detail = detail(3_600_000L);
        detail.findViewById(R.id.btn_forward).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(ContactsActivity.class.getName(), pick.getComponent().getClassName());
        UserBean a = new UserBean("Ann");
        a.setId("u2");
        UserBean b = new UserBean("Bo");
        b.setId("u3");
        ConnectionManager.getInstance().setChoiceList(Arrays.asList(a, b));
        // Result code 2 with two chosen users; the detail then sends their ids joined by a comma
        // to both forward endpoints.
        shadowOf(detail).receiveResult(pick, 2, null);
        assertSent("a/alarm/details/api/forwardAlarmInfo", "token", "t-1", "toUserId", "u2,u3", "alarmDetailId", "al1");
        // The event record names the logged-in user u1 as forwarder, with type 2.
        assertSent("a/patrol/eventRec/api/eventRecordForward", "eventId", "al1", "forwarderId", "u1", "receiverId", "u2,u3", "type", "2");
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void forwardDetailListsReceivers() throws Exception {
        // One forward record for the alarm's event, listed by receiver name.
        reply("a/patrol/eventRec/api/getAlarmErfByFi", OK + "[{'receiverName':'Ann','updateDate':'2026-01-03 09:00'}]}");
        AlertVideosActivity detail = detail(3_600_000L);
        detail.findViewById(R.id.rl_forward).performClick();
        Activity forward = next(detail);
        assertEquals(ForwardActivity.class, forward.getClass());
        waitFor(() -> findText(forward.findViewById(R.id.recyclerView), "Ann") != null);
        assertSent("a/patrol/eventRec/api/getAlarmErfByFi", "token", "t-1", "eventId", "al1");
    }

    @Test
    public void weekOldAlarmPlaysItsRecording() throws Exception {
        // Eight days old: the recorded clip from alarmvideo plays in the player and the web view
        // is hidden, whereas an hour-old alarm is replayed in the web view.
        AlertVideosActivity detail = detail(8 * 86_400_000L);
        MyJzvdStd player = detail.findViewById(R.id.jz_video);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.webView).getVisibility());
        assertEquals("http://video.example:8080/clip.mp4", player.jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void refusedDetailIsShown() throws Exception {
        HandleVideoActivity centre = centre();
        reply("a/alarm/details/api/getErfAlarmDetails", "{'errcode':'1','errmsg':'报警不存在'}");
        click(centre.findViewById(R.id.handle_vp_content), "Door cam");
        next(centre);
        waitFor(() -> "报警不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void nativeAlarmPlayerPlaysAlarm() throws Exception {
        // mLoginId is zeroed so the later wait only passes once this player has set it.
        GlobalData.mLoginId = 0;
        reply("a/alarm/details/api/get_data", OK + "{'list':[" + alarm("al1", "0", at(3_600_000L)) + "]}}");
        loginToMain();
        // type 1 with an alarm id makes the player fetch the alarm by id from get_data.
        Intent intent = new Intent().putExtra("type", 1).putExtra("alarmid", "al1");
        AlertVideoActivity player = Robolectric.buildActivity(AlertVideoActivity.class, intent).setup().get();
        assertSent("a/alarm/details/api/get_data", "token", "t-1", "id", "al1");
        waitFor(() -> GlobalData.mLoginId != 0);
        TextView name = player.findViewById(R.id.detail_tv1);
        waitFor(() -> name.getText().toString().contains("Door cam"));
    }

    @Test
    public void alarmDeviceListFiltersByType() throws Exception {
        loginToMain();
        // the server leaves the opening search (onCreate) unanswered: the list (onStart) is the first answer
        ActivityController<AlertListActivity> screen = Robolectric.buildActivity(AlertListActivity.class,
                new Intent().putExtra("text", "")).create();
        assertSent("a/alarm/para/api/get_data", "token", "t-1");
        idle();
        // Set only now, so it answers the list request that start() makes.
        reply("a/alarm/para/api/get_data", OK + "{'list':[{'id':'d1','name':'Door sensor','isZoom':'0'}]}}");
        AlertListActivity list = screen.start().resume().visible().get();
        waitFor(() -> findText(list.findViewById(R.id.recyclerView_alert_device), "Door sensor") != null);
        // The door-lock button filters by its type id, with no name.
        list.findViewById(R.id.btn_door_lock).performClick();
        assertSent("a/alarm/para/api/get_data", "token", "t-1", "type.id", "6ff7eb6a095b48ecb2c5e71e4c508d73", "name", null);
        ((EditText) list.findViewById(R.id.ed_alert_search)).setText("Door");
        // Typing searches right away by name and keeps the type filter.
        assertSent("a/alarm/para/api/get_data", "name", "Door", "type.id", "6ff7eb6a095b48ecb2c5e71e4c508d73");
        click(list.findViewById(R.id.recyclerView_alert_device), "Door sensor");
        assertEquals(AlertVideosActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // The clicked device's name is kept in ConnectionManager for the detail screen.
        assertEquals("Door sensor", ConnectionManager.getInstance().getDeviceName());
    }

    @Test
    public void alarmDeviceListTakesItsOpeningSearchAnsweredFirst() throws Exception {
        loginToMain();
        // Set before create(), so the opening search receives this answer.
        reply("a/alarm/para/api/get_data", OK + "{'list':[{'id':'d1','name':'Door sensor','isZoom':'0'}]}}");
        ActivityController<AlertListActivity> screen = Robolectric.buildActivity(AlertListActivity.class,
                new Intent().putExtra("text", "")).create();
        assertSent("a/alarm/para/api/get_data", "token", "t-1");
        idle(); // the opening search's answer comes before onStart's list
        AlertListActivity list = screen.start().resume().visible().get();
        waitFor(() -> findText(list.findViewById(R.id.recyclerView_alert_device), "Door sensor") != null);
    }

    @Test
    public void cachedAlarmMessageOpensAlarm() throws Exception {
        reply("a/alarm/details/api/getAlarmList", OK + "{'list':[" + alarm("al1", "0", at(60_000L)) + "]}}");
        loginToMain();
        // The message screen reads cached alarms from the preferences named after user u1: mesNum
        // counts them, and each field key ends with the message index, here 0.
        prefs("u1").edit().putInt("mesNum", 1).putString("Alertalarmpara0", "Door cam").putString("Alertalarmid0", "al1")
                .putString("Alertstateflag0", "Enter").putString("Alertalarmlevel0", "High").commit();
        AlertMessActivity mess = Robolectric.buildActivity(AlertMessActivity.class).setup().get();
        View rows = mess.findViewById(R.id.recyclerView_alert_message);
        waitFor(() -> findText(rows, "Door cam") != null);
        // State and level are shown joined by a slash.
        assertNotNull(findText(rows, "Enter/High"));
        click(rows, "Door cam");
        // Opening a cached message looks the alarm up by id through the list endpoint.
        assertSent("a/alarm/details/api/getAlarmList", "token", "t-1", "id", "al1");
        waitFor(() -> shadowOf(mess).peekNextStartedActivity() != null);
        Intent open = shadowOf(mess).getNextStartedActivity();
        assertEquals(AlertVideosActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("al1", open.getStringExtra("alarmid"));
        // The forwarder comes from the looked-up alarm, since the cache holds no forwarder.
        assertEquals("u9", open.getStringExtra("forwarderId"));
    }
}
