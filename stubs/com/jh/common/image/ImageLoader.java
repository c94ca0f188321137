/* Stand-in for the platform's image loader: hands on to Glide 3.7. */
package com.jh.common.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance(Context context) {
        return INSTANCE;
    }

    /** Loads the image address into the view, showing defaultRes (when not 0) until it comes and when it fails. */
    public static void load(Context context, ImageView view, String url, int defaultRes) {
        DrawableTypeRequest<String> request = Glide.with(context).load(url);
        if (defaultRes != 0) {
            request.placeholder(defaultRes).error(defaultRes);
        }
        request.into(view);
    }

    /** Drops the images loaded for the activity's views from memory. */
    public void clearTmpImageView(Activity activity) {
        Glide.get(activity).clearMemory();
    }

    /** Drops the loader's queue: Glide keeps no queue apart from the requests of the views, which end with them. */
    public void clearLoad() {
    }
}
