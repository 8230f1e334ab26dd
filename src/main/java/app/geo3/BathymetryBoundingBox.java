/*
 * Immutable latitude and longitude box with value equality: two boxes are equal when all four
 * bounds compare equal, and hashCode mixes the same four values.
 */
package app.geo3;

public final class BathymetryBoundingBox {
    public final double maxLat;
    public final double maxLon;
    public final double minLat;
    public final double minLon;

    /**
     * Arguments run min then max for latitude, then for longitude; values are stored as given,
     * with no ordering or range check.
     */
    public BathymetryBoundingBox(double minLat, double maxLat, double minLon, double maxLon) {
        this.minLat = minLat;
        this.maxLat = maxLat;
        this.minLon = minLon;
        this.maxLon = maxLon;
    }

    public final double getMaxLat() {
        return this.maxLat;
    }

    public final double getMaxLon() {
        return this.maxLon;
    }

    public final double getMinLat() {
        return this.minLat;
    }

    public final double getMinLon() {
        return this.minLon;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BathymetryBoundingBox)) {
            return false;
        }
        BathymetryBoundingBox bathymetryBoundingBox = (BathymetryBoundingBox) obj;
        // Double.compare makes NaN equal to NaN but treats 0.0 and -0.0 as different, so a box
        // with minLat -0.0 is not equal to one with minLat 0.0.
        return Double.compare(this.minLat, bathymetryBoundingBox.minLat) == 0 && Double.compare(this.maxLat, bathymetryBoundingBox.maxLat) == 0 && Double.compare(this.minLon, bathymetryBoundingBox.minLon) == 0 && Double.compare(this.maxLon, bathymetryBoundingBox.maxLon) == 0;
    }

    @Override
    public int hashCode() {
        // Uses the same fields in the same order as equals, combined as ((a*31+b)*31+c)*31+d, with
        // int overflow simply wrapping.
        return (((((Double.hashCode(this.minLat) * 31) + Double.hashCode(this.maxLat)) * 31) + Double.hashCode(this.minLon)) * 31) + Double.hashCode(this.maxLon);
    }

    @Override
    public String toString() {
        return "BathymetryBoundingBox(minLat=" + this.minLat + ", maxLat=" + this.maxLat + ", minLon=" + this.minLon + ", maxLon=" + this.maxLon + ")";
    }
}
