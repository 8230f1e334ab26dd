/*
 * Wraps one native style object. The constructor gets a handle from nativeCreate, getNativeHandle
 * hands it to callers, and finalization gives it back to nativeDestroy.
 */
package com.lanreren.deeper.bathymetry.styleelements;

import com.lanreren.deeper.bathymetry.BathymetryPolygonsStyle;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DefaultGlobalBathymetryPolygonsStyle implements BathymetryPolygonsStyle {

    public static final Companion Companion = new Companion(null);
    /**
     * Holds 0 once release has run, so getNativeHandle returns 0 after finalization.
     */
    private long nativeHandle;

    static {
        // Runs when the class loads, so the native methods are bound before any constructor calls
        // nativeCreate.
        System.loadLibrary("DeeperAndroid");
    }

    public DefaultGlobalBathymetryPolygonsStyle() {
        nativeHandle = nativeCreate();
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    protected final void finalize() {
        release();
    }

    // Clears the handle before handing the old one to the native side for destruction
    private final void release() {
        long temp = nativeHandle;
        nativeHandle = 0L;
        nativeDestroy(temp);
    }

    private final native void nativeDestroy(long ref);

    private final native long nativeCreate();

    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
