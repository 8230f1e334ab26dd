/*
 * LayerScope element carrying one zoom value and compared by value, so two Shading objects with
 * the same zoom are equal and hash alike.
 */
package app.map.element;

import app.map3.LayerScope;

public final class Shading implements LayerScope {

    public final float zoom;

    public Shading(float zoom) {
        this.zoom = zoom;
    }

    public final float getZoom() {
        return zoom;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof Shading)) {
            return false;
        }

        Shading shading = (Shading) object;

        // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, which matches
        // Float.hashCode.
        return Float.compare(zoom, shading.zoom) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(zoom);
    }

    @Override
    public String toString() {
        return "Shading(zoom=" + zoom + ')';
    }
}
