// Stand-in for the XM NetSdk camera SDK (com.xm.*): no native code; logins and plays return handles, no frames.
package com.xm.audio;

/** Talk-back audio format: channels, sample rate, bytes per sample. */
public class AudioParam {
    public int mChannel;
    public int mFrequency;
    public int mSampBit;
}
