/*
 * A plain holder of two paths for a single upload; nothing here checks the paths or links them to
 * each other.
 */
package com.video.monitor.model;

/** One file to upload: the path handed to the uploader and the local path it is matched by. */
public class UpLoadDTO {
    private String uploadUrl;
    private String localUrl;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }
}
