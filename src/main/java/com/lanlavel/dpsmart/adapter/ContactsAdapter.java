/*
 * Shows chosen users as rows with an avatar, a name and a delete icon, where an entry with an
 * empty name is drawn as an add button without a delete icon. Tapping a row reports its layout
 * position to the item listener. Tapping delete removes the entry from mSource, tells the
 * RecyclerView, and passes the remaining ids, joined by getIds, to the OnDetele callback. mSource
 * is the caller's list object, so a removal changes that list for the caller as well.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.UserBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

import java.util.List;

/**
 * 选人的适配器
 *
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {
	
	private Context mContext;
	private List<UserBean> mSource;
	
	private OnItemClickListener listener;
	private OnItemClickListener mOnItemClickListener;
	private OnDetele mOnDetele;
	
	public ContactsAdapter(final Context context, List<UserBean> mSource) {
		this.mContext = context;
		this.mSource = mSource;
	}
	
	public void setList(List<UserBean> mSource) {
		this.mSource = mSource;
		notifyDataSetChanged();
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}
	
	public void setmOnDelete(OnDetele delete) {
		this.mOnDetele = delete;
	}
	
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = View.inflate(mContext, R.layout.item_contacts_event, null);
		return new ViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
		try {
			// An empty name marks the add entry, which gets the add icon and a hidden delete icon;
			// any other name gets the default head image. A null name throws and lands in the
			// catch below.
			if (mSource.get(position).getName().equals("")) {
				holder.iv_delete.setVisibility(View.GONE);
				holder.iv_contact_event.setImageBitmap(
						BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_circle_add_new));
			} else {
				holder.iv_delete.setVisibility(View.VISIBLE);
				holder.iv_contact_event.setImageBitmap(
						BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.default_head_image));
			}
			holder.tv_contact_event.setText(mSource.get(position).getName());
			
			View itemView = holder.itemView;
			if (mOnItemClickListener != null) {
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int layoutPosition = holder.getLayoutPosition();
						mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
					}
				});
			}
			holder.iv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read at click time because earlier removals shift rows. A
					// value of -1 means the holder no longer has an adapter position; then nothing
					// is removed, but the callback below still runs.
					int position = holder.getAdapterPosition();
					if (position != -1) {
						mSource.remove(position);
						notifyItemRemoved(position);
						// Rebinding from the removed index onward refreshes the rows that moved up
						// into its place.
						notifyItemRangeChanged(position, mSource.size());
					}
					String ids = getIds(mSource);
					// mOnDetele must be set through setmOnDelete before any delete icon is tapped,
					// because it is called here without a null check.
					mOnDetele.setSelectedNum(ids);
				}
			});
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Joins the ids of every entry except the last with commas and no trailing comma. For ids 4, 7
	 * and 9 the loop gives "4," and then "4,7" and skips 9. With one entry or none, nothing is
	 * appended.
	 */
	private String getIds(List<UserBean> beans) {
		String str = "";
		for (int i = 0; i < beans.size(); i++) {
			if (i != beans.size() - 1) {
				if (i == beans.size() - 2) {
					str = str + beans.get(i).getId();
				} else {
					str = str + beans.get(i).getId() + ",";
				}
			}
		}
		return str;
	}
	
	@Override
	public int getItemCount() {
		return mSource.size();
	}
	
	static class ViewHolder extends RecyclerView.ViewHolder {
		
		TextView tv_contact_event;
		ImageView iv_contact_event;
		ImageView iv_delete;
		
		private ViewHolder(View view) {
			super(view);
			tv_contact_event = view.findViewById(R.id.tv_contact_event);
			iv_contact_event = view.findViewById(R.id.iv_contact_event);
			iv_delete = view.findViewById(R.id.iv_delete);
		}
	}
	
	/**
	 * Receives the comma-joined ids that remain after a deletion.
	 */
	public interface OnDetele {
		void setSelectedNum(String str);
	}
}
