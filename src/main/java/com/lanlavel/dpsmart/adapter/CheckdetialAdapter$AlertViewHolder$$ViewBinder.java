/*
 * Wires the six row views of a CheckdetialAdapter.AlertViewHolder to its fields, and clears them
 * again later. bind passes the work to InnerUnbinder. Its constructor finds each view by id in
 * source and casts it to the field's type. Its unbind sets those same fields back to null.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class CheckdetialAdapter$AlertViewHolder$$ViewBinder<T extends CheckdetialAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target from binding until unbind runs. A null target means the bindings have already
   * been cleared.
   */
  protected static class InnerUnbinder<T extends CheckdetialAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each findRequiredViewAsType call raises an error naming the quoted field when the id is
      // missing from source, so a field is never left silently null.
      target.tv_store_name = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.iv_thumbnail = finder.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'iv_thumbnail'", ImageView.class);
      target.tv_create_person = finder.findRequiredViewAsType(source, R.id.tv_create_person, "field 'tv_create_person'", TextView.class);
      target.tv_detail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
      target.tv_score = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws here, because the first call set this.target to null at its
      // end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_store_name = null;
      target.tv_time = null;
      target.iv_thumbnail = null;
      target.tv_create_person = null;
      target.tv_detail = null;
      target.tv_score = null;

      this.target = null;
    }
  }
}
