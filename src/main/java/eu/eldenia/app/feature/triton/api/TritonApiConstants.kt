package eu.eldenia.app.feature.triton.api

object TritonApiConstants {

    // List available map packages given region of interest.
    const val LIST_PACKAGES_URL: String = "packs/{layer}"

    // List available cartography packages.
    const val LIST_CARTO_PACKAGES_URL: String = "packs/{layer}/carto"

    // Search for things.
    const val GET_LAKES_SEARCH_URL: String = "search/things"

    // Get information about map package with specified id.
    const val GET_PACKAGE_INFO_URL: String = "packs/{layer}/{id}"

    // Get specified version of map package with specified id.
    const val GET_PACKAGE_URL: String = "packs/{layer}/{id}/{version}"

    // Get differences between two versions of a map package.
    const val GET_PACKAGE_DIFF_URL: String = "packs/{layer}/{id}/diff/{start-version}/{end-version}"

    // Get a water map tile.
    const val GET_WATER_TILE_URL: String = "waters/tile/{x}/{y}/{z}.{format}"

    // Get map tile for specified layer with x, y, z tile coordinates.
    const val GET_TILE_URL: String = "tile/{layer}/{x}/{y}/{z}.{format}"
}
