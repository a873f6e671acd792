/*
 * Wires the views of the passenger-flow screen into a PassengerFlowActivity and later releases
 * them. bind hands the work to InnerUnbinder, whose constructor looks up each view by its resource
 * id in the given source and stores it in a field of the activity. For each clickable view it also
 * installs a listener that forwards the tap to the activity's single onViewClicked method. The
 * constructor keeps those clickable views in its own fields so that unbind can later detach their
 * listeners, clear every bound field on the activity and then drop the activity itself. The layout
 * has to be in place before bind runs, and unbind may run only once per binding.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Entry point used by the binding library for PassengerFlowActivity or any subclass of it; the
 * activity fields it writes are reached directly as target.field, so they cannot be private.
 */
public class PassengerFlowActivity$$ViewBinder<T extends PassengerFlowActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener setup happen inside the InnerUnbinder constructor, so a missing
    // view fails here, during bind; the returned Unbinder is the only handle the caller has for
    // undoing the binding and should be kept until teardown.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity plus one reference per clickable view; these references are what let
   * unbind reach the listeners again after the activity's own fields have been cleared.
   */
  protected static class InnerUnbinder<T extends PassengerFlowActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind finishes; unbind uses a null value here to detect
     * that the bindings were already cleared.
     */
    protected T target;

    /**
     * Kept only for unbind, which sets this view's listener to null; each of the other
     * ...ClickView fields below plays the same role for its own clickable view.
     */
    private View ivBackClickView;

    private View ivStoreIconClickView;

    private View btnDataClickView;

    private View btnChartClickView;

    private View tvTemperatureIconClickView;

    private View tvWeatherIconClickView;

    private View ivChoiseDateClickView;

    private View viewDateBackClickView;

    private View relYearClickView;

    private View relMonthClickView;

    private View relWeekClickView;

    private View relDayClickView;

    private View btnCancelClickView;

    private View btnConfirmClickView;

    private View ivMonthLeftArrowClickView;

    private View ivMonthRightArrowClickView;

    private View ivDayYearLeftArrowClickView;

    private View ivDayYearRightArrowClickView;

    private View ivDayMonthLeftArrowClickView;

    private View ivDayMonthRightArrowClickView;

    private View tvDateIconClickView;

    private View ivDateIconClickView;

    private View btnHolidayCancelClickView;

    private View btnHolidayConfirmClickView;

    private View btnChainConfirmClickView;

    private View btnChainCancelClickView;

    private View ivChainIconClickView;

    private View tvChainIconClickView;

    private View ivTrendIconClickView;

    private View tvTrendIconClickView;

    private View dayBtnChainConfirmClickView;

    private View dayBtnChainCancelClickView;

    private View ivPassengerStoreClickView;

    private View ivChoiseDayYearReduceClickView;

    private View ivChoiseDayYearAddClickView;

    private View ivChoiseDayMonthReduceClickView;

    private View ivChoiseDayMonthAddClickView;

    private View ivTemperatureIconClickView;

    private View ivWeatherIconClickView;

    private View relHolidayYearShowClickView;

    private View relHolidayShowClickView;

    /**
     * Binding order follows the statements below: find the view, cast and store it on the target,
     * and for clickable ones remember it and attach a listener; if any lookup throws, the
     * constructor never finishes, so no unbinder reaches the caller and the assignments and
     * listeners made before that point stay in place.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One local slot is reused for every clickable view, so each block must finish storing and
      // wiring its view before the next lookup overwrites it.
      View view;
      // findRequiredView throws an exception when no view with this id exists in the source; the
      // description text only feeds that error message, naming both the field and the click method
      // that depend on the view.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
      // castView converts the found view to the declared type of the target field, so if the
      // layout uses a different widget class for this id, binding fails at this point rather than
      // later.
      target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
      ivBackClickView = view;
      // DebouncingOnClickListener calls doClick only while its shared enabled flag is set; it
      // clears the flag and posts a task to set it again, so rapid taps across any of these views
      // within one main-thread turn reach the activity once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every clickable view in this class forwards to this same method, passing the tapped
          // view, so onViewClicked has to tell the views apart itself, for example by the view's
          // id.
          target.onViewClicked(p0);
        }
      });
      // The id and field names contain a double underscore; they must match the layout id exactly,
      // since the lookup is by R.id constant.
      view = finder.findRequiredView(source, R.id.iv_store__icon, "field 'iv_store__icon' and method 'onViewClicked'");
      target.iv_store__icon = finder.castView(view, R.id.iv_store__icon, "field 'iv_store__icon'");
      ivStoreIconClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_data, "field 'btn_data' and method 'onViewClicked'");
      target.btn_data = finder.castView(view, R.id.btn_data, "field 'btn_data'");
      btnDataClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_chart, "field 'btn_chart' and method 'onViewClicked'");
      target.btn_chart = finder.castView(view, R.id.btn_chart, "field 'btn_chart'");
      btnChartClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views that need no click handling use findRequiredViewAsType, which does the required
      // lookup and the cast in one call and attaches nothing.
      target.scrollView_passenger_flow_data = finder.findRequiredViewAsType(source, R.id.scrollView_passenger_flow_data, "field 'scrollView_passenger_flow_data'", NestedScrollView.class);
      target.scrollView_passenger_flow_chart = finder.findRequiredViewAsType(source, R.id.scrollView_passenger_flow_chart, "field 'scrollView_passenger_flow_chart'", NestedScrollView.class);
      // Here the field name differs from the layout id (firstStoreName is bound to
      // top_store_name); renaming the id in the layout means changing the R.id constant on this
      // line, not the field.
      target.firstStoreName = finder.findRequiredViewAsType(source, R.id.top_store_name, "field 'firstStoreName'", TextView.class);
      target.firstStoreFlow = finder.findRequiredViewAsType(source, R.id.top_store_flow, "field 'firstStoreFlow'", TextView.class);
      target.time = finder.findRequiredViewAsType(source, R.id.top_time, "field 'time'", TextView.class);
      target.top_temperature = finder.findRequiredViewAsType(source, R.id.top_temperature, "field 'top_temperature'", TextView.class);
      // yesterdayFlow is bound to yesterday_flow, while tv_yesterday near the end is a separate
      // view with its own id; the two are not interchangeable.
      target.yesterdayFlow = finder.findRequiredViewAsType(source, R.id.yesterday_flow, "field 'yesterdayFlow'", TextView.class);
      target.secondStoreFlow = finder.findRequiredViewAsType(source, R.id.second_flow, "field 'secondStoreFlow'", TextView.class);
      target.secondStoreName = finder.findRequiredViewAsType(source, R.id.second_store_name, "field 'secondStoreName'", TextView.class);
      target.thirdStoreFlow = finder.findRequiredViewAsType(source, R.id.third_flow, "field 'thirdStoreFlow'", TextView.class);
      target.thirdStoreName = finder.findRequiredViewAsType(source, R.id.third_store_name, "field 'thirdStoreName'", TextView.class);
      target.tv_salesAmount_num = finder.findRequiredViewAsType(source, R.id.tv_salesAmount_num, "field 'tv_salesAmount_num'", TextView.class);
      target.tv_orderNum_num = finder.findRequiredViewAsType(source, R.id.tv_orderNum_num, "field 'tv_orderNum_num'", TextView.class);
      target.tv_unitPrice_num = finder.findRequiredViewAsType(source, R.id.tv_unitPrice_num, "field 'tv_unitPrice_num'", TextView.class);
      target.tv_ratio_num = finder.findRequiredViewAsType(source, R.id.tv_ratio_num, "field 'tv_ratio_num'", TextView.class);
      // Chart views come from the MPAndroidChart library; CombinedChart and LineChart are
      // different classes, so the layout must declare exactly the class requested here for each id
      // or the cast fails.
      target.chart_combined = finder.findRequiredViewAsType(source, R.id.chart_combined, "field 'chart_combined'", CombinedChart.class);
      target.chart_trend = finder.findRequiredViewAsType(source, R.id.chart_trend, "field 'chart_trend'", LineChart.class);
      target.chart_line_holiday = finder.findRequiredViewAsType(source, R.id.chart_line_holiday, "field 'chart_line_holiday'", LineChart.class);
      target.temperature_combined = finder.findRequiredViewAsType(source, R.id.temperature_combined, "field 'temperature_combined'", CombinedChart.class);
      // The temperature control has two clickable parts, this text view and iv_temperature_icon
      // bound further down, and both report to onViewClicked with different ids, so the handler
      // has to treat either id as the same action if that is intended.
      view = finder.findRequiredView(source, R.id.tv_temperature_icon, "field 'tv_temperature_icon' and method 'onViewClicked'");
      target.tv_temperature_icon = finder.castView(view, R.id.tv_temperature_icon, "field 'tv_temperature_icon'");
      tvTemperatureIconClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The weather list is only stored; any adapter or layout manager for it has to be set by the
      // activity after binding.
      target.recycle_weather = finder.findRequiredViewAsType(source, R.id.recycle_weather, "field 'recycle_weather'", RecyclerView.class);
      // Paired with iv_weather_icon further down in the same way as the temperature pair: two ids,
      // one handler.
      view = finder.findRequiredView(source, R.id.tv_weather_icon, "field 'tv_weather_icon' and method 'onViewClicked'");
      target.tv_weather_icon = finder.castView(view, R.id.tv_weather_icon, "field 'tv_weather_icon'");
      tvWeatherIconClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Opens the date chooser through onViewClicked; the container lin_choise_date bound next is
      // the panel that handler works with.
      view = finder.findRequiredView(source, R.id.iv_choise_date, "field 'iv_choise_date' and method 'onViewClicked'");
      target.iv_choise_date = finder.castView(view, R.id.iv_choise_date, "field 'iv_choise_date'");
      ivChoiseDateClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.lin_choise_date = finder.findRequiredViewAsType(source, R.id.lin_choise_date, "field 'lin_choise_date'", LinearLayout.class);
      // This id is bound as a plain View, so the next line stores it without castView; the field
      // on the activity must accept a View here.
      view = finder.findRequiredView(source, R.id.view_date_back, "field 'view_date_back' and method 'onViewClicked'");
      target.view_date_back = view;
      viewDateBackClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // castView takes its target type from the field, so rel_year is cast to whatever type the
      // activity declares for it, with no explicit class argument needed.
      view = finder.findRequiredView(source, R.id.rel_year, "field 'rel_year' and method 'onViewClicked'");
      target.rel_year = finder.castView(view, R.id.rel_year, "field 'rel_year'");
      relYearClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The text and image views of each period row (year, month, week, day) are bound without
      // listeners; only the enclosing rel_ row receives clicks.
      target.tv_year = finder.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
      target.iv_year = finder.findRequiredViewAsType(source, R.id.iv_year, "field 'iv_year'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rel_month, "field 'rel_month' and method 'onViewClicked'");
      target.rel_month = finder.castView(view, R.id.rel_month, "field 'rel_month'");
      relMonthClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tv_month = finder.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
      target.iv_month = finder.findRequiredViewAsType(source, R.id.iv_month, "field 'iv_month'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rel_week, "field 'rel_week' and method 'onViewClicked'");
      target.rel_week = finder.castView(view, R.id.rel_week, "field 'rel_week'");
      relWeekClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tv_week = finder.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
      target.iv_week = finder.findRequiredViewAsType(source, R.id.iv_week, "field 'iv_week'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rel_day, "field 'rel_day' and method 'onViewClicked'");
      target.rel_day = finder.castView(view, R.id.rel_day, "field 'rel_day'");
      relDayClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tv_day = finder.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
      target.iv_day = finder.findRequiredViewAsType(source, R.id.iv_day, "field 'iv_day'", ImageView.class);
      // Cancel and confirm of the date panel use the same forwarding as every other click, so the
      // handler distinguishes them only by id.
      view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onViewClicked'");
      target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
      btnCancelClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onViewClicked'");
      target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
      btnConfirmClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The year list is a ListView while the month grid is a RecyclerView; each field's type must
      // match the widget class used in the layout.
      target.listview_year = finder.findRequiredViewAsType(source, R.id.listview_year, "field 'listview_year'", ListView.class);
      target.recycle_month = finder.findRequiredViewAsType(source, R.id.recycle_month, "field 'recycle_month'", RecyclerView.class);
      target.tv_year_show = finder.findRequiredViewAsType(source, R.id.tv_year_show, "field 'tv_year_show'", TextView.class);
      target.lin_month_show = finder.findRequiredViewAsType(source, R.id.lin_month_show, "field 'lin_month_show'", LinearLayout.class);
      target.lin_day_show = finder.findRequiredViewAsType(source, R.id.lin_day_show, "field 'lin_day_show'", LinearLayout.class);
      target.tv_month_show = finder.findRequiredViewAsType(source, R.id.tv_month_show, "field 'tv_month_show'", TextView.class);
      // The month picker's two arrows are separate clickable views with separate ids, each needing
      // its own branch in onViewClicked.
      view = finder.findRequiredView(source, R.id.iv_month_left_arrow, "field 'iv_month_left_arrow' and method 'onViewClicked'");
      target.iv_month_left_arrow = finder.castView(view, R.id.iv_month_left_arrow, "field 'iv_month_left_arrow'");
      ivMonthLeftArrowClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_month_right_arrow, "field 'iv_month_right_arrow' and method 'onViewClicked'");
      target.iv_month_right_arrow = finder.castView(view, R.id.iv_month_right_arrow, "field 'iv_month_right_arrow'");
      ivMonthRightArrowClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The day picker shows year and month each in a pair of text views (..._show and the plain
      // one) with arrows on both sides; all four arrows forward to the same handler.
      target.tv_day_year_show = finder.findRequiredViewAsType(source, R.id.tv_day_year_show, "field 'tv_day_year_show'", TextView.class);
      target.tv_day_year = finder.findRequiredViewAsType(source, R.id.tv_day_year, "field 'tv_day_year'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_day_year_left_arrow, "field 'iv_day_year_left_arrow' and method 'onViewClicked'");
      target.iv_day_year_left_arrow = finder.castView(view, R.id.iv_day_year_left_arrow, "field 'iv_day_year_left_arrow'");
      ivDayYearLeftArrowClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_day_year_right_arrow, "field 'iv_day_year_right_arrow' and method 'onViewClicked'");
      target.iv_day_year_right_arrow = finder.castView(view, R.id.iv_day_year_right_arrow, "field 'iv_day_year_right_arrow'");
      ivDayYearRightArrowClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tv_day_month_show = finder.findRequiredViewAsType(source, R.id.tv_day_month_show, "field 'tv_day_month_show'", TextView.class);
      target.tv_day_month = finder.findRequiredViewAsType(source, R.id.tv_day_month, "field 'tv_day_month'", TextView.class);
      // Month arrows of the day picker, distinct from iv_month_left_arrow and iv_month_right_arrow
      // bound above despite the similar names.
      view = finder.findRequiredView(source, R.id.iv_day_month_left_arrow, "field 'iv_day_month_left_arrow' and method 'onViewClicked'");
      target.iv_day_month_left_arrow = finder.castView(view, R.id.iv_day_month_left_arrow, "field 'iv_day_month_left_arrow'");
      ivDayMonthLeftArrowClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_day_month_right_arrow, "field 'iv_day_month_right_arrow' and method 'onViewClicked'");
      target.iv_day_month_right_arrow = finder.castView(view, R.id.iv_day_month_right_arrow, "field 'iv_day_month_right_arrow'");
      ivDayMonthRightArrowClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.lin_day_choise_time = finder.findRequiredViewAsType(source, R.id.lin_day_choise_time, "field 'lin_day_choise_time'", LinearLayout.class);
      // Both calendar pagers use the support-library ViewPager imported at the top, so the layout
      // must declare that class for these ids.
      target.vp_calendar = finder.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vp_calendar'", ViewPager.class);
      target.vp_calendar_day = finder.findRequiredViewAsType(source, R.id.vp_calendar_day, "field 'vp_calendar_day'", ViewPager.class);
      // The date control, like temperature and weather, has a text part and an image part that are
      // both clickable and both forwarded.
      view = finder.findRequiredView(source, R.id.tv_date_icon, "field 'tv_date_icon' and method 'onViewClicked'");
      target.tv_date_icon = finder.castView(view, R.id.tv_date_icon, "field 'tv_date_icon'");
      tvDateIconClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_date_icon, "field 'iv_date_icon' and method 'onViewClicked'");
      target.iv_date_icon = finder.castView(view, R.id.iv_date_icon, "field 'iv_date_icon'");
      ivDateIconClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The holiday chooser panel, its label and its list are bound plainly; its own cancel and
      // confirm buttons follow with listeners.
      target.lin_choise_holiday = finder.findRequiredViewAsType(source, R.id.lin_choise_holiday, "field 'lin_choise_holiday'", LinearLayout.class);
      target.tv_holiday_show = finder.findRequiredViewAsType(source, R.id.tv_holiday_show, "field 'tv_holiday_show'", TextView.class);
      target.listview_holiday = finder.findRequiredViewAsType(source, R.id.listview_holiday, "field 'listview_holiday'", ListView.class);
      view = finder.findRequiredView(source, R.id.btn_holiday_cancel, "field 'btn_holiday_cancel' and method 'onViewClicked'");
      target.btn_holiday_cancel = finder.castView(view, R.id.btn_holiday_cancel, "field 'btn_holiday_cancel'");
      btnHolidayCancelClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_holiday_confirm, "field 'btn_holiday_confirm' and method 'onViewClicked'");
      target.btn_holiday_confirm = finder.castView(view, R.id.btn_holiday_confirm, "field 'btn_holiday_confirm'");
      btnHolidayConfirmClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The chain panel binds confirm before cancel, the reverse of the date and holiday panels;
      // the order has no effect on behavior since each block is independent.
      view = finder.findRequiredView(source, R.id.btn_chain_confirm, "field 'btn_chain_confirm' and method 'onViewClicked'");
      target.btn_chain_confirm = finder.castView(view, R.id.btn_chain_confirm, "field 'btn_chain_confirm'");
      btnChainConfirmClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_chain_cancel, "field 'btn_chain_cancel' and method 'onViewClicked'");
      target.btn_chain_cancel = finder.castView(view, R.id.btn_chain_cancel, "field 'btn_chain_cancel'");
      btnChainCancelClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The chain panel's year list and label are stored for the activity to fill; no listener is
      // attached to the ListView itself.
      target.listview_chain_year = finder.findRequiredViewAsType(source, R.id.listview_chain_year, "field 'listview_chain_year'", ListView.class);
      target.tv_chain_year_show = finder.findRequiredViewAsType(source, R.id.tv_chain_year_show, "field 'tv_chain_year_show'", TextView.class);
      target.lin_choise_chain = finder.findRequiredViewAsType(source, R.id.lin_choise_chain, "field 'lin_choise_chain'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_chain_icon, "field 'iv_chain_icon' and method 'onViewClicked'");
      target.iv_chain_icon = finder.castView(view, R.id.iv_chain_icon, "field 'iv_chain_icon'");
      ivChainIconClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_chain_icon, "field 'tv_chain_icon' and method 'onViewClicked'");
      target.tv_chain_icon = finder.castView(view, R.id.tv_chain_icon, "field 'tv_chain_icon'");
      tvChainIconClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // lin_choise_day is bound here, between the chain and trend controls, and is only stored.
      target.lin_choise_day = finder.findRequiredViewAsType(source, R.id.lin_choise_day, "field 'lin_choise_day'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_trend_icon, "field 'iv_trend_icon' and method 'onViewClicked'");
      target.iv_trend_icon = finder.castView(view, R.id.iv_trend_icon, "field 'iv_trend_icon'");
      ivTrendIconClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_trend_icon, "field 'tv_trend_icon' and method 'onViewClicked'");
      target.tv_trend_icon = finder.castView(view, R.id.tv_trend_icon, "field 'tv_trend_icon'");
      tvTrendIconClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The day_btn_chain_ buttons have ids separate from btn_chain_confirm and btn_chain_cancel,
      // so the handler receives four distinct chain-button ids.
      view = finder.findRequiredView(source, R.id.day_btn_chain_confirm, "field 'day_btn_chain_confirm' and method 'onViewClicked'");
      target.day_btn_chain_confirm = finder.castView(view, R.id.day_btn_chain_confirm, "field 'day_btn_chain_confirm'");
      dayBtnChainConfirmClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.day_btn_chain_cancel, "field 'day_btn_chain_cancel' and method 'onViewClicked'");
      target.day_btn_chain_cancel = finder.castView(view, R.id.day_btn_chain_cancel, "field 'day_btn_chain_cancel'");
      dayBtnChainCancelClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Axis and number labels for the charts are plain text views the activity writes into.
      target.tv_chart_y_1 = finder.findRequiredViewAsType(source, R.id.tv_chart_y_1, "field 'tv_chart_y_1'", TextView.class);
      target.tv_chart_y_2 = finder.findRequiredViewAsType(source, R.id.tv_chart_y_2, "field 'tv_chart_y_2'", TextView.class);
      target.tv_chart_trend_2 = finder.findRequiredViewAsType(source, R.id.tv_chart_trend_2, "field 'tv_chart_trend_2'", TextView.class);
      target.tv_storeName = finder.findRequiredViewAsType(source, R.id.tv_storeName, "field 'tv_storeName'", TextView.class);
      // Store picker on the passenger screen, separate from iv_store__icon bound at the start;
      // both forward to onViewClicked.
      view = finder.findRequiredView(source, R.id.iv_passenger_store, "field 'iv_passenger_store' and method 'onViewClicked'");
      target.iv_passenger_store = finder.castView(view, R.id.iv_passenger_store, "field 'iv_passenger_store'");
      ivPassengerStoreClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The four reduce and add buttons of the day picker step year and month; they are separate
      // from the left and right arrow views bound earlier and each has its own id.
      view = finder.findRequiredView(source, R.id.iv_choise_day_year_reduce, "field 'iv_choise_day_year_reduce' and method 'onViewClicked'");
      target.iv_choise_day_year_reduce = finder.castView(view, R.id.iv_choise_day_year_reduce, "field 'iv_choise_day_year_reduce'");
      ivChoiseDayYearReduceClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_choise_day_year_add, "field 'iv_choise_day_year_add' and method 'onViewClicked'");
      target.iv_choise_day_year_add = finder.castView(view, R.id.iv_choise_day_year_add, "field 'iv_choise_day_year_add'");
      ivChoiseDayYearAddClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_choise_day_month_reduce, "field 'iv_choise_day_month_reduce' and method 'onViewClicked'");
      target.iv_choise_day_month_reduce = finder.castView(view, R.id.iv_choise_day_month_reduce, "field 'iv_choise_day_month_reduce'");
      ivChoiseDayMonthReduceClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_choise_day_month_add, "field 'iv_choise_day_month_add' and method 'onViewClicked'");
      target.iv_choise_day_month_add = finder.castView(view, R.id.iv_choise_day_month_add, "field 'iv_choise_day_month_add'");
      ivChoiseDayMonthAddClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // This field name keeps its mixed-case id exactly as in the layout.
      target.tv_Level_ground_effect_num = finder.findRequiredViewAsType(source, R.id.tv_Level_ground_effect_num, "field 'tv_Level_ground_effect_num'", TextView.class);
      // A field named change bound to an id of the same name; iv_change on the next line is its
      // image counterpart.
      target.change = finder.findRequiredViewAsType(source, R.id.change, "field 'change'", TextView.class);
      target.iv_change = finder.findRequiredViewAsType(source, R.id.iv_change, "field 'iv_change'", ImageView.class);
      // top_weather is an ImageView, unlike top_temperature above, which is a TextView.
      target.top_weather = finder.findRequiredViewAsType(source, R.id.top_weather, "field 'top_weather'", ImageView.class);
      target.tv_chart_trend_number_1 = finder.findRequiredViewAsType(source, R.id.tv_chart_trend_number_1, "field 'tv_chart_trend_number_1'", TextView.class);
      target.tv_chart_trend_number_2 = finder.findRequiredViewAsType(source, R.id.tv_chart_trend_number_2, "field 'tv_chart_trend_number_2'", TextView.class);
      // Second half of the temperature pair begun with tv_temperature_icon.
      view = finder.findRequiredView(source, R.id.iv_temperature_icon, "field 'iv_temperature_icon' and method 'onViewClicked'");
      target.iv_temperature_icon = finder.castView(view, R.id.iv_temperature_icon, "field 'iv_temperature_icon'");
      ivTemperatureIconClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_weather_icon, "field 'iv_weather_icon' and method 'onViewClicked'");
      target.iv_weather_icon = finder.castView(view, R.id.iv_weather_icon, "field 'iv_weather_icon'");
      ivWeatherIconClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The holiday panel's year label is bound plainly, while the row containing it,
      // rel_holiday_year_show, is made clickable next.
      target.tv_holiday_year_show = finder.findRequiredViewAsType(source, R.id.tv_holiday_year_show, "field 'tv_holiday_year_show'", TextView.class);
      view = finder.findRequiredView(source, R.id.rel_holiday_year_show, "field 'rel_holiday_year_show' and method 'onViewClicked'");
      target.rel_holiday_year_show = finder.castView(view, R.id.rel_holiday_year_show, "field 'rel_holiday_year_show'");
      relHolidayYearShowClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // rel_holiday_show is clickable, and its image iv_holiday_show is bound just below without a
      // listener.
      view = finder.findRequiredView(source, R.id.rel_holiday_show, "field 'rel_holiday_show' and method 'onViewClicked'");
      target.rel_holiday_show = finder.castView(view, R.id.rel_holiday_show, "field 'rel_holiday_show'");
      relHolidayShowClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.iv_holiday_year_show = finder.findRequiredViewAsType(source, R.id.iv_holiday_year_show, "field 'iv_holiday_year_show'", ImageView.class);
      target.iv_holiday_show = finder.findRequiredViewAsType(source, R.id.iv_holiday_show, "field 'iv_holiday_show'", ImageView.class);
      // The second and third store rows are stored as containers so the activity can show or hide
      // them as a unit.
      target.lin_second = finder.findRequiredViewAsType(source, R.id.lin_second, "field 'lin_second'", LinearLayout.class);
      target.lin_third = finder.findRequiredViewAsType(source, R.id.lin_third, "field 'lin_third'", LinearLayout.class);
      // Last lookup; only after it succeeds does the constructor return and bind hand back this
      // unbinder.
      target.tv_yesterday = finder.findRequiredViewAsType(source, R.id.tv_yesterday, "field 'tv_yesterday'", TextView.class);
    }

    /**
     * Reverses the constructor: first the activity's view fields, then the click listeners, then
     * the reference to the activity.
     */
    @Override
    public void unbind() {
      // Reads the field into a local so the clearing below works on one reference while
      // this.target is still set, and clears it only at the end.
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding may be released
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After these assignments, any activity code that reads a bound field gets null, so nothing
      // on the activity may touch these views after unbind.
      target.iv_back = null;
      target.iv_store__icon = null;
      target.btn_data = null;
      target.btn_chart = null;
      target.scrollView_passenger_flow_data = null;
      target.scrollView_passenger_flow_chart = null;
      target.firstStoreName = null;
      target.firstStoreFlow = null;
      target.time = null;
      target.top_temperature = null;
      target.yesterdayFlow = null;
      target.secondStoreFlow = null;
      target.secondStoreName = null;
      target.thirdStoreFlow = null;
      target.thirdStoreName = null;
      target.tv_salesAmount_num = null;
      target.tv_orderNum_num = null;
      target.tv_unitPrice_num = null;
      target.tv_ratio_num = null;
      target.chart_combined = null;
      target.chart_trend = null;
      target.chart_line_holiday = null;
      target.temperature_combined = null;
      target.tv_temperature_icon = null;
      target.recycle_weather = null;
      target.tv_weather_icon = null;
      target.iv_choise_date = null;
      target.lin_choise_date = null;
      target.view_date_back = null;
      target.rel_year = null;
      target.tv_year = null;
      target.iv_year = null;
      target.rel_month = null;
      target.tv_month = null;
      target.iv_month = null;
      target.rel_week = null;
      target.tv_week = null;
      target.iv_week = null;
      target.rel_day = null;
      target.tv_day = null;
      target.iv_day = null;
      target.btn_cancel = null;
      target.btn_confirm = null;
      target.listview_year = null;
      target.recycle_month = null;
      target.tv_year_show = null;
      target.lin_month_show = null;
      target.lin_day_show = null;
      target.tv_month_show = null;
      target.iv_month_left_arrow = null;
      target.iv_month_right_arrow = null;
      target.tv_day_year_show = null;
      target.tv_day_year = null;
      target.iv_day_year_left_arrow = null;
      target.iv_day_year_right_arrow = null;
      target.tv_day_month_show = null;
      target.tv_day_month = null;
      target.iv_day_month_left_arrow = null;
      target.iv_day_month_right_arrow = null;
      target.lin_day_choise_time = null;
      target.vp_calendar = null;
      target.vp_calendar_day = null;
      target.tv_date_icon = null;
      target.iv_date_icon = null;
      target.lin_choise_holiday = null;
      target.tv_holiday_show = null;
      target.listview_holiday = null;
      target.btn_holiday_cancel = null;
      target.btn_holiday_confirm = null;
      target.btn_chain_confirm = null;
      target.btn_chain_cancel = null;
      target.listview_chain_year = null;
      target.tv_chain_year_show = null;
      target.lin_choise_chain = null;
      target.iv_chain_icon = null;
      target.tv_chain_icon = null;
      target.lin_choise_day = null;
      target.iv_trend_icon = null;
      target.tv_trend_icon = null;
      target.day_btn_chain_confirm = null;
      target.day_btn_chain_cancel = null;
      target.tv_chart_y_1 = null;
      target.tv_chart_y_2 = null;
      target.tv_chart_trend_2 = null;
      target.tv_storeName = null;
      target.iv_passenger_store = null;
      target.iv_choise_day_year_reduce = null;
      target.iv_choise_day_year_add = null;
      target.iv_choise_day_month_reduce = null;
      target.iv_choise_day_month_add = null;
      target.tv_Level_ground_effect_num = null;
      target.change = null;
      target.iv_change = null;
      target.top_weather = null;
      target.tv_chart_trend_number_1 = null;
      target.tv_chart_trend_number_2 = null;
      target.iv_temperature_icon = null;
      target.iv_weather_icon = null;
      target.tv_holiday_year_show = null;
      target.rel_holiday_year_show = null;
      target.rel_holiday_show = null;
      target.iv_holiday_year_show = null;
      target.iv_holiday_show = null;
      target.lin_second = null;
      target.lin_third = null;
      target.tv_yesterday = null;

      // Each listener captured the target activity when it was created, so setting it to null
      // breaks the link from the still-existing view back to the activity; the view reference is
      // then dropped too.
      ivBackClickView.setOnClickListener(null);
      ivBackClickView = null;
      ivStoreIconClickView.setOnClickListener(null);
      ivStoreIconClickView = null;
      btnDataClickView.setOnClickListener(null);
      btnDataClickView = null;
      btnChartClickView.setOnClickListener(null);
      btnChartClickView = null;
      tvTemperatureIconClickView.setOnClickListener(null);
      tvTemperatureIconClickView = null;
      tvWeatherIconClickView.setOnClickListener(null);
      tvWeatherIconClickView = null;
      ivChoiseDateClickView.setOnClickListener(null);
      ivChoiseDateClickView = null;
      // view_date_back is cleared through its own saved reference, the same as the views that were
      // cast to a specific type.
      viewDateBackClickView.setOnClickListener(null);
      viewDateBackClickView = null;
      relYearClickView.setOnClickListener(null);
      relYearClickView = null;
      relMonthClickView.setOnClickListener(null);
      relMonthClickView = null;
      relWeekClickView.setOnClickListener(null);
      relWeekClickView = null;
      relDayClickView.setOnClickListener(null);
      relDayClickView = null;
      btnCancelClickView.setOnClickListener(null);
      btnCancelClickView = null;
      btnConfirmClickView.setOnClickListener(null);
      btnConfirmClickView = null;
      ivMonthLeftArrowClickView.setOnClickListener(null);
      ivMonthLeftArrowClickView = null;
      ivMonthRightArrowClickView.setOnClickListener(null);
      ivMonthRightArrowClickView = null;
      ivDayYearLeftArrowClickView.setOnClickListener(null);
      ivDayYearLeftArrowClickView = null;
      ivDayYearRightArrowClickView.setOnClickListener(null);
      ivDayYearRightArrowClickView = null;
      ivDayMonthLeftArrowClickView.setOnClickListener(null);
      ivDayMonthLeftArrowClickView = null;
      ivDayMonthRightArrowClickView.setOnClickListener(null);
      ivDayMonthRightArrowClickView = null;
      tvDateIconClickView.setOnClickListener(null);
      tvDateIconClickView = null;
      ivDateIconClickView.setOnClickListener(null);
      ivDateIconClickView = null;
      btnHolidayCancelClickView.setOnClickListener(null);
      btnHolidayCancelClickView = null;
      btnHolidayConfirmClickView.setOnClickListener(null);
      btnHolidayConfirmClickView = null;
      btnChainConfirmClickView.setOnClickListener(null);
      btnChainConfirmClickView = null;
      btnChainCancelClickView.setOnClickListener(null);
      btnChainCancelClickView = null;
      ivChainIconClickView.setOnClickListener(null);
      ivChainIconClickView = null;
      tvChainIconClickView.setOnClickListener(null);
      tvChainIconClickView = null;
      ivTrendIconClickView.setOnClickListener(null);
      ivTrendIconClickView = null;
      tvTrendIconClickView.setOnClickListener(null);
      tvTrendIconClickView = null;
      dayBtnChainConfirmClickView.setOnClickListener(null);
      dayBtnChainConfirmClickView = null;
      dayBtnChainCancelClickView.setOnClickListener(null);
      dayBtnChainCancelClickView = null;
      ivPassengerStoreClickView.setOnClickListener(null);
      ivPassengerStoreClickView = null;
      ivChoiseDayYearReduceClickView.setOnClickListener(null);
      ivChoiseDayYearReduceClickView = null;
      ivChoiseDayYearAddClickView.setOnClickListener(null);
      ivChoiseDayYearAddClickView = null;
      ivChoiseDayMonthReduceClickView.setOnClickListener(null);
      ivChoiseDayMonthReduceClickView = null;
      ivChoiseDayMonthAddClickView.setOnClickListener(null);
      ivChoiseDayMonthAddClickView = null;
      ivTemperatureIconClickView.setOnClickListener(null);
      ivTemperatureIconClickView = null;
      ivWeatherIconClickView.setOnClickListener(null);
      ivWeatherIconClickView = null;
      // The holiday rows are the last clickable views bound, so their listeners are the last ones
      // detached here.
      relHolidayYearShowClickView.setOnClickListener(null);
      relHolidayYearShowClickView = null;
      relHolidayShowClickView.setOnClickListener(null);
      relHolidayShowClickView = null;

      // Clearing target last marks the binding as released; the check at the top of this method
      // relies on it.
      this.target = null;
    }
  }
}
