/*
 * Wires SpotCheckActivity's views for ButterKnife. bind returns an InnerUnbinder, and its
 * constructor does the work. It looks up each required view in source and stores it in the
 * activity's package-visible fields. Clicks on the back icon and the three buttons go to the
 * activity's onViewClick through debouncing listeners. The unbinder keeps its own references to
 * those four clickable views, so unbind can detach their listeners after clearing the activity
 * fields. A second unbind call throws.
 */
package com.lanlavel.dpsmart.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class SpotCheckActivity$$ViewBinder<T extends com.lanlavel.dpsmart.ui.SpotCheckActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // A new unbinder is made for each call; the caller keeps it so it can undo these bindings
    // later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lanlavel.dpsmart.ui.SpotCheckActivity> implements Unbinder {
    protected T target;

    /**
     * Held apart from target.iv_back because unbind sets the activity field to null before it
     * removes this view's listener.
     */
    private View ivBackView;

    private View btnConfigureView;

    private View btnSpotCheckView;

    private View btnToConfigureView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredView fails with this description string when the id is absent from source, so
      // the layout must contain every id bound in this constructor.
      View ivBack = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
      target.iv_back = (ImageView) finder.castView(ivBack, R.id.iv_back, "field 'iv_back'");
      ivBackView = ivBack;
      // The debouncing listener drops further clicks that arrive before the current one has been
      // handled, so a quick double tap reaches onViewClick once.
      ivBack.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // Same pattern as the back icon: look up, cast into the activity field, remember the view
      // for unbind, then route clicks to onViewClick.
      View btnConfigure = finder.findRequiredView(source, R.id.btn_configure, "field 'btn_configure' and method 'onViewClick'");
      target.btn_configure = (Button) finder.castView(btnConfigure, R.id.btn_configure, "field 'btn_configure'");
      btnConfigureView = btnConfigure;
      btnConfigure.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      View btnSpotCheck = finder.findRequiredView(source, R.id.btn_spot_check, "field 'btn_spot_check' and method 'onViewClick'");
      target.btn_spot_check = (Button) finder.castView(btnSpotCheck, R.id.btn_spot_check, "field 'btn_spot_check'");
      btnSpotCheckView = btnSpotCheck;
      btnSpotCheck.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      View btnToConfigure = finder.findRequiredView(source, R.id.btn_to_configure, "field 'btn_to_configure' and method 'onViewClick'");
      target.btn_to_configure = (Button) finder.castView(btnToConfigure, R.id.btn_to_configure, "field 'btn_to_configure'");
      btnToConfigureView = btnToConfigure;
      btnToConfigure.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // The containers, tab strips and pagers get no click handler, so they are fetched already
      // cast and the unbinder does not keep them.
      target.rel_spot_check = finder.findRequiredViewAsType(source, R.id.rel_spot_check, "field 'rel_spot_check'", LinearLayout.class);
      target.tab_spot_check = finder.findRequiredViewAsType(source, R.id.tab_spot_check, "field 'tab_spot_check'", TabLayout.class);
      target.vp_spot_check = finder.findRequiredViewAsType(source, R.id.vp_spot_check, "field 'vp_spot_check'", ViewPager.class);
      target.rel_to_configure = finder.findRequiredViewAsType(source, R.id.rel_to_configure, "field 'rel_to_configure'", LinearLayout.class);
      target.tab_to_configure = finder.findRequiredViewAsType(source, R.id.tab_to_configure, "field 'tab_to_configure'", TabLayout.class);
      target.vp_to_configure = finder.findRequiredViewAsType(source, R.id.vp_to_configure, "field 'vp_to_configure'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The last step of unbind sets target to null, so a repeated call fails here instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_back = null;
      target.btn_configure = null;
      target.btn_spot_check = null;
      target.btn_to_configure = null;
      target.rel_spot_check = null;
      target.tab_spot_check = null;
      target.vp_spot_check = null;
      target.rel_to_configure = null;
      target.tab_to_configure = null;
      target.vp_to_configure = null;

      // Listeners are removed through the views kept here, because the activity fields above were
      // just set to null.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      btnConfigureView.setOnClickListener(null);
      btnConfigureView = null;
      btnSpotCheckView.setOnClickListener(null);
      btnSpotCheckView = null;
      btnToConfigureView.setOnClickListener(null);
      btnToConfigureView = null;

      this.target = null;
    }
  }
}
