/*
 * Stateless static helpers around Fresco. getResourceImageUrl builds the URL that loadGifPicInApp
 * then feeds into a new controller.
 */
package com.jh.blackbox.util;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows pictures in Fresco views: from a URL, from a drawable of the app ("res://" URL), or an
 * animated one that plays by itself.
 */
public class PatrolImageLoadUtils {

	public static void loadImage(SimpleDraweeView view, String url) {
		// null is swapped for an empty string because Uri.parse throws on null.
		view.setImageURI(Uri.parse(url == null ? "" : url));
	}

	/** The Fresco URL of one of the app's drawables. */
	public static String getResourceImageUrl(Context context, int drawableRes) {
		return "res://" + context.getPackageName() + "/" + drawableRes;
	}

	/** Shows an animated drawable of the app, playing from its start. */
	public static void loadGifPicInApp(Context context, SimpleDraweeView view, int drawableRes) {
		// Passing the old controller lets Fresco reuse it rather than build everything anew.
		view.setController(Fresco.newDraweeControllerBuilder()
				.setUri(Uri.parse(getResourceImageUrl(context, drawableRes)))
				.setAutoPlayAnimations(true)
				.setOldController(view.getController())
				.build());
	}
}
