package app.effect

import eu.eldenia.features.contests.domain.entity.ThumbUp
import eu.eldenia.features.valrovan.domain.model.WaterInfo

/**
 * Every field has a default, so a blank state exists before any trophy is loaded; the report
 * button starts visible.
 */
data class CytaNiaUiState(
    val title: String = "",
    val subtitle: String = "",
    val photos: List<String> = emptyList(),
    val attributes: AttributesRowUiState = AttributesRowUiState(emptyList()),
    val thumbUp: ThumbUp = ThumbUp.default,
    val waterInfo: WaterInfo = WaterInfo.empty,
    val isReportButtonVisible: Boolean = true,
)
