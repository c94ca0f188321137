/*
 * Fades views in and out with AnimatorSet. The two-view overloads animate animalView while
 * showView fades in alongside it, or hide hiddenView once the fade ends. The single-view overloads
 * fade just one view. Showing sets the view VISIBLE before the fade starts so the alpha change can
 * be seen. Hiding sets GONE only when the animation ends, so the view keeps its layout space until
 * then.
 */
package com.jh.blackbox.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class BlackBoxAnimationUtil {
	public static void showViewAnimal(View animalView, final View showView,final int showTime) {
		showView.setVisibility(View.VISIBLE);
		AnimatorSet tipAs = new AnimatorSet();
		tipAs.playTogether(
				ObjectAnimator.ofFloat(animalView, "scaleX", 1.0f,1.0f),
				ObjectAnimator.ofFloat(animalView, "scaleY", 1.0f,1.0f),
				ObjectAnimator.ofFloat(showView, "alpha", 0.0f,1.0f),
				ObjectAnimator.ofFloat(animalView, "alpha", 0.0f,1.0f));
		// setDuration takes milliseconds, so showTime 300 runs the fade for 0.3 s.
		tipAs.setDuration(showTime).start();
	}

	public static void hiddenViewAnimal(View animalView, final View hiddenView,final int hiddenTime) {
		AnimatorSet tipAs = new AnimatorSet();
		tipAs.playTogether(
				ObjectAnimator.ofFloat(animalView, "scaleX", 1.0f,1.0f),
				ObjectAnimator.ofFloat(animalView, "scaleY", 1.0f,1.0f),
				ObjectAnimator.ofFloat(animalView, "alpha", 1.0f,0.0f));
		// hiddenView itself is not faded. It is removed all at once when animalView's fade ends.
		tipAs.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// In Android an Animator also calls onAnimationEnd after a cancel, so the view is
				// hidden even when the fade is stopped early.
				hiddenView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		tipAs.setDuration(hiddenTime).start();
	}

	//只是自已出现的动画
	public static void showViewAnimal(View animalView,final int showTime) {
		// The view is made visible first. A GONE view would not show the fade.
		animalView.setVisibility(View.VISIBLE);
		AnimatorSet tipAs = new AnimatorSet();
		tipAs.playTogether(
				ObjectAnimator.ofFloat(animalView, "alpha", 0.0f, 1.0f));
		tipAs.setDuration(showTime).start();
	}

	// 只是自己隐藏的动画
	public static void hiddenViewAnimal(final View animalView,final int hiddenTime) {
		AnimatorSet tipAs = new AnimatorSet();
		tipAs.playTogether(
				ObjectAnimator.ofFloat(animalView, "alpha", 1.0f, 0.0f));
		tipAs.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The view keeps its space at alpha 0 until this point.
				animalView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		tipAs.setDuration(hiddenTime).start();
	}
}
