/*
 * One message string with no setter or constructor, so an instance created with new keeps a null
 * message.
 */
package com.evrivex.biodynamics.event;

/**
 * EventBus 消息：拍照
 */
public class MessageDataEvent {

    private String message;

    public String getMessage() {
        return message;
    }
}
