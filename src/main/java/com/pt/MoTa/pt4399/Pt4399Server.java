/*
 * Wraps the operate-center single-player SDK for one-off purchases and relays results to the
 * game's PayCallBackListener. initSdk must run first: it builds an OperateCenterConfig with the
 * orientation, the app label and a game key from manifest metadata, then calls init with
 * singleRechargeListener. sdkSinglePay stores the caller's listener and starts a recharge. The SDK
 * later calls notifyDeliverGoods, which turns the remote flag into a result code for that stored
 * listener. The static mOpeCenter is shared across instances and is what sdkOnDestroy tears down.
 */
package com.pt.MoTa.pt4399;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;

import com.pt.gamesdk.pay.callback.PayCallBackListener;

public class Pt4399Server {
    private static final String TAG = "Pt4399Server";
    private Context context;
    /**
     * LANDSCAPE and PORTRAIT are the values handed to setOrientation, chosen by initSdk's
     * landFlag.
     */
    private int LANDSCAPE = 0;
    private int PORTRAIT = 1;
    private static Pt4399Server ptServer = null;
    /**
     * Static and set by initSdk and sdkSinglePay; sdkOnDestroy reads it, so destroying before
     * either has run would dereference null.
     */
    private static SingleOperateCenter mOpeCenter;
    /**
     * Replaced on every sdkSinglePay, so only the latest payment's listener gets results; it stays
     * null until the first payment.
     */
    private PayCallBackListener payCallBackListener;
    private Activity activity;

    public Pt4399Server(Activity activity) {
	this.activity = activity;
	this.context = activity;
    }

    /**
     * The first call fixes the instance, and later calls return it and ignore their activity
     * argument.
     */
    public static Pt4399Server getInstance(Activity activity) {
	if (ptServer == null) {
	    ptServer = new Pt4399Server(activity);
	}
	return ptServer;
    }

    public void initSdk(Activity activity, boolean landFlag) {
	mOpeCenter = SingleOperateCenter.getInstance();
	int orientation = PORTRAIT;
	if(landFlag){
	    orientation = LANDSCAPE;
	}
	String gameName = getApplicationName();
	// The true flag reads the key as an int metadata value and returns it as a decimal string.
	String gameKey = PtTool.getMainInfo(activity, "ptssjjgamekey", true);
	Log.i(TAG, "游戏名称："+gameName+",>>>"+gameKey);
	new OperateCenterConfig.Builder(activity).setDebugEnabled(
		false).setOrientation(orientation)
		.setSupportExcess(false).setGameKey(gameKey)
		.setGameName(gameName).build();
	mOpeCenter.init(activity, singleRechargeListener);
    }
    
    private String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = activity.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String applicationName =
             (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    SingleOperateCenter.SingleRechargeListener singleRechargeListener = new SingleOperateCenter.SingleRechargeListener() {
	// Synchronized on the anonymous listener object, so overlapping notifications run one at a
	// time.
	@Override
	public synchronized boolean notifyDeliverGoods(boolean remote,
		RechargeOrder rechargeOrder) {
	    // The returned flag tells the SDK whether to deliver goods; it is true only for remote
	    // notifications.
	    final boolean shouldDeliverGoods;
	    // 4000 reports a successful payment, 4001 a failed one
	    if (remote) {
		shouldDeliverGoods = true;
		if(payCallBackListener != null){
		    payCallBackListener.callback(4000, null);
		}
	    } else {
		shouldDeliverGoods = false;
		if(payCallBackListener != null){
		    payCallBackListener.callback(4001, null);
		}
	    }
	    return shouldDeliverGoods;
	}

	@Override
	public void onRechargeFinished(boolean success, String msg) {

	}
    };

    public void sdkOnPause(Activity activity) {

    }

    public void sdkOnDestroy(Activity activity) {
	mOpeCenter.destroy();
    }

    public void sdkSinglePay(Activity activity, PayGameInfo bean,
	    PayCallBackListener listener) {
	mOpeCenter = SingleOperateCenter.getInstance();
	// The listener is stored before recharge starts so that a callback arriving during the
	// recharge finds it.
	this.payCallBackListener = listener;
	mOpeCenter.recharge(activity, bean.getAmount(), bean.getPaySubject());
    }
    
}
