package eu.eldenia.features.subscriptions.domain.entity

import kotlinx.serialization.Serializable

/**
 * As an inline value class it serializes as the bare string, not as an object with a "value"
 * field.
 */
@Serializable
@JvmInline
value class ProductId(val value: String) {
    companion object {
        /**
         * Wraps the string as-is, with no validation. An empty string is accepted.
         */
        @JvmName("fromValue")
        fun fromValue(value: String): ProductId = ProductId(value)

        /**
         * For Java callers: the id as a boxed ProductId object. Typed Any, as a ProductId? return
         * would reach Java as the bare String.
         */
        @JvmStatic
        fun box(value: String): Any = ProductId(value)
    }
}
