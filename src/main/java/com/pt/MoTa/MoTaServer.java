/*
 * Static helpers that build the strings the game exchanges with its server. Two strings are
 * returned to the caller as semicolon-joined text: the pay-result check string and the device sign
 * material. Two more are form bodies posted through PTGameSDK.getDealResult, one for gift-code
 * exchange and one for order-status upload. A JSON cheat report is sent through uploadMota. Device
 * details come from GameTool. getGiftResult returns the server reply directly, and PTSDK calls it
 * on a worker thread and passes the text back to the game.
 */
package com.pt.MoTa;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.pt.gamesdk.PTGameSDK;
import com.pt.gamesdk.common.GameTool;
import com.pt.gamesdk.pay.bean.PayResultBean;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 魔塔服务器校验相关代码
 */
public class MoTaServer {
    private static final String TAG = MoTaServer.class.getSimpleName();


    /**
     * @param result
     * @param orderId 支付内码
     * @param flag    是否校验成功
     * @return status;ts;ptSign;ptOrderId;orderId，未校验时为 0;0;0;0;0
     */
    public static String getPayResStr(PayResultBean result, String orderId, boolean flag) {
        // resultStr is replaced only after the whole buffer is built. If flag is false, or a
        // getter throws partway, for example on a null result, the all-zero default is returned.
        String resultStr = "0;0;0;0;0";
        if (flag) {
            try {
                // Concatenating with "" turns each getter value into text, so a null reference
                // becomes the word null rather than an error.
                String status = result.getStatus() + "";
                String ts = result.getTimeStamp() + "";
                String ptSign = result.getPtSign() + "";
                String ptOrderId = result.getPtOrderId() + "";
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(status).append(";");
                stringBuffer.append(ts).append(";");
                // Only this string lower-cases the sign, while uploadStatus and getGiftParam
                // upper-case theirs. Example: status 1, ts 123, sign AB12, ptOrderId 77 and
                // orderId 9 give "1;123;ab12;77;9".
                stringBuffer.append(ptSign.toLowerCase()).append(";");
                stringBuffer.append(ptOrderId).append(";");
                stringBuffer.append(orderId);
                resultStr = stringBuffer.toString();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        return resultStr;
    }


    /**
     * 返回 imei;agentid;timeStamp;mac
     *
     * @param context
     * @return
     */
    public static String getMakeSignStr(Context context) {
        String agentId = GameTool.getAgentId(context);
        // The timestamp is milliseconds taken at call time, so each call produces a different
        // string.
        String timeStamp = System.currentTimeMillis() + "";
        String imei = GameTool.getImei(context);
        String mac = GameTool.getPhoneMac(context);
        StringBuffer stringBuffer = new StringBuffer();
        // The fields are read in a different order than they are written. The output order is
        // imei, agentId, timestamp, mac, for example "imei;agent;123;mac".
        stringBuffer.append(imei).append(";");
        stringBuffer.append(agentId).append(";");
        stringBuffer.append(timeStamp).append(";");
        stringBuffer.append(mac);
        return stringBuffer.toString();
    }

    /**
     * 获取手机 IMSI，取不到时返回 "0"
     *
     * @param context
     * @return
     */
    public static String getOperatorsCode(Context context) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = telManager.getSubscriberId();
        String code = "0";
        if (imsi == null || "".equals(imsi)) {
            return code;
        } else {
            return imsi;
        }
    }

    /**
     * 获取礼包码结果，失败时返回 0;0;0;0
     *
     * @param activity
     * @param codes
     * @return
     */
    public static String getGiftResult(Activity activity, String codes, String TimeStamp, String sign) {
        String agentId = GameTool.getAgentId(activity);
        String res = "0;0;0;0";
        String code = getOperatorsCode(activity);
        // getGiftParam takes sign before TimeStamp, which is the reverse of this method's
        // parameter order.
        String param = getGiftParam(activity, codes, agentId, code, sign, TimeStamp);
        String address = "http://sdk-api.example/index.php/Api/Mtdmx/giftExch";
        String result = PTGameSDK.getInstance(activity).getDealResult(address, param, "givetool");
        // A null, empty or "0" reply keeps "0;0;0;0". "0".equals and "".equals are false for null,
        // so a null reply reaches the null test and also falls back to the default.
        if (!"0".equals(result) && !"".equals(result) && result != null) {
            res = result;
        }
        return res;
    }

    /**
     * 上报订单状态，返回服务器的响应
     *
     * @param activity
     * @param status
     * @param cpid
     * @param TimeStamp
     * @param orderid
     * @param sign
     * @return
     */
    public static String uploadStatus(Activity activity, String status, String cpid, String TimeStamp, String orderid, String sign) {
        StringBuffer stringBuffer = new StringBuffer();
        // Builds "status=..&cpid=..&ts=..&orderid=..&sign=..", with values appended as given. For
        // example, status 1 and sign ab end in "&sign=AB".
        stringBuffer.append("status=").append(status).append("&");
        stringBuffer.append("cpid=").append(cpid).append("&");
        stringBuffer.append("ts=").append(TimeStamp).append("&");
        stringBuffer.append("orderid=").append(orderid).append("&");
        // Nothing here catches exceptions, so a null sign throws from toUpperCase back to the
        // caller.
        stringBuffer.append("sign=").append(sign.toUpperCase());
        String param = stringBuffer.toString();
        String address = "http://sdk-api.example/index.php/Api/Mtdmx/cpOrderStatus";
        String result = PTGameSDK.getInstance(activity).getDealResult(address, param, "gamestatus");
        return result;
    }

    private static String getGiftParam(Context context, String codes, String agentId, String operatorsCode, String sign, String TimeStamp) {
        // Ten fields are joined with &, and ts is last with no trailing separator. Every value
        // except the caller's codes, sign and timestamp is read from the device at call time.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("codes=").append(codes).append("&");
        stringBuffer.append("imei=").append(GameTool.getImei(context)).append("&");
        stringBuffer.append("phonebrand=").append(GameTool.getPhoneBrand(context)).append("&");
        stringBuffer.append("phonemodel=").append(GameTool.getPhoneModel(context)).append("&");
        stringBuffer.append("phonemac=").append(GameTool.getPhoneMac(context)).append("&");
        stringBuffer.append("systemver=").append(GameTool.getVersionNumber(context)).append("&");
        stringBuffer.append("agentid=").append(agentId).append("&");
        stringBuffer.append("telecoms=").append(operatorsCode).append("&");
        stringBuffer.append("sign=").append(sign.toUpperCase()).append("&");
        stringBuffer.append("ts=").append(TimeStamp);
        return stringBuffer.toString();
    }


    public static void motaInfoRecord(Activity activity, int key, String value) {
        // Both label lists are sent unchanged with every report, alongside the caller's value and
        // key.
        String gameKey = "血_攻_防_金_魂_红_蓝_黄_楼层";
        String changKey = "属性过高1_购买过快2_初始验证不同3_修改属性4_校验错误5";
        try {
            JSONObject json = new JSONObject();
            json.put("gameKey", gameKey);
            json.put("gameValue", value);
            // The header map's toString output is URL-decoded as UTF-8 before being stored as
            // text.
            json.put("phone", URLDecoder.decode(GameTool.getHeadMap(activity).toString(), "utf-8"));
            json.put("md5", GameTool.getApkMd5Val(activity));
            json.put("changKey", changKey);
            json.put("changValue", key + "");
            json.put("pkInfo", getManInfo(activity, 3));
            String remarkInfo = json.toString();
            // The key's decimal text doubles as the upload label, so reports with the same key
            // share a label.
            String uniqueLabel = key + "";
            PTGameSDK.getInstance(activity).uploadMota(activity, remarkInfo, uniqueLabel);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


    // 0=包名
    // 1=版本号
    // 2=版本名
    // 3=版本号_版本名_包名
    private static String getManInfo(Activity mContext, int type) {
        // A type outside 0 to 3, or a failed package lookup, returns "". For type 3, versionCode
        // 5, versionName 1.2 and package x.y give "5_1.2_x.y".
        String info = "";
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = mContext.getPackageManager();
            packageInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
            if (0 == type) {
                info = packageInfo.packageName;
            }
            if (1 == type) {
                info = packageInfo.versionCode + "";
            }

            if (2 == type) {
                info = packageInfo.versionName;
            }
            if (3 == type) {
                info = packageInfo.versionCode + "_" + packageInfo.versionName + "_" + packageInfo.packageName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

}
