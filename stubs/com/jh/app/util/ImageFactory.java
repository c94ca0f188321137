/* Stand-in for the platform's image helper: the path of an image as it should be shown, turned upright after its EXIF orientation. */
package com.jh.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFactory {
    /** The path itself for an upright image, else the path of an upright copy in the cache folder. */
    public static String GetImagePath(String path, Context context) {
        int degrees;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            return path;
        }
        Bitmap image = degrees == 0 ? null : BitmapFactory.decodeFile(path);
        if (image == null) {
            return path;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap upright = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        File copy = new File(context.getCacheDir(), "upright_" + new File(path).getName());
        try (FileOutputStream out = new FileOutputStream(copy)) {
            upright.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return path;
        }
        return copy.getPath();
    }
}
