/*
 * Fills the two view fields of a PatrolSceneActivity.MySingAreaAdapter.AlertViewHolder, the area
 * name text and the bottom image, by resource id through the Finder, and empties them on unbind.
 */
package com.lanlavel.dpsmart.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class PatrolSceneActivity$MySingAreaAdapter$AlertViewHolder$$ViewBinder<T extends PatrolSceneActivity.MySingAreaAdapter.AlertViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PatrolSceneActivity.MySingAreaAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails when source has no view with that id or the view is not of the named
      // class.
      target.tv_area_name = finder.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tv_area_name'", TextView.class);
      target.iv_bottom = finder.findRequiredViewAsType(source, R.id.iv_bottom, "field 'iv_bottom'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind works once: the first call clears target, so a repeat throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_area_name = null;
      target.iv_bottom = null;

      this.target = null;
    }
  }
}
