/*
 * Binds the five views of the feedback screen into FeedBackActivity's fields and clears them
 * again. bind hands all lookups to a new InnerUnbinder, whose constructor fills every field at
 * once and whose unbind may run only once.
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

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FeedBackActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails with the quoted field name if the id is missing from source or
      // the view is not of the given type.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_img_list, "field 'recyclerView'", RecyclerView.class);
      target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
      target.ed_content = finder.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
      target.contact_no = finder.findRequiredViewAsType(source, R.id.contact_no, "field 'contact_no'", EditText.class);
      target.submit = finder.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws rather than silently
      // passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields lets the activity drop its view references; the unbinder then drops the
      // activity itself below.
      target.recyclerView = null;
      target.back = null;
      target.ed_content = null;
      target.contact_no = null;
      target.submit = null;

      this.target = null;
    }
  }
}
