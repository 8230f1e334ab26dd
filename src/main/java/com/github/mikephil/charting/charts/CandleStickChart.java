/*
 * Android chart view on g_2 data that installs an e renderer after base initialization and then
 * sets two X-axis values; getCandleData passes mData to a_2.a and returns null.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.support.v4.media.a_2;
import android.util.AttributeSet;

import d3.g_2;

import g3.d_2;

import k3.e;

/**
 * Candle-stick chart implementation.
 *
 */
public class CandleStickChart extends BarLineChartBase<g_2> implements d_2 {

    public CandleStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        super.init();

        // Assigned after super.init(), so this renderer replaces any the base class set up.
        mRenderer = new e(this, mAnimator, mViewPortHandler);

        getXAxis().I(0.5f);
        getXAxis().H(0.5f);
    }

    @Override
    public g_2 getCandleData() {
        a_2.a(mData);
        return null;
    }
}
