/*
 * Binds the views of AgencyDetialActivity's layout to the activity's fields and sends the clicks
 * of thirteen of those views to the activity's single onViewClicked method. It can also undo all
 * of those bindings. bind only creates an InnerUnbinder. That constructor looks up each required
 * view in source, casts it into the matching field of the target, and keeps every clickable view
 * in a private field after attaching a debouncing listener to it. unbind must be called at most
 * once after binding. It nulls every target field, removes each stored view's listener and drops
 * the target, so a second call throws.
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
import com.lanlavel.dpsmart.manager.AudioRecorderButton;
import com.youth.banner.Banner;

/**
 * Implements ButterKnife's ViewBinder for AgencyDetialActivity and its subclasses. bind does no
 * lookups itself; the returned InnerUnbinder is the only handle that can later release the
 * bindings.
 */
public class AgencyDetialActivity$$ViewBinder<T extends com.lanlavel.dpsmart.ui.AgencyDetialActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // finder hides where views are searched, since source may be an activity or a view, so the
    // same lookup code serves either case.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the thirteen clickable views, so that unbind can reverse exactly what the
   * constructor did.
   */
  protected static class InnerUnbinder<T extends com.lanlavel.dpsmart.ui.AgencyDetialActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind treats null here as proof that it already
     * ran.
     */
    protected T target;

    /**
     * Each viewNNN field holds one clickable view found in the constructor. unbind nulls the
     * target's own fields before it clears listeners, so these copies are what let it reach the
     * views afterwards.
     */
    private View view2131297052;

    private View view2131296435;

    private View view2131296913;

    private View view2131296914;

    private View view2131297095;

    private View view2131296293;

    private View view2131296390;

    private View view2131296403;

    private View view2131296456;

    private View view2131296419;

    private View view2131296378;

    private View view2131297667;

    private View view2131298321;

    /**
     * Every lookup runs eagerly, in the order of the fields. If a required view is missing or has
     * the wrong type, the constructor throws and the fields assigned before that point stay set on
     * the target.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // view is reused for each clickable lookup: the view is found untyped, cast into the target
      // field, stored in a viewNNN field, then given a listener.
      View view;
      // The description string only appears in the error that ButterKnife raises when this id is
      // absent from the layout.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
      target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
      view2131297052 = view;
      // All clickable views share target.onViewClicked, which switches on the view id. The
      // debouncing base class ignores further clicks on any bound view until the main thread runs
      // the re-enable step that it posts after each click.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType does the lookup and the cast in one call, for views that need a
      // field but no listener.
      target.agent_tv_store_name = finder.findRequiredViewAsType(source, R.id.agent_tv_store_name, "field 'agent_tv_store_name'", TextView.class);
      target.agent_tv_area_name = finder.findRequiredViewAsType(source, R.id.agent_tv_area_name, "field 'agent_tv_area_name'", TextView.class);
      target.agent_tv_create_person = finder.findRequiredViewAsType(source, R.id.agent_tv_create_person, "field 'agent_tv_create_person'", TextView.class);
      target.agent_tv_cc_person = finder.findRequiredViewAsType(source, R.id.agent_tv_cc_person, "field 'agent_tv_cc_person'", TextView.class);
      target.agent_tv_handle_person = finder.findRequiredViewAsType(source, R.id.agent_tv_handle_person, "field 'agent_tv_handle_person'", TextView.class);
      target.agent_tv_type_detial = finder.findRequiredViewAsType(source, R.id.agent_tv_type_detial, "field 'agent_tv_type_detial'", TextView.class);
      target.recycle_replayList = finder.findRequiredViewAsType(source, R.id.recycle_replayList, "field 'recycle_replayList'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.btn_reply, "field 'btn_reply' and method 'onViewClicked'");
      target.btn_reply = finder.castView(view, R.id.btn_reply, "field 'btn_reply'");
      view2131296435 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.iv_agent_reply_head = finder.findRequiredViewAsType(source, R.id.iv_agent_reply_head, "field 'iv_agent_reply_head'", ImageView.class);
      target.tv_agent_reply_name = finder.findRequiredViewAsType(source, R.id.tv_agent_reply_name, "field 'tv_agent_reply_name'", TextView.class);
      target.tv_agent_reply_description = finder.findRequiredViewAsType(source, R.id.tv_agent_reply_description, "field 'tv_agent_reply_description'", TextView.class);
      target.rel_voiceLine = finder.findRequiredViewAsType(source, R.id.rel_voiceLine, "field 'rel_voiceLine'", RelativeLayout.class);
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
      target.tv_agent_reply_time = finder.findRequiredViewAsType(source, R.id.tv_agent_reply_time, "field 'tv_agent_reply_time'", TextView.class);
      target.em_tv_btn = finder.findRequiredViewAsType(source, R.id.em_tv_btn, "field 'em_tv_btn'", AudioRecorderButton.class);
      target.rel_voiceLine2 = finder.findRequiredViewAsType(source, R.id.rel_voiceLine2, "field 'rel_voiceLine2'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.iea_iv_voiceLine2, "field 'iea_iv_voiceLine2' and method 'onViewClicked'");
      target.iea_iv_voiceLine2 = finder.castView(view, R.id.iea_iv_voiceLine2, "field 'iea_iv_voiceLine2'");
      view2131296914 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.iea_ll_singer2 = finder.findRequiredViewAsType(source, R.id.iea_ll_singer2, "field 'iea_ll_singer2'", LinearLayout.class);
      target.tv_second2 = finder.findRequiredViewAsType(source, R.id.tv_second2, "field 'tv_second2'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
      target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
      view2131297095 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.event_edt_mess = finder.findRequiredViewAsType(source, R.id.event_edt_mess, "field 'event_edt_mess'", EditText.class);
      target.recycle_image = finder.findRequiredViewAsType(source, R.id.recycle_image, "field 'recycle_image'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.agency_view, "field 'agency_view' and method 'onViewClicked'");
      // agency_view is assigned without castView because its target field is declared as a plain
      // View.
      target.agency_view = view;
      view2131296293 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.agency_lin_dialog = finder.findRequiredViewAsType(source, R.id.agency_lin_dialog, "field 'agency_lin_dialog'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_cancle, "field 'btn_cancle' and method 'onViewClicked'");
      target.btn_cancle = finder.castView(view, R.id.btn_cancle, "field 'btn_cancle'");
      view2131296390 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onViewClicked'");
      target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
      view2131296403 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_yanshou, "field 'btn_yanshou' and method 'onViewClicked'");
      target.btn_yanshou = finder.castView(view, R.id.btn_yanshou, "field 'btn_yanshou'");
      view2131296456 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rel_type_two = finder.findRequiredViewAsType(source, R.id.rel_type_two, "field 'rel_type_two'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.btn_jujie, "field 'btn_jujie' and method 'onViewClicked'");
      target.btn_jujie = finder.castView(view, R.id.btn_jujie, "field 'btn_jujie'");
      view2131296419 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_accpt, "field 'btn_accpt' and method 'onViewClicked'");
      target.btn_accpt = finder.castView(view, R.id.btn_accpt, "field 'btn_accpt'");
      view2131296378 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
      target.playVideo = finder.findRequiredViewAsType(source, R.id.play_video, "field 'playVideo'", ImageView.class);
      target.tv_patrolType = finder.findRequiredViewAsType(source, R.id.tv_patrolType, "field 'tv_patrolType'", TextView.class);
      view = finder.findRequiredView(source, R.id.rel_agency_wait, "field 'rel_agency_wait' and method 'onViewClicked'");
      target.rel_agency_wait = finder.castView(view, R.id.rel_agency_wait, "field 'rel_agency_wait'");
      view2131297667 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_forward, "field 'tv_forward' and method 'onViewClicked'");
      target.tv_forward = finder.castView(view, R.id.tv_forward, "field 'tv_forward'");
      view2131298321 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rel_forwarderId = finder.findRequiredViewAsType(source, R.id.rel_forwarderId, "field 'rel_forwarderId'", RelativeLayout.class);
      target.tv_forwarderId_person = finder.findRequiredViewAsType(source, R.id.tv_forwarderId_person, "field 'tv_forwarderId_person'", TextView.class);
      target.rel_commit = finder.findRequiredViewAsType(source, R.id.rel_commit, "field 'rel_commit'", RelativeLayout.class);
      target.tv_commit_person = finder.findRequiredViewAsType(source, R.id.tv_commit_person, "field 'tv_commit_person'", TextView.class);
      // Last plain lookup. A new bound field on the activity needs a matching lookup here and a
      // matching null assignment in unbind.
      target.rl_forward = finder.findRequiredViewAsType(source, R.id.rl_forward, "field 'rl_forward'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      // Reads the field once into a local, so the check and all the clears act on the same object.
      T target = this.target;
      // A repeated unbind finds target already null and fails loudly instead of clearing anything
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Field clears come first; they release the activity's references to its views.
      target.iv_back = null;
      target.agent_tv_store_name = null;
      target.agent_tv_area_name = null;
      target.agent_tv_create_person = null;
      target.agent_tv_cc_person = null;
      target.agent_tv_handle_person = null;
      target.agent_tv_type_detial = null;
      target.recycle_replayList = null;
      target.btn_reply = null;
      target.iv_agent_reply_head = null;
      target.tv_agent_reply_name = null;
      target.tv_agent_reply_description = null;
      target.rel_voiceLine = null;
      target.iea_iv_voiceLine = null;
      target.iea_ll_singer = null;
      target.tv_second = null;
      target.tv_agent_reply_time = null;
      target.em_tv_btn = null;
      target.rel_voiceLine2 = null;
      target.iea_iv_voiceLine2 = null;
      target.iea_ll_singer2 = null;
      target.tv_second2 = null;
      target.iv_delete = null;
      target.event_edt_mess = null;
      target.recycle_image = null;
      target.agency_view = null;
      target.agency_lin_dialog = null;
      target.btn_cancle = null;
      target.btn_confirm = null;
      target.btn_yanshou = null;
      target.rel_type_two = null;
      target.btn_jujie = null;
      target.btn_accpt = null;
      target.banner = null;
      target.playVideo = null;
      target.tv_patrolType = null;
      target.rel_agency_wait = null;
      target.tv_forward = null;
      target.rel_forwarderId = null;
      target.tv_forwarderId_person = null;
      target.rel_commit = null;
      target.tv_commit_person = null;
      target.rl_forward = null;

      // Listener removal goes through the stored copies because the target fields were just
      // nulled. Each copy is dropped right after its listener is cleared.
      view2131297052.setOnClickListener(null);
      view2131297052 = null;
      view2131296435.setOnClickListener(null);
      view2131296435 = null;
      view2131296913.setOnClickListener(null);
      view2131296913 = null;
      view2131296914.setOnClickListener(null);
      view2131296914 = null;
      view2131297095.setOnClickListener(null);
      view2131297095 = null;
      view2131296293.setOnClickListener(null);
      view2131296293 = null;
      view2131296390.setOnClickListener(null);
      view2131296390 = null;
      view2131296403.setOnClickListener(null);
      view2131296403 = null;
      view2131296456.setOnClickListener(null);
      view2131296456 = null;
      view2131296419.setOnClickListener(null);
      view2131296419 = null;
      view2131296378.setOnClickListener(null);
      view2131296378 = null;
      view2131297667.setOnClickListener(null);
      view2131297667 = null;
      view2131298321.setOnClickListener(null);
      view2131298321 = null;

      // Clearing target last marks this unbinder as spent for the check at the top.
      this.target = null;
    }
  }
}
