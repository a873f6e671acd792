/*
 * Binds the holder's two TextViews, tv_type and tv_type_num, by id when bind is called. unbind
 * sets both back to null and throws if the bindings were already cleared.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class AllStoreTypesAdapter$AlertViewHolder$$ViewBinder<T extends AllStoreTypesAdapter.AlertViewHolder> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AllStoreTypesAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

        // Each lookup fails with an error naming the field if the layout lacks that id, so both
        // ids must exist in the row layout.
        target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_type_num = finder.findRequiredViewAsType(source, R.id.tv_type_num, "field 'tv_type_num'", TextView.class);
    }

    @Override public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tv_type = null;
        target.tv_type_num = null;

      this.target = null;
    }
  }
}
