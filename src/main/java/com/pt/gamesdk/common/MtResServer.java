/*
 * Posts form-encoded requests to the SDK server and keeps a queue of unsent reports. uploadMota
 * stores a record by subject and starts a background upload of the whole queue; entries leave the
 * queue only after a reply other than "0", so failed ones wait for the next uploadMotaInfo call or
 * for cleanMap.
 */
package com.pt.gamesdk.common;

import android.content.Context;

import com.pt.MoTa.newMoTa;
import com.pt.gamesdk.tools.LogUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MtResServer {
    private static final String TAG = "MtResServer";
    private static final String MOTA_URL = "http://sdk-api.example/index.php/Api/Mtdmx/motaInfo";
    // 上报失败、待重发的作弊记录：subject -> remark
    private static final Map<String, String> motaMap = new ConcurrentHashMap<String, String>();

    /**
     * 以表单方式提交 requestData，返回服务器的响应，请求失败时返回 "0"
     */
    public static String getResultStr(String apiUrl, String requestData, String requestType) {
	String result = "0";
	try {
	    HttpURLConnection conn = (HttpURLConnection) new URL(apiUrl).openConnection();
	    conn.setConnectTimeout(10000);
	    conn.setReadTimeout(10000);
	    conn.setDoOutput(true);
	    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
	    OutputStream out = conn.getOutputStream();
	    out.write(requestData.getBytes("UTF-8"));
	    out.close();
	    // Any status other than 200 keeps the "0" default, so a reply body of "0" and a failed
	    // request look the same to callers.
	    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
		result = new String(newMoTa.readStream(conn.getInputStream()), "UTF-8");
	    }
	} catch (Exception e) {
	    LogUtil.e(TAG, requestType + " 请求失败：" + e.getMessage());
	}
	LogUtil.e(TAG, requestType + "：" + result);
	return result;
    }

    public static void uploadMota(Context context, String remark, String subject) {
	// A newer remark for the same subject replaces the one still queued.
	motaMap.put(subject, remark);
	uploadMotaInfo(context);
    }

    /**
     * 在子线程中上报 motaMap 中的记录，上报成功的移出
     */
    public static void uploadMotaInfo(final Context context) {
	new Thread() {
	    @Override
	    public void run() {
		for (Map.Entry<String, String> entry : motaMap.entrySet()) {
		    String param = "subject=" + entry.getKey() + "&agentid=" + GameTool.getAgentId(context)
			    + "&remark=" + encode(entry.getValue());
		    if (!"0".equals(getResultStr(MOTA_URL, param, "mota"))) {
			// Two-argument remove deletes the entry only if its value is unchanged, so a remark
			// stored under the same subject while this request ran stays queued.
			motaMap.remove(entry.getKey(), entry.getValue());
		    }
		}
	    }
	}.start();
    }

    public static void cleanMap() {
	motaMap.clear();
    }

    static String encode(String value) {
	try {
	    return URLEncoder.encode(value, "UTF-8");
	} catch (Exception e) {
	    // Falls back to the raw value if encoding fails.
	    return value;
	}
    }
}
