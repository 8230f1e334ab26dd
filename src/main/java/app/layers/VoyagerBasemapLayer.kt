/*
 * Wraps a tile data source in a basemap layer with the Voyager style and turns on preloading and
 * visible-tile substitution. It is not a MapLayer, so it takes no layer events.
 */
package app.layers

import com.rallevia.datasources.TileDataSource
import com.rallevia.layers.CartoBaseMapStyle
import com.rallevia.layers.CartoVectorTileLayer
import com.rallevia.layers.TileSubstitutionPolicy

class VoyagerBasemapLayer(
        dataSource: TileDataSource
) : CartoVectorTileLayer(
        dataSource,
        CartoBaseMapStyle.CARTO_BASEMAP_STYLE_VOYAGER
) {
    init {
        tileSubstitutionPolicy = TileSubstitutionPolicy.TILE_SUBSTITUTION_POLICY_VISIBLE
        isPreloading = true
    }
}
