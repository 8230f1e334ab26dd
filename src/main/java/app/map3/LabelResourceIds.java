/*
 * Two compile-time int constants, copied into each reader when it compiles.
 */
package app.map3;

// Android resource ids
public abstract class LabelResourceIds {
    public static final int labelId = 2131558521;
    public static final int labelStyleId = 2131558560;
}
