/*
 * Close event whose defaults mean an unsuccessful close with an empty agreement list.
 */
package app.agreement5

import app.agreement3.DetailedAgreementUiState

internal data class OnClose(
    val success: Boolean = false,
    val list: List<DetailedAgreementUiState> = listOf()
): AgreementEvent()
