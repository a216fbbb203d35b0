/*
 * Holds an order record of string fields, an int code, a status and a list of OrderLinelistBean
 * items, and lets both classes travel through an Android Parcel. writeToParcel writes the fields
 * in a fixed sequence and the Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence; the nested class repeats the pattern for its twelve strings. The item list is
 * written with writeList and rebuilt through OrderLinelistBean's CREATOR, so the two classes must
 * change in step.
 */
package com.ralredor.lovebirds.protocol.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable lets the bean be placed in Intent extras or a Bundle; money amounts and times are
 * kept as text, so no number parsing happens in this class.
 */
public class MineOrderInfoBean implements Parcelable {

    /**
     * Every field from here through user_id is a String, nineteen in all, and they are parceled in
     * this declaration order.
     */
    private String da_id;
    private String create_time;
    private String order_id;
    private String delivery_cost;
    private String amount;
    private String remark;
    private String returnId;
    private String orderno;
    private String delivery_shortname;
    private String is_goldpay;
    private String pay_time;
    private String delivery_time;
    private String tel;
    private String contact;
    private String addressname;
    private String delivery_no;
    private String discount_amount;
    private String complete_time;
    private String user_id;
    /**
     * The only int field; it is written with writeInt between user_id and status, so reading that
     * slot with readString would shift every later value.
     */
    private int code;
    private String status;
    /**
     * Parceled last with writeList; after unparceling it is never null, because the Parcel
     * constructor supplies an ArrayList before reading into it.
     */
    private List<OrderLinelistBean> orderLinelist;

    public String getDa_id() {
        return da_id;
    }

    public void setDa_id(String da_id) {
        this.da_id = da_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getDelivery_cost() {
        return delivery_cost;
    }

    public void setDelivery_cost(String delivery_cost) {
        this.delivery_cost = delivery_cost;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReturnId() {
        return returnId;
    }

    public void setReturnId(String returnId) {
        this.returnId = returnId;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getDelivery_shortname() {
        return delivery_shortname;
    }

    public void setDelivery_shortname(String delivery_shortname) {
        this.delivery_shortname = delivery_shortname;
    }

    public String getIs_goldpay() {
        return is_goldpay;
    }

    public void setIs_goldpay(String is_goldpay) {
        this.is_goldpay = is_goldpay;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAddressname() {
        return addressname;
    }

    public void setAddressname(String addressname) {
        this.addressname = addressname;
    }

    public String getDelivery_no() {
        return delivery_no;
    }

    public void setDelivery_no(String delivery_no) {
        this.delivery_no = delivery_no;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(String complete_time) {
        this.complete_time = complete_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this bean's items.
     */
    public List<OrderLinelistBean> getOrderLinelist() {
        return orderLinelist;
    }

    /**
     * Stores the given list reference as it is, without copying or a null check.
     */
    public void setOrderLinelist(List<OrderLinelistBean> orderLinelist) {
        this.orderLinelist = orderLinelist;
    }

    /**
     * Returns 0 because no field holds a file descriptor, so CONTENTS_FILE_DESCRIPTOR is not
     * reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nineteen strings, then code, then status, then the item list; the Parcel constructor
     * must read in exactly this sequence, since a Parcel stores values by position and not by
     * name. For example, moving tel before remark here alone would make the constructor load tel's
     * value into remark.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.da_id);
        dest.writeString(this.create_time);
        dest.writeString(this.order_id);
        dest.writeString(this.delivery_cost);
        dest.writeString(this.amount);
        dest.writeString(this.remark);
        dest.writeString(this.returnId);
        dest.writeString(this.orderno);
        dest.writeString(this.delivery_shortname);
        dest.writeString(this.is_goldpay);
        dest.writeString(this.pay_time);
        dest.writeString(this.delivery_time);
        dest.writeString(this.tel);
        dest.writeString(this.contact);
        dest.writeString(this.addressname);
        dest.writeString(this.delivery_no);
        dest.writeString(this.discount_amount);
        dest.writeString(this.complete_time);
        dest.writeString(this.user_id);
        dest.writeInt(this.code);
        dest.writeString(this.status);
        // writeList records each element's type along with its data, which is why the matching
        // readList needs a class loader to rebuild OrderLinelistBean items.
        dest.writeList(this.orderLinelist);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument one;
     * without it, new MineOrderInfoBean() would not compile.
     */
    public MineOrderInfoBean() {
    }

    /**
     * Protected, so outside the package and subclasses it is reached through CREATOR; it reads
     * values in the same order writeToParcel wrote them.
     */
    protected MineOrderInfoBean(Parcel in) {
        this.da_id = in.readString();
        this.create_time = in.readString();
        this.order_id = in.readString();
        this.delivery_cost = in.readString();
        this.amount = in.readString();
        this.remark = in.readString();
        this.returnId = in.readString();
        this.orderno = in.readString();
        this.delivery_shortname = in.readString();
        this.is_goldpay = in.readString();
        this.pay_time = in.readString();
        this.delivery_time = in.readString();
        this.tel = in.readString();
        this.contact = in.readString();
        this.addressname = in.readString();
        this.delivery_no = in.readString();
        this.discount_amount = in.readString();
        this.complete_time = in.readString();
        this.user_id = in.readString();
        this.code = in.readInt();
        this.status = in.readString();
        // A fresh list is made first because readList adds into the list it is given instead of
        // returning one.
        this.orderLinelist = new ArrayList<OrderLinelistBean>();
        // The class loader lets readList find OrderLinelistBean and its CREATOR; each item comes
        // back as a new object.
        in.readList(this.orderLinelist, OrderLinelistBean.class.getClassLoader());
    }

    /**
     * Android looks up a public static field named CREATOR to unparcel this class, so renaming or
     * removing it breaks reading the bean from a Parcel or Bundle.
     */
    public static final Parcelable.Creator<MineOrderInfoBean> CREATOR = new Parcelable.Creator<MineOrderInfoBean>() {
        @Override
        public MineOrderInfoBean createFromParcel(Parcel source) {
            return new MineOrderInfoBean(source);
        }

        // Returns an array of the requested size with every slot null, for use when a Parcel holds
        // an array of these beans.
        @Override
        public MineOrderInfoBean[] newArray(int size) {
            return new MineOrderInfoBean[size];
        }
    };

    /**
     * Element type of orderLinelist, parceled both on its own and inside the outer bean's list;
     * all twelve fields, including prices and count, are strings.
     */
    public static class OrderLinelistBean implements Parcelable {

        private String gift_amount;
        private String real_price;
        private String amount;
        private String specStr;
        private String count;
        private String product_id;
        private String status;
        private String original_price;
        private String name;
        private String image;
        private String spec_id;
        private String ol_id;

        public String getGift_amount() {
            return gift_amount;
        }

        public void setGift_amount(String gift_amount) {
            this.gift_amount = gift_amount;
        }

        public String getReal_price() {
            return real_price;
        }

        public void setReal_price(String real_price) {
            this.real_price = real_price;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getSpecStr() {
            return specStr;
        }

        public void setSpecStr(String specStr) {
            this.specStr = specStr;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSpec_id() {
            return spec_id;
        }

        public void setSpec_id(String spec_id) {
            this.spec_id = spec_id;
        }

        public String getOl_id() {
            return ol_id;
        }

        public void setOl_id(String ol_id) {
            this.ol_id = ol_id;
        }

        /**
         * Returns 0 as no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the twelve strings in declaration order; the Parcel constructor below reads them
         * in the same order, so a field added here must be added at the same position there.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.gift_amount);
            dest.writeString(this.real_price);
            dest.writeString(this.amount);
            dest.writeString(this.specStr);
            dest.writeString(this.count);
            dest.writeString(this.product_id);
            dest.writeString(this.status);
            dest.writeString(this.original_price);
            dest.writeString(this.name);
            dest.writeString(this.image);
            dest.writeString(this.spec_id);
            dest.writeString(this.ol_id);
        }

        /**
         * Keeps a no-argument constructor available alongside the Parcel one.
         */
        public OrderLinelistBean() {
        }

        /**
         * Reads the twelve strings back in writeToParcel's order; a missing or extra read shifts
         * every later field.
         */
        protected OrderLinelistBean(Parcel in) {
            this.gift_amount = in.readString();
            this.real_price = in.readString();
            this.amount = in.readString();
            this.specStr = in.readString();
            this.count = in.readString();
            this.product_id = in.readString();
            this.status = in.readString();
            this.original_price = in.readString();
            this.name = in.readString();
            this.image = in.readString();
            this.spec_id = in.readString();
            this.ol_id = in.readString();
        }

        /**
         * Reached through readList in MineOrderInfoBean's Parcel constructor to rebuild each
         * element, so its name and public static final form must stay as they are.
         */
        public static final Parcelable.Creator<OrderLinelistBean> CREATOR = new Parcelable.Creator<OrderLinelistBean>() {
            @Override
            public OrderLinelistBean createFromParcel(Parcel source) {
                return new OrderLinelistBean(source);
            }

            // Returns an array of nulls of the given size.
            @Override
            public OrderLinelistBean[] newArray(int size) {
                return new OrderLinelistBean[size];
            }
        };
    }
}
