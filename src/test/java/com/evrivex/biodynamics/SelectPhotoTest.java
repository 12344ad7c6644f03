/*
 * Robolectric test, with native graphics so real PNG files are written and decoded, of picking a
 * picture and cropping it. First it checks that the grid is empty while the scanner5 folder is
 * missing. Then it writes one picture and one text file into that folder, starts a fresh
 * SelectPhotoActivity and taps its one cell. It confirms the ClipImageActivity crop that the tap
 * started and hands the crop result back to the picker. Finally it checks the saved file's size
 * and the path the picker logs.
 */
package com.evrivex.biodynamics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.evrivex.biodynamics.https.LogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SelectPhotoActivity lists the pictures in scanner5; a tap crops one at 3:2 in ClipImageActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectPhotoTest {

    @Test
    public void listsTheFolderAndCropsATappedPicture() throws Exception {
        // No folder has been made yet, so the grid starts with no items.
        assertEquals(0, grid(Robolectric.buildActivity(SelectPhotoActivity.class).setup().get()).getAdapter().getItemCount());

        File dir = new File(Environment.getExternalStorageDirectory(), "scanner5");
        // mkdirs returning true proves the folder did not exist before, so the empty grid above
        // really was the missing-folder case.
        assertTrue(dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.png"))) {
            Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A non-image file; the count of 1 below shows that the picker leaves it out.
        assertTrue(new File(dir, "notes.txt").createNewFile());
        // A new activity is needed because the first one read the folder before these files
        // existed.
        SelectPhotoActivity select = Robolectric.buildActivity(SelectPhotoActivity.class).setup().get();
        RecyclerView grid = grid(select);
        assertEquals(1, grid.getAdapter().getItemCount());

        grid.getChildAt(0).performClick();
        // The tap must start the crop screen for a result, or there is nothing to return to the
        // picker below.
        ShadowActivity.IntentForResult crop = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(ClipImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop.intent).setup().get();
        clip.findViewById(R.id.tvClipConfirm).performClick();
        // Pressing confirm must finish the crop with RESULT_OK, and the result intent carries the
        // options read back below.
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());

        LogUtil.DEBUG = true; // BaseApplication turns the log off; SelectPhotoActivity only logs the path
        shadowOf(select).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        // The output path is read from the same result intent that the picker received.
        String out = ClipImageActivity.ClipOptions.createFromBundle(shadowOf(clip).getResultIntent()).getOutputPath();
        Bitmap cropped = BitmapFactory.decodeFile(out);
        // A 90 by 90 source cropped at 3:2 keeps the full width of 90 and gives a height of 90 × 2
        // / 3 = 60.
        assertEquals(90, cropped.getWidth());
        assertEquals(60, cropped.getHeight());
        // The first entry under tag "adt" must be the picker's message, which means nothing
        // earlier in this test logged under that tag.
        assertEquals("测试 == " + out, ShadowLog.getLogsForTag("adt").get(0).msg);
    }

    private static RecyclerView grid(SelectPhotoActivity activity) {
        return activity.findViewById(R.id.rvPhoto);
    }
}
