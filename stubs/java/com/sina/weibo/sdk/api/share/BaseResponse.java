// Stand-in for the Weibo share SDK 2.x (com.sina.weibo.sdk.api.share.BaseResponse): Weibo's answer to a request.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    /** 0 shared, 1 cancelled, 2 failed. */
    public int errCode;
}
