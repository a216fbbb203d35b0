/*
 * Wraps the Baidu location client to report the device's position and address. initLocation must
 * run first: it builds the client with GPS, address lookup, bd09ll coordinates and a 20-minute
 * scan interval, registers the inner receiver, and seeds the app-wide longitude and latitude from
 * saved preferences. start and stop both use that client. Each non-null fix updates the public
 * fields and goes to the callback, so setCallback must be called before the first fix arrives.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.util.UserPreferences;

/**
 *         附近定位工具类
 */
public class NearbyLocator {

    private LocationCallback callback;
    private LocationClient locationClient;
    private LocationReceiver locationReceiver = new LocationReceiver();

    public double longitude;// 经度
    public double latitude;// 纬度
    public String province;
    public String city;
    private double degreeToRadian = 0.01745329252; // PI/180.0
    private double earthRadius = 6.3706935E06;

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public interface LocationCallback{
        void onLocate(double longitude, double latitude, String province,String city);
    }

    /**
     * Builds the client on the application-wide context and configures it, so it must run before
     * start or stop or those calls have no client to use.
     */
    public void initLocation(Context context) {
        //声明LocationClient类
        locationClient = new LocationClient(LBAppliction.appContext);

        locationClient.registerLocationListener(locationReceiver);

        //配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型等
        LocationClientOption mOption = new LocationClientOption();

        mOption.setOpenGps(true);

        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        mOption.setIsNeedAddress(true);

        // Because bd09ll is requested, the reported coordinates are Baidu's latitude and longitude
        // rather than the gcj02 default.
        mOption.setCoorType("bd09ll");
        //1200000表示20分钟一次
        mOption.setScanSpan(20*60*1000);

        locationClient.setLocOption(mOption);

        // These saved coordinates are the fallback the receiver reports when a fix has no
        // position. A missing preference gives "0", so the fallback is 0.0; a stored string that
        // is not a number makes Double.valueOf throw.
        LBAppliction.longitude = Double.valueOf(ClientUtils.getInstance().getSharedPrefsStr(UserPreferences.userLongitude,"0"));
        LBAppliction.latitude = Double.valueOf(ClientUtils.getInstance().getSharedPrefsStr(UserPreferences.userLatitude,"0"));
    }

    public void start(){
        locationClient.start();
    }

    /**
     * The listener is removed here, so calling start again after stop brings no callbacks unless
     * initLocation runs again and registers it on a new client.
     */
    public void stop(){
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationReceiver);
    }
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location != null) {
                latitude = location.getLatitude();
                setLatitude(latitude);
                longitude = location.getLongitude();
                setLongitude(longitude);
                province = location.getProvince();
                city = location.getCity();

                // A fix whose coordinates both equal Double.MIN_VALUE is treated as having no
                // position. The saved coordinates are passed on instead, with the fix's province
                // and city, while the public fields still hold Double.MIN_VALUE.
                if(longitude == Double.MIN_VALUE && latitude == Double.MIN_VALUE){
                    callback.onLocate(LBAppliction.longitude,LBAppliction.latitude,province,city);
                }else {
                    callback.onLocate(longitude,latitude,province,city);
                }
            }
        }
    }

}
