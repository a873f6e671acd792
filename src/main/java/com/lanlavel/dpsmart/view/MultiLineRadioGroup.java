/*
 * Keeps one checked RadioButton among all buttons found anywhere in the child tree, not only among
 * direct children. Each button is wired to one shared listener when it is added. Checking a button
 * records its id and walks the whole tree, unchecking every button with a different id. A flag
 * stays raised during that walk so the listener ignores the changes the walk makes.
 */
package com.lanlavel.dpsmart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit in rows (nested layouts): checking one unchecks every other
 * button inside it, at any depth.
 */
public class MultiLineRadioGroup extends LinearLayout {

    /**
     * Id of the last button checked, either by a tap or because it was already checked when added;
     * View.NO_ID until then.
     */
    private int mCheckedId = View.NO_ID;
    /**
     * True only while setCheckedId walks the tree, so the unchecks it makes are not handled as new
     * choices.
     */
    private boolean mProtectFromCheckedChange;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            setCheckedId(buttonView.getId());
        }
    };

    public MultiLineRadioGroup(Context context) {
        super(context);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The other addView forms and inflation end in this overload, so each child is attached as it
     * is added.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        attach(child);
    }

    private void attach(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // Ids must be distinct, because uncheckOthers spares every button whose id equals the
            // checked one.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(mChildListener);
            // A button that is already checked when added takes over and unchecks any button
            // checked before it.
            if (button.isChecked()) {
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id) {
        mCheckedId = id;
        mProtectFromCheckedChange = true;
        uncheckOthers(this, id);
        mProtectFromCheckedChange = false;
    }

    private void uncheckOthers(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                if (child.getId() != id) {
                    ((RadioButton) child).setChecked(false);
                }
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, id);
            }
        }
    }

    /**
     * The id of the checked button, or View.NO_ID when none is.
     */
    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }
}
