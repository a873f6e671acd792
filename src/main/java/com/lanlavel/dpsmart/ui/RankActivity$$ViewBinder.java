/*
 * Binds RankActivity's tab strip and pager fields to the inflated layout, and routes taps on the
 * back view to onViewClicked through a debounced listener. bind returns an InnerUnbinder that does
 * the lookups in its constructor. It keeps the clickable view so unbind can detach that listener,
 * clear both fields and drop the target. After that, any further unbind call throws.
 */
package com.lanlavel.dpsmart.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class RankActivity$$ViewBinder<T extends com.lanlavel.dpsmart.ui.RankActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new RankActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lanlavel.dpsmart.ui.RankActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can clear the click listener set below.
     */
    private View view2131297018;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tablayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
      // Only a listener is attached for ivBack; the activity declares no field for it.
      view = finder.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
      view2131297018 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tablayout = null;
      target.viewPager = null;

      view2131297018.setOnClickListener(null);
      view2131297018 = null;
      this.target = null;
    }
  }
}
