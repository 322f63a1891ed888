/*
 * Thin forwarding wrappers over PtTool for shared preferences, connectivity checks and toasts;
 * toastShow swaps the argument order and always passes false as PtTool's third argument.
 */
package com.pt.gamesdk.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.pt.MoTa.pt4399.PtTool;

public class ToolUtil {
    public static SharedPreferences getShare(Context context) {
	return PtTool.getShare(context);
    }

    public static boolean isConnect(Context context) {
	return PtTool.isConnect(context);
    }

    public static void toastShow(String msg, Context context) {
	PtTool.toastMsg(context, msg, false);
    }
}
