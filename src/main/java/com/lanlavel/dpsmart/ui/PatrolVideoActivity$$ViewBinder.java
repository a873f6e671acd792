/*
 * Binds the views of PatrolVideoActivity's layout to the activity's fields and routes their clicks
 * and touches back to the activity, then undoes all of that on request. bind creates an
 * InnerUnbinder whose constructor does the work: each required id is looked up in source through
 * the Finder, cast to the field's type and stored on the target. Of those views, 25 also get a
 * listener forwarding to target.onViewClicked and 8 get one forwarding to target.onTouch. The
 * unbinder keeps its own reference to every view that received a listener, because unbind needs
 * those references to detach the listeners after the activity's fields have been nulled. The call
 * order is bind first, then at most one unbind; a second unbind throws.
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

// Generated code from Butter Knife. Do not modify!
public class PatrolVideoActivity$$ViewBinder<T extends PatrolVideoActivity> implements ViewBinder<T> {
  /**
   * Returns the InnerUnbinder only after its constructor has bound every view, so a returned
   * object always means the whole layout was found. source is the object the Finder searches for
   * the ids, and target is the activity that receives the fields and handlers.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The caller must keep the returned unbinder, because it alone holds the saved views; if it is
    // dropped, this binder offers no way to clear the listeners it attached.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the binding state for one target. It is protected and static, so it can be subclassed
   * and carries no reference to an enclosing binder instance, only the explicit target field.
   */
  protected static class InnerUnbinder<T extends PatrolVideoActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared as the last step of unbind; a null value here is what
     * marks the bindings as already released.
     */
    protected T target;

    /**
     * This field and each View field below keep one view that had a listener attached, matched
     * one-to-one with the listener setups in the constructor. They exist so unbind can still reach
     * those views after it has already nulled the activity's own fields.
     */
    private View ivScreenView;

    private View btnLiveOrVideoView;

    private View btnDefinitionView;

    private View screenLiveBottomView;

    private View ivUpView;

    private View ivDownView;

    private View ivLeftView;

    private View ivRightView;

    private View ivBackView;

    private View btnScreenCapView;

    private View btnSnapView;

    private View btnContinuousBeatView;

    private View btnJumpTimeChangeView;

    private View ivZhuapaiView;

    private View ivLianpaiView;

    private View ivLupinView;

    private View ivJumpTimeView;

    private View relChoiceBiaoqingView;

    private View relChoiceGaoqingView;

    private View relChoiceLiveView;

    private View relChoiceVideoView;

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

    /**
     * Binds in declaration order, and the order matters on failure. A required id that is missing,
     * or whose view has the wrong type, makes the Finder throw. Every earlier field is then left
     * assigned and every earlier listener attached, while later fields stay unset. The third
     * argument of each lookup, such as field 'iv_screen' and method 'onViewClicked', only feeds
     * the error message that names what could not be bound.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each view that needs both a field and a listener. findRequiredView fetches the
      // view untyped, and castView then checks its type, so the same untyped reference can be
      // saved for unbind.
      View view;
      // Field-only bindings use findRequiredViewAsType, which finds and casts in one call and
      // needs no saved view because nothing is attached to the view.
      target.mySurfaceView = finder.findRequiredViewAsType(source, R.id.mySurfaceView, "field 'mySurfaceView'", MySurfaceView.class);
      // Field names and ids do not always match: mProgressBar comes from pbLarge, so search the
      // layout by id, not by field name.
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pbLarge, "field 'mProgressBar'", ProgressBar.class);
      view = finder.findRequiredView(source, R.id.iv_screen, "field 'iv_screen' and method 'onViewClicked'");
      target.iv_screen = (ImageView) finder.castView(view, R.id.iv_screen, "field 'iv_screen'");
      ivScreenView = view;
      // DebouncingOnClickListener passes a click on to doClick only when the click is not rejected
      // as a rapid repeat, so a quick double tap reaches onViewClicked once. Every clickable view
      // in this binder forwards to the same onViewClicked, so the activity can only tell them
      // apart by the id of p0.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_live_or_video, "field 'btn_live_or_video' and method 'onViewClicked'");
      target.btn_live_or_video = (Button) finder.castView(view, R.id.btn_live_or_video, "field 'btn_live_or_video'");
      btnLiveOrVideoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_definition, "field 'btn_definition' and method 'onViewClicked'");
      target.btn_definition = (Button) finder.castView(view, R.id.btn_definition, "field 'btn_definition'");
      btnDefinitionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // getIv_screen_fos is bound from the id iv_screen_full_or_small and gets no listener, unlike
      // iv_screen above.
      target.getIv_screen_fos = finder.findRequiredViewAsType(source, R.id.iv_screen_full_or_small, "field 'getIv_screen_fos'", ImageView.class);
      target.screen_live_top = finder.findRequiredViewAsType(source, R.id.screen_live_top, "field 'screen_live_top'", RelativeLayout.class);
      target.screen_live_left = finder.findRequiredViewAsType(source, R.id.screen_live_left, "field 'screen_live_left'", RelativeLayout.class);
      // screen_live_bottom is the only one of the four screen_live_* containers with a click
      // handler; top, left and right are bound as fields only.
      view = finder.findRequiredView(source, R.id.screen_live_bottom, "field 'screen_live_bottom' and method 'onViewClicked'");
      target.screen_live_bottom = (RelativeLayout) finder.castView(view, R.id.screen_live_bottom, "field 'screen_live_bottom'");
      screenLiveBottomView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.screen_live_right = finder.findRequiredViewAsType(source, R.id.screen_live_right, "field 'screen_live_right'", RelativeLayout.class);
      // The directional images use a raw View.OnTouchListener rather than a debounced click
      // listener. Every MotionEvent of a gesture, including press, moves and release, therefore
      // reaches target.onTouch. Its boolean is returned unchanged: true consumes the event, and
      // false lets the view's default handling run afterwards.
      view = finder.findRequiredView(source, R.id.iv_up, "field 'iv_up' and method 'onTouch'");
      target.iv_up = (ImageView) finder.castView(view, R.id.iv_up, "field 'iv_up'");
      ivUpView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View p0, MotionEvent p1) {
          // All eight touch-bound views share this one onTouch method, so it has only p0's id and
          // p1's action to decide what to do.
          return target.onTouch(p0, p1);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onTouch'");
      target.iv_down = (ImageView) finder.castView(view, R.id.iv_down, "field 'iv_down'");
      ivDownView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View p0, MotionEvent p1) {
          return target.onTouch(p0, p1);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onTouch'");
      target.iv_left = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_left'");
      ivLeftView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View p0, MotionEvent p1) {
          return target.onTouch(p0, p1);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onTouch'");
      target.iv_right = (ImageView) finder.castView(view, R.id.iv_right, "field 'iv_right'");
      ivRightView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View p0, MotionEvent p1) {
          return target.onTouch(p0, p1);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
      target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // tv_device_name and tv_city_address are display-only here; no listener is attached to
      // either.
      target.tv_device_name = finder.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
      target.tv_city_address = finder.findRequiredViewAsType(source, R.id.tv_city_address, "field 'tv_city_address'", TextView.class);
      // btn_screen_cap is cast to RelativeLayout despite its btn prefix, so the element with that
      // id must be a RelativeLayout. Switching it to a Button means changing the field type and
      // this cast together.
      view = finder.findRequiredView(source, R.id.btn_screen_cap, "field 'btn_screen_cap' and method 'onViewClicked'");
      target.btn_screen_cap = (RelativeLayout) finder.castView(view, R.id.btn_screen_cap, "field 'btn_screen_cap'");
      btnScreenCapView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_snap, "field 'btn_snap' and method 'onViewClicked'");
      target.btn_snap = (RelativeLayout) finder.castView(view, R.id.btn_snap, "field 'btn_snap'");
      btnSnapView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // btn_continuous_beat, like iv_lianpai below, takes touch events rather than clicks, so the
      // activity receives the down and up events separately instead of one completed click.
      view = finder.findRequiredView(source, R.id.btn_continuous_beat, "field 'btn_continuous_beat' and method 'onTouch'");
      target.btn_continuous_beat = (RelativeLayout) finder.castView(view, R.id.btn_continuous_beat, "field 'btn_continuous_beat'");
      btnContinuousBeatView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View p0, MotionEvent p1) {
          return target.onTouch(p0, p1);
        }
      });
      // btn_jump_time_change and iv_jump_time below both route to onViewClicked and are
      // distinguished only by their ids.
      view = finder.findRequiredView(source, R.id.btn_jump_time_change, "field 'btn_jump_time_change' and method 'onViewClicked'");
      target.btn_jump_time_change = (RelativeLayout) finder.castView(view, R.id.btn_jump_time_change, "field 'btn_jump_time_change'");
      btnJumpTimeChangeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_zhuapai, "field 'iv_zhuapai' and method 'onViewClicked'");
      target.iv_zhuapai = (ImageView) finder.castView(view, R.id.iv_zhuapai, "field 'iv_zhuapai'");
      ivZhuapaiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_lianpai, "field 'iv_lianpai' and method 'onTouch'");
      target.iv_lianpai = (ImageView) finder.castView(view, R.id.iv_lianpai, "field 'iv_lianpai'");
      ivLianpaiView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View p0, MotionEvent p1) {
          return target.onTouch(p0, p1);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_lupin, "field 'iv_lupin' and method 'onViewClicked'");
      target.iv_lupin = (ImageView) finder.castView(view, R.id.iv_lupin, "field 'iv_lupin'");
      ivLupinView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // iv_lupin_icon is a separate image from iv_lupin and has no listener; only iv_lupin reacts
      // to clicks.
      target.iv_lupin_icon = finder.findRequiredViewAsType(source, R.id.iv_lupin_icon, "field 'iv_lupin_icon'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_jump_time, "field 'iv_jump_time' and method 'onViewClicked'");
      target.iv_jump_time = (ImageView) finder.castView(view, R.id.iv_jump_time, "field 'iv_jump_time'");
      ivJumpTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // mCaptureIV is bound from the id catpureiv, spelled as it stands in R.id. Renaming the
      // layout id without updating this lookup breaks the build, because R.id.catpureiv would no
      // longer exist.
      target.mCaptureIV = finder.findRequiredViewAsType(source, R.id.catpureiv, "field 'mCaptureIV'", ImageView.class);
      target.lin_dialog_type = finder.findRequiredViewAsType(source, R.id.lin_dialog_type, "field 'lin_dialog_type'", LinearLayout.class);
      target.lin_dialog_video = finder.findRequiredViewAsType(source, R.id.lin_dialog_video, "field 'lin_dialog_video'", LinearLayout.class);
      // mDirections must be a MyDirection view in the layout; this binder attaches no listener to
      // it.
      target.mDirections = finder.findRequiredViewAsType(source, R.id.direction, "field 'mDirections'", MyDirection.class);
      // The four rel_choice_* containers are clickable, while the iv_biaoqing, iv_gaoqing, iv_live
      // and iv_video images bound after them are fields only.
      view = finder.findRequiredView(source, R.id.rel_choice_biaoqing, "field 'rel_choice_biaoqing' and method 'onViewClicked'");
      target.rel_choice_biaoqing = (RelativeLayout) finder.castView(view, R.id.rel_choice_biaoqing, "field 'rel_choice_biaoqing'");
      relChoiceBiaoqingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_choice_gaoqing, "field 'rel_choice_gaoqing' and method 'onViewClicked'");
      target.rel_choice_gaoqing = (RelativeLayout) finder.castView(view, R.id.rel_choice_gaoqing, "field 'rel_choice_gaoqing'");
      relChoiceGaoqingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_choice_live, "field 'rel_choice_live' and method 'onViewClicked'");
      target.rel_choice_live = (RelativeLayout) finder.castView(view, R.id.rel_choice_live, "field 'rel_choice_live'");
      relChoiceLiveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_choice_video, "field 'rel_choice_video' and method 'onViewClicked'");
      target.rel_choice_video = (RelativeLayout) finder.castView(view, R.id.rel_choice_video, "field 'rel_choice_video'");
      relChoiceVideoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.iv_biaoqing = finder.findRequiredViewAsType(source, R.id.iv_biaoqing, "field 'iv_biaoqing'", ImageView.class);
      target.iv_gaoqing = finder.findRequiredViewAsType(source, R.id.iv_gaoqing, "field 'iv_gaoqing'", ImageView.class);
      target.iv_live = finder.findRequiredViewAsType(source, R.id.iv_live, "field 'iv_live'", ImageView.class);
      target.iv_video = finder.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
      target.monthImage = finder.findRequiredViewAsType(source, R.id.monthImage, "field 'monthImage'", ImageView.class);
      target.monthText = finder.findRequiredViewAsType(source, R.id.monthText, "field 'monthText'", TextView.class);
      // monthRela and timeRela are clickable containers; the matching monthImage/monthText and
      // timeImage/timeText are bound just before each of them as plain fields.
      view = finder.findRequiredView(source, R.id.monthRela, "field 'monthRela' and method 'onViewClicked'");
      target.monthRela = (RelativeLayout) finder.castView(view, R.id.monthRela, "field 'monthRela'");
      monthRelaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.timeImage = finder.findRequiredViewAsType(source, R.id.timeImage, "field 'timeImage'", ImageView.class);
      target.timeText = finder.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
      view = finder.findRequiredView(source, R.id.timeRela, "field 'timeRela' and method 'onViewClicked'");
      target.timeRela = (RelativeLayout) finder.castView(view, R.id.timeRela, "field 'timeRela'");
      timeRelaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rel_bottom_dialog = finder.findRequiredViewAsType(source, R.id.rel_bottom_dialog, "field 'rel_bottom_dialog'", LinearLayout.class);
      // mViewPager comes from the id vp_calendar and gets no listener here.
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_calendar, "field 'mViewPager'", ViewPager.class);
      // view_black is stored without castView because its field is declared as View, so any view
      // type under this id is accepted.
      view = finder.findRequiredView(source, R.id.view_black, "field 'view_black' and method 'onViewClicked'");
      target.view_black = view;
      viewBlackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rel_month = finder.findRequiredViewAsType(source, R.id.rel_month, "field 'rel_month'", RelativeLayout.class);
      target.rel_time = finder.findRequiredViewAsType(source, R.id.rel_time, "field 'rel_time'", RelativeLayout.class);
      // list1 and list2 come from the ids video_dialog_time_listview1 and
      // video_dialog_time_listview2; this binder sets no item listeners on them.
      target.list1 = finder.findRequiredViewAsType(source, R.id.video_dialog_time_listview1, "field 'list1'", ListView.class);
      target.list2 = finder.findRequiredViewAsType(source, R.id.video_dialog_time_listview2, "field 'list2'", ListView.class);
      // The cancel and confirm fields use shorter names than their ids,
      // rel_alert_video_bottom_dialog_time_cancel and _confirm. The description argument still
      // names the field, so a missing id is reported as rel_time_cancel.
      view = finder.findRequiredView(source, R.id.rel_alert_video_bottom_dialog_time_cancel, "field 'rel_time_cancel' and method 'onViewClicked'");
      target.rel_time_cancel = (RelativeLayout) finder.castView(view, R.id.rel_alert_video_bottom_dialog_time_cancel, "field 'rel_time_cancel'");
      relTimeCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_alert_video_bottom_dialog_time_confirm, "field 'rel_time_confirm' and method 'onViewClicked'");
      target.rel_time_confirm = (RelativeLayout) finder.castView(view, R.id.rel_alert_video_bottom_dialog_time_confirm, "field 'rel_time_confirm'");
      relTimeConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // mSeekBar is bound from the id timeline and gets no change listener from this binder.
      target.mSeekBar = finder.findRequiredViewAsType(source, R.id.timeline, "field 'mSeekBar'", SeekBar.class);
      // rel_kuaitui, rel_kuaijin and rel_play_or_pause come from alert_video_iv_* ids but are cast
      // to RelativeLayout, so the layout must use RelativeLayout for all three despite the iv in
      // their ids.
      view = finder.findRequiredView(source, R.id.alert_video_iv_kuaitui, "field 'rel_kuaitui' and method 'onViewClicked'");
      target.rel_kuaitui = (RelativeLayout) finder.castView(view, R.id.alert_video_iv_kuaitui, "field 'rel_kuaitui'");
      relKuaituiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.alert_video_iv_kuaijin, "field 'rel_kuaijin' and method 'onViewClicked'");
      target.rel_kuaijin = (RelativeLayout) finder.castView(view, R.id.alert_video_iv_kuaijin, "field 'rel_kuaijin'");
      relKuaijinView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.alert_video_iv_play_or_pause, "field 'rel_play_or_pause' and method 'onViewClicked'");
      target.rel_play_or_pause = (RelativeLayout) finder.castView(view, R.id.alert_video_iv_play_or_pause, "field 'rel_play_or_pause'");
      relPlayOrPauseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // iv_play_or_pause is a field-only image; the clickable element for play and pause is
      // rel_play_or_pause above.
      target.iv_play_or_pause = finder.findRequiredViewAsType(source, R.id.iv_play_or_pause, "field 'iv_play_or_pause'", ImageView.class);
      // Both RecyclerViews, recyclerView_UnHandleList and mRv from main_rv, are only assigned; no
      // adapter or item handling is set up by this binder.
      target.recyclerView_UnHandleList = finder.findRequiredViewAsType(source, R.id.recyclerView_UnHandleList, "field 'recyclerView_UnHandleList'", RecyclerView.class);
      target.mRv = finder.findRequiredViewAsType(source, R.id.main_rv, "field 'mRv'", RecyclerView.class);
      // album is bound from the id main_rela_album.
      view = finder.findRequiredView(source, R.id.main_rela_album, "field 'album' and method 'onViewClicked'");
      target.album = (RelativeLayout) finder.castView(view, R.id.main_rela_album, "field 'album'");
      albumView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.lin_zoom = finder.findRequiredViewAsType(source, R.id.lin_zoom, "field 'lin_zoom'", LinearLayout.class);
      // iv_zoom_add and iv_zoom_minus are Buttons despite the iv prefix. They use touch listeners,
      // so onTouch sees both the press and the release of each.
      view = finder.findRequiredView(source, R.id.iv_zoom_add, "field 'iv_zoom_add' and method 'onTouch'");
      target.iv_zoom_add = (Button) finder.castView(view, R.id.iv_zoom_add, "field 'iv_zoom_add'");
      ivZoomAddView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View p0, MotionEvent p1) {
          return target.onTouch(p0, p1);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_zoom_minus, "field 'iv_zoom_minus' and method 'onTouch'");
      target.iv_zoom_minus = (Button) finder.castView(view, R.id.iv_zoom_minus, "field 'iv_zoom_minus'");
      ivZoomMinusView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View p0, MotionEvent p1) {
          return target.onTouch(p0, p1);
        }
      });
      // The four focus and iris buttons are bound without any listener, unlike the zoom pair just
      // above. Nothing in this binder reacts to them, and unbind has no saved view for them.
      target.iv_focus_add = finder.findRequiredViewAsType(source, R.id.iv_focus_add, "field 'iv_focus_add'", Button.class);
      target.iv_focus_minus = finder.findRequiredViewAsType(source, R.id.iv_focus_minus, "field 'iv_focus_minus'", Button.class);
      target.iv_iris_add = finder.findRequiredViewAsType(source, R.id.iv_iris_add, "field 'iv_iris_add'", Button.class);
      target.iv_iris_minus = finder.findRequiredViewAsType(source, R.id.iv_iris_minus, "field 'iv_iris_minus'", Button.class);
      // timer must be a Chronometer in the layout; rel_timer and counter next to it are plain
      // fields.
      target.timer = finder.findRequiredViewAsType(source, R.id.timer, "field 'timer'", Chronometer.class);
      target.rel_timer = finder.findRequiredViewAsType(source, R.id.rel_timer, "field 'rel_timer'", RelativeLayout.class);
      target.counter = finder.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
      target.iv_contin_icon = finder.findRequiredViewAsType(source, R.id.iv_continuous_icon, "field 'iv_contin_icon'", ImageView.class);
      target.iv_screen_icon = finder.findRequiredViewAsType(source, R.id.iv_screen_icon, "field 'iv_screen_icon'", ImageView.class);
      // patrol_tv_defatil_1 through _6 use the id spelling as it stands, and each is a field-only
      // TextView.
      target.patrol_tv_defatil_1 = finder.findRequiredViewAsType(source, R.id.patrol_tv_defatil_1, "field 'patrol_tv_defatil_1'", TextView.class);
      target.patrol_tv_defatil_2 = finder.findRequiredViewAsType(source, R.id.patrol_tv_defatil_2, "field 'patrol_tv_defatil_2'", TextView.class);
      target.patrol_tv_defatil_3 = finder.findRequiredViewAsType(source, R.id.patrol_tv_defatil_3, "field 'patrol_tv_defatil_3'", TextView.class);
      target.patrol_tv_defatil_4 = finder.findRequiredViewAsType(source, R.id.patrol_tv_defatil_4, "field 'patrol_tv_defatil_4'", TextView.class);
      target.patrol_tv_defatil_5 = finder.findRequiredViewAsType(source, R.id.patrol_tv_defatil_5, "field 'patrol_tv_defatil_5'", TextView.class);
      target.patrol_tv_defatil_6 = finder.findRequiredViewAsType(source, R.id.patrol_tv_defatil_6, "field 'patrol_tv_defatil_6'", TextView.class);
      // btn_patrol_create_event gets the last listener. When the constructor returns without
      // throwing, all 33 saved view fields are non-null, which unbind relies on when it
      // dereferences them without checks.
      view = finder.findRequiredView(source, R.id.btn_patrol_create_event, "field 'btn_patrol_create_event' and method 'onViewClicked'");
      target.btn_patrol_create_event = (Button) finder.castView(view, R.id.btn_patrol_create_event, "field 'btn_patrol_create_event'");
      btnPatrolCreateEventView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Releases everything the constructor set up in two phases: first the activity's fields are
     * nulled, then each saved view has its listener cleared and the saved reference dropped. The
     * listeners are anonymous classes that capture target, so clearing them stops the views from
     * keeping the activity reachable and stops later events from calling into it.
     */
    @Override public void unbind() {
      // Copied to a local so the check and all the field writes use one value; this.target itself
      // is cleared only at the end.
      T target = this.target;
      // A second call finds target null, because the previous call cleared it, and throws
      // IllegalStateException instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // This list must stay in step with the assignments in the constructor; a field assigned
      // there but not nulled here keeps its view referenced after unbind.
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
      target.iv_back = null;
      target.tv_device_name = null;
      target.tv_city_address = null;
      target.btn_screen_cap = null;
      target.btn_snap = null;
      target.btn_continuous_beat = null;
      target.btn_jump_time_change = null;
      target.iv_zhuapai = null;
      target.iv_lianpai = null;
      target.iv_lupin = null;
      target.iv_lupin_icon = null;
      target.iv_jump_time = null;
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
      target.recyclerView_UnHandleList = null;
      target.mRv = null;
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

      // Each saved view has the same kind of listener cleared that the constructor attached.
      // Click-bound views use setOnClickListener(null). iv_up, iv_down, iv_left, iv_right,
      // btn_continuous_beat, iv_lianpai and the two zoom buttons use setOnTouchListener(null).
      // Clearing the wrong kind would leave the original listener in place.
      ivScreenView.setOnClickListener(null);
      ivScreenView = null;
      btnLiveOrVideoView.setOnClickListener(null);
      btnLiveOrVideoView = null;
      btnDefinitionView.setOnClickListener(null);
      btnDefinitionView = null;
      screenLiveBottomView.setOnClickListener(null);
      screenLiveBottomView = null;
      ivUpView.setOnTouchListener(null);
      ivUpView = null;
      ivDownView.setOnTouchListener(null);
      ivDownView = null;
      ivLeftView.setOnTouchListener(null);
      ivLeftView = null;
      ivRightView.setOnTouchListener(null);
      ivRightView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      btnScreenCapView.setOnClickListener(null);
      btnScreenCapView = null;
      btnSnapView.setOnClickListener(null);
      btnSnapView = null;
      btnContinuousBeatView.setOnTouchListener(null);
      btnContinuousBeatView = null;
      btnJumpTimeChangeView.setOnClickListener(null);
      btnJumpTimeChangeView = null;
      ivZhuapaiView.setOnClickListener(null);
      ivZhuapaiView = null;
      ivLianpaiView.setOnTouchListener(null);
      ivLianpaiView = null;
      ivLupinView.setOnClickListener(null);
      ivLupinView = null;
      ivJumpTimeView.setOnClickListener(null);
      ivJumpTimeView = null;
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

      // Marks the unbinder as spent; this is the value the null check at the start of unbind
      // tests.
      this.target = null;
    }
  }
}
