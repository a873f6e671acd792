/*
 * Connects AlertListActivity's annotated fields and its click handler to the views of the inflated
 * layout, through ButterKnife's Finder. bind passes all the work to InnerUnbinder. Its constructor
 * looks up each view by id and stores it in the target's field. For twelve of those views it also
 * installs a debouncing click listener that forwards to the target's single onViewClicked method.
 * The same twelve views are kept in the unbinder's own fields, so unbind can detach their
 * listeners after clearing the target's fields. unbind may run only once per bind.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

/**
 * Binder for any subclass of AlertListActivity; it keeps no state itself, and each bind call
 * yields a fresh InnerUnbinder holding that call's references.
 */
public class AlertListActivity$$ViewBinder<T extends AlertListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only handle that can later release the views and listeners
    // wired up here.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Does the lookups in its constructor and reverses them in unbind.
   */
  protected static class InnerUnbinder<T extends AlertListActivity> implements Unbinder {
    /**
     * Set for the lifetime of the binding and cleared in unbind; a null value marks the binding as
     * already released.
     */
    protected T target;

    /**
     * This and the eleven fields below each hold one view that got a click listener, so unbind can
     * remove that listener even after the target's own fields are nulled.
     */
    private View view2131298539;

    private View view2131296680;

    private View view2131297182;

    private View view2131297081;

    private View view2131297052;

    private View view2131296383;

    private View view2131296409;

    private View view2131296418;

    private View view2131296384;

    private View view2131296430;

    private View view2131296446;

    private View view2131298431;

    /**
     * Each clickable view follows the same order: look it up, store it on the target, remember it
     * here, then attach the listener. A required view missing from the layout stops binding with
     * an error that carries the quoted description.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // view_black is declared as a plain View, so it is assigned without the castView step the
      // other fields use.
      view = finder.findRequiredView(source, R.id.view_black, "field 'view_black' and method 'onViewClicked'");
      target.view_black = view;
      view2131298539 = view;
      // The debouncing listener suppresses rapid repeat clicks; every wired view calls the same
      // onViewClicked, which tells them apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.dialog_screen, "field 'dialog_screen' and method 'onViewClicked'");
      // castView checks the found view against the field's declared type, here RelativeLayout, and
      // reports the description on a mismatch.
      target.dialog_screen = finder.castView(view, R.id.dialog_screen, "field 'dialog_screen'");
      view2131296680 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_screen, "field 'iv_screen' and method 'onViewClicked'");
      target.iv_screen = finder.castView(view, R.id.iv_screen, "field 'iv_screen'");
      view2131297182 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_confirm, "field 'iv_confirm' and method 'onViewClicked'");
      target.iv_confirm = finder.castView(view, R.id.iv_confirm, "field 'iv_confirm'");
      view2131297081 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
      target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
      view2131297052 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_all_device, "field 'btn_all_device' and method 'onViewClicked'");
      target.btn_all_device = finder.castView(view, R.id.btn_all_device, "field 'btn_all_device'");
      view2131296383 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_door_lock, "field 'btn_door_lock' and method 'onViewClicked'");
      target.btn_door_lock = finder.castView(view, R.id.btn_door_lock, "field 'btn_door_lock'");
      view2131296409 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_infra_red, "field 'btn_infra_red' and method 'onViewClicked'");
      target.btn_infra_red = finder.castView(view, R.id.btn_infra_red, "field 'btn_infra_red'");
      view2131296418 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The layout id and the field name differ here; the description string uses the field name.
      view = finder.findRequiredView(source, R.id.btn_all_level_prevention, "field 'btn_all_prevention' and method 'onViewClicked'");
      target.btn_all_prevention = finder.castView(view, R.id.btn_all_level_prevention, "field 'btn_all_prevention'");
      view2131296384 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_one_level_prevention, "field 'btn_one_prevention' and method 'onViewClicked'");
      target.btn_one_prevention = finder.castView(view, R.id.btn_one_level_prevention, "field 'btn_one_prevention'");
      view2131296430 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_two_level_prevention, "field 'btn_two_prevention' and method 'onViewClicked'");
      target.btn_two_prevention = finder.castView(view, R.id.btn_two_level_prevention, "field 'btn_two_prevention'");
      view2131296446 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The list and the search box only need a field reference, so they are fetched already cast
      // and get no click listener.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView_alert_device, "field 'recyclerView'", RecyclerView.class);
      target.ed_alert_search = finder.findRequiredViewAsType(source, R.id.ed_alert_search, "field 'ed_alert_search'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_sleat_cancel, "field 'tv_sleat_cancel' and method 'onViewClicked'");
      target.tv_sleat_cancel = finder.castView(view, R.id.tv_sleat_cancel, "field 'tv_sleat_cancel'");
      view2131298431 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Clears the target's fields first, then detaches and drops each listener view, and finally
     * releases the target, so no view keeps a listener pointing back into the activity.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds the target already null and fails here instead of touching
      // views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // All fourteen fields set during binding are reset, including the two views that never
      // received a listener.
      target.view_black = null;
      target.dialog_screen = null;
      target.iv_screen = null;
      target.iv_confirm = null;
      target.iv_back = null;
      target.btn_all_device = null;
      target.btn_door_lock = null;
      target.btn_infra_red = null;
      target.btn_all_prevention = null;
      target.btn_one_prevention = null;
      target.btn_two_prevention = null;
      target.recyclerView = null;
      target.ed_alert_search = null;
      target.tv_sleat_cancel = null;

      // The listener is removed from the kept reference rather than from the target field, which
      // was nulled above.
      view2131298539.setOnClickListener(null);
      view2131298539 = null;
      view2131296680.setOnClickListener(null);
      view2131296680 = null;
      view2131297182.setOnClickListener(null);
      view2131297182 = null;
      view2131297081.setOnClickListener(null);
      view2131297081 = null;
      view2131297052.setOnClickListener(null);
      view2131297052 = null;
      view2131296383.setOnClickListener(null);
      view2131296383 = null;
      view2131296409.setOnClickListener(null);
      view2131296409 = null;
      view2131296418.setOnClickListener(null);
      view2131296418 = null;
      view2131296384.setOnClickListener(null);
      view2131296384 = null;
      view2131296430.setOnClickListener(null);
      view2131296430 = null;
      view2131296446.setOnClickListener(null);
      view2131296446 = null;
      view2131298431.setOnClickListener(null);
      view2131298431 = null;

      // Clearing the target last also arms the double-unbind check at the top of this method.
      this.target = null;
    }
  }
}
