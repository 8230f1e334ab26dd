/*
 * Predicate that matches only Combined map packages and can be passed wherever a (MapPackage) ->
 * Boolean is expected.
 */
package eu.eldenia.app.feature.map.packages

internal object IsCombinedPackage : ((MapPackagesManager.MapPackage) -> Boolean) {
    override fun invoke(it: MapPackagesManager.MapPackage) = it is MapPackagesManager.MapPackage.Combined
}
