/*
 * Binds ChangePwdActivity's toolbar, three password inputs and confirm button to views found in
 * the source, and routes the button's clicks to the activity's onViewClicked through a debouncing
 * listener. bind only creates an InnerUnbinder, whose constructor does every lookup and
 * assignment. unbind reverses this: it nulls the activity's fields, detaches the click listener
 * and clears its own target, so calling it a second time throws.
 */
package com.lanlavel.dpsmart.ui.NobodyReceiver;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.luck.picture.lib.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChangePwdActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the confirm button after binding, so unbind can still remove its click listener after
     * the activity's field has been nulled.
     */
    private View view2131296403;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.edOrigin = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.ed_origin, "field 'edOrigin'", TextInputEditText.class);
      target.edNew = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.ed_new, "field 'edNew'", TextInputEditText.class);
      target.edNewAgain = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.ed_new_again, "field 'edNewAgain'", TextInputEditText.class);
      // The raw view is fetched once and then used for both the typed field and the click
      // listener.
      view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
      target.btnConfirm = finder.castView(view, com.lanlavel.dpsmart.R.id.btn_confirm, "field 'btnConfirm'");
      view2131296403 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of this method, so a second unbind lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.edOrigin = null;
      target.edNew = null;
      target.edNewAgain = null;
      target.btnConfirm = null;

      view2131296403.setOnClickListener(null);
      view2131296403 = null;

      this.target = null;
    }
  }
}
