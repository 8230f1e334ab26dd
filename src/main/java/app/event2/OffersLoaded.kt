package app.event2

import billing.ProductOfferSet

/** The standard premium plans that the store offers this user. */
data class OffersLoaded(val offers: List<ProductOfferSet>)
