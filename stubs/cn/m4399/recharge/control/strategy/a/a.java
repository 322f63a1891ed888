/* Stand-in for the 4399 payment SDK (a billing service, not rebuilt): a channel's pay strategy. */
package cn.m4399.recharge.control.strategy.a;

import android.support.v4.app.FragmentActivity;

import cn.m4399.recharge.model.a.d;

public interface a {
    boolean a(FragmentActivity activity, String channelId, String verifyCode);

    boolean a(FragmentActivity activity, d order, int payId);
}
