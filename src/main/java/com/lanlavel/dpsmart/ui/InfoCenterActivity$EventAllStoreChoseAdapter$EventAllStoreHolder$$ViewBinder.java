/*
 * Fills one row holder of the event store adapter with a Button and two EditTexts looked up in
 * source. It throws during bind if one is absent or of another type. unbind nulls the three fields
 * and then the target, so it cannot be repeated.
 */
package com.lanlavel.dpsmart.ui;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class InfoCenterActivity$EventAllStoreChoseAdapter$EventAllStoreHolder$$ViewBinder<T extends InfoCenterActivity.EventAllStoreChoseAdapter.EventAllStoreHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InfoCenterActivity.EventAllStoreChoseAdapter.EventAllStoreHolder> implements Unbinder {
    protected T target;

    /**
     * Only the target is kept, since no view here takes a listener that would need removing.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.btn_all_store_type = finder.findRequiredViewAsType(source, R.id.btn_all_store_type, "field 'btn_all_store_type'", Button.class);
      target.ed_all_store_type_down = finder.findRequiredViewAsType(source, R.id.ed_all_store_type_down, "field 'ed_all_store_type_down'", EditText.class);
      target.ed_all_store_type_up = finder.findRequiredViewAsType(source, R.id.ed_all_store_type_up, "field 'ed_all_store_type_up'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws on repeat calls because the final step below leaves this.target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btn_all_store_type = null;
      target.ed_all_store_type_down = null;
      target.ed_all_store_type_up = null;

      this.target = null;
    }
  }
}
