/*
 * Holds the parts folder path in a static field that is null until setVideoCachePath runs, which
 * SDKUtil.initSDK does.
 */
package com.video.monitor.camera;

/** Where the recorder keeps the folders of its parts. */
public class VCamera {
    private static String sVideoCachePath;

    public static String getVideoCachePath() {
        return sVideoCachePath;
    }

    public static void setVideoCachePath(String path) {
        sVideoCachePath = path;
    }
}
