/*
 * ButterKnife binder for DutyRosterActivity. bind looks up four views by id in the source, assigns
 * them to the activity's fields and wires the back button to onViewClick; unbind clears those
 * fields and the click listener.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class DutyRosterActivity$$ViewBinder<T extends DutyRosterActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the back-button view so unbind can undo exactly what the constructor
     * set.
     */
    protected static class InnerUnbinder<T extends DutyRosterActivity> implements Unbinder {
        protected T target;
        private View barIvBackView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType throws if the id is absent or the view has another type,
            // quoting the field name in the message.
            target.tv_title = finder.findRequiredViewAsType(source, R.id.duty_tv_title, "field 'tv_title'", TextView.class);
            target.calendar = finder.findRequiredViewAsType(source, R.id.duty_vp_calendar, "field 'calendar'", ViewPager.class);
            target.tv_op_state = finder.findRequiredViewAsType(source, R.id.duty_tv_operator_state, "field 'tv_op_state'", TextView.class);
            target.tv_op_title = finder.findRequiredViewAsType(source, R.id.duty_tv_operator_title, "field 'tv_op_title'", TextView.class);
            View view = finder.findRequiredView(source, R.id.bar_iv_back, "method 'onViewClick'");
            this.barIvBackView = view;
            // The debouncing listener drops repeat clicks that arrive before the previous one is
            // handled, then forwards to onViewClick.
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
            // A second unbind throws, because the first one sets target to null at its end.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.tv_title = null;
            target.calendar = null;
            target.tv_op_state = null;
            target.tv_op_title = null;
            barIvBackView.setOnClickListener(null);
            barIvBackView = null;
            this.target = null;
        }
    }
}
