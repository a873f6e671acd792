/*
 * Connects the five view fields of an event-message row holder to the views with matching ids
 * under a source, and can later clear them. bind hands the work to an InnerUnbinder, whose
 * constructor does every lookup at once. Its unbind sets the same fields back to null and then
 * forgets the holder, so a second unbind throws IllegalStateException.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class MyAllEventMessAdapter$AlertViewHolder$$ViewBinder<T extends MyAllEventMessAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /** Simple unbinder that holds all the view. */
  protected static class InnerUnbinder<T extends MyAllEventMessAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required. It takes the id, a text naming the field for error messages and
      // the expected class, so a missing id or a view of another type fails during binding instead
      // of leaving the field null.
      target.iv_url = finder.findRequiredViewAsType(source, R.id.iv_url, "field 'iv_url'", ImageView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.tv_create_person = finder.findRequiredViewAsType(source, R.id.tv_create_person, "field 'tv_create_person'", TextView.class);
      target.tv_about = finder.findRequiredViewAsType(source, R.id.tv_about, "field 'tv_about'", TextView.class);
      target.tv_commit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_url = null;
      target.tv_time = null;
      target.tv_create_person = null;
      target.tv_about = null;
      target.tv_commit = null;

      this.target = null;
    }
  }
}
