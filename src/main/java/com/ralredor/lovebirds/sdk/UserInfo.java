/*
 * Full user profile held as public fields, grouped into login data, profile, address, personal
 * preferences, social state, conversation-list extras and three nested Parcelables. writeToParcel
 * and the Parcel constructor list every field in declaration order, and those two methods are the
 * whole Parcel contract. A field added to one side and not the other shifts every field after it.
 * Null strings, a null personalityId and null nested objects all parcel and come back as null.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息
 * Crosses the service binder and intents as a Parcelable and is read by Gson from the server
 * (user/userInfo), so every field is public and keeps its server name.
 */
public class UserInfo implements Parcelable {

    public long userId;
    public String account;
    public String password;
    /**
     * ChatListFragment reads this field on system-type rows as the last notice text, in the form
     * txt:"...", not as a phone number.
     */
    public String mobileNum;
    public String easemobAccount;
    public String easemobPassword;
    public String accessToken;
    public int loginType;

    public String nickName;
    public int gender;
    public String portraitUrl;
    public int imageId;
    public String signature;
    public long birthday;
    public int identityCode;
    public int starLevel;//客服等级
    public long updateTime;
    public long lastOpTime;

    public int countryId;
    public String country;
    public int provinceId;
    public String province;
    public int cityId;
    public String city;
    public int districtId;
    public String district;
    public String detailAddr;

    public int careerId;
    public String career;
    public String incomeLevels;
    public int affectiveId;
    public String affective;
    /**
     * Parcelled with writeIntArray and rebuilt with createIntArray, which carry the length and
     * also preserve a null array.
     */
    public int[] personalityId;
    public int preferenceSex;

    public int isVote;
    public int voteCounts;
    public int distance;
    /**
     * The only boolean field; it travels as a 1 or 0 byte.
     */
    public boolean isSingleMode;
    public long loverId;

    /**
     * 会话列表用：最后一条消息id和未读数
     */
    public String msgId;
    /**
     * ChatListFragment shows this as the unread badge only when it is above zero.
     */
    public int unreadMsgCount;

    public UserLabel userLabel;
    public ServerInfo serverInfo;
    public LocationInfo locationInfo;

    public UserInfo() {
    }

    /**
     * Reads in writeToParcel's exact order. Each nested object uses its own class loader so its
     * type can be resolved when unparcelled.
     */
    protected UserInfo(Parcel in) {
        userId = in.readLong();
        account = in.readString();
        password = in.readString();
        mobileNum = in.readString();
        easemobAccount = in.readString();
        easemobPassword = in.readString();
        accessToken = in.readString();
        loginType = in.readInt();
        nickName = in.readString();
        gender = in.readInt();
        portraitUrl = in.readString();
        imageId = in.readInt();
        signature = in.readString();
        birthday = in.readLong();
        identityCode = in.readInt();
        starLevel = in.readInt();
        updateTime = in.readLong();
        lastOpTime = in.readLong();
        countryId = in.readInt();
        country = in.readString();
        provinceId = in.readInt();
        province = in.readString();
        cityId = in.readInt();
        city = in.readString();
        districtId = in.readInt();
        district = in.readString();
        detailAddr = in.readString();
        careerId = in.readInt();
        career = in.readString();
        incomeLevels = in.readString();
        affectiveId = in.readInt();
        affective = in.readString();
        personalityId = in.createIntArray();
        preferenceSex = in.readInt();
        isVote = in.readInt();
        voteCounts = in.readInt();
        distance = in.readInt();
        // A nonzero byte means true, matching the 1 or 0 written below.
        isSingleMode = in.readByte() != 0;
        loverId = in.readLong();
        msgId = in.readString();
        unreadMsgCount = in.readInt();
        userLabel = in.readParcelable(UserLabel.class.getClassLoader());
        serverInfo = in.readParcelable(ServerInfo.class.getClassLoader());
        locationInfo = in.readParcelable(LocationInfo.class.getClassLoader());
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(account);
        dest.writeString(password);
        dest.writeString(mobileNum);
        dest.writeString(easemobAccount);
        dest.writeString(easemobPassword);
        dest.writeString(accessToken);
        dest.writeInt(loginType);
        dest.writeString(nickName);
        dest.writeInt(gender);
        dest.writeString(portraitUrl);
        dest.writeInt(imageId);
        dest.writeString(signature);
        dest.writeLong(birthday);
        dest.writeInt(identityCode);
        dest.writeInt(starLevel);
        dest.writeLong(updateTime);
        dest.writeLong(lastOpTime);
        dest.writeInt(countryId);
        dest.writeString(country);
        dest.writeInt(provinceId);
        dest.writeString(province);
        dest.writeInt(cityId);
        dest.writeString(city);
        dest.writeInt(districtId);
        dest.writeString(district);
        dest.writeString(detailAddr);
        dest.writeInt(careerId);
        dest.writeString(career);
        dest.writeString(incomeLevels);
        dest.writeInt(affectiveId);
        dest.writeString(affective);
        dest.writeIntArray(personalityId);
        dest.writeInt(preferenceSex);
        dest.writeInt(isVote);
        dest.writeInt(voteCounts);
        dest.writeInt(distance);
        dest.writeByte((byte) (isSingleMode ? 1 : 0));
        dest.writeLong(loverId);
        dest.writeString(msgId);
        dest.writeInt(unreadMsgCount);
        // Nested objects come last, in the order userLabel, serverInfo, locationInfo. Each is
        // written with writeParcelable, so a null is recorded and restored as null.
        dest.writeParcelable(userLabel, flags);
        dest.writeParcelable(serverInfo, flags);
        dest.writeParcelable(locationInfo, flags);
    }
}
