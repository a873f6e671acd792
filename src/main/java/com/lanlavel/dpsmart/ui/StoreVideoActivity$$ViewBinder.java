/*
 * Binds StoreVideoActivity's layout views to its fields and routes their clicks and touches back
 * to the activity, then undoes all of it on request. bind hands the work to an InnerUnbinder whose
 * constructor looks up each view by resource id, stores it in the matching field of the target
 * activity, and for selected views attaches a listener that forwards to target.onViewClicked or
 * target.onTouch. The unbinder keeps its own reference to every view that got a listener, so
 * unbind can null the activity's fields first and still detach those listeners afterwards. bind
 * needs the views to already exist under source, and unbind may succeed only once.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;
import com.xm.video.MySurfaceView;
import com.xm.view.MyDirection;

/**
 * Entry point for the binding library: bind does no lookups itself and only builds an
 * InnerUnbinder, whose constructor performs every lookup and listener attachment. The caller must
 * keep the returned Unbinder, because it is the only handle that can later clear the fields and
 * detach the listeners.
 */
public class StoreVideoActivity$$ViewBinder<T extends StoreVideoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder returned here holds a strong reference to target until its unbind runs, so the
    // activity stays reachable through it until then.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the state needed to reverse one binding: the target activity and each view that received
   * a listener. Being static, it carries no hidden reference to the outer binder, so its only link
   * to the activity is the target field below.
   */
  protected static class InnerUnbinder<T extends StoreVideoActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind finishes. unbind treats a null value as proof that
     * the bindings were already cleared.
     */
    protected T target;

    /**
     * This field and the ones below it keep the exact views that got listeners. They exist because
     * unbind nulls the activity's fields before it detaches listeners, so it cannot reach those
     * views through target at that point.
     */
    private View ivScreenView;

    private View btnLiveOrVideoView;

    private View btnDefinitionView;

    private View screenLiveBottomView;

    /**
     * ivUpView through ivRightView hold views wired with touch listeners rather than click
     * listeners, so unbind must clear them with setOnTouchListener(null).
     */
    private View ivUpView;

    private View ivDownView;

    private View ivLeftView;

    private View ivRightView;

    private View btnScreenCapView;

    private View btnSnapView;

    /**
     * Holds a touch-listener view, like relLianpaiView, ivTalkBackIconView and the two zoom
     * fields; every other field here holds a click-listener view.
     */
    private View btnContinuousBeatView;

    private View btnJumpTimeChangeView;

    private View relZhuapaiView;

    private View relLianpaiView;

    private View relLupinView;

    private View ivTalkBackIconView;

    private View relJumpTimeView;

    private View relChoiceBiaoqingView;

    private View relChoiceGaoqingView;

    private View relChoiceLiveView;

    private View relChoiceVideoView;

    private View monthRelaView;

    private View timeRelaView;

    /**
     * Holds the only listener-bearing view whose activity field is a plain View, so it is stored
     * without going through castView.
     */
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

    /**
     * Runs every lookup in declaration order. findRequiredView and findRequiredViewAsType throw
     * when an id is absent from source, and castView throws when a view's type does not match its
     * field. If one of them throws, the constructor never completes, so no unbinder is returned
     * even though fields and listeners set earlier in this method stay in place.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A single local reused for each view that also gets a listener; it is reassigned before
      // each use, so each listener is attached to the view just found.
      View view;
      // Views that need no listener are found and cast in one call. The description string is used
      // only in the exception message when the id is missing or the type does not match.
      target.mySurfaceView = finder.findRequiredViewAsType(source, R.id.mySurfaceView, "field 'mySurfaceView'", MySurfaceView.class);
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pbLarge, "field 'mProgressBar'", ProgressBar.class);
      // Views that get a listener are fetched as raw Views first, because the same reference is
      // needed for the activity field, for the unbinder's own field and for setOnClickListener.
      view = finder.findRequiredView(source, R.id.iv_screen, "field 'iv_screen' and method 'onViewClicked'");
      // castView casts to whatever type the assignment to target.iv_screen requires, so the
      // field's declared type in the activity decides the check.
      target.iv_screen = finder.castView(view, R.id.iv_screen, "field 'iv_screen'");
      ivScreenView = view;
      // DebouncingOnClickListener drops further clicks until it re-enables itself, which stops
      // rapid double taps from reaching the activity. Every click listener in this constructor
      // calls the same target.onViewClicked, so the activity must tell views apart by the View it
      // receives, for example by its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // target is the final constructor parameter captured by the anonymous class, so each
          // listener keeps the activity reachable until unbind removes it from the view.
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_live_or_video, "field 'btn_live_or_video' and method 'onViewClicked'");
      target.btn_live_or_video = finder.castView(view, R.id.btn_live_or_video, "field 'btn_live_or_video'");
      btnLiveOrVideoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_definition, "field 'btn_definition' and method 'onViewClicked'");
      target.btn_definition = finder.castView(view, R.id.btn_definition, "field 'btn_definition'");
      btnDefinitionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Bound with no listener, so the unbinder keeps no reference to it; the field name and the
      // id name differ, and only the id is used for the lookup.
      target.getIv_screen_fos = finder.findRequiredViewAsType(source, R.id.iv_screen_full_or_small, "field 'getIv_screen_fos'", ImageView.class);
      target.screen_live_top = finder.findRequiredViewAsType(source, R.id.screen_live_top, "field 'screen_live_top'", RelativeLayout.class);
      target.screen_live_left = finder.findRequiredViewAsType(source, R.id.screen_live_left, "field 'screen_live_left'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.screen_live_bottom, "field 'screen_live_bottom' and method 'onViewClicked'");
      target.screen_live_bottom = finder.castView(view, R.id.screen_live_bottom, "field 'screen_live_bottom'");
      screenLiveBottomView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.screen_live_right = finder.findRequiredViewAsType(source, R.id.screen_live_right, "field 'screen_live_right'", RelativeLayout.class);
      // Touch listeners receive the whole gesture, including press, move and release events,
      // rather than a single completed click, which suits buttons that act while held down.
      view = finder.findRequiredView(source, R.id.iv_up, "field 'iv_up' and method 'onTouch'");
      target.iv_up = finder.castView(view, R.id.iv_up, "field 'iv_up'");
      ivUpView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          // The activity's boolean is returned unchanged to the framework. Returning true marks
          // the event as consumed, so the view's own click handling does not see it.
          return target.onTouch(v, event);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onTouch'");
      target.iv_down = finder.castView(view, R.id.iv_down, "field 'iv_down'");
      ivDownView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onTouch'");
      target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
      ivLeftView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onTouch'");
      target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
      ivRightView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      target.tv_device_name = finder.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
      target.tv_city_address = finder.findRequiredViewAsType(source, R.id.tv_city_address, "field 'tv_city_address'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_screen_cap, "field 'btn_screen_cap' and method 'onViewClicked'");
      target.btn_screen_cap = finder.castView(view, R.id.btn_screen_cap, "field 'btn_screen_cap'");
      btnScreenCapView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_snap, "field 'btn_snap' and method 'onViewClicked'");
      target.btn_snap = finder.castView(view, R.id.btn_snap, "field 'btn_snap'");
      btnSnapView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Wired for touch rather than click, so press and release both reach target.onTouch and the
      // activity can act for as long as the button is held.
      view = finder.findRequiredView(source, R.id.btn_continuous_beat, "field 'btn_continuous_beat' and method 'onTouch'");
      target.btn_continuous_beat = finder.castView(view, R.id.btn_continuous_beat, "field 'btn_continuous_beat'");
      btnContinuousBeatView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_jump_time_change, "field 'btn_jump_time_change' and method 'onViewClicked'");
      target.btn_jump_time_change = finder.castView(view, R.id.btn_jump_time_change, "field 'btn_jump_time_change'");
      btnJumpTimeChangeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_zhuapai, "field 'rel_zhuapai' and method 'onViewClicked'");
      target.rel_zhuapai = finder.castView(view, R.id.rel_zhuapai, "field 'rel_zhuapai'");
      relZhuapaiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Like btn_continuous_beat, this view forwards raw touch events instead of debounced clicks.
      view = finder.findRequiredView(source, R.id.rel_lianpai, "field 'rel_lianpai' and method 'onTouch'");
      target.rel_lianpai = finder.castView(view, R.id.rel_lianpai, "field 'rel_lianpai'");
      relLianpaiView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_lupin, "field 'rel_lupin' and method 'onViewClicked'");
      target.rel_lupin = finder.castView(view, R.id.rel_lupin, "field 'rel_lupin'");
      relLupinView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Forwards every touch event to target.onTouch, so the activity can react separately to the
      // finger going down and coming up.
      view = finder.findRequiredView(source, R.id.iv_talk_back_icon, "field 'iv_talk_back_icon' and method 'onTouch'");
      target.iv_talk_back_icon = finder.castView(view, R.id.iv_talk_back_icon, "field 'iv_talk_back_icon'");
      ivTalkBackIconView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      // Lookup-only field; it is not stored in the unbinder and unbind only nulls it on the
      // activity.
      target.iv_lupin_icon = finder.findRequiredViewAsType(source, R.id.iv_lupin_icon, "field 'iv_lupin_icon'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rel_jump_time, "field 'rel_jump_time' and method 'onViewClicked'");
      target.rel_jump_time = finder.castView(view, R.id.rel_jump_time, "field 'rel_jump_time'");
      relJumpTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The resource id name differs from the field name; the lookup depends only on
      // R.id.catpureiv, and the field name appears only in the error text.
      target.mCaptureIV = finder.findRequiredViewAsType(source, R.id.catpureiv, "field 'mCaptureIV'", ImageView.class);
      target.lin_dialog_type = finder.findRequiredViewAsType(source, R.id.lin_dialog_type, "field 'lin_dialog_type'", LinearLayout.class);
      target.lin_dialog_video = finder.findRequiredViewAsType(source, R.id.lin_dialog_video, "field 'lin_dialog_video'", LinearLayout.class);
      // Cast to MyDirection, so a layout that holds another view type under R.id.direction makes
      // this lookup throw.
      target.mDirections = finder.findRequiredViewAsType(source, R.id.direction, "field 'mDirections'", MyDirection.class);
      view = finder.findRequiredView(source, R.id.rel_choice_biaoqing, "field 'rel_choice_biaoqing' and method 'onViewClicked'");
      target.rel_choice_biaoqing = finder.castView(view, R.id.rel_choice_biaoqing, "field 'rel_choice_biaoqing'");
      relChoiceBiaoqingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_choice_gaoqing, "field 'rel_choice_gaoqing' and method 'onViewClicked'");
      target.rel_choice_gaoqing = finder.castView(view, R.id.rel_choice_gaoqing, "field 'rel_choice_gaoqing'");
      relChoiceGaoqingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_choice_live, "field 'rel_choice_live' and method 'onViewClicked'");
      target.rel_choice_live = finder.castView(view, R.id.rel_choice_live, "field 'rel_choice_live'");
      relChoiceLiveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_choice_video, "field 'rel_choice_video' and method 'onViewClicked'");
      target.rel_choice_video = finder.castView(view, R.id.rel_choice_video, "field 'rel_choice_video'");
      relChoiceVideoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.iv_biaoqing = finder.findRequiredViewAsType(source, R.id.iv_biaoqing, "field 'iv_biaoqing'", ImageView.class);
      target.iv_gaoqing = finder.findRequiredViewAsType(source, R.id.iv_gaoqing, "field 'iv_gaoqing'", ImageView.class);
      target.iv_live = finder.findRequiredViewAsType(source, R.id.iv_live, "field 'iv_live'", ImageView.class);
      target.iv_video = finder.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
      target.monthImage = finder.findRequiredViewAsType(source, R.id.monthImage, "field 'monthImage'", ImageView.class);
      target.monthText = finder.findRequiredViewAsType(source, R.id.monthText, "field 'monthText'", TextView.class);
      view = finder.findRequiredView(source, R.id.monthRela, "field 'monthRela' and method 'onViewClicked'");
      target.monthRela = finder.castView(view, R.id.monthRela, "field 'monthRela'");
      monthRelaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.timeImage = finder.findRequiredViewAsType(source, R.id.timeImage, "field 'timeImage'", ImageView.class);
      target.timeText = finder.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
      view = finder.findRequiredView(source, R.id.timeRela, "field 'timeRela' and method 'onViewClicked'");
      target.timeRela = finder.castView(view, R.id.timeRela, "field 'timeRela'");
      timeRelaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.rel_bottom_dialog = finder.findRequiredViewAsType(source, R.id.rel_bottom_dialog, "field 'rel_bottom_dialog'", LinearLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_calendar, "field 'mViewPager'", ViewPager.class);
      // No castView call here because view_black is declared as a plain View, so the raw lookup
      // result is assigned directly.
      view = finder.findRequiredView(source, R.id.view_black, "field 'view_black' and method 'onViewClicked'");
      target.view_black = view;
      viewBlackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.rel_month = finder.findRequiredViewAsType(source, R.id.rel_month, "field 'rel_month'", RelativeLayout.class);
      target.rel_time = finder.findRequiredViewAsType(source, R.id.rel_time, "field 'rel_time'", RelativeLayout.class);
      // list1 and list2 come from ids numbered 1 and 2, and they are bound without listeners.
      target.list1 = finder.findRequiredViewAsType(source, R.id.video_dialog_time_listview1, "field 'list1'", ListView.class);
      target.list2 = finder.findRequiredViewAsType(source, R.id.video_dialog_time_listview2, "field 'list2'", ListView.class);
      // The description names the field, rel_time_cancel, not the longer resource id, so a failure
      // message points to the activity field.
      view = finder.findRequiredView(source, R.id.rel_alert_video_bottom_dialog_time_cancel, "field 'rel_time_cancel' and method 'onViewClicked'");
      target.rel_time_cancel = finder.castView(view, R.id.rel_alert_video_bottom_dialog_time_cancel, "field 'rel_time_cancel'");
      relTimeCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_alert_video_bottom_dialog_time_confirm, "field 'rel_time_confirm' and method 'onViewClicked'");
      target.rel_time_confirm = finder.castView(view, R.id.rel_alert_video_bottom_dialog_time_confirm, "field 'rel_time_confirm'");
      relTimeConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The SeekBar field is bound to R.id.timeline; this binder attaches no change listener to
      // it.
      target.mSeekBar = finder.findRequiredViewAsType(source, R.id.timeline, "field 'mSeekBar'", SeekBar.class);
      // The id contains iv, but castView converts to the declared type of target.rel_kuaitui, so
      // it is that field's type, not the id name, that must match the layout.
      view = finder.findRequiredView(source, R.id.alert_video_iv_kuaitui, "field 'rel_kuaitui' and method 'onViewClicked'");
      target.rel_kuaitui = finder.castView(view, R.id.alert_video_iv_kuaitui, "field 'rel_kuaitui'");
      relKuaituiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.alert_video_iv_kuaijin, "field 'rel_kuaijin' and method 'onViewClicked'");
      target.rel_kuaijin = finder.castView(view, R.id.alert_video_iv_kuaijin, "field 'rel_kuaijin'");
      relKuaijinView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.alert_video_iv_play_or_pause, "field 'rel_play_or_pause' and method 'onViewClicked'");
      target.rel_play_or_pause = finder.castView(view, R.id.alert_video_iv_play_or_pause, "field 'rel_play_or_pause'");
      relPlayOrPauseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // This image sits inside or near the play-or-pause control but is bound separately and gets
      // no listener of its own.
      target.iv_play_or_pause = finder.findRequiredViewAsType(source, R.id.iv_play_or_pause, "field 'iv_play_or_pause'", ImageView.class);
      // Three RecyclerView fields are bound back to back; mRv comes from R.id.main_rv, and none of
      // them gets a listener here.
      target.recycle_video = finder.findRequiredViewAsType(source, R.id.recycle_video, "field 'recycle_video'", RecyclerView.class);
      target.mRv = finder.findRequiredViewAsType(source, R.id.main_rv, "field 'mRv'", RecyclerView.class);
      target.recycle_region = finder.findRequiredViewAsType(source, R.id.recycle_region, "field 'recycle_region'", RecyclerView.class);
      // The field album is bound from R.id.main_rela_album, and its clicks go to the same
      // onViewClicked handler as the others.
      view = finder.findRequiredView(source, R.id.main_rela_album, "field 'album' and method 'onViewClicked'");
      target.album = finder.castView(view, R.id.main_rela_album, "field 'album'");
      albumView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.lin_zoom = finder.findRequiredViewAsType(source, R.id.lin_zoom, "field 'lin_zoom'", LinearLayout.class);
      // Both zoom views use touch listeners, so the activity sees press and release and can keep
      // zooming while a view is held.
      view = finder.findRequiredView(source, R.id.iv_zoom_add, "field 'iv_zoom_add' and method 'onTouch'");
      target.iv_zoom_add = finder.castView(view, R.id.iv_zoom_add, "field 'iv_zoom_add'");
      ivZoomAddView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_zoom_minus, "field 'iv_zoom_minus' and method 'onTouch'");
      target.iv_zoom_minus = finder.castView(view, R.id.iv_zoom_minus, "field 'iv_zoom_minus'");
      ivZoomMinusView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      // The focus and iris Buttons get no listener from this binder, so unbind only nulls their
      // fields and leaves any listener set on them elsewhere untouched.
      target.iv_focus_add = finder.findRequiredViewAsType(source, R.id.iv_focus_add, "field 'iv_focus_add'", Button.class);
      target.iv_focus_minus = finder.findRequiredViewAsType(source, R.id.iv_focus_minus, "field 'iv_focus_minus'", Button.class);
      target.iv_iris_add = finder.findRequiredViewAsType(source, R.id.iv_iris_add, "field 'iv_iris_add'", Button.class);
      target.iv_iris_minus = finder.findRequiredViewAsType(source, R.id.iv_iris_minus, "field 'iv_iris_minus'", Button.class);
      target.timer = finder.findRequiredViewAsType(source, R.id.timer, "field 'timer'", Chronometer.class);
      target.rel_timer = finder.findRequiredViewAsType(source, R.id.rel_timer, "field 'rel_timer'", RelativeLayout.class);
      target.counter = finder.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
      target.iv_contin_icon = finder.findRequiredViewAsType(source, R.id.iv_continuous_icon, "field 'iv_contin_icon'", ImageView.class);
      target.iv_screen_icon = finder.findRequiredViewAsType(source, R.id.iv_screen_icon, "field 'iv_screen_icon'", ImageView.class);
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
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Lookup-only Button; like the focus and iris Buttons, it is not tracked for listener
      // removal.
      target.preset = finder.findRequiredViewAsType(source, R.id.preset, "field 'preset'", Button.class);
      // Last binding made by the constructor; after it, every field the activity expects from this
      // layout has been assigned.
      view = finder.findRequiredView(source, R.id.iv_back_icon, "field 'iv_back_icon' and method 'onViewClicked'");
      target.iv_back_icon = finder.castView(view, R.id.iv_back_icon, "field 'iv_back_icon'");
      ivBackIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    /**
     * Reverses the constructor in three steps: it nulls the activity's fields, then detaches
     * listeners using the unbinder's own view references, then clears target. The order matters
     * because the second step cannot go through target's fields once the first has nulled them.
     */
    @Override
    public void unbind() {
      // Copied to a local so the steps below keep working on the activity even though this.target
      // is cleared at the end.
      T target = this.target;
      // A second unbind finds target null and throws instead of failing partway through with a
      // NullPointerException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this block the activity holds no references to its bound views, so any activity code
      // that touches these fields after unbind gets null.
      target.mySurfaceView = null;
      target.mProgressBar = null;
      target.iv_screen = null;
      target.btn_live_or_video = null;
      target.btn_definition = null;
      target.getIv_screen_fos = null;
      target.screen_live_top = null;
      target.screen_live_left = null;
      target.screen_live_bottom = null;
      target.screen_live_right = null;
      target.iv_up = null;
      target.iv_down = null;
      target.iv_left = null;
      target.iv_right = null;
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
      target.mCaptureIV = null;
      target.lin_dialog_type = null;
      target.lin_dialog_video = null;
      target.mDirections = null;
      target.rel_choice_biaoqing = null;
      target.rel_choice_gaoqing = null;
      target.rel_choice_live = null;
      target.rel_choice_video = null;
      target.iv_biaoqing = null;
      target.iv_gaoqing = null;
      target.iv_live = null;
      target.iv_video = null;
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
      target.mSeekBar = null;
      target.rel_kuaitui = null;
      target.rel_kuaijin = null;
      target.rel_play_or_pause = null;
      target.iv_play_or_pause = null;
      target.recycle_video = null;
      target.mRv = null;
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

      // Detaching goes through the unbinder's fields because the matching target fields were
      // nulled above. Removing the listener also drops the listener's captured reference to the
      // activity.
      ivScreenView.setOnClickListener(null);
      ivScreenView = null;
      btnLiveOrVideoView.setOnClickListener(null);
      btnLiveOrVideoView = null;
      btnDefinitionView.setOnClickListener(null);
      btnDefinitionView = null;
      screenLiveBottomView.setOnClickListener(null);
      screenLiveBottomView = null;
      // Touch-wired views must be cleared with setOnTouchListener(null); calling
      // setOnClickListener(null) here would leave the touch listener, and the activity reference
      // it holds, attached.
      ivUpView.setOnTouchListener(null);
      ivUpView = null;
      ivDownView.setOnTouchListener(null);
      ivDownView = null;
      ivLeftView.setOnTouchListener(null);
      ivLeftView = null;
      ivRightView.setOnTouchListener(null);
      ivRightView = null;
      btnScreenCapView.setOnClickListener(null);
      btnScreenCapView = null;
      btnSnapView.setOnClickListener(null);
      btnSnapView = null;
      // The touch-wired views are interleaved with the click-wired ones in the same order as the
      // constructor, so each field's clearing call must match how that view was wired.
      btnContinuousBeatView.setOnTouchListener(null);
      btnContinuousBeatView = null;
      btnJumpTimeChangeView.setOnClickListener(null);
      btnJumpTimeChangeView = null;
      relZhuapaiView.setOnClickListener(null);
      relZhuapaiView = null;
      relLianpaiView.setOnTouchListener(null);
      relLianpaiView = null;
      relLupinView.setOnClickListener(null);
      relLupinView = null;
      ivTalkBackIconView.setOnTouchListener(null);
      ivTalkBackIconView = null;
      relJumpTimeView.setOnClickListener(null);
      relJumpTimeView = null;
      relChoiceBiaoqingView.setOnClickListener(null);
      relChoiceBiaoqingView = null;
      relChoiceGaoqingView.setOnClickListener(null);
      relChoiceGaoqingView = null;
      relChoiceLiveView.setOnClickListener(null);
      relChoiceLiveView = null;
      relChoiceVideoView.setOnClickListener(null);
      relChoiceVideoView = null;
      monthRelaView.setOnClickListener(null);
      monthRelaView = null;
      timeRelaView.setOnClickListener(null);
      timeRelaView = null;
      // Cleared like the other click views even though its activity field was assigned without
      // castView; the listener type, not the field type, decides which setter to call.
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
      // The two zoom views were wired for touch, so their listeners are removed through the touch
      // setter.
      ivZoomAddView.setOnTouchListener(null);
      ivZoomAddView = null;
      ivZoomMinusView.setOnTouchListener(null);
      ivZoomMinusView = null;
      btnPatrolCreateEventView.setOnClickListener(null);
      btnPatrolCreateEventView = null;
      // Last listener removal; after it, none of the views this binder wired still holds a
      // listener from it.
      ivBackIconView.setOnClickListener(null);
      ivBackIconView = null;

      // Cleared last so that the null check at the top rejects any later call, and so that this
      // unbinder no longer keeps the activity reachable.
      this.target = null;
    }
  }
}
