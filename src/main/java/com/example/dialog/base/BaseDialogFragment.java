package com.example.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Shows the content a Builder made in a BaseDialog, with the gravity, size and animation the
 * Builder chose.
 */
public class BaseDialogFragment extends DialogFragment {

    private Builder<?> mBuilder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BaseDialog dialog = new BaseDialog(getActivity());
        dialog.setContentView(mBuilder.mContentView);
        Window window = dialog.getWindow();
        window.setGravity(mBuilder.mGravity);
        window.setWindowAnimations(mBuilder.mAnimStyle);
        window.setLayout(mBuilder.mWidth, mBuilder.mHeight);
        return dialog;
    }

    /**
     * Builds the dialog's content at once, so that subclasses can look up its views in their
     * constructors; show() then puts it on screen.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {
        private final FragmentActivity mActivity;
        private View mContentView;
        private int mGravity = Gravity.CENTER;
        private int mAnimStyle;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private BaseDialogFragment mDialogFragment;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        public B setContentView(int layoutId) {
            mContentView = LayoutInflater.from(mActivity).inflate(layoutId, null);
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        /**
         * One of BaseDialog.AnimStyle.
         */
        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return (B) this;
        }

        public B setWidth(int width) {
            mWidth = width;
            return (B) this;
        }

        public B setHeight(int height) {
            mHeight = height;
            return (B) this;
        }

        public <V extends View> V findViewById(int id) {
            return mContentView.findViewById(id);
        }

        /**
         * The context of the content view, so that views made in code take the theme its layout
         * gives; the activity before setContentView.
         */
        public Context getContext() {
            return mContentView == null ? mActivity : mContentView.getContext();
        }

        public Resources getResources() {
            return mActivity.getResources();
        }

        /**
         * The dialog on screen, or null before show().
         */
        public Dialog getDialog() {
            return mDialogFragment == null ? null : mDialogFragment.getDialog();
        }

        public BaseDialogFragment show() {
            mDialogFragment = new BaseDialogFragment();
            mDialogFragment.mBuilder = this;
            mDialogFragment.show(mActivity.getSupportFragmentManager(), getClass().getName());
            return mDialogFragment;
        }

        public void dismiss() {
            if (mDialogFragment != null) {
                mDialogFragment.dismiss();
            }
        }
    }
}
