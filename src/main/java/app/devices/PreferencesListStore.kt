/*
 * Stores a list of strings through PromotionPreferences' purchase-premium-errors setter; clear()
 * overwrites it with an empty list.
 */
package app.devices

import app.location2.PromotionPreferences
import billing.PurchaseFailureHandler

internal class PreferencesListStore(
    private val commonPreferences: PromotionPreferences,
) : PurchaseFailureHandler {

    fun saveItems(items: List<String>) {
        commonPreferences.setPurchasePremiumErrors(items)
    }

    override fun clear() {
        saveItems(emptyList())
    }
}
