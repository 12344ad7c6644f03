// Stand-in for the Weibo share SDK 2.x (com.sina.weibo.sdk.api.WebpageObject): a web page card in a post.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject extends BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    /** The text posted when no text object goes with the card. */
    public String defaultText;
    public String actionUrl;
    public byte[] thumbData;

    public void setThumbImage(Bitmap bitmap) {
        thumbData = toBytes(bitmap);
    }
}
