/*
 * Connects an EventListActivity to its layout. bind creates an InnerUnbinder, and its constructor
 * looks up each view in source and stores it in the matching activity field. The constructor also
 * gives five clickable views a debouncing click listener that forwards the click to onViewClick.
 * InnerUnbinder keeps those five views so unbind can detach their listeners after clearing every
 * activity field. unbind may run only once.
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

/**
 * All the lookup work happens in the InnerUnbinder constructor. The returned object must be kept
 * so the bindings can be released later.
 */
public class EventListActivity$$ViewBinder<T extends EventListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target activity and the clicked views until unbind clears them.
   */
  protected static class InnerUnbinder<T extends EventListActivity> implements Unbinder {
    protected T target;

    /**
     * In declaration order, these five fields keep the views for iv_back, rel_all, rel_handleing,
     * rel_handled and rel_expired, so unbind can reach them after the activity fields are nulled.
     */
    private View view2131297052;

    private View view2131297678;

    private View view2131297739;

    private View view2131297738;

    private View view2131297733;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails with the quoted description if the view is absent or is not a
      // RecyclerView, so the layout must contain every bound id.
      target.recycle_event = finder.findRequiredViewAsType(source, R.id.recycle_event, "field 'recycle_event'", RecyclerView.class);
      // Views that need both a field and a listener are found once as plain Views. castView then
      // converts the same instance for the field, and the raw view is kept for the listener.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
      target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
      view2131297052 = view;
      // The listener captures target, which is why the constructor parameter is final.
      // DebouncingOnClickListener filters out repeated clicks arriving in quick succession before
      // it calls doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_all, "field 'rel_all' and method 'onViewClick'");
      target.rel_all = finder.castView(view, R.id.rel_all, "field 'rel_all'");
      view2131297678 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClick(clicked);
        }
      });
      // The icon and label views in each tab are only bound. They get no listener, because a tab
      // reacts to clicks through its RelativeLayout.
      target.iv_all = finder.findRequiredViewAsType(source, R.id.iv_all, "field 'iv_all'", ImageView.class);
      target.tv_all = finder.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
      view = finder.findRequiredView(source, R.id.rel_handleing, "field 'rel_handleing' and method 'onViewClick'");
      target.rel_handleing = finder.castView(view, R.id.rel_handleing, "field 'rel_handleing'");
      view2131297739 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClick(clicked);
        }
      });
      target.iv_handleing = finder.findRequiredViewAsType(source, R.id.iv_handleing, "field 'iv_handleing'", ImageView.class);
      target.tv_handleing = finder.findRequiredViewAsType(source, R.id.tv_handleing, "field 'tv_handleing'", TextView.class);
      view = finder.findRequiredView(source, R.id.rel_handled, "field 'rel_handled' and method 'onViewClick'");
      target.rel_handled = finder.castView(view, R.id.rel_handled, "field 'rel_handled'");
      view2131297738 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClick(clicked);
        }
      });
      target.iv_handled = finder.findRequiredViewAsType(source, R.id.iv_handled, "field 'iv_handled'", ImageView.class);
      target.tv_handled = finder.findRequiredViewAsType(source, R.id.tv_handled, "field 'tv_handled'", TextView.class);
      view = finder.findRequiredView(source, R.id.rel_expired, "field 'rel_expired' and method 'onViewClick'");
      target.rel_expired = finder.castView(view, R.id.rel_expired, "field 'rel_expired'");
      view2131297733 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClick(clicked);
        }
      });
      target.iv_expired = finder.findRequiredViewAsType(source, R.id.iv_expired, "field 'iv_expired'", ImageView.class);
      target.tv_expired = finder.findRequiredViewAsType(source, R.id.tv_expired, "field 'tv_expired'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of dereferencing
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recycle_event = null;
      target.iv_back = null;
      target.rel_all = null;
      target.iv_all = null;
      target.tv_all = null;
      target.rel_handleing = null;
      target.iv_handleing = null;
      target.tv_handleing = null;
      target.rel_handled = null;
      target.iv_handled = null;
      target.tv_handled = null;
      target.rel_expired = null;
      target.iv_expired = null;
      target.tv_expired = null;

      // Each anonymous listener holds the activity through target, so removing it lets the
      // activity be released even if a view outlives the binding.
      view2131297052.setOnClickListener(null);
      view2131297052 = null;
      view2131297678.setOnClickListener(null);
      view2131297678 = null;
      view2131297739.setOnClickListener(null);
      view2131297739 = null;
      view2131297738.setOnClickListener(null);
      view2131297738 = null;
      view2131297733.setOnClickListener(null);
      view2131297733 = null;

      // Clearing target marks this unbinder as used, which the check at the top of unbind relies
      // on.
      this.target = null;
    }
  }
}
