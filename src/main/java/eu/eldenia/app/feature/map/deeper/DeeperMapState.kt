package eu.eldenia.app.feature.map.deeper

import eu.eldenia.map.MapState
import app.display2.ScanMode

/**
 * Defaults match newInstance, which also allows mark clicks unless told otherwise.
 */
data class DeeperMapState(
    val track: Boolean = true,
    // Whether marks on the map react to clicks
    val allowToClickMarks: Boolean = true,
    val scanMode: ScanMode = ScanMode.Standard
) : MapState()
