/*
 * Binds VisitorActivity's layout views into its fields and sends clicks on ten views to its single
 * onViewClick handler, then undoes both on request. bind creates an InnerUnbinder, and its
 * constructor does every lookup on the source through the Finder. The returned Unbinder keeps each
 * clicked view so that unbind can later detach its listener. The activity's content view must be
 * set before binding, because every lookup is required and fails when the id is absent. unbind
 * works once; a second call throws.
 */
package com.lanlavel.dpsmart.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

/**
 * Generic in T, so the same binding code writes the package-private fields of VisitorActivity or
 * of any subclass passed as the target.
 */
public class VisitorActivity$$ViewBinder<T extends VisitorActivity> implements ViewBinder<T> {
    /**
     * All work happens in the InnerUnbinder constructor, so binding and the later clean-up share
     * one object; the caller must keep the returned Unbinder to release the views.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and every view that got a click listener; unbind needs these because
     * filter_reset, filter_confirm, filter_menu and iv_add are not stored on the activity at all.
     */
    protected static class InnerUnbinder<T extends VisitorActivity> implements Unbinder {
        protected T target;

        /**
         * Each of these fields keeps the raw View whose listener was set, apart from the typed
         * field on the target, so unbind can still reach the listeners after the target's fields
         * are nulled.
         */
        private View barIvBackView;

        private View startDateView;

        private View endDateView;

        private View tvStartTimeView;

        private View tvEndTimeView;

        private View tvStoreView;

        private View filterResetView;

        private View filterConfirmView;

        private View filterMenuView;

        private View ivAddView;

        /**
         * Lookups run in field order; a missing or wrongly typed view throws here, and the target
         * fields assigned before it stay set.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The description string is used only in the exception message when the id is not
            // found; castView then checks that the view fits the field's declared type.
            view = finder.findRequiredView(source, R.id.bar_iv_back, "field 'barIvBack' and method 'onViewClick'");
            target.barIvBack = finder.castView(view, R.id.bar_iv_back, "field 'barIvBack'");
            barIvBackView = view;
            // Every listener forwards the clicked view to onViewClick, and the activity tells the
            // sources apart by view id; the debouncing base class drops clicks that follow each
            // other too quickly.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            // Views used only as fields, with no click handling, are found and type-checked in one
            // call and need no entry in this class.
            target.tablayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
            target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
            view = finder.findRequiredView(source, R.id.startDate, "field 'startDate' and method 'onViewClick'");
            target.startDate = finder.castView(view, R.id.startDate, "field 'startDate'");
            startDateView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.endDate, "field 'endDate' and method 'onViewClick'");
            target.endDate = finder.castView(view, R.id.endDate, "field 'endDate'");
            endDateView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClick'");
            target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
            tvStartTimeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClick'");
            target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
            tvEndTimeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'onViewClick'");
            target.tvStore = finder.castView(view, R.id.tv_store, "field 'tvStore'");
            tvStoreView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            target.radioGroupSex = finder.findRequiredViewAsType(source, R.id.radio_group_sex, "field 'radioGroupSex'", RadioGroup.class);
            target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
            // These four views only carry click handlers; the activity holds no field for them, so
            // the field here is the only reference the binder keeps.
            view = finder.findRequiredView(source, R.id.filter_reset, "method 'onViewClick'");
            filterResetView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.filter_confirm, "method 'onViewClick'");
            filterConfirmView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.filter_menu, "method 'onViewClick'");
            filterMenuView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_add, "method 'onViewClick'");
            ivAddView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
        }

        /**
         * The activity's view fields are nulled first, then every listener is detached and
         * dropped, and target is cleared last so that a repeat call can be detected.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target null and throws here; otherwise it would reach
            // setOnClickListener on view fields that are already null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.barIvBack = null;
            target.tablayout = null;
            target.viewpager = null;
            target.startDate = null;
            target.endDate = null;
            target.tvStartTime = null;
            target.tvEndTime = null;
            target.tvStore = null;
            target.radioGroupSex = null;
            target.drawerLayout = null;

            // Each anonymous listener captures target, so a view that outlives the activity would
            // keep the activity reachable until its listener is cleared.
            barIvBackView.setOnClickListener(null);
            barIvBackView = null;
            startDateView.setOnClickListener(null);
            startDateView = null;
            endDateView.setOnClickListener(null);
            endDateView = null;
            tvStartTimeView.setOnClickListener(null);
            tvStartTimeView = null;
            tvEndTimeView.setOnClickListener(null);
            tvEndTimeView = null;
            tvStoreView.setOnClickListener(null);
            tvStoreView = null;
            filterResetView.setOnClickListener(null);
            filterResetView = null;
            filterConfirmView.setOnClickListener(null);
            filterConfirmView = null;
            filterMenuView.setOnClickListener(null);
            filterMenuView = null;
            ivAddView.setOnClickListener(null);
            ivAddView = null;

            this.target = null;
        }
    }
}
