/*
 * A country filter option that can travel in a Bundle or Intent. writeToParcel writes city,
 * city_en and then checked as one byte, and the Parcel constructor reads them back in that order,
 * so a new field must go into both at the same position. CREATOR is what Android calls to rebuild
 * single instances and arrays of them.
 */
package com.evrivex.biodynamics.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 酒庄产区（国家）筛选项
 */
public class City implements Parcelable {

    private String city;
    private String city_en;
    private boolean checked;

    public City(Parcel in) {
        city = in.readString();
        city_en = in.readString();
        // Any nonzero byte reads back as checked; writeToParcel only ever writes 1 or 0.
        checked = in.readByte() != 0;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_en() {
        return city_en;
    }

    public void setCity_en(String city_en) {
        this.city_en = city_en;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(city_en);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
