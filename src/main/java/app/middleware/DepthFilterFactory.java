/*
 * Creates a BathymetryEffects object from a coroutine scope, a DepthFilter and a MapRenderer. The
 * three providers are asked for values only when get() is called, and each call builds a new
 * instance.
 */
package app.middleware;

import app.map2.MapRenderer;
import eu.eldenia.features.bathymetry.DepthFilter;

@SuppressWarnings("all")
public final class DepthFilterFactory implements dagger.internal.Factory<BathymetryEffects> {
  public final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope;

  public final javax.inject.Provider<DepthFilter> depthFilter;

  public final javax.inject.Provider<MapRenderer> mapRenderer;

  public DepthFilterFactory(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<DepthFilter> depthFilter, javax.inject.Provider<MapRenderer> mapRenderer) {
    this.coroutineScope = coroutineScope;
    this.depthFilter = depthFilter;
    this.mapRenderer = mapRenderer;
  }

  /**
   * Queries coroutineScope, depthFilter and mapRenderer in that order, then delegates to
   * newInstance().
   */
  @Override
  public BathymetryEffects get() {
    return newInstance(coroutineScope.get(), depthFilter.get(), mapRenderer.get());
  }

  public static DepthFilterFactory create(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<DepthFilter> depthFilter, javax.inject.Provider<MapRenderer> mapRenderer) {
    return new DepthFilterFactory(coroutineScope, depthFilter, mapRenderer);
  }

  /**
   * Lets callers that already hold the three values build the effects without providers.
   */
  public static BathymetryEffects newInstance(kotlinx.coroutines.CoroutineScope coroutineScope,
      DepthFilter depthFilter, MapRenderer mapRenderer) {
    return new BathymetryEffects(coroutineScope, depthFilter, mapRenderer);
  }
}
