/*
 * Binds the activity's view fields to the views in its layout, and releases them again. bind
 * passes the target and a view source to InnerUnbinder. Its constructor looks up each id through
 * the Finder and stores the result in the matching field of the target. The returned Unbinder is
 * then the only handle for clearing them. unbind sets the same 24 fields back to null and drops
 * its own reference to the target, so bind must come first and unbind can run once per bind.
 */
package com.lanlavel.dpsmart.ui;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;
import com.xm.video.MySurfaceView;

/**
 * The binder is typed on T, so the same binder serves the activity and any subclass. Each call to
 * bind creates a fresh InnerUnbinder, so each binding has its own unbind.
 */
public class SplitScreenActivity$$ViewBinder<T extends SplitScreenActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen inside the constructor, so when this returns, either all 24 fields on
    // target are set or a lookup has thrown.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SplitScreenActivity> implements Unbinder {
    /**
     * Holds the target between bind and unbind; a non-null value marks bindings that are still
     * live.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType looks the id up in source and requires a view of the given class.
      // If none is found, the exception names the field using the quoted text, and binding stops
      // at that field, leaving the later fields unset.
      target.iv_four = finder.findRequiredViewAsType(source, R.id.iv_four, "field 'iv_four'", ImageView.class);
      target.iv_nine = finder.findRequiredViewAsType(source, R.id.iv_nine, "field 'iv_nine'", ImageView.class);
      target.rel_one = finder.findRequiredViewAsType(source, R.id.rel_one, "field 'rel_one'", RelativeLayout.class);
      target.progress_one = finder.findRequiredViewAsType(source, R.id.progress_one, "field 'progress_one'", ProgressBar.class);
      target.mySurfaceView = finder.findRequiredViewAsType(source, R.id.mySurfaceView, "field 'mySurfaceView'", MySurfaceView.class);
      target.tab_four = finder.findRequiredViewAsType(source, R.id.tab_four, "field 'tab_four'", TableLayout.class);
      target.tab_nine = finder.findRequiredViewAsType(source, R.id.tab_nine, "field 'tab_nine'", TableLayout.class);
      target.progress_four1 = finder.findRequiredViewAsType(source, R.id.progress_four1, "field 'progress_four1'", ProgressBar.class);
      target.progress_four2 = finder.findRequiredViewAsType(source, R.id.progress_four2, "field 'progress_four2'", ProgressBar.class);
      target.progress_four3 = finder.findRequiredViewAsType(source, R.id.progress_four3, "field 'progress_four3'", ProgressBar.class);
      target.progress_four4 = finder.findRequiredViewAsType(source, R.id.progress_four4, "field 'progress_four4'", ProgressBar.class);
      // The four- and nine-pane surfaces are looked up the same way as the single one, so the
      // layout must declare each of these ids with a MySurfaceView, or binding fails.
      target.mySurfaceView_four1 = finder.findRequiredViewAsType(source, R.id.mySurfaceView_four1, "field 'mySurfaceView_four1'", MySurfaceView.class);
      target.mySurfaceView_four2 = finder.findRequiredViewAsType(source, R.id.mySurfaceView_four2, "field 'mySurfaceView_four2'", MySurfaceView.class);
      target.mySurfaceView_four3 = finder.findRequiredViewAsType(source, R.id.mySurfaceView_four3, "field 'mySurfaceView_four3'", MySurfaceView.class);
      target.mySurfaceView_four4 = finder.findRequiredViewAsType(source, R.id.mySurfaceView_four4, "field 'mySurfaceView_four4'", MySurfaceView.class);
      target.mySurfaceView_nine1 = finder.findRequiredViewAsType(source, R.id.mySurfaceView_nine1, "field 'mySurfaceView_nine1'", MySurfaceView.class);
      target.mySurfaceView_nine2 = finder.findRequiredViewAsType(source, R.id.mySurfaceView_nine2, "field 'mySurfaceView_nine2'", MySurfaceView.class);
      target.mySurfaceView_nine3 = finder.findRequiredViewAsType(source, R.id.mySurfaceView_nine3, "field 'mySurfaceView_nine3'", MySurfaceView.class);
      target.mySurfaceView_nine4 = finder.findRequiredViewAsType(source, R.id.mySurfaceView_nine4, "field 'mySurfaceView_nine4'", MySurfaceView.class);
      target.mySurfaceView_nine5 = finder.findRequiredViewAsType(source, R.id.mySurfaceView_nine5, "field 'mySurfaceView_nine5'", MySurfaceView.class);
      target.mySurfaceView_nine6 = finder.findRequiredViewAsType(source, R.id.mySurfaceView_nine6, "field 'mySurfaceView_nine6'", MySurfaceView.class);
      target.mySurfaceView_nine7 = finder.findRequiredViewAsType(source, R.id.mySurfaceView_nine7, "field 'mySurfaceView_nine7'", MySurfaceView.class);
      target.mySurfaceView_nine8 = finder.findRequiredViewAsType(source, R.id.mySurfaceView_nine8, "field 'mySurfaceView_nine8'", MySurfaceView.class);
      target.mySurfaceView_nine9 = finder.findRequiredViewAsType(source, R.id.mySurfaceView_nine9, "field 'mySurfaceView_nine9'", MySurfaceView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws here instead of quietly clearing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing each field drops the activity's references to its views once the binding ends.
      target.iv_four = null;
      target.iv_nine = null;
      target.rel_one = null;
      target.progress_one = null;
      target.mySurfaceView = null;
      target.tab_four = null;
      target.tab_nine = null;
      target.progress_four1 = null;
      target.progress_four2 = null;
      target.progress_four3 = null;
      target.progress_four4 = null;
      target.mySurfaceView_four1 = null;
      target.mySurfaceView_four2 = null;
      target.mySurfaceView_four3 = null;
      target.mySurfaceView_four4 = null;
      target.mySurfaceView_nine1 = null;
      target.mySurfaceView_nine2 = null;
      target.mySurfaceView_nine3 = null;
      target.mySurfaceView_nine4 = null;
      target.mySurfaceView_nine5 = null;
      target.mySurfaceView_nine6 = null;
      target.mySurfaceView_nine7 = null;
      target.mySurfaceView_nine8 = null;
      target.mySurfaceView_nine9 = null;

      // Nulling target last is what makes the next unbind call hit the IllegalStateException
      // above.
      this.target = null;
    }
  }
}
