/*
 * Binds each view field of a FaceViewActivity to the view with the matching resource id in the
 * given source, and later releases those fields. bind creates an InnerUnbinder, whose constructor
 * does all nineteen lookups at once. Butter Knife's findRequiredViewAsType fails if a view is
 * missing or has the wrong class. unbind sets the same fields to null, then drops its reference to
 * the target, so calling it a second time throws IllegalStateException.
 */
package com.lanlavel.dpsmart.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanlavel.dpsmart.R;

public class  FaceViewActivity$$ViewBinder<T extends com.lanlavel.dpsmart.ui.FaceViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The caller has to keep the returned Unbinder to release these fields later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lanlavel.dpsmart.ui.FaceViewActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text only names the field in the failure message for a missing or mistyped
      // view; the lookup itself uses the id and the class.
      target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
      target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
      target.age = finder.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
      target.confidence = finder.findRequiredViewAsType(source, R.id.confidence, "field 'confidence'", TextView.class);
      target.personType = finder.findRequiredViewAsType(source, R.id.personType, "field 'personType'", TextView.class);
      target.tvNumber = finder.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
      target.visitNum = finder.findRequiredViewAsType(source, R.id.visitNum, "field 'visitNum'", TextView.class);
      target.createTime = finder.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
      target.note = finder.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
      target.emotion = finder.findRequiredViewAsType(source, R.id.emotion, "field 'emotion'", TextView.class);
      target.area = finder.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
      target.sex = finder.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
      target.ivSex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
      target.stroe = finder.findRequiredViewAsType(source, R.id.stroe, "field 'stroe'", TextView.class);
      target.ivNew = finder.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
      target.ivOld = finder.findRequiredViewAsType(source, R.id.iv_old, "field 'ivOld'", ImageView.class);
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      // The field name and the id differ here: linearLayout is bound to the view with id ll_area.
      target.linearLayout = finder.findRequiredViewAsType(source, R.id.ll_area, "field 'linearLayout'", LinearLayout.class);
      target.ivEdit = finder.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After a successful unbind the target is null, so each InnerUnbinder can release its
      // bindings only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.back = null;
      target.name = null;
      target.age = null;
      target.confidence = null;
      target.personType = null;
      target.tvNumber = null;
      target.visitNum = null;
      target.createTime = null;
      target.note = null;
      target.emotion = null;
      target.area = null;
      target.sex = null;
      target.ivSex = null;
      target.stroe = null;
      target.ivNew = null;
      target.ivOld = null;
      target.ivHead = null;
      target.linearLayout = null;
      target.ivEdit = null;

      // Clearing the reference is what the check above uses to detect that the bindings are gone.
      this.target = null;
    }
  }
}
