/*
 * Provides small view animations: a half turn of an arrow icon about its centre, and slide
 * animations that also set visibility. The private constructor prevents instantiation.
 */
package com.jh.report.utils;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class PatrolViewUtils {

    private PatrolViewUtils() {
    }

    /**
     * 旋转箭头
     * @param arrow
     * @param lefting
     */
    public static void rotateArrow(ImageView arrow,boolean lefting) {
        //设置旋转的中心点为箭头的中心点
        float pivotX = arrow.getWidth() / 2f; //获得iv的宽度
        float pivotY = arrow.getHeight() / 2f;
        // Both branches overwrite these initial values. True turns the arrow 0 to 180 degrees,
        // false turns it 180 to 360, and fillAfter keeps the end angle, so alternating calls flip
        // the arrow back and forth.
        float fromDegrees = 0f, toDegrees = 180f;

        if(lefting){
            fromDegrees = 0f;
            toDegrees = 180f;
        }else {
            fromDegrees = 180f;
            toDegrees = 360f;
        }


        RotateAnimation animation = new RotateAnimation(fromDegrees,toDegrees , pivotX, pivotY); //从中间转
        animation.setDuration(100);
        animation.setFillAfter(true);//动画执行完后箭头保持在结束位置
        arrow.startAnimation(animation);
    }

    /**
     * 显示
     * @param view
     */
    public static void showAnim(View view) {
        // The two X arguments are equal, so there is no horizontal movement; Y animates from 0 to
        // the current translationY over 200 ms while the view is made visible.
        TranslateAnimation showAnim = new TranslateAnimation(view.getTranslationX(), view.getTranslationX(), 0, view.getTranslationY());
        showAnim.setDuration(200);
        view.startAnimation(showAnim);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏
     * @param view
     */
    public static void hideAnim(View view) {
        // Reverses the show path, from translationY back to 0, over 500 ms.
        TranslateAnimation hideAnim = new TranslateAnimation(view.getTranslationX(), view.getTranslationX(), view.getTranslationY(), 0);
        hideAnim.setDuration(500);
        view.startAnimation(hideAnim);
        view.setVisibility(View.GONE);
    }


}
