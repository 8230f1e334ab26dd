/*
 * The landing page's one state, replaced by copy on each change; currentPage indexes slides and
 * wraps to 0 after the last.
 */
package eu.eldenia.app.registration.landingpage.presentation

import eu.eldenia.app.registration.landingpage.presentation.model.SliderItem
import io.uniflow.core.flow.data.UIState

data class LandingPageState(
    val languageName: String = "",
    val slides: List<SliderItem> = emptyList(),
    val currentPage: Int = 0,
    val isCalledByGuest: Boolean = false,
) : UIState()
