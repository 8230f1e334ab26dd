/*
 * Feeds agreement items to a RecyclerView, letting ListAdapter diff submitted lists through
 * ItemDiffCallback. Each row's holder wraps an inflated binding, and all holders share the
 * adapter's one selection callback.
 */
package eu.eldenia.app.feature.accounts.agreements.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import databinding.AgreementItemBinding
import eu.eldenia.app.feature.accounts.agreements.list.AgreementListItemUiState

class AgreementsListAdapter(
    private val onItemSelected: (String) -> Unit
) : ListAdapter<AgreementListItemUiState, AgreementViewHolder>(ItemDiffCallback()) {

    override fun onBindViewHolder(viewHolder: AgreementViewHolder, position: Int) {
        val item = getItem(position)
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgreementViewHolder {
        // Inflated without attaching to parent, since RecyclerView adds the row view itself.
        val binding: AgreementItemBinding = AgreementItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AgreementViewHolder(binding, onItemSelected)
    }
}
