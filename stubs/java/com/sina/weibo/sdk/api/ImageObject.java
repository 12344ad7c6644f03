// Stand-in for the Weibo share SDK 2.x (com.sina.weibo.sdk.api.ImageObject): the picture of a post, as a file or a bitmap.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {
    public String imagePath;
    public byte[] imageData;

    public void setImageObject(Bitmap bitmap) {
        imageData = toBytes(bitmap);
    }
}
