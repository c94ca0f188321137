/* Stand-in for the platform upload service's listener. */
package com.jh.common.upload;

public interface UploadListener {
    void success(String filePath, String uploadSrc);

    void setUploadedSize(float uploadedSize);

    void setUpAllSize(float allSize);

    void failed(String filePath, Exception e);
}
