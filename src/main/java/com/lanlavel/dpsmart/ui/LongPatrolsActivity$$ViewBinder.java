/*
 * Wires LongPatrolsActivity to its layout. Binding looks up each required view by resource id in
 * the given source, stores it in the activity's field, and routes clicks to the activity's
 * onViewClicke and touches to its onTouch. Every lookup and listener install happens in the
 * InnerUnbinder constructor, so a missing view fails during bind rather than later. The returned
 * Unbinder holds the activity and a private reference to every view that got a listener. Its
 * unbind clears the activity's fields, then strips the listeners through those references, and may
 * run only once per bind.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

/**
 * The bound on T lets this binder serve LongPatrolsActivity or any subclass, since every statement
 * writes a field or calls a method declared on LongPatrolsActivity.
 */
public class LongPatrolsActivity$$ViewBinder<T extends LongPatrolsActivity> implements ViewBinder<T> {

  /**
   * All the binding work happens in the InnerUnbinder constructor. The finder decides how source
   * is searched for ids. The same object is returned so the caller can later release exactly these
   * bindings.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds what is needed to undo one bind: the target and the views that carry listeners. Being
   * static, it keeps no reference to the outer binder instance.
   */
  protected static class InnerUnbinder<T extends LongPatrolsActivity> implements Unbinder {
    /**
     * Set to null by unbind, which also serves as the marker that the bindings were already
     * cleared.
     */
    protected T target;

    /**
     * This field and the other *Ref fields keep each view that received a listener. unbind nulls
     * the activity's fields before it removes listeners, so at that point these private copies are
     * the only route left to those views. The btn_set_preset view has no activity field at all and
     * is reachable only through btnSetPresetRef.
     */
    private View longPatrolIvScreenRef;

    private View btnDefinitionRef;

    private View longPatrolViewRef;

    private View btnCancleRef;

    private View btnConfirmRef;

    private View btnCommitRef;

    private View longPatrolIvBackRef;

    private View btnPresetRef;

    private View cancelSettingRef;

    private View edBackRef;

    private View moveUpRef;

    private View moveLeftRef;

    private View moveRightRef;

    private View moveDownRef;

    private View viewControlRef;

    private View ivRightRef;

    private View ivLeftRef;

    private View ivUpRef;

    private View ivDownRef;

    private View ivZoomMinusRef;

    private View ivZoomAddRef;

    private View ivBackIconRef;

    private View btnSetPresetRef;

    /**
     * target is final so the anonymous listeners can capture it. They call the activity through
     * this captured reference, not through this.target, so clearing this.target does not silence a
     * listener; only removing the listener from its view does.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each view that needs both a field and a listener: findRequiredView fetches it
      // untyped, and castView narrows it to the field's type, so the listener is attached to the
      // same object the field holds.
      View view;
      // findRequiredViewAsType throws if the id is absent from source or the view is not a
      // WebView. The quoted text only names the field in that error message.
      target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
      // The description names both the field and the handler method, so an error for a missing id
      // points at both uses.
      view = finder.findRequiredView(source, R.id.long_patrol_iv_screen, "field 'long_patrol_iv_screen' and method 'onViewClicke'");
      // If the view's class doesn't match the field's declared type, this assignment fails with a
      // ClassCastException at bind time.
      target.long_patrol_iv_screen = finder.castView(view, R.id.long_patrol_iv_screen, "field 'long_patrol_iv_screen'");
      longPatrolIvScreenRef = view;
      // DebouncingOnClickListener uses one gate shared by all such listeners. A click passes to
      // doClick only while the gate is open; it then closes until a runnable posted to the main
      // thread reopens it. A quick double tap therefore reaches onViewClicke once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Passes the clicked view along, so the single onViewClicke handler can see which of the
          // many click sources fired.
          target.onViewClicke(v);
        }
      });
      target.rel_top = finder.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
      target.lin_dialog_type = finder.findRequiredViewAsType(source, R.id.lin_dialog_type, "field 'lin_dialog_type'", LinearLayout.class);
      target.lin_dialog_video = finder.findRequiredViewAsType(source, R.id.lin_dialog_video, "field 'lin_dialog_video'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_definition, "field 'btn_definition' and method 'onViewClicke'");
      target.btn_definition = finder.castView(view, R.id.btn_definition, "field 'btn_definition'");
      btnDefinitionRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicke(v);
        }
      });
      target.recycle_region = finder.findRequiredViewAsType(source, R.id.recycle_region, "field 'recycle_region'", RecyclerView.class);
      target.recycle_camera = finder.findRequiredViewAsType(source, R.id.recycle_camera, "field 'recycle_camera'", RecyclerView.class);
      target.recycle_score = finder.findRequiredViewAsType(source, R.id.recycle_score, "field 'recycle_score'", RecyclerView.class);
      target.recycle_image = finder.findRequiredViewAsType(source, R.id.recycle_image, "field 'recycle_image'", RecyclerView.class);
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pbLarge, "field 'mProgressBar'", ProgressBar.class);
      target.long_patrol_lin_dialog = finder.findRequiredViewAsType(source, R.id.long_patrol_lin_dialog, "field 'long_patrol_lin_dialog'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.long_patrol_view, "field 'long_patrol_view' and method 'onViewClicke'");
      // Assigned without a cast, so the field is typed as View, and any widget at this id
      // satisfies it.
      target.long_patrol_view = view;
      longPatrolViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicke(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_cancle, "field 'btn_cancle' and method 'onViewClicke'");
      target.btn_cancle = finder.castView(view, R.id.btn_cancle, "field 'btn_cancle'");
      btnCancleRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicke(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onViewClicke'");
      target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
      btnConfirmRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicke(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicke'");
      target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
      btnCommitRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicke(v);
        }
      });
      view = finder.findRequiredView(source, R.id.long_patrol_iv_back, "field 'long_patrol_iv_back' and method 'onViewClicke'");
      target.long_patrol_iv_back = finder.castView(view, R.id.long_patrol_iv_back, "field 'long_patrol_iv_back'");
      longPatrolIvBackRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicke(v);
        }
      });
      target.tv_progress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.tv_score = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
      target.ed_detail = finder.findRequiredViewAsType(source, R.id.ed_detail, "field 'ed_detail'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_preset, "field 'btn_preset' and method 'onViewClicke'");
      target.btn_preset = finder.castView(view, R.id.btn_preset, "field 'btn_preset'");
      btnPresetRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicke(v);
        }
      });
      view = finder.findRequiredView(source, R.id.cancel_setting, "field 'cancelSetting' and method 'onViewClicke'");
      target.cancelSetting = finder.castView(view, R.id.cancel_setting, "field 'cancelSetting'");
      cancelSettingRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicke(v);
        }
      });
      target.preset_list = finder.findRequiredViewAsType(source, R.id.preset_list, "field 'preset_list'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.ed_back, "field 'edBack' and method 'onViewClicke'");
      target.edBack = finder.castView(view, R.id.ed_back, "field 'edBack'");
      edBackRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicke(v);
        }
      });
      // The direction and zoom controls get plain touch listeners instead of debounced clicks. The
      // activity therefore receives each MotionEvent of a gesture, such as the down and the up,
      // not just a finished tap, and no debouncing applies.
      view = finder.findRequiredView(source, R.id.move_up, "field 'moveUp' and method 'onTouch'");
      target.moveUp = finder.castView(view, R.id.move_up, "field 'moveUp'");
      moveUpRef = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          // The activity's boolean goes back to the framework unchanged. true consumes the event;
          // false lets the view's own touch handling, such as pressed state, continue.
          return target.onTouch(v,event);
        }
      });
      view = finder.findRequiredView(source, R.id.move_left, "field 'moveLeft' and method 'onTouch'");
      target.moveLeft = finder.castView(view, R.id.move_left, "field 'moveLeft'");
      moveLeftRef = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v,event);
        }
      });
      view = finder.findRequiredView(source, R.id.move_right, "field 'moveRight' and method 'onTouch'");
      target.moveRight = finder.castView(view, R.id.move_right, "field 'moveRight'");
      moveRightRef = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v,event);
        }
      });
      view = finder.findRequiredView(source, R.id.move_down, "field 'moveDown' and method 'onTouch'");
      target.moveDown = finder.castView(view, R.id.move_down, "field 'moveDown'");
      moveDownRef = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v,event);
        }
      });
      target.presetView = finder.findRequiredViewAsType(source, R.id.preset_view, "field 'presetView'", RelativeLayout.class);
      target.ll_preset = finder.findRequiredViewAsType(source, R.id.ll_preset, "field 'll_preset'", LinearLayout.class);
      target.set_preset = finder.findRequiredViewAsType(source, R.id.set_preset, "field 'set_preset'", RelativeLayout.class);
      target.preset_name = finder.findRequiredViewAsType(source, R.id.preset_name, "field 'preset_name'", EditText.class);
      target.preset_fr = finder.findRequiredViewAsType(source, R.id.preset_fr, "field 'preset_fr'", FrameLayout.class);
      // This view is bound to a field and to both handlers, so the description lists all three for
      // the lookup error.
      view = finder.findRequiredView(source, R.id.view, "field 'view', method 'onViewClicke', and method 'onTouch'");
      target.view = view;
      viewControlRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicke(v);
        }
      });
      // A touch listener runs before the view's own touch handling, which is where clicks are
      // detected. If target.onTouch returns true for the event that ends a tap, the click listener
      // above never fires. Which of this view's two handlers runs thus depends on onTouch's return
      // value.
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v,event);
        }
      });
      target.screen_live_left = finder.findRequiredViewAsType(source, R.id.screen_live_left, "field 'screen_live_left'", RelativeLayout.class);
      target.screen_live_top = finder.findRequiredViewAsType(source, R.id.screen_live_top, "field 'screen_live_top'", RelativeLayout.class);
      target.screen_live_bottom = finder.findRequiredViewAsType(source, R.id.screen_live_bottom, "field 'screen_live_bottom'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onTouch'");
      target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
      ivRightRef = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v,event);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onTouch'");
      target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
      ivLeftRef = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v,event);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_up, "field 'iv_up' and method 'onTouch'");
      target.iv_up = finder.castView(view, R.id.iv_up, "field 'iv_up'");
      ivUpRef = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v,event);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onTouch'");
      target.iv_down = finder.castView(view, R.id.iv_down, "field 'iv_down'");
      ivDownRef = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v,event);
        }
      });
      target.rel_zoom = finder.findRequiredViewAsType(source, R.id.rel_zoom, "field 'rel_zoom'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.iv_zoom_minus, "field 'iv_zoom_minus' and method 'onTouch'");
      target.iv_zoom_minus = finder.castView(view, R.id.iv_zoom_minus, "field 'iv_zoom_minus'");
      ivZoomMinusRef = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v,event);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_zoom_add, "field 'iv_zoom_add' and method 'onTouch'");
      target.iv_zoom_add = finder.castView(view, R.id.iv_zoom_add, "field 'iv_zoom_add'");
      ivZoomAddRef = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v,event);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back_icon, "field 'iv_back_icon' and method 'onViewClicke'");
      target.iv_back_icon = finder.castView(view, R.id.iv_back_icon, "field 'iv_back_icon'");
      ivBackIconRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicke(v);
        }
      });
      // Only the click handler needs this view, so no activity field is assigned and the
      // description names just the method.
      view = finder.findRequiredView(source, R.id.btn_set_preset, "method 'onViewClicke'");
      btnSetPresetRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicke(v);
        }
      });
    }

    /**
     * Call at most once, after bind has returned. The order is: activity fields, then listeners,
     * then target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here, rather than reaching setOnClickListener on refs already
      // nulled, which would fail with a NullPointerException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the activity's fields drops its hold on the view hierarchy. Activity code that
      // runs after unbind reads null from every field cleared here.
      target.webView = null;
      target.long_patrol_iv_screen = null;
      target.rel_top = null;
      target.lin_dialog_type = null;
      target.lin_dialog_video = null;
      target.btn_definition = null;
      target.recycle_region = null;
      target.recycle_camera = null;
      target.recycle_score = null;
      target.recycle_image = null;
      target.mProgressBar = null;
      target.long_patrol_lin_dialog = null;
      target.long_patrol_view = null;
      target.btn_cancle = null;
      target.btn_confirm = null;
      target.btn_commit = null;
      target.long_patrol_iv_back = null;
      target.tv_progress = null;
      target.tv_time = null;
      target.tv_score = null;
      target.ed_detail = null;
      target.btn_preset = null;
      target.cancelSetting = null;
      target.preset_list = null;
      target.edBack = null;
      target.moveUp = null;
      target.moveLeft = null;
      target.moveRight = null;
      target.moveDown = null;
      target.presetView = null;
      target.ll_preset = null;
      target.set_preset = null;
      target.preset_name = null;
      target.preset_fr = null;
      target.view = null;
      target.screen_live_left = null;
      target.screen_live_top = null;
      target.screen_live_bottom = null;
      target.iv_right = null;
      target.iv_left = null;
      target.iv_up = null;
      target.iv_down = null;
      target.rel_zoom = null;
      target.iv_zoom_minus = null;
      target.iv_zoom_add = null;
      target.iv_back_icon = null;

      // Removing listeners cuts the link from each view back to the captured target. A view that
      // outlives the unbind then no longer forwards events to the activity or keeps it reachable.
      // Each ref is non-null here because findRequiredView throws instead of returning null, so a
      // completed constructor set every one.
      longPatrolIvScreenRef.setOnClickListener(null);
      longPatrolIvScreenRef = null;
      btnDefinitionRef.setOnClickListener(null);
      btnDefinitionRef = null;
      longPatrolViewRef.setOnClickListener(null);
      longPatrolViewRef = null;
      btnCancleRef.setOnClickListener(null);
      btnCancleRef = null;
      btnConfirmRef.setOnClickListener(null);
      btnConfirmRef = null;
      btnCommitRef.setOnClickListener(null);
      btnCommitRef = null;
      longPatrolIvBackRef.setOnClickListener(null);
      longPatrolIvBackRef = null;
      btnPresetRef.setOnClickListener(null);
      btnPresetRef = null;
      cancelSettingRef.setOnClickListener(null);
      cancelSettingRef = null;
      edBackRef.setOnClickListener(null);
      edBackRef = null;
      moveUpRef.setOnTouchListener(null);
      moveUpRef = null;
      moveLeftRef.setOnTouchListener(null);
      moveLeftRef = null;
      moveRightRef.setOnTouchListener(null);
      moveRightRef = null;
      moveDownRef.setOnTouchListener(null);
      moveDownRef = null;
      // Both listeners were installed on this view, so both are removed before the reference is
      // dropped.
      viewControlRef.setOnClickListener(null);
      viewControlRef.setOnTouchListener(null);
      viewControlRef = null;
      ivRightRef.setOnTouchListener(null);
      ivRightRef = null;
      ivLeftRef.setOnTouchListener(null);
      ivLeftRef = null;
      ivUpRef.setOnTouchListener(null);
      ivUpRef = null;
      ivDownRef.setOnTouchListener(null);
      ivDownRef = null;
      ivZoomMinusRef.setOnTouchListener(null);
      ivZoomMinusRef = null;
      ivZoomAddRef.setOnTouchListener(null);
      ivZoomAddRef = null;
      ivBackIconRef.setOnClickListener(null);
      ivBackIconRef = null;
      btnSetPresetRef.setOnClickListener(null);
      btnSetPresetRef = null;

      // Done last, so a null target means every step above completed; the guard at the top of
      // unbind checks for it.
      this.target = null;
    }
  }
}
