/*
 * Binds the icon, name and alarm-status views of a DeviceStoreListAdapter row holder to views
 * looked up by id in the row, and clears them on unbind. bind creates an InnerUnbinder whose
 * constructor fills the holder fields immediately. The unbinder keeps the holder so that unbind
 * can null those same fields and then drop its own reference.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class DeviceStoreListAdapter$AlertViewHolder$$ViewBinder<T extends DeviceStoreListAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DeviceStoreListAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.iv_device_store_gary_icon = finder.findRequiredViewAsType(source, R.id.iv_device_store_gary_icon, "field 'iv_device_store_gary_icon'", ImageView.class);
      target.tv_device_store_name = finder.findRequiredViewAsType(source, R.id.tv_device_store_name, "field 'tv_device_store_name'", TextView.class);
      target.tv_alarm_status = finder.findRequiredViewAsType(source, R.id.tv_alarm_status, "field 'tv_alarm_status'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbind may be called only once; afterwards target is null and this throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_device_store_gary_icon = null;
      target.tv_device_store_name = null;
      target.tv_alarm_status = null;

      this.target = null;
    }
  }
}
