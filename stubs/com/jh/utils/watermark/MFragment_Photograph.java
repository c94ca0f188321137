/* Stand-in for the watermark camera's photograph fragment (a device preview): a plain preview whose shutter is photoBtnClick. */
package com.jh.utils.watermark;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MFragment_Photograph extends Fragment {
    public int photograph_type;
    public Object tag;
    CameraImpl camera;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View preview = new View(getActivity());
        preview.setBackgroundColor(Color.rgb(60, 60, 60));
        return preview;
    }

    /** The shutter: the camera that showed its preview here takes the photo. */
    public void photoBtnClick() {
        if (camera != null) {
            camera.shoot(this);
        }
    }

    public void modifyTaskTag(Object tag) {
        this.tag = tag;
    }
}
