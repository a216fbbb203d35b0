/*
 * Models one shop product. Its values, numbers included, are kept as strings in the form the
 * sample in the class comment shows, plus a local isCheck flag for selection state. Getters and
 * setters give plain access. writeToParcel and the Parcel constructor copy twelve strings and then
 * one byte for the flag, in matching order. CREATOR rebuilds instances, getCREATOR returns it, and
 * toString prints every field.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopInfo implements Parcelable {

    /**
     * tags : 1
     * real_price : 38.00
     * imgs : a:1:{i:0;s:32:"aadea24d02666a6ea9239368cb8e57ca";}
     * num : 42
     * product_id : 42
     * feedbacknum : 28
     * inventorynum : 8
     * original_price : 68.00
     * name : 猴菇虫草蛋白棒
     * avglevel : 5.00
     * freeship : 1
     * image : public/upload/property/20151029104151_6379.jpg
     */


    private String tags;
    /**
     * Prices stay as text such as 38.00, so any arithmetic needs parsing first, and the caller
     * must deal with null or non-numeric values.
     */
    private String real_price;
    private String imgs;
    private String num;
    private String product_id;
    private String feedbacknum;
    private String inventorynum;
    private String original_price;
    private String name;
    private String avglevel;
    private String freeship;
    private String image;
    /**
     * Not part of the product data in the sample. It starts false, changes only through setCheck,
     * and is still carried through Parcel, so a selection survives being passed along.
     */
    private boolean isCheck = false;

    public ShopInfo() {
    }
    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getReal_price() {
        return real_price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getFeedbacknum() {
        return feedbacknum;
    }

    public void setFeedbacknum(String feedbacknum) {
        this.feedbacknum = feedbacknum;
    }

    public String getInventorynum() {
        return inventorynum;
    }

    public void setInventorynum(String inventorynum) {
        this.inventorynum = inventorynum;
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

    public String getAvglevel() {
        return avglevel;
    }

    public void setAvglevel(String avglevel) {
        this.avglevel = avglevel;
    }

    public String getFreeship() {
        return freeship;
    }

    public void setFreeship(String freeship) {
        this.freeship = freeship;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Returns the same CREATOR instance on every call; the public field is what Android itself
     * looks up.
     */
    public static Creator<ShopInfo> getCREATOR() {
        return CREATOR;
    }

    /**
     * Reads in the exact order writeToParcel writes. The final byte turns back into a boolean,
     * with any non-zero value counting as true.
     */
    protected ShopInfo(Parcel in) {
        tags = in.readString();
        real_price = in.readString();
        imgs = in.readString();
        num = in.readString();
        product_id = in.readString();
        feedbacknum = in.readString();
        inventorynum = in.readString();
        original_price = in.readString();
        name = in.readString();
        avglevel = in.readString();
        freeship = in.readString();
        image = in.readString();
        isCheck = in.readByte() != 0;
    }

    /**
     * Each unparceled ShopInfo goes through the protected Parcel constructor; newArray returns an
     * array of nulls of the given size.
     */
    public static final Creator<ShopInfo> CREATOR = new Creator<ShopInfo>() {
        @Override
        public ShopInfo createFromParcel(Parcel in) {
            return new ShopInfo(in);
        }

        @Override
        public ShopInfo[] newArray(int size) {
            return new ShopInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because only strings and one byte are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tags);
        dest.writeString(real_price);
        dest.writeString(imgs);
        dest.writeString(num);
        dest.writeString(product_id);
        dest.writeString(feedbacknum);
        dest.writeString(inventorynum);
        dest.writeString(original_price);
        dest.writeString(name);
        dest.writeString(avglevel);
        dest.writeString(freeship);
        dest.writeString(image);
        // The flag is stored as one byte, 1 for true and 0 for false, which matches the non-zero
        // test on read.
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    @Override
    public String toString() {
        // Every string is quoted, so an empty tags prints as tags='' and an unset one as
        // tags='null'.
        return "ShopInfo{" +
                "tags='" + tags + '\'' +
                ", real_price='" + real_price + '\'' +
                ", imgs='" + imgs + '\'' +
                ", num='" + num + '\'' +
                ", product_id='" + product_id + '\'' +
                ", feedbacknum='" + feedbacknum + '\'' +
                ", inventorynum='" + inventorynum + '\'' +
                ", original_price='" + original_price + '\'' +
                ", name='" + name + '\'' +
                ", avglevel='" + avglevel + '\'' +
                ", freeship='" + freeship + '\'' +
                ", image='" + image + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}
