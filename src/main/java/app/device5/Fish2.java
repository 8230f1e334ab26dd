/*
 * Immutable value holding a size and a depth in meters; equality, hashing and the text form are
 * all derived from both fields.
 */
package app.device5;

public final class Fish2 {
    public final int size;
    public final float depthInMeters;

    public Fish2(int size, float depthInMeters) {
        this.size = size;
        this.depthInMeters = depthInMeters;
    }

    public final float getDepthInMeters() {
        return this.depthInMeters;
    }

    public final int getSize() {
        return this.size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Fish2)) {
            return false;
        }
        Fish2 other = (Fish2) o;
        if (this.size != other.size) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and treats 0.0f and -0.0f as different, unlike
        // ==.
        return Float.compare(this.depthInMeters, other.depthInMeters) == 0;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, because Float.hashCode distinguishes the same cases; size 2 with
        // depth 1.0f gives 2*31 + 1065353216 = 1065353278.
        return Integer.hashCode(this.size) * 31 + Float.hashCode(this.depthInMeters);
    }

    @Override
    public String toString() {
        return "Fish(size=" + this.size + ", depthInMeters=" + this.depthInMeters + ")";
    }
}
