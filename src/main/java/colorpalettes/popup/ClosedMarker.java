/*
 * Marker implementation without data, exposed as the INSTANCE constant.
 */
package colorpalettes.popup;

public final class ClosedMarker implements Marker {
  public static final ClosedMarker INSTANCE = new ClosedMarker();
}
