/*
 * Describes a service a user offers, with its id, owner, icon id, title, price, duration and
 * content, and carries it through a Parcel.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class InteractService implements Parcelable {

    public long serviceId;
    public long userId;
    public String iconId;
    public String title;
    public int price;
    public int duration;
    public String content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(serviceId);
        dest.writeLong(userId);
        dest.writeString(iconId);
        dest.writeInt(price);
        dest.writeInt(duration);
        dest.writeString(content);
        // title is written last, after content, and not in declaration order. The constructor also
        // reads it last. Moving either side alone would put the wrong string in each field.
        dest.writeString(title);
    }

    public InteractService() {
    }

    protected InteractService(Parcel in) {
        serviceId = in.readLong();
        userId = in.readLong();
        iconId = in.readString();
        price = in.readInt();
        duration = in.readInt();
        content = in.readString();
        title = in.readString();
    }

    public static final Creator<InteractService> CREATOR = new Creator<InteractService>() {
        @Override
        public InteractService createFromParcel(Parcel source) {
            return new InteractService(source);
        }

        @Override
        public InteractService[] newArray(int size) {
            return new InteractService[size];
        }
    };
}
