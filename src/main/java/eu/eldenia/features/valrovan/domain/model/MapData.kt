/*
 * Sealed set of map features a water can list; the two map kinds each carry a coverage value.
 */
package eu.eldenia.features.valrovan.domain.model

import eu.eldenia.core.measurement.BasisPoint

sealed interface MapData {
    data class DepthMaps(val coverage: BasisPoint) : MapData

    data object DepthMaps3D : MapData

    data class HardnessMaps(val coverage: BasisPoint) : MapData
}
