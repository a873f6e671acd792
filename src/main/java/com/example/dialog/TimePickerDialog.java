/*
 * Two-wheel time picker on the base looper dialog, with 24 hour entries and 60 minute entries. The
 * wheels open on the current time, and setOldTime may move them. Confirm formats the two positions
 * as "HH:mm"; cancel only dismisses.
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
 * Picks a time of day with hour and minute wheels, reported as "HH:mm"; the wheels start on the
 * old time or on now.
 */
public class TimePickerDialog extends AbsLooperDialog {

    public interface OnListener {
        void onSelected(Dialog dialog, String time);
    }

    public static final class Builder extends AbsLooperDialog.Builder<Builder> implements LoopView.LoopScrollListener {
        private final LoopView mHourView;
        private final LoopView mMinuteView;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            List<String> hours = new ArrayList<>();
            List<String> minutes = new ArrayList<>();
            // Entry i shows i as two digits, so an index is the hour or minute itself.
            for (int i = 0; i < 24; i++) {
                hours.add(String.format("%02d", i));
            }
            for (int i = 0; i < 60; i++) {
                minutes.add(String.format("%02d", i));
            }
            mHourView = createLoopView();
            mMinuteView = createLoopView();
            mHourView.setData(hours);
            mMinuteView.setData(minutes);
            Calendar now = Calendar.getInstance();
            // HOUR_OF_DAY runs 0 to 23, matching the hour wheel's positions directly.
            mHourView.setInitPosition(now.get(Calendar.HOUR_OF_DAY));
            mMinuteView.setInitPosition(now.get(Calendar.MINUTE));
        }

        /**
         * "H:mm" or "HH:mm"; null, empty or unreadable keeps now.
         */
        public Builder setOldTime(String time) {
            if (TextUtils.isEmpty(time)) {
                return this;
            }
            // "9:05" splits into 9 and 5. A missing colon throws an index error and letters throw
            // a number error; the catch below takes both.
            String[] parts = time.trim().split(":");
            try {
                int hour = Integer.parseInt(parts[0]);
                int minute = Integer.parseInt(parts[1]);
                // Out-of-range values such as "24:00" leave the wheels where they were.
                if (hour >= 0 && hour < 24 && minute >= 0 && minute < 60) {
                    mHourView.setInitPosition(hour);
                    mMinuteView.setInitPosition(minute);
                }
            } catch (RuntimeException e) {
                // keeps now
            }
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Hour and minute do not depend on each other, so nothing is refilled here.
         */
        @Override
        public void onItemSelect(LoopView loopView, int position) {
        }

        @Override
        protected void onConfirm() {
            if (mListener != null) {
                // Hour 9 and minute 5 give "09:05".
                mListener.onSelected(getDialog(), String.format("%02d:%02d",
                        mHourView.getSelectedItem(), mMinuteView.getSelectedItem()));
            }
            dismiss();
        }

        /**
         * Cancel tells no listener; OnListener has no cancel callback.
         */
        @Override
        protected void onCancel() {
            dismiss();
        }
    }
}
