/*
 * Process-wide mutable settings shared through public static fields; the two flags start as true
 * and false, and the init bean starts as null.
 */
package com.pt.gamesdk.common;

import com.pt.gamesdk.init.InitBean;

public class ConstantUtil {
    public static InitBean INITSDK_INITBEAN;
    public static boolean BOOLEAN_USE_OUR_PAY = true;
    public static boolean HAVE_GET_PAY_LIST_JSON = false;
}
