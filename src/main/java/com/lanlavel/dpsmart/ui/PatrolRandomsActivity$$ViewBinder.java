/*
 * Binds PatrolRandomsActivity's list, refresh layout, web view and two back buttons, and wires
 * both buttons to the activity's onViewClicked. The constructor looks up each view from source,
 * and for the two clickable ones it also keeps the view in a private field so that unbind can
 * detach its listener. unbind nulls the activity's fields, removes both listeners and drops the
 * activity, and it throws if run a second time.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class PatrolRandomsActivity$$ViewBinder<T extends PatrolRandomsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PatrolRandomsActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PatrolRandomsActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept here because each listener captures target. Detaching the
     * listeners through these fields in unbind stops the views from holding on to the activity.
     */
    private View view2131297052;

    private View view2131297054;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
      // One lookup serves both the field and the click binding, and castView then checks the type
      // declared for iv_back.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
      target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
      view2131297052 = view;
      // DebouncingOnClickListener filters rapid repeat taps. Both buttons call the same
      // onViewClicked, which receives the tapped view and must use it to tell the two apart.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // view_black is bound as a plain View, so no type check is made.
      target.view_black = finder.findRequiredView(source, R.id.view_black, "field 'view_black'");
      target.myWebView = finder.findRequiredViewAsType(source, R.id.myWebView, "field 'myWebView'", WebView.class);
      view = finder.findRequiredView(source, R.id.iv_back_small, "field 'iv_back_small' and method 'onViewClicked'");
      target.iv_back_small = finder.castView(view, R.id.iv_back_small, "field 'iv_back_small'");
      view2131297054 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rel_webView = finder.findRequiredViewAsType(source, R.id.rel_webView, "field 'rel_webView'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerview = null;
      target.refreshLayout = null;
      target.iv_back = null;
      target.view_black = null;
      target.myWebView = null;
      target.iv_back_small = null;
      target.rel_webView = null;

      // Uses the stored views rather than target.iv_back and target.iv_back_small, because those
      // fields were just set to null above.
      view2131297052.setOnClickListener(null);
      view2131297052 = null;
      view2131297054.setOnClickListener(null);
      view2131297054 = null;

      this.target = null;
    }
  }
}
