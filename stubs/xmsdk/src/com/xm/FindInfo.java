// Stand-in for the XM NetSdk camera SDK (com.xm.*): no native code; logins and plays return handles, no frames.
package com.xm;

/** A playback search: channel, file type, file name and the time span. */
public class FindInfo {
    public int nChannelN0;
    public int nFileType;
    public String szFileName;
    public Time startTime = new Time();
    public Time endTime = new Time();

    public static class Time {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int minute;
        public int second;
    }
}
