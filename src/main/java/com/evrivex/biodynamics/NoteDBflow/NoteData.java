/*
 * Plain data holder for a note stored on the device: an int id, a table name, and string fields
 * for the note itself and for the device and app context. Each field has a getter and a setter
 * that store and return the value as given, with no checks. Any field may be null until it is set.
 */
package com.evrivex.biodynamics.NoteDBflow;

import com.evrivex.biodynamics.bean.BaseModel;

/**
 * A note kept on the device until it can be uploaded (tabName "NoteData").
 */
public class NoteData extends BaseModel {
    /**
     * Stays 0 until setId is called.
     */
    private int id;
    private String tabName;
    private String uid;
    private String img;
    private String title;
    private String content;
    private String attr_string;
    /**
     * day, week and moon are held as strings in whatever form the caller supplies; nothing here
     * parses them.
     */
    private String day;
    private String week;
    private String moon;
    /**
     * timezone, language and the two version strings are likewise kept as unparsed text.
     */
    private String timezone;
    private String language;
    private String system_version;
    private String app_version;
    private String equipment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getUid() {
        return uid;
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

    public String getAttr_string() {
        return attr_string;
    }

    public void setAttr_string(String attr_string) {
        this.attr_string = attr_string;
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

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }
}
