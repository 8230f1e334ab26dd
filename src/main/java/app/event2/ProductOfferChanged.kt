/*
 * Holds the latest product offer set, which may be null.
 */
package app.event2

import billing.ProductOfferSet

internal data class ProductOfferChanged(
    val value: ProductOfferSet?,
) {

    override fun toString(): String = "OnProductOfferChanged(value=$value)"
}
