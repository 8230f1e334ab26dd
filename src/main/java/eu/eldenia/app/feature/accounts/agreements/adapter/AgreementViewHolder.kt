/*
 * Shows one agreement in a row, with a warning icon only when flagged, and passes the item's code
 * to the callback on tap.
 */
package eu.eldenia.app.feature.accounts.agreements.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.AgreementItemBinding
import eu.eldenia.app.feature.accounts.agreements.list.AgreementListItemUiState
import eu.eldenia.fishdeeper.R

class AgreementViewHolder(
    private val binding: AgreementItemBinding,
    private val onItemSelected: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    internal fun bind(item: AgreementListItemUiState) {
        // Set again on each bind, so a recycled row reports the code of the item it shows now.
        itemView.setOnClickListener { onItemSelected(item.code) }
        binding.title.text = item.title
        binding.status.text = item.status
        binding.trailingIcon.setImageResource(R.drawable.ic_elements_attention_22dp)
        binding.trailingIcon.visibility = if (item.warningVisible) View.VISIBLE else View.GONE
    }
}
