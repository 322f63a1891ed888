/*
 * Payment record read by SmsPayMentServer.uploadSmsData, which sends its order id, amount and
 * subject; the fields are null until set, and a null field is sent as the text "null".
 */
package com.pt.gamesdk.pay.bean;

public class PaymentInfo {
    private String orderId;
    private String amount;
    private String paySubjectInfo;

    public String getOrderId() {
	return orderId;
    }

    public void setOrderId(String orderId) {
	this.orderId = orderId;
    }

    public String getAmount() {
	return amount;
    }

    public void setAmount(String amount) {
	this.amount = amount;
    }

    public String getPaySubjectInfo() {
	return paySubjectInfo;
    }

    public void setPaySubjectInfo(String paySubjectInfo) {
	this.paySubjectInfo = paySubjectInfo;
    }
}
