package analytics.events;

import eu.eldenia.features.subscriptions.domain.entity.ProductId;

import java.util.List;

import kotlin.collections.CollectionsKt;

import billing.OfferId;

/**
 * Holds product and offer ids as boxed ProductId and OfferId values. The lists hold boxed ProductId values, so compare
 * list members against boxed ids, not raw strings.
 */
public abstract class ProductIds {
    /**
     * Offer types are a separate kind of id from product ids and appear in no product list.
     */
    public static final OfferId freeTrialOfferType = (OfferId) OfferId.box(OfferId.Companion.create("freetrial"));
    public static final OfferId plusOfferType = (OfferId) OfferId.box(OfferId.Companion.create("plus-offer"));
    public static final ProductId monthlyStandardProductId = (ProductId) ProductId.box(ProductId.Companion.fromValue("fdp.monthly.standard"));
    public static final ProductId yearlyStandardProductId = (ProductId) ProductId.box(ProductId.Companion.fromValue("fdp.yearly.standard"));
    public static final ProductId yearlySpecialDiscountPlusProductId = (ProductId) ProductId.box(ProductId.Companion.fromValue("fdp.yearly.special.offer.discount.plus"));
    public static final ProductId yearlyRecentlyFreeProductId = (ProductId) ProductId.box(ProductId.Companion.fromValue("fdp.yearly.recentlyhadfree10.pasl0202"));
    public static final ProductId yearlyHad20ProductId = (ProductId) ProductId.box(ProductId.Companion.fromValue("fdp.yearly.had20.pasl0202"));
    public static final ProductId yearlyNeverHadProductId = (ProductId) ProductId.box(ProductId.Companion.fromValue("fdp.yearly.neverhadold10.pasl0202"));
    public static final ProductId yearlyNewUserProductId = (ProductId) ProductId.box(ProductId.Companion.fromValue("fdp.yearly.newuser10.pasl0202"));
    public static final ProductId yearlySpecialIntroProductId = (ProductId) ProductId.box(ProductId.Companion.fromValue("fdp.yearly.special.offer.intro"));
    public static final ProductId yearlySpecialDiscountProductId = (ProductId) ProductId.box(ProductId.Companion.fromValue("fdp.yearly.special.offer.discount"));
    /**
     * Static fields initialize in textual order, so the lists must stay below the id fields.
     * Moving them above would box ids that are not yet assigned.
     */
    public static final List introProductIds = CollectionsKt.listOf(
            yearlySpecialIntroProductId,
            yearlySpecialDiscountProductId,
            yearlyNewUserProductId
    );
    public static final List standardProductIds = CollectionsKt.listOf(
            monthlyStandardProductId,
            yearlyStandardProductId
    );
    public static final List discountProductIds = CollectionsKt.listOf(
            yearlySpecialDiscountPlusProductId
    );
    /**
     * Concatenation order gives: monthly standard, yearly standard, discount plus, special intro,
     * special discount, new user. Anything depending on position relies on this order.
     */
    public static final List allProductIds = CollectionsKt.plus(
            CollectionsKt.plus(standardProductIds, discountProductIds),
            introProductIds
    );

    public static final OfferId getFreeTrialOfferType() {
        return freeTrialOfferType;
    }

    public static final OfferId getPlusOfferType() {
        return plusOfferType;
    }

    public static final ProductId getMonthlyStandardProductId() {
        return monthlyStandardProductId;
    }

    public static final ProductId getYearlyStandardProductId() {
        return yearlyStandardProductId;
    }

    public static final ProductId getYearlySpecialDiscountPlusProductId() {
        return yearlySpecialDiscountPlusProductId;
    }

    public static final ProductId getYearlyNewUserProductId() {
        return yearlyNewUserProductId;
    }

    public static final ProductId getYearlySpecialDiscountProductId() {
        return yearlySpecialDiscountProductId;
    }

    /**
     * Returns the same shared list instance on every call.
     */
    public static final List getIntroProductIds() {
        return introProductIds;
    }

    /**
     * Also a shared instance, built once at class initialization.
     */
    public static final List getAllProductIds() {
        return allProductIds;
    }

    public static final ProductId getYearlySpecialIntroProductId() {
        return yearlySpecialIntroProductId;
    }
}
