/* Stand-in for the 4399 payment SDK (a billing service, not rebuilt): the pay channels by pay id. */
package cn.m4399.recharge.provider;

import java.util.HashMap;
import java.util.Map;

import cn.m4399.recharge.model.h;

public class f {
    private static final Map<Integer, h> channels = new HashMap<Integer, h>();

    public static h j(int payId) {
        if (!channels.containsKey(payId)) {
            channels.put(payId, new h());
        }
        return channels.get(payId);
    }
}
