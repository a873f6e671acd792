/*
 * Bottom-sheet date picker built as a DialogFragment, with one tab per page type the builder asks
 * for. The Builder hands itself over on show(). onCreate copies its start and end into a view
 * model scoped to this dialog. onCreateView makes the tabs, and onViewCreated puts the first tab's
 * page into the container. Each tab click swaps the page and records its type. Confirm reports the
 * view model's start and end with that type, and both buttons dismiss.
 */
package com.example.dialog;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dialog.base.BaseDateFragment;
import com.example.dialog.base.BaseDialog;
import com.example.dialog.fragment.PickDateFragment;
import com.example.dialog.fragment.PickDayFragment;
import com.example.dialog.fragment.PickMonthFragment;
import com.example.dialog.fragment.PickYearFragment;
import com.example.dialog.viewmodel.DatePickerViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a period from the bottom edge, on pages for a day, a month, a year or a free range; the
 * dialog type says which pages show (TYPE_* ORed, all by default). Confirm reports the start and
 * end ("y-m-d") that the pages share and the TYPE_* of the page on screen.
 */
public class DatePickerDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Each type is its own bit (1, 16, 256, 4096), so types can be ORed and tested with &;
     * TYPE_ALL is 0x1111.
     */
    public static final int TYPE_DAY = 0x1;
    public static final int TYPE_MONTH = 0x10;
    public static final int TYPE_YEAR = 0x100;
    public static final int TYPE_RANGE = 0x1000;
    public static final int TYPE_ALL = TYPE_DAY | TYPE_MONTH | TYPE_YEAR | TYPE_RANGE;

    public interface OnListener {
        void onSelected(String start, String end, int type);

        void onCancel();
    }

    /**
     * Set only by Builder.show and not saved with the fragment, so it is null when the system
     * recreates the dialog.
     */
    private Builder mBuilder;
    private DatePickerViewModel mViewModel;
    private final List<Integer> mTypes = new ArrayList<>();
    private final List<TextView> mTabs = new ArrayList<>();
    /**
     * The type of the page on screen; showPage sets it and confirm reports it.
     */
    private int mCurrentType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.popupDialog);
        mViewModel = ViewModelProviders.of(this).get(DatePickerViewModel.class);
        if (mBuilder == null) {
            // Recreated by the system without its builder: nothing to report to.
            dismissAllowingStateLoss();
            return;
        }
        // Seeds the start and end from the builder; confirm later reads them back from the view
        // model.
        mViewModel.startTime.setValue(mBuilder.mStart);
        mViewModel.endTime.setValue(mBuilder.mEnd);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_date_picker, container, false);
        LinearLayout tabs = root.findViewById(R.id.date_picker_tabs);
        // Without a builder every tab is built; onCreate has already asked for dismissal in that
        // case.
        int dialogType = mBuilder == null ? TYPE_ALL : mBuilder.mDialogType;
        // The order is fixed, so tabs always run day, month, year, range. For TYPE_DAY |
        // TYPE_RANGE (0x1001), only the day and range tabs appear.
        for (int type : new int[]{TYPE_DAY, TYPE_MONTH, TYPE_YEAR, TYPE_RANGE}) {
            if ((dialogType & type) == 0) {
                continue;
            }
            TextView tab = new TextView(getContext());
            // A fresh page is made just to read its title; it is never added.
            tab.setText(newPage(type).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            // Converts 12dp to pixels with the screen density, e.g. 36px at density 3.
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, pad, pad, pad);
            // The tag carries the type, which both showPage's highlighting and onClick's tab test
            // read.
            tab.setTag(type);
            tab.setOnClickListener(this);
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mTypes.add(type);
            mTabs.add(tab);
        }
        root.findViewById(R.id.date_picker_cancel).setOnClickListener(this);
        root.findViewById(R.id.date_picker_confirm).setOnClickListener(this);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pages go into the container once this dialog's view stands.
        if (savedInstanceState == null && !mTypes.isEmpty()) {
            showPage(mTypes.get(0));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, once the dialog and its window exist: full width, at the bottom,
        // sliding up.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(BaseDialog.AnimStyle.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * TYPE_RANGE and any other value fall to the default, the free-range page.
     */
    private static BaseDateFragment newPage(int type) {
        switch (type) {
            case TYPE_DAY:
                return new PickDayFragment();
            case TYPE_MONTH:
                return new PickMonthFragment();
            case TYPE_YEAR:
                return new PickYearFragment();
            default:
                return new PickDateFragment();
        }
    }

    private void showPage(int type) {
        mCurrentType = type;
        for (TextView tab : mTabs) {
            // The chosen tab is highlighted and every other tab turns white.
            tab.setTextColor((Integer) tab.getTag() == type ? Color.parseColor("#F1AF21") : Color.WHITE);
        }
        // replace drops the previous page, so the container holds one page; the commit runs
        // asynchronously.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.date_picker_container, newPage(type))
                .commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.date_picker_confirm) {
            if (mBuilder.mListener != null) {
                mBuilder.mListener.onSelected(mViewModel.startTime.getValue(), mViewModel.endTime.getValue(), mCurrentType);
            }
            dismiss();
        } else if (id == R.id.date_picker_cancel) {
            if (mBuilder.mListener != null) {
                mBuilder.mListener.onCancel();
            }
            dismiss();
        } else if (v.getTag() instanceof Integer) {
            showPage((Integer) v.getTag());
        }
    }

    public static final class Builder {
        private final FragmentActivity mActivity;
        private String mStart;
        private String mEnd;
        private int mDialogType = TYPE_ALL;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        /**
         * The start the pages open on, "y-m-d"; empty lets the pages choose today's month.
         */
        public Builder setStart(String start) {
            mStart = start;
            return this;
        }

        public Builder setEnd(String end) {
            mEnd = end;
            return this;
        }

        /**
         * The pages to show, TYPE_* ORed.
         */
        public Builder setDialogType(int dialogType) {
            mDialogType = dialogType;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        public DatePickerDialog show() {
            DatePickerDialog dialog = new DatePickerDialog();
            dialog.mBuilder = this;
            // The builder is passed through a field, not through arguments; the class name serves
            // as the fragment tag.
            dialog.show(mActivity.getSupportFragmentManager(), DatePickerDialog.class.getName());
            return dialog;
        }
    }
}
