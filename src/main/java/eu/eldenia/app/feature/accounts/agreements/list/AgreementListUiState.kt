package eu.eldenia.app.feature.accounts.agreements.list

import viewstate.ViewStateBase

/**
 * UI state of the agreement list.
 * @param agreements List of [AgreementListItemUiState] elements
 * @param loading operation state
 */
data class AgreementListUiState(
    val agreements: List<AgreementListItemUiState> = emptyList(),
    val loading: Boolean = false
) : ViewStateBase() {

    fun isEmpty(): Boolean {
        return agreements.isEmpty()
    }

    /**
     * This is true only while loading with no items yet. A reload over a filled list returns
     * false.
     */
    fun isInitialLoad(): Boolean {
        return isEmpty() && loading
    }
}
