/*
 * Feeds a sectioned image grid in which each SelectUserAlbumListBean becomes a Glide-loaded
 * thumbnail with an optional check box, grouped under headers by the day part of its creation
 * date. Selection is kept in selectedNumList as positions turned into strings. Each cell's check
 * box listener updates it, and every change reports the new count to the OnCheckBox listener.
 * setOptions shows or hides the boxes and clears the selection. Both header methods need the
 * createDate text before its first space to be a yyyy-MM-dd day.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.SelectUserAlbumListBean;
import com.lanlavel.dpsmart.interfaces.OnCheckBox;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.trustyapp.gridheaders.TrustyGridSimpleAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 类描述：GridView分组适配器
 */
public class ImageAdapter extends BaseAdapter implements TrustyGridSimpleAdapter {

    private Context mContext;
    private ArrayList<SelectUserAlbumListBean> fileInfo;
    private boolean opt;
    private OnCheckBox mOnCheckClickListener;
    /**
     * Selected positions are stored as decimal strings, so position 12 is kept as "12"; contains
     * and remove below compare by string value.
     */
    ArrayList<String> selectedNumList = new ArrayList<>();

    /**
     * Shared by every thumbnail load; the constructor adds a center-crop transform to it.
     */
    RequestOptions options = new RequestOptions();

    public ImageAdapter(Context mContext, ArrayList<SelectUserAlbumListBean> fileInfo) {
        options.transform(new CenterCrop());
        this.mContext = mContext;
        this.fileInfo = fileInfo;
    }

    public void setData(ArrayList<SelectUserAlbumListBean> fileInfo) {
        this.fileInfo = fileInfo;
        notifyDataSetChanged();
    }

    /**
     * 图片选择操作按钮设置
     */
    public void setOptions(boolean opt) {
        this.opt = opt;
        notifyDataSetChanged();
        selectedNumList.clear();
    }

    public void setSelectedNumList(){
        selectedNumList.clear();
    }

    public ArrayList<String> getSelectedNumList() {
        return selectedNumList;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (null != fileInfo && fileInfo.size() > 0) {
            count = fileInfo.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    public void setOnCheckClickListener(OnCheckBox listener) {
        mOnCheckClickListener = listener;
    }

    @Override
    public View getView(final int number, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_images, null);
            viewHolder.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.item_section_select =  (CheckBox) convertView.findViewById(R.id.item_section_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A fresh listener is attached before the setChecked calls below, so restoring a recycled
        // cell's state runs this listener for the current position. For example, with boxes shown
        // and "3" selected, binding a checked recycled view at position 7 calls setChecked(false).
        // Because "7" is not in the list, nothing is removed, but the OnCheckBox listener still
        // receives a count of 1.
        viewHolder.item_section_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b && !selectedNumList.contains(""+number)){
                        selectedNumList.add(""+number);
                    } else if (!b && selectedNumList.contains(""+number)){
                        selectedNumList.remove(""+number);
                    }
                if (null != mOnCheckClickListener) {
                    mOnCheckClickListener.onCheckBoxClick(selectedNumList.size());
                }
            }
        });
        if (fileInfo != null && fileInfo.size() > 0) {
                String path = fileInfo.get(number).getUrl();
                Glide.with(mContext).load(path).apply(options).into(viewHolder.ivImage);
        }
        // Hidden boxes are also unchecked, but the selection check just below decides their final
        // state.
        if (opt) {
            viewHolder.item_section_select.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_section_select.setVisibility(View.GONE);
            viewHolder.item_section_select.setChecked(false);
        }
        if (selectedNumList != null && selectedNumList.contains("" + number)) {
            viewHolder.item_section_select.setChecked(true);
        } else {
            viewHolder.item_section_select.setChecked(false);
        }
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private OnItemClickListener mOnItemClickListener;

    @Override
    public long getItemId(int position) {
        return position;
    }

    class HeaderViewHolder {
        public TextView tvTimeHeader;
    }

    //ViewHolder
    class ViewHolder {
        ImageView ivImage;
        CheckBox item_section_select;
    }

    @Override
    public long getHeaderId(int position) {
        // The text before the first space is parsed as yyyy-MM-dd, giving midnight of that day in
        // the default time zone. As a result, all items created on the same day share one header
        // id.
        String data = fileInfo.get(position).getCreateDate().split(" ")[0];
        return getTimeId(data);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder headerViewHolder = null;
        if (convertView == null) {
            headerViewHolder = new HeaderViewHolder();
            convertView = View.inflate(mContext, R.layout.item_time_header, null);
            headerViewHolder.tvTimeHeader = (TextView) convertView.findViewById(R.id.tv_time_header);
            convertView.setTag(headerViewHolder);
        }else{
            headerViewHolder = (HeaderViewHolder)convertView.getTag();
        }
        // Only a missing position or a null date is caught here; in that case the header keeps
        // whatever text it already had.
        try {
            String data = fileInfo.get(position).getCreateDate().split(" ")[0];
            headerViewHolder.tvTimeHeader.setText(data);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
        return convertView;
    }

    public long getTimeId(String datestr) {
        Date date = null;

        // A new formatter is built on each call, and the result is milliseconds since the epoch
        // for the parsed day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            date = sdf.parse(datestr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    //Date转年月日
    public String strToDateLong(long strDate) {
        Date date=new Date(strDate);
        // Formats epoch milliseconds in the default time zone as year, month and day, with a
        // Chinese unit character after each part.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        String dateString = formatter.format(date);
        return dateString;
    }

    public void addItem(List<SelectUserAlbumListBean> data) {
        // Appends to the current list in place without notifying, so the caller must call
        // notifyDataSetChanged afterwards; the list must already be non-null.
        fileInfo.addAll(data);
    }
}
