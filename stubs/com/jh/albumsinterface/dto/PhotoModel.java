/* Stand-in for the album component's picked photo: its local file and, after an upload, its web address. */
package com.jh.albumsinterface.dto;

public class PhotoModel {
    private String localPath;
    private String webPath;
    private boolean uploadSuccessed;

    public String getLocalPath() {
        return localPath;
    }

    public String getWebPath() {
        return webPath;
    }

    public boolean isUploadSuccessed() {
        return uploadSuccessed;
    }
}
