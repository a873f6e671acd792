/*
 * Binds the holder's single Button field to its view in the item layout and clears it again on
 * unbind. bind creates an InnerUnbinder whose constructor does the lookup, so each bind pairs with
 * one unbind.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class AllStoreTypeAdapter$AlertViewHolder$$ViewBinder<T extends AllStoreTypeAdapter.AlertViewHolder> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AllStoreTypeAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

        // The description string names the field in the error raised when the layout lacks this
        // id.
        target.item_all_store_type = finder.findRequiredViewAsType(source, R.id.item_all_store_type, "field 'item_all_store_type'", Button.class);
    }

    @Override public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.item_all_store_type = null;

      this.target = null;
    }
  }
}
