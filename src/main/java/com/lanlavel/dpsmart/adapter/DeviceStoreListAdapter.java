/*
 * Lists the devices of a store in a RecyclerView, one row per DeviceStoreList, showing each
 * device's name. Depending on its status string, a row shows either the red icon with the text 报警中
 * or the grey icon with no text. The caller's list is used directly, and addItem appends to it
 * without notifying the view. Row clicks go to the OnItemClickListener given through
 * setOnItemClickListener, together with the row's layout position at click time.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.HumitureBean.DeviceStoreList;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

import java.util.List;

/**
 * 设备商店的adapter
 */

public class DeviceStoreListAdapter extends RecyclerView.Adapter<DeviceStoreListAdapter.AlertViewHolder>  {
  private List<DeviceStoreList> list;
  private Context mContext;

  public DeviceStoreListAdapter(Context context, List<DeviceStoreList> list) {
    this.list = list;
    this.mContext = context;
  }

  @Override
  public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = View.inflate(mContext, R.layout.item_device_store_list, null);
    return new AlertViewHolder(view);
  }

  @Override
  public void onBindViewHolder( final AlertViewHolder holder,int position) {
    try {
      holder.tv_device_store_name.setText( list.get(position).getDeviceName());
      // Only the exact string "1" selects the red branch; any other value takes the grey branch,
      // which also clears text left from a reused holder. A null status throws and is caught
      // below.
      if(list.get(position).getStatus().equals("1")){
        holder.iv_device_store_gary_icon.setImageResource(R.mipmap.device_store_red_icon);
        holder.tv_alarm_status.setText("报警中");
      }else{
        holder.iv_device_store_gary_icon.setImageResource(R.mipmap.device_store_gary_icon);
        holder.tv_alarm_status.setText("");
      }
      // The click wiring sits inside the try, so if an earlier line throws a NullPointerException,
      // that row gets no new click handler.
      View itemView = holder.itemView;
      if (mOnItemClickListener != null) {
        itemView.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            int layoutPosition = holder.getLayoutPosition();
            mOnItemClickListener.onItemClick(holder.itemView,layoutPosition);
          }
        });
      }
    }catch (NullPointerException e){
      e.printStackTrace();
    }

  }
  private OnItemClickListener mOnItemClickListener;
  public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
    this.mOnItemClickListener = mOnItemClickListener;
  }

  @Override
  public int getItemCount() {
    return list.size();
  }
  public class AlertViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_device_store_gary_icon)
    ImageView iv_device_store_gary_icon;
    @BindView(R.id.tv_device_store_name)
    TextView tv_device_store_name;
    @BindView(R.id.tv_alarm_status)
    TextView tv_alarm_status;

    public AlertViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
  public void addItem(List<DeviceStoreList> article) {
    list.addAll(article);
  }
}
