/*
 * Tells RecyclerView's DiffUtil how agreement rows changed: rows with the same code count as the
 * same item, and that item is redrawn only when its title, status or warning visibility differ.
 */
package eu.eldenia.app.feature.accounts.agreements.list

import androidx.recyclerview.widget.DiffUtil

internal class ItemDiffCallback : DiffUtil.ItemCallback<AgreementListItemUiState>() {
    override fun areItemsTheSame(
        oldAgreement: AgreementListItemUiState,
        newAgreement: AgreementListItemUiState
    ): Boolean =
        oldAgreement.code == newAgreement.code
    
    override fun areContentsTheSame(
        oldAgreement: AgreementListItemUiState,
        newAgreement: AgreementListItemUiState
    ): Boolean =
        oldAgreement.code == newAgreement.code &&
                oldAgreement.title == newAgreement.title &&
                oldAgreement.status == newAgreement.status &&
                oldAgreement.warningVisible == newAgreement.warningVisible
}
