/*
 * Static Android helpers that keep no state of their own. They open the private preferences file,
 * read the device ID, build random digit strings, read manifest metadata, check connectivity and
 * show toasts.
 */
package com.pt.MoTa.pt4399;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.pt.gamesdk.tools.LogUtil;

import java.util.Random;

public class PtTool {
    private static final String TAG = "PtTool";

    public static SharedPreferences getShare(Context context) {
	return context.getSharedPreferences("haoyu_fytx_user_info",
		Context.MODE_PRIVATE);
    }

    /**
     * A null device ID becomes "0", so callers never get null.
     */
    public static String getImei(Context context) {
	TelephonyManager TelephonyMgr = (TelephonyManager) context
		.getSystemService(Context.TELEPHONY_SERVICE);
	String imei = TelephonyMgr.getDeviceId();
	if (imei == null) {
	    imei = "0";
	}
	return imei;
    }

    /**
     * A len of 0 is treated as 1, and a negative len leaves the loop unrun, which returns "". Each
     * character is abs(nextInt()) % 10. For example, nextInt() = -1234567 gives 1234567 % 10 = 7.
     */
    public static String getRandom(int len) {
	final int ZERO = 0;
	StringBuffer sb = new StringBuffer();
	Random random = new Random();
	if (len == ZERO) {
	    len = 1;
	}
	for (int i = 0; i < len; i++) {
	    sb.append(String.valueOf(Math.abs(random.nextInt()) % 10));
	}
	return sb.toString();
    }

    /**
     * With intFlag set, a missing key gives "0", the getInt default. Otherwise getString returns
     * null for a missing key. Any exception, such as an app with no metadata bundle, is printed
     * and "" is returned.
     */
    public static String getMainInfo(Context context, String strVal,
	    boolean intFlag) {
	ApplicationInfo appInfo = null;
	String str = "";
	try {
	    PackageManager pm = context.getPackageManager();
	    appInfo = pm.getApplicationInfo(context.getPackageName(),
		    PackageManager.GET_META_DATA);
	    if (intFlag) {
		int intgame = appInfo.metaData.getInt(strVal);
		str = intgame + "";
	    } else {
		str = appInfo.metaData.getString(strVal);
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return str;
    }

    /**
     * Returns true only when an active network exists, reports isConnected, and is in state
     * CONNECTED; a thrown exception is logged and gives false.
     */
    public static boolean isConnect(Context context) {
	try {
	    ConnectivityManager connectivity = (ConnectivityManager) context
		    .getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (connectivity != null) {
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
		    if (info.getState() == NetworkInfo.State.CONNECTED) {
			return true;
		    }
		}
	    }
	} catch (Exception e) {
	    LogUtil.e(TAG, "获取网络连接状态异常：" + e.getMessage());
	}

	return false;
    }

    public static void toastMsg(Context context, String pToast, boolean isLong) {
	int time = Toast.LENGTH_SHORT;
	if(isLong){
	    time = Toast.LENGTH_LONG;
	}
	Toast.makeText(context, pToast, time).show();
    }
}
