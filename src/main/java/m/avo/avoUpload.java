/*
 * Starts the cloud SDK with the app id and key, and feeds session pauses and resumes to its
 * analytics.
 */
package m.avo;

import android.app.Activity;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVOSCloud;

/**
 * 云端 SDK 的启动与统计
 */
public class avoUpload {
    private static final String APP_ID = "YOUR_AVOS_APP_ID";
    private static final String APP_KEY = "YOUR_AVOS_APP_KEY";
    /**
     * Only Init sets this, so onPause or onResume called before Init pass null to AVAnalytics.
     */
    private static Activity activity;

    public static void Init(Activity act) {
        activity = act;
        AVOSCloud.initialize(act, APP_ID, APP_KEY);
    }

    public static void onPause() {
        AVAnalytics.onPause(activity);
    }

    public static void onResume() {
        AVAnalytics.onResume(activity);
    }
}
