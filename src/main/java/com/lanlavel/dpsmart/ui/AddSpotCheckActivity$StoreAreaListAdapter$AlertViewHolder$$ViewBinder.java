/*
 * Binds the area_name text view and the checkbox_area checkbox of one AlertViewHolder row to that
 * holder's fields. bind looks up both at once, and unbind nulls them. Because no click listeners
 * are set, unbind has nothing else to detach, and it throws if called a second time.
 */
package com.lanlavel.dpsmart.ui;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class AddSpotCheckActivity$StoreAreaListAdapter$AlertViewHolder$$ViewBinder<T extends AddSpotCheckActivity.StoreAreaListAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddSpotCheckActivity.StoreAreaListAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups throw if the row view lacks the id or holds a view of another class.
      target.area_name = finder.findRequiredViewAsType(source, R.id.area_name, "field 'area_name'", TextView.class);
      target.checkbox_area = finder.findRequiredViewAsType(source, R.id.checkbox_area, "field 'checkbox_area'", CheckBox.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.area_name = null;
      target.checkbox_area = null;

      this.target = null;
    }
  }
}
