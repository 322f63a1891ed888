/* Working replacement of the AVOS (LeanCloud) SDK's LogUtil. */
package com.avos.avoscloud;

import android.util.Log;

public class LogUtil {
    public static class log {
        public static void i(String msg) {
            Log.i("AVOSCloud", msg);
        }
    }
}
