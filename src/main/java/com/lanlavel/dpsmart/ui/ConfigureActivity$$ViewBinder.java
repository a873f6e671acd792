/*
 * Connects the activity's list view and four clickable views to their fields, and undoes those
 * connections on unbind. bind puts all the work in a new InnerUnbinder. Its constructor looks up
 * each view from the source through the Finder and stores it on the target. For the back icon and
 * the three buttons, it also keeps its own reference and installs a click listener that forwards
 * to target.onViewClick. unbind clears the target's fields, removes those listeners and drops the
 * target, so it works once per bind.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class ConfigureActivity$$ViewBinder<T extends ConfigureActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ConfigureActivity> implements Unbinder {
    protected T target;

    /**
     * These four private view references let unbind remove the click listeners after the target's
     * own fields have already been set to null.
     */
    private View view2131297052;

    private View view2131296380;

    private View view2131296417;

    private View view2131296453;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails during binding when the id is missing or the view has another
      // type, so the target never holds a null or wrongly typed list view.
      target.RecyclerView_configure = finder.findRequiredViewAsType(source, R.id.RecyclerView_configure, "field 'RecyclerView_configure'", RecyclerView.class);
      View view;
      // One lookup serves both the field and the click handler; the description string names both
      // for the library's error message.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
      target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
      view2131297052 = view;
      // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
      // been released, so a quick double tap reaches onViewClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onViewClick'");
      target.btn_add = (Button) finder.castView(view, R.id.btn_add, "field 'btn_add'");
      view2131296380 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_in_use, "field 'btn_in_use' and method 'onViewClick'");
      target.btn_in_use = (Button) finder.castView(view, R.id.btn_in_use, "field 'btn_in_use'");
      view2131296417 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_used, "field 'btn_used' and method 'onViewClick'");
      target.btn_used = (Button) finder.castView(view, R.id.btn_used, "field 'btn_used'");
      view2131296453 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of failing on the
      // already-cleared view references.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.RecyclerView_configure = null;
      target.iv_back = null;
      target.btn_add = null;
      target.btn_in_use = null;
      target.btn_used = null;

      // Removing each listener lets the detached view stop calling back into the activity; the
      // reference is then cleared as well.
      view2131297052.setOnClickListener(null);
      view2131297052 = null;
      view2131296380.setOnClickListener(null);
      view2131296380 = null;
      view2131296417.setOnClickListener(null);
      view2131296417 = null;
      view2131296453.setOnClickListener(null);
      view2131296453 = null;

      this.target = null;
    }
  }
}
