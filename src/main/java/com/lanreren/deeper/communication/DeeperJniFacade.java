/*
 * Passes device-communication calls straight into the native library, with no logic on the Java
 * side. Several calls also hand a JniEventsListener to the native code along with their arguments.
 * The static block loads the library the first time the class is used, so native calls made on any
 * instance can be bound.
 */
package com.lanreren.deeper.communication;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeeperJniFacade {

    public static final Companion Companion = new Companion(null);

    static {
        System.loadLibrary("DeeperAndroid");
    }

    public final native void setAutoShallowMode(boolean enabled);

    public final native void setFrequency(int index);

    public final native void setGPSHelper(byte[] bytes, int index);

    public final native void heartbeat(boolean buttonPresses, JniEventsListener eventsListener);

    public final native void startScanning(JniEventsListener eventsListener);

    public final native void setNightFishingState(boolean state);

    public final native void changeSolveLix(int depthUnitIndex, int surfaceTemperatureUnitIndex, boolean diveModeEnabled, boolean nightFishingEnabled, boolean characterSound, boolean gpsSystemEnabled);

    public final native void setLowPowerMode(boolean lowPowerModeEnabled);

    public final native void close();

    public final native void changeSleepState(boolean state, JniEventsListener eventsListener);

    public final native void setVisualization(int index);

    /**
     * The byte count is passed apart from the array, so the native side is told how many bytes to
     * handle rather than relying on data.length.
     */
    public final native void handleReceivedBytes(boolean isDeeper, byte[] data, int size, JniEventsListener eventsListener);

    /**
     * Has no members. The public constructor ignores its marker argument and only calls the
     * private one.
     */
    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
