package com.lanlavel.dpsmart.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;

import com.github.mikephil.charting.charts.Chart;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.fragment.ShopReportFragment;
import com.lanlavel.dpsmart.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class ShopReportTest extends ReportsBase {
    private FragmentActivity openShopReport(String role) throws Exception {
        MainActivity main = loginToMain("{\"token\":\"t-1\",\"userId\":\"u1\",\"role\":\"" + role + "\",\"storeId\":\"s1\"}");
        tab(main, "报表");
        main.findViewById(R.id.rl_question).performClick();
        return (FragmentActivity) next(main);
    }

    /** The root view of the evaluation page {@code page} (1 stores, 2 items, 3 staff). */
    private static View page(FragmentActivity shop, int page) throws InterruptedException {
        View[] root = new View[1];
        waitFor(() -> {
            for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShopReportFragment && f.getArguments().getInt(ShopReportFragment.ARG_PAGE) == page
                        && f.getView() != null) {
                    root[0] = f.getView();
                }
            }
            return root[0] != null;
        });
        return root[0];
    }

    private static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    @Test
    public void storeEvaluationCountsPeriodChoiceAndStoreToCheckedItemDetail() throws Exception {
        reply("a/patrol/patrolRecord/api/recordStatic", ok("{\"storeCount\":10,\"checkedStoreCount\":8,"
                + "\"failStoreCount\":2,\"scoreVoList\":[{\"storeName\":\"East\",\"score\":95}]}"));
        FragmentActivity shop = openShopReport("admin");
        View stores = page(shop, 1);
        waitFor(() -> text(stores, R.id.tv_storeCount).equals("10"));
        assertEquals("6", text(stores, R.id.tv_qualifiedStoreCount));
        assertEquals("2", text(stores, R.id.tv_notCheckCount));
        assertEquals("East", text(stores, R.id.tv_store_top_1));
        assertEquals("[:0.6,0.2,0.2]", sets(stores.findViewById(R.id.chart_pie)));

        stores.findViewById(R.id.rel_time).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(shop).getNextStartedActivityForResult();
        Activity period = buildFor(asked.intent);
        ((DatePicker) period.findViewById(R.id.startPicker)).updateDate(2020, 0, 5);
        click(period.findViewById(R.id.start_date_btn_confirm));
        period.findViewById(R.id.rel_commited_time).performClick();
        shadowOf(shop).receiveResult(asked.intent, shadowOf(period).getResultCode(), shadowOf(period).getResultIntent());
        assertEquals("2020-1-5", text(stores, R.id.tv_start_time));
        String end = text(stores, R.id.tv_end_time);
        waitFor(() -> log().contains("\"beginDate\":\"2020-1-5\""));
        sent("/a/patrol/patrolRecord/api/recordStatic", "token", "t-1", "beginDate", "2020-1-5", "endDate", end, "num", "5");

        reply("a/patrol/patrolRecord/api/storeScoreVoList", ok("[{\"storeId\":\"s7\",\"storeName\":\"East\",\"score\":95,"
                + "\"count\":\"3\",\"itemCount\":12,\"failItemCount\":3,\"qualified\":1}]"));
        reply("a/patrol/patrolRecord/api/getRecordItems", ok("{\"qualifiedList\":[{\"catalogId\":\"c1\",\"catalogName\":\"Shelf\"}],"
                + "\"unQualifiedList\":[{\"catalogId\":\"c2\",\"catalogName\":\"Floor\"}]}"));
        reply("a/patrol/patrolRecord/api/getRecordItemDetail", ok("[{\"storeName\":\"East\",\"itemName\":\"Clean floor\","
                + "\"userName\":\"Lee\",\"endDate\":\"2020-01-06\",\"score\":\"0\"}]"));
        stores.findViewById(R.id.rel_failStoreCount).performClick();
        Activity list = next(shop);
        RecyclerView rows = list.findViewById(R.id.recyclerView_store_list);
        waitFor(() -> count(rows) == 1);
        sent("/a/patrol/patrolRecord/api/storeScoreVoList", "beginDate", "2020-1-5", "type", "unQualified");
        assertNotNull(findText(row(rows, 0), "9 "));
        row(rows, 0).performClick();
        Activity checked = next(list);
        RecyclerView failed = checked.findViewById(R.id.recyclerView_unCheck_list);
        waitFor(() -> count(failed) == 1);
        sent("/a/patrol/patrolRecord/api/getRecordItems", "token", "t-1", "storeId", "s7", "beginDate", "2020-1-5");
        assertNotNull(findText(row(failed, 0), "不合格"));
        row(failed, 0).performClick();
        Activity detail = next(checked);
        RecyclerView items = detail.findViewById(R.id.recyclerView_check_detial);
        waitFor(() -> count(items) == 1);
        sent("/a/patrol/patrolRecord/api/getRecordItemDetail", "storeId", "s7", "catalogId", "c2", "endDate", end);
        assertNotNull(findText(row(items, 0), "创建人：Lee"));
        assertNotNull(findText(row(items, 0), "不合格"));
    }

    @Test
    public void periodLaterThanTodayIsRefused() throws Exception {
        FragmentActivity shop = openShopReport("admin");
        page(shop, 1).findViewById(R.id.rel_time).performClick();
        Activity period = buildFor(shadowOf(shop).getNextStartedActivityForResult().intent);
        String start = text(period, R.id.tv_start_time);
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.add(java.util.Calendar.DAY_OF_MONTH, 1);
        ((DatePicker) period.findViewById(R.id.startPicker)).updateDate(next.get(java.util.Calendar.YEAR),
                next.get(java.util.Calendar.MONTH), next.get(java.util.Calendar.DAY_OF_MONTH));
        click(period.findViewById(R.id.start_date_btn_confirm));
        assertEquals("时间不能大于今天", ShadowToast.getTextOfLatestToast());
        assertEquals(start, text(period, R.id.tv_start_time));
    }

    @Test
    public void itemEvaluationLeadsToItemStoresAndStoreItems() throws Exception {
        reply("a/patrol/patrolRecord/api/scoreItemStaticList", ok("[{\"itemId\":\"i1\",\"itemName\":\"Shelf\","
                + "\"storeCount\":4,\"itemCount\":20,\"failCount\":5,\"score\":\"75\"}]"));
        reply("a/patrol/patrolRecord/api/getRecordItemStore", ok("{\"itemId\":\"i1\",\"itemName\":\"Shelf\",\"score\":\"75\","
                + "\"storeCount\":4,\"itemDetailVoList\":[{\"storeId\":\"s7\",\"storeName\":\"East\"}]}"));
        reply("a/patrol/patrolRecord/api/scoreItemDetail", ok("{\"itemName\":\"Shelf\",\"score\":\"50\",\"itemDetailVoList\":"
                + "[{\"storeName\":\"East\",\"itemName\":\"Dusty shelf\",\"userName\":\"Lee\",\"endDate\":\"2020-01-06\"}]}"));
        FragmentActivity shop = openShopReport("admin");
        View items = page(shop, 2);
        String start = text(items, R.id.tv_start_time);
        items.findViewById(R.id.rel_storeCount).performClick();
        Activity checks = next(shop);
        RecyclerView rows = checks.findViewById(R.id.recyclerView_check_list);
        waitFor(() -> count(rows) == 1);
        sent("/a/patrol/patrolRecord/api/scoreItemStaticList", "token", "t-1", "beginDate", start, "type", "all");
        assertNotNull(findText(row(rows, 0), "75%"));
        row(rows, 0).performClick();
        Activity stores = next(checks);
        waitFor(() -> text(stores, R.id.tv_score).equals("75%"));
        sent("/a/patrol/patrolRecord/api/getRecordItemStore", "token", "t-1", "catalogId", "i1");
        RecyclerView storeRows = findRecycler(stores.findViewById(android.R.id.content));
        waitFor(() -> count(storeRows) == 1);
        row(storeRows, 0).performClick();
        Activity store = next(stores);
        assertEquals("East", text(store, R.id.tv_store_name));
        waitFor(() -> text(store, R.id.tv_score).equals("50%"));
        sent("/a/patrol/patrolRecord/api/scoreItemDetail", "catalogId", "i1", "storeId", "s7");
    }

    @Test
    public void staffEvaluationListsSupervisorsAndShopOwnersToTheirStoresAndEvents() throws Exception {
        reply("a/patrol/patrolRecord/api/getByRoleName", ok("{\"userNum\":4,\"qualifiedNum\":3,\"failNum\":1}"));
        reply("a/patrol/patrolRecord/api/getDDUserDetail", ok("[{\"userId\":\"u9\",\"userName\":\"Wu\",\"score\":\"90\"}]"));
        reply("a/patrol/patrolRecord/api/getByDDUserStore", ok("{\"checkStoreCount\":\"1\",\"unCheckStoreCount\":\"2\","
                + "\"checkStoreList\":[{\"name\":\"East\"}],\"unCheckStoreList\":[{\"name\":\"West\"},{\"name\":\"North\"}]}"));
        FragmentActivity shop = openShopReport("高管");
        ((android.support.design.widget.TabLayout) shop.findViewById(R.id.handle_tab_top)).getTabAt(2).select();
        View staff = page(shop, 3);
        assertEquals("高管", text(staff, R.id.tv_mo_role));
        sent("/a/patrol/patrolRecord/api/getByRoleName", "token", "t-1", "roleName", "高管");
        sent("/a/patrol/patrolRecord/api/getByGG", "token", "t-1");
        staff.findViewById(R.id.rel_implement_supervisor).performClick();
        waitFor(() -> text(staff, R.id.tv_supervisor_person_num).equals("4"));
        sent("/a/patrol/patrolRecord/api/getByRoleName", "roleName", "督导");
        assertEquals("1", text(staff, R.id.tv_supervisor_uncheck_num));
        assertEquals("[:3.0,1.0]", sets(staff.findViewById(R.id.chart_implement)));

        staff.findViewById(R.id.rel_supervisor_person).performClick();
        Activity supervisors = next(shop);
        waitFor(() -> text(supervisors, R.id.tv_dd).equals("1位督导"));
        sent("/a/patrol/patrolRecord/api/getDDUserDetail", "token", "t-1", "type", "all");
        RecyclerView rows = findRecycler(supervisors.findViewById(android.R.id.content));
        assertNotNull(findText(row(rows, 0), "区域督导-Wu"));
        row(rows, 0).performClick();
        Activity supervisor = next(supervisors);
        waitFor(() -> text(supervisor, R.id.tv_uncheck_count).equals("未巡检门店：2"));
        assertEquals(2, count(supervisor.findViewById(R.id.recycle_uncheck_store)));
        assertNotNull(findText(row(supervisor.findViewById(R.id.recycle_check_store), 0), "East"));
        sent("/a/patrol/patrolRecord/api/getByDDUserStore", "token", "t-1", "userId", "u9");

        reply("a/patrol/patrolRecord/api/getDZUserDetail", ok("[{\"userId\":\"u8\",\"userName\":\"Ma\",\"storeId\":\"s7\"}]"));
        reply("a/patrol/patrolRecord/api/getDZItemDetail", ok("[{\"id\":\"ev1\"}]"));
        staff.findViewById(R.id.rel_implement_shopowner).performClick();
        sent("/a/patrol/patrolRecord/api/getByRoleName", "roleName", "店长");
        staff.findViewById(R.id.rel_supervisor_uncheck).performClick();
        Activity owners = next(shop);
        waitFor(() -> text(owners, R.id.tv_dd).equals("1位不合格店长"));
        RecyclerView ownerRows = findRecycler(owners.findViewById(android.R.id.content));
        row(ownerRows, 0).performClick();
        Activity events = next(owners);
        RecyclerView eventRows = findRecycler(events.findViewById(android.R.id.content));
        waitFor(() -> count(eventRows) == 1);
        sent("/a/patrol/patrolRecord/api/getDZItemDetail", "token", "t-1", "type", "all", "storeId", "s7");
        View event = row(eventRows, 0);
        assertNotNull(findText(event, "ev1"));
        event.performClick();
        Intent agency = shadowOf(events).getNextStartedActivity();
        assertEquals("ev1", agency.getStringExtra("agentId"));
        assertEquals(2, agency.getIntExtra("type", 0));
    }

    private static Activity buildFor(Intent intent) throws Exception {
        return org.robolectric.Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }
}
