/*
 * Binds CheckStoreListNumActivity's per-store list, its range label and its four summary labels
 * into the activity's fields, and sends back-button taps to onViewClick. bind hands all the work
 * to an InnerUnbinder, whose constructor resolves every view immediately and whose unbind clears
 * the same fields and listener. Calling unbind a second time throws.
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

public class CheckStoreListNumActivity$$ViewBinder<T extends CheckStoreListNumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CheckStoreListNumActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back view that received the listener, so that unbind can detach it from that same
     * view.
     */
    private View view18fa;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A missing id or a wrong view class fails here, with the quoted description in the error.
      target.recyclerView_check_store_list_num = finder.findRequiredViewAsType(source, R.id.recyclerView_check_store_list_num, "field 'recyclerView_check_store_list_num'", RecyclerView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.tv_detail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
      target.tv_score = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
      target.tv_storeCount_num = finder.findRequiredViewAsType(source, R.id.tv_storeCount_num, "field 'tv_storeCount_num'", TextView.class);
      target.tv_itemCount_num = finder.findRequiredViewAsType(source, R.id.tv_itemCount_num, "field 'tv_itemCount_num'", TextView.class);
      target.tv_failCount_num = finder.findRequiredViewAsType(source, R.id.tv_failCount_num, "field 'tv_failCount_num'", TextView.class);
      view18fa = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
      // The debounced click forwards the tapped view to onViewClick, which switches on its id.
      view18fa.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against unbinding twice, since the target reference is cleared at the end of the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView_check_store_list_num = null;
      target.tv_time = null;
      target.tv_detail = null;
      target.tv_score = null;
      target.tv_storeCount_num = null;
      target.tv_itemCount_num = null;
      target.tv_failCount_num = null;

      // Detaching the listener releases the anonymous class's hold on the target activity.
      view18fa.setOnClickListener(null);
      view18fa = null;

      this.target = null;
    }
  }
}
