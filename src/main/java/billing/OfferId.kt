/*
 * Wraps an offer identifier, and maps a null input to a shared sentinel value.
 */
package billing

@JvmInline
value class OfferId(val value: String) {
    companion object {
        val NO_OFFER_ID = OfferId("no-offer-id")

        @JvmName("create")
        fun create(value: String?): OfferId = if (value != null) OfferId(value) else NO_OFFER_ID
    }
}
