/*
 * Binds the views of PatrolLongStoreActivity for ButterKnife. bind hands the work to
 * InnerUnbinder, whose constructor looks up each required view in source by id and stores it in
 * the matching target field. It also wires two of those views to target.onViewClicke through
 * debouncing click listeners. unbind reverses this by clearing the fields and removing both
 * listeners, and it may run only once per binding.
 */
package com.lanlavel.dpsmart.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.view.SideBar;

public class PatrolLongStoreActivity$$ViewBinder<T extends PatrolLongStoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views between bind and unbind. unbind sets target to
   * null, which is how a second unbind is detected.
   */
  protected static class InnerUnbinder<T extends PatrolLongStoreActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back view so that unbind can detach its click listener; views bound without a
     * listener need no such field.
     */
    private View view2131297052;

    private View view2131297750;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws an exception naming the field if the layout lacks this id, so a
      // layout that drops a view fails at ButterKnife.bind in onCreate rather than later.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicke'");
      target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
      view2131297052 = view;
      // Clicks go through ButterKnife's debouncing listener, which ignores repeats in quick
      // succession, before reaching onViewClicke with the clicked view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      target.exlist_frequently_store = finder.findRequiredViewAsType(source, R.id.exlist_frequently_store, "field 'exlist_frequently_store'", ExpandableListView.class);
      target.exlist_all_store = finder.findRequiredViewAsType(source, R.id.exlist_all_store, "field 'exlist_all_store'", ExpandableListView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      view = finder.findRequiredView(source, R.id.rel_jump_store_list, "field 'rel_jump_store_list' and method 'onViewClicke'");
      target.rel_jump_store_list = finder.castView(view, R.id.rel_jump_store_list, "field 'rel_jump_store_list'");
      view2131297750 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      target.dialog = finder.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
      target.sideBar = finder.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind, target is null, so a second call throws here instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_back = null;
      target.exlist_frequently_store = null;
      target.exlist_all_store = null;
      target.tv_name = null;
      target.rel_jump_store_list = null;
      target.dialog = null;
      target.sideBar = null;

      // Removing the listeners, and not only nulling the fields, stops the views from holding the
      // anonymous listeners, which reference target.
      view2131297052.setOnClickListener(null);
      view2131297052 = null;
      view2131297750.setOnClickListener(null);
      view2131297750 = null;

      this.target = null;
    }
  }
}
