/*
 * Lazily created singleton that asks the server for an order's status on the calling thread; it
 * keeps the first context passed and ignores later ones.
 */
package com.pt.gamesdk.common;

import android.content.Context;

public class QueryCpOrder {
    private static final String QUERY_URL = "http://sdk-api.example/index.php/Api/Mtdmx/queryOrder";
    private static QueryCpOrder instance = null;
    private Context context;

    private QueryCpOrder(Context context) {
	this.context = context;
    }

    public static QueryCpOrder getInstance(Context context) {
	if (instance == null) {
	    instance = new QueryCpOrder(context);
	}
	return instance;
    }

    /**
     * 向服务器查询订单，返回以 ";" 分隔的各项
     */
    public String[] queryOrderInfo(String cpOrderID, String platformKey) {
	String param = "orderid=" + cpOrderID + "&key=" + platformKey
		+ "&agentid=" + GameTool.getAgentId(context);
	// A failed request yields the one-element array {"0"}.
	return MtResServer.getResultStr(QUERY_URL, param, "queryorder").split(";");
    }
}
