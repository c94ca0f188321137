/*
 * Builds the recorder's folder tree under the app's external cache, or under the internal cache
 * when there is none, and publishes the paths in static fields. initSDK must run before anything
 * reads these fields or VCamera's path, since all of them are null until then.
 */
package com.video.monitor;

import android.content.Context;

import com.video.monitor.camera.VCamera;

import java.io.File;

/**
 * Sets up the recorder's folders: VIDEO_PATH is the working folder that each synthesis clears,
 * VIDEO_PATH_PREANT its parent, which keeps the finished video and the recorded parts.
 */
public class SDKUtil {
    public static String VIDEO_PATH_PREANT;
    public static String VIDEO_PATH;

    public static void initSDK(Context context) {
        File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        VIDEO_PATH_PREANT = new File(cache, "fivevideo").getAbsolutePath();
        VIDEO_PATH = VIDEO_PATH_PREANT + "/work";
        VCamera.setVideoCachePath(VIDEO_PATH_PREANT + "/parts");
        // mkdirs also creates missing parents, so VIDEO_PATH_PREANT exists afterwards as well.
        new File(VIDEO_PATH).mkdirs();
        new File(VCamera.getVideoCachePath()).mkdirs();
    }
}
