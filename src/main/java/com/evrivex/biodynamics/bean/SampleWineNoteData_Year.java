/*
 * Read-only pair of a year and its note count, both strings and set only by reflection.
 */
package com.evrivex.biodynamics.bean;

/**
 * 每年的笔记数量
 */
public class SampleWineNoteData_Year {

    private String year;
    private String num;

    public String getYear() {
        return year;
    }

    public String getNum() {
        return num;
    }
}
