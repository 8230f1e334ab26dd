package eu.eldenia.app.feature.map.packages

import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage

private class NextPackageName(val name: String) : (MapPackage) -> String {
    // Names from [name] onwards, reversed; the first of them is returned.
    override fun invoke(mapPackage: MapPackage): String {
        // With names [a, b, c] and name b this keeps [b, c], reversed to [c, b], giving c. So it
        // is always the last name when name is present. If name is absent, nothing is left and
        // first() throws.
        return mapPackage.names
            .dropWhile { it != name }
            .toMutableList()
            .apply { reverse() }
            .first()
    }
}
