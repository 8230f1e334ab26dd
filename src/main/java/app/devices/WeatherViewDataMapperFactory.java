/*
 * Supplies a WeatherViewDataMapper from five providers. get() resolves them and casts each to the
 * matching parameter type of createMapper. createMapper hands construction to
 * ServiceModule.Companion.d and rejects a null result.
 */
package app.devices;

import kotlinx.coroutines.CoroutineDispatcher;

import eu.eldenia.app.feature.weather.ForecastTextProvider;
import eu.eldenia.app.feature.weather.WeatherDateAndTimeFormatter;
import eu.eldenia.app.feature.weather.WeatherViewDataMapper;
import eu.eldenia.app.feature.weather.repository.UserWeatherPreferenceRepository;

import app.location2.ResourceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherViewDataMapperFactory implements Factory {
    /**
     * Names do not match what get() expects. bluetoothRepositoryProvider must yield a
     * ForecastTextProvider, cityProvider a WeatherDateAndTimeFormatter and repositoryProvider a
     * UserWeatherPreferenceRepository.
     */
    public final Provider bluetoothRepositoryProvider;
    public final Provider cityProvider;
    public final Provider dispatcherProvider;
    public final Provider repositoryProvider;
    public final Provider resourceProviderProvider;

    /**
     * create() and its callers must follow this parameter order, dispatcher first; the order in
     * which the fields are declared has no effect.
     */
    public WeatherViewDataMapperFactory(Provider dispatcherProvider, Provider bluetoothRepositoryProvider, Provider cityProvider, Provider repositoryProvider, Provider resourceProviderProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.bluetoothRepositoryProvider = bluetoothRepositoryProvider;
        this.cityProvider = cityProvider;
        this.repositoryProvider = repositoryProvider;
        this.resourceProviderProvider = resourceProviderProvider;
    }

    public static WeatherViewDataMapperFactory create(Provider dispatcherProvider, Provider bluetoothRepositoryProvider, Provider cityProvider, Provider repositoryProvider, Provider resourceProviderProvider) {
        return new WeatherViewDataMapperFactory(dispatcherProvider, bluetoothRepositoryProvider, cityProvider, repositoryProvider, resourceProviderProvider);
    }

    public static WeatherViewDataMapper createMapper(CoroutineDispatcher coroutineDispatcher, ForecastTextProvider forecastTextProvider, WeatherDateAndTimeFormatter weatherDateAndTimeFormatter, UserWeatherPreferenceRepository userWeatherPreferenceRepository, ResourceProvider resourceProvider) {
        // A null from ServiceModule.Companion.d becomes a NullPointerException here instead of
        // reaching callers.
        return (WeatherViewDataMapper) Preconditions.checkNotNullFromProvides(ServiceModule.Companion.d(coroutineDispatcher, forecastTextProvider, weatherDateAndTimeFormatter, userWeatherPreferenceRepository, resourceProvider));
    }

    @Override
    public WeatherViewDataMapper get() {
        // Each call resolves all five providers anew, left to right; a provider that supplies
        // another type fails with ClassCastException.
        return createMapper((CoroutineDispatcher) this.dispatcherProvider.get(), (ForecastTextProvider) this.bluetoothRepositoryProvider.get(), (WeatherDateAndTimeFormatter) this.cityProvider.get(), (UserWeatherPreferenceRepository) this.repositoryProvider.get(), (ResourceProvider) this.resourceProviderProvider.get());
    }
}
