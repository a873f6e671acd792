/*
 * Binds the five view fields of a RealTimeSearchActivity to views looked up by id in a source, and
 * later clears them. bind returns an InnerUnbinder whose constructor does the lookups; its unbind
 * nulls the same fields and drops its own target reference.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class RealTimeSearchActivity$$ViewBinder<T extends RealTimeSearchActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new RealTimeSearchActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends RealTimeSearchActivity> implements Unbinder {
        protected T target;

        /**
         * Each lookup is required and typed, and the quoted field description goes into the error
         * raised when an id is missing or has the wrong view type. Fields are set in order, so a
         * failure leaves later fields unset.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.cancel = finder.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
            target.edSearch = finder.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
            target.cancelInput = finder.findRequiredViewAsType(source, R.id.cancel_input, "field 'cancelInput'", ImageView.class);
            target.searchWord = finder.findRequiredViewAsType(source, R.id.search_word, "field 'searchWord'", TextView.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.search_result, "field 'recyclerView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target doubles as the bound flag, so a second unbind finds it null and throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.cancel = null;
                target.edSearch = null;
                target.cancelInput = null;
                target.searchWord = null;
                target.recyclerView = null;
                this.target = null;
            }
        }
    }
}
