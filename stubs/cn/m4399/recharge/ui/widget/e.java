/* Stand-in for the 4399 payment SDK (a billing service, not rebuilt): its toast. */
package cn.m4399.recharge.ui.widget;

import android.content.Context;
import android.widget.Toast;

public class e {
    public static void a(Context context, String msg, int ms) {
        Toast.makeText(context, msg, ms > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
