/*
 * Binds the nine views of one list row to a GridViewHolder and clears them again. Each view is
 * found with findRequiredViewAsType on the row's item view. A row layout that lacks any of these
 * ids, or has a view of another type at one of them, fails during binding rather than leaving a
 * null field. No listeners are set here; the adapter installs the row's click handlers each time a
 * row is bound.
 */
package com.lanlavel.dpsmart.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class ConfigureActivity$UnCheckAdapter$GridViewHolder$$ViewBinder<T extends ConfigureActivity.UnCheckAdapter.GridViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ConfigureActivity.UnCheckAdapter.GridViewHolder> implements Unbinder {
    protected T target;

    /**
     * The source is the item view handed to ButterKnife.bind in the GridViewHolder constructor, so
     * each lookup searches only that row.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.iv_patrol_record = finder.findRequiredViewAsType(source, R.id.iv_patrol_record, "field 'iv_patrol_record'", ImageView.class);
      target.tv_check_name = finder.findRequiredViewAsType(source, R.id.tv_check_name, "field 'tv_check_name'", TextView.class);
      target.tv_check_pepole = finder.findRequiredViewAsType(source, R.id.tv_check_pepole, "field 'tv_check_pepole'", TextView.class);
      target.tv_time_begin_to_end = finder.findRequiredViewAsType(source, R.id.tv_time_begin_to_end, "field 'tv_time_begin_to_end'", TextView.class);
      target.tv_check_time = finder.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tv_check_time'", TextView.class);
      target.tv_check_store_name = finder.findRequiredViewAsType(source, R.id.tv_check_store_name, "field 'tv_check_store_name'", TextView.class);
      target.tv_timeing = finder.findRequiredViewAsType(source, R.id.tv_timeing, "field 'tv_timeing'", TextView.class);
      target.tv_choise = finder.findRequiredViewAsType(source, R.id.tv_choise, "field 'tv_choise'", TextView.class);
      target.tv_delete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // As in the activity binder, a second unbind throws because the target has already been
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Setting all nine fields to null releases the holder's references to the row views.
      target.iv_patrol_record = null;
      target.tv_check_name = null;
      target.tv_check_pepole = null;
      target.tv_time_begin_to_end = null;
      target.tv_check_time = null;
      target.tv_check_store_name = null;
      target.tv_timeing = null;
      target.tv_choise = null;
      target.tv_delete = null;

      this.target = null;
    }
  }
}
