/*
 * Stand-in for the Baidu location SDK's LocationClientOption: the settings LocationClient reads.
 * The coordinate type is kept but not applied: fixes are the device's own coordinates.
 */
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    boolean needAddress;
    String coorType;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /**
     * Never applied here, unlike Baidu's SDK, which returns fixes in this system.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
