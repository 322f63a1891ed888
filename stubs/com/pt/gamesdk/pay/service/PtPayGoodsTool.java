/*
 * Stand-in for the PT SDK's login-and-pay window (a sign-in and billing service, not rebuilt):
 * it signs nobody in and answers unpaid (4001) to the game's pay listener.
 */
package com.pt.gamesdk.pay.service;

import android.app.Activity;
import android.util.Log;

import com.pt.gamesdk.PTGameSDK;
import com.pt.gamesdk.pay.bean.PaymentInfo;

public class PtPayGoodsTool {
    public static void checkLoginPay(Activity activity, PaymentInfo payInfo) {
        Log.i("PtPayGoodsTool", "pay window stand-in: unpaid, " + payInfo.getAmount());
        PTGameSDK.pay_callback_Listener.callback(4001, null);
    }
}
