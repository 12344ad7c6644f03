/*
 * Carries one listing item's id, uid, title, short text, picture, address, H5 URL, English title
 * and address, and start and end times. The public fields can be filled by Gson directly and also
 * have getters and setters. Parcelable is written by hand, so writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, because a Parcel keeps values by
 * position only.
 */
package com.evrivex.biodynamics.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MainActBean implements Parcelable {
    public String today;
    public String id;
    public String uid;
    public String title;
    @SerializedName("short")
    public String shortX;
    /**
     * These are ints in Java, but the parcel carries them as strings.
     */
    public int starttime;
    public int endtime;
    public String pic;
    public String inside;
    public String addr;
    public String urlh5;
    public String en_title;
    public String en_addr;

    public String getEn_title() {
        return en_title;
    }

    public void setEn_title(String en_title) {
        this.en_title = en_title;
    }

    public String getEn_addr() {
        return en_addr;
    }

    public void setEn_addr(String en_addr) {
        this.en_addr = en_addr;
    }

    public String getUrlh5() {
        return urlh5;
    }

    public void setUrlh5(String urlh5) {
        this.urlh5 = urlh5;
    }

    public MainActBean() {
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getToday() {
        return today;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortX() {
        return shortX;
    }

    public void setShortX(String shortX) {
        this.shortX = shortX;
    }

    public int getStarttime() {
        return starttime;
    }

    public void setStarttime(int starttime) {
        this.starttime = starttime;
    }

    public int getEndtime() {
        return endtime;
    }

    public void setEndtime(int endtime) {
        this.endtime = endtime;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getInside() {
        return inside;
    }

    public void setInside(String inside) {
        this.inside = inside;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public static final Parcelable.Creator<MainActBean> CREATOR = new Parcelable.Creator<MainActBean>() {
        @Override
        public MainActBean createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which is the reading half of
            // writeToParcel.
            return new MainActBean(source);
        }

        @Override
        public MainActBean[] newArray(int size) {
            return new MainActBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // today, en_title and en_addr are not written, so a copy read from the parcel has them
        // null.
        dest.writeString(this.id);
        dest.writeString(this.uid);
        dest.writeString(this.title);
        dest.writeString(this.shortX);
        // Written as decimal strings, so 86400 becomes "86400", and the constructor parses it back
        // from the same slot.
        dest.writeString(String.valueOf(this.starttime));
        dest.writeString(String.valueOf(this.endtime));
        dest.writeString(this.pic);
        dest.writeString(this.inside);
        dest.writeString(this.addr);
        dest.writeString(this.urlh5);
    }

    protected MainActBean(Parcel in) {
        this.id = in.readString();
        this.uid = in.readString();
        this.title = in.readString();
        this.shortX = in.readString();
        // Reads the string that writeToParcel stored from an int, so it parses back to the same
        // value, for example "86400" to 86400.
        this.starttime = Integer.parseInt(in.readString());
        this.endtime = Integer.parseInt(in.readString());
        this.pic = in.readString();
        this.inside = in.readString();
        this.addr = in.readString();
        this.urlh5 = in.readString();
    }
}
