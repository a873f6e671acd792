/*
 * Binds the ten TextView fields of a DDUserDetailListAdapter.AlertViewHolder to views found by id
 * in a source, and clears them again on unbind. The fields are a user name, a score header and
 * four value pairs, each with a twin ending in 1. bind only creates an InnerUnbinder, whose
 * constructor does every lookup; the Unbinder it returns holds the target until unbind is called
 * once.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class DDUserDetailListAdapter$AlertViewHolder$$ViewBinder<T extends DDUserDetailListAdapter.AlertViewHolder>
        implements ViewBinder<T> {
    
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<T>(target, finder, source);
    }
    
    protected static class InnerUnbinder<T extends DDUserDetailListAdapter.AlertViewHolder> implements Unbinder {
        protected T target;
        
        /**
         * Each lookup is required, so a layout that lacks one of these ids, or holds a
         * non-TextView under one, stops binding with an exception whose message names the field.
         * Fields assigned before the failing lookup stay set.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            
            target.tv_userName = finder.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", 
					TextView.class);
			target.tv_score_nums = finder.findRequiredViewAsType(source, R.id.tv_score_nums, "field 'tv_score_nums'", 
					TextView.class);
			target.tv_checkStoreCount_num = finder.findRequiredViewAsType(source, R.id.tv_checkStoreCount_num, 
					"field 'tv_checkStoreCount_num'", TextView.class);
			target.tv_checkStoreCount_num1 = finder.findRequiredViewAsType(source, R.id.tv_checkStoreCount_num1, 
					"field 'tv_checkStoreCount_num1'", TextView.class);
			target.tv_storeCount_num = finder.findRequiredViewAsType(source, R.id.tv_storeCount_num, 
					"field 'tv_storeCount_num'", TextView.class);
			target.tv_storeCount_num1 = finder.findRequiredViewAsType(source, R.id.tv_storeCount_num1, 
					"field 'tv_storeCount_num1'", TextView.class);
			target.tv_eventCount_num = finder.findRequiredViewAsType(source, R.id.tv_eventCount_num, 
					"field 'tv_eventCount_num'", TextView.class);
			target.tv_eventCount_num1 = finder.findRequiredViewAsType(source, R.id.tv_eventCount_num1, 
					"field 'tv_eventCount_num1'", TextView.class);
			target.tv_score_num = finder.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tv_score_num'", 
					TextView.class);
			target.tv_score_num1 = finder.findRequiredViewAsType(source, R.id.tv_score_num1, "field 'tv_score_num1'", 
					TextView.class);
        }
        
        @Override
        public void unbind() {
            T target = this.target;
            // This check runs before any field is cleared, so a repeated unbind throws and changes
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            
            // Nulling every field the constructor assigned lets the holder's views be released
            // along with their layout.
            target.tv_userName = null;
			target.tv_score_nums = null;
			target.tv_checkStoreCount_num = null;
			target.tv_checkStoreCount_num1 = null;
			target.tv_storeCount_num = null;
			target.tv_storeCount_num1 = null;
			target.tv_eventCount_num = null;
			target.tv_eventCount_num1 = null;
			target.tv_score_num = null;
			target.tv_score_num1 = null;
            
            // Dropping the target both releases the holder and marks this unbinder as used.
            this.target = null;
        }
    }
}
