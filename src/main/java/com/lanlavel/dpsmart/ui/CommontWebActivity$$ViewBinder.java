/*
 * Binds CommontWebActivity's toolbar and web view into its fields and clears them on unbind, with
 * no click listeners attached. The toolbar id is resolved through com.luck.picture.lib.R and the
 * web view id through the app's own R, so both must match ids in the inflated layout.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.luck.picture.lib.R;

public class CommontWebActivity$$ViewBinder<T extends CommontWebActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommontWebActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.webView = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind the target is null, so calling unbind again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.webView = null;

      this.target = null;
    }
  }
}
