/*
 * Binds the single image view of an alert-video row. `bind` returns an unbinder whose constructor
 * looks up `iv_alert_video` by id in the source and stores it on the holder, and whose `unbind`
 * clears it again.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class MyAlertVideoAdapter$AlertViewHolder$$ViewBinder<T extends MyAlertVideoAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyAlertVideoAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup: a missing view or a non-`ImageView` stops binding with an error naming
      // the field.
      target.iv_alert_video = finder.findRequiredViewAsType(source, R.id.iv_alert_video, "field 'iv_alert_video'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws if `unbind` runs twice, since the first call nulled `target`.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_alert_video = null;

      this.target = null;
    }
  }
}
