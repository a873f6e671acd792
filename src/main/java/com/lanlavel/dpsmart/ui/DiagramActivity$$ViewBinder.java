/*
 * Binds a DiagramActivity's view fields and click handling to views looked up in a layout source,
 * and later undoes that binding. bind passes the target, finder and source to InnerUnbinder, whose
 * constructor finds each view by resource id, casts it to the field's type and stores it on the
 * target. Eight of those views also get a debouncing click listener that forwards every click to
 * target.onViewClick. The unbinder keeps the target and those eight clickable views, so unbind can
 * null every field, detach the listeners and drop its own references; unbind works once per bind,
 * and a second call throws.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.view.HistogramView;

public class DiagramActivity$$ViewBinder<T extends DiagramActivity> implements ViewBinder<T> {
  /**
   * No lookups happen here; all binding work runs in the InnerUnbinder constructor, so the
   * returned Unbinder is the caller's only way to clear the bindings and must be kept until the
   * views are discarded.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the state that has to survive from bind to unbind; being static, it has no link to the
   * enclosing binder, so the target reference is its only tie to the activity.
   */
  protected static class InnerUnbinder<T extends DiagramActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind completes; unbind sets it to null and then treats
     * null as "already cleared".
     */
    protected T target;

    /**
     * This field and the seven ClickView fields below hold the untyped view that received a
     * listener, so unbind can detach it even after the matching target field has been nulled.
     */
    private View relaDiagramDeviceClickView;

    private View btnChoiseDayClickView;

    private View btnChoiseMonthClickView;

    private View btnChoiseYearClickView;

    private View relDayChoiseTimeClickView;

    private View relChoiceTimeToDateClickView;

    private View relCompareTimeToDateClickView;

    private View btnCompareClickView;

    /**
     * Every id looked up below must exist in source; the findRequired calls fail with an exception
     * whose message uses the quoted description, so a missing view is reported by its field name
     * rather than as a later null dereference.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType finds and casts in one step, so a view of the wrong class for this
      // id fails here, naming 'diagram_rel_yesterday'.
      target.diagram_rel_yesterday = finder.findRequiredViewAsType(source, R.id.diagram_rel_yesterday, "field 'diagram_rel_yesterday'", RelativeLayout.class);
      target.diagram_rel_today = finder.findRequiredViewAsType(source, R.id.diagram_rel_today, "field 'diagram_rel_today'", RelativeLayout.class);
      target.tv_blue_dot_datas = finder.findRequiredViewAsType(source, R.id.tv_blue_dot_datas, "field 'tv_blue_dot_datas'", TextView.class);
      target.tv_green_dot_datas = finder.findRequiredViewAsType(source, R.id.tv_green_dot_datas, "field 'tv_green_dot_datas'", TextView.class);
      target.iv_green_dot = finder.findRequiredViewAsType(source, R.id.iv_green_dot, "field 'iv_green_dot'", ImageView.class);
      target.diagram_tv_passenger_val = finder.findRequiredViewAsType(source, R.id.diagram_tv_passenger_val, "field 'diagram_tv_passenger_val'", TextView.class);
      target.diagram_tv_passenger_flow = finder.findRequiredViewAsType(source, R.id.diagram_tv_passenger_flow, "field 'diagram_tv_passenger_flow'", TextView.class);
      target.diagram_iv_passenger_flow = finder.findRequiredViewAsType(source, R.id.diagram_iv_passenger_flow, "field 'diagram_iv_passenger_flow'", ImageView.class);
      target.diagram_tv_passenger_percent = finder.findRequiredViewAsType(source, R.id.diagram_tv_passenger_percent, "field 'diagram_tv_passenger_percent'", TextView.class);
      target.diagram_tv_passenger_percent2 = finder.findRequiredViewAsType(source, R.id.diagram_tv_passenger_percent2, "field 'diagram_tv_passenger_percent2'", TextView.class);
      target.diagram_iv_passenger_percent = finder.findRequiredViewAsType(source, R.id.diagram_iv_passenger_percent, "field 'diagram_iv_passenger_percent'", ImageView.class);
      target.diagram_iv_passenger_percent2 = finder.findRequiredViewAsType(source, R.id.diagram_iv_passenger_percent2, "field 'diagram_iv_passenger_percent2'", ImageView.class);
      target.diagram_tv_income_val = finder.findRequiredViewAsType(source, R.id.diagram_tv_income_val, "field 'diagram_tv_income_val'", TextView.class);
      target.diagram_tv_income_flow = finder.findRequiredViewAsType(source, R.id.diagram_tv_income_flow, "field 'diagram_tv_income_flow'", TextView.class);
      target.diagram_iv_income_flow = finder.findRequiredViewAsType(source, R.id.diagram_iv_income_flow, "field 'diagram_iv_income_flow'", ImageView.class);
      target.diagram_tv_income_percent = finder.findRequiredViewAsType(source, R.id.diagram_tv_income_percent, "field 'diagram_tv_income_percent'", TextView.class);
      target.diagram_tv_income_percent2 = finder.findRequiredViewAsType(source, R.id.diagram_tv_income_percent2, "field 'diagram_tv_income_percent2'", TextView.class);
      target.diagram_iv_income_percent = finder.findRequiredViewAsType(source, R.id.diagram_iv_income_percent, "field 'diagram_iv_income_percent'", ImageView.class);
      target.diagram_iv_income_percent2 = finder.findRequiredViewAsType(source, R.id.diagram_iv_income_percent2, "field 'diagram_iv_income_percent2'", ImageView.class);
      target.diagram_tv_num_flow = finder.findRequiredViewAsType(source, R.id.diagram_tv_num_flow, "field 'diagram_tv_num_flow'", TextView.class);
      target.diagram_tv_num_val = finder.findRequiredViewAsType(source, R.id.diagram_tv_num_val, "field 'diagram_tv_num_val'", TextView.class);
      target.diagram_iv_num_flow = finder.findRequiredViewAsType(source, R.id.diagram_iv_num_flow, "field 'diagram_iv_num_flow'", ImageView.class);
      target.diagram_tv_num_percent = finder.findRequiredViewAsType(source, R.id.diagram_tv_num_percent, "field 'diagram_tv_num_percent'", TextView.class);
      target.diagram_tv_num_percent2 = finder.findRequiredViewAsType(source, R.id.diagram_tv_num_percent2, "field 'diagram_tv_num_percent2'", TextView.class);
      target.diagram_iv_num_percent = finder.findRequiredViewAsType(source, R.id.diagram_iv_num_percent, "field 'diagram_iv_num_percent'", ImageView.class);
      target.diagram_iv_num_percent2 = finder.findRequiredViewAsType(source, R.id.diagram_iv_num_percent2, "field 'diagram_iv_num_percent2'", ImageView.class);
      target.tv_current_time = finder.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tv_current_time'", TextView.class);
      target.tv_compare_time = finder.findRequiredViewAsType(source, R.id.tv_compare_time, "field 'tv_compare_time'", TextView.class);
      // The field name mHView differs from the id diagram_hgv; the description string carries the
      // field name, so errors point at the Java field.
      target.mHView = finder.findRequiredViewAsType(source, R.id.diagram_hgv, "field 'mHView'", HistogramView.class);
      // Clickable views are first fetched as a plain View, which can take the listener and be kept
      // for unbind, and then castView narrows it to the field's type; the description names both
      // the field and onViewClick, so a missing view reports that both bindings failed.
      View view = finder.findRequiredView(source, R.id.rela_diagram_device, "field 'rela_diagram_device' and method 'onViewClick'");
      target.rela_diagram_device = finder.castView(view, R.id.rela_diagram_device, "field 'rela_diagram_device'");
      relaDiagramDeviceClickView = view;
      // The debouncing listener suppresses rapid repeated clicks, so a double tap on this view
      // reaches onViewClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // All eight listeners call the same onViewClick and pass the clicked view, so that
          // method has to tell them apart, for example by id.
          target.onViewClick(p0);
        }
      });
      // mRv is bound under a differently named id, diagram_rv_dates, and gets no listener.
      target.mRv = finder.findRequiredViewAsType(source, R.id.diagram_rv_dates, "field 'mRv'", RecyclerView.class);
      // The local view variable is reused for each clickable view, so each block stores it in its
      // ClickView field before the next findRequiredView overwrites it; reordering those steps
      // would leave the wrong view saved for unbind.
      view = finder.findRequiredView(source, R.id.btn_choise_day, "field 'btn_choise_day' and method 'onViewClick'");
      target.btn_choise_day = finder.castView(view, R.id.btn_choise_day, "field 'btn_choise_day'");
      btnChoiseDayClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // Same find, cast, save and listen sequence as the day button, for the month selector.
      view = finder.findRequiredView(source, R.id.btn_choise_month, "field 'btn_choise_month' and method 'onViewClick'");
      target.btn_choise_month = finder.castView(view, R.id.btn_choise_month, "field 'btn_choise_month'");
      btnChoiseMonthClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // Same sequence again for the year selector.
      view = finder.findRequiredView(source, R.id.btn_choise_year, "field 'btn_choise_year' and method 'onViewClick'");
      target.btn_choise_year = finder.castView(view, R.id.btn_choise_year, "field 'btn_choise_year'");
      btnChoiseYearClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // The layout must supply a LinearLayout, or a subclass of it, for this id, because the cast
      // is checked against LinearLayout.class.
      target.rel_dialog_choise_time = finder.findRequiredViewAsType(source, R.id.rel_dialog_choise_time, "field 'rel_dialog_choise_time'", LinearLayout.class);
      // Clickable row handled with the same sequence; its clicks also land in onViewClick.
      view = finder.findRequiredView(source, R.id.rel_day_choise_time, "field 'rel_day_choise_time' and method 'onViewClick'");
      target.rel_day_choise_time = finder.castView(view, R.id.rel_day_choise_time, "field 'rel_day_choise_time'");
      relDayChoiseTimeClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // tv_choise_time and iv_icon_contact are display-only bindings with no listeners.
      target.tv_choise_time = finder.findRequiredViewAsType(source, R.id.tv_choise_time, "field 'tv_choise_time'", TextView.class);
      target.iv_icon_contact = finder.findRequiredViewAsType(source, R.id.iv_icon_contact, "field 'iv_icon_contact'", ImageView.class);
      // Clickable; listener saved in relChoiceTimeToDateClickView for removal.
      view = finder.findRequiredView(source, R.id.rel_choice_time_to_date, "field 'rel_choice_time_to_date' and method 'onViewClick'");
      target.rel_choice_time_to_date = finder.castView(view, R.id.rel_choice_time_to_date, "field 'rel_choice_time_to_date'");
      relChoiceTimeToDateClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // Clickable; listener saved in relCompareTimeToDateClickView for removal.
      view = finder.findRequiredView(source, R.id.rel_compare_time_to_date, "field 'rel_compare_time_to_date' and method 'onViewClick'");
      target.rel_compare_time_to_date = finder.castView(view, R.id.rel_compare_time_to_date, "field 'rel_compare_time_to_date'");
      relCompareTimeToDateClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // Last of the eight clickable views; its listener is the last one unbind detaches.
      view = finder.findRequiredView(source, R.id.btn_compare, "field 'btn_compare' and method 'onViewClick'");
      target.btn_compare = finder.castView(view, R.id.btn_compare, "field 'btn_compare'");
      btnCompareClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // The remaining bindings are plain typed lookups with no click handling, so unbind only
      // nulls them.
      target.tv_choise_contrast = finder.findRequiredViewAsType(source, R.id.tv_choise_contrast, "field 'tv_choise_contrast'", TextView.class);
      target.lin_today_datas = finder.findRequiredViewAsType(source, R.id.lin_today_datas, "field 'lin_today_datas'", LinearLayout.class);
      target.lin_yesterday_datas = finder.findRequiredViewAsType(source, R.id.lin_yesterday_datas, "field 'lin_yesterday_datas'", LinearLayout.class);
      target.tv_today = finder.findRequiredViewAsType(source, R.id.tv_today, "field 'tv_today'", TextView.class);
      target.tv_yesterday = finder.findRequiredViewAsType(source, R.id.tv_yesterday, "field 'tv_yesterday'", TextView.class);
      // Six weather images, three for today and three for yesterday, each bound to its own id.
      target.iv_today_morning_weather = finder.findRequiredViewAsType(source, R.id.iv_today_morning_weather, "field 'iv_today_morning_weather'", ImageView.class);
      target.iv_today_noon_weather = finder.findRequiredViewAsType(source, R.id.iv_today_noon_weather, "field 'iv_today_noon_weather'", ImageView.class);
      target.iv_today_night_weather = finder.findRequiredViewAsType(source, R.id.iv_today_night_weather, "field 'iv_today_night_weather'", ImageView.class);
      target.iv_yesterday_morning_weather = finder.findRequiredViewAsType(source, R.id.iv_yesterday_morning_weather, "field 'iv_yesterday_morning_weather'", ImageView.class);
      target.iv_yesterday_noon_weather = finder.findRequiredViewAsType(source, R.id.iv_yesterday_noon_weather, "field 'iv_yesterday_noon_weather'", ImageView.class);
      target.iv_yesterday_night_weather = finder.findRequiredViewAsType(source, R.id.iv_yesterday_night_weather, "field 'iv_yesterday_night_weather'", ImageView.class);
      // Once this line runs, every target field assigned in this constructor is non-null and every
      // click listener is attached.
      target.rel_iv_1dp = finder.findRequiredViewAsType(source, R.id.rel_iv_1dp, "field 'rel_iv_1dp'", RelativeLayout.class);
    }

    /**
     * Reads the target once into a local, so the clearing below works on a single reference while
     * this.target is reset at the end.
     */
    @Override public void unbind() {
      T target = this.target;
      // A second unbind, or an unbind after the target was cleared, stops here instead of failing
      // later on the nulled ClickView fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every view field set in the constructor, so the activity stops holding references to
      // the views; any activity code that reads these fields after unbind sees null.
      target.diagram_rel_yesterday = null;
      target.diagram_rel_today = null;
      target.tv_blue_dot_datas = null;
      target.tv_green_dot_datas = null;
      target.iv_green_dot = null;
      target.diagram_tv_passenger_val = null;
      target.diagram_tv_passenger_flow = null;
      target.diagram_iv_passenger_flow = null;
      target.diagram_tv_passenger_percent = null;
      target.diagram_tv_passenger_percent2 = null;
      target.diagram_iv_passenger_percent = null;
      target.diagram_iv_passenger_percent2 = null;
      target.diagram_tv_income_val = null;
      target.diagram_tv_income_flow = null;
      target.diagram_iv_income_flow = null;
      target.diagram_tv_income_percent = null;
      target.diagram_tv_income_percent2 = null;
      target.diagram_iv_income_percent = null;
      target.diagram_iv_income_percent2 = null;
      target.diagram_tv_num_flow = null;
      target.diagram_tv_num_val = null;
      target.diagram_iv_num_flow = null;
      target.diagram_tv_num_percent = null;
      target.diagram_tv_num_percent2 = null;
      target.diagram_iv_num_percent = null;
      target.diagram_iv_num_percent2 = null;
      target.tv_current_time = null;
      target.tv_compare_time = null;
      target.mHView = null;
      target.rela_diagram_device = null;
      target.mRv = null;
      target.btn_choise_day = null;
      target.btn_choise_month = null;
      target.btn_choise_year = null;
      target.rel_dialog_choise_time = null;
      target.rel_day_choise_time = null;
      target.tv_choise_time = null;
      target.iv_icon_contact = null;
      target.rel_choice_time_to_date = null;
      target.rel_compare_time_to_date = null;
      target.btn_compare = null;
      target.tv_choise_contrast = null;
      target.lin_today_datas = null;
      target.lin_yesterday_datas = null;
      target.tv_today = null;
      target.tv_yesterday = null;
      target.iv_today_morning_weather = null;
      target.iv_today_noon_weather = null;
      target.iv_today_night_weather = null;
      target.iv_yesterday_morning_weather = null;
      target.iv_yesterday_noon_weather = null;
      target.iv_yesterday_night_weather = null;
      target.rel_iv_1dp = null;

      // Listeners are removed through the saved references because the target's fields are already
      // null; the anonymous listeners capture target, so leaving them on the views would keep the
      // activity reachable through the view tree.
      relaDiagramDeviceClickView.setOnClickListener(null);
      relaDiagramDeviceClickView = null;
      btnChoiseDayClickView.setOnClickListener(null);
      btnChoiseDayClickView = null;
      btnChoiseMonthClickView.setOnClickListener(null);
      btnChoiseMonthClickView = null;
      btnChoiseYearClickView.setOnClickListener(null);
      btnChoiseYearClickView = null;
      relDayChoiseTimeClickView.setOnClickListener(null);
      relDayChoiseTimeClickView = null;
      relChoiceTimeToDateClickView.setOnClickListener(null);
      relChoiceTimeToDateClickView = null;
      relCompareTimeToDateClickView.setOnClickListener(null);
      relCompareTimeToDateClickView = null;
      btnCompareClickView.setOnClickListener(null);
      btnCompareClickView = null;

      // Cleared last, after the listeners are gone, which turns any further unbind call into the
      // IllegalStateException above.
      this.target = null;
    }
  }
}
