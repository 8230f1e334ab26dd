/*
 * Turns screen actions into agreement-list state or one-off events. Resume and the no-internet
 * retry both run the same fetch, while close only sends an event. The fetch checks connectivity
 * first. If offline, it sends an event and leaves the state unchanged. Otherwise it loads the
 * agreements, maps each one for display and publishes a Fetched state.
 */
package eu.eldenia.app.feature.accounts.agreements.list

import io.uniflow.androidx.flow.AndroidDataFlow
import io.uniflow.core.flow.ActionFlow
import eu.eldenia.app.feature.accounts.AccountsAndAgreementsModel
import eu.eldenia.app.feature.accounts.mapper.AgreementsMapper
import eu.eldenia.app.modules.network.connection.util.ConnectionUtils

class AgreementsFragmentViewModel(
    private val model: AccountsAndAgreementsModel,
    private val connectionUtils: ConnectionUtils,
    private val mapper: AgreementsMapper
) : AndroidDataFlow(ViewState.None(displayBackButton = true)){

    internal fun dispatch(action: ViewAction) = action {
        when (action) {
            is ViewAction.ViewDidResume -> fetchAgreementsData(this)
            is ViewAction.CloseClicked -> this.sendEvent(ViewEvent.Close)
            is ViewAction.NoInternetButtonClicked -> fetchAgreementsData(this)
        }
    }

    private suspend fun fetchAgreementsData(scope: ActionFlow) {
        if (!connectionUtils.isConnected()) {
            scope.sendEvent(ViewEvent.ShowNoInternetView)
            return
        }
        // A failed request is shown as an empty list
        val agreements = model.getAgreements().getOrElse { emptyList() }
        // An empty result still produces Fetched, so after any online fetch the screen leaves
        // None.
        val agreementsState = ViewState.Fetched(agreements = agreements.map { mapper.map(it) })
        scope.setState(agreementsState)
    }
}
