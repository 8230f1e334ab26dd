/*
 * Holds one shared AtomicLong, starting at zero, which IdentifiedObject increments to hand out
 * object ids.
 */
package app.base;

import java.util.concurrent.atomic.AtomicLong;

public abstract class IdGenerator {
    public static final AtomicLong counter = new AtomicLong();

    public static final AtomicLong getCounter() {
        return counter;
    }
}
