/* Stand-in for the PT SDK's operator (SMS) payment SDK, a billing service (not rebuilt): it does nothing. */
package com.pt.gamesdk.single;

import android.app.Activity;

public class PtOperatorSDK {
    private static PtOperatorSDK instance;

    public static PtOperatorSDK getInstance(Activity activity) {
        if (instance == null) {
            instance = new PtOperatorSDK();
        }
        return instance;
    }

    public void initSdk(Activity activity, String appId, String appKey, boolean decodeMode) {
    }

    public void sdkOnResume(Activity activity) {
    }

    public void sdkOnPause(Activity activity) {
    }
}
