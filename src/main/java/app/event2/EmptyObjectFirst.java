/*
 * Stateless holder of a shared INSTANCE; without an equals override, comparisons are by identity.
 */
package app.event2;

public final class EmptyObjectFirst {
   public static final EmptyObjectFirst INSTANCE = new EmptyObjectFirst();
}
