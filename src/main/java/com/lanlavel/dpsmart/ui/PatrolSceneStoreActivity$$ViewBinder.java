/*
 * Connects PatrolSceneStoreActivity's annotated view fields and its click handler to the inflated
 * layout, and later undoes that wiring. bind creates an InnerUnbinder, and its constructor does
 * the work. It looks up each required view through the Finder and assigns it to the target's
 * field. It also attaches debounced listeners that forward clicks on the back view and the
 * store-choice view to onViewClicke. Both clickable views are kept in fields so that unbind can
 * detach their listeners.
 */
package com.lanlavel.dpsmart.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class PatrolSceneStoreActivity$$ViewBinder<T extends com.lanlavel.dpsmart.ui.PatrolSceneStoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned object is the only handle for clearing these bindings later.
    return new PatrolSceneStoreActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lanlavel.dpsmart.ui.PatrolSceneStoreActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back view so unbind can remove the listener attached in the constructor.
     */
    private View view2131297052;

    /**
     * Holds the store-choice view, which is wired for clicks only and has no matching field on the
     * target.
     */
    private View view2131297070;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and method, and it is used in the error raised when
      // this id is missing from the layout.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicke'");
      target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
      view2131297052 = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks, so one burst of taps does not
      // call onViewClicke several times.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      target.exlist_frequently_store = finder.findRequiredViewAsType(source, R.id.exlist_frequently_store, "field 'exlist_frequently_store'", ExpandableListView.class);
      target.exlist_all_store = finder.findRequiredViewAsType(source, R.id.exlist_all_store, "field 'exlist_all_store'", ExpandableListView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      // Only a listener is attached here; the activity declares no field for this view.
      view = finder.findRequiredView(source, R.id.iv_choice_store, "method 'onViewClicke'");
      view2131297070 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each unbinder can be used only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.iv_back = null;
      target.exlist_frequently_store = null;
      target.exlist_all_store = null;
      target.tv_name = null;

      // Listeners are detached before the references are dropped, so the anonymous listeners,
      // which capture target, no longer hang off the views.
      view2131297052.setOnClickListener(null);
      view2131297052 = null;
      view2131297070.setOnClickListener(null);
      view2131297070 = null;
      this.target = null;
    }
  }
}
