/* Stand-in for the 4399 payment SDK (a billing service, not rebuilt): a recharge order. */
package cn.m4399.recharge;

public class RechargeOrder {
}
