/*
 * Holds one user's profile and session fields as plain strings, set and read through paired
 * accessors with no validation, conversion or defaults, so every field stays null until its setter
 * is called, and each setter accepts null or any text.
 */
package com.evrivex.biodynamics.bean;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java object serialization; every field is a
 * String, so the whole object serializes without custom handling.
 */
public class UserDataBean implements Serializable{
    private String id;
    private String nickname;
    private String himg;
    /**
     * Times are kept as raw strings; nothing here parses or checks their format, so callers that
     * compare or sort them must parse them first.
     */
    private String reg_time;
    private String last_time;
    private String equipment;
    private String status;
    private String area;
    private String log_type;
    private String openid;
    private String unbinding_time;
    private String rel_time;
    /**
     * Stored and returned exactly as given, like every other field, and it is part of the
     * serialized form.
     */
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHimg() {
        return himg;
    }

    public void setHimg(String himg) {
        this.himg = himg;
    }

    public String getReg_time() {
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLog_type() {
        return log_type;
    }

    public void setLog_type(String log_type) {
        this.log_type = log_type;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnbinding_time() {
        return unbinding_time;
    }

    public void setUnbinding_time(String unbinding_time) {
        this.unbinding_time = unbinding_time;
    }

    public String getRel_time() {
        return rel_time;
    }

    public void setRel_time(String rel_time) {
        this.rel_time = rel_time;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
