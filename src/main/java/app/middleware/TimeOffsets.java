/*
 * Both methods take a long and return what Duration.F gives for it and a one-second duration built
 * with toDuration; oneSecondLater only forwards to plusOneSecond.
 */
package app.middleware;

import time.Duration;
import time.DurationKt;
import time.DurationUnit;

public abstract class TimeOffsets {
    public static final long oneSecondLater(long j) {
        return plusOneSecond(j);
    }

    public static final long plusOneSecond(long j) {
        Duration.Companion companion = Duration.Companion;
        return Duration.F(j, DurationKt.toDuration(1, DurationUnit.SECONDS));
    }
}
