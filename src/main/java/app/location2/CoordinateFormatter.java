/*
 * Contract for turning a latitude, a longitude and a Location into display text.
 */
package app.location2;

import android.location.Location;

public interface CoordinateFormatter {
    String formatCoordinates(double latitude, double longitude, Location location);
}
