/*
 * Builds a fresh center-cropped ImageView for each requested page, loads the article's image into
 * it with Glide and adds it to the pager. destroyItem removes the view again, so page views are
 * never reused. getRealCount and getCount both return the list size, so the IRealAdapter side sees
 * the same count as the pager.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanlavel.dpsmart.bean.IndustryBean;
import com.lanlavel.dpsmart.interfaces.ViewPageCallBack;
import com.lanlavel.dpsmart.view.IRealAdapter;

import java.util.List;

/**
 * The old home's banner pages: one image per article; tapping a page reports its index.
 */
public class HomePageImgAdapter extends PagerAdapter implements IRealAdapter {
    private final Context mContext;
    private final List<IndustryBean> list;
    private ViewPageCallBack callBack;

    public HomePageImgAdapter(Context mContext, List<IndustryBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setCallBackListener(ViewPageCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getRealCount() {
        return list.size();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(list.get(position).getImage()).into(imageView);
        // The captured position stays correct because each page's view is rebuilt on every
        // instantiateItem. callBack is read at tap time, so a listener set after the page was
        // created still receives taps.
        imageView.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.callBack(position);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
