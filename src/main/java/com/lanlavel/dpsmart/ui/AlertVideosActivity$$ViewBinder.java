/*
 * Connects the widgets of the alert-videos screen to fields of an AlertVideosActivity, routes
 * their clicks and touches back to it, and later undoes both. bind only creates an InnerUnbinder,
 * and that constructor does every lookup in one pass. Each layout id is resolved through the
 * Finder against the given source and cast to the type of the activity field it fills. Interactive
 * widgets also get a listener that forwards to the activity's onViewClicked or onTouch. The
 * unbinder keeps its own reference to every view that got a listener, so unbind can clear the
 * activity's fields, detach those listeners and drop the activity, and it can do so only once.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.view.MyJzvdStd;
import com.hdl.ruler.RulerView;
import com.xm.view.MyDirection;

/**
 * Holds no state of its own, so one instance can bind any number of AlertVideosActivity targets
 * (or subclasses), each through its own unbinder.
 */
public class AlertVideosActivity$$ViewBinder<T extends AlertVideosActivity> implements ViewBinder<T> {
  /**
   * Binding happens eagerly inside the InnerUnbinder constructor. If a required view is missing or
   * has the wrong class, the exception escapes from here and no unbinder is returned, while the
   * target fields assigned before the failing lookup stay set. The caller must keep the returned
   * Unbinder, because it is the only handle that can release these bindings.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns one binding session: the target plus the views that received listeners. It is protected
   * and static, so a subclass binder can extend it, and it holds no reference to the enclosing
   * binder.
   */
  protected static class InnerUnbinder<T extends AlertVideosActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind completes; unbind treats null here as "already
     * released" and refuses to run again.
     */
    protected T target;

    /**
     * Retained for unbind so the click listener set on this view can be removed after the
     * activity's own field has been nulled. The View fields below serve the same purpose for the
     * other 25 listener-bearing views: 23 with click listeners and 2 with touch listeners.
     */
    private View ivScreenView;

    private View btnLiveOrVideoView;

    private View btnDefinitionView;

    private View btnScreenCapView;

    private View btnSnapView;

    /**
     * Holds a view that gets a touch listener rather than a click listener, so unbind clears it
     * with setOnTouchListener.
     */
    private View btnContinuousBeatView;

    private View btnJumpTimeChangeView;

    private View ivZhuapaiView;

    /**
     * Also carries a touch listener, not a click listener, and is cleared accordingly in unbind.
     */
    private View ivLianpaiView;

    private View ivLupinView;

    private View ivJumpTimeView;

    private View monthRelaView;

    private View timeRelaView;

    private View viewBlackView;

    private View alarmViewBlackView;

    private View relAlarmCauseView;

    private View relTimeCancelView;

    private View relTimeConfirmView;

    private View relPlayOrPauseView;

    private View albumView;

    private View btnCommitView;

    private View btnForwardView;

    private View ivBackIconView;

    private View btnChoiseTimeView;

    /**
     * This and the next field are the only references to their views: no activity field is filled
     * for them, so unbind can reach them through nothing else.
     */
    private View relChoiceVideoView;

    private View relChoiceLiveView;

    /**
     * The quoted description strings name the activity field and/or handler; the library puts them
     * into its error message when an id is not found or the view cannot be cast.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType looks up and casts in one step; it is used for every field that
      // needs no listener.
      target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
      // The field name differs from the layout id (pbLarge), so renaming either one means keeping
      // this mapping in step.
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pbLarge, "field 'mProgressBar'", ProgressBar.class);
      // Scratch variable reused for each view that both fills a field and receives a listener;
      // each value is copied into a retained field before the variable is reassigned.
      View view;
      // Lookup and cast are split here because the raw View is also needed for the listener and
      // the retained field. castView infers its target type from the activity field being
      // assigned.
      view = finder.findRequiredView(source, R.id.iv_screen, "field 'iv_screen' and method 'onViewClicked'");
      target.iv_screen = finder.castView(view, R.id.iv_screen, "field 'iv_screen'");
      // Kept separately because unbind clears target.iv_screen before it detaches listeners, and
      // it still needs this view at that point.
      ivScreenView = view;
      // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
      // still being handled. Its enabled flag is shared by all such listeners and re-armed on the
      // next main-thread post, so two quick taps on any of these views reach onViewClicked only
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every clickable view here funnels into the same onViewClicked, so p0 is the only thing
          // the activity can use to tell which widget fired.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_live_or_video, "field 'btn_live_or_video' and method 'onViewClicked'");
      target.btn_live_or_video = finder.castView(view, R.id.btn_live_or_video, "field 'btn_live_or_video'");
      btnLiveOrVideoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_definition, "field 'btn_definition' and method 'onViewClicked'");
      target.btn_definition = finder.castView(view, R.id.btn_definition, "field 'btn_definition'");
      btnDefinitionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The layout id iv_screen_full_or_small maps to the field getIv_screen_fos; this view gets
      // no listener.
      target.getIv_screen_fos = finder.findRequiredViewAsType(source, R.id.iv_screen_full_or_small, "field 'getIv_screen_fos'", ImageView.class);
      target.screen_live_top = finder.findRequiredViewAsType(source, R.id.screen_live_top, "field 'screen_live_top'", RelativeLayout.class);
      target.screen_live_left = finder.findRequiredViewAsType(source, R.id.screen_live_left, "field 'screen_live_left'", RelativeLayout.class);
      target.tv_device_name = finder.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
      target.tv_city_address = finder.findRequiredViewAsType(source, R.id.tv_city_address, "field 'tv_city_address'", TextView.class);
      target.screen_live_bottom = finder.findRequiredViewAsType(source, R.id.screen_live_bottom, "field 'screen_live_bottom'", RelativeLayout.class);
      target.screen_live_right = finder.findRequiredViewAsType(source, R.id.screen_live_right, "field 'screen_live_right'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.btn_screen_cap, "field 'btn_screen_cap' and method 'onViewClicked'");
      target.btn_screen_cap = finder.castView(view, R.id.btn_screen_cap, "field 'btn_screen_cap'");
      btnScreenCapView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_snap, "field 'btn_snap' and method 'onViewClicked'");
      target.btn_snap = finder.castView(view, R.id.btn_snap, "field 'btn_snap'");
      btnSnapView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Routed to onTouch instead of onViewClicked. A plain OnTouchListener has no debouncing and
      // receives every MotionEvent for the view (down, move, up, cancel), not a single completed
      // click.
      view = finder.findRequiredView(source, R.id.btn_continuous_beat, "field 'btn_continuous_beat' and method 'onTouch'");
      target.btn_continuous_beat = finder.castView(view, R.id.btn_continuous_beat, "field 'btn_continuous_beat'");
      btnContinuousBeatView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View p0, MotionEvent p1) {
          // The activity's boolean is returned unchanged. Returning true consumes the event, so
          // whether the view's own press and click handling still runs depends entirely on the
          // activity's onTouch.
          return target.onTouch(p0, p1);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_jump_time_change, "field 'btn_jump_time_change' and method 'onViewClicked'");
      target.btn_jump_time_change = finder.castView(view, R.id.btn_jump_time_change, "field 'btn_jump_time_change'");
      btnJumpTimeChangeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_zhuapai, "field 'iv_zhuapai' and method 'onViewClicked'");
      target.iv_zhuapai = finder.castView(view, R.id.iv_zhuapai, "field 'iv_zhuapai'");
      ivZhuapaiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // This is the second touch-routed view, and it shares onTouch with btn_continuous_beat, so
      // the handler must branch on p0 to know which one is pressed.
      view = finder.findRequiredView(source, R.id.iv_lianpai, "field 'iv_lianpai' and method 'onTouch'");
      target.iv_lianpai = finder.castView(view, R.id.iv_lianpai, "field 'iv_lianpai'");
      ivLianpaiView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View p0, MotionEvent p1) {
          return target.onTouch(p0, p1);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_lupin, "field 'iv_lupin' and method 'onViewClicked'");
      target.iv_lupin = finder.castView(view, R.id.iv_lupin, "field 'iv_lupin'");
      ivLupinView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Only iv_lupin receives clicks; iv_lupin_icon is bound as a plain ImageView with no
      // listener.
      target.iv_lupin_icon = finder.findRequiredViewAsType(source, R.id.iv_lupin_icon, "field 'iv_lupin_icon'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_jump_time, "field 'iv_jump_time' and method 'onViewClicked'");
      target.iv_jump_time = finder.castView(view, R.id.iv_jump_time, "field 'iv_jump_time'");
      ivJumpTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.lin_dialog_type = finder.findRequiredViewAsType(source, R.id.lin_dialog_type, "field 'lin_dialog_type'", LinearLayout.class);
      target.lin_dialog_video = finder.findRequiredViewAsType(source, R.id.lin_dialog_video, "field 'lin_dialog_video'", LinearLayout.class);
      target.monthText = finder.findRequiredViewAsType(source, R.id.monthText, "field 'monthText'", TextView.class);
      // monthRela and timeRela are clickable containers, while monthText, timeImage and timeText
      // inside the same area are bound without listeners.
      view = finder.findRequiredView(source, R.id.monthRela, "field 'monthRela' and method 'onViewClicked'");
      target.monthRela = finder.castView(view, R.id.monthRela, "field 'monthRela'");
      monthRelaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.timeImage = finder.findRequiredViewAsType(source, R.id.timeImage, "field 'timeImage'", ImageView.class);
      target.timeText = finder.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
      view = finder.findRequiredView(source, R.id.timeRela, "field 'timeRela' and method 'onViewClicked'");
      target.timeRela = finder.castView(view, R.id.timeRela, "field 'timeRela'");
      timeRelaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rel_bottom_dialog = finder.findRequiredViewAsType(source, R.id.rel_bottom_dialog, "field 'rel_bottom_dialog'", LinearLayout.class);
      target.rel_alarm_cause_dialog = finder.findRequiredViewAsType(source, R.id.rel_alarm_cause_dialog, "field 'rel_alarm_cause_dialog'", LinearLayout.class);
      // The layout id vp_calendar maps to mViewPager; any adapter or page listener has to be
      // attached by the activity.
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_calendar, "field 'mViewPager'", ViewPager.class);
      // The activity field view_black is typed as a plain View, so the found view is assigned
      // directly without castView; alarm_view_black below is handled the same way.
      view = finder.findRequiredView(source, R.id.view_black, "field 'view_black' and method 'onViewClicked'");
      target.view_black = view;
      viewBlackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.alarm_view_black, "field 'alarm_view_black' and method 'onViewClicked'");
      target.alarm_view_black = view;
      alarmViewBlackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_alarm_cause, "field 'rel_alarm_cause' and method 'onViewClicked'");
      target.rel_alarm_cause = finder.castView(view, R.id.rel_alarm_cause, "field 'rel_alarm_cause'");
      relAlarmCauseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rel_month = finder.findRequiredViewAsType(source, R.id.rel_month, "field 'rel_month'", RelativeLayout.class);
      target.rel_time = finder.findRequiredViewAsType(source, R.id.rel_time, "field 'rel_time'", RelativeLayout.class);
      // The fields list1 and list2 come from the ids video_dialog_time_listview1 and
      // video_dialog_time_listview2; neither gets an item listener here.
      target.list1 = finder.findRequiredViewAsType(source, R.id.video_dialog_time_listview1, "field 'list1'", ListView.class);
      target.list2 = finder.findRequiredViewAsType(source, R.id.video_dialog_time_listview2, "field 'list2'", ListView.class);
      target.alarm_cause_listview = finder.findRequiredViewAsType(source, R.id.alarm_cause_listview, "field 'alarm_cause_listview'", ListView.class);
      // The long ids ending in time_cancel and time_confirm map onto the shorter fields
      // rel_time_cancel and rel_time_confirm, and the description text uses the field names.
      view = finder.findRequiredView(source, R.id.rel_alert_video_bottom_dialog_time_cancel, "field 'rel_time_cancel' and method 'onViewClicked'");
      target.rel_time_cancel = finder.castView(view, R.id.rel_alert_video_bottom_dialog_time_cancel, "field 'rel_time_cancel'");
      relTimeCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_alert_video_bottom_dialog_time_confirm, "field 'rel_time_confirm' and method 'onViewClicked'");
      target.rel_time_confirm = finder.castView(view, R.id.rel_alert_video_bottom_dialog_time_confirm, "field 'rel_time_confirm'");
      relTimeConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The layout id timeline maps to mSeekBar. No listener is attached here, so any seek-change
      // handling must be registered by the activity itself.
      target.mSeekBar = finder.findRequiredViewAsType(source, R.id.timeline, "field 'mSeekBar'", SeekBar.class);
      // The clickable view comes from alert_video_iv_play_or_pause and fills rel_play_or_pause. It
      // is separate from iv_play_or_pause bound just below, which gets no listener.
      view = finder.findRequiredView(source, R.id.alert_video_iv_play_or_pause, "field 'rel_play_or_pause' and method 'onViewClicked'");
      target.rel_play_or_pause = finder.castView(view, R.id.alert_video_iv_play_or_pause, "field 'rel_play_or_pause'");
      relPlayOrPauseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.iv_play_or_pause = finder.findRequiredViewAsType(source, R.id.iv_play_or_pause, "field 'iv_play_or_pause'", ImageView.class);
      target.recyclerView_UnHandleList = finder.findRequiredViewAsType(source, R.id.recyclerView_UnHandleList, "field 'recyclerView_UnHandleList'", RecyclerView.class);
      // The layout id main_rela_album maps to the field album; lin_rela_album later is a different
      // view with no listener.
      view = finder.findRequiredView(source, R.id.main_rela_album, "field 'album' and method 'onViewClicked'");
      target.album = finder.castView(view, R.id.main_rela_album, "field 'album'");
      albumView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.timer = finder.findRequiredViewAsType(source, R.id.timer, "field 'timer'", Chronometer.class);
      target.counter = finder.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
      target.rel_timer = finder.findRequiredViewAsType(source, R.id.rel_timer, "field 'rel_timer'", RelativeLayout.class);
      // The layout id direction maps to mDirections, and the lookup fails if the layout declares a
      // class not assignable to MyDirection.
      target.mDirections = finder.findRequiredViewAsType(source, R.id.direction, "field 'mDirections'", MyDirection.class);
      target.detail_tv1 = finder.findRequiredViewAsType(source, R.id.detail_tv1, "field 'detail_tv1'", TextView.class);
      target.detail_tv2 = finder.findRequiredViewAsType(source, R.id.detail_tv2, "field 'detail_tv2'", TextView.class);
      target.detail_tv3 = finder.findRequiredViewAsType(source, R.id.detail_tv3, "field 'detail_tv3'", TextView.class);
      target.detail_tv4 = finder.findRequiredViewAsType(source, R.id.detail_tv4, "field 'detail_tv4'", TextView.class);
      target.detail_tv5 = finder.findRequiredViewAsType(source, R.id.detail_tv5, "field 'detail_tv5'", TextView.class);
      target.detail_tv6 = finder.findRequiredViewAsType(source, R.id.detail_tv6, "field 'detail_tv6'", TextView.class);
      target.lin_detail = finder.findRequiredViewAsType(source, R.id.lin_detail, "field 'lin_detail'", LinearLayout.class);
      // btn_commit and btn_forward are clickable, while the surrounding containers rel_commit,
      // rl_forward and lin_detail, and the input ed_commit, are bound without listeners.
      view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicked'");
      target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
      btnCommitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rel_commit = finder.findRequiredViewAsType(source, R.id.rel_commit, "field 'rel_commit'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.btn_forward, "field 'btn_forward' and method 'onViewClicked'");
      target.btn_forward = finder.castView(view, R.id.btn_forward, "field 'btn_forward'");
      btnForwardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ed_commit = finder.findRequiredViewAsType(source, R.id.ed_commit, "field 'ed_commit'", EditText.class);
      target.lin_detailed = finder.findRequiredViewAsType(source, R.id.lin_detailed, "field 'lin_detailed'", LinearLayout.class);
      target.detailed_tv1 = finder.findRequiredViewAsType(source, R.id.detailed_tv1, "field 'detailed_tv1'", TextView.class);
      target.detailed_tv2 = finder.findRequiredViewAsType(source, R.id.detailed_tv2, "field 'detailed_tv2'", TextView.class);
      target.detailed_tv3 = finder.findRequiredViewAsType(source, R.id.detailed_tv3, "field 'detailed_tv3'", TextView.class);
      // The layout id iv_continuous_icon maps to the shorter field iv_contin_icon.
      target.iv_contin_icon = finder.findRequiredViewAsType(source, R.id.iv_continuous_icon, "field 'iv_contin_icon'", ImageView.class);
      target.iv_screen_icon = finder.findRequiredViewAsType(source, R.id.iv_screen_icon, "field 'iv_screen_icon'", ImageView.class);
      target.scrollView_alert_video_bottom = finder.findRequiredViewAsType(source, R.id.scrollView_alert_video_bottom, "field 'scrollView_alert_video_bottom'", ScrollView.class);
      target.rel_alert_tv = finder.findRequiredViewAsType(source, R.id.rel_alert_tv, "field 'rel_alert_tv'", RelativeLayout.class);
      target.rel_alert_recyclerView = finder.findRequiredViewAsType(source, R.id.rel_alert_recyclerView, "field 'rel_alert_recyclerView'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.iv_back_icon, "field 'iv_back_icon' and method 'onViewClicked'");
      target.iv_back_icon = finder.castView(view, R.id.iv_back_icon, "field 'iv_back_icon'");
      ivBackIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tv_alert_reason = finder.findRequiredViewAsType(source, R.id.tv_alert_reason, "field 'tv_alert_reason'", TextView.class);
      target.lin_rela_album = finder.findRequiredViewAsType(source, R.id.lin_rela_album, "field 'lin_rela_album'", LinearLayout.class);
      target.rel_ruler = finder.findRequiredViewAsType(source, R.id.rel_ruler, "field 'rel_ruler'", RelativeLayout.class);
      // jz_video must be declared in the layout with a class assignable to MyJzvdStd, or this
      // lookup throws.
      target.jz_video = finder.findRequiredViewAsType(source, R.id.jz_video, "field 'jz_video'", MyJzvdStd.class);
      target.tv_choise_time = finder.findRequiredViewAsType(source, R.id.tv_choise_time, "field 'tv_choise_time'", TextView.class);
      target.ruler_view = finder.findRequiredViewAsType(source, R.id.ruler_view, "field 'ruler_view'", RulerView.class);
      view = finder.findRequiredView(source, R.id.btn_choise_time, "field 'btn_choise_time' and method 'onViewClicked'");
      target.btn_choise_time = finder.castView(view, R.id.btn_choise_time, "field 'btn_choise_time'");
      btnChoiseTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.main_rv = finder.findRequiredViewAsType(source, R.id.main_rv, "field 'main_rv'", RecyclerView.class);
      target.detail_forwarderId = finder.findRequiredViewAsType(source, R.id.detail_forwarderId, "field 'detail_forwarderId'", TextView.class);
      target.rl_forward = finder.findRequiredViewAsType(source, R.id.rl_forward, "field 'rl_forward'", RelativeLayout.class);
      target.rel_zhuapai = finder.findRequiredViewAsType(source, R.id.rel_zhuapai, "field 'rel_zhuapai'", RelativeLayout.class);
      target.rel_lianpai = finder.findRequiredViewAsType(source, R.id.rel_lianpai, "field 'rel_lianpai'", RelativeLayout.class);
      target.rel_lupin = finder.findRequiredViewAsType(source, R.id.rel_lupin, "field 'rel_lupin'", RelativeLayout.class);
      target.rel_talk_back = finder.findRequiredViewAsType(source, R.id.rel_talk_back, "field 'rel_talk_back'", RelativeLayout.class);
      target.rel_jump_time = finder.findRequiredViewAsType(source, R.id.rel_jump_time, "field 'rel_jump_time'", RelativeLayout.class);
      // This view and rel_choice_live fill no activity field, so the description names only the
      // method, and the retained field is the sole reference to the view.
      view = finder.findRequiredView(source, R.id.rel_choice_video, "method 'onViewClicked'");
      relChoiceVideoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_choice_live, "method 'onViewClicked'");
      relChoiceLiveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Releases the session in three steps: null every activity field, detach each listener, then
     * drop the target. The anonymous listeners capture target, so leaving them on views that
     * outlive the activity would keep it reachable and could call its handlers after teardown.
     */
    @Override
    public void unbind() {
      // A local copy is used because this.target is only cleared at the very end.
      T target = this.target;
      // A second call fails fast here instead of calling setOnClickListener on retained fields
      // that the first call already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this point, any code in the activity that reads these fields sees null, so it must
      // not touch views between unbind and a new bind.
      target.webView = null;
      target.mProgressBar = null;
      target.iv_screen = null;
      target.btn_live_or_video = null;
      target.btn_definition = null;
      target.getIv_screen_fos = null;
      target.screen_live_top = null;
      target.screen_live_left = null;
      target.tv_device_name = null;
      target.tv_city_address = null;
      target.screen_live_bottom = null;
      target.screen_live_right = null;
      target.btn_screen_cap = null;
      target.btn_snap = null;
      target.btn_continuous_beat = null;
      target.btn_jump_time_change = null;
      target.iv_zhuapai = null;
      target.iv_lianpai = null;
      target.iv_lupin = null;
      target.iv_lupin_icon = null;
      target.iv_jump_time = null;
      target.lin_dialog_type = null;
      target.lin_dialog_video = null;
      target.monthText = null;
      target.monthRela = null;
      target.timeImage = null;
      target.timeText = null;
      target.timeRela = null;
      target.rel_bottom_dialog = null;
      target.rel_alarm_cause_dialog = null;
      target.mViewPager = null;
      target.view_black = null;
      target.alarm_view_black = null;
      target.rel_alarm_cause = null;
      target.rel_month = null;
      target.rel_time = null;
      target.list1 = null;
      target.list2 = null;
      target.alarm_cause_listview = null;
      target.rel_time_cancel = null;
      target.rel_time_confirm = null;
      target.mSeekBar = null;
      target.rel_play_or_pause = null;
      target.iv_play_or_pause = null;
      target.recyclerView_UnHandleList = null;
      target.album = null;
      target.timer = null;
      target.counter = null;
      target.rel_timer = null;
      target.mDirections = null;
      target.detail_tv1 = null;
      target.detail_tv2 = null;
      target.detail_tv3 = null;
      target.detail_tv4 = null;
      target.detail_tv5 = null;
      target.detail_tv6 = null;
      target.lin_detail = null;
      target.btn_commit = null;
      target.rel_commit = null;
      target.btn_forward = null;
      target.ed_commit = null;
      target.lin_detailed = null;
      target.detailed_tv1 = null;
      target.detailed_tv2 = null;
      target.detailed_tv3 = null;
      target.iv_contin_icon = null;
      target.iv_screen_icon = null;
      target.scrollView_alert_video_bottom = null;
      target.rel_alert_tv = null;
      target.rel_alert_recyclerView = null;
      target.iv_back_icon = null;
      target.tv_alert_reason = null;
      target.lin_rela_album = null;
      target.rel_ruler = null;
      target.jz_video = null;
      target.tv_choise_time = null;
      target.ruler_view = null;
      target.btn_choise_time = null;
      target.main_rv = null;
      target.detail_forwarderId = null;
      target.rl_forward = null;
      target.rel_zhuapai = null;
      target.rel_lianpai = null;
      target.rel_lupin = null;
      target.rel_talk_back = null;
      target.rel_jump_time = null;

      // The retained fields are used instead of the activity's fields, which were just cleared.
      // Two of these views (rel_choice_video and rel_choice_live) never had activity fields at
      // all.
      ivScreenView.setOnClickListener(null);
      ivScreenView = null;
      btnLiveOrVideoView.setOnClickListener(null);
      btnLiveOrVideoView = null;
      btnDefinitionView.setOnClickListener(null);
      btnDefinitionView = null;
      btnScreenCapView.setOnClickListener(null);
      btnScreenCapView = null;
      btnSnapView.setOnClickListener(null);
      btnSnapView = null;
      // Touch-routed views are cleared with setOnTouchListener, because passing null to
      // setOnClickListener would leave the touch listener and its captured target in place.
      btnContinuousBeatView.setOnTouchListener(null);
      btnContinuousBeatView = null;
      btnJumpTimeChangeView.setOnClickListener(null);
      btnJumpTimeChangeView = null;
      ivZhuapaiView.setOnClickListener(null);
      ivZhuapaiView = null;
      // iv_lianpai is the other touch-routed view and needs the same setOnTouchListener(null)
      // call.
      ivLianpaiView.setOnTouchListener(null);
      ivLianpaiView = null;
      ivLupinView.setOnClickListener(null);
      ivLupinView = null;
      ivJumpTimeView.setOnClickListener(null);
      ivJumpTimeView = null;
      monthRelaView.setOnClickListener(null);
      monthRelaView = null;
      timeRelaView.setOnClickListener(null);
      timeRelaView = null;
      viewBlackView.setOnClickListener(null);
      viewBlackView = null;
      alarmViewBlackView.setOnClickListener(null);
      alarmViewBlackView = null;
      relAlarmCauseView.setOnClickListener(null);
      relAlarmCauseView = null;
      relTimeCancelView.setOnClickListener(null);
      relTimeCancelView = null;
      relTimeConfirmView.setOnClickListener(null);
      relTimeConfirmView = null;
      relPlayOrPauseView.setOnClickListener(null);
      relPlayOrPauseView = null;
      albumView.setOnClickListener(null);
      albumView = null;
      btnCommitView.setOnClickListener(null);
      btnCommitView = null;
      btnForwardView.setOnClickListener(null);
      btnForwardView = null;
      ivBackIconView.setOnClickListener(null);
      ivBackIconView = null;
      btnChoiseTimeView.setOnClickListener(null);
      btnChoiseTimeView = null;
      // These two views are reachable only through their retained fields, so this is the only
      // place their listeners can be removed.
      relChoiceVideoView.setOnClickListener(null);
      relChoiceVideoView = null;
      relChoiceLiveView.setOnClickListener(null);
      relChoiceLiveView = null;

      // Cleared last, so the object counts as unbound only after all of the steps above have run;
      // the null check at the top depends on this.
      this.target = null;
    }
  }
}
