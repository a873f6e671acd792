/*
 * Wires SelectCheckItemsActivity's six view fields to their layout views and routes clicks on the
 * back image and the select button to onViewClicked. bind creates an InnerUnbinder whose
 * constructor does every lookup. unbind reverses the lookups and uses the two kept clicked views
 * to detach their listeners.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

/**
 * bind must run after the activity's layout is set, because each lookup is required and throws if
 * its id is not found in source.
 */
public class SelectCheckItemsActivity$$ViewBinder<T extends SelectCheckItemsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectCheckItemsActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back image view so unbind can still clear its click listener after the target's
     * field has been nulled.
     */
    private View view2131297052;

    /**
     * Keeps the select button view for the same reason as the back image view.
     */
    private View view2131296438;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.checkbox_all_election = finder.findRequiredViewAsType(source, R.id.checkbox_all_election, "field 'checkbox_all_election'", CheckBox.class);
      target.recycle_choise_event = finder.findRequiredViewAsType(source, R.id.recycle_choise_event, "field 'recycle_choise_event'", RecyclerView.class);
      // This view both fills a field and gets a listener, so it is found once, cast for the field,
      // and kept above. The description names both uses in the missing-view error.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
      target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
      view2131297052 = view;
      // The debouncing listener ignores further clicks until it re-enables itself on a later
      // main-thread pass, so a double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tv_area_name = finder.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tv_area_name'", TextView.class);
      target.tv_select_item = finder.findRequiredViewAsType(source, R.id.tv_select_item, "field 'tv_select_item'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_select_item, "field 'btn_select_item' and method 'onViewClicked'");
      target.btn_select_item = (Button) finder.castView(view, R.id.btn_select_item, "field 'btn_select_item'");
      view2131296438 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.checkbox_all_election = null;
      target.recycle_choise_event = null;
      target.iv_back = null;
      target.tv_area_name = null;
      target.tv_select_item = null;
      target.btn_select_item = null;

      view2131297052.setOnClickListener(null);
      view2131297052 = null;
      view2131296438.setOnClickListener(null);
      view2131296438 = null;

      this.target = null;
    }
  }
}
