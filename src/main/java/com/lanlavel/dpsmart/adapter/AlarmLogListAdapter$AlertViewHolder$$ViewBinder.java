/*
 * Fills the five view fields of an AlarmLogListAdapter row holder from views found by id in the
 * source, and nulls them on unbind. bind only creates an InnerUnbinder; its constructor does every
 * lookup, and it keeps the holder so unbind can clear those same fields. Once unbind has run, it
 * refuses to run again.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class AlarmLogListAdapter$AlertViewHolder$$ViewBinder<T extends AlarmLogListAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AlarmLogListAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each required lookup fails at once if the id is missing or the view has another type; the
     * quoted field name goes into that failure message.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.iv_device_store_gary_icon = finder.findRequiredViewAsType(source, R.id.iv_device_store_gary_icon, "field 'iv_device_store_gary_icon'", ImageView.class);
      target.tv_device_store_name = finder.findRequiredViewAsType(source, R.id.tv_device_store_name, "field 'tv_device_store_name'", TextView.class);
      target.tv_store_name = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
      target.tv_create_time = finder.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
      target.btn_alarm_status = finder.findRequiredViewAsType(source, R.id.btn_alarm_status, "field 'btn_alarm_status'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a repeat call is caught here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_device_store_gary_icon = null;
      target.tv_device_store_name = null;
      target.tv_store_name = null;
      target.tv_create_time = null;
      target.btn_alarm_status = null;

      this.target = null;
    }
  }
}
