/*
 * Accepts a map package when the given name appears anywhere in its names list.
 */
package eu.eldenia.app.feature.map.packages

internal class AllPackagesWithNamePredicate(
    private val name: String
) : (MapPackagesManager.MapPackage) -> Boolean {

    override fun invoke(mapPackage: MapPackagesManager.MapPackage): Boolean {
        return mapPackage.names.contains(name)
    }
}
