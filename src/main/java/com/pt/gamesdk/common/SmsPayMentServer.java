/*
 * Reports a completed payment to the server without waiting; the reply is only logged by
 * getResultStr, and a failed report is not retried.
 */
package com.pt.gamesdk.common;

import android.content.Context;

import com.pt.gamesdk.pay.bean.PaymentInfo;

public class SmsPayMentServer {
    private static final String PAY_URL = "http://sdk-api.example/index.php/Api/Mtdmx/payRecord";

    /**
     * 在子线程中上报支付记录
     */
    public static void uploadSmsData(final Context context, final PaymentInfo paymentInfo) {
	new Thread() {
	    @Override
	    public void run() {
		// Only the subject is URL-encoded; the order id and amount go in as given.
		String param = "orderid=" + paymentInfo.getOrderId() + "&amount=" + paymentInfo.getAmount()
			+ "&subject=" + MtResServer.encode(paymentInfo.getPaySubjectInfo())
			+ "&agentid=" + GameTool.getAgentId(context);
		MtResServer.getResultStr(PAY_URL, param, "smspay");
	    }
	}.start();
    }
}
