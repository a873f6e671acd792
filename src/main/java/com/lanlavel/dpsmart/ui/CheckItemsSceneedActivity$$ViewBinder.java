/*
 * Binds the check-item screen's RecyclerView field and routes clicks on the back icon to the
 * activity's onViewClicke. The constructor finds views in source and attaches a debouncing
 * listener. unbind nulls the field, detaches the listener and clears target, and throws if called
 * a second time.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class CheckItemsSceneedActivity$$ViewBinder<T extends CheckItemsSceneedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CheckItemsSceneedActivity> implements Unbinder {
    protected T target;

    private View view2131297052;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.recycle_check_item = finder.findRequiredViewAsType(source, R.id.recycle_check_item, "field 'recycle_check_item'", RecyclerView.class);
      // The back icon has no field on the activity, so the reference kept here is the only way
      // unbind can reach the view to remove its listener.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicke'");
      view2131297052 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recycle_check_item = null;

      view2131297052.setOnClickListener(null);
      view2131297052 = null;

      this.target = null;
    }
  }
}
