/*
 * Clock-style dial: a RelativeLayout sized from the screen width, with a centred circular child
 * that shows a running time and date, and blue dots drawn on two rings at clock-face positions.
 * initView computes all sizes once, and onMeasure and onLayout force that square and centre the
 * child. startTime runs a Timer that bumps a seconds counter every second on a background thread
 * and posts the text update to the UI thread, which needs the context to be an Activity. setPoint
 * and setPoints add dots and resetPoint clears them. A short tap near any dot is reported as
 * onSmallClick, and taps on the centre as onCenterClick or onCenterLongClick.
 */
package com.jh.blackbox.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.blackbox.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>Title:表盘</p>
 * <p>ClassName:DialView </p>
 */
public class DialView extends RelativeLayout {

    private Context context;
    private int mNormalR; //中间圆的半径
    private int mBigR; //表盘外圈的半径
    private int mSmallCircleR; //小圆点的半径
    private int mWidth; //盘面的宽度
    /**
     * Dot centres in this view's pixel coordinates; onDraw paints them and setAreaClick hit-tests
     * them.
     */
    private List<CirclePoint> points;
    private View centerViewGroup;
    private TextView timerView2, timerView1;
    private int mScreenWidth;   //屏幕宽度

    private OnCircleClickListener mCenterClick;  //中间圆和圆点的点击事件

    /**
     * lastX and lastY hold the ACTION_DOWN point; xLength and yLength hold the largest distance
     * moved from it during the gesture.
     */
    private float lastX;   //点击事件的数据
    private float lastY;   //点击事件的数据
    private float xLength; //点击事件的数据
    private float yLength;  //点击事件的数据

    public DialView(Context context) {
        super(context);
        this.context = context;
        initView();
        // Being clickable makes super.onTouchEvent accept ACTION_DOWN, so the later MOVE and UP
        // events reach onTouchEvent.
        setClickable(true);
    }

    public DialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        setClickable(true);
    }

    public void setCentClick(OnCircleClickListener listener) {
        mCenterClick = listener;

    }

    private void initView() {
        points = new ArrayList<>();
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;  //手机屏幕宽度
        setBackgroundResource(R.drawable.icon_box_dial);
        // The integer math multiplies before dividing to keep precision; on a 1080-pixel-wide
        // screen mWidth = 624, mNormalR = 126, mBigR = 285 and mSmallCircleR = 15.
        mWidth = (mScreenWidth * 208) / 360;  //按屏幕宽度比例计算盘面宽度
        Log.e("dialview","mWidth--1"+mWidth);
        mNormalR = (84 * mWidth) / 2 / 208;
        mBigR = (572 * mWidth) / 2 / 626;
        mSmallCircleR = (10 * mWidth) / 2 / 208;
        centerViewGroup = LayoutInflater.from(context).inflate(R.layout.layout_box_dial_center, null);
        RelativeLayout.LayoutParams layoutP = new RelativeLayout.LayoutParams(mNormalR * 2, mNormalR * 2);
        layoutP.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerViewGroup.setBackgroundResource(R.drawable.bg_box_aidl_circle);
        addView(centerViewGroup, layoutP);
        centerViewGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCenterClick != null) {
                    mCenterClick.onCenterClick(centerViewGroup);
                }
            }
        });
        centerViewGroup.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mCenterClick != null) {
                    mCenterClick.onCenterLongClick();
                }
                return true;
            }
        });
        timerView2 = (TextView) centerViewGroup.findViewById(R.id.timer2);
        timerView1 = (TextView) centerViewGroup.findViewById(R.id.timer1);
        setLayoutParams(new ViewGroup.LayoutParams(mWidth, mWidth));

    }

    /**
     * 两点距离是否小于 2r
     * 
     * @param x1 第一点
     * @param y1 第一点
     * @param x2 第二点
     * @param y2 第二点
     */
    public boolean isWithinDot(float x1, float y1, float x2, float y2) {
       
        // The hit radius is twice the drawn dot radius, so with mSmallCircleR = 15 a touch closer
        // than 30 pixels to a centre counts.
        double size = Math.sqrt(Math.pow((x1 - x2), 2) + Math.pow((y1 - y2), 2));
        return size < (mSmallCircleR * 2);
    }

    public boolean setAreaClick(float x, float y) {
        if (points != null && points.size() > 0) {
            // Stops at the first dot in range, so overlapping dots fire onSmallClick only once.
            for (CirclePoint point : points) {
                if (isWithinDot(x, y, point.x, point.y)) {
                    if (mCenterClick != null) {
                        mCenterClick.onSmallClick();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and always reports an mWidth × mWidth square.
        setMeasuredDimension(mWidth,mWidth);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Centres the child by hand; with mWidth 624 and mNormalR 126, m = 186 and the child spans
        // 186 to 438 on both axes.
        int m = mWidth / 2 - mNormalR;
        centerViewGroup.layout(m, m, mNormalR * 2 + m, mNormalR * 2 + m);
    }

    private Timer timer;

    private TimerTask timerTask;

    /**
     * Seconds since the epoch; written on the Timer thread and read on the UI thread.
     */
    private long cnt;

    //从给定时间戳开始每秒计时并刷新显示
    public void startTime(long systime) {
        // A zero timestamp stops the clock and blanks both texts.
        if (systime == 0) {
            endTime();
            timerView2.setText("");
            timerView1.setText("");
        } else {
            // The input is in milliseconds; the counter keeps whole seconds and drops the
            // remainder.
            this.cnt = systime / 1000;//先从当前时间开始计时
            String dateString = stampToDate(systime);
            String[] split = dateString.split(":");

            try {
                // Any running timer is cancelled first, so only one task increments cnt.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                timer = new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Increments before posting, so the first tick, which runs at once because
                        // the delay is 0, already shows one second past systime.
                        cnt++;
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                timerView2.setText(getStringTime(cnt));
                                timerView1.setText(stampToDate(cnt * 1000));

                            }
                        });

                    }
                };
                timer.schedule(timerTask, 0, 1000);


            } catch (Exception e) {
            }
        }

    }

    public long getcurrentTime() {
        // Converts back to milliseconds, so the result is always a multiple of 1000.
        return cnt * 1000;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.e("dialview","mWidth--2"+getWidth());
    }

    public void setPoint(CirclePoint point) {
        points.add(point);
        invalidate();
    }

    public void setPoint(long timeMillis) {

        long tim = timeMillis / 1000;
        // Hour of day in UTC+8 taken straight from epoch seconds, whatever the device time zone
        // is.
        int hour = (int) ((tim / 3600 + 8) % 24);  //按东八区换算小时
        int min = (int) (tim % 3600 / 60);
        // Maps onto a 12-hour dial at half a degree per minute, measured clockwise from twelve:
        // 15:30 gives (900 + 30) × 360 / 720 = 465, then 465 % 360 = 105.
        int degree = (int) ((hour * 60 + min) * 360 / 720.0f % 360);
        // Turns the clockwise-from-top angle into the counter-clockwise-from-right angle that cos
        // and sin expect: 105 becomes 345, just below the three o'clock direction, where 3:30
        // sits.
        int fixDegrees =  360 - degree + 90;
        // Hours 0 to 11 go on the inner ring; later hours go on the outer ring.
        setPoints(hour < 12, fixDegrees);
    }

    public void resetPoint() {
        points.clear();
        invalidate();
    }

    public boolean onTouchEvent(MotionEvent event) {

        float curX = event.getX();
        float curY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:

                // On release, the last bit of movement is folded in before deciding whether the
                // gesture was a tap.
                if (xLength < Math.abs(curX - lastX)) {
                    xLength = Math.abs(curX - lastX);
                }
                if (yLength < Math.abs(curY - lastY)) {
                    yLength = Math.abs(curY - lastY);
                }
                // A tap means the finger moved less than 10 pixels on both axes during the whole
                // gesture.
                if (xLength < 10 && yLength < 10) {

                    // A tap on a dot is consumed here, so super.onTouchEvent never sees that UP
                    // event.
                    if (setAreaClick(curX, curY)) {
                        return true;
                    }

                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastX = curX;
                lastY = curY;
                xLength = 0;
                yLength = 0;


                break;
            case MotionEvent.ACTION_MOVE:
                if (xLength < Math.abs(curX - lastX)) {
                    xLength = Math.abs(curX - lastX);
                }
                if (yLength < Math.abs(curY - lastY)) {
                    yLength = Math.abs(curY - lastY);
                }
                break;
        }

        // Every other event, including DOWN and MOVE, still goes through the normal clickable-view
        // handling.
        return super.onTouchEvent(event);
    }

    /**
     * 计算圆点的坐标
     *
     * @param isInner 是否在内圈
     * @param degrees 角度
     */
    public void setPoints(boolean isInner, double degrees) {
        double r;
        if (isInner) {
            // Ring radii are fixed fractions of mBigR using integer division; mBigR 285 gives 200
            // for the inner ring and 248 for the outer.
            r = (mBigR * 201) / 286;
        } else {
            r = (mBigR * 249) / 286;
        }
        int posX = (int) (Math.cos(Math.toRadians(degrees)) * r);
        int posY = (int) (Math.sin(Math.toRadians(degrees)) * r);
        int positionX = posX + mWidth / 2;
        // Subtracts because screen y grows downward while sin grows upward.
        int positionY = mWidth / 2 - posY;
        setPoint(new CirclePoint(positionX, positionY));
    }

    public void setPoints(List<CirclePoint> points) {
        // Appends to the current dots rather than replacing them.
        this.points.addAll(points);
        invalidate();
    }

    private String getStringTime(long cnt) {
        
        // Same UTC+8 conversion as setPoint(long); cnt = 0 gives 08:00:00.
        int hour = (int) ((cnt / 3600 + 8) % 24);
        int minute = (int) (cnt % 3600 / 60);
        int second = (int) (cnt % 60);

        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * 时间戳转换成日期格式字符串
     * 
     * @param timeStamp
     * @return
     */
    public static String stampToDate(long timeStamp) {
        
        // The formatter uses the device's default time zone and yields year.month.day text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        return simpleDateFormat.format(new Date(timeStamp));
    }

    /**
     * Inner, non-static class, so each instance is created through a DialView instance.
     */
    public class CirclePoint {
        int x;
        int y;

        public CirclePoint(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public CirclePoint() {
            
        }
    }

    public interface OnCircleClickListener {
        void onSmallClick();

        void onCenterClick(View view);

        void onCenterLongClick();
    }

    public void endTime() {
        // Cancels and nulls both the timer and its task, and does nothing when none is running;
        // the displayed text keeps its last value.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#37B4F4"));
        // Drawn in onDraw, so the dots appear over the background but under the centre child.
        for (CirclePoint point : points) {

            canvas.drawCircle(point.x, point.y, mSmallCircleR, mPaint);
        }
    }


    public String getStringDate() {

        // Date text, a space, then the time text, in the form yyyy.MM.dd HH:mm:ss; after
        // startTime(0) both parts are empty.
        return timerView1.getText() + " " + timerView2.getText();
    }
}
