/*
 * A note record kept as one string per value. Setters cover what a note carries when built
 * locally, including uid, which has a setter but no getter. attr, attr_title and moon_img have
 * getters only, so in the code here only reflective filling sets them.
 */
package com.evrivex.biodynamics.bean;

/**
 * 品酒笔记：服务器返回的笔记，或本地缓存的笔记
 */
public class SampleWineNoteBean {

    /**
     * id is a string, so comparisons must use equals rather than ==.
     */
    private String id;
    private String uid;
    private String img;
    private String title;
    private String content;
    /**
     * attr、moon_img 为图片地址，attr_string 为当天属性（花/根/果/叶/空）
     */
    private String attr;
    private String attr_string;
    private String attr_title;
    /**
     * day and week stay strings; any date arithmetic has to parse them first.
     */
    private String day;
    private String week;
    private String moon;
    private String moon_img;
    private String timezone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAttr() {
        return attr;
    }

    public String getAttr_string() {
        return attr_string;
    }

    public void setAttr_string(String attr_string) {
        this.attr_string = attr_string;
    }

    public String getAttr_title() {
        return attr_title;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getMoon() {
        return moon;
    }

    public void setMoon(String moon) {
        this.moon = moon;
    }

    public String getMoon_img() {
        return moon_img;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
