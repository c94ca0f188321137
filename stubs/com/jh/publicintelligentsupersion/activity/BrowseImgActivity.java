/* Stand-in for the platform UI kit's image browser: the platform's image viewer, opened at an index of a list of images. */
package com.jh.publicintelligentsupersion.activity;

import android.content.Context;
import android.content.Intent;

import com.jh.common.image.imageswitch.ImageShowActivity;

import java.util.ArrayList;

public class BrowseImgActivity extends ImageShowActivity {
    public static void toStartAcitivity(Context context, int index, ArrayList<String> images) {
        Intent intent = new Intent(context, BrowseImgActivity.class);
        intent.putExtra("image", index);
        intent.putStringArrayListExtra("paths", images);
        context.startActivity(intent);
    }
}
