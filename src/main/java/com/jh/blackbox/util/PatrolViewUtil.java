/*
 * Two static helpers with no shared state. One writes a bitmap into the app's external files area
 * and returns the path. The other turns a date text into a Calendar at the start of that day.
 */
package com.jh.blackbox.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Keeps pictures of the map sign-in screen as files, and reads the days of the patrol screens.
 */
public class PatrolViewUtil {

	/**
	 * Saves the bitmap as a PNG in the app's temp folder under a name made of the prefix and the
	 * time, and returns its path, or "" when it can't be written.
	 */
	public static String saveBitmap(Context context, Bitmap bitmap, String prefix) {
		File folder = new File(context.getExternalFilesDir(null), "temp");
		// The result of mkdirs is ignored. If the folder can't be made, opening the stream throws
		// and "" is returned.
		folder.mkdirs();
		// Example: prefix "in_" at 1700000000000 ms gives in_location_time_1700000000000.png, so
		// names differ between saves a millisecond apart.
		File file = new File(folder, prefix + "location_time_" + System.currentTimeMillis() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Quality 100 is ignored for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			return file.getPath();
		} catch (IOException e) {
			return "";
		}
	}

	/** The day of a "yyyy-MM-dd" text (a time after it is ignored), or null when it doesn't parse. */
	public static Calendar StrToDate(String date) {
		try {
			Calendar calendar = Calendar.getInstance();
			// parse reads only the leading yyyy-MM-dd part, so text after it is dropped and the
			// time of day is midnight.
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
			return calendar;
		} catch (ParseException | NullPointerException e) {
			return null;
		}
	}
}
