package com.jh.blackbox.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps pictures of the map sign-in screen as files.
 */
public class PatrolViewUtil {

	/**
	 * Saves the bitmap as a PNG in the app's temp folder under a name made of the prefix and the
	 * time, and returns its path, or "" when it can't be written.
	 */
	public static String saveBitmap(Context context, Bitmap bitmap, String prefix) {
		File folder = new File(context.getExternalFilesDir(null), "temp");
		folder.mkdirs();
		File file = new File(folder, prefix + "location_time_" + System.currentTimeMillis() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			return file.getPath();
		} catch (IOException e) {
			return "";
		}
	}
}
