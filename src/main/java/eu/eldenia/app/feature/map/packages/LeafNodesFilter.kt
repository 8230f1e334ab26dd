/*
 * Predicate object that accepts a map package only when it is MapPackage.Combined.
 */
package eu.eldenia.app.feature.map.packages

internal object LeafNodesFilter : (MapPackagesManager.MapPackage) -> Boolean {
    override fun invoke(it: MapPackagesManager.MapPackage): Boolean =
        it is MapPackagesManager.MapPackage.Combined
}
