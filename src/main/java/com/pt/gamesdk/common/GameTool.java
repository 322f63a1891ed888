/*
 * Static helpers that gather device and package details for server requests: the agent id and IMEI
 * through PtTool, build fields, the Wi-Fi MAC and an MD5 of the installed APK. getHeadMap bundles
 * five of these under fixed keys, and exitGame shows a confirmation dialog that hands control to
 * the caller's listener only when the user confirms.
 */
package com.pt.gamesdk.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.pt.MoTa.newMoTa;
import com.pt.MoTa.pt4399.PtTool;
import com.pt.gamesdk.init.ExitCallBackListener;
import com.pt.gamesdk.tools.LogUtil;

import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class GameTool {
    private static final String TAG = "GameTool";

    public static String getAgentIdInfo(Context context, String key) {
	return PtTool.getMainInfo(context, key, false);
    }

    public static String getAgentId(Context context) {
	return getAgentIdInfo(context, "agentid");
    }

    public static String getImei(Context context) {
	return PtTool.getImei(context);
    }

    public static String getPhoneMac(Context context) {
	WifiManager wifi = (WifiManager) context.getApplicationContext()
		.getSystemService(Context.WIFI_SERVICE);
	return wifi.getConnectionInfo().getMacAddress();
    }

    public static String getPhoneBrand(Context context) {
	return Build.BRAND;
    }

    public static String getPhoneModel(Context context) {
	return Build.MODEL;
    }

    public static String getVersionNumber(Context context) {
	return Build.VERSION.RELEASE;
    }

    /**
     * The keys are imei, phonebrand, phonemodel, phonemac and systemver; a HashMap keeps no order,
     * so printed entries may come out in any order.
     */
    public static Map<String, String> getHeadMap(Activity activity) {
	Map<String, String> map = new HashMap<String, String>();
	map.put("imei", getImei(activity));
	map.put("phonebrand", getPhoneBrand(activity));
	map.put("phonemodel", getPhoneModel(activity));
	map.put("phonemac", getPhoneMac(activity));
	map.put("systemver", getVersionNumber(activity));
	return map;
    }

    public static String getApkMd5Val(Activity activity) {
	try {
	    // Reads the whole installed APK into memory before hashing, so the cost grows with the
	    // package size.
	    byte[] apk = newMoTa.readStream(new FileInputStream(activity.getPackageCodePath()));
	    byte[] md5 = MessageDigest.getInstance("MD5").digest(apk);
	    // Signum 1 keeps the digest positive even when its top bit is set, and %032x restores
	    // leading zeros, so a digest starting 0x0a still prints as 32 hex digits beginning "0a".
	    return String.format("%032x", new BigInteger(1, md5));
	} catch (Exception e) {
	    LogUtil.e(TAG, "获取 apk 的 md5 失败：" + e.getMessage());
	    // Any failure, from reading to hashing, yields an empty string rather than an exception,
	    // so callers must treat "" as unknown.
	    return "";
	}
    }

    /**
     * The activity is unused; every call returns the same fixed text.
     */
    public static String getNetErrorMsg(Activity activity) {
	return "网络连接失败，请设置";
    }

    public static void exitGame(Context context, final ExitCallBackListener listener) {
	// Only the positive button has a listener; cancel just closes the dialog, and the listener is
	// not called in that case.
	new AlertDialog.Builder(context).setTitle("退出游戏")
		.setMessage("确定要退出游戏吗？")
		.setPositiveButton("退出", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
			listener.exitGame();
		    }
		}).setNegativeButton("取消", null).show();
    }
}
