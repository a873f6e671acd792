/*
 * Connects the views of AddSpotCheckActivity's layout to the activity's fields and routes their
 * clicks back to it. bind creates an InnerUnbinder, and its constructor looks up every view in
 * source at once. It stores typed references on the target and gives eighteen views a debounced
 * listener that forwards the clicked view to target.onViewClicked. The same eighteen views are
 * kept in the unbinder's own fields, so unbind can later detach those listeners after nulling the
 * target's references. Calls must go bind first, then unbind once; a second unbind throws.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

/**
 * Generic in T so that subclasses of AddSpotCheckActivity can be bound with the same lookups. It
 * holds no state, and each bind call yields a separate unbinder.
 */
public class AddSpotCheckActivity$$ViewBinder<T extends AddSpotCheckActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run inside this constructor, so a missing or mistyped view fails here during
    // bind, not at first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Ties one target to its views until unbind. target is non-null exactly while the bindings are
   * live, and unbind checks that.
   */
  protected static class InnerUnbinder<T extends AddSpotCheckActivity> implements Unbinder {
    protected T target;

    /**
     * Each View field in this group holds a view that received a click listener, kept only so
     * unbind can remove that listener. Views bound without a listener have no field here.
     */
    private View btnConfirmView;

    private View weekBtnConfirmView;

    private View timeBtnConfirmView;

    private View startDateBtnConfirmView;

    private View endDateBtnConfirmView;

    private View tvChoiseStoreView;

    private View tvPepoleView;

    private View tvChoiseWeekView;

    private View tvChoiseTimeView;

    private View tvChoiseStartDateView;

    private View tvChoiseEndDateView;

    private View viewDialogView;

    private View relWeekView;

    private View areaBtnConfirmView;

    private View tvChoiseContentView;

    private View ivBackView;

    /**
     * relAreaTopView and relAllElectionView exist only for listener removal; the target gets no
     * field for either view.
     */
    private View relAreaTopView;

    private View relAllElectionView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // One local is reused for every view that needs both a field and a listener. The anonymous
      // listeners capture the constructor's target parameter rather than this.target, so they keep
      // the activity reachable until unbind removes them.
      View view;
      // findRequiredView throws if the id is absent from source. The description names both the
      // field and the handler, so the error says which binding failed.
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onViewClicked'");
      // castView casts to the declared type of btn_confirm. A layout view of another class fails
      // here, with the id and field name in the message.
      target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
      btnConfirmView = view;
      // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
      // the previous one, so a fast double tap gives one call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every click source in this constructor calls this same method with the tapped view, so
          // the handler can tell the sources apart only by that view.
          target.onViewClicked(p0);
        }
      });
      // The four picker confirm buttons repeat the btn_confirm steps. Each is kept in its own
      // field so unbind clears exactly the listener set here.
      view = finder.findRequiredView(source, R.id.week_btn_confirm, "field 'week_btn_confirm' and method 'onViewClicked'");
      target.week_btn_confirm = finder.castView(view, R.id.week_btn_confirm, "field 'week_btn_confirm'");
      weekBtnConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.time_btn_confirm, "field 'time_btn_confirm' and method 'onViewClicked'");
      target.time_btn_confirm = finder.castView(view, R.id.time_btn_confirm, "field 'time_btn_confirm'");
      timeBtnConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.start_date_btn_confirm, "field 'start_date_btn_confirm' and method 'onViewClicked'");
      target.start_date_btn_confirm = finder.castView(view, R.id.start_date_btn_confirm, "field 'start_date_btn_confirm'");
      startDateBtnConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.end_date_btn_confirm, "field 'end_date_btn_confirm' and method 'onViewClicked'");
      target.end_date_btn_confirm = finder.castView(view, R.id.end_date_btn_confirm, "field 'end_date_btn_confirm'");
      endDateBtnConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The tv_choise_* views and tv_pepole follow the same three steps as the buttons: required
      // lookup with cast, keep the view for unbind, attach the debounced forwarder.
      view = finder.findRequiredView(source, R.id.tv_choise_store, "field 'tv_choise_store' and method 'onViewClicked'");
      target.tv_choise_store = finder.castView(view, R.id.tv_choise_store, "field 'tv_choise_store'");
      tvChoiseStoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_pepole, "field 'tv_pepole' and method 'onViewClicked'");
      target.tv_pepole = finder.castView(view, R.id.tv_pepole, "field 'tv_pepole'");
      tvPepoleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_choise_week, "field 'tv_choise_week' and method 'onViewClicked'");
      target.tv_choise_week = finder.castView(view, R.id.tv_choise_week, "field 'tv_choise_week'");
      tvChoiseWeekView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_choise_time, "field 'tv_choise_time' and method 'onViewClicked'");
      target.tv_choise_time = finder.castView(view, R.id.tv_choise_time, "field 'tv_choise_time'");
      tvChoiseTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_choise_start_date, "field 'tv_choise_start_date' and method 'onViewClicked'");
      target.tv_choise_start_date = finder.castView(view, R.id.tv_choise_start_date, "field 'tv_choise_start_date'");
      tvChoiseStartDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_choise_end_date, "field 'tv_choise_end_date' and method 'onViewClicked'");
      target.tv_choise_end_date = finder.castView(view, R.id.tv_choise_end_date, "field 'tv_choise_end_date'");
      tvChoiseEndDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.view_dialog, "field 'view_dialog' and method 'onViewClicked'");
      // There is no castView call here: the view is stored as returned, unlike the other clickable
      // views.
      target.view_dialog = view;
      viewDialogView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views bound with findRequiredViewAsType get a field but no listener. They have no matching
      // View field in the unbinder, and unbind only nulls them on the target.
      target.rel_start_date = finder.findRequiredViewAsType(source, R.id.rel_start_date, "field 'rel_start_date'", RelativeLayout.class);
      target.startPicker = finder.findRequiredViewAsType(source, R.id.startPicker, "field 'startPicker'", DatePicker.class);
      target.rel_end_date = finder.findRequiredViewAsType(source, R.id.rel_end_date, "field 'rel_end_date'", RelativeLayout.class);
      target.endPicker = finder.findRequiredViewAsType(source, R.id.endPicker, "field 'endPicker'", DatePicker.class);
      target.rel_timePicker = finder.findRequiredViewAsType(source, R.id.rel_timePicker, "field 'rel_timePicker'", RelativeLayout.class);
      target.time_picker = finder.findRequiredViewAsType(source, R.id.time_picker, "field 'time_picker'", TimePicker.class);
      // rel_week is both a field and a click source, unlike the other RelativeLayouts bound around
      // it.
      view = finder.findRequiredView(source, R.id.rel_week, "field 'rel_week' and method 'onViewClicked'");
      target.rel_week = finder.castView(view, R.id.rel_week, "field 'rel_week'");
      relWeekView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Seven checkboxes, checkbox_week_1 through checkbox_week_7, are each bound separately. None
      // gets a click listener from this binder.
      target.checkbox_week_1 = finder.findRequiredViewAsType(source, R.id.checkbox_week_1, "field 'checkbox_week_1'", CheckBox.class);
      target.checkbox_week_2 = finder.findRequiredViewAsType(source, R.id.checkbox_week_2, "field 'checkbox_week_2'", CheckBox.class);
      target.checkbox_week_3 = finder.findRequiredViewAsType(source, R.id.checkbox_week_3, "field 'checkbox_week_3'", CheckBox.class);
      target.checkbox_week_4 = finder.findRequiredViewAsType(source, R.id.checkbox_week_4, "field 'checkbox_week_4'", CheckBox.class);
      target.checkbox_week_5 = finder.findRequiredViewAsType(source, R.id.checkbox_week_5, "field 'checkbox_week_5'", CheckBox.class);
      target.checkbox_week_6 = finder.findRequiredViewAsType(source, R.id.checkbox_week_6, "field 'checkbox_week_6'", CheckBox.class);
      target.checkbox_week_7 = finder.findRequiredViewAsType(source, R.id.checkbox_week_7, "field 'checkbox_week_7'", CheckBox.class);
      target.ed_name = finder.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
      target.rel_areaList = finder.findRequiredViewAsType(source, R.id.rel_areaList, "field 'rel_areaList'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.area_btn_confirm, "field 'area_btn_confirm' and method 'onViewClicked'");
      target.area_btn_confirm = finder.castView(view, R.id.area_btn_confirm, "field 'area_btn_confirm'");
      areaBtnConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.recycle_choise_area = finder.findRequiredViewAsType(source, R.id.recycle_choise_area, "field 'recycle_choise_area'", RecyclerView.class);
      target.rel_choise_content = finder.findRequiredViewAsType(source, R.id.rel_choise_content, "field 'rel_choise_content'", RelativeLayout.class);
      target.rel_choise_mode = finder.findRequiredViewAsType(source, R.id.rel_choise_mode, "field 'rel_choise_mode'", RelativeLayout.class);
      target.checkbox_all_election = finder.findRequiredViewAsType(source, R.id.checkbox_all_election, "field 'checkbox_all_election'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.tv_choise_content, "field 'tv_choise_content' and method 'onViewClicked'");
      target.tv_choise_content = finder.castView(view, R.id.tv_choise_content, "field 'tv_choise_content'");
      tvChoiseContentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
      target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The radio group and its two buttons are bound without listeners, so this binder does not
      // route their selection changes to onViewClicked.
      target.radio_group = finder.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
      target.radio_item = finder.findRequiredViewAsType(source, R.id.radio_item, "field 'radio_item'", RadioButton.class);
      target.radio_area = finder.findRequiredViewAsType(source, R.id.radio_area, "field 'radio_area'", RadioButton.class);
      target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
      // Looked up only for its click listener. The description mentions just the method because no
      // target field is assigned.
      view = finder.findRequiredView(source, R.id.rel_area_top, "method 'onViewClicked'");
      relAreaTopView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Like rel_area_top, this view gets a listener but no field on the target.
      view = finder.findRequiredView(source, R.id.rel_all_election, "method 'onViewClicked'");
      relAllElectionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Reads the target into a local first, so the check and all the nulling work on one
      // reference.
      T target = this.target;
      // this.target is cleared only at the end, so a second unbind call reaches this line and
      // throws instead of touching fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // All 39 view fields on the activity are nulled, which drops its references to the layout's
      // views once the bindings end.
      target.btn_confirm = null;
      target.week_btn_confirm = null;
      target.time_btn_confirm = null;
      target.start_date_btn_confirm = null;
      target.end_date_btn_confirm = null;
      target.tv_choise_store = null;
      target.tv_pepole = null;
      target.tv_choise_week = null;
      target.tv_choise_time = null;
      target.tv_choise_start_date = null;
      target.tv_choise_end_date = null;
      target.view_dialog = null;
      target.rel_start_date = null;
      target.startPicker = null;
      target.rel_end_date = null;
      target.endPicker = null;
      target.rel_timePicker = null;
      target.time_picker = null;
      target.rel_week = null;
      target.checkbox_week_1 = null;
      target.checkbox_week_2 = null;
      target.checkbox_week_3 = null;
      target.checkbox_week_4 = null;
      target.checkbox_week_5 = null;
      target.checkbox_week_6 = null;
      target.checkbox_week_7 = null;
      target.ed_name = null;
      target.rel_areaList = null;
      target.area_btn_confirm = null;
      target.recycle_choise_area = null;
      target.rel_choise_content = null;
      target.rel_choise_mode = null;
      target.checkbox_all_election = null;
      target.tv_choise_content = null;
      target.iv_back = null;
      target.radio_group = null;
      target.radio_item = null;
      target.radio_area = null;
      target.tv_content = null;

      // Each of the 18 listener-bearing views has its listener removed before its reference is
      // dropped. The listeners hold the target, so leaving them attached would keep the activity
      // reachable from the views.
      btnConfirmView.setOnClickListener(null);
      btnConfirmView = null;
      weekBtnConfirmView.setOnClickListener(null);
      weekBtnConfirmView = null;
      timeBtnConfirmView.setOnClickListener(null);
      timeBtnConfirmView = null;
      startDateBtnConfirmView.setOnClickListener(null);
      startDateBtnConfirmView = null;
      endDateBtnConfirmView.setOnClickListener(null);
      endDateBtnConfirmView = null;
      tvChoiseStoreView.setOnClickListener(null);
      tvChoiseStoreView = null;
      tvPepoleView.setOnClickListener(null);
      tvPepoleView = null;
      tvChoiseWeekView.setOnClickListener(null);
      tvChoiseWeekView = null;
      tvChoiseTimeView.setOnClickListener(null);
      tvChoiseTimeView = null;
      tvChoiseStartDateView.setOnClickListener(null);
      tvChoiseStartDateView = null;
      tvChoiseEndDateView.setOnClickListener(null);
      tvChoiseEndDateView = null;
      viewDialogView.setOnClickListener(null);
      viewDialogView = null;
      relWeekView.setOnClickListener(null);
      relWeekView = null;
      areaBtnConfirmView.setOnClickListener(null);
      areaBtnConfirmView = null;
      tvChoiseContentView.setOnClickListener(null);
      tvChoiseContentView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      relAreaTopView.setOnClickListener(null);
      relAreaTopView = null;
      relAllElectionView.setOnClickListener(null);
      relAllElectionView = null;

      // Marks the bindings as cleared; any later unbind throws.
      this.target = null;
    }
  }
}
