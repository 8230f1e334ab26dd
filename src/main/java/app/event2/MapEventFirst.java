/*
 * Stateless MapEvent with a shared INSTANCE; equality stays identity-based.
 */
package app.event2;

public final class MapEventFirst implements MapEvent {
   public static final MapEventFirst INSTANCE = new MapEventFirst();
}
