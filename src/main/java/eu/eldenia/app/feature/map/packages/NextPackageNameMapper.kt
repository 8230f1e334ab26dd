package eu.eldenia.app.feature.map.packages

internal class NextPackageNameMapper(
    private val name: String
) : (MapPackagesManager.MapPackage) -> String? {

    override fun invoke(mapPackage: MapPackagesManager.MapPackage): String? {
        // Names from the given one onwards, last of them first
        val names = mapPackage.names.dropWhile { it != name }.toMutableList()
        names.reverse()
        // E.g. names [a, b, c] with name b gives c; absent name gives null.
        return names.firstOrNull()
    }
}
