/*
 * Working replacement of the AVOS (LeanCloud) Android SDK, which no registry here serves:
 * only the calls the game makes. It keeps the app's id and key for the REST requests.
 */
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    static String applicationId;
    static String clientKey;

    public static void initialize(Context context, String appId, String appKey) {
        applicationId = appId;
        clientKey = appKey;
    }
}
