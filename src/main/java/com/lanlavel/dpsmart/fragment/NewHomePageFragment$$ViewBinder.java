/*
 * Binds the home fragment's layout views into its fields and wires eight clickable views to its
 * single onViewClick handler, then undoes both when unbound. bind does no lookups itself: the
 * InnerUnbinder constructor resolves every id against source, the inflated root, through Finder.
 * The unbinder keeps its own reference to each clickable view so that unbind can detach the
 * listeners, and it may be used only once.
 */
package com.lanlavel.dpsmart.fragment;

import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;
import com.youth.banner.Banner;

public class NewHomePageFragment$$ViewBinder<T extends NewHomePageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder is the only handle for undoing the bindings, so the caller must keep
    // it until the view is torn down.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between bind and unbind; a non-null target means the
   * bindings are live.
   */
  protected static class InnerUnbinder<T extends NewHomePageFragment> implements Unbinder {
    protected T target;

    /**
     * The eight View fields hold the views that get click listeners. Six of them have no matching
     * field on the fragment, so these references are the only way unbind can reach them.
     */
    private View tvStoreMoreView;

    private View ivCollecteView;

    private View topSearchView;

    private View ivSettingView;

    private View floatButtonView;

    private View tvCameraMoreView;

    private View llTitleView;

    private View llStoreNameView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The same local is reused for each view that needs both a field and a listener, or only a
      // listener.
      View view;
      // The description string only feeds the error that Finder raises when the id is missing from
      // the layout or the view is not of the given class.
      target.tvStoreName = finder.findRequiredViewAsType(source, R.id.store_name, "field 'tvStoreName'", TextView.class);
      target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.news_list, "field 'recyclerView'", RecyclerView.class);
      target.function_list = finder.findRequiredViewAsType(source, R.id.function_list, "field 'function_list'", RecyclerView.class);
      target.storeViewList = finder.findRequiredViewAsType(source, R.id.store_view_list, "field 'storeViewList'", RecyclerView.class);
      target.groupStore = finder.findRequiredViewAsType(source, R.id.groupStore, "field 'groupStore'", Group.class);
      // One lookup serves two purposes: the view is cast into the fragment's field and also kept
      // here for the listener, so tvStoreMore both shows text and forwards clicks.
      view = finder.findRequiredView(source, R.id.tvStoreMore, "field 'tvStoreMore' and method 'onViewClick'");
      target.tvStoreMore = finder.castView(view, R.id.tvStoreMore, "field 'tvStoreMore'");
      tvStoreMoreView = view;
      // DebouncingOnClickListener shares one enabled flag across all its instances, so a second
      // tap on any of these views is ignored until the main thread re-enables it. A double tap
      // therefore reaches onViewClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClick(view);
        }
      });
      target.tvPeople = finder.findRequiredViewAsType(source, R.id.tvPeople, "field 'tvPeople'", TextView.class);
      target.tvRatio = finder.findRequiredViewAsType(source, R.id.tvRatio, "field 'tvRatio'", TextView.class);
      target.tvScore = finder.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
      target.rvCamera = finder.findRequiredViewAsType(source, R.id.rvCamera, "field 'rvCamera'", RecyclerView.class);
      target.groupCamera = finder.findRequiredViewAsType(source, R.id.groupCamera, "field 'groupCamera'", Group.class);
      target.tvTempratrue = finder.findRequiredViewAsType(source, R.id.tvTempratrue, "field 'tvTempratrue'", TextView.class);
      view = finder.findRequiredView(source, R.id.ivCollecte, "field 'ivCollecte' and method 'onViewClick'");
      target.ivCollecte = finder.castView(view, R.id.ivCollecte, "field 'ivCollecte'");
      ivCollecteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClick(view);
        }
      });
      // From here on, the views are looked up only for their clicks and get no fragment field.
      view = finder.findRequiredView(source, R.id.top_search, "method 'onViewClick'");
      topSearchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.ivSetting, "method 'onViewClick'");
      ivSettingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.float_button, "method 'onViewClick'");
      floatButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.tvCameraMore, "method 'onViewClick'");
      tvCameraMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_title, "method 'onViewClick'");
      llTitleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_store_name, "method 'onViewClick'");
      llStoreNameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of passing silently, because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fragment fields lets the destroyed view hierarchy be collected. Any fragment
      // code that runs afterwards and touches these fields sees null.
      target.tvStoreName = null;
      target.banner = null;
      target.recyclerView = null;
      target.function_list = null;
      target.storeViewList = null;
      target.groupStore = null;
      target.tvStoreMore = null;
      target.tvPeople = null;
      target.tvRatio = null;
      target.tvScore = null;
      target.rvCamera = null;
      target.groupCamera = null;
      target.tvTempratrue = null;
      target.ivCollecte = null;

      // Each listener captures target, so clearing them breaks the path from a surviving view back
      // to the fragment.
      tvStoreMoreView.setOnClickListener(null);
      tvStoreMoreView = null;
      ivCollecteView.setOnClickListener(null);
      ivCollecteView = null;
      topSearchView.setOnClickListener(null);
      topSearchView = null;
      ivSettingView.setOnClickListener(null);
      ivSettingView = null;
      floatButtonView.setOnClickListener(null);
      floatButtonView = null;
      tvCameraMoreView.setOnClickListener(null);
      tvCameraMoreView = null;
      llTitleView.setOnClickListener(null);
      llTitleView = null;
      llStoreNameView.setOnClickListener(null);
      llStoreNameView = null;

      // Marks the bindings as cleared for the check at the top of this method.
      this.target = null;
    }
  }
}
