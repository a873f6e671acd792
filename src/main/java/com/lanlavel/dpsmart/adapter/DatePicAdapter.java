/*
 * Shows date cells, one per string in mSource, optionally with a weekday label. The cell at
 * mSelectedPos is highlighted with a blue background and a white value, while the rest are grey. A
 * tap goes through onClick, which refuses positions past the DateUtil cut-offs. Otherwise it moves
 * the selection, redraws every cell and tells the listener. setSource and setSelectPos change the
 * data or the selection from outside, and they also redraw every cell.
 */
package com.lanlavel.dpsmart.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.bean.DateUtil;
import com.lanlavel.dpsmart.bean.LogUtil;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

import java.util.Calendar;
import java.util.List;

/**
 * 功能描述：日期选择器适配器
 */
public class DatePicAdapter extends RecyclerView.Adapter<DatePicAdapter.ViewHolder> implements  View.OnClickListener {

    private Context mContext;
    private List<String> mSource;
    private OnItemClickListener listener;
    private boolean mHasWeek; //当前数据是否有星期
    /**
     * This is an index into mSource, not a value. Nothing here checks it against the list size, so
     * a value past the end highlights no cell.
     */
    private int mSelectedPos; //当前选择的位置
    /**
     * Indexed by position when mHasWeek is set, so position 0 shows 周一 and position 6 shows 周日.
     * The array has no entry for position 7 or beyond.
     */
    private String [] weeks={"周一","周二","周三","周四","周五","周六","周日"};

    /**
     * This constructor leaves mSource null, so setSource has to run before the list is laid out,
     * since getItemCount calls mSource.size().
     */
    public DatePicAdapter(Context context){
        this.mContext=context;
    }
    public DatePicAdapter(Context context, @NonNull List<String> source, boolean hasWeek,int selectedPos){
        this.mContext=context;
        this.mSource=source;
        this.mHasWeek=hasWeek;
        this.mSelectedPos=selectedPos;
    }

    public void setSource(List<String> pSource,int pSelectedPos,boolean hasWeek){
        this.mSource=pSource;
        this.mSelectedPos=pSelectedPos;
        this.mHasWeek=hasWeek;
        notifyDataSetChanged();
    }

    public void setSelectPos(int pSelected){
        mSelectedPos=pSelected;
        notifyDataSetChanged();
    }

    public int getSelectedPos(){
        return this.mSelectedPos;
    }

    public List<String> getmSource(){
        return this.mSource;
    }



    @Override
    public void onClick(View view) {
        // The tag holds the adapter position that onBindViewHolder stored on the cell's parent
        // layout.
        int pos= (int) view.getTag();
        // Two cut-offs from DateUtil.getCurrent apply. With weeks shown, positions at or past
        // getCurrent(Calendar.DATE) are refused. In every mode, positions at or past
        // getCurrent(Calendar.MONTH) are refused. A refused tap shows a toast and never reaches the
        // listener.
        if(mHasWeek&&pos>=DateUtil.getCurrent(Calendar.DATE)){
            LogUtil.d("selected pos:"+pos);
            CommonUtil.toast(mContext,"该日期的数据暂时不可见!");
            return;
        }

        if(pos>=DateUtil.getCurrent(Calendar.MONTH)){
            LogUtil.d("selected pos:"+pos);
            CommonUtil.toast(mContext,"该日期的数据暂时不可见!");
            return;
        }
        // Only an accepted tap reaches this point. The full redraw is needed so that the
        // previously highlighted cell also loses its colours.
        mSelectedPos=pos;
        notifyDataSetChanged();

        if(listener!=null){
            // The listener receives the same position as pos.
            listener.onItemClick(view, (Integer) view.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return this.mSource.size();
    }



    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dates_num, parent, false));
    }

    /**
     * View.setBackground exists only from API 16 (Jelly Bean), which is the reason for the
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The tag and click handler are set on the whole cell at every bind, so recycled cells
        // carry their current position.
        holder.parent.setTag(holder.getAdapterPosition());
        holder.parent.setOnClickListener(this);
        if(mHasWeek){
            holder.week.setText(weeks[position]);
            holder.week.setVisibility(View.VISIBLE);
        }else{
            holder.week.setVisibility(View.GONE);
        }
        holder.val.setText(mSource.get(position));

        // For example, with mSelectedPos 2 only the third cell gets the blue rounded background.
        // Every other cell sets its background to null, which clears a recycled cell that was
        // selected before.
        if(position==mSelectedPos){
            holder.week.setTextColor(mContext.getResources().getColor(R.color.limblue));
            holder.val.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.val.setBackground(mContext.getResources().getDrawable(R.drawable.bg_round_rect_27_blue));
        }else{
            holder.week.setTextColor(mContext.getResources().getColor(R.color.colorLightGray));
            holder.val.setTextColor(mContext.getResources().getColor(R.color.colorLightGray));
            holder.val.setBackground(null);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.diagram_tv_week)
        TextView week;
        @BindView(R.id.diagram_tv_val)
        TextView val;
        @BindView(R.id.diagram_rela_parent)
        RelativeLayout parent;
        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);

        }
    }
}
