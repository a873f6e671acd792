package com.lanlavel.dpsmart.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Sizes for the chat and event screens.
 */
public class CommonsUtils {

    private static final int VOICE_MAX_SECONDS = 60;

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The width of a voice note's bar: 60dp for the shortest note, growing with its seconds up to
     * 200dp for a minute or more.
     */
    public static int getVoiceLineWight(Context context, int seconds) {
        float density = context.getResources().getDisplayMetrics().density;
        int min = (int) (60 * density);
        int max = (int) (200 * density);
        int s = Math.max(1, Math.min(seconds, VOICE_MAX_SECONDS));
        return min + (max - min) * (s - 1) / (VOICE_MAX_SECONDS - 1);
    }
}
