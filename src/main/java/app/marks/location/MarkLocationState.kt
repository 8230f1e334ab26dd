/*
 * Immutable mark-location screen state whose defaults describe a view not in edit mode and with no
 * active mark.
 */
package app.marks.location

import app.map.CartoMapState
import app.marks3.Mark

data class MarkLocationState(
    val isInEditMode: Boolean = false,
    val activeMark: Mark? = null,
    val mapState: CartoMapState = CartoMapState()
)
