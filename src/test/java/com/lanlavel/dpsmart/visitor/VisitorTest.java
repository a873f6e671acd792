/*
 * Tests the visitor recognition screens: the visitor list opened from the function tab, its type
 * tabs and filters, adding a visitor with a picked photo, and face pushes that open a detail
 * screen. Requests are checked by scanning the text log from requests for lines holding a path and
 * a JSON fragment, and dialogs are found as the last DialogFragment in the screen's fragment
 * manager once the main looper is idled. FACE is the single face record used throughout; tests
 * derive variants from it by string replacement.
 */
package com.lanlavel.dpsmart.visitor;

import static com.lanlavel.dpsmart.album.AlbumTest.click;
import static com.lanlavel.dpsmart.album.AlbumTest.row;
import static com.lanlavel.dpsmart.album.AlbumTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.dialog.widget.LoopView;
import com.lanlavel.dpsmart.AppTest;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.*;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class VisitorTest extends AppTest {
    /**
     * One face record, used both as a server answer and as push content; sex "1", emotion 3 and
     * confidence 87 are the inputs whose displayed forms the detail test checks, and its one
     * opening brace is where the push tests insert a field.
     */
    static final String FACE = "{\"personName\":\"Wang\",\"age\":31,\"confidence\":87,\"customerTypeName\":\"VIP\","
            + "\"colour\":\"#FF0000\",\"sex\":\"1\",\"createDate\":\"2026-12-01 10:00:00\","
            + "\"orgName\":\"Shop 1\",\"orgId\":\"s1\",\"deviceNo\":\"mac-9\",\"deviceName\":\"Cam 9\",\"entryName\":\"Gate\","
            + "\"emotion\":3,\"imgUrl\":\"http://img.example/shot.jpg\","
            + "\"faceRes\":\"http://img.example/face.jpg\"}";

    /** The last request to this path that holds this text, or null. */
    String sentTo(String path, String text) {
        // Scans every line and keeps the last match, so a later request wins over an earlier one
        // holding the same text.
        String found = null;
        try {
            for (String line : requests().split("\n")) {
                if (line.contains(path) && line.contains(text)) found = line;
            }
        } catch (Exception e) {
            // Turns a failure to read the log into a test failure, so callers need no throws
            // clause.
            throw new AssertionError(e);
        }
        return found;
    }

    boolean sent(String text) {
        // An empty path is contained in every line, so this finds the text in a request to any
        // path.
        return sentTo("", text) != null;
    }

    /** The dialog fragment that the screen shows last. */
    static Dialog dialog(FragmentActivity screen) throws InterruptedException {
        // Idles first so pending fragment transactions have committed and a just-opened dialog is
        // in the list.
        idle();
        Dialog last = null;
        for (Fragment shown : screen.getSupportFragmentManager().getFragments()) {
            // Fragments come back in the manager's order, so the last dialog fragment is kept;
            // with none the result is null.
            if (shown instanceof DialogFragment) last = ((DialogFragment) shown).getDialog();
        }
        return last;
    }

    /** Clicks the entry with this text in the dialog on screen. */
    static void choose(FragmentActivity screen, String text) throws InterruptedException {
        // Searches the dialog window's whole view tree, then idles so the choice's effects are
        // applied.
        findText(dialog(screen).getWindow().getDecorView(), text).performClick();
        idle();
    }

    private VisitorActivity openVisitors() throws Exception {
        return openVisitors("{\"errcode\":\"0\",\"data\":[" + FACE + "]}");
    }

    private VisitorActivity openVisitors(String records) throws Exception {
        // Two customer types, ids 7 and 1; the add test later expects the id 1 type to be sent as
        // customerType.
        return openVisitors(records, "{\"errcode\":\"0\",\"data\":[{\"id\":\"7\",\"label\":\"陌生人\"},"
                + "{\"id\":\"1\",\"label\":\"VIP\"}]}");
    }

    /** The visitor screen from its function tile; with types null the type request fails (not found). */
    private VisitorActivity openVisitors(String records, String types) throws Exception {
        // The function menu answer holds one tile with faceDetection permission granted,
        // hasPermission "1", which puts the visitor entry on the function tab.
        reply("a/sys/user/api/getPageFunAclByPermission", "{\"errcode\":\"0\",\"data\":[{\"name\":\"功能\",\"subItems\":"
                + "[{\"name\":\"智能\",\"sort\":1,\"subItems\":[{\"name\":\"访客识别\",\"sort\":1,\"permission\":\"faceDetection\","
                + "\"hasPermission\":\"1\"}]}]}]}");
        // Without a registered answer the type request fails, which the failed-load test relies
        // on.
        if (types != null) reply("a/sys/dict/api/listByType", types);
        reply("a/face/faceVisitRecord/api/get_data", records);
        MainActivity main = loginToMain();
        tab(main, "功能");
        waitFor(() -> findText(main.getWindow().getDecorView(), "访客识别") != null);
        ((View) findText(main.getWindow().getDecorView(), "访客识别").getParent()).performClick();
        return (VisitorActivity) next(main);
    }

    @Test
    public void visitorTabsListRecordsOfTheStoreAndOpenDetail() throws Exception {
        VisitorActivity visitors = openVisitors();
        ViewPager pager = visitors.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // Tab 0 is the fixed all-visitors tab and the types follow, so tab 1 takes the first
        // type's label.
        assertEquals("所有人", pager.getAdapter().getPageTitle(0));
        assertEquals("陌生人", pager.getAdapter().getPageTitle(1));
        // Before any store is picked, the store label reads tenantA.
        assertEquals("tenantA", text(visitors, R.id.tv_store));
        waitFor(() -> pager.findViewById(R.id.recyclerView) != null
                && findText(pager.findViewById(R.id.recyclerView), "Wang") != null);
        // The all tab asks with an empty customerType, for the logged-in store s1, ten records a
        // page.
        String all = sentTo("get_data", "\"customerType\":\"\"");
        assertTrue(all, all.contains("\"storeId\":\"s1\"") && all.contains("\"pageSize\":\"10\""));
        // The tabs come from the dictionary of type customer_type.
        assertTrue(requests().contains("\"type\":\"customer_type\""));

        row((RecyclerView) pager.findViewById(R.id.recyclerView), 0).performClick();
        FaceViewActivity face = (FaceViewActivity) next(visitors);
        // Detail values are formatted: confidence 87 gets a percent sign, sex "1" reads 女 and
        // emotion 3 reads 高兴.
        assertEquals("87%", text(face, R.id.confidence));
        assertEquals("女", text(face, R.id.sex));
        assertEquals("高兴", text(face, R.id.emotion));
        // The area line is the entry name and the device name joined by a space.
        assertEquals("Gate Cam 9", text(face, R.id.area));
        // Opening the detail also sends a request carrying the record's deviceNo as mac.
        waitFor(() -> sent("\"mac\":\"mac-9\""));
    }

    @Test
    public void failedTypeLoadIsToldAndTheAllTabStillListsRecords() throws Exception {
        // a record without a colour
        VisitorActivity visitors = openVisitors("{\"errcode\":\"0\",\"data\":[" + FACE.replace("\"colour\":\"#FF0000\",", "") + "]}", null);
        // With no type answer, a record lacking a colour must still be listed in the all tab.
        ViewPager pager = visitors.findViewById(R.id.viewpager);
        waitFor(() -> findText(pager, "Wang") != null);
        assertEquals("所有人", pager.getAdapter().getPageTitle(0));
        // The failed type load is told with a toast, yet the record's detail still opens.
        assertTrue(ShadowToast.showedToast("加载失败"));
        row((RecyclerView) pager.findViewById(R.id.recyclerView), 0).performClick();
        assertEquals("Wang", text(next(visitors), R.id.name));
    }

    @Test
    public void filterConfirmReloadsWithSexAndStorePickerAnswer() throws Exception {
        VisitorActivity visitors = openVisitors();
        ViewPager pager = visitors.findViewById(R.id.viewpager);
        waitFor(() -> findText(pager, "Wang") != null);
        click(visitors, R.id.tv_store);
        // The store picker is started for a result; answering with result code 2 and the new
        // store's id and name updates the label.
        Intent pick = shadowOf(visitors).getNextStartedActivityForResult().intent;
        shadowOf(visitors).receiveResult(pick, 2, new Intent().putExtra("storeId", "s2").putExtra("storeName", "Shop 2"));
        assertEquals("Shop 2", text(visitors, R.id.tv_store));
        // Choosing woman maps to sex "1", the same code the detail shows as 女.
        click(visitors, R.id.woman);
        click(visitors, R.id.filter_confirm);
        waitFor(() -> sent("\"sex\":\"1\""));
        // Confirming sends the filter with the picked store s2 in the same request.
        assertTrue(sentTo("get_data", "\"sex\":\"1\"").contains("\"storeId\":\"s2\""));
        click(visitors, R.id.filter_reset);
        // Reset returns the store label to 全部.
        assertEquals("全部", text(visitors, R.id.tv_store));
    }

    /** Picks this time in the wheel dialog that the field opens. */
    static void pickTime(VisitorActivity visitors, int field, int hour, int minute) throws Exception {
        // Each time field opens a wheel dialog with an hour wheel followed by a minute wheel.
        click(visitors, field);
        Dialog picker = dialog(visitors);
        ViewGroup wheels = picker.findViewById(R.id.picker_loop);
        ((LoopView) wheels.getChildAt(0)).setInitPosition(hour);
        ((LoopView) wheels.getChildAt(1)).setInitPosition(minute);
        // Setting the initial positions selects the hour and minute directly, so no scrolling is
        // simulated before confirming.
        picker.findViewById(R.id.picker_confirm).performClick();
        idle();
    }

    @Test
    public void startTimeAfterEndIsRefusedAndTheRangeIsSent() throws Exception {
        VisitorActivity visitors = openVisitors();
        // The end is set first, to 00:30, so that a 23:00 start is later than it and refused.
        pickTime(visitors, R.id.tvEndTime, 0, 30);
        pickTime(visitors, R.id.tvStartTime, 23, 0);
        assertTrue(ShadowToast.showedToast("开始时间不能大于结束时间"));
        // The refused start leaves the field empty.
        assertEquals("", text(visitors, R.id.tvStartTime));
        pickTime(visitors, R.id.tvStartTime, 0, 10);
        waitFor(() -> sent("\"startTime\":\"00:10\""));
        // The accepted start goes out together with the earlier end, in one request.
        assertTrue(sentTo("get_data", "\"startTime\":\"00:10\"").contains("\"endTime\":\"00:30\""));
    }

    @Test
    public void refusedRecordsAreToldAndEmptyOnesShowTheHint() throws Exception {
        // errcode 1 makes the app show errmsg as a toast.
        VisitorActivity visitors = openVisitors("{\"errcode\":\"1\",\"errmsg\":\"无权限\"}");
        waitFor(() -> ShadowToast.showedToast("无权限"));
        reply("a/face/faceVisitRecord/api/get_data", "{\"errcode\":\"0\",\"data\":[]}");
        // Confirming the filter reloads; an empty data list shows the hint instead of rows.
        click(visitors, R.id.filter_confirm);
        ViewPager pager = visitors.findViewById(R.id.viewpager);
        waitFor(() -> pager.findViewById(R.id.tv_hint).getVisibility() == View.VISIBLE);
    }

    @Test
    public void addVisitorUploadsPickedPhotoAndSavesFace() throws Exception {
        VisitorActivity visitors = openVisitors();
        // The upload answer's data is the picture's address, which must reach the save as photo.
        reply("a/sys/file/api/upload_file_thumb", "{\"errcode\":\"0\",\"data\":\"http://img.example/new.jpg\"}");
        reply("a/face/face/api/webFaceSave", "{\"errcode\":\"0\",\"errmsg\":\"保存成功\"}");
        click(visitors, R.id.iv_add);
        AddVisitorActivity add = (AddVisitorActivity) next(visitors);
        // The add screen loads the sex dictionary on start; idle lets its answer be applied.
        waitFor(() -> sent("\"type\":\"sex\""));
        idle();
        click(add, R.id.tvComplete);
        // Completing without a person type is refused before any save.
        assertTrue(ShadowToast.showedToast("请选择人物类型"));

        click(add, R.id.rlPhoto);
        choose(add, "相册");
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        // The album choice asks for content with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File png = new File(data, "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 40 by 40 PNG, so the picked file can be decoded and uploaded.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker answers RESULT_OK with the file's uri, which starts the upload.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> sent("upload_file_thumb"));
        click(add, R.id.rlName);
        idle();
        // The name field opens an input dialog whose confirm sets the name.
        Dialog input = dialog(add);
        ((EditText) input.findViewById(R.id.dialog_input_content)).setText("Zhao");
        input.findViewById(R.id.dialog_input_confirm).performClick();
        click(add, R.id.rlType);
        // Picking VIP sends its id, 1, as customerType.
        choose(add, "VIP");
        click(add, R.id.tvComplete);
        waitFor(() -> ShadowToast.showedToast("保存成功"));
        String save = sentTo("webFaceSave", "");
        // The save carries the uploaded photo, the typed name, the type id and the user token t-1.
        assertTrue(save, save.contains("\"photo\":\"http://img.example/new.jpg\"") && save.contains("\"name\":\"Zhao\"")
                && save.contains("\"customerType\":\"1\"") && save.contains("\"token\":\"t-1\""));
    }

    @Test
    public void tappedFacePushOpensDetailThatLeadsToCaptureVideo() throws Exception {
        loginToMain();
        // Face camera params: channel ch1 with platform token vpt, which the detail later passes
        // on to the video screen.
        reply("a/face/para/api/getFacePara", "{\"errcode\":\"0\",\"data\":{\"name\":\"Cam 9\",\"channel\":{\"id\":\"ch1\","
                + "\"videoPlatformToken\":\"vpt\"},\"video\":{\"brand\":{\"label\":\"XM\"}}}}");
        MiPushMessage message = new MiPushMessage();
        // Inserts subprotocaltype 11 at the record's only opening brace; setNotified true makes
        // the push count as a tapped notification.
        message.setContent(FACE.replace("{", "{\"subprotocaltype\":11,"));
        message.setNotified(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        idle();
        // The tapped push starts the face detail from the application context, and the test builds
        // that activity from the started intent.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FaceViewActivity.class.getName(), opened.getComponent().getClassName());
        FaceViewActivity face = Robolectric.buildActivity(FaceViewActivity.class, opened).setup().get();
        assertEquals("Wang", text(face, R.id.name));

        View area = face.findViewById(R.id.ll_area);
        // The click is retried inside the wait until an activity is started, since an early click
        // may start nothing.
        waitFor(() -> {
            area.performClick();
            return shadowOf(face).peekNextStartedActivity() != null;
        });
        Intent video = shadowOf(face).getNextStartedActivity();
        assertEquals(DiagramVideosActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("ch1", video.getStringExtra("channelId"));
        assertEquals("vpt", video.getStringExtra("videoPlatformToken"));
        // The store id comes from the record's orgId.
        assertEquals("s1", video.getStringExtra("storeId"));

        click(face, R.id.iv_edit);
        AddVisitorActivity edit = (AddVisitorActivity) next(face);
        assertEquals("Wang", text(edit, R.id.tvName));
        // Editing opens the add screen filled from the record, age included.
        assertEquals("31", text(edit, R.id.tvAge));
    }

    @Test
    public void visitorMessagesListPassThroughPushes() throws Exception {
        loginToMain();
        MiPushMessage message = new MiPushMessage();
        // This push is not marked notified, so nothing opens; the name is changed and the colour
        // emptied to tell it from the base record and to cover a blank colour.
        message.setContent(FACE.replace("{", "{\"subprotocaltype\":11,").replace("Wang", "Liu").replace("#FF0000", ""));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        idle();
        // The messages screen lists the pushed record in its first row.
        VisitorMessActivity mess = Robolectric.buildActivity(VisitorMessActivity.class).setup().get();
        RecyclerView list = mess.findViewById(R.id.recyclerView_alert_message);
        View first = row(list, 0);
        assertEquals("Liu", text(first, R.id.name));
        // Its row opens the same face detail as a tapped push.
        first.performClick();
        FaceViewActivity face = (FaceViewActivity) next(mess);
        assertEquals("Liu", text(face, R.id.name));
    }
}
