/*
 * Binds the views of the long patrol screen to fields of a LongPatrolActivity and sends their
 * clicks and touches back to it. bind passes the finder, target and source to InnerUnbinder, whose
 * constructor looks up each view by resource ID and stores it on the target. For each interactive
 * view it also attaches a listener that calls target.onViewClicke or target.onTouch. The unbinder
 * keeps its own references to every view it gave a listener, so unbind can null the target's
 * fields, then detach those listeners, then drop the target. bind must run before the target uses
 * any bound field, and unbind works at most once afterward.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;
import com.xm.video.MySurfaceView;

/**
 * Butter Knife looks this class up for LongPatrolActivity and its subclasses. It has no fields, so
 * one instance can bind any number of targets.
 */
public class LongPatrolActivity$$ViewBinder<T extends LongPatrolActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // All lookups happen inside the constructor, so a missing or mistyped view throws here and
        // no Unbinder is returned. The caller must keep the returned object to call unbind later.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the binding state for one target: the target itself, plus every view this class gave a
     * listener.
     */
    protected static class InnerUnbinder<T extends LongPatrolActivity> implements Unbinder {
        /**
         * unbind sets this to null, and a null value means the bindings are already cleared.
         */
        protected T target;

        /**
         * Private copies of the 21 views that get a listener, named after their resource IDs.
         * unbind uses them to detach listeners after the target's fields are already null. They
         * are also the only references kept to rel_choice_gaoqing, btn_set_preset and
         * rel_choice_biaoqing, which have no target field.
         */
        private View long_patrol_iv_screen;
        private View btn_definition;
        private View long_patrol_view;
        private View btn_cancle;
        private View btn_confirm;
        private View btn_commit;
        private View long_patrol_iv_back;
        private View btn_preset;
        private View cancel_setting;
        private View ed_back;
        private View move_up;
        private View move_left;
        private View move_right;
        private View move_down;
        private View iv_left;
        private View iv_right;
        private View iv_up;
        private View iv_down;
        private View rel_choice_gaoqing;
        private View btn_set_preset;
        private View rel_choice_biaoqing;

        /**
         * Every lookup uses the required variant, which throws if source has no view with that ID.
         * The quoted description names the field and method and becomes the error message. Lookups
         * run top to bottom, so a failure leaves the fields bound before it already set on the
         * target.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Reused scratch variable that holds the raw view for each entry needing both a field
            // and a listener.
            View view;
            // findRequiredViewAsType finds and casts in one step, and it fails if the view is not
            // a MySurfaceView.
            target.mySurfaceView = finder.findRequiredViewAsType(source, R.id.mySurfaceView, "field 'mySurfaceView'", MySurfaceView.class);
            view = finder.findRequiredView(source, R.id.long_patrol_iv_screen, "field 'long_patrol_iv_screen' and method 'onViewClicke'");
            // castView casts the raw view to the type of the target field and fails with the field
            // description on a mismatch. The uncast view is kept separately for the listener and
            // for unbind.
            target.long_patrol_iv_screen = finder.castView(view, R.id.long_patrol_iv_screen, "field 'long_patrol_iv_screen'");
            this.long_patrol_iv_screen = view;
            // DebouncingOnClickListener drops any click that arrives before Butter Knife
            // re-enables clicks on its next main-thread pass. That gate is shared by all such
            // listeners, so two quick taps on different buttons can run onViewClicke only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // All 13 click listeners here call this same method, so the activity has to
                    // tell the buttons apart by the view it receives.
                    target.onViewClicke(v);
                }
            });
            // Views bound by type only get no listener and no private copy, so unbind only nulls
            // them.
            target.rel_top = finder.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
            target.lin_dialog_type = finder.findRequiredViewAsType(source, R.id.lin_dialog_type, "field 'lin_dialog_type'", LinearLayout.class);
            target.lin_dialog_video = finder.findRequiredViewAsType(source, R.id.lin_dialog_video, "field 'lin_dialog_video'", LinearLayout.class);
            target.screen_live_bottom = finder.findRequiredViewAsType(source, R.id.screen_live_bottom, "field 'screen_live_bottom'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.btn_definition, "field 'btn_definition' and method 'onViewClicke'");
            target.btn_definition = finder.castView(view, R.id.btn_definition, "field 'btn_definition'");
            this.btn_definition = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicke(v);
                }
            });
            target.iv_biaoqing = finder.findRequiredViewAsType(source, R.id.iv_biaoqing, "field 'iv_biaoqing'", ImageView.class);
            target.iv_gaoqing = finder.findRequiredViewAsType(source, R.id.iv_gaoqing, "field 'iv_gaoqing'", ImageView.class);
            target.recycle_region = finder.findRequiredViewAsType(source, R.id.recycle_region, "field 'recycle_region'", RecyclerView.class);
            target.recycle_camera = finder.findRequiredViewAsType(source, R.id.recycle_camera, "field 'recycle_camera'", RecyclerView.class);
            target.recycle_score = finder.findRequiredViewAsType(source, R.id.recycle_score, "field 'recycle_score'", RecyclerView.class);
            target.recycle_image = finder.findRequiredViewAsType(source, R.id.recycle_image, "field 'recycle_image'", RecyclerView.class);
            target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pbLarge, "field 'mProgressBar'", ProgressBar.class);
            target.long_patrol_lin_dialog = finder.findRequiredViewAsType(source, R.id.long_patrol_lin_dialog, "field 'long_patrol_lin_dialog'", LinearLayout.class);
            // This view goes straight into the target field as found, with no castView step.
            view = finder.findRequiredView(source, R.id.long_patrol_view, "field 'long_patrol_view' and method 'onViewClicke'");
            target.long_patrol_view = view;
            this.long_patrol_view = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicke(v);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_cancle, "field 'btn_cancle' and method 'onViewClicke'");
            target.btn_cancle = finder.castView(view, R.id.btn_cancle, "field 'btn_cancle'");
            this.btn_cancle = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicke(v);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onViewClicke'");
            target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
            this.btn_confirm = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicke(v);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicke'");
            target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
            this.btn_commit = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicke(v);
                }
            });
            view = finder.findRequiredView(source, R.id.long_patrol_iv_back, "field 'long_patrol_iv_back' and method 'onViewClicke'");
            target.long_patrol_iv_back = finder.castView(view, R.id.long_patrol_iv_back, "field 'long_patrol_iv_back'");
            this.long_patrol_iv_back = view;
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
            this.btn_preset = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicke(v);
                }
            });
            // The description names the target field cancelSetting, while the private copy keeps
            // the ID's name cancel_setting, so error messages for this view show the field name.
            view = finder.findRequiredView(source, R.id.cancel_setting, "field 'cancelSetting' and method 'onViewClicke'");
            target.cancelSetting = finder.castView(view, R.id.cancel_setting, "field 'cancelSetting'");
            this.cancel_setting = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicke(v);
                }
            });
            target.preset_list = finder.findRequiredViewAsType(source, R.id.preset_list, "field 'preset_list'", RecyclerView.class);
            // The same split applies here: the error text names the field edBack, and the private
            // copy is named after the ID ed_back.
            view = finder.findRequiredView(source, R.id.ed_back, "field 'edBack' and method 'onViewClicke'");
            target.edBack = finder.castView(view, R.id.ed_back, "field 'edBack'");
            this.ed_back = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicke(v);
                }
            });
            // The direction controls use touch listeners instead of click listeners.
            // target.onTouch therefore receives the raw MotionEvents, including both presses and
            // releases, and no debouncing applies.
            view = finder.findRequiredView(source, R.id.move_up, "field 'moveUp' and method 'onTouch'");
            target.moveUp = finder.castView(view, R.id.move_up, "field 'moveUp'");
            this.move_up = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The framework receives this result. true consumes the event so the view's
                    // own touch handling is skipped, and false lets the view handle it.
                    return target.onTouch(v, event);
                }
            });
            view = finder.findRequiredView(source, R.id.move_left, "field 'moveLeft' and method 'onTouch'");
            target.moveLeft = finder.castView(view, R.id.move_left, "field 'moveLeft'");
            this.move_left = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return target.onTouch(v, event);
                }
            });
            view = finder.findRequiredView(source, R.id.move_right, "field 'moveRight' and method 'onTouch'");
            target.moveRight = finder.castView(view, R.id.move_right, "field 'moveRight'");
            this.move_right = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return target.onTouch(v, event);
                }
            });
            view = finder.findRequiredView(source, R.id.move_down, "field 'moveDown' and method 'onTouch'");
            target.moveDown = finder.castView(view, R.id.move_down, "field 'moveDown'");
            this.move_down = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return target.onTouch(v, event);
                }
            });
            target.presetView = finder.findRequiredViewAsType(source, R.id.preset_view, "field 'presetView'", RelativeLayout.class);
            target.ll_preset = finder.findRequiredViewAsType(source, R.id.ll_preset, "field 'll_preset'", LinearLayout.class);
            target.set_preset = finder.findRequiredViewAsType(source, R.id.set_preset, "field 'set_preset'", RelativeLayout.class);
            target.preset_name = finder.findRequiredViewAsType(source, R.id.preset_name, "field 'preset_name'", EditText.class);
            target.preset_fr = finder.findRequiredViewAsType(source, R.id.preset_fr, "field 'preset_fr'", FrameLayout.class);
            target.screen_live_left = finder.findRequiredViewAsType(source, R.id.screen_live_left, "field 'screen_live_left'", RelativeLayout.class);
            // The iv_ arrow views call the same onTouch as the move_ views, so the activity must
            // tell all eight apart by the view passed in.
            view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onTouch'");
            target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
            this.iv_left = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return target.onTouch(v, event);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onTouch'");
            target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
            this.iv_right = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return target.onTouch(v, event);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_up, "field 'iv_up' and method 'onTouch'");
            target.iv_up = finder.castView(view, R.id.iv_up, "field 'iv_up'");
            this.iv_up = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return target.onTouch(v, event);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onTouch'");
            target.iv_down = finder.castView(view, R.id.iv_down, "field 'iv_down'");
            this.iv_down = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return target.onTouch(v, event);
                }
            });
            // These three views have no target field. Their description mentions only the method,
            // and the private copy is the only reference this class keeps to them.
            view = finder.findRequiredView(source, R.id.rel_choice_gaoqing, "method 'onViewClicke'");
            this.rel_choice_gaoqing = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicke(v);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_set_preset, "method 'onViewClicke'");
            this.btn_set_preset = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicke(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rel_choice_biaoqing, "method 'onViewClicke'");
            this.rel_choice_biaoqing = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicke(v);
                }
            });
        }

        /**
         * Nulls the target's fields first and detaches the listeners second. The second step works
         * only through the private copies, because the target's fields are already null by then.
         */
        @Override
        public void unbind() {
            // target is set to null at the end of this method, so a repeated call throws here
            // instead of hitting null views further down.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.mySurfaceView = null;
            target.long_patrol_iv_screen = null;
            target.rel_top = null;
            target.lin_dialog_type = null;
            target.lin_dialog_video = null;
            target.screen_live_bottom = null;
            target.btn_definition = null;
            target.iv_biaoqing = null;
            target.iv_gaoqing = null;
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
            target.screen_live_left = null;
            target.iv_left = null;
            target.iv_right = null;
            target.iv_up = null;
            target.iv_down = null;

            // Each anonymous listener captured target, so removing it stops a view that outlives
            // the activity from holding the activity through its listener.
            this.long_patrol_iv_screen.setOnClickListener(null);
            this.long_patrol_iv_screen = null;
            this.btn_definition.setOnClickListener(null);
            this.btn_definition = null;
            this.long_patrol_view.setOnClickListener(null);
            this.long_patrol_view = null;
            this.btn_cancle.setOnClickListener(null);
            this.btn_cancle = null;
            this.btn_confirm.setOnClickListener(null);
            this.btn_confirm = null;
            this.btn_commit.setOnClickListener(null);
            this.btn_commit = null;
            this.long_patrol_iv_back.setOnClickListener(null);
            this.long_patrol_iv_back = null;
            this.btn_preset.setOnClickListener(null);
            this.btn_preset = null;
            this.cancel_setting.setOnClickListener(null);
            this.cancel_setting = null;
            this.ed_back.setOnClickListener(null);
            this.ed_back = null;
            // Touch-bound views are detached with setOnTouchListener to match how they were
            // attached. Clearing the click listener instead would leave the touch listener in
            // place.
            this.move_up.setOnTouchListener(null);
            this.move_up = null;
            this.move_left.setOnTouchListener(null);
            this.move_left = null;
            this.move_right.setOnTouchListener(null);
            this.move_right = null;
            this.move_down.setOnTouchListener(null);
            this.move_down = null;
            this.iv_left.setOnTouchListener(null);
            this.iv_left = null;
            this.iv_right.setOnTouchListener(null);
            this.iv_right = null;
            this.iv_up.setOnTouchListener(null);
            this.iv_up = null;
            this.iv_down.setOnTouchListener(null);
            this.iv_down = null;
            this.rel_choice_gaoqing.setOnClickListener(null);
            this.rel_choice_gaoqing = null;
            this.btn_set_preset.setOnClickListener(null);
            this.btn_set_preset = null;
            this.rel_choice_biaoqing.setOnClickListener(null);
            this.rel_choice_biaoqing = null;
            // Runs last, so the guard at the top rejects any later call.
            this.target = null;
        }
    }
}
