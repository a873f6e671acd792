package com.lanlavel.dpsmart.reports.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.reports.ReportsBase;
import com.lanlavel.dpsmart.ui.MainActivity;

import org.junit.Test;

import java.util.Calendar;

public class PassengerFlowTest extends ReportsBase {
    private static final String ANALYSIS = "{\"date\":\"2026-12-16\",\"week\":\"周三\",\"totalNum\":120,\"totalNum1\":30,"
            + "\"totalNum2\":20,\"lastTotalNum\":100,\"growthRate\":20.0,\"salesAmount\":5000.0,\"orderNum\":40,"
            + "\"unitPrice\":125.0,\"ratio\":33.3,\"areaEffectiveness\":12.34,\"lowTemperature\":\"低温2℃\","
            + "\"highTemperature\":\"高温9℃\"}";

    /** Reports tab → store ranking (answered with store s7) → that store's passenger flow. */
    private Activity openFlow() throws Exception {
        reply("a/passenger/report/api/passenger_store_rank", ok("[{\"storeId\":\"s7\",\"storeName\":\"East\","
                + "\"totalNum\":120,\"ratio\":0.5,\"salesAmount\":\"5000\"},{\"storeId\":\"s8\",\"storeName\":\"West\"}]"));
        reply("a/passenger/report/api/passenger_analyze", ok(ANALYSIS));
        reply("a/sys/office/api/getStoreById", ok("{\"name\":\"East\"}"));
        MainActivity main = loginToMain();
        tab(main, "报表");
        main.findViewById(R.id.rl_flow).performClick();
        Activity rank = next(main);
        RecyclerView stores = rank.findViewById(R.id.recyclerView_store_list);
        waitFor(() -> count(stores) == 2);
        assertNotNull(findText(row(stores, 0), "120人"));
        assertNotNull(findText(row(stores, 0), "提袋率50.0%"));
        row(stores, 0).performClick();
        return next(rank);
    }

    @Test
    public void storeFlowShowsTodayAndAnalysesFromRanking() throws Exception {
        reply("a/passenger/report/api/passenger_chain_analyze", ok("{\"chain\":[{\"date\":\"1月\",\"chain\":5.5},"
                + "{\"date\":\"2月\",\"chain\":-2}],\"year\":[{\"totalNum\":300},{\"totalNum\":280}],"
                + "\"lastYear\":[{\"totalNum\":250},{\"totalNum\":260}]}"));
        reply("a/passenger/report/api/passenger_holiday_analyze", ok("[{\"date\":\"2025\",\"totalNum\":900},"
                + "{\"date\":\"2026\",\"totalNum\":1100}]"));
        reply("a/passenger/report/api/passenger_temperature_analyze", ok("[{\"temperature\":\"0-10℃\",\"avg\":80,\"ratio\":0.4}]"));
        reply("a/passenger/report/api/passenger_weather_analyze", ok("[{\"weather\":\"晴\",\"avg\":90,\"days\":12},"
                + "{\"weather\":\"雨\",\"avg\":60,\"days\":5}]"));
        StringBuilder hours = new StringBuilder();
        for (int i = 0; i < 24; i++) hours.append(i == 0 ? "" : ",").append(i * 2);
        reply("a/passenger/report/api/web_pas_tre_analyze", ok("{\"x\":[" + hours + "],\"series\":[{\"data\":[" + hours + "]}]}"));
        Activity flow = openFlow();

        waitFor(() -> text(flow, R.id.top_store_flow).equals("120") && text(flow, R.id.tv_storeName).equals("East"));
        assertEquals("2026-12-16 周三", text(flow, R.id.top_time));
        assertEquals("100", text(flow, R.id.yesterday_flow));
        assertEquals("20.0%", text(flow, R.id.change));
        assertEquals("125.0", text(flow, R.id.tv_unitPrice_num));
        assertEquals("33.3%", text(flow, R.id.tv_ratio_num));
        assertEquals("12.3", text(flow, R.id.tv_Level_ground_effect_num));
        assertEquals("2℃～9℃", text(flow, R.id.top_temperature));
        Calendar now = Calendar.getInstance();
        sent("/a/passenger/report/api/passenger_analyze", "token", "t-1", "storeId", "s7", "type", "date", "date",
                now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DATE));

        CombinedChart chain = flow.findViewById(R.id.chart_combined);
        LineChart holiday = flow.findViewById(R.id.chart_line_holiday);
        Chart<?> temperature = flow.findViewById(R.id.temperature_combined);
        RecyclerView weather = flow.findViewById(R.id.recycle_weather);
        waitFor(() -> chain.getData() != null && holiday.getData() != null && temperature.getData() != null
                && count(weather) == 2 && text(flow, R.id.tv_chart_trend_number_1).equals("46"));
        String last = String.valueOf(now.get(Calendar.YEAR) - 1);
        assertEquals("[环比 +24%:5.5,-2.0, " + last + ":300.0,280.0, " + (now.get(Calendar.YEAR) - 2) + ":250.0,260.0]", sets(chain));
        assertEquals("2月", chain.getXAxis().getFormattedLabel(1));
        assertEquals("[:900.0,1100.0]", sets(holiday));
        assertEquals("2026", holiday.getXAxis().getFormattedLabel(1));
        assertEquals("[环比 +24%:40.0, " + last + ":80.0]", sets(temperature));
        assertNotNull(findText(row(weather, 0), "晴"));
        assertNotNull(findText(row(weather, 1), "5"));
        sent("/a/passenger/report/api/passenger_chain_analyze", "storeId", "s7", "year", last);
        sent("/a/passenger/report/api/web_pas_tre_analyze", "storeIds", "s7", "type", "date", "classification", "1");
    }

    @Test
    public void monthAndYearViewsAskForThatPeriod() throws Exception {
        Activity flow = openFlow();
        waitFor(() -> text(flow, R.id.top_store_flow).equals("120"));
        String last = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);

        click(flow.findViewById(R.id.rel_month));
        RecyclerView months = flow.findViewById(R.id.recycle_month);
        row(months, 2).performClick();
        click(flow.findViewById(R.id.btn_confirm));
        sent("/a/passenger/report/api/passenger_analyze", "type", "month", "date", "3", "year", last);
        waitFor(() -> text(flow, R.id.tv_yesterday).equals("上月"));
        assertEquals("2026-12-16", text(flow, R.id.top_time));
        assertEquals(View.GONE, flow.findViewById(R.id.lin_second).getVisibility());

        click(flow.findViewById(R.id.rel_year));
        click(flow.findViewById(R.id.btn_confirm));
        sent("/a/passenger/report/api/passenger_analyze", "type", "year", "year", last);
        waitFor(() -> text(flow, R.id.tv_yesterday).equals("去年"));
        assertEquals("", text(flow, R.id.top_temperature));
    }
}
