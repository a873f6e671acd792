/*
 * Drives the fire safety screens end to end under Robolectric, with every server call answered by
 * a JSON reply registered beforehand and checked afterwards through the logged request forms. A
 * token stored before each test must come back in each form. Each test starts at the fire safety
 * home screen. From there it follows started intents either with `next` or by building the target
 * activity from the captured intent, and hands results back with `receiveResult`. The tests cover
 * executing today's plan, listing and adding plans with validation and a server error, and the
 * catalog picker's failure and select-all behaviour.
 */
package com.lanlavel.dpsmart.firesafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlavel.dpsmart.AppTest;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.mvvm.ui.firesafe.EventCatalogSelectActivity;
import com.lanlavel.dpsmart.mvvm.ui.firesafe.FireSafeActivity;
import com.lanlavel.dpsmart.mvvm.ui.firesafe.FireSafeAddPlanActivity;
import com.lanlavel.dpsmart.mvvm.ui.firesafe.FireSafeExecuteActivity;
import com.lanlavel.dpsmart.mvvm.ui.firesafe.FireSafePlanActivity;
import com.lanlavel.dpsmart.mvvm.viewmodel.firesafe.FireSafeAddPlanViewModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Fire safety plans of the day, the created plans, a new plan and a plan's execution (Retrofit). */
public class FireSafeTest extends AppTest {
    /**
     * One execution item for the `getFsilogList` reply: a name and a description, with an empty
     * log list. Both values fill the two `%s` slots in order.
     */
    private static final String ITEM = "{\"subtitle\":{\"name\":\"%s\"},\"fsDescription\":{\"description\":\"%s\"},\"logList\":[]}";

    /**
     * One catalog entry, filled with id, name, totalNumber and cycle. Every entry has `parentId`
     * "0". The tests rely on totalNumber: an entry with 2 counts as two items when checked, while
     * one with 0 is a leaf and counts as one.
     */
    private static final String CATALOG = "{\"id\":\"%s\",\"name\":\"%s\",\"parentId\":\"0\",\"totalNumber\":%d,\"cycle\":\"%s\","
            + "\"inspectionDepartmentIds\":\"d1\"}";

    /**
     * Runs before each test. `commit()` writes the token at once, so the first request of a new
     * activity already carries "t-9".
     */
    @Before
    public void signedIn() {
        // Each request form the tests assert on starts with `"token":"t-9"`, which comes from this
        // value.
        prefs("device").edit().putString("token", "t-9").commit();
    }

    /**
     * Both replies must be registered before `setup()`, because the home screen asks for the
     * month's plan dates and the user's plans while it is being created.
     */
    private FireSafeActivity fireSafe() throws Exception {
        reply("a/patrol/fireSafety/api/getFspMonthDate", "{\"errcode\":\"0\",\"data\":[{\"date\":\"2026-12-3\",\"hasPlan\":true}]}");
        // Plan P1 has cycle "2". The execution request later repeats that value together with the
        // plan id.
        reply("a/patrol/fireSafety/api/getPlanByCurUser", "{\"errcode\":\"0\",\"data\":[{\"id\":\"P1\",\"name\":\"Extinguishers\","
                + "\"cycle\":\"2\",\"executionTime\":\"08:00~09:00\",\"storeName\":\"Store 1\"}]}");
        return Robolectric.buildActivity(FireSafeActivity.class).setup().get();
    }

    /**
     * Items arrive asynchronously, so this waits until exactly `count` rows are laid out, not
     * merely until the adapter has data.
     */
    private static RecyclerView rows(Activity screen, int id, int count) throws InterruptedException {
        RecyclerView list = screen.findViewById(id);
        waitFor(() -> list.getChildCount() == count);
        return list;
    }

    /** Home → new plan → plan content: the catalog picker showing these top-level catalogs. */
    private EventCatalogSelectActivity catalogPicker(String catalogs) throws Exception {
        FireSafeActivity home = fireSafe();
        home.findViewById(R.id.addLine).performClick();
        FireSafeAddPlanActivity add = (FireSafeAddPlanActivity) next(home);
        // The picker loads its top-level list when it is built, so the reply has to exist before
        // the build below.
        reply("a/patrol/eventCatalog/api/listByParentId", "{\"errcode\":\"0\",\"data\":[" + catalogs + "]}");
        add.findViewById(R.id.tvPlanContent).performClick();
        // Robolectric does not launch started activities, so the picker is built from the intent
        // the add screen passed to `startActivityForResult`.
        return Robolectric.buildActivity(EventCatalogSelectActivity.class, shadowOf(add).getNextStartedActivityForResult().intent)
                .setup().get();
    }

    /**
     * Covers today's plan list, the opening of its execution screen, checking one item and
     * attaching a photo to another.
     */
    @Test
    public void todaysPlanOpensExecutionWhereItemsAreCheckedAndPhotographed() throws Exception {
        FireSafeActivity home = fireSafe();
        RecyclerView plans = rows(home, R.id.recyclerView, 1);
        assertNotNull(findText(plans, "Extinguishers"));
        // The expected forms are derived from the date the screen shows, so the test does not
        // depend on the clock.
        String today = ((TextView) home.findViewById(R.id.tvToday)).getText().toString();
        String log = requests();
        assertTrue(log, log.contains("\"form\":{\"token\":\"t-9\",\"date\":\"" + today + "\"}"));
        // The month request drops the last dash-separated part of the date, so "2026-12-3" would
        // become "2026-12".
        assertTrue(log, log.contains("\"form\":{\"token\":\"t-9\",\"month\":\"" + today.substring(0, today.lastIndexOf('-')) + "\"}"));

        // One title group, "Floor 1", holds two items, which is why the execution list below waits
        // for two rows.
        reply("a/patrol/fireSafety/api/getFsilogList", "{\"errcode\":\"0\",\"data\":[{\"title\":{\"name\":\"Floor 1\"},\"list\":["
                + String.format(ITEM, "Extinguisher A", "Pressure in green") + "," + String.format(ITEM, "Exit", "Not blocked") + "]}]}");
        plans.getChildAt(0).performClick();
        FireSafeExecuteActivity execute = (FireSafeExecuteActivity) next(home);
        RecyclerView items = rows(execute, R.id.recyclerView, 2);
        // The execution request combines the tapped plan's id and cycle with today's date.
        assertTrue(requests().contains("\"form\":{\"token\":\"t-9\",\"fireSafetyPlanId\":\"P1\",\"date\":\"" + today + "\",\"cycle\":\"2\"}"));
        assertNotNull(findText(items.getChildAt(0), "未检查"));
        // Tapping an unchecked item changes its label from "未检查" to "合格". The toolbar subtitle
        // then counts one of the two items as checked.
        items.getChildAt(0).performClick();
        idle();
        assertNotNull(findText(items.getChildAt(0), "合格"));
        assertEquals("已检查 1/2", ((Toolbar) execute.findViewById(R.id.toolbar)).getSubtitle().toString());

        reply("a//sys/file/api/upload_file_thumb", "{\"errcode\":\"0\",\"data\":\"http://service.example:8080/images/exit.jpg\"}");
        // Tapping the photo control starts an activity for result. The test answers it with a
        // three-byte file written into the app's data directory.
        items.getChildAt(1).findViewById(R.id.tvExePhoto).performClick();
        File photo = new File(data, "exit.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(execute).receiveResult(shadowOf(execute).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The label gains a count of 1 once the upload completes, and the upload request names the
        // file, not the returned URL.
        waitFor(() -> findText(items.getChildAt(1), "拍照(1)") != null);
        assertTrue(requests().contains("\"attach\":\"exit.jpg\""));
    }

    /**
     * Covers the created plan list, the add form's validation order, expansion of the catalog
     * choice, and a rejected post followed by a successful one.
     */
    @Test
    public void createdPlansListAndANewPlanIsCheckedThenPosted() throws Exception {
        FireSafeActivity home = fireSafe();
        reply("a/patrol/fireSafety/api/getFsPlanList", "{\"errcode\":\"0\",\"data\":[{\"name\":\"Monthly exits\",\"cycle\":\"3\","
                + "\"beginDate\":\"2026-12-01\",\"endDate\":\"2026-12-31\"}]}");
        home.findViewById(R.id.createdLine).performClick();
        FireSafePlanActivity created = (FireSafePlanActivity) next(home);
        RecyclerView list = rows(created, R.id.recycleview, 1);
        // The created plan shows its date range as "beginDate ~ endDate".
        assertNotNull(findText(list, "2026-12-01 ~ 2026-12-31"));

        home.findViewById(R.id.addLine).performClick();
        FireSafeAddPlanActivity add = (FireSafeAddPlanActivity) next(home);
        // The store is checked first and the plan name second. Each missing value stops the
        // confirm with its own toast.
        add.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tvStoreName).performClick();
        // The add screen takes the store from result code 2 and the "storeId"/"storeName" extras.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 2,
                new Intent().putExtra("storeId", "s1").putExtra("storeName", "Store 1"));
        add.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请输入任务名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edPlanName)).setText("Exits");
        ((EditText) add.findViewById(R.id.edRemark)).setText("keep clear");
        reply("a/patrol/eventCatalog/api/listByParentId", "{\"errcode\":\"0\",\"data\":[" + String.format(CATALOG, "C1", "Exits", 2, "1")
                + "," + String.format(CATALOG, "L1", "Alarm panel", 0, "2") + "]}");
        // These are the children of C1, which the picker fetches only when Confirm is pressed.
        reply("a/patrol/fireSafety/api/getCatalogByParent", "{\"errcode\":\"0\",\"data\":[" + String.format(CATALOG, "I1", "Exit A", 0, "1")
                + "," + String.format(CATALOG, "I2", "Exit B", 0, "1") + "]}");
        add.findViewById(R.id.tvPlanContent).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        EventCatalogSelectActivity catalog = Robolectric.buildActivity(EventCatalogSelectActivity.class, pick).setup().get();
        RecyclerView catalogs = rows(catalog, R.id.rvEventList, 2);
        ((CheckBox) catalogs.getChildAt(0).findViewById(R.id.checkbox_area)).setChecked(true);
        ((CheckBox) catalogs.getChildAt(1).findViewById(R.id.checkbox_area)).setChecked(true);
        // Three items are counted: C1 has totalNumber 2 and leaf L1 counts 1, so 2 + 1 = 3.
        assertEquals("已选择: 3 项", ((TextView) catalog.findViewById(R.id.tvDescription)).getText().toString());
        catalog.findViewById(R.id.btnConfirm).performClick();
        waitFor(catalog::isFinishing);
        // Confirm asked for the children of the checked parent C1 before the picker finished.
        assertTrue(requests().contains("\"form\":{\"token\":\"t-9\",\"id\":\"C1\"}"));
        // The picker's result is passed back by hand, using its recorded code and intent.
        shadowOf(add).receiveResult(pick, shadowOf(catalog).getResultCode(), shadowOf(catalog).getResultIntent());
        assertEquals("已选择3项", ((TextView) add.findViewById(R.id.tvPlanContent)).getText().toString());
        // what the time and date pickers hand back
        FireSafeAddPlanViewModel model = add.getMViewModel();
        // The chosen items are expanded: C1 is replaced by its children I1 and I2, and the leaf L1
        // is kept as it is.
        String items = model.getItemsJson().getValue();
        assertTrue(items, items.contains("I1") && items.contains("I2") && items.contains("L1") && !items.contains("C1"));
        // The time and date pickers are bypassed by setting the view model's live values directly.
        model.getStartTime().setValue("08:00");
        model.getEndTime().setValue("09:00");
        model.getStartDate().setValue("2026-12-01");
        model.getEndDate().setValue("2026-12-31");

        // On the first post the server refuses with errcode "1", and its errmsg is shown as the
        // toast.
        reply("a/patrol/fireSafety/api/addFsPlan", "{\"errcode\":\"1\",\"errmsg\":\"名称重复\"}");
        add.findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> "名称重复".equals(ShadowToast.getTextOfLatestToast()));
        String log = requests();
        // itemsJson is posted as a string field, so its expected form is the JSON-quoted text of
        // the items value.
        for (String field : new String[]{"\"storeId\":\"s1\"", "\"name\":\"Exits\"", "\"itemsJson\":" + org.json.JSONObject.quote(items),
                "\"executionStartTime\":\"08:00\"", "\"beginDate\":\"2026-12-01\"", "\"remarks\":\"keep clear\""}) {
            assertTrue(field + " in " + log, log.contains(field));
        }
        // A second confirm with errcode "0" closes the add screen and shows the success toast.
        reply("a/patrol/fireSafety/api/addFsPlan", "{\"errcode\":\"0\",\"data\":\"F1\"}");
        add.findViewById(R.id.tvConfirm).performClick();
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A child lookup that fails is reported through its errmsg, and the picker does not finish.
     */
    @Test
    public void aFailedChildCatalogLookupIsToldAndThePickerStaysOpen() throws Exception {
        EventCatalogSelectActivity catalog = catalogPicker(String.format(CATALOG, "C1", "Exits", 2, "1")
                + "," + String.format(CATALOG, "L1", "Alarm panel", 0, "2"));
        RecyclerView catalogs = rows(catalog, R.id.rvEventList, 2);
        ((CheckBox) catalogs.getChildAt(0).findViewById(R.id.checkbox_area)).setChecked(true);
        // This reply is registered after the list has loaded, so it only affects the child lookup
        // made on Confirm.
        reply("a/patrol/fireSafety/api/getCatalogByParent", "{\"errcode\":\"1\",\"errmsg\":\"目录已停用\"}");
        catalog.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> "目录已停用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(catalog.isFinishing());
    }

    /**
     * Twelve leaf catalogs cannot all be laid out at once. Select all therefore has to act on the
     * picker's data, not on the visible rows.
     */
    @Test
    public void selectAllPicksEveryCatalogOfAListLongerThanTheScreen() throws Exception {
        StringBuilder catalogs = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            catalogs.append(i > 1 ? "," : "").append(String.format(CATALOG, "L" + i, "Item " + i, 0, "1"));
        }
        EventCatalogSelectActivity catalog = catalogPicker(catalogs.toString());
        RecyclerView list = catalog.findViewById(R.id.rvEventList);
        waitFor(() -> list.getChildCount() > 0);
        // Fewer than twelve rows are bound, which shows that some entries have no view when select
        // all is tapped.
        assertTrue(list.getChildCount() < 12);
        catalog.findViewById(R.id.cbSelectAll).performClick();
        idle();
        assertEquals("已选择: 12 项", ((TextView) catalog.findViewById(R.id.tvDescription)).getText().toString());
        catalog.findViewById(R.id.btnConfirm).performClick();
        waitFor(catalog::isFinishing);
        // The "ids" extra holds each id in quotes, so both the first id and the twelfth are found.
        String ids = shadowOf(catalog).getResultIntent().getStringExtra("ids");
        assertTrue(ids, ids.contains("\"L1\"") && ids.contains("\"L12\""));
    }
}
