/*
 * Connects a SettingStoreActivity to the views of its layout: the constructor of InnerUnbinder
 * finds each view by id through the Finder, stores it in the matching field of the target, and
 * attaches a debounced click listener to the nine clickable ones. Every one of those listeners
 * calls target.onViewClicke, so all click handling for the screen lives in one switch in the
 * activity. The clickable views are also kept in this object's own fields, because unbind must
 * detach their listeners after the target's fields have already been set to null. Binding happens
 * once, in the constructor, and unbind may run only once after that.
 */
package com.lanlavel.dpsmart.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

/**
 * bind does no lookups itself; it creates the InnerUnbinder, whose constructor binds everything,
 * and returns it so the caller can release the bindings later.
 */
public class SettingStoreActivity$$ViewBinder<T extends SettingStoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and, for each view that got a click listener, a second reference used
   * only by unbind.
   */
  protected static class InnerUnbinder<T extends SettingStoreActivity> implements Unbinder {
    protected T target;

    /**
     * This field and the eight other View fields below each keep one clickable view; the name
     * pairs them with the findRequiredView call that fills them.
     */
    private View view2131297052;

    private View view2131298438;

    private View view2131298302;

    private View view2131298330;

    private View view2131296400;

    private View view2131298053;

    private View view2131298054;

    private View view2131298539;

    private View view2131297062;

    /**
     * Runs every lookup before returning, so a missing or wrongly typed view fails here at bind
     * time rather than at first use; the description strings only name the field and method in
     * that error.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from source; castView then converts the plain
      // View to the declared type of target.iv_back.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicke'");
      target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
      view2131297052 = view;
      // The anonymous listener reads target from the final parameter, so it keeps calling the same
      // activity until unbind removes it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      // Views without a click handler use findRequiredViewAsType, which does the lookup and the
      // cast in one call; no extra View field is kept because there is no listener to remove.
      target.ed_store_name = finder.findRequiredViewAsType(source, R.id.ed_store_name, "field 'ed_store_name'", EditText.class);
      target.ed_shop_id = finder.findRequiredViewAsType(source, R.id.ed_shop_id, "field 'ed_shop_id'", EditText.class);
      target.ed_address = finder.findRequiredViewAsType(source, R.id.ed_address, "field 'ed_address'", EditText.class);
      target.ed_phone = finder.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
      target.ed_store_area = finder.findRequiredViewAsType(source, R.id.ed_store_area, "field 'ed_store_area'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onViewClicke'");
      target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
      view2131298438 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onViewClicke'");
      target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
      view2131298302 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_handle, "field 'tv_handle' and method 'onViewClicke'");
      target.tv_handle = finder.castView(view, R.id.tv_handle, "field 'tv_handle'");
      view2131298330 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicke'");
      target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
      view2131296400 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      target.listview1 = finder.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", ListView.class);
      target.listview2 = finder.findRequiredViewAsType(source, R.id.listview2, "field 'listview2'", ListView.class);
      view = finder.findRequiredView(source, R.id.time_cancel, "field 'time_cancel' and method 'onViewClicke'");
      target.time_cancel = finder.castView(view, R.id.time_cancel, "field 'time_cancel'");
      view2131298053 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.time_confirm, "field 'time_confirm' and method 'onViewClicke'");
      target.time_confirm = finder.castView(view, R.id.time_confirm, "field 'time_confirm'");
      view2131298054 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      target.lin_bottom = finder.findRequiredViewAsType(source, R.id.lin_bottom, "field 'lin_bottom'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.view_black, "field 'view_black' and method 'onViewClicke'");
      // view_black is declared as a plain View in the activity, so it is stored without a castView
      // step.
      target.view_black = view;
      view2131298539 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
      target.store_background = finder.findRequiredViewAsType(source, R.id.store_background, "field 'store_background'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_camera, "field 'iv_camera' and method 'onViewClicke'");
      target.iv_camera = finder.castView(view, R.id.iv_camera, "field 'iv_camera'");
      view2131297062 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicke(p0);
        }
      });
    }

    /**
     * Must be called at most once: the last step sets this.target to null, so a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // All 18 view fields of the activity are cleared so it no longer refers to the views after
      // unbinding.
      target.iv_back = null;
      target.ed_store_name = null;
      target.ed_shop_id = null;
      target.ed_address = null;
      target.ed_phone = null;
      target.ed_store_area = null;
      target.tv_start_time = null;
      target.tv_end_time = null;
      target.tv_handle = null;
      target.btn_commit = null;
      target.listview1 = null;
      target.listview2 = null;
      target.time_cancel = null;
      target.time_confirm = null;
      target.lin_bottom = null;
      target.view_black = null;
      target.store_background = null;
      target.iv_camera = null;

      // Listeners are removed through the kept references, because the target fields that held
      // these views were just set to null.
      view2131297052.setOnClickListener(null);
      view2131297052 = null;
      view2131298438.setOnClickListener(null);
      view2131298438 = null;
      view2131298302.setOnClickListener(null);
      view2131298302 = null;
      view2131298330.setOnClickListener(null);
      view2131298330 = null;
      view2131296400.setOnClickListener(null);
      view2131296400 = null;
      view2131298053.setOnClickListener(null);
      view2131298053 = null;
      view2131298054.setOnClickListener(null);
      view2131298054 = null;
      view2131298539.setOnClickListener(null);
      view2131298539 = null;
      view2131297062.setOnClickListener(null);
      view2131297062 = null;

      // Marks the bindings as cleared, which is what the check at the start of unbind tests.
      this.target = null;
    }
  }
}
