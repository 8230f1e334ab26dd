/*
 * Contract that renders a Location's latitude and longitude as separate strings.
 */
package app.location2;

import android.location.Location;

public interface LocationFormatter {
    String formatLatitude(Location location);

    String formatLongitude(Location location);
}
