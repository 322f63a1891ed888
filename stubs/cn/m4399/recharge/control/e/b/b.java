/* Stand-in for the 4399 payment SDK (a billing service, not rebuilt): builds a channel's request. */
package cn.m4399.recharge.control.e.b;

import cn.m4399.recharge.model.a.d;
import cn.m4399.recharge.thirdparty.http.RequestParams;

public class b {
    public static RequestParams a(String param, d order) {
        return new RequestParams();
    }
}
