/*
 * Binds the store-list screen's four view fields to views found by id in a source object and sends
 * back-image clicks to the screen's click handler. bind creates an InnerUnbinder that does every
 * lookup in its constructor. Its unbind clears the fields, detaches the listener and drops the
 * target, and may be called only once.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

/**
 * Each bind call builds a fresh InnerUnbinder holding its own reference to the target screen.
 */
public class DZUserDetailListActivity$$ViewBinder<T extends DZUserDetailListActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends DZUserDetailListActivity> implements Unbinder {
        protected T target;

        /**
         * Kept so unbind can remove the listener from the exact view that received it.
         */
        private View ivBackView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.recycle_dd_user = finder.findRequiredViewAsType(source, R.id.recycle_dd_user, "field 'recycle_dd_user'", RecyclerView.class);
            target.tv_dd = finder.findRequiredViewAsType(source, R.id.tv_dd, "field 'tv_dd'", TextView.class);
            target.tv_userName = finder.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
            // Found untyped first because this one view is both the iv_back field and the click
            // source. The description string covers both uses in the required-view error.
            View view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicke'");
            target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
            ivBackView = view;
            // The debouncing listener forwards the click to onViewClicke, which finishes the
            // screen for iv_back.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicke(clicked);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A repeated unbind sees the target already cleared and throws, so each bind pairs
            // with one unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.recycle_dd_user = null;
            target.tv_dd = null;
            target.tv_userName = null;
            target.iv_back = null;

            ivBackView.setOnClickListener(null);
            ivBackView = null;

            this.target = null;
        }
    }
}
