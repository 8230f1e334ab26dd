/*
 * Immutable value record of an id, start and end times, latitude, longitude and depth. Its fields
 * are final and set only in the constructor, and equals, hashCode and toString each cover all six.
 * Two records with equal values therefore compare equal and hash alike.
 */
package app.priretia;

public final class PrireTiaModel {
    public final float depth;
    public final long endTime;
    public final long id;
    public final double latitude;
    public final double longitude;
    public final long startTime;

    /**
     * Stores values as given, with no range or ordering checks on times or coordinates.
     */
    public PrireTiaModel(long id, long startTime, long endTime, double latitude, double longitude, float depth) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.depth = depth;
    }

    public final float getDepth() {
        return depth;
    }

    public final long getEndTime() {
        return endTime;
    }

    public final long getId() {
        return id;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final long getStartTime() {
        return startTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrireTiaModel)) {
            return false;
        }
        PrireTiaModel priretia = (PrireTiaModel) obj;
        // Double.compare and Float.compare make NaN equal to NaN and 0.0 differ from -0.0,
        // matching Double.hashCode and Float.hashCode.
        if (this.id != priretia.id || this.startTime != priretia.startTime || this.endTime != priretia.endTime || Double.compare(this.latitude, priretia.latitude) != 0 || Double.compare(this.longitude, priretia.longitude) != 0 || Float.compare(this.depth, priretia.depth) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: id 1 with all other fields zero gives 1, then 31, 961, 29791, 923521 and
        // finally 28629151. Large values overflow int and wrap silently, which still keeps
        // hashCode consistent with equals.
        int i = (((((((((Long.hashCode(this.id) * 31) + Long.hashCode(this.startTime)) * 31) + Long.hashCode(this.endTime)) * 31) + Double.hashCode(this.latitude)) * 31) + Double.hashCode(this.longitude)) * 31) + Float.hashCode(this.depth);
        return i;
    }

    @Override
    public String toString() {
        return "PrireTiaModel(id=" + this.id + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", depth=" + this.depth + ')';
    }
}
