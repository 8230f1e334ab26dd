/*
 * Supplies an elevation, as a float, for a given geographic location.
 */
package app.elevation;

import app.geo2.GeoLocation;

public interface ElevationSource {
    float elevationAt(GeoLocation location);
}
