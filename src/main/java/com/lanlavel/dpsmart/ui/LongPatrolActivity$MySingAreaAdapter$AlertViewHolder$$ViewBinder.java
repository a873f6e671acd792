/*
 * Binds one MySingAreaAdapter.AlertViewHolder row's TextView and ImageView to the holder's fields,
 * and nulls them on unbind. No listeners are involved.
 */
package com.lanlavel.dpsmart.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class LongPatrolActivity$MySingAreaAdapter$AlertViewHolder$$ViewBinder<T extends LongPatrolActivity.MySingAreaAdapter.AlertViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LongPatrolActivity.MySingAreaAdapter.AlertViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Both lookups are required: construction throws if source lacks either ID or the view
            // has another type.
            target.tv_area_name = finder.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tv_area_name'", TextView.class);
            target.iv_bottom = finder.findRequiredViewAsType(source, R.id.iv_bottom, "field 'iv_bottom'", ImageView.class);
        }

        @Override
        public void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.tv_area_name = null;
            target.iv_bottom = null;
            // Clearing target last makes a second unbind fail at the guard above.
            this.target = null;
        }
    }
}
