/*
 * Pairs a string-keyed map of string lists with a string-keyed map of package items.
 */
package eu.eldenia.app.feature.triton.api.dto

data class ListCartoPackagesResponse(
    val regions: PackageIdsMap,
    val packages: PackagesMap
) {
    class PackageIdsMap : HashMap<String, List<String>>()

    class PackagesMap : HashMap<String, PackageResponseItem>()
}
