/*
 * Carries every MainActBean field and adds one read-only opening-time string.
 */
package com.evrivex.biodynamics.bean;

/**
 * 酒庄：与活动相同的字段，另有开放时间
 */
public class winerybean extends MainActBean {

    private String time;

    public String getTime() {
        return time;
    }
}
