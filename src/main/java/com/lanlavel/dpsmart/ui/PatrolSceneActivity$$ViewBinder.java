/*
 * Connects PatrolSceneActivity's fields to the views in its layout and routes clicks on six views
 * to its onViewClicke method. bind() creates an InnerUnbinder, whose constructor does every lookup
 * in a fixed order. For each clickable view it also keeps its own reference, so the listener can
 * be removed later. unbind() reverses this: it nulls fourteen target fields, detaches the six
 * listeners and clears target, so it can succeed only once.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

/**
 * Binds the on-site patrol screen's views and sends the clicks of its buttons, back arrow, dim
 * view and floating button to onViewClicke.
 */
public class PatrolSceneActivity$$ViewBinder<T extends PatrolSceneActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind() returns a new unbinder holding its own view references.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PatrolSceneActivity> implements Unbinder {
    protected T target;

    /**
     * The *Ref fields hold the clickable views so unbind() can remove their listeners;
     * float_button has no target field, so its reference exists only here.
     */
    private View btnConfirmRef;

    private View btnCancleRef;

    private View btnCommitRef;

    private View longPatrolViewRef;

    private View longPatrolIvBackRef;

    private View floatButtonRef;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is missing from source or the view is not of the
      // given class, and the quoted text names the field in that error. A failure stops binding,
      // and fields set before it stay set.
      target.recycle_region = finder.findRequiredViewAsType(source, R.id.recycle_region, "field 'recycle_region'", RecyclerView.class);
      target.recycle_score = finder.findRequiredViewAsType(source, R.id.recycle_score, "field 'recycle_score'", RecyclerView.class);
      target.recycle_image = finder.findRequiredViewAsType(source, R.id.recycle_image, "field 'recycle_image'", RecyclerView.class);
      target.long_patrol_lin_dialog = finder.findRequiredViewAsType(source, R.id.long_patrol_lin_dialog, "field 'long_patrol_lin_dialog'", LinearLayout.class);
      target.tv_patrol_name = finder.findRequiredViewAsType(source, R.id.tv_patrol_name, "field 'tv_patrol_name'", TextView.class);
      // A view that is both a field and a click target is looked up once, cast for the field, and
      // that same instance gets the listener.
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onViewClicke'");
      target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
      btnConfirmRef = view;
      // DebouncingOnClickListener ignores clicks that come in quick succession, so a rapid double
      // tap calls onViewClicke only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Passing v lets the one shared handler receive which of the six views was clicked.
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
      target.ed_detail = finder.findRequiredViewAsType(source, R.id.ed_detail, "field 'ed_detail'", EditText.class);
      target.tv_score = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
      target.tv_progress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicke'");
      target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
      btnCommitRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicke(v);
        }
      });
      view = finder.findRequiredView(source, R.id.long_patrol_view, "field 'long_patrol_view' and method 'onViewClicke'");
      // long_patrol_view is stored as a plain View, so it needs no cast.
      target.long_patrol_view = view;
      longPatrolViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicke(v);
        }
      });
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      view = finder.findRequiredView(source, R.id.long_patrol_iv_back, "field 'long_patrol_iv_back' and method 'onViewClicke'");
      target.long_patrol_iv_back = finder.castView(view, R.id.long_patrol_iv_back, "field 'long_patrol_iv_back'");
      longPatrolIvBackRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicke(v);
        }
      });
      // float_button is only a click target; no activity field receives it.
      view = finder.findRequiredView(source, R.id.float_button, "method 'onViewClicke'");
      floatButtonRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicke(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind() throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recycle_region = null;
      target.recycle_score = null;
      target.recycle_image = null;
      target.long_patrol_lin_dialog = null;
      target.tv_patrol_name = null;
      target.btn_confirm = null;
      target.btn_cancle = null;
      target.ed_detail = null;
      target.tv_score = null;
      target.tv_progress = null;
      target.btn_commit = null;
      target.long_patrol_view = null;
      target.tv_time = null;
      target.long_patrol_iv_back = null;

      // Removing the listeners stops the views from holding callbacks that reach the activity
      // through target.
      btnConfirmRef.setOnClickListener(null);
      btnConfirmRef = null;
      btnCancleRef.setOnClickListener(null);
      btnCancleRef = null;
      btnCommitRef.setOnClickListener(null);
      btnCommitRef = null;
      longPatrolViewRef.setOnClickListener(null);
      longPatrolViewRef = null;
      longPatrolIvBackRef.setOnClickListener(null);
      longPatrolIvBackRef = null;
      floatButtonRef.setOnClickListener(null);
      floatButtonRef = null;

      // Clearing target last marks this unbinder as used.
      this.target = null;
    }
  }
}
