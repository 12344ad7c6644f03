/*
 * Holds the two counts as strings with no setters, so only reflection fills them.
 */
package com.evrivex.biodynamics.bean;

/**
 * 某天的投票数：yes、no
 */
public class InsDataBean {

    private String yes;
    private String no;

    public String getYes() {
        return yes;
    }

    public String getNo() {
        return no;
    }
}
