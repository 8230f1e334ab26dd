package eu.eldenia.app.feature.accounts.agreements.list

import b.a.b.b.a.d_2
import eu.eldenia.app.feature.accounts.agreements.detail.Agreement

sealed class ViewState : d_2() {

    /**
     * Starting state of the view model, with the back button shown before any fetch.
     */
    data class None(
        val displayBackButton: Boolean
    ) : ViewState()

    data class Fetched(
        val agreements: List<Agreement>
    ) : ViewState()

}
