/*
 * Translates Play Billing library ProductDetails into the app's billing ProductDetails. toProduct
 * is the entry point: it maps the product type string, the optional one-time price and each
 * subscription offer, which in turn maps every pricing phase through toPricingPhase. Currency
 * codes become java.util.Currency, ISO 8601 period strings become BillingPeriod values and integer
 * recurrence codes become RecurrenceMode.
 */
package app.subscriptions.mapping2

import billing.BasePlanId
import billing.BillingPeriod
import billing.OfferId
import billing.OfferTag
import billing.OneTimePurchaseOfferDetails
import billing.PricingPhase
import billing.ProductDetails
import billing.ProductType
import billing.RecurrenceMode
import billing.SubscriptionOfferDetails
import com.android.billingclient.api.ProductDetails as BillingProductDetails
import billing.Token
import eu.eldenia.features.subscriptions.domain.entity.ProductId
import java.util.Currency

// Billing periods arrive as ISO 8601 durations.
internal fun BillingPeriod.Companion.fromDuration(duration: String) = when (duration) {
    "P1W" -> BillingPeriod.Weekly
    "P4W" -> BillingPeriod.Every4Weeks
    "P1M" -> BillingPeriod.Monthly
    "P3M" -> BillingPeriod.Every3Months
    "P6M" -> BillingPeriod.Every6Months
    "P1Y" -> BillingPeriod.Yearly
    else -> throw IllegalArgumentException("Unknown billing period duration \"$duration\"")
}

/**
 * Currency.getInstance throws IllegalArgumentException for a code that is not a known ISO 4217
 * currency.
 */
internal fun BillingProductDetails.OneTimePurchaseOfferDetails.toPrice() = OneTimePurchaseOfferDetails(
    formattedPrice = formattedPrice,
    priceAmountMicros = priceAmountMicros,
    currency = Currency.getInstance(priceCurrencyCode),
)

/**
 * Throws if the period string is not one of the six durations fromDuration accepts, for example
 * "P2W".
 */
internal fun BillingProductDetails.PricingPhase.toPricingPhase() = PricingPhase(
    formattedPrice = formattedPrice,
    priceAmountMicros = priceAmountMicros,
    currency = Currency.getInstance(priceCurrencyCode),
    billingPeriod = BillingPeriod.fromDuration(billingPeriod),
    billingCycleCount = billingCycleCount,
    recurrenceMode = recurrenceMode.toRecurrenceMode(),
)

/**
 * A null one-time offer or a null offer list stays null rather than becoming empty.
 */
internal fun BillingProductDetails.toProduct() = ProductDetails(
    productId = ProductId.fromValue(productId),
    type = productType.toProductType(),
    title = title,
    name = name,
    description = description,
    oneTimePurchaseOfferDetails = oneTimePurchaseOfferDetails?.toPrice(),
    subscriptionOfferDetails = subscriptionOfferDetails?.map { it.toSubscriptionOffer() },
)

/**
 * Pricing phases and tags keep the order of the source lists.
 */
internal fun BillingProductDetails.SubscriptionOfferDetails.toSubscriptionOffer() = SubscriptionOfferDetails(
    offerId = OfferId.create(offerId),
    basePlanId = BasePlanId.create(basePlanId),
    offerIdToken = Token.create(offerToken),
    pricingPhases = pricingPhases.pricingPhaseList.map { it.toPricingPhase() },
    tags = offerTags.map { OfferTag.create(it) },
)

/**
 * Only the exact string "subs" marks a subscription; any other value, even a different letter
 * case, counts as a one-time purchase.
 */
internal fun String.toProductType() = if (this == "subs") {
    ProductType.Subscription
} else {
    ProductType.Purchase
}

// Recurrence mode codes: 1 = infinite, 2 = finite, 3 = non-recurring.
internal fun Int.toRecurrenceMode() = when (this) {
    // Unknown codes such as 0 fall through to None.
    1 -> RecurrenceMode.Infinite
    2 -> RecurrenceMode.Finite
    3 -> RecurrenceMode.NonRecurring
    else -> RecurrenceMode.None
}
