package app.bathymetry;

import java.util.Collection;
import java.util.List;

import app.geo4.DataException;

import eu.eldenia.features.bathymetry.SketchMode;

import vp.d_2;

/**
 * Implementations must also provide every GeoCache tile method.
 */
public interface BathymetryRepository
        extends GeoCache {

    boolean isLoaded();

    void addListener(SketchMode listener);

    Object refresh(boolean force,
                   d_2 continuation);

    Object setEnabled(boolean enabled,
                      d_2 continuation);

    Object loadAll(d_2 continuation);

    Object saveAll(Collection items,
                   d_2 continuation);

    /**
     * Latitude comes before longitude. Both are double, so swapped arguments still compile.
     */
    Object getDepthAt(double latitude,
                      double longitude,
                      float radius,
                      d_2 continuation);

    /**
     * Only this method declares the checked DataException; callers must handle it.
     */
    Object findNearest(double latitude,
                       double longitude,
                       d_2 continuation)
      throws DataException;

    Object saveTiles(List tiles,
                     d_2 continuation);
}
