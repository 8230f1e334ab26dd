/*
 * Declares a repository of depth tiles that adds loading, refreshing, enabling, saving and point
 * queries to the GeoCache tile operations. Most methods take a Kotlin Continuation and return
 * Object, the calling shape of Kotlin suspend functions. addListener registers a SketchMode
 * listener.
 */
package app.bathymetry;

import java.util.Collection;
import java.util.List;

import app.geo4.DataException;

import eu.eldenia.features.bathymetry.SketchMode;

import kotlin.coroutines.Continuation;

public interface BathymetryRepository
        extends GeoCache {

    boolean isLoaded();

    void addListener(SketchMode listener);

    Object refresh(boolean force,
                   Continuation continuation);

    Object setEnabled(boolean enabled,
                      Continuation continuation);

    Object loadAll(Continuation continuation);

    Object saveAll(Collection items,
                   Continuation continuation);

    Object getDepthAt(double latitude,
                      double longitude,
                      float radius,
                      Continuation continuation);

    /**
     * This is the only method here that declares the checked DataException, so callers must catch
     * or propagate it.
     */
    Object findNearest(double latitude,
                       double longitude,
                       Continuation continuation)
      throws DataException;

    Object saveTiles(List tiles,
                     Continuation continuation);
}
