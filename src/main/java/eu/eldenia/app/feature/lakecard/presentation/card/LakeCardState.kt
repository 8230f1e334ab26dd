/*
 * Describes what the lake card can show as a closed set of states that all expose a title.
 * Loading, Error and NoInternet carry only that title, None has an empty one, and WaterInfo holds
 * the full card content and derives section visibility from its lists.
 */
package eu.eldenia.app.feature.lakecard.presentation.card

import eu.eldenia.app.feature.lakecard.presentation.components.CardInfo
import eu.eldenia.app.feature.lakecard.presentation.components.CelestialBodyState
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.features.valrovan.domain.model.WaterId

sealed interface LakeCardState {
    val title: String

    data class Loading(
        override val title: String
    ) : LakeCardState

    data class Error(
        override val title: String
    ) : LakeCardState

    data class NoInternet(
        override val title: String
    ) : LakeCardState

    /**
     * Stands for no card content; its title is always the empty string.
     */
    data object None : LakeCardState {
        override val title: String
            get() = ""
    }

    /**
     * Only title, subtitle, sunTime, moonTime and slug lack defaults; placeId -1 and WaterId.NO_ID
     * apply when no place or water is given.
     */
    data class WaterInfo(
        override val title: String,
        val subtitle: String,
        val outdatedWeather: Boolean = false,
        val currentlyCards: List<CardInfo> = emptyList(),
        val generalCards: List<CardInfo> = emptyList(),
        val noPremiumCards: List<CardInfo> = emptyList(),
        val premiumButtonText: String? = null,
        val premiumStrikeThroughText: String? = null,
        val sunTime: CelestialBodyState?,
        val moonTime: CelestialBodyState?,
        val trophies: List<Trophy> = emptyList(),
        val placeId: Long = -1L,
        val waterId: WaterId = WaterId.NO_ID,
        val has2DBathymetry: Boolean = false,
        val has3DBathymetry: Boolean = false,
        val boatEntrySpotsCount: Int = 0,
        val onshoreFishingSpotsCount: Int = 0,
        val slug: String,
    ) : LakeCardState {
        /**
         * True only above six trophies, so seven show the text and six do not.
         */
        val showSeeAllText: Boolean
            get() = trophies.size > 6

        val showTrophiesGrid: Boolean
            get() = trophies.isNotEmpty()

        val isCurrentlySectionVisible: Boolean
            get() = currentlyCards.isNotEmpty()

        val isGeneralSectionVisible: Boolean
            get() = generalCards.isNotEmpty()
    }
}
