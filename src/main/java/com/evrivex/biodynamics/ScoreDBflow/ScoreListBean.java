/*
 * Read-only holder for the tasting guide: the area and score lists plus the lowest and highest
 * year. The getters return the lists themselves, not copies.
 */
package com.evrivex.biodynamics.ScoreDBflow;

import java.util.List;

/**
 * 品鉴指南：产区、评分和年份范围
 */
public class ScoreListBean {

    private List<ScoreListArea> area;
    private List<ScoreListScore> score;
    private int min_year;
    private int max_year;

    public List<ScoreListArea> getArea() {
        return area;
    }

    public List<ScoreListScore> getScore() {
        return score;
    }

    public int getMin_year() {
        return min_year;
    }

    public int getMax_year() {
        return max_year;
    }
}
