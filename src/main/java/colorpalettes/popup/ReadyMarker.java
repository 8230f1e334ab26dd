/*
 * Marker implementation without fields, reachable through INSTANCE.
 */
package colorpalettes.popup;

public final class ReadyMarker implements Marker {
  public static final ReadyMarker INSTANCE = new ReadyMarker();
}
