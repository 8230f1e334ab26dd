/*
 * Groups four consecutive int constants; as compile-time constants they are copied into each class
 * that reads them.
 */
package app.resids;

public abstract class AttrIds {
    public static final int firstId = 2130772029;
    public static final int secondId = 2130772030;
    public static final int thirdId = 2130772031;
    public static final int fourthId = 2130772032;
}
