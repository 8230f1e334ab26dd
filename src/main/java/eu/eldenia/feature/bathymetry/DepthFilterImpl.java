/*
 * Feeds depth and GPS readings into a native filter and republishes what it emits as a coroutine
 * Flow of DepthSample. The constructor creates the native filter with a callback that wraps each
 * emitted reading in a DepthSample and offers it to a conflated broadcast channel, which getData
 * exposes. Each input and threshold method passes the stored pointer to native code and throws
 * IllegalArgumentException once finalize has zeroed it.
 */
package eu.eldenia.feature.bathymetry;

import eu.eldenia.feature.bathymetry.model.DepthSample;

import kotlinx.coroutines.channels.ConflatedBroadcastChannel;

public final class DepthFilterImpl implements DepthFilter {
    public static final Companion Companion = new Companion(null);

    static {
        System.loadLibrary("depth_filter");
    }

    /**
     * The channel is conflated and keeps only the latest sample. A collector that falls behind
     * sees the newest value and misses those in between, and a new collector starts from the
     * latest one.
     */
    private final ConflatedBroadcastChannel<DepthSample> channel;
    /**
     * Built once from the channel; each collection opens its own subscription.
     */
    private final kotlinx.coroutines.flow.Flow<DepthSample> data;

    /**
     * Zero after finalize; isInitialized treats any non-zero value as live.
     */
    private long nativePtr;

    private boolean isInitialized() {
        return nativePtr != 0L;
    }

    @Override
    public kotlinx.coroutines.flow.Flow<DepthSample> getData() {
        return this.data;
    }

    @Override
    public void addDepth(long timestamp, final float dbt, final int signalStrength, final float frequency, final boolean isLegacy) {
        if (!this.isInitialized())
            throw new IllegalArgumentException("DepthFilter is not initialized".toString());
        this.nativeAddDepth(this.nativePtr, timestamp, dbt, signalStrength, frequency, isLegacy);
    }

    @Override
    public void addGpsData(long timestamp, final double lat, final double lon, final float speed) {
        if (!this.isInitialized())
            throw new IllegalArgumentException("DepthFilter is not initialized".toString());
        this.nativeAddGpsData(this.nativePtr, timestamp, lat, lon, speed);
    }

    @Override
    public void setDepthThreshold(float threshold) throws Throwable {
        if (!this.isInitialized())
            throw new IllegalArgumentException("DepthFilter is not initialized".toString());
        nativeSetDepthThreshold(this.nativePtr, threshold);
    }

    @Override
    public void setBoatDistanceThreshold(float threshold) throws Throwable {
        if (!this.isInitialized())
            throw new IllegalArgumentException("DepthFilter is not initialized".toString());
        nativeSetBoatDistanceThreshold(this.nativePtr, threshold);
    }

    @Override
    public void setBoatTimeIntervalThreshold(float threshold) throws Throwable {
        if (!this.isInitialized())
            throw new IllegalArgumentException("DepthFilter is not initialized".toString());
        nativeSetBoatTimeIntervalThreshold(this.nativePtr, threshold);
    }

    @Override
    protected final void finalize() {
        this.nativeCleanup(this.nativePtr);
        this.nativePtr = 0L;
    }

    private final native long nativeInit(OnGotDepthDataCallback onGotDepth);

    private final native void nativeCleanup(long handle);

    private final native void nativeAddDepth(long handle, long timestamp, float depth, int signalStrength, float frequency, boolean isLegacy);

    private final native void nativeAddGpsData(long handle, long timestamp, double latitude, double longitude, float speed);

    private final native void nativeSetDepthThreshold(long handle, float threshold);

    private final native void nativeSetBoatDistanceThreshold(long handle, float threshold);

    private final native void nativeSetBoatTimeIntervalThreshold(long handle, float threshold);

    public DepthFilterImpl() {
        // channel and data are assigned before nativeInit because the callback reads channel when
        // invoked. If native code called it during init, an unassigned field would still be null.
        this.channel = new ConflatedBroadcastChannel<>();
        this.data = kotlinx.coroutines.flow.FlowKt.asFlow((kotlinx.coroutines.channels.BroadcastChannel) this.channel);
        this.nativePtr = nativeInit(new OnGotDepthDataCallback() {
            @Override
            public void invoke(long timestamp, double latitude, double longitude,
                                float depth, int signalStrength, float frequency, boolean isValid, float boatDistance) {
                final DepthSample sample = new DepthSample(timestamp, latitude, longitude, depth, signalStrength, frequency, isValid, boatDistance);
                // offer does not suspend on a conflated channel: a new sample replaces any sample
                // that has not yet been received.
                channel.offer(sample);
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
