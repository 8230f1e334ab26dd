/*
 * Stateless MapEvent with a shared INSTANCE; equality stays identity-based.
 */
package app.event2;

public final class MapEventSecond implements MapEvent {
   public static final MapEventSecond INSTANCE = new MapEventSecond();
}
