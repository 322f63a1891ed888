/* Stand-in for the 4399 payment SDK (a billing service, not rebuilt): a pay channel, under maintenance while it has a notice (bI.bn). */
package cn.m4399.recharge.model;

public class h {
    public static class a {
        public String bl;
        public String bn;
    }

    public final a bI = new a();

    public boolean D() {
        return bI.bn != null;
    }
}
