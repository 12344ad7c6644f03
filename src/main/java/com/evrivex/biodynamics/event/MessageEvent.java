/*
 * A mutable event object shared by two flows: login results fill userId, type and openid, while
 * the tasting-guide popups fill message, positions, area and position. Only the fields one sender
 * sets mean anything; the rest stay null, or 0 for position. A subscriber therefore branches on
 * message, or on the fields it expects, before reading the others.
 */
package com.evrivex.biodynamics.event;

import com.evrivex.biodynamics.ScoreDBflow.ScoreListArea;

import java.util.List;

/**
 * EventBus 消息：登录结果（userId、type、openid），品鉴指南（message、positions、area、position）
 */
public class MessageEvent {

    private String userId;
    private String type;
    private String openid;
    private String message;
    private List<Integer> positions;
    private ScoreListArea area;
    private int position;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Integer> getPositions() {
        return positions;
    }

    /**
     * setPositions and setArea keep the caller's objects themselves, not copies, so changes the
     * sender makes after posting reach subscribers too.
     */
    public void setPositions(List<Integer> positions) {
        this.positions = positions;
    }

    public ScoreListArea getArea() {
        return area;
    }

    public void setArea(ScoreListArea area) {
        this.area = area;
    }

    public int getPosition() {
        return position;
    }

    /**
     * An event built without setPosition also reports 0, the same value as the first row.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
