/*
 * Binds the store name, three value columns and background layout of a DiagramStoreDateAdapter row
 * holder to views found by id in the row. bind returns an InnerUnbinder whose constructor performs
 * all five lookups at once. It keeps the holder so that unbind can null every bound field and then
 * its own reference.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class DiagramStoreDateAdapter$AlertViewHolder$$ViewBinder<T extends DiagramStoreDateAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DiagramStoreDateAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tv_store_name = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
      target.tv_type1 = finder.findRequiredViewAsType(source, R.id.tv_type1, "field 'tv_type1'", TextView.class);
      target.tv_type2 = finder.findRequiredViewAsType(source, R.id.tv_type2, "field 'tv_type2'", TextView.class);
      target.tv_type3 = finder.findRequiredViewAsType(source, R.id.tv_type3, "field 'tv_type3'", TextView.class);
      // The holder constructor reads this layout's background right after binding, so this lookup
      // must succeed first.
      target.rel_all_store_date = finder.findRequiredViewAsType(source, R.id.rel_all_store_date, "field 'rel_all_store_date'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_store_name = null;
      target.tv_type1 = null;
      target.tv_type2 = null;
      target.tv_type3 = null;
      target.rel_all_store_date = null;

      this.target = null;
    }
  }
}
