/*
 * Supplies a RotatedDrawableBuilder to Dagger by passing a Context to the companion object of
 * WeatherFragmentModule. get() reads the provider on every call and routes through the static
 * provideRotatedDrawableBuilder. That method can also be called on its own with a Context.
 */
package eu.eldenia.app.feature.weather.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.weather.forecast.customview.RotatedDrawableBuilder;

import javax.inject.Provider;

public final class WeatherFragmentModule_ProvideRotatedDrawableBuilderFactory implements Factory<RotatedDrawableBuilder> {
    private final Provider<Context> contextProvider;

    public WeatherFragmentModule_ProvideRotatedDrawableBuilderFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public RotatedDrawableBuilder get() {
        return provideRotatedDrawableBuilder(this.contextProvider.get());
    }

    public static WeatherFragmentModule_ProvideRotatedDrawableBuilderFactory create(Provider<Context> provider) {
        return new WeatherFragmentModule_ProvideRotatedDrawableBuilderFactory(provider);
    }

    public static RotatedDrawableBuilder provideRotatedDrawableBuilder(Context context) {
        // If the companion method returns null, checkNotNullFromProvides throws, so callers always
        // receive a builder.
        return Preconditions.checkNotNullFromProvides(WeatherFragmentModule.Companion.provideRotatedDrawableBuilder(context));
    }
}
