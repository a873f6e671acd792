/*
 * Connects the activity's annotated view fields and its two handler methods to the inflated
 * layout. bind hands off to InnerUnbinder, whose constructor looks up each required id in the
 * source, casts it to the field's declared type, stores it on the target and, for ids routed to
 * onViewClicked or onTouch, installs a listener that forwards to the target. Every view that gets
 * a listener is also kept in a private field, so unbind can detach those listeners, null every
 * target field and then refuse a second call. The constructor must therefore run once before any
 * handler can fire, and unbind at most once after it.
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
 * T is bounded by the activity type, so the generated writes compile against its package-private
 * fields; a subclass of DiagramVideosActivity can be passed as well and gets the same lookups.
 */
public class DiagramVideosActivity$$ViewBinder<T extends com.lanlavel.dpsmart.ui.DiagramVideosActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // bind does no lookups itself; the InnerUnbinder constructor does them all before returning,
    // so when the caller gets the Unbinder every required view has been found and every listener
    // installed, or an exception has stopped the whole bind.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Besides the target it keeps one View per listener-bearing id; unbind uses these to detach
   * listeners, and for rel_choice_video and rel_choice_live they are the only references, because
   * the target has no field for those two views.
   */
  protected static class InnerUnbinder<T extends com.lanlavel.dpsmart.ui.DiagramVideosActivity> implements Unbinder {
    /**
     * Non-null from construction until the end of unbind; the null check at the top of unbind
     * relies on this field being cleared last.
     */
    protected T target;

    /**
     * Holds the iv_screen view between the constructor and unbind, which removes its click
     * listener and then clears this field; every other view field below plays the same role for
     * the view assigned to it in the constructor.
     */
    private View view2131297182;

    private View view2131296424;

    private View view2131296408;

    private View view2131296437;

    private View view2131296442;

    /**
     * Holds btn_continuous_beat, which carries a touch listener rather than a click listener, so
     * unbind clears it with setOnTouchListener(null).
     */
    private View view2131296404;

    private View view2131296420;

    private View view2131297230;

    /**
     * Holds iv_lianpai; like btn_continuous_beat it is a touch view and is detached with
     * setOnTouchListener(null).
     */
    private View view2131297141;

    private View view2131297145;

    private View view2131297139;

    private View view2131297371;

    private View view2131298050;

    /**
     * Holds view_black, the dimmed backdrop, whose target field is a plain View.
     */
    private View view2131298539;

    private View view2131296309;

    private View view2131297676;

    private View view2131297677;

    private View view2131296318;

    private View view2131297342;

    private View view2131297053;

    private View view2131296431;

    /**
     * Holds rel_choice_video; the target has no field for this view, so this reference is the only
     * way unbind can reach it to remove its click listener.
     */
    private View view2131297704;

    /**
     * Holds rel_choice_live, bound for its click listener only and with no target field, exactly
     * like rel_choice_video.
     */
    private View view2131297702;

    /**
     * Runs every lookup in source order. Each findRequired call fails when its id cannot be found
     * in source, and the quoted description text names the missing field or method in that
     * failure, so a layout lacking any of these ids stops binding at the first missing one and
     * leaves later fields unassigned.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      // The target is stored first; the anonymous listeners below capture the constructor
      // parameter target, which stays fixed for each listener's lifetime.
      this.target = target;

      // Scratch variable reused by every block that needs one view instance for the field, the
      // stored reference and the listener; each block assigns it before reading it.
      View view;
      // findRequiredViewAsType combines lookup and cast and is used for each view that only needs
      // a field, such as the WebView and its ProgressBar.
      target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pbLarge, "field 'mProgressBar'", ProgressBar.class);
      // Listener-bearing views are first looked up untyped so one instance can be cast into the
      // field, remembered in view2131297182 and given the listener; that is why the description
      // names both the field and the method.
      view = finder.findRequiredView(source, R.id.iv_screen, "field 'iv_screen' and method 'onViewClicked'");
      // castView checks the found view against the field type, ImageView here, so a layout element
      // of the wrong type is reported at bind time.
      target.iv_screen = finder.castView(view, R.id.iv_screen, "field 'iv_screen'");
      view2131297182 = view;
      // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
      // still waiting to be re-enabled on the main thread, so two quick taps, even on two
      // different bound views, reach onViewClicked once; for iv_screen that call toggles between
      // full and small screen.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_live_or_video, "field 'btn_live_or_video' and method 'onViewClicked'");
      target.btn_live_or_video = finder.castView(view, R.id.btn_live_or_video, "field 'btn_live_or_video'");
      view2131296424 = view;
      // Forwards to onViewClicked, where btn_live_or_video opens lin_dialog_video or, when isLive
      // is already set, closes both selector panels.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_definition, "field 'btn_definition' and method 'onViewClicked'");
      target.btn_definition = finder.castView(view, R.id.btn_definition, "field 'btn_definition'");
      view2131296408 = view;
      // btn_definition toggles lin_dialog_type the same way, keyed on isBiaoqing.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The field name getIv_screen_fos differs from its id iv_screen_full_or_small; only the id
      // has to match the layout, and onConfigurationChanged swaps this image's icon.
      target.getIv_screen_fos = finder.findRequiredViewAsType(source, R.id.iv_screen_full_or_small, "field 'getIv_screen_fos'", ImageView.class);
      target.screen_live_top = finder.findRequiredViewAsType(source, R.id.screen_live_top, "field 'screen_live_top'", RelativeLayout.class);
      target.screen_live_left = finder.findRequiredViewAsType(source, R.id.screen_live_left, "field 'screen_live_left'", RelativeLayout.class);
      target.tv_device_name = finder.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
      target.screen_live_bottom = finder.findRequiredViewAsType(source, R.id.screen_live_bottom, "field 'screen_live_bottom'", RelativeLayout.class);
      target.screen_live_right = finder.findRequiredViewAsType(source, R.id.screen_live_right, "field 'screen_live_right'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.btn_screen_cap, "field 'btn_screen_cap' and method 'onViewClicked'");
      target.btn_screen_cap = finder.castView(view, R.id.btn_screen_cap, "field 'btn_screen_cap'");
      view2131296437 = view;
      // btn_screen_cap shares onViewClicked's recording toggle with iv_lupin, so both flip the
      // same isLupin flag and the same Chronometer.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_snap, "field 'btn_snap' and method 'onViewClicked'");
      target.btn_snap = finder.castView(view, R.id.btn_snap, "field 'btn_snap'");
      view2131296442 = view;
      // btn_snap requests a snapshot, choosing snapshot or pbSnapshot by the current pbSessionId.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_continuous_beat, "field 'btn_continuous_beat' and method 'onTouch'");
      target.btn_continuous_beat = finder.castView(view, R.id.btn_continuous_beat, "field 'btn_continuous_beat'");
      view2131296404 = view;
      // Touch listeners are not debounced: every MotionEvent goes to target.onTouch, and its
      // return value decides whether the view consumes the event; the activity returns true for
      // all of them.
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View p0, MotionEvent p1) {
          return target.onTouch(p0, p1);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_jump_time_change, "field 'btn_jump_time_change' and method 'onViewClicked'");
      target.btn_jump_time_change = finder.castView(view, R.id.btn_jump_time_change, "field 'btn_jump_time_change'");
      view2131296420 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_zhuapai, "field 'iv_zhuapai' and method 'onViewClicked'");
      target.iv_zhuapai = finder.castView(view, R.id.iv_zhuapai, "field 'iv_zhuapai'");
      view2131297230 = view;
      // iv_zhuapai takes the same snapshot branch as btn_snap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_lianpai, "field 'iv_lianpai' and method 'onTouch'");
      target.iv_lianpai = finder.castView(view, R.id.iv_lianpai, "field 'iv_lianpai'");
      view2131297141 = view;
      // iv_lianpai gets the same press-and-release handling as btn_continuous_beat: ACTION_DOWN
      // shows the counter, ACTION_UP posts message 8 to hide it.
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View p0, MotionEvent p1) {
          return target.onTouch(p0, p1);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_lupin, "field 'iv_lupin' and method 'onViewClicked'");
      target.iv_lupin = finder.castView(view, R.id.iv_lupin, "field 'iv_lupin'");
      view2131297145 = view;
      // iv_lupin starts or stops the recording Chronometer.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.iv_lupin_icon = finder.findRequiredViewAsType(source, R.id.iv_lupin_icon, "field 'iv_lupin_icon'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_jump_time, "field 'iv_jump_time' and method 'onViewClicked'");
      target.iv_jump_time = finder.castView(view, R.id.iv_jump_time, "field 'iv_jump_time'");
      view2131297139 = view;
      // iv_jump_time switches between playback mode with the time ruler and live mode with the
      // album strip.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.lin_dialog_type = finder.findRequiredViewAsType(source, R.id.lin_dialog_type, "field 'lin_dialog_type'", LinearLayout.class);
      target.lin_dialog_video = finder.findRequiredViewAsType(source, R.id.lin_dialog_video, "field 'lin_dialog_video'", LinearLayout.class);
      target.monthText = finder.findRequiredViewAsType(source, R.id.monthText, "field 'monthText'", TextView.class);
      view = finder.findRequiredView(source, R.id.monthRela, "field 'monthRela' and method 'onViewClicked'");
      target.monthRela = finder.castView(view, R.id.monthRela, "field 'monthRela'");
      view2131297371 = view;
      // monthRela selects the month tab of the bottom dialog.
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
      view2131298050 = view;
      // timeRela selects the time tab of the bottom dialog.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rel_bottom_dialog = finder.findRequiredViewAsType(source, R.id.rel_bottom_dialog, "field 'rel_bottom_dialog'", LinearLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_calendar, "field 'mViewPager'", ViewPager.class);
      // view_black and alarm_view_black are declared as plain View on the target, so the found
      // view is assigned directly with no castView step.
      view = finder.findRequiredView(source, R.id.view_black, "field 'view_black' and method 'onViewClicked'");
      target.view_black = view;
      view2131298539 = view;
      // A tap on the backdrop closes the bottom dialog through cancelOn.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.alarm_view_black, "field 'alarm_view_black' and method 'onViewClicked'");
      target.alarm_view_black = view;
      view2131296309 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rel_month = finder.findRequiredViewAsType(source, R.id.rel_month, "field 'rel_month'", RelativeLayout.class);
      target.rel_time = finder.findRequiredViewAsType(source, R.id.rel_time, "field 'rel_time'", RelativeLayout.class);
      target.list1 = finder.findRequiredViewAsType(source, R.id.video_dialog_time_listview1, "field 'list1'", ListView.class);
      target.list2 = finder.findRequiredViewAsType(source, R.id.video_dialog_time_listview2, "field 'list2'", ListView.class);
      target.alarm_cause_listview = finder.findRequiredViewAsType(source, R.id.alarm_cause_listview, "field 'alarm_cause_listview'", ListView.class);
      view = finder.findRequiredView(source, R.id.rel_alert_video_bottom_dialog_time_cancel, "field 'rel_time_cancel' and method 'onViewClicked'");
      target.rel_time_cancel = finder.castView(view, R.id.rel_alert_video_bottom_dialog_time_cancel, "field 'rel_time_cancel'");
      view2131297676 = view;
      // Cancel and, below, confirm both only close the dialog through cancelOn; neither reads the
      // chosen date or time.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_alert_video_bottom_dialog_time_confirm, "field 'rel_time_confirm' and method 'onViewClicked'");
      target.rel_time_confirm = finder.castView(view, R.id.rel_alert_video_bottom_dialog_time_confirm, "field 'rel_time_confirm'");
      view2131297677 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mSeekBar = finder.findRequiredViewAsType(source, R.id.timeline, "field 'mSeekBar'", SeekBar.class);
      // The field rel_play_or_pause is bound to id alert_video_iv_play_or_pause; its click flips
      // the play/pause icon through onPlayOrStop.
      view = finder.findRequiredView(source, R.id.alert_video_iv_play_or_pause, "field 'rel_play_or_pause' and method 'onViewClicked'");
      target.rel_play_or_pause = finder.castView(view, R.id.alert_video_iv_play_or_pause, "field 'rel_play_or_pause'");
      view2131296318 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.iv_play_or_pause = finder.findRequiredViewAsType(source, R.id.iv_play_or_pause, "field 'iv_play_or_pause'", ImageView.class);
      target.main_rv = finder.findRequiredViewAsType(source, R.id.main_rv, "field 'main_rv'", RecyclerView.class);
      // main_rela_album is stored in the target field album.
      view = finder.findRequiredView(source, R.id.main_rela_album, "field 'album' and method 'onViewClicked'");
      target.album = finder.castView(view, R.id.main_rela_album, "field 'album'");
      view2131297342 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.timer = finder.findRequiredViewAsType(source, R.id.timer, "field 'timer'", Chronometer.class);
      target.counter = finder.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
      target.rel_timer = finder.findRequiredViewAsType(source, R.id.rel_timer, "field 'rel_timer'", RelativeLayout.class);
      target.mDirections = finder.findRequiredViewAsType(source, R.id.direction, "field 'mDirections'", MyDirection.class);
      target.detail_tv1 = finder.findRequiredViewAsType(source, R.id.detail_tv1, "field 'detail_tv1'", TextView.class);
      target.detail_tv2 = finder.findRequiredViewAsType(source, R.id.detail_tv2, "field 'detail_tv2'", TextView.class);
      target.detail_tv3 = finder.findRequiredViewAsType(source, R.id.detail_tv3, "field 'detail_tv3'", TextView.class);
      target.detail_tv4 = finder.findRequiredViewAsType(source, R.id.detail_tv4, "field 'detail_tv4'", TextView.class);
      target.detail_tv5 = finder.findRequiredViewAsType(source, R.id.detail_tv5, "field 'detail_tv5'", TextView.class);
      target.detail_tv6 = finder.findRequiredViewAsType(source, R.id.detail_tv6, "field 'detail_tv6'", TextView.class);
      target.iv_screen_icon = finder.findRequiredViewAsType(source, R.id.iv_screen_icon, "field 'iv_screen_icon'", ImageView.class);
      target.scrollView_alert_video_bottom = finder.findRequiredViewAsType(source, R.id.scrollView_alert_video_bottom, "field 'scrollView_alert_video_bottom'", ScrollView.class);
      target.rel_alert_tv = finder.findRequiredViewAsType(source, R.id.rel_alert_tv, "field 'rel_alert_tv'", RelativeLayout.class);
      target.rel_alert_recyclerView = finder.findRequiredViewAsType(source, R.id.rel_alert_recyclerView, "field 'rel_alert_recyclerView'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.iv_back_icon, "field 'iv_back_icon' and method 'onViewClicked'");
      target.iv_back_icon = finder.castView(view, R.id.iv_back_icon, "field 'iv_back_icon'");
      view2131297053 = view;
      // iv_back_icon leaves full screen when isFullScreen is set and otherwise finishes the
      // activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.lin_rela_album = finder.findRequiredViewAsType(source, R.id.lin_rela_album, "field 'lin_rela_album'", LinearLayout.class);
      target.rel_ruler = finder.findRequiredViewAsType(source, R.id.rel_ruler, "field 'rel_ruler'", RelativeLayout.class);
      target.jz_video = finder.findRequiredViewAsType(source, R.id.jz_video, "field 'jz_video'", MyJzvdStd.class);
      target.tv_choise_time = finder.findRequiredViewAsType(source, R.id.tv_choise_time, "field 'tv_choise_time'", TextView.class);
      target.ruler_view = finder.findRequiredViewAsType(source, R.id.ruler_view, "field 'ruler_view'", RulerView.class);
      target.tv_jump_icon = finder.findRequiredViewAsType(source, R.id.tv_jump_icon, "field 'tv_jump_icon'", TextView.class);
      target.iv_jump_icon = finder.findRequiredViewAsType(source, R.id.iv_jump_icon, "field 'iv_jump_icon'", ImageView.class);
      view = finder.findRequiredView(source, R.id.btn_patrol_create_event, "field 'btn_patrol_create_event' and method 'onViewClicked'");
      target.btn_patrol_create_event = finder.castView(view, R.id.btn_patrol_create_event, "field 'btn_patrol_create_event'");
      view2131296431 = view;
      // btn_patrol_create_event starts CreateEventActivity with the token and store extras.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rel_zhuapai = finder.findRequiredViewAsType(source, R.id.rel_zhuapai, "field 'rel_zhuapai'", RelativeLayout.class);
      target.rel_lianpai = finder.findRequiredViewAsType(source, R.id.rel_lianpai, "field 'rel_lianpai'", RelativeLayout.class);
      target.rel_lupin = finder.findRequiredViewAsType(source, R.id.rel_lupin, "field 'rel_lupin'", RelativeLayout.class);
      target.rel_talk_back = finder.findRequiredViewAsType(source, R.id.rel_talk_back, "field 'rel_talk_back'", RelativeLayout.class);
      target.rel_jump_time = finder.findRequiredViewAsType(source, R.id.rel_jump_time, "field 'rel_jump_time'", RelativeLayout.class);
      // The description names only the method because the target has no field for
      // rel_choice_video, so there is no castView call and the view is kept only in
      // view2131297704.
      view = finder.findRequiredView(source, R.id.rel_choice_video, "method 'onViewClicked'");
      view2131297704 = view;
      // A click slides the bottom date and time dialog in through onPull.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // rel_choice_live is bound the same way, listener only, with no target field.
      view = finder.findRequiredView(source, R.id.rel_choice_live, "method 'onViewClicked'");
      view2131297702 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Reverses the constructor: clears every target field, detaches each stored listener, then
     * drops the target, which makes any later call fail.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind hits this check because the last statement sets target to null; it reports
      // the misuse instead of failing on the already-cleared view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing these releases the activity's references to its views; after this, activity code
      // that reads a bound field sees null.
      target.webView = null;
      target.mProgressBar = null;
      target.iv_screen = null;
      target.btn_live_or_video = null;
      target.btn_definition = null;
      target.getIv_screen_fos = null;
      target.screen_live_top = null;
      target.screen_live_left = null;
      target.tv_device_name = null;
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
      target.mViewPager = null;
      target.view_black = null;
      target.alarm_view_black = null;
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
      target.main_rv = null;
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
      target.iv_screen_icon = null;
      target.scrollView_alert_video_bottom = null;
      target.rel_alert_tv = null;
      target.rel_alert_recyclerView = null;
      target.iv_back_icon = null;
      target.lin_rela_album = null;
      target.rel_ruler = null;
      target.jz_video = null;
      target.tv_choise_time = null;
      target.ruler_view = null;
      target.tv_jump_icon = null;
      target.iv_jump_icon = null;
      target.btn_patrol_create_event = null;
      target.rel_zhuapai = null;
      target.rel_lianpai = null;
      target.rel_lupin = null;
      target.rel_talk_back = null;
      target.rel_jump_time = null;

      // Each stored view gets back a null listener of the kind it was given, click or touch, which
      // also releases the anonymous listener and the target it captured; the stored field is then
      // nulled.
      view2131297182.setOnClickListener(null);
      view2131297182 = null;
      view2131296424.setOnClickListener(null);
      view2131296424 = null;
      view2131296408.setOnClickListener(null);
      view2131296408 = null;
      view2131296437.setOnClickListener(null);
      view2131296437 = null;
      view2131296442.setOnClickListener(null);
      view2131296442 = null;
      // btn_continuous_beat was given a touch listener, so a touch listener is removed here, not a
      // click listener.
      view2131296404.setOnTouchListener(null);
      view2131296404 = null;
      view2131296420.setOnClickListener(null);
      view2131296420 = null;
      view2131297230.setOnClickListener(null);
      view2131297230 = null;
      // The same touch-listener removal for iv_lianpai.
      view2131297141.setOnTouchListener(null);
      view2131297141 = null;
      view2131297145.setOnClickListener(null);
      view2131297145 = null;
      view2131297139.setOnClickListener(null);
      view2131297139 = null;
      view2131297371.setOnClickListener(null);
      view2131297371 = null;
      view2131298050.setOnClickListener(null);
      view2131298050 = null;
      view2131298539.setOnClickListener(null);
      view2131298539 = null;
      view2131296309.setOnClickListener(null);
      view2131296309 = null;
      view2131297676.setOnClickListener(null);
      view2131297676 = null;
      view2131297677.setOnClickListener(null);
      view2131297677 = null;
      view2131296318.setOnClickListener(null);
      view2131296318 = null;
      view2131297342.setOnClickListener(null);
      view2131297342 = null;
      view2131297053.setOnClickListener(null);
      view2131297053 = null;
      view2131296431.setOnClickListener(null);
      view2131296431 = null;
      view2131297704.setOnClickListener(null);
      view2131297704 = null;
      view2131297702.setOnClickListener(null);
      view2131297702 = null;

      // Marks the unbinder as spent for the check at the top of unbind.
      this.target = null;
    }
  }
}
