/*
 * A plain day record with getters and setters and a Parcelable round trip. The calendar and table
 * fields have both accessors, while act_title, act_All_title, act_h5, actday and the three moon
 * texts have getters only, so in the code here just the Parcel constructor and reflective filling
 * set them. writeToParcel and the Parcel constructor walk the same 21 values in the same order,
 * and CREATOR is how Android rebuilds a DataModel from a Parcel.
 */
package com.evrivex.biodynamics.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One day of the calendar: a DataModel table row (id to body) and an element of YearDataModel's
 * month lists, read by Gson under its field names. The other fields are not columns: the day's
 * activity (act_*, size, actday), the moon texts, a note mark (noteType) and the vote counts
 * (yes, no). It travels in intents as a Parcelable.
 */
public class DataModel extends BaseModel implements Parcelable {
    private long id;
    private String type;
    private String datetime;
    private String date;
    private String seed;
    private String moon;
    private String time;
    private String farnear;
    private String moontime;
    private String body;
    private String noteType;
    private String act_title;
    private String act_All_title;
    private String act_h5;
    /**
     * How many activities the day has; above 1 the list shows act_All_title.
     */
    public int size;
    private List<MainActDay> actday;
    private String moonText;
    private String moonTextEn;
    private String moonTextEnSinple;
    private String yes;
    private String no;

    /**
     * Builds an empty day, every string null and id and size 0, to be filled by the setters or by
     * reflection.
     */
    public DataModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSeed() {
        return seed;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }

    public String getMoon() {
        return moon;
    }

    public void setMoon(String moon) {
        this.moon = moon;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFarnear() {
        return farnear;
    }

    public void setFarnear(String farnear) {
        this.farnear = farnear;
    }

    public String getMoontime() {
        return moontime;
    }

    public void setMoontime(String moontime) {
        this.moontime = moontime;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getNoteType() {
        return noteType;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    public String getAct_title() {
        return act_title;
    }

    public String getAct_All_title() {
        return act_All_title;
    }

    public String getAct_h5() {
        return act_h5;
    }

    public List<MainActDay> getActday() {
        return actday;
    }

    public String getMoonText() {
        return moonText;
    }

    public String getMoonTextEn() {
        return moonTextEn;
    }

    public String getMoonTextEnSinple() {
        return moonTextEnSinple;
    }

    public String getYes() {
        return yes;
    }

    public void setYes(String yes) {
        this.yes = yes;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Every field is written; actday's elements are Serializable. The Parcel constructor reads
     * them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are read back by position, not by name, so adding, removing or moving one write
        // without the matching read shifts every later field.
        dest.writeLong(this.id);
        dest.writeString(this.type);
        dest.writeString(this.datetime);
        dest.writeString(this.date);
        dest.writeString(this.seed);
        dest.writeString(this.moon);
        dest.writeString(this.time);
        dest.writeString(this.farnear);
        dest.writeString(this.moontime);
        dest.writeString(this.body);
        // Null strings survive: writeString records null and readString returns it as null.
        dest.writeString(this.noteType);
        dest.writeString(this.act_title);
        dest.writeString(this.act_All_title);
        dest.writeString(this.act_h5);
        // size travels as an int between act_h5 and actday, matching readInt at the same slot in
        // the constructor.
        dest.writeInt(this.size);
        // writeList writes the element count and then each element; a null actday is written as -1
        // and comes back as null.
        dest.writeList(this.actday);
        dest.writeString(this.moonText);
        dest.writeString(this.moonTextEn);
        dest.writeString(this.moonTextEnSinple);
        dest.writeString(this.yes);
        dest.writeString(this.no);
    }

    /**
     * readArrayList returns a raw ArrayList, and assigning it to List<MainActDay> is the unchecked
     * conversion being silenced.
     */
    @SuppressWarnings("unchecked")
    protected DataModel(Parcel in) {
        this.id = in.readLong();
        this.type = in.readString();
        this.datetime = in.readString();
        this.date = in.readString();
        this.seed = in.readString();
        this.moon = in.readString();
        this.time = in.readString();
        this.farnear = in.readString();
        this.moontime = in.readString();
        this.body = in.readString();
        this.noteType = in.readString();
        this.act_title = in.readString();
        this.act_All_title = in.readString();
        this.act_h5 = in.readString();
        this.size = in.readInt();
        // MainActDay's class loader lets the Parcel resolve the element class; the result is an
        // ArrayList whatever List type was written.
        this.actday = in.readArrayList(MainActDay.class.getClassLoader());
        this.moonText = in.readString();
        this.moonTextEn = in.readString();
        this.moonTextEnSinple = in.readString();
        this.yes = in.readString();
        this.no = in.readString();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when unparceling, so it
     * must keep that name and those modifiers.
     */
    public static final Creator<DataModel> CREATOR = new Creator<DataModel>() {
        @Override
        public DataModel createFromParcel(Parcel source) {
            return new DataModel(source);
        }

        @Override
        public DataModel[] newArray(int size) {
            // Allocates an array of nulls of the requested length, used when a Parcel holds an
            // array of DataModel.
            return new DataModel[size];
        }
    };
}
