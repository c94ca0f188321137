/*
 * RecyclerView that paints a dashed vertical line down its left side, under its items, placed from
 * dimension resources. init prepares the paint and the offsets once. onMeasure records the height,
 * and onDraw combines it with the bottom margin from setMarginBottom to find where the line ends.
 */
package com.jh.blackbox.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

import com.jh.blackbox.R;

public class CustomeRecyclerView extends RecyclerView {

    private Paint mPaint; //画笔
    private Context mContext;

    private int mHeight;

    private int extraHeight = 0;

    private int mMarginLeft;
    /**
     * Pixels subtracted from the measured height at the line's lower end; stays 0 until
     * setMarginBottom is called.
     */
    private int mMarginBotton; //距离底部默认的高度

    private int mRadius;

    public CustomeRecyclerView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CustomeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CustomeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        Log.e("recycler","init");
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0)); //10像素实线，5像素空格
        mPaint.setColor(mContext.getResources().getColor(R.color.box_item_signin_line_color));
        mPaint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.box_signin_bg_line_w));

        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating, so
        // 12.6 becomes 13.
        mMarginLeft = (int) (mContext.getResources().getDimension(R.dimen.box_custome_view_mleft) + 0.5f);

        mRadius = (int) (mContext.getResources().getDimension(R.dimen.box_circle_size) / 2 + 0.5f);
    }

    public void setMarginBottom(int height) {
        mMarginBotton = height;
        // invalidate only redraws the line with the new end point; no new layout is requested.
        invalidate();
    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        mHeight = getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The line runs at x = mMarginLeft + mRadius and starts just below one circle diameter;
        // with a 20-pixel margin and a 12-pixel radius it sits at x = 32 and starts at y = 29.
        canvas.save();

        // 在左侧画一条竖直虚线
        canvas.drawLine(mMarginLeft + mRadius, mRadius * 2 + 5,
                mMarginLeft + mRadius,
                mHeight - mMarginBotton +
                        (mContext.getResources().getDimension(R.dimen.box_address_height) / 2 + 0.5f) + extraHeight,
                mPaint);

        canvas.restore();
    }

}
