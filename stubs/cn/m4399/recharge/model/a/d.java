/* Stand-in for the 4399 payment SDK (a billing service, not rebuilt): a pay order, with its one order record. */
package cn.m4399.recharge.model.a;

import cn.m4399.recharge.RechargeOrder;

public class d {
    private final b record = new b();

    public d Y() {
        return this;
    }

    public b c(String payId, String orderId) {
        return record;
    }

    public b d(int payId, String orderId) {
        return record;
    }

    public RechargeOrder e(int payId, String orderId) {
        return new RechargeOrder();
    }
}
