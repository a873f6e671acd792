/*
 * Binds the store home screen's view fields to layout views by id and sends clicks on four of
 * those views to onViewClicke. bind only creates an InnerUnbinder, and its constructor does every
 * lookup, field assignment and listener registration. The unbinder keeps the target and the
 * clickable views so that unbind can null the fields and detach the listeners. A second unbind
 * call throws.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.view.MyGridView;

/**
 * Works for StoreHomeActivity and any subclass of it, because the generic bound lets a subclass
 * reuse these bindings.
 */
public class StoreHomeActivity$$ViewBinder<T extends StoreHomeActivity> implements ViewBinder<T> {
  /**
   * All binding work happens in the InnerUnbinder constructor. The returned object is the only way
   * to release the bindings later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and each clickable view, because those views get listeners that capture the
   * target and must be detached in unbind.
   */
  protected static class InnerUnbinder<T extends StoreHomeActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View cameraView;

    private View relStoreHomeAreaView;

    private View floatButtonView;

    /**
     * Each required lookup fails with the given description string if the id is missing or the
     * view has the wrong type. A layout change to any of these ids breaks binding of the whole
     * screen.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for every view that needs both a field and a listener, so each of those views is
      // looked up only once.
      View view;
      target.recycle_function = finder.findRequiredViewAsType(source, R.id.recycle_function, "field 'recycle_function'", RecyclerView.class);
      target.myGridView = finder.findRequiredViewAsType(source, R.id.myGridView, "field 'myGridView'", MyGridView.class);
      target.tv_store_name = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
      // Looks the view up generically, then casts it into the field, keeps it for unbind and
      // attaches a debouncing listener that forwards the clicked view to onViewClicke.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicke'");
      target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicke(clickedView
          );
        }
      });
      target.store_background = finder.findRequiredViewAsType(source, R.id.store_background, "field 'store_background'", ImageView.class);
      target.tempratrue = finder.findRequiredViewAsType(source, R.id.tempratrue, "field 'tempratrue'", TextView.class);
      target.flow = finder.findRequiredViewAsType(source, R.id.flow, "field 'flow'", TextView.class);
      target.score = finder.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
      target.problemRote = finder.findRequiredViewAsType(source, R.id.problem_rote, "field 'problemRote'", TextView.class);
      view = finder.findRequiredView(source, R.id.camera, "field 'camera' and method 'onViewClicke'");
      target.camera = finder.castView(view, R.id.camera, "field 'camera'");
      cameraView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicke(clickedView
          );
        }
      });
      view = finder.findRequiredView(source, R.id.rel_store_home_area, "field 'rel_store_home_area' and method 'onViewClicke'");
      target.rel_store_home_area = finder.castView(view, R.id.rel_store_home_area, "field 'rel_store_home_area'");
      relStoreHomeAreaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicke(clickedView
          );
        }
      });
      // Has no matching field on the target, so only the listener is bound, and floatButtonView is
      // the only reference kept for unbind.
      view = finder.findRequiredView(source, R.id.float_button, "method 'onViewClicke'");
      floatButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicke(clickedView
          );
        }
      });
    }

    /**
     * Undoes the constructor's work: it nulls every field that was set and then removes each
     * listener.
     */
    @Override public void unbind() {
      T target = this.target;
      // The target is cleared at the end, so a repeated call arrives here with null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recycle_function = null;
      target.myGridView = null;
      target.tv_store_name = null;
      target.iv_back = null;
      target.store_background = null;
      target.tempratrue = null;
      target.flow = null;
      target.score = null;
      target.problemRote = null;
      target.camera = null;
      target.rel_store_home_area = null;

      // Removing the listeners drops the anonymous classes that capture the target, so the views
      // no longer keep the activity reachable.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      cameraView.setOnClickListener(null);
      cameraView = null;
      relStoreHomeAreaView.setOnClickListener(null);
      relStoreHomeAreaView = null;
      floatButtonView.setOnClickListener(null);
      floatButtonView = null;

      // Marks the bindings as released; any later unbind call fails at the null check above.
      this.target = null;
    }
  }
}
