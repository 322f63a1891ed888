/*
 * Maps a pay code string to its price and item description, and routes app exit through the SDK's
 * exit flow, which closes the activity only when that flow calls back.
 */
package com.pt.MoTa;

import android.app.Activity;

import com.pt.gamesdk.PTGameSDK;
import com.pt.gamesdk.init.ExitCallBackListener;

/**
 * 魔塔计费点配置与退出
 */
public class MotaConfig {
    // 计费点 1..5 的金额（元）与商品描述
    private static final String[] AMOUNTS = {"2", "4", "6", "8", "10"};
    private static final String[] SUBJECTS = {"金币礼包", "钥匙礼包", "属性礼包", "复活礼包", "超值礼包"};

    /**
     * The code is parsed and shifted to a zero-based index: "3" reads index 2, giving "6" here and
     * the third subject in getSubjectDec. Anything outside "1" to "5" throws instead of returning.
     */
    public static String getAmount(String payCode) {
        return AMOUNTS[Integer.parseInt(payCode) - 1];
    }

    public static String getSubjectDec(String payCode) {
        return SUBJECTS[Integer.parseInt(payCode) - 1];
    }

    public static void exitApp(final Activity activity) {
        PTGameSDK.getInstance(activity).exitGame(activity, new ExitCallBackListener() {
            @Override
            public void exitGame() {
                activity.finish();
            }
        });
    }
}
