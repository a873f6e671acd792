/*
 * Connects the home-page settings list, save button and back icon to HomePageSettingActivity's
 * fields, and routes both button clicks to onViewClicked. All lookups run in the constructor.
 * unbind clears the fields and detaches the two listeners, and a second unbind throws.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class HomePageSettingActivity$$ViewBinder<T extends HomePageSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomePageSettingActivity> implements Unbinder {
    protected T target;

    /**
     * These clickable views are kept so their listeners can still be removed after the activity's
     * fields are nulled.
     */
    private View btn_keepView;
    private View iv_backView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The list needs no click handling, so it is found and typed in one step.
      target.check_rv = finder.findRequiredViewAsType(source, R.id.check_rv, "field 'check_rv'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.btn_keep, "field 'btn_keep' and method 'onViewClicked'");
      target.btn_keep = finder.castView(view, R.id.btn_keep, "field 'btn_keep'");
      btn_keepView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The layout id differs from the field name iv_back; the failure message uses the field
      // name.
      view = finder.findRequiredView(source, R.id.home_page_setting_iv_back, "field 'iv_back' and method 'onViewClicked'");
      target.iv_back = finder.castView(view, R.id.home_page_setting_iv_back, "field 'iv_back'");
      iv_backView = view;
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
      // A null target means bindings are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.check_rv = null;
      target.btn_keep = null;
      target.iv_back = null;

      btn_keepView.setOnClickListener(null);
      btn_keepView = null;
      iv_backView.setOnClickListener(null);
      iv_backView = null;

      this.target = null;
    }
  }
}
