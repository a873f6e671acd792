/*
 * Drives the store-matters report screen under Robolectric against canned server answers. It
 * covers three evaluation pages (stores, items, staff) and the detail screens each one opens. Each
 * test enters through openShopReport, which logs in with a chosen role and follows the reports
 * tab. page then waits for the fragment that holds the wanted page. Answers are given with reply
 * before the click that requests them, and sent is called afterwards with each request's path and
 * the parameters it should carry. Screens started for a result are built by build, and their
 * result is handed back by hand with receiveResult.
 */
package com.lanlavel.dpsmart.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.fragment.ShopReportFragment;
import com.lanlavel.dpsmart.ui.MainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class ShopReportTest extends ReportsBase {
    /**
     * Path prefix shared by every patrol-record endpoint these tests answer or check.
     */
    private static final String RECORD = "a/patrol/patrolRecord/api/";

    /** Reports tab → store matters (the role is the login's). */
    private FragmentActivity openShopReport(String role) throws Exception {
        // The login answer fixes token t-1 and store s1, which later sent calls expect. role is
        // spliced into the JSON unescaped, so it must not contain a double quote.
        MainActivity main = loginToMain("{\"token\":\"t-1\",\"role\":\"" + role + "\",\"storeId\":\"s1\"}");
        tab(main, "报表");
        main.findViewById(R.id.rl_question).performClick();
        // The cast to FragmentActivity is needed because page reads this screen's support fragment
        // manager.
        return (FragmentActivity) next(main);
    }

    /** The root view of evaluation page {@code page} (1 stores, 2 items, 3 staff). */
    private static View page(FragmentActivity shop, int page) throws InterruptedException {
        // One-element array, because the lambda given to waitFor can only capture effectively
        // final locals but must hand the found view out.
        View[] root = new View[1];
        waitFor(() -> {
            for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
                // Fragments whose view is still null are skipped, so the wait goes on until the
                // page has been created. If several fragments match, the last one in the manager's
                // list wins.
                if (f.getArguments().getInt(ShopReportFragment.ARG_PAGE) == page && f.getView() != null) root[0] = f.getView();
            }
            return root[0] != null;
        });
        return root[0];
    }

    private static Activity build(Intent intent) throws Exception {
        // Robolectric does not run an activity that another one started. So the target class named
        // in the intent is loaded by name and built with that same intent, and setup takes it
        // through create, start and resume.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void storeEvaluationPeriodChoiceAndStoreToCheckedItems() throws Exception {
        // Worked figures: 10 stores, 8 checked, 2 failed. The qualified count expected below is 8
        // − 2 = 6, and the pie's shares 0.6, 0.2, 0.2 are 6 qualified, 2 failed and 2 unchecked
        // out of 10.
        reply(RECORD + "recordStatic", ok("{\"storeCount\":10,\"checkedStoreCount\":8,\"failStoreCount\":2,"
                + "\"scoreVoList\":[{\"storeName\":\"East\",\"score\":95}]}"));
        FragmentActivity shop = openShopReport("admin");
        View stores = page(shop, 1);
        // The wait is on the store count because the figures arrive after the page is shown.
        waitFor(() -> text(stores.findViewById(R.id.tv_storeCount)).equals("10"));
        assertEquals("6", text(stores.findViewById(R.id.tv_qualifiedStoreCount)));
        assertEquals("East", text(stores.findViewById(R.id.tv_store_top_1)));
        assertEquals("[:0.6,0.2,0.2]", sets(stores.findViewById(R.id.chart_pie)));

        stores.findViewById(R.id.rel_time).performClick();
        // The request intent is kept so the picker's result can be delivered back against the same
        // request.
        ShadowActivity.IntentForResult asked = shadowOf(shop).getNextStartedActivityForResult();
        Activity period = build(asked.intent);
        ((DatePicker) period.findViewById(R.id.startPicker)).updateDate(2020, 0, 5);
        click(period.findViewById(R.id.start_date_btn_confirm));
        period.findViewById(R.id.rel_commited_time).performClick();
        // The picker's result is handed back by hand, as the shadow does not return it when the
        // picker finishes.
        shadowOf(shop).receiveResult(asked.intent, shadowOf(period).getResultCode(), shadowOf(period).getResultIntent());
        assertEquals("2020-1-5", text(stores.findViewById(R.id.tv_start_time)));
        // The end date is read off the screen rather than fixed, because this test never sets it.
        String end = text(stores.findViewById(R.id.tv_end_time));
        sent(RECORD + "recordStatic", "token", "t-1", "beginDate", "2020-1-5", "endDate", end, "num", "5");

        // Answers for all three drill-down levels are given before the failed-stores tile is
        // clicked.
        reply(RECORD + "storeScoreVoList", ok("[{\"storeId\":\"s7\",\"storeName\":\"East\",\"itemCount\":12,\"failItemCount\":3}]"));
        reply(RECORD + "getRecordItems", ok("{\"unQualifiedList\":[{\"catalogId\":\"c2\",\"catalogName\":\"Floor\"}]}"));
        reply(RECORD + "getRecordItemDetail", ok("[{\"itemName\":\"Mop\",\"userName\":\"Lee\",\"score\":\"0\"}]"));
        stores.findViewById(R.id.rel_failStoreCount).performClick();
        Activity list = next(shop);
        rows(list(list), 1);
        sent(RECORD + "storeScoreVoList", "beginDate", "2020-1-5", "type", "unQualified");
        // 12 items with 3 failed leave 9, which the row is expected to show.
        assertNotNull(findText(row(list(list), 0), "9 "));
        row(list(list), 0).performClick();
        Activity checked = next(list);
        RecyclerView failed = checked.findViewById(R.id.recyclerView_unCheck_list);
        rows(failed, 1);
        // Store id s7 comes from the clicked row, and the chosen start date is carried down to
        // this level.
        sent(RECORD + "getRecordItems", "storeId", "s7", "beginDate", "2020-1-5");
        row(failed, 0).performClick();
        Activity detail = next(checked);
        rows(list(detail), 1);
        // catalogId c2 comes from the clicked unqualified catalog, and the end date read from the
        // stores page still reaches this third level.
        sent(RECORD + "getRecordItemDetail", "storeId", "s7", "catalogId", "c2", "endDate", end);
        assertNotNull(findText(row(list(detail), 0), "创建人：Lee"));
        assertNotNull(findText(row(list(detail), 0), "不合格"));
    }

    @Test
    public void storeEvaluationLeftBeforeItsFiguresComeIsNotUpdated() throws Exception {
        // No scoreVoList here, so only the counts come back for the period.
        reply(RECORD + "recordStatic", ok("{\"storeCount\":10,\"checkedStoreCount\":8,\"failStoreCount\":2}"));
        FragmentActivity shop = openShopReport("admin");
        page(shop, 1).findViewById(R.id.rel_time).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(shop).getNextStartedActivityForResult();
        Activity period = build(asked.intent);
        // Confirming with the default dates makes the stores page ask for the period's figures
        // again.
        period.findViewById(R.id.rel_commited_time).performClick();
        shadowOf(shop).receiveResult(asked.intent, shadowOf(period).getResultCode(), shadowOf(period).getResultIntent());
        Thread.sleep(500);   // the period's figures are answered, and the screen is left before the looper runs
        // The screen is destroyed while that answer is still queued. There is no assertion, so the
        // test passes as long as destroying and then idling throw nothing.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(shop);
        idle();
    }

    @Test
    public void periodLaterThanTodayIsRefused() throws Exception {
        FragmentActivity shop = openShopReport("admin");
        page(shop, 1).findViewById(R.id.rel_time).performClick();
        Activity period = build(shadowOf(shop).getNextStartedActivityForResult().intent);
        String start = text(period, R.id.tv_start_time);
        // Tomorrow is computed through Calendar, so a month or year end rolls over before the
        // picker is set.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_MONTH, 1);
        ((DatePicker) period.findViewById(R.id.startPicker)).updateDate(next.get(Calendar.YEAR),
                next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
        click(period.findViewById(R.id.start_date_btn_confirm));
        assertTrue(ShadowToast.showedToast("时间不能大于今天"));
        // The refused date leaves the start field as it was.
        assertEquals(start, text(period, R.id.tv_start_time));
    }

    @Test
    public void itemEvaluationToItemStoresAndStoreItems() throws Exception {
        // Item i1 scores 75, expected as 75%. Its store list then leads to store s7, whose score
        // 50 is expected as 50%.
        reply(RECORD + "scoreItemStaticList", ok("[{\"itemId\":\"i1\",\"score\":\"75\"}]"));
        reply(RECORD + "getRecordItemStore", ok("{\"itemId\":\"i1\",\"score\":\"75\",\"itemDetailVoList\":"
                + "[{\"storeId\":\"s7\",\"storeName\":\"East\"}]}"));
        reply(RECORD + "scoreItemDetail", ok("{\"score\":\"50\",\"itemDetailVoList\":[{\"itemName\":\"Dust\"}]}"));
        FragmentActivity shop = openShopReport("admin");
        View items = page(shop, 2);
        items.findViewById(R.id.rel_storeCount).performClick();
        Activity checks = next(shop);
        rows(list(checks), 1);
        sent(RECORD + "scoreItemStaticList", "token", "t-1", "type", "all");
        assertNotNull(findText(row(list(checks), 0), "75%"));
        row(list(checks), 0).performClick();
        Activity stores = next(checks);
        rows(list(stores), 1);
        // The item id i1 of the clicked row is sent as catalogId.
        sent(RECORD + "getRecordItemStore", "token", "t-1", "catalogId", "i1");
        row(list(stores), 0).performClick();
        Activity store = next(stores);
        // The store name is there at once, while the score waits for its own request.
        assertEquals("East", text(store, R.id.tv_store_name));
        waitFor(() -> text(store, R.id.tv_score).equals("50%"));
        sent(RECORD + "scoreItemDetail", "catalogId", "i1", "storeId", "s7");
    }

    @Test
    public void staffEvaluationToSupervisorStoresAndShopOwnerEvents() throws Exception {
        // Four staff of the role, 3 qualified and 1 failed: the count 4 and the chart values 3.0
        // and 1.0 below come from these.
        reply(RECORD + "getByRoleName", ok("{\"userNum\":4,\"qualifiedNum\":3,\"failNum\":1}"));
        reply(RECORD + "getDDUserDetail", ok("[{\"userId\":\"u9\",\"userName\":\"Wu\"}]"));
        reply(RECORD + "getByDDUserStore", ok("{\"unCheckStoreCount\":\"2\",\"checkStoreList\":[{\"name\":\"East\"}]}"));
        reply(RECORD + "getDZUserDetail", ok("[{\"userId\":\"u8\",\"storeId\":\"s7\"}]"));
        reply(RECORD + "getDZItemDetail", ok("[{\"id\":\"ev1\"}]"));
        // The login role 高管 is what the staff page shows as the role and sends as roleName.
        FragmentActivity shop = openShopReport("高管");
        ((TabLayout) shop.findViewById(R.id.handle_tab_top)).getTabAt(2).select();
        View staff = page(shop, 3);
        assertEquals("高管", text(staff.findViewById(R.id.tv_mo_role)));
        sent(RECORD + "getByRoleName", "token", "t-1", "roleName", "高管");
        sent(RECORD + "getByGG", "token", "t-1");
        staff.findViewById(R.id.rel_implement_supervisor).performClick();
        // Choosing supervisors repeats the same request with another roleName.
        sent(RECORD + "getByRoleName", "roleName", "督导");
        waitFor(() -> text(staff.findViewById(R.id.tv_supervisor_person_num)).equals("4"));
        assertEquals("[:3.0,1.0]", sets(staff.findViewById(R.id.chart_implement)));

        staff.findViewById(R.id.rel_supervisor_person).performClick();
        Activity supervisors = next(shop);
        // One supervisor in the answer makes the header count 1.
        waitFor(() -> text(supervisors, R.id.tv_dd).equals("1位督导"));
        sent(RECORD + "getDDUserDetail", "token", "t-1", "type", "all");
        row(list(supervisors), 0).performClick();
        Activity supervisor = next(supervisors);
        // The unchecked count 2 is taken from unCheckStoreCount.
        waitFor(() -> text(supervisor, R.id.tv_uncheck_count).equals("未巡检门店：2"));
        assertNotNull(findText(row(supervisor.findViewById(R.id.recycle_check_store), 0), "East"));
        // userId u9 comes from the clicked supervisor row.
        sent(RECORD + "getByDDUserStore", "token", "t-1", "userId", "u9");

        staff.findViewById(R.id.rel_implement_shopowner).performClick();
        sent(RECORD + "getByRoleName", "roleName", "店长");
        staff.findViewById(R.id.rel_supervisor_uncheck).performClick();
        Activity owners = next(shop);
        waitFor(() -> text(owners, R.id.tv_dd).equals("1位不合格店长"));
        row(list(owners), 0).performClick();
        Activity events = next(owners);
        rows(list(events), 1);
        // storeId s7 comes from the clicked shop-owner row.
        sent(RECORD + "getDZItemDetail", "token", "t-1", "type", "all", "storeId", "s7");
        row(list(events), 0).performClick();
        // The event row starts a screen carrying the event's id ev1 as agentId.
        assertEquals("ev1", shadowOf(events).getNextStartedActivity().getStringExtra("agentId"));
    }
}
