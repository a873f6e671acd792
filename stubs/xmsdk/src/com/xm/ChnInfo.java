// Stand-in for the XM NetSdk camera SDK (com.xm.*): no native code; logins and plays return handles, no frames.
package com.xm;

/** The channel and stream (0 main, 1 sub) to play. */
public class ChnInfo {
    public int ChannelNo;
    public int nStream;
}
