// Stand-in for the hdl RulerView time-ruler library (com.hdl.ruler), written from the app's calls.
package com.hdl.ruler.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** "yyyy-MM-dd HH:mm:ss", for showing. */
    public static String getDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    /** "yyyy-MM-dd HHmmss": the date and the time, split by one space. */
    public static String getDateTime2(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HHmmss", Locale.getDefault()).format(new Date(time));
    }
}
