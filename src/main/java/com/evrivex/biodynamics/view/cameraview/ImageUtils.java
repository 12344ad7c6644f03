package com.evrivex.biodynamics.view.cameraview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pictures taken on the note card: turned upright and saved as JPEG under DCIM/swdlf; the path of
 * the last one saved is kept for getImgUri.
 */
public class ImageUtils {
    private static final int QUALITY = 80;
    private static String imgUri;

    /**
     * Turns source by degrees clockwise, mirrored when flipHorizontal (a front camera's picture,
     * shown mirrored in its preview); recycle lets source go once a new bitmap is made.
     */
    public static Bitmap rotateBitmap(Bitmap source, int degrees, boolean flipHorizontal, boolean recycle) {
        if (degrees == 0 && !flipHorizontal) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        if (flipHorizontal) {
            matrix.postScale(-1, 1);
        }
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (recycle && rotated != source) {
            source.recycle();
        }
        return rotated;
    }

    /** Saves bitmap as a JPEG of lower quality and returns that picture; null when it can't be written. */
    public static Bitmap saveQualityBitmap(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "swdlf");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            imgUri = null;
            return null;
        }
        imgUri = file.getPath();
        return BitmapFactory.decodeFile(imgUri);
    }

    /** The file of the last picture saved. */
    public static String getImgUri() {
        return imgUri;
    }
}
