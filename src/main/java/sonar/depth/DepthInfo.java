/*
 * Immutable value record for one sounding sample: time, position, depth, frequency, weed height,
 * fish flag and accuracy. equals, hashCode and toString are all value-based and cover all eight
 * fields.
 */
package sonar.depth;

public final class DepthInfo {
    public final float accuracy;
    public final float depth;
    public final boolean fish;
    public final int frequency;
    public final double latitude;
    public final double longitude;
    public final long timestamp;
    public final float weedHeight;

    /**
     * Parameter order differs from field declaration order: latitude comes before longitude, and
     * frequency sits between depth and weedHeight. Positional calls must follow this signature.
     */
    public DepthInfo(long timestamp, double latitude, double longitude, float depth, int frequency, float weedHeight, boolean fish, float accuracy) {
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
        this.depth = depth;
        this.frequency = frequency;
        this.weedHeight = weedHeight;
        this.fish = fish;
        this.accuracy = accuracy;
    }

    public final float getAccuracy() {
        return this.accuracy;
    }

    public final float getDepth() {
        return this.depth;
    }

    public final boolean isFish() {
        return this.fish;
    }

    public final int getFrequency() {
        return this.frequency;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final float getWeedHeight() {
        return this.weedHeight;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DepthInfo)) {
            return false;
        }
        DepthInfo depthInfo = (DepthInfo) other;
        // Float and double fields are compared with compare rather than ==, so NaN equals NaN
        // while 0.0 and -0.0 are unequal; this matches the bit-based hashCode below.
        if (this.timestamp != depthInfo.timestamp || Double.compare(this.latitude, depthInfo.latitude) != 0 || Double.compare(this.longitude, depthInfo.longitude) != 0 || Float.compare(this.depth, depthInfo.depth) != 0 || this.frequency != depthInfo.frequency || Float.compare(this.weedHeight, depthInfo.weedHeight) != 0 || this.fish != depthInfo.fish || Float.compare(this.accuracy, depthInfo.accuracy) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A standard 31-based chain starting from timestamp, then latitude, longitude, depth,
        // frequency, weedHeight, fish and accuracy. Example: with every field zero or false, only
        // Boolean.hashCode(false), which is 1237, is nonzero, giving 1237*31 = 38347.
        return Float.hashCode(this.accuracy) + ((Boolean.hashCode(this.fish) + ((Float.hashCode(this.weedHeight) + ((Integer.hashCode(this.frequency) + ((Float.hashCode(this.depth) + ((Double.hashCode(this.longitude) + ((Double.hashCode(this.latitude) + (Long.hashCode(this.timestamp) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "DepthInfo(timestamp=" + this.timestamp + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", depth=" + this.depth + ", frequency=" + this.frequency + ", weedHeight=" + this.weedHeight + ", fish=" + this.fish + ", accuracy=" + this.accuracy + ")";
    }
}
