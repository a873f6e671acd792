/*
 * Drives the alarm report screen reached from the reports tab. The first test checks its charts
 * and lists against stubbed analysis answers, then follows a location to its stores and one store
 * to its alarms. The second checks that a refused analysis answer becomes a toast, and the third
 * works the reason date picker's wheels. The wheel helpers open the picker's range page and settle
 * a wheel by calling its private listener through reflection.
 */
package com.lanlavel.dpsmart.reports;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.dialog.widget.LoopView;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class AlarmReportTest extends ReportsBase {
    /**
     * Path prefix shared by every alarm analysis call stubbed below.
     */
    private static final String API = "a/alarm/details/api/";

    @Test
    public void alarmReportChartsLeadToStoresThenOneStoreAlarms() throws Exception {
        reply("a/patrol/patrolRecord/api/getRole", ok("\"DD\""));
        reply(API + "role_alarm_analyze", ok("[{\"alarmNum\":7,\"handleNum\":5},{\"alarmNum\":3,\"handleNum\":3}]"));
        reply(API + "role_alarm_addr_analyze", ok("[{\"address\":\"Gate\",\"alarmNum\":6,\"ratio\":60,\"areaId\":\"a1\"},"
                + "{\"address\":\"Safe\",\"alarmNum\":4}]"));
        reply(API + "role_alarm_reason_analyze", ok("[{\"reason\":\"Smoke\",\"alarmReason\":\"r1\"}]"));
        reply(API + "alarm_addr_detail_store", ok("[{\"storeId\":\"s1\",\"storeName\":\"East\",\"alarmNum\":4,\"handleNum\":1}]"));
        reply(API + "alarm_addr_detail", ok("[{\"alarmTime\":\"2026-12-15 09:30:00\",\"content\":\"door\",\"handleFlag\":0}]"));
        MainActivity main = loginToMain();
        tab(main, "报表");
        main.findViewById(R.id.rl_alarm).performClick();
        Activity report = next(main);
        RecyclerView places = report.findViewById(R.id.location_list);
        rows(places, 2);
        rows(report.findViewById(R.id.reason_list), 1);
        // The location chart holds the alarmNum of each address, 6 and 4, in one data set with an
        // empty label.
        assertEquals("[:6.0,4.0]", sets(report.findViewById(R.id.location_chart)));
        waitFor(() -> ((com.github.mikephil.charting.charts.Chart<?>) report.findViewById(R.id.num_chart)).getData() != null);
        // Handled counts 5 and 3 and alarm counts 7 and 3 of the two role_alarm_analyze entries,
        // each as its own data set.
        assertEquals("[本月消警数:5.0,3.0, 本月报警数:7.0,3.0]", sets(report.findViewById(R.id.num_chart)));
        View gate = row(places, 0);
        // Gate's ratio 60 shows as 60.0% and its alarmNum 6 as 6件.
        assertEquals("60.0%", text(gate.findViewById(R.id.percent)));
        assertEquals("6件", text(gate.findViewById(R.id.num)));
        assertEquals("Smoke", text(row(report.findViewById(R.id.reason_list), 0).findViewById(R.id.name)));

        gate.findViewById(R.id.store).performClick();
        Activity stores = next(report);
        assertEquals("Gate", text(stores, R.id.tv_title));
        rows(list(stores), 1);
        // The store list is asked for Gate's areaId a1, with the login token.
        sent(API + "alarm_addr_detail_store", "token", "t-1", "areaId", "a1");
        View east = row(list(stores), 0);
        // East shows handleNum over alarmNum, 1/4.
        assertEquals("1/4", text(east.findViewById(R.id.handle)));
        east.performClick();
        Activity store = next(stores);
        assertEquals("East", text(store, R.id.tv_title));
        rows(list(store), 1);
        // The store's alarms are asked by the same area a1 and by store s1.
        sent(API + "alarm_addr_detail", "areaId", "a1", "store_id", "s1");
        // handleFlag 0 shows as 未处理.
        assertEquals("未处理", text(row(list(store), 0).findViewById(R.id.status)));
        // alarmTime shows without its year, with month-day and time on two lines.
        assertEquals("12-15\n09:30:00", text(row(list(store), 0).findViewById(R.id.time)));
    }

    @Test
    public void refusedAnalysisIsToldToTheUser() throws Exception {
        reply("a/patrol/patrolRecord/api/getRole", ok("\"DD\""));
        for (String other : new String[]{"role_alarm_analyze", "role_alarm_time_analyze", "role_alarm_reason_analyze"}) {
            reply(API + other, ok("[]"));
        }
        // This answer is not wrapped by ok(): it carries errcode 1 and a message that must come up
        // as a toast.
        reply(API + "role_alarm_addr_analyze", "{\"errcode\":\"1\",\"errmsg\":\"无权限\"}");
        MainActivity main = loginToMain();
        tab(main, "报表");
        main.findViewById(R.id.rl_alarm).performClick();
        next(main);
        waitFor(() -> ShadowToast.showedToast("无权限"));
    }

    @Test
    public void reasonRangeKeepsTheDayWheelsDayWhenTheMonthMoves() throws Exception {
        MainActivity main = loginToMain();
        tab(main, "报表");
        main.findViewById(R.id.rl_alarm).performClick();
        Activity report = next(main);
        ViewGroup wheels = reasonRange(report);
        // Picking day 31 in January and then moving to February must clamp the day wheel to 28,
        // the last day of that month.
        turn(wheels, 0, 9); // 2021
        turn(wheels, 1, 0); // January
        turn(wheels, 2, 30); // the 31st
        turn(wheels, 1, 1); // February has 28 days
        click(wheels.getRootView().findViewById(R.id.date_picker_confirm));
        sent(API + "role_alarm_reason_analyze", "start_date", "2021-02-28");
        // On reopening, the picker starts at the 28th, and moving to March must keep 28 rather
        // than go back to 31.
        wheels = reasonRange(report); // opens on the 28th picked
        turn(wheels, 1, 2); // March
        click(wheels.getRootView().findViewById(R.id.date_picker_confirm));
        sent(API + "role_alarm_reason_analyze", "start_date", "2021-03-28");
    }

    /** The reason time picker, opened on its range page: its year, month and day wheels. */
    private static ViewGroup reasonRange(Activity report) {
        // Opens the picker dialog and switches it to its 时间段 page. Returns the wheel container,
        // whose children are year, month and day in that order.
        click(report.findViewById(R.id.reason_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        click(findText(picker.getWindow().getDecorView(), "时间段"));
        return picker.findViewById(R.id.date_picker);
    }

    /** The wheel settles on this item and tells its listener, as a user's scroll ends. */
    private static void turn(ViewGroup wheels, int wheel, int item) throws Exception {
        LoopView view = (LoopView) wheels.getChildAt(wheel);
        // The listener is private on LoopView, so it is read by reflection. setInitPosition moves
        // the wheel, and onItemSelect delivers what a finished scroll would.
        Field listener = LoopView.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        view.setInitPosition(item);
        ((LoopView.LoopScrollListener) listener.get(view)).onItemSelect(view, item);
    }
}
