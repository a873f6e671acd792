/*
 * Shows handler people in a RecyclerView, each row with a rounded photo loaded by Glide and the
 * person's name. One adapter-wide click handler is attached to every row view when it is created.
 * It recovers the row index from the view tag set on each bind and reports it to the
 * OnItemClickListener given through setListener. setSource replaces the whole list and refreshes
 * all rows.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.HandlerList;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.lib.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class EventPersonAdapter extends RecyclerView.Adapter<EventPersonAdapter.ViewHolder> implements View.OnClickListener {
  private Context mContext;
  private ArrayList<HandlerList> mSource;
  private RequestOptions options = new RequestOptions();


  public void setSource(ArrayList<HandlerList> source) {
    mSource = source;
    notifyDataSetChanged();
  }

  public EventPersonAdapter(Context context, ArrayList<HandlerList> source) {
    mContext = context;
    // A null source becomes an empty list, so getItemCount returns 0 instead of throwing.
    if (source == null)
      mSource = new ArrayList<>();
    else
      mSource = source;
    options.transform(new GlideRoundTransform());

  }


  private OnItemClickListener listener;

  public void setListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_person, parent, false);
    // Set once per created view; the adapter itself handles clicks, so no listener is attached per
    // bind.
    view.setOnClickListener(this);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    // position is read back from the tag in onClick
    holder.itemView.setTag(position);
    try {
      // The shared options object is given a new rounded transform with argument 40 before every
      // load, and each row's request applies that same object.
      options.transform(new GlideRoundTransform(40));//glide设置圆角
      Glide.with(mContext).load(mSource.get(position).getPhoto()).apply(options).into(holder.iv_event_person);
      holder.tv_event_person.setText(mSource.get(position).getName());
    }catch (NullPointerException e){
      e.printStackTrace();
    }

  }

  @Override
  public void onClick(View v) {
    // With no listener set, clicks are ignored. The tag is read as an Integer because
    // onBindViewHolder stores the position as a boxed int.
    if (listener != null) {
      listener.onItemClick(v, (Integer) v.getTag());
    }
  }

  @Override
  public int getItemCount() {
    return mSource.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    ImageView iv_event_person;
    TextView tv_event_person;

    private ViewHolder(View itemView) {
      super(itemView);
      iv_event_person = (ImageView) itemView.findViewById(R.id.iv_event_person);
     tv_event_person = (TextView) itemView.findViewById(R.id.tv_event_person);
    }

  }
}
