package com.lanlavel.dpsmart.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Small helpers used through FileUtils.INSTANCE: the day after a date, and the thumbnail address
 * of a picture the server keeps (its "/images/" folder has a "/_thumbs/" twin).
 */
public final class FileUtils {

    public static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
    }

    /** "yyyy-MM-dd" of the day after date ("yyyy-MM-dd"); date itself if it can't be read. */
    public String getTomorrow(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return date;
        }
    }

    public String transformImage(String url) {
        return url == null ? null : url.replaceAll("/images/", "/_thumbs/");
    }
}
