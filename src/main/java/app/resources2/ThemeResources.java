package app.resources2;

/**
 * These are compile-time constants: Java copies them into callers, so changing one means
 * recompiling its users.
 */
public abstract class ThemeResources {
   public static final int firstResId = 2132017910;
   public static final int secondResId = 2132017959;
}
