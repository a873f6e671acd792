/*
 * Binds ForwardActivity's toolbar and recyclerView fields to views looked up by id in the source,
 * and sets them to null again in unbind, which throws IllegalStateException on a second call. The
 * ids come from com.luck.picture.lib.R, imported above, not from the app's own R.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.luck.picture.lib.R;

public class  ForwardActivity$$ViewBinder<T extends com.lanlavel.dpsmart.ui.ForwardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lanlavel.dpsmart.ui.ForwardActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Butter Knife's required lookup fails with this field description if the id is missing or
      // the view has another class.
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.recyclerView = null;

      this.target = null;
    }
  }
}
