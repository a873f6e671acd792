package com.lanlavel.dpsmart.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.AgentListActivity;

import org.junit.Test;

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

        list.findViewById(R.id.check_btn_my_create).performClick();
        waitSent("\"type\":\"myCreate\"");
        System.out.println(requests());
    }
}
