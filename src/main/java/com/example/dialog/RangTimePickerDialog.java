/*
 * Shows a dialog for choosing a time range as start hour:minute "至" end hour:minute, using four
 * wheels on the AbsLooperDialog base. The constructor fills the hour (00–23) and minute (00–59)
 * lists, then appends wheels and separator labels to the base's container from left to right. The
 * order of those calls fixes the on-screen layout. On confirm the dialog is dismissed first; then,
 * if a listener is set, the four selected positions become two "HH:mm" strings. Cancel only
 * dismisses.
 */
package com.example.dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dialog.widget.LoopView;

import java.util.ArrayList;
import java.util.List;

public class RangTimePickerDialog extends AbsLooperDialog {

    public interface OnListener {
        void onSelected(Dialog dialog, String startTime, String endTime);
    }

    public static final class Builder extends AbsLooperDialog.Builder<Builder> implements LoopView.LoopScrollListener {
        private LoopView startHour;
        private LoopView startMin;
        private LoopView endHour;
        private LoopView endMin;
        private List<String> mHours;
        private List<String> mMinute;
        private OnListener mListener;
        private TextView textView;

        public Builder(FragmentActivity activity) {
            super(activity);

            // The lists must exist before the setData calls at the end of the constructor.
            initData();

            // Each helper appends its view to the end of the container, so the order of these
            // calls is the left-to-right order of the row.
            startHour = createLoopView();// 小时
            creatTextView1();// :
            startMin = createLoopView();
            textView = creatTextView();// 至
            endHour = createLoopView();
            creatTextView1();// :
            endMin = createLoopView();

            startHour.setData(mHours);
            startMin.setData(mMinute);
            endHour.setData(mHours);
            endMin.setData(mMinute);
        }

        private void initData() {
            mHours = new ArrayList<>();
            mMinute = new ArrayList<>();
            String tempStr;

            // Labels are zero-padded, e.g. 7 becomes "07", so each position in a list equals the
            // number it shows.
            for (int i = 0; i < 24; i++) {
                tempStr = String.format("%02d", i);
                mHours.add(tempStr);
            }
            for (int i = 0; i < 60; i++) {
                tempStr = String.format("%02d", i);
                mMinute.add(tempStr);
            }
        }

        private TextView creatTextView() {
            TextView textView = new TextView(getContext());
            textView.setText("至");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            textView.setGravity(Gravity.CENTER);
            // Zero width with weight 1 lets the "至" label share spare width with the wheels, while
            // the ":" labels take only their text width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            params.gravity = Gravity.CENTER_VERTICAL;
            textView.setLayoutParams(params);
            mLinearLayout.addView(textView);
            return textView;
        }

        private TextView creatTextView1() {
            TextView textView = new TextView(getContext());
            textView.setText(":");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            textView.setLayoutParams(params);
            mLinearLayout.addView(textView);
            return textView;
        }

        @Override
        public void onItemSelect(LoopView loopView, int position) {
            // 暂不处理
        }

        public Builder setListener(OnListener listener) {
            this.mListener = listener;
            return this;
        }

        @Override
        protected void onConfirm() {
            // Dismissal comes before the listener check, so the dialog closes even when no
            // listener is set.
            dismiss();

            if (mListener == null) {
                return;
            }

            String startTime;
            String endTime;

            // The selected positions are formatted as numbers; because both lists start at 00 with
            // no gaps, hour position 9 and minute position 5 give "09:05".
            startTime = String.format("%02d:%02d", startHour.getSelectedItem(), startMin.getSelectedItem());
            endTime = String.format("%02d:%02d", endHour.getSelectedItem(), endMin.getSelectedItem());

            mListener.onSelected(getDialog(), startTime, endTime);
        }

        @Override
        protected void onCancel() {
            dismiss();
        }
    }
}
