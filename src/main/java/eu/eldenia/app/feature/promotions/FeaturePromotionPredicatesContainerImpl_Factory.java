/*
 * Provides FeaturePromotionPredicatesContainerImpl objects built from three predicates. create
 * stores a provider for each predicate, get() asks each provider for a value in turn, and
 * newInstance passes the three values to the container's constructor. Every get() constructs a new
 * container, while whether the predicates themselves are shared depends on how their providers are
 * bound.
 */
package eu.eldenia.app.feature.promotions;

import eu.eldenia.app.feature.promotions.predicate.HardnessPromotionPredicate;
import eu.eldenia.app.feature.promotions.predicate.PremiumPlusPromotionPredicate;
import eu.eldenia.app.feature.promotions.predicate.ProductListPredicate;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FeaturePromotionPredicatesContainerImpl_Factory implements Factory<FeaturePromotionPredicatesContainerImpl> {
  /**
   * Held unresolved; get() is the only place it is queried.
   */
  private final Provider<ProductListPredicate> productListPredicateProvider;

  private final Provider<HardnessPromotionPredicate> hardnessPromotionPredicateProvider;

  private final Provider<PremiumPlusPromotionPredicate> premiumPlusPromotionPredicateProvider;

  public FeaturePromotionPredicatesContainerImpl_Factory(
      Provider<ProductListPredicate> productListPredicateProvider,
      Provider<HardnessPromotionPredicate> hardnessPromotionPredicateProvider,
      Provider<PremiumPlusPromotionPredicate> premiumPlusPromotionPredicateProvider) {
    this.productListPredicateProvider = productListPredicateProvider;
    this.hardnessPromotionPredicateProvider = hardnessPromotionPredicateProvider;
    this.premiumPlusPromotionPredicateProvider = premiumPlusPromotionPredicateProvider;
  }

  @Override
  public FeaturePromotionPredicatesContainerImpl get() {
    // The order here is product list, hardness, premium plus, matching the constructor. A provider
    // that throws aborts the call before the container exists.
    return newInstance(productListPredicateProvider.get(), hardnessPromotionPredicateProvider.get(), premiumPlusPromotionPredicateProvider.get());
  }

  public static FeaturePromotionPredicatesContainerImpl_Factory create(
      Provider<ProductListPredicate> productListPredicateProvider,
      Provider<HardnessPromotionPredicate> hardnessPromotionPredicateProvider,
      Provider<PremiumPlusPromotionPredicate> premiumPlusPromotionPredicateProvider) {
    return new FeaturePromotionPredicatesContainerImpl_Factory(productListPredicateProvider, hardnessPromotionPredicateProvider, premiumPlusPromotionPredicateProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold the three
   * predicates and want to build the container directly.
   */
  public static FeaturePromotionPredicatesContainerImpl newInstance(
      ProductListPredicate productListPredicate,
      HardnessPromotionPredicate hardnessPromotionPredicate,
      PremiumPlusPromotionPredicate premiumPlusPromotionPredicate) {
    return new FeaturePromotionPredicatesContainerImpl(productListPredicate, hardnessPromotionPredicate, premiumPlusPromotionPredicate);
  }
}
