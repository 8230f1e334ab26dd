/*
 * Marker implementation with no fields, shared through INSTANCE.
 */
package colorpalettes.popup;

public final class ActiveMarker implements Marker {
  public static final ActiveMarker INSTANCE = new ActiveMarker();
}
