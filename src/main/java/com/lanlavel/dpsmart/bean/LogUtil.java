/*
 * Level filter over android.util.Log: each method logs under the shared public TAG only when the
 * static level is at or below its own threshold. level starts at VERBOSE, so all five methods log;
 * cleanLog raises it to NOTHING, silencing every method, and no method lowers it again. Assigning
 * TAG changes the tag for every later call.
 */
package com.lanlavel.dpsmart.bean;

import android.util.Log;

public class LogUtil {

    public static String TAG = "TAG";

    private static final int VERBOSE = 1;
    private static final int DEBUG = 2;
    private static final int INFO = 3;
    private static final int WARN = 4;
    private static final int ERROR = 5;
    private static final int NOTHING = 6;

    private static int level = VERBOSE;

    public static void v(String msg) {
        if (level <= VERBOSE) {
            Log.v(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (level <= DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (level <= INFO) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (level <= WARN) {
            Log.w(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (level <= ERROR) {
            Log.e(TAG, msg);
        }
    }

    public static void cleanLog() {
        level = NOTHING;
    }
}
