/*
 * Tells DiffUtil how agreement items match: the code identifies an item, and its contents are
 * unchanged only when code, title, status and warning flag all match.
 */
package eu.eldenia.app.feature.accounts.agreements.adapter

import androidx.recyclerview.widget.DiffUtil
import eu.eldenia.app.feature.accounts.agreements.list.AgreementListItemUiState

internal class ItemDiffCallback : DiffUtil.ItemCallback<AgreementListItemUiState>() {

    override fun areContentsTheSame(
        oldAgreement: AgreementListItemUiState,
        newAgreement: AgreementListItemUiState
    ) = oldAgreement.code == newAgreement.code &&
        oldAgreement.title == newAgreement.title &&
        oldAgreement.status == newAgreement.status &&
        oldAgreement.warningVisible == newAgreement.warningVisible

    /**
     * Items sharing a code count as one row, so changed fields rebind it in place.
     */
    override fun areItemsTheSame(
        oldAgreement: AgreementListItemUiState,
        newAgreement: AgreementListItemUiState
    ) = oldAgreement.code == newAgreement.code
}
