/*
 * Sends the SDK activation request: initGameSdk stores the ids, then initAndActivateReq posts them
 * with the IMEI from a new thread, records the result in PTSDKCmd.isInitSdk and reports it.
 */
package com.pt.gamesdk.init;

import android.app.Activity;

import com.pt.gamesdk.common.GameTool;
import com.pt.gamesdk.common.MtResServer;
import com.pt.gamesdk.tools.PTSDKCmd;

public class InitGame {
    private static final String ACTIVATE_URL = "http://sdk-api.example/index.php/Api/Sdk/activate";
    private Activity activity;
    private String gameId;
    private String agentId;

    public InitGame(Activity activity) {
	this.activity = activity;
    }

    public void initGameSdk(Activity activity, String gameId, String agentId, boolean debug) {
	// Must run before initAndActivateReq; otherwise both ids are sent as the text "null".
	this.gameId = gameId;
	this.agentId = agentId;
    }

    /**
     * 在子线程中发送激活请求，服务器返回 "1" 时初始化成功
     */
    public void initAndActivateReq(final InitCallBackListener listener) {
	new Thread() {
	    @Override
	    public void run() {
		String param = "gameid=" + gameId + "&agentid=" + agentId
			+ "&imei=" + GameTool.getImei(activity);
		PTSDKCmd.isInitSdk = "1".equals(MtResServer.getResultStr(ACTIVATE_URL, param, "activate"));
		if (listener != null) {
		    // The listener runs on the worker thread, so any UI work it does has to be posted to
		    // the main thread.
		    listener.callback(PTSDKCmd.isInitSdk);
		}
	    }
	}.start();
    }
}
