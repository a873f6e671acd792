/*
 * Connects EventMessCommitActivity to its layout. bind creates an InnerUnbinder whose constructor
 * looks up each view by resource id in source and stores it in the matching field of target. Click
 * listeners are attached to six of those views, and all of them forward to target.onViewClicked.
 * Those six views are also kept in the view… fields so that unbind can detach their listeners
 * later. unbind clears every bound field on target, removes the listeners and drops the target,
 * after which a second unbind throws.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

/**
 * Binder for any EventMessCommitActivity subtype; it keeps no state of its own, so each bind call
 * yields an independent InnerUnbinder.
 */
public class EventMessCommitActivity$$ViewBinder<T extends EventMessCommitActivity> implements ViewBinder<T> {
  /**
   * All lookups and listener wiring happen right away in the InnerUnbinder constructor, and that
   * object is returned as the handle for undoing them.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EventMessCommitActivity> implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Each of these six fields holds one view that received a click listener, so unbind can remove
     * exactly those listeners; all are null after unbind.
     */
    private View view2131296400;

    private View view2131296800;

    private View view2131296913;

    private View view2131297192;

    private View view2131297708;

    private View view2131297774;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails instead of returning null when the id is absent, and the
      // description names the field and method for that failure; one lookup feeds both the typed
      // field and the listener.
      view = finder.findRequiredView(source, R.id.event_mess_commit_iv_back, "field 'iv_back' and method 'onViewClicked'");
      target.iv_back = finder.castView(view, R.id.event_mess_commit_iv_back, "field 'iv_back'");
      view2131296800 = view;
      // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
      // debounced, so a fast double tap reaches onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicked'");
      target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
      view2131296400 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_commite, "field 'rel_commite' and method 'onViewClicked'");
      target.rel_commite = finder.castView(view, R.id.rel_commite, "field 'rel_commite'");
      view2131297708 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views with no click handling are looked up and type-checked in one call against the given
      // class, so a wrong view type in the layout fails here instead of later in the activity.
      target.ed_handle = finder.findRequiredViewAsType(source, R.id.ed_handle, "field 'ed_handle'", EditText.class);
      target.tv_detail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
      target.tv_create_person = finder.findRequiredViewAsType(source, R.id.tv_create_person, "field 'tv_create_person'", TextView.class);
      target.tv_create_time = finder.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
      target.tv_commit_person = finder.findRequiredViewAsType(source, R.id.tv_commit_person, "field 'tv_commit_person'", TextView.class);
      target.tv_commit_person_time = finder.findRequiredViewAsType(source, R.id.tv_commit_person_time, "field 'tv_commit_person_time'", TextView.class);
      target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
      target.tv_handle_result = finder.findRequiredViewAsType(source, R.id.tv_handle_result, "field 'tv_handle_result'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_show_big_image, "field 'iv_show_big_image' and method 'onViewClicked'");
      target.iv_show_big_image = finder.castView(view, R.id.iv_show_big_image, "field 'iv_show_big_image'");
      view2131297192 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_show_big_image, "field 'rel_show_big_image' and method 'onViewClicked'");
      target.rel_show_big_image = finder.castView(view, R.id.rel_show_big_image, "field 'rel_show_big_image'");
      view2131297774 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.recycle_handle_person = finder.findRequiredViewAsType(source, R.id.recycle_handle_person, "field 'recycle_handle_person'", RecyclerView.class);
      target.recycle_copy_person = finder.findRequiredViewAsType(source, R.id.recycle_copy_person, "field 'recycle_copy_person'", RecyclerView.class);
      target.iv_lin = finder.findRequiredViewAsType(source, R.id.iv_lin, "field 'iv_lin'", ImageView.class);
      target.lin_copy_person = finder.findRequiredViewAsType(source, R.id.lin_copy_person, "field 'lin_copy_person'", LinearLayout.class);
      target.recycle_pic = finder.findRequiredViewAsType(source, R.id.recycle_pic, "field 'recycle_pic'", RecyclerView.class);
      target.rel_commited = finder.findRequiredViewAsType(source, R.id.rel_commited, "field 'rel_commited'", LinearLayout.class);
      target.rel_voiceLine = finder.findRequiredViewAsType(source, R.id.rel_voiceLine, "field 'rel_voiceLine'", RelativeLayout.class);
      // Taps on the voice strip also go through onViewClicked, which tells views apart by their
      // id.
      view = finder.findRequiredView(source, R.id.iea_iv_voiceLine, "field 'iea_iv_voiceLine' and method 'onViewClicked'");
      target.iea_iv_voiceLine = finder.castView(view, R.id.iea_iv_voiceLine, "field 'iea_iv_voiceLine'");
      view2131296913 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.iea_ll_singer = finder.findRequiredViewAsType(source, R.id.iea_ll_singer, "field 'iea_ll_singer'", LinearLayout.class);
      target.tv_second = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    }

    /**
     * Reverses the constructor in this order: bound fields are nulled, then listeners are removed,
     * then the target is dropped.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_back = null;
      target.btn_commit = null;
      target.rel_commite = null;
      target.ed_handle = null;
      target.tv_detail = null;
      target.tv_create_person = null;
      target.tv_create_time = null;
      target.tv_commit_person = null;
      target.tv_commit_person_time = null;
      target.tv_type = null;
      target.tv_handle_result = null;
      target.iv_show_big_image = null;
      target.rel_show_big_image = null;
      target.recycle_handle_person = null;
      target.recycle_copy_person = null;
      target.iv_lin = null;
      target.lin_copy_person = null;
      target.recycle_pic = null;
      target.rel_commited = null;
      target.rel_voiceLine = null;
      target.iea_iv_voiceLine = null;
      target.iea_ll_singer = null;
      target.tv_second = null;

      // The stored views are used here rather than target's fields, because those fields were just
      // set to null above.
      view2131296800.setOnClickListener(null);
      view2131296800 = null;
      view2131296400.setOnClickListener(null);
      view2131296400 = null;
      view2131297708.setOnClickListener(null);
      view2131297708 = null;
      view2131297192.setOnClickListener(null);
      view2131297192 = null;
      view2131297774.setOnClickListener(null);
      view2131297774 = null;
      view2131296913.setOnClickListener(null);
      view2131296913 = null;

      // Clearing target last drops the reference to the activity and arms the guard at the top of
      // unbind.
      this.target = null;
    }
  }
}
