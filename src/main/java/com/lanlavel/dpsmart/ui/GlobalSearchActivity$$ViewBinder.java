/*
 * Connects GlobalSearchActivity's search field and six clickable views to its fields, and routes
 * clicks on those six to onViewClicked. The constructor performs every lookup and listener setup
 * when bind is called. unbind then nulls the activity's fields, detaches each listener and drops
 * its own references, and it may run only once.
 */
package com.lanlavel.dpsmart.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class GlobalSearchActivity$$ViewBinder<T extends GlobalSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GlobalSearchActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are also kept here as plain View references, so unbind can remove their
     * listeners after the activity's fields are nulled.
     */
    private View search_iv_cancleView;
    private View rel_search_to_storeView;
    private View rel_search_to_pepoleView;
    private View rel_search_to_alert_recordView;
    private View rel_search_to_event_recordView;
    private View rel_search_to_Industry_informationView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One local is reused for each clickable view: it is found, cast into the activity's field,
      // remembered, and then given a listener.
      View view;
      // If the id is missing from source, the lookup fails with this message, which names both the
      // field and the click method.
      view = finder.findRequiredView(source, R.id.search_iv_cancle, "field 'search_iv_cancle' and method 'onViewClicked'");
      // castView converts the view to the field's type and fails with the quoted name if the view
      // is of another type.
      target.search_iv_cancle = finder.castView(view, R.id.search_iv_cancle, "field 'search_iv_cancle'");
      search_iv_cancleView = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not trigger
      // onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All six listeners call the same method, and the activity tells the sources apart by
          // view id.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_search_to_store, "field 'rel_search_to_store' and method 'onViewClicked'");
      target.rel_search_to_store = finder.castView(view, R.id.rel_search_to_store, "field 'rel_search_to_store'");
      rel_search_to_storeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_search_to_pepole, "field 'rel_search_to_pepole' and method 'onViewClicked'");
      target.rel_search_to_pepole = finder.castView(view, R.id.rel_search_to_pepole, "field 'rel_search_to_pepole'");
      rel_search_to_pepoleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_search_to_alert_record, "field 'rel_search_to_alert_record' and method 'onViewClicked'");
      target.rel_search_to_alert_record = finder.castView(view, R.id.rel_search_to_alert_record, "field 'rel_search_to_alert_record'");
      rel_search_to_alert_recordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_search_to_event_record, "field 'rel_search_to_event_record' and method 'onViewClicked'");
      target.rel_search_to_event_record = finder.castView(view, R.id.rel_search_to_event_record, "field 'rel_search_to_event_record'");
      rel_search_to_event_recordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rel_search_to_Industry_information, "field 'rel_search_to_Industry_information' and method 'onViewClicked'");
      target.rel_search_to_Industry_information = finder.castView(view, R.id.rel_search_to_Industry_information, "field 'rel_search_to_Industry_information'");
      rel_search_to_Industry_informationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The search field gets no listener, so no View is kept for it in unbind.
      target.ed_global_search = finder.findRequiredViewAsType(source, R.id.ed_global_search, "field 'ed_global_search'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks bindings that are already cleared, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.search_iv_cancle = null;
      target.rel_search_to_store = null;
      target.rel_search_to_pepole = null;
      target.rel_search_to_alert_record = null;
      target.rel_search_to_event_record = null;
      target.rel_search_to_Industry_information = null;
      target.ed_global_search = null;

      // Listener removal uses the saved views, since the activity's fields were nulled just above.
      search_iv_cancleView.setOnClickListener(null);
      search_iv_cancleView = null;
      rel_search_to_storeView.setOnClickListener(null);
      rel_search_to_storeView = null;
      rel_search_to_pepoleView.setOnClickListener(null);
      rel_search_to_pepoleView = null;
      rel_search_to_alert_recordView.setOnClickListener(null);
      rel_search_to_alert_recordView = null;
      rel_search_to_event_recordView.setOnClickListener(null);
      rel_search_to_event_recordView = null;
      rel_search_to_Industry_informationView.setOnClickListener(null);
      rel_search_to_Industry_informationView = null;

      this.target = null;
    }
  }
}
