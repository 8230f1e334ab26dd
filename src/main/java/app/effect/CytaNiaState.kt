/*
 * Holds the screen's content and water info as Compose state, so reassigning either recomposes its
 * readers.
 */
package app.effect

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import eu.eldenia.features.valrovan.domain.model.WaterInfo

class CytaNiaState {
    var contentState by mutableStateOf(CytaNiaUiState())
    var valroVanState by mutableStateOf(WaterInfo.EMPTY)
}
