/*
 * A predicate that is true when the given name is one of the package's names, by exact membership.
 */
package eu.eldenia.app.feature.map.packages

import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage

private class HasName(private val name: String) : (MapPackage) -> Boolean {
    override fun invoke(mapPackage: MapPackage): Boolean {
        return mapPackage.names.contains(name)
    }
}
