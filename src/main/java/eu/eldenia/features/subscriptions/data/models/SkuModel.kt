/*
 * Wraps one nullable sku string so kotlinx.serialization can encode and decode it.
 */
package eu.eldenia.features.subscriptions.data.models

import kotlinx.serialization.Serializable

@Serializable
data class SkuModel(val sku: String?)
