/*
 * Binds the views of PatrolRecordActivity for ButterKnife. The InnerUnbinder constructor looks up
 * seven required views by id in source and stores them in the target's fields. It routes clicks on
 * iv_back to target.onViewClicke through a debouncing listener. unbind nulls those fields and
 * detaches the back listener, and it may be called only once.
 */
package com.lanlavel.dpsmart.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class PatrolRecordActivity$$ViewBinder<T extends PatrolRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PatrolRecordActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back view so that unbind can remove its listener.
     */
    private View view2131297052;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup throws if the layout lacks the id, so both tab-and-pager pairs must exist in
      // the layout even when one section is hidden.
      target.handle_tab_top = finder.findRequiredViewAsType(source, R.id.handle_tab_top, "field 'handle_tab_top'", TabLayout.class);
      target.handle_vp_content = finder.findRequiredViewAsType(source, R.id.handle_vp_content, "field 'handle_vp_content'", ViewPager.class);
      target.create_tab_top = finder.findRequiredViewAsType(source, R.id.create_tab_top, "field 'create_tab_top'", TabLayout.class);
      target.create_vp_content = finder.findRequiredViewAsType(source, R.id.create_vp_content, "field 'create_vp_content'", ViewPager.class);
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicke'");
      target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
      view2131297052 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      target.rel_create = finder.findRequiredViewAsType(source, R.id.rel_create, "field 'rel_create'", LinearLayout.class);
      target.rel_handler = finder.findRequiredViewAsType(source, R.id.rel_handler, "field 'rel_handler'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws rather than clearing the views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.handle_tab_top = null;
      target.handle_vp_content = null;
      target.create_tab_top = null;
      target.create_vp_content = null;
      target.iv_back = null;
      target.rel_create = null;
      target.rel_handler = null;

      // Removing the listener drops the view's reference to the anonymous listener, which holds
      // target.
      view2131297052.setOnClickListener(null);
      view2131297052 = null;

      this.target = null;
    }
  }
}
