/*
 * Accepts only packages of the Base subtype, whatever their names or status.
 */
package eu.eldenia.app.feature.map.packages

internal object ChildrenBasePredicate : (MapPackagesManager.MapPackage) -> Boolean {

    override fun invoke(mapPackage: MapPackagesManager.MapPackage): Boolean {
        return mapPackage is MapPackagesManager.MapPackage.Base
    }
}
