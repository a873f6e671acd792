/*
 * Shows a list of strings as a one-column picker that appends a suffix to each non-empty entry and
 * draws the selected index larger and in blue. Empty strings show as blank rows, and
 * getSelectedContent maps a blank selection onto a non-empty entry near the matching end. The
 * selection is set by index, from the constructor or setSelectedPos, and setSource resets it to 1.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;

import java.util.List;

public class SelectDateAdapter extends RecyclerView.Adapter<SelectDateAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mSource;
    /**
     * The initial 1 is always replaced by the constructor argument.
     */
    private int mSelectedPos = 1;
    private String mEndStr;

    public SelectDateAdapter(Context context, List<String> source, int currentStartPos,String endStr) {
        mContext = context;
        mSource = source;
        mEndStr=endStr;
        mSelectedPos=currentStartPos;
    }

    public void setSource(List<String> source) {
        mSource = source;
        mSelectedPos = 1;
        notifyDataSetChanged();
    }

    public void setSelectedPos(int selectedPos) {
        mSelectedPos = selectedPos;
        notifyDataSetChanged();
    }

    /**
     * If the selected entry is empty, takes index 2 when the selection is in the first half, or
     * else index size-3. With 10 entries: selecting 0 gives 10-0=10 > 5, so index 2; selecting 9
     * gives 1, not > 5, so index 7.
     */
    public String getSelectedContent() {
        String result = mSource.get(mSelectedPos);
        if (result.isEmpty()) {
            if (mSource.size() - mSelectedPos > mSource.size() / 2) {
               result = mSource.get(2);
            } else {
                result = mSource.get(mSource.size() - 3);
            }
        }
        return result;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            String s = mSource.get(position);
            // Blank entries get no suffix so they stay empty.
            if (!s.isEmpty()) s=s+mEndStr;
            holder.mDateNum.setText(s);
            // Both color and size are set on every bind because recycled holders keep the last
            // styling. The selected row gets 14sp blue and all others 13sp half_black.
            if (position == mSelectedPos) {
                holder.mDateNum.setTextColor(mContext.getResources().getColor(R.color.blue));
                holder.mDateNum.setTextSize(14.0f);
            } else {
                holder.mDateNum.setTextColor(mContext.getResources().getColor(R.color.half_black));
                holder.mDateNum.setTextSize(13.0f);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mSource.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mDateNum;

        private ViewHolder(View itemView) {
            super(itemView);
            mDateNum = itemView.findViewById(R.id.item_text_tv);
        }
    }
}
