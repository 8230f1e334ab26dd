/*
 * Handles the ice-fishing promotion screen's actions. A resume records the current app version in
 * PromotionPreferences, while close and continue both send OpenMainViewEvent, which the fragment
 * answers by opening the main activity.
 */
package eu.eldenia.app.feature.promotions.chirpicefishing

import io.uniflow.androidx.flow.AndroidDataFlow
import app.location2.PromotionPreferences
import app.network2.ApplicationInfo2

class ChirpIceFishingViewModel(
    private val applicationInfo: ApplicationInfo2,
    private val preferences: PromotionPreferences
) : AndroidDataFlow() {

    internal fun handleAction(action: ViewAction) = action {
        when (action) {
            is ViewAction.ViewResumed -> handleResumedAction()
            is ViewAction.CloseClicked -> sendEvent(OpenMainViewEvent.INSTANCE)
            is ViewAction.ContinueClicked -> sendEvent(OpenMainViewEvent.INSTANCE)
        }
    }

    private fun handleResumedAction() {
        preferences.chirpIceFishingPromotionVersion = applicationInfo.version
    }
}
