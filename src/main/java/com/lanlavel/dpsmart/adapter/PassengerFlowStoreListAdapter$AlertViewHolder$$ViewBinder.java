/*
 * Binds the five view fields of a PassengerFlowStoreListAdapter.AlertViewHolder to views found by
 * id in a source object, and returns an Unbinder that clears them again. bind creates an
 * InnerUnbinder, whose constructor does all the lookups at once. A later unbind call nulls the
 * same fields and the unbinder's own target reference.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class PassengerFlowStoreListAdapter$AlertViewHolder$$ViewBinder<T extends PassengerFlowStoreListAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PassengerFlowStoreListAdapter$AlertViewHolder$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PassengerFlowStoreListAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: findRequiredViewAsType expects the id to be present in the source
     * and casts the view to the given class, and the quoted field name is used in its error
     * message.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tv_store_name = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
      target.store_list_icon = finder.findRequiredViewAsType(source, R.id.store_list_icon, "field 'store_list_icon'", Button.class);
      target.tv_ratio = finder.findRequiredViewAsType(source, R.id.tv_ratio, "field 'tv_ratio'", TextView.class);
      target.tv_totalNum = finder.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
      target.tv_salesAmount = finder.findRequiredViewAsType(source, R.id.tv_salesAmount, "field 'tv_salesAmount'", TextView.class);
    }

    @Override
    public void unbind() {
      // The target reference also serves as the bound flag, so a second unbind call throws instead
      // of clearing the fields twice.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_store_name = null;
      target.store_list_icon = null;
      target.tv_ratio = null;
      target.tv_totalNum = null;
      target.tv_salesAmount = null;

      this.target = null;
    }
  }
}
