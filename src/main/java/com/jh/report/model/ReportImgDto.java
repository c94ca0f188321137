/*
 * Describes one entry in an image list. localPath is set first, upLoadPath is set once the upload
 * returns, and isAdd marks the add-icon entry that is kept out of uploading.
 */
package com.jh.report.model;

public class ReportImgDto {
    /**
     * 添加图标时不做上传处理
     */
    private boolean isAdd;
    /**
     * 本地路径上传时使用
     */
    private String localPath;
    /**
     * 上传完成返回后的路径
     */
    private String upLoadPath;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getUpLoadPath() {
        return upLoadPath;
    }

    public void setUpLoadPath(String upLoadPath) {
        this.upLoadPath = upLoadPath;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}
