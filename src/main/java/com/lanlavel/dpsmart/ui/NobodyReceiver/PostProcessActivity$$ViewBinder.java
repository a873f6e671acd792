/*
 * Connects the delivery-process screen's views to the activity's fields and routes clicks to its
 * single click handler. bind creates an InnerUnbinder, and its constructor does all the work at
 * once: it looks up each required view through the Finder, stores it in the matching target field,
 * and attaches a debouncing click listener to seven of them. Every listener calls
 * target.onViewClicked, which switches on the view id. The clickable views are also kept in the
 * unbinder's own fields, so unbind can detach their listeners after it has nulled the target's
 * fields.
 */
package com.lanlavel.dpsmart.ui.NobodyReceiver;

import android.support.constraint.Group;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.luck.picture.lib.R;

/**
 * The type bound ties this binder to PostProcessActivity and its subclasses, so the field
 * assignments below are checked against that class's declared field types.
 */
public class PostProcessActivity$$ViewBinder<T extends PostProcessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding is eager: every lookup and listener happens inside the constructor, so a missing
    // view fails here rather than on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the bound state for one target. Call unbind once, when the views are no longer needed.
   */
  protected static class InnerUnbinder<T extends PostProcessActivity> implements Unbinder {
    /**
     * Doubles as the "still bound" flag. unbind sets it to null, and a second unbind then throws.
     */
    protected T target;

    /**
     * Keeps the sign button's view, because unbind clears the target's btnSign field before it
     * removes listeners. The other view fields below follow the same pattern for their buttons.
     */
    private View view2131296441;

    private View view2131296433;

    private View view2131296423;

    private View view2131296422;

    /**
     * Holds the iv_open_door view. That view has no target field, so this reference is the only
     * way unbind can reach its listener.
     */
    private View view2131297158;

    private View view2131296836;

    private View view2131298130;

    /**
     * Fields are filled in a fixed order. Any lookup that throws stops the constructor, leaving
     * the target partly bound and no unbinder returned.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The toolbar id comes from the picture library's R class rather than the app's, matching
      // the activity's @BindView annotation. The layout must hold a view with that id.
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.mapView = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.map_view, "field 'mapView'", MapView.class);
      // findRequiredView fails when the id is absent. The description string only names the field
      // and method for that error message.
      view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.btn_sign, "field 'btnSign' and method 'onViewClicked'");
      // castView casts the found view to the type of btnSign (Button), so a layout view of another
      // type fails here.
      target.btnSign = finder.castView(view, com.lanlavel.dpsmart.R.id.btn_sign, "field 'btnSign'");
      view2131296441 = view;
      // DebouncingOnClickListener drops repeat clicks that arrive too quickly. doClick then
      // forwards the view so onViewClicked can tell the buttons apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.btn_post, "field 'btnPost' and method 'onViewClicked'");
      target.btnPost = finder.castView(view, com.lanlavel.dpsmart.R.id.btn_post, "field 'btnPost'");
      view2131296433 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // Both photo RecyclerViews are bound as plain fields. Their click handling is set up by the
      // activity's adapters, not here.
      target.postPhoto = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.post_photo, "field 'postPhoto'", RecyclerView.class);
      target.postGoodPhoto = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.post_good_photo, "field 'postGoodPhoto'", RecyclerView.class);
      target.postField = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.post_field, "field 'postField'", CardView.class);
      target.leaveTitle = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.leave_title, "field 'leaveTitle'", TextView.class);
      target.manInStore = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.man_in_store, "field 'manInStore'", RecyclerView.class);
      target.leaveNote = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.leave_note, "field 'leaveNote'", TextView.class);
      view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.btn_leave_store, "field 'btnLeaveStore' and method 'onViewClicked'");
      target.btnLeaveStore = finder.castView(view, com.lanlavel.dpsmart.R.id.btn_leave_store, "field 'btnLeaveStore'");
      view2131296423 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.btn_leave_close, "field 'btnLeaveClose' and method 'onViewClicked'");
      target.btnLeaveClose = finder.castView(view, com.lanlavel.dpsmart.R.id.btn_leave_close, "field 'btnLeaveClose'");
      view2131296422 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.leaveField = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.leave_field, "field 'leaveField'", CardView.class);
      target.tvDistance = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.tv_distance, "field 'tvDistance'", TextView.class);
      target.signGroup = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.sign_group, "field 'signGroup'", Group.class);
      target.signCompleteGroup = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.sign_complete_group, "field 'signCompleteGroup'", Group.class);
      target.beforeLeaveGroup = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.group_befor_leave, "field 'beforeLeaveGroup'", Group.class);
      target.leaveGroup = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.group_leave, "field 'leaveGroup'", Group.class);
      target.signPeople = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.sign_people, "field 'signPeople'", ImageView.class);
      target.iconOpenDoor = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.icon_open_door, "field 'iconOpenDoor'", ImageView.class);
      target.signPeopleName = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.sign_people_name, "field 'signPeopleName'", TextView.class);
      target.signTitle = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.sign_title, "field 'signTitle'", TextView.class);
      target.postTitle = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.post_title, "field 'postTitle'", TextView.class);
      target.tvLeaveTitle = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.tv_leave_title, "field 'tvLeaveTitle'", TextView.class);
      target.cvSign = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.cv_sign, "field 'cvSign'", ImageView.class);
      target.iconPost = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.cv_post, "field 'iconPost'", ImageView.class);
      target.iconLeave = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.cv_leave, "field 'iconLeave'", ImageView.class);
      target.leavePeople = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.leave_people, "field 'leavePeople'", ImageView.class);
      target.leavePeopleName = finder.findRequiredViewAsType(source, com.lanlavel.dpsmart.R.id.leave_people_name, "field 'leavePeopleName'", TextView.class);
      // floatButton is cast to FloatingActionButton because of the field's declared type. The
      // layout view must be of that type.
      view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.float_button, "field 'floatButton' and method 'onViewClicked'");
      target.floatButton = finder.castView(view, com.lanlavel.dpsmart.R.id.float_button, "field 'floatButton'");
      view2131296836 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // tvRemark is a TextView, but it still gets a click listener because the activity opens the
      // remark editor from it.
      view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.tvRemark, "field 'tvRemark' and method 'onViewClicked'");
      target.tvRemark = finder.castView(view, com.lanlavel.dpsmart.R.id.tvRemark, "field 'tvRemark'");
      view2131298130 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // iv_open_door is bound only for its click, so no castView step or target field follows.
      view = finder.findRequiredView(source, com.lanlavel.dpsmart.R.id.iv_open_door, "method 'onViewClicked'");
      view2131297158 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      // Reads the field into a local once, so the null check and the clears below act on the same
      // target.
      T target = this.target;
      // A second call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every bound field is nulled, so the target must not touch these views after unbind.
      target.toolbar = null;
      target.mapView = null;
      target.btnSign = null;
      target.btnPost = null;
      target.postPhoto = null;
      target.postGoodPhoto = null;
      target.postField = null;
      target.leaveTitle = null;
      target.manInStore = null;
      target.leaveNote = null;
      target.btnLeaveStore = null;
      target.btnLeaveClose = null;
      target.leaveField = null;
      target.tvDistance = null;
      target.signGroup = null;
      target.signCompleteGroup = null;
      target.beforeLeaveGroup = null;
      target.leaveGroup = null;
      target.signPeople = null;
      target.iconOpenDoor = null;
      target.signPeopleName = null;
      target.signTitle = null;
      target.postTitle = null;
      target.tvLeaveTitle = null;
      target.cvSign = null;
      target.iconPost = null;
      target.iconLeave = null;
      target.leavePeople = null;
      target.leavePeopleName = null;
      target.floatButton = null;
      target.tvRemark = null;

      // Listeners are removed through the saved views, since the target fields are already null
      // and iv_open_door never had one.
      view2131296441.setOnClickListener(null);
      view2131296441 = null;
      view2131296433.setOnClickListener(null);
      view2131296433 = null;
      view2131296423.setOnClickListener(null);
      view2131296423 = null;
      view2131296422.setOnClickListener(null);
      view2131296422 = null;
      view2131296836.setOnClickListener(null);
      view2131296836 = null;
      view2131298130.setOnClickListener(null);
      view2131298130 = null;
      view2131297158.setOnClickListener(null);
      view2131297158 = null;

      // Clearing the target last marks this unbinder as used, which the null check above relies
      // on.
      this.target = null;
    }
  }
}
