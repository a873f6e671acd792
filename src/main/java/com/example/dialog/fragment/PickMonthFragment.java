/*
 * Month picker page with only year and month wheels and no day wheel. Each change sets startTime
 * to the first day and endTime to the last day of the chosen month, unpadded; a non-leap February
 * gives year-2-1 to year-2-28. Until a wheel changes, the ViewModel keeps the defaults the base
 * wrote.
 */
package com.example.dialog.fragment;

import android.support.constraint.Group;
import android.view.View;
import android.widget.LinearLayout;

import com.example.dialog.R;
import com.example.dialog.base.BaseDateFragment;
import com.example.dialog.widget.LoopView;

import java.util.Calendar;
import java.util.Locale;

public class PickMonthFragment extends BaseDateFragment implements LoopView.LoopScrollListener {

    @Override
    protected void initView() {
        mLinearLayout = mRootView.findViewById(R.id.date_picker);
        mGroup = mRootView.findViewById(R.id.title_group);
        mGroup.setVisibility(View.GONE);

        //创建年,月

        mYearView = createLoopView(yearItem - START_YEAR);
        mMonthView = createLoopView(monthItem - 1);

        //填充年,月数据

        mYearView.setData(yearList);
        mMonthView.setData(monthList);


        //设置监听,日不需要
        mYearView.setLoopListener(this);
        mMonthView.setLoopListener(this);

    }

    @Override
    public void onItemSelect(LoopView view, int position) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(mYearView.getSelectedItem() + START_YEAR, mMonthView.getSelectedItem(), 1);
        // The month wheel's index serves as Calendar's 0-based month, and getActualMaximum with
        // the day set to 1 gives that month's length.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        //选择月份时，日重新回到默认一号

        String monthPrefix = yearList.get(mYearView.getSelectedItem()) + "-" + monthList.get(mMonthView.getSelectedItem()) + "-";
        mViewModel.startTime.setValue(monthPrefix + "1");
        mViewModel.endTime.setValue(monthPrefix+ days);
    }

    @Override
    public String getTitle() {
        return "月";
    }
}
