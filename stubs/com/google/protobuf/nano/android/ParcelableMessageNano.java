/*
 * Stand-in for com.google.protobuf.nano.android.ParcelableMessageNano, which the served
 * protobuf-javanano jar lacks: a nano message that crosses a Parcel as its class name and its
 * serialized bytes, read back by the one CREATOR that all subclasses inherit.
 */
package com.google.protobuf.nano.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public abstract class ParcelableMessageNano extends MessageNano implements Parcelable {

    public static final Creator<ParcelableMessageNano> CREATOR = new Creator<ParcelableMessageNano>() {
        @Override
        public ParcelableMessageNano createFromParcel(Parcel in) {
            String className = in.readString();
            byte[] data = in.createByteArray();
            try {
                ParcelableMessageNano message = (ParcelableMessageNano) Class.forName(className)
                        .getDeclaredConstructor().newInstance();
                return MessageNano.mergeFrom(message, data);
            } catch (InvalidProtocolBufferNanoException e) {
                throw new IllegalArgumentException("Bad message in parcel: " + className, e);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No message class " + className, e);
            }
        }

        @Override
        public ParcelableMessageNano[] newArray(int size) {
            return new ParcelableMessageNano[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(getClass().getName());
        out.writeByteArray(MessageNano.toByteArray(this));
    }
}
