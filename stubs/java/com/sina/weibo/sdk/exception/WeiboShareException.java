// Stand-in for the Weibo share SDK 2.x (com.sina.weibo.sdk.exception.WeiboShareException).
package com.sina.weibo.sdk.exception;

public class WeiboShareException extends Exception {
    public WeiboShareException(String message) {
        super(message);
    }
}
