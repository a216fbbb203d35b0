/*
 * Withdrawal account passed between screens as a Parcelable and filled in by a form through its
 * setters. accountId, money and status have getters only, so they are never set here and arrive
 * through deserialization or a Parcel. accountRe and code have setters only. All nine fields pass
 * through writeToParcel and the Parcel constructor in one fixed order.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提现账户（accountType 0 不可提现）；code 为添加/修改时的短信验证码，accountRe 为再次输入的账号
 */
public class RecharAccount implements Parcelable {
    private long accountId;
    private int accountType;
    private String account;
    private String accountRe;
    private String realName;
    private String mobile;
    private String code;
    private double money;
    private int status;

    /**
     * Explicit because the Parcel constructor would otherwise remove Java's implicit no-arg
     * constructor.
     */
    public RecharAccount() {
    }

    public long getAccountId() {
        return accountId;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Write-only within this class: only writeToParcel reads accountRe back out.
     */
    public void setAccountRe(String accountRe) {
        this.accountRe = accountRe;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * code has no getter, so inside this class it is read only by writeToParcel.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public double getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Reads a long, an int, five strings, a double and an int, which is exactly the sequence
     * writeToParcel emits. Reordering either side shifts every later field, and two swapped
     * strings would not fail but would land in each other's places.
     */
    protected RecharAccount(Parcel in) {
        accountId = in.readLong();
        accountType = in.readInt();
        account = in.readString();
        accountRe = in.readString();
        realName = in.readString();
        mobile = in.readString();
        code = in.readString();
        money = in.readDouble();
        status = in.readInt();
    }

    public static final Creator<RecharAccount> CREATOR = new Creator<RecharAccount>() {
        @Override
        public RecharAccount createFromParcel(Parcel in) {
            return new RecharAccount(in);
        }

        @Override
        public RecharAccount[] newArray(int size) {
            return new RecharAccount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(accountId);
        dest.writeInt(accountType);
        dest.writeString(account);
        dest.writeString(accountRe);
        dest.writeString(realName);
        dest.writeString(mobile);
        dest.writeString(code);
        dest.writeDouble(money);
        dest.writeInt(status);
    }
}
