/*
 * Implements ButterKnife's ViewBinder for the patrol-point execute screen. bind creates an
 * InnerUnbinder, and its constructor does all the work: it looks up each required view in source
 * through the Finder, stores it in the matching field of target, and gives the confirm button,
 * floating button and commit view a debounced click listener that calls target.onViewClick. The
 * unbinder also keeps its own references to those three clickable views, so unbind can remove
 * their listeners after it has nulled the target's fields. unbind may run only once per binding.
 */
package com.lanlavel.dpsmart.ui.inspection;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.luck.picture.lib.R;

public class InspectionPointExecuteActivity$$ViewBinder<T extends InspectionPointExecuteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned unbinder is the caller's only handle for releasing these views and listeners
    // later.
    return new InspectionPointExecuteActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and the three clickable views from construction until unbind clears
   * them.
   */
  protected static class InnerUnbinder<T extends InspectionPointExecuteActivity> implements Unbinder {
    protected T target;

    /**
     * This and the next two fields are kept here, separate from the target's fields, so unbind can
     * still reach the views to detach their listeners after target.btnConfirm and the others are
     * set to null.
     */
    private View btnConfirmView;

    private View floatButtonView;

    private View tvCommitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is not found in source or the view is not the
      // given class; the quoted text names the field in that error.
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.photoList = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.photo_list, "field 'photoList'", RecyclerView.class);
      target.edRemark = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.ed_remark, "field 'edRemark'", EditText.class);
      // The view is fetched once and used twice: castView stores it in the typed field, and the
      // untyped reference is kept for the listener and for unbind.
      view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClick'");
      target.btnConfirm = finder.castView(view, com.lanlavel.dpsmart.R.id.btn_confirm, "field 'btnConfirm'");
      btnConfirmView = view;
      // ButterKnife's DebouncingOnClickListener drops further clicks on any debounced view until
      // the main thread re-enables clicks, so a quick double tap calls onViewClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
      view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.float_button, "field 'floatBtn' and method 'onViewClick'");
      target.floatBtn = finder.castView(view, com.lanlavel.dpsmart.R.id.float_button, "field 'floatBtn'");
      floatButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
      view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.tvCommit, "field 'tvCommit' and method 'onViewClick'");
      target.tvCommit = finder.castView(view, com.lanlavel.dpsmart.R.id.tvCommit, "field 'tvCommit'");
      tvCommitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call fails here instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.recyclerView = null;
      target.photoList = null;
      target.edRemark = null;
      target.btnConfirm = null;
      target.floatBtn = null;
      target.tvCommit = null;

      // Listeners are removed so the views no longer hold anonymous classes that reference the
      // activity.
      btnConfirmView.setOnClickListener(null);
      btnConfirmView = null;
      floatButtonView.setOnClickListener(null);
      floatButtonView = null;
      tvCommitView.setOnClickListener(null);
      tvCommitView = null;

      // Cleared last; this is the marker the guard above checks.
      this.target = null;
    }
  }
}
