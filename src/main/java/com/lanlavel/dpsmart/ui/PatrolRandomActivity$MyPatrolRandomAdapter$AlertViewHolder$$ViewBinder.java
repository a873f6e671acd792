/*
 * Binds the twelve item views of one AlertViewHolder row from source. bind creates an
 * InnerUnbinder whose constructor looks up each id and writes the typed view into the matching
 * holder field. The returned Unbinder keeps the holder, and on unbind it nulls every field it set
 * and then drops the holder. Calling unbind twice throws.
 */
package com.lanlavel.dpsmart.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;
import com.xm.video.MySurfaceView;

public class PatrolRandomActivity$MyPatrolRandomAdapter$AlertViewHolder$$ViewBinder<T extends PatrolRandomActivity.MyPatrolRandomAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PatrolRandomActivity$MyPatrolRandomAdapter$AlertViewHolder$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PatrolRandomActivity.MyPatrolRandomAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup requires the view to exist under source with the given type, and the quoted
     * field name appears in the error raised when it does not. A layout missing any of these ids
     * therefore fails here instead of at first use.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The view under this id must be a MySurfaceView or a subclass of it, or the typed lookup
      // fails.
      target.mySurfaceView = finder.findRequiredViewAsType(source, R.id.mySurfaceView, "field 'mySurfaceView'", MySurfaceView.class);
      target.tv_store_name = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
      target.tv_area_name = finder.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tv_area_name'", TextView.class);
      target.pbLarge = finder.findRequiredViewAsType(source, R.id.pbLarge, "field 'pbLarge'", ProgressBar.class);
      target.iv_play = finder.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
      target.btn_look = finder.findRequiredViewAsType(source, R.id.btn_look, "field 'btn_look'", Button.class);
      target.btn_cancle_look = finder.findRequiredViewAsType(source, R.id.btn_cancle_look, "field 'btn_cancle_look'", Button.class);
      target.iv_screen_full_or_small = finder.findRequiredViewAsType(source, R.id.iv_screen_full_or_small, "field 'iv_screen_full_or_small'", ImageView.class);
      target.iv_screen = finder.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
      target.screen_live_top = finder.findRequiredViewAsType(source, R.id.screen_live_top, "field 'screen_live_top'", RelativeLayout.class);
      target.iv_back_icon = finder.findRequiredViewAsType(source, R.id.iv_back_icon, "field 'iv_back_icon'", ImageView.class);
      target.tv_device_name = finder.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    }

    /**
     * Clears the same fields the constructor set. A field added to one list must be added to the
     * other, or it stays referenced after unbind.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mySurfaceView = null;
      target.tv_store_name = null;
      target.tv_area_name = null;
      target.pbLarge = null;
      target.iv_play = null;
      target.btn_look = null;
      target.btn_cancle_look = null;
      target.iv_screen_full_or_small = null;
      target.iv_screen = null;
      target.screen_live_top = null;
      target.iv_back_icon = null;
      target.tv_device_name = null;

      // Nulling target last makes it the marker that the check above uses to reject a second
      // unbind.
      this.target = null;
    }
  }
}
