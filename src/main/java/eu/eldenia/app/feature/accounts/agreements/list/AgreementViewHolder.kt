/*
 * Writes one mapped row into a two-line list item and reports taps to the callback with the row's
 * agreement code.
 */
package eu.eldenia.app.feature.accounts.agreements.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.eldenia.fishdeeper.R
import md.ComponentListItemDoubleBinding

internal class AgreementViewHolder(
    private val binding: ComponentListItemDoubleBinding,
    private val onItemSelected: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    internal fun bind(item: AgreementListItemUiState) {
        // The listener is replaced on each bind, so a recycled holder reports its current item's
        // code.
        itemView.setOnClickListener {
            onItemSelected.invoke(item.code)
        }

        binding.run {
            title.text = item.title
            subtitle.setText(item.status)

            trailingIcon.setImageResource(R.drawable.ic_elements_attention_22dp)
            // The drawable is always set, and only visibility varies per row.
            trailingIcon.visibility = if (item.warningVisible) View.VISIBLE else View.GONE
        }
    }
}
