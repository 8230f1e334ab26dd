/*
 * Supplies WeatherTextProviderImpl objects to Dagger from a Context provider: get resolves a
 * Context and delegates to newInstance, which calls the constructor.
 */
package eu.eldenia.app.feature.weather;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WeatherTextProviderImpl_Factory implements Factory<WeatherTextProviderImpl> {
  private final Provider<Context> contextProvider;

  public WeatherTextProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WeatherTextProviderImpl get() {
    // This runs again for each request, so every caller receives its own text provider instance.
    return newInstance(contextProvider.get());
  }

  public static WeatherTextProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new WeatherTextProviderImpl_Factory(contextProvider);
  }

  public static WeatherTextProviderImpl newInstance(Context context) {
    return new WeatherTextProviderImpl(context);
  }
}
