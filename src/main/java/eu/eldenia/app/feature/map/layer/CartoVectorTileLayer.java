/*
 * Builds a tile base-map layer over the given tile source that always uses the Voyager base style,
 * with visible tile substitution and preloading switched on at construction.
 */
package eu.eldenia.app.feature.map.layer;

import kotlin.jvm.internal.Intrinsics;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.layers.CartoBaseMapStyle;
import com.rallevia.layers.TileSubstitutionPolicy;

public final class CartoVectorTileLayer extends com.rallevia.layers.CartoVectorTileLayer {
    public CartoVectorTileLayer(TileDataSource tileDataSource) {
        super(tileDataSource, CartoBaseMapStyle.CARTO_BASEMAP_STYLE_VOYAGER);
        // Java requires super(...) to come first, so this null check runs only after the base
        // constructor has already received the source.
        Intrinsics.checkNotNullParameter(tileDataSource, "dataSource");
        setTileSubstitutionPolicy(TileSubstitutionPolicy.TILE_SUBSTITUTION_POLICY_VISIBLE);
        setPreloading(true);
    }
}
