/*
 * Backs a grid of picked media thumbnails that ends in an add tile while fewer than selectMax
 * items are present. Position list.size() is the add tile, which calls onAddPicClickListener.
 * Every other position shows a thumbnail, a delete badge that removes the entry in place, and a
 * play icon for videos. Thumbnails load through Glide, using the cropped path when the media was
 * cut.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanlavel.dpsmart.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.GridImageViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    protected OnItemClickListener mItemClickListener;

    /**
     * Upper bound on entries; once list.size() reaches it the add tile disappears.
     */
    private int selectMax = 9;
    /**
     * ContentItem data
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * 点击添加图片跳转
     */
    private onAddPicClickListener mOnAddPicClickListener;

    private Context mContext;


    public GridImageAdapter(onAddPicClickListener onAddPicClickListener, Context context) {
        this.mOnAddPicClickListener = onAddPicClickListener;
        mContext = context;
    }


    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * 图片的最大的数量
     *
     * @param selectMax
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Replaces the reference without notifying; callers refresh the adapter themselves.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }


    /**
     * The add tile is the slot right after the last entry, so with 3 entries position 3 is the add
     * tile.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }


    @NonNull
    @Override
    public GridImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Both view types share one layout; onBindViewHolder toggles the delete and play icons per
        // type.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false);
        return new GridImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GridImageViewHolder holder, final int position) {

        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.color.gray_line)
                    .centerCrop();
            Glide.with(mContext)
                    .load(R.drawable.addimg_1x)
                    .apply(options)
                    .into(holder.img);
            // The add tile hides the delete badge, which a recycled thumbnail holder would
            // otherwise still show.
            holder.delete.setVisibility(View.GONE);
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because earlier deletions shift rows, and
                    // NO_POSITION means the holder is already leaving the list.
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        notifyItemRemoved(index);
                        // Rebinds the rows after the removed one so their handlers and list
                        // lookups use the shifted positions.
                        notifyItemRangeChanged(index, list.size());
                    }
                }
            });
            // 2 表示视频
            if (PictureMimeType.isPictureType(list.get(position).getPictureType()) == 2) {
                holder.play.setVisibility(View.VISIBLE);
            } else {
                holder.play.setVisibility(View.GONE);
            }
            RequestOptions options = new RequestOptions()
                    .centerCrop();

            // 裁剪过的用裁剪图,否则用原图
            String path = list.get(position).isCut() ? list.get(position).getCutPath() : list.get(position).getPath();
            Glide.with(mContext).load(path).apply(options).into(holder.img);
            // Thumbnails bound while no item listener is set get no image click handler, so the
            // listener has to be set before the list shows.
            if (mItemClickListener != null) {
                holder.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add tile while below the limit: with selectMax 9, 3 entries give 4
        // items and 9 entries give 9.
        return (list.size() < selectMax) ?
                list.size() + 1
                : list.size();
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public class GridImageViewHolder extends RecyclerView.ViewHolder {
        ImageView img, delete, play;

        public GridImageViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.iv_image);
            delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            play = (ImageView) itemView.findViewById(R.id.play_video);
        }
    }


    /**
     * item点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
