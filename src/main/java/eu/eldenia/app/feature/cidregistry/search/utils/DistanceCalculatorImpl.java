/*
 * Implements DistanceCalculator by wrapping the target coordinates in a Location and passing both
 * points to the injected DistanceFormatter, which produces the returned text.
 */
package eu.eldenia.app.feature.cidregistry.search.utils;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;

import eu.eldenia.app.utils.formatter.DistanceFormatter;

public final class DistanceCalculatorImpl implements DistanceCalculator {
    private final DistanceFormatter distanceFormatter;

    public DistanceCalculatorImpl(DistanceFormatter distanceFormatter) {
        Intrinsics.checkNotNullParameter(distanceFormatter, "distanceFormatter");
        this.distanceFormatter = distanceFormatter;
    }

    @Override
    public String calculateDistance(double latitude, double longitude, Location location) {
        // With no current location there is no point to measure from, so the result is null rather
        // than formatted text.
        if (location == null) {
            return null;
        }
        Location loc = getLocation(latitude, longitude);
        // The current location goes first and the target second.
        return distanceFormatter.format(location, loc);
    }

    /**
     * Builds a fresh Location that carries only the given coordinates; nothing else is set on it.
     */
    private Location getLocation(double latitude, double longitude) {
        Location loc = new Location("");
        loc.setLatitude(latitude);
        loc.setLongitude(longitude);
        return loc;
    }
}
