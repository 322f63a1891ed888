/* Stand-in for the 4399 payment SDK (a billing service, not rebuilt): the pay state; does nothing. */
package cn.m4399.recharge.provider;

public class d {
    public static void g(boolean finished) {
    }

    public static void g(String paidId) {
    }

    public static void av() {
    }
}
