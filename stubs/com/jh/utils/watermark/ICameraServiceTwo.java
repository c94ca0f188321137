/* Stand-in for the watermark camera's two-photo answer: the front (scene) photo and the back (selfie) photo. */
package com.jh.utils.watermark;

import android.graphics.Bitmap;

public interface ICameraServiceTwo {
    void setPhotograph(Bitmap bitmap, Bitmap bitmapBehind);
}
