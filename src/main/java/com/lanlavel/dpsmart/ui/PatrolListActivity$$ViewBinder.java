/*
 * Binds the views of a patrol list screen into its fields and sends clicks on four of them to its
 * single click handler. bind passes the work to InnerUnbinder. Its constructor looks up each
 * required view in the source and stores it on the target. For clickable views it also keeps its
 * own reference, so unbind can later detach the listener. unbind clears the target's fields and
 * listeners and may run only once per binding.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class PatrolListActivity$$ViewBinder<T extends PatrolListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between binding and unbinding; a null target marks
   * the binding as cleared.
   */
  protected static class InnerUnbinder<T extends PatrolListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener from view_black; the other three view fields do
     * the same for their views.
     */
    private View view2131298539;

    private View view2131297462;

    private View view2131297052;

    private View view2131298390;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string goes into the error the lookup raises when the id is absent, so a
      // missing view fails here with a message naming the field and the method.
      view = finder.findRequiredView(source, R.id.view_black, "field 'view_black' and method 'onViewClicked'");
      target.view_black = view;
      view2131298539 = view;
      // Debouncing listeners drop further taps until the current one has been handled, and every
      // listener forwards to the same onViewClicked, which branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.patrol_recyclerView = finder.findRequiredViewAsType(source, R.id.patrol_recyclerView, "field 'patrol_recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.patrol_rel_patrol, "field 'patrol_rel_patrol' and method 'onViewClicked'");
      target.patrol_rel_patrol = finder.castView(view, R.id.patrol_rel_patrol, "field 'patrol_rel_patrol'");
      view2131297462 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
      target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
      view2131297052 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ed_patrol_search = finder.findRequiredViewAsType(source, R.id.ed_patrol_search, "field 'ed_patrol_search'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_patrol_cancel, "field 'tv_patrol_cancel' and method 'onViewClicked'");
      target.tv_patrol_cancel = finder.castView(view, R.id.tv_patrol_cancel, "field 'tv_patrol_cancel'");
      view2131298390 = view;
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
      // A second unbind finds target null and throws instead of touching the already cleared view
      // references.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.view_black = null;
      target.patrol_recyclerView = null;
      target.patrol_rel_patrol = null;
      target.iv_back = null;
      target.ed_patrol_search = null;
      target.tv_patrol_cancel = null;

      view2131298539.setOnClickListener(null);
      view2131298539 = null;
      view2131297462.setOnClickListener(null);
      view2131297462 = null;
      view2131297052.setOnClickListener(null);
      view2131297052 = null;
      view2131298390.setOnClickListener(null);
      view2131298390 = null;

      this.target = null;
    }
  }
}
