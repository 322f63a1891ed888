/* Stand-in for the 4399 payment SDK (a billing service, not rebuilt): the listener every pay result goes to. */
package cn.m4399.recharge;

public class RechargeCenter {
    private static PayFinishedListener payFinishedListener;

    public interface PayFinishedListener {
        void onPayFinished(boolean success, int code, String msg, RechargeOrder order);
    }

    public static void setPayFinishedListener(PayFinishedListener listener) {
        payFinishedListener = listener;
    }

    public static PayFinishedListener getPayFinishedListener() {
        return payFinishedListener;
    }
}
