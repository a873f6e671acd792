/*
 * Connects a NewDoodleActivity to its layout views: bind creates an InnerUnbinder whose
 * constructor looks up each required view through the Finder, stores it into the target's fields,
 * and attaches debouncing click listeners that all forward to target.onViewClick. The unbinder
 * keeps its own reference to every view that got a listener, so unbind can detach those listeners
 * and clear the target's fields. Bind once after the layout exists; unbind at most once
 * afterwards, because a second call throws.
 */
package com.lanlavel.dpsmart.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.view.DoodleView;

public class NewDoodleActivity$$ViewBinder<T extends com.lanlavel.dpsmart.ui.NewDoodleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a fresh unbinder, and the returned object is the only handle that can later
    // clear these bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lanlavel.dpsmart.ui.NewDoodleActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind; a null value is how unbind detects
     * that bindings were already cleared.
     */
    protected T target;

    /**
     * The view fields hold every view that gets a click listener. Several of those views (arrow,
     * paint, oval, clip, words, undo, rect, send) have no field on the activity, so unbind can
     * only reach them through these references.
     */
    private View view2131296716;

    private View view2131296715;

    private View view2131296717;

    private View view2131296707;

    private View view2131296705;

    private View view2131296703;

    private View view2131296706;

    private View view2131297052;

    private View view2131296708;

    private View view2131296711;

    private View view2131296709;

    private View view2131296712;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string goes into the exception raised when the id is missing from the
      // source or the view is not of the requested class.
      target.mDoodle = finder.findRequiredViewAsType(source, R.id.doodle_dv_edit, "field 'mDoodle'", DoodleView.class);
      target.rela_tool = finder.findRequiredViewAsType(source, R.id.doodle_rela_tool, "field 'rela_tool'", RelativeLayout.class);
      target.rela_set = finder.findRequiredViewAsType(source, R.id.doodle_rela_set, "field 'rela_set'", LinearLayout.class);
      // The three size previews are plain View fields on the activity, so they are looked up
      // without a type check.
      target.v_x = finder.findRequiredView(source, R.id.doodle_v_size_x, "field 'v_x'");
      target.v_xx = finder.findRequiredView(source, R.id.doodle_v_size_xx, "field 'v_xx'");
      target.v_xxx = finder.findRequiredView(source, R.id.doodle_v_size_xxx, "field 'v_xxx'");
      // A view that is both a field and a click target is looked up once, cast for the field, then
      // kept here so its listener can be removed later.
      view = finder.findRequiredView(source, R.id.doodle_rela_size_x, "field 'rela_x' and method 'onViewClick'");
      target.rela_x = finder.castView(view, R.id.doodle_rela_size_x, "field 'rela_x'");
      view2131296715 = view;
      // The debouncing listener ignores a second click that arrives before the main thread's next
      // loop pass, so a quick double tap runs onViewClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener passes the clicked view on unchanged, so onViewClick tells the buttons
          // apart by view id.
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.doodle_rela_size_xx, "field 'rela_xx' and method 'onViewClick'");
      target.rela_xx = finder.castView(view, R.id.doodle_rela_size_xx, "field 'rela_xx'");
      view2131296716 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.doodle_rela_size_xxx, "field 'rela_xxx' and method 'onViewClick'");
      target.rela_xxx = finder.castView(view, R.id.doodle_rela_size_xxx, "field 'rela_xxx'");
      view2131296717 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      target.iv_target = finder.findRequiredViewAsType(source, R.id.doodle_iv_target, "field 'iv_target'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
      target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
      view2131297052 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // This button has no activity field and is bound only for its click, so this unbinder field
      // is its sole reference.
      view = finder.findRequiredView(source, R.id.doodle_iv_arrow, "method 'onViewClick'");
      view2131296705 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.doodle_iv_paint, "method 'onViewClick'");
      view2131296708 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.doodle_iv_oval, "method 'onViewClick'");
      view2131296707 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.doodle_iv_clip, "method 'onViewClick'");
      view2131296706 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.doodle_iv_words, "method 'onViewClick'");
      view2131296712 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.doodle_iv_undo, "method 'onViewClick'");
      view2131296711 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.doodle_iv_rect, "method 'onViewClick'");
      view2131296709 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // The send button is bound last; its handler saves and may finish the activity.
      view = finder.findRequiredView(source, R.id.doodle_btn_send, "method 'onViewClick'");
      view2131296703 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, since this.target is nulled at the end of the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the injected fields drops the activity's references to views from the released
      // layout.
      target.mDoodle = null;
      target.rela_tool = null;
      target.rela_set = null;
      target.v_x = null;
      target.v_xx = null;
      target.v_xxx = null;
      target.rela_x = null;
      target.rela_xx = null;
      target.rela_xxx = null;
      target.iv_target = null;
      target.iv_back = null;

      // Each listener is an anonymous class that captures target, so it is removed from its view
      // before the reference is dropped; otherwise the view would keep the activity reachable.
      view2131296715.setOnClickListener(null);
      view2131296715 = null;
      view2131296716.setOnClickListener(null);
      view2131296716 = null;
      view2131296717.setOnClickListener(null);
      view2131296717 = null;
      view2131297052.setOnClickListener(null);
      view2131297052 = null;
      view2131296705.setOnClickListener(null);
      view2131296705 = null;
      view2131296708.setOnClickListener(null);
      view2131296708 = null;
      view2131296707.setOnClickListener(null);
      view2131296707 = null;
      view2131296706.setOnClickListener(null);
      view2131296706 = null;
      view2131296712.setOnClickListener(null);
      view2131296712 = null;
      view2131296711.setOnClickListener(null);
      view2131296711 = null;
      view2131296709.setOnClickListener(null);
      view2131296709 = null;
      view2131296703.setOnClickListener(null);
      view2131296703 = null;

      // Clearing target last arms the guard above for any later unbind call.
      this.target = null;
    }
  }
}
