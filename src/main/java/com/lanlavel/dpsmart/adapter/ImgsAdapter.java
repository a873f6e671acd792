/*
 * Shows each path in source as a center-cropped Glide image with a CheckBox, which is ticked when
 * selected contains that path. The adapter never changes selected itself: tick changes and picture
 * taps go to the two callbacks with the position. The caller must pass new lists through setList
 * for the display to update.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lanlavel.dpsmart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one device folder in the local picker, each with a tick box; a tap on the
 * picture and a change of the box are reported with the position.
 */
public class ImgsAdapter extends BaseAdapter {

    public interface OnItemClickClass {
        void OnItemClick(View v, int Position, CheckBox checkBox);
    }

    public interface OnCheckChangeClass {
        void onCheckedChanged(View view, int Position, boolean b);
    }

    private final Context context;
    private List<String> source;
    /**
     * These are the paths shown as ticked. setList replaces this list, and it must not be null
     * because getView calls contains on it.
     */
    private List<String> selected = new ArrayList<>();
    private final OnItemClickClass onItemClick;
    private final OnCheckChangeClass onCheckChange;
    private final RequestOptions options = new RequestOptions().transform(new CenterCrop());

    public ImgsAdapter(Context context, List<String> source, OnItemClickClass onItemClick, OnCheckChangeClass onCheckChange) {
        this.context = context;
        this.source = source;
        this.onItemClick = onItemClick;
        this.onCheckChange = onCheckChange;
    }

    /** New pictures and the ones ticked among them. */
    public void setList(List<String> source, List<String> selected) {
        this.source = source;
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return source == null ? 0 : source.size();
    }

    @Override
    public Object getItem(int position) {
        return source.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the row view is recycled; both children are looked up again on every call rather
        // than cached in a tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_images, null);
        }
        final ImageView image = convertView.findViewById(R.id.iv_image);
        final CheckBox box = convertView.findViewById(R.id.item_section_select);
        String path = source.get(position);
        Glide.with(context).load(path).apply(options).into(image);
        // The old listener is removed before setChecked because a recycled box would otherwise
        // report the restored state to onCheckChange as if the user had changed it.
        box.setOnCheckedChangeListener(null);
        // Matching is by equal path string, so duplicate paths in source are ticked or unticked
        // together.
        box.setChecked(selected.contains(path));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onCheckChange.onCheckedChanged(buttonView, position, isChecked);
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is passed along with the tap. If the caller toggles it, that change is
                // reported through the check listener set above.
                onItemClick.OnItemClick(v, position, box);
            }
        });
        return convertView;
    }
}
