/*
 * Turns on Bugly crash reporting once, when the application process starts and before any activity
 * is created.
 */
package com.lanlavel.dpsmart.ui;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }
}
