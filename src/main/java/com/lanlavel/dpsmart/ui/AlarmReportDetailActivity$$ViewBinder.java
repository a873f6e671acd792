/*
 * Binds the views of AlarmReportDetailActivity. bind hands all the work to an InnerUnbinder, whose
 * constructor finds each required view in source, stores it in the activity's fields, and sends
 * taps on the back and date views to onViewClicked. The same object then undoes this in unbind: it
 * clears the fields, detaches both listeners, and drops the target.
 */
package com.lanlavel.dpsmart.ui;

import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class AlarmReportDetailActivity$$ViewBinder<T extends AlarmReportDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned object does the binding and also keeps the references that unbind needs to
    // reverse it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AlarmReportDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the back listener after target.back has been cleared.
     */
    private View viewBack;

    /**
     * The date view has no field on the activity, so this reference is unbind's only way to reach
     * its listener.
     */
    private View viewDate;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is missing from the layout, and the description string
      // is used in that error.
      view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = finder.castView(view, R.id.back, "field 'back'");
      viewBack = view;
      // Both debouncing listeners call the same onViewClicked, which tells the two views apart by
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
      target.group1 = finder.findRequiredViewAsType(source, R.id.group1, "field 'group1'", Group.class);
      target.group2 = finder.findRequiredViewAsType(source, R.id.group2, "field 'group2'", Group.class);
      target.listClass = finder.findRequiredViewAsType(source, R.id.list_class, "field 'listClass'", TextView.class);
      view = finder.findRequiredView(source, R.id.date, "method 'onViewClicked'");
      viewDate = view;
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
      // The target reference also acts as the bound flag: after the first unbind it is null, so a
      // second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.tvTitle = null;
      target.rvList = null;
      target.group1 = null;
      target.group2 = null;
      target.listClass = null;

      viewBack.setOnClickListener(null);
      viewBack = null;
      viewDate.setOnClickListener(null);
      viewDate = null;

      this.target = null;
    }
  }
}
