/*
 * A single int constant, copied at compile time into each class that reads it.
 */
package app.resids;

public abstract class StringIds {
    public static final int labelId = 2132017825;
}
