package com.evrivex.biodynamics.utils;

import android.os.Parcel;

import com.google.gson.Gson;

/**
 * Writes an object into a Parcel as its Gson JSON and reads it back, so a model needs no
 * field-by-field Parcelable code.
 */
public class QuickSetParcelableUtil {

    public static void write(Parcel dest, Object object) {
        dest.writeString(new Gson().toJson(object));
    }

    public static Object read(Parcel source, Class<?> clazz) {
        return new Gson().fromJson(source.readString(), clazz);
    }
}
