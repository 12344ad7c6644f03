/*
 * Encodes a bitmap as PNG into an in-memory byte array.
 */
package com.evrivex.biodynamics.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

    /**
     * 图片转 PNG 字节（分享缩略图）。PNG 无损；质量只定压缩级别，100 为不压缩（150x150 即约 90 KB，超过微信缩略图 64 KB 上限）
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 90, output);
        // The bytes are already in output, so recycling here loses nothing, but the caller must
        // not draw bmp again.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
