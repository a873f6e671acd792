/*
 * Bottom-sheet menu whose rows are built in code from a list of strings, above a fixed cancel
 * text. Each row carries its list index as a tag. A click reports either that index or a cancel,
 * then dismisses.
 */
package com.example.dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dialog.base.BaseDialog;
import com.example.dialog.base.BaseDialogFragment;

import java.util.List;

/**
 * A menu from the bottom edge: one row per entry of the list, and cancel; a row reports its
 * index.
 */
public class MenuDialog {

    public interface OnListener {
        void onSelected(Dialog dialog, int position);

        void onCancel(Dialog dialog);
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> implements View.OnClickListener {
        private final LinearLayout mListView;
        private final TextView mCancelView;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_menu);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            // Spans the full screen width at the bottom.
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mListView = findViewById(R.id.dialog_menu_list);
            mCancelView = findViewById(R.id.dialog_menu_cancel);
            mCancelView.setOnClickListener(this);
        }

        public Builder setList(List<String> list) {
            // Calling setList again replaces the rows rather than adding to them; an empty list
            // leaves only cancel.
            mListView.removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < list.size(); i++) {
                TextView item = new TextView(getContext());
                item.setText(list.get(i));
                // The tag holds the index that onClick reports, so the first row reports 0.
                item.setTag(i);
                item.setGravity(Gravity.CENTER);
                item.setTextSize(16);
                item.setTextColor(0xFF333333);
                // Converts 14dp to pixels, e.g. 42px at density 3.
                int pad = (int) (14 * density);
                item.setPadding(pad, pad, pad, pad);
                item.setOnClickListener(this);
                mListView.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return this;
        }

        public Builder setOnListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Without a listener, a click only dismisses.
            if (mListener != null) {
                if (v == mCancelView) {
                    mListener.onCancel(getDialog());
                } else {
                    // Any click that is not cancel comes from a row, since only rows and cancel
                    // use this listener.
                    mListener.onSelected(getDialog(), (Integer) v.getTag());
                }
            }
            dismiss();
        }
    }
}
