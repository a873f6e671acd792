/*
 * Range picker page with start and end labels above year, month and day wheels. Tapping a label
 * selects which end the wheels edit and loads that end's stored date into them. Any wheel change
 * rewrites the active end in the ViewModel as a zero-padded year-MM-dd string and updates its
 * label; a year or month change also rebuilds the day list first. isStart begins true, so edits go
 * to the start date until the end label is tapped.
 */
package com.example.dialog.fragment;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dialog.R;
import com.example.dialog.base.BaseDateFragment;
import com.example.dialog.widget.LoopView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择
 */
public class PickDateFragment extends BaseDateFragment implements LoopView.LoopScrollListener,View.OnClickListener {

    private boolean isStart = true;
    private TextView startDate;
    private TextView endDate;

    @Override
    protected void initView() {
        mLinearLayout = mRootView.findViewById(R.id.date_picker);
        startDate = mRootView.findViewById(R.id.start_date);
        endDate = mRootView.findViewById(R.id.end_date);
        startDate.setOnClickListener(this);
        endDate.setOnClickListener(this);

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
                // Clamps an index past the end of the list to the last day; for example, position
                // 30 on a 28-day list becomes 27.
                if (position >= dayList.size()){
                    position = dayList.size() - 1;
                }
                dayItem = Integer.valueOf(dayList.get(position));
                //记录ViewModel
                setDateModel();
            }
        });
        Log.v("DatePicker","start = "+mViewModel.startTime.getValue());
        Log.v("DatePicker","end = "+mViewModel.endTime.getValue());
        startDate.setText(mViewModel.startTime.getValue());
        endDate.setText(mViewModel.endTime.getValue());
    }

    private void setDateModel() {
        // Pads month and day to two digits; for example, monthItem 3 and dayItem 5 give
        // year-03-05.
        String time = String.format("%d-%02d-%02d",yearItem,monthItem,dayItem);
        if (isStart){
            mViewModel.startTime.setValue(time);
            startDate.setText(time);
        }else{
            mViewModel.endTime.setValue(time);
            endDate.setText(time);
        }
    }

    @Override
    public void onItemSelect(LoopView view, int position) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Reads the wheels' selected indexes. The month index is passed directly as Calendar's
        // 0-based month, and the day is fixed at 1 so getActualMaximum returns that month's
        // length.
        calendar.set(mYearView.getSelectedItem() + START_YEAR, mMonthView.getSelectedItem(), 1);
        // Keeps the old day index so that the same day stays selected whenever the new month has
        // it.
        int oldItem = mDayView.getSelectedItem();
        if (view == mYearView) {
            yearItem = Integer.valueOf(yearList.get(position));
        }
        if (view == mMonthView) {
           monthItem = Integer.valueOf(monthList.get(position));
        }
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Clears and refills dayList in place, so the list object the base built is the one that
        // gets updated.
        dayList.clear();
        for (int i = 1; i <= days; i++) {
            dayList.add(String.valueOf(i));
        }

        // Moves a day past the new month's end to the last day; for example, index 30 (day 31)
        // moved into a 30-day month becomes index 29.
        if (oldItem >= days) {
            oldItem = days - 1;
        }
        dayItem = Integer.valueOf(dayList.get(oldItem));
        //记录ViewModel
        setDateModel();

        mDayView.setDataAndPosition(dayList, oldItem);
    }

    @Override
    public void onClick(View v) {
        // Switches which end the wheels edit and loads its stored date into them. The active label
        // is highlighted and the other is reset.
        if (v == startDate) {
            isStart = true;
            setDateView(mViewModel.startTime.getValue());
            startDate.setTextColor(Color.parseColor("#F1AF21"));
            endDate.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (v == endDate) {
            isStart = false;
            setDateView(mViewModel.endTime.getValue());
            endDate.setTextColor(Color.parseColor("#F1AF21"));
            startDate.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    private void setDateView(String time) {
        // Parses a year-month-day string. setInitPosition receives year - START_YEAR and month -
        // 1, the same mapping initView uses.
        String[] split = time.split("-");
        yearItem = Integer.valueOf(split[0]);
        monthItem = Integer.valueOf(split[1]);
        dayItem = Integer.valueOf(split[2]);

        mYearView.setInitPosition(Integer.valueOf(split[0]) - START_YEAR);
        mMonthView.setInitPosition(Integer.valueOf(split[1]) - 1);

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Rebuilds dayList for the loaded month before placing the day wheel at dayItem - 1.
        calendar.set(yearItem, monthItem - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayList.clear();
        for (int i = 1; i <= days; i++) {
            dayList.add(String.valueOf(i));
        }
        mDayView.setDataAndPosition(dayList, dayItem - 1);
    }

    @Override
    public String getTitle() {
        return "时间段";
    }
}
