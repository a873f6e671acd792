/*
 * Shows a list of CheckList entries in a RecyclerView, one item_check_list row per entry, with the
 * item name, the score as a percentage and three counts. The list is held by reference: setList
 * swaps it and redraws every row, and getItemCount reads its current size, so the list must not be
 * null. A click listener set before rows are bound is attached to each row and reports the row's
 * layout position at the moment of the click.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.CheckList;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

import java.util.List;

public class CheckListAdapter extends RecyclerView.Adapter<CheckListAdapter.AlertViewHolder> {
	
	private Context mContext;
	private OnItemClickListener mOnItemClickListener;
	private List<CheckList> list;
	
	public CheckListAdapter(Context context, List<CheckList> list) {
		this.list = list;
		this.mContext = context;
	}
	
	public void setList(List<CheckList> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	
	@Override
	public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// No parent is passed, so the inflated row gets no layout parameters from the
		// RecyclerView.
		View view = View.inflate(mContext, R.layout.item_check_list, null);
		return new AlertViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(final AlertViewHolder holder, int position) {
		try {
			holder.tv_detail.setText(list.get(position).getItemName());
			// A score of 85 shows as "85%"; the counts below become text through string
			// concatenation, so 12 shows as "12".
			holder.tv_score.setText(list.get(position).getScore() + "%");
			holder.tv_storeCount_num.setText(list.get(position).getStoreCount() + "");
			holder.tv_itemCount_num.setText(list.get(position).getItemCount() + "");
			holder.tv_failCount_num.setText(list.get(position).getFailCount() + "");
			
			View itemView = holder.itemView;
			if (mOnItemClickListener != null) {
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position is read when the row is tapped, not captured at bind time,
						// so it matches the row's current place in the layout.
						int layoutPosition = holder.getLayoutPosition();
						mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
					}
				});
			}
		} catch (NullPointerException e) {
			// A NullPointerException, such as one from a null entry, is only printed; the rest of
			// the row, including its click listener, keeps whatever it had before.
			e.printStackTrace();
		}
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}
	
	@Override
	public int getItemCount() {
		return list.size();
	}
	
	public class AlertViewHolder extends RecyclerView.ViewHolder {
		
		@BindView(R.id.tv_detail)
		TextView tv_detail;
		@BindView(R.id.tv_score)
		TextView tv_score;
		@BindView(R.id.tv_storeCount_num)
		TextView tv_storeCount_num;
		@BindView(R.id.tv_itemCount_num)
		TextView tv_itemCount_num;
		@BindView(R.id.tv_failCount_num)
		TextView tv_failCount_num;
		
		public AlertViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
