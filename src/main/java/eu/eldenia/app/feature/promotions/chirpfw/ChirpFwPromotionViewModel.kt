/*
 * Drives a promotion screen from its view actions. On resume it stores the app version in
 * preferences and then picks a title by which connector names occur in the current connection's
 * name. Close and continue both send OpenMainViewEvent. State starts at ViewState.None and becomes
 * Ready only for the ChirpPlus or OpenNetworkAltPrefix matches.
 */
package eu.eldenia.app.feature.promotions.chirpfw

import io.uniflow.androidx.flow.AndroidDataFlow
import io.uniflow.core.flow.ActionFlow
import eu.eldenia.app.main.ConnectionRepository
import eu.eldenia.app.utils.ConnectorNames
import app.location2.PromotionPreferences
import app.network2.ApplicationInfo2

internal class ChirpFwPromotionViewModel(
    private val applicationInfo: ApplicationInfo2,
    private val commonPreferences: PromotionPreferences,
    private val connectionRepository: ConnectionRepository,
    private val chirpTextProvider: ChirpFwPromotionTextProvider
) : AndroidDataFlow(ViewState.None.INSTANCE) {

    internal fun dispatch(event: ViewAction): ActionFlow = action {
        when (event) {
            is ViewAction.ViewResumed -> handleOnResume()
            is ViewAction.CloseClicked -> sendEvent(OpenMainViewEvent.INSTANCE)
            is ViewAction.ContinueClicked -> sendEvent(OpenMainViewEvent.INSTANCE)
        }
    }

    /**
     * The version is written before the checks, so it is stored even when the state stays None.
     */
    private suspend fun ActionFlow.handleOnResume() {
        // Store the current app version in preferences
        commonPreferences.chirpFwPromotionVersion = applicationInfo.version
        // A null connector or null name becomes an empty string, so the checks below need no null
        // handling.
        val connectorName = connectionRepository.connector?.name.orEmpty()
        // Order decides ties: a name holding both an Exclusion value and the ChirpPlus value
        // returns without a state, and one holding both ChirpPlus and OpenNetworkAltPrefix gets
        // the ChirpPlus title.
        when {
            // Do not show on exclusion list
            ConnectorNames.Exclusion.value in connectorName -> return
            ConnectorNames.Suffix.value in connectorName -> return
            ConnectorNames.ChirpPlus.value in connectorName ->
                setState(ViewState.Ready(chirpTextProvider.getChirpPlusTitle()))
            ConnectorNames.OpenNetworkAltPrefix.value in connectorName ->
                setState(ViewState.Ready(chirpTextProvider.getChirpTitle()))
            // Do not show on unknown connections
            else -> return
        }
    }
}
