/*
 * Delivery address held as eleven strings, readable through getters and parcelled so it can be
 * handed between screens. Each place level is kept twice, as a display name and as an id string:
 * province and province_id, city and city_id, area and area_id. writeToParcel and the Parcel
 * constructor walk the fields in declaration order.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址（商城服务器字段名）；isDefault "1" 为默认地址
 */
public class UserAddrtessInfoBeen implements Parcelable {
    private String da_id;
    private String contact;
    private String tel;
    private String province;
    private String province_id;
    private String city;
    private String city_id;
    private String area;
    private String area_id;
    private String detail;
    /**
     * Kept as a String rather than a boolean, so a check compares text. It stays null if it was
     * never set.
     */
    private String isDefault;

    public UserAddrtessInfoBeen() {
    }

    public String getDa_id() {
        return da_id;
    }

    public String getContact() {
        return contact;
    }

    public String getTel() {
        return tel;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity() {
        return city;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getArea() {
        return area;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getDetail() {
        return detail;
    }

    public String getIsDefault() {
        return isDefault;
    }

    /**
     * Reads eleven strings in writeToParcel's order. Because every field has the same type, a
     * misordered pair would still parse without error and silently swap values, for example a name
     * with its id.
     */
    protected UserAddrtessInfoBeen(Parcel in) {
        da_id = in.readString();
        contact = in.readString();
        tel = in.readString();
        province = in.readString();
        province_id = in.readString();
        city = in.readString();
        city_id = in.readString();
        area = in.readString();
        area_id = in.readString();
        detail = in.readString();
        isDefault = in.readString();
    }

    public static final Creator<UserAddrtessInfoBeen> CREATOR = new Creator<UserAddrtessInfoBeen>() {
        @Override
        public UserAddrtessInfoBeen createFromParcel(Parcel in) {
            return new UserAddrtessInfoBeen(in);
        }

        @Override
        public UserAddrtessInfoBeen[] newArray(int size) {
            return new UserAddrtessInfoBeen[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(da_id);
        dest.writeString(contact);
        dest.writeString(tel);
        dest.writeString(province);
        dest.writeString(province_id);
        dest.writeString(city);
        dest.writeString(city_id);
        dest.writeString(area);
        dest.writeString(area_id);
        dest.writeString(detail);
        dest.writeString(isDefault);
    }
}
