/*
 * Connects the inspection screen's fields to views in its layout and sends clicks on seven views
 * to the screen's single onViewClicked handler. bind creates an InnerUnbinder, and its constructor
 * does every lookup and listener setup at once. The unbinder keeps the target and each clickable
 * view. Later, unbind uses them to null the target's view fields, detach the listeners and drop
 * its own references. unbind can run once per bind; a second call throws.
 */
package com.lanlavel.dpsmart.ui.inspection;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;
import com.haibin.calendarview.CalendarView;

/**
 * Bounded by InspectionActivity so the lookups can assign that class's package-private view fields
 * directly.
 */
public class InspectionActivity$$ViewBinder<T extends com.lanlavel.dpsmart.ui.inspection.InspectionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookup and listener work happens in the constructor, so the returned Unbinder is already
    // fully bound.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lanlavel.dpsmart.ui.inspection.InspectionActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener; the other *Click fields serve the
     * same purpose for their views.
     */
    private View logClick;

    private View settingPlanClick;

    private View settingPathClick;

    private View settingPointClick;

    private View llTitleClick;

    private View backClick;

    private View menuClick;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
      // the view has another type, so the layout and these fields must stay in step.
      target.calendarView = finder.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
      target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
      // For a view that is both a field and a click target, the view is found once, cast for the
      // field, remembered for unbind and given a listener; the description names both uses for the
      // error message.
      view = finder.findRequiredView(source, R.id.tv_exe_log, "field 'log' and method 'onViewClicked'");
      target.log = (TextView) finder.castView(view, R.id.tv_exe_log, "field 'log'");
      logClick = view;
      // Butter Knife's debouncing listener ignores a click that arrives while an earlier one is
      // still pending, so a double tap cannot start two screens; every listener here forwards to
      // the same onViewClicked, which branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle' and method 'onViewClicked'");
      target.llTitle = (LinearLayout) finder.castView(view, R.id.ll_title, "field 'llTitle'");
      llTitleClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.setting_point, "field 'settingPoint' and method 'onViewClicked'");
      target.settingPoint = (LinearLayout) finder.castView(view, R.id.setting_point, "field 'settingPoint'");
      settingPointClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.setting_path, "field 'settingPath' and method 'onViewClicked'");
      target.settingPath = (LinearLayout) finder.castView(view, R.id.setting_path, "field 'settingPath'");
      settingPathClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.setting_plan, "field 'settingPlan' and method 'onViewClicked'");
      target.settingPlan = (LinearLayout) finder.castView(view, R.id.setting_plan, "field 'settingPlan'");
      settingPlanClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Back and menu have no target field, so only the listener reference is kept.
      view = finder.findRequiredView(source, R.id.bar_iv_back, "method 'onViewClicked'");
      backClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.menu, "method 'onViewClicked'");
      menuClick = view;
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
      // Guards against a second unbind, since target is nulled at the end of this method.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the view fields means the activity stops holding its views after unbinding.
      target.calendarView = null;
      target.recyclerView = null;
      target.drawerLayout = null;
      target.time = null;
      target.log = null;
      target.tvTitle = null;
      target.llTitle = null;
      target.settingPoint = null;
      target.settingPath = null;
      target.settingPlan = null;

      // Each anonymous listener captures the target, so removing the listeners keeps the views
      // from keeping the activity reachable.
      logClick.setOnClickListener(null);
      logClick = null;
      llTitleClick.setOnClickListener(null);
      llTitleClick = null;
      settingPointClick.setOnClickListener(null);
      settingPointClick = null;
      settingPathClick.setOnClickListener(null);
      settingPathClick = null;
      settingPlanClick.setOnClickListener(null);
      settingPlanClick = null;
      backClick.setOnClickListener(null);
      backClick = null;
      menuClick.setOnClickListener(null);
      menuClick = null;

      this.target = null;
    }
  }
}
