/*
 * Binds AlarmReportActivity's two header images, one combined chart, three pie charts and three
 * recycler lists to its fields, and sends clicks from five more views to target.onViewClicked. The
 * five clickable views get no field on the activity; the unbinder keeps them only so unbind can
 * take their listeners off. bind does all lookups at once. unbind must run only once: it nulls the
 * nine fields, detaches the five listeners, then clears target so a repeated call throws.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;

public class AlarmReportActivity$$ViewBinder<T extends AlarmReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AlarmReportActivity> implements Unbinder {
    protected T target;

    /**
     * These five fields exist only so unbind can remove the listeners set in the constructor.
     */
    private View numTimeView;

    private View locationTimeView;

    private View dateTimeView;

    private View reasonTimeView;

    private View datePickerView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // back and store are bound as plain fields with no listeners here, so any click handling for
      // them is attached outside this binder.
      target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
      target.store = finder.findRequiredViewAsType(source, R.id.store, "field 'store'", ImageView.class);
      // The charts come from the charting library. findRequiredViewAsType casts each one to
      // CombinedChart or PieChart and fails at bind if the layout uses another class.
      target.numChart = finder.findRequiredViewAsType(source, R.id.num_chart, "field 'numChart'", CombinedChart.class);
      target.locationChart = finder.findRequiredViewAsType(source, R.id.location_chart, "field 'locationChart'", PieChart.class);
      target.location_list = finder.findRequiredViewAsType(source, R.id.location_list, "field 'location_list'", RecyclerView.class);
      target.dateChart = finder.findRequiredViewAsType(source, R.id.date_chart, "field 'dateChart'", PieChart.class);
      target.dateList = finder.findRequiredViewAsType(source, R.id.date_list, "field 'dateList'", RecyclerView.class);
      target.reasonChart = finder.findRequiredViewAsType(source, R.id.reason_chart, "field 'reasonChart'", PieChart.class);
      target.reasonList = finder.findRequiredViewAsType(source, R.id.reason_list, "field 'reasonList'", RecyclerView.class);
      View view;
      // Each of the five views is looked up only for its listener. The shared handler gets the
      // tapped view, which is how num_time, location_time, date_time, reason_time and date_picker
      // are told apart.
      view = finder.findRequiredView(source, R.id.num_time, "method 'onViewClicked'");
      numTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.location_time, "method 'onViewClicked'");
      locationTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.date_time, "method 'onViewClicked'");
      dateTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.reason_time, "method 'onViewClicked'");
      reasonTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.date_picker, "method 'onViewClicked'");
      datePickerView = view;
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
      // this.target is nulled last, so a repeated call stops here with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.store = null;
      target.numChart = null;
      target.locationChart = null;
      target.location_list = null;
      target.dateChart = null;
      target.dateList = null;
      target.reasonChart = null;
      target.reasonList = null;

      // Listeners are removed because they capture the target, and each view reference is dropped
      // right after.
      numTimeView.setOnClickListener(null);
      numTimeView = null;
      locationTimeView.setOnClickListener(null);
      locationTimeView = null;
      dateTimeView.setOnClickListener(null);
      dateTimeView = null;
      reasonTimeView.setOnClickListener(null);
      reasonTimeView = null;
      datePickerView.setOnClickListener(null);
      datePickerView = null;

      this.target = null;
    }
  }
}
