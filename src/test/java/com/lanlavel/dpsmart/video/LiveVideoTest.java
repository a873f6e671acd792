/*
 * Drives the live camera screens end to end: the monitoring centre reached from the home tab lists
 * a store's areas on the left and the chosen area's cameras on the right, and picking a camera
 * opens a web-player screen. Each test first registers canned JSON answers with reply, acts on
 * real views, then checks the requests the app sent with assertSent and the toasts or evaluated
 * JavaScript that follow. The player hands its camera token to the page only after the page
 * reports progress 100, so every test that needs playback either fires onProgressChanged itself or
 * goes through openTill, which does so.
 */
package com.lanlavel.dpsmart.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.hdl.ruler.RulerView;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.CreateEventActivity;
import com.lanlavel.dpsmart.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The monitoring centre's areas and cameras, and a camera in the web player (port 8089). */
public class LiveVideoTest extends VideoTest {
    @Test
    public void monitorCentreOpensCameraInWebPlayer() throws Exception {
        // The first area, a1, is loaded by default, so its cameras appear without a click while
        // the second area's name is already listed.
        Activity core = monitorCentre();
        assertNotNull(findText(core.findViewById(R.id.recycle_left), "Yard"));
        // Paging starts at page 1 with 10 cameras a page for the default area.
        assertSent("a/patrol/para/api/get_data", "token", "t-1", "storeId", "s1", "areaId", "a1", "pageNo", "1", "pageSize", "10");

        // Till is camera c2 in the canned list; its record id travels to the player as the alertId
        // extra.
        click(core.findViewById(R.id.recycle_right), "Till");
        Activity video = next(core);
        assertEquals("c2", video.getIntent().getStringExtra("alertId"));
        WebView web = video.findViewById(R.id.webView);
        assertEquals("http://video.example:8089/monitoring/index2.html", shadowOf(web).getLastLoadedUrl());
        // Simulates the page finishing its load; only after this does the app call callJSToken
        // with the camera's platform token vt2.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        waitFor(() -> "callJSToken(\"vt2\")".equals(shadowOf(web).getLastEvaluatedJavascript()));
        assertNotNull(findText(video.findViewById(R.id.tv_device_name), "Till"));
        // Opening a camera also asks for the user's album of type 1 on that camera's channel, ch2.
        assertSent("a/sys/userFootprint/api/selectUserAlbum", "token", "t-1", "type", "1", "videoChannelName", "ch2");
    }

    @Test
    public void otherAreaListsItsCameras() throws Exception {
        Activity core = monitorCentre();
        // Registered before the click, so the second area's request gets this one-camera list
        // instead of the default two.
        reply("a/patrol/para/api/get_data", OK + "{'pageNo':1,'list':[{'id':'c9','name':'Gate'}]}}");
        click(core.findViewById(R.id.recycle_left), "Yard");
        waitFor(() -> findText(core.findViewById(R.id.recycle_right), "Gate") != null);
        // The old Till row must be gone, so the right list is replaced rather than appended to.
        assertNull(findText(core.findViewById(R.id.recycle_right), "Till"));
        assertSent("a/patrol/para/api/get_data", "areaId", "a2", "pageNo", "1");
    }

    @Test
    public void panTiltGoesToWebPlayerServer() throws Exception {
        // A pan-tilt answer with bStatus false makes the app show strCode as a toast.
        reply("api/v1/Ptz", "{'bStatus':false,'strCode':'PTZ busy'}");
        Activity video = openTill();
        // Pressing the up arrow is enough: the request goes out on ACTION_DOWN and carries the
        // player token vt2, not the user token.
        touch(video.findViewById(R.id.iv_up), MotionEvent.ACTION_DOWN, 0);
        assertSent("api/v1/Ptz", "token", "vt2", "action", "up");
        waitFor(() -> "PTZ busy".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void presetsListedGoneToAndAdded() throws Exception {
        // presetConf true in the permission check is what lets the preset popup load its list.
        reply("a/sys/user/api/funAclCheck", OK + "[{'presetConf':true}]}");
        reply("a/patrol/presetPointConf/api/get_data", OK + "[{'id':'p1','name':'Gate','presetPointNo':'1'},"
                + "{'id':'p3','name':'Shelf','presetPointNo':'3'}]}");
        reply("a/patrol/presetPointConf/api/saveConf", OK + "null}");
        Activity video = openTill();
        video.findViewById(R.id.preset).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View list = popup.getContentView().findViewById(R.id.preset_list);
        waitFor(() -> findText(list, "Shelf") != null);
        // Presets are fetched by the camera record id c2, not by its channel.
        assertSent("a/patrol/presetPointConf/api/get_data", "token", "t-1", "patrolParaId", "c2");

        findText(list, "Shelf").performClick();
        // Going to a preset sends its presetPointNo, 3, not its record id p3.
        assertSent("api/v1/Ptz", "token", "vt2", "action", "preset", "preset", "3");

        // Switches the list into its settings mode, which adds the row for a new preset.
        findText(list, "设置").performClick();
        // Measures and lays out the list so the RecyclerView binds the rows of settings mode;
        // without a layout the add row cannot be found.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        findText(list, "添加  十").performClick();
        ((EditText) popup.getContentView().findViewById(R.id.preset_name)).setText("Back");
        popup.getContentView().findViewById(R.id.btn_set_preset).performClick();
        // Points 1 and 3 are taken and the new point gets number 2, the gap between them; the same
        // number is set on the camera and saved on the app's server.
        assertSent("api/v1/SetPreset", "token", "vt2", "presettoken", "2");
        // A null value asserts the id field is absent, so the save carries no record id.
        assertSent("a/patrol/presetPointConf/api/saveConf", "patrolParaId", "c2", "name", "Back", "presetPointNo", "2", "id", null);
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void presetDeletedByItsNumberOnCamera() throws Exception {
        reply("a/sys/user/api/funAclCheck", OK + "[{'presetConf':true}]}");
        reply("a/patrol/presetPointConf/api/get_data", OK + "[{'id':'p3','name':'Shelf','presetPointNo':'3'}]}");
        Activity video = openTill();
        video.findViewById(R.id.preset).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View list = popup.getContentView().findViewById(R.id.preset_list);
        waitFor(() -> findText(list, "Shelf") != null);
        findText(list, "设置").performClick();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        ((View) findText(list, "Shelf").getParent()).findViewById(R.id.delete).performClick();
        // Deleting uses the point number 3 on the camera but the record id p3 on the app's server.
        assertSent("api/v1/DelPreset", "token", "vt2", "presettoken", "3");
        assertSent("a/patrol/presetPointConf/api/delConf", "token", "t-1", "id", "p3");
    }

    @Test
    public void storeWithoutCamerasSaysSo() throws Exception {
        Activity core = monitorCentre();
        click(core.findViewById(R.id.recycle_right), "Till");
        Activity video = next(core);
        // Registered once the player is open, so it answers the player's camera request rather
        // than the centre's, and the empty list leads to the toast.
        reply("a/patrol/para/api/get_data", OK + "{'pageNo':1,'list':[]}}");
        WebView web = video.findViewById(R.id.webView);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        waitFor(() -> ShadowToast.showedToast("没有设备"));
    }

    @Test
    public void presetsRefusedForFixedCamera() throws Exception {
        Activity core = monitorCentre();
        // Door is camera c1 with isZoom '0'.
        click(core.findViewById(R.id.recycle_right), "Door");
        Activity video = next(core);
        WebView web = video.findViewById(R.id.webView);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        waitFor(() -> "callJSToken(\"vt1\")".equals(shadowOf(web).getLastEvaluatedJavascript()));
        video.findViewById(R.id.preset).performClick();
        // The refusal is immediate, and no popup is created.
        assertEquals("该摄像头不支持预置位", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void snapshotSavedToAlbum() throws Exception {
        // strUrl is a path on the web-player server; the app prefixes that server's host and port
        // 8089 before saving it.
        reply("api/v1/Snapshot", "{'bStatus':true,'strUrl':'/snap/1.jpg'}");
        reply("a/sys/userFootprint/api/saveUserAlbum", OK + "null}");
        Activity video = openTill();
        video.findViewById(R.id.btn_snap).performClick();
        assertSent("api/v1/Snapshot", "token", "vt2");
        // Snapshots are saved as album type 1 on the camera's channel.
        assertSent("a/sys/userFootprint/api/saveUserAlbum", "token", "t-1", "type", "1", "videoChannelName", "ch2",
                "url", "http://video.example:8089/snap/1.jpg");
        waitFor(() -> "抓拍成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void recordingSavedToAlbum() throws Exception {
        reply("api/v1/ManualRecordStart", "{'bStatus':true,'strUrl':'/rec/1.mp4'}");
        reply("api/v1/ManualRecordStop", "{'bStatus':true}");
        reply("a/sys/userFootprint/api/saveUserAlbum", OK + "null}");
        Activity video = openTill();
        video.findViewById(R.id.rel_lupin).performClick();
        // Recording starts with limittime 180 and alwayscreate true.
        assertSent("api/v1/ManualRecordStart", "token", "vt2", "alwayscreate", "true", "limittime", "180");
        // Lets the start answer arrive so the second click is taken as a stop.
        idle();
        video.findViewById(R.id.rel_lupin).performClick();
        // The stop saves the recording from the start answer's strUrl as album type 2, made
        // absolute the same way as snapshots.
        assertSent("a/sys/userFootprint/api/saveUserAlbum", "type", "2", "url", "http://video.example:8089/rec/1.mp4");
    }

    @Test
    public void rulerDragPlaysBackFromThatTime() throws Exception {
        Activity video = openTill();
        // The jump-time button reveals the ruler for choosing a playback time.
        video.findViewById(R.id.rel_jump_time).performClick();
        assertEquals(View.VISIBLE, video.findViewById(R.id.rel_ruler).getVisibility());
        RulerView ruler = video.findViewById(R.id.ruler_view);
        WebView web = video.findViewById(R.id.webView);
        long back = ruler.getCurrentTimeMillis() - 3_600_000L;   // 360 px at 10 s a pixel
        // Dragging right from x 100 to x 460 moves the ruler 360 pixels, that is 3,600 s or one
        // hour back.
        touch(ruler, MotionEvent.ACTION_DOWN, 100);
        touch(ruler, MotionEvent.ACTION_MOVE, 460);
        touch(ruler, MotionEvent.ACTION_UP, 460);
        // The expected playback start is the new ruler time as yyyy-MM-dd and HHmmss joined by T
        // and tagged +08; the end is 235959 of the same day.
        String[] at = new SimpleDateFormat("yyyy-MM-dd HHmmss").format(new Date(back)).split(" ");
        assertEquals("callJSBack(\"vt2\",\"" + at[0] + "T" + at[1] + "+08\",\"" + at[0] + "T235959+08\")",
                shadowOf(web).getLastEvaluatedJavascript());

        touch(ruler, MotionEvent.ACTION_DOWN, 460);
        touch(ruler, MotionEvent.ACTION_MOVE, 0);               // into the future: back to now
        touch(ruler, MotionEvent.ACTION_UP, 0);
        // A 460-pixel drag left puts the ruler 4,600 s past the hour-back point, over an hour and
        // a quarter ahead, which is later than now, so it settles on the current time; the
        // minute-wide window allows for the time the test takes.
        assertTrue(ruler.getCurrentTimeMillis() <= System.currentTimeMillis());
        assertTrue(ruler.getCurrentTimeMillis() > System.currentTimeMillis() - 60_000L);
    }

    @Test
    public void createEventFromCamera() throws Exception {
        Activity video = openTill();
        // An event created from a camera inherits the user token and the store id.
        video.findViewById(R.id.btn_patrol_create_event).performClick();
        Activity event = next(video);
        assertTrue(event instanceof CreateEventActivity);
        assertEquals("t-1", event.getIntent().getStringExtra("token"));
        assertEquals("s1", event.getIntent().getStringExtra("storeId"));
    }
}
