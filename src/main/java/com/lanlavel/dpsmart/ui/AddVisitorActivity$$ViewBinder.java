/*
 * Connects AddVisitorActivity to its layout through Butter Knife. bind creates an InnerUnbinder,
 * whose constructor looks up each required view from source and stores the typed ones in the
 * target's fields. It attaches a debouncing click listener to seven views, and every listener
 * forwards to target.onViewClicked. The unbinder keeps its own reference to each clicked view, so
 * unbind can later detach exactly those listeners and clear the target's fields. Because a missing
 * required view throws during lookup, binding fails at once rather than leaving a null field.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Butter Knife calls this entry point for AddVisitorActivity; it holds no state of its own, so
 * each bind call returns an independent unbinder.
 */
public class AddVisitorActivity$$ViewBinder<T extends AddVisitorActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddVisitorActivity> implements Unbinder {
    /**
     * unbind sets this to null, and a null here marks the bindings as already released.
     */
    protected T target;

    /**
     * Each of these seven fields keeps one view that got a click listener, so unbind can remove
     * that listener later.
     */
    private View view2131298100;

    private View view2131297823;

    private View view2131297822;

    private View view2131297825;

    private View view2131297821;

    private View view2131297824;

    private View view2131297826;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // This variable is reused for each view that needs a listener, and its value is copied into
      // a field before the next lookup overwrites it.
      View view;
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.ivPhoto = finder.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", CircleImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
      target.tvSex = finder.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
      target.tvAge = finder.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
      target.tvRemark = finder.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
      target.tvType = finder.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
      // tvComplete is both a bound field and a click target, so it is fetched as a plain View,
      // cast for the field, and kept for listener removal.
      view = finder.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onViewClicked'");
      target.tvComplete = finder.castView(view, R.id.tvComplete, "field 'tvComplete'");
      view2131298100 = view;
      // The debouncing listener ignores a click that arrives while an earlier one is still
      // pending, so a fast double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The row views below are not stored on the target. Only their listeners matter, and all of
      // them go to the same onViewClicked, which switches on the view id.
      view = finder.findRequiredView(source, R.id.rlPhoto, "method 'onViewClicked'");
      view2131297823 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rlName, "method 'onViewClicked'");
      view2131297822 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rlSex, "method 'onViewClicked'");
      view2131297825 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rlAge, "method 'onViewClicked'");
      view2131297821 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rlRemark, "method 'onViewClicked'");
      view2131297824 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rlType, "method 'onViewClicked'");
      view2131297826 = view;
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
      // A second call finds target null and throws, so each unbinder can be released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Dropping these references lets the activity's views be collected; the activity must not
      // read these fields after unbind.
      target.toolbar = null;
      target.ivPhoto = null;
      target.tvName = null;
      target.tvSex = null;
      target.tvAge = null;
      target.tvRemark = null;
      target.tvType = null;
      target.tvComplete = null;

      // Listeners are removed before the references are cleared, because once a field is null
      // nothing is left to reach its view.
      view2131298100.setOnClickListener(null);
      view2131298100 = null;
      view2131297823.setOnClickListener(null);
      view2131297823 = null;
      view2131297822.setOnClickListener(null);
      view2131297822 = null;
      view2131297825.setOnClickListener(null);
      view2131297825 = null;
      view2131297821.setOnClickListener(null);
      view2131297821 = null;
      view2131297824.setOnClickListener(null);
      view2131297824 = null;
      view2131297826.setOnClickListener(null);
      view2131297826 = null;

      // This is cleared last, so the guard above trips only after every field and listener has
      // been released.
      this.target = null;
    }
  }
}
