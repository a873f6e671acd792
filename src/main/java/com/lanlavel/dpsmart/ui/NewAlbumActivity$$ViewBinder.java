/*
 * Binds NewAlbumActivity's tab strip and content pager to its fields, and nulls both on unbind.
 * InnerUnbinder keeps the activity until unbind, so a repeated unbind is detected and rejected
 * with an IllegalStateException.
 */
package com.lanlavel.dpsmart.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class NewAlbumActivity$$ViewBinder<T extends NewAlbumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewAlbumActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both views are required, because initHandle uses them right after binding; a missing id
      // fails at this lookup first.
      target.handle_tab_top_handler = finder.findRequiredViewAsType(source, R.id.handle_tab_top_handler, "field 'handle_tab_top_handler'", TabLayout.class);
      target.handle_vp_content_handler = finder.findRequiredViewAsType(source, R.id.handle_vp_content_handler, "field 'handle_vp_content_handler'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.handle_tab_top_handler = null;
      target.handle_vp_content_handler = null;

      this.target = null;
    }
  }
}
