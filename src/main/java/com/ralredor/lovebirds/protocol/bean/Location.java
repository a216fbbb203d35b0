/*
 * Write-only coordinate pair with setters only, used by the nearby query beans in this package.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 经纬度
 */
public class Location {
    private double latitude;
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
