// Stand-in for the Weibo share SDK 2.x (com.sina.weibo.sdk.api.share.BaseRequest): a request to the Weibo app.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    /** Tells the request apart; Weibo's response names it again. */
    public String transaction;
}
