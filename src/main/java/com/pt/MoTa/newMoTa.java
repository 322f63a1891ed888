/*
 * Cocos2d-x activity that loads the native cocos2dcpp library and joins native game code to Java
 * services. Static methods taking plain values, such as Pay, getGiftCodeResult, getMakeSignStr and
 * motaInfoRecord, forward to PTSDK or MoTaServer. Results return through the native methods
 * PayCallBack2, giftCallBack and returnGiftStirng. onCreate stores the instance in pThis, which
 * the static methods use, and initialises PTSDK unless isTest is set. It also queries a cloud row
 * whose ver field, when above 3, triggers an update dialog through the instance handler.
 */
package com.pt.MoTa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import m.avo.avoUpload;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class newMoTa extends Cocos2dxActivity {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private static final String TAG = newMoTa.class.getSimpleName();
	private Activity activity = this;

	/**
	 * When true, onCreate skips PTSDK.Init.
	 */
	private static boolean isTest = false;

	/**
	 * payID holds the pending id from Pay until PayResult, which resets it to 0.
	 */
	private static int payID;
	private static String payCode;
	private static newMoTa pThis;

	static {
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// pThis is set before anything else, so motaInfoRecord and the update dialog have an
		// activity.
		pThis = this;
		if (!isTest) {
			PTSDK.Init(this);
		}
		avoUpload.Init(this);
		// 当版本号提升之后，声明要下载一个新版本的更新;
		try {
			checkVersion();
		} catch (final AVException e) {
			LogUtil.log.i("getversionError");
			e.printStackTrace();
		}
	}

	private void checkVersion() throws AVException {
		AVQuery<AVObject> a_tableV = new AVQuery<AVObject>("Myversion");
		// Errors are ignored. On success, a ver above 3 posts message 1001, and the instance
		// handler shows the dialog.
		a_tableV.getInBackground("55530600e4b066d561d9d1e4", new GetCallback() {
			@Override
			public void done(AVObject object, AVException e) {
				LogUtil.log.i("getCallback");
				if (e == null) {
					LogUtil.log.i("version:" + object.getInt("ver"));
					if (object.getInt("ver") > 3) {
						handler.sendEmptyMessage(1001);
					}
				}

			}
		});
	}

	/**
	 * name becomes both payID and, as decimal text, the pay code. For example, 12 gives "12".
	 */
	public static void Pay(int name, int price) {
		payID = name;
		payCode = name + "";
		PTSDK.Pay(payCode);
	}

	public static void motaInfoRecord(int key, String value) {
		MoTaServer.motaInfoRecord(pThis, key, value);
	}

	static native void PayCallBack2(int payId);

	public void PayResult(boolean paystatus) {
		Log.e(TAG, "回到newMoTa:" + payID);
		// A success passes the stored id to native code and then saves a record. A failure passes
		// 0. Either way payID is cleared afterwards.
		if (paystatus) {
			PayCallBack2(payID);
			// 保存支付成功的记录；
			PTSDK.saveRecord(payID+"");
		} else {
			PayCallBack2(0);
		}
		payID = 0;
	}

	static native void giftCallBack(String strValue);

	public static void getGiftCodeResult(String codeStr, String TimeStamp, String sign) {
		PTSDK.getGiftCodeResult(codeStr, TimeStamp, sign);
	}

	public void getGiftCallBack(String result) {
		giftCallBack(result);
	}

	static native void returnGiftStirng(String str);

	/**
	 * The sign string is built synchronously and pushed straight to native code, not returned.
	 */
	public static void getMakeSignStr() {
		String makeSignStr = PTSDK.getMakeSignStr();
		returnGiftStirng(makeSignStr);
	}

	public static void shared(int type) {

	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1001:
				AlertDialog.Builder builder = new AlertDialog.Builder(pThis);
				builder.setTitle("魔塔大冒险新版本更新了");
				builder.setPositiveButton("马上更新", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The URL is built from PTSDK.getAgentUrl. For example, agentid a-b gives
						// download.example/a/b/mtdmx.apk. An empty agent URL leaves a double slash
						// in the path.
						String url = "http://download.example/" + PTSDK.getAgentUrl() + "/mtdmx.apk";
						Cocos2dxActivity.openUrl(url);
					}
				});
				// With a null listener, the negative button only dismisses the dialog.
				builder.setNegativeButton("稍后更新", null);// 设置Button
				builder.show();// 显示
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	public static byte[] readStream(InputStream inStream) throws Exception {
		final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		final byte[] buffer = new byte[1024];
		int len = -1;
		// Copies in 1024-byte chunks until read returns -1, then closes both streams.
		while ((len = inStream.read(buffer)) != -1) {
			outputStream.write(buffer, 0, len);
		}
		outputStream.close();
		inStream.close();
		return outputStream.toByteArray();
	}

	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		// The bitmap is recycled only after compress has finished. With needRecycle true, the
		// caller must not use it afterwards.
		if (needRecycle) {
			bmp.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			 output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		// PTSDK shuts down the payment SDK before the activity's own teardown runs.
		PTSDK.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		avoUpload.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		avoUpload.onResume();
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent newintent) {
		super.onNewIntent(newintent);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Log.i("123", "321");
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// newMoTa should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the back key, so the activity is not finished by default
			// handling, and exiting is left to MotaConfig.exitApp.
			MotaConfig.exitApp(activity);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
