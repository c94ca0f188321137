/*
 * Draws a progress ring in code. Each setter stores a color, size or value and calls invalidate(),
 * and onDraw() repaints the full ring, the progress arc or sector and the centred percentage from
 * those fields. The attributes given to the constructor aren't read.
 */
package com.jh.precisecontrolcom.selfexamination.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top to its progress (0 to 100), with the percentage in its
 * middle. Style 0 draws the progress as an arc (stroke), any other style as a filled sector.
 */
public class RoundProgressBar extends View {

    /**
     * One Paint and one RectF are reused by every draw, so onDraw() allocates nothing but the
     * text; each drawing step resets the paint settings it needs.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * The colors start at 0, which is fully transparent, until they are set.
     */
    private int circleColor;
    private int circleProgressColor;
    private int textColor;
    private float roundWidth = 6;
    private float textSize = 24;
    private int progress;
    private int style;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setCircleProgressColor(int circleProgressColor) {
        this.circleProgressColor = circleProgressColor;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setStyle(int style) {
        this.style = style;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped, so 130 draws as 100% and -5 as 0%.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring fits the smaller side and sits in the top-left square: a 200x150 view gives 75
        // as the center for both x and y.
        float center = Math.min(getWidth(), getHeight()) / 2f;
        // Pulled in by half the stroke so the stroke stays inside the view: with width 6, a radius
        // of 72 plus 3 reaches 75.
        float radius = center - roundWidth / 2;
        paint.setStrokeWidth(roundWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(circleColor);
        canvas.drawCircle(center, center, radius, paint);

        paint.setColor(circleProgressColor);
        paint.setStyle(style == 0 ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
        oval.set(center - radius, center - radius, center + radius, center + radius);
        // Starts at -90 degrees, which is the top; progress 25 sweeps 90 degrees, and useCenter
        // for any non-zero style turns the arc into a sector.
        canvas.drawArc(oval, -90, 360f * progress / 100, style != 0, paint);

        // The stroke is reset and fill is set, so the text isn't outlined with the ring's width.
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        String text = progress + "%";
        // x centres the measured text; putting the baseline a third of the text size below center
        // roughly centres it vertically, 8 px for size 24.
        canvas.drawText(text, center - paint.measureText(text) / 2, center + textSize / 3, paint);
    }
}
