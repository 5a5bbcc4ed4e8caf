package com.ps.zaq.polestartest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.utils.FileUtils;
import com.ps.zaq.polestartest.utils.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The avatar crop: a 1200x800 picture, red at the sides and green in the middle 800 columns,
 * goes through UCrop to CropActivity and comes back as a green 512x512 square; a smaller one is
 * cut square at its own size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    /** Hands the picture to CropActivity the way PerCenterActivity does and returns what it writes. */
    private static Bitmap crop(Bitmap picture) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String cacheDir = FileUtils.getAPPCacheDir(caller);
        File photo = new File(cacheDir, "photo.png");
        FileOutputStream out = new FileOutputStream(photo);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        File destination = new File(cacheDir, "cropImage.png");

        UCrop.of(Uri.fromFile(photo), Uri.fromFile(destination))
                .withAspectRatio(1, 1)
                .withMaxResultSize(512, 512)
                .withTargetActivity(CropActivity.class)
                .start(caller, 3);
        Intent cropIntent = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), cropIntent.getComponent().getClassName());

        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        crop.findViewById(R.id.tvSure).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Uri output = UCrop.getOutput(shadowOf(crop).getResultIntent());
        assertEquals(Uri.fromFile(destination), output);
        FileInputStream in = new FileInputStream(output.getPath());
        Bitmap result = BitmapFactory.decodeStream(in);
        in.close();
        return result;
    }

    @Test
    public void cropsTheCentreToASquareOfAtMost512() throws Exception {
        Bitmap picture = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.RED);
        Paint green = new Paint();
        green.setColor(Color.GREEN);
        canvas.drawRect(200, 0, 1000, 800, green);
        Bitmap result = crop(picture);
        assertEquals(512, result.getWidth());
        assertEquals(512, result.getHeight());
        // Only the middle was kept: even the corners are green, not the red sides.
        for (int[] p : new int[][]{{0, 0}, {511, 0}, {0, 511}, {511, 511}, {256, 256}}) {
            int pixel = result.getPixel(p[0], p[1]);
            assertTrue("green at " + p[0] + "," + p[1],
                    Color.green(pixel) > 200 && Color.red(pixel) < 60);
        }

        // A small upright picture keeps its width and is not enlarged.
        result = crop(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888));
        assertEquals(300, result.getWidth());
        assertEquals(300, result.getHeight());
    }
}
