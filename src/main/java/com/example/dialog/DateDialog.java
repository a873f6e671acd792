/*
 * Builds a three-wheel date picker on the base looper dialog: years from 2000 to twenty years past
 * the current one, months 1 to 12, and a day wheel. The day wheel is rebuilt whenever the year or
 * month wheel settles. select and fillDays turn a date into wheel positions and size the day list
 * to the month. Confirm turns the positions back into numbers.
 */
package com.example.dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.example.dialog.widget.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picks one date with year, month and day wheels; the month is reported 1-based. The wheels
 * start on the old date ("y-m-d", padded or not) or on today.
 */
public class DateDialog extends AbsLooperDialog {

    public interface OnListener {
        void onSelected(Dialog dialog, int year, int month, int day);

        void onCancel(Dialog dialog);
    }

    public static final class Builder extends AbsLooperDialog.Builder<Builder> implements LoopView.LoopScrollListener {
        /**
         * Year wheel position 0 is this year, so a year's position is year minus START_YEAR; for
         * example, 2024 sits at 24.
         */
        private static final int START_YEAR = 2000;
        private final int endYear;
        private final LoopView mYearView;
        private final LoopView mMonthView;
        private final LoopView mDayView;
        private final List<String> mYears = new ArrayList<>();
        private final List<String> mMonths = new ArrayList<>();
        private final List<String> mDays = new ArrayList<>();
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            Calendar today = Calendar.getInstance();
            endYear = today.get(Calendar.YEAR) + 20;
            for (int year = START_YEAR; year <= endYear; year++) {
                mYears.add(year + "年");
            }
            for (int month = 1; month <= 12; month++) {
                mMonths.add(month + "月");
            }
            mYearView = createLoopView();
            mMonthView = createLoopView();
            mDayView = createLoopView();
            mYearView.setData(mYears);
            mMonthView.setData(mMonths);
            mYearView.setLoopListener(this);
            mMonthView.setLoopListener(this);
            // Opens on today; setOldDate may move the wheels afterwards.
            select(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        }

        /**
         * The date the wheels start on; null, empty or unreadable keeps today.
         */
        public Builder setOldDate(String date) {
            if (TextUtils.isEmpty(date)) {
                return this;
            }
            // Splits on dash, slash or space, so "2021/3/5" works too. Missing parts or non-digits
            // throw, and the catch leaves today in place.
            String[] parts = date.trim().split("[-/ ]");
            try {
                int year = Integer.parseInt(parts[0]);
                int month = Integer.parseInt(parts[1]);
                int day = Integer.parseInt(parts[2]);
                // Day has no upper check because fillDays clamps it. "2021-2-31" gives index 30,
                // February 2021 has 28 days, so the wheel lands on day 28.
                if (year >= START_YEAR && year <= endYear && month >= 1 && month <= 12 && day >= 1) {
                    select(year, month, day);
                }
            } catch (RuntimeException e) {
                // keeps today
            }
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Takes a 1-based month and day and sets them as 0-based wheel positions.
         */
        private void select(int year, int month, int day) {
            mYearView.setInitPosition(year - START_YEAR);
            mMonthView.setInitPosition(month - 1);
            fillDays(year, month, day - 1);
        }

        private void fillDays(int year, int month, int dayIndex) {
            Calendar calendar = Calendar.getInstance();
            // clear() drops the current time fields, so only year, month and day 1 count. Calendar
            // months are 0-based, hence month - 1.
            calendar.clear();
            calendar.set(year, month - 1, 1);
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            mDays.clear();
            for (int day = 1; day <= days; day++) {
                mDays.add(day + "日");
            }
            mDayView.setDataAndPosition(mDays, Math.min(dayIndex, days - 1));
        }

        /**
         * Only the year and month wheels get this listener, so scrolling the day wheel never
         * refills the day list.
         */
        @Override
        public void onItemSelect(LoopView loopView, int position) {
            // A month or year change keeps the day where the new month has it.
            fillDays(START_YEAR + mYearView.getSelectedItem(), mMonthView.getSelectedItem() + 1,
                    mDayView.getSelectedItem());
        }

        @Override
        protected void onConfirm() {
            if (mListener != null) {
                // Turns positions back into values: the year position plus START_YEAR, and the
                // month and day positions plus one.
                mListener.onSelected(getDialog(), START_YEAR + mYearView.getSelectedItem(),
                        mMonthView.getSelectedItem() + 1, mDayView.getSelectedItem() + 1);
            }
            dismiss();
        }

        @Override
        protected void onCancel() {
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
            dismiss();
        }
    }
}
