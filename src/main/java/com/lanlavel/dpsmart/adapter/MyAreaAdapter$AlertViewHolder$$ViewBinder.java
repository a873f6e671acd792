/*
 * Fills the area-name text field and the bottom image field of an area row holder from the views
 * with those ids when bind runs. unbind nulls both fields and drops the holder, so calling it
 * twice on one binding throws IllegalStateException.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class MyAreaAdapter$AlertViewHolder$$ViewBinder<T extends MyAreaAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /** Simple unbinder that holds all the view. */
  protected static class InnerUnbinder<T extends MyAreaAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing id or a view of another class makes these required lookups fail at bind time
      // rather than store null.
      target.tv_area_name = finder.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tv_area_name'", TextView.class);
      target.iv_bottom = finder.findRequiredViewAsType(source, R.id.iv_bottom, "field 'iv_bottom'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_area_name = null;
      target.iv_bottom = null;

      this.target = null;
    }
  }
}
