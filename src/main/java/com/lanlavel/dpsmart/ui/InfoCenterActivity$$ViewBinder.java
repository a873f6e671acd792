/*
 * Connects InfoCenterActivity to its layout through ButterKnife. bind hands the finder, the
 * activity and the view source to InnerUnbinder, whose constructor looks up each id, casts the
 * view and writes it into an activity field. For clickable views it also attaches a debounced
 * click listener that forwards to the activity's single onViewClicked method. The returned
 * Unbinder keeps the activity and every view that got a listener, so unbind can null the fields
 * and detach the listeners; it runs once only, and a second call throws.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

/**
 * T is bounded by the activity type so the assignments below compile against InfoCenterActivity's
 * view fields, which therefore cannot be private.
 */
public class InfoCenterActivity$$ViewBinder<T extends InfoCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // No lookup happens here beyond building the unbinder; all lookups run in its constructor, so
    // a missing or mistyped view makes this call throw.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds all the state needed to undo a bind: the target, and one field per view that received a
   * click listener.
   */
  protected static class InnerUnbinder<T extends InfoCenterActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these view fields keeps a view that was given a click listener, so unbind can reach
     * it again to remove that listener. This includes the two views that have no activity field.
     */
    private View view2131297778;

    private View view2131297727;

    private View view2131296447;

    private View view2131296449;

    private View view2131296448;

    private View view2131296514;

    private View view2131296513;

    private View view2131297766;

    private View view2131296937;

    private View view2131296348;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // Stored first so unbind later clears the same object; unbind treats a null target as
      // already cleared and throws.
      this.target = target;

      // Reused for each clickable view: it is found as a plain View, cast into the activity field,
      // kept in its own field, and then given a listener.
      View view;
      // findRequiredViewAsType throws when the id is absent from source or the view is not a
      // TextView; the quoted text names the field in that error message.
      target.btn_end_time = finder.findRequiredViewAsType(source, R.id.btn_end_time, "field 'btn_end_time'", TextView.class);
      target.btn_start_time = finder.findRequiredViewAsType(source, R.id.btn_start_time, "field 'btn_start_time'", TextView.class);
      // The description names both the field and the method, so a failed lookup explains that the
      // view was needed for both.
      view = finder.findRequiredView(source, R.id.rel_start_time, "field 'rel_start_time' and method 'onViewClicked'");
      target.rel_start_time = (RelativeLayout) finder.castView(view, R.id.rel_start_time, "field 'rel_start_time'");
      view2131297778 = view;
      // DebouncingOnClickListener ignores further clicks until the current one is handled and a
      // reset has been posted to the main thread. A quick double tap therefore reaches
      // onViewClicked once, and clicks on other bound views in that short window are dropped as
      // well.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // target is the constructor's final parameter captured by this listener, not
          // this.target. Setting this.target to null in unbind does not release it; only removing
          // the listener does.
          target.onViewClicked(v);
        }
      });
      // Same pattern as the start-time row; both rows forward to one method, which receives the
      // clicked view and can tell them apart by it.
      view = finder.findRequiredView(source, R.id.rel_end_time, "field 'rel_end_time' and method 'onViewClicked'");
      target.rel_end_time = (RelativeLayout) finder.castView(view, R.id.rel_end_time, "field 'rel_end_time'");
      view2131297727 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tv_start_time = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
      target.tv_end_time = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
      // castView throws if the view found under this id is not a Button, so the layout type and
      // the field type must agree.
      view = finder.findRequiredView(source, R.id.btn_type_alert, "field 'btn_type_alert' and method 'onViewClicked'");
      target.btn_type_alert = (Button) finder.castView(view, R.id.btn_type_alert, "field 'btn_type_alert'");
      view2131296447 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_type_patrol, "field 'btn_type_patrol' and method 'onViewClicked'");
      target.btn_type_patrol = (Button) finder.castView(view, R.id.btn_type_patrol, "field 'btn_type_patrol'");
      view2131296449 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_type_diagram, "field 'btn_type_diagram' and method 'onViewClicked'");
      target.btn_type_diagram = (Button) finder.castView(view, R.id.btn_type_diagram, "field 'btn_type_diagram'");
      view2131296448 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Plain lookups like these attach no listener, so nothing about them is stored here beyond
      // the activity field itself.
      target.iv_type_alert = finder.findRequiredViewAsType(source, R.id.iv_type_alert, "field 'iv_type_alert'", ImageView.class);
      target.iv_type_patrol = finder.findRequiredViewAsType(source, R.id.iv_type_patrol, "field 'iv_type_patrol'", ImageView.class);
      target.iv_type_diagram = finder.findRequiredViewAsType(source, R.id.iv_type_diagram, "field 'iv_type_diagram'", ImageView.class);
      target.btn_current_store = finder.findRequiredViewAsType(source, R.id.btn_current_store, "field 'btn_current_store'", TextView.class);
      target.btn_current_time_slot = finder.findRequiredViewAsType(source, R.id.btn_current_time_slot, "field 'btn_current_time_slot'", TextView.class);
      // The three scroll pages are looked up in the order two, one, three; each lookup is
      // independent, so the order has no effect.
      target.scrollView_page_two = finder.findRequiredViewAsType(source, R.id.scrollView_page_two, "field 'scrollView_page_two'", ScrollView.class);
      target.scrollView_page_one = finder.findRequiredViewAsType(source, R.id.scrollView_page_one, "field 'scrollView_page_one'", ScrollView.class);
      target.scrollView_page_three = finder.findRequiredViewAsType(source, R.id.scrollView_page_three, "field 'scrollView_page_three'", ScrollView.class);
      target.rel_bottom_btn = finder.findRequiredViewAsType(source, R.id.rel_bottom_btn, "field 'rel_bottom_btn'", RelativeLayout.class);
      // The two store-choice buttons both take listeners, so each gets a stored view field for
      // unbind.
      view = finder.findRequiredView(source, R.id.check_btn_current_store, "field 'check_btn_current_store' and method 'onViewClicked'");
      target.check_btn_current_store = (Button) finder.castView(view, R.id.check_btn_current_store, "field 'check_btn_current_store'");
      view2131296514 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.check_btn_all_store, "field 'check_btn_all_store' and method 'onViewClicked'");
      target.check_btn_all_store = (Button) finder.castView(view, R.id.check_btn_all_store, "field 'check_btn_all_store'");
      view2131296513 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tv_date_center_type1 = finder.findRequiredViewAsType(source, R.id.tv_date_center_type1, "field 'tv_date_center_type1'", TextView.class);
      target.tv_date_center_type2 = finder.findRequiredViewAsType(source, R.id.tv_date_center_type2, "field 'tv_date_center_type2'", TextView.class);
      target.tv_date_center_type3 = finder.findRequiredViewAsType(source, R.id.tv_date_center_type3, "field 'tv_date_center_type3'", TextView.class);
      target.tv_date_center_type4 = finder.findRequiredViewAsType(source, R.id.tv_date_center_type4, "field 'tv_date_center_type4'", TextView.class);
      target.tv_date_center_type5 = finder.findRequiredViewAsType(source, R.id.tv_date_center_type5, "field 'tv_date_center_type5'", TextView.class);
      target.tv_date_center_type6 = finder.findRequiredViewAsType(source, R.id.tv_date_center_type6, "field 'tv_date_center_type6'", TextView.class);
      target.tv_date_center_type10 = finder.findRequiredViewAsType(source, R.id.tv_date_center_type10, "field 'tv_date_center_type10'", TextView.class);
      target.tv_date_center_type_date1 = finder.findRequiredViewAsType(source, R.id.tv_date_center_type_date1, "field 'tv_date_center_type_date1'", TextView.class);
      target.tv_date_center_type_date2 = finder.findRequiredViewAsType(source, R.id.tv_date_center_type_date2, "field 'tv_date_center_type_date2'", TextView.class);
      target.tv_date_center_type_date3 = finder.findRequiredViewAsType(source, R.id.tv_date_center_type_date3, "field 'tv_date_center_type_date3'", TextView.class);
      target.tv_date_center_type_date4 = finder.findRequiredViewAsType(source, R.id.tv_date_center_type_date4, "field 'tv_date_center_type_date4'", TextView.class);
      target.tv_date_center_type_date5 = finder.findRequiredViewAsType(source, R.id.tv_date_center_type_date5, "field 'tv_date_center_type_date5'", TextView.class);
      target.tv_date_center_type_date6 = finder.findRequiredViewAsType(source, R.id.tv_date_center_type_date6, "field 'tv_date_center_type_date6'", TextView.class);
      target.tv_date_center_type_date10 = finder.findRequiredViewAsType(source, R.id.tv_date_center_type_date10, "field 'tv_date_center_type_date10'", TextView.class);
      target.rel_date_center_type10 = finder.findRequiredViewAsType(source, R.id.rel_date_center_type10, "field 'rel_date_center_type10'", RelativeLayout.class);
      // The RecyclerView type checked here is the support library class imported above; a layout
      // that declares a different RecyclerView class fails this check at bind time.
      target.recyclerView_date_center_type = finder.findRequiredViewAsType(source, R.id.recyclerView_date_center_type, "field 'recyclerView_date_center_type'", RecyclerView.class);
      target.recyclerView_all_store_chose = finder.findRequiredViewAsType(source, R.id.recyclerView_all_store_chose, "field 'recyclerView_all_store_chose'", RecyclerView.class);
      target.recyclerView_all_store_type = finder.findRequiredViewAsType(source, R.id.recyclerView_all_store_type, "field 'recyclerView_all_store_type'", RecyclerView.class);
      target.recyclerView_all_store_types = finder.findRequiredViewAsType(source, R.id.recyclerView_all_store_types, "field 'recyclerView_all_store_types'", RecyclerView.class);
      target.recyclerView_all_store_date = finder.findRequiredViewAsType(source, R.id.recyclerView_all_store_date, "field 'recyclerView_all_store_date'", RecyclerView.class);
      target.btn_all_type = finder.findRequiredViewAsType(source, R.id.btn_all_type, "field 'btn_all_type'", Button.class);
      target.btn_all_time_slot = finder.findRequiredViewAsType(source, R.id.btn_all_time_slot, "field 'btn_all_time_slot'", Button.class);
      target.lin_all_store = finder.findRequiredViewAsType(source, R.id.lin_all_store, "field 'lin_all_store'", LinearLayout.class);
      target.rel_check_store = finder.findRequiredViewAsType(source, R.id.rel_check_store, "field 'rel_check_store'", RelativeLayout.class);
      // The screen row is both kept in the activity and clickable, so it follows the cast, store
      // and listen pattern.
      view = finder.findRequiredView(source, R.id.rel_screen, "field 'rel_screen' and method 'onViewClicked'");
      target.rel_screen = (RelativeLayout) finder.castView(view, R.id.rel_screen, "field 'rel_screen'");
      view2131297766 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.iv_triangle = finder.findRequiredViewAsType(source, R.id.iv_triangle, "field 'iv_triangle'", ImageView.class);
      // This view only gets a listener and has no activity field, so the stored view field is the
      // only reference unbind can use to detach it.
      view = finder.findRequiredView(source, R.id.info_btn_confirm, "method 'onViewClicked'");
      view2131296937 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Like the confirm button, the back button is reachable at unbind only through its stored
      // field.
      view = finder.findRequiredView(source, R.id.bar_iv_back, "method 'onViewClicked'");
      view2131296348 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      // Read into a local once, so the null check and every field clear below act on the same
      // object.
      T target = this.target;
      // A second unbind fails here instead of writing to a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing every activity view field drops the activity's references to the layout views,
      // and later code in the activity sees null instead of a view that is no longer bound.
      target.btn_end_time = null;
      target.btn_start_time = null;
      target.rel_start_time = null;
      target.rel_end_time = null;
      target.tv_start_time = null;
      target.tv_end_time = null;
      target.btn_type_alert = null;
      target.btn_type_patrol = null;
      target.btn_type_diagram = null;
      target.iv_type_alert = null;
      target.iv_type_patrol = null;
      target.iv_type_diagram = null;
      target.btn_current_store = null;
      target.btn_current_time_slot = null;
      target.scrollView_page_two = null;
      target.scrollView_page_one = null;
      target.scrollView_page_three = null;
      target.rel_bottom_btn = null;
      target.check_btn_current_store = null;
      target.check_btn_all_store = null;
      target.tv_date_center_type1 = null;
      target.tv_date_center_type2 = null;
      target.tv_date_center_type3 = null;
      target.tv_date_center_type4 = null;
      target.tv_date_center_type5 = null;
      target.tv_date_center_type6 = null;
      target.tv_date_center_type10 = null;
      target.tv_date_center_type_date1 = null;
      target.tv_date_center_type_date2 = null;
      target.tv_date_center_type_date3 = null;
      target.tv_date_center_type_date4 = null;
      target.tv_date_center_type_date5 = null;
      target.tv_date_center_type_date6 = null;
      target.tv_date_center_type_date10 = null;
      target.rel_date_center_type10 = null;
      target.recyclerView_date_center_type = null;
      target.recyclerView_all_store_chose = null;
      target.recyclerView_all_store_type = null;
      target.recyclerView_all_store_types = null;
      target.recyclerView_all_store_date = null;
      target.btn_all_type = null;
      target.btn_all_time_slot = null;
      target.lin_all_store = null;
      target.rel_check_store = null;
      target.rel_screen = null;
      target.iv_triangle = null;

      // Listeners are removed on purpose because each one holds the activity through its captured
      // target. Nulling the listener on the view breaks that link even if the view outlives the
      // activity, and nulling the field releases the view from this unbinder.
      view2131297778.setOnClickListener(null);
      view2131297778 = null;
      view2131297727.setOnClickListener(null);
      view2131297727 = null;
      view2131296447.setOnClickListener(null);
      view2131296447 = null;
      view2131296449.setOnClickListener(null);
      view2131296449 = null;
      view2131296448.setOnClickListener(null);
      view2131296448 = null;
      view2131296514.setOnClickListener(null);
      view2131296514 = null;
      view2131296513.setOnClickListener(null);
      view2131296513 = null;
      view2131297766.setOnClickListener(null);
      view2131297766 = null;
      view2131296937.setOnClickListener(null);
      view2131296937 = null;
      view2131296348.setOnClickListener(null);
      view2131296348 = null;

      // Marks the bindings as cleared; the check at the top depends on this being the last step.
      this.target = null;
    }
  }
}
