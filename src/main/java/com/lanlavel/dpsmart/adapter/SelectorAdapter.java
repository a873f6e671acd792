/*
 * Shows a list of strings through BaseAdapter's holder helpers, styling the last entry apart from
 * the rest.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.view.View;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.view.BaseViewHolder;

import java.util.List;

public class SelectorAdapter extends BaseAdapter<String> {

    private Context mContext;

    public SelectorAdapter(Context context, List<String> data) {
        super(data);
        mContext = context;
    }

    @Override
    protected void cover(BaseViewHolder holder, String item, int position) {
        // The last item hides its next view and uses gray text, while every earlier item shows the
        // next view in blue. With 3 items, positions 0 and 1 are blue and position 2 is gray.
        holder.setText(R.id.selector_name, item).setVisibility(R.id.next, position == (getItemCount() - 1) ? View.GONE : View.VISIBLE).setTextColor(R.id.selector_name, mContext.getResources().getColor(position == (getItemCount() - 1) ? R.color.gray : R.color.blue));
    }

    @Override
    protected int getItemResId() {
        return R.layout.item_selector_list;
    }
}
