/*
 * Accepts a package when its name occurs in the given sequence, which is scanned again on each
 * call.
 */
package eu.eldenia.app.feature.map.packages

internal class ChildrenNextNamesPredicate(
    private val nextPackageNames: Sequence<String?>
) : (MapPackagesManager.MapPackage) -> Boolean {

    override fun invoke(mapPackage: MapPackagesManager.MapPackage): Boolean {
        return nextPackageNames.contains(mapPackage.name)
    }
}
