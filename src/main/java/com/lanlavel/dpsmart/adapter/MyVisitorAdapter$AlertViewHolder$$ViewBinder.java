/*
 * Binds the nine views of a visitor row, seven texts and two face images, into a MyVisitorAdapter
 * AlertViewHolder's fields, and clears them on unbind. ButterKnife runs bind when the holder is
 * constructed. The returned InnerUnbinder keeps the holder so unbind can later null the same
 * fields.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class MyVisitorAdapter$AlertViewHolder$$ViewBinder<T extends MyVisitorAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyVisitorAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required, so the row layout must contain all nine ids. The quoted field
      // name only labels the failure message.
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
      target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
      target.store = finder.findRequiredViewAsType(source, R.id.store, "field 'store'", TextView.class);
      target.personType = finder.findRequiredViewAsType(source, R.id.personType, "field 'personType'", TextView.class);
      target.confidence = finder.findRequiredViewAsType(source, R.id.confidence, "field 'confidence'", TextView.class);
      target.tvNumber = finder.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
      // The two images use separate ids, one for the stored face and one for the captured image
      // URL.
      target.iv_face_res = finder.findRequiredViewAsType(source, R.id.iv_face_res, "field 'iv_face_res'", ImageView.class);
      target.iv_face_url = finder.findRequiredViewAsType(source, R.id.iv_face_url, "field 'iv_face_url'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time reaches this check because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_time = null;
      target.time = null;
      target.name = null;
      target.store = null;
      target.personType = null;
      target.confidence = null;
      target.tvNumber = null;
      target.iv_face_res = null;
      target.iv_face_url = null;

      // Clearing the holder reference releases it and marks the bindings as gone.
      this.target = null;
    }
  }
}
