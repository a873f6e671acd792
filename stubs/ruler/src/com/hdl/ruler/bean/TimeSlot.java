// Stand-in for the hdl RulerView time-ruler library (com.hdl.ruler), written from the app's calls.
package com.hdl.ruler.bean;

/** A span of recorded video, drawn on the ruler. */
public class TimeSlot {
    public final long startTime;
    public final long endTime;

    public TimeSlot(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
