/*
 * Wires SelectInspectionPointActivity's views to its fields and its click handler. The constructor
 * binds tvBottomConfirm and recyclerView to fields. It gives the bottom confirm, back and
 * tv_confirm views a debouncing listener that forwards to target.onViewClicked. Those three views
 * are kept so unbind can remove their listeners. unbind also clears the two fields and throws if
 * called again.
 */
package com.lanlavel.dpsmart.ui.inspection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class SelectInspectionPointActivity$$ViewBinder<T extends SelectInspectionPointActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectInspectionPointActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the bottom confirm view for unbind; the next two fields keep the back and top confirm
     * views.
     */
    private View view2131298192;

    private View view2131296348;

    private View view2131298238;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The bottom confirm view is both a field and a click source, so it is found once and used
      // for both.
      view = finder.findRequiredView(source, R.id.tv_bottom_confirm, "field 'tvBottomConfirm' and method 'onViewClicked'");
      target.tvBottomConfirm = (TextView) finder.castView(view, R.id.tv_bottom_confirm, "field 'tvBottomConfirm'");
      view2131298192 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The grid is looked up with the picture library's recyclerView id, matching the activity's
      // import of that R class.
      target.recyclerView = finder.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.bar_iv_back, "method 'onViewClicked'");
      view2131296348 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // tv_confirm has only a listener, and onViewClicked treats it the same as the bottom
      // confirm.
      view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
      view2131298238 = view;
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
      // Guards against a second unbind, which would otherwise dereference the already cleared view
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvBottomConfirm = null;
      target.recyclerView = null;

      view2131298192.setOnClickListener(null);
      view2131298192 = null;
      view2131296348.setOnClickListener(null);
      view2131296348 = null;
      view2131298238.setOnClickListener(null);
      view2131298238 = null;

      this.target = null;
    }
  }
}
