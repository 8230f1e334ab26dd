package landingpage

/**
 * Automatic advancing keeps position in 0..4; setSliderPosition stores any value.
 */
data class LandingPageViewState(
    val position: Int = 0,
    val selectedLanguageTag: String = "",
    val selectedLanguageFlagEmoji: String = "",
    val landingPageSliderItems: List<SliderItem> = emptyList(),
    val openedAsModal: Boolean = false,
    val messages: List<LandingMessage> = emptyList(),
)
