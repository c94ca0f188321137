/* Stand-in for the album component's request: what to pick, where to look and whether to upload; selectedPhoto holds the answer. */
package com.jh.albumsinterface.dto;

import com.jh.albumsinterface.contants.AlbumsContants;

import java.util.List;

public class AlbumsAttrs {
    public boolean isSingleChoose;
    public int max_choose_count;
    public boolean isAutoUpload;
    public String uploadUrl;
    public AlbumsContants.AlbumsDialogType dialogType;
    public ScanAttrs scanAttrs = new ScanAttrs();
    public boolean isPhotoZoom;
    public int takePhotoHeight;
    public int takePhotoWidth;
    public List<PhotoModel> selectedPhoto;

    public static class ScanAttrs {
        public String picPath;
        public int fuzziness;
    }
}
