/*
 * Implements ButterKnife's ViewBinder for the patrol-point settings screen. The InnerUnbinder
 * constructor looks up the required views in source through the Finder, fills target's
 * recyclerView, add, delete and tvComplete fields, and attaches a debounced listener to the add,
 * delete, complete and back views, each calling target.onViewClicked. The back view has a listener
 * but no target field, so the unbinder's own view references are the only way to reach it when
 * unbinding. unbind nulls the fields, detaches all four listeners and then clears target, so it
 * may run only once.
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

import com.luck.picture.lib.R;

public class InspectionPointSettingActivity$$ViewBinder<T extends InspectionPointSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned Unbinder is what the caller uses to release these bindings.
    return new InspectionPointSettingActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InspectionPointSettingActivity> implements Unbinder {
    protected T target;

    /**
     * This and the next three fields hold the clickable views so unbind can detach their listeners
     * after the target's fields are nulled.
     */
    private View addView;

    private View deleteView;

    private View tvCompleteView;

    private View barIvBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Throws if recyclerView is missing from source or is not a RecyclerView.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.add, "field 'add' and method 'onViewClicked'");
      target.add = finder.castView(view, com.lanlavel.dpsmart.R.id.add, "field 'add'");
      addView = view;
      // The debounced listener ignores further clicks on any debounced view until the main thread
      // re-enables them.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.delete, "field 'delete' and method 'onViewClicked'");
      target.delete = finder.castView(view, com.lanlavel.dpsmart.R.id.delete, "field 'delete'");
      deleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.tvComplete, "field 'tvComplete' and method 'onViewClicked'");
      target.tvComplete = finder.castView(view, com.lanlavel.dpsmart.R.id.tvComplete, "field 'tvComplete'");
      tvCompleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Only a click binding is requested for the back view, so it is stored in barIvBackView and
      // never assigned to the target.
      view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.bar_iv_back, "method 'onViewClicked'");
      barIvBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target becomes null at the end of unbind, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.add = null;
      target.delete = null;
      target.tvComplete = null;

      addView.setOnClickListener(null);
      addView = null;
      deleteView.setOnClickListener(null);
      deleteView = null;
      tvCompleteView.setOnClickListener(null);
      tvCompleteView = null;
      // The back view's listener has to be removed through this field because the target has no
      // reference to it.
      barIvBackView.setOnClickListener(null);
      barIvBackView = null;

      // Cleared last so the guard above detects a second unbind.
      this.target = null;
    }
  }
}
