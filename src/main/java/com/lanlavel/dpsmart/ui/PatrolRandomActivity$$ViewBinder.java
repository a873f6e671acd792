/*
 * Connects PatrolRandomActivity to its layout. bind looks up the RecyclerView by id under source
 * and stores it in the activity's recycle_patrol_random field, and the returned Unbinder later
 * nulls that field again. The Unbinder keeps the activity until unbind runs, which must happen
 * only once.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class PatrolRandomActivity$$ViewBinder<T extends PatrolRandomActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PatrolRandomActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PatrolRandomActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.recycle_patrol_random = finder.findRequiredViewAsType(source, R.id.recycle_patrol_random, "field 'recycle_patrol_random'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, rather than silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recycle_patrol_random = null;

      this.target = null;
    }
  }
}
