/*
 * Holds an image, a name and a product id, and carries them through a Parcel as two strings
 * followed by one int.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkInfo implements Parcelable {


    public String image;

    public String name;

    public int product_id;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeString(this.name);
        dest.writeInt(this.product_id);
    }

    /**
     * An empty constructor for callers that set the public fields directly. The protected
     * constructor is used by CREATOR.
     */
    public LinkInfo() {
    }

    protected LinkInfo(Parcel in) {
        this.image = in.readString();
        this.name = in.readString();
        this.product_id = in.readInt();
    }

    public static final Creator<LinkInfo> CREATOR = new Creator<LinkInfo>() {
        @Override
        public LinkInfo createFromParcel(Parcel source) {
            return new LinkInfo(source);
        }

        @Override
        public LinkInfo[] newArray(int size) {
            return new LinkInfo[size];
        }
    };
}
