/* Stand-in for the 4399 payment SDK (a billing service, not rebuilt): its base fragment. */
package cn.m4399.recharge.ui.fragment.abs;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
