/* Stand-in for the 4399 payment SDK (a billing service, not rebuilt): the callback that shows a channel's result fragment. */
package cn.m4399.recharge.model.callbacks;

import cn.m4399.recharge.ui.fragment.abs.BaseFragment;

public interface a {
    void a(BaseFragment fragment, int payId);
}
