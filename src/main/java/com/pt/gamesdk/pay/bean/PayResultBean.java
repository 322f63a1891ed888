/*
 * Holds a payment result's status, timestamp, sign and platform order id as strings. Per SdkTest,
 * MoTaServer.getPayResStr joins them with ';', lowercasing the sign and appending the game's order
 * id, or returns five zeros when the result is unverified.
 */
package com.pt.gamesdk.pay.bean;

public class PayResultBean {
    private String status;
    private String timeStamp;
    private String ptSign;
    private String ptOrderId;

    public String getStatus() {
	return status;
    }

    public void setStatus(String status) {
	this.status = status;
    }

    public String getTimeStamp() {
	return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
	this.timeStamp = timeStamp;
    }

    public String getPtSign() {
	return ptSign;
    }

    public void setPtSign(String ptSign) {
	this.ptSign = ptSign;
    }

    public String getPtOrderId() {
	return ptOrderId;
    }

    public void setPtOrderId(String ptOrderId) {
	this.ptOrderId = ptOrderId;
    }
}
