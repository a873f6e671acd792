package com.lanlavel.dpsmart.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.AgentListActivity;
import com.lanlavel.dpsmart.ui.AllStoreListActivity;

import org.junit.Test;

import java.util.List;

/** J15: the to-do list, its two modes and its filter drawer. */
public class TodoListTest extends EventsBase {
    private static final String TODO = "a/patrol/eventRec/api/todoListByCondition";

    @Test
    public void todoListShowsEventsToHandleAndCreatedByMe() throws Exception {
        reply(TODO, ok("{\"pageNo\":1,\"count\":1,\"list\":[{\"id\":\"e1\",\"storeName\":\"North shop\","
                + "\"description\":\"broken door\",\"status\":\"0\",\"createDate\":\"2024-01-01\",\"creator\":\"Lee\"}]}"));
        Activity list = function("alarmManage", "待办任务");
        assertEquals(AgentListActivity.class, list.getClass());
        shown(list, "broken door");
        shown(list, "待处理");
        shown(list, "创建人Lee");
        assertSent(TODO, "type=myHandler", "status=unHandle", "token=t-1", "storeId=s1", "pageNo=1");

        click(list, R.id.check_btn_my_create);
        waitFor(() -> requestsHave("\"type\":\"myCreate\""));
    }

    private boolean requestsHave(String part) {
        return String.join("\n", sent(TODO)).contains(part);
    }

    @Test
    public void filterDrawerSendsChosenStoreAndStateAndCancelClearsThem() throws Exception {
        reply(TODO, ok("{\"pageNo\":1,\"count\":0,\"list\":[]}"));
        Activity list = function("alarmManage", "待办任务");
        click(list, R.id.iv_screen);
        click(list, R.id.rel_store_choise);
        Intent stores = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(AllStoreListActivity.class.getName(), stores.getComponent().getClassName());
        shadowOf(list).receiveResult(stores, 2, new Intent().putExtra("storeId", "s9").putExtra("storeName", "West shop"));
        assertEquals("West shop", ((TextView) list.findViewById(R.id.tv_store_choise)).getText().toString());
        ((RadioButton) list.findViewById(R.id.finished)).setChecked(true);
        click(list, R.id.btn_confirm);
        waitFor(() -> requestsHave("\"storeId\":\"s9\""));
        assertSent(TODO, "type=myHandler", "status=finished", "storeId=s9");

        click(list, R.id.btn_cancel);
        assertEquals("全部", ((TextView) list.findViewById(R.id.tv_store_choise)).getText().toString());
        int before = sent(TODO).size();
        click(list, R.id.btn_confirm);
        waitSent(TODO, before + 1);
        List<String> lines = sent(TODO);
        assertFalse(lines.get(lines.size() - 1), lines.get(lines.size() - 1).contains("storeId"));
    }
}
