package camera.api;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import q6.i_2;
import q6.j_2;
import q6.k_2;
import q6.l_2;
import q6.m_2;
import q6.n_2;

/**
 * This class wraps camera information and exposes the supported values.
 *
 */
public abstract class CameraOptions {
     /**
      * These sets start empty. The getters return read-only views, not copies, so later additions
      * show through an earlier returned view. The capacities are only sizing hints.
      */
     public Set<n_2> supportedWhiteBalances = new HashSet<>(5);
     public Set<q6.f_2> supportedFacings = new HashSet<>(2);
     public Set<q6.g_2> supportedFlashModes = new HashSet<>(4);
     public Set<i_2> supportedHdrModes = new HashSet<>(2);
     /**
      * These raw-typed sets accept any element type. Grids, modes and audio modes have no getter
      * and are never read by getSupportedValues.
      */
     public Set supportedGestures = new HashSet<>(15);
     public Set supportedMeteringModes = new HashSet<>(5);
     public Set supportedGrids = new HashSet<>(4);
     public Set supportedModes = new HashSet<>(3);
    public Set<k_2> supportedVideoCodecs = new HashSet<>(2);
     public Set supportedAudioModes = new HashSet<>(2);

     /**
      * Zoom and exposure bounds stay 0 until assigned, so check zoomSupported and
      * exposureSupported before using them.
      */
     public float maxZoom;
     public float minZoom;
     public float maxExposure;
     public float minExposure;

     public boolean exposureSupported;
     public boolean focusSupported;
     public boolean zoomSupported;

    public CameraOptions() {
    }

    /**
     * Returns the maximum supported exposure correction value.
     * @return max exposure correction value
     */
    public final float getMaxExposure() { return maxExposure; }


    /**
     * Returns the minimum supported exposure correction value.
     * @return the min exposure correction value
     */
    public final float getMinExposure() { return minExposure; }

    /**
     * Returns the maximum supported zoom value.
     * @return max zoom value
     */
    public final float getMaxZoom() { return maxZoom; }

    /**
     * Returns the minimum supported zoom value.
     * @return the min zoom value
     */
    public final float getMinZoom() { return minZoom; }

    /**
     * Returns a collection of all supported values for a given class of
     * {@link q6.c} instances.
     *
     * @param clazz the class to query for
     * @return a collection
     */
    @SuppressWarnings("unchecked")
    public final Collection getSupportedValues(Class clazz) {
        // Facings, flash, HDR, white balance and video codecs come from the sets above. The other
        // listed classes return every constant from values(), whatever the device supports.
        if (clazz.equals(q6.a_2.class)) {
            return Arrays.asList(q6.a_2.values());
        } else if (clazz.equals(q6.f_2.class)) {
            return getSupportedFacings();
        } else if (clazz.equals(q6.g_2.class)) {
            return getSupportedFlashModes();
        } else if (clazz.equals(q6.h_2.class)) {
            return Arrays.asList(q6.h_2.values());
        } else if (clazz.equals(i_2.class)) {
            return getSupportedHdrModes();
        } else if (clazz.equals(j_2.class)) {
            return Arrays.asList(j_2.values());
        } else if (clazz.equals(m_2.class)) {
            return Arrays.asList(m_2.values());
        } else if (clazz.equals(q6.b_2.class)) {
            return Arrays.asList(q6.b_2.values());
        } else if (clazz.equals(n_2.class)) {
            return getSupportedWhiteBalances();
        } else if (clazz.equals(q6.e.class)) {
            return Arrays.asList(q6.e.values());
        } else if (clazz.equals(l_2.class)) {
            return Arrays.asList(l_2.values());
        } else if (clazz.equals(k_2.class)) {
            return getSupportedVideoCodecs();
        }
        // An unlisted class gets an empty list, so isSupported reports false for options of that
        // class.
        return Collections.emptyList();
    }

    /**
     * Returns a collection of supported {@link q6.f_2} values.
     *
     * @return a collection
     */
    public final Collection getSupportedFacings() {
        // Modifying the returned collection throws UnsupportedOperationException, but the view
        // still follows changes to supportedFacings.
        return Collections.unmodifiableSet(supportedFacings);
    }


    /**
     * Returns a collection of supported {@link q6.g_2} values.
     *
     * @return a collection
     */
    public final Collection getSupportedFlashModes() {
        return Collections.unmodifiableSet(supportedFlashModes);
    }


    /**
     * Returns a collection of supported {@link i_2} values.
     *
     * @return a collection
     */
    public final Collection getSupportedHdrModes() {
        return Collections.unmodifiableSet(supportedHdrModes);
    }


    /**
     * Returns a collection of supported {@link k_2} values.
     *
     * @return a collection
     */
    public final Collection getSupportedVideoCodecs() {
        return Collections.unmodifiableSet(supportedVideoCodecs);
    }


    /**
     * Returns a collection of supported gestures.
     *
     * @return a collection
     */
    public final Collection getSupportedGestures() {
        return Collections.unmodifiableSet(supportedGestures);
    }


    /**
     * Returns a collection of supported metering modes.
     *
     * @return a collection
     */
    public final Collection getSupportedMeteringModes() {
        return Collections.unmodifiableSet(supportedMeteringModes);
    }


    /**
     * Returns a collection of supported {@link n_2} values.
     *
     * @return a collection
     */
    public final Collection getSupportedWhiteBalances() {
        return Collections.unmodifiableSet(supportedWhiteBalances);
    }


    /**
     * Returns whether manual exposure correction is supported.
     *
     * @return true if manual exposure correction is supported
     */
    public final boolean isExposureSupported() { return exposureSupported; }


    /**
     * Returns whether zoom is supported.
     *
     * @return true if zoom is supported
     */
    public final boolean isZoomSupported() { return zoomSupported; }


    /**
     * Returns whether manual focus is supported.
     *
     * @return true if manual focus is supported
     */
    public final boolean isFocusSupported() { return focusSupported; }


    /**
     * Returns true if the given option is supported.
     * @param option an option
     * @return true if supported
     */
    public final boolean isSupported(q6.c option) {
        // The match uses the exact runtime class, so an option whose class is a subclass of a
        // listed class falls through to the empty list and is reported unsupported.
        return getSupportedValues(option.getClass()).contains(option);
    }
}
