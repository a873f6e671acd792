/*
 * Binds the views of an AlertVideoActivity layout to the target's fields and routes their click
 * and touch events back to it, using ButterKnife's Finder. bind hands everything to an
 * InnerUnbinder, whose constructor does all lookups in one pass. Each required view is found,
 * type-checked and written into a target field, and 32 of them also get a listener that forwards
 * to target.onViewClicked or target.onTouch. The unbinder keeps its own reference to each view
 * that got a listener, so unbind can remove those listeners after it has nulled the target's
 * fields. unbind works once per unbinder; a second call throws.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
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
import com.xm.video.MySurfaceView;
import com.xm.view.MyDirection;

/**
 * The bound on T lets the unbinder write the target's fields and call its handler methods
 * directly. Those members therefore cannot be private, because this class reaches them only
 * through package access.
 */
public class AlertVideoActivity$$ViewBinder<T extends com.lanlavel.dpsmart.ui.AlertVideoActivity> implements ViewBinder<T> {
  /**
   * Holds no state of its own. Every call returns a new InnerUnbinder, and the caller must keep it
   * to call unbind later.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The diamond infers T from the target argument. All lookups run inside the constructor, so a
    // missing or mistyped view throws from this call rather than at first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Static, so it keeps no reference to the enclosing binder, only to the target it was given and
   * to the views whose listeners it must later remove.
   */
  protected static class InnerUnbinder<T extends com.lanlavel.dpsmart.ui.AlertVideoActivity> implements Unbinder {
    /**
     * Set once in the constructor and cleared as the last step of unbind; a null value marks the
     * binding as already released.
     */
    protected T target;

    /**
     * Each of these 32 fields keeps one view that receives a listener in the constructor. Each
     * pairs with exactly one assignment there and one detach in unbind. Because unbind nulls the
     * target's fields first, these copies are what let the listeners still be reached and removed.
     * A new handler needs a field here plus matching lines in both places.
     */
    private View view2131297182;

    private View view2131296424;

    private View view2131296408;

    private View view2131297219;

    private View view2131297105;

    private View view2131297140;

    private View view2131297179;

    private View view2131296437;

    private View view2131296442;

    private View view2131296404;

    private View view2131296420;

    private View view2131297230;

    private View view2131297141;

    private View view2131297145;

    private View view2131297139;

    private View view2131297699;

    private View view2131297701;

    private View view2131297702;

    private View view2131297704;

    private View view2131297371;

    private View view2131298050;

    private View view2131298539;

    private View view2131296309;

    private View view2131297669;

    private View view2131297676;

    private View view2131297677;

    private View view2131296317;

    private View view2131296316;

    private View view2131296318;

    private View view2131297342;

    private View view2131296400;

    private View view2131297053;

    /**
     * Every findRequired call throws if the view is absent or of the wrong class, and the quoted
     * description names the field and handler in the message. If that happens partway through, the
     * fields and listeners set before it stay on the target. The exception escapes before any
     * unbinder exists to call unbind on.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      // The anonymous listeners below capture the parameter target, which shadows this field.
      // Clearing this field in unbind therefore does not release their hold on the target; only
      // detaching the listeners does.
      this.target = target;

      // Reused for each view that needs both a field and a listener. It is filled by
      // findRequiredView, cast into the target field, saved into the matching view field and only
      // then given its listener, in that order every time.
      View view;
      // Views with no handler take the one-step path: findRequiredViewAsType finds and casts
      // together. Nothing is kept for unbind beyond the target field, since there is no listener
      // to remove.
      target.mySurfaceView = finder.findRequiredViewAsType(source, R.id.mySurfaceView, "field 'mySurfaceView'", MySurfaceView.class);
      // The lookup name pbLarge and the field name mProgressBar differ, as with several later
      // views. Renaming the layout entry and renaming the field are separate edits, and the
      // description string only feeds the error message.
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pbLarge, "field 'mProgressBar'", ProgressBar.class);
      // The description names both the field and onViewClicked, so a failure message shows which
      // binding needed this view.
      view = finder.findRequiredView(source, R.id.iv_screen, "field 'iv_screen' and method 'onViewClicked'");
      // castView checks the found view against ImageView and throws here if the layout uses an
      // unrelated class, instead of failing later where the field is used.
      target.iv_screen = (ImageView) finder.castView(view, R.id.iv_screen, "field 'iv_screen'");
      view2131297182 = view;
      // DebouncingOnClickListener shares one enabled flag across all such listeners. That flag is
      // set back only by a runnable posted to the main thread, so a second tap on this or any
      // other debounced view before that runnable runs is dropped before doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // All 26 click listeners here call the same onViewClicked. The view v passed through is
          // the only thing telling the target which control fired.
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_live_or_video, "field 'btn_live_or_video' and method 'onViewClicked'");
      target.btn_live_or_video = (Button) finder.castView(view, R.id.btn_live_or_video, "field 'btn_live_or_video'");
      view2131296424 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_definition, "field 'btn_definition' and method 'onViewClicked'");
      target.btn_definition = (Button) finder.castView(view, R.id.btn_definition, "field 'btn_definition'");
      view2131296408 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The lookup iv_screen_full_or_small fills a field named getIv_screen_fos. The target must
      // declare the field under exactly that name, get prefix included, or this assignment does
      // not compile.
      target.getIv_screen_fos = finder.findRequiredViewAsType(source, R.id.iv_screen_full_or_small, "field 'getIv_screen_fos'", ImageView.class);
      target.screen_live_top = finder.findRequiredViewAsType(source, R.id.screen_live_top, "field 'screen_live_top'", RelativeLayout.class);
      target.screen_live_left = finder.findRequiredViewAsType(source, R.id.screen_live_left, "field 'screen_live_left'", RelativeLayout.class);
      // Touch events go through a plain OnTouchListener with no debouncing. Down, move, up and
      // cancel events all reach the target's onTouch, so it can react to both press and release.
      view = finder.findRequiredView(source, R.id.iv_up, "field 'iv_up' and method 'onTouch'");
      target.iv_up = (ImageView) finder.castView(view, R.id.iv_up, "field 'iv_up'");
      view2131297219 = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          // The boolean from onTouch goes straight back to the framework. True marks the event as
          // consumed, so the view's own onTouchEvent is skipped; false lets the view handle the
          // event itself.
          return target.onTouch(v, event);
        }
      });
      // Same wiring as iv_up. iv_down, iv_left and iv_right share the single onTouch entry point,
      // so the handler must branch on v to tell the four apart.
      view = finder.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onTouch'");
      target.iv_down = (ImageView) finder.castView(view, R.id.iv_down, "field 'iv_down'");
      view2131297105 = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onTouch'");
      target.iv_left = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_left'");
      view2131297140 = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onTouch'");
      target.iv_right = (ImageView) finder.castView(view, R.id.iv_right, "field 'iv_right'");
      view2131297179 = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      target.tv_device_name = finder.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
      target.tv_city_address = finder.findRequiredViewAsType(source, R.id.tv_city_address, "field 'tv_city_address'", TextView.class);
      target.screen_live_bottom = finder.findRequiredViewAsType(source, R.id.screen_live_bottom, "field 'screen_live_bottom'", RelativeLayout.class);
      target.screen_live_right = finder.findRequiredViewAsType(source, R.id.screen_live_right, "field 'screen_live_right'", RelativeLayout.class);
      // btn_screen_cap and btn_snap are cast to RelativeLayout, not Button, yet still take click
      // listeners. Changing their layout element to an unrelated class makes castView throw.
      view = finder.findRequiredView(source, R.id.btn_screen_cap, "field 'btn_screen_cap' and method 'onViewClicked'");
      target.btn_screen_cap = (RelativeLayout) finder.castView(view, R.id.btn_screen_cap, "field 'btn_screen_cap'");
      view2131296437 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_snap, "field 'btn_snap' and method 'onViewClicked'");
      target.btn_snap = (RelativeLayout) finder.castView(view, R.id.btn_snap, "field 'btn_snap'");
      view2131296442 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // btn_continuous_beat takes a touch listener, unlike the click-bound views beside it, so
      // onTouch sees its press and its release as separate events. Rewiring it to a click listener
      // would deliver only completed taps, to a different method.
      view = finder.findRequiredView(source, R.id.btn_continuous_beat, "field 'btn_continuous_beat' and method 'onTouch'");
      target.btn_continuous_beat = (RelativeLayout) finder.castView(view, R.id.btn_continuous_beat, "field 'btn_continuous_beat'");
      view2131296404 = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_jump_time_change, "field 'btn_jump_time_change' and method 'onViewClicked'");
      target.btn_jump_time_change = (RelativeLayout) finder.castView(view, R.id.btn_jump_time_change, "field 'btn_jump_time_change'");
      view2131296420 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_zhuapai, "field 'iv_zhuapai' and method 'onViewClicked'");
      target.iv_zhuapai = (ImageView) finder.castView(view, R.id.iv_zhuapai, "field 'iv_zhuapai'");
      view2131297230 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // iv_lianpai is touch-bound, while iv_zhuapai above and iv_lupin below are click-bound. Keep
      // that split if handlers move, since each kind lands in a different target method.
      view = finder.findRequiredView(source, R.id.iv_lianpai, "field 'iv_lianpai' and method 'onTouch'");
      target.iv_lianpai = (ImageView) finder.castView(view, R.id.iv_lianpai, "field 'iv_lianpai'");
      view2131297141 = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_lupin, "field 'iv_lupin' and method 'onViewClicked'");
      target.iv_lupin = (ImageView) finder.castView(view, R.id.iv_lupin, "field 'iv_lupin'");
      view2131297145 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // iv_lupin_icon is field-only, with no listener; taps are bound on iv_lupin instead.
      target.iv_lupin_icon = finder.findRequiredViewAsType(source, R.id.iv_lupin_icon, "field 'iv_lupin_icon'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_jump_time, "field 'iv_jump_time' and method 'onViewClicked'");
      target.iv_jump_time = (ImageView) finder.castView(view, R.id.iv_jump_time, "field 'iv_jump_time'");
      view2131297139 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The lookup name catpureiv and the field mCaptureIV are spelled differently. Both must stay
      // as written unless the layout and the target change together.
      target.mCaptureIV = finder.findRequiredViewAsType(source, R.id.catpureiv, "field 'mCaptureIV'", ImageView.class);
      target.lin_dialog_type = finder.findRequiredViewAsType(source, R.id.lin_dialog_type, "field 'lin_dialog_type'", LinearLayout.class);
      target.lin_dialog_video = finder.findRequiredViewAsType(source, R.id.lin_dialog_video, "field 'lin_dialog_video'", LinearLayout.class);
      // These four choice rows all route to onViewClicked. The four ImageViews bound after them
      // carry no listener and are reachable only through their fields.
      view = finder.findRequiredView(source, R.id.rel_choice_biaoqing, "field 'rel_choice_biaoqing' and method 'onViewClicked'");
      target.rel_choice_biaoqing = (RelativeLayout) finder.castView(view, R.id.rel_choice_biaoqing, "field 'rel_choice_biaoqing'");
      view2131297699 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_choice_gaoqing, "field 'rel_choice_gaoqing' and method 'onViewClicked'");
      target.rel_choice_gaoqing = (RelativeLayout) finder.castView(view, R.id.rel_choice_gaoqing, "field 'rel_choice_gaoqing'");
      view2131297701 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_choice_live, "field 'rel_choice_live' and method 'onViewClicked'");
      target.rel_choice_live = (RelativeLayout) finder.castView(view, R.id.rel_choice_live, "field 'rel_choice_live'");
      view2131297702 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_choice_video, "field 'rel_choice_video' and method 'onViewClicked'");
      target.rel_choice_video = (RelativeLayout) finder.castView(view, R.id.rel_choice_video, "field 'rel_choice_video'");
      view2131297704 = view;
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
      // monthRela and timeRela are the click-bound views of their groups. monthImage, monthText,
      // timeImage and timeText are bound as fields only.
      view = finder.findRequiredView(source, R.id.monthRela, "field 'monthRela' and method 'onViewClicked'");
      target.monthRela = (RelativeLayout) finder.castView(view, R.id.monthRela, "field 'monthRela'");
      view2131297371 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.timeImage = finder.findRequiredViewAsType(source, R.id.timeImage, "field 'timeImage'", ImageView.class);
      target.timeText = finder.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
      view = finder.findRequiredView(source, R.id.timeRela, "field 'timeRela' and method 'onViewClicked'");
      target.timeRela = (RelativeLayout) finder.castView(view, R.id.timeRela, "field 'timeRela'");
      view2131298050 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.rel_bottom_dialog = finder.findRequiredViewAsType(source, R.id.rel_bottom_dialog, "field 'rel_bottom_dialog'", LinearLayout.class);
      target.rel_alarm_cause_dialog = finder.findRequiredViewAsType(source, R.id.rel_alarm_cause_dialog, "field 'rel_alarm_cause_dialog'", LinearLayout.class);
      // Found under vp_calendar but stored as mViewPager. This binder sets no adapter or listener
      // on it.
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_calendar, "field 'mViewPager'", ViewPager.class);
      // view_black is stored as a plain View, so there is no castView step. The field's declared
      // type must accept any View; the same holds for alarm_view_black below.
      view = finder.findRequiredView(source, R.id.view_black, "field 'view_black' and method 'onViewClicked'");
      target.view_black = view;
      view2131298539 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.alarm_view_black, "field 'alarm_view_black' and method 'onViewClicked'");
      target.alarm_view_black = view;
      view2131296309 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_alarm_cause, "field 'rel_alarm_cause' and method 'onViewClicked'");
      target.rel_alarm_cause = (RelativeLayout) finder.castView(view, R.id.rel_alarm_cause, "field 'rel_alarm_cause'");
      view2131297669 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.rel_month = finder.findRequiredViewAsType(source, R.id.rel_month, "field 'rel_month'", RelativeLayout.class);
      target.rel_time = finder.findRequiredViewAsType(source, R.id.rel_time, "field 'rel_time'", RelativeLayout.class);
      // Both time lists and alarm_cause_listview are field-only bindings; this binder wires no
      // item clicks for them.
      target.list1 = finder.findRequiredViewAsType(source, R.id.video_dialog_time_listview1, "field 'list1'", ListView.class);
      target.list2 = finder.findRequiredViewAsType(source, R.id.video_dialog_time_listview2, "field 'list2'", ListView.class);
      target.alarm_cause_listview = finder.findRequiredViewAsType(source, R.id.alarm_cause_listview, "field 'alarm_cause_listview'", ListView.class);
      // The long lookup name is shortened to rel_time_cancel in the field and in the error text.
      // The confirm view below follows the same pattern, so search by the lookup name when tracing
      // a layout failure.
      view = finder.findRequiredView(source, R.id.rel_alert_video_bottom_dialog_time_cancel, "field 'rel_time_cancel' and method 'onViewClicked'");
      target.rel_time_cancel = (RelativeLayout) finder.castView(view, R.id.rel_alert_video_bottom_dialog_time_cancel, "field 'rel_time_cancel'");
      view2131297676 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_alert_video_bottom_dialog_time_confirm, "field 'rel_time_confirm' and method 'onViewClicked'");
      target.rel_time_confirm = (RelativeLayout) finder.castView(view, R.id.rel_alert_video_bottom_dialog_time_confirm, "field 'rel_time_confirm'");
      view2131297677 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The SeekBar is found under timeline and gets no listener in this binder.
      target.mSeekBar = finder.findRequiredViewAsType(source, R.id.timeline, "field 'mSeekBar'", SeekBar.class);
      // Despite the iv in the lookup name, the view is cast to RelativeLayout, so the element
      // under alert_video_iv_kuaitui must be one or castView throws. The same applies to the
      // kuaijin and play_or_pause views.
      view = finder.findRequiredView(source, R.id.alert_video_iv_kuaitui, "field 'rel_kuaitui' and method 'onViewClicked'");
      target.rel_kuaitui = (RelativeLayout) finder.castView(view, R.id.alert_video_iv_kuaitui, "field 'rel_kuaitui'");
      view2131296317 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.alert_video_iv_kuaijin, "field 'rel_kuaijin' and method 'onViewClicked'");
      target.rel_kuaijin = (RelativeLayout) finder.castView(view, R.id.alert_video_iv_kuaijin, "field 'rel_kuaijin'");
      view2131296316 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.alert_video_iv_play_or_pause, "field 'rel_play_or_pause' and method 'onViewClicked'");
      target.rel_play_or_pause = (RelativeLayout) finder.castView(view, R.id.alert_video_iv_play_or_pause, "field 'rel_play_or_pause'");
      view2131296318 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // iv_play_or_pause gets no listener; taps are bound on rel_play_or_pause above instead.
      target.iv_play_or_pause = finder.findRequiredViewAsType(source, R.id.iv_play_or_pause, "field 'iv_play_or_pause'", ImageView.class);
      // Both RecyclerViews are field-only bindings; neither adapter nor layout manager is set
      // here.
      target.mRv = finder.findRequiredViewAsType(source, R.id.main_rv, "field 'mRv'", RecyclerView.class);
      target.recyclerView_UnHandleList = finder.findRequiredViewAsType(source, R.id.recyclerView_UnHandleList, "field 'recyclerView_UnHandleList'", RecyclerView.class);
      // The field name album differs from the lookup main_rela_album, and the error text uses the
      // field name.
      view = finder.findRequiredView(source, R.id.main_rela_album, "field 'album' and method 'onViewClicked'");
      target.album = (RelativeLayout) finder.castView(view, R.id.main_rela_album, "field 'album'");
      view2131297342 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // timer is a Chronometer and counter a TextView. Neither gets a listener, and this binder
      // never starts or stops the timer.
      target.timer = finder.findRequiredViewAsType(source, R.id.timer, "field 'timer'", Chronometer.class);
      target.counter = finder.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
      target.rel_timer = finder.findRequiredViewAsType(source, R.id.rel_timer, "field 'rel_timer'", RelativeLayout.class);
      // findRequiredViewAsType checks the found view against MyDirection, so the layout must use
      // that class or a subclass of it.
      target.mDirections = finder.findRequiredViewAsType(source, R.id.direction, "field 'mDirections'", MyDirection.class);
      target.detail_tv1 = finder.findRequiredViewAsType(source, R.id.detail_tv1, "field 'detail_tv1'", TextView.class);
      target.detail_tv2 = finder.findRequiredViewAsType(source, R.id.detail_tv2, "field 'detail_tv2'", TextView.class);
      target.detail_tv3 = finder.findRequiredViewAsType(source, R.id.detail_tv3, "field 'detail_tv3'", TextView.class);
      target.detail_tv4 = finder.findRequiredViewAsType(source, R.id.detail_tv4, "field 'detail_tv4'", TextView.class);
      target.detail_tv5 = finder.findRequiredViewAsType(source, R.id.detail_tv5, "field 'detail_tv5'", TextView.class);
      target.detail_tv6 = finder.findRequiredViewAsType(source, R.id.detail_tv6, "field 'detail_tv6'", TextView.class);
      target.lin_detail = finder.findRequiredViewAsType(source, R.id.lin_detail, "field 'lin_detail'", LinearLayout.class);
      // btn_commit is one of three Button fields, with btn_live_or_video and btn_definition, and
      // all three are click-bound. The ed_commit text bound next is not read in this class.
      view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicked'");
      target.btn_commit = (Button) finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
      view2131296400 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.ed_commit = finder.findRequiredViewAsType(source, R.id.ed_commit, "field 'ed_commit'", EditText.class);
      target.lin_detailed = finder.findRequiredViewAsType(source, R.id.lin_detailed, "field 'lin_detailed'", LinearLayout.class);
      target.detailed_tv1 = finder.findRequiredViewAsType(source, R.id.detailed_tv1, "field 'detailed_tv1'", TextView.class);
      target.detailed_tv2 = finder.findRequiredViewAsType(source, R.id.detailed_tv2, "field 'detailed_tv2'", TextView.class);
      target.detailed_tv3 = finder.findRequiredViewAsType(source, R.id.detailed_tv3, "field 'detailed_tv3'", TextView.class);
      target.iv_contin_icon = finder.findRequiredViewAsType(source, R.id.iv_continuous_icon, "field 'iv_contin_icon'", ImageView.class);
      target.iv_screen_icon = finder.findRequiredViewAsType(source, R.id.iv_screen_icon, "field 'iv_screen_icon'", ImageView.class);
      target.scrollView_alert_video_bottom = finder.findRequiredViewAsType(source, R.id.scrollView_alert_video_bottom, "field 'scrollView_alert_video_bottom'", ScrollView.class);
      target.rel_alert_tv = finder.findRequiredViewAsType(source, R.id.rel_alert_tv, "field 'rel_alert_tv'", RelativeLayout.class);
      target.rel_alert_recyclerView = finder.findRequiredViewAsType(source, R.id.rel_alert_recyclerView, "field 'rel_alert_recyclerView'", RelativeLayout.class);
      // iv_back_icon is the last view given a listener. It matches the last stored view field and
      // the last detach in unbind.
      view = finder.findRequiredView(source, R.id.iv_back_icon, "field 'iv_back_icon' and method 'onViewClicked'");
      target.iv_back_icon = (ImageView) finder.castView(view, R.id.iv_back_icon, "field 'iv_back_icon'");
      view2131297053 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tv_alert_reason = finder.findRequiredViewAsType(source, R.id.tv_alert_reason, "field 'tv_alert_reason'", TextView.class);
      // rel_ruler is the final lookup. A binding added after it needs a matching null in unbind,
      // and if it takes a listener, a stored view field and a detach as well.
      target.rel_ruler = finder.findRequiredViewAsType(source, R.id.rel_ruler, "field 'rel_ruler'", RelativeLayout.class);
    }

    /**
     * Releases the binding in three steps: clear the target's fields, detach the listeners through
     * the stored views, then drop the target. Reordering the first two is harmless only because
     * the detach uses the stored views rather than the target fields.
     */
    @Override
    public void unbind() {
      // Read into a local so the null check and all the writes below see one value.
      T target = this.target;
      // Null here means unbind already ran, since its last step clears this.target. The exception
      // makes a second call fail at once instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Fields are cleared in the same order the constructor set them, which makes a missing line
      // easy to spot. No listener is touched in this block.
      target.mySurfaceView = null;
      target.mProgressBar = null;
      target.iv_screen = null;
      target.btn_live_or_video = null;
      target.btn_definition = null;
      target.getIv_screen_fos = null;
      target.screen_live_top = null;
      target.screen_live_left = null;
      target.iv_up = null;
      target.iv_down = null;
      target.iv_left = null;
      target.iv_right = null;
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
      target.mCaptureIV = null;
      target.lin_dialog_type = null;
      target.lin_dialog_video = null;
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
      target.rel_kuaitui = null;
      target.rel_kuaijin = null;
      target.rel_play_or_pause = null;
      target.iv_play_or_pause = null;
      target.mRv = null;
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
      target.rel_ruler = null;

      // Listeners are removed through the unbinder's own view copies because the target fields are
      // already null. Each view drops the anonymous listener holding the captured target, then the
      // copy itself is dropped.
      view2131297182.setOnClickListener(null);
      view2131297182 = null;
      view2131296424.setOnClickListener(null);
      view2131296424 = null;
      view2131296408.setOnClickListener(null);
      view2131296408 = null;
      // Touch-bound views are cleared with setOnTouchListener(null). A setOnClickListener call
      // here would leave the touch listener attached, so each detach must match how its view was
      // wired.
      view2131297219.setOnTouchListener(null);
      view2131297219 = null;
      view2131297105.setOnTouchListener(null);
      view2131297105 = null;
      view2131297140.setOnTouchListener(null);
      view2131297140 = null;
      view2131297179.setOnTouchListener(null);
      view2131297179 = null;
      view2131296437.setOnClickListener(null);
      view2131296437 = null;
      view2131296442.setOnClickListener(null);
      view2131296442 = null;
      // btn_continuous_beat and, further down, iv_lianpai are the two remaining touch-bound views,
      // giving six with the four arrows. Every other detach in this list is a click listener.
      view2131296404.setOnTouchListener(null);
      view2131296404 = null;
      view2131296420.setOnClickListener(null);
      view2131296420 = null;
      view2131297230.setOnClickListener(null);
      view2131297230 = null;
      view2131297141.setOnTouchListener(null);
      view2131297141 = null;
      view2131297145.setOnClickListener(null);
      view2131297145 = null;
      view2131297139.setOnClickListener(null);
      view2131297139 = null;
      view2131297699.setOnClickListener(null);
      view2131297699 = null;
      view2131297701.setOnClickListener(null);
      view2131297701 = null;
      view2131297702.setOnClickListener(null);
      view2131297702 = null;
      view2131297704.setOnClickListener(null);
      view2131297704 = null;
      view2131297371.setOnClickListener(null);
      view2131297371 = null;
      view2131298050.setOnClickListener(null);
      view2131298050 = null;
      // view_black and alarm_view_black were stored without a cast, but their click listeners are
      // removed the same way as the rest.
      view2131298539.setOnClickListener(null);
      view2131298539 = null;
      view2131296309.setOnClickListener(null);
      view2131296309 = null;
      view2131297669.setOnClickListener(null);
      view2131297669 = null;
      view2131297676.setOnClickListener(null);
      view2131297676 = null;
      view2131297677.setOnClickListener(null);
      view2131297677 = null;
      view2131296317.setOnClickListener(null);
      view2131296317 = null;
      view2131296316.setOnClickListener(null);
      view2131296316 = null;
      view2131296318.setOnClickListener(null);
      view2131296318 = null;
      view2131297342.setOnClickListener(null);
      view2131297342 = null;
      view2131296400.setOnClickListener(null);
      view2131296400 = null;
      view2131297053.setOnClickListener(null);
      view2131297053 = null;

      // Cleared last, so a repeat call trips the check at the top. By this point the target
      // fields, listeners and stored views have all been released.
      this.target = null;
    }
  }
}
