/*
 * Binds an NBReceiveActivity's view fields to the views in its layout and routes clicks on three
 * of them to the activity's onViewClicked. bind creates an InnerUnbinder whose constructor does
 * every lookup and listener registration at once. The returned object keeps the three clickable
 * views so that unbind can detach their listeners and null every field the constructor set. Call
 * unbind at most once per binding: a second call finds target already cleared and throws.
 */
package com.lanlavel.dpsmart.ui.NobodyReceiver;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.calendarview.CalendarView;
import com.luck.picture.lib.R;

public class NBReceiveActivity$$ViewBinder<T extends com.lanlavel.dpsmart.ui.NobodyReceiver.NBReceiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a new unbinder, so every binding is undone on its own, and clearing one
    // leaves the others alone.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lanlavel.dpsmart.ui.NobodyReceiver.NBReceiveActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind uses this null check to tell that the
     * binding was already cleared.
     */
    protected T target;

    /**
     * Held only so unbind can remove the click listener attached here; the activity's own field
     * for this view is cleared separately.
     */
    private View tvExeLogView;

    private View settingPwdView;

    private View forHelpView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable view, which is fetched untyped first so the same instance can be
      // cast into the field and also get a listener.
      View view;
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.time = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.time, "field 'time'", TextView.class);
      target.calendarView = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.calendar_view, "field 'calendarView'", CalendarView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.drawerLayout = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
      // A required lookup fails instead of returning null when the id is absent, so a layout
      // lacking this view stops binding here.
      view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.tv_exe_log, "field 'tvExeLog' and method 'onViewClicked'");
      target.tvExeLog = (TextView) finder.castView(view, com.lanlavel.dpsmart.R.id.tv_exe_log, "field 'tvExeLog'");
      tvExeLogView = view;
      // The debouncing listener ignores a click that arrives before the previous one has been
      // released, so a quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.setting_pwd, "field 'settingPwd' and method 'onViewClicked'");
      target.settingPwd = (LinearLayout) finder.castView(view, com.lanlavel.dpsmart.R.id.setting_pwd, "field 'settingPwd'");
      settingPwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.for_help, "field 'forHelp' and method 'onViewClicked'");
      target.forHelp = (LinearLayout) finder.castView(view, com.lanlavel.dpsmart.R.id.for_help, "field 'forHelp'");
      forHelpView = view;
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
      // Guards against a second unbind on the same binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.time = null;
      target.calendarView = null;
      target.recyclerView = null;
      target.drawerLayout = null;
      target.tvExeLog = null;
      target.settingPwd = null;
      target.forHelp = null;

      // Detaching the listeners stops these views from holding the activity through the anonymous
      // click handlers after unbind.
      tvExeLogView.setOnClickListener(null);
      tvExeLogView = null;
      settingPwdView.setOnClickListener(null);
      settingPwdView = null;
      forHelpView.setOnClickListener(null);
      forHelpView = null;

      // Cleared last, so the binding counts as spent only once every field and listener above has
      // been released.
      this.target = null;
    }
  }
}
