/*
 * Binds tv_store_name and tv_num of a check store count row by id. unbind sets both to null and
 * drops the holder, and throws if called a second time.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class CheckStoreListNumAdapter$AlertViewHolder$$ViewBinder<T extends CheckStoreListNumAdapter.AlertViewHolder> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CheckStoreListNumAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

        // Each required lookup fails with an error naming the field when the id is absent from the
        // row layout.
        target.tv_store_name = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
        target.tv_num = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    }

    @Override public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tv_store_name = null;
        target.tv_num = null;

      this.target = null;
    }
  }
}
