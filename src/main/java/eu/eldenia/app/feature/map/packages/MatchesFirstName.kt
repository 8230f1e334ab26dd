/*
 * A predicate that is true when a package's name equals the first of its names; empty names make
 * first() throw.
 */
package eu.eldenia.app.feature.map.packages

import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage

private object MatchesFirstName : (MapPackage) -> Boolean {
    override fun invoke(mapPackage: MapPackage): Boolean = mapPackage.names.first() == mapPackage.name
}
