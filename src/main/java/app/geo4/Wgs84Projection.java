package app.geo4;

/** a helper for projecting WGS84 coordinates to Mercator X/Y coords */
public final class Wgs84Projection {

    public static final Wgs84Projection instance = new Wgs84Projection();
    public static double eccentricitySquared;
    public static double eccentricity;

    static {
        // polar to equatorial radius ratio of the WGS84 ellipsoid
        eccentricitySquared = 1.0 - Math.pow(0.996647189328169, 2.0);
        eccentricity = Math.sqrt(eccentricitySquared);
    }

    /**
     * convert a degree measurement (lat/lng) to meters
     * @param degrees the degrees
     * @return the meters
     */
    public final double degreesToMeters(double degrees) {
        // Example: 1 degree becomes 6378137 * π / 180 ≈ 111319.49 m along the equator.
        return 6378137.0 * Math.toRadians(degrees);
    }

    public final double latitudeToMercatorY(double degrees) {
        double MAX_LATITUDE = 89.5;    // prevent infinite values
        double clippedLatitude = Math.min(Math.max(degrees, -MAX_LATITUDE), MAX_LATITUDE);
        double phi = Math.toRadians(clippedLatitude);
        double HALF_PI = 3.14159265358979323846 * 0.5;
        double phi2 = HALF_PI - phi;
        double phi1 = Math.sin(phi) * eccentricity;
        double den = phi1 + 1.0;
        double denom = Math.pow((1.0 - phi1) / den, eccentricity * 0.5);
        double ts = Math.tan(phi2 * 0.5) / denom;
        // Example: latitude 0 gives phi1 = 0, denom = 1, ts = tan(π/4) = 1 and so y = 0. Northern
        // latitudes give ts below 1, so the negated log is positive.
        return (Math.log(ts) * -6378137.0);
    }
}
