/*
 * Error logging that stays silent while flag is null or anything other than the exact,
 * case-sensitive "true".
 */
package com.pt.gamesdk.tools;

import android.util.Log;

public class LogUtil {
    // pt_print_locat 为 "true" 时打印日志
    public static String flag;

    public static void e(String tag, String msg) {
	if ("true".equals(flag)) {
	    Log.e(tag, msg);
	}
    }
}
