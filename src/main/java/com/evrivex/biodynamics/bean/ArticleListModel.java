/*
 * One article entry filled by Gson, with no accessors here. The JSON key "short" is a Java
 * keyword, so it maps to shortX.
 */
package com.evrivex.biodynamics.bean;

import com.google.gson.annotations.SerializedName;

public class ArticleListModel extends BaseModel{
    private String id;
    private String uid;
    private String title;
    @SerializedName("short")
    private String shortX;
    private int starttime;
    private int endtime;
    private String pic;
    private String inside;
    private String addr;
    private String urlh5;
    private String en_title;
    private String en_addr;
    private String city;
}
