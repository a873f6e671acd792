/*
 * Checks one store's passenger-flow report, opened from the reports tab through the store ranking,
 * against canned answers. openFlow answers the ranking, the day's analysis and the store name,
 * follows the first ranked store, and waits until its flow total and name are shown. The tests
 * then add the chart answers, switch to month and year views, or answer the ranking with an
 * expired-token error instead.
 */
package com.lanlavel.dpsmart.reports.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.reports.ReportsBase;
import com.lanlavel.dpsmart.ui.MainActivity;

import org.junit.Test;

import java.util.Calendar;

public class PassengerFlowTest extends ReportsBase {
    /**
     * Prefix of every passenger-report endpoint answered here.
     */
    private static final String API = "a/passenger/report/api/";

    /** Reports tab → store ranking → the first store's passenger flow. */
    private Activity openFlow() throws Exception {
        // The second store has only an id, yet two rows are expected. The first store's ratio 0.5
        // is expected as a percentage with one decimal, 50.0%.
        reply(API + "passenger_store_rank", ok("[{\"storeId\":\"s7\",\"totalNum\":120,\"ratio\":0.5},{\"storeId\":\"s8\"}]"));
        reply(API + "passenger_analyze", ok("{\"date\":\"2026-12-16\",\"week\":\"周三\",\"totalNum\":120,\"lastTotalNum\":100,"
                + "\"growthRate\":20.0,\"unitPrice\":125.0,\"areaEffectiveness\":12.34,\"lowTemperature\":\"低温2℃\","
                + "\"highTemperature\":\"高温9℃\"}"));
        reply("a/sys/office/api/getStoreById", ok("{\"name\":\"East\"}"));
        MainActivity main = loginToMain();
        tab(main, "报表");
        main.findViewById(R.id.rl_flow).performClick();
        Activity rank = next(main);
        RecyclerView stores = rank.findViewById(R.id.recyclerView_store_list);
        rows(stores, 2);
        assertNotNull(findText(row(stores, 0), "提袋率50.0%"));
        row(stores, 0).performClick();
        Activity flow = next(rank);
        polling.add(flow);
        // Both the total 120 and the name East are awaited, as they come from different requests.
        waitFor(() -> text(flow, R.id.top_store_flow).equals("120") && text(flow, R.id.tv_storeName).equals("East"));
        return flow;
    }

    @Test
    public void storeFlowShowsTodayAndAnalyses() throws Exception {
        reply(API + "passenger_chain_analyze", ok("{\"chain\":[{\"date\":\"1月\",\"chain\":5.5},{\"date\":\"2月\",\"chain\":-2}],"
                + "\"year\":[{\"totalNum\":300},{\"totalNum\":280}],\"lastYear\":[{\"totalNum\":250},{\"totalNum\":260}]}"));
        reply(API + "passenger_holiday_analyze", ok("[{\"date\":\"2025\",\"totalNum\":900},{\"date\":\"2026\",\"totalNum\":1100}]"));
        reply(API + "passenger_temperature_analyze", ok("[{\"avg\":80,\"ratio\":0.4}]"));
        reply(API + "passenger_weather_analyze", ok("[{\"weather\":\"晴\",\"avg\":90,\"days\":12},{\"weather\":\"雨\"}]"));
        StringBuilder hours = new StringBuilder("0");
        // Builds the hour values 0, 2, 4, … 46, 24 in all, used as both axis and series. The
        // largest, 46, is what the trend number is awaited to show.
        for (int i = 1; i < 24; i++) hours.append(',').append(i * 2);
        reply(API + "web_pas_tre_analyze", ok("{\"x\":[" + hours + "],\"series\":[{\"data\":[" + hours + "]}]}"));
        Activity flow = openFlow();
        // Date and weekday are joined by a space. lastTotalNum 100 fills the previous-period
        // field, and 12.34 is shown with one decimal as 12.3.
        assertEquals("2026-12-16 周三", text(flow, R.id.top_time));
        assertEquals("100", text(flow, R.id.yesterday_flow));
        assertEquals("12.3", text(flow, R.id.tv_Level_ground_effect_num));
        // Only the degrees are kept from the low and high temperature strings.
        assertEquals("2℃～9℃", text(flow, R.id.top_temperature));
        Calendar now = Calendar.getInstance();
        // Calendar months are zero-based, hence the + 1, and the date is expected without zero
        // padding.
        sent(API + "passenger_analyze", "token", "t-1", "storeId", "s7", "type", "date", "date",
                now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DATE));

        BarLineChartBase<?> chain = flow.findViewById(R.id.chart_combined);
        BarLineChartBase<?> holiday = flow.findViewById(R.id.chart_line_holiday);
        Chart<?> temperature = flow.findViewById(R.id.temperature_combined);
        RecyclerView weather = flow.findViewById(R.id.recycle_weather);
        // The analyses arrive from separate requests, so all are awaited together before any is
        // checked.
        waitFor(() -> chain.getData() != null && holiday.getData() != null && temperature.getData() != null
                && weather.getAdapter() != null && text(flow, R.id.tv_chart_trend_number_1).equals("46"));
        // The year series are labelled with last year and the year before it, both counted from
        // today.
        int last = now.get(Calendar.YEAR) - 1;
        assertEquals("[环比 +24%:5.5,-2.0, " + last + ":300.0,280.0, " + (last - 1) + ":250.0,260.0]", sets(chain));
        assertEquals("2月", chain.getXAxis().getFormattedLabel(1));
        assertEquals("[:900.0,1100.0]", sets(holiday));
        assertEquals("2026", holiday.getXAxis().getFormattedLabel(1));
        // Temperature ratio 0.4 is drawn as 40.0, next to the average 80.
        assertEquals("[环比 +24%:40.0, " + last + ":80.0]", sets(temperature));
        assertNotNull(findText(row(weather, 0), "晴"));
        sent(API + "passenger_chain_analyze", "storeId", "s7", "year", "" + last);
        sent(API + "web_pas_tre_analyze", "storeIds", "s7", "type", "date", "classification", "1");
    }

    @Test
    public void monthAndYearViewsAskForThatPeriod() throws Exception {
        Activity flow = openFlow();
        String last = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        click(flow.findViewById(R.id.rel_month));
        // Row index 2 is the third month, sent as date 3 together with last year.
        row(flow.findViewById(R.id.recycle_month), 2).performClick();
        click(flow.findViewById(R.id.btn_confirm));
        sent(API + "passenger_analyze", "type", "month", "date", "3", "year", last);
        waitFor(() -> text(flow, R.id.tv_yesterday).equals("上月"));
        // The month view hides the second block.
        assertEquals(View.GONE, flow.findViewById(R.id.lin_second).getVisibility());

        click(flow.findViewById(R.id.rel_year));
        click(flow.findViewById(R.id.btn_confirm));
        sent(API + "passenger_analyze", "type", "year", "year", last);
        waitFor(() -> text(flow, R.id.tv_yesterday).equals("去年"));
    }

    @Test
    public void expiredTokenOnRankingLogsInAgainAndKeepsTheNewToken() throws Exception {
        // In this test, errcode 217 on the ranking is the expired-token answer.
        reply(API + "passenger_store_rank", "{\"errcode\":\"217\",\"errmsg\":\"expired\"}");
        MainActivity main = loginToMain();
        // The answer carrying t-2 is given only after loginToMain has returned, so only a later
        // login can receive it.
        reply("a/api/login", ok("{\"token\":\"t-2\"}"));
        tab(main, "报表");
        main.findViewById(R.id.rl_flow).performClick();
        next(main);
        // Passes once t-2 is the token kept in the device preferences.
        waitFor(() -> "t-2".equals(prefs("device").getString("token", null)));
    }
}
