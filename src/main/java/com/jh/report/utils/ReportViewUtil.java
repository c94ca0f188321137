/*
 * Turns a bitmap into a JPEG file in a pics folder under a fresh GUID-based name, so every call
 * writes a new file and never replaces an earlier one.
 */
package com.jh.report.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.jh.util.GUID;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the camera's bitmaps for the check form.
 */
public class ReportViewUtil {

    /**
     * Writes the bitmap as a JPEG under the app's external cache ("pics") and returns its absolute
     * path, or "" when it cannot be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // Falls back to the internal cache when getExternalCacheDir returns null, which happens
        // when external storage is not available.
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "pics");
        // The result of mkdirs is not checked. If the folder is missing, opening the stream below
        // throws and the method returns the empty path.
        dir.mkdirs();
        File file = new File(dir, "check_" + GUID.getGUID() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 on the 0 to 100 JPEG scale. The try-with-resources closes the stream on
            // both the return path and the catch path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
