/* Stand-in for the album component's picked photo: its local file and, after an upload, its web address. */
package com.jh.albumsinterface.dto;

public class PhotoModel {
    private final String localPath;
    private String webPath;

    public PhotoModel(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getWebPath() {
        return webPath;
    }

    public void setWebPath(String webPath) {
        this.webPath = webPath;
    }

    public boolean isUploadSuccessed() {
        return webPath != null;
    }
}
