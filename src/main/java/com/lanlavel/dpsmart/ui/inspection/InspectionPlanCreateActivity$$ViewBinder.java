/*
 * Wires the create-plan screen's views to an InspectionPlanCreateActivity through ButterKnife's
 * ViewBinder contract, and later undoes that wiring. bind hands everything to InnerUnbinder, whose
 * constructor looks up each required view in the source, stores it in the target's fields and
 * points ten click listeners at the single target.onViewClicked. unbind reverses this in the same
 * spirit: it nulls the target's fields, clears every stored listener and drops the target, so it
 * can only run once per bind.
 */
package com.lanlavel.dpsmart.ui.inspection;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class InspectionPlanCreateActivity$$ViewBinder<T extends com.lanlavel.dpsmart.ui.inspection.InspectionPlanCreateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // A fresh InnerUnbinder per bind means each binding owns its own view references and can be
    // released independently.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus one field per view that received a click listener, so unbind can detach
   * exactly those listeners later.
   */
  protected static class InnerUnbinder<T extends com.lanlavel.dpsmart.ui.inspection.InspectionPlanCreateActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind uses null here as the marker that bindings were already
     * cleared.
     */
    protected T target;

    private View view2131297915;

    private View view2131297914;

    private View view2131297913;

    private View view2131297910;

    private View view2131297911;

    private View view2131297964;

    private View view2131297909;

    private View view2131297912;

    private View view2131296561;

    private View view2131296348;

    /**
     * Every lookup uses findRequiredView or findRequiredViewAsType, so a layout missing any of
     * these ids makes binding fail at once instead of leaving a null field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is only used in the failure message ButterKnife raises when the
      // view is absent or of the wrong type.
      view = finder.findRequiredView(source, R.id.select_store, "field 'selectStore' and method 'onViewClicked'");
      target.selectStore = finder.castView(view, R.id.select_store, "field 'selectStore'");
      // Kept so unbind can remove this view's listener even after the target's own field has been
      // nulled.
      view2131297915 = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks; like all other listeners here it
      // forwards to onViewClicked, which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.select_route, "field 'selectRoute' and method 'onViewClicked'");
      target.selectRoute = finder.castView(view, R.id.select_route, "field 'selectRoute'");
      view2131297914 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.select_people, "field 'selectPeople' and method 'onViewClicked'");
      target.selectPeople = finder.castView(view, R.id.select_people, "field 'selectPeople'");
      view2131297913 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Field-only binding: the plan cycle group gets no click listener here, because the activity
      // attaches its own checked-change listener.
      target.planCycle = finder.findRequiredViewAsType(source, R.id.plan_cycle, "field 'planCycle'", RadioGroup.class);
      view = finder.findRequiredView(source, R.id.select_execution_date, "field 'selectExecutionDate' and method 'onViewClicked'");
      target.selectExecutionDate = finder.castView(view, R.id.select_execution_date, "field 'selectExecutionDate'");
      view2131297910 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.select_execution_time, "field 'selectExecutionTime' and method 'onViewClicked'");
      target.selectExecutionTime = finder.castView(view, R.id.select_execution_time, "field 'selectExecutionTime'");
      view2131297911 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.slect_begin_date, "field 'slectBeginDate' and method 'onViewClicked'");
      target.slectBeginDate = finder.castView(view, R.id.slect_begin_date, "field 'slectBeginDate'");
      view2131297964 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.select_end_date, "field 'selectEndDate' and method 'onViewClicked'");
      target.selectEndDate = finder.castView(view, R.id.select_end_date, "field 'selectEndDate'");
      view2131297909 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.select_expird_type, "field 'selectExpirdType' and method 'onViewClicked'");
      target.selectExpirdType = finder.castView(view, R.id.select_expird_type, "field 'selectExpirdType'");
      view2131297912 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.edName = finder.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
      view = finder.findRequiredView(source, R.id.comfirm, "field 'confirm' and method 'onViewClicked'");
      target.confirm = finder.castView(view, R.id.comfirm, "field 'confirm'");
      view2131296561 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The order group and its two radio buttons are bound without listeners; the activity reads
      // them and, in edit mode, makes the buttons unclickable.
      target.ordrly = finder.findRequiredViewAsType(source, R.id.ordrly, "field 'ordrly'", RadioGroup.class);
      target.radioOrder = finder.findRequiredViewAsType(source, R.id.radio_order, "field 'radioOrder'", RadioButton.class);
      target.radioDisorder = finder.findRequiredViewAsType(source, R.id.radio_disorder, "field 'radioDisorder'", RadioButton.class);
      // The back button has a click listener but no field in the target, so it is tracked only
      // through view2131296348.
      view = finder.findRequiredView(source, R.id.bar_iv_back, "method 'onViewClicked'");
      view2131296348 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Must be called at most once per bind; a second call finds target null and throws instead of
     * touching stale views.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field releases the views from the activity; the activity's code must
      // not touch these fields after this point.
      target.selectStore = null;
      target.selectRoute = null;
      target.selectPeople = null;
      target.planCycle = null;
      target.selectExecutionDate = null;
      target.selectExecutionTime = null;
      target.slectBeginDate = null;
      target.selectEndDate = null;
      target.selectExpirdType = null;
      target.edName = null;
      target.confirm = null;
      target.ordrly = null;
      target.radioOrder = null;
      target.radioDisorder = null;

      // Each stored view has its listener cleared before the reference is dropped, so no listener
      // keeps a path back to the target.
      view2131297915.setOnClickListener(null);
      view2131297915 = null;
      view2131297914.setOnClickListener(null);
      view2131297914 = null;
      view2131297913.setOnClickListener(null);
      view2131297913 = null;
      view2131297910.setOnClickListener(null);
      view2131297910 = null;
      view2131297911.setOnClickListener(null);
      view2131297911 = null;
      view2131297964.setOnClickListener(null);
      view2131297964 = null;
      view2131297909.setOnClickListener(null);
      view2131297909 = null;
      view2131297912.setOnClickListener(null);
      view2131297912 = null;
      view2131296561.setOnClickListener(null);
      view2131296561 = null;
      view2131296348.setOnClickListener(null);
      view2131296348 = null;

      // Clearing target last turns any further unbind call into the IllegalStateException above.
      this.target = null;
    }
  }
}
