/*
 * Shows one row per Power entry with a localized label and a check box, and reports check box
 * toggles back to the owner through OnCheckChangeClass. The list comes from the constructor or
 * setList, and onBindViewHolder maps each entry's permission key to a string resource and restores
 * its on/off state from isSwitch. Toggle events carry the adapter position captured at bind time.
 * The adapter only reads isSwitch and never writes it, so any change to the stored state is left
 * to the callback.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.Power;

import java.util.ArrayList;
import java.util.List;

public class HomePageSettingAdapter extends RecyclerView.Adapter<HomePageSettingAdapter.ViewHolder> {
    private List<Power> power;
    private Context mContext;
    private OnCheckChangeClass onCheckChangeClass;
    private int index = -1;

    /**
     * Swaps in a new list and redraws every row; the previous list is simply dropped.
     */
    public void setList(ArrayList<Power> powerlist) {
        this.power = powerlist;
        notifyDataSetChanged();
    }

    public HomePageSettingAdapter(Context context, List<Power> listdata, OnCheckChangeClass onCheckChangeClass1) {
        this.power = listdata;
        this.mContext=context;
        this.onCheckChangeClass=onCheckChangeClass1;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepagesettingitem, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each permission key is matched exactly and case-sensitively; a key outside this chain
        // sets no text, so the row keeps whatever text its TextView already had.
        String str=power.get(position).getPermission();
        if (str.equals("alarmManage")){
            holder.textView.setText(R.string.call_the_police_manage);
        }else if (str.equals("patrolManage")){
            holder.textView.setText(R.string.patrol_management);
        }else if (str.equals("diagramFlow")){
            holder.textView.setText(R.string.passenger_flow_statistics);
        }else if (str.equals("dataCenter")){
            holder.textView.setText(R.string.data_center);
        }else if (str.equals("assetManagement")){
            holder.textView.setText(R.string.asset_manage);
        }else if (str.equals("collectingSilverManagement")){
            holder.textView.setText(R.string.collecting_manage);
        }else if (str.equals("riskManagement")){
            holder.textView.setText(R.string.risk_manage);
        }else if(str.equals("keepwatch")){
            holder.textView.setText(R.string.patrol_management2);
        }
        // Detaching the listener first stops the setChecked calls below from reporting the
        // restored state as a toggle. On a recycled holder that report would otherwise go to the
        // listener bound to its previous position.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (power.get(position).isSwitch()){
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }
        // The position is fixed here at bind time and passed unchanged to the owner's callback.
        holder.checkBox.setOnCheckedChangeListener( new OnCheckClick(position));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return power.size();
    }

    class OnCheckClick implements CompoundButton.OnCheckedChangeListener{
        int position;
        public OnCheckClick(int position){
            this.position=position;
        }
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            onCheckChangeClass.onCheckedChanged(buttonView,position,isChecked);
        }
    }

    public interface  OnCheckChangeClass{
        void onCheckedChanged(View buttonView, int position, boolean isChecked);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        CheckBox checkBox;
        TextView textView;
        private ViewHolder(View itemView) {
            super(itemView);
            checkBox =(CheckBox) itemView.findViewById(R.id.checkBox1);
            textView =(TextView) itemView.findViewById(R.id.textView1);
        }
    }
}
