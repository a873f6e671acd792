/*
 * Binds the views of PatrolLongListActivity and wires their clicks to its onViewClicke, then
 * undoes both on unbind. bind hands the work to InnerUnbinder, whose constructor looks up each
 * view in source and assigns it to the activity's package-private fields. For clickable views it
 * also keeps a reference, so that unbind can detach the listener it attached. Lookups run in a
 * fixed order, and any missing view stops binding with an error that quotes the field or method
 * named in the description string.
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

/**
 * Parameterised on a subtype of PatrolLongListActivity so the same binder serves subclasses that
 * add nothing to these fields.
 */
public class PatrolLongListActivity$$ViewBinder<T extends PatrolLongListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener wiring happen in the InnerUnbinder constructor. The caller must
    // keep the returned Unbinder to release the views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PatrolLongListActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these five view fields keeps one view that received a click listener, so unbind can
     * remove it. The search and collect views are reachable only through these fields, because the
     * activity has no field for them.
     */
    private View view2131297052;

    private View view2131298352;

    private View view2131298409;

    private View view2131297879;

    private View view2131296559;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from source. The description string ends up
      // in that failure message, so it names both the field and the method that needed the view.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicke'");
      target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
      view2131297052 = view;
      // DebouncingOnClickListener drops rapid repeat taps and forwards a single doClick. This is
      // why the handler is doClick and not onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      target.recycle_choise_store = finder.findRequiredViewAsType(source, R.id.recycle_choise_store, "field 'recycle_choise_store'", RecyclerView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_description = finder.findRequiredViewAsType(source, R.id.description, "field 'tv_description'", TextView.class);
      target.mapView = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
      target.rl_map = finder.findRequiredViewAsType(source, R.id.rl_map, "field 'rl_map'", RelativeLayout.class);
      target.selectRecycler = finder.findRequiredViewAsType(source, R.id.select_title, "field 'selectRecycler'", RecyclerView.class);
      target.selectorLayout = finder.findRequiredViewAsType(source, R.id.selector_layout, "field 'selectorLayout'", LinearLayout.class);
      target.recycle_recently = finder.findRequiredViewAsType(source, R.id.recycle_recently, "field 'recycle_recently'", RecyclerView.class);
      target.recycle_love = finder.findRequiredViewAsType(source, R.id.recycle_love, "field 'recycle_love'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.tv_love, "field 'tv_love' and method 'onViewClicke'");
      target.tv_love = finder.castView(view, R.id.tv_love, "field 'tv_love'");
      view2131298352 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_recently, "field 'tv_recently' and method 'onViewClicke'");
      target.tv_recently = finder.castView(view, R.id.tv_recently, "field 'tv_recently'");
      view2131298409 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      // Only a click handler is bound here. No activity field receives the view, so view2131297879
      // is the only place that holds it.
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
      T target = this.target;
      // A second unbind on the same instance throws, because the first call nulls this.target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_back = null;
      target.recycle_choise_store = null;
      target.tv_name = null;
      target.tv_description = null;
      target.mapView = null;
      target.rl_map = null;
      target.selectRecycler = null;
      target.selectorLayout = null;
      target.recycle_recently = null;
      target.recycle_love = null;
      target.tv_love = null;
      target.tv_recently = null;

      // Removing each listener drops the anonymous DebouncingOnClickListener instances, which
      // capture target. Without this, a view that outlives the activity would keep it reachable.
      view2131297052.setOnClickListener(null);
      view2131297052 = null;
      view2131298352.setOnClickListener(null);
      view2131298352 = null;
      view2131298409.setOnClickListener(null);
      view2131298409 = null;
      view2131297879.setOnClickListener(null);
      view2131297879 = null;
      view2131296559.setOnClickListener(null);
      view2131296559 = null;

      // Cleared last, so that the null check above marks this binder as spent.
      this.target = null;
    }
  }
}
