/*
 * Groups the plus and standard product buttons into two lists, both empty by default.
 */
package app.subscriptions

import kotlin.collections.emptyList as defaultList

internal data class PurchaseButtonsBundleUiState(
    val plus: List<ProductButtonUiState> = defaultList(),
    val standard: List<ProductButtonUiState> = defaultList(),
)
