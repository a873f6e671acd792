/*
 * Connects a MyIndustryAdapter.AlertViewHolder to its row views for ButterKnife. bind returns an
 * InnerUnbinder whose constructor looks up four required views by id in source and stores them in
 * the holder's fields. unbind later clears those fields and the stored target, and it may run only
 * once per binding.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class MyIndustryAdapter$AlertViewHolder$$ViewBinder<T extends MyIndustryAdapter.AlertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyIndustryAdapter.AlertViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field description is used in the error message if the required view is absent
      // or has the wrong type.
      target.iv_industry = finder.findRequiredViewAsType(source, R.id.iv_industry, "field 'iv_industry'", ImageView.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_keywords = finder.findRequiredViewAsType(source, R.id.tv_keywords, "field 'tv_keywords'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: it becomes null after the first unbind, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_industry = null;
      target.tv_title = null;
      target.tv_keywords = null;
      target.tv_time = null;

      this.target = null;
    }
  }
}
