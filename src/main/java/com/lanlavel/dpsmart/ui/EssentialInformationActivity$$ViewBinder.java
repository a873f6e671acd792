/*
 * Connects the activity's annotated view fields and its click handler to the views of its layout,
 * and later undoes that link. bind creates an InnerUnbinder whose constructor looks up each view
 * by id through the Finder, stores it in the target's field, and gives each of the three clickable
 * views a debouncing listener that forwards to target.onViewClick. Those three views are also kept
 * in private fields so unbind can detach their listeners after the target fields are nulled.
 * unbind works once per bind; a second call finds target null and throws.
 */
package com.lanlavel.dpsmart.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EssentialInformationActivity$$ViewBinder<T extends EssentialInformationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call produces a fresh unbinder, which the caller keeps to release exactly this set of
    // bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EssentialInformationActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove this view's listener; the target's own field for the same
     * view is cleared separately.
     */
    private View btnConfirmClickView;

    private View ivBackClickView;

    private View userIconClickView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from the layout, and the description names
      // both the field and the method that need this view.
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onViewClick'");
      target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
      btnConfirmClickView = view;
      // All three listeners forward to the same onViewClick, which tells the views apart by id;
      // the debouncing base class filters rapid repeated clicks before doClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // These five views take no click handler, so findRequiredViewAsType does the lookup and cast
      // in one step and no extra reference is kept here.
      target.ed_name = finder.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
      target.btn_sex = finder.findRequiredViewAsType(source, R.id.btn_sex, "field 'btn_sex'", Button.class);
      target.ed_phone = finder.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
      target.ed_email = finder.findRequiredViewAsType(source, R.id.ed_email, "field 'ed_email'", EditText.class);
      target.ed_no = finder.findRequiredViewAsType(source, R.id.ed_no, "field 'ed_no'", EditText.class);
      target.ed_department = finder.findRequiredViewAsType(source, R.id.ed_department, "field 'ed_department'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
      target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
      ivBackClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.user_icon, "field 'user_icon' and method 'onViewClick'");
      target.user_icon = finder.castView(view, R.id.user_icon, "field 'user_icon'");
      userIconClickView = view;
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
      // target doubles as the bound flag: once cleared, a repeated unbind stops here instead of
      // dereferencing the already-null click views below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btn_confirm = null;
      target.ed_name = null;
      target.btn_sex = null;
      target.ed_phone = null;
      target.ed_email = null;
      target.ed_no = null;
      target.ed_department = null;
      target.iv_back = null;
      target.user_icon = null;

      // Detaching each listener drops its captured reference to the target, so the views no longer
      // reach the activity through it.
      btnConfirmClickView.setOnClickListener(null);
      btnConfirmClickView = null;
      ivBackClickView.setOnClickListener(null);
      ivBackClickView = null;
      userIconClickView.setOnClickListener(null);
      userIconClickView = null;

      // Cleared last, so the guard at the top trips on any later call.
      this.target = null;
    }
  }
}
