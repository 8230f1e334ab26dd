/*
 * Turns billing product offers into the texts and button state shown on the subscription paywall.
 * Each formatter reads a ProductOfferSet's cheapest offer, base plan and flags. It picks one
 * pricing phase (first paid, first free or highest-priced), maps that phase's billing period to a
 * resource id, and passes the phase's price to the resource provider for formatting.
 * toDisplayModel combines formatDiscountLabel, freeTrialText and getMostExpensivePhasePrice into
 * one ProductButtonUiState. The shared priceFormat has its currency reassigned on every
 * formattedMonthlyPrice call.
 */
package app.subscriptions

import analytics.events.PercentageUtils
import analytics.events.ProductIds
import app.location2.ResourceProvider
import billing.BillingPeriod
import billing.OfferId
import billing.ProductOfferSet
import billing.SubscriptionOfferDetails
import resources.ResourceIds
import eu.eldenia.features.subscriptions.domain.entity.ProductId
import java.math.RoundingMode
import java.text.NumberFormat

class OfferTextMapper(
    private val resourceProvider: ResourceProvider,
) {

    /**
     * Two fixed decimals with half-even rounding. The locale is the JVM default, and the currency
     * is overwritten in formattedMonthlyPrice before each use.
     */
    private val priceFormat: NumberFormat = NumberFormat.getCurrencyInstance().apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
        minimumIntegerDigits = 1
        roundingMode = RoundingMode.HALF_EVEN
    }

    fun formatSubtitle(firstProduct: ProductOfferSet, secondProduct: ProductOfferSet?): String? {
        val cheapestOffer = firstProduct.cheapestOffer
        when {
            // Intro-eligible products get no subtitle, whatever offers they have.
            firstProduct.isEligibleForIntro -> return null
            cheapestOffer != null && !firstProduct.hasFreeTrialOffer -> {
                // This is the first phase with a non-zero price, not the highest one. The subtitle
                // is null when every phase of the cheapest offer is free.
                val mostExpensivePhase = cheapestOffer.pricingPhases
                    .firstOrNull { it.priceAmountMicros > 0 }
                    ?: return null

                // The cheapest offer's opening phase supplies the shown price unless it is that
                // same paid phase. In that case the base plan's first phase is used instead.
                val secondCheapestPhase = (firstProduct.cheapestOffer?.pricingPhases?.firstOrNull()?.takeIf {
                    it != mostExpensivePhase
                } ?: firstProduct.basePlanOffer.pricingPhases.firstOrNull()
                ?: return null)

                return resourceProvider.formatString(
                    when (mostExpensivePhase.billingPeriod) {
                        // A monthly paid phase selects the cancel-anytime title for the other
                        // phase's period, and any other period selects the details text. Both
                        // mappings throw for periods other than Monthly and Yearly.
                        BillingPeriod.Monthly -> cancelTitleResId(secondCheapestPhase.billingPeriod)
                        else -> detailsResId(secondCheapestPhase.billingPeriod)
                    },
                    secondCheapestPhase.formattedPrice,
                )
            }

            else -> {
                // The discount subtitle needs both products billed in whole months and a yearly
                // first product. If any of these is missing, it returns null.
                val firstPrice = monthlyPrice(firstProduct.basePlanOffer) ?: return null
                val secondPrice = monthlyPrice(secondProduct?.basePlanOffer ?: return null) ?: return null
                val discount = PercentageUtils.complementPercentage(firstPrice, secondPrice)

                val price = formattedMonthlyPrice(firstProduct.basePlanOffer) ?: return null

                return resourceProvider.formatString(
                    ResourceIds.monthlyPriceDiscountSubtitle,
                    price,
                    discount.toInt(),
                )
            }
        }
    }

    /**
     * Only Monthly and Yearly have a text; any other period throws IllegalStateException. The same
     * holds for detailsResId, discountTitleResId and titleResId.
     */
    fun cancelTitleResId(billingPeriod: BillingPeriod): Int = when (billingPeriod) {
        BillingPeriod.Monthly -> ResourceIds.cancelAnytimeDetailsTitleMonthly
        BillingPeriod.Yearly -> ResourceIds.cancelAnytimeDetailsTitleYearly
        else -> error("Cancel any time details title text res mapping for '$billingPeriod' not found.")
    }

    /**
     * Approximate day counts used for trial lengths, so a one-month free phase is shown as 30
     * days.
     */
    fun periodLengthDays(period: BillingPeriod): Int = when (period) {
        BillingPeriod.Monthly -> 30
        BillingPeriod.Weekly -> 7
        BillingPeriod.Every4Weeks -> 28
        BillingPeriod.Every3Months -> 90
        BillingPeriod.Every6Months -> 180
        BillingPeriod.Yearly -> 365
    }

    fun detailsResId(billingPeriod: BillingPeriod): Int = when (billingPeriod) {
        BillingPeriod.Monthly -> ResourceIds.detailsMonthly
        BillingPeriod.Yearly -> ResourceIds.detailsYearly
        else -> error("Details text res mapping for '$billingPeriod' not found.")
    }

    fun discountTitleResId(billingPeriod: BillingPeriod): Int = when (billingPeriod) {
        BillingPeriod.Monthly -> ResourceIds.discountTitleMonthly
        BillingPeriod.Yearly -> ResourceIds.discountTitleYearly
        else -> error("Discount title text res mapping for '$billingPeriod' not found.")
    }

    /**
     * Returns the formatted highest base-plan phase price, but only when a cheapest offer exists
     * and no free trial is offered. Otherwise it returns null.
     */
    fun getMostExpensivePhasePrice(product: ProductOfferSet): String? = when {
        product.cheapestOffer != null && !product.hasFreeTrialOffer -> {
            product.basePlanOffer.pricingPhases.maxByOrNull { it.priceAmountMicros }?.formattedPrice
        }

        else -> null
    }

    /**
     * Zero marks the week-based periods, which don't divide into whole months; monthlyPrice
     * returns null for them.
     */
    fun monthsPerPeriod(billingPeriod: BillingPeriod): Int = when (billingPeriod) {
        BillingPeriod.Weekly -> 0
        BillingPeriod.Every4Weeks -> 0
        BillingPeriod.Monthly -> 1
        BillingPeriod.Every3Months -> 3
        BillingPeriod.Every6Months -> 6
        BillingPeriod.Yearly -> 12
    }

    // Price per month of the most expensive phase; null when the plan is billed in less than whole months.
    fun monthlyPrice(offer: SubscriptionOfferDetails): Double? {
        if (monthsPerPeriod(offer.pricingPhases.first().billingPeriod) == 0) return null
        val mostExpensivePhase = offer.pricingPhases.maxByOrNull { it.priceAmountMicros } ?: return null
        // Example: a Yearly phase priced 59.99 gives 59.99 / 12 ≈ 4.999; an Every3Months phase at
        // 29.97 gives 9.99.
        return mostExpensivePhase.price / monthsPerPeriod(mostExpensivePhase.billingPeriod)
    }

    fun formattedMonthlyPrice(offer: SubscriptionOfferDetails): String? {
        // Only plans whose first phase is yearly show a per-month price.
        if (offer.pricingPhases.first().billingPeriod != BillingPeriod.Yearly) return null
        val mostExpensivePhase = offer.pricingPhases.maxByOrNull { it.priceAmountMicros } ?: return null

        // The currency must be set before formatting because priceFormat is shared between calls.
        // With the 59.99 yearly example, the result rounds to 5.00 in that phase's currency.
        priceFormat.currency = mostExpensivePhase.currency
        return priceFormat.format(monthlyPrice(offer))
    }

    fun freeTrialText(product: ProductOfferSet): String? {
        val phases = (product.cheapestOffer ?: product.basePlanOffer).pricingPhases
        // The trial length comes from the period of the first free phase, so a free Weekly phase
        // gives 7.
        val period = phases.firstOrNull { it.priceAmountMicros == 0L }?.billingPeriod
        val days = when {
            period != null -> periodLengthDays(period)
            // Standard monthly/yearly products fall back to a 7-day trial unless a promotion is active.
            product.offerId in listOf(
                ProductId(ProductIds.monthlyStandardProductId),
                ProductId(ProductIds.yearlyStandardProductId),
            ) && !product.isPromotionActive -> 7
            else -> null
        }
        // Null days means no trial line is shown.
        return days?.let { resourceProvider.formatString(ResourceIds.freeTrialDays, it) }
    }

    fun formatDiscountLabel(product: ProductOfferSet, discount: String): String {
        val offer = product.cheapestOffer ?: product.basePlanOffer
        // first throws NoSuchElementException if the chosen offer has no paid phase.
        return offer.pricingPhases
            .first { it.priceAmountMicros > 0 }
            .let {
                // Order matters here. A free trial wins over a discounted cheapest offer, which
                // wins over intro eligibility.
                val resId = when {
                    product.hasFreeTrialOffer -> titleResId(it.billingPeriod)
                    product.cheapestOffer != null -> discountTitleResId(it.billingPeriod)
                    product.isEligibleForIntro -> ResourceIds.introOfferTitle
                    else -> titleResId(it.billingPeriod)
                }
                resourceProvider.formatString(resId, it.formattedPrice, discount)
            }
    }

    fun titleResId(billingPeriod: BillingPeriod): Int = when (billingPeriod) {
        BillingPeriod.Monthly -> ResourceIds.titleMonthly
        BillingPeriod.Yearly -> ResourceIds.titleYearly
        else -> error("Title text res mapping for '$billingPeriod' not found.")
    }

    internal fun toDisplayModel(product: ProductOfferSet, isSelectable: Boolean): ProductButtonUiState {
        val productType = product.offerId
        // When getMostExpensivePhasePrice yields null, the title receives an empty string as its
        // discount argument.
        val discount = getMostExpensivePhasePrice(product) ?: ""
        // The NO_OFFER_ID value is mapped to a null offerId.
        return ProductButtonUiState(
            productId = productType,
            title = formatDiscountLabel(product, discount),
            subtitle = freeTrialText(product),
            fullPriceText = getMostExpensivePhasePrice(product),
            enabled = !isSelectable,
            offerId = product.cheapestOffer?.offerId?.takeIf { it != OfferId.NO_OFFER_ID },
            isEligible = product.isOfferActive,
        )
    }
}
