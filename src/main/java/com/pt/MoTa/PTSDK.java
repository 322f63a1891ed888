/*
 * Static bridge between the newMoTa activity and the payment SDKs. Init must run first, because
 * every other method reads game or gameSDK. Pay and getGiftCodeResult park their arguments in
 * static fields and post a message to the shared handler. The handler either starts the payment,
 * shows a no-network toast, or starts a worker thread. That thread's gift reply returns as message
 * 1003 and is passed to game.getGiftCallBack. Payment outcomes arrive in the sdkSinglePay callback
 * and are forwarded to game.PayResult.
 */
package com.pt.MoTa;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.avos.avoscloud.LogUtil;
import com.pt.MoTa.pt4399.PayGameInfo;
import com.pt.MoTa.pt4399.Pt4399Server;
import com.pt.MoTa.pt4399.PtTool;
import com.pt.gamesdk.PTGameSDK;
import com.pt.gamesdk.init.InitBean;
import com.pt.gamesdk.pay.bean.PayResultBean;
import com.pt.gamesdk.pay.bean.PaymentInfo;
import com.pt.gamesdk.pay.callback.PayCallBackListener;
import com.pt.gamesdk.tools.ToolUtil;

class PTSDK {
	private static final String TAG = PTSDK.class.getSimpleName();

	private static String CP_ID = "2";

	/**
	 * These values are held between a public call and its handler message. A second call before
	 * the message runs overwrites them, and both messages then use the later values.
	 */
	private static String PAY_CODE;
	private static String GIFT_CODE;
	private static String GIFT_TS;
	private static String GIFT_SIGN;

	private static newMoTa game;
	private static PTGameSDK gameSDK;
	private static String PT_AGENTID;

	public static void Init(newMoTa mota) {
		game = mota;
		// game is assigned first because getAgentIdInfo reads the package manager through it.
		PT_AGENTID = getAgentIdInfo("agentid");
		Pt4399Server.getInstance(game).initSdk(game, false);
		gameSDK = PTGameSDK.getInstance(game);
		InitBean bean = new InitBean();
		bean.setCpId(CP_ID);
		bean.setDebugMode(false);
		gameSDK.initSdk(game, bean, false);
	}

	public static void onDestroy() {
		PTGameSDK.getInstance(game).sdkOnDestroy(game);
	}

	/**
	 * Expects agentid meta-data shaped like first-second. For example, "a-b-c" gives "a/b".
	 * Without a dash split[1] throws, and a missing value throws on split. In both cases the catch
	 * leaves url empty.
	 */
	public static String getAgentUrl() {
		String agentId = getAgentIdInfo("agentid");
		String url = "";
		try {
			String[] split = agentId.split("-");
			url = split[0] + "/" + split[1];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

	public static void Pay(String paycode) {
		// PAY_CODE is stored only on the connected path. When offline, message 2000 only shows a
		// toast.
		boolean isConnect = PtTool.isConnect(game);
		if (!isConnect) {
			handler.sendEmptyMessage(2000);
		} else {
			PAY_CODE = paycode;
			handler.sendEmptyMessage(2001);
		}
	}

	public static void startPay(String payCode) {
		LogUtil.log.i(payCode);
		PayGameInfo payGameInfo = new PayGameInfo();
		String amount = MotaConfig.getAmount(payCode);
		payGameInfo.setAmount(amount);
		String paySubjectDec = MotaConfig.getSubjectDec(payCode);
		payGameInfo.setPaySubject(paySubjectDec);
		Pt4399Server.getInstance(game).sdkSinglePay(game, payGameInfo, new PayCallBackListener() {
			@Override
			public void callback(int resultCode, PayResultBean payResult) {
				// Only codes 4000 and 4001 reach game.PayResult. Any other code produces no call.
				if (4000 == resultCode) {
					Log.e(TAG, "成功");
					game.PayResult(true);
				}
				if (4001 == resultCode) {
					Log.e(TAG, "失败");
					game.PayResult(false);
				}
			}
		});
	}

	public static void getGiftCodeResult(String codeStr, String TimeStamp, String sign) {
		GIFT_CODE = codeStr;
		GIFT_TS = TimeStamp;
		GIFT_SIGN = sign;
		handler.sendEmptyMessage(1002);
	}

	public static String getMakeSignStr() {
		return MoTaServer.getMakeSignStr(game);
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that first initialises this class,
	 * and handleMessage runs on that thread.
	 */
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2001:
				startPay(PAY_CODE);
				break;
			case 2000:
				PtTool.toastMsg(game, "网络连接失败，请设置", false);
				break;
			case 1002:
				boolean connect = ToolUtil.isConnect(game);
				if (!connect) {
					// The offline reply uses the same four-field zero string as the default in
					// MoTaServer.getGiftResult, so the game sees one failure format.
					String result = "0;0;0;0";
					ToolUtil.toastShow("网络连接失败", game);
					game.getGiftCallBack(result);
				} else {
					startGetGiftCodeResult();
				}
				break;
			case 1003:
				String result = msg.obj + "";
				game.getGiftCallBack(result);
				break;
			default:
				break;
			}
		}
	};

	private static void startGetGiftCodeResult() {
		// The server request runs off the handler's thread. Its reply is posted back as message
		// 1003, so getGiftCallBack runs on the handler thread.
		Thread thread = new Thread() {
			@Override
			public void run() {
				String result = MoTaServer.getGiftResult(game, GIFT_CODE, GIFT_TS, GIFT_SIGN);
				Message msg = Message.obtain();
				msg.what = 1003;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		};
		thread.start();
	}

	public static void saveRecord(String paycode) {
		final PaymentInfo paymentInfo = new PaymentInfo();
		// The order id is the current milliseconds, an underscore and the agent id, for example
		// "123_a-b".
		String orderId = System.currentTimeMillis()+"_"+PtTool.getMainInfo(game, "agentid", false);
		paymentInfo.setOrderId(orderId);
		String paySubjectDec = MotaConfig.getSubjectDec(paycode);
		String payMoney = MotaConfig.getAmount(paycode);
		paymentInfo.setAmount(payMoney);
		paymentInfo.setPaySubjectInfo(paySubjectDec);
		gameSDK.smsPayMentResult(game, paymentInfo);
	}

	private static String getAgentIdInfo(String key) {
		String value = "";
		try {
			ApplicationInfo appInfo = game.getPackageManager().getApplicationInfo(game.getPackageName(), PackageManager.GET_META_DATA);
			// A missing key makes Bundle.getString return null, so value can be null. A missing
			// meta-data bundle or a failed lookup throws and leaves "".
			value = appInfo.metaData.getString(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

}
