/*
 * A stateless singleton predicate that is true when a package's status is of the Ready type; any
 * other status type gives false.
 */
package eu.eldenia.app.feature.map.packages

import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage
import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage.Status.Ready

private object IsReadyPackage : (MapPackage) -> Boolean {
    override fun invoke(mapPackage: MapPackage): Boolean {
        return mapPackage.status is Ready
    }
}
