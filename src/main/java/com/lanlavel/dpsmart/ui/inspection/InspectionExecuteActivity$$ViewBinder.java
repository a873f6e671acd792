/*
 * Binds six view fields of the activity by looking up each required id in the given source and
 * casting it to that field's type, and clears them again on unbind. bind only creates an
 * InnerUnbinder, and that constructor does all the lookups, so the layout must already be inflated
 * when bind is called. The returned Unbinder keeps the target until unbind nulls every field and
 * drops it.
 */
package com.lanlavel.dpsmart.ui.inspection;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.view.CircleProgressView;
import com.luck.picture.lib.R;

public class InspectionExecuteActivity$$ViewBinder<T extends InspectionExecuteActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends InspectionExecuteActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails when the id is absent from the source or the view has
            // another type, and the quoted field description goes into that error message.
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
            target.tvDate = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.tv_date, "field 'tvDate'", TextView.class);
            target.tvTime = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.tv_time, "field 'tvTime'", TextView.class);
            target.tvPeople = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.tv_people, "field 'tvPeople'", TextView.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
            target.progressView = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.progress, "field 'progressView'", CircleProgressView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Once unbind has run, target is null, so a second call throws here rather than
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.toolbar = null;
            target.tvDate = null;
            target.tvTime = null;
            target.tvPeople = null;
            target.recyclerView = null;
            target.progressView = null;

            this.target = null;
        }
    }
}
