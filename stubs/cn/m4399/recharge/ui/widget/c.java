/* Stand-in for the 4399 payment SDK (a billing service, not rebuilt): its alert dialog. */
package cn.m4399.recharge.ui.widget;

import android.app.AlertDialog;
import android.content.Context;

public class c extends AlertDialog {
    public c(Context context) {
        super(context);
    }
}
