/* Stand-in for the 4399 payment SDK (a billing service, not rebuilt): string helpers. */
package cn.m4399.recharge.utils.common;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
