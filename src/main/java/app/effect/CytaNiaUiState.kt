package app.effect

import eu.eldenia.core.utils.PhotoUrl
import eu.eldenia.features.valrovan.domain.model.WaterInfo

/**
 * Every field is optional; the defaults give empty content with the report button hidden.
 */
data class CytaNiaUiState(
    val title: String? = null,
    val subtitle: String? = null,
    val photos: List<PhotoUrl>? = null,
    val attributes: AttributesRowUiState? = null,
    val thumbUp: ThumbUp? = null,
    val waterInfo: WaterInfo? = null,
    val isReportButtonVisible: Boolean = false,
)
