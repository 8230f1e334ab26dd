/*
 * A predicate that is true when a package's name appears in the given sequence; each call iterates
 * it again, so it must allow repeated iteration.
 */
package eu.eldenia.app.feature.map.packages

import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage

private class NameInNextPackageNames(val nextPackageNames: Sequence<String>) : (MapPackage) -> Boolean {
    override fun invoke(mapPackage: MapPackage): Boolean {
        return nextPackageNames.contains(mapPackage.name)
    }
}
