/*
 * Accepts a package only when its status is the Ready subtype, whatever its name.
 */
package eu.eldenia.app.feature.map.packages

internal object ReadyStatusPredicate : (MapPackagesManager.MapPackage) -> Boolean {

    override fun invoke(mapPackage: MapPackagesManager.MapPackage): Boolean {
        return mapPackage.status is MapPackagesManager.MapPackage.Status.Ready
    }
}
