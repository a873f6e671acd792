/*
 * Binds ShopCollectionActivity's swipe refresh layout and recycler view fields, and sends clicks
 * on the back view to its onClick through a debouncing listener. InnerUnbinder keeps the target
 * and the back view so unbind can clear the fields and detach the listener. A second unbind throws
 * because target is already null.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class ShopCollectionActivity$$ViewBinder<T extends ShopCollectionActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ShopCollectionActivity> implements Unbinder {
        protected T target;

        /**
         * Kept only so unbind can remove the back view's click listener.
         */
        private View view2131296337;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
            // The recycler view ID comes from the picture library's R class, the same R the
            // activity's @BindView uses.
            target.recyclerView = finder.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
            view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
            view2131296337 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind has already run.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.swipeRefreshLayout = null;
            target.recyclerView = null;

            // The listener is removed before the reference is dropped, so the view can no longer
            // call back into the cleared activity.
            view2131296337.setOnClickListener(null);
            view2131296337 = null;

            this.target = null;
        }
    }
}
