// Stand-in for the XM NetSdk camera SDK (com.xm.*): no native code; logins and plays return handles, no frames.
package com.xm;

public class GlobalData {
    /** Handle of the device login the screens share. */
    public static long mLoginId;
}
