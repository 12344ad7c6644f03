/*
 * Crops a picture to a fixed aspect ratio and returns where the crop was saved. A caller builds
 * ClipOptions with prepare() and the chained setters, and startForResult turns them into intent
 * extras. onCreate reads them back, decodes the input, cuts the centred region and shows it. The
 * confirm button runs save(), which writes the JPEG and returns the same options, now with a
 * definite output path.
 */
package com.evrivex.biodynamics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crop screen: shows the centre of the picture at inputPath cut to aspectX:aspectY; the confirm
 * button writes it as a JPEG to outputPath (a cache file when none is given) and returns the
 * options with that path.
 */
public class ClipImageActivity extends BaseAct {

    private ClipOptions options;
    private Bitmap clipped;

    public static ClipOptions prepare() {
        return new ClipOptions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        options = ClipOptions.createFromBundle(getIntent());
        Bitmap src = BitmapFactory.decodeFile(options.inputPath);
        // A missing or undecodable input file closes the screen without setting any result.
        if (src == null) {
            finish();
            return;
        }
        // 居中裁剪成 aspectX:aspectY
        int w = src.getWidth(), h = src.getHeight();
        // Start from the full width and derive the height; if that is too tall, use the full
        // height instead. For example, 1000x600 at 16:9 gives ch = 562, cw = 1000 and offset (0,
        // 19). At 1:1, ch would be 1000 > 600, so ch = 600, cw = 600 and the offset is (200, 0).
        int cw = w, ch = w * options.aspectY / options.aspectX;
        if (ch > h) {
            ch = h;
            cw = h * options.aspectX / options.aspectY;
        }
        clipped = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        ((ImageView) findViewById(R.id.ivClip)).setImageBitmap(clipped);
        // The listener is attached only after clipped has been set, so save() always has a bitmap
        // to write.
        findViewById(R.id.tvClipConfirm).setOnClickListener(v -> save());
    }

    private void save() {
        // With no requested path, the crop goes to a new cache file named from the current time,
        // and the result carries that path.
        if (options.outputPath == null) {
            options.outputPath = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg").getPath();
        }
        try (FileOutputStream out = new FileOutputStream(options.outputPath)) {
            clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        setResult(RESULT_OK, options.toIntent(new Intent()));
        finish();
    }

    /**
     * What to crop and where to write it; built by prepare() and handed on in the intents.
     */
    public static class ClipOptions {
        private int aspectX = 1;
        private int aspectY = 1;
        private String inputPath;
        private String outputPath;

        public ClipOptions aspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public ClipOptions aspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        public ClipOptions inputPath(String inputPath) {
            this.inputPath = inputPath;
            return this;
        }

        public ClipOptions outputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        public String getOutputPath() {
            return outputPath;
        }

        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(toIntent(new Intent(activity, ClipImageActivity.class)), requestCode);
        }

        /**
         * createFromBundle reads the same keys. This method builds both the launch intent and the
         * result, so the caller reads the saved path with createFromBundle(data).getOutputPath().
         */
        private Intent toIntent(Intent intent) {
            return intent.putExtra("aspectX", aspectX).putExtra("aspectY", aspectY)
                    .putExtra("inputPath", inputPath).putExtra("outputPath", outputPath);
        }

        /**
         * A cancelled crop returns no intent: the options then have no output path.
         */
        public static ClipOptions createFromBundle(Intent intent) {
            ClipOptions options = new ClipOptions();
            if (intent != null) {
                options.aspectX = intent.getIntExtra("aspectX", 1);
                options.aspectY = intent.getIntExtra("aspectY", 1);
                options.inputPath = intent.getStringExtra("inputPath");
                options.outputPath = intent.getStringExtra("outputPath");
            }
            return options;
        }
    }
}
