/*
 * Immutable latitude/longitude pair in degrees with value equality. It converts to Web Mercator
 * metres through the shared Wgs84Projection instance and can shift a point by a distance in metres
 * using a flat approximation.
 */
package app.geo4;

public final class GeoPoint {
   // region fields

   public final double lat;
   public final double lng;
// endregion

   public GeoPoint(double lat, double lng) {
      this.lat = lat;
      this.lng = lng;
   }

   public final double getLat() {
      return this.lat;
   }

   public final double getLng() {
      return this.lng;
   }

   public final WebMercatorPoint toWebMercator() {
      Wgs84Projection proj = Wgs84Projection.instance;
      double x = proj.degreesToMeters(lng);
      double y = proj.latitudeToMercatorY(lat);
      return new WebMercatorPoint(x, y);
   }

   public final GeoPoint offset(double distance, double bearing) {
      double rad = Math.toRadians(bearing);
      // Bearing 0 moves east and 90 moves north. From lat 0, distance 1000 at bearing 0 gives
      // offsetLng ≈ 1000 × 57.2958 / 6378137 ≈ 0.00898° and offsetLat 0. At lat 60 the cosine 0.5
      // doubles the longitude shift, which grows without bound near the poles.
      double cos = Math.cos(lat * 0.017453292519943295d);
      // metres to degrees along the WGS84 equatorial and polar radii
      double offsetLng = ((distance * 57.29577951308232d) / 6378137.0d) / cos * Math.cos(rad);
      double offsetLat = ((distance * 57.29577951308232d) / 6356752.3142d) * Math.sin(rad);
      return new GeoPoint(lat + offsetLat, lng + offsetLng);
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) return true;

      if (!(obj instanceof GeoPoint)) return false;

      GeoPoint that = (GeoPoint) obj;
      // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which keeps equals
      // in step with Double.hashCode.
      if (Double.compare(this.lat, that.lat) != 0) return false;

      if (Double.compare(this.lng, that.lng) != 0) return false;

      return true;
   }

   @Override
   public int hashCode() {
      return Double.hashCode(lat) * 31 + Double.hashCode(lng);
   }

   @Override
   public String toString() {
      return "GeoPoint(lat=" + lat + ", lng=" + lng + ')';
   }
}
