/*
 * Stand-in for the 4399 payment SDK (a billing service, not rebuilt): the single-player operate center.
 * init hands every pay result of the SDK (RechargeCenter's pay-finished listener) on to the game's
 * SingleRechargeListener; recharge answers unpaid through that same listener. Only the tests set
 * "paid" (by reflection).
 */
package cn.m4399.operate;

import android.app.Activity;
import android.util.Log;

import cn.m4399.recharge.RechargeCenter;
import cn.m4399.recharge.RechargeOrder;
import cn.m4399.recharge.utils.common.FtnnRes;

public class SingleOperateCenter {
    private static final SingleOperateCenter instance = new SingleOperateCenter();
    private static boolean paid = false;

    public interface SingleRechargeListener {
        boolean notifyDeliverGoods(boolean success, RechargeOrder order);

        void onRechargeFinished(boolean success, String msg);
    }

    public static SingleOperateCenter getInstance() {
        return instance;
    }

    public void init(Activity activity, final SingleRechargeListener listener) {
        FtnnRes.init(activity);
        RechargeCenter.setPayFinishedListener(new RechargeCenter.PayFinishedListener() {
            @Override
            public void onPayFinished(boolean success, int code, String msg, RechargeOrder order) {
                listener.notifyDeliverGoods(success, order);
                listener.onRechargeFinished(success, msg);
            }
        });
    }

    public void recharge(Activity activity, String money, String subject) {
        Log.i("SingleOperateCenter", "recharge " + money + " " + subject);
        RechargeCenter.getPayFinishedListener().onPayFinished(paid, paid ? 9000 : 6001, subject, new RechargeOrder());
    }

    public void destroy() {
    }
}
