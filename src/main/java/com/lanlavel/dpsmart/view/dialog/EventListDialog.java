/*
 * Shows a bottom dialog for picking events in two steps. A first page lists top-level categories,
 * and choosing one loads that category's children into a second page, where tapping a row adds it
 * to or removes it from a selection list. The Builder owns all shared state: the category list,
 * the current child list, the selection, the index of the highlighted category and the tab titles,
 * whose size decides how many pages the ViewPager shows. Callers construct the Builder, then call
 * setTypeList and optionally setSelector and setOnListener before showing it. Confirm hands the
 * selection to OnListener, and both buttons dismiss.
 */
package com.lanlavel.dpsmart.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.entity.EventTypeBean;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.example.dialog.base.BaseDialog;
import com.example.dialog.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class EventListDialog {


    /**
     * Receives the dialog and the live selection list when the confirm button is pressed.
     */
    public interface OnListener {

        void onConfirm(Dialog dialog, List<EventTypeBean> sel);

    }

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder> implements View.OnClickListener {
        /**
         * Top-level categories; each one supplies its children through getChildrens when its row
         * is tapped.
         */
        List<EventTypeBean> typeList;
        /**
         * Children of the highlighted category; the event adapter shows this list and the click
         * handler indexes into it, so the two must stay the same list.
         */
        List<EventTypeBean> childList;
        /**
         * Chosen events, matched by id. It starts empty, but setSelector swaps in the caller's
         * list, which clicks then change in place.
         */
        List<EventTypeBean> selector;
        private OnListener mOnListener;
        private EventAdapter eventAdapter;
        private TitleAdapter titleAdapter;
        /**
         * Index of the highlighted category; -1 means none yet, so the first tap on any row always
         * loads its children.
         */
        private int currentTitle = -1;
        private RecyclerView titleRecycler;
        private RecyclerView eventRecycler;
        private TabLayout mTabLayout;
        private ViewPager mViewPage;
        /**
         * Tab titles; its size is the page count, one before a category is chosen and two after.
         */
        private List<String> mTitle;
        /**
         * Pre-built pages, with the category list at index 0 and the event list at index 1, which
         * the pager reuses instead of inflating a page per position.
         */
        private List<View> views;
        private EventListViewPagerAdapter pagerAdapter;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_event_list);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);

            //设置 dialog 的宽高
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) getContext().
                    getSystemService(Context.WINDOW_SERVICE);
            //用于获取屏幕的宽高。
            wm.getDefaultDisplay().getMetrics(dm);

            // Full width and content height, anchored at the bottom with the bottom animation.
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mTitle = new ArrayList<>();
            selector = new ArrayList<>();
            // Both pages come from the same layout, so each recycler is looked up inside its own
            // page rather than through the dialog.
            View titlePage = LayoutInflater.from(getContext()).inflate(R.layout.layout_recyclerview, null, false);
            View eventPage = LayoutInflater.from(getContext()).inflate(R.layout.layout_recyclerview, null, false);
            views = new ArrayList<>();
            views.add(titlePage);
            views.add(eventPage);
            titleRecycler = titlePage.findViewById(com.luck.picture.lib.R.id.recyclerView);
            eventRecycler = eventPage.findViewById(com.luck.picture.lib.R.id.recyclerView);
            findViewById(R.id.tv_cancel).setOnClickListener(this);
            findViewById(R.id.tv_confirm).setOnClickListener(this);
            mTabLayout = findViewById(R.id.tablayout);
            mViewPage = findViewById(R.id.event_list_pager);
            pagerAdapter = new EventListViewPagerAdapter();
            mViewPage.setAdapter(pagerAdapter);
            // Tabs are rebuilt from the adapter's page titles whenever the adapter reports a
            // change.
            mTabLayout.setupWithViewPager(mViewPage);

            // Runs before any data is set, so the dialog opens with a single placeholder tab over
            // the category page.
            setSelect();

            // typeList is still null at this point; setTypeList supplies the data later.
            titleAdapter = new TitleAdapter(typeList);
            titleRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            titleRecycler.setAdapter(titleAdapter);
            // The listener uses eventAdapter, which is assigned further down; this works because
            // clicks can only happen after the constructor has finished.
            titleAdapter.setOnItemClickListener((view, position) -> {
                // Re-tapping the current category skips the reload but still returns to the event
                // page. For example, tapping row 2 sets the titles to the name of row 2 plus the
                // placeholder, so the pager grows to two pages; tapping row 2 again only runs the
                // page switch.
                if (position != currentTitle) {
                    currentTitle = position;
                    childList = typeList.get(position).getChildrens();
                    eventAdapter.setData(childList);
                    titleAdapter.notifyDataSetChanged();
                    mTitle.clear();
                    mTitle.add(typeList.get(position).getName());
                    mTitle.add("请选择");
                }
                pagerAdapter.notifyDataSetChanged();
                mViewPage.setCurrentItem(1);
            });

            eventAdapter = new EventAdapter(childList);
            eventRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            eventRecycler.setAdapter(eventAdapter);
            // Membership is decided by id through isSelected. A hit removes the bean from the
            // selection, otherwise it is appended, and redrawing the list updates the highlight
            // colours.
            eventAdapter.setOnItemClickListener((view, position) -> {
                if (isSelected(childList.get(position).getId())) {
                    selector.remove(childList.get(position));
                } else {
                    selector.add(childList.get(position));
                }
                eventAdapter.notifyDataSetChanged();
            });
        }

        public Builder setOnListener(OnListener listener) {
            mOnListener = listener;
            return this;
        }

        /**
         * Must be called after construction, since it pushes the list straight into the event
         * adapter created by the constructor.
         */
        public Builder setChildList(List<EventTypeBean> childList) {
            this.childList = childList;
            eventAdapter.setData(childList);
            return this;
        }

        /**
         * The given list becomes the selection itself, so toggles change it directly, even if the
         * dialog is then cancelled.
         */
        public Builder setSelector(List<EventTypeBean> selector) {
            this.selector = selector;
            return this;
        }

        public Builder setTypeList(List<EventTypeBean> typeList) {
            this.typeList = typeList;
            titleAdapter.setData(typeList);
            return this;
        }

        /**
         * Confirm passes the same selection list the dialog kept editing, not a copy; cancel
         * dismisses without calling the listener.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_confirm:
                    if (mOnListener != null) {
                        mOnListener.onConfirm(getDialog(), selector);
                    }
                    dismiss();
                    break;
                default:
                    break;
            }
        }

        /**
         * Linear scan by id, run once for each event row that is bound, so its cost grows with the
         * selection size.
         */
        private boolean isSelected(String id) {
            for (EventTypeBean bean : selector) {
                if (bean.getId().equals(id)) {
                    return true;
                }
            }
            return false;
        }

        public class EventAdapter extends BaseAdapter<EventTypeBean> {

            public EventAdapter(List<EventTypeBean> data) {
                super(data);
            }

            @Override
            protected void cover(BaseViewHolder holder, EventTypeBean item, int position) {
                holder.setText(R.id.text, item.getName());
                // Chosen events are drawn blue and all others dark grey.
                holder.setTextColor(R.id.text, isSelected(item.getId()) ? getResources().getColor(R.color.blue) : Color.parseColor("#444444"));
            }

            @Override
            protected int getItemResId() {
                return R.layout.item_picker;
            }
        }

        public class TitleAdapter extends BaseAdapter<EventTypeBean> {

            public TitleAdapter(List<EventTypeBean> data) {
                super(data);
            }

            @Override
            protected void cover(BaseViewHolder holder, EventTypeBean item, int position) {
                holder.setText(R.id.text, item.getName());
                // Only the row at currentTitle is drawn blue.
                holder.setTextColor(R.id.text, currentTitle == position ? getResources().getColor(R.color.blue) : Color.parseColor("#444444"));
                // With a single category, open it automatically
                if (getItemCount() == 1) {
                    // Runs on every bind of that row; repeat clicks take the unchanged-position
                    // branch and only bring back the event page.
                    new Handler().postDelayed(holder.itemView::performClick, 100);
                }
            }

            @Override
            protected int getItemResId() {
                return R.layout.item_picker;
            }
        }

        /**
         * Only seeds the placeholder when no title exists yet; after the adapter is notified, the
         * tab at index 0 exists and is selected.
         */
        private void setSelect() {
            if (mTitle.size() == 0) {
                mTitle.add("请选择");
                pagerAdapter.notifyDataSetChanged();
                mTabLayout.getTabAt(0).select();
            }
        }

        /**
         * Pages are taken from views by position, so only the count changes. With PagerAdapter's
         * default item position, existing pages are kept on notifyDataSetChanged, and the second
         * page is added when the count rises to two.
         */
        public class EventListViewPagerAdapter extends PagerAdapter {

            @Override
            public int getCount() {
                return mTitle.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(views.get(position));
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle.get(position);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so an identity check is
                // enough.
                return view == object;
            }
        }
    }
}
