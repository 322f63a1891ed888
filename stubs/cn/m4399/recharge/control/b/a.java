/* Stand-in for the 4399 payment SDK (a billing service, not rebuilt): keeps order records locally and on its server; does nothing. */
package cn.m4399.recharge.control.b;

import cn.m4399.recharge.model.a.b;

public class a {
    public static void a(b record) {
    }

    public static void b(b record) {
    }
}
