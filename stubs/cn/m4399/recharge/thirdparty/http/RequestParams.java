/* Stand-in for the 4399 payment SDK (a billing service, not rebuilt): a request's parameters. */
package cn.m4399.recharge.thirdparty.http;

public class RequestParams {
}
