package eu.eldenia.app.feature.promotions.chirpicefishing

import io.uniflow.androidx.flow.AndroidDataFlow
import eu.eldenia.app.utils.Preferences
import eu.eldenia.core.ApplicationInfo

class ChirpIceFishingViewModel(
    private val applicationInfo: ApplicationInfo,
    private val preferences: Preferences
) : AndroidDataFlow() {

    internal fun handleAction(action: ViewAction) = action {
        when (action) {
            is ViewAction.ViewResumed -> handleResumedAction()
            is ViewAction.CloseClicked -> sendEvent(OpenMainViewEvent.INSTANCE)
            is ViewAction.ContinueClicked -> sendEvent(OpenMainViewEvent.INSTANCE)
        }
    }

    /**
     * Records the current version only; the state never changes, so this screen reacts to events
     * alone.
     */
    private fun handleResumedAction() {
        preferences.chirpIceFishingPromotionVersion = applicationInfo.version
    }
}
