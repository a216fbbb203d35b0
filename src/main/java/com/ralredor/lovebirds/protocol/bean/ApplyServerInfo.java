/*
 * Holds an int duration, an introduction URL string and a double price behind getters and setters,
 * with no check on any value.
 */
package com.ralredor.lovebirds.protocol.bean;

public class ApplyServerInfo {

    private int duration;

    private String introduceUrl;

    private double price;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getIntroduceUrl() {
        return introduceUrl;
    }

    public void setIntroduceUrl(String introduceUrl) {
        this.introduceUrl = introduceUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
