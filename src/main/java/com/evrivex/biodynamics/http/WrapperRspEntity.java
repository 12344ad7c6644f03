/*
 * Generic reply envelope; data is parsed as T only when the full generic type, not the raw class,
 * reaches the parser.
 */
package com.evrivex.biodynamics.http;

/**
 * 服务器返回：{status, msg, data}，status 为 1 表示成功
 */
public class WrapperRspEntity<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
