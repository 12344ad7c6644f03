/*
 * Read-only reply holding the offset and country name as strings; the offset must be parsed before
 * any arithmetic.
 */
package com.evrivex.biodynamics.bean;

/**
 * 时区（geonames timezoneJSON）
 */
public class TimeZoneModel {

    private String gmtOffset;
    private String countryName;

    public String getGmtOffset() {
        return gmtOffset;
    }

    public String getCountryName() {
        return countryName;
    }
}
