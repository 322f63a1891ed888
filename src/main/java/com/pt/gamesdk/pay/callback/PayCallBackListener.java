/*
 * Receives each payment outcome; the tests record only the result code.
 */
package com.pt.gamesdk.pay.callback;

import com.pt.gamesdk.pay.bean.PayResultBean;

public interface PayCallBackListener {
    // resultCode：4000 支付成功，4001 支付失败
    void callback(int resultCode, PayResultBean payResult);
}
