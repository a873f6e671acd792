/*
 * Fills the type label, the type-date label and the RelativeLayout container of an
 * EventDateCenterTypeAdapter.AlertViewHolder from the views with matching ids in source. Each
 * lookup casts the found view to the field's type and raises an error naming the field if the id
 * is missing. unbind sets the three fields to null and then the target, so calling it a second
 * time throws IllegalStateException.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class EventDateCenterTypeAdapter$AlertViewHolder$$ViewBinder<T extends EventDateCenterTypeAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EventDateCenterTypeAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tv_date_center_type = finder.findRequiredViewAsType(source, R.id.tv_date_center_type, "field 'tv_date_center_type'", TextView.class);
      target.tv_date_center_type_date = finder.findRequiredViewAsType(source, R.id.tv_date_center_type_date, "field 'tv_date_center_type_date'", TextView.class);
      target.rel_date_center_type = finder.findRequiredViewAsType(source, R.id.rel_date_center_type, "field 'rel_date_center_type'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_date_center_type = null;
      target.tv_date_center_type_date = null;
      target.rel_date_center_type = null;

      // Clearing target last is what lets the null check above detect a repeated unbind.
      this.target = null;
    }
  }
}
