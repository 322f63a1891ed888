/* Stand-in for the 4399 payment SDK (a billing service, not rebuilt): the result of a payment (9000 and 5003 are paid). */
package cn.m4399.recharge.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cn.m4399.recharge.utils.common.FtnnRes;

public class PayResult implements Parcelable {
    private final int code;
    private final String id;
    private String msg;

    public PayResult(int code, String id, String msg) {
        this.code = code;
        this.id = id;
        this.msg = msg;
    }

    public boolean G() {
        return code == 9000 || code == 5003;
    }

    public int I() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    // the text for a result code
    public static String a(Context context, int code) {
        return FtnnRes.RStringStr("m4399_rec_result_" + code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(id);
        dest.writeString(msg);
    }
}
