/*
 * Wires the views of an AllStoreListActivity layout into the activity's fields and its click
 * handler, and later undoes that wiring. bind creates an InnerUnbinder, whose constructor looks up
 * each required view by id in the source and stores it in the matching target field. For six of
 * the views it also attaches a debouncing listener that forwards the click to target.onViewClicke.
 * Those six views are kept in private fields so unbind can detach their listeners. unbind nulls
 * the target's fields, clears the listeners and drops the target, and a second call throws.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.lanlavel.dpsmart.R;

public class AllStoreListActivity$$ViewBinder<T extends AllStoreListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Nothing is cached here, so each bind call creates a new InnerUnbinder, and the returned
    // Unbinder is the only way to release that set of bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the clicked views from binding until unbind; a null target afterwards
   * marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends AllStoreListActivity> implements Unbinder {
    protected T target;

    /**
     * This and the next five View fields hold each view that got a click listener, so unbind can
     * remove exactly those listeners; all six are null after unbind.
     */
    private View view2131297052;

    private View view2131298366;

    private View view2131298409;

    private View view2131298352;

    private View view2131297879;

    private View view2131296559;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws with the given description when the id is absent from the source,
      // so a layout without this view cannot be bound; the description names both the field and
      // the handler it feeds.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicke'");
      target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
      view2131297052 = view;
      // DebouncingOnClickListener ignores a click that arrives before the main thread has run
      // again after the previous one; every bound click goes to the single method onViewClicke,
      // which branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onViewClicke'");
      target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
      view2131298366 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      // Views without a click handler are found and cast in one call; they need no private field,
      // because unbind only has to null the target's field.
      target.mapView = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
      target.tv_description = finder.findRequiredViewAsType(source, R.id.description, "field 'tv_description'", TextView.class);
      target.rlMap = finder.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
      target.recycle_choise_store = finder.findRequiredViewAsType(source, R.id.recycle_choise_store, "field 'recycle_choise_store'", RecyclerView.class);
      target.selectRecycler = finder.findRequiredViewAsType(source, R.id.select_title, "field 'selectRecycler'", RecyclerView.class);
      target.selectorLayout = finder.findRequiredViewAsType(source, R.id.selector_layout, "field 'selectorLayout'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_recently, "field 'tv_recently' and method 'onViewClicke'");
      target.tv_recently = (TextView) finder.castView(view, R.id.tv_recently, "field 'tv_recently'");
      view2131298409 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_love, "field 'tv_love' and method 'onViewClicke'");
      target.tv_love = (TextView) finder.castView(view, R.id.tv_love, "field 'tv_love'");
      view2131298352 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      target.recycle_recently = finder.findRequiredViewAsType(source, R.id.recycle_recently, "field 'recycle_recently'", RecyclerView.class);
      target.recycle_love = finder.findRequiredViewAsType(source, R.id.recycle_love, "field 'recycle_love'", RecyclerView.class);
      target.recyclerView_all_store = finder.findRequiredViewAsType(source, R.id.recyclerView_all_store, "field 'recyclerView_all_store'", RecyclerView.class);
      // search and collect have no field on the target, so only the listener is attached and the
      // view is kept for unbind.
      view = finder.findRequiredView(source, R.id.search, "method 'onViewClicke'");
      view2131297879 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.collect, "method 'onViewClicke'");
      view2131296559 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The local copy lets the null check and the field clears below use one reference.
      T target = this.target;
      // A second call finds target already null and throws, so unbind must be called at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.iv_back = null;
      target.tv_name = null;
      target.mapView = null;
      target.tv_description = null;
      target.rlMap = null;
      target.recycle_choise_store = null;
      target.selectRecycler = null;
      target.selectorLayout = null;
      target.tv_recently = null;
      target.tv_love = null;
      target.recycle_recently = null;
      target.recycle_love = null;
      target.recyclerView_all_store = null;

      // Removing each listener first stops the view from keeping the anonymous listener, which
      // refers to the target, before the reference is dropped.
      view2131297052.setOnClickListener(null);
      view2131297052 = null;
      view2131298366.setOnClickListener(null);
      view2131298366 = null;
      view2131298409.setOnClickListener(null);
      view2131298409 = null;
      view2131298352.setOnClickListener(null);
      view2131298352 = null;
      view2131297879.setOnClickListener(null);
      view2131297879 = null;
      view2131296559.setOnClickListener(null);
      view2131296559 = null;

      // Clearing target last is what makes any later unbind call fail the check above.
      this.target = null;
    }
  }
}
