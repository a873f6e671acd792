/*
 * Lists presets in a RecyclerView, and module decides the layout. MODULE_SET and MODULE_ADD put a
 * button row at position 0 ahead of the presets, while MODULE_NOT_PERMISSION shows presets only.
 * Every row inflates the same item_preset layout, and binding switches which of the name, delete
 * and add views is visible. Clicks go to three separately set listeners: the button row reports
 * the module, and preset rows report their index into list. setModule and setList only store their
 * values without notifying, so both must be set before the first layout and the caller must
 * refresh after changing them.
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
import com.lanlavel.dpsmart.bean.PresetBean;

import java.util.List;

public class PresetAdapter extends RecyclerView.Adapter {


    /**
     * Values for module. The default 0 matches none of them, so it gets a button row labelled like
     * MODULE_SET.
     */
    public static final int MODULE_SET = 1;
    public static final int MODULE_ADD = 2;
    public static final int MODULE_NOT_PERMISSION = 3;

    /**
     * Only compared inside this adapter; onCreateViewHolder inflates the same layout for both
     * types.
     */
    public static final int TYPE_SETTING = 1;

    public static final int TYPE_PRESET = 2;

    private Context mContext;

    private List<PresetBean> list;

    private int module;

    protected OnItemClickListener mItemClickListener;

    private onAddItemClickListener mOnAddItemClickListener;

    private onDeleteItemClickListener onDeleteItemClickListener;

    public PresetAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // MODULE_NOT_PERMISSION has no button row. getItemCount and the relPosition and removeData
        // offsets depend on this same rule.
        if (module == MODULE_NOT_PERMISSION) {
            return TYPE_PRESET;
        }
        return position == 0 ? TYPE_SETTING : TYPE_PRESET;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_preset, parent, false);
        return new PresetViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            PresetViewHolder presetViewHolder = (PresetViewHolder) holder;
            if (getItemViewType(position) == TYPE_SETTING) {
                presetViewHolder.name.setVisibility(View.GONE);
                presetViewHolder.delete.setVisibility(View.GONE);
                presetViewHolder.add.setVisibility(View.VISIBLE);
                // Only MODULE_ADD gets the add label; any other module with a button row uses the
                // settings label.
                presetViewHolder.add.setText(module == MODULE_ADD ? "添加  十" : "设置");
                // module is read when the button is clicked, not when the row is bound, so a later
                // setModule changes what is reported.
                presetViewHolder.add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnAddItemClickListener.onAddItemClick(module);
                    }
                });
            } else {
                // Turns the adapter position into an index in list. In MODULE_ADD, position 3
                // becomes index 2; in MODULE_NOT_PERMISSION, position 3 stays 3.
                int relPosition = module == MODULE_NOT_PERMISSION ? position : position - 1;
                presetViewHolder.name.setVisibility(View.VISIBLE);
                if (module == MODULE_ADD) {
                    presetViewHolder.delete.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the delete icon's space, so names line up
                    // with the MODULE_ADD layout.
                    presetViewHolder.delete.setVisibility(View.INVISIBLE);
                }
                presetViewHolder.add.setVisibility(View.GONE);
                presetViewHolder.name.setText(list.get(relPosition).getName());
                // This listener and the delete listener keep the relPosition from bind time, so
                // they stay correct only until the list changes and the row is bound again.
                presetViewHolder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onItemClick(relPosition, v);
                    }
                });

                presetViewHolder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDeleteItemClickListener.onDeleteItemClick(relPosition);
                    }
                });
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * position is an index in list, not an adapter position; the same button-row offset is added
     * back. In MODULE_ADD, removing index 1 notifies adapter position 2.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(module == MODULE_NOT_PERMISSION ? position : position + 1);
        // Rebinding every row refreshes the relPosition kept by the click listeners, which would
        // otherwise point one past the right index for rows after the removed one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The button row adds one to the count. list must be set before the RecyclerView asks for
        // it.
        return module == MODULE_NOT_PERMISSION ? list.size() : list.size() + 1;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setOnAddPicClickListener(onAddItemClickListener listener) {
        this.mOnAddItemClickListener = listener;
    }

    public void setOnDeleteItemClickListener(onDeleteItemClickListener listener) {
        this.onDeleteItemClickListener = listener;
    }

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public List<PresetBean> getList() {
        return list;
    }

    public void setList(List<PresetBean> list) {
        this.list = list;
    }

    public class PresetViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView delete;
        TextView add;

        public PresetViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            delete = itemView.findViewById(R.id.delete);
            add = itemView.findViewById(R.id.add);
        }
    }

    public interface onAddItemClickListener {
        void onAddItemClick(int module);
    }

    public interface onDeleteItemClickListener {
        void onDeleteItemClick(int position);
    }

    /**
     * Nested interface with arguments in the order (position, view).
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
