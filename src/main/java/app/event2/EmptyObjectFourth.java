/*
 * Stateless holder of a shared INSTANCE; without an equals override, comparisons are by identity.
 */
package app.event2;

public final class EmptyObjectFourth {
   public static final EmptyObjectFourth INSTANCE = new EmptyObjectFourth();
}
