package com.lanlavel.dpsmart.lib;

import android.content.Context;
import android.view.GestureDetector;

/**
 * The gesture detector StoreVideosActivity hands its touches to while the web player is at its
 * original scale.
 */
public class CustomViewBehind extends GestureDetector {
    public CustomViewBehind(Context context, OnGestureListener listener) {
        super(context, listener);
    }
}
