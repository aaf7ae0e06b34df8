package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK's AMapLocation: an android.location.Location from the
 * device, with an error code (0 = success), an error text, the location type and the address
 * fields that AMapLocationClient fills from android.location.Geocoder.
 */
public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "";
    private int locationType;
    private String address = "";
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String streetNum = "";

    /**
     * Package-private here, so only code in this package can make one; the AMap SDK's
     * AMapLocation(Location) and AMapLocation(String) constructors are public.
     */
    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    /**
     * Package-private here, unlike the SDK's public setLocationType.
     */
    void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    void setAddressFields(String address, String country, String province, String city,
                          String district, String street, String streetNum) {
        this.address = orEmpty(address);
        this.country = orEmpty(country);
        this.province = orEmpty(province);
        this.city = orEmpty(city);
        this.district = orEmpty(district);
        this.street = orEmpty(street);
        this.streetNum = orEmpty(streetNum);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
