/*
 * A stateless singleton predicate that is true only for packages of the Base subtype of
 * MapPackage, decided by type alone.
 */
package eu.eldenia.app.feature.map.packages

import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage
import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage.Base

private object IsBasePackage : (MapPackage) -> Boolean {
    override fun invoke(mapPackage: MapPackage): Boolean {
        return mapPackage is Base
    }
}
