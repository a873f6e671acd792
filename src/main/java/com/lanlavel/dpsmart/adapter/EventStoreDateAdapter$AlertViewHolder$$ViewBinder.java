/*
 * Binds the five view fields of an EventStoreDateAdapter.AlertViewHolder from a row view, and
 * clears them again later. bind passes the holder, finder and source to InnerUnbinder, whose
 * constructor does every lookup at once. The returned Unbinder then keeps the holder reference
 * until unbind releases it.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class EventStoreDateAdapter$AlertViewHolder$$ViewBinder<T extends EventStoreDateAdapter.AlertViewHolder> implements  ViewBinder<T>{
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {

        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the bound holder so unbind can null its fields; target stays non-null from
     * construction until the first unbind.
     */
    protected static class InnerUnbinder<T extends EventStoreDateAdapter.AlertViewHolder> implements  Unbinder{
        protected  T target;
        protected InnerUnbinder(T target,Finder finder,Object source ){
            this.target=target;
            // Each lookup is by resource id within source; the quoted field name serves only to
            // name the field when the required view cannot be found as that type.
            target.tv_store_name = finder.findRequiredViewAsType(source,R.id.tv_store_name,"field 'tv_store_name'",TextView.class);

            target.tv_type1 = finder.findRequiredViewAsType(source,R.id.tv_type1,"field 'tv_type1'",TextView.class);
            target.tv_type2 = finder.findRequiredViewAsType(source,R.id.tv_type2,"field 'tv_type2'",TextView.class);
            target.tv_type3 = finder.findRequiredViewAsType(source,R.id.tv_type3,"field 'tv_type3'",TextView.class);


            target.rel_all_store_date = finder.findRequiredViewAsType(source,R.id.rel_all_store_date,"field 'rel_all_store_date'",RelativeLayout.class);
        }
        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call arrives here with target already null and throws instead of
            // quietly doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tv_store_name = null;
            target.tv_type1 = null;
            target.tv_type2 = null;
            target.tv_type3 = null;
            target.rel_all_store_date = null;

            this.target = null;
        }
    }
}
