package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for MPAndroidChart's Entry (not served here): one point, x and y, with an optional
 * icon. n() gives x and e() gives y, as the callers name them.
 */
public class Entry {

    private final float x;
    private final float y;
    private final Drawable icon;

    public Entry(float x, float y) {
        this(x, y, null);
    }

    public Entry(float x, float y, Drawable icon) {
        this.x = x;
        this.y = y;
        this.icon = icon;
    }

    /** The x value. */
    public float n() {
        return x;
    }

    /** The y value. */
    public float e() {
        return y;
    }
}
