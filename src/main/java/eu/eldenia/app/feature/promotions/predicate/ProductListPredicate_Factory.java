/*
 * Supplies ProductListPredicate objects by reading a WriteTask, a SubscriptionRepository and a
 * GetPremiumState from stored providers each time get() runs. Those values go straight to the
 * predicate's constructor. No instance is kept, so every get() builds a fresh predicate.
 */
package eu.eldenia.app.feature.promotions.predicate;

import app.factory.subscriptions.GetPremiumState;

import analytics.events.SubscriptionRepository;

import app.injection3.WriteTask;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProductListPredicate_Factory implements Factory<ProductListPredicate> {
  /**
   * The WriteTask from this provider fills the constructor parameter named
   * shouldDisplayProductList.
   */
  private final Provider<WriteTask> shouldDisplayProductListProvider;

  private final Provider<SubscriptionRepository> productOffersManagerProvider;

  private final Provider<GetPremiumState> getPremiumStateProvider;

  public ProductListPredicate_Factory(Provider<WriteTask> shouldDisplayProductListProvider,
      Provider<SubscriptionRepository> productOffersManagerProvider,
      Provider<GetPremiumState> getPremiumStateProvider) {
    this.shouldDisplayProductListProvider = shouldDisplayProductListProvider;
    this.productOffersManagerProvider = productOffersManagerProvider;
    this.getPremiumStateProvider = getPremiumStateProvider;
  }

  @Override
  public ProductListPredicate get() {
    // Arguments are evaluated left to right, so the WriteTask is obtained first. A provider that
    // throws stops the build before the remaining providers are asked.
    return newInstance(shouldDisplayProductListProvider.get(), productOffersManagerProvider.get(), getPremiumStateProvider.get());
  }

  public static ProductListPredicate_Factory create(
      Provider<WriteTask> shouldDisplayProductListProvider,
      Provider<SubscriptionRepository> productOffersManagerProvider,
      Provider<GetPremiumState> getPremiumStateProvider) {
    return new ProductListPredicate_Factory(shouldDisplayProductListProvider, productOffersManagerProvider, getPremiumStateProvider);
  }

  /**
   * Direct construction path that bypasses the providers; argument order follows the constructor.
   */
  public static ProductListPredicate newInstance(WriteTask shouldDisplayProductList,
      SubscriptionRepository productOffersManager, GetPremiumState getPremiumState) {
    return new ProductListPredicate(shouldDisplayProductList, productOffersManager, getPremiumState);
  }
}
