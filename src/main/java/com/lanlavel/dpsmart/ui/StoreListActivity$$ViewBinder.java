/*
 * Binds the store list activity's recycler view and time text view by ID into its fields, and
 * routes debounced clicks on the back icon to onViewClick. The work happens in the InnerUnbinder
 * constructor. That object keeps the target and the back view, so unbind can null the fields and
 * detach the listener.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class StoreListActivity$$ViewBinder<T extends StoreListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // All lookups run inside the unbinder's constructor, so the views are bound once this
        // returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends StoreListActivity> implements Unbinder {
        /**
         * Held only so unbind can remove the click listener set on it.
         */
        private View ivBackView;
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // The quoted string names the field that the lookup is filling, for use when the view
            // cannot be found.
            target.recyclerView_store_list = finder.findRequiredViewAsType(source, R.id.recyclerView_store_list,
                    "field 'recyclerView_store_list'", RecyclerView.class);
            target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
            ivBackView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
            // The debouncing listener ignores rapid repeat clicks, so finish is not triggered
            // several times by one burst of taps.
            ivBackView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClick(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A non-null target marks live bindings. Clearing it at the end makes a second unbind
            // call fall through to the exception.
            if (target != null) {
                target.recyclerView_store_list = null;
                target.tv_time = null;
                this.ivBackView.setOnClickListener(null);
                this.ivBackView = null;
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
