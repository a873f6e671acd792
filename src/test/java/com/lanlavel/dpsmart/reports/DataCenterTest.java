/*
 * Checks the info centre screen reached from the data centre. A start date left on today is
 * refused with a toast. After the year wheel is dragged away, the report request carries the
 * picked range and the totals show. A second test checks that the all-store threshold fields are
 * sent, and drag moves a picker wheel by feeding it a down, move and up touch.
 */
package com.lanlavel.dpsmart.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.DataCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DataCenterTest extends ReportsBase {
    /**
     * Touches start at y 100 and move by dy, so a dy of 0 is a tap that leaves the wheel where it
     * is.
     */
    private static void drag(View picker, float dy) {
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 100, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 0, 100 + dy, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, 0, 100 + dy, 0));
    }

    @Test
    public void infoCentreReportsStoreAlarmsOfPickedPeriodNotStartingToday() throws Exception {
        reply("a/alarm/details/api/report", ok("{\"total\":{\"totalNum\":5,\"unHandleNum\":2},\"paraDetail\":[]}"));
        loginToMain();
        Activity data = Robolectric.buildActivity(DataCenterActivity.class).setup().get();
        data.findViewById(R.id.data_rela_info_center).performClick();
        Activity info = next(data);
        String today = text(info, R.id.tv_end_time);
        click(info.findViewById(R.id.rel_start_time));
        // A zero drag keeps the day on today, so confirming must be refused.
        drag(info.findViewById(R.id.day_pv), 0);
        click(info.findViewById(R.id.info_btn_confirm));
        assertEquals("起始时间不能为当天", ShadowToast.getTextOfLatestToast());

        // A 10000 px drag moves the year wheel far enough that the start date is no longer today.
        drag(info.findViewById(R.id.year_pv), 10000);
        String start = text(info, R.id.tv_start_time);
        assertNotEquals(today, start);
        click(info.findViewById(R.id.info_btn_confirm));
        // totalNum 5 shows as 5次 and unHandleNum 2 as 2次.
        waitFor(() -> text(info, R.id.tv_date_center_type_date1).equals("5次"));
        assertEquals("2次", text(info, R.id.tv_date_center_type_date3));
        // The range goes out for store s1, with beginDate set to the picked start and endDate to
        // the end date shown.
        sent("a//alarm/details/api/report", "token", "t-1", "storeId", "s1", "beginDate", start, "endDate", today);
    }

    @Test
    public void infoCentreSendsAllStoreThresholdsAsMinAndMax() throws Exception {
        reply("a/alarm/details/api/report", ok("[]"));
        loginToMain();
        Activity data = Robolectric.buildActivity(DataCenterActivity.class).setup().get();
        data.findViewById(R.id.data_rela_info_center).performClick();
        Activity info = next(data);
        click(info.findViewById(R.id.rel_start_time));
        // The start date is moved off today first, or confirm would stop at the same-day toast.
        drag(info.findViewById(R.id.year_pv), 10000);
        click(info.findViewById(R.id.check_btn_all_store));
        RecyclerView chose = info.findViewById(R.id.recyclerView_all_store_chose);
        click(row(chose, 0).findViewById(R.id.btn_all_store_type));
        View total = row(chose, 0);
        ((EditText) total.findViewById(R.id.ed_all_store_type_up)).setText("2");
        ((EditText) total.findViewById(R.id.ed_all_store_type_down)).setText("9");
        click(info.findViewById(R.id.info_btn_confirm));
        // The up field's 2 goes out as minTotalNum and the down field's 9 as maxTotalNum, together
        // with allStore true.
        sent("a//alarm/details/api/report", "allStore", "true", "minTotalNum", "2", "maxTotalNum", "9");
    }
}
