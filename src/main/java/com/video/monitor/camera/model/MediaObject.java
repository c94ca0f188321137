/*
 * Tracks one recording's parts in order, in a folder named by the key inside the given directory,
 * created at construction. buildMediaPart names, times and appends each new part. removePart and
 * cleanTheme drop parts together with their files, and getDuration sums their time spans.
 */
package com.video.monitor.camera.model;

import java.io.File;
import java.util.LinkedList;

/** The parts recorded under one key, each a file in the key's folder. */
public class MediaObject {
    private final File mFolder;
    private final LinkedList<MediaPart> mMediaParts = new LinkedList<>();

    public MediaObject(String key, String dir) {
        mFolder = new File(dir, key);
        mFolder.mkdirs();
    }

    public MediaPart buildMediaPart(int cameraId) {
        MediaPart part = new MediaPart();
        part.cameraId = cameraId;
        // The name joins the current milliseconds with the part count, so the third part's name
        // ends in _2.mp4.
        part.mediaPath = new File(mFolder, System.currentTimeMillis() + "_" + mMediaParts.size() + ".mp4").getAbsolutePath();
        part.startTime = System.currentTimeMillis();
        part.recording = true;
        mMediaParts.add(part);
        return part;
    }

    public LinkedList<MediaPart> getMediaParts() {
        return mMediaParts;
    }

    public MediaPart getPart(int index) {
        return index >= 0 && index < mMediaParts.size() ? mMediaParts.get(index) : null;
    }

    public void removePart(MediaPart part, boolean deleteFile) {
        // The file is deleted only when the part was actually in the list; a null or unknown part
        // changes nothing.
        if (part != null && mMediaParts.remove(part) && deleteFile) {
            new File(part.mediaPath).delete();
        }
    }

    /** Recorded time of all parts in milliseconds, the running part counted up to now. */
    public int getDuration() {
        long duration = 0;
        for (MediaPart part : mMediaParts) {
            // A running part counts up to now: started at 1000 ms with the clock at 4000 ms, it
            // adds 3000. A stopped part uses its end time instead.
            duration += (part.recording ? System.currentTimeMillis() : part.endTime) - part.startTime;
        }
        return (int) duration;
    }

    /** Deletes the key's folder with its parts. */
    public void cleanTheme() {
        // Iterates over a copy because removePart changes the list.
        for (MediaPart part : new LinkedList<>(mMediaParts)) {
            removePart(part, true);
        }
        // File.delete only removes an empty folder, so the folder stays if other files are left in
        // it.
        mFolder.delete();
    }

    public static class MediaPart {
        public String mediaPath;
        public int cameraId;
        public long startTime;
        public long endTime;
        public boolean recording;
    }
}
