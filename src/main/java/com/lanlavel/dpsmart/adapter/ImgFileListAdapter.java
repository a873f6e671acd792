/*
 * Lists image folders in a RecyclerView, with each row showing a name, a count and a preview
 * thumbnail read from a HashMap under fixed keys. Util.imgExcute produces each preview on first
 * bind, and the bitmaps array keeps it by position so later binds of that position reuse the
 * stored bitmap through Glide. setmSource replaces the data and resets the cache. Clicks are
 * passed to the OnItemClickListener with the holder's current layout position.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.interfaces.ImgCallBack;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.lib.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.List;

public class ImgFileListAdapter extends RecyclerView.Adapter<ImgFileListAdapter.ViewHolder> {
    private Context mContext;
    List<HashMap<String, String>> listdata;
    /**
     * These are the map keys each row reads: the folder name, the file count text and the path
     * handed to imgExcute for the preview.
     */
    String filecount="filecount";
    String filename="filename";
    String imgpath="imgpath";
    private OnItemClickListener mOnItemClickListener;
    Bitmap[] bitmaps;
    Util util;
    private RequestOptions options = new RequestOptions();
    public  void setmSource(List<HashMap<String, String>> listdata) {
        this.listdata=listdata;
        // A fresh array the size of the new list, so every preview is rebuilt on its next bind.
        bitmaps = new Bitmap[listdata.size()];
        notifyDataSetChanged();
    }

   public ImgFileListAdapter(Context context,List<HashMap<String, String>> list) {
        mContext=context;
        listdata=list;
        // Sized from the constructor list. setmSource replaces it with one sized from the new list.
        bitmaps = new Bitmap[list.size()];
        util=new Util(context);
       //加载默认中间剪切(与fitCenter相反)
       options.transform(new CenterCrop());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gv, parent, false);
       ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull  final ViewHolder holder,  final int position) {
       try {
           holder.title.setText(listdata.get(position).get(filename));
           holder.count.setText(listdata.get(position).get(filecount));
           Log.v("zk","bitmaps[position] = "+bitmaps[position]);
           if(bitmaps[position]==null){
            // The callback writes into the array that was current when this bind ran, captured in
            // a final local so the anonymous class can reach it. The result still goes into that
            // array even if setmSource has replaced bitmaps in the meantime.
            final Bitmap[] cache = bitmaps;
            util.imgExcute(holder.preview, new ImgCallBack() {
                @Override
                public void resultImgCall(ImageView imageView, Bitmap result) {
                    cache[position]=result;
                    Glide.with(mContext).load(result).apply(options).into(imageView);
                }
            }
                    ,listdata.get(position).get(imgpath));
           }else {
               Glide.with(mContext).load(bitmaps[position]).apply(options).into(holder.preview);
           }
           final View itemView = holder.itemView;
           // The click listener is attached only when one is registered at bind time, so
           // setOnItemClickListener must be called before rows bind for them to respond.
           if (mOnItemClickListener != null) {
               itemView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // The layout position is read at click time instead of using the bound
                       // position, so it reflects later moves of the row.
                       int layoutPosition = holder.getLayoutPosition();
                       mOnItemClickListener.onItemClick(holder.itemView,layoutPosition);
                   }
               });
           }
       }catch (NullPointerException e){
           e.printStackTrace();
       }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
      @Override
    public int getItemCount() {
        return listdata.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout parent;
        ImageView preview;
        TextView title;
        TextView count;
        private ViewHolder(View itemView) {
            super(itemView);
            parent=(RelativeLayout)itemView.findViewById(R.id.item_rela_parent);
            preview=(ImageView)itemView.findViewById(R.id.item_iv_pre);
            title=(TextView)itemView.findViewById(R.id.item_tv_title);
            count=(TextView)itemView.findViewById(R.id.item_tv_count);
        }
    }

}
