/*
 * Binds the store-list RecyclerView and the back button of PassengerFlowStoreRankActivity, and
 * forwards back-button clicks to the activity's onViewClicked. InnerUnbinder keeps the clicked
 * view in its own field so unbind can remove the listener and drop every reference it set. Calling
 * unbind twice throws.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class PassengerFlowStoreRankActivity$$ViewBinder<T extends PassengerFlowStoreRankActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PassengerFlowStoreRankActivity> implements Unbinder {
    protected T target;

    private View view2131297052;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerView_store_list = finder.findRequiredViewAsType(source, R.id.recyclerView_store_list, "field 'recyclerView_store_list'", RecyclerView.class);
      // The view is fetched once and then cast, so the same instance carries both the field and
      // the click listener.
      View view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
      target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
      view2131297052 = view;
      // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
      // double tap reaches onViewClicked once.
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView_store_list = null;
      target.iv_back = null;

      // The listener is removed before the reference is dropped, since this field is the only way
      // back to that view.
      view2131297052.setOnClickListener(null);
      view2131297052 = null;

      this.target = null;
    }
  }
}
