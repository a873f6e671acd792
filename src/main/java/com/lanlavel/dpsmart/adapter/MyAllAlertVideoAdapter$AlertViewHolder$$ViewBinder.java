/*
 * Connects an all-alerts video row holder to its six views, including the `iv_turn_icon` image.
 * `bind` returns an unbinder whose constructor finds each view by id in the source and stores it
 * on the holder, and whose `unbind` nulls all six fields.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class MyAllAlertVideoAdapter$AlertViewHolder$$ViewBinder<T extends MyAllAlertVideoAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyAllAlertVideoAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // All six lookups are required: a missing view or a wrong type stops binding with an error
      // quoting the field description, and fields set before that stay assigned.
      target.iv_alert = finder.findRequiredViewAsType(source, R.id.iv_alert, "field 'iv_alert'", ImageView.class);
      target.tv_device_name = finder.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.tv_type_name = finder.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
      target.tv_commit_pepole = finder.findRequiredViewAsType(source, R.id.tv_commit_pepole, "field 'tv_commit_pepole'", TextView.class);
      target.iv_turn_icon = finder.findRequiredViewAsType(source, R.id.iv_turn_icon, "field 'iv_turn_icon'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws on a second call, since the first one set `target` to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_alert = null;
      target.tv_device_name = null;
      target.tv_time = null;
      target.tv_type_name = null;
      target.tv_commit_pepole = null;
      target.iv_turn_icon = null;

      this.target = null;
    }
  }
}
