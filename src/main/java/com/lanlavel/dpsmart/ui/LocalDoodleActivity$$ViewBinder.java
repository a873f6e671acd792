/*
 * Binds the views of LocalDoodleActivity's layout to the activity's fields, routes their clicks to
 * its onViewClick method, and can later undo all of that. bind creates an InnerUnbinder, whose
 * constructor finds each view by id in the source, casts it and stores it on the target. For the
 * thirteen clickable views it also keeps its own reference and attaches a debouncing listener.
 * unbind reverses these steps: it clears the activity's fields, detaches each listener, drops its
 * own references and finally forgets the target, so it can succeed only once.
 */
package com.lanlavel.dpsmart.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.view.DoodleView;

/**
 * Handles the activity type T and its subclasses; bind has no state of its own, and each call
 * returns a fresh unbinder.
 */
public class LocalDoodleActivity$$ViewBinder<T extends com.lanlavel.dpsmart.ui.LocalDoodleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens inside the constructor, and the returned unbinder is the only handle for
    // undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps everything unbind needs, because the activity's own fields are nulled before the
   * listeners are removed.
   */
  protected static class InnerUnbinder<T extends com.lanlavel.dpsmart.ui.LocalDoodleActivity> implements Unbinder {
    /**
     * Stays set until unbind runs and is null afterwards, which is how a second unbind call is
     * detected.
     */
    protected T target;

    /**
     * Each of these fields holds a view that was given a click listener, so unbind can detach it.
     * Some clickable views have no activity field, so these references are the only way back to
     * them.
     */
    private View view2131296715;

    private View view2131296716;

    private View view2131296717;

    private View view2131297052;

    private View view2131296703;

    private View view2131297798;

    private View view2131296708;

    private View view2131296707;

    private View view2131296706;

    private View view2131296705;

    private View view2131296709;

    private View view2131296711;

    private View view2131296712;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView and findRequiredViewAsType throw when the id is missing from source, and
      // the quoted text names the member in the message. A layout that lacks any of these ids
      // therefore stops binding at that lookup.
      target.mDoodle = finder.findRequiredViewAsType(source, R.id.doodle_dv_edit, "field 'mDoodle'", DoodleView.class);
      target.rela_tool = finder.findRequiredViewAsType(source, R.id.doodle_rela_tool, "field 'rela_tool'", RelativeLayout.class);
      target.rela_set = finder.findRequiredViewAsType(source, R.id.doodle_rela_set, "field 'rela_set'", LinearLayout.class);
      // These three are bound as plain View because the activity only changes their background
      // colour.
      target.v_x = finder.findRequiredView(source, R.id.doodle_v_size_x, "field 'v_x'");
      target.v_xx = finder.findRequiredView(source, R.id.doodle_v_size_xx, "field 'v_xx'");
      target.v_xxx = finder.findRequiredView(source, R.id.doodle_v_size_xxx, "field 'v_xxx'");
      // For a view that is both a field and a click target, the lookup and the cast are split. The
      // same instance can then be stored on the target, kept here for unbind, and given a
      // listener.
      view = finder.findRequiredView(source, R.id.doodle_rela_size_x, "field 'rela_x' and method 'onViewClick'");
      target.rela_x = finder.castView(view, R.id.doodle_rela_size_x, "field 'rela_x'");
      view2131296715 = view;
      // DebouncingOnClickListener ignores further clicks until the main thread has finished with
      // the current one. Every listener here passes the clicked view to onViewClick, which
      // branches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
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
      view = finder.findRequiredView(source, R.id.doodle_btn_send, "field 'doodle_btn_send' and method 'onViewClick'");
      target.doodle_btn_send = finder.castView(view, R.id.doodle_btn_send, "field 'doodle_btn_send'");
      view2131296703 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // rel_wait gets a listener even though onViewClick has no case for its id. Attaching a
      // listener makes the view clickable, so taps on the waiting overlay are consumed there.
      view = finder.findRequiredView(source, R.id.rel_wait, "field 'rel_wait' and method 'onViewClick'");
      target.rel_wait = finder.castView(view, R.id.rel_wait, "field 'rel_wait'");
      view2131297798 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // From here on the views are click targets only, with no activity field, so there is no
      // cast. The stored reference is what keeps them reachable for unbind.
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
      view = finder.findRequiredView(source, R.id.doodle_iv_arrow, "method 'onViewClick'");
      view2131296705 = view;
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
      view = finder.findRequiredView(source, R.id.doodle_iv_undo, "method 'onViewClick'");
      view2131296711 = view;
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
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already cleared and fails here instead of dereferencing null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling these references means the activity no longer holds the bound views after
      // unbinding.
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
      target.doodle_btn_send = null;
      target.rel_wait = null;

      // Each anonymous listener captures target, so removing them stops the views from keeping the
      // activity reachable.
      view2131296715.setOnClickListener(null);
      view2131296715 = null;
      view2131296716.setOnClickListener(null);
      view2131296716 = null;
      view2131296717.setOnClickListener(null);
      view2131296717 = null;
      view2131297052.setOnClickListener(null);
      view2131297052 = null;
      view2131296703.setOnClickListener(null);
      view2131296703 = null;
      view2131297798.setOnClickListener(null);
      view2131297798 = null;
      view2131296708.setOnClickListener(null);
      view2131296708 = null;
      view2131296707.setOnClickListener(null);
      view2131296707 = null;
      view2131296706.setOnClickListener(null);
      view2131296706 = null;
      view2131296705.setOnClickListener(null);
      view2131296705 = null;
      view2131296709.setOnClickListener(null);
      view2131296709 = null;
      view2131296711.setOnClickListener(null);
      view2131296711 = null;
      view2131296712.setOnClickListener(null);
      view2131296712 = null;

      // This must come last, because the null check above depends on it.
      this.target = null;
    }
  }
}
