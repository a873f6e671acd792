/*
 * Wires VRListActivity's views for ButterKnife: bind finds the title text view and the list in the
 * given source, stores them in the activity's fields, and gives the back button a debounced click
 * listener that calls onViewClicked. The returned unbinder keeps the target and the clicked view,
 * so unbind can null the fields, detach the listener and refuse a second call.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class VRListActivity$$ViewBinder<T extends VRListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The lookups run right away in the InnerUnbinder constructor, so a missing required view
    // fails at bind time.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VRListActivity> implements Unbinder {
    protected T target;

    private View view2131296348;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.bar_iv_back, "method 'onViewClicked'");
      view2131296348 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.recyclerView = null;

      view2131296348.setOnClickListener(null);
      view2131296348 = null;

      this.target = null;
    }
  }
}
