/*
 * Wires InspectionRouteCreateActivity's views to its fields and its click handler. bind builds an
 * InnerUnbinder, and that constructor does all the work. It looks up each required view in source,
 * casts it to the field's type and stores it on the target. It attaches a debouncing click
 * listener to the add, delete, complete and back views, and each listener forwards to
 * target.onViewClicked. Those four views are kept in private fields so unbind can detach their
 * listeners. unbind then clears the target's fields and may run only once.
 */
package com.lanlavel.dpsmart.ui.inspection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

/**
 * The type parameter lets the same binder serve the activity or any subclass of it.
 */
public class InspectionRouteCreateActivity$$ViewBinder<T extends InspectionRouteCreateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Every lookup happens inside the constructor, so a missing required view fails here, at bind
    // time.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views until unbind releases them.
   */
  protected static class InnerUnbinder<T extends InspectionRouteCreateActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the add view so its listener can be removed in unbind, and likewise for the next three
     * fields.
     */
    private View view2131296285;

    private View view2131296605;

    private View view2131298100;

    private View view2131296348;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.barTvTitle = finder.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'barTvTitle'", TextView.class);
      // The description string appears only in the error reported when the view is missing or has
      // the wrong type.
      view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
      target.add = (ImageView) finder.castView(view, R.id.add, "field 'add'");
      view2131296285 = view;
      // DebouncingOnClickListener drops rapid repeat clicks, so one tap triggers one onViewClicked
      // call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
      target.delete = (ImageView) finder.castView(view, R.id.delete, "field 'delete'");
      view2131296605 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onViewClicked'");
      target.tvComplete = (TextView) finder.castView(view, R.id.tvComplete, "field 'tvComplete'");
      view2131298100 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // This id comes from the picture library's R class, so the layout must use that shared
      // recyclerView id.
      target.recyclerView = finder.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      // The back button gets a listener but no field, so only the kept view reference is needed to
      // clear it.
      view = finder.findRequiredView(source, R.id.bar_iv_back, "method 'onViewClicked'");
      view2131296348 = view;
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
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.barTvTitle = null;
      target.add = null;
      target.delete = null;
      target.tvComplete = null;
      target.recyclerView = null;

      // Each listener is detached before its reference is dropped, so the views stop calling into
      // the activity.
      view2131296285.setOnClickListener(null);
      view2131296285 = null;
      view2131296605.setOnClickListener(null);
      view2131296605 = null;
      view2131298100.setOnClickListener(null);
      view2131298100 = null;
      view2131296348.setOnClickListener(null);
      view2131296348 = null;

      // Clearing target last marks this unbinder as used.
      this.target = null;
    }
  }
}
