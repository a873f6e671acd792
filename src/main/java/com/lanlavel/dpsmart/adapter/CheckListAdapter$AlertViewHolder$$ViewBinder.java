/*
 * Binds the five TextView fields of a CheckListAdapter.AlertViewHolder to views found by id in a
 * source, and clears them again later. bind only creates an InnerUnbinder, whose constructor does
 * every lookup at once; the Unbinder it returns can be used once to null the same fields.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class CheckListAdapter$AlertViewHolder$$ViewBinder<T extends CheckListAdapter.AlertViewHolder>
		implements ViewBinder<T> {
	
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new InnerUnbinder<T>(target, finder, source);
	}
	
	protected static class InnerUnbinder<T extends CheckListAdapter.AlertViewHolder> implements Unbinder {
		protected T target;
		
		/**
		 * Each lookup is required: a missing id, or a view under that id that is not a TextView,
		 * ends binding with an exception whose message names the field in quotes.
		 */
		protected InnerUnbinder(T target, Finder finder, Object source) {
			this.target = target;
			
			target.tv_detail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'",
					TextView.class);
			target.tv_score = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
			target.tv_storeCount_num = finder.findRequiredViewAsType(source, R.id.tv_storeCount_num,
					"field 'tv_storeCount_num'", TextView.class);
			target.tv_itemCount_num = finder.findRequiredViewAsType(source, R.id.tv_itemCount_num,
					"field 'tv_itemCount_num'", TextView.class);
			target.tv_failCount_num = finder.findRequiredViewAsType(source, R.id.tv_failCount_num,
					"field 'tv_failCount_num'", TextView.class);
		}
		
		@Override
		public void unbind() {
			T target = this.target;
			// A second unbind finds target already null and throws here, before any field is
			// touched.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			
			target.tv_detail = null;
			target.tv_score = null;
			target.tv_storeCount_num = null;
			target.tv_itemCount_num = null;
			target.tv_failCount_num = null;
			
			this.target = null;
		}
	}
}
