/*
 * Wires the three text views of a DeviceAreaAdapter row holder to views found by id in the row,
 * and clears them again on unbind. bind hands the work to InnerUnbinder. Its constructor does the
 * lookups at once and keeps the holder, so unbind can later null the same three fields.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class DeviceAreaAdapter$AlertViewHolder$$ViewBinder<T extends DeviceAreaAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DeviceAreaAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // This is a required lookup: a missing id, or a view of another type, fails here with the
      // quoted field name in the message.
      target.tv_alarm_count = finder.findRequiredViewAsType(source, R.id.tv_alarm_count, "field 'tv_alarm_count'", TextView.class);
      target.tv_count = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
      target.tv_device_area_name = finder.findRequiredViewAsType(source, R.id.tv_device_area_name, "field 'tv_device_area_name'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, rather than doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_alarm_count = null;
      target.tv_count = null;
      target.tv_device_area_name = null;

      this.target = null;
    }
  }
}
