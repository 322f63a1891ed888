/*
 * Mutable SDK state shared through static fields; both flags start false, and InitGame sets
 * isInitSdk from a worker thread.
 */
package com.pt.gamesdk.tools;

public class PTSDKCmd {
    public static String SDK_VERSION;
    public static String SMSPAYID;
    public static boolean isLogin = false;
    public static boolean isInitSdk = false;
}
