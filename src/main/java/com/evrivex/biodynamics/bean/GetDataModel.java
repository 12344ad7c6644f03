/*
 * Holds a parsed reply with a country, version, success flag, year array and a YearDataModel.
 * Values are read from JSON with Gson, and the object is passed between components as a
 * Parcelable. Field names follow the JSON keys through @SerializedName, except that the key "data"
 * fills the field date. writeToParcel and CREATOR both delegate to QuickSetParcelableUtil with
 * this class, which keeps the two directions paired.
 */
package com.evrivex.biodynamics.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrivex.biodynamics.utils.QuickSetParcelableUtil;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDataModel extends BaseModel implements Parcelable {
    /**
     * The JSON key is "data", so getDate and setDate reach the value sent under "data".
     */
    @SerializedName("data")
    private YearDataModel date;
    @SerializedName("country")
    private String country;
    @SerializedName("version")
    private String version;
    @SerializedName("success")
    private String success;
    @SerializedName("year")
    private String[] year;

    public GetDataModel() {
    }

    /**
     * year is not set here and stays null.
     */
    public GetDataModel(String success, String version, YearDataModel date, String country) {
        this.success = success;
        this.version = version;
        this.date = date;
        this.country = country;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public YearDataModel getDate() {
        return date;
    }

    public void setDate(YearDataModel date) {
        this.date = date;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetDataModel> CREATOR = new Parcelable.Creator<GetDataModel>() {

        @Override
        public GetDataModel createFromParcel(Parcel source) {
            return (GetDataModel) QuickSetParcelableUtil.read(source, GetDataModel.class);
        }

        @Override
        public GetDataModel[] newArray(int size) {
            return new GetDataModel[size];
        }

    };

    public static Creator<GetDataModel> getCreator() {
        return CREATOR;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        QuickSetParcelableUtil.write(dest, this);
    }

    public String[] getYear() {
        return year;
    }

    public void setYear(String[] year) {
        this.year = year;
    }

    /**
     * With serializeNulls, an unset field is written as a JSON null instead of being left out. For
     * example, a null date appears as "data":null.
     */
    public String toJsonString() {
        return new GsonBuilder().serializeNulls().create().toJson(this);
    }

    public GetDataModel(JSONObject json, boolean isFullObj) throws JSONException {
        // With isFullObj false, every field stays null. The value fromJson returns is this same
        // object, so it is not kept.
        if (isFullObj) {
            // The instance creator hands Gson this object, so the parsed values land in it.
            new GsonBuilder().serializeNulls()
                    .registerTypeAdapter(GetDataModel.class, (InstanceCreator<GetDataModel>) type -> this)
                    .create().fromJson(json.toString(), GetDataModel.class);
        }
    }
}
