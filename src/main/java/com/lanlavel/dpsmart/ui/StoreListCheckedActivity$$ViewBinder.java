/*
 * Binds StoreListCheckedActivity's back icon, two list headers, two RecyclerViews and two
 * date-range labels from source into the activity's fields. Clicks on the back icon and both
 * headers go to onViewClick through debouncing listeners. The unbinder keeps the three clickable
 * views so unbind can remove their listeners after it sets the activity fields to null. Calling
 * unbind twice throws IllegalStateException.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class StoreListCheckedActivity$$ViewBinder<T extends com.lanlavel.dpsmart.ui.StoreListCheckedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call yields a fresh unbinder that holds the references needed to undo this binding.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lanlavel.dpsmart.ui.StoreListCheckedActivity> implements Unbinder {
    protected T target;

    /**
     * Kept separately from target.iv_back because unbind clears the activity field before removing
     * this view's listener.
     */
    private View ivBackView;

    private View relUnQualifiedListView;

    private View relQualifiedListView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A missing id makes findRequiredView fail with this description string, so the layout must
      // define each id bound here.
      View ivBack = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
      target.iv_back = (ImageView) finder.castView(ivBack, R.id.iv_back, "field 'iv_back'");
      ivBackView = ivBack;
      ivBack.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // The lists and time labels have no click handler, so they are fetched already cast and are
      // not held by the unbinder.
      target.recyclerView_unCheck_list = finder.findRequiredViewAsType(source, R.id.recyclerView_unCheck_list, "field 'recyclerView_unCheck_list'", RecyclerView.class);
      target.recyclerView_check_list = finder.findRequiredViewAsType(source, R.id.recyclerView_check_list, "field 'recyclerView_check_list'", RecyclerView.class);
      target.tv_time_uncheck = finder.findRequiredViewAsType(source, R.id.tv_time_uncheck, "field 'tv_time_uncheck'", TextView.class);
      target.tv_time_check = finder.findRequiredViewAsType(source, R.id.tv_time_check, "field 'tv_time_check'", TextView.class);
      // The header views are clickable, so each one is kept for unbind and routed to onViewClick
      // like the back icon.
      View relUnQualifiedList = finder.findRequiredView(source, R.id.rel_unQualifiedList, "field 'rel_unQualifiedList' and method 'onViewClick'");
      target.rel_unQualifiedList = (RelativeLayout) finder.castView(relUnQualifiedList, R.id.rel_unQualifiedList, "field 'rel_unQualifiedList'");
      relUnQualifiedListView = relUnQualifiedList;
      relUnQualifiedList.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      View relQualifiedList = finder.findRequiredView(source, R.id.rel_qualifiedList, "field 'rel_qualifiedList' and method 'onViewClick'");
      target.rel_qualifiedList = (RelativeLayout) finder.castView(relQualifiedList, R.id.rel_qualifiedList, "field 'rel_qualifiedList'");
      relQualifiedListView = relQualifiedList;
      // The debouncing listener ignores repeat clicks that arrive before the current one is
      // handled, so one tap toggles the list once.
      relQualifiedList.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target becomes null at the end of unbind, so a second call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_back = null;
      target.recyclerView_unCheck_list = null;
      target.recyclerView_check_list = null;
      target.tv_time_uncheck = null;
      target.tv_time_check = null;
      target.rel_unQualifiedList = null;
      target.rel_qualifiedList = null;

      // The listeners are removed through the kept views, since the activity fields were just
      // cleared.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      relUnQualifiedListView.setOnClickListener(null);
      relUnQualifiedListView = null;
      relQualifiedListView.setOnClickListener(null);
      relQualifiedListView = null;

      this.target = null;
    }
  }
}
