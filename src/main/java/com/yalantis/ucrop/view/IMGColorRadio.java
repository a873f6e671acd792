/*
 * A radio button that holds one colour, fixed in the constructor, and tints its button in it.
 * getColor gives that colour back, and IMGColorGroup reads it from the checked button.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * One brush colour of the multi-picture editor: a radio button tinted in its colour (red unless
 * android:textColor gives another).
 */
public class IMGColorRadio extends AppCompatRadioButton {

    private int color = Color.RED;

    public IMGColorRadio(Context context) {
        this(context, null);
    }

    public IMGColorRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            ColorStateList colors = getTextColors();
            // The text colour counts only when the layout's attributes name android:textColor;
            // otherwise color stays red.
            if (colors != null && attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") != null) {
                color = colors.getDefaultColor();
            }
        }
        setSupportButtonTintList(ColorStateList.valueOf(color));
    }

    public int getColor() {
        return color;
    }
}
