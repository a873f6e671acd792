package com.lanlavel.dpsmart.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.AlarmReportActivity;
import com.lanlavel.dpsmart.ui.MainActivity;

import org.junit.Test;

public class AlarmReportTest extends ReportsBase {
    private Activity openAlarmReport() throws Exception {
        MainActivity main = loginToMain();
        tab(main, "报表");
        main.findViewById(R.id.rl_alarm).performClick();
        return next(main);
    }

    @Test
    public void alarmReportChartsLeadToStoreThenSingleStoreDetail() throws Exception {
        reply("a/patrol/patrolRecord/api/getRole", ok("\"DD\""));
        reply("a/alarm/details/api/role_alarm_analyze", ok("[{\"storeName\":\"East\",\"alarmNum\":7,\"handleNum\":5},"
                + "{\"storeName\":\"West\",\"alarmNum\":3,\"handleNum\":3}]"));
        reply("a/alarm/details/api/role_alarm_addr_analyze", ok("[{\"address\":\"Gate\",\"alarmNum\":6,\"ratio\":60,"
                + "\"storeNum\":2,\"areaId\":\"a1\"},{\"address\":\"Safe\",\"alarmNum\":4,\"ratio\":40,\"storeNum\":1,\"areaId\":\"a2\"}]"));
        reply("a/alarm/details/api/role_alarm_time_analyze", ok("[{\"time\":\"08:00-10:00\",\"alarmNum\":9,\"storeNum\":2}]"));
        reply("a/alarm/details/api/role_alarm_reason_analyze", ok("[{\"reason\":\"Smoke\",\"alarmReason\":\"r1\","
                + "\"alarmNum\":2,\"storeNum\":1}]"));
        Activity report = openAlarmReport();
        assertTrue(report instanceof AlarmReportActivity);
        RecyclerView locations = report.findViewById(R.id.location_list);
        waitFor(() -> count(locations) == 2 && count(report.findViewById(R.id.reason_list)) == 1
                && ((Chart<?>) report.findViewById(R.id.num_chart)).getData() != null);
        assertEquals("[本月消警数:5.0,3.0, 本月报警数:7.0,3.0]", sets(report.findViewById(R.id.num_chart)));
        assertEquals("[:6.0,4.0]", sets(report.findViewById(R.id.location_chart)));
        assertEquals("[:9.0]", sets(report.findViewById(R.id.date_chart)));
        View gate = row(locations, 0);
        assertEquals("Gate", text(gate.findViewById(R.id.name)));
        assertEquals("60.0%", text(gate.findViewById(R.id.percent)));
        assertEquals("6件", text(gate.findViewById(R.id.num)));
        assertEquals("Smoke", text(row(report.findViewById(R.id.reason_list), 0).findViewById(R.id.name)));

        reply("a/alarm/details/api/alarm_addr_detail_store", ok("[{\"storeId\":\"s1\",\"storeName\":\"East\","
                + "\"alarmNum\":4,\"handleNum\":1}]"));
        reply("a/alarm/details/api/alarm_addr_detail", ok("[{\"alarmNum\":1,\"alarmTime\":\"2026-12-15 09:30:00\","
                + "\"content\":\"door open\",\"handleFlag\":0}]"));
        gate.findViewById(R.id.store).performClick();
        Activity stores = next(report);
        assertEquals("Gate", text(stores, R.id.tv_title));
        RecyclerView storeList = stores.findViewById(R.id.rv_list);
        waitFor(() -> count(storeList) == 1);
        View east = row(storeList, 0);
        assertEquals("East", text(east.findViewById(R.id.store)));
        assertEquals("1/4", text(east.findViewById(R.id.handle)));
        east.performClick();
        Intent single = shadowOf(stores).peekNextStartedActivity();
        assertEquals("s1", single.getStringExtra("storeId"));
        assertEquals("DD", single.getStringExtra("role"));
        Activity detail = next(stores);
        assertEquals("East", text(detail, R.id.tv_title));
        RecyclerView alarms = detail.findViewById(R.id.rv_list);
        waitFor(() -> count(alarms) == 1);
        View alarm = row(alarms, 0);
        assertEquals("未处理", text(alarm.findViewById(R.id.status)));
        assertEquals("door open", text(alarm.findViewById(R.id.list_class)));
        assertEquals("12-15\n09:30:00", text(alarm.findViewById(R.id.time)));
        sent("/a/alarm/details/api/alarm_addr_detail_store", "token", "t-1", "areaId", "a1");
        sent("/a/alarm/details/api/alarm_addr_detail", "token", "t-1", "areaId", "a1", "store_id", "s1");
    }
}
