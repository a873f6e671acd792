/*
 * Finds the two row views of a DDUserDetailAdapter.AlertViewHolder, the store name and the check
 * status, by id and stores them in its fields. unbind sets both fields to null and clears the
 * target, so a second unbind throws IllegalStateException.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class DDUserDetailAdapter$AlertViewHolder$$ViewBinder<T extends DDUserDetailAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DDUserDetailAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup raises an error naming the field when the id is absent from source, instead of
      // leaving the field null.
      target.tv_store_name = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
      target.tv_check = finder.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_store_name = null;
      target.tv_check = null;

      this.target = null;
    }
  }
}
