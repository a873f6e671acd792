/*
 * Wires CheckListActivity's views for the binding library. The InnerUnbinder constructor finds the
 * report list and the time label by id and stores them in the activity. It also routes back-icon
 * clicks through a debouncing listener to onViewClick. unbind clears both fields and the listener
 * and then drops the target.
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

public class CheckListActivity$$ViewBinder<T extends com.lanlavel.dpsmart.ui.CheckListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lanlavel.dpsmart.ui.CheckListActivity> implements Unbinder {
    protected T target;

    private View view2131297052;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerView_check_list = finder.findRequiredViewAsType(source, R.id.recyclerView_check_list, "field 'recyclerView_check_list'", RecyclerView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      View view;
      // The back icon is looked up only for its click and is not stored in the activity, so unbind
      // only removes its listener.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
      view2131297052 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws, because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.recyclerView_check_list = null;
      target.tv_time = null;

      view2131297052.setOnClickListener(null);
      view2131297052 = null;

      this.target = null;
    }
  }
}
