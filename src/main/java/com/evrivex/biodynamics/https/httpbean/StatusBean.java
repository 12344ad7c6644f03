package com.evrivex.biodynamics.https.httpbean;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

/**
 * 服务器返回：status 为 "1" 表示成功，data 为结果
 */
public class StatusBean {

    private String status;
    /**
     * A reply without data counts as JSON null.
     */
    private JsonElement data = JsonNull.INSTANCE;

    public String getStatus() {
        return status;
    }

    public JsonElement getData() {
        return data;
    }
}
