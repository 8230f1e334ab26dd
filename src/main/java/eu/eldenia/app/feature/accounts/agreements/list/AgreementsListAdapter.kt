/*
 * Shows agreement rows in a RecyclerView, creating one view holder per inflated item binding and
 * handing the same selection callback to every holder.
 */
package eu.eldenia.app.feature.accounts.agreements.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import md.ComponentListItemDoubleBinding

internal class AgreementsListAdapter(
    private val onItemSelected: (String) -> Unit
) : ListAdapter<AgreementListItemUiState, AgreementViewHolder>(ItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgreementViewHolder {
        val binding =
            ComponentListItemDoubleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AgreementViewHolder(binding, onItemSelected)
    }

    override fun onBindViewHolder(viewHolder: AgreementViewHolder, position: Int) {
        viewHolder.bind(getItem(position))
    }
}
