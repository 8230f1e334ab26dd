/*
 * Dagger factory that builds a BenefitsRepository around an HttpCallFactory; the provider is held
 * in delegate and is only resolved when get runs.
 */
package app.subscription;

import network.HttpCallFactory;

import eu.eldenia.features.subscriptions.data.api.benefits.BenefitsRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BenefitsFactory implements Factory<BenefitsRepository> {
  public final Provider<HttpCallFactory> delegate;

  public BenefitsFactory(Provider<HttpCallFactory> delegate) {
    this.delegate = delegate;
  }

  public static BenefitsFactory create(Provider<HttpCallFactory> delegate) {
    return new BenefitsFactory(delegate);
  }

  public static BenefitsRepository newInstance(HttpCallFactory delegate) {
    return new BenefitsRepository(delegate);
  }

  @Override
  public BenefitsRepository get() {
    // Each call resolves the HTTP call factory again and returns a new repository.
    return newInstance(delegate.get());
  }
}
