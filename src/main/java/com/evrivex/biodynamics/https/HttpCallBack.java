/*
 * Result hook for POST requests, with separate paths for JSON success, network failure and a
 * StatusBean carrying any other outcome.
 */
package com.evrivex.biodynamics.https;

import com.evrivex.biodynamics.https.httpbean.StatusBean;
import com.evrivex.biodynamics.utils.Constant;
import com.google.gson.JsonObject;

public abstract class HttpCallBack {
    /**
     * 访问成功，返回json
     */
    public abstract void OnSucccess(JsonObject jsonObject);

    /**
     * 访问失败
     */
    public void OnFail() {
        // Overrides that do not call super leave Constant.isIntnet unchanged.
        Constant.isIntnet = false;
        LogUtil.debug("网络错误", "网络请求未成功 == post");
    }

    /**
     * 其他错误信息
     */
    public abstract void OnOther(StatusBean statusBean);
}
