/*
 * Stand-in for the AVOS (LeanCloud) SDK's analytics service (not rebuilt):
 * it keeps when a session started and logs its length.
 */
package com.avos.avoscloud;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class AVAnalytics {
    private static final String TAG = "AVAnalytics";
    private static long sessionStart;

    public static void onResume(Context context) {
        sessionStart = SystemClock.elapsedRealtime();
        Log.i(TAG, "session start: " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        long length = SystemClock.elapsedRealtime() - sessionStart;
        Log.i(TAG, "session end: " + context.getClass().getName() + ", " + length + " ms");
    }
}
