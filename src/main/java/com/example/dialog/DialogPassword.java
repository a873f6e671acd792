/*
 * Bottom-sheet password pad: a three-column grid of twelve keys. Index 9 clears, index 11 deletes
 * and the rest append their digit. Each key press edits mPassword and redraws the six dots; at six
 * digits the pad reports the password and dismisses. The cancel text reports a cancel instead.
 */
package com.example.dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dialog.adapter.KeyboardAdapter;
import com.example.dialog.base.BaseDialog;
import com.example.dialog.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Takes a numeric password on its own keypad: the digits show as dots, the key at the bottom
 * right deletes, the bottom left one clears; the sixth digit completes the password.
 */
public class DialogPassword {

    public interface OnListener {
        void onCompleted(Dialog dialog, String content);

        void onCancel(Dialog dialog);
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener, KeyboardAdapter.OnItemClickListener {
        private static final int LENGTH = 6;
        private static final int KEY_CLEAR = 9;
        private static final int KEY_DELETE = 11;
        /**
         * Grid order is 1-2-3, 4-5-6, 7-8-9, then the clear label, 0 and a blank delete key,
         * matching KEY_CLEAR and KEY_DELETE by index.
         */
        private final List<String> mKeys = new ArrayList<>(Arrays.asList(
                "1", "2", "3", "4", "5", "6", "7", "8", "9", "清空", "0", ""));
        /**
         * Digits typed so far, never more than LENGTH.
         */
        private final StringBuilder mPassword = new StringBuilder();
        private final TextView mPasswordView;
        private final TextView mCancelView;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_password);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPasswordView = findViewById(R.id.dialog_pwd_view);
            mCancelView = findViewById(R.id.dialog_pwd_cancel);
            mCancelView.setOnClickListener(this);
            RecyclerView keyboard = findViewById(R.id.dialog_pwd_keyboard);
            keyboard.setLayoutManager(new GridLayoutManager(getContext(), 3));
            KeyboardAdapter adapter = new KeyboardAdapter(getContext());
            adapter.setData(mKeys);
            adapter.setOnItemClickListener(this);
            keyboard.setAdapter(adapter);
            // Draws six empty dots before any key is pressed.
            showPassword();
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onItemClick(View v, int position) {
            // A negative position is dropped.
            if (position < 0) {
                return;
            }
            if (position == KEY_DELETE) {
                if (mPassword.length() > 0) {
                    mPassword.deleteCharAt(mPassword.length() - 1);
                }
            } else if (position == KEY_CLEAR) {
                mPassword.setLength(0);
            } else if (mPassword.length() < LENGTH) {
                mPassword.append(mKeys.get(position));
            }
            showPassword();
            // Checked after every key, so the sixth digit completes at once; delete and clear
            // never bring the length up to six.
            if (mPassword.length() == LENGTH) {
                if (mListener != null) {
                    mListener.onCompleted(getDialog(), mPassword.toString());
                }
                dismiss();
            }
        }

        private void showPassword() {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < LENGTH; i++) {
                // One filled dot per digit entered and a hollow one for the rest, so two digits
                // show "●●○○○○".
                dots.append(i < mPassword.length() ? '●' : '○');
            }
            mPasswordView.setText(dots);
        }

        /**
         * Only the cancel text is wired to this listener, so any click here is a cancel.
         */
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
            dismiss();
        }
    }
}
