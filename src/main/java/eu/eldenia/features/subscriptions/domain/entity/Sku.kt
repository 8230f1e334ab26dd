/*
 * Wraps an SKU string in a serializable data class compared by value.
 */
package eu.eldenia.features.subscriptions.domain.entity

import kotlinx.serialization.Serializable

@Serializable
data class Sku(
    val value: String,
)
