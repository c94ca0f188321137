/*
 * Draws a round record button and turns touches into gestures. Holding a press for LONG_PRESS_MS
 * fires onLongClick, and a shorter press ends in onClick. Lifting after a long press fires onLift,
 * unless progress reached the maximum first, in which case onOver fired instead. The owner feeds
 * elapsed time through setProgress and part boundaries through setSplit, deleteSplit and
 * cleanSplit. onDraw paints the ring from those values and colours the centre from the recorder's
 * state.
 */
package com.video.monitor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.video.monitor.camera.MediaRecorderNative;

import java.util.ArrayList;
import java.util.List;

/**
 * The record button: a tap takes a photo, a long press records until release or until the
 * progress ring reaches the maximum. The ring marks where each part starts; in delete mode the
 * last part is drawn red.
 */
public class RecordedButton extends View {
    private static final int LONG_PRESS_MS = 500;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Progress values where parts began, in marking order; the last entry is the start of the part
     * that delete mode paints red.
     */
    private final List<Integer> mSplits = new ArrayList<>();
    private OnGestureListener mListener;
    private MediaRecorderNative mMediaRecorder;
    /**
     * Kept at 1 or more, so the angle divisions in onDraw never divide by zero.
     */
    private int mMax = 1;
    private int mProgress;
    private boolean mDeleteMode;
    /**
     * Set only by the delayed runnable, so on release it tells whether the press lasted past
     * LONG_PRESS_MS.
     */
    private boolean mLongPress;
    /**
     * Set once onOver has fired, so it fires once per press and the release that follows gives no
     * onLift.
     */
    private boolean mOver;
    private final Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            mLongPress = true;
            if (mListener != null) {
                mListener.onLongClick();
            }
        }
    };

    public RecordedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnGestureListener {
        void onLongClick();

        void onClick();

        void onLift();

        void onOver();
    }

    public void setOnGestureListener(OnGestureListener listener) {
        mListener = listener;
    }

    public void setmMediaRecorder(MediaRecorderNative mediaRecorder) {
        mMediaRecorder = mediaRecorder;
    }

    public void setMax(int max) {
        // For example setMax(0) or a negative value gives 1.
        mMax = Math.max(1, max);
    }

    /** Acts as a tap on the button. */
    public void onClick() {
        if (mListener != null) {
            mListener.onClick();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both flags reset at each new press, so nothing from the previous gesture carries
                // over.
                mLongPress = false;
                mOver = false;
                postDelayed(mLongPressRunnable, LONG_PRESS_MS);
                return true;
            case MotionEvent.ACTION_UP:
            // A cancelled short press, for example when a parent takes the gesture, gives no
            // click. A cancelled long press still gives onLift, just as a release does.
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPressRunnable);
                if (!mLongPress) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        onClick();
                    }
                } else if (!mOver && mListener != null) {
                    mListener.onLift();
                }
                mLongPress = false;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Progress in ms; reaching the maximum during a long press ends it with onOver. */
    public void setProgress(int progress) {
        // The ring is capped at full, but the check below uses the raw value. With mMax 10000,
        // setProgress(10500) draws 10000 and, during a long press, fires onOver.
        mProgress = Math.min(progress, mMax);
        if (mLongPress && !mOver && progress >= mMax) {
            mOver = true;
            if (mListener != null) {
                mListener.onOver();
            }
        }
        invalidate();
    }

    /** Marks the start of a new part at the current progress. */
    public void setSplit() {
        // Uses the last value passed to setProgress, so the owner must update progress before
        // marking a split.
        mSplits.add(mProgress);
        invalidate();
    }

    public void deleteSplit() {
        if (!mSplits.isEmpty()) {
            mSplits.remove(mSplits.size() - 1);
        }
        // A delete also leaves delete mode, so the next delete needs the mode set again.
        mDeleteMode = false;
        invalidate();
    }

    public void cleanSplit() {
        mSplits.clear();
        mDeleteMode = false;
        invalidate();
    }

    public boolean isDeleteMode() {
        return mDeleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        mDeleteMode = deleteMode;
        invalidate();
    }

    /** Ends the pressed look after the recording was stopped. */
    public void closeButton() {
        removeCallbacks(mLongPressRunnable);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fits a square of the smaller side, with a stroke of one twelfth of it and the ring inset
        // by one stroke. For example, a 240 by 300 view gives size 240, stroke 20 and a ring from
        // 20 to 220, which the offset moves down 30 to centre it.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        RectF ring = new RectF(stroke, stroke, size - stroke, size - stroke);
        ring.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.parseColor("#80FFFFFF"));
        canvas.drawArc(ring, 0, 360, false, mPaint);
        float lastSplit = mSplits.isEmpty() ? 0 : mSplits.get(mSplits.size() - 1);
        mPaint.setColor(Color.parseColor("#FF428BFE"));
        // Drawn clockwise from the top, -90 degrees being 12 o'clock: with mMax 10000 and progress
        // 2500 the arc sweeps 90 degrees.
        canvas.drawArc(ring, -90, 360f * mProgress / mMax, false, mPaint);
        if (mDeleteMode) {
            mPaint.setColor(Color.RED);
            // Red covers the span from the last split to the current progress. With a split at
            // 2000, progress 5000 and max 10000, it starts at -18 degrees and sweeps 108.
            canvas.drawArc(ring, -90 + 360f * lastSplit / mMax, 360f * (mProgress - lastSplit) / mMax, false, mPaint);
        }
        mPaint.setColor(Color.WHITE);
        for (int split : mSplits) {
            // Each split is a 2-degree white tick drawn after the arcs so it stays visible on top
            // of them.
            canvas.drawArc(ring, -90 + 360f * split / mMax, 2, false, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        boolean recording = mMediaRecorder != null && mMediaRecorder.getRecordState();
        mPaint.setColor(recording ? Color.RED : Color.WHITE);
        // The filled centre's radius is 1.5 strokes smaller than the ring's centre line, leaving a
        // gap of one stroke inside the ring's inner edge.
        canvas.drawCircle(ring.centerX(), ring.centerY(), size / 2 - stroke * 2.5f, mPaint);
    }
}
