/*
 * Exercises the guard-tour flow against canned server answers: today's plans, a plan's ordered
 * points, executing a point by scanning its code, the filtered history, plans opened from a push
 * message, and refused or premature submits. Screens are reached either by tapping from the tour
 * tile or by building the activity directly with the intent it would receive. Before building a
 * point screen directly, the tests put its log detail on the route_detail bus. A submit goes
 * through a scan: tvCommit starts the scanner, scan returns the code, and only then is the save
 * request sent, whose JSON field the tests inspect.
 */
package com.lanlavel.dpsmart.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.inspection.PatrolLogRouteDetailsBean;
import com.lanlavel.dpsmart.patrol.PatrolAppTest;
import com.lanlavel.dpsmart.ui.inspection.InspectionActivity;
import com.lanlavel.dpsmart.ui.inspection.InspectionExecuteActivity;
import com.lanlavel.dpsmart.ui.inspection.InspectionPointExecuteActivity;
import com.lanlavel.dpsmart.utils.LiveDataBus;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Guard tour, tile 巡更 (keepwatch): today's plans, a plan's points, a point executed by scanning its code. */
public class GuardTourTest extends PatrolAppTest {
    /**
     * One plan answer shared by several tests. It has two unhandled points, pt1 and pt2, under
     * details d1 and d2, with orderly 1. Its begin and end give the 08:00~10:00 time line the plan
     * screen shows.
     */
    private void servePlan() throws Exception {
        reply("a/patrol/patrolLog/api/getByPlanId", ok("{'patrolPlanName':'早班巡更','storeId':'s1','storeName':'一号店',"
                + "'userName':'Lee','beginDate':'2026-12-16 08:00','endDate':'2026-12-16 10:00','orderly':'1',"
                + "'patrolLogRouteDetails':[{'id':'d1','pointId':'pt1','pointName':'后门','handleFlag':'0'},"
                + "{'id':'d2','pointId':'pt2','pointName':'仓库','handleFlag':'0'}]}"));
    }

    @Test
    public void executesTodaysPlanPointByScanningItsCode() throws Exception {
        // A plan with handleFlag 0, which the list shows as 未完成.
        reply("a/patrol/patrolLog/api/getByDate", ok("[{'id':'p1','name':'早班巡更','executionStartTime':'08:00',"
                + "'executionEndTime':'10:00','handleFlag':0,'userName':'Lee','storeName':'一号店'}]"));
        reply("a/patrol/patrolLog/api/getMonthDate", ok("[]"));
        servePlan();
        reply("a/patrol/patrolLog/api/getItemListByPoint", ok("[{'id':'it1','pointItemName':'门锁完好','state':'1'}]"));
        reply("a/patrol/patrolLogRouteDetail/api/patrolLogRouteDetailSave", ok("''"));
        // Opening the tile loads today's plans for the login store s1.
        InspectionActivity plans = (InspectionActivity) openTile("巡更", "keepwatch");
        RecyclerView planList = plans.findViewById(R.id.recycler_view);
        assertEquals("未完成", ((TextView) row(planList, 0).findViewById(R.id.tvHandleFlag)).getText().toString());
        assertEquals("s1", sent("/a/patrol/patrolLog/api/getByDate", "storeId"));
        row(planList, 0).performClick();
        InspectionExecuteActivity plan = (InspectionExecuteActivity) next(plans);
        // Opened from today's list, the plan screen gets type 0; the later taps show that type 1
        // opens a point only to show it.
        assertEquals(0, plan.getIntent().getIntExtra("type", -1));
        RecyclerView points = plan.findViewById(R.id.recyclerView);
        assertNotNull(findText(row(points, 1), "仓库"));
        assertEquals("p1", sent("/a/patrol/patrolLog/api/getByPlanId", "planId"));

        row(points, 1).performClick();   // in order: the second point is only shown
        // Because orderly is 1 and pt1 is still unhandled, tapping pt2 starts a screen with type
        // 1. Reading that intent here takes it off the started queue before pt1 is tapped.
        assertEquals(1, shadowOf(plan).getNextStartedActivity().getIntExtra("type", -1));
        row(points, 0).performClick();
        InspectionPointExecuteActivity point = (InspectionPointExecuteActivity) next(plan);
        assertEquals("pt1", point.getIntent().getStringExtra("pointId"));
        // rb_fail on item it1 makes it saved with state 0 instead of the state 1 it was loaded
        // with.
        row(point.findViewById(R.id.recyclerView), 0).findViewById(R.id.rb_fail).performClick();
        ((EditText) point.findViewById(R.id.ed_remark)).setText("门锁松动");
        // Commit starts the scanner rather than saving; the save follows the scanned code.
        point.findViewById(R.id.tvCommit).performClick();

        scan(point, "QR-PT1");
        waitFor(point::isFinishing);
        // The saved detail must carry the log detail id d1, the scanned code, the failed item and
        // the typed remark.
        String saved = sentJson("/a/patrol/patrolLogRouteDetail/api/patrolLogRouteDetailSave", "patrolLogRouteDetail");
        assertTrue(saved, saved.contains("'id':'d1'") && saved.contains("'qrcode':'QR-PT1'")
                && saved.contains("{'id':'it1','state':'0'}") && saved.contains("'remarks':'门锁松动'"));
    }

    @Test
    public void pushedTaskOpensItsPlanOfThatDay() throws Exception {
        servePlan();
        loginToMain();
        MiPushMessage message = new MiPushMessage();
        // The push content holds the plan id and a createTime; the plan screen built from it asks
        // for that plan on the date part of createTime.
        message.setContent(q("{'id':'p7','createTime':'2026-12-15 07:59:00'}"));
        Activity plan = Robolectric.buildActivity(InspectionExecuteActivity.class,
                new Intent().putExtra("key_message", message)).setup().get();
        waitFor(() -> asked("/a/patrol/patrolLog/api/getByPlanId"));
        assertEquals("p7", sent("/a/patrol/patrolLog/api/getByPlanId", "planId"));
        assertEquals("2026-12-15", sent("/a/patrol/patrolLog/api/getByPlanId", "date"));
        // tv_people filling with the answered user name marks that the plan answer has been shown.
        waitFor(() -> "Lee".contentEquals(((TextView) plan.findViewById(R.id.tv_people)).getText()));
        // The time line is the clock parts of beginDate and endDate joined by ~.
        assertEquals("08:00~10:00", ((TextView) plan.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void pushedPlanWithoutPointsDrawsItsProgress() throws Exception {
        // A plan with an empty patrolLogRouteDetails list, so the progress view has zero points to
        // draw.
        reply("a/patrol/patrolLog/api/getByPlanId", ok("{'patrolPlanName':'夜班巡更','userName':'Lee','beginDate':'2026-12-16 08:00',"
                + "'endDate':'2026-12-16 10:00','patrolLogRouteDetails':[]}"));
        loginToMain();
        MiPushMessage message = new MiPushMessage();
        message.setContent(q("{'id':'p8','createTime':'2026-12-15 07:59:00'}"));
        Activity plan = Robolectric.buildActivity(InspectionExecuteActivity.class,
                new Intent().putExtra("key_message", message)).setup().get();
        waitFor(() -> "Lee".contentEquals(((TextView) plan.findViewById(R.id.tv_people)).getText()));
        View progress = plan.findViewById(R.id.progress);
        // The test passes when drawing the progress view with no points completes without an
        // exception.
        progress.draw(new Canvas(Bitmap.createBitmap(progress.getWidth(), progress.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void historyFiltersLogsAndOpensOneReadOnly() throws Exception {
        // One history log with handleFlag 9, which the row shows as 漏巡, and orderly 1.
        reply("a/patrol/patrolLog/api/getPage", ok("{'pageNo':1,'list':[{'id':'l1','patrolPlanName':'早班巡更',"
                + "'handleFlag':'9','userName':'Lee','noStandardNum':1,'beginDate':'2026-12-15 08:00',"
                + "'endDate':'2026-12-15 10:00','orderly':'1'}]}"));
        servePlan();
        reply("a/patrol/patrolLog/api/getDetailByLogId", ok("{'userName':'Lee','patrolLogRouteDetails':"
                + "[{'id':'d1','pointId':'pt1','pointName':'后门','handleFlag':'1'}]}"));
        Activity tour = openTile("巡更", "keepwatch");
        // tv_exe_log opens the history screen, which pages logs for the login store s1.
        tour.findViewById(R.id.tv_exe_log).performClick();
        idle();
        Activity history = next(tour);
        RecyclerView logs = history.findViewById(R.id.recyclerView);
        assertEquals("漏巡", ((TextView) row(logs, 0).findViewById(R.id.tvStatue)).getText().toString());
        assertEquals("s1", sent("/a/patrol/patrolLog/api/getPage", "storeId"));

        // Ticking abnormal and leakHandled, then confirming, reloads the page with status 1 and
        // handleFlag 9. The wait holds until a request with handleFlag 9 has been seen.
        history.findViewById(R.id.abnormal).performClick();
        history.findViewById(R.id.leakHandled).performClick();
        history.findViewById(R.id.filter_confirm).performClick();
        waitFor(() -> "9".equals(sent("/a/patrol/patrolLog/api/getPage", "handleFlag")));
        assertEquals("1", sent("/a/patrol/patrolLog/api/getPage", "status"));
        waitFor(() -> logs.getAdapter().getItemCount() == 2);   // the log and the load-more footer

        // A log opened from history starts its plan with type 1 and loads its points by the log id
        // l1 through getDetailByLogId.
        row(logs, 0).performClick();
        Activity plan = next(history);
        assertEquals(1, plan.getIntent().getIntExtra("type", -1));
        assertEquals("08:00~10:00", ((TextView) plan.findViewById(R.id.tv_time)).getText().toString());
        waitFor(() -> "l1".equals(sent("/a/patrol/patrolLog/api/getDetailByLogId", "logId")));
        row(plan.findViewById(R.id.recyclerView), 0).performClick();
        assertEquals(1, shadowOf(plan).getNextStartedActivity().getIntExtra("type", -1));   // a done point only shows
    }

    @Test
    public void refusedExecutionIsShownAndThePointStaysOpen() throws Exception {
        // The save answer has errcode 1; its errmsg must appear as a toast while the point screen
        // stays open.
        reply("a/patrol/patrolLog/api/getItemListByPoint", ok("[{'id':'it1','pointItemName':'门锁完好','state':'1'}]"));
        reply("a/patrol/patrolLogRouteDetail/api/patrolLogRouteDetailSave", q("{'errcode':'1','errmsg':'二维码不符'}"));
        loginToMain();
        LiveDataBus.get().with("route_detail", PatrolLogRouteDetailsBean.class).setValue(
                new Gson().fromJson(q("{'id':'d1','pointId':'pt1','handleFlag':'0'}"), PatrolLogRouteDetailsBean.class));
        Activity point = Robolectric.buildActivity(InspectionPointExecuteActivity.class,
                new Intent().putExtra("routeId", "d1").putExtra("pointId", "pt1")).setup().get();
        row(point.findViewById(R.id.recyclerView), 0);
        point.findViewById(R.id.tvCommit).performClick();
        scan(point, "QR-X");
        waitFor(() -> "二维码不符".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(point.isFinishing());
    }

    /** The point pt1 of log detail d1, opened from its plan. */
    private Activity openPoint() throws Exception {
        // The bus value is set before the build because setup() starts the screen at once; each
        // test decides whether the items are answered.
        loginToMain();
        LiveDataBus.get().with("route_detail", PatrolLogRouteDetailsBean.class).setValue(
                new Gson().fromJson(q("{'id':'d1','pointId':'pt1','handleFlag':'0'}"), PatrolLogRouteDetailsBean.class));
        return Robolectric.buildActivity(InspectionPointExecuteActivity.class,
                new Intent().putExtra("routeId", "d1").putExtra("pointId", "pt1")).setup().get();
    }

    @Test
    public void itemPhotoUploadedWhileThePointPhotoIsTakenStaysWithItsItem() throws Exception {
        reply("a/patrol/patrolLog/api/getItemListByPoint", ok("[{'id':'it1','pointItemName':'门锁完好','state':'1'}]"));
        reply("a/sys/file/api/upload_file_thumb", ok("'img/it1.jpg'"));
        reply("a/patrol/patrolLogRouteDetail/api/patrolLogRouteDetailSave", ok("''"));
        Activity point = openPoint();
        // Row 0 of the photo strip is the point photo slot; it is fetched before the item photo is
        // taken.
        View strip = row(point.findViewById(R.id.photo_list), 0);
        // ic_default on item row 0 starts the camera for that item's photo.
        row(point.findViewById(R.id.recyclerView), 0).findViewById(R.id.ic_default).performClick();
        IntentForResult camera = shadowOf(point).getNextStartedActivityForResult();
        // A small PNG file is returned as the camera result's data URI.
        File shot = folder.newFile("it1.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", shot);
        shadowOf(point).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        strip.performClick();   // the point's own photo, while the item's upload runs
        // The upload request is matched with the double slash that the app's path contains.
        waitFor(() -> asked("/a//sys/file/api/upload_file_thumb"));
        idle();
        point.findViewById(R.id.tvCommit).performClick();
        scan(point, "QR-PT1");
        waitFor(point::isFinishing);
        String saved = sentJson("/a/patrol/patrolLogRouteDetail/api/patrolLogRouteDetailSave", "patrolLogRouteDetail");
        // The uploaded path must land in the item's pointItemImg with no pointImg sent, so the
        // point-photo tap during the upload did not take it.
        assertTrue(saved, saved.contains("'pointItemImg':'img/it1.jpg'") && !saved.contains("'pointImg'"));
    }

    @Test
    public void pointScannedBeforeItsItemsLoadedIsNotSubmitted() throws Exception {
        Activity point = openPoint();   // its items are not answered
        point.findViewById(R.id.tvCommit).performClick();
        scan(point, "QR-X");
        // Scanning before the items arrive is refused with a toast, and no save is requested.
        assertTrue(ShadowToast.showedToast("巡检项尚未加载"));
        assertFalse(asked("/a/patrol/patrolLogRouteDetail/api/patrolLogRouteDetailSave"));
    }
}
