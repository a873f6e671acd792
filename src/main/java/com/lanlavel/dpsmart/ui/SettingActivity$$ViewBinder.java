/*
 * Binds SettingActivity's sign-out button and push switch fields to views looked up in the given
 * source. It also sends clicks on the sign-out button, the back icon and the password row to the
 * activity's onViewClick through debouncing listeners. bind only creates an InnerUnbinder, whose
 * constructor does every lookup. The unbinder keeps the target and the three clickable views so
 * unbind can clear the fields and detach the listeners. unbind works once; a second call throws
 * because target is already null.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
        protected T target;

        /**
         * Each of these three fields holds one clickable view purely so unbind can remove its
         * listener later; the other two follow the same pattern.
         */
        private View view2131296379;

        private View view2131296348;

        private View view2131297460;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails when the view is absent; the description string names the
            // field and method that needed it, for that error.
            view = finder.findRequiredView(source, R.id.btn_action_sign_out, "field 'btn_action_sign_out' and method 'onViewClick'");
            target.btn_action_sign_out = (Button) finder.castView(view, R.id.btn_action_sign_out, "field 'btn_action_sign_out'");
            view2131296379 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            // The push switch is only assigned to a field and gets no listener, so no view
            // reference is kept for it.
            target.push_switch = finder.findRequiredViewAsType(source, R.id.push_switch, "field 'push_switch'", SwitchCompat.class);
            view = finder.findRequiredView(source, R.id.bar_iv_back, "method 'onViewClick'");
            view2131296348 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.password_line, "method 'onViewClick'");
            view2131297460 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target doubles as the "still bound" flag, so calling unbind twice throws instead of
            // touching null views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.btn_action_sign_out = null;
            target.push_switch = null;

            view2131296379.setOnClickListener(null);
            view2131296379 = null;
            view2131296348.setOnClickListener(null);
            view2131296348 = null;
            view2131297460.setOnClickListener(null);
            view2131297460 = null;

            // Cleared last so a failure part way through leaves the bindings marked as still
            // active.
            this.target = null;
        }
    }
}
