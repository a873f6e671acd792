/*
 * Single-day picker page that hides the title group and shows year, month and day wheels. Every
 * change writes the same zero-padded year-MM-dd string to both startTime and endTime, so the range
 * covers one day. A year or month change rebuilds the day list for the new month and keeps the old
 * day index, capped at the month's last day.
 */
package com.example.dialog.fragment;

import android.support.constraint.Group;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.example.dialog.R;
import com.example.dialog.base.BaseDateFragment;
import com.example.dialog.widget.LoopView;

import java.util.Calendar;
import java.util.Locale;

public class PickDayFragment extends BaseDateFragment implements LoopView.LoopScrollListener {

    @Override
    protected void initView() {
        mLinearLayout = mRootView.findViewById(R.id.date_picker);
        mGroup = mRootView.findViewById(R.id.title_group);
        mGroup.setVisibility(View.GONE);

        //创建年,月,日
        mYearView = createLoopView(yearItem - START_YEAR);
        mMonthView = createLoopView(monthItem - 1);
        mDayView = createLoopView(dayItem-1);

        //填充年,月,日数据
        mYearView.setData(yearList);
        mMonthView.setData(monthList);
        mDayView.setData(dayList);

        //设置年,月,日监听
        mYearView.setLoopListener(this);
        mMonthView.setLoopListener(this);
        mDayView.setLoopListener(new LoopView.LoopScrollListener() {
            @Override
            public void onItemSelect(LoopView view, int position) {
                dayItem = Integer.valueOf(dayList.get(position));
                //记录ViewModel
                setDateModel();
            }
        });
    }

    /**
     * Start and end get the same value; for example, day 9 of month 4 gives year-04-09 for both.
     */
    private void setDateModel() {
        String time = String.format("%d-%02d-%02d",yearItem,monthItem,dayItem);
        mViewModel.startTime.setValue(time);
        mViewModel.endTime.setValue(time);
    }

    @Override
    public void onItemSelect(LoopView view, int position) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Uses the year wheel's index offset from START_YEAR and the month wheel's index as
        // Calendar's 0-based month. The day is fixed at 1 so that getActualMaximum returns the
        // month's length.
        calendar.set(mYearView.getSelectedItem() + START_YEAR, mMonthView.getSelectedItem(), 1);
        int oldItem = mDayView.getSelectedItem();

        if (view == mYearView) {
            yearItem = Integer.valueOf(yearList.get(position));
        }
        if (view == mMonthView) {
           monthItem = Integer.valueOf(monthList.get(position));
        }

        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayList.clear();
        for (int i = 1; i <= days; i++) {
            dayList.add(String.valueOf(i));
        }

        // Caps the kept index at the last day; for example, index 29 moved into a 28-day month
        // becomes 27.
        if (oldItem >= days) {
            oldItem = days - 1;
        }
        dayItem = Integer.valueOf(dayList.get(oldItem));
        //记录ViewModel
        setDateModel();
        Log.v("ViewModel","ViewModel oldItem = "+oldItem + " day = "+days);
        mDayView.setDataAndPosition(dayList, oldItem);
    }

    @Override
    public String getTitle() {
        return "日";
    }
}
