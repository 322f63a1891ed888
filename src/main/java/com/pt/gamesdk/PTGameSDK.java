/*
 * Singleton facade that the game calls for init, payment, order queries and lifecycle events. The
 * constructor stores the activity in static fields, reads the log flag from a string resource, and
 * fixes the SDK version and SMS pay ID in PTSDKCmd. initSdk checks that the agent ID has three
 * dash-separated parts, then runs InitGame's init and activation request. When usePayFlag is on,
 * it also initializes PtOperatorSDK. Pay requests pass through a network check and leave their
 * listener in a static field for other classes to read. Resume and pause go to PtOperatorSDK, and
 * sdkOnDestroy resets the shared login, init and pay-list flags.
 */
package com.pt.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.pt.gamesdk.common.ConstantUtil;
import com.pt.gamesdk.common.GameTool;
import com.pt.gamesdk.common.MtResServer;
import com.pt.gamesdk.common.QueryCpOrder;
import com.pt.gamesdk.common.SmsPayMentServer;
import com.pt.gamesdk.init.ExitCallBackListener;
import com.pt.gamesdk.init.InitBean;
import com.pt.gamesdk.init.InitCallBackListener;
import com.pt.gamesdk.init.InitGame;
import com.pt.gamesdk.pay.bean.PaymentInfo;
import com.pt.gamesdk.pay.callback.PayCallBackListener;
import com.pt.gamesdk.pay.service.PtPayGoodsTool;
import com.pt.gamesdk.single.PtOperatorSDK;
import com.pt.gamesdk.tools.Helper;
import com.pt.gamesdk.tools.LogUtil;
import com.pt.gamesdk.tools.PTSDKCmd;
import com.pt.gamesdk.tools.ToolUtil;

public class PTGameSDK {
    public static final String TAG = "PTGameSDK";
    public static final int LANDSCAPE = 6;
    public static final int PORTRAIT = 7;
    /**
     * Set once by the constructor; getSid and getUserId read this first activity, not the one
     * passed to later calls.
     */
    public static Activity activity;
    public static Context context;
    public Handler mHandler;
    private static final String VERSION = "1-1-104-s-wsm";
    /**
     * Static so other classes can read the current payment's listener; showPayWindow replaces it
     * each time.
     */
    public static PayCallBackListener pay_callback_Listener;
    private static String SET_str1 = "";
    private static boolean SET_BOOLEAN_1 = false;
    private static boolean SET_boolean_2 = false;
    private static String SET_STR2 = "";
    private SharedPreferences share;
    private static PTGameSDK instance = null;
    /**
     * Defaults to true and changes only through the boolean initSdk overload. Being static, the
     * value persists into later initSdk calls.
     */
    private static boolean usePayFlag = true;

    PTGameSDK(Activity activity) {
	this.activity = activity;
	this.context = activity;
	// If the resource is missing, the exception is swallowed and LogUtil.flag keeps its previous
	// value.
	try {
	    String flag = activity.getResources().getString(
		    Helper.getResStr(activity, "pt_print_locat"));
	    LogUtil.flag = flag;
	} catch (Exception e) {

	}
	PTSDKCmd.SDK_VERSION = VERSION;
	PTSDKCmd.SMSPAYID = "79";
    }

    public static PTGameSDK getInstance(Activity activity) {
	if (instance == null) {
	    instance = new PTGameSDK(activity);
	}
	return instance;
    }

    /**
     * Returns null when no "sid" has been saved; getUserId does the same for "uid".
     */
    public String getSid() {
	share = ToolUtil.getShare(activity);
	String session_id = share.getString("sid", null);
	return session_id;
    }

    public String getUserId() {
	share = ToolUtil.getShare(activity);
	String uid = share.getString("uid", null);
	return uid;
    }

    public void initSdk(Activity activity, InitBean initInfo) {
	// A null literal cannot become a boolean, so this call resolves to the InitCallBackListener
	// overload.
	initSdk(activity, initInfo, null);
    }

    public void initSdk(Activity activity, InitBean initInfo, boolean bStatus) {
	usePayFlag = bStatus;
	// sdkOnDestroy resets this ConstantUtil copy to true but leaves usePayFlag unchanged.
	ConstantUtil.BOOLEAN_USE_OUR_PAY = bStatus;
	initSdk(activity, initInfo, null);
    }

    public void initSdk(Activity activity, InitBean initInfo,
	    InitCallBackListener listener) {
	ConstantUtil.INITSDK_INITBEAN = initInfo;
	String agentId = GameTool.getAgentIdInfo(activity, "agentid");
	String gameId = initInfo.getCpId();
	boolean DebugFlag = initInfo.getDebugMode();

	// An agent ID such as "a-b-c" passes. "abc", "a-b" and "a-b-c-d" log an error and return
	// before InitGame runs, so the listener is never passed on.
	if (!agentId.contains("-")) {
	    Log.e(TAG, "agentID格式有误");
	    return;
	} else {
	    String[] s = agentId.split("-");
	    if (s.length != 3) {
		Log.e(TAG, "agentID有误");
		return;
	    }
	}
	// initGameSdk stores the IDs and debug flag before initAndActivateReq sends the request that
	// uses them.
	InitGame init = new InitGame(activity);
	init.initGameSdk(activity, gameId, agentId, DebugFlag);
	init.initAndActivateReq(listener);

	// The operator pay SDK is initialized only when usePayFlag is set.
	if (usePayFlag) {
	    String mobileAppid = initInfo.getMobileAppid();
	    String mobileAppKey = initInfo.getMobileAppKey();
	    boolean decodeMode = initInfo.getDecodeMode();
	    PtOperatorSDK opeSdk = PtOperatorSDK
		    .getInstance(activity);
	    opeSdk.initSdk(activity, mobileAppid, mobileAppKey, decodeMode);

	}

    }

    public void showPayWindow(Activity activity, PaymentInfo payInfo,
	    PayCallBackListener listener) {
	// When offline, a toast is shown and the method returns before storing the listener, so this
	// call produces no payment callback.
	if (!ToolUtil.isConnect(activity)) {
	    String msg = GameTool.getNetErrorMsg(activity);
	    ToolUtil.toastShow(msg, activity);
	    return;
	}
	pay_callback_Listener = listener;
	PtPayGoodsTool.checkLoginPay(activity, payInfo);
    }


    public String[] checkOrderResult(Context context, String cpOrderID,
	    String platformKey) {
	QueryCpOrder cpOrder = QueryCpOrder.getInstance(context);
	String[] sList = cpOrder.queryOrderInfo(cpOrderID, platformKey);
	return sList;

    }

    /**
     * Clears the login and init flags, so isLogin and isInit report false afterwards. It also
     * clears the flag that marks the pay-list JSON as fetched and empties MtResServer's map.
     */
    public void sdkOnDestroy(Activity activity) {
	PTSDKCmd.isLogin = false;
	PTSDKCmd.isInitSdk = false;
	ConstantUtil.HAVE_GET_PAY_LIST_JSON = false;
	ConstantUtil.BOOLEAN_USE_OUR_PAY = true;
	MtResServer.cleanMap();
    }

    public boolean isLogin() {
	return PTSDKCmd.isLogin;
    }

    public boolean isInit() {
	return PTSDKCmd.isInitSdk;
    }

    /**
     * The operator SDK is resumed before MtResServer uploads its info.
     */
    public void sdkOnResume(Activity activity) {
	PtOperatorSDK opeSdk = PtOperatorSDK
		.getInstance(activity);
	opeSdk.sdkOnResume(activity);

	MtResServer.uploadMotaInfo(activity);
    }

    public void sdkOnPause(Activity activity) {
	PtOperatorSDK opeSdk = PtOperatorSDK
		.getInstance(activity);
	opeSdk.sdkOnPause(activity);
    }

    public void exitGame(Context context, ExitCallBackListener exitCallBackListener) {
	// With a null listener, exitGame does nothing.
	if (exitCallBackListener != null) {
	    GameTool.exitGame(context, exitCallBackListener);
	}
    }

    public void smsPayMentResult(Context context, PaymentInfo paymentInfo) {
	SmsPayMentServer.uploadSmsData(context, paymentInfo);
    }

    public String getDealResult(String apiUrl, String requestData,
	    String requestType) {
	// Returns MtResServer's result string for the given URL, body and request type unchanged.
	String res = MtResServer.getResultStr(apiUrl, requestData, requestType);
	return res;
    }

    public void uploadMota(Context context, String remark, String subject) {
	MtResServer.uploadMota(context, remark, subject);
    }
}
