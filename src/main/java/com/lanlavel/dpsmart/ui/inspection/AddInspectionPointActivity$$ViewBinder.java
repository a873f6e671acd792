/*
 * Wires the views of AddInspectionPointActivity's layout into its fields and routes their clicks
 * to one handler, then undoes both on request. bind creates an InnerUnbinder, whose constructor
 * looks up each required view by id and stores it on the activity. For the five clickable views it
 * also installs a debounced listener that calls onViewClicked. The unbinder keeps those five views
 * so that unbind, which may run only once, can clear the activity's fields, detach every listener
 * and drop its reference to the activity.
 */
package com.lanlavel.dpsmart.ui.inspection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class AddInspectionPointActivity$$ViewBinder<T extends AddInspectionPointActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener setup happen in the InnerUnbinder constructor, so the activity's
    // fields are filled before bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddInspectionPointActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove this view's click listener; each of the five such fields
     * pairs with one clickable view set up in the constructor.
     */
    private View view2131296561;

    private View view2131296289;

    private View view2131298440;

    private View view2131296436;

    private View view2131296348;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the layout has no view with this id, and the description string
      // names the field, so a layout change fails here rather than leaving a null field.
      view = finder.findRequiredView(source, R.id.comfirm, "field 'comfirm' and method 'onViewClicked'");
      target.comfirm = finder.castView(view, R.id.comfirm, "field 'comfirm'");
      view2131296561 = view;
      // Debounced: once a click is delivered, further clicks are dropped until the main thread
      // posts the reset, so a double tap does not run the handler twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.llList = finder.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.add_inspection_item, "field 'addInspectionItem' and method 'onViewClicked'");
      target.addInspectionItem = finder.castView(view, R.id.add_inspection_item, "field 'addInspectionItem'");
      view2131296289 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.edPointName = finder.findRequiredViewAsType(source, R.id.ed_point_name, "field 'edPointName'", EditText.class);
      target.tvPath = finder.findRequiredViewAsType(source, R.id.tv_path, "field 'tvPath'", TextView.class);
      target.ivQrcode = finder.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
      target.llQrcode = finder.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'onViewClicked'");
      target.tvStore = finder.castView(view, R.id.tv_store, "field 'tvStore'");
      view2131298440 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onViewClicked'");
      target.btnScan = finder.castView(view, R.id.btn_scan, "field 'btnScan'");
      view2131296436 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The back button is bound only for its click, so the activity has no field for it and
      // unbind only detaches its listener.
      view = finder.findRequiredView(source, R.id.bar_iv_back, "method 'onViewClicked'");
      view2131296348 = view;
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
      // A second unbind finds target already null and throws, so callers must unbind at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.comfirm = null;
      target.recyclerView = null;
      target.llList = null;
      target.addInspectionItem = null;
      target.edPointName = null;
      target.tvPath = null;
      target.ivQrcode = null;
      target.llQrcode = null;
      target.tvStore = null;
      target.btnScan = null;

      // The listeners capture the activity, so these views still reach it until each listener is
      // removed here.
      view2131296561.setOnClickListener(null);
      view2131296561 = null;
      view2131296289.setOnClickListener(null);
      view2131296289 = null;
      view2131298440.setOnClickListener(null);
      view2131298440 = null;
      view2131296436.setOnClickListener(null);
      view2131296436 = null;
      view2131296348.setOnClickListener(null);
      view2131296348 = null;

      // Clearing target last is what lets the null check above detect a repeated call.
      this.target = null;
    }
  }
}
