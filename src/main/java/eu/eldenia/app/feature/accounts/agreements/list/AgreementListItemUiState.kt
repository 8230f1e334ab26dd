/*
 * Holds one agreement row's display texts, code and warning flag.
 */
package eu.eldenia.app.feature.accounts.agreements.list

data class AgreementListItemUiState(
    val code: String,
    val title: String,
    val status: String,
    val warningVisible: Boolean
)
