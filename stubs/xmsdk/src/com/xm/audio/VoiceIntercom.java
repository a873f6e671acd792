// Stand-in for the XM NetSdk camera SDK (com.xm.*): no native code; logins and plays return handles, no frames.
package com.xm.audio;

import android.content.Context;
import android.os.Handler;

/** Talk-back to the device over a voice handle; the stand-in keeps the state, records and sends no audio. */
public class VoiceIntercom {
    private final AudioParam param;
    private boolean prepared;
    private long voiceHandle;

    public VoiceIntercom(Handler handler, AudioParam param, Context context) {
        this.param = param;
    }

    public boolean prepare() {
        prepared = param != null && param.mFrequency > 0;
        return prepared;
    }

    public void start(long handle) {
        if (prepared) voiceHandle = handle;
    }

    public void stop() {
        voiceHandle = 0;
    }

    public void release() {
        stop();
        prepared = false;
    }
}
