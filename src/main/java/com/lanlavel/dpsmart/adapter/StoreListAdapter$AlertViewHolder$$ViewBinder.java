/*
 * Butter Knife binder for StoreListAdapter.AlertViewHolder. bind hands the work to InnerUnbinder,
 * whose constructor looks up all eight row views by id in the source and stores them in the
 * holder's fields. unbind later sets those same fields back to null. The binder keeps the holder
 * in target between the two calls, so each bind can be undone only once.
 */
package com.lanlavel.dpsmart.adapter;

import com.lanlavel.dpsmart.R;

public class StoreListAdapter$AlertViewHolder$$ViewBinder<T extends com.lanlavel.dpsmart.adapter.StoreListAdapter.AlertViewHolder>
    implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lanlavel.dpsmart.adapter.StoreListAdapter.AlertViewHolder> implements butterknife.Unbinder {
    protected T target;

    protected InnerUnbinder(T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: Butter Knife throws if the id is absent from the source or the
      // view is not of the given class, and the message names the field.
      target.tv_store_name = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", android.widget.TextView.class);
      target.store_list_icon = finder.findRequiredViewAsType(source, R.id.store_list_icon, "field 'store_list_icon'", android.widget.Button.class);
      target.btn_checked = finder.findRequiredViewAsType(source, R.id.btn_checked, "field 'btn_checked'", android.widget.Button.class);
      target.tv_number_1 = finder.findRequiredViewAsType(source, R.id.tv_number_1, "field 'tv_number_1'", android.widget.TextView.class);
      target.tv_number_2 = finder.findRequiredViewAsType(source, R.id.tv_number_2, "field 'tv_number_2'", android.widget.TextView.class);
      target.tv_number_3 = finder.findRequiredViewAsType(source, R.id.tv_number_3, "field 'tv_number_3'", android.widget.TextView.class);
      target.tv_number_4 = finder.findRequiredViewAsType(source, R.id.tv_number_4, "field 'tv_number_4'", android.widget.TextView.class);
      target.tv_fraction = finder.findRequiredViewAsType(source, R.id.tv_fraction, "field 'tv_fraction'", android.widget.TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_store_name = null;
      target.store_list_icon = null;
      target.btn_checked = null;
      target.tv_number_1 = null;
      target.tv_number_2 = null;
      target.tv_number_3 = null;
      target.tv_number_4 = null;
      target.tv_fraction = null;

      this.target = null;
    }
  }
}
