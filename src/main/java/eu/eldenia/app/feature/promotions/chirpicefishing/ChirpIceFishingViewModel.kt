package eu.eldenia.app.feature.promotions.chirpicefishing

import mvi.core.android.lifecycle.StateSource
import eu.eldenia.app.utils.Preferences
import eu.eldenia.core.ApplicationInfo

class ChirpIceFishingViewModel(
    private val applicationInfo: ApplicationInfo,
    private val preferences: Preferences
) : StateSource<Any?>() {

    internal fun handleAction(action: ViewAction) = action {
        when (action) {
            is ViewAction.ViewResumed -> handleResumedAction()
            is ViewAction.CloseClicked -> emit(OpenMainViewEvent)
            is ViewAction.ContinueClicked -> emit(OpenMainViewEvent)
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
