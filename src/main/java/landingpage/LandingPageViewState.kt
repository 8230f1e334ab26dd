/*
 * Immutable landing page UI snapshot, changed only through copy, starting at position 0 with empty
 * language fields and no messages.
 */
package landingpage

import app.fishing.model.HorizontalPagerState

data class LandingPageViewState(
    val position: Int = 0,
    val selectedLanguageTag: String = "",
    val selectedLanguageFlagEmoji: String = "",
    val landingPageSliderItems: List<HorizontalPagerState> = emptyList(),
    val openedAsModal: Boolean = false,
    val messages: List<LandingMessage> = emptyList(),
)
