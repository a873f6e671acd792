/*
 * Connects a TimeChoiseActivity to the views of its content. bind returns an InnerUnbinder whose
 * constructor looks up each view by id, stores it in the activity's field, and hooks every
 * clickable one to the activity's onViewClicked through a debouncing listener. The unbinder keeps
 * its own reference to each clickable view so that unbind can later detach the listeners and null
 * out both the activity's fields and its own. A second unbind throws. Binding must happen after
 * the activity's layout is set, because every lookup is required.
 */
package com.lanlavel.dpsmart.ui;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

/**
 * Does no work itself; all lookups happen in the unbinder's constructor, so the returned object is
 * the one that must later be unbound.
 */
public class TimeChoiseActivity$$ViewBinder<T extends TimeChoiseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  /**
   * Holds the bound target plus one private View for each click-wired id. These are the handles
   * unbind needs, because the target's fields are cleared first and can no longer be used to reach
   * the views.
   */
  protected static class InnerUnbinder<T extends TimeChoiseActivity> implements Unbinder {
    protected T target;

    private View relCommitedTimeView;

    private View endDateBtnConfirmView;

    private View startDateBtnConfirmView;

    private View viewDialogView;

    private View relStartTimeView;

    private View relEndTimeView;

    private View relWeekView;

    private View relMonthView;

    private View ivBackView;

    /**
     * Each lookup is required: if an id is absent from source, the finder fails and binding stops,
     * and the quoted string names the field and method in that error. The anonymous listeners
     * capture the constructor's target parameter, not the field, so they keep reaching the
     * activity until unbind removes them.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tv_start_time = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
      target.tv_end_time = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
      // Steps for a click-wired view: find it untyped, cast it for the field, remember the raw
      // view, then attach a listener that forwards to onViewClicked. The same method serves all
      // nine such ids and switches on the view id.
      view = finder.findRequiredView(source, R.id.rel_commited_time, "field 'rel_commited_time' and method 'onViewClicked'");
      target.rel_commited_time = finder.castView(view, R.id.rel_commited_time, "field 'rel_commited_time'");
      relCommitedTimeView = view;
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
      view = finder.findRequiredView(source, R.id.start_date_btn_confirm, "field 'start_date_btn_confirm' and method 'onViewClicked'");
      target.start_date_btn_confirm = finder.castView(view, R.id.start_date_btn_confirm, "field 'start_date_btn_confirm'");
      startDateBtnConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Plain bindings with no listener. findRequiredViewAsType also checks the view's class, so
      // an id that names a different widget type fails here rather than at first use.
      target.endPicker = finder.findRequiredViewAsType(source, R.id.endPicker, "field 'endPicker'", DatePicker.class);
      target.startPicker = finder.findRequiredViewAsType(source, R.id.startPicker, "field 'startPicker'", DatePicker.class);
      target.rel_start_date = finder.findRequiredViewAsType(source, R.id.rel_start_date, "field 'rel_start_date'", RelativeLayout.class);
      target.rel_end_date = finder.findRequiredViewAsType(source, R.id.rel_end_date, "field 'rel_end_date'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.view_dialog, "field 'view_dialog' and method 'onViewClicked'");
      // view_dialog is declared as a plain View, so it is stored without a cast.
      target.view_dialog = view;
      viewDialogView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_start_time, "field 'rel_start_time' and method 'onViewClicked'");
      target.rel_start_time = finder.castView(view, R.id.rel_start_time, "field 'rel_start_time'");
      relStartTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_end_time, "field 'rel_end_time' and method 'onViewClicked'");
      target.rel_end_time = finder.castView(view, R.id.rel_end_time, "field 'rel_end_time'");
      relEndTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_week, "field 'rel_week' and method 'onViewClicked'");
      target.rel_week = finder.castView(view, R.id.rel_week, "field 'rel_week'");
      relWeekView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_month, "field 'rel_month' and method 'onViewClicked'");
      target.rel_month = finder.castView(view, R.id.rel_month, "field 'rel_month'");
      relMonthView = view;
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
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target serves as the bound flag. It is cleared last, so a second call fails here instead
      // of dereferencing the listener references that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_start_time = null;
      target.tv_end_time = null;
      target.rel_commited_time = null;
      target.end_date_btn_confirm = null;
      target.start_date_btn_confirm = null;
      target.endPicker = null;
      target.startPicker = null;
      target.rel_start_date = null;
      target.rel_end_date = null;
      target.view_dialog = null;
      target.rel_start_time = null;
      target.rel_end_time = null;
      target.rel_week = null;
      target.rel_month = null;
      target.iv_back = null;

      // Listeners are removed through the unbinder's own references, which still hold the views
      // after the target's fields were cleared above. This drops each listener's hold on the
      // activity.
      relCommitedTimeView.setOnClickListener(null);
      relCommitedTimeView = null;
      endDateBtnConfirmView.setOnClickListener(null);
      endDateBtnConfirmView = null;
      startDateBtnConfirmView.setOnClickListener(null);
      startDateBtnConfirmView = null;
      viewDialogView.setOnClickListener(null);
      viewDialogView = null;
      relStartTimeView.setOnClickListener(null);
      relStartTimeView = null;
      relEndTimeView.setOnClickListener(null);
      relEndTimeView = null;
      relWeekView.setOnClickListener(null);
      relWeekView = null;
      relMonthView.setOnClickListener(null);
      relMonthView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      // Marks the bindings as cleared for the check at the top of unbind.
      this.target = null;
    }
  }
}
