/*
 * Binds a ReportFragment's views into its fields and routes clicks from six views to the
 * fragment's onViewClick. Binding happens entirely in the InnerUnbinder constructor: each view is
 * looked up by id in source through the Finder, cast to the field's type and assigned, and then
 * the click listeners are attached. The returned Unbinder reverses this by nulling the fields,
 * detaching the listeners and forgetting the target. A bind must come before its unbind, and each
 * unbinder can be unbound only once.
 */
package com.lanlavel.dpsmart.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Binder for ReportFragment or any subclass; it keeps no state itself, and each bind call yields
 * an independent unbinder.
 */
public class ReportFragment$$ViewBinder<T extends ReportFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The work is done eagerly in the constructor, so the fields are filled by the time bind
    // returns.
    return new ReportFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment and the six views that received listeners, so that unbind can reach
   * them again after binding.
   */
  protected static class InnerUnbinder<T extends ReportFragment> implements Unbinder {
    /**
     * Set to null by unbind; unbind relies on this to detect a repeated call.
     */
    protected T target;

    /**
     * The six clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131298076;

    private View view2131297320;

    private View view2131297324;

    private View view2131297832;

    private View view2131297839;

    private View view2131297827;

    /**
     * Every lookup here is required. The quoted text such as "field 'time'" names the target
     * member and is used in the error that the finder raises when the view is missing or has the
     * wrong type, so a layout without any one of these ids fails the whole bind.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.firstStoreName = finder.findRequiredViewAsType(source, R.id.top_store_name, "field 'firstStoreName'", TextView.class);
      target.firstStoreFlow = finder.findRequiredViewAsType(source, R.id.top_store_flow, "field 'firstStoreFlow'", TextView.class);
      target.time = finder.findRequiredViewAsType(source, R.id.top_time, "field 'time'", TextView.class);
      target.temperature = finder.findRequiredViewAsType(source, R.id.top_temperature, "field 'temperature'", TextView.class);
      target.yesterdayFlow = finder.findRequiredViewAsType(source, R.id.yesterday_flow, "field 'yesterdayFlow'", TextView.class);
      target.secondStoreFlow = finder.findRequiredViewAsType(source, R.id.second_flow, "field 'secondStoreFlow'", TextView.class);
      target.secondStoreName = finder.findRequiredViewAsType(source, R.id.second_store_name, "field 'secondStoreName'", TextView.class);
      target.thirdStoreFlow = finder.findRequiredViewAsType(source, R.id.third_flow, "field 'thirdStoreFlow'", TextView.class);
      target.thirdStoreName = finder.findRequiredViewAsType(source, R.id.third_store_name, "field 'thirdStoreName'", TextView.class);
      target.flowTime = finder.findRequiredViewAsType(source, R.id.flow_time, "field 'flowTime'", TextView.class);
      target.flowChart = finder.findRequiredViewAsType(source, R.id.flow_chart, "field 'flowChart'", CombinedChart.class);
      target.alarmTime = finder.findRequiredViewAsType(source, R.id.alarm_time, "field 'alarmTime'", TextView.class);
      target.alarmChart = finder.findRequiredViewAsType(source, R.id.alarm_chart, "field 'alarmChart'", CombinedChart.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
      target.eventCount = finder.findRequiredViewAsType(source, R.id.questions_total_num, "field 'eventCount'", TextView.class);
      target.handledCount = finder.findRequiredViewAsType(source, R.id.done_num, "field 'handledCount'", TextView.class);
      target.myCreateCount = finder.findRequiredViewAsType(source, R.id.create_mine_num, "field 'myCreateCount'", TextView.class);
      target.score = finder.findRequiredViewAsType(source, R.id.my_scort_num, "field 'score'", TextView.class);
      target.eventLineChart = finder.findRequiredViewAsType(source, R.id.question_line_chart, "field 'eventLineChart'", LineChart.class);
      target.change = finder.findRequiredViewAsType(source, R.id.change, "field 'change'", TextView.class);
      target.icon_chang = finder.findRequiredViewAsType(source, R.id.icon_change, "field 'icon_chang'", ImageView.class);
      // Only a listener is attached here, so the view is fetched without a cast.
      view = finder.findRequiredView(source, R.id.top_menu, "method 'onViewClick'");
      view2131298076 = view;
      // ButterKnife's debouncing listener drops a click that arrives while an earlier click is
      // still being handled, then calls doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // All six listeners call the same method, and the fragment tells them apart by the id of
          // the clicked view.
          target.onViewClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClick'");
      view2131297320 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClick'");
      view2131297324 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_flow, "method 'onViewClick'");
      view2131297832 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_question, "method 'onViewClick'");
      view2131297839 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_alarm, "method 'onViewClick'");
      view2131297827 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      // Reads the field into a local so the null check and the clearing below work on a single
      // value.
      T target = this.target;
      // A second unbind finds target already null and throws here instead of calling into views
      // that are already gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every field drops the fragment's references to the destroyed view tree.
      target.firstStoreName = null;
      target.firstStoreFlow = null;
      target.time = null;
      target.temperature = null;
      target.yesterdayFlow = null;
      target.secondStoreFlow = null;
      target.secondStoreName = null;
      target.thirdStoreFlow = null;
      target.thirdStoreName = null;
      target.flowTime = null;
      target.flowChart = null;
      target.alarmTime = null;
      target.alarmChart = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.eventCount = null;
      target.handledCount = null;
      target.myCreateCount = null;
      target.score = null;
      target.eventLineChart = null;
      target.change = null;
      target.icon_chang = null;

      // Each anonymous listener captures target, so removing it stops the view from keeping the
      // fragment reachable.
      view2131298076.setOnClickListener(null);
      view2131298076 = null;
      view2131297320.setOnClickListener(null);
      view2131297320 = null;
      view2131297324.setOnClickListener(null);
      view2131297324 = null;
      view2131297832.setOnClickListener(null);
      view2131297832 = null;
      view2131297839.setOnClickListener(null);
      view2131297839 = null;
      view2131297827.setOnClickListener(null);
      view2131297827 = null;

      // Cleared last, so the guard above trips only once the rest of the teardown has finished.
      this.target = null;
    }
  }
}
