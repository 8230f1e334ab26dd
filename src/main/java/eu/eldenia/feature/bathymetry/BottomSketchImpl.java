/*
 * Wraps a native bottom model that takes depth measurements at coordinates, answers depth queries
 * and traces polygons. Each instance owns one native handle. The constructor creates it from the
 * default sketch's resolution, setSketch replaces it when the sketch changes, and finalize
 * releases it. Every public operation first checks that the handle is non-zero, so calls after
 * finalize throw IllegalArgumentException instead of reaching native code.
 */
package eu.eldenia.feature.bathymetry;

import kotlin.jvm.internal.Ref;

import eu.eldenia.feature.bathymetry.model.Polygon;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class BottomSketchImpl implements BottomSketch {
    public static final Companion Companion = new Companion(null);

    static {
        // Loads the native library when the class loads; without it, calls to the native methods
        // below throw UnsatisfiedLinkError.
        System.loadLibrary("bottom_sketch");
    }

    /**
     * Zero means there is no native state, and both hasHandle and finalize rely on that value.
     */
    private long nativeHandle;
    private Sketch sketch;

    public BottomSketchImpl() {
        this.sketch = (Sketch) Sketch.Defaults.DEFAULT;
        final GridResolution resolution = this.sketch.getResolution();
        recreateNative(resolution);
    }

    @Override
    public void setSketch(final Sketch value) {
        // A sketch equal to the current one (null-safe equals) keeps the handle. Any other value,
        // even one with the same resolution, rebuilds the native state.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sketch, value)) {
            recreateNative(value.getResolution());
        }

        this.sketch = value;
    }

    /**
     * Releases the old handle before storing the new one, so the previous native object is not
     * left without an owner. When called from the constructor, the handle is still 0 as
     * nativeCleanup runs.
     */
    private void recreateNative(final GridResolution resolution) {
        // NOTE: Cleanup before native reset
        nativeCleanup(this.nativeHandle);
        this.nativeHandle = nativeInit(resolution.getValue());
    }

    @Override
    public final Collection<Polygon> buildPolygons(final Segment segment) {
        {
            if (!this.hasHandle())
                throw new IllegalArgumentException("BottomSketch is not initialized".toString());
            long handle = nativeHandle;
            // The event ref, the polygon ref and the list are new on each call and shared only
            // with this call's PolygonCallback, so no polygon state carries over between builds.
            // The returned list holds whatever the callback added before nativeBuildPolygons
            // returned.
            Ref.ObjectRef event = new Ref.ObjectRef<>();
            List polygons = (List) (new ArrayList());
            Ref.ObjectRef polygonRef = new Ref.ObjectRef<>();
            polygonRef.element = (Polygon) null;
            OnGotPolygonDataCallback callback =
                (OnGotPolygonDataCallback) (new PolygonCallback(event, polygonRef, polygons, segment));
            nativeBuildPolygons(handle, segment.getStep().getValue(), callback);
            return (Collection) polygons;
        }
    }

    @Override
    public final float evaluateDepth(final double latitude, final double longitude) {
        {
            if (!this.hasHandle())
                throw new IllegalArgumentException("BottomSketch is not initialized".toString());
            return nativeEvaluateDepth(this.nativeHandle, latitude, longitude);
        }
    }

    @Override
    public final void addMeasurement(final double latitude, final double longitude, final float depth) {
        {
            if (!this.hasHandle())
                throw new IllegalArgumentException("BottomSketch is not initialized".toString());
            nativeAddMeasurement(this.nativeHandle, latitude, longitude, depth);
        }
    }

    private boolean hasHandle() {
        return nativeHandle != 0L;
    }

    @Override
    protected final void finalize() {
        nativeCleanup(nativeHandle);
        nativeHandle = 0L;
    }

    private final native long nativeInit(int resolution);

    private final native void nativeCleanup(long handle);

    private final native float nativeEvaluateDepth(long handle, double latitude, double longitude);

    private final native void nativeAddMeasurement(long handle, double latitude, double longitude, float depth);

    private final native void nativeBuildPolygons(
        long handle, double step, OnGotPolygonDataCallback callback);

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
