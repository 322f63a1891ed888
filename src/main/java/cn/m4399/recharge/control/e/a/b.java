/*
 * Base handler for one recharge channel, bound to an activity and a pay id. The constructor caches
 * f.j(payId) in av. a(d, callback) stores payOrder.Y() in ax and the callback in aA, then either
 * shows an alert or defers to o(). Subclasses report outcomes through a(PayResult, ResultMode) or
 * its console-game overload. These record a success, hand a PayResultFragment to aA, and call the
 * global pay-finished listener with ax.e(au, ay). They read ax and aA, so a(d, callback) must run
 * before them.
 */
package cn.m4399.recharge.control.e.a;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.m4399.recharge.RechargeCenter;
import cn.m4399.recharge.RechargeOrder;
import cn.m4399.recharge.RechargeSettings;
import cn.m4399.recharge.model.PayResult;
import cn.m4399.recharge.model.a.d;
import cn.m4399.recharge.model.h;
import cn.m4399.recharge.provider.f;
import cn.m4399.recharge.thirdparty.http.RequestParams;
import cn.m4399.recharge.ui.fragment.abs.BaseFragment;
import cn.m4399.recharge.ui.fragment.concrete.other.PayResultFragment;
import cn.m4399.recharge.ui.widget.c;
import cn.m4399.recharge.ui.widget.e;
import cn.m4399.recharge.utils.common.FtnnRes;
import cn.m4399.recharge.utils.common.StringUtils;

public abstract class b {

    /**
     * Chooses the presentation branch in b(PayResult, ResultMode). A null mode makes that switch
     * throw NullPointerException, so callers must pass one of these two values.
     */
    public enum ResultMode {
        SHOW, ADD
    }

    protected cn.m4399.recharge.model.callbacks.a aA;
    protected d ax;
    protected String ay;
    protected cn.m4399.recharge.control.strategy.a.a az;
    protected FragmentActivity aw;
    protected int au;
    protected h av;


    /**
     * Factory with the same parameters as the constructor, so a channel handler can be created
     * from just an activity and a pay id.
     */
    public interface a {
        b a(FragmentActivity activity, int payId);
    }

    /**
     * av is filled here, so k and a(d, ...) can read av.bI and av.D() without further setup.
     */
    public b(FragmentActivity activity, int payId) {
        this.aw = activity;
        this.au = payId;
        this.av = f.j(payId);
    }

    /**
     * az is never assigned in this class, so a subclass must set it before k or o is called.
     */
    public boolean k(String verifyCode) {
        return az.a(aw, av.bI.bl, verifyCode);
    }

    protected boolean o() {
        return az.a(aw, ax, au);
    }

    /**
     * The title is the m4399_rec_mt_title resource used as a format string, with the
     * m4399_rec_mt_channel text as its argument.
     */
    private void l(String msg) {
        String title = String.format(RStringStr("m4399_rec_mt_title"),
                RStringStr("m4399_rec_mt_channel"));

        c alert = new c(aw);
        alert.setTitle(title);
        alert.setMessage(msg);
        alert.show();
    }

    /**
     * Returns true when the caller should stop. That is either because av.D() held and av.bI.bn
     * was shown in an alert, or because o() returned false. It returns false only when av.D() is
     * false and o() is true. The order and callback are stored first, so both are in place on
     * either path.
     */
    public boolean a(d payOrder, cn.m4399.recharge.model.callbacks.a resultCallback) {
        a(payOrder);
        this.aA = resultCallback;

        if (av.D()) {
            l(av.bI.bn);
            return true;
        }

        return !o();
    }

    /**
     * The record is built from ax, the pay id as text and ay, and is passed to the shared d.aK()
     * instance. t passes only ay to the same instance.
     */
    protected void s() {
        cn.m4399.recharge.model.a.b orderRecord = ax.c(String.valueOf(au), ay);
        cn.m4399.recharge.provider.a.d.aK().j(orderRecord);
    }

    protected void t() {
        cn.m4399.recharge.provider.a.d.aK().I(ay);
    }

    protected void a(d payOrder) {
        this.ax = payOrder.Y();
    }

    protected RequestParams f(String param) {
        return cn.m4399.recharge.control.e.b.b.a(param, ax);
    }

    /**
     * The detail is appended in full-width parentheses only when non-empty. For example, msg
     * "timeout" gives the error text followed by （timeout）, while null or "" leaves the text
     * alone.
     */
    public void m(String msg) {
        String error = RStringStr("m4399_rec_result_order_error");
        if (!StringUtils.isEmpty(msg)) {
            error += String.format("（%1$s）", msg);
        }

        e.a(aw, error, 2000);
    }

    /**
     * Presentation happens before the listener call, so the success id is already recorded when
     * onPayFinished receives G(), I(), the message and the order built from ax.
     */
    public void a(PayResult payResult, ResultMode resultMode) {
        b(payResult, resultMode);

        boolean success = payResult.G();
        RechargeOrder orderInfo = ax.e(au, ay);
        RechargeCenter.getPayFinishedListener().onPayFinished(success, payResult.I(),
                payResult.getMsg(), orderInfo);
    }

    // 针对于游戏机
    public void a(PayResult payResult, ResultMode resultMode,
                  boolean recordToLocal, boolean recordToServer) {
        // Outside console-game mode, both record flags are ignored and this behaves like the
        // two-argument overload.
        if (!RechargeSettings.getSettings().isConsoleGame()) {
            a(payResult, resultMode);
            return;
        }

        boolean success = payResult.G();
        // The success message is replaced before presentation, so the fragment and the listener
        // both see the text for code 5003.
        if (success) {
            payResult.setMsg(d(5003));
        }

        b(payResult, resultMode);

        RechargeOrder orderInfo = ax.e(au, ay);
        cn.m4399.recharge.model.a.b localOrder = ax.d(au, ay);
        RechargeCenter.getPayFinishedListener().onPayFinished(success, payResult.I(),
                payResult.getMsg(), orderInfo);

        if (recordToLocal) {
            cn.m4399.recharge.control.b.a.a(localOrder);
        }

        if (recordToServer) {
            // For example, I() of 9000 stores state 1, and any other code, such as 6001, stores
            // state 2 before the upload call.
            int resultCode = payResult.I();
            // 结果码为 5003 或 9000 时状态为 1，否则为 2
            int status = (resultCode == 5003 || resultCode == 9000) ? 1 : 2;
            localOrder.setState(status);
            cn.m4399.recharge.control.b.a.b(localOrder);
        }
    }

    private void b(PayResult payResult, ResultMode resultMode) {
        // The order matters here: provider d is flagged, then a success id is recorded, and only
        // then is the fragment handed to aA.
        cn.m4399.recharge.provider.d.g(true);
        d(payResult);

        switch (resultMode) {
            case SHOW:
                b(payResult);
                break;

            case ADD:
                c(payResult);
                break;

            default:
                break;
        }
    }

    /**
     * Both modes build the same bundle under the key pay_result and pass the fragment to aA
     * together with the pay id.
     */
    private void b(PayResult payResult) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("pay_result", payResult);
        BaseFragment resultFm = new PayResultFragment();
        resultFm.setArguments(bundle);
        aA.a(resultFm, au);
    }

    private void c(PayResult payResult) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("pay_result", payResult);
        PayResultFragment resultFm = new PayResultFragment();
        resultFm.setArguments(bundle);
        aA.a(resultFm, au);
    }

    public void d(PayResult payResult) {
        // Only successful results touch provider d. A failure leaves it unchanged.
        if (payResult.G()) {
            cn.m4399.recharge.provider.d.g(payResult.getId());
            cn.m4399.recharge.provider.d.av();
        }
    }

    public String d(int errorCode) {
        return PayResult.a(aw, errorCode);
    }

    public static String RStringStr(String key) {
        return FtnnRes.RStringStr(key);
    }
}
