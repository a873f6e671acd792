/*
 * Binds one AlertViewHolder row of PatrolRandomsActivity's adapter to its item views. bind builds
 * an InnerUnbinder whose constructor looks up thirteen ids under source and assigns each view to
 * the matching holder field. No listeners are set, so unbind only nulls those fields and then the
 * held reference. The held target also serves as state: once unbind clears it, any later call
 * throws.
 */
package com.lanlavel.dpsmart.ui;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class PatrolRandomsActivity$MyPatrolRandomAdapter$AlertViewHolder$$ViewBinder<T extends PatrolRandomsActivity.MyPatrolRandomAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PatrolRandomsActivity$MyPatrolRandomAdapter$AlertViewHolder$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PatrolRandomsActivity.MyPatrolRandomAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    /**
     * A missing id or a view of the wrong type raises an exception here, naming the field from the
     * quoted text. Binding therefore fails at this point instead of leaving a field null for
     * callers to hit later.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // This row type binds a WebView under myWebView, where the PatrolRandomActivity row binds a
      // MySurfaceView under mySurfaceView.
      target.myWebView = finder.findRequiredViewAsType(source, R.id.myWebView, "field 'myWebView'", WebView.class);
      target.tv_store_name = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
      target.tv_area_name = finder.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tv_area_name'", TextView.class);
      target.pbLarge = finder.findRequiredViewAsType(source, R.id.pbLarge, "field 'pbLarge'", ProgressBar.class);
      target.iv_play = finder.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
      target.btn_look = finder.findRequiredViewAsType(source, R.id.btn_look, "field 'btn_look'", Button.class);
      target.btn_cancle_look = finder.findRequiredViewAsType(source, R.id.btn_cancle_look, "field 'btn_cancle_look'", Button.class);
      target.iv_screen_full_or_small = finder.findRequiredViewAsType(source, R.id.iv_screen_full_or_small, "field 'iv_screen_full_or_small'", ImageView.class);
      target.iv_screen = finder.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
      target.iv_display = finder.findRequiredViewAsType(source, R.id.iv_display, "field 'iv_display'", ImageView.class);
      target.iv_back_icon = finder.findRequiredViewAsType(source, R.id.iv_back_icon, "field 'iv_back_icon'", ImageView.class);
      target.tv_device_name = finder.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
      // view is bound untyped through findRequiredView, so any View under this id is accepted.
      target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    }

    /**
     * Nulls the same thirteen fields the constructor set, so the holder stops referencing its item
     * views. Keep both lists in step when adding a field.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.myWebView = null;
      target.tv_store_name = null;
      target.tv_area_name = null;
      target.pbLarge = null;
      target.iv_play = null;
      target.btn_look = null;
      target.btn_cancle_look = null;
      target.iv_screen_full_or_small = null;
      target.iv_screen = null;
      target.iv_display = null;
      target.iv_back_icon = null;
      target.tv_device_name = null;
      target.view = null;

      this.target = null;
    }
  }
}
