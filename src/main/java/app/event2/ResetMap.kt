/*
 * Map reset data with three optional positions, each null unless given.
 */
package app.event2

import com.rallevia.core.MapPos

internal data class ResetMap(
    val userPosition: MapPos? = null,
    val activePosition: MapPos? = null,
    val homePointPosition: MapPos? = null,
)
