/*
 * Android chart view on f_2 data that swaps in a d_2 renderer after base initialization;
 * getBubbleData passes mData to a_2.a and then returns null.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.support.v4.media.a_2;
import android.util.AttributeSet;

import d3.f_2;

import g3.c;

import k3.d_2;

/**
 * Bubble chart implementation.
 *
 */
public class BubbleChart extends BarLineChartBase<f_2> implements c {

    public BubbleChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BubbleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        super.init();
        // Assigned after super.init(), so this renderer replaces any the base class set.
        mRenderer = new d_2(this, mAnimator, mViewPortHandler);
    }

    @Override
    public f_2 getBubbleData() {
        a_2.a(mData);
        return null;
    }
}
