package app.middleware;

import app.map2.MapRenderer;
import eu.eldenia.features.bathymetry.DepthFilter;

/**
 * Produces BathymetryEffects rather than a depth filter; depthFilter is just one of its three
 * inputs.
 */
@SuppressWarnings("all")
public final class DepthFilterFactory implements w7.d_2<BathymetryEffects> {
  public final qp.a_2<bt.k0_2> coroutineScope;

  public final qp.a_2<DepthFilter> depthFilter;

  public final qp.a_2<MapRenderer> mapRenderer;

  public DepthFilterFactory(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<DepthFilter> depthFilter, qp.a_2<MapRenderer> mapRenderer) {
    this.coroutineScope = coroutineScope;
    this.depthFilter = depthFilter;
    this.mapRenderer = mapRenderer;
  }

  @Override
  public BathymetryEffects get() {
    return newInstance(coroutineScope.get(), depthFilter.get(), mapRenderer.get());
  }

  public static DepthFilterFactory create(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<DepthFilter> depthFilter, qp.a_2<MapRenderer> mapRenderer) {
    return new DepthFilterFactory(coroutineScope, depthFilter, mapRenderer);
  }

  /**
   * The order coroutineScope, depthFilter, mapRenderer is forwarded as is to BathymetryEffects.
   */
  public static BathymetryEffects newInstance(bt.k0_2 coroutineScope,
      DepthFilter depthFilter, MapRenderer mapRenderer) {
    return new BathymetryEffects(coroutineScope, depthFilter, mapRenderer);
  }
}
