/*
 * Drives the guard-tour set-up screens that open from the tour screen's drawer, using canned
 * server answers. It checks the validation toasts and the fields or JSON that each save request
 * carries. Each test registers the answers its screens will ask for, then calls drawer, which
 * opens the tour tile, taps one entry and returns the screen it started. The tests call idle
 * between steps so that queued looper work runs before the next click or lookup. The points list
 * answered in drawer serves two places: the points screen and the route screen's point picker.
 */
package com.lanlavel.dpsmart.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.UserBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.patrol.PatrolAppTest;
import com.lanlavel.dpsmart.ui.inspection.AddInspectionPointActivity;
import com.lanlavel.dpsmart.ui.inspection.AddInspectionRouteActivity;
import com.lanlavel.dpsmart.ui.inspection.SelectInspectionRouteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Set-up from the guard-tour drawer: points with their check items and QR codes, routes of points. */
public class GuardTourSetupTest extends PatrolAppTest {
    /** The guard-tour screen of the login store, then the drawer entry {@code id}: the screen it opens. */
    private Activity drawer(int id) throws Exception {
        // Two points answered in order, pt1 then pt2, with 仓库 the name of pt2; the point test
        // finds it at row 1 and the route test picks from these rows.
        reply("a/patrol/point/api/list", ok("[{'id':'pt1','name':'后门'},{'id':'pt2','name':'仓库'}]"));
        reply("a/patrol/patrolLog/api/getByDate", ok("[]"));   // answered: a failed load's toast would race the awaited ones
        reply("a/patrol/patrolLog/api/getMonthDate", ok("[]"));
        // openTile gives the tour screen of the login store; the drawer entry is clicked on it
        // directly, and idle runs the looper before next looks for the screen that was started.
        Activity tour = openTile("巡更", "keepwatch");
        tour.findViewById(id).performClick();
        idle();
        return next(tour);
    }

    /**
     * Walks depth-first and appends every RecyclerView under view, view itself included, to found.
     * It never clears found, so a second walk over the same tree adds the earlier lists again
     * before any new one.
     */
    private static void collect(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView) found.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    @Test
    public void pointIsSavedWithItsCheckItemsAndScannedCode() throws Exception {
        // The check-item catalog: one category t1 whose childrens e1 and e2 are the items the
        // dialog offers once t1 is tapped.
        reply("a/patrol/eventCatalog/api/patrolList", ok("[{'id':'t1','name':'安全','childrens':"
                + "[{'id':'e1','name':'消防栓'},{'id':'e2','name':'门锁'}]}]"));
        reply("a/patrol/point/api/save", ok("{}"));
        // setting_point opens the point list, and row 1 showing 仓库 proves the answer from drawer
        // was shown in its order.
        Activity points = drawer(R.id.setting_point);
        assertNotNull(findText(row(points.findViewById(R.id.recyclerView), 1), "仓库"));
        // The add button first opens a dialog; its 添加 entry is what starts the add-point screen.
        points.findViewById(R.id.add).performClick();
        idle();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "添加").performClick();
        AddInspectionPointActivity add = (AddInspectionPointActivity) next(points);
        // The add screen asks for the catalog when it starts, and the test waits for that request
        // so its answer is in before the item dialog opens.
        waitFor(() -> asked("/a/patrol/eventCatalog/api/patrolList"));
        idle();

        // Scanning is gated in order: the name first, then at least one check item. Each refusal
        // shows its own toast.
        add.findViewById(R.id.btn_scan).performClick();
        assertEquals("巡更点名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ed_point_name)).setText("后门");
        idle();
        add.findViewById(R.id.btn_scan).performClick();
        assertEquals("巡检项不能为空", ShadowToast.getTextOfLatestToast());
        // After both refusals, no save request carried patrolPointStr.
        assertNull(sent("/a/patrol/point/api/save", "patrolPointStr"));

        idle();
        add.findViewById(R.id.add_inspection_item).performClick();
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<RecyclerView> lists = new ArrayList<>();
        collect(dialog, lists);
        // Row 0 of the first list found is category t1, and tapping it brings up that category's
        // items.
        row(lists.get(0), 0).performClick();
        idle();
        collect(dialog, lists);   // the category's items open on a second page
        // The last list found is taken as the items page, and its row 1 is e2 (门锁), the only item
        // the saved point must carry.
        row(lists.get(lists.size() - 1), 1).performClick();
        // Confirming copies the ticked item into the add screen's list, numbered from 1 as 1、门锁.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertNotNull(findText(row(add.findViewById(R.id.recyclerView), 0), "1、门锁"));

        idle();
        add.findViewById(R.id.btn_scan).performClick();
        // The scanned code comes back as the scanner's result, and the screen then saves and
        // finishes, which waitFor observes.
        scan(add, "QR-9");
        waitFor(add::isFinishing);
        // The save's JSON field is matched with ' in place of ". The scanned code must become the
        // point id, next to the typed name, the login store s1 and the picked item as catalogId
        // and name.
        String point = sentJson("/a/patrol/point/api/save", "patrolPointStr");
        assertTrue(point, point.contains("'id':'QR-9'") && point.contains("'name':'后门'")
                && point.contains("'storeId':'s1'") && point.contains("{'catalogId':'e2','name':'门锁'}"));
    }

    @Test
    public void routeIsSavedFromTheChosenPointsInOrder() throws Exception {
        reply("a/patrol/route/api/list", ok("[]"));
        reply("a/patrol/route/api/save", ok("{}"));
        // setting_path opens the route list, which is requested for the login store s1.
        Activity routes = drawer(R.id.setting_path);
        assertEquals("s1", sent("/a/patrol/route/api/list", "storeId"));
        routes.findViewById(R.id.add).performClick();
        AddInspectionRouteActivity add = (AddInspectionRouteActivity) next(routes);
        ((EditText) add.findViewById(R.id.editText)).setText("夜巡");
        // A route with a name but no points is refused with the choose-points toast.
        add.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择巡更点", ShadowToast.getTextOfLatestToast());

        idle();
        add.findViewById(R.id.tv_select_point).performClick();
        Activity left = next(add);
        row(left.findViewById(R.id.recyclerView), 0).performClick();
        left.findViewById(R.id.bar_iv_back).performClick();   // a point ticked, then the picker left without 确定
        // Resetting the toasts means the next assert can only pass on a toast shown by the confirm
        // that follows.
        ShadowToast.reset();
        idle();
        add.findViewById(R.id.tv_confirm).performClick();
        // A point ticked in a picker that was left by its back button must not reach the route.
        assertEquals("请选择巡更点", ShadowToast.getTextOfLatestToast());

        idle();
        add.findViewById(R.id.tv_select_point).performClick();
        Activity select = next(add);
        RecyclerView all = select.findViewById(R.id.recyclerView);
        // Rows are tapped 1 then 0, that is pt2 (仓库) before pt1. The route keeps tap order, so 仓库
        // heads the chosen list and pt2's pointId comes first in the saved JSON.
        row(all, 1).performClick();
        row(all, 0).performClick();
        select.findViewById(R.id.tv_confirm).performClick();
        RecyclerView chosen = add.findViewById(R.id.recyclerView);
        assertNotNull(findText(row(chosen, 0), "仓库"));

        idle();
        add.findViewById(R.id.tv_confirm).performClick();
        waitFor(add::isFinishing);
        String route = sentJson("/a/patrol/route/api/save", "patrolRouteStr");
        assertTrue(route, route.contains("'name':'夜巡'") && route.contains("'storeId':'s1'")
                && route.indexOf("'pointId':'pt2'") < route.indexOf("'pointId':'pt1'"));
    }

    @Test
    public void planIsSavedWithRoutePeopleDaysAndTimes() throws Exception {
        // No plans yet; the route list offers one route, rt1, to the route picker.
        reply("a/patrol/plan/api/list", ok("[]"));
        reply("a/patrol/route/api/list", ok("[{'id':'rt1','name':'夜巡'}]"));
        reply("a/patrol/plan/api/save", ok("{}"));
        Activity plans = drawer(R.id.setting_plan);
        plans.findViewById(R.id.add).performClick();
        idle();
        Activity create = next(plans);
        // Saving without a plan name is refused before anything else.
        create.findViewById(R.id.comfirm).performClick();
        assertEquals("请输入计划名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.ed_name)).setText("夜巡计划");

        idle();
        UserBean guard = new UserBean("王五");
        guard.setId("u9");
        ConnectionManager.getInstance().setChoiceList(new ArrayList<>(Collections.singletonList(guard)));   // the contacts screen leaves its choice here
        create.findViewById(R.id.select_people).performClick();
        // A cancelled contacts result must leave the people field empty, even though a choice list
        // is already set.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("", ((TextView) create.findViewById(R.id.select_people)).getText().toString());   // left without a pick
        idle();
        create.findViewById(R.id.select_people).performClick();
        // With result code 2 the plan screen takes the preset choice list, so the guard's id u9 is
        // later sent as userId.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), 2, null);
        idle();
        create.findViewById(R.id.select_route).performClick();
        Intent pick = shadowOf(create).getNextStartedActivity();
        // The route picker is built from the very intent the plan screen started. Its result can
        // then be handed back with receiveResult as if the picker had run in place; its row 0 is
        // rt1.
        Activity routes = Robolectric.buildActivity(SelectInspectionRouteActivity.class, pick).setup().get();
        row(routes.findViewById(R.id.recyclerView), 0).performClick();
        shadowOf(create).receiveResult(pick, shadowOf(routes).getResultCode(), shadowOf(routes).getResultIntent());
        idle();
        create.findViewById(R.id.select_execution_time).performClick();
        idle();
        // The time dialog is confirmed untouched, so the start time sent is its initial 00:00.
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_confirm).performClick();
        idle();
        create.findViewById(R.id.select_execution_date).performClick();
        idle();
        Dialog week = ShadowDialog.getLatestDialog();
        // Row index 2 is day 3 in the 1-based day list that is sent, so this tap removes 3 from
        // executionDate.
        row(week.findViewById(R.id.dialog_rv_week), 2).performClick();
        week.findViewById(R.id.dialog_tv_confirm).performClick();

        idle();
        create.findViewById(R.id.comfirm).performClick();
        waitFor(create::isFinishing);
        // Each field is read from the plan save request's form.
        assertEquals("夜巡计划", sent("/a/patrol/plan/api/save", "name"));
        assertEquals("s1", sent("/a/patrol/plan/api/save", "storeId"));
        assertEquals("rt1", sent("/a/patrol/plan/api/save", "routeId"));
        assertEquals("u9", sent("/a/patrol/plan/api/save", "userId"));
        assertEquals("1,2,4,5,6,7", sent("/a/patrol/plan/api/save", "executionDate"));   // every day ticked, Wednesday taken off
        assertEquals("00:00", sent("/a/patrol/plan/api/save", "executionStartTime"));
    }
}
