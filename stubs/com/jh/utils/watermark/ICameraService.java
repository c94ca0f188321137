/* Stand-in for the watermark camera's callback: the host's root view, the watermark and the photograph taken. */
package com.jh.utils.watermark;

import android.graphics.Bitmap;
import android.view.ViewGroup;

public interface ICameraService {
    ViewGroup getRootView();

    void setPhotograph(Bitmap bitmap, String path, Object tag);

    void setWatermark(Bitmap bitmap, String path);
}
