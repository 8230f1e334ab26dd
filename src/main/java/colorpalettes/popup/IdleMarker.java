/*
 * Marker implementation with no data, available as INSTANCE.
 */
package colorpalettes.popup;

public final class IdleMarker implements Marker {
  public static final IdleMarker INSTANCE = new IdleMarker();
}
