/*
 * Holds five process-wide AtomicLong counters, each starting at zero. The static getters return
 * the very same objects, so a change made through a getter is seen by every other reader.
 */
package app.map;

import java.util.concurrent.atomic.AtomicLong;

public abstract class Counters {

    /**
     * The fields are public and also reachable through the getters; both routes lead to one shared
     * object.
     */
    public static final AtomicLong counterOne = new AtomicLong(0);

    public static final AtomicLong counterTwo = new AtomicLong(0);

    public static final AtomicLong counterThree = new AtomicLong(0);

    public static final AtomicLong counterFour = new AtomicLong(0);

    public static final AtomicLong counterFive = new AtomicLong(0);

    public static AtomicLong getCounterFive() {
        return counterFive;
    }

    public static AtomicLong getCounterFour() {
        return counterFour;
    }

    public static AtomicLong getCounterOne() {
        return counterOne;
    }

    public static AtomicLong getCounterThree() {
        return counterThree;
    }

    public static AtomicLong getCounterTwo() {
        return counterTwo;
    }
}
