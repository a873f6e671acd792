/*
 * Binds the six views of a temperature/humidity alert row into an AlertViewHolder's fields and
 * clears them again on unbind. ButterKnife calls bind when the holder is built. The returned
 * InnerUnbinder keeps the holder until unbind is called.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class MyHumiturMessAdapter$AlertViewHolder$$ViewBinder<T extends MyHumiturMessAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyHumiturMessAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a row layout lacking one of these ids fails here. The quoted
      // field name is only used in that failure's message.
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
      // A second unbind call lands here because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_alert = null;
      target.tv_time = null;
      target.tv_alarmpara = null;
      target.tv_type = null;
      target.tv_times = null;
      target.tv_forward = null;

      // Dropping the holder reference lets it be collected and marks these bindings as released.
      this.target = null;
    }
  }
}
