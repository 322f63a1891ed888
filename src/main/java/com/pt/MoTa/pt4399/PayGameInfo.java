/*
 * Mutable holder for a purchase's price and subject text, both kept as strings with no checks; the
 * fields stay null until set.
 */
package com.pt.MoTa.pt4399;

public class PayGameInfo {
    private String amount;
    private String paySubject;

    public String getAmount() {
	return amount;
    }

    public void setAmount(String amount) {
	this.amount = amount;
    }

    public String getPaySubject() {
	return paySubject;
    }

    public void setPaySubject(String paySubject) {
	this.paySubject = paySubject;
    }
}
