/*
 * Holds one page of withdrawal records, and the outer bean exposes only the list. Each ListBean
 * entry is Parcelable, so a single record can travel on its own. ListBean writes its four fields
 * in a fixed order (id, createTime, rechargeMoney, status), and the Parcel constructor must read
 * them back in that same order.
 */
package com.ralredor.lovebirds.protocol.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 提现记录一页；一条记录放进 Intent 传给详情页
 */
public class WithDlasRecordBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Parcelable {
        private int id;
        private long createTime;
        private double rechargeMoney;
        private int status;

        public int getId() {
            return id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public double getRechargeMoney() {
            return rechargeMoney;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Declared explicitly because adding the Parcel constructor removes Java's implicit no-arg
         * constructor.
         */
        public ListBean() {
        }

        /**
         * Reads int, long, double, int in exactly the order writeToParcel writes them. A new field
         * must be added at the same position on both sides, or every later value is read from the
         * wrong bytes.
         */
        protected ListBean(Parcel in) {
            id = in.readInt();
            createTime = in.readLong();
            rechargeMoney = in.readDouble();
            status = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeLong(createTime);
            dest.writeDouble(rechargeMoney);
            dest.writeInt(status);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this field by the name CREATOR to rebuild single records and typed
         * arrays.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
