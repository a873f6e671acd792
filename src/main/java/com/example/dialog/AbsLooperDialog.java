/*
 * Shared shell for the wheel pickers. Its Builder inflates the picker layout, centres it with the
 * grow-in animation, and sends the cancel and confirm clicks to the abstract onCancel and
 * onConfirm. Subclasses call createLoopView once per wheel in their constructors and fill the
 * wheels. On confirm they read the selected positions and dismiss.
 */
package com.example.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dialog.base.BaseDialog;
import com.example.dialog.base.BaseDialogFragment;
import com.example.dialog.widget.LoopView;

/**
 * Base of the wheel picker dialogs: a title, cancel and confirm, and a row that subclasses fill
 * with wheels through createLoopView().
 */
public abstract class AbsLooperDialog {

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder> extends BaseDialogFragment.Builder<B>
            implements View.OnClickListener {
        protected LinearLayout mLinearLayout;
        private TextView mTitleView;
        private TextView mCancelView;
        private TextView mConfirmView;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_picker_fr);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);
            mTitleView = findViewById(R.id.picker_title_first);
            mCancelView = findViewById(R.id.picker_cancel);
            mConfirmView = findViewById(R.id.picker_confirm);
            mLinearLayout = findViewById(R.id.picker_loop);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        public B setTitle(String title) {
            mTitleView.setText(title);
            return (B) this;
        }

        /**
         * Adds a wheel to the row; the wheels share the row's width equally.
         */
        protected LoopView createLoopView() {
            // Each wheel starts with white middle text and 20sp text, so its rows are twice that
            // high. Looping is off, so scrolling stops at the first and last items.
            LoopView loopView = new LoopView(getContext());
            loopView.setCenterTextColor(0xFFFFFFFF);
            loopView.setTextSize(20f);
            loopView.setCanLoop(false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            loopView.setLayoutParams(params);
            // The wheel is appended at the end of the row, so the first call makes the leftmost
            // wheel.
            mLinearLayout.addView(loopView);
            return loopView;
        }

        @Override
        public void onClick(View v) {
            // Clicks are told apart by view identity; the constructor wires only the two buttons
            // to this listener.
            if (v == mConfirmView) {
                onConfirm();
            } else if (v == mCancelView) {
                onCancel();
            }
        }

        /**
         * Called on the confirm button; implementations report the wheels' values and dismiss the
         * dialog themselves.
         */
        protected abstract void onConfirm();

        protected abstract void onCancel();
    }
}
