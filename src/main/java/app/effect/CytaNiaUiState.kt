package app.effect

import eu.eldenia.core.utils.PhotoUrl
import eu.eldenia.features.contests.domain.entity.ThumbUp
import eu.eldenia.features.valrovan.domain.model.WaterInfo

/**
 * Every field has a default, so a blank state exists before any trophy is loaded; the defaults
 * give empty content with the report button hidden.
 */
data class CytaNiaUiState(
    val title: String = "",
    val subtitle: String = "",
    val photos: List<PhotoUrl> = emptyList(),
    val attributes: AttributesRowUiState = AttributesRowUiState(emptyList()),
    val thumbUp: ThumbUp = ThumbUp.DEFAULT,
    val waterInfo: WaterInfo = WaterInfo.EMPTY,
    val isReportButtonVisible: Boolean = false,
)
