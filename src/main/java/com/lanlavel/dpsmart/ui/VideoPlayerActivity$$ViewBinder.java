/*
 * Wires VideoPlayerActivity's views for ButterKnife: bind stores the video view, cover image, back
 * and play buttons, progress bar and progress text in the activity's fields. Back and play each
 * get a debounced listener that calls onViewClicked. The unbinder keeps both clickable views, so
 * unbind can clear the six fields, detach both listeners and drop the target, and it throws if
 * called again.
 */
package com.lanlavel.dpsmart.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class VideoPlayerActivity$$ViewBinder<T extends VideoPlayerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VideoPlayerActivity> implements Unbinder {
    protected T target;

    private View view2131296337;

    private View view2131297498;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.video = finder.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
      target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
      // The back view is found once and used both for the field, through castView, and for the
      // click listener; the description string names both uses for any lookup error.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
      view2131296337 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.play_video, "field 'playVideo' and method 'onViewClicked'");
      target.playVideo = (ImageView) finder.castView(view, R.id.play_video, "field 'playVideo'");
      view2131297498 = view;
      // Both listeners call the same onViewClicked, which tells the buttons apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.progressDownload = finder.findRequiredViewAsType(source, R.id.progress_download, "field 'progressDownload'", ProgressBar.class);
      target.tvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.video = null;
      target.image = null;
      target.back = null;
      target.playVideo = null;
      target.progressDownload = null;
      target.tvProgress = null;

      // Detaching the listeners releases the anonymous listeners, which hold a reference to
      // target.
      view2131296337.setOnClickListener(null);
      view2131296337 = null;
      view2131297498.setOnClickListener(null);
      view2131297498 = null;

      this.target = null;
    }
  }
}
