/*
 * Stand-in for the TickSeekBar library (com.warkiz.tickseekbar), which no registry here serves:
 * what a TickSeekBar tells its listener when the user moves its thumb.
 */
package com.warkiz.tickseekbar;

public final class SeekParams {
    /** The bar that moved. */
    public final TickSeekBar seekBar;
    /** The bar's value. */
    public final int progress;
    /** The index of the tick that the thumb is on: the value is this times the bar's step. */
    public final int e;
    /** True when the user moved the thumb. */
    public final boolean fromUser;

    SeekParams(TickSeekBar seekBar, int progress, int e, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.e = e;
        this.fromUser = fromUser;
    }
}
