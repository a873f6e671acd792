/*
 * Shows a list of strings as keys in a RecyclerView, one cell per string, each inflated from the
 * same item layout. The cells at positions 9 and 11 get their own styling when bound. A click on
 * any cell goes to the registered listener with that cell's adapter position, which is also its
 * index in the data list.
 */
package com.example.dialog.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dialog.R;

import java.util.List;

public class KeyboardAdapter extends RecyclerView.Adapter<KeyboardAdapter.ViewHolder> {

    /**
     * Key labels, one per cell. getItemCount and onBindViewHolder read this list, so it must be
     * set through setData before the RecyclerView asks for items.
     */
    private List<String> mData;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public KeyboardAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<String> mData){
        this.mData = mData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor. attachToRoot is false so that
        // RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_pay_password,parent,false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mTextView.setText(mData.get(position));

        // Only positions 9 and 11 are styled here. Position 9 keeps its label, while 11 hides the
        // label, shows the image and uses a selector drawable as the cell background.
        switch (position) {
            case 9:
                holder.mTextView.setBackgroundColor(0xffd5d8db);
                holder.mTextView.setVisibility(View.VISIBLE);
                holder.mImageView.setVisibility(View.GONE);
                holder.itemView.setBackgroundColor(0xffececec);
                break;
            case 11:
                holder.mTextView.setBackgroundColor(0xffd5d8db);
                holder.mTextView.setVisibility(View.GONE);
                holder.mImageView.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundResource(R.drawable.dialog_pay_password_item_del_selector);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTextView;
        private ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);

            mTextView = itemView.findViewById(R.id.tv_dialog_pay_key);
            mImageView = itemView.findViewById(R.id.iv_dialog_pay_delete);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the bound item's current position, so the listener receives
            // the same index that was used in mData.
            onItemClickListener.onItemClick(v,getAdapterPosition());
        }
    }

    public interface OnItemClickListener{
        public void onItemClick(View v,int position);
    }
}
