/*
 * Screen states for the agreements list: None before any data arrives, and Fetched once a list
 * arrives, even an empty one.
 */
package eu.eldenia.app.feature.accounts.agreements.list

import io.uniflow.core.flow.data.UIState
import eu.eldenia.app.feature.accounts.agreements.detail.Agreement

sealed class ViewState : UIState() {

    data class None(
        val displayBackButton: Boolean
    ) : ViewState()

    data class Fetched(
        val agreements: List<Agreement>
    ) : ViewState()

}
