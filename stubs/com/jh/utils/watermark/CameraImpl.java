/*
 * Stand-in for the platform's watermark camera (a device): "photographing" makes a plain picture with the
 * watermark lines drawn on it, saves it as a JPEG in the app's cache folder and hands it, with its path and
 * the caller's tag, to the registered ICameraService on the main thread.
 */
package com.jh.utils.watermark;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraImpl {
    private static final CameraImpl INSTANCE = new CameraImpl();
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Activity activity;
    private ICameraService service;

    public static CameraImpl newInstance() {
        return INSTANCE;
    }

    public CameraImpl register(Activity activity, ICameraService service) {
        this.activity = activity;
        this.service = service;
        return this;
    }

    public void unregister() {
        activity = null;
        service = null;
    }

    /** Takes a photograph with the watermark lines; type is the watermark layout, which the plain picture doesn't vary. */
    public void photographByNewInterfaceFaceRecognition(int type, String[] lines, final Object tag) {
        final ICameraService target = service;
        if (target == null) {
            return;
        }
        final Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(90, 140, 90));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(24);
        float y = HEIGHT - 16 - 30 * (lines.length - 1);
        for (String line : lines) {
            canvas.drawText(line == null ? "" : line, 16, y, paint);
            y += 30;
        }
        final String path = save(bitmap);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (service == target) {
                    target.setPhotograph(bitmap, path, tag);
                }
            }
        });
    }

    private String save(Bitmap bitmap) {
        File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return file.getPath();
    }
}
