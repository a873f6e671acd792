/*
 * Binds the seven view fields of the event-message row holder and returns an Unbinder that nulls
 * them again. bind() delegates to the InnerUnbinder constructor, which resolves each id in the
 * source through the Finder. unbind() works once; after it the cleared target causes a second call
 * to throw.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class MyEventMessAdapter$AlertViewHolder$$ViewBinder<T extends MyEventMessAdapter.AlertViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MyEventMessAdapter.AlertViewHolder> implements Unbinder {

        protected T target;

        /**
         * Every lookup is required and type-checked, so a missing or mistyped view in
         * item_event_mess fails the bind with the quoted field name.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.iv_event = finder.findRequiredViewAsType(source, R.id.iv_event, "field 'iv_event'", ImageView.class);
            target.iv_url = finder.findRequiredViewAsType(source, R.id.iv_url, "field 'iv_url'", ImageView.class);
            target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
            target.tv_create_person = finder.findRequiredViewAsType(source, R.id.tv_create_person, "field 'tv_create_person'", TextView.class);
            target.tv_about = finder.findRequiredViewAsType(source, R.id.tv_about, "field 'tv_about'", TextView.class);
            target.tv_commit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
            target.tv_forward = finder.findRequiredViewAsType(source, R.id.tv_forward, "field 'tv_forward'", TextView.class);
        }

        @Override
        public void unbind() {
            // Null target signals that this binding was already undone.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.iv_event = null;
            target.iv_url = null;
            target.tv_time = null;
            target.tv_create_person = null;
            target.tv_about = null;
            target.tv_commit = null;
            target.tv_forward = null;

            // Clearing the reference is what lets the next unbind() call detect the repeat.
            target = null;
        }
    }
}
