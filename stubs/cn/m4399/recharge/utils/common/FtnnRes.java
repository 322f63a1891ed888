/* Stand-in for the 4399 payment SDK (a billing service, not rebuilt): the app's string resources by name. */
package cn.m4399.recharge.utils.common;

import android.content.Context;

public class FtnnRes {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static String RStringStr(String key) {
        return context.getString(context.getResources().getIdentifier(key, "string", context.getPackageName()));
    }
}
