/*
 * Exposes the package manager's server packages as regions. count reads the list size directly.
 * regions takes each package's tile-mask bounding polygon, converts its corners from the
 * projection back to WGS84, and wraps them in a Region with fixed values for the remaining fields.
 */
package eu.eldenia.app.feature.triton.packages

import com.rallevia.packagemanager.PackageManager
import app.convert.toList
import map.elements.ProjectionProvider

class CartoRegionsProvider(
    private val packageManager: PackageManager,
    private val projectionProvider: ProjectionProvider
) : ExternalRegionsProvider() {
    override val count: Long
        get() = packageManager.serverPackages.size()

    /**
     * Recomputed on each access; Bounds.create sorts the corners, so the converted min and max
     * need not be ordered.
     */
    override val regions: List<Region>
        get() = packageManager.serverPackages.toList().map {
            val bounds = it.tileMask.getBoundingPolygon(projectionProvider.projection).bounds
            val min = projectionProvider.projection.toWgs84(bounds.min).toPos()
            val max = projectionProvider.projection.toWgs84(bounds.max).toPos()
            Region(
                it.packageId,
                it.name,
                null,
                Bounds.create(min, max),
                0L,
                RegionStatus.None,
                emptySet()
            )
        }
}
