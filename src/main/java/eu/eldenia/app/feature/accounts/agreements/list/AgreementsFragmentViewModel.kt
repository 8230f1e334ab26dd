package eu.eldenia.app.feature.accounts.agreements.list

import b.a.a.a.a_2
import b.a.b.b.b_2
import eu.eldenia.app.feature.accounts.AccountsAndAgreementsModel
import eu.eldenia.app.feature.accounts.mapper.AgreementsMapper
import eu.eldenia.app.modules.network.connection.util.ConnectionUtils

class AgreementsFragmentViewModel(
    private val model: AccountsAndAgreementsModel,
    private val connectionUtils: ConnectionUtils,
    private val mapper: AgreementsMapper
) : a_2(ViewState.None(displayBackButton = true)){

    /**
     * Resume and the no-internet button both run the same fetch, so a retry reloads the whole
     * list.
     */
    internal fun dispatch(action: ViewAction) = action {
        when (action) {
            is ViewAction.ViewDidResume -> fetchAgreementsData(this)
            is ViewAction.CloseClicked -> this.a(ViewEvent.Close)
            is ViewAction.NoInternetButtonClicked -> fetchAgreementsData(this)
        }
    }

    /**
     * With no connection, only the no-internet event is sent and no state is emitted.
     */
    private suspend fun fetchAgreementsData(scope: b_2) {
        if (!connectionUtils.isConnected()) {
            scope.a(ViewEvent.ShowNoInternetView)
            return
        }
        // A failed request is shown as an empty list
        val agreements = model.getAgreements().getOrElse { emptyList() }
        val agreementsState = ViewState.Fetched(agreements = agreements.map { mapper.map(it) })
        scope.a(agreementsState)
    }
}
