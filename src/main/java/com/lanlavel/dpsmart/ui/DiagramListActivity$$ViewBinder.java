/*
 * Connects DiagramListActivity's annotated fields to views in its layout and routes clicks on the
 * back and cancel views to its onViewClicked method. bind creates an InnerUnbinder, and its
 * constructor does every lookup at once, so a missing required id fails through the Finder at bind
 * time. unbind reverses that work: it clears each field and detaches both click listeners. The
 * unbinder holds the target until unbind runs, and unbind may run only once.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class DiagramListActivity$$ViewBinder<T extends DiagramListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>( target, finder, source );
  }

  /**
   * Keeps the two clickable views apart from the target's fields, so their listeners can still be
   * removed after those fields are set to null.
   */
  protected static class InnerUnbinder<T extends DiagramListActivity> implements Unbinder {
    protected T target;

    private View tvSleatCancelView;

    private View ivBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One local is reused for each view that needs both a field and a listener; views that only
      // fill a field use the typed lookup in a single step.
      View view;
      view = finder.findRequiredView( source, R.id.view_black, "field 'view_black'" );
      target.view_black = view;
      target.iv_screen = finder.findRequiredViewAsType( source, R.id.iv_screen, "field 'iv_screen'", ImageView.class );
      target.iv_confirm = finder.findRequiredViewAsType( source, R.id.iv_confirm, "field 'iv_confirm'", ImageView.class );
      view = finder.findRequiredView( source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'" );
      target.iv_back = (ImageView) finder.castView( view, R.id.iv_back, "field 'iv_back'" );
      ivBackView = view;
      // Both listeners call the same target method, and the activity tells them apart by view id.
      view.setOnClickListener( new DebouncingOnClickListener( ) {
        @Override
        public void doClick(View v) {
          target.onViewClicked( v );
        }
      } );
      target.recyclerView = finder.findRequiredViewAsType( source, R.id.recyclerView_alert_device, "field 'recyclerView'", RecyclerView.class );
      target.ed_alert_search = finder.findRequiredViewAsType( source, R.id.ed_alert_search, "field 'ed_alert_search'", EditText.class );
      view = finder.findRequiredView( source, R.id.tv_sleat_cancel, "field 'tv_sleat_cancel' and method 'onViewClicked'" );
      target.tv_sleat_cancel = (TextView) finder.castView( view, R.id.tv_sleat_cancel, "field 'tv_sleat_cancel'" );
      tvSleatCancelView = view;
      view.setOnClickListener( new DebouncingOnClickListener( ) {
        @Override
        public void doClick(View v) {
          target.onViewClicked( v );
        }
      } );
      target.tv_device_name = finder.findRequiredViewAsType( source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class );
  }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so each bind must be paired with
      // exactly one unbind.
      if (target == null) throw new IllegalStateException( "Bindings already cleared." );

      target.view_black = null;
      target.iv_screen = null;
      target.iv_confirm = null;
      target.iv_back = null;
      target.recyclerView = null;
      target.ed_alert_search = null;
      target.tv_sleat_cancel = null;
      target.tv_device_name = null;

      tvSleatCancelView.setOnClickListener(null);
      tvSleatCancelView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}
