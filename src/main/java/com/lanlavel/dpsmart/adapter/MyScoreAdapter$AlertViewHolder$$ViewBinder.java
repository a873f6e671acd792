/*
 * Binds the name text, picture and editor icons and detail field of a score row holder, and clears
 * them again: bind creates an InnerUnbinder whose constructor looks all four views up in the
 * source, and its unbind sets the same fields back to null.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class MyScoreAdapter$AlertViewHolder$$ViewBinder<T extends MyScoreAdapter.AlertViewHolder>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new MyScoreAdapter$AlertViewHolder$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyScoreAdapter.AlertViewHolder>
          implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // These are required lookups: a missing id or a view of another class fails, and the quoted
      // field name is the text used in that failure.
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.iv_picture = finder.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
      target.iv_editor = finder.findRequiredViewAsType(source, R.id.iv_editor, "field 'iv_editor'", ImageView.class);
      target.ed_detail = finder.findRequiredViewAsType(source, R.id.ed_detail, "field 'ed_detail'", EditText.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_name = null;
      target.iv_picture = null;
      target.iv_editor = null;
      target.ed_detail = null;

      this.target = null;
    }
  }
}
