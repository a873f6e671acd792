/*
 * Shared base for the year, month, day and range picker pages. onCreateView inflates the layout,
 * fetches the DatePickerViewModel scoped to the parent fragment and reads today's year, month, day
 * and month length. onActivityCreated then settles the selected year, month and day from startTime
 * or from today, fills empty start and end times, builds the string lists and hands over to the
 * subclass's initView. initView adds its wheels through createLoopView.
 */
package com.example.dialog.base;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.dialog.R;
import com.example.dialog.viewmodel.DatePickerViewModel;
import com.example.dialog.widget.LoopView;

import java.util.ArrayList;
import java.util.Calendar;

public abstract class BaseDateFragment extends Fragment {
    /**
     * First entry of yearList, so a year's wheel index is year minus START_YEAR; for example,
     * START_YEAR + 3 sits at index 3.
     */
    protected static final int START_YEAR = 2012;
    /**
     * Today's values, read in onCreateView. MONTH is Calendar's 0-based month, so callers add 1
     * before showing it.
     */
    protected int DAY;
    protected int END_YEAR;
    protected int MONTH;

    protected ArrayList<String> yearList;
    protected ArrayList<String> monthList;
    protected ArrayList<String> dayList;

    /**
     * Selected year, 1-based month and day held as numbers, not wheel indexes; for example,
     * monthItem 3 sits at monthList index 2.
     */
    protected int yearItem;
    protected int monthItem;
    protected int dayItem;

    protected DatePickerViewModel mViewModel;
    /**
     * Day count of the start month; it sizes the first dayList.
     */
    protected int days;

    protected View mRootView;
    protected LoopView mYearView;
    protected LoopView mMonthView;
    protected LoopView mDayView;
    protected LinearLayout mLinearLayout;
    protected Group mGroup;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayout(),null);
        // Scoping to the parent fragment rather than this one lets every page hosted by that
        // parent read and write the same startTime and endTime.
        mViewModel = ViewModelProviders.of(getParentFragment()).get(DatePickerViewModel.class);
        END_YEAR = Calendar.getInstance().get(Calendar.YEAR);
        MONTH = Calendar.getInstance().get(Calendar.MONTH);
        DAY = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        return mRootView;
    }

    protected int getLayout() {
        return R.layout.date_pick_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: initView reads the lists from initDate and the yearItem, monthItem and
        // dayItem set by initSelectorTime, which also sizes the day list to the start month.
        initSelectorTime();
        initDate();
        initView();
    }

    protected abstract void initView();

    private void initDate() {
        yearList = new ArrayList<>();
        monthList = new ArrayList<>(12);
        dayList = new ArrayList<>();

        // END_YEAR is the current year and the bound is inclusive, so when END_YEAR is START_YEAR
        // + 5 the list has six entries.
        for (int year = START_YEAR; year <= END_YEAR; year++) {
            yearList.add(String.valueOf(year));
        }

        for (int month = 1; month <= 12; month++) {
            monthList.add(String.valueOf(month));
        }

        // days has already been reset by initSelectorTime, so this list matches the selected
        // month, which is not necessarily the current one.
        for (int day = 1; day <= days; day++) {
            dayList.add(String.valueOf(day));
        }
    }

    protected void initSelectorTime() {
        if (!TextUtils.isEmpty(mViewModel.startTime.getValue())) {
            // Expects numeric year, month and day parts joined by dashes. A padded part such as 03
            // parses to 3.
            String[] split = mViewModel.startTime.getValue().split("-");
            yearItem = Integer.valueOf(split[0]);
            monthItem = Integer.valueOf(split[1]);
            dayItem = Integer.valueOf(split[2]);
        } else {
            // With no start time, today is selected. MONTH + 1 turns Calendar's 0-based month into
            // the 1-based form used here.
            yearItem = END_YEAR;
            monthItem = MONTH + 1;
            dayItem = DAY;
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar takes a 0-based month, and the day is fixed at 1 so that getActualMaximum
        // returns the month's length; a non-leap February gives 28.
        calendar.set(yearItem, monthItem - 1, 1);
        days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        String startTime = mViewModel.startTime.getValue();
        String endTime = mViewModel.endTime.getValue();
        // Empty times default to a range from the first of the selected month to today's day
        // number; for example, month 5 with DAY 17 gives y-5-1 and y-5-17. Unlike the %02d strings
        // the subclasses write, these are not padded.
        if (TextUtils.isEmpty(startTime)) {
            startTime = yearItem + "-" + monthItem + "-" + 1;
            mViewModel.startTime.setValue(startTime);
        }
        if (TextUtils.isEmpty(endTime)) {
            endTime = yearItem + "-" + monthItem + "-" + DAY; //endTime 可能为 ""
            mViewModel.endTime.setValue(endTime);
        }
    }

    public abstract String getTitle();

    /**
     * Each wheel gets width 0 and weight 1, so all wheels added to mLinearLayout share its width
     * equally. initView must set mLinearLayout before calling this. position is the wheel's
     * starting index into its data.
     */
    protected LoopView createLoopView(int position) {
        LoopView loopView = new LoopView(getContext());

        loopView.setCenterTextColor(Color.WHITE);
        loopView.setPositon(position);
        loopView.setTextSize(20);
        loopView.setCanLoop(false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        loopView.setLayoutParams(layoutParams);

        mLinearLayout.addView(loopView);

        return loopView;
    }

}
