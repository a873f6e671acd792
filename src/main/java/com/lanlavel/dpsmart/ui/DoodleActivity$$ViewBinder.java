/*
 * Binds DoodleActivity's layout views to its fields and sends clicks on twelve views to the
 * activity's single onViewClick handler through ButterKnife's debouncing listeners. bind hands all
 * the work to InnerUnbinder, whose constructor does every lookup and listener hookup at once. Its
 * unbind reverses that exactly once: it nulls the activity's fields, then detaches and drops each
 * listener it stored.
 */
package com.lanlavel.dpsmart.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.view.DoodleView;

/**
 * ButterKnife binder for DoodleActivity and its subclasses, used by ButterKnife.bind(this) in
 * onCreate; it keeps no state of its own.
 */
public class DoodleActivity$$ViewBinder<T extends DoodleActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The returned object is both the result of binding and the only handle for undoing it, so
        // callers that want to release views must keep it.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends DoodleActivity> implements Unbinder {
        /**
         * Non-null from construction until unbind, and unbind uses a null here as the sign that
         * bindings were already cleared.
         */
        protected T target;

        /**
         * Each *Bound field keeps a view that got a click listener so unbind can detach it; paint,
         * oval, clip, arrow, rect, undo and words are kept only here, as the activity has no field
         * for them.
         */
        private View relaSizeXBound;

        private View relaSizeXxBound;

        private View relaSizeXxxBound;

        private View ivBackBound;

        private View btnSendBound;

        private View paintBound;

        private View ovalBound;

        private View clipBound;

        private View arrowBound;

        private View rectBound;

        private View undoBound;

        private View wordsBound;

        /**
         * Each lookup goes through findRequiredView or findRequiredViewAsType, which fail if the
         * id is missing from the layout; the quoted description names the field or method in that
         * error message.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredViewAsType finds the view and casts it in one call, so a layout element
            // of the wrong class fails here rather than later in the activity.
            target.mDoodle = finder.findRequiredViewAsType(source, R.id.doodle_dv_edit, "field 'mDoodle'", DoodleView.class);
            target.rela_tool = finder.findRequiredViewAsType(source, R.id.doodle_rela_tool, "field 'rela_tool'", RelativeLayout.class);
            target.rela_set = finder.findRequiredViewAsType(source, R.id.doodle_rela_set, "field 'rela_set'", LinearLayout.class);
            // v_x, v_xx and v_xxx are typed as plain View, so no cast is needed; they only receive
            // a colour in onItemClick.
            view = finder.findRequiredView(source, R.id.doodle_v_size_x, "field 'v_x'");
            target.v_x = view;
            view = finder.findRequiredView(source, R.id.doodle_v_size_xx, "field 'v_xx'");
            target.v_xx = view;
            view = finder.findRequiredView(source, R.id.doodle_v_size_xxx, "field 'v_xxx'");
            target.v_xxx = view;
            // The view is found once and used twice: castView narrows it for the rela_x field, and
            // the untyped reference is stored so unbind can remove the listener.
            view = finder.findRequiredView(source, R.id.doodle_rela_size_x, "field 'rela_x' and method 'onViewClick'");
            target.rela_x = finder.castView(view, R.id.doodle_rela_size_x, "field 'rela_x'");
            relaSizeXBound = view;
            // The debouncing listener drops repeat taps that arrive before it re-enables clicks,
            // so a quick double tap on a tool runs onViewClick once instead of toggling the panel
            // twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Every listener calls the same method, which works out the action from
                    // v.getId(), so adding a clickable view means handling its id there too.
                    target.onViewClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.doodle_rela_size_xx, "field 'rela_xx' and method 'onViewClick'");
            target.rela_xx = finder.castView(view, R.id.doodle_rela_size_xx, "field 'rela_xx'");
            relaSizeXxBound = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.doodle_rela_size_xxx, "field 'rela_xxx' and method 'onViewClick'");
            target.rela_xxx = finder.castView(view, R.id.doodle_rela_size_xxx, "field 'rela_xxx'");
            relaSizeXxxBound = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClick(v);
                }
            });
            target.iv_target = finder.findRequiredViewAsType(source, R.id.doodle_iv_target, "field 'iv_target'", ImageView.class);
            view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
            target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
            ivBackBound = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.doodle_btn_send, "field 'doodle_btn_send' and method 'onViewClick'");
            target.doodle_btn_send = finder.castView(view, R.id.doodle_btn_send, "field 'doodle_btn_send'");
            btnSendBound = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClick(v);
                }
            });
            // From here on the views only get a listener; the description mentions just the method
            // because no field receives them.
            view = finder.findRequiredView(source, R.id.doodle_iv_paint, "method 'onViewClick'");
            paintBound = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.doodle_iv_oval, "method 'onViewClick'");
            ovalBound = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.doodle_iv_clip, "method 'onViewClick'");
            clipBound = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.doodle_iv_arrow, "method 'onViewClick'");
            arrowBound = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.doodle_iv_rect, "method 'onViewClick'");
            rectBound = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.doodle_iv_undo, "method 'onViewClick'");
            undoBound = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.doodle_iv_words, "method 'onViewClick'");
            wordsBound = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClick(v);
                }
            });
        }

        @Override
        public void unbind() {
            // A local copy lets the null check and the field clearing work on one reference.
            T target = this.target;
            // A second unbind call fails here instead of calling setOnClickListener on views that
            // were already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // After this, any activity code that still touches these fields will hit a
            // NullPointerException, so unbind must only happen once the activity is done with its
            // views.
            target.mDoodle = null;
            target.rela_tool = null;
            target.rela_set = null;
            target.v_x = null;
            target.v_xx = null;
            target.v_xxx = null;
            target.rela_x = null;
            target.rela_xx = null;
            target.rela_xxx = null;
            target.iv_target = null;
            target.iv_back = null;
            target.doodle_btn_send = null;

            // Each listener holds the target, so detaching it stops the view keeping the activity
            // reachable; the stored view is then dropped as well.
            relaSizeXBound.setOnClickListener(null);
            relaSizeXBound = null;
            relaSizeXxBound.setOnClickListener(null);
            relaSizeXxBound = null;
            relaSizeXxxBound.setOnClickListener(null);
            relaSizeXxxBound = null;
            ivBackBound.setOnClickListener(null);
            ivBackBound = null;
            btnSendBound.setOnClickListener(null);
            btnSendBound = null;
            paintBound.setOnClickListener(null);
            paintBound = null;
            ovalBound.setOnClickListener(null);
            ovalBound = null;
            clipBound.setOnClickListener(null);
            clipBound = null;
            arrowBound.setOnClickListener(null);
            arrowBound = null;
            rectBound.setOnClickListener(null);
            rectBound = null;
            undoBound.setOnClickListener(null);
            undoBound = null;
            wordsBound.setOnClickListener(null);
            wordsBound = null;

            // Cleared last, so a repeat call is caught by the check above only after every release
            // has finished.
            this.target = null;
        }
    }
}
