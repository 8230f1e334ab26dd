/*
 * Source of external regions, giving their count and the regions.
 */
package eu.eldenia.app.feature.triton.packages

abstract class ExternalRegionsProvider {
    abstract val count: Long
    abstract val regions: List<Region>
}
