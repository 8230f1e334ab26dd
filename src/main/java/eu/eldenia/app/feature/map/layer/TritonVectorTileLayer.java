/*
 * A vector tile layer configured at construction: building rendering is hidden, the tile
 * substitution policy is set to visible, and preloading is switched on.
 */
package eu.eldenia.app.feature.map.layer;

import kotlin.jvm.internal.Intrinsics;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.layers.TileSubstitutionPolicy;
import com.rallevia.layers.VectorTileLayer;
import com.rallevia.layers.VectorTileRenderOrder;
import com.rallevia.vectortiles.VectorTileDecoder;

public final class TritonVectorTileLayer extends VectorTileLayer {
  public TritonVectorTileLayer(TileDataSource dataSource, VectorTileDecoder decoder) {
    super(dataSource, decoder);
    // These null checks run after the superclass constructor because Java requires the super call
    // to come first.
    Intrinsics.checkNotNullParameter(dataSource, "dataSource");
    Intrinsics.checkNotNullParameter(decoder, "decoder");
    setBuildingRenderOrder(VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_HIDDEN);
    setTileSubstitutionPolicy(TileSubstitutionPolicy.TILE_SUBSTITUTION_POLICY_VISIBLE);
    setPreloading(true);
  }
}
