/*
 * Turns each ViewAction into a ViewState or a one-shot ViewEvent for a screen shown either as a
 * promo or as a dialog, chosen by showAsPromo. Close-type actions open the main view in promo mode
 * and close the view otherwise. Failures from the interactors and the email-body provider are
 * swallowed and never reach the view.
 */
package eu.eldenia.app.feature.promotions.distancetosonar.presentation

import io.uniflow.androidx.flow.AndroidDataFlow
import io.uniflow.core.flow.ActionFlow
import eu.eldenia.app.feature.promotions.distancetosonar.domain.interactors.EnableDistanceToSonarSettingInteractor
import eu.eldenia.app.feature.promotions.distancetosonar.domain.interactors.SetDistanceToSonarPromotionVersionInteractor
import eu.eldenia.app.firebase.AnalyticsEvent
import eu.eldenia.app.firebase.AnalyticsTracker
import eu.eldenia.app.utils.ContactSupportEmailBodyProvider

internal class DistanceToSonarPromotionViewModel(
    private val analytics: AnalyticsTracker,
    private val getContactSupportEmailBody: ContactSupportEmailBodyProvider,
    private val setDistanceToSonarPromotionVersion: SetDistanceToSonarPromotionVersionInteractor,
    private val enableDistanceToSonarSetting: EnableDistanceToSonarSettingInteractor,
) : AndroidDataFlow() {

    /**
     * The when is exhaustive over the sealed ViewAction, so adding a subtype will not compile
     * until a branch is added here.
     */
    internal fun handleAction(action: ViewAction) = action {
        when (action) {
            is ViewAction.ViewResumed -> { handleViewResumed(action.showAsPromo) }
            is ViewAction.CloseClicked -> { handleCloseClicked(action.showAsPromo) }
            is ViewAction.EnableDistanceToSonarClicked -> { handleEnableDistanceToSonarClicked() }
            is ViewAction.TryLaterClicked -> { handleCloseClicked(true) }
            is ViewAction.ContinueClicked -> { handleCloseClicked(false) }
            is ViewAction.EmailClicked -> { handleEmailClicked() }
        }
    }

    private suspend fun ActionFlow.handleEmailClicked() {
        val emailBody = getContactSupportEmailBody(
            ContactSupportEmailBodyProvider.Params()
        ).fold(
            ifLeft = { "" },
            ifRight = { it }
        )
        sendEvent(ViewEvent.OpenEmail(body = emailBody))
    }

    private suspend fun ActionFlow.handleEnableDistanceToSonarClicked() {
        val enableResult = enableDistanceToSonarSetting()
        // Only a Right result is tracked, but OpenMainView is sent whatever the outcome.
        if (enableResult.isRight()) {
            analytics.track(AnalyticsEvent.DistanceToSonarEnabled(true))
        }
        sendEvent(ViewEvent.OpenMainView)
    }

    private suspend fun ActionFlow.handleCloseClicked(showAsPromo: Boolean) {
        sendEvent(
            if (showAsPromo) ViewEvent.OpenMainView else ViewEvent.CloseView
        )
    }

    private suspend fun ActionFlow.handleViewResumed(showAsPromo: Boolean) {
        // Its result is ignored, and the state is set either way.
        setDistanceToSonarPromotionVersion()
        setState(if (showAsPromo) ViewState.Promo.INSTANCE else ViewState.Dialog.INSTANCE)
    }
}
