/*
 * Captures a view as an image file. getViewToSave asks getViewBitmap for a bitmap of the view's
 * size, painted with the supplied bitmap and a centered marker icon. It then crops that bitmap
 * about its center to the realW:realH aspect ratio and writes it as a JPEG through saveFile.
 */
package com.jh.report.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.jh.commonlib.report.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapCutUtils {

	/**
	 * 保存view到本地
	 *
	 * @param context
	 * @param startIvBm 需要保存的view
	 * @param realW     需要保存的宽度（px）
	 * @param realH     需要保存的高度（px）
	 * @param pathName
	 * @param fileName
	 * @param bitmapTop
	 * @return
	 */
	public static String getViewToSave(Context context, View startIvBm, float realW, float realH, String pathName, String fileName, Bitmap bitmapTop) {
		try {
			Bitmap bm = getViewBitmap(context, startIvBm, bitmapTop);
			float w = bm.getWidth();
			float h = bm.getHeight();
			float currentW = w;
			float currentH = h;
			int startX = 0;
			int startY = 0;
			// Chooses which side to trim. For a 1080x1920 bitmap and realW:realH of 400:300,
			// 1080*300/400 = 810 < 1920, so the height becomes 810 and startY = (1920-810)/2 =
			// 555. For 1080x540 at 1:1, 1080 is not below 540, so the width becomes 540 and startX
			// = 270.
			if (w * realH / realW < h) {
				currentH = w * realH / realW;
				startY = (int) ((h - currentH) / 2);
			} else {
				currentW = h * realW / realH;
				startX = (int) ((w - currentW) / 2);
			}
			bm = Bitmap.createBitmap(bm, startX, startY, (int) currentW, (int) currentH);
			saveFile(bm, pathName, fileName);
			bm.recycle();
		} catch (IOException e) {
			e.printStackTrace();
			// Any failure yields an empty string, so callers test for "" rather than catching
			// exceptions.
			return "";
		} catch (Exception e1) {
			e1.printStackTrace();
			return "";
		}
		// The path is rebuilt from the arguments rather than taken from saveFile's return value.
		String path = pathName + "/" + fileName;
		return path;
	}

	/**
	 * view转成bitmap，辅助截屏用的
	 *
	 * @param context
	 * @param startIvBm
	 * @param bitmapTop
	 * @return
	 */
	public static Bitmap getViewBitmap(Context context, View startIvBm, Bitmap bitmapTop) {
		Bitmap bm = null;
		// Size falls back from the laid-out size to the measured size, then to screen width by
		// half that width when the view has neither.
		if (startIvBm.getWidth() > 0 && startIvBm.getHeight() > 0) {
			bm = Bitmap.createBitmap(startIvBm.getWidth(), startIvBm.getHeight(), Bitmap.Config.ARGB_8888);

		} else if (startIvBm.getMeasuredWidth() > 0 && startIvBm.getMeasuredHeight() > 0) {
			bm = Bitmap.createBitmap(startIvBm.getMeasuredWidth(), startIvBm.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		} else {
			bm = Bitmap.createBitmap(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().widthPixels / 2, Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(bm);
		canvas.drawBitmap(bitmapTop, 0, 0, null);
		Bitmap bitmapIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_map_center);
		int width = bitmapIcon.getWidth();
		Rect src = new Rect(0, 0, bitmapIcon.getWidth(), bitmapIcon.getWidth());
		// The icon's bottom edge sits on the view's vertical center and it is centered
		// horizontally, so its tip marks the middle. For a 1000x800 view and a 60 px wide icon the
		// target is (470, 340, 530, 400).
		Rect des = new Rect(startIvBm.getWidth() / 2 - width / 2, startIvBm.getHeight() / 2 -width, startIvBm.getWidth() / 2 + width/2, startIvBm.getHeight() / 2);
		canvas.drawBitmap(bitmapIcon, src, des, null);
		return bm;
	}
	/**
	 * 本地保存
	 *
	 * @param bm
	 * @param path
	 * @param fileName
	 * @return
	 * @throws IOException
	 */
	public static String saveFile(Bitmap bm, String path, String fileName) throws IOException {
		File foder = new File(path);
		if (!foder.exists()) {
			foder.mkdirs();
		}
		File myCaptureFile = new File(path, fileName);
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
		// Written at JPEG quality 100, so there is no size reduction at this step.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		bos.flush();
		bos.close();
		return myCaptureFile.getPath();
	}
}
