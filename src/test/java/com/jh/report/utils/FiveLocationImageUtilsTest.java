/*
 * Checks FiveLocationImageUtils.compressBitmap under native graphics, so real JPEG bytes are
 * produced and can be decoded again.
 */
package com.jh.report.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FiveLocationImageUtilsTest {

    @Test
    public void portraitPhotoKeepsPortraitBoundsAndSmallPhotoIsStillEncoded() {
        Bitmap portrait = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        byte[] jpeg = FiveLocationImageUtils.compressBitmap(portrait, 250).toByteArray();
        // inJustDecodeBounds reads only the image size from the JPEG, without building a bitmap.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, bounds);
        // A 1080x1920 portrait keeps its 1920 height, so it is neither turned sideways nor scaled
        // down.
        assertEquals(1920, bounds.outHeight);

        // A small 100x200 bitmap still yields a stream rather than null.
        assertNotNull(FiveLocationImageUtils.compressBitmap(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888), 250));
    }
}
