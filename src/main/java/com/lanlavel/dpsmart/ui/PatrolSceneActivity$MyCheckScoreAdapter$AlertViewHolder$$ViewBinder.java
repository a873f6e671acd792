/*
 * Fills the six view fields of a PatrolSceneActivity.MyCheckScoreAdapter.AlertViewHolder from a
 * row by resource id, and empties them again later. bind passes the work to InnerUnbinder, whose
 * constructor looks up each view in source through the Finder. The holder stays reachable from the
 * returned Unbinder until unbind clears its fields and drops it.
 */
package com.lanlavel.dpsmart.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class PatrolSceneActivity$MyCheckScoreAdapter$AlertViewHolder$$ViewBinder<T extends PatrolSceneActivity.MyCheckScoreAdapter.AlertViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PatrolSceneActivity.MyCheckScoreAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails when source has no view with that id or the view is not of the given
      // class; the quoted text names the field in that failure.
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.iv_picture = finder.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
      target.iv_editor = finder.findRequiredViewAsType(source, R.id.iv_editor, "field 'iv_editor'", ImageView.class);
      target.tv_not_qualified = finder.findRequiredViewAsType(source, R.id.tv_not_qualified, "field 'tv_not_qualified'", TextView.class);
      target.tv_qualified = finder.findRequiredViewAsType(source, R.id.tv_qualified, "field 'tv_qualified'", TextView.class);
      target.tv_detail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Only an earlier unbind leaves target null, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_name = null;
      target.iv_picture = null;
      target.iv_editor = null;
      target.tv_not_qualified = null;
      target.tv_qualified = null;
      target.tv_detail = null;

      this.target = null;
    }
  }
}
