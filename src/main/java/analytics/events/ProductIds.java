/*
 * Holds the offer type and product id constants for subscriptions. The single fields keep the
 * unboxed String form that ProductId.Companion.fromValue returns, while the lists hold ProductId
 * objects made with ProductId.box. The lists group the ids into intro, standard and discount sets
 * and join them into allProductIds.
 */
package analytics.events;

import eu.eldenia.features.subscriptions.domain.entity.ProductId;

import java.util.List;

import kotlin.collections.CollectionsKt;

import billing.OfferId;

public abstract class ProductIds {
    /**
     * Offer types are built with OfferId.Companion.create, not ProductId, so they sit apart from
     * the product lists.
     */
    public static final String freeTrialOfferType = OfferId.Companion.create("freetrial");
    public static final String plusOfferType = OfferId.Companion.create("plus-offer");
    /**
     * Static fields initialize in declaration order, so every id must stay above any list that
     * boxes it.
     */
    public static final String monthlyStandardProductId = ProductId.Companion.fromValue("fdp.monthly.standard");
    public static final String yearlyStandardProductId = ProductId.Companion.fromValue("fdp.yearly.standard");
    public static final String yearlySpecialDiscountPlusProductId = ProductId.Companion.fromValue("fdp.yearly.special.offer.discount.plus");
    public static final String yearlyRecentlyFreeProductId = ProductId.Companion.fromValue("fdp.yearly.recentlyhadfree10.pasl0202");
    public static final String yearlyHad20ProductId = ProductId.Companion.fromValue("fdp.yearly.had20.pasl0202");
    public static final String yearlyNeverHadProductId = ProductId.Companion.fromValue("fdp.yearly.neverhadold10.pasl0202");
    public static final String yearlyNewUserProductId = ProductId.Companion.fromValue("fdp.yearly.newuser10.pasl0202");
    public static final String yearlySpecialIntroProductId = ProductId.Companion.fromValue("fdp.yearly.special.offer.intro");
    public static final String yearlySpecialDiscountProductId = ProductId.Companion.fromValue("fdp.yearly.special.offer.discount");
    /**
     * Each entry is boxed with ProductId.box because a List holds objects, not the raw String form
     * of the id.
     */
    public static final List introProductIds = CollectionsKt.listOf(
            ProductId.box(yearlySpecialIntroProductId),
            ProductId.box(yearlySpecialDiscountProductId),
            ProductId.box(yearlyNewUserProductId)
    );
    public static final List standardProductIds = CollectionsKt.listOf(
            ProductId.box(monthlyStandardProductId),
            ProductId.box(yearlyStandardProductId)
    );
    public static final List discountProductIds = CollectionsKt.listOf(
            ProductId.box(yearlySpecialDiscountPlusProductId)
    );
    /**
     * The join runs standard, then discount, then intro, so the result has six entries in this
     * order: monthly standard, yearly standard, yearly special discount plus, yearly special
     * intro, yearly special discount, yearly new user. It must stay below the three lists, which
     * are read when this line runs.
     */
    public static final List allProductIds = CollectionsKt.plus(
            CollectionsKt.plus(standardProductIds, discountProductIds),
            introProductIds
    );

    public static final String getFreeTrialOfferType() {
        return freeTrialOfferType;
    }

    public static final String getPlusOfferType() {
        return plusOfferType;
    }

    public static final String getMonthlyStandardProductId() {
        return monthlyStandardProductId;
    }

    public static final String getYearlyStandardProductId() {
        return yearlyStandardProductId;
    }

    public static final String getYearlySpecialDiscountPlusProductId() {
        return yearlySpecialDiscountPlusProductId;
    }

    public static final String getYearlyNewUserProductId() {
        return yearlyNewUserProductId;
    }

    public static final String getYearlySpecialDiscountProductId() {
        return yearlySpecialDiscountProductId;
    }

    public static final List getIntroProductIds() {
        return introProductIds;
    }

    public static final List getAllProductIds() {
        return allProductIds;
    }

    public static final String getYearlySpecialIntroProductId() {
        return yearlySpecialIntroProductId;
    }
}
