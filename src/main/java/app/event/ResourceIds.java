/*
 * Holds three int constants; as compile-time constants they are inlined where used.
 */
package app.event;

public abstract class ResourceIds {
    public static final int messageRes = 2132083454;
    public static final int titleRes = 2132083087;
    public static final int iconRes = 2132083369;
}
