/*
 * Describes one billing record and carries it across Android components as a Parcelable.
 * writeToParcel and the Parcel constructor walk the nine fields in one shared order, and CREATOR
 * uses that constructor to rebuild records. BillingType names codes for the kinds of record.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class BillingInfo implements Parcelable {

    /** 用户ID */
    public long userId;
    /** 关联方用户ID，为0表示系统 */
    public long relatedUserId;
    /** 流水ID，全局唯一 */
    public String billingId;
    /** 表述是充值， 消费等*/
    public String flag;
    /** 该变 人民币充值 为1,人民币提现为0 */
    public int sourceId;
    /** 流水类型 */
    public int typeId;
    /** 该变金额 */
    public double money;
    /** 备注 */
    public String remark;

    /**
     * 流水创建时间
     */
    public long createdTime;

    /**
     * Codes 1 to 6 cover consumption, income, and rebates or income shares from first-level and
     * second-level fans.
     */
    public interface BillingType {
        /**
         * 消费
         */
        int CONSUMPTION = 1;
        /**
         * 收入
         */
        int INCOME = 2;
        /**
         * 一级粉丝消费返利
         */
        int ONE_FANS_CON_DIVIDE = 3;
        /**
         * 二级粉丝消费返利
         */
        int TWO_FANS_CON_DIVIDE = 4;
        /**
         * 二级粉丝收入分成
         */
        int TWO_FANS_INCOME_DIVIDE = 5;
        /**
         * 一级粉丝收入分成
         */
        int ONE_FANS_INCOME_DIVIDE = 6;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order here must match the read order in the Parcel constructor field by field,
        // since a Parcel holds values by position with no names.
        dest.writeLong(userId);
        dest.writeLong(relatedUserId);
        dest.writeString(billingId);
        dest.writeString(flag);
        dest.writeInt(sourceId);
        dest.writeInt(typeId);
        dest.writeDouble(money);
        dest.writeString(remark);
        dest.writeLong(createdTime);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild BillingInfo objects
     * and arrays.
     */
    public static final Parcelable.Creator<BillingInfo> CREATOR = new Parcelable.Creator<BillingInfo>() {

        @Override
        public BillingInfo createFromParcel(Parcel source) {
            return new BillingInfo(source);
        }

        @Override
        public BillingInfo[] newArray(int size) {
            return new BillingInfo[size];
        }
    };

    public BillingInfo() {

    }

    protected BillingInfo(Parcel in) {
        userId = in.readLong();
        relatedUserId = in.readLong();
        billingId = in.readString();
        flag = in.readString();
        sourceId = in.readInt();
        typeId = in.readInt();
        money = in.readDouble();
        remark = in.readString();
        createdTime = in.readLong();
    }

}
