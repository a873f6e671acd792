// Stand-in for the XM NetSdk camera SDK (com.xm.*): no native code; logins and plays return handles, no frames.
package com.xm.utils;

import android.util.Log;

public class OutputDebug {
    public static void OutputDebugLogE(String tag, String msg) {
        Log.e(tag, msg);
    }
}
