/*
 * Covers the screens that play cameras through the native camera library: the patrol list reached
 * from the monitoring centre's search, the split screen, the store and patrol players, and the
 * downloading video player. GlobalData.mLoginId is static state shared across tests: it is reset
 * to 0 before each test, and playing waits until it is non-zero and the surface's mplaystatus is
 * 1, so the login seen is one made in this test. Canned answers and request checks come from
 * VideoTest.
 */
package com.lanlavel.dpsmart.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.PatrolListBean;
import com.lanlavel.dpsmart.ui.DiagramVideosActivity;
import com.lanlavel.dpsmart.ui.HandleVideoActivity;
import com.lanlavel.dpsmart.ui.PatrolVideoActivity;
import com.lanlavel.dpsmart.ui.SplitScreenActivity;
import com.lanlavel.dpsmart.ui.StoreVideoActivity;
import com.lanlavel.dpsmart.ui.VideoPlayerActivity;
import com.xm.GlobalData;
import com.xm.video.MySurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/** The store's camera list with search, split screen, and the players on the camera SDK stand-in. */
public class NativeVideoTest extends VideoTest {
    @Before
    public void noDeviceLogin() {
        // Clears the static device login left by earlier tests so playing cannot pass on a stale
        // login.
        GlobalData.mLoginId = 0;
    }

    Activity patrolList() throws Exception {
        Activity core = monitorCentre();
        // The search box in the monitoring centre opens the patrol list.
        core.findViewById(R.id.rel_search).performClick();
        Activity list = next(core);
        waitFor(() -> findText(list.findViewById(R.id.patrol_recyclerView), "Till") != null);
        return list;
    }

    static void playing(Activity activity) throws InterruptedException {
        MySurfaceView surface = activity.findViewById(R.id.mySurfaceView);
        // Both conditions are needed: a non-zero login id shows a device login happened after the
        // reset, and mplaystatus must reach 1 on the surface.
        waitFor(() -> GlobalData.mLoginId != 0 && surface.mplaystatus == 1);
    }

    @Test
    public void patrolListSearchesAndOpensCamera() throws Exception {
        Activity list = patrolList();
        // With the search box empty the list asks for every camera, sending an empty name.
        assertSent("a/patrol/para/api/get_data", "token", "t-1", "storeId", "s1", "name", "");
        // The lazy pattern cuts from Door's opening brace to the first }}}, which closes its
        // brand, video and own object, plus the comma, leaving Till as the only camera.
        reply("a/patrol/para/api/get_data", CAMS.replaceFirst("\\{'id':'c1'.*?\\}\\}\\},", ""));
        ((EditText) list.findViewById(R.id.ed_patrol_search)).setText("Till");
        assertSent("a/patrol/para/api/get_data", "name", "Till");
        waitFor(() -> findText(list.findViewById(R.id.patrol_recyclerView), "Door") == null);

        click(list.findViewById(R.id.patrol_recyclerView), "Till");
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The row opens the diagram player, passing the camera's platform token and name, the
        // store from video.org and the label from video.brand.
        assertEquals(DiagramVideosActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("vt2", intent.getStringExtra("videoPlatformToken"));
        assertEquals("Till", intent.getStringExtra("deviceName"));
        assertEquals("Shop A", intent.getStringExtra("storeName"));
        assertEquals("DH", intent.getStringExtra("label"));
    }

    @Test
    public void splitScreenSwipesToNextCamera() throws Exception {
        Activity list = patrolList();
        // The patrol button opens the split screen, which starts on Door, first in the list.
        list.findViewById(R.id.patrol_rel_patrol).performClick();
        Activity split = next(list);
        assertEquals(SplitScreenActivity.class, split.getClass());
        playing(split);
        MySurfaceView surface = split.findViewById(R.id.mySurfaceView);
        // A 200-pixel swipe to the left, from x 300 to x 100, moves to the next camera in list
        // order.
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 10, 0));
        assertEquals("Till", ReflectionHelpers.<PatrolListBean>getField(split, "patrolBean").getName());
        // Waits for the new camera to play before swiping again.
        waitFor(() -> surface.mplaystatus == 1);
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 10, 0));
        // A second swipe from the last camera wraps round to the first.
        assertEquals("Door", ReflectionHelpers.<PatrolListBean>getField(split, "patrolBean").getName());
    }

    @Test
    public void storeVideoPlayerLogsInAndPlaysGivenCamera() throws Exception {
        loginToMain();
        reply("a/patrol/patrolArea/api/get_area", OK + "[{'id':'a1','name':'Hall'}]}");
        reply("a/patrol/para/api/get_data", CAMS);
        Intent intent = new Intent().putExtra("type", 0).putExtra("areaName", "Hall").putExtra("storeId", "s1")
                .putExtra("alertId", "c2");
        // With type 0 and an area name, the player sends the area's id a1 in its camera request,
        // then shows the camera whose id matches alertId c2.
        Activity player = Robolectric.buildActivity(StoreVideoActivity.class, intent).setup().get();
        assertSent("a/patrol/para/api/get_data", "token", "t-1", "storeId", "s1", "areaId", "a1");
        playing(player);
        assertEquals("Till", ((TextView) player.findViewById(R.id.tv_device_name)).getText().toString());
    }

    /** PageFragment hosted in the three-tab centre: its camera page opens the native patrol player. */
    @Test
    public void pageFragmentCameraOpensPatrolPlayer() throws Exception {
        // The first tab lists alarms, so its request gets an empty list.
        reply("a/alarm/para/api/get_data", OK + "{'list':[]}}");
        reply("a/patrol/para/api/get_data", CAMS);
        loginToMain();
        Intent intent = new Intent().putExtra("storeId", "s1").putExtra("storeName", "Shop A").putExtra("title", "Centre")
                .putExtra("tab", new String[] {"Alarms", "Cameras", "Flow"});
        HandleVideoActivity centre = Robolectric.buildActivity(HandleVideoActivity.class, intent).setup().get();
        ViewPager pager = centre.findViewById(R.id.handle_vp_content);
        // Page 1 is the Cameras tab; its camera list is asked for the whole store, with no area.
        pager.setCurrentItem(1);
        waitFor(() -> findText(pager, "Till") != null);
        assertSent("a/patrol/para/api/get_data", "token", "t-1", "storeId", "s1");
        click(pager, "Till");
        Activity player = next(centre);
        // The camera page opens the native patrol player rather than the web player.
        assertEquals(PatrolVideoActivity.class, player.getClass());
        playing(player);
        assertEquals("Till", ((TextView) player.findViewById(R.id.tv_device_name)).getText().toString());
    }

    @Test
    public void videoPlayerDownloadsThenPlays() throws Exception {
        // Four bytes are written for the clip; the played file must keep the clip's name and the
        // four-byte length, so the player plays a local copy it downloaded.
        Files.write(new File(data, "clip7.mp4").toPath(), new byte[] {0, 0, 0, 24});
        Intent intent = new Intent().putExtra("url", "http://video.example:8080/clip7.mp4");
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        VideoView video = player.findViewById(R.id.video);
        waitFor(() -> shadowOf(video).getVideoPath() != null);
        File saved = new File(shadowOf(video).getVideoPath());
        assertEquals("clip7.mp4", saved.getName());
        assertEquals(4, saved.length());
    }

    @Test
    public void videoPlayerGoesOnWhenTheUserComesBack() throws Exception {
        Files.write(new File(data, "clip8.mp4").toPath(), new byte[] {0, 0, 0, 24});
        Intent intent = new Intent().putExtra("url", "http://video.example:8080/clip8.mp4");
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        VideoView video = player.get().findViewById(R.id.video);
        waitFor(video::isPlaying);
        // Runs the full leave-and-return lifecycle; playback must be running again after resume.
        player.pause().stop().restart().start().resume();
        assertTrue(video.isPlaying());
    }
}
