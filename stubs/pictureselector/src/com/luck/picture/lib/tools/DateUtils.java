/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by any registry): the length
 * of a video as the chat shows it.
 */
package com.luck.picture.lib.tools;

import java.util.Locale;

public final class DateUtils {
    private DateUtils() {
    }

    /** Milliseconds as "mm:ss" (rounded to the nearest second). */
    public static String timeParse(long duration) {
        long seconds = (duration + 500) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
