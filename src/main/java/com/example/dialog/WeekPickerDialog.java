/*
 * Shows a centered dialog listing the seven weekdays as tappable rows in a RecyclerView, all
 * selected at first. Tapping a row updates that day's flag in mData and redraws only that row.
 * setOldPicker can preselect days from the strings "1" to "7". Either button dismisses the dialog,
 * and only confirm passes the selected days to the listener as a comma-separated string such as
 * "1,3,5".
 */
package com.example.dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.dialog.adapter.WeekPickerAdapter;
import com.example.dialog.base.BaseDialog;
import com.example.dialog.base.BaseDialogFragment;
import com.example.dialog.bean.WeekPickerBean;

import java.util.ArrayList;
import java.util.List;

public class WeekPickerDialog {

    public interface OnListener {
        void onConfirm(Dialog dialog, String strData);
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> implements View.OnClickListener {

        private TextView confirm;
        private TextView cancel;
        private RecyclerView recyclerView;
        private WeekPickerAdapter mAdapter;
        private List<WeekPickerBean> mData;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_week_picker);
            setGravity(Gravity.CENTER);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            // mData must be built before the adapter below is created from it.
            initData();

            confirm = findViewById(R.id.dialog_tv_confirm);
            cancel = findViewById(R.id.dialog_tv_cancel);
            recyclerView = findViewById(R.id.dialog_rv_week);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            // The adapter and this builder share the same list, so changes to mData's items appear
            // after a notify call.
            mAdapter = new WeekPickerAdapter(mData, getContext());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(mAdapter);

            mAdapter.setItemClickListener(new WeekPickerAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    // Updates the tapped item's flag through the no-argument setSelect, then
                    // redraws just that row rather than the whole list.
                    mData.get(position).setSelect();
                    mAdapter.notifyItemChanged(position);
                }
            });

            confirm.setOnClickListener(this);
            cancel.setOnClickListener(this);
        }

        public Builder setListener(OnListener listener){
            this.mListener = listener;
            return this;
        }

        public Builder setOldPicker(String[] oldData){
            // A null or empty array, or one whose first entry is empty, keeps the current
            // selection instead of clearing every day.
            if(null == oldData || oldData.length <= 0 || TextUtils.isEmpty(oldData[0])){
                return this;
            }

            // Day i is selected only when some entry equals its 1-based number as text, e.g.
            // {"2","7"} selects the second and seventh days and clears the rest; entries like "02"
            // or "8" match nothing.
            for(int i=0;i<mData.size();i++){
                mData.get(i).setSelect(false);
                for(String str : oldData){
                    if(String.valueOf((i+1)).equals(str)){
                        mData.get(i).setSelect(true);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
            return this;
        }

        /**
         * 一周按照1-7存储
         * */
        private void initData() {
            mData = new ArrayList<>();
            mData.add(new WeekPickerBean("周一", true));
            mData.add(new WeekPickerBean("周二", true));
            mData.add(new WeekPickerBean("周三", true));
            mData.add(new WeekPickerBean("周四", true));
            mData.add(new WeekPickerBean("周五", true));
            mData.add(new WeekPickerBean("周六", true));
            mData.add(new WeekPickerBean("周日", true));
        }

        /*获得完整数据*/
        private String getCompeleteData(){
            StringBuilder builder = new StringBuilder();
            for(int i=0;i<mData.size();i++ ){
                if(mData.get(i).isSelect()){
                    // Writes 1-based day numbers, the same format setOldPicker accepts, so a
                    // confirmed result can be split and passed back in.
                    builder.append(i+1);
                    builder.append(",");
                }
            }
            // Strips the trailing comma, e.g. "1,3," becomes "1,3"; with no day selected the index
            // is -1 and the result is an empty string.
            int index = builder.lastIndexOf(",");
            if(index >= 0) {
                builder.delete(index, index+1);
            }
            return builder.toString();
        }

        @Override
        public void onClick(View v) {
            // Dismissing first closes the dialog even without a listener; cancel reports nothing
            // to the listener.
            dismiss();
            if(null == mListener) return;
            if(v == confirm){
                mListener.onConfirm(getDialog(), getCompeleteData());
            }
        }
    }
}
