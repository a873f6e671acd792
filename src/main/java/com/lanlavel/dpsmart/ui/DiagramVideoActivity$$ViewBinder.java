/*
 * Wires a DiagramVideoActivity to its layout. bind hands the activity and a view source to
 * InnerUnbinder, whose constructor looks up each required view by resource id, casts it to the
 * activity field's type and stores it in that field. Views that also carry behavior get either a
 * debounced click listener that forwards to the activity's onViewClicked, or a touch listener that
 * forwards to its onTouch, and the unbinder keeps its own reference to each such view. unbind
 * later reverses all of this: it nulls every activity field, detaches those listeners through the
 * kept references and drops the activity, so it can succeed only once per bind. A missing id or a
 * view of an unexpected class makes binding throw partway, and the exception message carries the
 * quoted field description.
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
 * Holds no state of its own, so each call to bind builds a fresh InnerUnbinder and one instance
 * can serve any number of activities. The bound T may be a subclass of DiagramVideoActivity, and
 * the fields it fills are the ones DiagramVideoActivity declares.
 */
public class DiagramVideoActivity$$ViewBinder<T extends DiagramVideoActivity> implements ViewBinder<T> {
    /**
     * All lookups and listener setup run eagerly inside the InnerUnbinder constructor, so once
     * this returns every field assigned there is non-null. The caller must keep the returned
     * Unbinder to undo the binding later. source is passed unchanged to each Finder call, so it
     * must be something that Finder can search, and the layout must already be inflated into it.
     */
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    /**
     * Keeps the activity plus every view that received a listener, which is the state unbind
     * needs. Views that only fill a field are not kept here, because nulling the activity field is
     * all they need.
     */
    protected static class InnerUnbinder<T extends DiagramVideoActivity> implements Unbinder {
        /**
         * There is one such field for each view that gets a click or touch listener. unbind
         * reaches the views through these fields rather than through the activity's fields,
         * because it has already nulled the activity's fields before it detaches the listeners.
         */
        private View albumView;
        private View alertVideoIvKuaijinView;
        private View alertVideoIvKuaituiView;
        private View alertVideoIvPlayOrPauseView;
        private View btnContinuousBeatView;
        private View btnDefinitionView;
        private View btnJumpTimeChangeView;
        private View btnLiveOrVideoView;
        private View btnScreenCapView;
        private View btnSnapView;
        private View ivBackIconView;
        private View ivDownView;
        private View ivJumpTimeView;
        private View ivLeftView;
        private View ivLianpaiView;
        private View ivLupinView;
        private View ivRightView;
        private View ivScreenView;
        private View ivUpView;
        private View ivZhuapaiView;
        private View ivZoomAddView;
        private View ivZoomMinusView;
        private View monthRelaView;
        private View relChoiceBiaoqingView;
        private View relChoiceGaoqingView;
        private View relChoiceLiveView;
        private View relChoiceVideoView;
        private View relTimeCancelView;
        private View relTimeConfirmView;
        private View screenLiveBottomView;
        /**
         * Set in the constructor and cleared at the end of unbind. A null value is how unbind
         * detects that it is being called a second time.
         */
        protected T target;
        private View timeRelaView;
        private View viewBlackView;

        /**
         * Binds in a fixed order, and each lookup throws when its id is absent. A failure on a
         * later view therefore leaves the earlier activity fields assigned and the earlier
         * listeners attached, while no Unbinder reaches the caller to clear them.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            // The listeners created below capture the constructor parameter, not this field.
            // Clearing this field in unbind does not by itself stop an attached listener from
            // reaching the activity; only detaching the listener does.
            this.target = target;

            // Plain field bindings use findRequiredViewAsType, which looks up and casts in one
            // step. The quoted text is used only in the exception message when the id is missing
            // or the view has another class.
            target.mySurfaceView = finder.findRequiredViewAsType(source,
                    R.id.mySurfaceView, "field 'mySurfaceView'", MySurfaceView.class);
            // The lookup goes by R.id.pbLarge. The field name mProgressBar appears only in the
            // error text, so renaming the field does not change which view is found.
            target.mProgressBar = finder.findRequiredViewAsType(source,
                    R.id.pbLarge, "field 'mProgressBar'", ProgressBar.class);
            // A view that needs a listener is first looked up as a plain View. That same reference
            // is then kept in the unbinder and used for the listener, and it is cast separately
            // for the typed activity field.
            View view = finder.findRequiredView(source, R.id.iv_screen, "field 'iv_screen' and method 'onViewClicked'");
            // Throws if the view under iv_screen is not an ImageView or a subclass of it, and the
            // message then names the field.
            target.iv_screen = (ImageView) finder.castView(view, R.id.iv_screen, "field 'iv_screen'");
            // Kept so that unbind can still detach the click listener after it has nulled the
            // activity's iv_screen field.
            this.ivScreenView = view;
            // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its
            // instances and re-enables it by posting to the view's message queue. After one click
            // is handled, any further click on any debounced view in this activity is dropped
            // until that post runs. For example, tapping iv_screen and then btn_definition within
            // the same main-loop pass runs onViewClicked only for iv_screen.
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    // Every click binding in this class forwards to this single handler.
                    // onViewClicked receives the clicked view and has to tell the cases apart from
                    // that view, for example by its id.
                    target.onViewClicked(view);
                }
            });

            // Follows the same pattern as iv_screen, except that the cast requires the layout to
            // declare btn_live_or_video as a Button or a subclass of Button.
            view = finder.findRequiredView(source, R.id.btn_live_or_video, "field 'btn_live_or_video' and method 'onViewClicked'");
            target.btn_live_or_video = (Button) finder.castView(view, R.id.btn_live_or_video, "field 'btn_live_or_video'");
            this.btnLiveOrVideoView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            // Also forwards to onViewClicked, so both this button and btn_live_or_video fall under
            // the shared debounce described at iv_screen.
            view = finder.findRequiredView(source, R.id.btn_definition, "field 'btn_definition' and method 'onViewClicked'");
            target.btn_definition = (Button) finder.castView(view, R.id.btn_definition, "field 'btn_definition'");
            this.btnDefinitionView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            // The field name differs from the id iv_screen_full_or_small, and the binding follows
            // only the id. This view gets no listener, so the unbinder keeps nothing for it.
            target.getIv_screen_fos = finder.findRequiredViewAsType(source,
                    R.id.iv_screen_full_or_small, "field 'getIv_screen_fos'", ImageView.class);
            // The four screen_live_* containers must all be RelativeLayouts. Only
            // screen_live_bottom among them receives a listener.
            target.screen_live_top = finder.findRequiredViewAsType(source,
                    R.id.screen_live_top, "field 'screen_live_top'", RelativeLayout.class);
            target.screen_live_left = finder.findRequiredViewAsType(source,
                    R.id.screen_live_left, "field 'screen_live_left'", RelativeLayout.class);

            // Although screen_live_bottom is a container, it still gets a click listener. A tap
            // inside it that no clickable child consumes reaches onViewClicked with this layout as
            // the view.
            view = finder.findRequiredView(source, R.id.screen_live_bottom, "field 'screen_live_bottom' and method 'onViewClicked'");
            target.screen_live_bottom = (RelativeLayout) finder.castView(view, R.id.screen_live_bottom, "field 'screen_live_bottom'");
            this.screenLiveBottomView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            // Bound only as a field, like the top and left containers. It has no listener and no
            // kept reference.
            target.screen_live_right = finder.findRequiredViewAsType(source,
                    R.id.screen_live_right, "field 'screen_live_right'", RelativeLayout.class);

            // The direction views use a raw OnTouchListener rather than a debounced click. The
            // activity therefore receives each MotionEvent of a gesture, such as down, move and
            // up, and none of these events is debounced.
            view = finder.findRequiredView(source, R.id.iv_up, "field 'iv_up' and method 'onTouch'");
            target.iv_up = (ImageView) finder.castView(view, R.id.iv_up, "field 'iv_up'");
            this.ivUpView = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // The boolean goes straight back to Android. true marks the event as consumed;
                    // false lets the view's own onTouchEvent handle it. If neither consumes the
                    // down event, Android stops delivering the rest of that gesture to this view.
                    return target.onTouch(v, event);
                }
            });

            // Shares the same onTouch method as iv_up, so onTouch must use v to know which
            // direction was pressed.
            view = finder.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onTouch'");
            target.iv_down = (ImageView) finder.castView(view, R.id.iv_down, "field 'iv_down'");
            this.ivDownView = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return target.onTouch(v, event);
                }
            });

            // Bound with the same touch forwarding as iv_up and iv_down. Its kept reference is
            // ivLeftView.
            view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onTouch'");
            target.iv_left = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_left'");
            this.ivLeftView = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return target.onTouch(v, event);
                }
            });

            // This is the last of the four direction views. All four must be ImageViews for the
            // cast to pass.
            view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onTouch'");
            target.iv_right = (ImageView) finder.castView(view, R.id.iv_right, "field 'iv_right'");
            this.ivRightView = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return target.onTouch(v, event);
                }
            });

            // The back icon goes through the shared debounced onViewClicked, like the other click
            // targets.
            view = finder.findRequiredView(source, R.id.iv_back_icon, "field 'iv_back_icon' and method 'onViewClicked'");
            target.iv_back_icon = (ImageView) finder.castView(view, R.id.iv_back_icon, "field 'iv_back_icon'");
            this.ivBackIconView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            // These are display-only text views. They are bound without listeners, and unbind
            // touches them only to null the activity fields.
            target.tv_device_name = finder.findRequiredViewAsType(source,
                    R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
            target.tv_city_address = finder.findRequiredViewAsType(source,
                    R.id.tv_city_address, "field 'tv_city_address'", TextView.class);

            // The cast declares btn_screen_cap as a RelativeLayout, so the layout's view must be a
            // RelativeLayout despite the btn prefix; a Button under this id would make castView
            // throw.
            view = finder.findRequiredView(source, R.id.btn_screen_cap, "field 'btn_screen_cap' and method 'onViewClicked'");
            target.btn_screen_cap = (RelativeLayout) finder.castView(view, R.id.btn_screen_cap, "field 'btn_screen_cap'");
            this.btnScreenCapView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            // btn_snap is also cast to RelativeLayout and handled by onViewClicked.
            view = finder.findRequiredView(source, R.id.btn_snap, "field 'btn_snap' and method 'onViewClicked'");
            target.btn_snap = (RelativeLayout) finder.castView(view, R.id.btn_snap, "field 'btn_snap'");
            this.btnSnapView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            // Unlike btn_screen_cap and btn_snap next to it, btn_continuous_beat gets a touch
            // listener. onTouch therefore sees its press and release as separate events rather
            // than a single click.
            view = finder.findRequiredView(source, R.id.btn_continuous_beat, "field 'btn_continuous_beat' and method 'onTouch'");
            target.btn_continuous_beat = (RelativeLayout) finder.castView(view, R.id.btn_continuous_beat, "field 'btn_continuous_beat'");
            this.btnContinuousBeatView = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return target.onTouch(v, event);
                }
            });

            // Gets a click listener; its kept reference is btnJumpTimeChangeView.
            view = finder.findRequiredView(source, R.id.btn_jump_time_change, "field 'btn_jump_time_change' and method 'onViewClicked'");
            target.btn_jump_time_change = (RelativeLayout) finder.castView(view, R.id.btn_jump_time_change, "field 'btn_jump_time_change'");
            this.btnJumpTimeChangeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            // iv_zhuapai gets a click listener, while iv_lianpai just below gets a touch listener.
            // The two paths must stay matched with how onViewClicked and onTouch handle them.
            view = finder.findRequiredView(source, R.id.iv_zhuapai, "field 'iv_zhuapai' and method 'onViewClicked'");
            target.iv_zhuapai = (ImageView) finder.castView(view, R.id.iv_zhuapai, "field 'iv_zhuapai'");
            this.ivZhuapaiView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            // Forwards to onTouch. The unbinder must later clear it with setOnTouchListener, not
            // setOnClickListener.
            view = finder.findRequiredView(source, R.id.iv_lianpai, "field 'iv_lianpai' and method 'onTouch'");
            target.iv_lianpai = (ImageView) finder.castView(view, R.id.iv_lianpai, "field 'iv_lianpai'");
            this.ivLianpaiView = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return target.onTouch(v, event);
                }
            });

            // iv_lupin receives clicks, while iv_lupin_icon below is bound only as a field and
            // receives no events from this class.
            view = finder.findRequiredView(source, R.id.iv_lupin, "field 'iv_lupin' and method 'onViewClicked'");
            target.iv_lupin = (ImageView) finder.castView(view, R.id.iv_lupin, "field 'iv_lupin'");
            this.ivLupinView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            // Bound only as a field. It has no listener and no kept reference.
            target.iv_lupin_icon = finder.findRequiredViewAsType(source,
                    R.id.iv_lupin_icon, "field 'iv_lupin_icon'", ImageView.class);

            // Gets a click listener; its kept reference is ivJumpTimeView.
            view = finder.findRequiredView(source, R.id.iv_jump_time, "field 'iv_jump_time' and method 'onViewClicked'");
            target.iv_jump_time = (ImageView) finder.castView(view, R.id.iv_jump_time, "field 'iv_jump_time'");
            this.ivJumpTimeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            // The id catpureiv differs in form from the field name mCaptureIV. The lookup uses the
            // id exactly as it appears in R.
            target.mCaptureIV = finder.findRequiredViewAsType(source,
                    R.id.catpureiv, "field 'mCaptureIV'", ImageView.class);
            // Both lin_dialog_* views must be LinearLayouts. Neither gets a listener here.
            target.lin_dialog_type = finder.findRequiredViewAsType(source,
                    R.id.lin_dialog_type, "field 'lin_dialog_type'", LinearLayout.class);
            target.lin_dialog_video = finder.findRequiredViewAsType(source,
                    R.id.lin_dialog_video, "field 'lin_dialog_video'", LinearLayout.class);
            // mDirections must be a com.xm.view.MyDirection in the layout. Any other view class
            // under R.id.direction makes the lookup throw.
            target.mDirections = finder.findRequiredViewAsType(source,
                    R.id.direction, "field 'mDirections'", MyDirection.class);

            // The four rel_choice_* containers all forward to onViewClicked. Each keeps its own
            // reference, named after its id, for unbind.
            view = finder.findRequiredView(source, R.id.rel_choice_biaoqing, "field 'rel_choice_biaoqing' and method 'onViewClicked'");
            target.rel_choice_biaoqing = (RelativeLayout) finder.castView(view, R.id.rel_choice_biaoqing, "field 'rel_choice_biaoqing'");
            this.relChoiceBiaoqingView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            // Handled the same way as rel_choice_biaoqing, through the shared debounced click.
            view = finder.findRequiredView(source, R.id.rel_choice_gaoqing, "field 'rel_choice_gaoqing' and method 'onViewClicked'");
            target.rel_choice_gaoqing = (RelativeLayout) finder.castView(view, R.id.rel_choice_gaoqing, "field 'rel_choice_gaoqing'");
            this.relChoiceGaoqingView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            // Same click forwarding; its kept reference is relChoiceLiveView.
            view = finder.findRequiredView(source, R.id.rel_choice_live, "field 'rel_choice_live' and method 'onViewClicked'");
            target.rel_choice_live = (RelativeLayout) finder.castView(view, R.id.rel_choice_live, "field 'rel_choice_live'");
            this.relChoiceLiveView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            // This is the last of the four rel_choice_* click targets.
            view = finder.findRequiredView(source, R.id.rel_choice_video, "field 'rel_choice_video' and method 'onViewClicked'");
            target.rel_choice_video = (RelativeLayout) finder.castView(view, R.id.rel_choice_video, "field 'rel_choice_video'");
            this.relChoiceVideoView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            // The four ImageViews here sit beside the rel_choice_* containers but receive no
            // listener of their own.
            target.iv_biaoqing = finder.findRequiredViewAsType(source,
                    R.id.iv_biaoqing, "field 'iv_biaoqing'", ImageView.class);
            target.iv_gaoqing = finder.findRequiredViewAsType(source,
                    R.id.iv_gaoqing, "field 'iv_gaoqing'", ImageView.class);
            target.iv_live = finder.findRequiredViewAsType(source,
                    R.id.iv_live, "field 'iv_live'", ImageView.class);
            target.iv_video = finder.findRequiredViewAsType(source,
                    R.id.iv_video, "field 'iv_video'", ImageView.class);
            // monthImage and monthText are bound only as fields. Of the month views, only
            // monthRela receives clicks.
            target.monthImage = finder.findRequiredViewAsType(source,
                    R.id.monthImage, "field 'monthImage'", ImageView.class);
            target.monthText = finder.findRequiredViewAsType(source,
                    R.id.monthText, "field 'monthText'", TextView.class);

            // monthRela forwards its clicks to onViewClicked, and its kept reference is
            // monthRelaView.
            view = finder.findRequiredView(source, R.id.monthRela, "field 'monthRela' and method 'onViewClicked'");
            target.monthRela = (RelativeLayout) finder.castView(view, R.id.monthRela, "field 'monthRela'");
            this.monthRelaView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            // The time views mirror the month views: timeImage and timeText are fields only, and
            // timeRela below takes the clicks.
            target.timeImage = finder.findRequiredViewAsType(source,
                    R.id.timeImage, "field 'timeImage'", ImageView.class);
            target.timeText = finder.findRequiredViewAsType(source,
                    R.id.timeText, "field 'timeText'", TextView.class);

            // Forwards clicks to onViewClicked; its kept reference is timeRelaView.
            view = finder.findRequiredView(source, R.id.timeRela, "field 'timeRela' and method 'onViewClicked'");
            target.timeRela = (RelativeLayout) finder.castView(view, R.id.timeRela, "field 'timeRela'");
            this.timeRelaView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            // Despite its rel_ prefix, the cast requires rel_bottom_dialog to be a LinearLayout.
            target.rel_bottom_dialog = finder.findRequiredViewAsType(source,
                    R.id.rel_bottom_dialog, "field 'rel_bottom_dialog'", LinearLayout.class);
            // The field type is the support-library ViewPager, so the layout must declare that
            // class under vp_calendar.
            target.mViewPager = finder.findRequiredViewAsType(source,
                    R.id.vp_calendar, "field 'mViewPager'", ViewPager.class);

            // There is no castView step here because the activity field is declared as a plain
            // View, so any view class under view_black is accepted.
            view = finder.findRequiredView(source, R.id.view_black, "field 'view_black' and method 'onViewClicked'");
            target.view_black = view;
            this.viewBlackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            // These two containers are fields only. They are separate from monthRela and timeRela,
            // which carry the listeners.
            target.rel_month = finder.findRequiredViewAsType(source,
                    R.id.rel_month, "field 'rel_month'", RelativeLayout.class);
            target.rel_time = finder.findRequiredViewAsType(source,
                    R.id.rel_time, "field 'rel_time'", RelativeLayout.class);
            // list1 and list2 are found under the video_dialog_time_listview1 and
            // video_dialog_time_listview2 ids, and each must be a ListView.
            target.list1 = finder.findRequiredViewAsType(source,
                    R.id.video_dialog_time_listview1, "field 'list1'", ListView.class);
            target.list2 = finder.findRequiredViewAsType(source,
                    R.id.video_dialog_time_listview2, "field 'list2'", ListView.class);

            // The field rel_time_cancel is found under rel_alert_video_bottom_dialog_time_cancel.
            // The error text names the field, while the kept reference relTimeCancelView follows
            // the field name.
            view = finder.findRequiredView(source, R.id.rel_alert_video_bottom_dialog_time_cancel, "field 'rel_time_cancel' and method 'onViewClicked'");
            target.rel_time_cancel = (RelativeLayout) finder.castView(view, R.id.rel_alert_video_bottom_dialog_time_cancel, "field 'rel_time_cancel'");
            this.relTimeCancelView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            // The confirm view pairs with the cancel view above, and both forward to
            // onViewClicked.
            view = finder.findRequiredView(source, R.id.rel_alert_video_bottom_dialog_time_confirm, "field 'rel_time_confirm' and method 'onViewClicked'");
            target.rel_time_confirm = (RelativeLayout) finder.castView(view, R.id.rel_alert_video_bottom_dialog_time_confirm, "field 'rel_time_confirm'");
            this.relTimeConfirmView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            // mSeekBar is found under R.id.timeline. Only the field is bound, so any SeekBar
            // listener has to be set elsewhere.
            target.mSeekBar = finder.findRequiredViewAsType(source,
                    R.id.timeline, "field 'mSeekBar'", SeekBar.class);

            // rel_kuaitui is found under alert_video_iv_kuaitui and is cast to RelativeLayout even
            // though the id has an iv segment. Its kept reference alertVideoIvKuaituiView is named
            // after the id.
            view = finder.findRequiredView(source, R.id.alert_video_iv_kuaitui, "field 'rel_kuaitui' and method 'onViewClicked'");
            target.rel_kuaitui = (RelativeLayout) finder.castView(view, R.id.alert_video_iv_kuaitui, "field 'rel_kuaitui'");
            this.alertVideoIvKuaituiView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            // Follows the same pattern as rel_kuaitui: the id alert_video_iv_kuaijin, a
            // RelativeLayout cast, and a click handled by onViewClicked.
            view = finder.findRequiredView(source, R.id.alert_video_iv_kuaijin, "field 'rel_kuaijin' and method 'onViewClicked'");
            target.rel_kuaijin = (RelativeLayout) finder.castView(view, R.id.alert_video_iv_kuaijin, "field 'rel_kuaijin'");
            this.alertVideoIvKuaijinView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            // The container rel_play_or_pause takes the click, and the image inside it,
            // iv_play_or_pause, is bound below without a listener.
            view = finder.findRequiredView(source, R.id.alert_video_iv_play_or_pause, "field 'rel_play_or_pause' and method 'onViewClicked'");
            target.rel_play_or_pause = (RelativeLayout) finder.castView(view, R.id.alert_video_iv_play_or_pause, "field 'rel_play_or_pause'");
            this.alertVideoIvPlayOrPauseView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            // Bound only as a field.
            target.iv_play_or_pause = finder.findRequiredViewAsType(source,
                    R.id.iv_play_or_pause, "field 'iv_play_or_pause'", ImageView.class);
            // Both RecyclerViews are of the support-library v7 type, and neither gets a listener
            // here.
            target.recyclerView_UnHandleList = finder.findRequiredViewAsType(source,
                    R.id.recyclerView_UnHandleList, "field 'recyclerView_UnHandleList'", RecyclerView.class);
            target.mRv = finder.findRequiredViewAsType(source,
                    R.id.main_rv, "field 'mRv'", RecyclerView.class);

            // album is found under main_rela_album and forwards to onViewClicked. Its kept
            // reference is albumView.
            view = finder.findRequiredView(source, R.id.main_rela_album, "field 'album' and method 'onViewClicked'");
            target.album = (RelativeLayout) finder.castView(view, R.id.main_rela_album, "field 'album'");
            this.albumView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            // A field only; lin_zoom receives no listener from this class.
            target.lin_zoom = finder.findRequiredViewAsType(source,
                    R.id.lin_zoom, "field 'lin_zoom'", LinearLayout.class);

            // The zoom buttons use touch forwarding like the direction views, so onTouch sees each
            // MotionEvent of their presses.
            view = finder.findRequiredView(source, R.id.iv_zoom_add, "field 'iv_zoom_add' and method 'onTouch'");
            target.iv_zoom_add = (Button) finder.castView(view, R.id.iv_zoom_add, "field 'iv_zoom_add'");
            this.ivZoomAddView = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return target.onTouch(v, event);
                }
            });

            // iv_zoom_minus is bound the same way as iv_zoom_add, and unbind clears it with
            // setOnTouchListener.
            view = finder.findRequiredView(source, R.id.iv_zoom_minus, "field 'iv_zoom_minus' and method 'onTouch'");
            target.iv_zoom_minus = (Button) finder.castView(view, R.id.iv_zoom_minus, "field 'iv_zoom_minus'");
            this.ivZoomMinusView = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return target.onTouch(v, event);
                }
            });
            // The focus and iris buttons are bound only as fields. No click or touch listener is
            // attached to them here.
            target.iv_focus_add = finder.findRequiredViewAsType(source,
                    R.id.iv_focus_add, "field 'iv_focus_add'", Button.class);
            target.iv_focus_minus = finder.findRequiredViewAsType(source,
                    R.id.iv_focus_minus, "field 'iv_focus_minus'", Button.class);
            target.iv_iris_add = finder.findRequiredViewAsType(source,
                    R.id.iv_iris_add, "field 'iv_iris_add'", Button.class);
            target.iv_iris_minus = finder.findRequiredViewAsType(source,
                    R.id.iv_iris_minus, "field 'iv_iris_minus'", Button.class);
            // timer must be a Chronometer. This class does not start or stop it.
            target.timer = finder.findRequiredViewAsType(source,
                    R.id.timer, "field 'timer'", Chronometer.class);
            // These are fields only, with no listeners.
            target.rel_timer = finder.findRequiredViewAsType(source,
                    R.id.rel_timer, "field 'rel_timer'", RelativeLayout.class);
            target.counter = finder.findRequiredViewAsType(source,
                    R.id.counter, "field 'counter'", TextView.class);
            // The id iv_continuous_icon maps to the shorter field name iv_contin_icon.
            target.iv_contin_icon = finder.findRequiredViewAsType(source,
                    R.id.iv_continuous_icon, "field 'iv_contin_icon'", ImageView.class);
            target.iv_screen_icon = finder.findRequiredViewAsType(source,
                    R.id.iv_screen_icon, "field 'iv_screen_icon'", ImageView.class);
            // The six patrol_tv_defatil_* TextViews are bound one after another. Each id must
            // exist in the layout, or the lookup throws.
            target.patrol_tv_defatil_1 = finder.findRequiredViewAsType(source,
                    R.id.patrol_tv_defatil_1, "field 'patrol_tv_defatil_1'", TextView.class);
            target.patrol_tv_defatil_2 = finder.findRequiredViewAsType(source,
                    R.id.patrol_tv_defatil_2, "field 'patrol_tv_defatil_2'", TextView.class);
            target.patrol_tv_defatil_3 = finder.findRequiredViewAsType(source,
                    R.id.patrol_tv_defatil_3, "field 'patrol_tv_defatil_3'", TextView.class);
            target.patrol_tv_defatil_4 = finder.findRequiredViewAsType(source,
                    R.id.patrol_tv_defatil_4, "field 'patrol_tv_defatil_4'", TextView.class);
            target.patrol_tv_defatil_5 = finder.findRequiredViewAsType(source,
                    R.id.patrol_tv_defatil_5, "field 'patrol_tv_defatil_5'", TextView.class);
            target.patrol_tv_defatil_6 = finder.findRequiredViewAsType(source,
                    R.id.patrol_tv_defatil_6, "field 'patrol_tv_defatil_6'", TextView.class);
            // A field only. No click listener is attached to this button here.
            target.btn_patrol_create_event = finder.findRequiredViewAsType(source,
                    R.id.btn_patrol_create_event, "field 'btn_patrol_create_event'", Button.class);
            // These other-video views are bound only as fields.
            target.tv_other_video = finder.findRequiredViewAsType(source,
                    R.id.tv_other_video, "field 'tv_other_video'", TextView.class);
            target.rel_other_video = finder.findRequiredViewAsType(source,
                    R.id.rel_other_video, "field 'rel_other_video'", RelativeLayout.class);
            // This is the last lookup. Only when it succeeds does the constructor finish and bind
            // return an Unbinder.
            target.rel_other_video2 = finder.findRequiredViewAsType(source,
                    R.id.rel_other_video2, "field 'rel_other_video2'", RelativeLayout.class);
        }

        /**
         * Undoes the constructor in three passes. It nulls every activity field, detaches and
         * drops each kept listener view, and then clears target.
         */
        public void unbind() {
            T target = this.target;
            // A null target means unbind has already run. Throwing here stops a second call before
            // it reaches the kept view references, which are null by then.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // After this block, any activity code that still reads these fields will see null.
            // Each field the constructor assigned is cleared here.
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
            target.iv_back_icon = null;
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
            target.tv_other_video = null;
            target.rel_other_video = null;
            target.rel_other_video2 = null;
            // Listeners are detached through the unbinder's own references because the activity
            // fields were nulled above. Each listener captures the activity, so a listener left
            // attached would keep the activity reachable from its view.
            this.ivScreenView.setOnClickListener(null);
            this.ivScreenView = null;
            this.btnLiveOrVideoView.setOnClickListener(null);
            this.btnLiveOrVideoView = null;
            this.btnDefinitionView.setOnClickListener(null);
            this.btnDefinitionView = null;
            this.screenLiveBottomView.setOnClickListener(null);
            this.screenLiveBottomView = null;
            // Touch-bound views are cleared with setOnTouchListener(null). Clearing the click
            // listener instead would leave the onTouch forwarding in place.
            this.ivUpView.setOnTouchListener(null);
            this.ivUpView = null;
            this.ivDownView.setOnTouchListener(null);
            this.ivDownView = null;
            this.ivLeftView.setOnTouchListener(null);
            this.ivLeftView = null;
            this.ivRightView.setOnTouchListener(null);
            this.ivRightView = null;
            this.ivBackIconView.setOnClickListener(null);
            this.ivBackIconView = null;
            this.btnScreenCapView.setOnClickListener(null);
            this.btnScreenCapView = null;
            this.btnSnapView.setOnClickListener(null);
            this.btnSnapView = null;
            // btn_continuous_beat was bound with a touch listener, so it is cleared as a touch
            // listener even though its neighbours are cleared as click listeners.
            this.btnContinuousBeatView.setOnTouchListener(null);
            this.btnContinuousBeatView = null;
            this.btnJumpTimeChangeView.setOnClickListener(null);
            this.btnJumpTimeChangeView = null;
            this.ivZhuapaiView.setOnClickListener(null);
            this.ivZhuapaiView = null;
            this.ivLianpaiView.setOnTouchListener(null);
            this.ivLianpaiView = null;
            this.ivLupinView.setOnClickListener(null);
            this.ivLupinView = null;
            this.ivJumpTimeView.setOnClickListener(null);
            this.ivJumpTimeView = null;
            this.relChoiceBiaoqingView.setOnClickListener(null);
            this.relChoiceBiaoqingView = null;
            this.relChoiceGaoqingView.setOnClickListener(null);
            this.relChoiceGaoqingView = null;
            this.relChoiceLiveView.setOnClickListener(null);
            this.relChoiceLiveView = null;
            this.relChoiceVideoView.setOnClickListener(null);
            this.relChoiceVideoView = null;
            this.monthRelaView.setOnClickListener(null);
            this.monthRelaView = null;
            this.timeRelaView.setOnClickListener(null);
            this.timeRelaView = null;
            // view_black was stored as a plain View, so clearing its click listener needs no cast.
            this.viewBlackView.setOnClickListener(null);
            this.viewBlackView = null;
            this.relTimeCancelView.setOnClickListener(null);
            this.relTimeCancelView = null;
            this.relTimeConfirmView.setOnClickListener(null);
            this.relTimeConfirmView = null;
            this.alertVideoIvKuaituiView.setOnClickListener(null);
            this.alertVideoIvKuaituiView = null;
            this.alertVideoIvKuaijinView.setOnClickListener(null);
            this.alertVideoIvKuaijinView = null;
            this.alertVideoIvPlayOrPauseView.setOnClickListener(null);
            this.alertVideoIvPlayOrPauseView = null;
            this.albumView.setOnClickListener(null);
            this.albumView = null;
            // The zoom views were the last touch bindings, so their listeners are removed with
            // setOnTouchListener(null).
            this.ivZoomAddView.setOnTouchListener(null);
            this.ivZoomAddView = null;
            this.ivZoomMinusView.setOnTouchListener(null);
            this.ivZoomMinusView = null;
            // target is cleared last so that the next call fails at the null check above.
            this.target = null;
        }
    }
}
