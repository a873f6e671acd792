/*
 * Binds the views of a store video screen to the fields of a StoreVideosActivity and routes their
 * clicks and touches into the activity's onViewClicked and onTouch handlers, using ButterKnife's
 * Finder and Unbinder contracts. bind creates an InnerUnbinder, whose constructor does all the
 * lookups against the given source in one pass, assigning each found view to a target field and
 * attaching listeners where a handler is declared. The InnerUnbinder keeps its own references to
 * every view that got a listener. unbind can then null the activity's fields and detach those
 * listeners later, and it must be called at most once per binding.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;
import com.hdl.ruler.RulerView;

/**
 * Entry point that ButterKnife calls for StoreVideosActivity and its subclasses; it holds no state
 * of its own, so one instance can serve any number of bind calls.
 */
public class StoreVideosActivity$$ViewBinder<T extends StoreVideosActivity> implements ViewBinder<T> {

  /**
   * Each call builds a fresh InnerUnbinder, so every bind gets its own unbinding state, and the
   * returned Unbinder is the only handle for reversing that particular binding.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity plus a private reference to each view that received a listener, so
   * unbind can remove those listeners without reading them back from the activity's fields, which
   * it nulls first.
   */
  protected static class InnerUnbinder<T extends StoreVideosActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind. Its being null is the marker that
     * this binding has already been released.
     */
    protected T target;

    /**
     * Each of these fields mirrors a view that got a click or touch listener in the constructor.
     * They are typed as plain View because they are only needed for setOnClickListener and
     * setOnTouchListener calls during unbind.
     */
    private View ivScreenView;
    private View btnLiveOrVideoView;
    private View screenLiveLeftView;
    private View screenLiveBottomView;
    private View ivUpView;
    private View ivDownView;
    private View ivLeftView;
    private View ivRightView;
    private View ivRestoreView;
    private View btnScreenCapView;
    private View btnSnapView;
    private View btnJumpTimeChangeView;
    private View relZhuapaiView;
    private View relLianpaiView;
    private View relLupinView;
    private View relJumpTimeView;
    private View monthRelaView;
    private View timeRelaView;
    private View viewBlackView;
    private View relTimeCancelView;
    private View relTimeConfirmView;
    private View relKuaituiView;
    private View relKuaijinView;
    private View relPlayOrPauseView;
    private View albumView;
    private View ivZoomAddView;
    private View ivZoomMinusView;
    private View btnPatrolCreateEventView;
    private View ivBackIconView;
    private View btnChoiseTimeView;
    /**
     * The one view that carries both a click and a touch listener, so unbind has to clear both on
     * it.
     */
    private View viewOverlay;

    /**
     * Lookups run in source order, and each required lookup throws if its id is absent from source
     * or has the wrong type. On the first failure the constructor stops: fields and listeners set
     * before that point stay in place, and no Unbinder is returned to undo them.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Scratch variable reused for every view that needs a listener. Each block assigns it, casts
      // it into the target field, records it in a private field, then attaches the listener.
      View view;
      // findRequiredViewAsType both finds and casts in one step and is used for views that need no
      // listener. The quoted text is only used to build the error message when the id is missing
      // or of the wrong type.
      target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
      // The description names both the field and the handler method so that a missing id reports
      // every binding that depends on it. Here the view is fetched untyped first because it is
      // needed both as a field value and as a listener host.
      view = finder.findRequiredView(source, R.id.iv_screen, "field 'iv_screen' and method 'onViewClicked'");
      // castView converts the found View to the declared type of target.iv_screen. The type comes
      // from the field, so a layout element of a different class fails here rather than later in
      // the activity.
      target.iv_screen = finder.castView(view, R.id.iv_screen, "field 'iv_screen'");
      // Kept so unbind can detach the click listener even after target.iv_screen has been set to
      // null.
      ivScreenView = view;
      // DebouncingOnClickListener calls doClick only when no earlier click is still pending, so
      // two taps arriving before the first is handled produce one onViewClicked call. The listener
      // captures the constructor's final target parameter, so it keeps the activity reachable
      // until unbind removes it from the view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_live_or_video, "field 'btn_live_or_video' and method 'onViewClicked'");
      target.btn_live_or_video = finder.castView(view, R.id.btn_live_or_video, "field 'btn_live_or_video'");
      btnLiveOrVideoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The field name differs from the layout id, and the description uses the field name, so a
      // lookup failure here reports 'getIv_screen_fos' rather than the id iv_screen_full_or_small.
      target.getIv_screen_fos = finder.findRequiredViewAsType(source, R.id.iv_screen_full_or_small, "field 'getIv_screen_fos'", ImageView.class);
      target.screen_live_top = finder.findRequiredViewAsType(source, R.id.screen_live_top, "field 'screen_live_top'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.screen_live_left, "field 'screen_live_left' and method 'onViewClicked'");
      target.screen_live_left = finder.castView(view, R.id.screen_live_left, "field 'screen_live_left'");
      screenLiveLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.screen_live_bottom, "field 'screen_live_bottom' and method 'onViewClicked'");
      target.screen_live_bottom = finder.castView(view, R.id.screen_live_bottom, "field 'screen_live_bottom'");
      screenLiveBottomView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.screen_live_right = finder.findRequiredViewAsType(source, R.id.screen_live_right, "field 'screen_live_right'", RelativeLayout.class);
      // Touch-bound views forward every MotionEvent to target.onTouch and return its result. If
      // that returns true for a down event, the view consumes the gesture and its own click
      // handling does not run.
      view = finder.findRequiredView(source, R.id.iv_up, "field 'iv_up' and method 'onTouch'");
      target.iv_up = finder.castView(view, R.id.iv_up, "field 'iv_up'");
      ivUpView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onTouch'");
      target.iv_down = finder.castView(view, R.id.iv_down, "field 'iv_down'");
      ivDownView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onTouch'");
      target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
      ivLeftView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onTouch'");
      target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
      ivRightView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_restore, "field 'iv_restore' and method 'onViewClicked'");
      target.iv_restore = finder.castView(view, R.id.iv_restore, "field 'iv_restore'");
      ivRestoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Plain lookups with no handler. These views are only read or updated by the activity
      // itself.
      target.tv_device_name = finder.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
      target.tv_city_address = finder.findRequiredViewAsType(source, R.id.tv_city_address, "field 'tv_city_address'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_screen_cap, "field 'btn_screen_cap' and method 'onViewClicked'");
      target.btn_screen_cap = finder.castView(view, R.id.btn_screen_cap, "field 'btn_screen_cap'");
      btnScreenCapView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_snap, "field 'btn_snap' and method 'onViewClicked'");
      target.btn_snap = finder.castView(view, R.id.btn_snap, "field 'btn_snap'");
      btnSnapView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // btn_continuous_beat is bound as a field only. The touch handling for that area comes from
      // rel_lianpai further down, which is a separate id.
      target.btn_continuous_beat = finder.findRequiredViewAsType(source, R.id.btn_continuous_beat, "field 'btn_continuous_beat'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.btn_jump_time_change, "field 'btn_jump_time_change' and method 'onViewClicked'");
      target.btn_jump_time_change = finder.castView(view, R.id.btn_jump_time_change, "field 'btn_jump_time_change'");
      btnJumpTimeChangeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_zhuapai, "field 'rel_zhuapai' and method 'onViewClicked'");
      target.rel_zhuapai = finder.castView(view, R.id.rel_zhuapai, "field 'rel_zhuapai'");
      relZhuapaiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // One of the few layout containers bound to onTouch rather than onViewClicked, so the
      // activity sees the full down, move and up sequence for it instead of a single debounced
      // click.
      view = finder.findRequiredView(source, R.id.rel_lianpai, "field 'rel_lianpai' and method 'onTouch'");
      target.rel_lianpai = finder.castView(view, R.id.rel_lianpai, "field 'rel_lianpai'");
      relLianpaiView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_lupin, "field 'rel_lupin' and method 'onViewClicked'");
      target.rel_lupin = finder.castView(view, R.id.rel_lupin, "field 'rel_lupin'");
      relLupinView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.iv_talk_back_icon = finder.findRequiredViewAsType(source, R.id.iv_talk_back_icon, "field 'iv_talk_back_icon'", ImageView.class);
      target.iv_lupin_icon = finder.findRequiredViewAsType(source, R.id.iv_lupin_icon, "field 'iv_lupin_icon'", ImageView.class);
      // Clicks on rel_jump_time, monthRela and timeRela all go to the same onViewClicked, which
      // has to tell them apart by the View passed in, typically by its id.
      view = finder.findRequiredView(source, R.id.rel_jump_time, "field 'rel_jump_time' and method 'onViewClicked'");
      target.rel_jump_time = finder.castView(view, R.id.rel_jump_time, "field 'rel_jump_time'");
      relJumpTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.monthImage = finder.findRequiredViewAsType(source, R.id.monthImage, "field 'monthImage'", ImageView.class);
      target.monthText = finder.findRequiredViewAsType(source, R.id.monthText, "field 'monthText'", TextView.class);
      view = finder.findRequiredView(source, R.id.monthRela, "field 'monthRela' and method 'onViewClicked'");
      target.monthRela = finder.castView(view, R.id.monthRela, "field 'monthRela'");
      monthRelaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.timeImage = finder.findRequiredViewAsType(source, R.id.timeImage, "field 'timeImage'", ImageView.class);
      target.timeText = finder.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
      view = finder.findRequiredView(source, R.id.timeRela, "field 'timeRela' and method 'onViewClicked'");
      target.timeRela = finder.castView(view, R.id.timeRela, "field 'timeRela'");
      timeRelaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.rel_bottom_dialog = finder.findRequiredViewAsType(source, R.id.rel_bottom_dialog, "field 'rel_bottom_dialog'", LinearLayout.class);
      // The ViewPager field is bound to the vp_calendar id, so a missing pager is reported under
      // the field name mViewPager.
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_calendar, "field 'mViewPager'", ViewPager.class);
      // view_black needs no cast because the target field is typed as a plain View. Any view class
      // in the layout satisfies it.
      view = finder.findRequiredView(source, R.id.view_black, "field 'view_black' and method 'onViewClicked'");
      target.view_black = view;
      viewBlackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.rel_month = finder.findRequiredViewAsType(source, R.id.rel_month, "field 'rel_month'", RelativeLayout.class);
      target.rel_time = finder.findRequiredViewAsType(source, R.id.rel_time, "field 'rel_time'", RelativeLayout.class);
      // The two ListViews are found under the video_dialog_time_listview ids but stored as list1
      // and list2. Swapping the ids in the layout would swap which list each field refers to
      // without any error.
      target.list1 = finder.findRequiredViewAsType(source, R.id.video_dialog_time_listview1, "field 'list1'", ListView.class);
      target.list2 = finder.findRequiredViewAsType(source, R.id.video_dialog_time_listview2, "field 'list2'", ListView.class);
      // The field rel_time_cancel is bound to the longer id
      // rel_alert_video_bottom_dialog_time_cancel. The cast error message names the field, not the
      // id.
      view = finder.findRequiredView(source, R.id.rel_alert_video_bottom_dialog_time_cancel, "field 'rel_time_cancel' and method 'onViewClicked'");
      target.rel_time_cancel = finder.castView(view, R.id.rel_alert_video_bottom_dialog_time_cancel, "field 'rel_time_cancel'");
      relTimeCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_alert_video_bottom_dialog_time_confirm, "field 'rel_time_confirm' and method 'onViewClicked'");
      target.rel_time_confirm = finder.castView(view, R.id.rel_alert_video_bottom_dialog_time_confirm, "field 'rel_time_confirm'");
      relTimeConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // rel_kuaitui, rel_kuaijin and rel_play_or_pause are bound to ids from the alert_video
      // group. Their click handling, like the rest, is shared through onViewClicked.
      view = finder.findRequiredView(source, R.id.alert_video_iv_kuaitui, "field 'rel_kuaitui' and method 'onViewClicked'");
      target.rel_kuaitui = finder.castView(view, R.id.alert_video_iv_kuaitui, "field 'rel_kuaitui'");
      relKuaituiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.alert_video_iv_kuaijin, "field 'rel_kuaijin' and method 'onViewClicked'");
      target.rel_kuaijin = finder.castView(view, R.id.alert_video_iv_kuaijin, "field 'rel_kuaijin'");
      relKuaijinView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.alert_video_iv_play_or_pause, "field 'rel_play_or_pause' and method 'onViewClicked'");
      target.rel_play_or_pause = finder.castView(view, R.id.alert_video_iv_play_or_pause, "field 'rel_play_or_pause'");
      relPlayOrPauseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.iv_play_or_pause = finder.findRequiredViewAsType(source, R.id.iv_play_or_pause, "field 'iv_play_or_pause'", ImageView.class);
      // Three RecyclerViews are bound without listeners. Item interaction for them is set up by
      // the activity, not here.
      target.recycle_video = finder.findRequiredViewAsType(source, R.id.recycle_video, "field 'recycle_video'", RecyclerView.class);
      target.main_rv = finder.findRequiredViewAsType(source, R.id.main_rv, "field 'main_rv'", RecyclerView.class);
      target.recycle_region = finder.findRequiredViewAsType(source, R.id.recycle_region, "field 'recycle_region'", RecyclerView.class);
      // The field album is bound to main_rela_album, and its click goes to the shared
      // onViewClicked handler.
      view = finder.findRequiredView(source, R.id.main_rela_album, "field 'album' and method 'onViewClicked'");
      target.album = finder.castView(view, R.id.main_rela_album, "field 'album'");
      albumView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.lin_zoom = finder.findRequiredViewAsType(source, R.id.lin_zoom, "field 'lin_zoom'", LinearLayout.class);
      // Zoom in and zoom out use touch rather than click, so the activity gets separate press and
      // release events for them, unlike the focus and iris buttons bound just below, which get no
      // listener here.
      view = finder.findRequiredView(source, R.id.iv_zoom_add, "field 'iv_zoom_add' and method 'onTouch'");
      target.iv_zoom_add = finder.castView(view, R.id.iv_zoom_add, "field 'iv_zoom_add'");
      ivZoomAddView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_zoom_minus, "field 'iv_zoom_minus' and method 'onTouch'");
      target.iv_zoom_minus = finder.castView(view, R.id.iv_zoom_minus, "field 'iv_zoom_minus'");
      ivZoomMinusView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      // Bound as fields only. Any click or touch behaviour for the focus and iris buttons must be
      // wired by the activity itself.
      target.iv_focus_add = finder.findRequiredViewAsType(source, R.id.iv_focus_add, "field 'iv_focus_add'", Button.class);
      target.iv_focus_minus = finder.findRequiredViewAsType(source, R.id.iv_focus_minus, "field 'iv_focus_minus'", Button.class);
      target.iv_iris_add = finder.findRequiredViewAsType(source, R.id.iv_iris_add, "field 'iv_iris_add'", Button.class);
      target.iv_iris_minus = finder.findRequiredViewAsType(source, R.id.iv_iris_minus, "field 'iv_iris_minus'", Button.class);
      target.timer = finder.findRequiredViewAsType(source, R.id.timer, "field 'timer'", Chronometer.class);
      target.rel_timer = finder.findRequiredViewAsType(source, R.id.rel_timer, "field 'rel_timer'", RelativeLayout.class);
      target.counter = finder.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
      target.iv_contin_icon = finder.findRequiredViewAsType(source, R.id.iv_continuous_icon, "field 'iv_contin_icon'", ImageView.class);
      target.iv_screen_icon = finder.findRequiredViewAsType(source, R.id.iv_screen_icon, "field 'iv_screen_icon'", ImageView.class);
      // Six text fields with consecutive ids, each looked up separately. A missing one stops the
      // constructor at that point, as with every other required lookup.
      target.patrol_tv_defatil_1 = finder.findRequiredViewAsType(source, R.id.patrol_tv_defatil_1, "field 'patrol_tv_defatil_1'", TextView.class);
      target.patrol_tv_defatil_2 = finder.findRequiredViewAsType(source, R.id.patrol_tv_defatil_2, "field 'patrol_tv_defatil_2'", TextView.class);
      target.patrol_tv_defatil_3 = finder.findRequiredViewAsType(source, R.id.patrol_tv_defatil_3, "field 'patrol_tv_defatil_3'", TextView.class);
      target.patrol_tv_defatil_4 = finder.findRequiredViewAsType(source, R.id.patrol_tv_defatil_4, "field 'patrol_tv_defatil_4'", TextView.class);
      target.patrol_tv_defatil_5 = finder.findRequiredViewAsType(source, R.id.patrol_tv_defatil_5, "field 'patrol_tv_defatil_5'", TextView.class);
      target.patrol_tv_defatil_6 = finder.findRequiredViewAsType(source, R.id.patrol_tv_defatil_6, "field 'patrol_tv_defatil_6'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_patrol_create_event, "field 'btn_patrol_create_event' and method 'onViewClicked'");
      target.btn_patrol_create_event = finder.castView(view, R.id.btn_patrol_create_event, "field 'btn_patrol_create_event'");
      btnPatrolCreateEventView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.preset = finder.findRequiredViewAsType(source, R.id.preset, "field 'preset'", Button.class);
      view = finder.findRequiredView(source, R.id.iv_back_icon, "field 'iv_back_icon' and method 'onViewClicked'");
      target.iv_back_icon = finder.castView(view, R.id.iv_back_icon, "field 'iv_back_icon'");
      ivBackIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tv_choise_time = finder.findRequiredViewAsType(source, R.id.tv_choise_time, "field 'tv_choise_time'", TextView.class);
      // RulerView comes from the com.hdl.ruler library. It is cast the same way as platform views,
      // so the layout element must be that class or a subclass.
      target.ruler_view = finder.findRequiredViewAsType(source, R.id.ruler_view, "field 'ruler_view'", RulerView.class);
      target.iv_jump_icon = finder.findRequiredViewAsType(source, R.id.iv_jump_icon, "field 'iv_jump_icon'", ImageView.class);
      target.tv_jump_icon = finder.findRequiredViewAsType(source, R.id.tv_jump_icon, "field 'tv_jump_icon'", TextView.class);
      target.lin_other_deivce = finder.findRequiredViewAsType(source, R.id.lin_other_deivce, "field 'lin_other_deivce'", LinearLayout.class);
      target.rel_ruler = finder.findRequiredViewAsType(source, R.id.rel_ruler, "field 'rel_ruler'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.btn_choise_time, "field 'btn_choise_time' and method 'onViewClicked'");
      target.btn_choise_time = finder.castView(view, R.id.btn_choise_time, "field 'btn_choise_time'");
      btnChoiseTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The field mProgressBar is bound to the pbLarge id.
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pbLarge, "field 'mProgressBar'", ProgressBar.class);
      target.btn_definition = finder.findRequiredViewAsType(source, R.id.btn_definition, "field 'btn_definition'", Button.class);
      target.rel_zoom = finder.findRequiredViewAsType(source, R.id.rel_zoom, "field 'rel_zoom'", RelativeLayout.class);
      target.rel_focus = finder.findRequiredViewAsType(source, R.id.rel_focus, "field 'rel_focus'", RelativeLayout.class);
      target.rel_iris = finder.findRequiredViewAsType(source, R.id.rel_iris, "field 'rel_iris'", RelativeLayout.class);
      // The description lists both handlers because this single view carries a debounced click
      // listener and a touch listener, and both are attached below.
      view = finder.findRequiredView(source, R.id.view, "field 'view', method 'onViewClicked', and method 'onTouch'");
      target.view = view;
      viewOverlay = view;
      // For this view, Android calls the touch listener before the view's own touch handling. When
      // target.onTouch returns true, the view's own handling is skipped, so this click listener
      // only fires for gestures where onTouch returned false.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Set after the click listener on the same view. Both coexist because setOnClickListener and
      // setOnTouchListener store separate listeners.
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      // Last lookup. Reaching the end of the constructor means every required id was found and
      // cast, and every listener is attached.
      target.rel_talk_back = finder.findRequiredViewAsType(source, R.id.rel_talk_back, "field 'rel_talk_back'", RelativeLayout.class);
    }

    /**
     * Releases this binding: it nulls the activity's view fields, detaches every listener this
     * constructor attached, and finally drops the activity reference.
     */
    @Override public void unbind() {
      // Reads this.target into a local so the null check and all following writes use the same
      // value, even though this.target is cleared only at the very end.
      T target = this.target;
      // A second unbind call finds target already null and throws, so callers must unbind exactly
      // once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field assigned in the constructor is set back to null here, including those that had
      // no listener. Any activity code that touches these fields after unbind must expect null.
      target.webView = null;
      target.iv_screen = null;
      target.btn_live_or_video = null;
      target.getIv_screen_fos = null;
      target.screen_live_top = null;
      target.screen_live_left = null;
      target.screen_live_bottom = null;
      target.screen_live_right = null;
      target.iv_up = null;
      target.iv_down = null;
      target.iv_left = null;
      target.iv_right = null;
      target.iv_restore = null;
      target.tv_device_name = null;
      target.tv_city_address = null;
      target.btn_screen_cap = null;
      target.btn_snap = null;
      target.btn_continuous_beat = null;
      target.btn_jump_time_change = null;
      target.rel_zhuapai = null;
      target.rel_lianpai = null;
      target.rel_lupin = null;
      target.iv_talk_back_icon = null;
      target.iv_lupin_icon = null;
      target.rel_jump_time = null;
      target.monthImage = null;
      target.monthText = null;
      target.monthRela = null;
      target.timeImage = null;
      target.timeText = null;
      target.timeRela = null;
      target.rel_bottom_dialog = null;
      target.mViewPager = null;
      target.view_black = null;
      target.rel_month = null;
      target.rel_time = null;
      target.list1 = null;
      target.list2 = null;
      target.rel_time_cancel = null;
      target.rel_time_confirm = null;
      target.rel_kuaitui = null;
      target.rel_kuaijin = null;
      target.rel_play_or_pause = null;
      target.iv_play_or_pause = null;
      target.recycle_video = null;
      target.main_rv = null;
      target.recycle_region = null;
      target.album = null;
      target.lin_zoom = null;
      target.iv_zoom_add = null;
      target.iv_zoom_minus = null;
      target.iv_focus_add = null;
      target.iv_focus_minus = null;
      target.iv_iris_add = null;
      target.iv_iris_minus = null;
      target.timer = null;
      target.rel_timer = null;
      target.counter = null;
      target.iv_contin_icon = null;
      target.iv_screen_icon = null;
      target.patrol_tv_defatil_1 = null;
      target.patrol_tv_defatil_2 = null;
      target.patrol_tv_defatil_3 = null;
      target.patrol_tv_defatil_4 = null;
      target.patrol_tv_defatil_5 = null;
      target.patrol_tv_defatil_6 = null;
      target.btn_patrol_create_event = null;
      target.preset = null;
      target.iv_back_icon = null;
      target.tv_choise_time = null;
      target.ruler_view = null;
      target.iv_jump_icon = null;
      target.tv_jump_icon = null;
      target.lin_other_deivce = null;
      target.rel_ruler = null;
      target.btn_choise_time = null;
      target.mProgressBar = null;
      target.btn_definition = null;
      target.rel_zoom = null;
      target.rel_focus = null;
      target.rel_iris = null;
      // Nulls the target's reference to the view that carried both a click and a touch listener.
      // The listeners themselves are removed further down through the private viewOverlay
      // reference.
      target.view = null;
      target.rel_talk_back = null;

      // Listener removal uses the private copies because the target fields were just nulled. Each
      // view gets the same kind of listener it was given: click, touch, or for viewOverlay both.
      ivScreenView.setOnClickListener(null);
      ivScreenView = null;
      btnLiveOrVideoView.setOnClickListener(null);
      btnLiveOrVideoView = null;
      screenLiveLeftView.setOnClickListener(null);
      screenLiveLeftView = null;
      screenLiveBottomView.setOnClickListener(null);
      screenLiveBottomView = null;
      // Touch-bound views are cleared with setOnTouchListener(null). Clearing the click listener
      // instead would leave the touch listener, and its captured activity reference, attached.
      ivUpView.setOnTouchListener(null);
      ivUpView = null;
      ivDownView.setOnTouchListener(null);
      ivDownView = null;
      ivLeftView.setOnTouchListener(null);
      ivLeftView = null;
      ivRightView.setOnTouchListener(null);
      ivRightView = null;
      ivRestoreView.setOnClickListener(null);
      ivRestoreView = null;
      btnScreenCapView.setOnClickListener(null);
      btnScreenCapView = null;
      btnSnapView.setOnClickListener(null);
      btnSnapView = null;
      btnJumpTimeChangeView.setOnClickListener(null);
      btnJumpTimeChangeView = null;
      relZhuapaiView.setOnClickListener(null);
      relZhuapaiView = null;
      relLianpaiView.setOnTouchListener(null);
      relLianpaiView = null;
      relLupinView.setOnClickListener(null);
      relLupinView = null;
      relJumpTimeView.setOnClickListener(null);
      relJumpTimeView = null;
      monthRelaView.setOnClickListener(null);
      monthRelaView = null;
      timeRelaView.setOnClickListener(null);
      timeRelaView = null;
      viewBlackView.setOnClickListener(null);
      viewBlackView = null;
      relTimeCancelView.setOnClickListener(null);
      relTimeCancelView = null;
      relTimeConfirmView.setOnClickListener(null);
      relTimeConfirmView = null;
      relKuaituiView.setOnClickListener(null);
      relKuaituiView = null;
      relKuaijinView.setOnClickListener(null);
      relKuaijinView = null;
      relPlayOrPauseView.setOnClickListener(null);
      relPlayOrPauseView = null;
      albumView.setOnClickListener(null);
      albumView = null;
      ivZoomAddView.setOnTouchListener(null);
      ivZoomAddView = null;
      ivZoomMinusView.setOnTouchListener(null);
      ivZoomMinusView = null;
      btnPatrolCreateEventView.setOnClickListener(null);
      btnPatrolCreateEventView = null;
      ivBackIconView.setOnClickListener(null);
      ivBackIconView = null;
      btnChoiseTimeView.setOnClickListener(null);
      btnChoiseTimeView = null;
      // viewOverlay had both listeners attached in the constructor, so both must be cleared before
      // the reference is dropped.
      viewOverlay.setOnClickListener(null);
      viewOverlay.setOnTouchListener(null);
      viewOverlay = null;

      // Cleared last so that a repeat call to unbind fails its null check instead of nulling
      // fields a second time.
      this.target = null;
    }
  }
}
