/*
 * Binds the views of ShopReportActivity to its fields and wires its back button, then undoes it
 * all on unbind. bind hands off to InnerUnbinder, whose constructor finds each required view in
 * source through the Finder, stores it on the target and keeps the back button so unbind can
 * detach its listener.
 */
package com.lanlavel.dpsmart.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class ShopReportActivity$$ViewBinder<T extends ShopReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens entirely in the constructor, so the returned object already holds every view
    // reference.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShopReportActivity> implements Unbinder {
    protected T target;

    private View view2131297052;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.handle_tab_top = finder.findRequiredViewAsType(source, R.id.handle_tab_top, "field 'handle_tab_top'", TabLayout.class);
      target.handle_vp_content = finder.findRequiredViewAsType(source, R.id.handle_vp_content, "field 'handle_vp_content'", ViewPager.class);
      target.create_tab_top = finder.findRequiredViewAsType(source, R.id.create_tab_top, "field 'create_tab_top'", TabLayout.class);
      target.create_vp_content = finder.findRequiredViewAsType(source, R.id.create_vp_content, "field 'create_vp_content'", ViewPager.class);
      // One lookup serves both the field and the click listener, and the description names both
      // for the error raised when the view is missing.
      View view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicke'");
      target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
      // Kept so unbind can still reach the view and remove its listener after the target's field
      // is nulled.
      view2131297052 = view;
      // DebouncingOnClickListener drops a click that arrives right after one it has just handled,
      // so a quick double tap reaches onViewClicke once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicke(v);
        }
      });
      target.rel_create = finder.findRequiredViewAsType(source, R.id.rel_create, "field 'rel_create'", RelativeLayout.class);
      target.rel_handler = finder.findRequiredViewAsType(source, R.id.rel_handler, "field 'rel_handler'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of touching
      // stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.handle_tab_top = null;
      target.handle_vp_content = null;
      target.create_tab_top = null;
      target.create_vp_content = null;
      target.iv_back = null;
      target.rel_create = null;
      target.rel_handler = null;

      // Detaching the listener drops its reference to the target, so the activity is not kept
      // reachable through the view.
      view2131297052.setOnClickListener(null);
      view2131297052 = null;

      this.target = null;
    }
  }
}
