/*
 * Turns each ViewAction from the start-raw promotion screen into either a new ViewState or a
 * one-shot ViewEvent for the view to act on. handleAction routes each action to a private
 * ActionFlow extension, which calls the injected interactors and providers before emitting. Only a
 * resume sets state, choosing Promo or Dialog from its flag; every other action ends in a
 * sendEvent. The showAsPromo flag decides both the screen layout and where closing leads.
 */
package eu.eldenia.app.feature.promotions.startraw

import arrow.core.Either
import io.uniflow.androidx.flow.AndroidDataFlow
import io.uniflow.core.flow.ActionFlow
import eu.eldenia.app.feature.promotions.startraw.interactor.SetSonarVisualizationInteractor
import eu.eldenia.app.feature.promotions.startraw.interactor.StartRawPromotionVersionSetInteractor
import eu.eldenia.app.firebase.AnalyticsTracker
import eu.eldenia.app.firebase.AppLifecycleState
import eu.eldenia.app.modules.sonar.settings.Visualization
import eu.eldenia.app.utils.ContactSupportEmailBodyProvider
import eu.eldenia.core.links.UrlProvider

class StartRawPromotionViewModel(
    private val setSonarVisualization: SetSonarVisualizationInteractor,
    private val startRawPromotionVersion: StartRawPromotionVersionSetInteractor,
    private val urlProvider: UrlProvider,
    private val getContactSupportEmailBody: ContactSupportEmailBodyProvider,
    private val analytics: AnalyticsTracker
) : AndroidDataFlow() {

    /**
     * TryLaterClicked acts as a close with showAsPromo true and ContinueClicked as a close with
     * false, so both reuse the close mapping.
     */
    internal fun handleAction(action: ViewAction) = action { state ->
        when (action) {
            is ViewAction.ViewResumed -> handleViewResumed(showAsPromo = action.showAsPromo)
            is ViewAction.CloseClicked -> handleCloseClicked(showAsPromo = action.showAsPromo)
            is ViewAction.LearnMoreClicked -> handleLearnMoreClicked()
            is ViewAction.EmailClicked -> handleEmailClicked()
            is ViewAction.SwitchToRawModeClicked -> handleSwitchToRawModeClicked()
            is ViewAction.TryLaterClicked -> handleCloseClicked(showAsPromo = true)
            is ViewAction.ContinueClicked -> handleCloseClicked(showAsPromo = false)
        }
    }

    private suspend fun ActionFlow.handleViewResumed(showAsPromo: Boolean) {
        // The promotion-version interactor is called before state is set, on every resume rather
        // than only the first.
        startRawPromotionVersion()
        val viewState = if (showAsPromo) {
            ViewState.Promo.INSTANCE
        } else {
            ViewState.Dialog.INSTANCE
        }
        setState(viewState)
    }

    private suspend fun ActionFlow.handleCloseClicked(showAsPromo: Boolean) {
        // For example, TryLaterClicked passes true and gets OpenMainView, while ContinueClicked
        // passes false and gets CloseView.
        val viewEvent = when (showAsPromo) {
            true -> ViewEvent.OpenMainView
            false -> ViewEvent.CloseView
        }
        sendEvent(viewEvent)
    }

    private suspend fun ActionFlow.handleLearnMoreClicked() {
        // The URL is read from the provider at click time rather than cached.
        sendEvent(ViewEvent.OpenWeb(url = urlProvider.learnMoreUrl()))
    }

    private suspend fun ActionFlow.handleEmailClicked() {
        // An empty body is used when the support e-mail body can't be built
        val mailBody = when (val result = getContactSupportEmailBody(ContactSupportEmailBodyProvider.Params())) {
            is Either.Right -> result.value
            is Either.Left -> ""
        }
        sendEvent(ViewEvent.OpenEmail(body = mailBody))
    }

    private suspend fun ActionFlow.handleSwitchToRawModeClicked() {
        // The visualization is set to DETAILED and the analytics event is tracked before the main
        // view is opened, so both run before navigation starts.
        setSonarVisualization(SetSonarVisualizationInteractor.Params(Visualization.DETAILED))
        analytics.track(AppLifecycleState.Promo)
        sendEvent(ViewEvent.OpenMainView)
    }
}
