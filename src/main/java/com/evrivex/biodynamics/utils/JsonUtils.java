package com.evrivex.biodynamics.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public class JsonUtils {

    /**
     * A body that is not JSON gives JsonNull, which Gson turns into a null bean.
     */
    public static JsonElement parseResponse(String response) {
        try {
            return new JsonParser().parse(response);
        } catch (JsonParseException e) {
            return JsonNull.INSTANCE;
        }
    }
}
