/* Stand-in for the platform UI kit's Fresco helpers: shows an image address in a SimpleDraweeView (hands on to Fresco). */
package com.jh.publicintelligentsupersion.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoUtils {
    public static void setSimpleUrl(Context context, SimpleDraweeView view, String url) {
        view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    /** Shows the image decoded at the given size (in pixels) at most. */
    public static void setSimpleUrl(SimpleDraweeView view, String url, int size) {
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
            return;
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setResizeOptions(new ResizeOptions(size, size)).build())
                .build());
    }

    /** The thumbnail address of an image; the stand-in file server serves no thumbnails, so it is the image itself. */
    public static String getImageThumbnail(String url, int width, int height) {
        return url;
    }
}
