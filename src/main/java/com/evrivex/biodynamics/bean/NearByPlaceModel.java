/*
 * Read-only pair of country name and first-level admin name, filled by field names matching the
 * reply keys.
 */
package com.evrivex.biodynamics.bean;

/**
 * 附近地点（geonames findNearbyPlaceNameJSON 的 geonames 数组元素）
 */
public class NearByPlaceModel {

    private String countryName;
    private String adminName1;

    public String getCountryName() {
        return countryName;
    }

    public String getAdminName1() {
        return adminName1;
    }
}
