/*
 * Models a year of data as twelve month lists, filled from JSON whose keys "01" to "12" map onto
 * the month fields through Gson, and written back out by toJsonString. The object can also cross
 * Android component boundaries as a Parcelable, where writeToParcel and CREATOR both delegate to
 * QuickSetParcelableUtil, so the two must stay a matching pair. The setters and the multi-list
 * constructor store the given list references directly, and any month not supplied stays null.
 */
package com.evrivex.biodynamics.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrivex.biodynamics.utils.QuickSetParcelableUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YearDataModel extends BaseModel implements Parcelable{

    /**
     * Gson reads and writes this field under the key "01" instead of its Java name; the same
     * pattern numbers each month from 01 to 12, so a JSON key outside that set reaches no month
     * field.
     */
    @SerializedName("01")
    private List<DataModel> january;
    @SerializedName("02")
    private List<DataModel> february;
    @SerializedName("03")
    private List<DataModel> march;
    @SerializedName("04")
    private List<DataModel> april;
    @SerializedName("05")
    private List<DataModel> may;
    @SerializedName("06")
    private List<DataModel> june;
    @SerializedName("07")
    private List<DataModel> july;
    @SerializedName("08")
    private List<DataModel> august;
    @SerializedName("09")
    private List<DataModel> september;
    @SerializedName("10")
    private List<DataModel> october;
    @SerializedName("11")
    private List<DataModel> november;
    @SerializedName("12")
    private List<DataModel> december;

    public YearDataModel() {
        super();
    }

    /**
     * The string argument is never read; like the no-argument constructor, this leaves every month
     * null, with BaseModel's no-argument constructor run implicitly.
     */
    public YearDataModel(String s) {

    }

    /**
     * The leading string is not read; the twelve lists are assigned in calendar order, so argument
     * position decides the month.
     */
    public YearDataModel(String s, List<DataModel> january, List<DataModel> february, List<DataModel> march, List<DataModel> april, List<DataModel> may, List<DataModel> june, List<DataModel> july, List<DataModel> august, List<DataModel> september, List<DataModel> october, List<DataModel> november, List<DataModel> december) {
        super();
        this.january = january;
        this.february = february;
        this.march = march;
        this.april = april;
        this.may = may;
        this.june = june;
        this.july = july;
        this.august = august;
        this.september = september;
        this.october = october;
        this.november = november;
        this.december = december;
    }

    public List<DataModel> getJanuary() {
        return january;
    }

    public void setJanuary(List<DataModel> january) {
        this.january = january;
    }

    public List<DataModel> getFebruary() {
        return february;
    }

    public void setFebruary(List<DataModel> february) {
        this.february = february;
    }

    public List<DataModel> getMarch() {
        return march;
    }

    public void setMarch(List<DataModel> march) {
        this.march = march;
    }

    public List<DataModel> getApril() {
        return april;
    }

    public void setApril(List<DataModel> april) {
        this.april = april;
    }

    public List<DataModel> getMay() {
        return may;
    }

    public void setMay(List<DataModel> may) {
        this.may = may;
    }

    public List<DataModel> getJune() {
        return june;
    }

    public void setJune(List<DataModel> june) {
        this.june = june;
    }

    public List<DataModel> getJuly() {
        return july;
    }

    public void setJuly(List<DataModel> july) {
        this.july = july;
    }

    public List<DataModel> getAugust() {
        return august;
    }

    public void setAugust(List<DataModel> august) {
        this.august = august;
    }

    public List<DataModel> getSeptember() {
        return september;
    }

    public void setSeptember(List<DataModel> september) {
        this.september = september;
    }

    public List<DataModel> getOctober() {
        return october;
    }

    public void setOctober(List<DataModel> october) {
        this.october = october;
    }

    public List<DataModel> getNovember() {
        return november;
    }

    public void setNovember(List<DataModel> november) {
        this.november = november;
    }

    public List<DataModel> getDecember() {
        return december;
    }

    public void setDecember(List<DataModel> december) {
        this.december = december;
    }

    public static Creator<YearDataModel> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parceled form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object is written by the utility; createFromParcel reads it back with the same
        // utility and this class, so any change to one side must be matched on the other.
        QuickSetParcelableUtil.write(dest, this);
    }

    public static final Creator<YearDataModel> CREATOR = new Creator<YearDataModel>() {
        @Override
        public YearDataModel createFromParcel(Parcel source) {
            return (YearDataModel) QuickSetParcelableUtil.read(source, YearDataModel.class);
        }

        @Override
        public YearDataModel[] newArray(int size) {
            return new YearDataModel[size];
        }
    };


    /**
     * Because of serializeNulls, a month that was never set appears as a key with a null value
     * rather than being left out; Gson also includes fields declared in superclasses.
     */
    public String toJsonString() {
        return new GsonBuilder()
                .serializeNulls()
                .create()
                .toJson(this);
    }

    /**
     * When useDefaultSerialize is false nothing is read from jsonObject and every month stays
     * null; when true, the JSON object is turned back into text and parsed into this instance.
     */
    public YearDataModel(JSONObject jsonObject, boolean useDefaultSerialize)
            throws JSONException {
        if(useDefaultSerialize){
            // The instance creator hands Gson this object, so the parsed months land in it.
            Gson gson = new GsonBuilder()
                    .serializeNulls()
                    .registerTypeAdapter(YearDataModel.class, (InstanceCreator<YearDataModel>) type -> this)
                    .create();
            // The returned object is this instance, so the result is dropped; months absent from
            // the JSON stay null.
            gson.fromJson(jsonObject.toString(), YearDataModel.class);
        }
    }
}
