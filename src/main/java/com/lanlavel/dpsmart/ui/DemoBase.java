package com.lanlavel.dpsmart.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the chart screens: holds the typefaces the charts' value labels use.
 */
public abstract class DemoBase extends AppCompatActivity {

    protected Typeface tfRegular;
    protected Typeface tfLight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tfRegular = Typeface.create("sans-serif", Typeface.NORMAL);
        tfLight = Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    /** Saves the screen's chart as a picture, where the screen offers it. */
    protected abstract void saveToGallery();
}
