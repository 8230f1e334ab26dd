/*
 * Accepts a package whose own name equals the first entry of its names; an empty names list
 * throws.
 */
package eu.eldenia.app.feature.map.packages

internal object ChildrenFirstNamePredicate : (MapPackagesManager.MapPackage) -> Boolean {

    override fun invoke(mapPackage: MapPackagesManager.MapPackage): Boolean {
        return mapPackage.names.first() == mapPackage.name
    }
}
