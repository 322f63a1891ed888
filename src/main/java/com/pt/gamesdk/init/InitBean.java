/*
 * Plain holder of SDK start-up settings, which ConstantUtil.INITSDK_INITBEAN can keep
 * process-wide; SdkTest fills only cpId before passing it to initSdk.
 */
package com.pt.gamesdk.init;

public class InitBean {
    private String cpId;
    private boolean debugMode;
    private String mobileAppid;
    private String mobileAppKey;
    private boolean decodeMode;

    public String getCpId() {
	return cpId;
    }

    public void setCpId(String cpId) {
	this.cpId = cpId;
    }

    public boolean getDebugMode() {
	return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
	this.debugMode = debugMode;
    }

    public String getMobileAppid() {
	return mobileAppid;
    }

    public String getMobileAppKey() {
	return mobileAppKey;
    }

    public boolean getDecodeMode() {
	return decodeMode;
    }
}
