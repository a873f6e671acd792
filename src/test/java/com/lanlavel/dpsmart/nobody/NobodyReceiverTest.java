/*
 * Drives the 无人收货 screens through Robolectric: the month calendar with its plan marks, a plan's
 * store list, and the per-store process screen. On that screen it covers signing in by location
 * and door password, posting photos, and leaving with the door closed. It also covers the delivery
 * log and its filter, the door-password change and a push that opens a plan's stores. Each test
 * first answers the server paths under DOOR, then drives the views and checks the form fields the
 * app sent. calendar() opens the calendar, process() walks on from it to store s3 of plan p1, and
 * door() plays the web door page that the process screen opens for a result. Answers must be
 * registered before the screen that asks for them starts.
 */
package com.lanlavel.dpsmart.nobody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.devices.StoreTileTest;
import com.lanlavel.dpsmart.ui.NobodyReceiver.PostProcessActivity;
import com.lanlavel.dpsmart.ui.NobodyReceiver.StoresActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

import javax.imageio.ImageIO;

public class NobodyReceiverTest extends StoreTileTest {
    /**
     * Prefix of every server path in this flow; each ok(...) and sent(...) call builds on it.
     */
    private static final String DOOR = "a/door/door/api/";
    private final Calendar now = Calendar.getInstance();
    /**
     * Read once when the test object is built. The month is 1-based and not zero-padded, so the
     * third month gives "<year>-3". The same form is expected in the getDgpMonthDate request and
     * in the plan dates.
     */
    private final String month = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1);

    /** Store home tile 无人收货 → the delivery calendar with the day's plan 夜班一. */
    private Activity calendar() throws Exception {
        // Only the 5th has a plan; the 6th has hasPlan false, and the calendar test expects
        // exactly one marked day.
        ok(DOOR + "getDgpMonthDate", "[{'date':'" + month + "-5','hasPlan':true},{'date':'" + month + "-6','hasPlan':false}]");
        // The one plan, p1, is reused by every later step: its id shows up as deliverGoodsPlanId
        // and planId in later requests and extras.
        ok(DOOR + "getCurUserPlan", "[{'id':'p1','name':'夜班一','userName':'Lee','executionTime':'22:00-23:30','storeNum':3}]");
        Activity calendar = storeTile("无人收货");
        shows(calendar, "夜班一");
        return calendar;
    }

    /** Calendar → today's plan → its store 待签店 (listed before the signed-in one) → the process there, as answered. */
    private Activity process(String process) throws Exception {
        ok(DOOR + "getStoreByPlan", "[{'storeId':'s2','storeName':'已签店','signInTime':'21:00'},{'storeId':'s3','storeName':'待签店'}]");
        // The process answer decides which step the screen shows. Callers pass {} (nothing done
        // yet) up to a full record with delivery and remarks.
        ok(DOOR + "deliverProcess", process);
        // deviceid and apikey come back later as the id and key parameters of the door page URL in
        // door().
        ok(DOOR + "getDeviceByStore", "{'deviceid':'dev9','apikey':'k9'}");
        Activity calendar = calendar();
        click(calendar, "夜班一");
        Activity stores = next(calendar);
        shows(stores, "已签店");
        assertEquals("待签店", ((TextView) row(stores.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_store)).getText());
        click(stores, "待签店");
        Activity post = next(stores);
        // Several field names give their last sent values joined by spaces, here plan p1 and store
        // s3.
        assertEquals("p1 s3", sent(DOOR + "deliverProcess", "deliverGoodsPlanId", "storeId"));
        sent(DOOR + "getDeviceByStore");
        // Lets the device and process answers reach the screen before the caller inspects it.
        idle();
        return post;
    }

    /** The last activity {@code from} started for {@code request}. */
    private static IntentForResult forResult(Activity from, int request) throws InterruptedException {
        // A one-slot array, because the lambda cannot assign a local variable.
        IntentForResult[] found = {null};
        waitFor(() -> {
            // Drains every started-for-result intent and keeps the last one with the wanted
            // request code. Others are consumed and lost, so a later call cannot see them.
            for (IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                found[0] = next.requestCode == request ? next : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The door page that {@code post} opened: its URL, then its bridge answers {@code errCode}; the result goes back. */
    private void door(Activity post, int request, String errCode) throws Exception {
        IntentForResult opened = forResult(post, request);
        // id and key are the device answer from process(); the URL must match both the extra and
        // what the WebView loaded.
        String url = "http://video.server.example:8089/monitoring/control_door.html?token=t-1&id=dev9&key=k9";
        assertEquals(url, opened.intent.getStringExtra("url"));
        // Builds whichever activity class the intent names, with that intent, so the screen reads
        // its own url extra as it would on a device.
        Activity web = Robolectric.buildActivity(Class.forName(opened.intent.getComponent().getClassName())
                .asSubclass(Activity.class), opened.intent).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        Object bridge = shadowOf(view).getJavascriptInterface("android");
        // Calls the JavaScript interface the page registered as "android", as the page script
        // would after it tries the door.
        bridge.getClass().getMethod("getDoorResult", String.class).invoke(bridge, errCode);
        assertTrue(web.isFinishing());
        // Hands the web screen's result code and intent back to the process screen's
        // onActivityResult.
        shadowOf(post).receiveResult(opened.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
    }

    /**
     * Waits for the password dialog, then taps one key per digit, found by its text in the
     * dialog's view tree.
     */
    private static void password(String digits) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        for (char key : digits.toCharArray()) {
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), String.valueOf(key));
        }
    }

    @Test
    public void calendarMarksPlanDaysAndListsTheDaysPlans() throws Exception {
        Activity calendar = calendar();
        shows(calendar, "Lee", "22:00", "23:30", "3家店");
        assertEquals(month, sent(DOOR + "getDgpMonthDate", "month"));
        // The day's plan is asked for with today's date in the same unpadded form, e.g.
        // "<year>-3-7".
        assertEquals(month + "-" + now.get(Calendar.DAY_OF_MONTH), sent(DOOR + "getCurUserPlan", "date"));
        CalendarView view = calendar.findViewById(R.id.calendar_view);
        // The calendar keeps its marked days in a private map, read here by reflection.
        Field marks = CalendarView.class.getDeclaredField("schemes");
        marks.setAccessible(true);
        // Builds that map's key: year, zero-padded month and "05". For example "<year>-3" becomes
        // "<year>0305" (the first nine months get a 0), while month 11 stays "<year>1105".
        String fifth = month.replace("-", now.get(Calendar.MONTH) < 9 ? "0" : "") + "05";
        waitFor(() -> {
            try {
                Map<String, com.haibin.calendarview.Calendar> days = (Map) marks.get(view);
                // Exactly one marked day, and its scheme text is 班.
                return days.keySet().toString().equals("[" + fifth + "]") && "班".equals(days.get(fifth).getScheme());
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // Taps day 1, or day 2 when today is the 1st, so the tap always selects a day other than
        // today.
        int day = now.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        Calendar first = (Calendar) now.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Cell index in a 7-column grid that starts on Sunday. DAY_OF_WEEK of the 1st minus 1
        // gives the column of day 1, and day - 1 is added. If the 1st falls on a Wednesday (4),
        // day 1 is cell 3.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        view.layout(0, 0, 700, 700);
        // With a 700x700 layout each cell is 100 px. The tap hits the cell centre one 100 px row
        // down, so cell 3 is tapped at x 350, y 150.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, cell % 7 * 100 + 50, (cell / 7 + 1) * 100 + 50, 0));
        shows(calendar, month.replace("-", "年") + "月" + day + "日");
        // Selecting the day asks for that day's plans; idle() then lets the answer be shown.
        waitFor(() -> log().contains("\"date\":\"" + month + "-" + day + "\""));
        idle();
        click(calendar, "夜班一");
        Intent stores = shadowOf(calendar).getNextStartedActivity();
        // A plan tapped from the calendar opens its stores with type 2.
        assertEquals("p1 2", stores.getStringExtra("planId") + " " + stores.getIntExtra("type", -1));
    }

    @Test
    public void signInVerifiesPasswordAndOpensTheDoor() throws Exception {
        // x is the store's longitude and y its latitude; the simulated fix below uses the same
        // point, so the distance reads 0 m.
        ok(DOOR + "getInfoByStore", "{'x':121.5,'y':31.2}");
        ok(DOOR + "signIn", "{}");
        ok(DOOR + "verifyPwd", "''");
        Activity post = process("{}");
        assertEquals("s3", sent(DOOR + "getInfoByStore", "storeId"));
        // The first tap comes before any location fix, so no signIn request may be sent.
        post.findViewById(R.id.btn_sign).performClick();
        idle();
        assertFalse(log().contains(DOOR + "signIn"));
        LocationManager locations = (LocationManager) post.getSystemService(Context.LOCATION_SERVICE);
        // Waits until the screen has registered for location updates; a location simulated earlier
        // would reach no listener.
        waitFor(() -> !shadowOf(locations).getLocationUpdateListeners().isEmpty());
        Location atStore = new Location(LocationManager.GPS_PROVIDER);
        atStore.setLatitude(31.2);
        atStore.setLongitude(121.5);
        shadowOf(locations).simulateLocation(atStore);
        shows(post, "0 m");
        post.findViewById(R.id.btn_sign).performClick();
        // With the fix at the store, the second tap signs in.
        assertEquals("s3 p1", sent(DOOR + "signIn", "storeId", "deliverGoodsPlanId"));
        password("123456");
        // The password is not sent as typed digits but as this fixed 32-hex-digit value.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", sent(DOOR + "verifyPwd", "pwd"));
        // A verified password shows the delivery form, and then the door page opens; errCode "0"
        // gives the success toast.
        assertEquals(View.VISIBLE, post.findViewById(R.id.post_field).getVisibility());
        door(post, PostProcessActivity.OPEN_DOOR, "0");
        toastIs("开门成功");
    }

    @Test
    public void postedDeliveryWithoutPhotosShowsNoPhotoCells() throws Exception {
        ok(DOOR + "getUserInStore", "[]");
        // The delivery is posted (deliverGoodsTime set) but has no deliverGoodsImage, so the photo
        // list is empty.
        Activity post = process("{'signInTime':'21:00','deliverGoodsTime':'21:10','userName':'Lee'}");
        shows(post, "Lee");
        assertEquals(0, ((RecyclerView) post.findViewById(R.id.post_photo)).getAdapter().getItemCount());
    }

    /** Taps the add-photo cell of {@code list}; the camera hands back a picture, uploaded and answered {@code url}. */
    private void photo(Activity post, int list, String url) throws Exception {
        // The upload answers with url, which becomes that photo's entry in the posted imageUrl.
        ok("a/sys/file/api/upload_file_thumb", "'" + url + "'");
        // Row 0 of each photo list is the add-photo cell.
        row(post.findViewById(list), 0).performClick();
        // The camera is started for result with request code 909.
        IntentForResult camera = forResult(post, 909);
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        File shot = folder.newFile(url + ".png");
        // A real 8x8 PNG, so the app can decode and re-encode the picture.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", shot);
        // The number of pieces after splitting the log on the upload path. Waiting for it to grow
        // means one more upload has been sent.
        int uploads = log().split("upload_file_thumb").length;
        shadowOf(post).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        waitFor(() -> log().split("upload_file_thumb").length > uploads);
        idle();
    }

    @Test
    public void signedInDeliveryUploadsPhotosAndPosts() throws Exception {
        ok(DOOR + "deliverGoods", "''");
        ok(DOOR + "getUserInStore", "[{'name':'王五','photo':''}]");
        Activity post = process("{'signInTime':'21:00','userName':'Lee'}");
        shows(post, "Lee");
        photo(post, R.id.post_photo, "o1");
        photo(post, R.id.post_good_photo, "g1");
        // The uploaded file name ends in .jpg although the shot is a PNG, so the app re-encodes it
        // before uploading.
        assertTrue(sent("a//sys/file/api/upload_file_thumb", "attach").endsWith(".jpg"));
        post.findViewById(R.id.btn_post).performClick();
        // remarks is empty, hence two spaces. imageUrl joins the order photo and the goods photo
        // with &, in that order.
        assertEquals("p1 s3  o1&g1", sent(DOOR + "deliverGoods", "deliverGoodsPlanId", "storeId", "remarks", "imageUrl"));
        shows(post, "王五");
        // After posting, the people in the store are listed and the post button is hidden.
        assertEquals(View.GONE, post.findViewById(R.id.btn_post).getVisibility());
    }

    @Test
    public void leavingClosesTheDoorAndTheScreen() throws Exception {
        ok(DOOR + "leaveStore", "''");
        ok(DOOR + "getUserInStore", "[]");
        // Every step but leaving is done, so the screen shows the saved remarks and offers to
        // leave.
        Activity post = process("{'signInTime':'21:00','deliverGoodsTime':'21:10','deliverGoodsImage':'o1&g1',"
                + "'remarks':'放门口','userName':'Lee'}");
        shows(post, "放门口");
        post.findViewById(R.id.btn_leave_store).performClick();
        // Leaving asks for confirmation first; only the positive button sends leaveStore.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("p1 s3", sent(DOOR + "leaveStore", "deliverGoodsPlanId", "storeId"));
        // Leaving opens the door page with CLOSE_DOOR; errCode "0" gives the closed toast.
        door(post, PostProcessActivity.CLOSE_DOOR, "0");
        assertEquals("Lee", texts(post, R.id.leave_people_name));
        toastIs("关门成功");
        // The screen does not finish at once but within the next second on the main looper.
        assertFalse(post.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(post.isFinishing());
    }

    @Test
    public void processAnswersMissingStepsAndFailures() throws Exception {
        // Signed in, with nothing posted yet, while the device lookup is refused.
        ok(DOOR + "deliverProcess", "{'signInTime':'21:00'}");
        refuse(DOOR + "getDeviceByStore", "无设备");
        ok(DOOR + "verifyPwd", "''");
        // Started straight from extras rather than through the calendar, with type 0.
        Activity post = Robolectric.buildActivity(PostProcessActivity.class, new Intent().putExtra("storeId", "s3")
                .putExtra("planId", "p1").putExtra("type", 0)).setup().get();
        toastIs("无设备");
        // signInTime is set, so the delivery form is shown without a new sign-in.
        waitFor(() -> post.findViewById(R.id.post_field).getVisibility() == View.VISIBLE);
        post.findViewById(R.id.btn_post).performClick();
        // Posting without an order photo is refused before any request.
        toastIs("请先订单拍照");
        post.findViewById(R.id.float_button).performClick();
        // The float button asks for the door password. With no device info the door page cannot
        // open, hence the toast.
        password("123456");
        toastIs("设备信息为空,请重试");
        // An errCode of 1, given as an int extra, is read as a failed open.
        shadowOf(post).callOnActivityResult(PostProcessActivity.OPEN_DOOR, Activity.RESULT_OK, new Intent().putExtra("errCode", 1));
        toastIs("开门失败");
    }

    @Test
    public void postLogListsDeliveriesFiltersAndOpensThemReadOnly() throws Exception {
        // The first entry has a leaveTime and shows 已完成; the second has none and shows 未完成.
        ok(DOOR + "getDglList", "{'pageNo':1,'list':[{'curDate':'2026-12-01','storeId':'s3','storeName':'待签店',"
                + "'leaveTime':'23:05','deliverGoodsPlan':{'id':'p1'}},{'curDate':'2026-12-02','deliverGoodsPlan':{'id':'p2'}}]}");
        Activity calendar = calendar();
        calendar.findViewById(R.id.tv_exe_log).performClick();
        Activity logs = next(calendar);
        shows(logs, "12-01", "已完成", "12-02", "未完成");
        assertEquals("1", sent(DOOR + "getDglList", "pageNo"));
        // Choosing the normal filter and confirming reloads the list with state "1".
        logs.findViewById(R.id.normal).performClick();
        logs.findViewById(R.id.filter_confirm).performClick();
        waitFor(() -> log().contains("\"state\":\"1\""));
        RecyclerView list = logs.findViewById(R.id.recyclerView);
        // Two records plus the footer row, as the ten-record test below ends with 11 items.
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        click(logs, "12-01");
        Intent opened = shadowOf(logs).getNextStartedActivity();
        // An entry opened from the log carries its plan, its store and type 1.
        assertEquals("p1 s3 1", opened.getStringExtra("planId") + " " + opened.getStringExtra("storeId") + " "
                + opened.getIntExtra("type", -1));
        Activity post = Robolectric.buildActivity(PostProcessActivity.class, opened).setup().get();
        // With type 1 the screen is read-only: the sign button sends no signIn.
        post.findViewById(R.id.btn_sign).performClick();
        idle();
        assertFalse(log().contains(DOOR + "signIn"));
    }

    @Test
    public void postLogScrollsWhileTheFilteredListReloads() throws Exception {
        // Ten records make a full page, shown as 11 items with the footer.
        ok(DOOR + "getDglList", "{'pageNo':1,'list':[" + String.join(",", java.util.Collections.nCopies(10,
                "{'curDate':'2026-12-01','deliverGoodsPlan':{'id':'p1'}}")) + "]}");
        Activity calendar = calendar();
        calendar.findViewById(R.id.tv_exe_log).performClick();
        Activity logs = next(calendar);
        RecyclerView list = logs.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // A 300 px high list cannot show every row, so it can scroll while the filter reload runs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        logs.findViewById(R.id.filter_confirm).performClick();
        list.scrollBy(0, 200);
        // After scrolling in the middle of the reload, the list settles on the same 11 items
        // again.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    /**
     * Types the old password, the new one and its repeat, then confirms.
     */
    private static void fill(Activity a, String origin, String password, String again) {
        type(a, R.id.ed_origin, origin);
        type(a, R.id.ed_new, password);
        type(a, R.id.ed_new_again, again);
        a.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void doorPasswordChangeSendsMd5sAndRefusesAMismatch() throws Exception {
        // reply gives the raw JSON body, with its own errmsg that the success toast shows.
        reply(DOOR + "updDoorPwd", "{\"errcode\":\"0\",\"errmsg\":\"修改成功\"}");
        Activity calendar = calendar();
        calendar.findViewById(R.id.setting_pwd).performClick();
        Activity change = next(calendar);
        // An empty old password is refused with a toast.
        fill(change, "", "222222", "222222");
        toastIs("请输入原密码");
        fill(change, "111111", "222222", "333333");
        toastIs("两次新密码输入不一致,请检查一下");
        // Neither refusal sends anything to updDoorPwd.
        assertFalse(log().contains("updDoorPwd"));
        fill(change, "111111", "222222", "222222");
        // Old and new passwords are both sent as 32-hex-digit values, old first.
        assertEquals("96e79218965eb72c92a549dd5a330112 e3ceb5881a0a1fdaad01296d7554868d", sent(DOOR + "updDoorPwd", "oldPwd", "newPwd"));
        toastIs("修改成功");
        assertTrue(change.isFinishing());
    }

    @Test
    public void planPushOpensItsStores() throws Exception {
        loginToMain();
        MiPushMessage message = new MiPushMessage();
        // The push content carries the plan id that the stores screen asks for.
        message.setContent("{\"id\":\"p7\"}");
        Robolectric.buildActivity(StoresActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoresActivity.class)
                .putExtra("key_message", message)).setup();
        assertEquals("p7", sent(DOOR + "getStoreByPlan", "id"));
    }
}
