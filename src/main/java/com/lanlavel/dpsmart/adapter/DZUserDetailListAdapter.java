/*
 * Lists DDUserDetialList entries as item_dd_user_detial_list rows, the same row layout and entry
 * type as the DD adapter, but each name line pairs the store name with the user name. Scores and
 * three count pairs go from the entry's getters straight into setText. setList swaps the held list
 * and redraws all rows, and getItemCount uses that list's size, so it must not be null. The click
 * listener is attached after the try block, so it is set even when text binding fails.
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
import com.lanlavel.dpsmart.bean.DDUserDetialList;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

import java.util.List;

public class DZUserDetailListAdapter extends RecyclerView.Adapter<DZUserDetailListAdapter.AlertViewHolder> {
	
	private Context mContext;
	private OnItemClickListener mOnItemClickListener;
	private List<DDUserDetialList> list;
	
	public DZUserDetailListAdapter(Context context, List<DDUserDetialList> list) {
		this.list = list;
		this.mContext = context;
	}
	
	public void setList(List<DDUserDetialList> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	
	@Override
	public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With no parent given, the inflated row receives no layout parameters from the
		// RecyclerView.
		View view = View.inflate(mContext, R.layout.item_dd_user_detial_list, null);
		return new AlertViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(final AlertViewHolder holder, int position) {
		try {
			// The store name and user name are joined by a hyphen, so store S1 and user U1 show as
			// "S1-U1".
			holder.tv_userName.setText(list.get(position).getStoreName() + "-" + list.get(position).getUserName());
			// getScore feeds both the header score view and the first score column with the same
			// value.
			holder.tv_score_nums.setText(list.get(position).getScore());
			holder.tv_score_num.setText(list.get(position).getScore());
			holder.tv_score_num1.setText(list.get(position).getScore1());
			holder.tv_checkStoreCount_num.setText(list.get(position).getCheckStoreCount());
			holder.tv_checkStoreCount_num1.setText(list.get(position).getCheckStoreCount1());
			holder.tv_storeCount_num.setText(list.get(position).getStoreCount());
			holder.tv_storeCount_num1.setText(list.get(position).getStoreCount1());
			holder.tv_eventCount_num.setText(list.get(position).getEventCount());
			holder.tv_eventCount_num1.setText(list.get(position).getEventCount1());
		} catch (NullPointerException e) {
			// Only a NullPointerException is caught; it halts the remaining text assignments,
			// leaving later views of a recycled row with their previous text.
			e.printStackTrace();
		}
		View itemView = holder.itemView;
		if (mOnItemClickListener != null) {
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The layout position is taken at the moment of the tap, so it stays correct
					// after rows have moved since binding.
					int layoutPosition = holder.getLayoutPosition();
					mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
				}
			});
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
		
		@BindView(R.id.tv_userName)
		TextView tv_userName;
		@BindView(R.id.tv_score_nums)
		TextView tv_score_nums;
		@BindView(R.id.tv_checkStoreCount_num)
		TextView tv_checkStoreCount_num;
		@BindView(R.id.tv_checkStoreCount_num1)
		TextView tv_checkStoreCount_num1;
		@BindView(R.id.tv_storeCount_num)
		TextView tv_storeCount_num;
		@BindView(R.id.tv_storeCount_num1)
		TextView tv_storeCount_num1;
		@BindView(R.id.tv_eventCount_num)
		TextView tv_eventCount_num;
		@BindView(R.id.tv_eventCount_num1)
		TextView tv_eventCount_num1;
		@BindView(R.id.tv_score_num)
		TextView tv_score_num;
		@BindView(R.id.tv_score_num1)
		TextView tv_score_num1;
		
		public AlertViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
