/*
 * Binds the two views of one check-item row to its AlertViewHolder fields: a TextView for the
 * category name and an ImageView for the pass or fail icon. Neither view is clickable, so no
 * listener is attached. unbind only nulls the two fields and the target, and a second unbind
 * throws because target is already null.
 */
package com.lanlavel.dpsmart.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class CheckItemsSceneedActivity$EventListAdapter$AlertViewHolder$$ViewBinder<T extends CheckItemsSceneedActivity.EventListAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CheckItemsSceneedActivity.EventListAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both ids are required, so a row layout missing either one makes binding throw when the
      // holder is constructed.
      target.area_name = finder.findRequiredViewAsType(source, R.id.area_name, "field 'area_name'", TextView.class);
      target.iv_arrow_up = finder.findRequiredViewAsType(source, R.id.iv_arrow_up, "field 'iv_arrow_up'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.area_name = null;
      target.iv_arrow_up = null;

      this.target = null;
    }
  }
}
