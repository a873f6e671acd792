/*
 * Wires the password-change screen's views to the activity's fields. It also routes clicks on the
 * confirm button and the back icon to the activity's onViewClick. bind creates an InnerUnbinder,
 * whose constructor finds each view in source, stores it on the target and attaches debouncing
 * click listeners. unbind undoes that work. The two clickable views are kept in fields so that
 * unbind can detach their listeners. unbind may run only once, because a second call finds target
 * null and throws.
 */
package com.lanlavel.dpsmart.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class ChangePswActivity$$ViewBinder<T extends ChangePswActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity until unbind runs. A null target means the bindings were already
   * cleared.
   */
  protected static class InnerUnbinder<T extends ChangePswActivity> implements Unbinder {
    protected T target;

    private View view2131297052;

    private View view2131296403;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.edt_confirm = finder.findRequiredViewAsType(source, R.id.psw_edt_confirm, "field 'edt_confirm'", EditText.class);
      target.edt_new = finder.findRequiredViewAsType(source, R.id.psw_edt_new, "field 'edt_new'", EditText.class);
      target.edt_ori = finder.findRequiredViewAsType(source, R.id.psw_edt_ori, "field 'edt_ori'", EditText.class);
      // findRequiredView throws with the quoted description if the id is absent from source, so
      // the layout must contain every id looked up here.
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onViewClick'");
      target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
      view2131296403 = view;
      // The debouncing listener ignores a click that arrives before the previous one has finished
      // dispatching, so a fast double tap reaches onViewClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
      target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
      view2131297052 = view;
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

      target.edt_confirm = null;
      target.edt_new = null;
      target.edt_ori = null;
      target.btn_confirm = null;
      target.iv_back = null;

      // Each listener is removed before its view reference is dropped, so the views stop referring
      // to the activity through the anonymous listener.
      view2131296403.setOnClickListener(null);
      view2131296403 = null;
      view2131297052.setOnClickListener(null);
      view2131297052 = null;

      this.target = null;
    }
  }
}
