/*
 * Binds the activity's view fields and click handlers for Butter Knife. bind creates an
 * InnerUnbinder whose constructor finds each required view in source, casts it and assigns it to a
 * field on the target. It also gives six views a debouncing click listener, and every listener
 * forwards to target.onViewClicked. Those six clickable views are kept in private fields so unbind
 * can detach their listeners, null the target's view fields and drop the target. unbind is meant
 * to run once, after construction.
 */
package com.lanlavel.dpsmart.ui.inspection;

import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class AddInspectionRouteActivity$$ViewBinder<T extends AddInspectionRouteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call makes a new unbinder, and all lookups happen inside its constructor, so a missing
    // required view fails during bind rather than later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddInspectionRouteActivity> implements Unbinder {
    /**
     * Cleared by unbind, and a null value here is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove this view's listener; the five view fields below do the same
     * for the other clickable views.
     */
    private View view2131298238;

    private View view2131298274;

    private View view2131298440;

    private View view2131297052;

    private View view2131298158;

    private View view2131298428;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // The description names both the field and the method, so a lookup failure says what needed
      // the view; the same view is then cast for the field and kept for unbind.
      view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
      target.tvConfirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
      view2131298238 = view;
      // Every clickable view forwards to the one onViewClicked handler, which tells the views
      // apart by id; the debouncing base class drops rapid repeat clicks before doClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.groupRouteNameLine = finder.findRequiredViewAsType(source, R.id.group_route_name_line, "field 'groupRouteNameLine'", Group.class);
      target.tvNote = finder.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_delete_confirm, "field 'tvDeleteConfirm' and method 'onViewClicked'");
      target.tvDeleteConfirm = (TextView) finder.castView(view, R.id.tv_delete_confirm, "field 'tvDeleteConfirm'");
      view2131298274 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      // This id is taken from the picture library's R class rather than the app's own, so the
      // lookup uses that id.
      target.recyclerView = finder.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.llAddPoint = finder.findRequiredViewAsType(source, R.id.ll_add_point, "field 'llAddPoint'", LinearLayout.class);
      target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'onViewClicked'");
      target.tvStore = (TextView) finder.castView(view, R.id.tv_store, "field 'tvStore'");
      view2131298440 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      // Back, add-point and select-point have a click binding but no target field, so unbind only
      // clears their listeners.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131297052 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_add_point, "method 'onViewClicked'");
      view2131298158 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_select_point, "method 'onViewClicked'");
      view2131298428 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of returning quietly, because the first one set target to
      // null at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvConfirm = null;
      target.groupRouteNameLine = null;
      target.tvNote = null;
      target.tvDeleteConfirm = null;
      target.recyclerView = null;
      target.llAddPoint = null;
      target.ivDelete = null;
      target.editText = null;
      target.tvStore = null;

      // Listeners are removed before the references are dropped, because each anonymous listener
      // captures target and would keep it reachable from the view.
      view2131298238.setOnClickListener(null);
      view2131298238 = null;
      view2131298274.setOnClickListener(null);
      view2131298274 = null;
      view2131298440.setOnClickListener(null);
      view2131298440 = null;
      view2131297052.setOnClickListener(null);
      view2131297052 = null;
      view2131298158.setOnClickListener(null);
      view2131298158 = null;
      view2131298428.setOnClickListener(null);
      view2131298428 = null;

      this.target = null;
    }
  }
}
