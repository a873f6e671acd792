/*
 * Looks up the eleven views of a finished-patrol row holder by resource id and stores them on the
 * holder's fields, then clears them again on request. bind only builds an InnerUnbinder, whose
 * constructor does every lookup, so the Unbinder it returns already has all fields set. unbind
 * nulls those same fields and then forgets the target, so calling it a second time throws.
 */
package com.lanlavel.dpsmart.fragment;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

/**
 * Holds no state of its own; each bind call yields an independent InnerUnbinder for one holder.
 */
public class PatrolRecordFragment$PatrolRecordedAdapter$GridViewHolder$$ViewBinder<T extends PatrolRecordFragment.PatrolRecordedAdapter.GridViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PatrolRecordFragment.PatrolRecordedAdapter.GridViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: findRequiredViewAsType fails when the id is not under source or the
     * view is not of the given class, and the quoted field name labels that failure.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.iv_patrol_record = finder.findRequiredViewAsType(source, R.id.iv_patrol_record, "field 'iv_patrol_record'", ImageView.class);
      target.tv_patrol_record = finder.findRequiredViewAsType(source, R.id.tv_patrol_record, "field 'tv_patrol_record'", TextView.class);
      target.btn_patrol_mode = finder.findRequiredViewAsType(source, R.id.btn_patrol_mode, "field 'btn_patrol_mode'", Button.class);
      target.tv_patrol_mode = finder.findRequiredViewAsType(source, R.id.tv_patrol_mode, "field 'tv_patrol_mode'", TextView.class);
      target.tv_score = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
      target.tv_use_time = finder.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tv_use_time'", TextView.class);
      target.tv_discover_problems = finder.findRequiredViewAsType(source, R.id.tv_discover_problems, "field 'tv_discover_problems'", TextView.class);
      target.tv_start_time = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
      target.tv_end_time = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
      target.tv_patrol_people = finder.findRequiredViewAsType(source, R.id.tv_patrol_people, "field 'tv_patrol_people'", TextView.class);
      // rl_conf_name is the one view this holder has beyond the in-progress holder's ten.
      target.rl_conf_name = finder.findRequiredViewAsType(source, R.id.rl_conf_name, "field 'rl_conf_name'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails loudly instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_patrol_record = null;
      target.tv_patrol_record = null;
      target.btn_patrol_mode = null;
      target.tv_patrol_mode = null;
      target.tv_score = null;
      target.tv_use_time = null;
      target.tv_discover_problems = null;
      target.tv_start_time = null;
      target.tv_end_time = null;
      target.tv_patrol_people = null;
      target.rl_conf_name = null;

      // Clearing target last is what makes the guard above trip on any later call.
      this.target = null;
    }
  }
}
