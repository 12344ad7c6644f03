/*
 * Result hook for GET requests: subclasses must handle the returned JSON element, and failure only
 * logs unless overridden.
 */
package com.evrivex.biodynamics.https;

import com.google.gson.JsonElement;

public abstract class GetCallBack {
    /**
     * 访问成功，返回json
     */
    public abstract void OnSucccess(JsonElement jsonObject);

    /**
     * 访问失败
     */
    public void OnFail() {
        LogUtil.debug("网络错误", "网络请求未成功 == get");
    }
}
