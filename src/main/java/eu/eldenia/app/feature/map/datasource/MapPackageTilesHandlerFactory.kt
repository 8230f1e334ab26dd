/*
 * Subclasses turn a package's info into the handler that serves its tiles.
 */
package eu.eldenia.app.feature.map.datasource

import eu.eldenia.app.feature.triton.packages.PackageInfo

abstract class MapPackageTilesHandlerFactory {
    internal abstract fun create(packageInfo: PackageInfo): MapTilesHandler
}
