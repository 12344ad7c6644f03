/*
 * One producing area in the tasting guide, with Chinese and English names and a list of
 * description strings. Every field is read-only except select.
 */
package com.evrivex.biodynamics.ScoreDBflow;

import java.util.List;

/**
 * 品鉴指南产区，str 为说明文字（中文，英文）
 */
public class ScoreListArea {

    private int area_id;
    private String area_zh;
    private String area_en;
    private List<String> str;
    private boolean select;

    public int getArea_id() {
        return area_id;
    }

    public String getArea_zh() {
        return area_zh;
    }

    public String getArea_en() {
        return area_en;
    }

    public List<String> getStr() {
        return str;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * The only setter in the class, so select is the one value that can change after the object is
     * built.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
