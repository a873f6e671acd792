/*
 * Connects an alert-message row holder to its six views. `bind` returns an unbinder that, when
 * built, finds each view by id in the source and assigns it to the matching holder field; `unbind`
 * later sets all six back to null.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class MyAlertMessAdapter$AlertViewHolder$$ViewBinder<T extends MyAlertMessAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyAlertMessAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The holder field `iv_alert` is filled from the view with id `iv_alert_icon`, so here the
      // field name and the layout id differ; a required lookup that fails stops binding with an
      // error naming the field.
      target.iv_alert = finder.findRequiredViewAsType(source, R.id.iv_alert_icon, "field 'iv_alert'", ImageView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.tv_alarmpara = finder.findRequiredViewAsType(source, R.id.tv_alarmpara, "field 'tv_alarmpara'", TextView.class);
      target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
      target.tv_times = finder.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
      target.tv_forward = finder.findRequiredViewAsType(source, R.id.tv_forward, "field 'tv_forward'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second `unbind`: after the first, `target` is null and this throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_alert = null;
      target.tv_time = null;
      target.tv_alarmpara = null;
      target.tv_type = null;
      target.tv_times = null;
      target.tv_forward = null;

      this.target = null;
    }
  }
}
