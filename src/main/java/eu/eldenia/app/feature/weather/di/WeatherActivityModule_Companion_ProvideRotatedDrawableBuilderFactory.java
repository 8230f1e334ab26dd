/*
 * Supplies a RotatedDrawableBuilder to Dagger. get() takes a Context from its provider and hands
 * it to the companion's provideRotatedDrawableBuilder, and the static helper rejects a null
 * result.
 */
package eu.eldenia.app.feature.weather.di;

import android.content.Context;

import eu.eldenia.app.feature.weather.forecast.customview.RotatedDrawableBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherActivityModule_Companion_ProvideRotatedDrawableBuilderFactory implements Factory<RotatedDrawableBuilder> {
  /**
   * Read on every get() call, so each call re-runs the companion method with whatever Context the
   * provider returns.
   */
  private final Provider<Context> contextProvider;

  public WeatherActivityModule_Companion_ProvideRotatedDrawableBuilderFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RotatedDrawableBuilder get() {
    return provideRotatedDrawableBuilder(contextProvider.get());
  }

  public static WeatherActivityModule_Companion_ProvideRotatedDrawableBuilderFactory create(
      Provider<Context> contextProvider) {
    return new WeatherActivityModule_Companion_ProvideRotatedDrawableBuilderFactory(contextProvider);
  }

  public static RotatedDrawableBuilder provideRotatedDrawableBuilder(Context context) {
    // checkNotNull throws a NullPointerException if the companion method returns null.
    return Preconditions.checkNotNull(WeatherActivityModule.Companion.provideRotatedDrawableBuilder(context));
  }
}
