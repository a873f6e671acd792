/*
 * Binds a list of album entries to RecyclerView cells that each show one rounded preview image
 * loaded by Glide from the entry's URL, or a fixed placeholder when the URL is null or empty. The
 * whole list is replaced through setList, which redraws every row. A listener registered through
 * setOnItemClickListener receives the clicked cell and its current layout position.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.SelectUserAlbumListBean;
import com.lanlavel.dpsmart.lib.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Preview列表适配器
 *
 */
public class AlbumImageAdapter extends RecyclerView.Adapter<AlbumImageAdapter.ViewHolder> {
	private Context mContext;
	private List<SelectUserAlbumListBean> mSource;
	private com.lanlavel.dpsmart.interfaces.OnItemClickListener mOnItemClickListener;
	/**
	 * Shared Glide options: the constructor adds the rounded-corner transform once, so every load
	 * in onBindViewHolder uses the same transform.
	 */
	RequestOptions options = new RequestOptions();


	public AlbumImageAdapter(Context context, List<SelectUserAlbumListBean> source) {
		options.transform(new GlideRoundTransform());
		mContext = context;
		mSource = source;
	}

	/**
	 * Swaps the list reference and rebinds every row. The list is not copied, so later changes to
	 * the caller's list appear on the next bind.
	 */
	public void setList(List<SelectUserAlbumListBean> source) {
		mSource = source;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(com.lanlavel.dpsmart.interfaces.OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = View.inflate(mContext, R.layout.item_album_image, null);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
		try {
			if (mSource.get(position).getUrl() != null && !mSource.get(position).getUrl().equals("")) {
				Glide.with(mContext).load(mSource.get(position).getUrl()).apply(options).into(holder.preview);
			} else {
				holder.preview.setImageResource(R.mipmap.shuping);
			}
			View itemVew = holder.itemView;

			// The click handler is attached only while a listener is set, so a listener registered
			// after a row is bound reaches that row only once the row is bound again.
			if (mOnItemClickListener != null) {
				itemVew.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position is read at click time rather than captured at bind, so it
						// stays current after rows shift without a rebind.
						int pos = holder.getLayoutPosition();
						mOnItemClickListener.onItemClick(holder.itemView, pos);
					}
				});
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getItemCount() {
		return mSource.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		private ImageView preview;
		private ImageView play;
		private TextView multi;

		private ViewHolder(View itemView) {
			super(itemView);
			preview = itemView.findViewById(R.id.item_preview_iv);
			play = itemView.findViewById(R.id.item_preview_iv_video);
			multi = itemView.findViewById(R.id.item_preview_tv_multi);
		}
	}
}
