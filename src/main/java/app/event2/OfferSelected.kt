package app.event2

import eu.eldenia.features.subscriptions.domain.entity.ProductOffer

/** The discount offer that the scan screen shows, with its countdown. */
data class OfferSelected(val offer: ProductOffer)
