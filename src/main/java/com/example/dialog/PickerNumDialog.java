/*
 * Shows a centered dialog with one non-looping wheel of the numbers 1 to a maximum (8 unless
 * changed), two title lines and confirm/cancel buttons. The Builder inflates the layout and builds
 * the wheel in its constructor, so setters such as setMax and setMainTitle work on views that
 * already exist and can be chained in any order. A click on either button notifies the OnListener
 * and then dismisses the dialog. On confirm it reports the wheel's selected position plus one.
 */
package com.example.dialog;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dialog.base.BaseDialog;
import com.example.dialog.base.BaseDialogFragment;
import com.example.dialog.widget.LoopView;

import java.util.ArrayList;

public class PickerNumDialog {

    public interface OnListener {
        void onSelected(int num);

        void onCancel();
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> implements View.OnClickListener {
        private TextView mTitleFirst;
        private TextView mTitleSecond;
        private TextView mConfirmView;
        private TextView mCancelView;
        private LoopView mPickerView;
        private LinearLayout mLinearLayout;
        private OnListener mOnListener;
        /**
         * Default number of choices; the wheel shows "1" through this value.
         */
        private int mMaxItem = 8;
        private String mMainTitle;
        private String mSubTitle;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_picker_fr);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);
            // initView has to run after setContentView, because every findViewById in it looks in
            // that layout.
            initView();
        }

        private void initView() {
            this.mTitleFirst = findViewById(R.id.picker_title_first);
            this.mTitleSecond = findViewById(R.id.picker_title_second);
            this.mConfirmView = findViewById(R.id.picker_confirm);
            this.mCancelView = findViewById(R.id.picker_cancel);
            this.mLinearLayout = findViewById(R.id.picker_loop);

            // createLoopView adds the wheel to mLinearLayout, so the container lookup above must
            // come first.
            this.mPickerView = createLoopView();
            ArrayList<String> stringArrayList = new ArrayList<>();
            for (int i = 1; i <= mMaxItem; i++) {
                stringArrayList.add(i + "");
            }
            mPickerView.setData(stringArrayList);
            mPickerView.setInitPosition(1);

            if (!TextUtils.isEmpty(mMainTitle)) {
                mTitleFirst.setText(mMainTitle);
            }

            if (!TextUtils.isEmpty(mSubTitle)) {
                mTitleSecond.setText(mSubTitle);
            }

            this.mCancelView.setOnClickListener(this);
            this.mConfirmView.setOnClickListener(this);
        }

        public Builder setMainTitle(String mainTitle) {
            this.mMainTitle = mainTitle;
            if (!TextUtils.isEmpty(mainTitle)) {
                mTitleFirst.setText(mainTitle);
            }
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.mSubTitle = subTitle;
            if (!TextUtils.isEmpty(subTitle)) {
                mTitleSecond.setText(subTitle);
            }
            return this;
        }

        public Builder setOnListener(OnListener onListener) {
            this.mOnListener = onListener;
            return this;
        }

        /**
         * Replaces the wheel's whole list, e.g. setMax(3) gives "1","2","3"; a max of zero or less
         * adds nothing and leaves the wheel with an empty list.
         */
        public Builder setMax(int max) {
            this.mMaxItem = max;
            ArrayList<String> stringArrayList = new ArrayList<>();
            for (int i = 1; i <= mMaxItem; i++) {
                stringArrayList.add(i + "");
            }
            mPickerView.setData(stringArrayList);
            return this;
        }

        private LoopView createLoopView() {
            LoopView loopView = new LoopView(getContext());
            loopView.setCenterTextColor(0xFFFFFFFF);
            loopView.setTextSize(20f);
            loopView.setCanLoop(false);
            // Zero width with weight 1 lets the wheel take all remaining width in the horizontal
            // container.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            loopView.setLayoutParams(params);
            mLinearLayout.addView(loopView);
            return loopView;
        }

        @Override
        public void onClick(View v) {
            if (v == mConfirmView) {
                // Items run "1".."max" in order, so position 0 maps to 1 and the reported number
                // matches the label shown, e.g. the third item reports 3.
                mOnListener.onSelected(mPickerView.getSelectedItem() + 1);
            } else if (v == mCancelView) {
                mOnListener.onCancel();
            }
            // Runs for both buttons, after the listener has been called.
            dismiss();
        }
    }
}
