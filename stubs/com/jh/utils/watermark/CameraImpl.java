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
    private ICameraServiceTwo serviceTwo;
    private String[] lines = new String[0];

    public static CameraImpl newInstance() {
        return INSTANCE;
    }

    public CameraImpl register(Activity activity, ICameraService service) {
        this.activity = activity;
        this.service = service;
        return this;
    }

    public CameraImpl register(Activity activity, ICameraService service, ICameraChangeInterface changeInterface) {
        return register(activity, service);
    }

    /** Where set, the shutter of a photograph fragment answers with a front and a back photo. */
    public void setICameraServiceTwo(ICameraServiceTwo serviceTwo) {
        this.serviceTwo = serviceTwo;
    }

    public void unregister() {
        activity = null;
        service = null;
        serviceTwo = null;
    }

    /** The plain camera holds no device to release. */
    public void releaseResources() {
    }

    public void removeHandlerMessages() {
        main.removeCallbacksAndMessages(null);
    }

    public void photograph(int type, String[] lines, String flag) {
        photographByNewInterfaceFaceRecognition(type, lines, flag);
    }

    /** Shows the preview in the fragment: its shutter takes the photo with these watermark lines. */
    public void photographByNewInterfaceFaceRecognition1(MFragment_Photograph fragment, int type, String[] lines, Object tag, boolean customized) {
        fragment.camera = this;
        this.lines = lines;
    }

    /** Replaces the watermark lines of the fragment's next photo. */
    public void setFivePhotoMsg(String[] lines) {
        this.lines = lines;
    }

    /** The shutter of the fragment: a front photo with the lines and a plain back (selfie) photo, or one photo. */
    void shoot(MFragment_Photograph fragment) {
        final ICameraServiceTwo targetTwo = serviceTwo;
        if (targetTwo == null) {
            photographByNewInterfaceFaceRecognition(fragment.photograph_type, lines, fragment.tag);
            return;
        }
        final Bitmap front = picture(lines, Color.rgb(90, 140, 90));
        final Bitmap behind = picture(new String[0], Color.rgb(140, 110, 90));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (serviceTwo == targetTwo) {
                    targetTwo.setPhotograph(front, behind);
                }
            }
        });
    }

    /** Takes a photograph with the watermark lines; type is the watermark layout, which the plain picture doesn't vary. */
    public void photographByNewInterfaceFaceRecognition(int type, String[] lines, final Object tag) {
        final ICameraService target = service;
        if (target == null) {
            return;
        }
        final Bitmap bitmap = picture(lines, Color.rgb(90, 140, 90));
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

    private static Bitmap picture(String[] lines, int color) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(24);
        float y = HEIGHT - 16 - 30 * (lines.length - 1);
        for (String line : lines) {
            canvas.drawText(line == null ? "" : line, 16, y, paint);
            y += 30;
        }
        return bitmap;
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
