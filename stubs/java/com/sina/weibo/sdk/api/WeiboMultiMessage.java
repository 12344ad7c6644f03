// Stand-in for the Weibo share SDK 2.x (com.sina.weibo.sdk.api.WeiboMultiMessage): a message of text, picture and one media part.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
