/*
 * Plain data holder for one score entry: a year, several area fields, the score text and three UI
 * state values (edit flag, add flag, lock position). It has no logic beyond getters and setters,
 * so any check or conversion of these values is left to the code that reads and writes them.
 */
package com.evrivex.biodynamics.ScoreDBflow;

import com.evrivex.biodynamics.bean.BaseModel;

/**
 * <p>
 *  功能： 评分内容
 * </p>
 */
public class ScoreListScore extends BaseModel {

    private String year;
    private String area_name;
    private String area_zh;
    private int area_id;
    /**
     * The score is stored as text and is never parsed here, so callers must convert it and handle
     * non-numeric or null values themselves.
     */
    private String score;
    /**
     * isEdit and isAdd default to false and lockPosition defaults to 0 until a setter changes
     * them.
     */
    private boolean isEdit;
    private boolean isAdd;
    private int lockPosition;


    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getArea_zh() {
        return area_zh;
    }

    public void setArea_zh(String area_zh) {
        this.area_zh = area_zh;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public int getLockPosition() {
        return lockPosition;
    }

    public void setLockPosition(int lockPosition) {
        this.lockPosition = lockPosition;
    }
}
