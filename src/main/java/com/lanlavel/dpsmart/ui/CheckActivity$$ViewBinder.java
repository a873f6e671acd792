/*
 * Binds the view fields and click handlers of a CheckActivity, and later releases them. The
 * InnerUnbinder constructor finds each required view in the source through the Finder and stores
 * it in the target's field. For the nine clickable views it also keeps a private reference and
 * attaches a listener that forwards to the target's onViewClick. unbind() must run once after
 * binding. It nulls every target field, detaches the nine listeners and clears its own target, so
 * a second call throws.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

/**
 * bind does no work itself; the returned InnerUnbinder performs all lookups in its constructor,
 * and that Unbinder is the only handle that can later undo them.
 */
public class CheckActivity$$ViewBinder<T extends CheckActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CheckActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and the clickable views, since unbind still needs those views after
   * the activity's own fields have been nulled.
   */
  protected static class InnerUnbinder<T extends CheckActivity> implements Unbinder {
    protected T target;

    /**
     * Each of the nine view fields below keeps one clickable view alive only so unbind can remove
     * its listener; the numeric field names are used as they stand.
     */
    private View view2131296520;

    private View view2131296522;

    private View view2131296523;

    private View view2131296348;

    private View view2131296351;

    private View view2131296350;

    private View view2131296532;

    private View view2131296524;

    private View view2131296521;

    /**
     * The target is stored first so unbind can tell a live binding from a cleared one. Each
     * required lookup fails with its quoted description if the id is absent, so a layout missing
     * any of these ids cannot be bound at all.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Scratch variable reused by the find, cast, keep and listen sequence of every clickable
      // view.
      View view;
      target.tv_time = finder.findRequiredViewAsType(source, R.id.check_tv_timestamp, "field 'tv_time'", TextView.class);
      target.tv_device = finder.findRequiredViewAsType(source, R.id.check_tv_device, "field 'tv_device'", TextView.class);
      target.tv_play_len = finder.findRequiredViewAsType(source, R.id.check_tv_playlen, "field 'tv_play_len'", TextView.class);
      target.tv_type = finder.findRequiredViewAsType(source, R.id.check_tv_type, "field 'tv_type'", TextView.class);
      target.iv_pic = finder.findRequiredViewAsType(source, R.id.check_iv_pic, "field 'iv_pic'", ImageView.class);
      // Clickable views are found untyped first so the same View can be cast into the field, saved
      // for unbind and given a listener. The description names both the field and the method for
      // error messages.
      view = finder.findRequiredView(source, R.id.check_iv_play, "field 'iv_play' and method 'onViewClick'");
      target.iv_play = finder.castView(view, R.id.check_iv_play, "field 'iv_play'");
      view2131296520 = view;
      // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
      // main-thread pass, so a double tap reaches doClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target is the final constructor parameter captured here, so the listener keeps the
          // activity reachable until unbind clears it.
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.check_iv_reverse, "field 'iv_reverse' and method 'onViewClick'");
      target.iv_reverse = finder.castView(view, R.id.check_iv_reverse, "field 'iv_reverse'");
      view2131296522 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.check_iv_speed, "field 'iv_speed' and method 'onViewClick'");
      target.iv_speed = finder.castView(view, R.id.check_iv_speed, "field 'iv_speed'");
      view2131296523 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      target.rela_cont = finder.findRequiredViewAsType(source, R.id.check_rela_continuous, "field 'rela_cont'", RelativeLayout.class);
      target.rela_videoctrl = finder.findRequiredViewAsType(source, R.id.check_rela_videoctrl, "field 'rela_videoctrl'", RelativeLayout.class);
      target.rv_scroll = finder.findRequiredViewAsType(source, R.id.check_rv_scroll, "field 'rv_scroll'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.bar_iv_back, "field 'iv_back' and method 'onViewClick'");
      target.iv_back = finder.castView(view, R.id.bar_iv_back, "field 'iv_back'");
      view2131296348 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bar_iv_share, "field 'share' and method 'onViewClick'");
      target.share = finder.castView(view, R.id.bar_iv_share, "field 'share'");
      view2131296351 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bar_iv_delete, "field 'delete' and method 'onViewClick'");
      target.delete = finder.castView(view, R.id.bar_iv_delete, "field 'delete'");
      view2131296350 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // The video surface is clickable too; onViewClick uses it to toggle the playback control
      // layout.
      view = finder.findRequiredView(source, R.id.check_surface_video, "field 'surfaceView' and method 'onViewClick'");
      target.surfaceView = finder.castView(view, R.id.check_surface_video, "field 'surfaceView'");
      view2131296532 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.check_iv_zoom, "field 'iv_zoom' and method 'onViewClick'");
      target.iv_zoom = finder.castView(view, R.id.check_iv_zoom, "field 'iv_zoom'");
      view2131296524 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      target.seekBar = finder.findRequiredViewAsType(source, R.id.check_sb_progress, "field 'seekBar'", SeekBar.class);
      target.tv_line = finder.findRequiredViewAsType(source, R.id.check_tv_time_line, "field 'tv_line'", TextView.class);
      target.rela_video = finder.findRequiredViewAsType(source, R.id.check_rela_video, "field 'rela_video'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.check_iv_play_central, "field 'iv_playCentral' and method 'onViewClick'");
      target.iv_playCentral = finder.castView(view, R.id.check_iv_play_central, "field 'iv_playCentral'");
      view2131296521 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      target.rela_ctrl = finder.findRequiredViewAsType(source, R.id.check_rela_ctrl, "field 'rela_ctrl'", RelativeLayout.class);
    }

    /**
     * Reverses the constructor: activity fields first, then listeners, then the target reference
     * that marks the binding as live.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // this.target is nulled only at the end of unbind, so this check makes any second call fail
      // instead of touching views that are already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields leaves the activity holding no view references once the layout is gone.
      target.tv_time = null;
      target.tv_device = null;
      target.tv_play_len = null;
      target.tv_type = null;
      target.iv_pic = null;
      target.iv_play = null;
      target.iv_reverse = null;
      target.iv_speed = null;
      target.rela_cont = null;
      target.rela_videoctrl = null;
      target.rv_scroll = null;
      target.iv_back = null;
      target.share = null;
      target.delete = null;
      target.surfaceView = null;
      target.iv_zoom = null;
      target.seekBar = null;
      target.tv_line = null;
      target.rela_video = null;
      target.iv_playCentral = null;
      target.rela_ctrl = null;

      // Each listener captures the activity, so clearing it on the kept view breaks that link
      // before the reference itself is dropped.
      view2131296520.setOnClickListener(null);
      view2131296520 = null;
      view2131296522.setOnClickListener(null);
      view2131296522 = null;
      view2131296523.setOnClickListener(null);
      view2131296523 = null;
      view2131296348.setOnClickListener(null);
      view2131296348 = null;
      view2131296351.setOnClickListener(null);
      view2131296351 = null;
      view2131296350.setOnClickListener(null);
      view2131296350 = null;
      view2131296532.setOnClickListener(null);
      view2131296532 = null;
      view2131296524.setOnClickListener(null);
      view2131296524 = null;
      view2131296521.setOnClickListener(null);
      view2131296521 = null;

      // Cleared last so a failure above leaves the binding marked as still live.
      this.target = null;
    }
  }
}
