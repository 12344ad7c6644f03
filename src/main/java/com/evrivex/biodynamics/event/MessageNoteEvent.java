/*
 * A one-string event whose subscribers decide what to do purely from the text set through
 * setMessage.
 */
package com.evrivex.biodynamics.event;

/**
 * EventBus 消息：品酒笔记、登录
 */
public class MessageNoteEvent {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
