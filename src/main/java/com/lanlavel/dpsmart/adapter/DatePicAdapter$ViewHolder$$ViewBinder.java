/*
 * Assigns the week label, the value label and the enclosing RelativeLayout of a
 * DatePicAdapter.ViewHolder from the views found by id in source. The field names differ from the
 * ids; for example, week is read from diagram_tv_week. unbind clears the three fields and the
 * target, and a second call throws IllegalStateException.
 */
package com.lanlavel.dpsmart.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class DatePicAdapter$ViewHolder$$ViewBinder<T extends DatePicAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DatePicAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.week = finder.findRequiredViewAsType(source, R.id.diagram_tv_week, "field 'week'", TextView.class);
      target.val = finder.findRequiredViewAsType(source, R.id.diagram_tv_val, "field 'val'", TextView.class);
      // parent is the view that DatePicAdapter later uses as the click target and tag holder for
      // the whole cell.
      target.parent = finder.findRequiredViewAsType(source, R.id.diagram_rela_parent, "field 'parent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.week = null;
      target.val = null;
      target.parent = null;

      this.target = null;
    }
  }
}
