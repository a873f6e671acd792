/*
 * Assigns MoreStoreActivity's toolbar, recycler view and swipe refresh layout from its layout by
 * id, failing if any is missing. unbind sets those fields back to null and throws on a second call
 * because target is already cleared. The toolbar and recycler ids come from the picture library's
 * R class; the swipe refresh id comes from the app's own R.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.luck.picture.lib.R;

public class MoreStoreActivity$$ViewBinder<T extends MoreStoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MoreStoreActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.swipeRefresh = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.recyclerView = null;
      target.swipeRefresh = null;

      this.target = null;
    }
  }
}
