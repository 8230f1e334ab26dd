package eu.eldenia.features.subscriptions.domain.entity

import kotlinx.serialization.Serializable

/** A product offer at its standard price, or a promotional one that ends on a date. */
@Serializable
enum class ProductOfferType {
    STANDARD,
    PROMOTIONAL
}
