/*
 * Builds a ChirpFwPromotionTextProvider from a Context obtained from a provider. get() fetches the
 * context and calls newInstance, and create wraps the constructor.
 */
package eu.eldenia.app.feature.promotions.chirpfw;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChirpFwPromotionTextProvider_Factory implements Factory<ChirpFwPromotionTextProvider> {
  private final Provider<Context> contextProvider;

  public ChirpFwPromotionTextProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChirpFwPromotionTextProvider get() {
    // A new text provider is built on every call, using whatever Context the provider returns at
    // that moment.
    return newInstance(contextProvider.get());
  }

  public static ChirpFwPromotionTextProvider_Factory create(Provider<Context> contextProvider) {
    return new ChirpFwPromotionTextProvider_Factory(contextProvider);
  }

  public static ChirpFwPromotionTextProvider newInstance(Context context) {
    return new ChirpFwPromotionTextProvider(context);
  }
}
