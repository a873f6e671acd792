/*
 * Assigns the image, device-name and type-name fields of a diagram row holder from the views with
 * matching ids when bind is called. All three lookups run in the InnerUnbinder constructor. unbind
 * nulls the same three fields and clears its holder reference, and after that a second call throws
 * IllegalStateException.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class MyDiagramAdapter$AlertViewHolder$$ViewBinder<T extends MyDiagramAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /** Simple unbinder that holds all the view. */
  protected static class InnerUnbinder<T extends MyDiagramAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required and typed, so an absent id or a mismatched widget class stops
      // binding with an error instead of a null field.
      target.iv_alert = finder.findRequiredViewAsType(source, R.id.iv_alert, "field 'iv_alert'", ImageView.class);
      target.tv_device_name = finder.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
      target.tv_type_name = finder.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_alert = null;
      target.tv_device_name = null;
      target.tv_type_name = null;

      this.target = null;
    }
  }
}
