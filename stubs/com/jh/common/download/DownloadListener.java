/* Stand-in for the platform's download listener. */
package com.jh.common.download;

public interface DownloadListener {
    void setDownAllSize(float downLoadAllSize);

    void setDownloadedSize(float downloadedSize);

    void success(String srcUrl, String saveLocation);

    void failed(String srcUrl, Exception e);
}
