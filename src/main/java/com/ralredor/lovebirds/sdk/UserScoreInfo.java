/*
 * Read-only service review entry that can be passed as a Parcelable, with getters only, so its
 * values come from deserialization or a Parcel. Its strings and ints follow a fixed order
 * (nickName, portraitUrl, gender, age, evaluateLevel, content, createTime) that writeToParcel and
 * the Parcel constructor must share.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务评价：评价人资料、星级与内容
 */
public class UserScoreInfo implements Parcelable {
    private String nickName;
    private String portraitUrl;
    private int gender;
    private int age;
    private int evaluateLevel;
    private String content;
    /**
     * Unlike the long createTime in the withdrawal beans, this one is a String and is parcelled
     * with writeString.
     */
    private String createTime;

    public UserScoreInfo() {
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public int getEvaluateLevel() {
        return evaluateLevel;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Reads string, string, int, int, int, string, string in writeToParcel's order. Swapping two
     * fields of the same type would go unnoticed and mix up their values.
     */
    protected UserScoreInfo(Parcel in) {
        nickName = in.readString();
        portraitUrl = in.readString();
        gender = in.readInt();
        age = in.readInt();
        evaluateLevel = in.readInt();
        content = in.readString();
        createTime = in.readString();
    }

    public static final Creator<UserScoreInfo> CREATOR = new Creator<UserScoreInfo>() {
        @Override
        public UserScoreInfo createFromParcel(Parcel in) {
            return new UserScoreInfo(in);
        }

        @Override
        public UserScoreInfo[] newArray(int size) {
            return new UserScoreInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickName);
        dest.writeString(portraitUrl);
        dest.writeInt(gender);
        dest.writeInt(age);
        dest.writeInt(evaluateLevel);
        dest.writeString(content);
        dest.writeString(createTime);
    }
}
