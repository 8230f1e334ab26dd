/*
 * A predicate that matches a map package whose id equals the given packageId exactly, for lookups
 * over package collections.
 */
package eu.eldenia.app.feature.map.packages

import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage

private class FindByIdPredicate(val packageId: String) : (MapPackage) -> Boolean {
    override fun invoke(mapPackage: MapPackage): Boolean {
        return mapPackage.id == packageId
    }
}
