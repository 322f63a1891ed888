/* Stand-in for the 4399 payment SDK (a billing service, not rebuilt): the fragment that shows a pay result. */
package cn.m4399.recharge.ui.fragment.concrete.other;

import cn.m4399.recharge.ui.fragment.abs.BaseFragment;

public class PayResultFragment extends BaseFragment {
}
