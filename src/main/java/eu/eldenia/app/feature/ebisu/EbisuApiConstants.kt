/*
 * Relative Retrofit path template for vector POI tiles, keyed by type and tile coordinates.
 */
package eu.eldenia.app.feature.ebisu

object EbisuApiConstants {
    const val GET_POI_TILE_URL = "pois/tile/{type}/{x}/{y}/{z}.vector"
}
