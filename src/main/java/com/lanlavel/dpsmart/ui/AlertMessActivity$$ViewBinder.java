/*
 * Wires AlertMessActivity's views for the binding library. bind creates an InnerUnbinder whose
 * constructor finds the alert list and the back icon by id, stores them in the activity's fields,
 * and sends back-icon clicks to onViewClicked. The unbinder keeps the target and the clicked view
 * so that unbind can undo all of this later.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class AlertMessActivity$$ViewBinder<T extends com.lanlavel.dpsmart.ui.AlertMessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lanlavel.dpsmart.ui.AlertMessActivity> implements Unbinder {
    protected T target;

    private View view2131296313;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup throws an exception naming the field if the layout lacks the id, so the
      // layout must contain both views before binding.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView_alert_message, "field 'recyclerView'", RecyclerView.class);
      View view;
      view = finder.findRequiredView(source, R.id.alert_mess_iv_back, "field 'iv_back' and method 'onViewClicked'");
      target.iv_back = finder.castView(view, R.id.alert_mess_iv_back, "field 'iv_back'");
      view2131296313 = view;
      // The debouncing listener collapses rapid repeated taps, so they do not each reach
      // onViewClicked.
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
      // A second call throws, because the first call nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.recyclerView = null;
      target.iv_back = null;

      view2131296313.setOnClickListener(null);
      view2131296313 = null;

      this.target = null;
    }
  }
}
