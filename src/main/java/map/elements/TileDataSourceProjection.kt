/*
 * Gives out the wrapped tile data source's projection each time it is requested.
 */
package map.elements

import com.rallevia.datasources.TileDataSource
import com.rallevia.projections.Projection

class TileDataSourceProjection(
    private val dataSource: TileDataSource
) : ProjectionProvider {

    override fun getProjection(): Projection = dataSource.projection

}
