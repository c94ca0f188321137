/*
 * Animates its own height between 0 and a stored viewHeight by rewriting its LayoutParams height
 * on every animator frame. viewHeight must be known first: setViewDimensions measures the first
 * child at once, the two-argument form measures a given child after a post, and setViewHeight sets
 * it directly. initExpand then sets the starting state without animation, and expand and collapse
 * animate between 0 and the stored height.
 */
package com.jh.report.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Description: 可展开收起的布局，在 0 和内容高度之间动画改变自身高度
 */
public class UMExpandLayout extends FrameLayout {
    private int viewHeight;
    private long animationDuration = 300;
    /**
     * Holds the last requested state, not the progress of the animation; setViewHeight reads it to
     * resize an expanded layout at once.
     */
    private boolean isExpand;

    public UMExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnViewHeightPrepare {
        void onPrepare(int viewHeight);
    }

    /**
     * Takes the content height from the first child at once.
     */
    public void setViewDimensions() {
        if (getChildCount() > 0) {
            viewHeight = measureHeight(getChildAt(0));
        }
    }

    /**
     * Measures the child once this layout has been laid out, then reports the height.
     */
    public void setViewDimensions(final View child, final OnViewHeightPrepare onViewHeightPrepare) {
        // Posting runs the measurement after the pending layout pass, so getWidth can return the
        // laid-out width instead of 0.
        post(new Runnable() {
            @Override
            public void run() {
                viewHeight = measureHeight(child);
                if (onViewHeightPrepare != null) {
                    onViewHeightPrepare.onPrepare(viewHeight);
                }
            }
        });
    }

    private int measureHeight(View child) {
        // Measures at this layout's width, or at the screen width while the layout has none yet,
        // with unbounded height, so the result is the child's full content height rather than its
        // visible height.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return child.getMeasuredHeight();
    }

    public void initExpand(boolean expand) {
        isExpand = expand;
        setLayoutHeight(expand ? viewHeight : 0);
    }

    public void expand() {
        isExpand = true;
        // Always starts from 0 whatever the current height, so a call while already open drops to
        // 0 and grows again to viewHeight.
        animateHeight(0, viewHeight);
    }

    public void collapse() {
        isExpand = false;
        animateHeight(viewHeight, 0);
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        if (isExpand) {
            setLayoutHeight(viewHeight);
        }
    }

    private void animateHeight(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setLayoutHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setLayoutHeight(int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Without LayoutParams, meaning the view is not yet attached to a parent, the height
        // change is dropped.
        if (layoutParams != null) {
            layoutParams.height = height;
            // setLayoutParams requests a new layout; changing the height field alone would not.
            setLayoutParams(layoutParams);
        }
    }
}
