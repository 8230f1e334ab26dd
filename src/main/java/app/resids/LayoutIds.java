/*
 * Holds one int constant, copied at compile time into each class that reads it.
 */
package app.resids;

public abstract class LayoutIds {
    public static final int viewId = 2130968895;
}
