/*
 * Looks up each of the activity's thirteen annotated views in a source by resource id and assigns
 * it to the matching field, then clears those fields again when unbound. bind creates an
 * InnerUnbinder whose constructor does every lookup. The returned Unbinder keeps the target until
 * unbind runs, which may happen only once.
 */
package com.lanlavel.dpsmart.ui.NobodyReceiver;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.luck.picture.lib.R;

public class PostLogActivity$$ViewBinder<T extends PostLogActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding is eager, so the target's view fields are filled as soon as this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target only between binding and unbinding; a null reference marks it as used up, and
   * unbind checks for that.
   */
  protected static class InnerUnbinder<T extends PostLogActivity> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredViewAsType call passes the source to the Finder and throws an exception
     * naming the field when the id is absent, so the layout must contain all of these views before
     * binding.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.swipeRefresh = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
      target.normal = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.normal, "field 'normal'", RadioButton.class);
      target.abnormal = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.abnormal, "field 'abnormal'", RadioButton.class);
      target.radioGroupStatue = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.radio_group_statue, "field 'radioGroupStatue'", RadioGroup.class);
      target.startTime = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.startTime, "field 'startTime'", TextView.class);
      target.endTime = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.endTime, "field 'endTime'", TextView.class);
      target.tvStore = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.tv_store, "field 'tvStore'", TextView.class);
      target.exePeople = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.exe_people, "field 'exePeople'", TextView.class);
      target.filterReset = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.filter_reset, "field 'filterReset'", TextView.class);
      target.filterConfirm = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.filter_confirm, "field 'filterConfirm'", TextView.class);
      target.drawerLayout = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds the target already null and throws instead of silently
      // succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.recyclerView = null;
      target.swipeRefresh = null;
      target.normal = null;
      target.abnormal = null;
      target.radioGroupStatue = null;
      target.startTime = null;
      target.endTime = null;
      target.tvStore = null;
      target.exePeople = null;
      target.filterReset = null;
      target.filterConfirm = null;
      target.drawerLayout = null;

      // Dropping the reference marks this unbinder as spent and releases the activity.
      this.target = null;
    }
  }
}
