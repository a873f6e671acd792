/*
 * Connects AgentListActivity's view fields and click handling to its inflated layout. bind creates
 * an InnerUnbinder, and its constructor looks up each required view in source and stores it in the
 * matching target field. Eighteen of those views also get a debouncing click listener that
 * forwards to target.onViewClick; the other fourteen are only looked up and cast. The unbinder
 * keeps its own reference to every view that has a listener, so unbind can detach those listeners,
 * null all thirty-two target fields and release the target. Calling unbind a second time throws.
 */
package com.lanlavel.dpsmart.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

/**
 * Binder for AgentListActivity and its subclasses; it holds no state itself, and each bind call
 * returns a fresh, independent InnerUnbinder.
 */
public class AgentListActivity$$ViewBinder<T extends AgentListActivity> implements ViewBinder<T> {
  /**
   * All lookups and listener wiring happen inside the InnerUnbinder constructor, so when this
   * returns every field on target is set. A missing or wrongly typed view makes this call throw
   * instead of returning.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns one binding of one target, from construction until unbind. The target is held in a field
   * so that unbind can reach the same instance the listeners were attached for.
   */
  protected static class InnerUnbinder<T extends AgentListActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind; a null value is how unbind detects that this binding was
     * already cleared.
     */
    protected T target;

    /**
     * Each of these eighteen fields holds one view that received a click listener in the
     * constructor. Views that get no listener have no field here, because unbind only needs these
     * references to remove listeners.
     */
    private View view2131296516;
    private View view2131296515;
    private View view2131297052;
    private View view2131297182;
    private View view2131297690;
    private View view2131297715;
    private View view2131297778;
    private View view2131297194;
    private View view2131297196;
    private View view2131297780;
    private View view2131297086;
    private View view2131297727;
    private View view2131297108;
    private View view2131296403;
    private View view2131296389;
    private View view2131297063;
    private View view2131297668;
    private View view2131297036;

    /**
     * The order of lookups does not matter for correctness, since each view is found independently
     * in source. Any failure part way through leaves the target with only some fields assigned.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is used only to build the error message when the view is not found
      // in source, so it names both the field and the handler.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
      // The view was found as a plain View, so it is cast here to the declared type of
      // target.iv_back; a type mismatch fails with the field named in the message.
      target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
      // Kept so that unbind can remove the listener from this exact view without looking it up
      // again.
      view2131297052 = view;
      // The debouncing listener filters rapid repeat clicks before calling doClick, so a fast
      // double tap does not run onViewClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every clickable view routes to the same method; onViewClick tells them apart by
          // switching on the view id.
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_screen, "field 'iv_screen' and method 'onViewClick'");
      target.iv_screen = finder.castView(view, R.id.iv_screen, "field 'iv_screen'");
      view2131297182 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // The two mode buttons share onViewClick with everything else; the activity uses them to
      // switch between its two pager layouts.
      view = finder.findRequiredView(source, R.id.check_btn_my_handle, "field 'check_btn_my_handle' and method 'onViewClick'");
      target.check_btn_my_handle = finder.castView(view, R.id.check_btn_my_handle, "field 'check_btn_my_handle'");
      view2131296516 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.check_btn_my_create, "field 'check_btn_my_create' and method 'onViewClick'");
      target.check_btn_my_create = finder.castView(view, R.id.check_btn_my_create, "field 'check_btn_my_create'");
      view2131296515 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // These views need no click handling, so one call finds the view and checks its type without
      // keeping a separate reference for unbind.
      target.handle_tab_top_handler = finder.findRequiredViewAsType(source, R.id.handle_tab_top_handler, "field 'handle_tab_top_handler'", TabLayout.class);
      target.handle_vp_content_handler = finder.findRequiredViewAsType(source, R.id.handle_vp_content_handler, "field 'handle_vp_content_handler'", ViewPager.class);
      target.handle_tab_top_create = finder.findRequiredViewAsType(source, R.id.handle_tab_top_create, "field 'handle_tab_top_create'", TabLayout.class);
      target.handle_vp_content_create = finder.findRequiredViewAsType(source, R.id.handle_vp_content_create, "field 'handle_vp_content_create'", ViewPager.class);
      target.rel_handler = finder.findRequiredViewAsType(source, R.id.rel_handler, "field 'rel_handler'", LinearLayout.class);
      target.rel_create = finder.findRequiredViewAsType(source, R.id.rel_create, "field 'rel_create'", LinearLayout.class);
      target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
      target.radioGroup = finder.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
      // From here through the store row, each filter row and its clear icon get their own
      // listener, and all of them end in onViewClick.
      view = finder.findRequiredView(source, R.id.rel_start_time, "field 'rel_start_time' and method 'onViewClick'");
      target.rel_start_time = finder.castView(view, R.id.rel_start_time, "field 'rel_start_time'");
      view2131297778 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_start_time_close, "field 'iv_start_time_close' and method 'onViewClick'");
      target.iv_start_time_close = finder.castView(view, R.id.iv_start_time_close, "field 'iv_start_time_close'");
      view2131297194 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_end_time, "field 'rel_end_time' and method 'onViewClick'");
      target.rel_end_time = finder.castView(view, R.id.rel_end_time, "field 'rel_end_time'");
      view2131297727 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_end_time_close, "field 'iv_end_time_close' and method 'onViewClick'");
      target.iv_end_time_close = finder.castView(view, R.id.iv_end_time_close, "field 'iv_end_time_close'");
      view2131297108 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_agent_classify, "field 'rel_agent_classify' and method 'onViewClick'");
      target.rel_agent_classify = finder.castView(view, R.id.rel_agent_classify, "field 'rel_agent_classify'");
      view2131297668 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_agent_classify_close, "field 'iv_agent_classify_close' and method 'onViewClick'");
      target.iv_agent_classify_close = finder.castView(view, R.id.iv_agent_classify_close, "field 'iv_agent_classify_close'");
      view2131297036 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_create_handle, "field 'rel_create_handle' and method 'onViewClick'");
      target.rel_create_handle = finder.castView(view, R.id.rel_create_handle, "field 'rel_create_handle'");
      view2131297715 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_create_handle_close, "field 'iv_create_handle_close' and method 'onViewClick'");
      target.iv_create_handle_close = finder.castView(view, R.id.iv_create_handle_close, "field 'iv_create_handle_close'");
      view2131297086 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_cc, "field 'rel_cc' and method 'onViewClick'");
      target.rel_cc = finder.castView(view, R.id.rel_cc, "field 'rel_cc'");
      view2131297690 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_cc_close, "field 'iv_cc_close' and method 'onViewClick'");
      target.iv_cc_close = finder.castView(view, R.id.iv_cc_close, "field 'iv_cc_close'");
      view2131297063 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_store_choise, "field 'rel_store_choise' and method 'onViewClick'");
      target.rel_store_choise = finder.castView(view, R.id.rel_store_choise, "field 'rel_store_choise'");
      view2131297780 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_store_choise_close, "field 'iv_store_choise_close' and method 'onViewClick'");
      target.iv_store_choise_close = finder.castView(view, R.id.iv_store_choise_close, "field 'iv_store_choise_close'");
      view2131297196 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // The cancel and confirm buttons also route to onViewClick, where cancel resets the filters
      // and confirm applies them.
      view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onViewClick'");
      target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
      view2131296389 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onViewClick'");
      target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
      view2131296403 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // These text views only display the current filter values and take no clicks, so they are
      // bound by type alone.
      target.tv_store_choise = finder.findRequiredViewAsType(source, R.id.tv_store_choise, "field 'tv_store_choise'", TextView.class);
      target.tv_cc = finder.findRequiredViewAsType(source, R.id.tv_cc, "field 'tv_cc'", TextView.class);
      target.tv_create_handle = finder.findRequiredViewAsType(source, R.id.tv_create_handle, "field 'tv_create_handle'", TextView.class);
      target.tv_agent_classify = finder.findRequiredViewAsType(source, R.id.tv_agent_classify, "field 'tv_agent_classify'", TextView.class);
      target.tv_start_time = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
      target.tv_end_time = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    }

    /**
     * Reverses the constructor: it clears the activity's view fields, then detaches the listeners,
     * then drops the target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and fails at once instead of dereferencing cleared
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      // Nulling these fields stops the activity from holding views after the binding is cleared,
      // and any later access to them fails fast with a NullPointerException.
      target.iv_back = null;
      target.iv_screen = null;
      target.check_btn_my_handle = null;
      target.check_btn_my_create = null;
      target.handle_tab_top_handler = null;
      target.handle_vp_content_handler = null;
      target.handle_tab_top_create = null;
      target.handle_vp_content_create = null;
      target.rel_handler = null;
      target.rel_create = null;
      target.drawerLayout = null;
      target.radioGroup = null;
      target.rel_start_time = null;
      target.iv_start_time_close = null;
      target.rel_end_time = null;
      target.iv_end_time_close = null;
      target.rel_agent_classify = null;
      target.iv_agent_classify_close = null;
      target.rel_create_handle = null;
      target.iv_create_handle_close = null;
      target.rel_cc = null;
      target.iv_cc_close = null;
      target.rel_store_choise = null;
      target.iv_store_choise_close = null;
      target.btn_cancel = null;
      target.btn_confirm = null;
      target.tv_store_choise = null;
      target.tv_cc = null;
      target.tv_create_handle = null;
      target.tv_agent_classify = null;
      target.tv_start_time = null;
      target.tv_end_time = null;

      // The listeners capture target, so they are removed before the view references are dropped.
      // The order of these pairs differs from the constructor, but each pair is independent.
      view2131296516.setOnClickListener(null);
      view2131296516 = null;
      view2131296515.setOnClickListener(null);
      view2131296515 = null;
      view2131297052.setOnClickListener(null);
      view2131297052 = null;
      view2131297182.setOnClickListener(null);
      view2131297182 = null;
      view2131297690.setOnClickListener(null);
      view2131297690 = null;
      view2131297715.setOnClickListener(null);
      view2131297715 = null;
      view2131297778.setOnClickListener(null);
      view2131297778 = null;
      view2131297194.setOnClickListener(null);
      view2131297194 = null;
      view2131297196.setOnClickListener(null);
      view2131297196 = null;
      view2131297780.setOnClickListener(null);
      view2131297780 = null;
      view2131297086.setOnClickListener(null);
      view2131297086 = null;
      view2131297727.setOnClickListener(null);
      view2131297727 = null;
      view2131297108.setOnClickListener(null);
      view2131297108 = null;
      view2131296403.setOnClickListener(null);
      view2131296403 = null;
      view2131297036.setOnClickListener(null);
      view2131297036 = null;
      view2131296389.setOnClickListener(null);
      view2131296389 = null;
      view2131297063.setOnClickListener(null);
      view2131297063 = null;
      view2131297668.setOnClickListener(null);
      view2131297668 = null;

      // Cleared last; this marks the binding as used, so another call takes the early throw above.
      this.target = null;
    }
  }
}
