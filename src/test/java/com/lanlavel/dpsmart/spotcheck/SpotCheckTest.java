/*
 * Runs the spot-check screens against canned answers. It lists a user's tasks, answers a task item
 * by item and submits it, and views a finished task. It also opens a task from a push message, and
 * configures, saves and deletes plans. spotCheck answers the task list and the task's items, opens
 * the spot-check screen from the function list, and expects the first list request to be for
 * unfinished tasks of store s1. Answers are given with reply before the click that requests them,
 * and assertSent or sent is then called with what each request should carry. The item picker used
 * while adding a plan is handled through answer.
 */
package com.lanlavel.dpsmart.spotcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TimePicker;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.events.EventsBase;
import com.lanlavel.dpsmart.ui.CheckItemsSceneActivity;
import com.lanlavel.dpsmart.ui.CheckItemsSceneedActivity;
import com.lanlavel.dpsmart.ui.SelectCheckItemsActivity;
import com.lanlavel.dpsmart.ui.SpotCheckActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

/** Spot-check tasks listed, executed and viewed; plans configured and deleted. */
public class SpotCheckTest extends EventsBase {
    /**
     * Prefix of the patrol-record endpoints.
     */
    private static final String RECORD = "a/patrol/patrolRecord/api/";
    /**
     * Prefix of the plan-configuration endpoints.
     */
    private static final String CONF = "a/patrol/pointInspectionConf/api/";

    private Activity spotCheck() throws Exception {
        reply(RECORD + "pointInspectionList", ok("{\"pageNo\":1,\"list\":[{\"id\":\"r1\",\"storeName\":\"North shop\","
                + "\"checkWay\":\"1\",\"confName\":\"Morning check\",\"score\":0}]}"));
        items();
        Activity spot = function("dataCenter", "点检中心");
        shown(spot, "Morning check");
        assertSent(RECORD + "pointInspectionList", "type=myPointInspection", "status=0", "storeId=s1", "pageNo=1");
        return spot;
    }

    private void items() throws Exception {
        // Two items: i1 in catalog c2 with score 0, titled Exit, and i2 in c3 with score 1, titled
        // Extinguisher. The scene is expected to show them in that order.
        reply(RECORD + "get", ok("{\"storeId\":\"s1\",\"itemCount\":2,\"itemList\":[{\"id\":\"i1\",\"catalogId\":\"c2\",\"score\":\"0\","
                + "\"categoryName\":\"Exit\"},{\"id\":\"i2\",\"catalogId\":\"c3\",\"score\":\"1\",\"categoryName\":\"Extinguisher\"}]}"));
    }

    @Test
    public void unfinishedTaskIsExecutedAndSubmitted() throws Exception {
        Activity spot = spotCheck();
        clickRow(shown(spot, "Morning check"));
        Activity scene = next(spot);
        assertEquals(CheckItemsSceneActivity.class, scene.getClass());
        shown(scene, "Exit");
        assertSent(RECORD + "get", "recordId=r1", "token=t-1");
        // Answering no on Exit is expected to give it score 0, and the remark typed next to be
        // sent as its description.
        click(scene, R.id.btn_no);
        ((EditText) scene.findViewById(R.id.ed_markes)).setText("exit blocked");
        // tv_down moves on to the next item.
        click(scene, R.id.tv_down);
        shown(scene, "Extinguisher");
        click(scene, R.id.btn_yes);
        click(scene, R.id.tv_down);
        // After the last item the submit button is expected.
        shown(scene, "提交");
        reply(RECORD + "pointInsSaveData", done("提交成功"));
        click(scene, R.id.btn_commit);
        waitFor(scene::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功"));
        // Escaped double quotes in the sent body are turned into single quotes so the expected
        // fragments can be written plainly.
        String records = sent(RECORD + "pointInsSaveData").get(0).replace("\\\"", "'");
        // Worked result: i1 with score 0 and the remark, and i2 with score 1 from the yes answer,
        // all under record r1, store s1 and patrol type 3.
        assertTrue(records, records.contains("'id':'r1'") && records.contains("'storeId':'s1'") && records.contains("'patrolType':'3'")
                && records.contains("{'itemId':'i1','catalogId':'c2','score':0,'description':'exit blocked'")
                && records.contains("{'itemId':'i2','catalogId':'c3','score':1"));
    }

    @Test
    public void unfinishedListReloadsWhenItsViewIsRebuiltAndAfterASubmit() throws Exception {
        Activity started = spotCheck();
        // A second list screen is built from the started intent through a controller, so its
        // lifecycle can be stepped by hand below.
        ActivityController<SpotCheckActivity> controller =
                Robolectric.buildActivity(SpotCheckActivity.class, started.getIntent()).setup();
        SpotCheckActivity spot = controller.get();
        clickRow(shown(spot, "Morning check"));
        // The scene opened from the first click is finished at once.
        next(spot).finish();
        // Switching to the configured list and back rebuilds the task pages.
        click(spot, R.id.btn_to_configure);
        click(spot, R.id.btn_spot_check);
        clickRow(all(spot, "Morning check", 2).get(0)); // the first page, 未完成, as well as 已完成
        // The request is peeked before next takes it, so the same intent can be used when
        // delivering the result.
        Intent task = shadowOf(spot).peekNextStartedActivityForResult().intent;
        Activity scene = next(spot);
        // The list is paused and stopped while the scene is answered.
        controller.pause().stop();
        click(scene, R.id.btn_yes);
        click(scene, R.id.tv_down);
        click(scene, R.id.btn_yes);
        click(scene, R.id.tv_down);
        reply(RECORD + "pointInsSaveData", done("提交成功"));
        click(scene, R.id.btn_commit);
        waitFor(scene::isFinishing);
        // The result is delivered with the scene's result code and no data.
        shadowOf(spot).receiveResult(task, shadowOf(scene).getResultCode(), null);
        // Counts unfinished-list requests, those with type myPointInspection and status 0. The
        // supplier recounts on every call.
        Supplier<Long> unfinishedAsked = () -> sent(RECORD + "pointInspectionList").stream()
                .filter(line -> line.contains("\"myPointInspection\"") && line.contains("\"status\":\"0\"")).count();
        // The count is taken before the restart, so the wait needs at least one new request after
        // it.
        long asked = unfinishedAsked.get();
        controller.restart().start().resume();
        waitFor(() -> unfinishedAsked.get() > asked);
    }

    @Test
    public void finishedTaskShowsItsResults() throws Exception {
        Activity spot = spotCheck();
        clickRow(all(spot, "Morning check", 2).get(1)); // the second page: 已完成
        Activity done = next(spot);
        // A finished task opens a different screen class from an unfinished one.
        assertEquals(CheckItemsSceneedActivity.class, done.getClass());
        shown(done, "Extinguisher");
        assertSent(RECORD + "get", "recordId=r1");
    }

    @Test
    public void configuredTaskRowShowsItsStoreAndName() throws Exception {
        Activity spot = spotCheck();
        click(spot, R.id.btn_to_configure);
        shown(spot, "North shop");
        shown(spot, "Morning check");
        // The configured list asks for tasks of type myCreate.
        assertSent(RECORD + "pointInspectionList", "type=myCreate", "status=0", "storeId=s1", "pageNo=1");
    }

    @Test
    public void taskPushedOpensWithItsRecord() throws Exception {
        loginToMain();
        items();
        MiPushMessage message = new MiPushMessage();
        // The push content carries record id r5, which the scene is expected to ask for.
        message.setContent("{\"id\":\"r5\"}");
        shown(Robolectric.buildActivity(CheckItemsSceneActivity.class, new Intent().putExtra("key_message", message)).setup().get(),
                "Exit");
        assertSent(RECORD + "get", "recordId=r5");
    }

    @Test
    public void itemsThatFailToLoadAreToldAndTheAnswerButtonsWait() throws Exception {
        loginToMain(); // no answer for the task's items
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"id\":\"r5\"}");
        Activity scene = Robolectric.buildActivity(CheckItemsSceneActivity.class, new Intent().putExtra("key_message", message)).setup().get();
        waitFor(() -> ShadowToast.showedToast("获取题目失败"));
        // With no items loaded, answering yes only shows a toast.
        click(scene, R.id.btn_yes);
        assertTrue(ShadowToast.showedToast("无题目"));
    }

    @Test
    public void planIsConfiguredWithItemsSavedAndDeleted() throws Exception {
        reply(CONF + "get_data", ok("{\"list\":[{\"id\":\"p1\",\"name\":\"Weekly fire\",\"storeName\":\"North shop\"}]}"));
        Activity spot = spotCheck();
        click(spot, R.id.btn_configure);
        Activity conf = next(spot);
        reply(CONF + "delConf", done("删除成功"));
        ((View) shown(conf, "Weekly fire").getParent()).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> ShadowToast.showedToast("删除成功"));
        assertSent(CONF + "delConf", "id=p1", "token=t-1");
        assertSent(CONF + "get_data", "expired=0", "storeId=s1", "token=t-1");
        // Two plan-list requests in all: the first load and the reload after the delete.
        waitSent(CONF + "get_data", 2);
        click(conf, R.id.btn_used);
        // The used button asks for expired plans, expired=1.
        assertSent(CONF + "get_data", "expired=1", "storeId=s1", "token=t-1");

        click(conf, R.id.btn_add);
        Activity add = next(conf);
        click(add, R.id.radio_item);
        ((EditText) add.findViewById(R.id.ed_name)).setText("Night check");
        // Confirming with only the type and name set shows a toast.
        click(add, R.id.btn_confirm);
        assertTrue(ShadowToast.showedToast("不能为空"));

        click(add, R.id.tv_pepole);
        // The contact picked here is expected in the save as userId u3.
        pickContact(add, "Bob");
        click(add, R.id.tv_choise_week);
        ((CheckBox) add.findViewById(R.id.checkbox_week_1)).setChecked(true);
        ((CheckBox) add.findViewById(R.id.checkbox_week_3)).setChecked(true);
        click(add, R.id.week_btn_confirm);
        // Each date dialog is confirmed with its preset date.
        for (int date : new int[] {R.id.tv_choise_start_date, R.id.tv_choise_end_date}) {
            click(add, date);
            ShadowDialog.getLatestDialog().findViewById(R.id.picker_confirm).performClick();
            idle();
        }
        click(add, R.id.tv_choise_time);
        TimePicker time = add.findViewById(R.id.time_picker);
        // Hour 8 and minute 5 are expected zero-padded as 08:05.
        time.setHour(8);
        time.setMinute(5);
        click(add, R.id.time_btn_confirm);

        // Category Fire has two leaf items, c2 and c3.
        reply("a/patrol/eventCatalog/api/listByParentId", ok("[{\"id\":\"c1\",\"name\":\"Fire\",\"subItems\":2,\"childrens\":["
                + "{\"id\":\"c2\",\"name\":\"Exit\",\"subItems\":0},{\"id\":\"c3\",\"name\":\"Extinguisher\",\"subItems\":0}]}]"));
        click(add, R.id.tv_choise_content);
        answer(add, items -> {
            ((CheckBox) ((View) shown(items, "Fire").getParent()).findViewById(R.id.checkbox_area)).setChecked(true);
            click(items, R.id.btn_select_item);
        });
        shown(add, "已选择2项");
        reply(CONF + "saveConf", done("保存成功"));
        click(add, R.id.btn_confirm);
        waitFor(add::isFinishing);
        assertSent(CONF + "saveConf", "name=Night check", "storeId=s1", "userId=u3", "executionDate=1,3", "executionTime=08:05",
                "checkWay=1", "catalogIds=c2,c3", "cycle=1", "expiredType=1");
    }

    @Test
    public void itemsPickedBeforeStayWhileATickedCategoryScrollsAway() throws Exception {
        // Fifteen categories k0 to k14, each with one item e0 to e14, so picked ends as
        // e0,e1,…,e14.
        StringBuilder catalogs = new StringBuilder();
        StringBuilder picked = new StringBuilder();
        for (int i = 0; i < 15; i++) { // the editor's catalogIds name one item of each category
            catalogs.append(i == 0 ? "[" : ",").append("{\"id\":\"k").append(i).append("\",\"name\":\"K").append(i)
                    .append("\",\"subItems\":1,\"childrens\":[{\"id\":\"e").append(i).append("\",\"subItems\":0}]}");
            picked.append(i == 0 ? "" : ",").append("e").append(i);
        }
        reply("a/patrol/eventCatalog/api/listByParentId", ok(catalogs + "]"));
        loginToMain();
        // The picker opens with all 15 items already picked.
        Activity items = Robolectric.buildActivity(SelectCheckItemsActivity.class,
                new Intent().putExtra("catalogIds", picked.toString())).setup().get();
        RecyclerView list = items.findViewById(R.id.recycle_choise_event);
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        // A 300-pixel-high list lays out only its first few rows, so a far scroll takes the first
        // row out of view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.checkbox_area)).setChecked(true);
        list.scrollBy(0, 100000);
        click(items, R.id.btn_select_item);
        // The result must still name all 15 items, in the order they were passed in.
        assertEquals(picked.toString(), shadowOf(items).getResultIntent().getStringExtra("itemId"));
    }
}
