/*
 * Carries one control setting (switch state, number, mode and pwm) as four ints, and parcels them
 * for Android components in a fixed order.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class CtrlInfo implements Parcelable {
    /**
     * enable 开关是否打开；0→关 1→开
     * num 编号
     * mode 模式；0→震动停止 1→震动模式1 2→震动模式2 3→震动模式3 4→震动模式4
     * */
    public int enable;
    public int num;
    /**
     * The field note lists modes 0 (stop) through 4; nothing here rejects other values.
     */
    public int mode;
    public int pwm;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes enable, num, mode and pwm; the Parcel constructor reads them back in this order, so
     * neither side may be reordered alone.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enable);
        dest.writeInt(num);
        dest.writeInt(mode);
        dest.writeInt(pwm);
    }

    public static final Parcelable.Creator<CtrlInfo> CREATOR = new Parcelable.Creator<CtrlInfo>() {

        @Override
        public CtrlInfo createFromParcel(Parcel source) {
            return new CtrlInfo(source);
        }

        @Override
        public CtrlInfo[] newArray(int size) {
            return new CtrlInfo[size];
        }
    };

    public CtrlInfo() {

    }

    protected CtrlInfo(Parcel in) {
        this.enable = in.readInt();
        this.num = in.readInt();
        this.mode = in.readInt();
        this.pwm = in.readInt();
    }
}
