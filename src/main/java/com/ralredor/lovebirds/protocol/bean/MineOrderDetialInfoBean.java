/*
 * Read-only order detail with recipient name, phone, address and amount, all kept as strings,
 * including the amount.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 我的订单详情
 */
public class MineOrderDetialInfoBean {
    private String name;
    private String tel;
    private String addressname;
    private String amount;

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getAddressname() {
        return addressname;
    }

    public String getAmount() {
        return amount;
    }
}
