/*
 * Wires RankFragment's views and clicks. bind() returns an InnerUnbinder whose constructor finds
 * tvMonth and recyclerView in the source and stores them on the target. It also sets click
 * listeners on tvMonth and iconCalendar that call onViewClicked. unbind() undoes each step and may
 * run only once per binding.
 */
package com.lanlavel.dpsmart.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class RankFragment$$ViewBinder<T extends RankFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends RankFragment> implements Unbinder {
        protected T target;
        private View view2131298119;
        private View view2131296904;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails with an error that includes this description if the layout
            // lacks the view, so the layout must keep this id.
            view = finder.findRequiredView(source, R.id.tvMonth, "field 'tvMonth' and method 'onViewClicked'");
            target.tvMonth = (TextView) finder.castView(view, R.id.tvMonth, "field 'tvMonth'");
            // The view is kept so unbind can still detach its listener after the target field has
            // been cleared.
            view2131298119 = view;
            // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double
            // tap reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.recyclerView = finder.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
            view = finder.findRequiredView(source, R.id.iconCalendar, "method 'onViewClicked'");
            view2131296904 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind stops here, because the first one set target to null as its last
            // step.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvMonth = null;
            target.recyclerView = null;

            view2131298119.setOnClickListener(null);
            view2131298119 = null;
            view2131296904.setOnClickListener(null);
            view2131296904 = null;

            this.target = null;
        }
    }
}
