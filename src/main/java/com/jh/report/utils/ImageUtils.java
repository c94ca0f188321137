/*
 * Opens the image viewer activity on one entry of a list of image paths, after clearing the image
 * loader's temporary views and pending loads. The context must be an Activity because of the cast,
 * and position must be a valid index into the list.
 */
package com.jh.report.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jh.common.image.ImageLoader;
import com.jh.common.image.imageswitch.ImageShowActivity;

import java.util.ArrayList;

public class ImageUtils {

    public static void getBigImage(Context mContext, ArrayList<String> tempList, int position) {
        Intent intent = new Intent();
        // Puts the path string under "image", while ParamUtils.turnToshowImage puts the int
        // position under the same key.
        intent.putExtra("image", tempList.get(position));
        intent.putStringArrayListExtra("paths", tempList);
        intent.setClass(mContext, ImageShowActivity.class);
        ImageLoader.getInstance(mContext).clearTmpImageView((Activity) mContext);
        ImageLoader.getInstance(mContext).clearLoad();
        mContext.startActivity(intent);
    }

}
