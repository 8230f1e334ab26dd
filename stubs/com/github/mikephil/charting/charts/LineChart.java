package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c3.c_2;
import c3.h_2;
import d3.k_2;

/**
 * Stand-in for MPAndroidChart's LineChart (not served here). A plain View that keeps the line data,
 * axes and settings its callers give it, and draws nothing beyond what a plain View draws.
 */
public class LineChart extends View {

    private final h_2 xAxis = new h_2();
    private final h_2 axisLeft = new h_2();
    private final h_2 axisRight = new h_2();
    private final c_2 legend = new c_2();
    private final c_2 description = new c_2();
    private k_2 data;
    private String noDataText = "";
    private boolean highlightPerTapEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom = false;
    private boolean drawGridBackground = false;
    private float minOffset = 15f;

    public LineChart(Context context) {
        this(context, null, 0);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        // The library's chart calls init() in its constructors; these constructors never call it.
        super(context, attrs, defStyle);
    }

    /** Sets the chart up; subclasses extend it. */
    protected void init() {
    }

    public k_2 getData() {
        return data;
    }

    /**
     * Only stores the data, whereas the library's chart also recomputes its value ranges and
     * offsets for it.
     */
    public void setData(k_2 data) {
        this.data = data;
    }

    public h_2 getXAxis() {
        return xAxis;
    }

    public h_2 getAxisLeft() {
        return axisLeft;
    }

    public h_2 getAxisRight() {
        return axisRight;
    }

    public c_2 getLegend() {
        return legend;
    }

    public c_2 getDescription() {
        return description;
    }

    /**
     * Stored but never drawn, whereas the library's chart draws this text while it has no data.
     */
    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setMinOffset(float minOffset) {
        this.minOffset = minOffset;
    }
}
