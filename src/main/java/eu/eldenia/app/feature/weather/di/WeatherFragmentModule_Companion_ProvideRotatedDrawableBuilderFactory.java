/*
 * Supplies a RotatedDrawableBuilder by passing an Android Context, taken from the stored provider
 * on each get(), to WeatherFragmentModule.Companion.provideRotatedDrawableBuilder. Only the
 * provider is held, so no Context is requested until a builder is needed, and a null module result
 * makes checkNotNullFromProvides throw.
 */
package eu.eldenia.app.feature.weather.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.eldenia.app.feature.weather.forecast.customview.RotatedDrawableBuilder;

import javax.inject.Provider;

public final class WeatherFragmentModule_Companion_ProvideRotatedDrawableBuilderFactory implements Factory<RotatedDrawableBuilder> {
    private final Provider<Context> contextProvider;

    public WeatherFragmentModule_Companion_ProvideRotatedDrawableBuilderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static WeatherFragmentModule_Companion_ProvideRotatedDrawableBuilderFactory create(Provider<Context> contextProvider) {
        return new WeatherFragmentModule_Companion_ProvideRotatedDrawableBuilderFactory(contextProvider);
    }

    public static RotatedDrawableBuilder provideRotatedDrawableBuilder(Context context) {
        return Preconditions.checkNotNullFromProvides(WeatherFragmentModule.Companion.provideRotatedDrawableBuilder(context));
    }

    @Override
    public RotatedDrawableBuilder get() {
        // Nothing is cached, so each request calls the module method again with the Context the
        // provider returns at that moment.
        return provideRotatedDrawableBuilder(this.contextProvider.get());
    }
}
