/*
 * Looks up the six row views of a check store list item by id, five TextViews and one ImageView,
 * and stores them in the holder's fields. unbind sets all six back to null and drops the holder
 * reference.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class CheckStoreListAdapter$AlertViewHolder$$ViewBinder<T extends CheckStoreListAdapter.AlertViewHolder> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CheckStoreListAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

        // Any missing id fails the bind with an error naming the field, so the item layout must
        // contain all six ids.
        target.tv_store_name = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
        target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_create_person = finder.findRequiredViewAsType(source, R.id.tv_create_person, "field 'tv_create_person'", TextView.class);
        target.tv_detail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
        target.tv_check = finder.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
        target.iv_thumbnail = finder.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'iv_thumbnail'", ImageView.class);
    }

    @Override public void unbind() {
      // Works once per bind: the first call clears target, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tv_store_name = null;
        target.tv_time = null;
        target.tv_create_person = null;
        target.tv_detail = null;
        target.tv_check = null;
        target.iv_thumbnail = null;

      this.target = null;
    }
  }
}
