/*
 * Stand-in for the TickSeekBar library (com.warkiz.tickseekbar), which no registry here serves:
 * a horizontal bar from 0 to 100 in steps of one tick, with a thumb that the user drags. Each move
 * of the thumb to another tick is handed to the listener.
 */
package com.warkiz.tickseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function1;

public class TickSeekBar extends View {
    /**
     * Range and step are fixed in this stub, and the attributes given to the constructor are never
     * read, unlike the library, where both can be set.
     */
    private static final int MAX = 100;
    private static final int STEP = 1;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private Function1<? super SeekParams, ?> listener;

    public TickSeekBar(Context context) {
        this(context, null);
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.rgb(0x9E, 0x9E, 0x9E));
        trackPaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(Color.rgb(0xFF, 0x6D, 0x00));
        setMinimumHeight((int) (32 * density));
    }

    /** The value between two ticks. */
    public int getStep() {
        return STEP;
    }

    /** Moves the thumb to the tick nearest progress without telling the listener. */
    public void setDefaultProgress(int progress) {
        this.progress = clamp(Math.round(progress / (float) STEP) * STEP);
        invalidate();
    }

    public void setOnSeekListener(Function1<? super SeekParams, ?> listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a track and a thumb are drawn, unlike the library, which also draws tick marks.
        float radius = getHeight() / 4f;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float y = getHeight() / 2f;
        canvas.drawLine(left, y, right, y, trackPaint);
        canvas.drawCircle(left + (right - left) * progress / MAX, y, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float radius = getHeight() / 4f;
                float left = getPaddingLeft() + radius;
                float width = Math.max(1f, getWidth() - getPaddingRight() - radius - left);
                int tick = Math.round((event.getX() - left) / width * MAX / STEP);
                moveTo(clamp(tick * STEP));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(int value) {
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        if (listener != null) {
            listener.invoke(new SeekParams(this, value, value / STEP, true));
        }
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(MAX, value));
    }
}
