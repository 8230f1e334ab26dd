/*
 * Keeps a list of items and a country code in Compose state, so anything reading them during
 * composition is recomposed when update replaces both together.
 */
package app.scan.splitter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import eu.eldenia.features.contests.domain.entity.Trophy as Item
import app.components.ItemList

class CountryItemsState {
    var itemsHolder by mutableStateOf(ItemList())

    val items: List<Item>
        get() {
            // The cast is unchecked because of erasure, so a holder with other element types only
            // fails when an element is used.
            @Suppress("UNCHECKED_CAST")
            return itemsHolder.items as List<Item>
        }

    val isEmpty: Boolean
        get() {
            return items.isEmpty()
        }

    var countryCode by mutableStateOf("")

    fun update(items: List<Item>, countryCode: String) {
        this.itemsHolder = ItemList(items)
        this.countryCode = countryCode
    }
}
