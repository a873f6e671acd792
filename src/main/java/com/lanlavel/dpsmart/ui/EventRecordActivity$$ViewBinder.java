/*
 * Hooks up EventRecordActivity's back and share buttons without storing either view in the
 * activity. Both views are found in the source, and each click passes through a
 * DebouncingOnClickListener to onViewClick, which tells the buttons apart by view id. unbind
 * removes both listeners and drops the references, and calling it a second time throws.
 */
package com.lanlavel.dpsmart.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class EventRecordActivity$$ViewBinder<T extends EventRecordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EventRecordActivity> implements Unbinder {
    protected T target;

    /**
     * Both views are kept only so that unbind can later remove their listeners.
     */
    private View view2131296348;

    private View view2131296351;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.bar_iv_back, "method 'onViewClick'");
      view2131296348 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bar_iv_share, "method 'onViewClick'");
      view2131296351 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      view2131296348.setOnClickListener(null);
      view2131296348 = null;
      view2131296351.setOnClickListener(null);
      view2131296351 = null;

      this.target = null;
    }
  }
}
