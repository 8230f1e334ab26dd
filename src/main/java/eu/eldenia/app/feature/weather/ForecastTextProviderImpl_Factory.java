/*
 * Supplies ForecastTextProviderImpl objects to Dagger, built from a Context drawn from the stored
 * provider on each get call; newInstance builds one directly from a Context already at hand.
 */
package eu.eldenia.app.feature.weather;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ForecastTextProviderImpl_Factory implements Factory<ForecastTextProviderImpl> {
  private final Provider<Context> contextProvider;

  public ForecastTextProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ForecastTextProviderImpl get() {
    // No caching happens here: every call gives a separate instance.
    return newInstance(contextProvider.get());
  }

  public static ForecastTextProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new ForecastTextProviderImpl_Factory(contextProvider);
  }

  public static ForecastTextProviderImpl newInstance(Context context) {
    return new ForecastTextProviderImpl(context);
  }
}
