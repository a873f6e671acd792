/*
 * Connects an ActivityMonitorCore's layout views and click handlers to the activity, and releases
 * them again. bind only creates an InnerUnbinder. Its constructor looks up each view by id in the
 * source, stores it in the target's fields, and attaches debounced click listeners that all
 * forward to onViewClicke. unbind reverses this: it clears the fields, removes the listeners and
 * drops the target. It may run only once per binding.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class ActivityMonitorCore$$ViewBinder<T extends ActivityMonitorCore> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ActivityMonitorCore> implements Unbinder {
    protected T target;

    /**
     * These private copies let unbind detach the listeners after the target's fields have been
     * nulled; iv_back has no target field, so this is its only reference.
     */
    private View relSearchViewRef;
    private View viewViewRef;
    private View ivBackViewRef;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View relSearch;
      View view;
      // This is a required lookup, so the layout must contain rel_search; the message text names
      // the field and method that needed it.
      relSearch = finder.findRequiredView(source, R.id.rel_search, "field 'rel_search' and method 'onViewClicke'");
      target.rel_search = finder.castView(relSearch, R.id.rel_search, "field 'rel_search'");
      relSearchViewRef = relSearch;
      relSearch.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicke(clicked);
        }
      });
      target.recycle_left = finder.findRequiredViewAsType(source, R.id.recycle_left, "field 'recycle_left'", RecyclerView.class);
      target.recycle_right = finder.findRequiredViewAsType(source, R.id.recycle_right, "field 'recycle_right'", RecyclerView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
      view = finder.findRequiredView(source, R.id.view, "field 'view' and method 'onViewClicke'");
      target.view = view;
      viewViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicke(clicked);
        }
      });
      // The local 'view' is reused here because iv_back is only wired to the click handler and is
      // never stored on the target.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicke'");
      ivBackViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicke(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The constructor sets target to a non-null value and the last step below nulls it, so a
      // second unbind on the same binder throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rel_search = null;
      target.recycle_left = null;
      target.recycle_right = null;
      target.refreshLayout = null;
      target.view = null;

      // The saved references are used because the target's fields were cleared above.
      relSearchViewRef.setOnClickListener(null);
      relSearchViewRef = null;
      viewViewRef.setOnClickListener(null);
      viewViewRef = null;
      ivBackViewRef.setOnClickListener(null);
      ivBackViewRef = null;

      this.target = null;
    }
  }
}
