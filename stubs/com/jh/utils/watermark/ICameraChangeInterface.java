/* Stand-in for the watermark camera's state callback. */
package com.jh.utils.watermark;

public interface ICameraChangeInterface {
    void onPhotoChange(int photoState);
}
