/* Stand-in for the 4399 payment SDK (a billing service, not rebuilt): the order store; does nothing. */
package cn.m4399.recharge.provider.a;

import cn.m4399.recharge.model.a.b;

public class d {
    private static final d store = new d();

    public static d aK() {
        return store;
    }

    public void j(b record) {
    }

    public void I(String orderId) {
    }
}
