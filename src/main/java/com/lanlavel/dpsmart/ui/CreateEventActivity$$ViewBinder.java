/*
 * Binds the activity's annotated view fields from a source and wires nine of those views to its
 * single onViewClicked handler, then undoes all of it on unbind. bind hands everything to an
 * InnerUnbinder, whose constructor performs every lookup at once. That unbinder keeps the target
 * and each clicked view, so unbind can clear the fields and detach the listeners. unbind works
 * only once: it clears the target, and a second call finds it null and throws.
 */
package com.lanlavel.dpsmart.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

/**
 * Stateless entry point: each bind call builds a fresh InnerUnbinder, which both performs the
 * binding and is returned to undo it.
 */
public class CreateEventActivity$$ViewBinder<T extends CreateEventActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The constructor does every lookup eagerly, so a layout that lacks any of the required ids
    // fails here rather than when the field is first used.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns one binding: the target activity plus a reference to every view that received a click
   * listener.
   */
  protected static class InnerUnbinder<T extends CreateEventActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Each of these view fields keeps one clicked view (this one holds bar_iv_back), so unbind can
     * remove its listener even after the target's field has been nulled.
     */
    private View view2131296348;

    private View view2131296795;

    private View view2131296796;

    private View view2131296805;

    private View view2131296806;

    private View view2131296808;

    private View view2131296913;

    private View view2131297095;

    private View view2131298226;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Plain fields are found and cast in one step; findRequiredViewAsType throws if the id is
      // absent or the view has another type.
      target.create_event_rv = finder.findRequiredViewAsType(source, R.id.create_event_rv, "field 'create_event_rv'", RecyclerView.class);
      target.recycler_processing_person = finder.findRequiredViewAsType(source, R.id.recycler_processing_person, "field 'recycler_processing_person'", RecyclerView.class);
      target.recycler_copy_person = finder.findRequiredViewAsType(source, R.id.recycler_copy_person, "field 'recycler_copy_person'", RecyclerView.class);
      // Reused for each view that is both a field and a click source. It is found untyped first,
      // so the same instance can be cast into the field, stored for unbind and given a listener.
      View view;
      view = finder.findRequiredView(source, R.id.event_rel_commit, "field 'event_rel_commit' and method 'onViewClicked'");
      target.event_rel_commit = finder.castView(view, R.id.event_rel_commit, "field 'event_rel_commit'");
      // Kept so unbind can detach this listener; the other clicked views follow the same three
      // steps.
      view2131296805 = view;
      // Every listener forwards to the one onViewClicked, which tells the views apart by id; the
      // debouncing base collapses rapid repeat clicks into one call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.event_edt_mess = finder.findRequiredViewAsType(source, R.id.event_edt_mess, "field 'event_edt_mess'", EditText.class);
      target.event_iv_feedback1 = finder.findRequiredViewAsType(source, R.id.event_iv_feedback1, "field 'event_iv_feedback1'", ImageView.class);
      target.event_iv_feedback2 = finder.findRequiredViewAsType(source, R.id.event_iv_feedback2, "field 'event_iv_feedback2'", ImageView.class);
      view = finder.findRequiredView(source, R.id.event_lin_feedback_need, "field 'event_lin_feedback_need' and method 'onViewClicked'");
      target.event_lin_feedback_need = finder.castView(view, R.id.event_lin_feedback_need, "field 'event_lin_feedback_need'");
      view2131296795 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.event_lin_feedback_no_need, "field 'event_lin_feedback_no_need' and method 'onViewClicked'");
      target.event_lin_feedback_no_need = finder.castView(view, R.id.event_lin_feedback_no_need, "field 'event_lin_feedback_no_need'");
      view2131296796 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.event_rel_type, "field 'event_rel_type' and method 'onViewClicked'");
      target.event_rel_type = finder.castView(view, R.id.event_rel_type, "field 'event_rel_type'");
      view2131296806 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.event_rel_bottom_dialog = finder.findRequiredViewAsType(source, R.id.event_rel_bottom_dialog, "field 'event_rel_bottom_dialog'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.event_tv_cancle, "field 'event_tv_cancle' and method 'onViewClicked'");
      target.event_tv_cancle = finder.castView(view, R.id.event_tv_cancle, "field 'event_tv_cancle'");
      view2131296808 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bar_iv_back, "field 'bar_iv_back' and method 'onViewClicked'");
      target.bar_iv_back = finder.castView(view, R.id.bar_iv_back, "field 'bar_iv_back'");
      view2131296348 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tv_type1 = finder.findRequiredViewAsType(source, R.id.tv_type1, "field 'tv_type1'", TextView.class);
      // em_tv_btn is cast to the app's own recorder button type, so the layout must use that class
      // for this id.
      target.em_tv_btn = finder.findRequiredViewAsType(source, R.id.em_tv_btn, "field 'em_tv_btn'", AudioRecorderButton.class);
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
      view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
      target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
      view2131297095 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_choise_store, "field 'tv_choise_store' and method 'onViewClicked'");
      target.tv_choise_store = finder.castView(view, R.id.tv_choise_store, "field 'tv_choise_store'");
      view2131298226 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The field names differ from the ids here: viewPager is bound to event_list_pager and
      // tabLayout to tablayout.
      target.viewPager = finder.findRequiredViewAsType(source, R.id.event_list_pager, "field 'viewPager'", ViewPager.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Reached on a second unbind, since the last step below clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields releases the views from the activity; any later use of them in the
      // activity would hit null.
      target.create_event_rv = null;
      target.recycler_processing_person = null;
      target.recycler_copy_person = null;
      target.event_rel_commit = null;
      target.event_edt_mess = null;
      target.event_iv_feedback1 = null;
      target.event_iv_feedback2 = null;
      target.event_lin_feedback_need = null;
      target.event_lin_feedback_no_need = null;
      target.event_rel_type = null;
      target.event_rel_bottom_dialog = null;
      target.event_tv_cancle = null;
      target.bar_iv_back = null;
      target.tv_type1 = null;
      target.em_tv_btn = null;
      target.rel_voiceLine = null;
      target.iea_iv_voiceLine = null;
      target.iea_ll_singer = null;
      target.tv_second = null;
      target.iv_delete = null;
      target.tv_choise_store = null;
      target.viewPager = null;
      target.tabLayout = null;

      // Listeners are cleared through the stored views because the target fields are already null;
      // this drops the anonymous listeners, which hold the target.
      view2131296805.setOnClickListener(null);
      view2131296805 = null;
      view2131296795.setOnClickListener(null);
      view2131296795 = null;
      view2131296796.setOnClickListener(null);
      view2131296796 = null;
      view2131296806.setOnClickListener(null);
      view2131296806 = null;
      view2131296808.setOnClickListener(null);
      view2131296808 = null;
      view2131296348.setOnClickListener(null);
      view2131296348 = null;
      view2131296913.setOnClickListener(null);
      view2131296913 = null;
      view2131297095.setOnClickListener(null);
      view2131297095 = null;
      view2131298226.setOnClickListener(null);
      view2131298226 = null;

      // Marks the binding cleared, which arms the check at the top.
      this.target = null;
    }
  }
}
