/*
 * Binds the check-items screen's views into the activity's fields and routes clicks from seven
 * views to its single onViewClicke handler. bind creates an InnerUnbinder, and that constructor
 * does every lookup through the Finder against source; a required lookup fails when its view is
 * absent. Each view that gets a click listener is also kept in a private field so unbind can
 * detach it later. unbind nulls the activity's bound fields, clears those listeners and drops the
 * target, so a second call throws.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

/**
 * Holds no state of its own, so each bind call yields an independent unbinder tied to the given
 * target.
 */
public class CheckItemsSceneActivity$$ViewBinder<T extends CheckItemsSceneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the binding for one target; target stays non-null from construction until unbind, and a
   * null target marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends CheckItemsSceneActivity> implements Unbinder {
    protected T target;

    /**
     * The number-named fields keep each view that was given a click listener, so unbind can remove
     * the listener even after the target's own fields are nulled.
     */
    private View view2131298539;

    private View view2131298298;

    private View view2131297052;

    private View view2131296457;

    private View view2131296429;

    private View view2131296400;

    private View view2131298499;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for every lookup that both fills a field and takes a click listener.
      View view;
      target.tv_speed_count = finder.findRequiredViewAsType(source, R.id.tv_speed_count, "field 'tv_speed_count'", TextView.class);
      target.tv_speed_total = finder.findRequiredViewAsType(source, R.id.tv_speed_total, "field 'tv_speed_total'", TextView.class);
      target.tv_score_count = finder.findRequiredViewAsType(source, R.id.tv_score_count, "field 'tv_score_count'", TextView.class);
      target.tv_score_total = finder.findRequiredViewAsType(source, R.id.tv_score_total, "field 'tv_score_total'", TextView.class);
      // The view is looked up untyped first because it is both cast into the field and given a
      // listener; the description string names both in any missing-view error.
      view = finder.findRequiredView(source, R.id.tv_up, "field 'tv_up' and method 'onViewClicke'");
      target.tv_up = (TextView) finder.castView(view, R.id.tv_up, "field 'tv_up'");
      view2131298499 = view;
      // Debounces repeated clicks and forwards the accepted click, with the clicked view, to
      // onViewClicke on the target.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      target.tv_item_list_number = finder.findRequiredViewAsType(source, R.id.tv_item_list_number, "field 'tv_item_list_number'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_down, "field 'tv_down' and method 'onViewClicke'");
      target.tv_down = (TextView) finder.castView(view, R.id.tv_down, "field 'tv_down'");
      view2131298298 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      target.tv_categoryName = finder.findRequiredViewAsType(source, R.id.tv_categoryName, "field 'tv_categoryName'", TextView.class);
      target.recycle_image = finder.findRequiredViewAsType(source, R.id.recycle_image, "field 'recycle_image'", RecyclerView.class);
      target.recycle_check_item = finder.findRequiredViewAsType(source, R.id.recycle_check_item, "field 'recycle_check_item'", RecyclerView.class);
      target.lin_all_check_item = finder.findRequiredViewAsType(source, R.id.lin_all_check_item, "field 'lin_all_check_item'", LinearLayout.class);
      target.tv_check_item_name = finder.findRequiredViewAsType(source, R.id.tv_check_item_name, "field 'tv_check_item_name'", TextView.class);
      target.ed_markes = finder.findRequiredViewAsType(source, R.id.ed_markes, "field 'ed_markes'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_yes, "field 'btn_yes' and method 'onViewClicke'");
      target.btn_yes = (Button) finder.castView(view, R.id.btn_yes, "field 'btn_yes'");
      view2131296457 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_no, "field 'btn_no' and method 'onViewClicke'");
      target.btn_no = (Button) finder.castView(view, R.id.btn_no, "field 'btn_no'");
      view2131296429 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicke'");
      target.btn_commit = (Button) finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
      view2131296400 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      // view_black is stored as a plain View, so no cast is needed here.
      view = finder.findRequiredView(source, R.id.view_black, "field 'view_black' and method 'onViewClicke'");
      target.view_black = view;
      view2131298539 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      // iv_back has no field in the activity; it is looked up only to attach the listener, so only
      // the number-named field keeps it.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicke'");
      view2131297052 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Reads into a local so the null check and the clearing use the same reference.
      T target = this.target;
      // A second unbind finds target null and fails here instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_speed_count = null;
      target.tv_speed_total = null;
      target.tv_score_count = null;
      target.tv_score_total = null;
      target.tv_up = null;
      target.tv_item_list_number = null;
      target.tv_down = null;
      target.tv_categoryName = null;
      target.recycle_image = null;
      target.recycle_check_item = null;
      target.lin_all_check_item = null;
      target.tv_check_item_name = null;
      target.ed_markes = null;
      target.btn_yes = null;
      target.btn_no = null;
      target.btn_commit = null;
      target.view_black = null;

      // Each number-named field is set, because the constructor either sets all seven or throws
      // before an unbinder exists.
      view2131298499.setOnClickListener(null);
      view2131298499 = null;
      view2131298298.setOnClickListener(null);
      view2131298298 = null;
      view2131296457.setOnClickListener(null);
      view2131296457 = null;
      view2131296429.setOnClickListener(null);
      view2131296429 = null;
      view2131296400.setOnClickListener(null);
      view2131296400 = null;
      view2131298539.setOnClickListener(null);
      view2131298539 = null;
      view2131297052.setOnClickListener(null);
      view2131297052 = null;

      // Clearing target last is what makes any later unbind call fail at the check above.
      this.target = null;
    }
  }
}
