/*
 * Centred dialog with one text field and cancel and confirm buttons. The setters configure the
 * field directly. Either button dismisses; confirm first passes the trimmed text to the listener.
 */
package com.example.dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.dialog.base.BaseDialog;
import com.example.dialog.base.BaseDialogFragment;

/**
 * Asks for one line of text; the old content stands in the field, a hint may tell what to write,
 * and confirm hands the text on.
 */
public class InputDialog {

    public interface OnListener {
        void onConfirm(Dialog dialog, String content);
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> implements View.OnClickListener {
        /**
         * The field whose hint, text and input type the setters change.
         */
        private final EditText mContentView;
        private final TextView mCancelView;
        private final TextView mConfirmView;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_input);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);
            mContentView = findViewById(R.id.dialog_input_content);
            mCancelView = findViewById(R.id.dialog_input_cancel);
            mConfirmView = findViewById(R.id.dialog_input_confirm);
            // Plain text by default; setInputType replaces this value.
            mContentView.setInputType(InputType.TYPE_CLASS_TEXT);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        /**
         * The hint shown while the field is empty.
         */
        public Builder setHint(CharSequence hint) {
            mContentView.setHint(hint);
            return this;
        }

        /**
         * Prefills the field; a null content leaves it empty.
         */
        public Builder setOldContent(CharSequence content) {
            mContentView.setText(content);
            // Moves the cursor to the end of the old text, so typing continues after it; a null
            // content skips this.
            if (content != null) {
                mContentView.setSelection(mContentView.getText().length());
            }
            return this;
        }

        /**
         * One of InputType's values, e.g. TYPE_CLASS_NUMBER for digits only.
         */
        public Builder setInputType(int inputType) {
            mContentView.setInputType(inputType);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Cancel, and confirm without a listener, only dismiss. Surrounding spaces are
            // trimmed, so "  ab " is reported as "ab" and an all-space entry as "".
            if (v == mConfirmView && mListener != null) {
                mListener.onConfirm(getDialog(), mContentView.getText().toString().trim());
            }
            dismiss();
        }
    }
}
