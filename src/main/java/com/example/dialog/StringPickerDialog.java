/*
 * Shows one wheel over a list of strings supplied by the caller, on the AbsLooperDialog base. It
 * reports the chosen position, not the string, to an optional listener. Confirm and cancel both
 * notify the listener when one is set, then dismiss.
 */
package com.example.dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.example.dialog.widget.LoopView;

import java.util.List;

public class StringPickerDialog extends AbsLooperDialog {

    public interface OnListener {
        void onSelected(Dialog dialog, int position);

        void onCancel(Dialog dialog);
    }

    public static final class Builder extends AbsLooperDialog.Builder<Builder> implements LoopView.LoopScrollListener {
        private LoopView loopView;
        private List<String> mData;
        private OnListener mListener;

        public Builder(FragmentActivity activity, List<String> data) {
            super(activity);
            mData = data;

            loopView = createLoopView();
            // The picker starts with the list given to the constructor.
            loopView.setData(mData);
            loopView.setLoopListener(this);
        }

        @Override
        public void onItemSelect(LoopView loopView, int position) {
            // 啥都不干
        }

        @Override
        protected void onConfirm() {
            if(mListener != null) {
                // The position refers to the list most recently given to the constructor or
                // setData; the caller looks up the string itself.
                mListener.onSelected(getDialog(), loopView.getSelectedItem());
            }
            dismiss();
        }

        @Override
        protected void onCancel() {
            if(mListener != null) {
                mListener.onCancel(getDialog());
            }
            dismiss();
        }

        /**
         * Replaces the wheel's contents after construction; this builder keeps the same list
         * reference it was given.
         */
        public Builder setData(List<String> data){
            this.mData = data;
            loopView.setData(mData);
            return this;
        }

        public Builder setListener(OnListener listener){
            this.mListener = listener;
            return this;
        }
    }
}
