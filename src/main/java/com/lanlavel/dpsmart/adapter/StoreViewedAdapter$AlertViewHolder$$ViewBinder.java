/*
 * Butter Knife binder for StoreViewedAdapter.AlertViewHolder. The InnerUnbinder constructor fills
 * the holder's single text view from the source by id, and unbind clears that field and drops the
 * holder reference.
 */
package com.lanlavel.dpsmart.adapter;

import com.lanlavel.dpsmart.R;

public class StoreViewedAdapter$AlertViewHolder$$ViewBinder<T extends com.lanlavel.dpsmart.adapter.StoreViewedAdapter.AlertViewHolder>
    implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lanlavel.dpsmart.adapter.StoreViewedAdapter.AlertViewHolder> implements butterknife.Unbinder {
    protected T target;

    protected InnerUnbinder(T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      target.tv_area_name = finder.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tv_area_name'", android.widget.TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because the first call already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_area_name = null;

      this.target = null;
    }
  }
}
