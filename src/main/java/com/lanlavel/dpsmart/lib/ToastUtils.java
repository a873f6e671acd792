/*
 * Wraps Toast.makeText with LENGTH_SHORT and shows it at once in the given context.
 */
package com.lanlavel.dpsmart.lib;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast.
 */
public class ToastUtils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
